/*
 * Renders page labels as grid cells. Each cell is marked with the status found for that page in
 * the current user's PageStatus list and with a note found in the other user's list. Lookups use
 * two reusable probe objects, mTemp and mTempOther: each probe's page field is set to the page and
 * then matched with List.contains and indexOf, so a match depends on how PageStatus defines
 * equality. Pages without a status show no tag and a white background.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.analysis.PageStatus;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

public class BookContentsPageAdapter extends GenericAdapter<String> {
    private List<PageStatus> mPageStatus;
    private List<PageStatus> mOtherPageStatus;
    private int mScreenWidth = ScreenUtil.getScreenWidth(MyApp.getAppContext());
    private PageStatus mTemp = new PageStatus();
    private PageStatus mTempOther = new PageStatus();


    /**
     * Allows for five columns and six 8dp gaps. For example, a 1080px screen at density 3 gives
     * (1080 - 24 * 6) / 5 = 187px.
     */
    private int mItemWidth = (mScreenWidth - ScreenUtil.dp2px(8) * 6) / 5;

    public BookContentsPageAdapter(int layout, List<PageStatus> data) {
        super(layout);
        mPageStatus = data;
    }

    public void setOtherUserPageStatus(List<PageStatus> pageStatuses) {
        mOtherPageStatus = pageStatuses;
    }

    public void setPageStatus(List<PageStatus> pageStatuses) {
        mPageStatus = pageStatuses;
    }

    private boolean contains(String page) {
        // The probe's page is set before the null check, and getPageStatus relies on the probe
        // still holding this page when it calls indexOf.
        mTemp.page = page;
        if (mPageStatus == null)
            return false;
        return mPageStatus.contains(mTemp);
    }

    private boolean otherContains(String page) {
        mTempOther.page = page;
        if (mOtherPageStatus == null)
            return false;
        return mOtherPageStatus.contains(mTempOther);
    }

    private PageStatus getPageStatus(String page) {
        if (contains(page)) {
            return mPageStatus.get(mPageStatus.indexOf(mTemp));
        }
        return null;
    }

    private PageStatus getOtherPageStatus(String page) {
        if (otherContains(page)) {
            return mOtherPageStatus.get(mOtherPageStatus.indexOf(mTempOther));
        }
        return null;
    }

    @Override
    protected void bind(GenericViewHolder holder, String page, int pos) {
        RelativeLayout rl = holder.get(R.id.page_rl_itemroot);
        TextView pageInfo = holder.get(R.id.page_tv_info);
        pageInfo.setText(page);
        TextView tags = holder.get(R.id.page_tv_tags);
        PageStatus status = getPageStatus(page);
        int color = Color.WHITE;
        if (status != null) {
            tags.setVisibility(View.VISIBLE);
            tags.setText(status.note);
            // A note equal to the fixed marker string gets the pure_red background, and any other
            // note gets a blue one.
            if (TextUtils.equals("已传", status.note)) {
                tags.setBackgroundResource(R.color.pure_red);
            } else {
                tags.setBackgroundColor(Color.parseColor("#169AD4"));
            }
            // Statuses 1 to 4 map to yellow, red, a blue shade and green; any other value falls
            // back to white.
            switch (status.status) {
                case 1:
                    color = Color.YELLOW;
                    break;
                case 2:
                    color = Color.RED;
                    break;
                case 3:
                    color = Color.parseColor("#5263d4");
                    break;
                case 4:
                    color = Color.GREEN;
                    break;
                default:
                    color = Color.WHITE;
                    break;
            }
            pageInfo.setBackgroundColor(color);
        } else {
            // The tag and the background are both reset because a recycled cell keeps the previous
            // page's state.
            tags.setVisibility(View.GONE);
            pageInfo.setBackgroundColor(Color.WHITE);
        }

        TextView tagsOther = holder.get(R.id.page_tv_other_tags);
        PageStatus otherStatus = getOtherPageStatus(page);
        if (otherStatus != null) {
            tagsOther.setVisibility(View.VISIBLE);
            tagsOther.setText(otherStatus.note);
        } else {
            tagsOther.setVisibility(View.GONE);
        }
    }
}
