/*
 * Shows the language list, loaded off the main thread by LoadTask with mode 4. Unlike the history
 * page, it loads once when the view is created, and reloads on resume only if the
 * "translationSourceChanged" setting is true, after which the flag is cleared. A language-list
 * broadcast reloads nothing; it moves the pager back one page. All dependencies, including the
 * preferences and their editor, come in through the constructor.
 */
package app.ui;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.AlphaAdapter;
import app.adapter.WrappingAdapter;
import app.config.AppConfig;
import app.language.LanguageAdapter;
import app.widget.RecyclerViewHelper;

import com.donkingliang.headerviewadapter.view.HeaderRecyclerView;
import com.heytap.wearable.support.widget.HeyLoaddingTitleBar;
import com.heytap.wearable.support.widget.HeyMainTitleBar;
import com.heytap.wearable.support.widget.HeyTextView;
import com.lz233.saltedfishtranslation.R;

import java.util.ArrayList;

/**
 * 语言Fragment
 */
public final class LanguageFragment extends Fragment {

    public static final int DEFAULT_PAGE = 0;

    public Activity activity;
    public ViewPager2 pager;
    /**
     * Read and written in onResume to detect a change of translation source and then reset the
     * flag.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public HeyMainTitleBar titleBar;
    public HeyLoaddingTitleBar loadingTitleBar;

    public HeaderRecyclerView recyclerView;
    public LanguageAdapter adapter;
    /**
     * Shared by reference with LanguageAdapter; changes need a notifyDataSetChanged call, as
     * LanguageRefreshTask makes.
     */
    public ArrayList items = new ArrayList();
    public LanguageUpdateReceiver receiver;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_language, container, false);
        recyclerView = root.findViewById(R.id.languageRecyclerView);

        // Registered on the activity; onDestroyView unregisters it with this fragment's view.
        receiver = new LanguageUpdateReceiver();
        activity.registerReceiver(receiver, new IntentFilter("com.lz233.saltedfishtranslation.updatelanguagelist"));
        Context context = requireContext();
        Intent intent = new Intent(context, Service.class);
        activity.startService(intent);

        LinearLayoutManager recyclerManager = new LinearLayoutManager(activity);
        recyclerManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(recyclerManager);
        adapter = new LanguageAdapter(items);
        WrappingAdapter wrappingAdapter = new AlphaAdapter(adapter);
        wrappingAdapter.firstOnly = false;
        recyclerView.setAdapter(wrappingAdapter);

        if (AppConfig.isTitleInList()) {
            // TitleText
            View header = LayoutInflater.from(activity).inflate(R.layout.item_title, recyclerView, false);
            HeyTextView headerHeyTextView = header.findViewById(R.id.titleHeyTextView);
            headerHeyTextView.setText(R.string.languageTitle);
            recyclerView.addHeaderView(header);
        }
        // The placeholder footer is added whatever the title setting, unlike the history page,
        // which adds it only with the in-list title.
        recyclerView.addFooterView(LayoutInflater.from(activity).inflate(R.layout.item_placeholder, recyclerView, false));

        RecyclerViewHelper.setUp(recyclerView);

        // Initial load for a newly created view; onResume alone would skip it while the flag is
        // false.
        LoadTask loadTask = new LoadTask(this, 4);
        Thread thread = new Thread(loadTask);
        thread.start();
        return root;
    }

    @Override
    public final void onResume() {
        // Defaults to false, so without the flag a resume keeps the current rows. The reload
        // thread starts before the flag is cleared, and apply writes the cleared flag
        // asynchronously.
        if (preferences.getBoolean("translationSourceChanged", false)) {
            LoadTask loadTask = new LoadTask(this, 4);
            Thread thread = new Thread(loadTask);
            thread.start();

            preferencesEditor.putBoolean("translationSourceChanged", false);
            preferencesEditor.apply();
        }

        // Without the in-list header, the external title bar shows the language title and the
        // loading bar is hidden.
        if (!AppConfig.isTitleInList()) {
            titleBar.setVisibility(View.VISIBLE);
            loadingTitleBar.setVisibility(View.GONE);
            titleBar.setTitle(getString(R.string.languageTitle));
        }
        super.onResume();
    }

    @Override
    public final void onDestroyView() {
        activity.unregisterReceiver(receiver);
        super.onDestroyView();
    }

    public LanguageFragment(Activity activity, ViewPager2 pager, SharedPreferences preferences, SharedPreferences.Editor preferencesEditor, HeyMainTitleBar titleBar, HeyLoaddingTitleBar loadingTitleBar) {
        this.activity = activity;
        this.pager = pager;
        this.preferences = preferences;
        this.preferencesEditor = preferencesEditor;
        this.titleBar = titleBar;
        this.loadingTitleBar = loadingTitleBar;
    }


    // -------------内部类-------------

    // 接收更新语言栏的广播
    public final class LanguageUpdateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lz233.saltedfishtranslation.updatelanguagelist")) {
                // Goes to the previous page, e.g. from page 2 to page 1.
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        }
    }
}
