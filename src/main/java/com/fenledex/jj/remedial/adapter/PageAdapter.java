/*
 * Draws a grid of page numbers, five per row, where each tap moves a page between states kept in
 * newStatus: 0 is undone, 1 is done, 2 is selected and 3 is in progress. status holds the page's
 * starting state, so deselecting a page returns it to done or undone. Taps on done or in-progress
 * pages go through showNotice, which either refuses with a toast or asks before selecting. Every
 * state change made by a tap posts a PageChangedEvent on the default EventBus, so other screens
 * can recount.
 */
package com.fenledex.jj.remedial.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.remedial.bean.PageInfo;
import com.fenledex.jj.remedial.ev.PageChangedEvent;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 补偿段页码列表
 */
public class PageAdapter extends GenericAdapter<PageInfo> {
    private static final int mBgResUndo = R.drawable.shape_remedial_setting_page_status_undo;
    private static final int mBgResDone = R.drawable.shape_remedial_setting_page_status_done;
    private static final int mBgResSelected = R.drawable.shape_remedial_setting_page_status_selected;
    private static final int mBgResDoing = R.drawable.shape_remedial_setting_page_status_doing;
    private static final int mTextColorUndo = Color.parseColor("#666666");
    private static final int mTextColorDone = Color.parseColor("#0BC3F2");
    private static final int mTextColorSelected = Color.parseColor("#FFFFFF");
    /**
     * In-progress pages share the white text of selected pages, so only the background tells them
     * apart.
     */
    private static final int mTextColorDoing = mTextColorSelected;
    private int mWidth;

    public PageAdapter() {
        super(R.layout.item_rv_remedial_page);
        // The cell side is the screen width less 16 dp on each edge and five 16 dp gaps, split
        // across five cells. If the screen is 1080 px and dp2px(16) returns 48, the side is (1080
        // - 96 - 240) / 5 = 148 px.
        mWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(16) * 2 - ScreenUtil.dp2px(16) * 5) / 5;
    }

    @Override
    protected void bind(GenericViewHolder holder, PageInfo pageInfo, int position) {
        TextView tvPage = (TextView) holder.get(R.id.item_rv_remedial_page_tv_page);
        tvPage.setText(Integer.toString(pageInfo.real_page));
        ViewGroup.LayoutParams layoutParams = tvPage.getLayoutParams();
        // The square size is applied only when the view already has layout params.
        if (layoutParams != null) {
            layoutParams.width = mWidth;
            layoutParams.height = mWidth;
            tvPage.setLayoutParams(layoutParams);
        }
        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An undone page becomes selected. A selected page falls back to done when status
                // is 1 and to undone otherwise.
                if (pageInfo.newStatus == 0) {
                    selected(tvPage);
                    pageInfo.newStatus = 2;
                    onPageStatusChanged();
                } else if (pageInfo.newStatus == 2) {//选中
                    if (pageInfo.status == 1) {//完成
                        done(tvPage);
                        pageInfo.newStatus = 1;
                    } else {
                        undo(tvPage);
                        pageInfo.newStatus = 0;
                    }
                    onPageStatusChanged();
                } else {//完成或进行中
                    // Reached for newStatus 1 or 3, or any value other than 0 and 2.
                    PageAdapter.this.showNotice(holder.itemView.getContext(), pageInfo, tvPage);
                }
            }
        });
        Logger.d("PageAdapter.bind pageInfo.newStatus=" + pageInfo.newStatus + ",pageInfo.status=" + pageInfo.status);
        // The look follows newStatus, and 3 is drawn in the in-progress style. A value outside 0 to 3
        // sets no style, so the view keeps what it last showed.
        switch (pageInfo.newStatus) {
            case 0:
                undo(tvPage);
                break;
            case 1:
                done(tvPage);
                break;
            case 2:
                selected(tvPage);
                break;
            case 3:
                doing(tvPage);
                break;
        }
    }

    /**
     * The event carries no data, so listeners have to read the page list themselves.
     */
    private void onPageStatusChanged() {
        EventBus.getDefault().post(new PageChangedEvent());
    }

    private void showNotice(Context ctx, PageInfo pageInfo, TextView tv) {
        // In-progress pages can never be picked. Any other state that reaches this point gets a
        // confirm dialog two thirds of the screen wide.
        if (pageInfo.newStatus == 3) {
            ToastUtil.toastL("无法选择正在进行中的页码!");
        } else {
            DialogFactory.remedialSpecil()
                    .title("此页已做，是否再次添加?")
                    .roundedRadius(16)
                    .width(ScreenUtil.getScreenWidth() * 2 / 3)
                    .positive(new Runnable() {
                        @Override
                        public void run() {
                            // 添加
                            selected(tv);
                            // Confirming marks the page as selected, so a later tap deselects it
                            // back to done through status.
                            pageInfo.newStatus = 2;
                            onPageStatusChanged();
                        }
                    })
                    .show(ctx);
        }
    }

    /**
     * Like the three helpers below, this ignores a null view and sets both background and text
     * color, so the two never get out of step.
     */
    private void undo(TextView tv) {
        if (tv != null) {
            tv.setBackgroundResource(mBgResUndo);
            tv.setTextColor(mTextColorUndo);
        }
    }

    private void done(TextView tv) {
        if (tv != null) {
            tv.setBackgroundResource(mBgResDone);
            tv.setTextColor(mTextColorDone);
        }
    }

    private void selected(TextView tv) {
        if (tv != null) {
            tv.setBackgroundResource(mBgResSelected);
            tv.setTextColor(mTextColorSelected);
        }
    }

    private void doing(TextView tv) {
        if (tv != null) {
            tv.setBackgroundResource(mBgResDoing);
            tv.setTextColor(mTextColorDoing);
        }
    }
}
