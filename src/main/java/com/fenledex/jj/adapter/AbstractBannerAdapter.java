package com.fenledex.jj.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.fenledex.jj.interf.OnItemClickListener;

import java.util.List;

/**
 * Endless image banner for a ViewPager: with more than one slide the pager count is unbounded and
 * a page shows slide position % getRealCount(). Subclasses give each slide's image url and title.
 */
public abstract class AbstractBannerAdapter<T> extends PagerAdapter {

    protected List<T> mDatas;
    private OnItemClickListener<T> mListener;

    public AbstractBannerAdapter(List<T> datas) {
        mDatas = datas;
    }

    public abstract String getTitle(int pos);

    public abstract String getUrl(int pos);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    public int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        return real > 1 ? Integer.MAX_VALUE : real;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int pos = position % getRealCount();
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setContentDescription(getTitle(pos));
        Glide.with(iv).load(getUrl(pos)).into(iv);
        iv.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(mDatas.get(pos), pos);
        });
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
