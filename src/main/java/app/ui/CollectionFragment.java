/*
 * Shows the starred pairs from the collection table in a list whose rows fade in and out. On round
 * screens a title header and a placeholder footer scroll with the rows. Each onResume starts a
 * LoadTask thread that queries the table and then, on the UI thread, refills items and notifies
 * the adapter; onPause empties the list again. The delete path reaches database, items and adapter
 * through the public fields, so onCreateView must have run first.
 */
package app.ui;

import android.app.Activity;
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
import app.collection.CollectionAdapter;
import app.config.AppConfig;
import app.widget.RecyclerViewHelper;

import com.donkingliang.headerviewadapter.view.HeaderRecyclerView;
import com.heytap.wearable.support.widget.HeyLoaddingTitleBar;
import com.heytap.wearable.support.widget.HeyMainTitleBar;
import com.heytap.wearable.support.widget.HeyTextView;
import com.lz233.saltedfishtranslation.R;

import java.util.ArrayList;

/**
 * 收藏Fragment
 */
public final class CollectionFragment extends Fragment {
    public Activity activity;
    public ViewPager2 pager;
    public HeyMainTitleBar titleBar;
    public HeyLoaddingTitleBar loadingTitleBar;

    public SQLiteDatabase database;
    public HeaderRecyclerView recyclerView;
    public CollectionAdapter adapter;
    /**
     * The single list object that the adapter, LoadTask and CollectionDeleteListener all work on.
     * The shown code clears and refills it rather than replacing it, so the adapter keeps seeing
     * the current rows.
     */
    public ArrayList items = new ArrayList();
    public View deleteButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_collection, container, false);
        recyclerView = root.findViewById(R.id.collectionRecyclerView);
        deleteButton = root.findViewById(R.id.collectionDeleteGradientButton);

        LinearLayoutManager recyclerManager = new LinearLayoutManager(activity);
        recyclerManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(recyclerManager);
        adapter = new CollectionAdapter(items);
        recyclerView.setItemAnimator(new HistoryItemAnimator());
        RecyclerViewHelper.setUp(recyclerView);

        WrappingAdapter wrappingAdapter = new AlphaAdapter(adapter);
        wrappingAdapter.firstOnly = false;
        recyclerView.setAdapter(wrappingAdapter);

        // The header and footer are added to the HeaderRecyclerView, not to items, so loading or
        // clearing the list does not touch them.
        if (AppConfig.isTitleInList()) {
            View header = LayoutInflater.from(activity).inflate(R.layout.item_title, recyclerView, false);
            HeyTextView headerHeyTextView = header.findViewById(R.id.titleHeyTextView);
            headerHeyTextView.setText(R.string.collection);
            recyclerView.addHeaderView(header);
            recyclerView.addFooterView(LayoutInflater.from(activity).inflate(R.layout.item_placeholder, recyclerView, false));
        }

        // Deletion goes through ActionClickListener with this fragment and the code 0.
        deleteButton.setOnClickListener(new ActionClickListener(this, 0));
        return root;
    }

    // Reloads on every resume, so pairs starred on other pages show when this page is shown
    // again.
    @Override
    public final void onResume() {
        // The title bars are passed in from outside and other pages set them too, so this page
        // shows its own title and hides the loading bar each time it resumes.
        if (!AppConfig.isTitleInList()) {
            titleBar.setVisibility(View.VISIBLE);
            loadingTitleBar.setVisibility(View.GONE);
            titleBar.setTitle(getString(R.string.collection));
        }
        // A new thread is started on every resume. LoadTask action 1 runs the query on that thread
        // and posts the swap of items to the UI thread.
        Thread thread = new Thread(new LoadTask(this, 1));
        thread.start();
        super.onResume();
    }

    public CollectionFragment(SQLiteDatabase database, Activity activity, ViewPager2 pager, HeyMainTitleBar titleBar, HeyLoaddingTitleBar loadingTitleBar) {
        this.database = database;
        this.activity = activity;
        this.pager = pager;
        this.titleBar = titleBar;
        this.loadingTitleBar = loadingTitleBar;
    }

    @Override
    public final void onPause() {
        // Emptying the list on pause means a resume starts from an empty list and fills it from
        // the table, instead of first showing the rows from last time.
        items.clear();
        adapter.notifyDataSetChanged();
        super.onPause();
    }
}
