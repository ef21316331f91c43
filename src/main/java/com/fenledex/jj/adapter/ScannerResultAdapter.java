/*
 * Lists SearchResultItem books, showing cover, name, grade and subject on each row, and passes a
 * tapped item to an OnItemClickListener. setDatas keeps the list by reference without notifying
 * RecyclerView, and getItemCount treats a null list as empty.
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
import com.fenledex.jj.bean.search.SearchResultItem;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;

import java.util.List;

public class ScannerResultAdapter extends RecyclerView.Adapter<ScannerResultAdapter.ViewHolder> {

    private List<SearchResultItem> mDatas;

    private OnItemClickListener<SearchResultItem> mListener;

    public ScannerResultAdapter() {
    }

    public void setDatas(List<SearchResultItem> datas) {
        mDatas = datas;
    }

    public List<SearchResultItem> getDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener<SearchResultItem> listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_sacnner_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final SearchResultItem book = mDatas.get(position);

        // The cover URL passes through GlideUrlTransfer.transfer before loading, and the loading
        // drawable stays in place until Glide finishes.
        Glide.with(holder.itemView.getContext())
                .load(GlideUrlTransfer.transfer(book.getCover()))
                .placeholder(R.drawable.img_choose_book_loading)
                .into(holder.mIvBookCover);
        holder.mTvBookname.setText(book.getBookname());
        holder.mTvGrade.setText(book.grade_name);
        // The " | " separator is appended to the subject name here, not in the layout.
        holder.mTvSubject.setText(book.subject_name + " | ");

        // A tap handler is attached only if a listener exists when the row is bound; a listener
        // set later reaches only rows bound after that.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the book captured at bind together with the holder's layout position
                    // at click time.
                    mListener.onItemClick(book, holder.getLayoutPosition());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_scanner_result_iv_bookcover)
        ImageView mIvBookCover;
        @BindView(R.id.item_scanner_result_tv_bookname)
        TextView mTvBookname;
        @BindView(R.id.item_scanner_result_tv_subject)
        TextView mTvSubject;
        @BindView(R.id.item_scanner_result_tv_grade)
        TextView mTvGrade;
        @BindView(R.id.item_scanner_result_tv_volume)
        TextView mTvVolume;

        private void initViewBinder(View rootView) {
            mIvBookCover = (ImageView) rootView.findViewById(R.id.item_scanner_result_iv_bookcover);
            mTvBookname = (TextView) rootView.findViewById(R.id.item_scanner_result_tv_bookname);
            mTvSubject = (TextView) rootView.findViewById(R.id.item_scanner_result_tv_subject);
            mTvGrade = (TextView) rootView.findViewById(R.id.item_scanner_result_tv_grade);
            mTvVolume = (TextView) rootView.findViewById(R.id.item_scanner_result_tv_volume);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds the fields, then initViewBinder reassigns all five by id lookup.
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }
    }
}
