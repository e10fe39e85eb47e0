package app.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.viewpager2.widget.ViewPager2;

/**
 * One row of the history table, with what its row needs to be starred or reopened: the collection
 * database and the pager.
 */
public final class HistoryItem {
    /**
     * This is the history row's key. TranslateFragment stores the insert time in milliseconds
     * here, so a larger id means a newer row.
     */
    public final long id;
    public final String sourceText;
    public final String translationText;
    public final SQLiteDatabase database;
    public final Context context;
    public final ViewPager2 pager;

    public HistoryItem(long id, String sourceText, String translationText, SQLiteDatabase database, Context context, ViewPager2 pager) {
        this.id = id;
        this.sourceText = sourceText;
        this.translationText = translationText;
        this.database = database;
        this.context = context;
        this.pager = pager;
    }
}
