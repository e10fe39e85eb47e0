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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFivePagesFromPagesAdapterAndThePrivacyScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(InitializeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Class<?>[] pages = {TranslateFragment.class, LanguageFragment.class, HistoryFragment.class,
                CollectionFragment.class, SettingsFragment.class};
        String[] titles = {"Translate", "Language", "History", "Collection", "Settings"};
        for (int i = 0; i < pages.length; i++) {
            activity.viewPager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], activity.getSupportFragmentManager().findFragmentByTag("f" + i).getClass());
            // The page shown is the resumed one, and it names itself in the title bar.
            assertEquals(titles[i], activity.mainTitleBar.getTitleTextView().getText().toString());
        }
    }
}
