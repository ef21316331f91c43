/*
 * Backs a picture grid whose list mixes path or URL strings, Uri objects and a trailing "add"
 * sentinel drawn as the add tile. The insert and delete methods keep at most MAX_LENGTH pictures:
 * when the list fills, the sentinel is dropped, and deleting from a full list restores it. Binding
 * picks how to load each entry from its type and content. Clicks, long-press drags and deletes
 * report outward through the listener and an EventBus post. Dragging needs the ItemTouchHelper
 * created in onAttachedToRecyclerView, and the last index is kept out of dragging.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.newutils.glide.CustomGlideUrl;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.Util;
import com.jj.common.utils.RequestListenerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * app 作业相关 adapter
 */
public class HomeworkPicAdapter extends RecyclerView.Adapter<HomeworkPicAdapter.ViewHolder> {
    /**
     * A full list holds MAX_LENGTH pictures and no sentinel; otherwise the pictures plus "add" fit
     * within it.
     */
    public static int MAX_LENGTH = 9;
    /**
     * Holds String paths or URLs, Uri objects and the "add" sentinel, which these methods place at
     * the end.
     */
    private List<Object> mDatas;
    private OnItemClickListener<Object> mListener;
    //是否显示添加图标
    private boolean mEditStatus = true;
    private int mPicWidth;
    private int mPicHeight;
    private ItemTouchHelper mItemTouchHelper;

    public boolean getEditStatus() {
        return mEditStatus;
    }

    /**
     * Lists of MAX_LENGTH or more replace the contents outright; shorter ones go in front, so an
     * existing sentinel stays last. Example: ["add"] plus paths a, b, c gives [a, b, c, "add"]. No
     * change notification is sent here.
     */
    public void setDatas(List<Object> datas) {
        if (null == mDatas) {
            mDatas = new ArrayList<>();
        }
        if (null == datas) {
            return;
        }
        if (datas.size() >= MAX_LENGTH) {
            mDatas.clear();
            mDatas.addAll(datas);
        } else {
            mDatas.addAll(0, datas);
        }
    }

    public List<Object> getDatas() {
        return mDatas;
    }

    @Deprecated
    public void setEditStatus(boolean editStatus) {
        // Turning edit on appends the sentinel only to a non-empty list that lacks it; turning it
        // off removes the first "add". The whole list is then rebound.
        mEditStatus = editStatus;
        if (editStatus) {
            if (null != mDatas && mDatas.size() > 0 && !mDatas.contains("add")) {
                mDatas.add(mDatas.size(), "add");
            }
        } else {
            if (null != mDatas) {
                mDatas.remove("add");
            }
        }
        Logger.d(mDatas.toString());
        notifyDataSetChanged();
    }

    public void insertItem(Object image) {
        if (image != null) {
            // The last entry is expected to be the sentinel, so the list must be non-empty. At
            // index MAX_LENGTH - 1 (eight pictures plus "add") the ninth picture replaces the
            // sentinel in that cell; below that it goes in just before the sentinel.
            int index = mDatas.size() - 1;
            if (index == MAX_LENGTH - 1) {
                mDatas.remove(index);
                mDatas.add(image);
                notifyItemChanged(index);
            } else {
                mDatas.add(index, image);
                notifyItemInserted(index);
            }
        }

    }

    public void deleteItem(int pos) {
        if (null != mDatas) {
            if (pos >= 0 && pos < mDatas.size()) {
                mDatas.remove(pos);
                // If the sentinel survives, the row just disappears. Otherwise the list was full,
                // so "add" is appended and every cell from pos to the end is rebound: deleting
                // index 2 of nine pictures leaves eight plus "add" and refreshes cells 2 to 8.
                if (mDatas.contains("add")) {
                    notifyItemRemoved(pos);
                } else {
                    mDatas.add("add");
                    notifyItemRangeChanged(pos, mDatas.size() - pos);
                }
            }
        }
    }

    public void insertItemUrl(List<String> image) {
        if (image != null && image.size() > 0) {
            // New entries go in before the last entry. At a total of exactly MAX_LENGTH + 1 the
            // sentinel, now at index MAX_LENGTH, is dropped, and since the first new picture took
            // its cell, that cell is changed and the rest inserted. Example: five pictures plus
            // "add" and four URLs give ten entries; cell 5 changes and cells 6 to 8 are inserted.
            int index = mDatas.size() - 1;
            mDatas.addAll(index, image);
            if (mDatas.size() == MAX_LENGTH + 1) {
                mDatas.remove(MAX_LENGTH);
                notifyItemChanged(index);
                notifyItemRangeInserted(index + 1, image.size() - 1);
            } else {
                notifyItemRangeInserted(index, image.size());
            }
        }
    }

    public void insertItems(List<Uri> image) {
        if (image != null && image.size() > 0) {
            // Same placement and trimming as insertItemUrl, for Uri entries.
            int index = mDatas.size() - 1;
            mDatas.addAll(index, image);
            if (mDatas.size() == MAX_LENGTH + 1) {
                mDatas.remove(MAX_LENGTH);
                notifyItemChanged(index);
                notifyItemRangeInserted(index + 1, image.size() - 1);
            } else {
                notifyItemRangeInserted(index, image.size());
            }
        }
    }

    public HomeworkPicAdapter() {
        this(4, 8, true, true);
    }

    public HomeworkPicAdapter(int colume, int margin, boolean square, boolean editStatus) {
        // Screen width minus the margins, divided by the column count. In edit mode colume *
        // margin is converted as one dp value; otherwise dp2px(colume + 1) is multiplied by
        // margin. Example: a 1080 px screen with dp2px(32) returning 96 gives (1080 - 96) / 4 =
        // 246 px.
        if (editStatus) {
            mPicWidth = (ScreenUtil.getScreenWidth(MyApp.getAppContext()) - ScreenUtil.dp2px(colume
                    * margin)) / colume;
        } else {
            mPicWidth = (ScreenUtil.getScreenWidth(MyApp.getAppContext()) - ScreenUtil.dp2px(colume +
                    1) * margin) / colume;
        }
        if (square) {
            // A "square" cell is one converted margin shorter than it is wide; otherwise height is
            // 1.2 times width, truncated.
            mPicHeight = mPicWidth - ScreenUtil.dp2px(margin);
        } else {
            mPicHeight = (int) (mPicWidth * 1.2);
        }
        if (null == mDatas) {
            mDatas = new ArrayList<>();
        }

        // Only edit mode starts with the sentinel, so a read-only list starts empty.
        if (editStatus) {
            mDatas.add("add");
        }
        mEditStatus = editStatus;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> l) {
        this.mListener = l;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The long-press handler calls this helper, so it must exist before any drag starts.
        mItemTouchHelper = new ItemTouchHelper(new Callback());
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_homework_edit_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Object pic = mDatas.get(position);
        ViewGroup.LayoutParams layoutParams = holder.mIvPic.getLayoutParams();
        layoutParams.width = mPicWidth;
        layoutParams.height = mPicHeight;
        holder.mIvPic.setLayoutParams(layoutParams);

        if (pic instanceof String) {
            String path = (String) pic;
            if (!TextUtils.isEmpty(path)) {
                // The sentinel shows the add icon fitted whole and never a delete button.
                if (TextUtils.equals("add", path)) {
                    holder.mIvPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Glide.with(holder.itemView.getContext()).load(R.mipmap.img_add).into(holder.mIvPic);
                    holder.mIvDelete.setVisibility(View.INVISIBLE);
                } else if (path.contains("cropped_image")) {
                    holder.mIvPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(holder.itemView.getContext()).load(path).into(holder.mIvPic);
                    if (mEditStatus) {
                        holder.mIvDelete.setVisibility(View.VISIBLE);
                    } else {
                        holder.mIvDelete.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Other strings get the image host prepended unless they contain "jj" or
                    // already start with "http".
                    if (!path.contains("jj") && !path.startsWith("http")) {
                        path = Util.getImageHost() + path;
                    }

                    holder.mIvPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.itemView.setVisibility(View.VISIBLE);
                    Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(path))
                            .listener(new RequestListenerAdapter<CustomGlideUrl, Drawable>() {
                                // Both callbacks only hide the progress bar; returning false
                                // leaves Glide to handle the result as usual.
                                @Override
                                public boolean onException(Exception e, CustomGlideUrl model, Target<Drawable>
                                        target, boolean isFirstResource) {
                                    holder.mProgressbar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, CustomGlideUrl model,
                                                               Target<Drawable> target, boolean
                                                                       isFromMemoryCache, boolean
                                                                       isFirstResource) {
                                    holder.mProgressbar.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(holder.mIvPic);
                    if (mEditStatus) {
                        holder.mIvDelete.setVisibility(View.VISIBLE);
                    } else {
                        holder.mIvDelete.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else if (pic instanceof Uri) {
            Uri uri = (Uri) pic;
            holder.mIvPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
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
            public void onClick(View view) {
                if (null != mListener) {
                    // The last cell acts as the add tile only in edit mode while "add" is present;
                    // every other tap, including on a full list's last picture, goes to
                    // onItemClick with the entry captured at bind.
                    if (holder.getAdapterPosition() == mDatas.size() - 1 && mEditStatus && mDatas
                            .contains("add")) {
                        mListener.onItemAdd();
                    } else {
                        mListener.onItemClick(pic, holder.getAdapterPosition());
                    }
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Outside edit mode the long press is not consumed; in edit mode it is, but the
                // last cell never starts a drag.
                if (!mEditStatus) {
                    return false;
                }
                if (holder.getAdapterPosition() != mDatas.size() - 1) {
                    mItemTouchHelper.startDrag(holder);
                }
                return true;
            }
        });
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItem(holder.getAdapterPosition());
                // The posted value is the holder's layout position, read after deleteItem has
                // changed the data.
                EventBus.getDefault().post(new Integer(holder.getLayoutPosition()));
            }
        });

        // Read-only mode numbers cells from 1, so position 0 shows "1".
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

    class Callback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 3 is UP | DOWN for linear lists; grids also allow left and right. Swipe flags are
            // always 0, so onSwiped never matters.
            int dragFlags = 3;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT |
                        ItemTouchHelper.RIGHT;
            }
            if (!mEditStatus || viewHolder.getAdapterPosition() == mDatas.size() - 1) {
                return makeMovementFlags(0, 0);
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView
                .ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (!mEditStatus) {
                return false;
            }
            recyclerView.getAdapter();
            List<Object> datas = ((HomeworkPicAdapter) recyclerView.getAdapter()).getDatas();

            // While "add" is present, nothing may be dropped on the last index.
            if (toPosition == datas.size() - 1 && datas.contains("add")) {
                return false;
            }
            // Adjacent swaps shift every entry in between by one, matching notifyItemMoved.
            // Example: moving 0 to 2 turns [a, b, c] into [b, a, c], then [b, c, a].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(((HomeworkPicAdapter) recyclerView.getAdapter()).getDatas(), i, i +
                            1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(((HomeworkPicAdapter) recyclerView.getAdapter()).getDatas(), i, i -
                            1);
                }
            }
            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvDelete;
        ImageView mIvPic;
        ProgressBar mProgressbar;
        TextView mTvIndex;

        public ViewHolder(View itemView) {
            super(itemView);

            mIvPic = (ImageView) itemView.findViewById(R.id.item_homework_edit_rv_iv_pic);
            mIvDelete = (ImageView) itemView.findViewById(R.id.item_homework_edit_rv_iv_delete);
            mProgressbar = itemView.findViewById(R.id.progress);
            mTvIndex = (TextView) itemView.findViewById(R.id.item_homework_edit_rv_tv_index);
        }
    }

    /**
     * onItemClick receives the entry itself, which may be a String or a Uri.
     */
    public interface OnItemClickListener<T> {
        //点击某一个item
        void onItemClick(T t, int position);

        //点击最后一个加号
        void onItemAdd();

        //点击删除
        void onDeleteClick(T t, int position);
    }
}
