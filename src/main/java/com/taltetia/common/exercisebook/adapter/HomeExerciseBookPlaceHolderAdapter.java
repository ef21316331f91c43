/*
 * Adapts ExerciseBookCount entries into grid cards, each showing a subject picture and a book
 * count. Card sizes are computed lazily on the first bind from the window width, falling back to
 * the screen width. The column count comes from Home2Fragment.spanCount. onConfigurationChanged
 * clears the sizes so they are recomputed. The subject picture is looked up by the entry's index
 * in a fixed table.
 */
package com.taltetia.common.exercisebook.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.fragment.Home2Fragment;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.exercisebook.bean.ExerciseBookCount;
import com.taltetia.kt.utils.ScreenUtilsKt;

/**
 * 首页作业本
 */
public class HomeExerciseBookPlaceHolderAdapter extends GenericAdapter<ExerciseBookCount> {
    private int spanCount;
    private int mWidth;
    private int mHeight;
    /**
     * Subject index to drawable for keys 0 to 10, where 0 is the fallback for any index outside 1
     * to 10.
     */
    private SparseArray<Integer> mSubjectRes = new SparseArray<>();

    public HomeExerciseBookPlaceHolderAdapter(int spanCount) {
        super(R.layout.item_rv_home_exercise_book_placeholder);
        this.spanCount = spanCount;

        initSubjectImgRes();
    }

    public HomeExerciseBookPlaceHolderAdapter() {
        super(R.layout.item_rv_home_exercise_book_placeholder);

        initSubjectImgRes();
    }

    private void initSubjectImgRes() {
        mSubjectRes.put(0, R.drawable.card_other);
        mSubjectRes.put(1, R.drawable.card_chinese);
        mSubjectRes.put(2, R.drawable.card_math);
        mSubjectRes.put(3, R.drawable.card_enlish);
        mSubjectRes.put(4, R.drawable.card_physics);
        mSubjectRes.put(5, R.drawable.card_chemistry);
        mSubjectRes.put(6, R.drawable.card_geography);
        mSubjectRes.put(7, R.drawable.card_history);
        mSubjectRes.put(8, R.drawable.card_morality);
        mSubjectRes.put(9, R.drawable.card_biology);
        mSubjectRes.put(10, R.drawable.card_science);
    }

    /**
     * For example, a 1080px window with 2 columns and 48px gutters gives contentWidth 1080 - 48*3
     * = 936, card width 468, and height 468*120/104 = 540.
     */
    public int initSpanWidth(Context ctx) {
        int screenWidth = ScreenUtilsKt.windowWidth(ctx);
        // Falls back to the screen width when the window width is not available (0 or below).
        if (screenWidth <= 0) {
            screenWidth = ScreenUtilsKt.screenWidth(ctx);
        }
        spanCount = Home2Fragment.spanCount(screenWidth);

        int contentWidth = screenWidth - ScreenUtil.dp2px(16) * (spanCount + 1);
        mWidth = (int) (1f * contentWidth / spanCount);
        mHeight = (int) (mWidth * 120f / 104f);
        Logger.d("screenWidth=" + screenWidth + ",spanCount=" + spanCount + ",width=" + mWidth + ",height=" + mHeight);
        return spanCount;
    }

    /**
     * Setting the sizes to -1 forces the next bind to recompute them for the new width; the full
     * notify rebinds every card.
     */
    public void onConfigurationChanged() {
        mWidth = -1;
        mHeight = -1;
        Logger.d("CollecBookAdapter onConfigurationChanged");
        notifyDataSetChanged();
    }

    @Override
    protected void bind(GenericViewHolder holder, ExerciseBookCount exerciseBookCount, int position) {
        ImageView subjectView = holder.get(R.id.item_rv_home_exercise_book_placeholder_iv_subject);
        View contentView = holder.get(R.id.item_rv_home_exercise_book_placeholder_v_content);

        if (mWidth <= 0) {
            initSpanWidth(holder.itemView.getContext());
        }

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            contentView.setLayoutParams(layoutParams);
        }

        TextView tvCount = holder.get(R.id.item_rv_home_exercise_book_placeholder_tv_book_count);

        // An index of 0, a negative index or one above 10 falls back to key 0. Every key from 0 to
        // 10 is filled, so the lookup never yields null.
        int mExerciseBookType = 0;

        if (exerciseBookCount.index > 0 && exerciseBookCount.index <= 10) {
            mExerciseBookType = exerciseBookCount.index;
        }

        Integer resId = mSubjectRes.get(mExerciseBookType);
        Glide.with(subjectView.getContext()).load(resId).into(subjectView);

        // Building a String keeps setText from treating the int count as a string resource id.
        tvCount.setText("" + exerciseBookCount.count);
    }
}
