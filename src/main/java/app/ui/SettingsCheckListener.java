/*
 * One listener class serves three settings switches, chosen by action: 0 stores
 * "disableBluetoothNetworkPrompt", 1 stores "disableAnalytics" and switches App Center Analytics
 * to match, and any other value stores "disableDeletionConfirmation". Each case writes the switch
 * state through SettingsFragment's shared editor and applies it at once.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.microsoft.appcenter.analytics.Analytics;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;

    public final SettingsFragment settingsFragment;


    public SettingsCheckListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.settingsFragment = settingsFragment;
    }


    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferences.Editor sharedPreferencesEditor;
        String key;
        switch (this.action) {
            case 0:
                SettingsFragment settingsFragment = this.settingsFragment;
                sharedPreferencesEditor = settingsFragment.preferencesEditor;
                key = "disableBluetoothNetworkPrompt";
                sharedPreferencesEditor.putBoolean(key, isChecked);
                sharedPreferencesEditor.apply();
                return;
            case 1:
                SettingsFragment settingsFragment2 = this.settingsFragment;
                // Checked means opted out: the preference becomes true and analytics is turned
                // off, while unchecked reverses both.
                if (isChecked) {
                    settingsFragment2.preferencesEditor.putBoolean("disableAnalytics", true);
                    Analytics.setEnabled(false);
                } else {
                    settingsFragment2.preferencesEditor.putBoolean("disableAnalytics", false);
                    Analytics.setEnabled(true);
                }
                settingsFragment2.preferencesEditor.apply();
                return;
            default:
                SettingsFragment settingsFragment3 = this.settingsFragment;
                sharedPreferencesEditor = settingsFragment3.preferencesEditor;
                // The collection and history delete handlers read this with a default of false, so
                // the confirmation dialog appears until this switch is checked.
                key = "disableDeletionConfirmation";
                sharedPreferencesEditor.putBoolean(key, isChecked);
                sharedPreferencesEditor.apply();
        }
    }
}
