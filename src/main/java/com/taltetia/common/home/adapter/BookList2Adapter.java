/*
 * Shows a horizontal list of book-version covers, each tagged with its year plus volume name, and
 * marks one position as selected. onSelected stores the index and rebinds every row, and bind
 * reads that index to show or hide the select mark. bind also keeps a weak reference to each cover
 * ImageView, keyed by position, in a map shared with getViewLocation and onViewRecycled. Callers
 * use getViewLocation to ask where a cover currently sits in the window.
 */
package com.taltetia.common.home.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.bookdetail.SimpleVersionBook;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;

import java.lang.ref.WeakReference;

/**
 * 默认选中版本
 */

public class BookList2Adapter extends GenericAdapter<SimpleVersionBook> {
    /**
     * Starts at 0, so the first item shows the select mark until onSelected is called.
     */
    private int mSelectedIndex = 0;


    public BookList2Adapter(){
        super(R.layout.item_rv_bookdetail2_book_list);
    }

    public void onSelected(int selectPosition){
        mSelectedIndex = selectPosition;
        // A full rebind updates both the previously selected row and the new one.
        notifyDataSetChanged();
    }

    @Override
    protected void bind(GenericViewHolder holder, SimpleVersionBook bookInfo2 , int position) {
        ImageView cover = holder.get(R.id.item_rv_home2_collec_book_iv_cover);
        TextView tvTag = holder.get(R.id.item_rv_remedial_post_homework_pic_tv_tag);
        TextView tvEdit = holder.get(R.id.item_bookdetail2_cover_tv_edit);

        // Stops binding when there is no context or its Activity is already destroyed, because
        // Glide refuses loads for a destroyed Activity. The row then keeps whatever its views
        // showed before.
        if (holder.itemView.getContext()==null||(holder.itemView.getContext() instanceof Activity)&&Checker.assertActivityDestroyed((Activity) holder.itemView.getContext())){
            return;
        }
        Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(bookInfo2.cover)).into(cover);
        // The edit label shows only when originalCover is non-null and non-empty. INVISIBLE keeps
        // the label's space in the layout.
        boolean isEdit = bookInfo2.originalCover!=null&&!bookInfo2.originalCover.isEmpty();
        if(isEdit){
            tvEdit.setVisibility(View.VISIBLE);
        }else {
            tvEdit.setVisibility(View.INVISIBLE);
        }
        tvTag.setText(bookInfo2.year + bookInfo2.volumes_name);
        ImageView ivSelectTag = holder.get(R.id.item_bookdetail2_cover_iv_select_tag);
        ivSelectTag.setVisibility(mSelectedIndex==position?View.VISIBLE:View.GONE);
        // The field initializer already creates the map, so this only recreates it if something
        // has set it to null.
        if(mRects == null){
            mRects = new SparseArray<>();
        }
        // A weak reference lets a detached cover be collected. getViewLocation then returns null
        // for that position.
        mRects.put(position, new WeakReference<>(cover));

    }


    /**
     * 封面坐标点位
     */

    private SparseArray<WeakReference<ImageView>> mRects = new SparseArray<>();

    /**
     * 获取指定位置封面的左上角坐标
     */
    public int[] getViewLocation(int pos){
        // Returns null when the position was never bound, was removed on recycle, or its view was
        // collected. Otherwise it returns the cover's top-left corner in window coordinates as {x,
        // y}.
        WeakReference<ImageView> weakReference = mRects.get(pos);
        if(weakReference != null){

            ImageView imageView = weakReference.get();
            if(imageView == null){
                return null;
            }
            int[] location = new int[2];

            imageView.getLocationInWindow(location);
            return location;
        }
        return null;
    }


    @Override
    public void onViewRecycled(GenericViewHolder holder) {
        super.onViewRecycled(holder);
        // Drops the cover entry stored under the holder's current layout position, so later
        // lookups for that position return null.
        mRects.remove(holder.getLayoutPosition());
        Logger.d("onViewRecycled:pos="+holder.getLayoutPosition());
    }


}
