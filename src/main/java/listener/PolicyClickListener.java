package listener;

import android.view.View;

import com.lz233.saltedfishtranslation.activity.InitializeActivity;

/**
 * Action 0 disagrees with the privacy policy and closes the app; 1 agrees, so the first-run
 * screen is not shown again, and closes it.
 */
public final class PolicyClickListener implements View.OnClickListener {
    public final InitializeActivity activity;
    public final int action;

    public PolicyClickListener(InitializeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // finishAffinity closes every activity of the task, not only this screen, and leaves
        // isFirstRun as it was.
        if (action == 0) {
            activity.finishAffinity();
            return;
        }
        // Stored before finish, so the first-run flag is already set when the next screen reads
        // it.
        activity.settings.putBoolean("isFirstRun", false);
        activity.settings.apply();
        activity.finish();
    }
}
