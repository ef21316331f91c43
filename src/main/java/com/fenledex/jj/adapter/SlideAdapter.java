/*
 * Shows notification beans in two modes. In NORMAL mode, tapping a row reports its hid and
 * position. In SLIDE mode, rows slide open to show a checkbox, and tapping a row toggles the
 * bean's isChecked. Each holder that is created is kept in mSlideViewHolders so a mode switch can
 * animate the existing rows, while bind snaps recycled rows open or closed to match mState without
 * animation. checkCount tracks how many beans are checked: toggles, allCheck and clearCheck update
 * it, and reSetCheckCount recounts it from the beans' flags.
 */
package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.NotificationBean;
import com.fenledex.jj.widget.SlideRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SlideAdapter extends RecyclerView.Adapter {
    public static final int NORMAL = 1000;
    public static final int SLIDE = 2000;
    private int checkCount;
    /**
     * The constructor replaces this -1 with NORMAL.
     */
    private int mState = -1;
    /**
     * Holders are added here on creation and never removed in this class.
     */
    private List<SlideViewHolder> mSlideViewHolders = new ArrayList<>();
    private List<NotificationBean> mItemBeans;
    private NotificationOptListener mNotificationOptListener;

    public SlideAdapter() {
        mState = NORMAL;
    }

    public void openItemAnimation() {
        // mState is set before the animations start so that holders bound later also come up open,
        // through bind.
        mState = SLIDE;
        for (SlideViewHolder slideViewHolder : mSlideViewHolders) {
            slideViewHolder.openItemAnimation();
        }
    }

    public void closeItemAnimation() {
        mState = NORMAL;
        for (SlideViewHolder slideViewHolder : mSlideViewHolders) {
            slideViewHolder.closeItemAnimation();
        }
    }

    public void setItemBeans(List<NotificationBean> itemBeans) {
        // The list is kept by reference, so the removals below change the caller's list.
        this.mItemBeans = itemBeans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SlideViewHolder holder = new SlideViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
        mSlideViewHolders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SlideViewHolder) holder).bind(mItemBeans.get(position));
    }

    @Override
    public int getItemCount() {
        //解决这种类型的adapter空指针问题
        return mItemBeans == null ? 0 : mItemBeans.size();
    }

    /**
     * 清空所有选择
     */
    public void clearCheck() {
        // Only beans whose flag actually changes are notified.
        for (int i = 0; i < getItemCount(); i++) {
            if (mItemBeans.get(i).isChecked) {
                mItemBeans.get(i).isChecked = false;
                notifyItemChanged(i);
            }
        }
        checkCount = 0;
        if (mNotificationOptListener != null) {
            mNotificationOptListener.checkAll(false);
        }
    }

    /**
     * 选择全部
     */
    public void allCheck() {
        for (int i = 0; i < getItemCount(); i++) {
            if (!mItemBeans.get(i).isChecked) {
                mItemBeans.get(i).isChecked = true;
                notifyItemChanged(i);
            }
        }
        // Every item is now checked, so the count equals the item count.
        checkCount = getItemCount();
        if (mNotificationOptListener != null) {
            mNotificationOptListener.checkAll(true);
        }
    }

    /**
     * 获得被选中的item list
     */
    public List<NotificationBean> getCheckedList() {
        List<NotificationBean> list = new ArrayList<>();
        for (NotificationBean itemBean : mItemBeans) {
            if (itemBean.isChecked) {
                list.add(itemBean);
            }
        }
        return list;
    }

    /**
     * 按当前选中的item重置checkCount
     */
    public void reSetCheckCount() {
        // The removal methods below leave checkCount as it is; this recounts it from the beans'
        // flags.
        checkCount = getCheckedList().size();
    }

    /**
     * 删除被选中的item
     */
    public void removeCheckedList() {
        List<NotificationBean> checkedList = getCheckedList();
        // removeAll drops every element equal to one in the checked list.
        mItemBeans.removeAll(checkedList);
        notifyDataSetChanged();
    }

    /**
     * 点击查看之后修改为已读状态
     */
    public void setOneRead(int position) {
        // Only unread beans (0) are marked 1 and refreshed, so repeated calls send no further
        // updates.
        if (mItemBeans.get(position).subject.has_read == 0) {
            mItemBeans.get(position).subject.has_read = 1;
            notifyItemChanged(position);
        }
    }

    /**
     * 删除subject id为指定值的第一个item
     */
    public void removeItemByIds(int id) {
        // -1 is treated as no id. The break keeps at most one matching bean in removeItems.
        if (id == -1) {
            return;
        }
        List<NotificationBean> removeItems = new ArrayList<>(1);
        for (NotificationBean itemBean : mItemBeans) {
            if (itemBean.subject.id == id) {
                removeItems.add(itemBean);
                break;
            }
        }
        if (!removeItems.isEmpty() && removeItems.get(0) != null) {
            mItemBeans.removeAll(removeItems);
            notifyDataSetChanged();
        }
    }

    /**
     * 通知列表操作回调
     */
    public interface NotificationOptListener {
        void immidateTextClicked(int hid, int position);

        /**
         * all is true when checkCount equals the item count.
         */
        void onCheckedCountChanged(int checkCount, boolean all);

        void checkAll(boolean all);
    }

    public void setmNotificationOptListener(NotificationOptListener mNotificationOptListener) {
        this.mNotificationOptListener = mNotificationOptListener;
    }

    public List<NotificationBean> getmItemBeans() {
        return mItemBeans;
    }

    private class SlideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SlideRelativeLayout mSlideRelativeLayout;
        private NotificationBean mItemBean;
        private View view;
        private TextView tv;
        private CheckBox mCheckBox;
        private int position;

        SlideViewHolder(View itemView) {
            super(itemView);
            mSlideRelativeLayout = itemView.findViewById(R.id.item);
            tv = mSlideRelativeLayout.findViewById(R.id.tv);
            view = mSlideRelativeLayout.findViewById(R.id.view);
            mCheckBox = itemView.findViewById(R.id.cb);
            itemView.setOnClickListener(this);
        }

        void bind(NotificationBean itemBean) {
            // The index is looked up in the list on every bind and is what the NORMAL-mode click
            // reports.
            position = mItemBeans.indexOf(itemBean);
            mItemBean = itemBean;
            mCheckBox.setChecked(itemBean.isChecked);
            String str;
            // Only the type collect gets the favourite message; any other type gets the rating
            // message.
            if (mItemBean.subject.type.equals("collect")) {
                str = mItemBean.subject.username + "收藏了你的作业,快去看看吧~";
            } else {
                str = mItemBean.subject.username + "给你的作业评分了,快去看看吧~";
            }
            view.setVisibility(View.GONE);
            tv.setText(str);
            // Sets the layout without animation so recycled rows match the current mode; any other
            // mState leaves the layout as it is.
            switch (mState) {
                case NORMAL:
                    mSlideRelativeLayout.close();
                    break;
                case SLIDE:
                    mSlideRelativeLayout.open();
                    break;
            }
        }

        void openItemAnimation() {
            mSlideRelativeLayout.openAnimation();
        }

        void closeItemAnimation() {
            mSlideRelativeLayout.closeAnimation();
        }

        private void setCheckBox() {
            // The checkbox is flipped first and its new state is copied to the bean so the two
            // agree, then the count moves by one. For example, with 5 items and 4 checked,
            // checking the fifth gives 5, and all is reported as true.
            mCheckBox.setChecked(!mCheckBox.isChecked());
            mItemBean.isChecked = mCheckBox.isChecked();
            if (mItemBean.isChecked) {
                checkCount = checkCount + 1;
            } else {
                checkCount = checkCount - 1;
            }
            if (mNotificationOptListener != null)
                mNotificationOptListener.onCheckedCountChanged(checkCount, checkCount == getItemCount());
        }

        @Override
        public void onClick(View v) {
            // What a click does depends on the mode: it opens the item in NORMAL mode and toggles
            // its check in SLIDE mode.
            if (mState == NORMAL) {
                if (mNotificationOptListener != null) {
                    mNotificationOptListener.immidateTextClicked(mItemBean.subject.hid, position);
                }
            } else if (mState == SLIDE) {
                setCheckBox();
            }
        }
    }
}
