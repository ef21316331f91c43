/*
 * Shows a full-screen, multi-page onboarding overlay. Callers register page images and HTML titles
 * with addGuideInfo, can map page ranges to views to spotlight with addHighLightInfo, can set the
 * image aspect ratio, and then call show. show delays pager setup and the first spotlight until
 * after layout, because both need measured sizes and on-screen positions. Page changes update the
 * indicator, title, button labels and spotlight. The continue and skip buttons either move between
 * pages or hide the overlay, detach it from its parent and notify the WhenDismiss callback.
 */
package com.taltetia.common.guide;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Range;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import com.fenledex.jj.R;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.base.utils.OnClickListenerAdapter;
import com.taltetia.common.base.widget.GuideBackgroundView;
import com.taltetia.common.base.widget.GuideIndicator;
import com.taltetia.kt.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideViewLayout extends FrameLayout {

    private GuideBackgroundView mGbv;
    private View mVGuideContent;
    private TextView mTvGuideTitle;
    private View ivGuideTop;
    private MyViewPager mVpGuideContent;
    private GuideIndicator mGiGuideIndicator;
    private TextView mTvGuideSkip;
    private TextView mTvGuideContinue;
    private WhenDismiss whenDismiss;

    /**
     * Called after the overlay has hidden itself and left its parent. This happens from the
     * continue button on the last page, or from the skip button on any other page.
     */
    public interface WhenDismiss {
        void dismiss();
    }

    public GuideViewLayout(Context context) {
        this(context, null);
    }

    public GuideViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with a null parent drops the root's XML layout params, so addView gives it the
        // FrameLayout defaults of MATCH_PARENT in both directions.
        View root = LayoutInflater.from(context).inflate(R.layout.guide_layout_v2, null);
        addView(root);
        mGbv = root.findViewById(R.id.guide_gbv);
        mVGuideContent = root.findViewById(R.id.guide_content);
        mTvGuideTitle = root.findViewById(R.id.guide_tv_title);
        ivGuideTop = root.findViewById(R.id.guide_iv_top);
        mVpGuideContent = root.findViewById(R.id.guide_mvp);
        mGiGuideIndicator = root.findViewById(R.id.guide_gi_indicator);
        mTvGuideSkip = root.findViewById(R.id.guide_tv_skip);
        mTvGuideContinue = root.findViewById(R.id.guide_tv_contine);
        // Setting a click listener makes this layout clickable, so taps on the overlay are
        // consumed here instead of reaching views underneath.
        setOnClickListener(mTempListener);
    }

    /**
     * Centres the top image horizontally over the target view and pushes the content block below
     * that view. A null target hides the image and leaves the content margin unchanged.
     */
    private void adjustGuideTopIvLocation(View view) {
        if (ivGuideTop == null)
            return;

        if (view == null) {
            ivGuideTop.setVisibility(GONE);
            return;
        }

        ivGuideTop.setVisibility(VISIBLE);

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int vw = view.getMeasuredWidth();
        int iw = ivGuideTop.getMeasuredWidth();

        if (iw <= 0) {
            // Before the image has been measured its width is 0, so a 38dp fallback keeps the
            // centring arithmetic meaningful.
            iw = ScreenUtil.dp2px(38);
        }

        // The centring offset is negative when the image is wider than the target view, so the
        // image stays centred over it.
        int left = location[0] + (vw - iw) / 2 - ScreenUtil.dp2px(16);

        // Example: a target at x=100 that is 200px wide, with an 80px image and dp2px(16) equal to
        // 32, gives left = 100 + 60 - 32 = 128.
        ViewUtils.INSTANCE.marginTopAndLeft(ivGuideTop, 0, left);

        // This is the bottom edge of the target in screen coordinates; the content block's top
        // margin is set 16dp below it.
        int vth = location[1] + view.getMeasuredHeight();

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mVGuideContent.getLayoutParams();

        if (mlp != null) {
            mlp.topMargin = vth + ScreenUtil.dp2px(16);
            mVGuideContent.setLayoutParams(mlp);
        }
    }

    public void whenDismiss(WhenDismiss whenDismiss) {
        this.whenDismiss = whenDismiss;
    }

    /**
     * Keys are weak references, so the overlay does not keep highlighted views alive. A cleared
     * reference makes that page behave as if it had no highlight.
     */
    private final Map<WeakReference<View>, Range<Integer>> mHighLightInfo = new HashMap<>();

    public void addHighLightInfo(View hlv, int from, int to) {
        // android.util.Range is inclusive at both ends, so from=0, to=2 covers pages 0, 1 and 2.
        // Range.create throws IllegalArgumentException when from is greater than to.
        mHighLightInfo.put(new WeakReference<>(hlv), Range.create(from, to));
    }

    private float mRatio = 1.f;
    public void setGuideImageRatio(int width, int height) {
        // Stores height over width: 750 by 1000 gives about 1.333, so a pager 900px wide becomes
        // 1200px tall in initViewPager.
        mRatio = height * 1f / width;
    }

    private final List<Integer> mGuideImageResIds = new ArrayList<>();
    private final List<String> mGuideContents = new ArrayList<>();

    /**
     * Images and titles are kept in two parallel lists, so the order of calls sets the page
     * numbers.
     */
    public void addGuideInfo(@DrawableRes int res, String content) {
        mGuideImageResIds.add(res);
        mGuideContents.add(content);
    }

    private View getCurrentHighLightView(int position) {
        // Returns the view for the first range that contains the page. HashMap order is
        // unspecified, so with overlapping ranges either view may be picked. The search also stops
        // at a match even when that reference has been cleared.
        for (Map.Entry<WeakReference<View>, Range<Integer>> entry : mHighLightInfo.entrySet()) {
            if (entry.getValue().contains(position)) {
                return entry.getKey().get();
            }
        }

        return null;
    }

    private boolean inCenter = false;

    /**
     * Gravity is changed on the existing params without a new layout request, so it takes effect
     * at the next layout pass. The argument only chooses between centre-vertical and top.
     */
    public void shouldInCenterLocation(boolean vertical) {
        inCenter = vertical;
        if (mVGuideContent != null) {
            LayoutParams lp = (LayoutParams) mVGuideContent.getLayoutParams();
            if (lp != null) {
                lp.gravity = inCenter ? Gravity.CENTER_VERTICAL : Gravity.TOP;
            }
        }
    }

    private final View.OnClickListener mTempListener = new OnClickListenerAdapter();

    public void show() {
        // set up the pages once the view pager has been measured
        mVpGuideContent.post(new Runnable() {
            @Override
            public void run() {
                initViewPager();
            }
        });

        // The indicator count comes from the pages registered by the time show is called.
        mGiGuideIndicator.count(mGuideImageResIds.size());

        // With no highlight ranges the top image is hidden and no spotlight is drawn.
        if (mHighLightInfo.isEmpty()) {
            ivGuideTop.setVisibility(GONE);
        } else {
            // wait for layout so that the view positions are known
            ivGuideTop.post(new Runnable() {
                @Override
                public void run() {
                    // Page 0 is handled here because onPageSelected does not fire for the initial
                    // page of a new adapter.
                    View hlv = getCurrentHighLightView(0);
                    adjustGuideTopIvLocation(hlv);

                    if (hlv != null) {
                        mGbv.highLight(hlv, true, 0,
                                ScreenUtil.dp2px(8), mTempListener);
                    }
                }
            });
        }
    }

    private void initViewPager() {
        // This runs from show's posted task, after layout, so the measured width is known and the
        // pager height can follow mRatio.
        final int  vpWidth  = mVpGuideContent.getMeasuredWidth();

        // update view pager's height
        ViewUtils.INSTANCE.newHeight(mVpGuideContent, (int) (mRatio * vpWidth));

        // init adapter, content
        final List<Integer> resIds = new ArrayList<>(mGuideImageResIds);
        // The copies fix the page set for this pager, so addGuideInfo calls after show do not
        // change the count, titles or adapter.
        final int count = resIds.size();
        final List<String> mTitles = new ArrayList<>(mGuideContents);
        final GuidePagerAdapter adapter = new GuidePagerAdapter(resIds);

        // onPageSelected
        mVpGuideContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mGiGuideIndicator.select(position);
                // Titles are parsed as HTML, so guide content can carry markup.
                mTvGuideTitle.setText(Html.fromHtml(mTitles.get(position)));

                View hlv = getCurrentHighLightView(position);
                boolean shouldHighLight = hlv != null;


                // The last page gets a different pair of labels, matching the buttons' roles
                // there: continue closes the overlay and skip returns to page 0.
                if (position < adapter.getCount() - 1)  {
                    mTvGuideContinue.setText("继续了解");
                    mTvGuideSkip.setText("跳过引导");
                } else {
                    mTvGuideContinue.setText("开始使用");
                    mTvGuideSkip.setText("再看一遍");
                }

                // A page with no highlight view keeps the previous spotlight and top-image
                // position.
                if (shouldHighLight) {
                    mGbv.highLight(hlv, true, 0,
                            ScreenUtil.dp2px(8), mTempListener);
                    adjustGuideTopIvLocation(hlv);
                }
            }
        });
        // set adapter
        mVpGuideContent.setAdapter(adapter);

        // update page title and indicator
        mGiGuideIndicator.select(0);
        // mTitles.get(0) throws IndexOutOfBoundsException if no guide info was added before show.
        mTvGuideTitle.setText(Html.fromHtml(mTitles.get(0)));

        mTvGuideContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cp = mVpGuideContent.getCurrentItem();
                // On the last page continue closes the overlay; on other pages it scrolls one page
                // forward with animation.
                if (cp == count - 1) {
                    // dismiss
                    mVGuideContent.setVisibility(GONE);
                    mGbv.setVisibility(GONE);
                    GuideViewLayout.this.setVisibility(GONE);

                    // The overlay is removed only when its parent is a ViewGroup. The dismiss
                    // callback runs in either case, after everything has been hidden.
                    ViewParent vp = GuideViewLayout.this.getParent();

                    if (vp instanceof ViewGroup) {
                        ((ViewGroup) vp).removeView(GuideViewLayout.this);
                    }
                    if (whenDismiss != null)
                        whenDismiss.dismiss();
                } else {
                    mVpGuideContent.setCurrentItem(cp + 1, true);
                }
            }
        });

        mTvGuideSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip mirrors continue: on the last page it scrolls back to page 0, and on any
                // other page it closes the overlay in the same way continue does on the last page.
                if (mVpGuideContent.getCurrentItem() == count - 1) {
                    mVpGuideContent.setCurrentItem(0, true);
                } else {
                    // dismiss
                    mVGuideContent.setVisibility(GONE);
                    mGbv.setVisibility(GONE);
                    GuideViewLayout.this.setVisibility(GONE);

                    ViewParent vp = GuideViewLayout.this.getParent();

                    if (vp instanceof ViewGroup) {
                        ((ViewGroup) vp).removeView(GuideViewLayout.this);
                    }
                    if (whenDismiss != null)
                        whenDismiss.dismiss();
                }
            }
        });
    }

}
