/*
 * Binds the square cells of one homework's photo grid. The id -1 entry is drawn as an add button
 * with no delete icon. Other entries load pic through GlideUrlTransfer, else pic2, else pic3, and
 * show a delete icon only in edit mode. When tags are on, an image with no valid page is marked 错误
 * and an image repeating the page of an earlier entry is marked 重复.
 */
package com.fenledex.jj.remedial.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.remedial.bean.PostHomeworkImg;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

public class PostHomeworkPicAdapter extends GenericAdapter<PostHomeworkImg> {

    private boolean mEditable = false;
    private int mWidth;
    private boolean mNeedShowTag = true;

    public PostHomeworkPicAdapter() {
        super(R.layout.item_rv_remedial_post_homework_pic);
        // Cell side is the screen width less two 32 dp margins and three 1 dp gaps, divided by 3.
        // If the screen is 1080 px with dp2px(32) = 96 and dp2px(1) = 3, that is (1080 - 192 - 9)
        // / 3 = 293 px.
        mWidth = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(32) * 2 - ScreenUtil.dp2px(1) * 3) / 3.0);
    }

    public void needShowTag(boolean needShowTag) {
        this.mNeedShowTag = needShowTag;
    }

    /**
     * Only stores the flag and does not rebind, so it has to be set before the data is bound, as
     * PostHomeworkAdapter does.
     */
    public void setEditable(boolean editable) {
        if (mEditable == editable) {
            return;
        }
        mEditable = editable;
    }

    /**
     * Scans only indices below beforeIndex, so the first image of a page stays untagged and later
     * ones are flagged. For example, with pages 5, 7, 5 at indices 1 to 3, only index 3 matches.
     */
    private boolean containsTargetPage(int page, int beforeIndex) {
        List<PostHomeworkImg> list = getDatas();
        boolean ret = false;
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < beforeIndex; i++) {
                PostHomeworkImg postHomeworkImg = list.get(i);
                if (postHomeworkImg.page == page) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    @Override
    protected void bind(GenericViewHolder holder, PostHomeworkImg postHomeworkImg, int position) {
        ImageView imageView = (ImageView) holder.get(R.id.item_rv_remedial_post_homework_pic_iv);
        View rootView = holder.get(R.id.item_rv_remedial_post_homework_pic_rl_root);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = mWidth;
            layoutParams.height = mWidth;
            rootView.setLayoutParams(layoutParams);
        }
        View deleteView = holder.get(R.id.item_rv_remedial_post_homework_pic_iv_delete);
        TextView textViewTag = (TextView) holder.get(R.id.item_rv_remedial_post_homework_pic_tv_tag);
        if (postHomeworkImg.id == -1) {
            textViewTag.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the delete slot still takes up its space in the
            // layout.
            deleteView.setVisibility(View.INVISIBLE);//补偿段添加按钮，不显示删除图片
            Glide.with(holder.itemView.getContext()).load(R.drawable.img_remedial_add_homework).into(imageView);
        } else {
            deleteView.setVisibility(mEditable ? View.VISIBLE : View.INVISIBLE);
            if (!TextUtils.isEmpty(postHomeworkImg.pic)) {
                Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(postHomeworkImg.pic)).into(imageView);
            } else if (postHomeworkImg.pic2 != null) {
                Glide.with(holder.itemView.getContext()).load(postHomeworkImg.pic2).into(imageView);
            } else if (postHomeworkImg.pic3 != null) {
                Glide.with(holder.itemView.getContext()).load(postHomeworkImg.pic3).into(imageView);
            }
            if (mNeedShowTag) {
                // A missing or non-positive page is reported before the duplicate check, so such
                // an image is never marked 重复.
                if (postHomeworkImg.page <= 0) {
                    textViewTag.setText("错误");
                    textViewTag.setVisibility(View.VISIBLE);
                } else if (containsTargetPage(postHomeworkImg.page, position)) {
                    textViewTag.setText("重复");
                    textViewTag.setVisibility(View.VISIBLE);
                } else {
                    textViewTag.setVisibility(View.GONE);
                }
            } else {
                textViewTag.setVisibility(View.GONE);
            }
        }
    }
}
