/*
 * Shows recommended books in vertical rows, one per group, each row holding its own horizontal
 * list. For each RecommendBook, onBindViewHolder builds a MultiTypeAdapter in which a String item
 * is drawn by Home2RecommendHeaderBinder and each RecommendBookDetail by Home2RecommendItemBinder,
 * with the group name first and its books after it. Book taps go from the item binder straight to
 * the listener set here.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.RecommendBook;
import com.fenledex.jj.bean.RecommendBookDetail;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.viewbinder.Home2RecommendHeaderBinder;
import com.fenledex.jj.viewbinder.Home2RecommendItemBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class Home2RecommendBookAdapter
        extends RecyclerView.Adapter<Home2RecommendBookAdapter.ViewHolder> {

    private List<RecommendBook> mRecommendBooks;
    private OnItemClickListener<RecommendBookDetail> mListener;

    /**
     * Keeps the caller's list without copying it and without notifying; clear later empties this
     * same list.
     */
    public void setRecommendBooks(List<RecommendBook> recommendBooks) {
        mRecommendBooks = recommendBooks;
    }

    /**
     * Empties the list in place, which also empties the caller's list, and notifies only when a
     * list was set.
     */
    public void clear() {
        if (mRecommendBooks != null) {
            mRecommendBooks.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<RecommendBookDetail> listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_home2_recommend_book, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecommendBook recommendBook = mRecommendBooks.get(position);
        // A new layout manager and adapter are built on every bind, so a row's scroll position
        // does not survive a rebind. mListener is read at this point, so a listener set later
        // reaches only rows bound after it.
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(holder.itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRvBooks.setLayoutManager(linearLayoutManager);
        final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        final Home2RecommendHeaderBinder headerBinder = new Home2RecommendHeaderBinder();
        Home2RecommendItemBinder itemBinder = new Home2RecommendItemBinder();
        itemBinder.setOnItemClickListener(mListener);
        multiTypeAdapter.register(String.class, headerBinder);
        multiTypeAdapter.register(RecommendBookDetail.class, itemBinder);
        holder.mRvBooks.setAdapter(multiTypeAdapter);
        List<Object> items = new ArrayList<>();
        // A blank group name is replaced on the model itself, so the change stays in the data.
        if (TextUtils.isEmpty(recommendBook.name)) {
            recommendBook.name = "其他";
        }
        // The name goes first so the header binder draws it at the start of the row, ahead of the
        // books.
        items.add(recommendBook.name);
        items.addAll(recommendBook.booklist);
        multiTypeAdapter.setItems(items);
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mRecommendBooks == null ? 0 : mRecommendBooks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        RecyclerView mRvBooks;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.item_home2_recommend_tv_name);
            mRvBooks = itemView.findViewById(R.id.item_home2_recommend_rv_books);
        }
    }
}
