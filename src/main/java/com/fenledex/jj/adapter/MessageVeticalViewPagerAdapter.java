package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.HomePageNotice;

import java.util.List;

/**
 * One-line home notices for the vertical message pager. The home page advances the pager one page
 * at a time without wrapping, so a non-empty list has an unbounded count and a page shows notice
 * position % size (the click handler maps the current item the same way).
 */
public class MessageVeticalViewPagerAdapter extends PagerAdapter {

    private List<HomePageNotice> mDatas;

    public MessageVeticalViewPagerAdapter(List<HomePageNotice> datas) {
        mDatas = datas;
    }

    public List<HomePageNotice> getDatas() {
        return mDatas;
    }

    public void setDatas(List<HomePageNotice> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null || mDatas.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        HomePageNotice notice = mDatas.get(position % mDatas.size());
        TextView tv = new TextView(container.getContext());
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(ContextCompat.getColor(container.getContext(), R.color.gray_message));
        tv.setText(notice == null ? "" : notice.text);
        container.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    // Pages are rebuilt on setDatas + notifyDataSetChanged so new notices show at once.
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
