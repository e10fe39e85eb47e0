package app.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Rows of the record lists fade in and out over 300 ms.
 */
public final class HistoryItemAnimator extends DefaultItemAnimator {
    /**
     * Only add and remove get the 300 ms; moves and changes keep the default durations.
     */
    public HistoryItemAnimator() {
        setAddDuration(300);
        setRemoveDuration(300);
    }
}
