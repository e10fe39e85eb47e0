/*
 * Checks MainActivity's pager. A fresh start queues InitializeActivity, and each of the five
 * positions holds the expected fragment under tag "f" plus its position and names itself in the
 * title bar. The second test recreates the activity and counts the registered receivers for each
 * list-update action. This shows the pages built after recreation register exactly one receiver
 * per action.
 */
package com.lz233.saltedfishtranslation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ui.CollectionFragment;
import app.ui.HistoryFragment;
import app.ui.LanguageFragment;
import app.ui.SettingsFragment;
import app.ui.TranslateFragment;

import com.lz233.saltedfishtranslation.activity.InitializeActivity;
import com.lz233.saltedfishtranslation.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFivePagesFromPagesAdapterAndThePrivacyScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With default preferences, starting MainActivity queues InitializeActivity first.
        assertEquals(InitializeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Class<?>[] pages = {TranslateFragment.class, LanguageFragment.class, HistoryFragment.class,
                CollectionFragment.class, SettingsFragment.class};
        String[] titles = {"Translate", "Language", "History", "Collection", "Settings"};
        for (int i = 0; i < pages.length; i++) {
            // false moves to the page without animation; idle lets the pager create and resume the
            // fragment before it is looked up.
            activity.viewPager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Fragments are found under "f" plus the position, so HistoryFragment is "f2".
            assertEquals(pages[i], activity.getSupportFragmentManager().findFragmentByTag("f" + i).getClass());
            // The page shown is the resumed one, and it names itself in the title bar.
            assertEquals(titles[i], activity.mainTitleBar.getTitleTextView().getText().toString());
        }
    }

    @Test
    public void recreatedActivityBuildsItsPagesAnewWithOneListReceiverEach() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Page 2 is opened before recreate so that a page fragment with receivers exists in the
        // first instance.
        controller.get().viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        controller.get().viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("History", controller.get().mainTitleBar.getTitleTextView().getText().toString());
        // The count covers every receiver registered in the application. A count of 2 means one
        // registered before recreate is still there, or one was registered twice.
        for (String list : new String[]{"updatehistorylist", "updatelanguagelist"}) {
            int receivers = 0;
            for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
                if (wrapper.getIntentFilter().hasAction("com.lz233.saltedfishtranslation." + list)) {
                    receivers++;
                }
            }
            assertEquals(list, 1, receivers);
        }
    }
}
