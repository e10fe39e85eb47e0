/*
 * Wraps another RecyclerView adapter and fades each bound item view in, with its alpha animated
 * from 0 to 1. Item count, ids, view types, holder creation and attach, detach and recycle
 * callbacks all go straight to the wrapped adapter. Stable ids are copied from it in the
 * constructor. Data observers are registered on both adapters. lastPosition and firstOnly together
 * decide whether a bind animates.
 */
package app.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import util.RecyclerHelper;

/**
 * Adapter base class that delegates its stuff to an actual Adapter and adds alpha from 0 to 1 animation.
 */
public abstract class WrappingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Fade length in milliseconds, passed to setDuration; 300 gives a 0.3 second fade.
     */
    public int duration = 300;
    public LinearInterpolator interpolator = new LinearInterpolator();

    /**
     * Highest adapter position faded in so far. Starting at -1 lets position 0 count as new on its
     * first bind.
     */
    public int lastPosition = -1;
    /**
     * When true, only positions above lastPosition animate, so items revisited by scrolling back
     * appear without a fade. When false, every bind animates.
     */
    public boolean firstOnly = true;

    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;

    @SuppressWarnings("unchecked")
    public WrappingAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> wrapped) {
        RecyclerHelper.checkParameterNotNull(wrapped, "wrapped");
        // The unchecked cast lets the wrapped adapter receive the base ViewHolder type. The
        // holders it is given are the ones its own onCreateViewHolder returned.
        this.wrapped = (RecyclerView.Adapter<RecyclerView.ViewHolder>) wrapped;

        // inherit stable ids
        boolean hasStableIds = wrapped.hasStableIds();
        // RecyclerView only allows setHasStableIds while no observers are registered, so the same
        // rule is checked before copying the wrapped adapter's setting.
        if (hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        setHasStableIds(hasStableIds);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The wrapped adapter binds first, so the view already holds its content when the fade
        // starts.
        wrapped.onBindViewHolder(holder, position);
        int adapterPosition = holder.getAdapterPosition();
        // Example with firstOnly true and lastPosition 4: binding position 5 animates and sets
        // lastPosition to 5, while binding position 3 goes to the else branch. A position of -1
        // never passes while lastPosition is -1 or higher.
        if (!firstOnly || adapterPosition > lastPosition) {
            View view = holder.itemView;
            RecyclerHelper.checkExpressionNotNull(view, "holder.itemView");
            Animator[] animators = new Animator[1];
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            RecyclerHelper.checkExpressionNotNull(animator, "ObjectAnimator.ofFloat(view, \"alpha\", from, 1f)");
            animators[0] = animator;
            for (Animator anim : animators) {
                anim.setDuration(duration).start();
                anim.setInterpolator(interpolator);
            }
            lastPosition = adapterPosition;
        } else {
            View view = holder.itemView;
            RecyclerHelper.checkExpressionNotNull(view, "holder.itemView");
            RecyclerHelper.resetView(view);
        }
    }

    @Override
    public final int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public final long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public final int getItemViewType(int i) {
        return wrapped.getItemViewType(i);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerHelper.checkParameterNotNull(recyclerView, "recyclerView");
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerHelper.checkParameterNotNull(viewGroup, "parent");
        RecyclerView.ViewHolder holder = wrapped.onCreateViewHolder(viewGroup, viewType);
        RecyclerHelper.checkExpressionNotNull(holder, "adapter.onCreateViewHolder(parent, viewType)");
        return holder;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        RecyclerHelper.checkParameterNotNull(recyclerView, "recyclerView");
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrapped.onViewAttachedToWindow(holder);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        wrapped.onViewDetachedFromWindow(holder);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        RecyclerHelper.checkParameterNotNull(holder, "holder");
        wrapped.onViewRecycled(holder);
    }

    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver adapterDataObserver) {
        RecyclerHelper.checkParameterNotNull(adapterDataObserver, "observer");
        super.registerAdapterDataObserver(adapterDataObserver);
        // The RecyclerView's observer is added to the wrapped adapter too, so notify calls made
        // directly on the wrapped adapter still reach the list.
        wrapped.registerAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver adapterDataObserver) {
        RecyclerHelper.checkParameterNotNull(adapterDataObserver, "observer");
        super.unregisterAdapterDataObserver(adapterDataObserver);
        // Removed from both adapters to mirror the registration.
        wrapped.unregisterAdapterDataObserver(adapterDataObserver);
    }

}
