/*
 * Builds the settings page: four switches tied to boolean preferences, and two rows that open the
 * translation-source and about activities. Each switch shows its stored value and then gets its
 * listener. Three switches use SettingsCheckListener with the codes 0, 1 and 2; the crashes switch
 * uses CrashToggleListener. preferences comes in through the constructor and must be set before
 * onCreateView reads it. On a round screen the page's own title text is shown inside the scrolling
 * content; otherwise onResume puts the title in the shared title bar.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;

import com.heytap.wearable.support.widget.HeyLoaddingTitleBar;
import com.heytap.wearable.support.widget.HeyMainTitleBar;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;
import com.heytap.wearable.support.widget.HeySwitch;
import com.lz233.saltedfishtranslation.R;
import com.lz233.saltedfishtranslation.activity.AboutActivity;
import com.lz233.saltedfishtranslation.activity.TranslationSourceActivity;
import com.lz233.saltedfishtranslation.view.ObservableScrollView;

/**
 * 设置Fragment
 */
public final class SettingsFragment extends Fragment {
    public Activity activity;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public HeyMainTitleBar titleBar;
    public HeyLoaddingTitleBar loadingTitleBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_settings, container, false);
        ((ObservableScrollView) root.findViewById(R.id.settingsScrollView)).init();
        // On round screens the in-layout title is made visible. Elsewhere it is left as the layout
        // sets it, and the title bar shows the title instead.
        if (AppConfig.isTitleInList()) {
            root.findViewById(R.id.titleHeyTextView).setVisibility(View.VISIBLE);
        }
        // Each switch shows its stored flag before its listener is set, so showing it stores
        // nothing.
        setUpSwitch(root, R.id.bluetoothNetworkPromptHeySingleItemWithSwitch, "disableBluetoothNetworkPrompt", new SettingsCheckListener(this, 0));
        setUpSwitch(root, R.id.analyticsHeySingleItemWithSwitch, "disableAnalytics", new SettingsCheckListener(this, 1));
        setUpSwitch(root, R.id.deletionConfirmationHeySingleItemWithSwitch, "disableDeletionConfirmation", new SettingsCheckListener(this, 2));
        setUpSwitch(root, R.id.crashesHeySingleItemWithSwitch, "disableCrashes", new CrashToggleListener(this));

        HeySingleDefaultItem translationSourceItem = root.findViewById(R.id.translationSourceHeySingleDefaultItem);
        // Both rows start their activity from the activity passed in, through this fragment's
        // startActivity.
        translationSourceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, TranslationSourceActivity.class));
            }
        });
        HeySingleDefaultItem aboutItem = root.findViewById(R.id.aboutHeySingleDefaultItem);
        aboutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, AboutActivity.class));
            }
        });
        return root;
    }

    /**
     * Finds the switch inside the item with the given id. key names a boolean flag that is read
     * with false when it is missing, so a key never written shows its switch off.
     */
    private void setUpSwitch(ViewGroup root, int id, String key, HeySwitch.OnCheckedChangeListener listener) {
        HeySwitch heySwitch = ((HeySingleItemWithSwitch) root.findViewById(id)).getHeySwitch();
        heySwitch.setChecked(preferences.getBoolean(key, false));
        heySwitch.setOnCheckedChangeListener(listener);
    }

    @Override
    public final void onResume() {
        // The title bars are shared with other pages, so each resume sets this page's title and
        // hides the loading bar.
        if (!AppConfig.isTitleInList()) {
            titleBar.setVisibility(View.VISIBLE);
            loadingTitleBar.setVisibility(View.GONE);
            titleBar.setTitle(getString(R.string.settings));
        }
        super.onResume();
    }

    /**
     * The editor is kept in a public field; this class itself only reads preferences and never
     * writes with it.
     */
    public SettingsFragment(Activity activity, SharedPreferences preferences, SharedPreferences.Editor preferencesEditor, HeyMainTitleBar titleBar, HeyLoaddingTitleBar loadingTitleBar) {
        this.activity = activity;
        this.preferences = preferences;
        this.preferencesEditor = preferencesEditor;
        this.titleBar = titleBar;
        this.loadingTitleBar = loadingTitleBar;
    }
}
