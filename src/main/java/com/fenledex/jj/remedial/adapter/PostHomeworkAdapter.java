/*
 * Lists pending homework, one row per item, with its name, an uploaded/max counter and a nested
 * three-column photo grid. The grid gets a new PostHomeworkPicAdapter on every bind, with an add
 * button (id -1) placed before the row's images. Clicks inside the grid reach the owner through
 * _OnItemClickListener as delete, add or view calls. onPicAdd and onPicDelete change a row's imgs
 * list and refresh only that row, and the size helpers sum across all rows without counting id -1
 * entries.
 */
package com.fenledex.jj.remedial.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.remedial.bean.PendingPostHomeworkInfo;
import com.fenledex.jj.remedial.bean.PostHomeworkImg;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PostHomeworkAdapter extends GenericAdapter<PendingPostHomeworkInfo> {

    /**
     * One decoration instance is shared by every nested grid. It uses three columns and 16 dp
     * spacing.
     */
    private GridSpacingItemDecoration mDecor;
    private boolean mEditable = false;
    private _OnItemClickListener mItemClickListener;

    public PostHomeworkAdapter() {
        super(R.layout.item_rv_remedial_post_homework);
        mDecor = new GridSpacingItemDecoration(3, ScreenUtil.dp2px(16), true);
    }

    public void _setOnItemClickListener(_OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Sums each row's max and subtracts the images held. For example, max 3 and 2 with 4 images
     * gives 1. The result goes negative if rows hold more than their max, and an empty list gives
     * 0.
     */
    public int getunUploadSize() {
        int ret = 0;
        int max = 0;
        int uploaded = 0;
        List<PendingPostHomeworkInfo> datas = getDatas();
        if (!ListUtils.isEmpty(datas)) {
            for (PendingPostHomeworkInfo data : datas) {
                max += data.max;
                uploaded += uploadedSize(data.imgs);
            }
        }
        ret = max - uploaded;
        return ret;
    }

    public int getUploadSize() {
        int ret = 0;
        List<PendingPostHomeworkInfo> datas = getDatas();
        if (!ListUtils.isEmpty(datas)) {
            for (PendingPostHomeworkInfo data : datas) {
                ret += uploadedSize(data.imgs);
            }
        }
        return ret;
    }

    /**
     * The second argument picks the row and picid is matched against img.id. Only the first match
     * is removed. A row index out of range, an empty list or no match leaves everything untouched.
     */
    public void onPicDelete(int picid, int subPos, int pos) {
        List<PendingPostHomeworkInfo> datas = getDatas();
        if (!ListUtils.isEmpty(datas) && subPos >= 0 && subPos < datas.size()) {
            PendingPostHomeworkInfo pendingPostHomeworkInfo = datas.get(subPos);
            if (!ListUtils.isEmpty(pendingPostHomeworkInfo.imgs)) {
                PostHomeworkImg postHomeworkImg = null;
                for (PostHomeworkImg img : pendingPostHomeworkInfo.imgs) {
                    if (img.id == picid) {
                        postHomeworkImg = img;
                        break;
                    }
                }

                if (postHomeworkImg != null) {
                    pendingPostHomeworkInfo.imgs.remove(postHomeworkImg);
                    notifyItemChanged(subPos);
                }
            }
        }
    }

    /**
     * Skips the work when nothing changes. Otherwise it rebinds every row, so the nested adapters
     * are rebuilt with the new flag and show or hide their delete icons.
     */
    public void setEditable(boolean editable) {
        if (mEditable == editable) {
            return;
        }
        mEditable = editable;
        notifyDataSetChanged();
    }

    public void onPicAdd(PostHomeworkImg postHomeworkImg, int pos) {
        List<PendingPostHomeworkInfo> datas = getDatas();
        if (!ListUtils.isEmpty(datas) && pos >= 0 && pos < datas.size()) {
            PendingPostHomeworkInfo pendingPostHomeworkInfo = datas.get(pos);
            // An image with a page number that belongs to another homework is moved to the row
            // with the same hid. If no row matches, it stays on the row at pos.
            if (pendingPostHomeworkInfo.hid != postHomeworkImg.hid && postHomeworkImg.page > 0) {
                // 图片属于其他作业时，改为添加到对应的作业
                for (int i = 0; i < datas.size(); i++) {
                    PendingPostHomeworkInfo info = datas.get(i);
                    if (info.hid == postHomeworkImg.hid) {
                        pos = i;
                        pendingPostHomeworkInfo = info;
                        break;
                    }
                }
            }

            // A null list is replaced with a new one before anything is added.
            if (ListUtils.isEmpty(pendingPostHomeworkInfo.imgs)) {
                pendingPostHomeworkInfo.imgs = new ArrayList<PostHomeworkImg>();
            }

            // Inserts at index 1 when the list is not empty, so [A, B] becomes [A, new, B], and
            // appends into an empty list.
            if (pendingPostHomeworkInfo.imgs.size() > 0) {
                pendingPostHomeworkInfo.imgs.add(1, postHomeworkImg);
            } else {
                pendingPostHomeworkInfo.imgs.add(postHomeworkImg);
            }
            // pos may have been moved to the matching row, so the row that actually changed is the
            // one refreshed.
            notifyItemChanged(pos);
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, PendingPostHomeworkInfo pendingPostHomeworkInfo, int position) {
        TextView textView = (TextView) holder.get(R.id.item_rv_remedial_post_homework_tv_name);
        textView.setText(pendingPostHomeworkInfo.name);

        textView = (TextView) holder.get(R.id.item_rv_remedial_post_homework_tv_uploaded);
        int uploaded = uploadedSize(pendingPostHomeworkInfo.imgs);
        textView.setText("" + uploaded);
        // The count shows red while fewer images than max are held and grey once max is reached.
        textView.setTextColor(Color.parseColor(uploaded < pendingPostHomeworkInfo.max ? "#FE5656" : "#666666"));

        textView = (TextView) holder.get(R.id.item_rv_remedial_post_homework_tv_sum);
        textView.setText("/" + pendingPostHomeworkInfo.max);

        RecyclerView rvPhotos = (RecyclerView) holder.get(R.id.item_rv_remedial_post_homework_rv_photos);
        rvPhotos.setLayoutManager(new GridLayoutManager(rvPhotos.getContext(), 3));
        // The shared decoration is added only once per nested RecyclerView, so recycled rows do
        // not pile up spacing on every bind.
        if (rvPhotos.getItemDecorationCount() == 0) {
            rvPhotos.addItemDecoration(mDecor);
        }

        PostHomeworkPicAdapter postHomeworkPicAdapter = new PostHomeworkPicAdapter();
        postHomeworkPicAdapter.setEditable(mEditable);
        postHomeworkPicAdapter.needShowTag(true);
        // The nested index counts the add button at 0, so nested position 2 is imgs index 1 of the
        // row.
        postHomeworkPicAdapter.addOnSubViewClickListener(R.id.item_rv_remedial_post_homework_pic_iv_delete, new OnItemClickListener<PostHomeworkImg>() {
            @Override
            public void onItemClick(PostHomeworkImg postHomeworkImg, int pos) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemDelete(postHomeworkImg, holder.getLayoutPosition(), pos);
                }
            }
        });
        postHomeworkPicAdapter.setOnItemClickListener(new OnItemClickListener<PostHomeworkImg>() {
            @Override
            public void onItemClick(PostHomeworkImg postHomeworkImg, int pos) {
                if (mItemClickListener != null) {
                    // The add button reports the row position captured at bind time, while delete
                    // reads the layout position when clicked. Entries with id 0 are ignored.
                    if (postHomeworkImg.id == -1) {
                        mItemClickListener.onItemAdd(postHomeworkImg, position);
                    } else if (postHomeworkImg.id != 0) {
                        mItemClickListener.onItemClick(postHomeworkImg, pos);
                    }
                }
            }
        });
        // A new list is built from the row's images, so the add button never enters the row's own
        // imgs list.
        List<PostHomeworkImg> postHomeworkImages = new ArrayList<PostHomeworkImg>();
        PostHomeworkImg addImage = new PostHomeworkImg();
        addImage.id = -1;
        postHomeworkImages.add(addImage);
        if (pendingPostHomeworkInfo.imgs != null) {
            postHomeworkImages.addAll(pendingPostHomeworkInfo.imgs);
        }
        postHomeworkPicAdapter.setDatas(postHomeworkImages);
        rvPhotos.setAdapter(postHomeworkPicAdapter);
    }

    /**
     * True if any entry is an add button (id -1). A null or empty list gives false.
     */
    private boolean containsAddBtn(List<PostHomeworkImg> imgs) {
        if (!ListUtils.isEmpty(imgs)) {
            for (PostHomeworkImg img : imgs) {
                if (img.id == -1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts every entry whose id is not -1. A null or empty list counts as 0.
     */
    private int uploadedSize(List<PostHomeworkImg> imgs) {
        int ret = 0;
        if (!ListUtils.isEmpty(imgs)) {
            for (PostHomeworkImg img : imgs) {
                if (img.id != -1) {
                    ret++;
                }
            }
        }
        return ret;
    }

    /**
     * pos is the row index. In onItemDelete, subPos is the picture's index in the nested grid,
     * with the add button at 0.
     */
    public interface _OnItemClickListener {
        void onItemDelete(PostHomeworkImg postHomeworkImg, int pos, int subPos);

        void onItemAdd(PostHomeworkImg postHomeworkImg, int pos);

        void onItemClick(PostHomeworkImg postHomeworkImg, int pos);
    }
}
