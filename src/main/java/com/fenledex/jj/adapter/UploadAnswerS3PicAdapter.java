/*
 * Shows a grid of picture entries (remote or relative URL strings and content Uris) for an answer
 * upload screen, with an optional trailing "add" tile, delete buttons and drag-to-reorder while
 * editing. The list mDatas is created in the constructor and shared by binding, the insert and
 * delete methods, click handlers and the drag Callback. Most insert methods place new items at
 * size-1, so the "add" sentinel stays last, and click, long-click and drag logic treat the last
 * position as that tile while editing. setEditStatus adds or removes the sentinel and rebinds
 * everything, switching between edit mode (delete icons, drag) and view mode (1-based index
 * labels).
 */
package com.fenledex.jj.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.Util;
import com.jj.common.utils.RequestListenerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UploadAnswerS3PicAdapter extends RecyclerView.Adapter<UploadAnswerS3PicAdapter.ViewHolder> {

    /**
     * Mixed list of String URLs, Uri objects and the literal "add" sentinel, which
     * onBindViewHolder tells apart by type and value.
     */
    private List<Object> mDatas;

    private OnItemClickListener<Object> mListener;
    private boolean mEditStatus = true;
    private ItemTouchHelper mItemTouchHelper;

    private int mPicWidth;
    private int mPicHeight;

    public boolean getEditStatus() {
        return mEditStatus;
    }

    /**
     * The constructor always creates mDatas, so in practice this prepends mData at index 0, ahead
     * of existing pictures and the trailing "add" tile.
     */
    public void setDatas(List<Object> mData) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.addAll(0, mData);
        }
    }

    public List<Object> getDatas() {
        return mDatas;
    }

    /**
     * The sentinel is only appended when the list already has entries and lacks it, so toggling
     * edit mode repeatedly never duplicates it.
     */
    public void setEditStatus(boolean editStatus) {
        mEditStatus = editStatus;
        if (mEditStatus) {
            if (mDatas != null && mDatas.size() > 0 && !mDatas.contains("add")) {
                mDatas.add(mDatas.size(), "add");
            }
        } else {
            if (mDatas != null) {
                mDatas.remove("add");
            }
        }
        Logger.d(mDatas.toString());
        notifyDataSetChanged();
    }

    /**
     * Inserts just before the last entry, so with "add" present the new picture lands right before
     * the add tile.
     */
    public void insertItem(Object url){
        if(url == null){
            return;
        }
        int index = mDatas.size()-1;
        mDatas.add(index,url);
        notifyItemInserted(index);
    }

    public void deleteItem(int position){
        if(mDatas != null && position < mDatas.size()) {
            mDatas.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Same placement rule as insertItem, for a batch: e.g. with [a, b, "add"], adding [x, y] at
     * index 2 gives [a, b, x, y, "add"].
     */
    public void insertItemUrl(List<String> url){
        if (url == null || url.size()<=0){
            return;
        }
        int index = mDatas.size()-1;
        mDatas.addAll(index, url);
        notifyItemRangeInserted(index, url.size());

    }


    public void insertItems(List<Uri> url){
        if(url == null || url.size()<=0){
            return;
        }
        int index = mDatas.size()-1;
        mDatas.addAll(index, url);
        notifyItemRangeInserted(index,url.size());
    }


    public UploadAnswerS3PicAdapter() {
        this(4,8,true, true);
    }

    /**
     * Zero passes through unchanged; any other value is converted with ScreenUtil.dp2px.
     */
    private int getExtraDP(int extraDp){
        int extra = extraDp;
        if (extraDp != 0){
            extra = ScreenUtil.dp2px(extraDp);
        }
        return extra;
    }


    public UploadAnswerS3PicAdapter(int columnCount, int dp, boolean isSquare, boolean hasAdd) {
        this(0,columnCount,dp,isSquare,hasAdd);
    }

    /**
     * Sizes every cell from the screen width: the extra margin and the gaps between columns are
     * subtracted, and the rest is split evenly. With a 1080 px screen, extraDP 0, 4 columns, dp 8,
     * hasAdd true and dp2px(32) returning 96, the width is (1080-96)/4 = 246.
     */
    public UploadAnswerS3PicAdapter(int extraDP,int columnCount, int dp, boolean isSquare, boolean hasAdd) {
        if (hasAdd) {
            mPicWidth = (ScreenUtil.getScreenWidth(MyApp.getAppContext()) -getExtraDP(extraDP)
                    - ScreenUtil.dp2px(columnCount * dp)) / columnCount;
        } else {
            // This branch converts columnCount + 1 with dp2px first and then multiplies by dp,
            // unlike the hasAdd branch, which converts columnCount * dp as one value.
            mPicWidth = (ScreenUtil.getScreenWidth(MyApp.getAppContext())-getExtraDP(extraDP)- ScreenUtil.dp2px(columnCount + 1) * dp)
                    / columnCount;
        }
        if (isSquare) {
            //减去间隔
            mPicHeight = mPicWidth - ScreenUtil.dp2px(dp);
        } else {
            // Non-square cells are 1.4 times as tall as they are wide, truncated to int.
            mPicHeight = (int) (mPicWidth * 1.4);
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (hasAdd) {
            //添加item
            mDatas.add("add");
        }
        // Edit mode starts on only when the add tile exists, so an adapter built without it begins
        // in view mode.
        mEditStatus = hasAdd;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        mListener = listener;
    }


    /**
     * The ItemTouchHelper is created here, so a long-press drag works only after the adapter is
     * attached to a RecyclerView.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mItemTouchHelper = new ItemTouchHelper(new Callback());
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public UploadAnswerS3PicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_edit_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every cell is forced to the size computed in the constructor before any content loads.
        final Object pic = mDatas.get(position);
        ViewGroup.LayoutParams layoutParams = holder.mIvPic.getLayoutParams();
        layoutParams.width = mPicWidth;
        layoutParams.height = mPicHeight;
        holder.mIvPic.setLayoutParams(layoutParams);
        if (pic instanceof String) {
            String url = (String) pic;
            if (!TextUtils.isEmpty(url)) {
                if (TextUtils.equals("add", url)) {
                    Glide.with(holder.itemView.getContext()).load(R.mipmap.img_add).into(holder.mIvPic);
                    holder.mIvDelete.setVisibility(View.INVISIBLE);
                } else {
                    // Strings that neither contain "jj" nor start with "http" are treated as
                    // relative paths and get the image host prefixed.
                    if (!url.contains("jj") && !url.startsWith("http")) {
                        //相对路径补全图片域名
                        url = Util.getImageHost() + url;
                    }
                    holder.itemView.setVisibility(View.VISIBLE);
                    Object glideurl = null;
                    // Only URLs containing "http" go through GlideUrlTransfer.transfer; any other
                    // string is handed to Glide as is.
                    if(url.contains("http")){
                        glideurl = GlideUrlTransfer.transfer(url);
                    }else{
                        glideurl = url;
                    }
                    // Both callbacks only hide the progress bar and return false, so Glide still
                    // places the result or its error handling into the image view.
                    Glide.with(holder.itemView.getContext()).load(glideurl).listener(new RequestListenerAdapter<Object, Drawable>() {
                        @Override
                        public boolean onException(Exception e, Object model, Target<Drawable> target,
                                                   boolean isFirstResource) {
                            holder.mProgressbar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       boolean isFromMemoryCache, boolean isFirstResource) {
                            holder.mProgressbar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(holder.mIvPic);
                    if (mEditStatus) {
                        holder.mIvDelete.setVisibility(View.VISIBLE);
                    } else {
                        holder.mIvDelete.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else if (pic instanceof Uri) {
            Uri uri = (Uri) pic;
            Glide.with(holder.itemView.getContext()).load(uri).into(holder.mIvPic);
            if (mEditStatus) {
                holder.mIvDelete.setVisibility(View.VISIBLE);
            } else {
                holder.mIvDelete.setVisibility(View.INVISIBLE);
            }
        }
        ((View) holder.mIvDelete.getParent()).setVisibility(holder.mIvDelete.getVisibility());
        holder.itemView.findViewById(R.id.item_homework_edit_rv_tv_add).setVisibility("add".equals(pic) ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // While editing, a click on the last position counts as the add tile; in view
                    // mode every position is reported as an item click.
                    if (holder.getAdapterPosition() == mDatas.size() - 1 && mEditStatus) {
                        mListener.onItemAdd();
                    } else {
                        mListener.onItemClick(pic, holder.getAdapterPosition());
                    }
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false in view mode leaves the long press unconsumed; the add tile
                // consumes it without starting a drag.
                if (!mEditStatus) {
                    return false;
                } else if (holder.getAdapterPosition() == mDatas.size() - 1) {
                    return true;
                }
                mItemTouchHelper.startDrag(holder);
                return true;
            }
        });

        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from the bind, because earlier
                // deletes or moves may have shifted this item; -1 means the holder is no longer in
                // the adapter.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition >= 0) {
                    mDatas.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                    if (mListener != null) {
                        mListener.onDeleteClick(pic, adapterPosition);
                    }

                }
            }
        });

        // View mode numbers the cells from 1 using the bind position.
        if (!mEditStatus) {
            holder.mTvIndex.setVisibility(View.VISIBLE);
            holder.mTvIndex.setText(Integer.toString(position + 1));
        } else {
            holder.mTvIndex.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Caches the picture, delete icon, progress bar and index label of one inflated
     * item_homework_edit_rv cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvPic;
        ImageView mIvDelete;
        ProgressBar mProgressbar;
        TextView mTvIndex;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvPic = itemView.findViewById(R.id.item_homework_edit_rv_iv_pic);
            mIvDelete = itemView.findViewById(R.id.item_homework_edit_rv_iv_delete);
            mProgressbar = itemView.findViewById(R.id.progress);
            mTvIndex = itemView.findViewById(R.id.item_homework_edit_rv_tv_index);
        }
    }

    /**
     * Receives add-tile clicks, deletions after the item is already removed from the list, and
     * ordinary item clicks with the item and its adapter position.
     */
    public interface OnItemClickListener<T> {
        //添加
        void onItemAdd();

        //删除
        void onDeleteClick(T item, int position);

        //点击
        void onItemClick(T item, int position);
    }


    /**
     * Drag-only touch callback: items move in all four directions in a grid and only vertically in
     * other layouts, and swiping is never enabled.
     */
    class Callback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int mDragFlags = 0;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                mDragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                mDragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            // The add tile and every item in view mode get no movement flags, so they cannot be
            // picked up.
            if (!mEditStatus || viewHolder.getAdapterPosition() == mDatas.size() - 1) {
                return makeMovementFlags(0, 0);
            }
            return makeMovementFlags(mDragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            //是否能编辑
            if (!mEditStatus) {
                return false;
            }
            //最后一个添加项不能拖动
            if (toPosition == recyclerView.getAdapter().getItemCount() - 1) {
                return false;
            }
            // Adjacent swaps shift the dragged item one slot at a time, keeping the others in
            // order: moving 0 to 2 in [a, b, c, add] gives [b, c, a, add].
            if (fromPosition < toPosition) {
                for (int pos = fromPosition; pos < toPosition; pos++) {
                    Collections.swap(mDatas, pos, pos + 1);
                }
            } else {
                for (int pos = fromPosition; pos > toPosition; pos--) {
                    Collections.swap(mDatas, pos, pos - 1);
                }
            }
            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        /**
         * Left empty because getMovementFlags never grants swipe directions.
         */
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }

    }

    /**
     * Debug helper that logs the index and value of each String entry and skips Uri entries.
     */
    public static void print(List<Object> list) {
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (o instanceof String) {
                Logger.d("Print", "index=" + i + " :" + ((String) o));
            }
        }
    }
}
