/*
 * Binds the shared list of collection rows to item_collection views. Each bind fills the source
 * and translation texts from the CollectionItem at that position and puts a StarClickListener,
 * built from the item and the code 2, on the whole row. The owner fills the list and calls the
 * notify methods; the adapter only reads it.
 */
package app.collection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.StarClickListener;

import com.lz233.saltedfishtranslation.R;

import java.util.ArrayList;

/**
 * A row per starred pair; a tap reopens it on the translate page.
 */
public final class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {
    /**
     * Holds CollectionItem objects. Because the list is raw, a wrong element type only fails at
     * the cast in onBindViewHolder.
     */
    public final ArrayList items;

    public CollectionAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        CollectionItem item = (CollectionItem) items.get(position);
        holder.sourceText.setText(item.sourceText);
        holder.translationText.setText(item.translationText);
        // The listener is rebuilt on every bind, because a recycled holder would otherwise act on
        // the row it showed before.
        holder.itemView.setOnClickListener(new StarClickListener(holder.itemView.getContext(), item, 2));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView sourceText;
        public final TextView translationText;

        public ViewHolder(View view) {
            super(view);
            sourceText = view.findViewById(R.id.collectionSourceTextView);
            translationText = view.findViewById(R.id.collectionTranslationTextView);
        }
    }
}
