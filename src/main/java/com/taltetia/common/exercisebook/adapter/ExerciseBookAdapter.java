/*
 * Adapts a list of OnlyBook items into grid cards, with one item highlighted as selected. Card and
 * cover sizes are computed lazily from the screen width on the first bind, and again after
 * onConfigurationChanged clears them. mSelectedIndex marks the highlighted row: a click moves it
 * and sends two Boolean payload updates, which the payload bind turns into background swaps
 * without a full rebind. mContentViews records which content view is bound at each position, so
 * getItemView can hand it out.
 */
package com.taltetia.common.exercisebook.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.kt.utils.ScreenUtilsKt;

import java.lang.ref.WeakReference;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ExerciseBookAdapter extends GenericAdapter<OnlyBook> {
    /**
     * Column count. The constructor argument is overwritten whenever initSpanWidth runs.
     */
    private int spanCount;
    /**
     * A value of 0 or -1 means the sizes are not computed yet; bind then calls initSpanWidth.
     */
    private int mWidth;
    private int mHeight;
    private int mImageHeight;
    private int mImageWidth;
    private RoundedCornersTransformation mRoundedCornersTransformation;

    /**
     * Maps an adapter position to its content view, held weakly so detached views can still be
     * collected.
     */
    private SparseArray<WeakReference<View>> mContentViews = new SparseArray<>();
    private int mSelectedIndex = 0;

    private static final int BG_ITEM_SELECTED
            = R.drawable.shape_rect_exercise_book_home_book_item_bg;

    private static final int BG_ITEM_NORMAL
            = R.drawable.shape_rect_exercise_book_home_book_item_bg_normal;

    public ExerciseBookAdapter(int spanCount) {
        super(R.layout.item_rv_exercise_book_home);
        this.spanCount = spanCount;
    }

    public ExerciseBookAdapter() {
        super(R.layout.item_rv_exercise_book_home);
    }

    /**
     * Picks 4 columns at 1800px and wider, 3 above 1440px, otherwise 2 (1440 itself gives 2). With
     * 16dp gutters at 48px, width 1080 gives contentWidth 1080 - 48*3 = 936, card width 468,
     * height 468*196/163 = 562, cover width 257, and cover height 257*120/90 = 342.
     */
    public int initSpanWidth(Context ctx) {
        int screenWidth = ScreenUtilsKt.screenWidth(ctx);
        if (screenWidth >= 1800) {
            spanCount = 4;
        } else if (screenWidth > 1440) {
            spanCount = 3;
        } else {
            spanCount = 2;
        }
        int contentWidth = screenWidth - ScreenUtil.dp2px(16) * (spanCount + 1);
        mWidth = (int) (1f * contentWidth / spanCount);
        mHeight = (int) (mWidth * 196f / 163f);
        mImageWidth = (int) (0.55f * mWidth);
        mImageHeight = (int) (mImageWidth * 120f / 90f);//封面宽高比
        return spanCount;
    }

    /**
     * Returns null when nothing is recorded for the position or the view has been collected.
     */
    public View getItemView(int pos) {
        WeakReference<View> viewWeakReference = mContentViews.get(pos);
        return viewWeakReference == null ? null : viewWeakReference.get();
    }

    /**
     * Changes only the field, with no notification; the caller must refresh the affected rows for
     * the highlight to move.
     */
    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }


    /**
     * Clicking the already-selected row does nothing. Otherwise the old row gets payload false and
     * the new row payload true, so only their backgrounds are redrawn.
     */
    private void onItemClicked(int position) {
        if (mSelectedIndex == position) {
            return;
        }
        notifyItemChanged(mSelectedIndex,false);
        notifyItemChanged(position,true);
        mSelectedIndex = position;
    }

    public int spanCount() {
        return spanCount;
    }

    /**
     * Setting the sizes to -1 makes the next bind recompute the column count and sizes for the new
     * width. The full notify rebinds every row.
     */
    public void onConfigurationChanged() {
        mWidth = -1;
        mHeight = -1;
        Logger.d("CollecBookAdapter onConfigurationChanged");
        notifyDataSetChanged();
    }

    @Override
    protected void bind(GenericViewHolder holder, OnlyBook onlyBook, int position, List<Object> payloads) {
        super.bind(holder, onlyBook, position, payloads);
        // With no payloads there is nothing to apply beyond super.bind. Only Boolean payloads are
        // acted on; each one sets the selected or normal background.
        if (payloads == null) {
            return;
        }

        for (Object payload : payloads) {
            if (payload instanceof Boolean) {
                boolean selected = (boolean) payload;
                View contentView = holder.get(R.id.item_rv_exercise_book_home_v_content);
                contentView.setBackgroundResource(selected ? BG_ITEM_SELECTED : BG_ITEM_NORMAL);
            }
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, OnlyBook onlyBook, final int position) {
        // Sizes are computed lazily here because a Context is first available from the bound view.
        if (mWidth <= 0) {
            initSpanWidth(holder.itemView.getContext());
        }
        View contentView = holder.get(R.id.item_rv_exercise_book_home_v_content);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                // Reads the holder's current layout position at click time, since the captured
                // position can be stale after the rows move.
                onItemClicked(holder.getLayoutPosition());
            }
        });

        // A recycled view may still be registered under its old position. Any entry pointing at
        // this view is dropped so the view maps only to its current position. Iterating backwards
        // keeps removeAt from shifting entries that are not yet visited.
        for (int i = mContentViews.size() - 1; i >= 0; i--) {
            if (mContentViews.valueAt(i).get() == contentView) {
                mContentViews.removeAt(i);
            }
        }
        mContentViews.put(position, new WeakReference<>(contentView));

        ImageView bookCover = holder.get(R.id.item_rv_exercise_book_home_iv_bookcover);

        TextView bookTag = holder.get(R.id.item_rv_exercise_book_home_tv_tag);

        View bookCoverRect = holder.get(R.id.item_rv_exercise_book_home_v_bookcover);
        TextView bookName = holder.get(R.id.item_rv_exercise_book_home_tv_bookname);
        TextView bottomDetail = holder.get(R.id.item_rv_exercise_book_home_tv_detail);

        // Sizes are applied only when the view has layout params.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            contentView.setLayoutParams(layoutParams);
        }

        ViewGroup.LayoutParams bookCoverRectParam = bookCoverRect.getLayoutParams();
        if (bookCoverRectParam != null) {
            bookCoverRectParam.width = mImageWidth;
            bookCoverRectParam.height = mImageHeight;
            bookCoverRect.setLayoutParams(bookCoverRectParam);
        }


        // Created once and reused for every row, with an 8dp corner radius.
        if (mRoundedCornersTransformation == null) {
            mRoundedCornersTransformation = new RoundedCornersTransformation(ScreenUtil.dp2px(8), 1);
        }

        RequestBuilder<Drawable> load = Glide.with(bookCover.getContext()).load(onlyBook.cover);
        RequestBuilder<Drawable> transform = load.transform(mRoundedCornersTransformation);
        transform.into(bookCover);

        bookName.setText(onlyBook.bookname);

        // Setting the background from mSelectedIndex on every full bind stops a recycled view from
        // keeping another row's highlight.
        if(position == mSelectedIndex ){
            contentView.setBackgroundResource(BG_ITEM_SELECTED);
        }else {
            contentView.setBackgroundResource(BG_ITEM_NORMAL);
        }
    }

}
