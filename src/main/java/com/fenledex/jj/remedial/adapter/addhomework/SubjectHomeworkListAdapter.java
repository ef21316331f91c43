/*
 * Adapter for one subject's books, each row showing a cover, a settings entry and a further nested
 * list of homework entries shown through HomeworkListAdapter2. A homework list longer than two
 * entries starts collapsed to its first two and is toggled open or shut by a more control; the
 * open state is kept on the book bean itself, so it survives rebinding. Clicks on the settings
 * entry and the cover go to one OnHomeworkItemClickListener with the row's layout position at the
 * time of the click.
 */
package com.fenledex.jj.remedial.adapter.addhomework;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.remedial.adapter.HomeworkListAdapter2;
import com.fenledex.jj.remedial.bean.SubjectBookInfo;
import com.fenledex.jj.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SubjectHomeworkListAdapter extends GenericAdapter<SubjectBookInfo> {

    /**
     * Read when a click happens; while null, settings and cover clicks do nothing.
     */
    private OnHomeworkItemClickListener mListener;

    public void setOnHomeworkItemClickListener(OnHomeworkItemClickListener listener) {
        mListener = listener;
    }


    public SubjectHomeworkListAdapter() {
        // Every row uses this single layout resource, handed to GenericAdapter.
        super(R.layout.item_rv_remedial_subject_homework_list_content);
    }

    @Override
    protected void bind(@NonNull GenericViewHolder holder, @NonNull final SubjectBookInfo item,
                        int position) {
        final View llShowHomework = holder.get(R.id.item_rv_remedial_subject_homework_list_ll_show_homework);
        final ImageView ivBookCover = (ImageView) holder.get(R.id.item_rv_remedial_subject_homework_list_iv_bookcover);
        final View tvSettingPage = holder.get(R.id.item_rv_remedial_subject_homework_list_tv_setting_page);
        tvSettingPage.setTag(item.bookid);
        RecyclerView rvHomeworkList = (RecyclerView) holder.get(R.id.item_rv_remedial_subject_homework_list_rv_homework_list);
        View llMore = holder.get(R.id.item_rv_remedial_subject_homework_list_ll_more);
        final TextView tvMore = (TextView) holder.get(R.id.item_rv_remedial_subject_homework_list_tv_more);
        final ImageView ivMore = (ImageView) holder.get(R.id.item_rv_remedial_subject_homework_list_iv_more);

        Glide.with(holder.itemView.getContext()).load(item.bookcover).into(ivBookCover);

        // A new homework adapter per bind keeps a reused row from showing another book's entries;
        // the more-toggle listener below captures it.
        final HomeworkListAdapter2 adapter = new HomeworkListAdapter2();

        Logger.d("item.expand=" + item.expand);
        // Expanded shows all entries with the collapse label and icon; collapsed shows at most the
        // first two, so 5 entries give 2 rows and 1 entry gives 1, while a null or empty list
        // gives an empty adapter.
        if (item.expand) {
            adapter.setDatas(item.homeworkDetails);
            tvMore.setText("隐藏");
            ivMore.setImageResource(R.drawable.zuoyezhushou_icon_shouqi);
        } else {
            List subHomeworkDetails = new ArrayList<>();
            if (!ListUtils.isEmpty(item.homeworkDetails)) {
                if (item.homeworkDetails.size() > 2) {
                    subHomeworkDetails.addAll(ListUtils.subList(item.homeworkDetails, 0, 2));
                } else {
                    subHomeworkDetails.addAll(item.homeworkDetails);
                }
            }
            tvMore.setText("展开");
            ivMore.setImageResource(R.drawable.zuoyezhushou_icon_zhankai);
            adapter.setDatas(subHomeworkDetails);
        }

        rvHomeworkList.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        rvHomeworkList.setAdapter(adapter);

        tvSettingPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSettingPageClick(item, holder.getLayoutPosition());
                }
            }
        });

        ivBookCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCoverClick(new WeakReference<View>(ivBookCover), item, holder.getLayoutPosition());
                }
            }
        });

        // Returning true consumes the long press, so a normal cover click does not also fire after
        // it.
        ivBookCover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onCoverLongClick(new WeakReference<View>(ivBookCover), item, holder
                            .getLayoutPosition());
                }
                return true;
            }
        });

        // The toggle is shown only for more than two entries, since with two or fewer the
        // collapsed and expanded views are the same.
        llMore.setVisibility(!ListUtils.isEmpty(item.homeworkDetails) && item.homeworkDetails
                .size() > 2 ? View.VISIBLE : View.GONE);
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling flips item.expand, swaps the homework list, then reports only the rows
                // past the first two as removed or inserted, so the first two stay in place; with
                // 5 entries, collapsing removes range (2, 3) and expanding inserts range (2, 3).
                if (item.expand) {
                    item.expand = false;
                    List subList = ListUtils.subList(item.homeworkDetails, 0,
                            2);
                    adapter.setDatas(subList);
                    adapter.notifyItemRangeRemoved(2, item.homeworkDetails.size() - 2);
                    tvMore.setText("展开");
                    ivMore.setImageResource(R.drawable.zuoyezhushou_icon_zhankai);
                } else {
                    item.expand = true;
                    // Expanding hands the adapter a new list copied from the bean's list rather
                    // than the bean's own list.
                    List allData = new ArrayList<>(item.homeworkDetails);
                    adapter.setDatas(allData);
                    adapter.notifyItemRangeInserted(2, item.homeworkDetails.size() - 2);
                    tvMore.setText("隐藏");
                    ivMore.setImageResource(R.drawable.zuoyezhushou_icon_shouqi);
                }
            }
        });


    }


    /**
     * pos in each callback is the book row's layout position in this adapter at the time of the
     * event; the cover callbacks also pass a weak reference to the cover image view.
     */
    public interface OnHomeworkItemClickListener {
        void onSettingPageClick(SubjectBookInfo bookInfo, int pos);

        void onCoverClick(WeakReference<View> target, SubjectBookInfo bookInfo, int pos);

        void onCoverLongClick(WeakReference<View> target,
                              SubjectBookInfo bookInfo, int pos);

    }

}
