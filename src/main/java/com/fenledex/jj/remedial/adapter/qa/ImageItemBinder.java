/*
 * Shows an image message in a chat-style question-and-answer list, on the right when the message
 * is the user's and on the left otherwise. When the message carries its pixel size, the visible
 * image view is resized to half the screen width with the image's aspect ratio kept. Glide then
 * loads the message's msg value, passed first through GlideUrlTransfer, into that view.
 */
package com.fenledex.jj.remedial.adapter.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.remedial.bean.qa.ImageMsg;
import com.fenledex.jj.util.ScreenUtil;

import me.drakeet.multitype.ItemViewBinder;

public class ImageItemBinder extends ItemViewBinder<ImageMsg, ImageItemBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        View view = inflater.inflate(R.layout.item_rv_remedial_qa_type_image, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ImageMsg item) {
        // The side picked here decides which image view is resized; the other side's view keeps
        // its earlier size.
        ImageView content;
        if (item.user) {
            content = holder.mRightContent;
        } else {
            content = holder.mLeftContent;
        }

        // Example: a 1080-pixel-wide screen gives width 540, and an 800×600 image then gets height
        // 540 / 800 × 600 = 405; with a zero or negative width or height the current layout size
        // is left as it is, and the width check keeps the division from being by zero.
        if (item.height > 0 && item.width > 0) {
            ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ScreenUtil.getScreenWidth() / 2;
                layoutParams.height = (int) (layoutParams.width * 1.0f / ((float) item.width) *
                        item.height);
                content.setLayoutParams(layoutParams);
            }
        }
        // Both roots are set on every bind because holders are reused, so a row that last showed
        // the other side must have it hidden again.
        if (item.user) {
            holder.mLeftRoot.setVisibility(View.GONE);
            holder.mRightRoot.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(item.msg)).into(holder.mRightContent);
        } else {
            holder.mLeftRoot.setVisibility(View.VISIBLE);
            holder.mRightRoot.setVisibility(View.GONE);
            Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(item.msg)).into(holder.mLeftContent);
        }

    }

    /**
     * Holds both sides of the row; only one root is visible at a time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View mLeftRoot;
        ImageView mLeftAvator;
        ImageView mLeftContent;

        View mRightRoot;
        ImageView mRightAvator;
        ImageView mRightContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLeftRoot = itemView.findViewById(R.id.item_rv_remedial_qa_type_image_ll_left);
            mLeftAvator = itemView.findViewById(R.id.item_rv_remedial_qa_type_image_iv_avator_left);
            mLeftContent = itemView.findViewById(R.id.item_rv_remedial_qa_type_image_iv_content_left);

            mRightRoot = itemView.findViewById(R.id.item_rv_remedial_qa_type_image_ll_right);
            mRightAvator = itemView.findViewById(R.id.item_rv_remedial_qa_type_image_iv_avator_right);
            mRightContent = itemView.findViewById(R.id.item_rv_remedial_qa_type_image_iv_content_right);

        }
    }
}
