/*
 * Shows square photo tiles for either an answer type or a homework type. Each tile is either an
 * add tile with a camera icon or a photo tile with a delete button. The type chosen in the
 * constructor decides which field marks an add tile and where the image is loaded from.
 * setBookInfo must be called before answer tiles are bound, because their images are looked up by
 * book id, second book id, type id and page.
 */
package com.taltetia.common.answerfeedback.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.answerfeedback.bean.PhotoInfo;
import com.taltetia.common.answerfeedback.utils.FeedbackPhotoManager;

public class PhotoAdapter extends GenericAdapter<PhotoInfo> {

    public static final int TYPE_ANSWER = 1;
    public static final int TYPE_HOMEWORK = 2;

    private int mAdapterType = TYPE_HOMEWORK;
    private int mBookId;
    /**
     * This starts empty and ignores null in setBookInfo, so it is never null when passed to the
     * photo manager.
     */
    private String mBookId2 = "";
    private int mTypeid;

    private int mSpanCount;
    private int mWidth;

    public PhotoAdapter(int type, int spanCount) {
        super(R.layout.item_rv_answer_feedback2_photo);
        mSpanCount = spanCount;
        // Tile width is the screen width minus a 16dp gap between each pair of columns, split
        // evenly. For example, with span 3 on a 1080px screen, if dp2px(32) gives 96, each tile is
        // (1080-96)/3 = 328px.
        mWidth = (int) ((ScreenUtil.getScreenWidth() - ScreenUtil.dp2px((mSpanCount - 1) * 16)) * 1.0f / mSpanCount);
        mAdapterType = type;
    }

    /**
     * Zero or one item counts as empty.
     */
    public boolean empty() {
        return getItemCount() <= 1;
    }

    public void setBookInfo(int bookid, String book2, int typeid) {
        mBookId = bookid;
        if (book2 != null) {
            mBookId2 = book2;
        }
        mTypeid = typeid;
    }

    @Override
    protected void bind(GenericViewHolder holder, PhotoInfo photoInfo, int position) {
        View contentView = holder.get(R.id.item_rv_answer_feedback2_photo_v_content);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // Both width and height are set to the same value, so each tile is square.
        if (lp != null) {
            lp.width = mWidth;
            lp.height = mWidth;
            contentView.setLayoutParams(lp);
        }
        ImageView photoView = (ImageView) holder.get(R.id.item_rv_answer_feedback2_photo_iv_photo);
        ImageView deleteView = (ImageView) holder.get(R.id.item_rv_answer_feedback2_photo_iv_delete);
        ImageView addView = (ImageView) holder.get(R.id.item_rv_answer_feedback2_photo_iv_add);
        TextView pageView = (TextView) holder.get(R.id.item_rv_answer_feedback2_photo_tv_page);
        boolean checked = false;
        // An add tile is marked by page 0 for answer tiles and by a null photo for homework tiles.
        // Any other type value leaves checked false.
        if (mAdapterType == TYPE_ANSWER) {
            checked = photoInfo.page == 0;
        } else if (mAdapterType == TYPE_HOMEWORK) {
            checked = (photoInfo.photo == null);
        }
        if (checked) {
            // 显示添加按钮
            if (mAdapterType == TYPE_ANSWER) {
                addView.setImageResource(R.drawable.icon_common_camera_40);
            } else if (mAdapterType == TYPE_HOMEWORK) {
                addView.setImageResource(R.drawable.icon_common_camera_40);
            }
            addView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
            pageView.setVisibility(View.GONE);
        } else {
            // Every view's visibility is set in both branches, so a recycled tile never keeps an
            // earlier state.
            deleteView.setVisibility(View.VISIBLE);
            addView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            pageView.setVisibility(View.VISIBLE);
            if (mAdapterType == TYPE_ANSWER) {
                pageView.setVisibility(View.VISIBLE);
                pageView.setText(Integer.toString(photoInfo.page));
                // Memory and disk caching are both skipped, so every bind loads the image again
                // from the photo manager.
                Glide.with(addView.getContext()).load(FeedbackPhotoManager.getInstance().load(mBookId, mBookId2, mTypeid, photoInfo.page, false)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE) // no cache
                    .into(photoView);
            } else if (mAdapterType == TYPE_HOMEWORK) {
                // This hides the page label that was shown a few lines above, so homework tiles
                // never show a page number.
                pageView.setVisibility(View.GONE);
                Glide.with(addView.getContext()).load(photoInfo.photo).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE) // no cache
                    .into(photoView);
            }
        }
        // The add tile's word 添加照片 and the delete's word 删除 show and hide with their pictures.
        holder.get(R.id.item_rv_answer_feedback2_photo_tv_add).setVisibility(addView.getVisibility());
        holder.get(R.id.item_rv_answer_feedback2_photo_tv_delete).setVisibility(deleteView.getVisibility());
    }
}
