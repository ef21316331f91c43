/*
 * Shows a plain text message in the question-and-answer list as a chat bubble, on the right for
 * the user's own messages and on the left for others. Only the text on the shown side is set; the
 * avatars are looked up but not changed here.
 */
package com.fenledex.jj.remedial.adapter.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.remedial.bean.qa.TextMsg;

import me.drakeet.multitype.ItemViewBinder;

public class TextItemBinder extends ItemViewBinder<TextMsg, TextItemBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        View view = inflater.inflate(R.layout.item_rv_remedial_qa_type_text, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final @NonNull ViewHolder holder, @NonNull TextMsg item) {

        // Both roots are set each time because holders are reused: a row that last showed a user
        // message must hide its right side when it now shows another party's message, and the
        // reverse; the hidden side keeps its old text.
        if (item.user) {
            holder.mRightContent.setText(item.msg);

            holder.mRightRoot.setVisibility(View.VISIBLE);
            holder.mLeftRoot.setVisibility(View.GONE);
        } else {
            holder.mLeftContent.setText(item.msg);

            holder.mLeftRoot.setVisibility(View.VISIBLE);
            holder.mRightRoot.setVisibility(View.GONE);
        }

    }

    /**
     * Holds both bubble sides of one row; which root is visible depends on the last bound item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View mLeftRoot;
        ImageView mLeftAvator;
        TextView mLeftContent;

        View mRightRoot;
        ImageView mRightAvator;
        TextView mRightContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLeftRoot = itemView.findViewById(R.id.item_rv_remedial_qa_type_text_ll_left);
            mLeftAvator = itemView.findViewById(R.id.item_rv_remedial_qa_type_text_iv_avator_left);
            mLeftContent = itemView.findViewById(R.id.item_rv_remedial_qa_type_text_tv_content_left);

            mRightRoot = itemView.findViewById(R.id.item_rv_remedial_qa_type_text_ll_right);
            mRightAvator = itemView.findViewById(R.id.item_rv_remedial_qa_type_text_iv_avator_right);
            mRightContent = itemView.findViewById(R.id.item_rv_remedial_qa_type_text_tv_content_right);

        }


    }
}
