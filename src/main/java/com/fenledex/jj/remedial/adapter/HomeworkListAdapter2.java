/*
 * Fills each homework row with its book name and pages text, and shows the edit-page icon only
 * when the adapter has been flagged as today's list.
 */
package com.fenledex.jj.remedial.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.remedial.bean.HomeworkDetail;

public class HomeworkListAdapter2 extends GenericAdapter<HomeworkDetail> {
    private boolean mIsToday;

    public HomeworkListAdapter2() {
        super(R.layout.item_rv_homework_list2);
    }

    /**
     * Only stores the flag and does not ask for a rebind, so rows already on screen keep their old
     * icon visibility until they are bound again.
     */
    public void isToday(boolean isToday) {
        this.mIsToday = isToday;
    }

    @Override
    protected void bind(GenericViewHolder holder, HomeworkDetail homeworkDetail, int position) {
        ((TextView) holder.get(R.id.item_rv_homework_list2_tv_bookname)).setText(homeworkDetail.bookname);
        ((TextView) holder.get(R.id.item_rv_homework_list2_tv_pages)).setText(homeworkDetail.pages);
        ((ImageView) holder.get(R.id.item_rv_homework_list2_iv_edit_page)).setVisibility(this.mIsToday ? View.VISIBLE : View.GONE);
    }
}
