/*
 * Shows books as tiles with a name, a cover loaded by Glide and a flag on the default book.
 * setDefaultBook records the default id and moves that book to the front of the list; setBookDatas
 * only stores the list. Neither notifies, so the caller refreshes the adapter after them. Cover
 * size is derived from the screen width on the first bind and recomputed after
 * onConfigurationChanged zeroes it.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.BookDetailInfo;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.kt.utils.ScreenUtilsKt;

import java.util.List;

public class ChooseBookAdapter extends RecyclerView.Adapter<ChooseBookAdapter.ViewHolder> {
    private List<BookDetailInfo> mBookDatas;
    private OnItemClickListener mListener;
    /**
     * Book ids are strings, so this id is compared in its decimal text form.
     */
    private int mDefaultBookId;
    /**
     * 0 means the cover size has yet to be computed.
     */
    private int mImageViewWidth;
    private int mImageViewHeight;

    public ChooseBookAdapter() {
    }


    public void setBookDatas(List<BookDetailInfo> bookDatas) {
        mBookDatas = bookDatas;
    }

    /**
     * Edits the list passed to setBookDatas in place, since the field holds that same list object.
     */
    public void setDefaultBook(int bookid) {
        mDefaultBookId = bookid;
        int index = -1;
        if (mBookDatas != null) {
            for (int i = 0; i < mBookDatas.size(); i++) {
                BookDetailInfo tmp = mBookDatas.get(i);
                if (TextUtils.equals(tmp.id, Integer.toString(bookid))) {
                    index = i;
                    break;
                }
            }
        }
        // index > 0 skips both a missing id (-1) and a book already first; e.g. a match at index 3
        // is removed and reinserted at 0, shifting the books at 0 to 2 down by one.
        if (index > 0) {
            BookDetailInfo in = mBookDatas.remove(index);
            mBookDatas.add(0, in);
        }

    }

    public List<BookDetailInfo> getBookDatas() {
        return mBookDatas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_book_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BookDetailInfo book = mBookDatas.get(position);
        // Size is computed lazily from the first bound view's context.
        if (mImageViewWidth <= 0) {
            initItemWidth(holder.itemView.getContext());
        }

        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onItemClick(book);
                }
            }
        });

        holder.mTvBookName.setText(book.book_name);
        // INVISIBLE keeps the flag's space, so tiles lay out the same with or without it.
        holder.mTvFlag.setVisibility(TextUtils.equals(book.id, Integer.toString(mDefaultBookId)) ? View.VISIBLE : View.INVISIBLE);
        ViewGroup.LayoutParams layoutParams = holder.mVBookCoverContainer.getLayoutParams();
        layoutParams.width = mImageViewWidth;
        layoutParams.height = mImageViewHeight;
        holder.mVBookCoverContainer.setLayoutParams(layoutParams);
        Glide.with(holder.mItemView.getContext())
                .load(GlideUrlTransfer.transfer(book.getBookCover()))
                .placeholder(R.drawable.img_choose_book_loading)
                .error(R.drawable.img_choose_book_err)
                .into(holder.mIvBookCover);
    }

    /**
     * Zeroes the cover size so the next bind recomputes it for the new screen width, then redraws
     * all rows.
     */
    public void onConfigurationChanged() {
        mImageViewWidth = 0;
        mImageViewHeight = 0;
        notifyDataSetChanged();
    }

    private void initItemWidth(Context context) {
        int width = ScreenUtilsKt.screenWidth(context);
        // Example: a 1080px screen where dp2px(32) returns 96 gives 1080 × 2 / 3 − 96 = 624, so
        // each cover is 312px wide and 312 × 460 / 320 = 448px tall after integer division.
        int paddingWidth = width * 2 / 3 - ScreenUtil.dp2px(32);
        mImageViewWidth = paddingWidth / 2;
        mImageViewHeight = mImageViewWidth * 460 / 320;
    }


    @Override
    public int getItemCount() {
        return mBookDatas == null ? 0 : mBookDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        ImageView mIvBookCover;
        TextView mTvBookName;
        RelativeLayout mVBookCoverContainer;
        View mTvFlag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mIvBookCover = itemView.findViewById(R.id.choose_book_rv_iv_bookCover);
            mTvBookName = itemView.findViewById(R.id.choose_book_rv_tv_bookName);
            mVBookCoverContainer = itemView.findViewById(R.id.choose_book_rv_rl_bookCover);
            mTvFlag = itemView.findViewById(R.id.choose_book_rv_tv_flag);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BookDetailInfo info);
    }
}
