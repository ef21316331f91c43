/*
 * Lists districts by name and colors a row as selected when its id matches either of two stored
 * ids, mPid or mCid. The ids are set through setSelectedIds; rows install no click handling.
 */
package com.taltetia.common.parent.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.parent.bean.District;

public class DistrictAdapter extends GenericAdapter<District> {

    private int mSelectedColor = Color.parseColor("#FF0BC3F2");
    private int mNormalColor = Color.parseColor("#FF010810");

    private int mPid = 0;
    private int mCid = 0;

    public DistrictAdapter() {
        super(R.layout.item_rv_user_choose_school_district);
    }

    /**
     * Values of 0 or less are ignored, so the earlier id stays. For example, setSelectedIds(5, 0)
     * updates mPid to 5 and leaves mCid as it was. No redraw is requested here.
     */
    public void setSelectedIds(int pid, int cid) {
        if (pid > 0) {
            mPid = pid;
        }

        if (cid > 0) {
            mCid = cid;
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, District district, int position) {
        TextView tvName = (TextView) holder.get(R.id.user_choose_school_district_tv_name);

        tvName.setText(district.name);

        boolean selected = (mPid == district.id || mCid == district.id);

        tvName.setTextColor(selected ? mSelectedColor : mNormalColor);
    }
}
