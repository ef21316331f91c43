/*
 * Pages through a TrueBanner's picData entries in a ViewPager, one full-size ImageView per entry.
 * The views are built once in the constructor, so getCount and the view list have the same length.
 * instantiateItem adds the view for a position, loads its image with Glide and sets a click that
 * opens WebViewActivity; destroyItem detaches the view again. A null banner or null picData gives
 * zero pages.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.helper.httphelper.Subject.Banner;
import com.fenledex.jj.helper.httphelper.Subject.TrueBanner;
import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private Context context;
    private List<ImageView> mImageViews;
    private TrueBanner trueBanner;

    public BannerAdapter(Context context, TrueBanner trueBanner) {
        this.context = context;
        this.trueBanner = trueBanner;

        mImageViews = new ArrayList<>();

        initImageViews();
    }

    /**
     * Views are created only when picData exists, and each list index matches the picData index
     * that instantiateItem uses.
     */
    private void initImageViews() {
        if (trueBanner != null && trueBanner.picData != null) {
            for (int i = 0; i < trueBanner.picData.size(); i++) {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageViews.add(iv);
            }
        }
    }

    @Override
    public int getCount() {
        if (trueBanner == null)
            return 0;
        if (trueBanner.picData == null)
            return 0;
        return trueBanner.picData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the ImageView itself, so comparing identity
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view is reused for a position, so destroyItem must have removed it from its
        // parent before it is added again.
        ImageView iv = mImageViews.get(position);
        container.addView(iv);
        final Banner banner = trueBanner.picData.get(position);
        Glide.with(context).load(banner.getSrc()).into(iv);
        Logger.d("BannerAdapter", "图片初始化");
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("BannerAdapter", "图片被点击了");
                // The banner's link and title are passed to WebViewActivity as the url and title
                // extras.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", banner.getLink());
                intent.putExtra("title", banner.getTitle());
                context.startActivity(intent);
                Logger.d("BannerAdapter", "图片被点击之后");
            }
        });
        return iv;
    }
}
