/*
 * Binds the shared list of HistoryItem rows to item_history views. Each bind fills the two texts,
 * puts a StarClickListener on the row and an ActionClickListener on the star button, both built
 * from the item with the code 3. The listeners get everything they need from the item: its
 * databases, context and pager. The owner fills the list and notifies; the adapter only reads it.
 */
package app.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionClickListener;
import app.ui.StarClickListener;

import com.lz233.saltedfishtranslation.R;

import java.util.ArrayList;

/**
 * A row per history item: a tap reopens it on the translate page, its star copies it into the
 * collection.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    /**
     * Holds HistoryItem objects in the order the loader gives them, which is newest id first when
     * LoadTask fills it.
     */
    public final ArrayList items;

    public HistoryAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        HistoryItem item = (HistoryItem) items.get(position);
        holder.sourceText.setText(item.sourceText);
        holder.translationText.setText(item.translationText);
        // The row listener takes the item's own context, where the collection adapter uses the
        // view's context instead.
        holder.itemView.setOnClickListener(new StarClickListener(item.context, item, 3));
        // Both listeners are rebuilt on each bind so that a recycled holder never acts on the row
        // it showed before.
        holder.starButton.setOnClickListener(new ActionClickListener(item, 3));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView sourceText;
        public final TextView translationText;
        public final View starButton;

        public ViewHolder(View view) {
            super(view);
            sourceText = view.findViewById(R.id.historySourceTextView);
            translationText = view.findViewById(R.id.historyTranslationTextView);
            starButton = view.findViewById(R.id.historyStarButton);
        }
    }
}
