package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.microsoft.appcenter.crashes.Crashes;

/**
 * A checked box opts out of crash reporting: the flag is stored as true and Crashes is disabled.
 */
public final class CrashToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment settingsFragment;

    public CrashToggleListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            SharedPreferences.Editor sharedPreferencesEditor = this.settingsFragment.preferencesEditor;
            String str = "disableCrashes";
            sharedPreferencesEditor.putBoolean(str, true);
            Crashes.setEnabled(false);
        } else {
            SharedPreferences.Editor sharedPreferencesEditor2 = this.settingsFragment.preferencesEditor;
            String str2 = "disableCrashes";
            sharedPreferencesEditor2.putBoolean(str2, false);
            Crashes.setEnabled(true);
        }
        // Persists the flag after the SDK state has already changed.
        this.settingsFragment.preferencesEditor.apply();
    }
}
