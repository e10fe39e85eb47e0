package app.ui;

import android.view.View;

/**
 * The deletion dialog's OK button: clears the collection table, then the list and its adapter.
 */
public final class CollectionDeleteListener implements View.OnClickListener {
    public final CollectionFragment fragment;

    public CollectionDeleteListener(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A null where clause deletes every row. The table is cleared first, so the emptied list
        // matches it.
        fragment.database.delete("collection", null, null);
        fragment.items.clear();
        fragment.adapter.notifyDataSetChanged();
    }
}
