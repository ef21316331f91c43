package com.fenledex.jj.act;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenledex.jj.R;
import com.fenledex.jj.answer.bean.AnswerStyle;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.answer.AnswerInfo2;
import com.fenledex.jj.bean.answer.BuyInfo;
import com.fenledex.jj.bean.answer.TagChapter;
import com.fenledex.jj.mtj.AppUsingInfoProviderLite;
import com.fenledex.jj.newutils.FeedbackInfoProvider;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.fenledex.jj.view.IAnswerDetailAct2;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.kt.ErrorAndEmptyLayout;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Answer screen for one book that shows its answers as pictures, as jiexi pages or as text pages.
 * A floating button switches between the styles the answer info lists.
 */
public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2 {

    private int mBookId;

    private int mTypeid;

    /**
     * Decides which row is checked when the switch popup is first built.
     */
    private Type mCurrentShowingType = Type.TYPE_ANSWER_PIC;

    private long mEnterTime;
    private long mResumeTime = 0L;
    private boolean mResumed = false;
    private boolean mPaused = false;

    @Override
    protected void onResume() {
        super.onResume();
        mResumeTime = System.currentTimeMillis();
        mResumed = true;
        mPaused = false;
        if (mOrientationEventListener != null) {
            // Listening is only turned on when the device can report orientation.
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.enable();
            } else {
                mOrientationEventListener.disable();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
        mPaused = true;
        // Reports browsing time at most once per resume. Resetting mResumeTime to 0 makes a second
        // onPause without an onResume report nothing.
        if (mResumeTime <= 0) return;
        long duration = System.currentTimeMillis() - mResumeTime;
        mResumeTime = 0;
        AppUsingInfoProviderLite.getInstance().browserAnswer(duration);
        if (mOrientationEventListener != null) {
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.disable();
            }
        }
    }

    /**
     * The declaration order matches the style codes 0, 1 and 2 used in the answer info and the
     * switch menu.
     */
    public static enum Type {
        TYPE_ANSWER_PIC, TYPE_ANSWER_JIEXI, TYPE_ANSWER_TEXT
    }

    @BindView(R.id.answer2_eael)
    ErrorAndEmptyLayout mEael;    //错误布局

    /********************************************************************************************************
     *******************************fab switch answer*******************************************************
     *******************************************************************************************************/
    private PopupWindow mAnswerSwitchPopupWindow;
    @BindView(R.id.answer_detail2_fab_switch)
    FloatingActionButton mFabSwitchAnswer;
    /**
     * Cached natural size of the popup content, filled when the popup is first built.
     */
    private int measuredWidth, measuredHeight;

    private void initAnswerSwitch(final List<AnswerStyle> availableAnswers) {
        // The switch button only appears when there are at least two styles to choose from. With
        // null, empty or single-style menus it stays in its default state and gets no click
        // listener.
        if (null == availableAnswers || availableAnswers.size() <= 1) {
            return;
        }
        mFabSwitchAnswer.show();
        mFabSwitchAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that the fast-click check rejects is ignored.
                if (FastClickCheckerProxy.check(v)) return;
                // The popup is built once, on the first click, and reused. Row visibility and the
                // initial check mark are therefore fixed from the state at that moment. After
                // that, only the row click handlers move the check mark.
                if (null == mAnswerSwitchPopupWindow) {
                    View switchAnswerView = LayoutInflater.from(AnswerDetail2Activity.this).inflate(R.layout.popupwindow_answer_detail2_switch_answer, null);
                    AnswerStyle basicStyle = null, jiexiStyle = null, textStyle = null;
                    // Style codes 0, 1 and 2 map to the basic, jiexi and text rows. Other codes
                    // are ignored. If a code repeats, the last entry wins.
                    for (AnswerStyle tStyle : availableAnswers) {
                        if (tStyle.style == 0) {
                            basicStyle = tStyle;
                        } else if (tStyle.style == 1) {
                            jiexiStyle = tStyle;
                        } else if (tStyle.style == 2) {
                            textStyle = tStyle;
                        }
                    }
                    final View mVBasicAnswerChecked, mVJiexiAnswerChecked, mVTextAnswerChecked;
                    mVBasicAnswerChecked = switchAnswerView.findViewById(R.id.icon_answer_detail2_answer_style1_checked);
                    mVJiexiAnswerChecked = switchAnswerView.findViewById(R.id.icon_answer_detail2_answer_style2_checked);
                    mVTextAnswerChecked = switchAnswerView.findViewById(R.id.icon_answer_detail2_answer_style3_checked);
                    if (mCurrentShowingType == Type.TYPE_ANSWER_PIC) {
                        mVBasicAnswerChecked.setVisibility(View.VISIBLE);
                    } else if (mCurrentShowingType == Type.TYPE_ANSWER_JIEXI) {
                        mVJiexiAnswerChecked.setVisibility(View.VISIBLE);
                    } else if (mCurrentShowingType == Type.TYPE_ANSWER_TEXT) {
                        mVTextAnswerChecked.setVisibility(View.VISIBLE);
                    }
                    View basicAnswerParent = switchAnswerView.findViewById(R.id.answer_detail2_switch_answer_basic);
                    TextView tvBasicAnswer = (TextView) switchAnswerView.findViewById(R.id.answer_detail2_switch_answer_tv_basic);
                    if (null != basicStyle) {
                        basicAnswerParent.setVisibility(View.VISIBLE);
                        tvBasicAnswer.setText(basicStyle.name);
                    } else {
                        basicAnswerParent.setVisibility(View.GONE);
                    }
                    basicAnswerParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every row rebuilds from mFirstFetchedAnswerInfo, the info passed to
                            // initNewAnswerInfo, and not from any later data.
                            initPicAnswerLayout(mFirstFetchedAnswerInfo);
                            if (null != mAnswerSwitchPopupWindow) {
                                mAnswerSwitchPopupWindow.dismiss();
                            }
                            mVBasicAnswerChecked.setVisibility(View.VISIBLE);
                            mVJiexiAnswerChecked.setVisibility(View.GONE);
                            mVTextAnswerChecked.setVisibility(View.GONE);
                        }
                    });
                    View jiexiAnswerParent = switchAnswerView.findViewById(R.id.answer_detail2_switch_answer_jiexi);
                    TextView tvJiexiAnswer = (TextView) switchAnswerView.findViewById(R.id.answer_detail2_switch_answer_tv_jiexi);
                    if (null != jiexiStyle) {
                        jiexiAnswerParent.setVisibility(View.VISIBLE);
                        tvJiexiAnswer.setText(jiexiStyle.name);
                    } else {
                        jiexiAnswerParent.setVisibility(View.GONE);
                    }
                    jiexiAnswerParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initJiexiAnswerLayout(mFirstFetchedAnswerInfo);
                            if (null != mAnswerSwitchPopupWindow) {
                                mAnswerSwitchPopupWindow.dismiss();
                            }
                            mVBasicAnswerChecked.setVisibility(View.GONE);
                            mVJiexiAnswerChecked.setVisibility(View.VISIBLE);
                            mVTextAnswerChecked.setVisibility(View.GONE);
                        }
                    });
                    View textAnswerParent = switchAnswerView.findViewById(R.id.answer_detail2_switch_answer_text);
                    TextView tvTextAnswer = (TextView) switchAnswerView.findViewById(R.id.answer_detail2_switch_answer_tv_text);
                    if (null != textStyle) {
                        textAnswerParent.setVisibility(View.VISIBLE);
                        tvTextAnswer.setText(textStyle.name);
                    } else {
                        textAnswerParent.setVisibility(View.GONE);
                    }
                    textAnswerParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initTextAnswerLayout(mFirstFetchedAnswerInfo);
                            if (null != mAnswerSwitchPopupWindow) {
                                mAnswerSwitchPopupWindow.dismiss();
                            }
                            mVBasicAnswerChecked.setVisibility(View.GONE);
                            mVJiexiAnswerChecked.setVisibility(View.GONE);
                            mVTextAnswerChecked.setVisibility(View.VISIBLE);
                        }
                    });
                    // measure(0, 0) passes UNSPECIFIED for both dimensions, so the popup reports
                    // its natural size before it is ever shown; measuredHeight is needed below to
                    // place it above the button.
                    switchAnswerView.measure(0, 0);
                    measuredWidth = switchAnswerView.getMeasuredWidth();
                    measuredHeight = switchAnswerView.getMeasuredHeight();
                    mAnswerSwitchPopupWindow = new PopupWindow(switchAnswerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // A non-null background, even one wrapping a null bitmap, lets PopupWindow
                    // handle outside touches and back presses as dismissals.
                    mAnswerSwitchPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    mAnswerSwitchPopupWindow.setOutsideTouchable(true);
                    // Every dismissal path (row click, outside touch, back) runs this listener, so
                    // the cover layer shown at click time is always hidden again.
                    mAnswerSwitchPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            hideLayer();  //隐藏遮挡层
                        }
                    });
                }
                int[] wh = new int[2];
                mFabSwitchAnswer.getLocationOnScreen(wh);
                // Places the popup's top edge one popup-height above the button's top, so it opens
                // upward. For example, a button top at y=1600 and a popup 400px tall give y=1200.
                // The x offset stays 0 because the popup is MATCH_PARENT wide.
                mAnswerSwitchPopupWindow.showAtLocation(mFabSwitchAnswer, Gravity.NO_GRAVITY, 0, wh[1] - measuredHeight);
                showLayer();  //显示遮挡层
            }
        });
    }

    /**
     * Keeps this info as the source for later style switches. A style outside 0-2 initializes no
     * answer layout.
     */
    private void initNewAnswerInfo(AnswerInfo2 answerInfo2) {
        mFirstFetchedAnswerInfo = answerInfo2;
        initAnswerSwitch(answerInfo2.menu);
        switch (answerInfo2.style) {
            case 0:
                initPicAnswerLayout(answerInfo2);
                break;
            case 1:
                initJiexiAnswerLayout(answerInfo2);
                break;
            case 2:
                initTextAnswerLayout(answerInfo2);
                break;
        }
    }

    // ======================================图片答案视图=======================================

    private void initPicAnswerLayout(AnswerInfo2 answerInfo2) {
        showPicAnswerLayout();
        // The layout is switched to first, even with no answers. When both sources are empty it
        // returns before setting the init flag, so a later call can still complete the setup.
        if ((mAnswerList != null && mAnswerList.size() != 0) ||
                (answerInfo2.answer != null && answerInfo2.answer.size() != 0)) {
            mEael.setVisibility(View.GONE);
        } else {
            return;
        }
        // Everything below runs once per activity; switching back to this style only re-shows the
        // layout.
        if (mPicAnswerLayoutInited) {
            return;
        }
        mPicAnswerLayoutInited = true;
        checkForAutoCollectingBook();
        preInitAnswers(answerInfo2);
        mBuyInfo = answerInfo2.buy_info;
        needShowPurchaseDialog(answerInfo2);
        int fbNum = answerInfo2.feedback_num;
        // Only a positive feedback count is saved, so 0 or a negative value never overwrites a
        // stored count.
        if (fbNum > 0) {
            FeedbackInfoProvider.getInstance().save(mBookId, mTypeid, fbNum);
        }
        initFeedbackNum();
        initNavgationMenu();
        initAnswers();
        initJiexiInfo();
        initMarkAnswerBtn();
        initPageGuideLayout();
        initPageIndicator();
        // Chapter tags are stored before initSpecialChapter reads them.
        mTagChapters = answerInfo2.tags;
        initSpecialChapter(mTagChapters);
        postAnswerOrientationLogic();
    }

    private List<String> mAnswerList;
    private BuyInfo mBuyInfo;
    private boolean mPicAnswerLayoutInited = false, mJiexiAnswerInited = false, mTextAnswerInited = false;
    /**
     * A position in mShowingPages, not a page number. It is shared by the jiexi and text pagers,
     * so switching styles keeps the same page. -1 means no page has been chosen.
     */
    private int mJiexiPageIndex = -1;
    private List<Integer> mShowingPages;
    private AnswerInfo2 mFirstFetchedAnswerInfo;
    private OrientationEventListener mOrientationEventListener;
    private List<TagChapter> mTagChapters;

    private void initShowingPages(AnswerInfo2 answerInfo2) {
        List<Integer> hide_pages = answerInfo2.hide_pages;
        int maxPage = answerInfo2.max_page;
        if (null == mShowingPages) {
            mShowingPages = new ArrayList<>();
        } else {
            mShowingPages.clear();
        }
        // Builds the 1-based page numbers to show: 1..max_page minus hide_pages. For example,
        // max_page 5 with hide_pages [2, 4] gives [1, 3, 5]. A max_page of 0 or less yields an
        // empty list.
        boolean allShow = null == hide_pages || hide_pages.size() == 0;
        for (int i = 1; i <= maxPage; i++) {
            if (allShow || !hide_pages.contains(i)) { //包含在list中则不show
                mShowingPages.add(i);
            }
        }
        int selectPage = answerInfo2.to_page;
        // to_page is turned into a position in the filtered list only while no position has been
        // chosen yet (-1). With [1, 3, 5] and to_page 3, the index is 1. If to_page is hidden or
        // out of range, the index stays -1.
        if (mJiexiPageIndex < 0 && selectPage > 0) {
            for (int i = 0; i < mShowingPages.size(); i++) {
                int mPage = mShowingPages.get(i);
                if (selectPage == mPage) {
                    mJiexiPageIndex = i;
                    break;
                }
            }
        }
    }

    // ======================================解析答案视图=======================================

    @BindView(R.id.answer_detail2_answer_jiexi_toolbar_iv_back)
    View mJiexiToolbarBack;
    @BindView(R.id.answer_detail2_answer_jiexi_page_indictor)
    MagicIndicator mJiexiAnswerPageIndicator;
    @BindView(R.id.answer_detail2_answer_jiexi_vpager)
    MyViewPager mJiexiAnswerViewPager;
    private JiexiAnswerPagerAdapter mJiexiAnswerPagerAdapter;

    private void initJiexiAnswerViewPager(final MagicIndicator mJiexiAnswerPageIndicator, final MyViewPager mJiexiAnswerViewPager) {
        mJiexiAnswerPageIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports 0 pages until initShowingPages has built the list.
                return null != mShowingPages ? mShowingPages.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView titleView = new CirclePagerTitleView(context);
                titleView.setText(mShowingPages.get(index) + "");
                // Centres the number inside a 32dp-wide slot. For example, 32dp = 96px at 3x
                // density and 30px of text give 33px on each side. Text wider than the slot gets
                // no padding instead of a negative value.
                int padding = (ScreenUtil.dp2px(32) - (titleView.getContentRight() - titleView.getContentLeft())) / 2;
                if (padding < 0) {
                    padding = 0;
                }
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mJiexiAnswerViewPager) {
                            mJiexiAnswerViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected page shows only through the title's selected
                // colour.
                return null;
            }
        });
        mJiexiAnswerPageIndicator.setNavigator(commonNavigator);
        mJiexiAnswerPagerAdapter = new JiexiAnswerPagerAdapter();
        mJiexiAnswerPagerAdapter.setTextAnswerPages(mShowingPages);
        mJiexiAnswerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mJiexiAnswerPageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mJiexiAnswerPageIndicator.onPageSelected(position);
                // Records the selection so the other pager, or a later re-entry into this style,
                // can restore it.
                mJiexiPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mJiexiAnswerPageIndicator.onPageScrollStateChanged(state);
            }
        });
        mJiexiAnswerViewPager.setAdapter(mJiexiAnswerPagerAdapter);
        // Index 0 needs no jump because a ViewPager starts on item 0. Larger indices are applied
        // after a 200 ms delay instead of straight after setAdapter.
        if (mJiexiPageIndex > 0) {
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {
                    mJiexiAnswerViewPager.setCurrentItem(mJiexiPageIndex);
                }
            }, 200);
        }
    }

    private void initJiexiAnswerLayout(AnswerInfo2 answerInfo2) {
        showJiexiAnswerLayout();
        if (mJiexiAnswerInited) {
            // On re-entry only the shared position is restored. The pages and adapter from the
            // first build are kept.
            if (mJiexiPageIndex >= 0) {
                mJiexiAnswerViewPager.setCurrentItem(mJiexiPageIndex);
            }
            return;
        }
        // The flag is set before the build, so a repeated call during setup returns early.
        mJiexiAnswerInited = true;
        checkForAutoCollectingBook();
        // Both the jiexi and text styles rebuild the shared page list from the same info the first
        // time either opens.
        initShowingPages(answerInfo2);
        mJiexiToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFirstReadThisBook()) {
                    finish();
                } else {
                    if (System.currentTimeMillis() - mEnterTime < 5000) {
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
        initJiexiAnswerViewPager(mJiexiAnswerPageIndicator, mJiexiAnswerViewPager);
    }

    // ================================文字答案视图=====================================
    @BindView(R.id.answer_detail2_answer_text_toolbar_iv_back)
    View mTextToolbarBack;
    @BindView(R.id.answer_detail2_answer_text_page_indictor)
    MagicIndicator mTextAnswerPageIndicator;
    @BindView(R.id.answer_detail2_answer_text_vpager)
    MyViewPager mTextAnswerViewPager;

    private void initTextAnswerViewPager(final MagicIndicator mTextAnswerPageIndicator, final MyViewPager mTextAnswerViewPager) {
        mTextAnswerPageIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null != mShowingPages ? mShowingPages.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView titleView = new CirclePagerTitleView(context);
                titleView.setText(mShowingPages.get(index) + "");
                int padding = (ScreenUtil.dp2px(32) - (titleView.getContentRight() - titleView.getContentLeft())) / 2;
                if (padding < 0) {
                    padding = 0;
                }
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(Color.WHITE);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mTextAnswerViewPager) {
                            mTextAnswerViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mTextAnswerPageIndicator.setNavigator(commonNavigator);
        TextAnswerPagerAdapter textAnswerPagerAdapter = new TextAnswerPagerAdapter();
        textAnswerPagerAdapter.setTextAnswers(mShowingPages);
        mTextAnswerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTextAnswerPageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                mTextAnswerPageIndicator.onPageSelected(position);
                // This pager writes the same shared index as the jiexi pager, so both styles stay
                // on the same position.
                mJiexiPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mTextAnswerPageIndicator.onPageScrollStateChanged(state);
            }
        });
        mTextAnswerViewPager.setAdapter(textAnswerPagerAdapter);
        // Same rule as the jiexi pager: only a non-zero position needs the delayed jump.
        if (mJiexiPageIndex > 0) {
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {
                    mTextAnswerViewPager.setCurrentItem(mJiexiPageIndex);
                }
            }, 200);
        }
    }

    private void initTextAnswerLayout(AnswerInfo2 answerInfo2) {
        showTextAnswerLayout();
        if (mTextAnswerInited) {
            if (mJiexiPageIndex >= 0) {
                mTextAnswerViewPager.setCurrentItem(mJiexiPageIndex);
            }
            return;
        }
        mTextAnswerInited = true;
        checkForAutoCollectingBook();
        initShowingPages(answerInfo2);
        mTextToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFirstReadThisBook()) {
                    finish();
                } else {
                    if (System.currentTimeMillis() - mEnterTime < 5000) {
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
        initTextAnswerViewPager(mTextAnswerPageIndicator, mTextAnswerViewPager);
    }
}
