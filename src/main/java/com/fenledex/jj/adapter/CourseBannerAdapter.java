/*
 * Pager adapter for a looping course banner. With two or more courses it reports Integer.MAX_VALUE
 * pages and maps each page index onto the list with modulo, so the user can keep swiping in one
 * direction. A single course gives one page, and an empty or null list gives none. Each page is
 * inflated fresh in instantiateItem, added to the container and returned as its own key;
 * isViewFromObject compares that key by identity, and destroyItem removes it.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.CourseBean;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.Logger;

import java.util.List;

public class CourseBannerAdapter extends PagerAdapter {
    private List<CourseBean> mDatas;
    private OnItemClickListener<CourseBean> mListener;

    public void setOnItemClickListener(OnItemClickListener<CourseBean> listener) {
        this.mListener = listener;
    }

    public CourseBannerAdapter(List<CourseBean> datas) {
        mDatas = datas;
    }

    //获取实际的size
    public int getRealCount() {
        // The number of distinct courses, used as the modulo divisor in instantiateItem.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getCount() {
        if (mDatas == null || mDatas.isEmpty()) {
            return 0;
        }
        if (mDatas.size() == 1) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Example: with 3 courses, page 7 maps to 7 % 3 = 1, the second course. The pager only
        // asks for pages below a positive getCount, so the divisor is non-zero here.
        final int realPosition = position % getRealCount();

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_course_banner, container, false);
        Logger.d("instantiateItem:" + position);
        final CourseBean course = mDatas.get(realPosition);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_course_banner_iv);
        if (TextUtils.isEmpty(course.getTitle())) {
            // INVISIBLE rather than GONE keeps the title bar's space, so the page layout stays the
            // same whether or not there is a title.
            view.findViewById(R.id.item_course_banner_ll_title).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) view.findViewById(R.id.item_course_banner_tv_title)).setText(course.getTitle());
        }
        Glide.with(container.getContext())
                .load(course.getImage())
                .into(imageView);
        // The listener is captured when the page is created, so pages instantiated before
        // setOnItemClickListener have no click handler.
        if (mListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the list index, not the page index.
                    mListener.onItemClick(course, realPosition);
                }
            });
        }
        container.addView(view);
        return view;
    }
}
