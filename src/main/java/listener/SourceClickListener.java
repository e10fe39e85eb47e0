/*
 * Click handler for one row of the translation-source screen: it saves that row's source name
 * through the settings editor, raises the changed flag, and sets the three check boxes so that
 * only the tapped one is checked.
 */
package listener;

import android.view.View;

import com.heytap.wearable.support.widget.HeyCheckBox;
import com.lz233.saltedfishtranslation.activity.TranslationSourceActivity;

/**
 * Stores the tapped row's translation source, in the row order googleTranslate,
 * googleTranslateCN, lingoCloud, and checks its box alone.
 */
public final class SourceClickListener implements View.OnClickListener {
    /**
     * Indexed by the row index passed to the constructor; an index outside 0..2 throws
     * ArrayIndexOutOfBoundsException on click.
     */
    public static final String[] SOURCES = {"googleTranslate", "googleTranslateCN", "lingoCloud"};

    public final TranslationSourceActivity activity;
    public final int index;

    public SourceClickListener(TranslationSourceActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        activity.settingsEditor.putString("translationSource", SOURCES[index]);
        activity.settingsEditor.putBoolean("translationSourceChanged", true);
        activity.settingsEditor.apply();
        HeyCheckBox[] boxes = {activity.googleTranslateCheckBox, activity.googleTranslateCNCheckBox, activity.lingoCloudCheckBox};
        for (int i = 0; i < boxes.length; i++) {
            // The tapped row's box gets state 2 and every other box 0, so exactly one box stays
            // checked after each tap.
            boxes[i].setState(i == index ? 2 : 0);
        }
    }
}
