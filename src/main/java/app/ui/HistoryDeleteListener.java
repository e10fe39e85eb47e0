/*
 * Clears the history table and the on-screen list. Action 0 is the delete button's handler: unless
 * the "disableDeletionConfirmation" setting is true, it opens a dialog and returns, and the
 * dialog's OK button carries a second listener with action 1 that deletes without asking.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.prompt.DialogHelper;

import com.lz233.saltedfishtranslation.R;

public final class HistoryDeleteListener implements View.OnClickListener {
    public final HistoryFragment fragment;
    public final int action;

    public HistoryDeleteListener(HistoryFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                HistoryFragment historyFragment = this.fragment;

                if (!historyFragment.activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
                        .getBoolean("disableDeletionConfirmation", false)) {
                    DialogHelper.DialogBuilder dialogBuilder = new DialogHelper.DialogBuilder(historyFragment.activity);
                    dialogBuilder.prepare();
                    String string = historyFragment.activity.getString(R.string.deletionConfirmationMessage);
                    DialogHelper.DialogParams dialogParams = dialogBuilder.params;
                    dialogParams.message = string;
                    dialogParams.iconId = 0;
                    dialogBuilder.setNegativeButton(historyFragment.activity.getString(android.R.string.cancel));
                    // Action 1 skips the preference check, so pressing OK deletes at once instead
                    // of opening the dialog again.
                    dialogBuilder.setPositiveButton(historyFragment.activity.getString(android.R.string.ok), new HistoryDeleteListener(historyFragment, 1));
                    dialogBuilder.create().show();
                    return;
                }
                // Null where arguments delete every row; clearing items and notifying the adapter
                // keeps the list in step with the empty table.
                historyFragment.historyDatabase.delete("history", null, null);
                historyFragment.items.clear();
                historyFragment.adapter.notifyDataSetChanged();
                return;
            // Any non-zero action, 1 included, takes this unconditional path.
            default:
                HistoryFragment historyFragment2 = this.fragment;
                historyFragment2.historyDatabase.delete("history", null, null);
                historyFragment2.items.clear();
                historyFragment2.adapter.notifyDataSetChanged();
        }
    }
}
