/*
 * Shows the translation history as a list whose rows are loaded off the main thread by LoadTask
 * with mode 0. The list is reloaded on every onResume and on every update broadcast, and emptied
 * on every onPause, so it is rebuilt each time the page comes back. onCreateView builds the view,
 * registers the broadcast receiver, and wires up the delete button and the scroll listener. All
 * dependencies, including both databases and the title bars, come in through the constructor
 * rather than from the fragment's own context.
 */
package app.ui;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.AlphaAdapter;
import app.adapter.WrappingAdapter;
import app.animator.HistoryItemAnimator;
import app.config.AppConfig;
import app.history.HistoryAdapter;
import app.widget.RecyclerViewHelper;

import com.donkingliang.headerviewadapter.view.HeaderRecyclerView;
import com.heytap.wearable.support.widget.HeyLoaddingTitleBar;
import com.heytap.wearable.support.widget.HeyMainTitleBar;
import com.heytap.wearable.support.widget.HeyTextView;
import com.lz233.saltedfishtranslation.R;

import java.util.ArrayList;

/**
 * 历史记录Fragment
 */
public final class HistoryFragment extends Fragment {
    public Activity activity;
    public ViewPager2 pager;
    public HeyMainTitleBar titleBar;
    public HeyLoaddingTitleBar loadingTitleBar;

    public SQLiteDatabase historyDatabase, collectionDatabase;
    public HeaderRecyclerView recyclerView;
    public HistoryAdapter adapter;
    /**
     * Shared by reference with HistoryAdapter; any change to it must be followed by
     * notifyDataSetChanged on the adapter.
     */
    public ArrayList items = new ArrayList();
    public View deleteButton;
    /**
     * Held in a field because unregistering needs the very instance that was registered.
     */
    public HistoryUpdateReceiver receiver;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_history, container, false);
        recyclerView = root.findViewById(R.id.historyRecyclerView);
        deleteButton = root.findViewById(R.id.deleteSweepGradientButton);

        receiver = new HistoryUpdateReceiver();
        // Register before the first load so a broadcast sent during setup still triggers a reload;
        // onDestroyView unregisters it.
        activity.registerReceiver(receiver, new IntentFilter("com.lz233.saltedfishtranslation.updatehistorylist"));
        Context context = requireContext();
        Intent intent = new Intent(context, Service.class);
        activity.startService(intent);

        LinearLayoutManager recyclerManager = new LinearLayoutManager(activity);
        recyclerManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(recyclerManager);
        adapter = new HistoryAdapter(items);
        recyclerView.setItemAnimator(new HistoryItemAnimator());
        RecyclerViewHelper.setUp(recyclerView);

        WrappingAdapter wrappingAdapter = new AlphaAdapter(adapter);
        wrappingAdapter.firstOnly = false;
        // The list view gets the AlphaAdapter wrapper, not HistoryAdapter itself.
        recyclerView.setAdapter(wrappingAdapter);

        // The header and the placeholder footer exist only when the title lives in the list;
        // otherwise onResume shows the separate title bar.
        if (AppConfig.isTitleInList()) {
            // TitleText
            View header = LayoutInflater.from(activity).inflate(R.layout.item_title, recyclerView, false);
            HeyTextView headerHeyTextView = header.findViewById(R.id.titleHeyTextView);
            headerHeyTextView.setText(R.string.history);
            recyclerView.addHeaderView(header);
            recyclerView.addFooterView(LayoutInflater.from(activity).inflate(R.layout.item_placeholder, recyclerView, false));
        }

        recyclerView.addOnScrollListener(new HistoryListListener(this));

        // Action 0 selects the path that honours the deletion confirmation setting.
        deleteButton.setOnClickListener(new HistoryDeleteListener(this, 0));
        return root;
    }

    @Override
    public final void onResume() {
        // The loading bar is hidden so that only the main title bar, carrying the history title,
        // shows.
        if (!AppConfig.isTitleInList()) {
            titleBar.setVisibility(View.VISIBLE);
            loadingTitleBar.setVisibility(View.GONE);
            titleBar.setTitle(getString(R.string.history));
        }
        // A fresh thread is started on each resume, before super.onResume runs; it pairs with
        // onPause emptying the list.
        Thread thread = new Thread(new LoadTask(this, 0));
        thread.start();
        super.onResume();
    }

    public HistoryFragment(SQLiteDatabase historyDatabase, SQLiteDatabase collectionDatabase, Activity activity, ViewPager2 pager, HeyMainTitleBar titleBar, HeyLoaddingTitleBar loadingTitleBar) {
        this.historyDatabase = historyDatabase;
        this.collectionDatabase = collectionDatabase;
        this.activity = activity;
        this.pager = pager;
        this.titleBar = titleBar;
        this.loadingTitleBar = loadingTitleBar;
    }


    @Override
    public final void onPause() {
        // Clearing here means a hidden page holds no rows until the next load fills them again.
        items.clear();
        adapter.notifyDataSetChanged();
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        activity.unregisterReceiver(receiver);
        super.onDestroyView();
    }


    // -------------内部类-------------

    // 接收更新记录板的广播
    public final class HistoryUpdateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only the history-update action starts a reload, each time on a new thread.
            if (intent.getAction().equals("com.lz233.saltedfishtranslation.updatehistorylist")) {
                Thread thread = new Thread(new LoadTask(HistoryFragment.this, 0));
                thread.start();
            }
        }
    }
}
