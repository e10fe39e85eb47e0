/*
 * Lists the languages of the current translation source and shows only each one's name. A tap
 * stores that language's code under targetLanguage in the private "setting" preferences and sends
 * the update-language-list broadcast, so a receiver can redraw which language is chosen. The
 * adapter never changes its own list.
 */
package app.language;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lz233.saltedfishtranslation.R;

import java.util.ArrayList;

/**
 * A row per language of the current source, each item a {code, name} pair; a tap makes it the
 * target language and tells the language page.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    /**
     * Each element must be a String[] with the code at index 0 and the name at index 1. LoadTask
     * builds these from the source's parallel code and name arrays.
     */
    public final ArrayList items;

    public LanguageAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the anonymous listener below captures the pair for this position.
        final String[] language = (String[]) items.get(position);
        holder.name.setText(language[1]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                // apply writes to disk later but updates the in-memory preferences at once, so a
                // receiver of the broadcast that reads targetLanguage already sees the new code.
                context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                        .putString("targetLanguage", language[0]).apply();
                context.sendBroadcast(new Intent("com.lz233.saltedfishtranslation.updatelanguagelist"));
            }
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.languageTextView);
        }
    }
}
