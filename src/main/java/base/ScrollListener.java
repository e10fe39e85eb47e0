package base;

import android.view.MotionEvent;
import android.view.View;

/**
 * Scrolls a view by the watch's rotary input: each unit of a generic scroll motion moves it by
 * step dp.
 */
public class ScrollListener implements View.OnGenericMotionListener {
    public final View view;
    public final int step;

    public ScrollListener(View view, int step) {
        this.view = view;
        this.step = step;
    }

    @Override
    public boolean onGenericMotion(View v, MotionEvent event) {
        // Only scroll actions are consumed; any other generic motion returns false so the view
        // still handles it.
        if (event.getAction() != MotionEvent.ACTION_SCROLL) {
            return false;
        }
        // Step is in dp and becomes pixels here: step 5 at density 2 with an axis value of -1
        // scrolls 10 px.
        float density = view.getResources().getDisplayMetrics().density;
        // Turning clockwise gives a negative axis value and scrolls the content up.
        view.scrollBy(0, Math.round(-event.getAxisValue(MotionEvent.AXIS_SCROLL) * step * density));
        return true;
    }
}
