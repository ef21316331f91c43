/*
 * Test screen for the guide overlay. initView styles the system bars and then calls
 * GuideLayoutHelper.addGuide with five image and HTML title pairs, which shows the home guide
 * until it is recorded as shown. A separate pager-based guide is wired by initViewPager. It posts
 * its work so that the ViewPager size, indicator, title, skip and continue buttons and the
 * background highlight are set up once views are measured. In that pager guide the highlight stays
 * on the scan view and moves to the by-name view on the last page. Back presses are ignored while
 * the decor-view overlay is visible.
 */
package com.taltetia.common.guide;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.base.utils.OnClickListenerAdapter;
import com.taltetia.common.base.widget.GuideBackgroundView;
import com.taltetia.common.base.widget.GuideIndicator;
import com.taltetia.kt.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideLayoutTestActivity extends BaseActivityAdapter {

    /**
     * Highlight targets: the scan view covers every page except the last, and the by-name view
     * covers the last one.
     */
    @BindView(R.id.home_new2_iv_scan)
    View mV2Scan;
    @BindView(R.id.home_new2_iv_byname)
    View mV2ByName;
    @BindView(R.id.guide_gbv)
    GuideBackgroundView mGbv;
    @BindView(R.id.guide_content)
    View mVGuideContent;
    @BindView(R.id.guide_tv_title)
    TextView mTvGuideTitle;
    @BindView(R.id.guide_iv_top)
    View ivGuideTop;
    @BindView(R.id.guide_mvp)
    MyViewPager mVpGuideContent;
    @BindView(R.id.guide_gi_indicator)
    GuideIndicator mGiGuideIndicator;
    @BindView(R.id.guide_tv_skip)
    TextView mTvGuideSkip;
    @BindView(R.id.guide_tv_contine)
    TextView mTvGuideContinue;

    /**
     * This is the overlay inflated from the layout file and used by GuideInfoRunnable; addGuide
     * creates a separate one in the decor view instead.
     */
    @BindView(R.id.guide_layout)
    GuideViewLayout mGuideLayout;

    /**
     * Click listener passed along with each background highlight call.
     */
    private View.OnClickListener mTempListener = new OnClickListenerAdapter();


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_guide_layout_test;
    }

    @Override
    protected void initViewBinder() {
        mV2Scan = findViewById(R.id.home_new2_iv_scan);
        mV2ByName = findViewById(R.id.home_new2_iv_byname);
        mGbv = findViewById(R.id.guide_gbv);
        mVGuideContent = findViewById(R.id.guide_content);
        mTvGuideTitle = findViewById(R.id.guide_tv_title);
        ivGuideTop = findViewById(R.id.guide_iv_top);
        mVpGuideContent = findViewById(R.id.guide_mvp);
        mGiGuideIndicator = findViewById(R.id.guide_gi_indicator);
        mTvGuideSkip = findViewById(R.id.guide_tv_skip);
        mTvGuideContinue = findViewById(R.id.guide_tv_contine);
        mGuideLayout = findViewById(R.id.guide_layout);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .init();
        testGuideLayout();
    }

    /**
     * imageRes and titles are parallel lists read by one index. Because this class name maps to
     * Guide.HOME, the guide appears only until HOME is recorded in the preferences.
     */
    private void testGuideLayout() {
        final List imageRes = new ArrayList();
        imageRes.add(R.drawable.img_guide_home1);
        imageRes.add(R.drawable.img_guide_home2);
        imageRes.add(R.drawable.img_guide_home3);
        imageRes.add(R.drawable.img_guide_home4);
        imageRes.add(R.drawable.img_guide_home5);
        List titles = new ArrayList();
        titles.add("Hi ~ 一起来了解作业精灵的<font color = '#0BC3F2'>扫码搜书</font>功能吧！");
        titles.add("如果条形码有残缺或无法扫描的可以输入条形码");
        titles.add("使用封面搜书时，拍摄的<font color = '#0BC3F2'>封面越完整、清晰</font>识别的准确率越高！");
        titles.add("分享书单，一键导入同学的收藏书单   (<font color = '#0BC3F2'>扫码获取</font>对方书单)");
        titles.add("使用输入框下方的筛选条件<font color = '#0BC3F2'>年级、科目、版本</font>找书更快哦~");

        GuideLayoutHelper.addGuide(this, new GuideLayoutHelper.Run<GuideViewLayout>() {
            @Override
            public void run(GuideViewLayout t) {
                for (int i = 0; i < imageRes.size(); i++) {
                    t.addGuideInfo((int) imageRes.get(i), (String) titles.get(i));
                }
                t.setGuideImageRatio(909, 960);
                t.shouldInCenterLocation(false);
                // With five entries this passes the range 0..3 for the scan view and 4..4 for the
                // by-name view.
                t.addHighLightInfo(mV2Scan, 0, imageRes.size() - 1 - 1);
                t.addHighLightInfo(mV2ByName, imageRes.size() - 1, imageRes.size() - 1);
                t.setVisibility(View.VISIBLE);
                t.show();
            }
        }, new GuideViewLayout.WhenDismiss() {
            @Override
            public void dismiss() {

            }
        });

    }

    /**
     * Moves ivGuideTop so its left edge sits half the width difference to the right of the
     * target's screen x, minus 16dp. For example, a target at x=100 that is 60 wide, with a
     * 38-wide icon, gives halfDSpace=11 and moveDis=111-dp2px(16).
     */
    private void adjustGuideTopIvLocation(View targetView) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int scanWidth = targetView.getMeasuredWidth();
        int ivWidth = ivGuideTop.getMeasuredWidth();
        // Before layout the measured width is 0, so a 38dp width is assumed.
        if (ivWidth <= 0) {
            ivWidth = ScreenUtil.dp2px(38);
        }
        int halfDSpace = Math.abs(scanWidth - ivWidth) / 2;
        int moveDis = location[0] + halfDSpace - ScreenUtil.dp2px(16);
        ViewUtils.INSTANCE.marginTopAndLeft(ivGuideTop, 0, moveDis);
    }

    /**
     * Sizes the pager to a 484:510 aspect from its measured width; for example, width 968 gives
     * height 1020. The width is only known after layout, which is why initViewPager posts this
     * call.
     */
    private void initViewPagerReal() {
        int maxWidth = 484;
        int maxHeight = 510;
        int realViewPagerWidth = mVpGuideContent.getMeasuredWidth();
        int realViewPagerHeight = (int) (realViewPagerWidth * maxHeight * 1f / maxWidth);
        ViewUtils.INSTANCE.newHeight(mVpGuideContent, realViewPagerHeight);

        final List<Integer> images = new ArrayList<>();
        images.add(R.drawable.img_guide_home1);
        images.add(R.drawable.img_guide_home2);
        images.add(R.drawable.img_guide_home3);
        images.add(R.drawable.img_guide_home4);
        images.add(R.drawable.img_guide_home5);
        final int count = images.size();

        final List<String> titles = new ArrayList<>();
        titles.add("Hi ~ 一起来了解作业精灵的<font color = '#0BC3F2'>扫码搜书</font>功能吧！");
        titles.add("如果条形码有残缺或无法扫描的可以输入条形码");
        titles.add("使用封面搜书时，拍摄的<font color = '#0BC3F2'>封面越完整、清晰</font>识别的准确率越高！");
        titles.add("分享书单，一键导入同学的收藏书单   (<font color = '#0BC3F2'>扫码获取</font>对方书单)");
        titles.add("使用输入框下方的筛选条件<font color = '#0BC3F2'>年级、科目、版本</font>找书更快哦~");

        final GuidePagerAdapter adapter = new GuidePagerAdapter(images);
        // Keeps the indicator, title, highlight target and button labels in step with the page:
        // any page before count-1 highlights mV2Scan, and the last page switches to mV2ByName and
        // relabels both buttons.
        mVpGuideContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mGiGuideIndicator.select(position);
                mTvGuideTitle.setText(Html.fromHtml(titles.get(position)));

                if (position < adapter.getCount() - 1) {
                    mGbv.highLight(mV2Scan, true, 0, ScreenUtil.dp2px(8), mTempListener);
                    adjustGuideTopIvLocation(mV2Scan);
                    mTvGuideContinue.setText("继续了解");
                    mTvGuideSkip.setText("跳过引导");
                } else {
                    mGbv.highLight(mV2ByName, true, 0, ScreenUtil.dp2px(8), mTempListener);
                    adjustGuideTopIvLocation(mV2ByName);
                    mTvGuideContinue.setText("开始使用");
                    mTvGuideSkip.setText("再看一遍");
                }
            }
        });
        // ViewPager does not report the initial page through onPageSelected, so page 0's indicator
        // and title are set directly.
        mVpGuideContent.setAdapter(adapter);
        mGiGuideIndicator.select(0);
        mTvGuideTitle.setText(Html.fromHtml(titles.get(0)));
        // Continue advances one page with smooth scrolling; on the last page it hides both the
        // guide content and the background instead.
        mTvGuideContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mVpGuideContent.getCurrentItem();
                if (currentItem == count - 1) {
                    mVGuideContent.setVisibility(View.GONE);
                    mGbv.setVisibility(View.GONE);
                } else {
                    mVpGuideContent.setCurrentItem(currentItem + 1, true);
                }
            }
        });
        // Skip does the reverse: on the last page, where it is relabelled, it scrolls back to page
        // 0; on any other page it hides the guide.
        mTvGuideSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mVpGuideContent.getCurrentItem();
                if (currentItem == count - 1) {
                    mVpGuideContent.setCurrentItem(0, true);
                } else {
                    mVGuideContent.setVisibility(View.GONE);
                    mGbv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Both steps run in posts so they see measured sizes and on-screen positions; before layout,
     * widths read as 0.
     */
    final void initViewPager() {
        mVpGuideContent.post(new Runnable() {
            @Override
            public void run() {
                initViewPagerReal();
            }
        });
        ivGuideTop.post(new Runnable() {
            @Override
            public void run() {
                adjustGuideTopIvLocation(mV2Scan);
            }
        });
    }

    /**
     * Back is swallowed while the tagged decor-view overlay is visible; otherwise it is handled
     * normally.
     */
    @Override
    public void onBackPressed() {
        if (GuideLayoutHelper.isBackPressDisabled(this)) {
            return;
        }
        super.onBackPressed();
    }

}
