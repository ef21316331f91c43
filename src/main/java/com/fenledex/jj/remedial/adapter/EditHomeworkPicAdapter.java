/*
 * Shows the homework pictures being uploaded as square tiles, three to a row, including an item
 * with id -1 that acts as the add tile. Other tiles load their image, show a delete badge only
 * while editing is on, and show a "错误" tag when their page is not positive. Taps go to an optional
 * _OnItemClickListener as delete, add or plain click. Deletion goes through onPicDelete, which
 * removes the item from the adapter's list.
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
import com.fenledex.jj.remedial.bean.HomeworkPigaiInfo;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

/**
 * 上传作业，展示图片的适配器
 */
public class EditHomeworkPicAdapter extends GenericAdapter<HomeworkPigaiInfo> {

    /**
     * May stay null, in which case every tap is ignored.
     */
    private _OnItemClickListener itemClickListener;
    private int mWidth;

    private boolean mEditable = false;

    public EditHomeworkPicAdapter() {
        super(R.layout.item_rv_remedial_post_homework_pic);

        // Tile side length: three tiles share the screen width less 32dp on each side and three
        // 1dp gaps. Example at 1080px wide and 3px per dp: (1080 − 192 − 9) / 3 = 293px.
        mWidth = (int) ((ScreenUtil.getScreenWidth() -
                ScreenUtil.dp2px(32) * 2 -
                ScreenUtil.dp2px(1) * 3)
                / 3.0);
    }

    public void _setOnItemClickListener(_OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setEditable(boolean editable) {
        // Returns early when the flag is unchanged, so no needless full redraw happens.
        if (mEditable == editable) {
            return;
        }

        mEditable = editable;

        // A full refresh is needed because every non-add tile's delete badge depends on this flag.
        notifyDataSetChanged();
    }

    /**
     * Removes by position only and silently ignores an empty list or an out-of-range index. Later
     * tiles shift down by one, which the click handlers pick up because they read the position at
     * click time.
     */
    public void onPicDelete(int picid, int pos) {
        List<HomeworkPigaiInfo> datas = getDatas();

        if (ListUtils.isEmpty(datas)) {
            return;
        }

        if (pos < 0 || pos >= datas.size()) {
            return;
        }

        datas.remove(pos);

        notifyItemRemoved(pos);
    }

    @Override
    protected void bind(GenericViewHolder holder, HomeworkPigaiInfo postHomeworkImg, int position) {

        ImageView ivPic = (ImageView) holder.get(R.id.item_rv_remedial_post_homework_pic_iv);
        View rlRoot = holder.get(R.id.item_rv_remedial_post_homework_pic_rl_root);

        // Sets both sides to mWidth so each tile is square; a view with no layout params keeps its
        // own size.
        ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
        if (null != layoutParams) {
            layoutParams.width = layoutParams.height = mWidth;
            rlRoot.setLayoutParams(layoutParams);
        }

        View ivDelete = holder.get(R.id.item_rv_remedial_post_homework_pic_iv_delete);
        TextView tvTag = (TextView) holder.get(R.id.item_rv_remedial_post_homework_pic_tv_tag);

        // The add tile hides the badge and tag whatever the edit state, and always shows the add
        // image.
        if (postHomeworkImg.id == -1) {

            ivDelete.setVisibility(View.INVISIBLE);
            tvTag.setVisibility(View.INVISIBLE);

            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.img_remedial_homework_exit_custom_homework_add)
                    .into(ivPic);
        } else {
            ivDelete.setVisibility(mEditable ? View.VISIBLE : View.INVISIBLE);


            // A page of 0 or less marks the picture with the "错误" tag. For example, page 0 shows
            // the tag and page 5 hides it.
            if (postHomeworkImg.page > 0) {
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setText("错误");
                tvTag.setVisibility(View.VISIBLE);
            }

            // When img is empty, nothing is loaded and ivPic is cleared.
            if (!TextUtils.isEmpty(postHomeworkImg.img)) {
                Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(postHomeworkImg.img)).into(ivPic);
            } else {
                // Clearing cancels any pending load into this recycled view, so a previous item's
                // picture cannot land on a tile with no image.
                Glide.with(holder.itemView.getContext()).clear(ivPic);
                ivPic.setImageDrawable(null);
            }
        }

        // Listeners are reset on every bind. The position is read at click time through
        // getLayoutPosition, so it stays right after items are removed or moved.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemDelete(postHomeworkImg, holder.getLayoutPosition());
                }
            }
        });

        // The same tap means "add" on the add tile and "open" on any other tile.
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    if (postHomeworkImg.id == -1) {
                        itemClickListener.onItemAdd(postHomeworkImg, holder.getLayoutPosition());
                    } else {
                        itemClickListener.onItemClick(postHomeworkImg, holder.getLayoutPosition());
                    }

                }
            }
        });
    }

    /**
     * Callbacks receive the tapped item and its position in the adapter at the moment of the tap.
     */
    public interface _OnItemClickListener {
        void onItemDelete(HomeworkPigaiInfo postHomeworkImg, int pos);

        void onItemAdd(HomeworkPigaiInfo postHomeworkImg, int pos);

        void onItemClick(HomeworkPigaiInfo postHomeworkImg, int pos);
    }
}
