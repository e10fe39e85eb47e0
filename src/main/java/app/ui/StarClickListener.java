/*
 * Handles two kinds of click. Actions 0 and 1 star a translation: they insert a row into the
 * "collection" table that pairs the fragment's current input text with the translation passed in,
 * then show a toast. Higher actions reopen a stored pair: they save its source and translation as
 * "lastInput" and "lastOutput" in the "setting" preferences, then move the pager back three pages
 * for a collection entry or two for a history entry.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.collection.CollectionItem;
import app.history.HistoryItem;
import app.prompt.Toaster;

import com.lz233.saltedfishtranslation.R;

import java.util.Objects;

/**
 * The roles of firstArg and secondArg depend on action: 0 and 1 take a task and a translation
 * String for starring; 2 takes a Context and CollectionItem; any other value takes a Context and a
 * HistoryItem, to reopen an entry.
 */
public final class StarClickListener implements View.OnClickListener {
    public final Object secondArg, firstArg;
    public final int action;

    @Override
    public final void onClick(View view) {
        Context context;
        SharedPreferences.Editor edit;
        ViewPager2 viewPager2;
        int i;
        switch (this.action) {
            case 0:
                TranslateFragment.TranslateResultTask translateResultTask = (TranslateFragment.TranslateResultTask) this.firstArg;
                String mTranslation = (String) this.secondArg;
                // Throws NullPointerException at once if no task was given, since the casts above
                // let a null through.
                Objects.requireNonNull(translateResultTask);
                ContentValues values = new ContentValues();
                // The row id is the current time in milliseconds, unlike the history copy in
                // ActionClickListener, which reuses an existing id.
                values.put("id", System.currentTimeMillis());
                // The source text is read from the input field at click time; it is not stored
                // alongside the translation.
                values.put("sourceText", translateResultTask.fragment.input.getText().toString());
                values.put("translationText", mTranslation);
                translateResultTask.fragment.database.insert("collection", null, values);
                TranslateFragment instance = translateResultTask.fragment;
                Toaster.show(instance.activity, instance.getString(R.string.starred));
                return;
            case 1:
                TranslateFragment.TranslateInnerTask translateInnerTask = (TranslateFragment.TranslateInnerTask) this.firstArg;
                String mTranslation2 = (String) this.secondArg;
                Objects.requireNonNull(translateInnerTask);
                ContentValues values2 = new ContentValues();
                values2.put("id", System.currentTimeMillis());
                // The inner task reaches the fragment through resultTask; otherwise this case
                // mirrors case 0.
                values2.put("sourceText", translateInnerTask.resultTask.fragment.input.getText().toString());
                values2.put("translationText", mTranslation2);
                translateInnerTask.resultTask.fragment.database.insert("collection", null, values2);
                TranslateFragment instance2 = translateInnerTask.resultTask.fragment;
                Toaster.show(instance2.activity, instance2.getString(R.string.starred));
                return;
            case 2:
                context = (Context) this.firstArg;
                CollectionItem collectionItem = (CollectionItem) this.secondArg;
                // Saves the pair as the last input and output, so the translate page
                // can show it after the pager moves.
                edit = context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
                edit.putString("lastInput", collectionItem.sourceText);
                edit.putString("lastOutput", collectionItem.translationText);
                edit.apply();
                viewPager2 = collectionItem.pager;
                // Collection entries move back three pages, e.g. from page 3 to page 0.
                i = 3;
                break;
            default:
                context = (Context) this.firstArg;
                HistoryItem historyItem = (HistoryItem) this.secondArg;
                edit = context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
                edit.putString("lastInput", historyItem.sourceText);
                edit.putString("lastOutput", historyItem.translationText);
                edit.apply();
                viewPager2 = historyItem.pager;
                // History entries move back two pages, e.g. from page 2 to page 0.
                i = 2;
                break;
        }
        // Runs after apply, which updates the in-memory preferences at once, so the new values are
        // readable when the page changes.
        viewPager2.setCurrentItem(viewPager2.getCurrentItem() - i);
    }

    public StarClickListener(Object firstArg, Object secondArg, int action) {
        this.action = action;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
