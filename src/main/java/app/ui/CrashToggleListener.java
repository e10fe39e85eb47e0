/*
 * Maps the crash-reporting switch inversely: checked stores true under "disableCrashes" and turns
 * App Center crash reporting off, and unchecked does the opposite.
 */
package app.ui;

import android.widget.CompoundButton;

import com.microsoft.appcenter.crashes.Crashes;

public final class CrashToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment settingsFragment;

    public CrashToggleListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.settingsFragment.preferencesEditor.putBoolean("disableCrashes", true);
            Crashes.setEnabled(false);
        } else {
            this.settingsFragment.preferencesEditor.putBoolean("disableCrashes", false);
            Crashes.setEnabled(true);
        }
        // One apply after either branch writes the edit asynchronously through the fragment's
        // shared editor.
        this.settingsFragment.preferencesEditor.apply();
    }
}
