package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The pull-to-refresh list of the search, upload and friend circle screens. Its adapters extend
 * AlxDragRecyclerViewAdapter: with pulling enabled, position 0 is the (empty) refresh header and
 * the data rows follow from position 1, so row p shows getDataList().get(p - 1).
 */
public class AlxRefreshLoadMoreRecyclerView extends RecyclerView {

    public AlxRefreshLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public AlxRefreshLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class AlxDragRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;

        private List<T> dataList;
        private final int itemLayout;
        private final boolean pullEnable;

        public AlxDragRecyclerViewAdapter(List<T> dataList, int itemLayout, boolean pullEnable) {
            this.dataList = dataList;
            this.itemLayout = itemLayout;
            this.pullEnable = pullEnable;
        }

        public List<T> getDataList() {
            return dataList;
        }

        public void setDataList(List<T> dataList) {
            this.dataList = dataList;
        }

        /** Wraps a row inflated from the item layout. */
        public abstract RecyclerView.ViewHolder setItemViewHolder(View itemView);

        /** Binds row {@code position} (adapter position) to its entity. */
        public abstract void initItemView(RecyclerView.ViewHolder holder, int position, T entity);

        /** Partial rebinding of a row from notifyItemChanged payloads. */
        protected abstract void doOnBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads);

        private int headerCount() {
            return pullEnable ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            return headerCount() + (dataList == null ? 0 : dataList.size());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                View header = new View(parent.getContext());
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return new RecyclerView.ViewHolder(header) {
                };
            }
            View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
            return setItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (getItemViewType(position) == TYPE_HEADER) {
                return;
            }
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                doOnBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_HEADER) {
                return;
            }
            initItemView(holder, position, dataList.get(position - headerCount()));
        }
    }
}
