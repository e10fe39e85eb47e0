package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import util.RecyclerHelper;

/**
 * Adapter that delegates its stuff to an actual Adapter and adds alpha from 0 to 1 animation.
 */
public final class AlphaAdapter extends WrappingAdapter {
    /**
     * Adds no behaviour beyond the wrapping base class; it only makes the fade-in adapter
     * concrete.
     */
    public AlphaAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
        // The base constructor already rejects null, so this check runs after that and never fails
        // for a null adapter.
        RecyclerHelper.checkParameterNotNull(adapter, "adapter");
    }
}
