/*
 * Binds a user text message into a row by setting its content text. The ViewHolder finds the
 * avatar and text views once when the row is created, and each bind only updates the text.
 */
package com.fenledex.jj.remedial.adapter.qa2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.remedial.bean.qa2.UserTextMsg;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Des  用户文本 Binder
 */
public class UserTextMsgItemBinder extends ItemViewBinder<UserTextMsg, UserTextMsgItemBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_rv_qa_type_text_user, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, UserTextMsg item) {
        // 文本内容
        holder.mTvContent.setText(item.content);
    }

    /**
     * Holds the views of one inflated user text row so that recycling rebinds without repeated
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvAvator;
        private TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvAvator = itemView.findViewById(R.id.item_rv_qa_type_text_user_iv_avator);
            mTvContent = itemView.findViewById(R.id.item_rv_qa_type_text_user_tv_content);
        }
    }
}
