/*
 * Shows pending homework pages as numbered items. Pages with commit set get white text on the
 * uploaded background, and the rest get dark text on the normal background.
 * firstPendingUploadItem, allUploaded and remain each scan the adapter's data list in order,
 * looking at the same commit flag.
 */
package com.taltetia.common.help;

import android.graphics.Color;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

import java.util.List;

public class PendingUploadHomeworkPageAdapter extends GenericAdapter<PendingUploadHomeworkPageInfo> {

    private int itemUploadedBg = R.drawable.shape_rect_upload_homework_page_state_uploaded;
    private int itemNormalBg = R.drawable.shape_rect_upload_homework_page_state_normal;

    private int itemUploadTextColor = Color.WHITE;
    private int itemNormalTextColor = Color.parseColor("#FF141929");

    public PendingUploadHomeworkPageAdapter() {
        super(R.layout.item_rv_pending_upload_homework_page);
    }


    /**
     * Changes no data itself; it redraws every row so that commit flags changed on the items are
     * shown.
     */
    public void next() {
        notifyDataSetChanged();
    }

    /**
     * Returns the first item, in list order, whose commit is false. It returns null for a null or
     * empty list, or when every item is committed.
     */
    public PendingUploadHomeworkPageInfo firstPendingUploadItem() {
        List<PendingUploadHomeworkPageInfo> list = getDatas();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PendingUploadHomeworkPageInfo item = list.get(i);
                if (!item.commit) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Also returns true for a null or empty list.
     */
    public boolean allUploaded() {
        List<PendingUploadHomeworkPageInfo> list = getDatas();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PendingUploadHomeworkPageInfo item = list.get(i);
                if (!item.commit) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Counts the items not yet committed: flags of true, false, false give 2.
     */
    public int remain() {
        int ret = 0;
        List<PendingUploadHomeworkPageInfo> list = getDatas();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PendingUploadHomeworkPageInfo item = list.get(i);
                if (!item.commit) {
                    ret++;
                }
            }
        }
        return ret;
    }

    @Override
    protected void bind(GenericViewHolder holder, PendingUploadHomeworkPageInfo pendingUploadHomeworkPageInfo, int position) {
        TextView tvPage = (TextView) holder.get(R.id.item_rv_pending_upload_homework_page_tv_page);
        tvPage.setText(pendingUploadHomeworkPageInfo.page + "");

        // Both branches set the text color and the background, so a recycled row never keeps the
        // other state's look.
        if (pendingUploadHomeworkPageInfo.commit) {
            tvPage.setTextColor(itemUploadTextColor);
            tvPage.setBackgroundResource(itemUploadedBg);
        } else {
            tvPage.setTextColor(itemNormalTextColor);
            tvPage.setBackgroundResource(itemNormalBg);
        }
    }
}
