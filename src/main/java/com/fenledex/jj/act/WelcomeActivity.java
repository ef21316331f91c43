/*
 * Five-page onboarding pager showing welcome images from assets, with a start button on the fourth
 * page; swiping to the fifth page or pressing start opens HomeNewActivity and closes this one. The
 * screen's aspect ratio picks between two image sets ("1.jpg" or "1f.jpg" style names). onCreate
 * also clears the HTTP cache and a stored camera setting, and for one particular version code
 * clears Glide's memory and disk caches.
 */
package com.fenledex.jj.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.TaskManager;
import com.taltetia.thirdlib.slidepageindicator.PageIndicator;

import net.braberia.camera.inner.Settings;

public class WelcomeActivity extends Activity {

    private ViewPager viewPager;
    private PageIndicator indictor;
    private Button btn_start;
    private Handler mDelayFinishHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_viewpager);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new Adapter());
        btn_start = (Button) findViewById(R.id.btn_start);
        indictor = (PageIndicator) findViewById(R.id.page_indictor);
        indictor.setViewPager(viewPager);
        // Shows the page position as a fraction rather than dots.
        indictor.setIndicatorType(PageIndicator.IndicatorType.FRACTION);

        checkDeviceType();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indictor.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Position 3 is the fourth page; the start button is visible only there.
                if (position == 3) {
                    btn_start.setVisibility(View.VISIBLE);
                } else {
                    btn_start.setVisibility(View.GONE);
                }

                // The fifth page acts as an exit: selecting it opens the home screen and finishes,
                // so the indicator is not updated for it.
                if (position == 4) {
                    Intent intent = new Intent(WelcomeActivity.this, HomeNewActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    indictor.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indictor.onPageScrollStateChanged(state);
            }
        });

        // Cleanup failures are ignored so the onboarding still shows; Glide memory is cleared on
        // the main thread while the disk cache is cleared in a queued task, since Glide requires
        // disk clearing off the main thread.
        try {
            HttpCacheManagerProxy.clearCache();
            Settings.delete("cameraCache");
            if (AppInfoProvider.getInstance().versionCode() == 864) {
                Glide.get(MyApp.getAppContext()).clearMemory();
                TaskManager.getInstance().addTask(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(MyApp.getAppContext()).clearDiskCache();
                    }
                });
            }
        } catch (Throwable e) {
        }
    }

    private boolean mFoldableDevice = false;

    private void checkDeviceType() {
        int width = ScreenUtil.getScreenWidth();
        int height = ScreenUtil.getScreenHeight();
        // Compares the long side to the short side; within 0.2 of square counts as foldable, e.g.
        // 1800x1600 gives 1.125 (true), 2400x1080 gives about 2.22 (false).
        mFoldableDevice = Math.abs(((1.0f * Math.max(height, width)) / Math.min(height, width)) - 1.0f) < 0.2f;
    }

    /**
     * Start button handler: the same navigation as reaching the fifth page.
     */
    public void onClick(View v) {
        startActivity(new Intent(this, HomeNewActivity.class));
        finish();
    }

    private class Adapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(WelcomeActivity.this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView);
            // Always true for the positions the pager asks for, since they lie between 0 and 4.
            if (position < getCount()) {
                String res = null;
                if (mFoldableDevice) {
                    // Asset names are one-based: position 0 loads "1f.jpg" on near-square screens
                    // and "1.jpg" otherwise.
                    res = (position + 1) + "f.jpg";
                } else {
                    res = (position + 1) + ".jpg";
                }
                Glide.with(WelcomeActivity.this).load("file:///android_asset/welcome/" + res).into(imageView);
            }
            return imageView;
        }

        @Override
        public int getCount() {
            // Five pages, though the fifth is left as soon as it is selected.
            return 5;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is keyed by its ImageView, which instantiateItem returns and destroyItem
            // removes.
            return view == o;
        }
    }

}
