/*
 * Shows book version covers with one selectable item and keeps each bound cover view so callers
 * can find where it sits on screen. bind loads the cover URL chosen by BookCoverManager through
 * Glide. It shows either the selection tag or the layer view, depending on mSelectedIndex, and
 * onSelected changes that index and redraws every row. A Boolean payload redraws only the
 * selection views without reloading the image. getViewLocation reads window coordinates from the
 * weakly held views, which onViewRecycled removes.
 */
package com.fenledex.jj.adapter;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.bookdetail.SimpleVersionBook;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.BookCoverManager;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.glide.CustomGlideUrl;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.Logger;
import com.jj.common.utils.RequestListenerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class BookDetailCoverAdapter extends GenericAdapter<SimpleVersionBook> {
    public BookDetailCoverAdapter() {
        super(R.layout.item_bookdetail_cover);
    }

    private int mLastSelectedIndex = -1;
    private int mSelectedIndex = -1;

    /**
     * Maps each adapter position to a weak reference to its cover view, so the map does not keep
     * detached views alive.
     */
    private SparseArray<WeakReference<ImageView>> mRects = new SparseArray<>();

    @Override
    protected void bind(GenericViewHolder holder, SimpleVersionBook book, final int pos) {
        ImageView iv = holder.get(R.id.item_bookdetail_cover_iv_bookcover);
        String url = BookCoverManager.getInstance().getUploadedCover(book.id, book.cover);
        Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(url))
                .placeholder(R.drawable.img_loading)
                .listener(new RequestListenerAdapter<CustomGlideUrl, Drawable>() {
                    @Override
                    public boolean onException(Exception e, CustomGlideUrl model, Target<Drawable> target, boolean isFirstResource) {
                        Logger.d("BookDetailCoverAdapter loadimage error="+ ExceptionUtil.getMessageFromExceptionSafely(e));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, CustomGlideUrl model, Target<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                }).into(iv);

        View iv_select_tag = holder.get(R.id.item_bookdetail_cover_iv_select_tag);
        View v_layer = holder.get(R.id.item_bookdetail_cover_v_layer);
        iv_select_tag.setVisibility(mSelectedIndex == pos ? View.VISIBLE : View.GONE);
        v_layer.setVisibility(mSelectedIndex == pos ? View.GONE : View.VISIBLE);

        TextView tv = holder.get(R.id.item_bookdetail_cover_tv_desc);
        // The year and the volume name are joined with no separator.
        String desc = book.year + book.volumes_name;
        tv.setText(desc);

        if(mRects == null) {
            mRects = new SparseArray<>();
        }
        // Replaces any earlier entry for this position with the newly bound view.
        mRects.put(pos, new WeakReference<>(iv));
    }

    /**
     * Returns the cover's x and y in window coordinates. Returns null when no view is recorded for
     * pos or the view has been collected.
     */
    public int[] getViewLocation(int pos) {
        WeakReference<ImageView> vr = mRects.get(pos);
        if(vr != null) {
            ImageView iv = vr.get();
            if(iv == null) {
                return null;
            }
            int[] p2 = new int[2];
            iv.getLocationInWindow(p2);
            return p2;
        }
        return null;
    }

    @Override
    public void onViewRecycled(GenericViewHolder holder) {
        super.onViewRecycled(holder);
        // Removes the entry under the holder's current layout position.
        mRects.remove(holder.getLayoutPosition());
        Logger.d("onViewRecycled:pos=" + holder.getLayoutPosition());
    }

    @Override
    public void onBindViewHolder(@NonNull GenericViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads a full bind runs. Otherwise only the first payload is checked, and a
        // payload that is not a Boolean changes nothing.
        if(payloads == null || payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        Object object = payloads.get(0);
        if(object instanceof Boolean) {
            boolean isSelected = (Boolean) object;
            View v = holder.get(R.id.item_bookdetail_cover_iv_select_tag);
            v.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            v = holder.get(R.id.item_bookdetail_cover_v_layer);
            v.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Refreshes every row instead of using the Boolean payload path, so the images are rebound
     * too.
     */
    public void onSelected(int pos) {
        mSelectedIndex = pos;
        this.notifyDataSetChanged();
    }
}
