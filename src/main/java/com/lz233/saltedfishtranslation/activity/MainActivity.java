/*
 * Main screen holding five swipeable pages in a ViewPager2, with a page indicator that follows the
 * swipe. onCreate starts App Center analytics and crash reporting, each switched on or off
 * according to stored flags. It sends a first run to InitializeActivity and shows a notice when a
 * Bluetooth network proxy setting is on. It opens two writable databases, history and collection.
 * The adapter hands these databases, the preferences and both title bars to each page through its
 * constructor, and onDestroy closes the databases.
 */
package com.lz233.saltedfishtranslation.activity;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.wearable.support.widget.HeyLoaddingTitleBar;
import com.heytap.wearable.support.widget.HeyMainTitleBar;
import com.lz233.saltedfishtranslation.R;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.rd.PageIndicatorView;

import base.BaseActivity;

import tools.DatabaseHelper;

import app.prompt.Toaster;
import app.ui.CollectionFragment;
import app.ui.HistoryFragment;
import app.ui.LanguageFragment;
import app.ui.SettingsFragment;
import app.ui.TranslateFragment;

public class MainActivity extends BaseActivity {
    public ViewPager2 viewPager;
    public PageIndicatorView pageIndicator;
    public HeyMainTitleBar mainTitleBar;
    public HeyLoaddingTitleBar loadingTitleBar;
    public PagesAdapter pagesAdapter;
    /**
     * pageCount drives both the indicator's dot count and the adapter's item count. The adapter
     * maps only positions 0 to 3 explicitly and gives every other position a settings page, so
     * raising it would add extra settings pages.
     */
    public int pageCount = 5;
    public SQLiteDatabase historyDatabase;
    public SQLiteDatabase collectionDatabase;
    public DatabaseHelper dbHelper;
    public SharedPreferences settings;
    public SharedPreferences.Editor settingsEditor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The pages take their parts through their constructors, so none is restored from saved
        // state: a recreated activity builds them anew (the pager saves no state either).
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        mainTitleBar = findViewById(R.id.heyMainTitleBar);
        loadingTitleBar = findViewById(R.id.heyLoaddingTitleBar);
        viewPager = findViewById(R.id.viewPager2);
        pageIndicator = findViewById(R.id.pageIndicatorView);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        settings = getSharedPreferences("setting", MainActivity.MODE_PRIVATE);
        settingsEditor = settings.edit();
        Application application = getApplication();
        Class[] services = {Analytics.class, Crashes.class};
        AppCenter launcher = AppCenter.getInstance();
        synchronized (launcher) {
            launcher.start(application, services);
        }
        // Both disable flags default to false, so analytics and crash reporting are on unless
        // turned off. The stored choice is applied again on every creation.
        if (settings.getBoolean("disableAnalytics", false))
            Analytics.setEnabled(false);
        else
            Analytics.setEnabled(true);
        if (settings.getBoolean("disableCrashes", false))
            Crashes.setEnabled(false);
        else
            Crashes.setEnabled(true);
        // isFirstRun defaults to true and is not cleared here, so the initialize screen is started
        // on every creation until some other code stores false. This activity still goes on to
        // build its pages beneath it.
        if (settings.getBoolean("isFirstRun", true)) {
            Intent goToInitializeActivity = new Intent();
            goToInitializeActivity.setClass(MainActivity.this, InitializeActivity.class);
            startActivity(goToInitializeActivity);
        }
        if (!settings.getBoolean("disableBluetoothNetworkPrompt", false)) {
            // A missing global setting reads as 0, so the notice appears only when the value is
            // exactly 1 and the prompt has not been disabled.
            if (Settings.Global.getInt(getContentResolver(), "bluetooth_net_proxy_on", 0) == 1) {
                Toaster.show(MainActivity.this, getString(R.string.bluetoothNetworkPrompt));
            }
        }
        // The helper field is reused, so it ends up holding the collection helper. Both databases
        // must be open before the adapter is set, because the pages receive them in their
        // constructors.
        dbHelper = new DatabaseHelper(this, "history");
        historyDatabase = dbHelper.getWritableDatabase();
        dbHelper = new DatabaseHelper(this, "collection");
        collectionDatabase = dbHelper.getWritableDatabase();

        pageIndicator.setCount(pageCount);
        pagesAdapter = new PagesAdapter(this);
        viewPager.setAdapter(pagesAdapter);
        // Keeps up to two pages on each side of the current one alive, so neighbouring pages are
        // not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setSaveEnabled(false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator follows the drag as it happens: halfway from page 1 to page 2
                // gives position 1 and offset 0.5.
                pageIndicator.setProgress(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public final void onDestroy() {
        // Both databases are closed before super.onDestroy(), which matches the two databases
        // opened in onCreate.
        historyDatabase.close();
        collectionDatabase.close();
        super.onDestroy();
    }

    public final class PagesAdapter extends FragmentStateAdapter {
        public PagesAdapter(FragmentActivity activity) {
            super(activity);
        }

        // The pages in swipe order: translate, languages, history, collection, settings.
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return new TranslateFragment(MainActivity.this, settings, historyDatabase, collectionDatabase, mainTitleBar, loadingTitleBar);
                case 1:
                    return new LanguageFragment(MainActivity.this, viewPager, settings, settingsEditor, mainTitleBar, loadingTitleBar);
                case 2:
                    return new HistoryFragment(historyDatabase, collectionDatabase, MainActivity.this, viewPager, mainTitleBar, loadingTitleBar);
                case 3:
                    return new CollectionFragment(collectionDatabase, MainActivity.this, viewPager, mainTitleBar, loadingTitleBar);
                default:
                    return new SettingsFragment(MainActivity.this, settings, settingsEditor, mainTitleBar, loadingTitleBar);
            }
        }

        @Override
        public final int getItemCount() {
            return pageCount;
        }
    }
}
