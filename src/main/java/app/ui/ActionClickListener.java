/*
 * Handles clicks for several screens, with the action code picking both the behaviour and how
 * target is cast: 0 empties the collection, 1 and 2 show a connection-failed toast from a
 * translate task, and any other code copies a history entry into the collection. Emptying the
 * collection happens either at once or, when confirmation is on, through a dialog whose OK button
 * hands off to CollectionDeleteListener. A target of the wrong type for its action fails with a
 * ClassCastException on click.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import app.history.HistoryItem;
import app.prompt.DialogHelper;
import app.prompt.Toaster;

import com.lz233.saltedfishtranslation.R;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;

    public final Object target;


    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        TranslateFragment translateFragment;
        Activity activity;
        int i;
        // Case 0 and the default return on their own; only cases 1 and 2 break out to share the
        // toast at the end.
        switch (this.action) {
            case 0:
                CollectionFragment collectionFragment = (CollectionFragment) this.target;
                // The dialog is skipped only when the user has disabled the confirmation.
                if (!(collectionFragment.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("disableDeletionConfirmation", false))) {
                    DialogHelper.DialogBuilder dialogBuilder = new DialogHelper.DialogBuilder(collectionFragment.activity);
                    dialogBuilder.prepare();
                    String string = collectionFragment.activity.getString(R.string.deletionConfirmationMessage);
                    DialogHelper.DialogParams dialogParams = dialogBuilder.params;
                    dialogParams.message = string;
                    dialogParams.iconId = 0;
                    dialogBuilder.setNegativeButton(collectionFragment.activity.getString(android.R.string.cancel));
                    dialogBuilder.setPositiveButton(collectionFragment.activity.getString(android.R.string.ok), new CollectionDeleteListener(collectionFragment));
                    dialogBuilder.create().show();
                    return;
                }
                // A null where clause removes every row; the in-memory list is then cleared and
                // the adapter told, so the view matches the empty table.
                collectionFragment.database.delete("collection", null, null);
                collectionFragment.items.clear();
                collectionFragment.adapter.notifyDataSetChanged();
                return;
            case 1:
                translateFragment = ((TranslateFragment.TranslateResultTask) this.target).fragment;
                activity = translateFragment.activity;
                i = R.string.ConnectionFailedPrompt;
                break;
            case 2:
                // This task reaches the fragment through its resultTask, unlike case 1, whose
                // target holds the fragment directly.
                translateFragment = ((TranslateFragment.TranslateInnerTask) this.target).resultTask.fragment;
                activity = translateFragment.activity;
                i = R.string.ConnectionFailedPrompt;
                break;
            default:
                HistoryItem historyItem = (HistoryItem) this.target;
                ContentValues values = new ContentValues();
                // The history entry's own id is reused, so the starred row keeps the same id as
                // its history row.
                values.put("id", historyItem.id);
                values.put("sourceText", historyItem.sourceText);
                values.put("translationText", historyItem.translationText);
                historyItem.database.insert("collection", null, values);
                Toaster.show(historyItem.context, historyItem.context.getString(R.string.starred));
                return;
        }
        Toaster.show(activity, translateFragment.getString(i));
    }
}
