/*
 * Shows AnotherBookDetailBean entries as rows with a cover thumbnail and book name, and passes row
 * taps to an optional listener. The caller hands over the list with setBooks and registers the
 * listener. RecyclerView then drives onCreateViewHolder, onBindViewHolder and getItemCount, which
 * all read the same mBooks reference.
 */
package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.AnotherBookDetailBean;

import java.util.List;

public class SearchAnotherAdapter extends RecyclerView.Adapter<SearchAnotherAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. setBooks does not notify the view, so the caller must trigger
     * a refresh after replacing or changing the list.
     */
    private List<AnotherBookDetailBean> mBooks;
    private OnItemClickListener<AnotherBookDetailBean> mListener;

    public void setOnItemClickListener(OnItemClickListener<AnotherBookDetailBean> mListener) {
        this.mListener = mListener;
    }

    public List<AnotherBookDetailBean> getBooks() {
        return mBooks;
    }

    public void setBooks(List<AnotherBookDetailBean> mBooks) {
        this.mBooks = mBooks;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_another, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AnotherBookDetailBean book = mBooks.get(position);
        // If the thumbnail fails to load, Glide shows default_headimg in its place.
        Glide.with(holder.mBookCover.getContext()).load(book.coverImageThumb).error(R.drawable.default_headimg).into(holder.mBookCover);
        holder.mTvBookName.setText(book.bookName);
        // The click reports the position as of this bind. If rows move without being rebound, the
        // reported index can differ from the row's current place.
        final int currentPos = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(book, currentPos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setBooks is called.
        return mBooks == null ? 0 : mBooks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_search_result_cover)
        ImageView mBookCover;
        @BindView(R.id.item_search_result_bookName)
        TextView mTvBookName;

        private void initViewBinder(View itemView) {
            mBookCover = itemView.findViewById(R.id.item_search_result_cover);
            mTvBookName = itemView.findViewById(R.id.item_search_result_bookName);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields, then initViewBinder assigns both fields
            // again by id lookup.
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }

    }

    /**
     * The item parameter is typed AnotherBookDetailBean whatever T is.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(AnotherBookDetailBean item, int currentPos);
    }
}
