/*
 * Shows TaskComment names as selectable chips and tracks which positions are selected. Clicks go
 * through onItemClicked, which edits mSelectedPos under single- or multi-choice rules and then
 * rebinds every row. bind then colours each row from that set. Position 0 starts selected, and the
 * click rules never let the set become empty.
 */
package com.taltetia.common.task.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.taltetia.common.task.bean.TaskComment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TaskCommentAdapter extends GenericAdapter<TaskComment> {
    private boolean mMultiChoice = false;
    /**
     * Holds adapter positions, not items, so it is only meaningful while the data list keeps its
     * order. getSelectedComments drops any position that checkIndexSafely rejects.
     */
    private Set<Integer> mSelectedPos =  new HashSet<>();

    private Drawable mSelectedBg = DrawableFactory.rectangle().corner(16).solid(0xFFE6F9FE).build();
    private Drawable mNormalBg = DrawableFactory.rectangle().corner(16).solid(0xFFF4F5F6).build();
    private int mSelectedTextColor = 0xFF0BC3F2;
    private int mNormalTextColor = 0xFF666666;

    public TaskCommentAdapter() {
        super(R.layout.item_rv_award_edit_award_type);
        mSelectedPos.add(0);
    }

    public void multiChoice() {
        mMultiChoice = true;
    }

    /**
     * Switching mode leaves the current selection as it is. After singleChoice, several positions
     * can stay selected until the next click on an unselected row clears them.
     */
    public void singleChoice() {
        mMultiChoice = false;
    }

    public List<TaskComment> getSelectedComments() {
        List<TaskComment> selected = new ArrayList<>();
        if (mSelectedPos.size() > 0) {
            // HashSet iteration has no defined order, so the returned list need not follow
            // position order.
            Iterator<Integer> iter = mSelectedPos.iterator();
            while (iter.hasNext()) {
                int pos = iter.next();
                if (!checkIndexSafely(pos)) {
                    continue;
                }
                selected.add(getItem(pos));
            }
        }
        return selected;
    }

    /**
     * Multi-choice example starting from {0}: clicking 2 gives {0, 2}, clicking 0 gives {2}, and
     * clicking 2 again does nothing because it is the last one. In single-choice, a click on an
     * unselected row replaces the whole set.
     */
    private void onItemClicked(int pos) {
        if (mMultiChoice) {
            if (mSelectedPos.contains(pos)) {
                if (mSelectedPos.size() <= 1) {
                    return;
                }
                mSelectedPos.remove(pos);
            } else {
                mSelectedPos.add(pos);
            }
        } else {
            if (mSelectedPos.contains(pos)) {
                return;
            }
            mSelectedPos.clear();
            mSelectedPos.add(pos);
        }

        notifyDataSetChanged();
    }

    @Override
    protected void bind(GenericViewHolder holder, TaskComment taskComment, int position) {
        TextView tvName = holder.get(R.id.item_rv_award_edit_award_type_tv_name);
        tvName.setText(taskComment.name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v, 200L)) {
                    return;
                }
                // The listener is reattached on each bind and reads holder.getLayoutPosition() at
                // click time, so it uses the row's current position rather than the one it had
                // when bound.
                onItemClicked(holder.getLayoutPosition());
            }
        });

        if (mSelectedPos.contains(position)) {
            tvName.setTextColor(mSelectedTextColor);
            tvName.setBackground(mSelectedBg);
        } else {
            tvName.setTextColor(mNormalTextColor);
            tvName.setBackground(mNormalBg);
        }

    }

}
