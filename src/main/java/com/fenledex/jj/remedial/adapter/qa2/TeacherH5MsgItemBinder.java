/*
 * Binds a teacher message whose body is HTML into a row with a WebView and up to two action
 * labels. Each bind loads the HTML, shows or hides the action row based on act1 and act2, and
 * wires both labels to the one listener set through setOnItemClickListener. On a tap, that
 * listener gets the tapped label's text and the row's current position.
 */
package com.fenledex.jj.remedial.adapter.qa2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.remedial.bean.qa2.TeacherH5Msg;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Des  老师 H5 Binder
 */
public class TeacherH5MsgItemBinder extends ItemViewBinder<TeacherH5Msg, TeacherH5MsgItemBinder.ViewHolder> {

    /**
     * One listener serves every row this binder binds; while it is null, taps on either action
     * label do nothing.
     */
    private OnItemClickListener<String> mListener;

    public void setOnItemClickListener(OnItemClickListener<String> mListener) {
        this.mListener = mListener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_rv_qa_type_h5_teacher, null);
        return new ViewHolder(view);
    }

    /**
     * The body is rendered from item.content as a UTF-8 text/html document with no base or history
     * URL. act1 alone decides whether the action row shows: with act1 empty the whole row is
     * hidden even if act2 has text.
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, TeacherH5Msg item) {
        // 文本内容
        // 加载带样式的代码出来
        holder.mWvContent.loadDataWithBaseURL(null, item.content, "text/html", "UTF-8", null);
        // 行为
        if (TextUtils.isEmpty(item.act1)) {
            holder.mVActions.setVisibility(View.GONE);
        } else {
            holder.mVActions.setVisibility(View.VISIBLE);
            holder.mTvAct1.setText(item.act1);
            // act2 appears only when both labels are non-empty; for example, act1 set and act2
            // empty leaves a single visible label.
            if (!TextUtils.isEmpty(item.act2)) {
                holder.mTvAct2.setText(item.act2);
                holder.mTvAct2.setVisibility(View.VISIBLE);
            } else {
                holder.mTvAct2.setVisibility(View.GONE);
            }
        }
        // Listeners are reattached on every bind so a recycled holder reports the item it now
        // shows. The position is read at tap time, not at bind time, so it follows later inserts
        // or removals.
        holder.mTvAct1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item.act1, holder.getLayoutPosition());
                }
            }
        });
        holder.mTvAct2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item.act2, holder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Caches the row's child views once per inflated row so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvAvator;
        private WebView mWvContent;

        // actions
        private View mVActions;
        private TextView mTvAct1;
        private TextView mTvAct2;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvAvator = itemView.findViewById(R.id.item_rv_qa_type_h5_teacher_iv_avator);
            mWvContent = itemView.findViewById(R.id.item_rv_qa_type_h5_teacher_wv_content);
            mVActions = itemView.findViewById(R.id.item_rv_qa_type_h5_teacher_ll_actions);
            mTvAct1 = itemView.findViewById(R.id.item_rv_qa_type_h5_teacher_tv_act1);
            mTvAct2 = itemView.findViewById(R.id.item_rv_qa_type_h5_teacher_tv_act2);
        }
    }
}
