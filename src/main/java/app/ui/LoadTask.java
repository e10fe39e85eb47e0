/*
 * Reads a page's rows on the thread that runs it, which the fragments create for this purpose. It
 * builds a fresh local list there, then posts a Runnable to the UI thread that clears and refills
 * the fragment's shared list and refreshes the page. action 0 selects history, 1 selects
 * collection and any other value selects the language page, so fragment must be of the matching
 * type or the cast throws.
 */
package app.ui;

import android.content.res.Resources;
import android.database.Cursor;

import app.collection.CollectionItem;
import app.history.HistoryItem;

import com.lz233.saltedfishtranslation.R;

import java.util.ArrayList;

/**
 * Loads a page's list off the UI thread. The type of fragment depends on action: 0
 * HistoryFragment, 1 CollectionFragment, 4 LanguageFragment.
 */
public final class LoadTask implements Runnable {
    public final Object fragment;
    public final int action;

    public LoadTask(Object fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                final HistoryFragment historyFragment = (HistoryFragment) fragment;
                final ArrayList items = new ArrayList();
                // TranslateFragment stores each history id as the insert time in milliseconds, so
                // "id DESC" lists the latest translation first.
                Cursor cursor = historyFragment.historyDatabase.query("history", null, null, null, null, null, "id DESC");
                while (cursor.moveToNext()) {
                    // Each item carries the collection database, the activity and the pager, so
                    // its row can star or reopen it without going back to the fragment.
                    items.add(new HistoryItem(cursor.getLong(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("sourceText")),
                            cursor.getString(cursor.getColumnIndex("translationText")),
                            historyFragment.collectionDatabase, historyFragment.activity, historyFragment.pager));
                }
                cursor.close();
                // The adapter's list is only changed on the UI thread, next to its notify call.
                historyFragment.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        historyFragment.items.clear();
                        historyFragment.items.addAll(items);
                        historyFragment.adapter.notifyDataSetChanged();
                    }
                });
                return;
            }
            case 1: {
                final CollectionFragment collectionFragment = (CollectionFragment) fragment;
                final ArrayList items = new ArrayList();
                // Collection rows keep no id, only the two texts and the pager.
                Cursor cursor = collectionFragment.database.query("collection", null, null, null, null, null, "id DESC");
                while (cursor.moveToNext()) {
                    items.add(new CollectionItem(cursor.getString(cursor.getColumnIndex("sourceText")),
                            cursor.getString(cursor.getColumnIndex("translationText")), collectionFragment.pager));
                }
                cursor.close();
                collectionFragment.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        collectionFragment.items.clear();
                        collectionFragment.items.addAll(items);
                        collectionFragment.adapter.notifyDataSetChanged();
                    }
                });
                return;
            }
            default: {
                final LanguageFragment languageFragment = (LanguageFragment) fragment;
                Resources resources = languageFragment.activity.getResources();
                // The default googleTranslateCN matches TranslateFragment's default, so both pick
                // the same code list when no source is stored.
                boolean lingoCloud = languageFragment.preferences.getString("translationSource", "googleTranslateCN").equals("lingoCloud");
                String[] codes = resources.getStringArray(lingoCloud ? R.array.lingoCloudLanguageCodes : R.array.googleLanguageCodes);
                String[] names = resources.getStringArray(lingoCloud ? R.array.lingoCloudLanguageNames : R.array.googleLanguageNames);
                final ArrayList items = new ArrayList();
                // codes and names are parallel arrays. names is read at each index of codes, so it
                // must be at least as long as codes.
                for (int i = 0; i < codes.length; i++) {
                    items.add(new String[]{codes[i], names[i]});
                }
                languageFragment.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        languageFragment.items.clear();
                        languageFragment.items.addAll(items);
                        // Runs directly on the UI thread, after the shared list has been refilled.
                        new LanguageRefreshTask(languageFragment).run();
                    }
                });
            }
        }
    }
}
