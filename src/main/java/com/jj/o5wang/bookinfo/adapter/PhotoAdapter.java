/*
 * Fills a grid of square photo tiles and runs in one of two modes fixed at construction. In answer
 * mode a tile with page 0 is the add button, and other tiles load the image saved for the book and
 * page given through setBookInfo. In homework mode a tile whose photo is null is the add button,
 * and other tiles load that photo directly. For each tile, bind shows either the add parts or the
 * photo-and-delete parts, never both. The text labels follow their icons' visibility.
 */
package com.jj.o5wang.bookinfo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jj.common.base.adpater.GenericAdapter;
import com.jj.common.base.adpater.GenericViewHolder;
import com.jj.o5wang.bookinfo.PhotoInfo;
import com.jj.o5wang.bookinfo.helper.FeedbackPhotoManager;
import com.jj.o5wang.clazz.utils.ScreenUtil;
import com.fenledex.jj.R;

public class PhotoAdapter extends GenericAdapter<PhotoInfo> {
    /**
     * 上传答案
     */
    public static final int TYPE_ANSWER = 1;
    /**
     * 上传作业
     */
    public static final int TYPE_HOMEWORK = 2;
    private int mSpanCount;
    private int mWidth;
    private int mAdapterType = TYPE_HOMEWORK;

    public PhotoAdapter(int type, int spanCount) {
        mSpanCount = spanCount;
        // Splits the screen width minus the 16dp gutters between columns evenly. For example, with
        // a 1080px screen, 3 columns and dp2px(32) returning 96, the result is (1080 − 96) / 3 =
        // 328px per tile.
        mWidth = (int) ((ScreenUtil.INSTANCE.getScreenWidth() - ScreenUtil.INSTANCE.dp2px((mSpanCount - 1) * 16)) * 1.0f / mSpanCount);
        mAdapterType = type;
    }

    /**
     * A list holding a single item also counts as empty, not only one holding none.
     */
    public boolean empty() {
        return getItemCount() <= 1;
    }

    private int mBookId;
    private String mBookId2 = "";
    private int mTypeid;

    /**
     * A null bookId2 leaves the previous value in place, "" at first. So answer mode never passes
     * null from this field to FeedbackPhotoManager.
     */
    public void setBookInfo(int bookId, String bookId2, int typeid_bookCategory) {
        mBookId = bookId;
        if (bookId2 != null) {
            mBookId2 = bookId2;
        }
        mTypeid = typeid_bookCategory;
    }

    @Override
    public void bind(GenericViewHolder holder, PhotoInfo photoInfo, int position) {
        View imageContainer = holder.get(R.id.item_rv_answer_feedback2_photo_v_content);
        ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
        // Only when the container already has layout params is it forced square to the computed
        // width.
        if (null != layoutParams) {
            layoutParams.width = mWidth;
            layoutParams.height = mWidth;
            imageContainer.setLayoutParams(layoutParams);
        }
        ImageView photo = holder.get(R.id.item_rv_answer_feedback2_photo_iv_photo);
        ImageView deleteiv = holder.get(R.id.item_rv_answer_feedback2_photo_iv_delete);
        ImageView addiv = holder.get(R.id.item_rv_answer_feedback2_photo_iv_add);
        TextView pageTv = holder.get(R.id.item_rv_answer_feedback2_photo_tv_page);
        boolean isAddBtn = false;
        // For a type other than the two constants, isAddBtn stays false. The photo parts are
        // shown, but neither image-loading branch runs.
        if (mAdapterType == TYPE_ANSWER) {
            isAddBtn = photoInfo.getPage() == 0;
        } else if (mAdapterType == TYPE_HOMEWORK) {
            isAddBtn = photoInfo.getPhoto() == null;
        }
        if (isAddBtn) {
            if (mAdapterType == TYPE_ANSWER) {
                addiv.setImageResource(R.drawable.o5wang_icon_common_camera_40);
            } else if (mAdapterType == TYPE_HOMEWORK) {
                addiv.setImageResource(R.drawable.o5wang_icon_common_camera_40);
            }
            addiv.setVisibility(View.VISIBLE);
            deleteiv.setVisibility(View.GONE);
            photo.setVisibility(View.GONE);
            pageTv.setVisibility(View.GONE);
        } else {
            deleteiv.setVisibility(View.VISIBLE);
            addiv.setVisibility(View.GONE);
            photo.setVisibility(View.VISIBLE);
            pageTv.setVisibility(View.VISIBLE);
            if (mAdapterType == TYPE_ANSWER) {
                pageTv.setVisibility(View.VISIBLE);
                pageTv.setText(Integer.toString(photoInfo.getPage()));
                // Memory and disk caching are both turned off, so an image saved again for the
                // same page is read afresh rather than shown from a stale cache.
                Glide.with(addiv.getContext())
                        .load(FeedbackPhotoManager.getInstance().load(mBookId, mBookId2, mTypeid, photoInfo.getPage(), false))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(photo);
            } else if (mAdapterType == TYPE_HOMEWORK) {
                // This overrides the VISIBLE set just above, because homework tiles carry no page
                // number.
                pageTv.setVisibility(View.GONE);
                Glide.with(addiv.getContext())
                        .load(photoInfo.getPhoto())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(photo);
            }
        }
        // The add tile's word 添加照片 and the delete's word 删除 show and hide with their pictures.
        View addTv = holder.get(R.id.item_rv_answer_feedback2_photo_tv_add);
        addTv.setVisibility(addiv.getVisibility());
        View deleteTv = holder.get(R.id.item_rv_answer_feedback2_photo_tv_delete);
        deleteTv.setVisibility(deleteiv.getVisibility());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_o5wang_rv_answer_feedback2_photo;
    }
}
