package scroll;

import base.ScrollListener;

/**
 * Readies the listener's view for rotary input: it takes the generic motions and the focus.
 */
public class ScrollHelper {
    public final ScrollListener listener;

    public ScrollHelper(ScrollListener listener) {
        this.listener = listener;
        listener.view.setOnGenericMotionListener(listener);
        // Focusable in touch mode as well, so the view can keep focus after a touch and still get
        // rotary events.
        listener.view.setFocusable(true);
        listener.view.setFocusableInTouchMode(true);
        listener.view.requestFocus();
    }
}
