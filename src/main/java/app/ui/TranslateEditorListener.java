/*
 * Starts a translation on every editor action from the input field, whatever its id, and returns
 * false so the default handling still runs.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class TranslateEditorListener implements TextView.OnEditorActionListener {
    public final TranslateFragment fragment;


    public TranslateEditorListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        this.fragment.translate();
        return false;
    }
}
