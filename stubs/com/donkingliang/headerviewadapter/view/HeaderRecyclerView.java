// Stand-in for the header-view adapter library (not served by any registry): a RecyclerView
// whose header and footer rows wrap the adapter it is given, before or after setAdapter.
package com.donkingliang.headerviewadapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class HeaderRecyclerView extends RecyclerView {
    // View types of header rows count down from HEADER_TYPE, footer rows from FOOTER_TYPE.
    public static final int HEADER_TYPE = -1000;
    public static final int FOOTER_TYPE = -2000;

    public final ArrayList<View> headerViews = new ArrayList<>();
    public final ArrayList<View> footerViews = new ArrayList<>();
    public HeaderAdapter headerAdapter;

    public HeaderRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    public final class HeaderAdapter extends Adapter<ViewHolder> {
        public final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        public HeaderAdapter(Adapter adapter) {
            this.adapter = adapter;
            // The wrapped adapter's changes reach the list.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + adapter.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerViews.size();
            if (position < headers) {
                return HEADER_TYPE - position;
            }
            int items = adapter.getItemCount();
            if (position >= headers + items) {
                return FOOTER_TYPE - (position - headers - items);
            }
            return adapter.getItemViewType(position - headers);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType <= FOOTER_TYPE) {
                return new ViewHolder(footerViews.get(FOOTER_TYPE - viewType)) {};
            }
            if (viewType <= HEADER_TYPE) {
                return new ViewHolder(headerViews.get(HEADER_TYPE - viewType)) {};
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int headers = headerViews.size();
            if (position >= headers && position < headers + adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position - headers);
            }
        }
    }
}
