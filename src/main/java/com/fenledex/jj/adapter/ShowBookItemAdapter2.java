/*
 * Lists OnlyBook entries by name for a choose-book dialog, greying out books that lack an onlyid
 * or cover and marking one row as selected. The caller supplies the list, listener and selected
 * index. Since no setter notifies the RecyclerView, changes show only when rows are next bound.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.interf.OnItemClickListener;

import java.util.List;

public class ShowBookItemAdapter2 extends RecyclerView.Adapter<ShowBookItemAdapter2.ViewHoder> {

    private List<OnlyBook> mBooks;
    private OnItemClickListener<OnlyBook> mListener;
    /**
     * Selected row index, where -1 means none. If it is 3, position 3 is drawn selected and every
     * other bound row is cleared, which also resets highlights on recycled rows.
     */
    private int mLastSelectedIndex = -1;

    public void setOnItemClickListener(OnItemClickListener<OnlyBook> mListener) {
        this.mListener = mListener;
    }

    public void setLastSelectedIndex(int mLastSelectedIndex) {
        this.mLastSelectedIndex = mLastSelectedIndex;
    }

    public void setBooks(List<OnlyBook> mBooks) {
        this.mBooks = mBooks;
    }

    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_edit_dialog_choose_book, parent, false);
        return new ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHoder holder, int position) {
        final OnlyBook book = mBooks.get(position);
        holder.mTvBook.setText(book.getBookname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getLayoutPosition is read when tapped, so the index reflects where the row
                    // currently sits.
                    mListener.onItemClick(book, holder.getLayoutPosition());
                }
            }
        });
        // A null or empty onlyid or cover makes the name gray. Otherwise it is set black, which
        // undoes gray left on a recycled row.
        if (TextUtils.isEmpty(book.getOnlyid()) || TextUtils.isEmpty(book.getCover())) {
            holder.mTvBook.setTextColor(Color.GRAY);
        } else {
            holder.mTvBook.setTextColor(Color.BLACK);
        }
        if (mLastSelectedIndex != -1 && mLastSelectedIndex == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero items while no list is set, so binding never runs against a null list.
        return mBooks == null ? 0 : mBooks.size();
    }

    static class ViewHoder extends RecyclerView.ViewHolder {
        TextView mTvBook;

        public ViewHoder(View itemView) {
            super(itemView);
            mTvBook = itemView.findViewById(R.id.tv_book);
        }
    }
}
