/*
 * Checks the settings page at pager position 4 and TranslationSourceActivity against the "setting"
 * preferences. It also checks the Bluetooth network toast shown on launch. Each switch is flipped
 * with a real touch down and up, and its key must then hold the opposite value. The two rows must
 * start the expected activities. The source choice must be stored, checked alone, and read back by
 * a new instance. The toast depends on the Settings.Global key bluetooth_net_proxy_on and on
 * disableBluetoothNetworkPrompt.
 */
package com.lz233.saltedfishtranslation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;
import com.heytap.wearable.support.widget.HeySwitch;
import com.lz233.saltedfishtranslation.activity.MainActivity;
import com.lz233.saltedfishtranslation.activity.TranslationSourceActivity;
import com.microsoft.appcenter.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("setting", Context.MODE_PRIVATE);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Clicks the row and returns the started activity's class name relative to the package, such
     * as ".activity.AboutActivity". It throws NullPointerException if nothing was started.
     */
    private static String opened(Activity activity, View page, int row) {
        page.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void tappedSwitchesStoreTheirFlagsAndRowsOpenScreens() throws Exception {
        // isFirstRun false keeps launch on MainActivity. disableAnalytics true makes one switch
        // start checked, so both directions of a flip are covered.
        prefs.edit().putBoolean("isFirstRun", false).putBoolean("disableAnalytics", true).commit();
        MainActivity activity = launch();
        activity.viewPager.setCurrentItem(4, false);
        idle();
        View page = activity.getSupportFragmentManager().findFragmentByTag("f4").getView();
        int[] rows = {R.id.bluetoothNetworkPromptHeySingleItemWithSwitch, R.id.analyticsHeySingleItemWithSwitch,
                R.id.deletionConfirmationHeySingleItemWithSwitch, R.id.crashesHeySingleItemWithSwitch};
        String[] keys = {"disableBluetoothNetworkPrompt", "disableAnalytics", "disableDeletionConfirmation", "disableCrashes"};
        for (int i = 0; i < rows.length; i++) {
            HeySwitch flag = ((HeySingleItemWithSwitch) page.findViewById(rows[i])).getHeySwitch();
            // The default false matches a key that was never stored.
            boolean stored = prefs.getBoolean(keys[i], false);
            assertEquals(keys[i], stored, flag.isChecked());
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Down then up at (5, 5), inside the switch, so it acts as a tap.
                flag.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
            }
            idle();
            // Using the old value as the default makes an unwritten key fail: getBoolean would
            // return stored, which is not !stored.
            assertEquals(keys[i], !stored, prefs.getBoolean(keys[i], stored));
        }
        // After disableAnalytics flips from true to false, Analytics must report itself enabled;
        // get waits for the returned future.
        assertTrue(Analytics.isEnabled().get());
        assertEquals(".activity.TranslationSourceActivity", opened(activity, page, R.id.translationSourceHeySingleDefaultItem));
        assertEquals(".activity.AboutActivity", opened(activity, page, R.id.aboutHeySingleDefaultItem));
    }

    private static String boxes(TranslationSourceActivity activity) {
        // Joins the three states in order googleTranslate, googleTranslateCN, lingoCloud, so
        // "falsetruefalse" means only the CN Google box is checked.
        return "" + activity.googleTranslateCheckBox.isChecked() + activity.googleTranslateCNCheckBox.isChecked()
                + activity.lingoCloudCheckBox.isChecked();
    }

    @Test
    public void sourceTapIsStoredAndCheckedAlone() {
        TranslationSourceActivity activity = Robolectric.buildActivity(TranslationSourceActivity.class).setup().get();
        // With nothing stored, the CN Google source is the one checked.
        assertEquals("falsetruefalse", boxes(activity));
        // The row lingoCloudCNItem stores the value lingoCloud and checks only the third box.
        activity.lingoCloudCNItem.performClick();
        assertEquals("lingoCloud", prefs.getString("translationSource", null));
        assertTrue(prefs.getBoolean("translationSourceChanged", false));
        assertEquals("falsefalsetrue", boxes(activity));
        activity.titleBar.backView.performClick();
        assertTrue(activity.isFinishing());
        // A new instance reads the stored choice back.
        assertEquals("falsefalsetrue", boxes(Robolectric.buildActivity(TranslationSourceActivity.class).setup().get()));
    }

    @Test
    public void bluetoothPromptShowsOnlyOverBluetoothUnlessHidden() {
        prefs.edit().putBoolean("isFirstRun", false).commit();
        launch();
        // With bluetooth_net_proxy_on absent, no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        Settings.Global.putInt(app.getContentResolver(), "bluetooth_net_proxy_on", 1);
        launch();
        // Setting the key to 1 makes launch show the prompt toast.
        assertEquals(app.getString(R.string.bluetoothNetworkPrompt), ShadowToast.getTextOfLatestToast());
        // Clears earlier toasts so the next null check sees only the third launch.
        ShadowToast.reset();
        // Once hidden, the prompt stays silent even over Bluetooth.
        prefs.edit().putBoolean("disableBluetoothNetworkPrompt", true).commit();
        launch();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
