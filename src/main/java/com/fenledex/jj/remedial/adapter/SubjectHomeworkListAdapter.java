/*
 * Binds one SubjectBookInfo per row: Glide loads the cover image from bookcover, and a nested
 * vertical list shows the item's homeworkDetails.
 */
package com.fenledex.jj.remedial.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.remedial.bean.SubjectBookInfo;

public class SubjectHomeworkListAdapter extends GenericAdapter<SubjectBookInfo> {

    public SubjectHomeworkListAdapter() {
        super(R.layout.item_rv_remedial_subject_homework_list);
    }

    @Override
    protected void bind(GenericViewHolder holder, SubjectBookInfo item, int position) {
        holder.get(R.id.item_rv_remedial_subject_homework_list_ll_show_homework);

        ImageView ivBookCover = (ImageView) holder.get(R.id.item_rv_remedial_subject_homework_list_iv_bookcover);
        // Glide is tied to the item view's context, so the load follows that context's lifecycle.
        Glide.with(holder.itemView.getContext()).load(item.bookcover).into(ivBookCover);

        holder.get(R.id.item_rv_remedial_subject_homework_list_tv_setting_page);

        RecyclerView rvHomeworkList = (RecyclerView) holder.get(R.id.item_rv_remedial_subject_homework_list_rv_homework_list);
        // A new inner adapter on each bind means a recycled row never keeps the homework list of
        // the item it showed before.
        HomeworkListAdapter2 innerAdapter = new HomeworkListAdapter2();

        innerAdapter.setDatas(item.homeworkDetails);
        // The layout manager is replaced on every bind, along with the adapter, so the nested list
        // always scrolls vertically.
        rvHomeworkList.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        rvHomeworkList.setAdapter(innerAdapter);

        ImageView ivMore = (ImageView) holder.get(R.id.item_rv_remedial_subject_homework_list_iv_more);

        holder.get(R.id.item_rv_remedial_subject_homework_list_ll_add_homework);
        holder.get(R.id.item_rv_remedial_subject_homework_list_iv_add_homework);
    }
}
