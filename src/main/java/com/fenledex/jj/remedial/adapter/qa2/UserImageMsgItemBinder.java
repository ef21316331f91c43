/*
 * Binds a user image message into a row whose ImageView takes a fixed width and a height that
 * keeps the image's aspect ratio. When the item carries a positive width and height, the view is
 * sized first and then loaded. Otherwise the bitmap is loaded at its original size, the view is
 * resized once it arrives, and the computed size is saved on the item so the next bind skips that
 * step.
 */
package com.fenledex.jj.remedial.adapter.qa2;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.fenledex.jj.R;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.glide.CustomGlideUrl;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.remedial.bean.qa2.UserImageMsg;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.jj.common.utils.RequestListenerAdapter;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Des  用户图片 Binder
 */
public class UserImageMsgItemBinder extends ItemViewBinder<UserImageMsg, UserImageMsgItemBinder.ViewHolder> {

    /**
     * Optional; while null, a tap on the image does nothing.
     */
    private OnItemClickListener<String> mListener;
    /**
     * Display width in pixels, 0 until first computed. It is static, so all instances of this
     * binder share it, and it is set only once.
     */
    private static int mWidth;

    public void setOnItemClickListener(OnItemClickListener<String> mListener) {
        this.mListener = mListener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_rv_qa_type_image_user, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final UserImageMsg item) {
        // 后台返回了宽高时直接按比例调整尺寸
        boolean hasSize = false;
        // Both values must be positive; a zero width would divide by zero in the height
        // calculation.
        if (item.height > 0 && item.width > 0) {
            Logger.d(holder.getLayoutPosition() + ".后台已返回宽高，自动调整");
            ViewGroup.LayoutParams layoutParams = holder.mIvContent.getLayoutParams();
            if (layoutParams != null) {
                // 最大宽度为屏幕宽度减去左右各72dp
                // 左右其实是对称的，这里是相对于组件的距离
                if (mWidth == 0) {
                    // For example, on a 1080 px wide screen where 72dp is 216 px, the result is
                    // 1080 - 432 = 648.
                    mWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(72) * 2;
                }
                layoutParams.width = mWidth;
                // Scales the height by the same factor as the width: an item of 500 by 250 at a
                // width of 648 gives 648 / 500 * 250 = 324.
                layoutParams.height = (int) (layoutParams.width * 1.0f / item.width * item.height);
                holder.mIvContent.setLayoutParams(layoutParams);
            }
            hasSize = true;
        }
        if (hasSize) {
            // The size is already set, so the image is loaded straight into the view.
            Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(item.content)).into(holder.mIvContent);
        } else {
            Logger.d(holder.getLayoutPosition() + ".后台未返回宽高，需要手动调整");
            ((RequestBuilder) Glide.with(holder.itemView.getContext()).asBitmap().load(GlideUrlTransfer.transfer(item.content))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                    .listener(new RequestListenerAdapter<CustomGlideUrl, Bitmap>() {
                        // Called with the decoded bitmap; its pixel size stands in for the missing
                        // item size.
                        @Override
                        public boolean onResourceReady(Bitmap resource, CustomGlideUrl model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            if (resource != null) {
                                int height = resource.getHeight();
                                int width = resource.getWidth();
                                if (height > 0 && width > 0) {
                                    ViewGroup.LayoutParams layoutParams = holder.mIvContent.getLayoutParams();
                                    if (layoutParams != null) {
                                        // 最大宽度为屏幕宽度减去左右各72dp
                                        // 左右其实是对称的，这里是相对于组件的距离
                                        if (mWidth == 0) {
                                            mWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(72) * 2;
                                        }
                                        layoutParams.width = mWidth;
                                        layoutParams.height = (int) (layoutParams.width * 1.0f / width * height);
                                        holder.mIvContent.setLayoutParams(layoutParams);

                                        // 保存计算后的尺寸
                                        item.width = layoutParams.width;
                                        // Saves the displayed size on the item, keeping the same
                                        // ratio, so a rebind of this item takes the direct branch
                                        // above.
                                        item.height = layoutParams.height;
                                    }
                                }
                            }
                            // Returning false lets Glide still deliver the bitmap to the
                            // ImageView.
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, CustomGlideUrl model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves the error to Glide's normal handling; no size
                            // is saved, so the next bind retries this branch.
                            return false;
                        }
                    })
                    .into(holder.mIvContent);
        }
        holder.mIvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reports the item's content string as stored, not the value produced for
                    // loading, together with the position read at tap time.
                    mListener.onItemClick(item.content, holder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Holds the avatar and content views, found once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvAvator;
        private ImageView mIvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvAvator = itemView.findViewById(R.id.item_rv_qa_type_image_user_iv_avator);
            mIvContent = itemView.findViewById(R.id.item_rv_qa_type_image_user_iv_content);
        }
    }
}
