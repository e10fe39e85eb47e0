package app.widget;

import androidx.recyclerview.widget.RecyclerView;

import base.ScrollListener;

import scroll.ScrollHelper;

public final class RecyclerViewHelper {

    /**
     * Lets the rotary input scroll the list.
     */
    public static void setUp(RecyclerView list) {
        // The constructor does all the wiring, so the helper need not be kept; each rotary unit
        // moves 5 dp.
        new ScrollHelper(new ScrollListener(list, 5));
    }
}
