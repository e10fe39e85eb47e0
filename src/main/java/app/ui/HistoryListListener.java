/*
 * Fades the history delete button with the scroll direction. A downward scroll (dy above zero)
 * fades fragment.deleteButton out over 500 ms and leaves it INVISIBLE; an upward scroll fades it
 * back in and makes it VISIBLE. The visibility checks make each fade run once per change of
 * direction, not on every scroll callback.
 */
package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fades the history delete button out while the list scrolls down and back in while it scrolls
 * up.
 */
public final class HistoryListListener extends RecyclerView.OnScrollListener {
    public final HistoryFragment fragment;

    public HistoryListListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View button = fragment.deleteButton;
        if (dy > 0 && button.getVisibility() == View.VISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(500L);
            button.setAnimation(animation);
            button.setVisibility(View.INVISIBLE);
        } else if (dy < 0 && button.getVisibility() == View.INVISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(500L);
            button.setAnimation(animation);
            button.setVisibility(View.VISIBLE);
        }
    }
}
