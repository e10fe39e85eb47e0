/*
 * Tests the language page at pager position 1 on top of AppRun. Picking a language must make the
 * next translation ask for that language. Switching the translation source while the main activity
 * is paused must reload the language list, and the translation must fall back to zh once the
 * picked language is no longer offered.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lz233.saltedfishtranslation.R;
import com.lz233.saltedfishtranslation.activity.TranslationSourceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguageTest extends AppRun {

    @Test
    public void pickedLanguageIsAskedForByNextTranslation() throws Exception {
        pick("Japanese");
        translate("hello world");
        assertEquals("[ja] world hello", output());
    }

    @Test
    public void sourceChangeReloadsListAndTargetFallsBack() throws Exception {
        pick("Korean");
        app.viewPager.setCurrentItem(1, false);
        controller.pause();
        // The source screen is driven while MainActivity is paused, so resuming is what makes the
        // main screen pick up the change.
        Robolectric.buildActivity(TranslationSourceActivity.class).setup().get().lingoCloudCNItem.performClick();
        controller.resume();
        waitFor(() -> rows(null).equals("Chinese English Japanese "));
        // Resuming is expected to clear the change flag once the list has been reloaded.
        assertFalse(settings.getBoolean("translationSourceChanged", true));
        app.viewPager.setCurrentItem(0, false);
        translate("hello world");
        assertEquals("[zh] world hello", output());
    }

    // Taps a language; the pager goes back to page 0.
    void pick(String name) throws Exception {
        app.viewPager.setCurrentItem(1, false);
        // The list fills from a worker thread, so the test waits until the wanted name is shown
        // before tapping it.
        waitFor(() -> rows(null).contains(name));
        rows(name);
        waitFor(() -> app.viewPager.getCurrentItem() == 0);
    }

    // The shown languages; taps the one named tap.
    String rows(String tap) {
        ViewGroup list = app.findViewById(R.id.languageRecyclerView);
        String names = "";
        // Only TextView children count, and each name is followed by a space, for example "Chinese
        // English Japanese ".
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView) {
                names += ((TextView) row).getText() + " ";
                if (((TextView) row).getText().toString().equals(tap)) {
                    row.performClick();
                }
            }
        }
        return names;
    }
}
