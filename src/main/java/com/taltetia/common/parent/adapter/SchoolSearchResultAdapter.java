/*
 * Lists school search results and tracks one selection by school id, so the choice survives the
 * list being reloaded or reordered. A tap updates the id and the stored School and redraws every
 * row.
 */
package com.taltetia.common.parent.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.taltetia.common.parent.bean.School;

public class SchoolSearchResultAdapter extends GenericAdapter<School> {

    /**
     * Only set by a tap. After setSelectedSchoolId alone, getSelectedSchool still returns null, or
     * the school tapped earlier.
     */
    private School mSelectedSchool;
    private int mSelectedSchoolId = -1;
    private int mSelectedTextColor = Color.parseColor("#FF0BC3F2");
    private int mNormalTextColor = Color.parseColor("#FF010810");

    public SchoolSearchResultAdapter() {
        super(R.layout.item_rv_user_choose_school_result);
    }

    /**
     * Changes only the highlight id and does not redraw; the new highlight shows on the next bind.
     */
    public void setSelectedSchoolId(int schoolId) {
        mSelectedSchoolId = schoolId;
    }

    public School getSelectedSchool() {
        return mSelectedSchool;
    }

    @Override
    protected void bind(GenericViewHolder holder, School school, int position) {
        ImageView ivSelectedState = (ImageView) holder.get(R.id.user_choose_school_result_iv_check_state);
        TextView tvName = (TextView) holder.get(R.id.user_choose_school_result_tv_name);

        tvName.setText(school.name);

        boolean selected = mSelectedSchoolId == school.id;

        if (selected) {
            tvName.setTextColor(mSelectedTextColor);
            ivSelectedState.setImageResource(R.drawable.icon_circle_filled_blue_24);
        } else {
            tvName.setTextColor(mNormalTextColor);
            ivSelectedState.setImageResource(R.drawable.icon_opt_normal_grey_24);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored whenever FastClickCheckerProxy.check returns true for this
                // view.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                mSelectedSchoolId = school.id;
                mSelectedSchool = school;
                notifyDataSetChanged();
            }
        });
    }
}
