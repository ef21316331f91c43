/*
 * Pages a list of image entries, one inflated view per page. When a page is created, a non-empty
 * String entry that neither contains "jj" nor starts with "http" gets Util.getImageHost() put in
 * front of it and is written back into the same list. After that, getDatas() returns the rewritten
 * URLs. Any String entry that then contains "http" is passed to GlideUrlTransfer.transfer. Each
 * page object is the view itself, so destroyItem removes that view and isViewFromObject compares
 * by identity.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.fenledex.jj.R;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.Util;

import java.util.List;

public class PhotoDisplayPagerAdapter extends PagerAdapter {
    private OnItemClickListener mListener;
    /**
     * Holds the caller's list itself, and instantiateItem may replace String entries in it.
     */
    private List<Object> mImages;

    public List<Object> getDatas() {
        return mImages;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public PhotoDisplayPagerAdapter(List<Object> images) {
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_display_pager, null);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        Object image = mImages.get(position);
        if (image instanceof String) {
            String imgUrl = (String) image;
            if (!TextUtils.isEmpty(imgUrl)) {
                if (!imgUrl.contains("jj") && !imgUrl.startsWith("http")) {
                    imgUrl = Util.getImageHost() + imgUrl;
                    mImages.set(position, imgUrl);
                }
            }
        }
        progressBar.setVisibility(View.VISIBLE);
        if (image instanceof String) {
            // The entry is read back from the list, so the check sees the prefixed URL rather than
            // the original value.
            String imgUrl = (String) mImages.get(position);
            if (imgUrl.contains("http"))
                GlideUrlTransfer.transfer(imgUrl);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;//如果notifyDataChanged后，需要页面自动变化数据，必须加上该行代码
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
