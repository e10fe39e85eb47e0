package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;

import java.util.Objects;

/**
 * Fades the button bar out while scrolling down and back in while scrolling up.
 */
public final class ScrollVisibilityListener implements View.OnScrollChangeListener {
    public final TranslateFragment fragment;


    public ScrollVisibilityListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        TranslateFragment instance = this.fragment;
        Objects.requireNonNull(instance);
        // Reaching the very top (scrollY 0) counts as scrolling up, so the bar shows again there.
        if (scrollY >= 0) {
            if (scrollY - oldScrollY > 0) {
                // The check avoids restarting the fade on every scroll event.
                if (instance.buttonBar.getVisibility() == View.VISIBLE) {
                    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
                    animation.setDuration(500L);
                    instance.buttonBar.setAnimation(animation);
                    instance.buttonBar.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            }

            // Equal offsets also land here, since only a positive change counts as scrolling down.
            if (instance.buttonBar.getVisibility() == View.INVISIBLE) {
                AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
                animation.setDuration(500L);
                instance.buttonBar.setAnimation(animation);
                instance.buttonBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
