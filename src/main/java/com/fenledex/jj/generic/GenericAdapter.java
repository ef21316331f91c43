/*
 * Base RecyclerView adapter that keeps a list of items, inflates one layout for every row and
 * leaves filling the views to subclasses through bind. Each add, insert or delete method changes
 * the list first and then sends the matching insert or remove notification, so the list and the
 * view stay in step. Click listeners are kept by view id, with -1 meaning the whole row. They are
 * attached again on every full bind. When a row is recycled, unbind runs first and then the
 * holder's view cache is cleared.
 */
package com.fenledex.jj.generic;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericAdapter<DATA> extends RecyclerView.Adapter<GenericViewHolder> {
    private static final String TAG = GenericAdapter.class.getSimpleName();
    protected int mLayout;
    private List<DATA> mDatas;
    /**
     * Keys are child view ids, and -1 stands for the whole item view. Putting the same key again
     * replaces the earlier listener.
     */
    private SparseArray<OnItemClickListener<DATA>> mOnItemClickListeners;

    protected abstract void bind(GenericViewHolder holder, DATA data, int position);

    /**
     * Runs only when the payload list is not empty. The default does nothing, so partial updates
     * leave the row unchanged unless a subclass overrides this.
     */
    protected void bind(GenericViewHolder holder, DATA data, int position, List<Object> payloads) {
    }

    protected void unbind(GenericViewHolder holder) {
    }


    public GenericAdapter(int layout) {
        mLayout = layout;
        mOnItemClickListeners = new SparseArray<>();
    }

    /**
     * Creates the list lazily so that append and insert work before setDatas is called. getDatas
     * does not call this, so it can return null.
     */
    private void checkData() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
    }


    public void addOnSubViewClickListener(int viewId, OnItemClickListener<DATA> onItemClickListener) {
        mOnItemClickListeners.put(viewId, onItemClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener<DATA> onItemClickListener) {
        mOnItemClickListeners.put(-1, onItemClickListener);
    }


    public List<DATA> getDatas() {
        return mDatas;
    }

    /**
     * Keeps a reference to the caller's list and sends no notification, so the caller has to
     * refresh the view itself.
     */
    public void setDatas(List<DATA> data) {
        mDatas = data;

    }

    public void appendAndNotify(DATA data) {
        checkData();
        // The start is read before adding, so with 3 items the new one is reported as inserted at
        // position 3.
        int positionStart = mDatas.size();
        mDatas.add(data);
        notifyItemInserted(positionStart);
    }

    public void appendAndNotify(List<DATA> data) {
        checkData();
        int positionStart = mDatas.size();
        mDatas.addAll(data);
        notifyItemRangeInserted(positionStart, data.size());
    }

    public void insertAndNotify(int index, DATA data) {
        checkData();
        Logger.d("insertAndNotify size = " + mDatas.size() + ",index = " + index);
        // An empty list is handled here because checkIndex would throw for index 0 when the size
        // is 0.
        if (mDatas.size() == 0 && index == 0) {
            mDatas.add(data);
            notifyItemInserted(index);
            Logger.d("insertAndNotify size = 0,index = 0");
        } else if (checkIndex(index)) {
            mDatas.add(index, data);
            notifyItemInserted(index);
        }
    }

    /**
     * Throws for any index outside [0, size), so with 3 items index 3 throws. It returns false
     * only when no list exists.
     */
    private boolean checkIndex(int index) {
        if (mDatas != null) {
            if (index >= 0 && mDatas.size() > index) {
                return true;

            } else {
                throw new IndexOutOfBoundsException("位置不合法:数据集大小:" + mDatas.size() + ",index=" + index);
            }
        }
        return false;
    }

    /**
     * Never throws, and it returns false when there is no list, because getItemCount is 0 then.
     */
    public boolean checkIndexSafely(int index) {
        if (index >= 0 && index < getItemCount()) {
            return true;
        } else {
            return false;
        }
    }

    public void deleteAndNotify(int index) {
        checkData();
        if (checkIndex(index)) {
            mDatas.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void insertAndNotify(int index, List<DATA> datas) {
        checkData();
        // Inserting 2 items into an empty list at 0 notifies the range (0, 2). Otherwise the index
        // must be below the current size.
        if ((mDatas.size() == 0 && index == 0) || checkIndex(index)) {
            mDatas.addAll(index, datas);
            notifyItemRangeInserted(index, datas.size());
        }
    }

    public DATA getItem(int pos) {
        // An out-of-range pos throws instead of giving null. Null comes back only when no list has
        // been set.
        return checkIndex(pos) ? mDatas.get(pos) : null;
    }


    @Override
    public final GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        long startX = System.currentTimeMillis();
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        GenericViewHolder holder = new GenericViewHolder(view);
        long endX = System.currentTimeMillis();
        Logger.d(TAG, "onCreateViewHolder:" + (endX - startX) + "ms");
        return holder;
    }


    @Override
    public void onBindViewHolder(final GenericViewHolder holder, int position) {
        long startX = System.currentTimeMillis();
        DATA data = mDatas.get(position);
        handleClickEvent(holder, data, position);
        bind(holder, data, position);
        long endX = System.currentTimeMillis();
        Logger.d(TAG, "onBindViewHolder:" + (endX - startX) + "ms for position:" + position);
    }

    @Override
    public void onBindViewHolder(GenericViewHolder holder, int position, List<Object> payloads) {
        // Null or empty payloads go to super, which calls the two-argument onBindViewHolder and
        // does a full bind.
        if (payloads != null && payloads.size() != 0) {
            bind(holder, mDatas.get(position), position, payloads);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }

    }

    /**
     * Listeners are set again on each bind because holders are reused. The item is captured at
     * bind time, while the position is read when the click happens.
     */
    protected void handleClickEvent(final GenericViewHolder holder, final DATA data, final int position) {
        if (mOnItemClickListeners.size() > 0) {
            for (int index = 0; index < mOnItemClickListeners.size(); index++) {
                int viewId = mOnItemClickListeners.keyAt(index);
                final OnItemClickListener<DATA> listener = mOnItemClickListeners.valueAt(index);
                View view = null;
                if (viewId == -1) {
                    //设置了item整个条目的点击逻辑
                    view = holder.itemView;
                } else {
                    //设置的是条目上其它View的点击事件
                    view = holder.get(viewId);
                }
                // A null view means the id is not in this layout, so that listener is skipped.
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(data, holder.getLayoutPosition());
                        }
                    });
                }
            }
        }
    }


    @Override
    public final int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    @Override
    public void onViewRecycled(GenericViewHolder holder) {
        super.onViewRecycled(holder);
        // unbind runs before the cache is cleared, so subclasses can still reach views through
        // holder.get.
        unbind(holder);
        holder.clearViewHolder();
    }

}
