/*
 * Lists the available versions of a book; each row shows a cover image loaded by Glide and the
 * year number followed by the volume name, and one row at a time is marked as selected. The host
 * supplies rows through setDiffVerBooks and a click listener through setOnItemClickListener. A
 * click reports the row's book to the listener, then moves the selection mark to that row and
 * rebinds the whole list. Neither setter notifies the RecyclerView, so the caller must refresh
 * after setting data.
 */
package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.DiffVersionBookBean;
import com.fenledex.jj.interf.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewNewBookDetailDiffVersionAdapter extends RecyclerView.Adapter<NewNewBookDetailDiffVersionAdapter.ViewHolder> {
    private OnItemClickListener<DiffVersionBookBean> mListener;
    private List<DiffVersionBookBean> mDiffVerBooks;
    /**
     * Position of the marked row; it starts at 0, so the first version is marked before any click,
     * and it is not reset when the list is replaced.
     */
    private int mSelectedIndex=0;

    public void setOnItemClickListener(OnItemClickListener<DiffVersionBookBean> listener) {
        this.mListener = listener;
    }

    public void setDiffVerBooks(List<DiffVersionBookBean> diffVerBooks) {
        mDiffVerBooks = diffVerBooks;
    }

    public void test() {
          mDiffVerBooks = new ArrayList<>();
        DiffVersionBookBean bookBean = new DiffVersionBookBean(2018, 121212, "url");
        mDiffVerBooks.add(bookBean);

        bookBean = new DiffVersionBookBean(2017, 1212122, "url");
        mDiffVerBooks.add(bookBean);

        bookBean = new DiffVersionBookBean(2016, 1212123, "url");
        mDiffVerBooks.add(bookBean);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_book_detail_new_new_different_version,parent,false);
        return new ViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final DiffVersionBookBean book = mDiffVerBooks.get(position);
        // The year is converted to text and the volume name is appended with no separator, so year
        // 2018 shows as 2018 followed directly by the volume name.
        holder.mTvYear.setText(Integer.toString(book.getYear()) + book.volumes_name);
        Glide.with(holder.itemView.getContext()).load(book.getCover())
                .placeholder(R.drawable.img_choose_book_loading)
                .into(holder.mIvCover);
        // only the selected version shows the mark
        if (mSelectedIndex==position) {
            holder.mTvMark.setVisibility(View.VISIBLE);
            holder.mVMark.setVisibility(View.VISIBLE);
        } else {
            holder.mTvMark.setVisibility(View.INVISIBLE);
            holder.mVMark.setVisibility(View.INVISIBLE);
        }
        // Rows get a click handler only if a listener was set before they were bound; setting the
        // listener later takes effect on each row's next bind.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(book, holder.getAdapterPosition());
                    // The listener runs before the selection changes; notifyDataSetChanged then
                    // rebinds every row, so the old mark is hidden and the new one shown.
                    mSelectedIndex=position;
                    notifyDataSetChanged();

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return mDiffVerBooks == null ? 0 : mDiffVerBooks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvCover;
        TextView mTvYear, mTvMark;
        View mVMark;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            mTvMark = (TextView) itemView.findViewById(R.id.tv_mark);
            mTvYear = (TextView) itemView.findViewById(R.id.tv_year);
            mVMark = itemView.findViewById(R.id.v_mark);
        }
    }
}
