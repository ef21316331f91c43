/*
 * Displays one poem passed in through the intent extra "poet", with one text row per poem line,
 * and switches between function tabs: body text, translation, appreciation, follow-reading and
 * recitation. Each tab click records the previous and current tab view ids, swaps tab icons
 * through funcChanged, and shows the matching panel through onFuncChanged. Recitation hides parts
 * of each line: changePoetLevel asks createRangeByLevel for one Range per line and underlines it.
 * showEvaluatingResult then recolours a line's characters and moves on to the next line until the
 * last one, where finishBeisong ends the run. The difficulty level comes from SharedPreferences at
 * start-up and from EventBus setting events.
 */
package com.fenledex.jj.other.poetry;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.newwidget.BottomLineSpan;
import com.fenledex.jj.other.arithmetic.generator.Range;
import com.fenledex.jj.other.poetry.bean.EvaluatingResult;
import com.fenledex.jj.other.poetry.bean.Poet;
import com.fenledex.jj.other.poetry.bean.PoetSettingChangedEvent;
import com.fenledex.jj.other.poetry.bean.Word;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoetryMainActivity extends AppCompatActivity {

    @BindView(R.id.poetry_main_iv_back) ImageView mIvBack;
    @BindView(R.id.poetry_main_iv_setting) ImageView mIvSetting;

    @BindView(R.id.poetry_main_ll_root) LinearLayout mLlContentRoot;

    @BindView(R.id.ll_poet_root) LinearLayout mPoetRoot;
    @BindView(R.id.tv_poet_title) TextView mTvPoetTitle;
    @BindView(R.id.tv_poet_author) TextView mTvPoetAuthor;
    @BindView(R.id.ll_poet_container) LinearLayout mLlPoetContainer;

    @BindView(R.id.sv_poet_yiwen_shangxi) ScrollView mSvYiwenOrShangxi;
    @BindView(R.id.tv_poet_yiwen_shangxi) TextView mTvYiwenOrShangxi;

    @BindView(R.id.poet_main_func) LinearLayout mLlFuncRoot;
    @BindView(R.id.poet_func_ll_zhengwen) LinearLayout mLlZhengwen;
    @BindView(R.id.poet_func_iv_zhengwen) ImageView mIvZhengwen;
    @BindView(R.id.poet_func_tv_zhengwen) TextView mTvZhengwen;

    @BindView(R.id.poet_func_ll_yiwen) LinearLayout mLlYiwen;
    @BindView(R.id.poet_func_iv_yiwen) ImageView mIvYiwen;
    @BindView(R.id.poet_func_tv_yiwen) TextView mTvYiwen;

    @BindView(R.id.poet_func_ll_shangxi) LinearLayout mLlShangxi;
    @BindView(R.id.poet_func_iv_shangxi) ImageView mIvShangxi;
    @BindView(R.id.poet_func_tv_shangxi) TextView mTvShangxi;

    @BindView(R.id.poet_func_ll_gendu) LinearLayout mLlGendu;
    @BindView(R.id.poet_func_iv_gendu) ImageView mIvGendu;
    @BindView(R.id.poet_func_tv_gendu) TextView mTvGendu;

    @BindView(R.id.poet_func_ll_beisong) LinearLayout mLlBeisong;
    @BindView(R.id.poet_func_iv_beisong) ImageView mIvBeisong;
    @BindView(R.id.poet_func_tv_beisong) TextView mTvBeisong;

    @BindView(R.id.poet_ll_beisong_root) LinearLayout mLlBeisongRoot;
    @BindView(R.id.poet_tv_beisong_start) TextView mTvStartBeisong;
    @BindView(R.id.poet_tv_beisong_stop) TextView mTvStopBeisong;

    /**
     * View id of the previously selected tab; 0 before the first selection, which funcChanged
     * treats as nothing to deselect.
     */
    private int mLastFuncIndex;
    /**
     * View id of the selected tab, compared against each tab's getId() to ignore repeated clicks
     * and to pick panels.
     */
    private int mCurrentFuncIndex;

    /**
     * Poem lines copied from the intent's Poet, index-aligned with mPoetViewRes and mPoetHideRage.
     */
    private List<String> mPoets;
    /**
     * One hidden Range per line. Entry i is applied to line i, but the list is shuffled, so which
     * range pattern a line gets is random.
     */
    private List<Range> mPoetHideRage;
    /**
     * The content TextView of each inflated row, in line order; filled by preInit.
     */
    private List<TextView> mPoetViewRes;
    /**
     * The loading indicator of each inflated row, hidden per line as results arrive and all at
     * once by finishBeisong.
     */
    private List<View> mPoetLoadingViewRes;

    private Poet mCurrentPoet;

    /**
     * Joined translation text, built on the first translation tab click and reused afterwards.
     */
    private String mTranslates;

    /**
     * Recitation difficulty, 1-based after preInit increments the stored 0-based value;
     * changePoetLevel clamps it to 1..3.
     */
    private int mLevel = -1;

    /**
     * True from testForBeisong until finishBeisong. It blocks the settings dialog and makes tab
     * switches stop the run.
     */
    private boolean mBeisonging = false;

    /**
     * Index of the line whose evaluation result was shown last; reset to -1 when a run starts.
     */
    private int mLastShowLine = -1;

    protected void initViewBinder() {
        mIvBack = (ImageView) findViewById(R.id.poetry_main_iv_back);
        mIvSetting = (ImageView) findViewById(R.id.poetry_main_iv_setting);
        mLlContentRoot = (LinearLayout) findViewById(R.id.poetry_main_ll_root);
        mPoetRoot = (LinearLayout) findViewById(R.id.ll_poet_root);
        mTvPoetTitle = (TextView) findViewById(R.id.tv_poet_title);
        mTvPoetAuthor = (TextView) findViewById(R.id.tv_poet_author);
        mLlPoetContainer = (LinearLayout) findViewById(R.id.ll_poet_container);
        mSvYiwenOrShangxi = (ScrollView) findViewById(R.id.sv_poet_yiwen_shangxi);
        mTvYiwenOrShangxi = (TextView) findViewById(R.id.tv_poet_yiwen_shangxi);
        mLlFuncRoot = (LinearLayout) findViewById(R.id.poet_main_func);
        mLlZhengwen = (LinearLayout) findViewById(R.id.poet_func_ll_zhengwen);
        mIvZhengwen = (ImageView) findViewById(R.id.poet_func_iv_zhengwen);
        mTvZhengwen = (TextView) findViewById(R.id.poet_func_tv_zhengwen);
        mLlYiwen = (LinearLayout) findViewById(R.id.poet_func_ll_yiwen);
        mIvYiwen = (ImageView) findViewById(R.id.poet_func_iv_yiwen);
        mTvYiwen = (TextView) findViewById(R.id.poet_func_tv_yiwen);
        mLlShangxi = (LinearLayout) findViewById(R.id.poet_func_ll_shangxi);
        mIvShangxi = (ImageView) findViewById(R.id.poet_func_iv_shangxi);
        mTvShangxi = (TextView) findViewById(R.id.poet_func_tv_shangxi);
        mLlGendu = (LinearLayout) findViewById(R.id.poet_func_ll_gendu);
        mIvGendu = (ImageView) findViewById(R.id.poet_func_iv_gendu);
        mTvGendu = (TextView) findViewById(R.id.poet_func_tv_gendu);
        mLlBeisong = (LinearLayout) findViewById(R.id.poet_func_ll_beisong);
        mIvBeisong = (ImageView) findViewById(R.id.poet_func_iv_beisong);
        mTvBeisong = (TextView) findViewById(R.id.poet_func_tv_beisong);
        mLlBeisongRoot = (LinearLayout) findViewById(R.id.poet_ll_beisong_root);
        mTvStartBeisong = (TextView) findViewById(R.id.poet_tv_beisong_start);
        mTvStopBeisong = (TextView) findViewById(R.id.poet_tv_beisong_stop);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind and initViewBinder look up views,
        // and init relies on those fields.
        setContentView(R.layout.activity_poetry_main);
        ButterKnife.bind(this);
        initViewBinder();
        init();
    }


    /**
     * Builds one Range per line from the shortest line length (pinglv) and the longest (maxLen),
     * then shuffles the list. Level 1 hides one character at a random start in [0, pinglv): with
     * pinglv 5, start is 0..4 and the range is [start, start+1). Level 2 uses randomLen =
     * round(pinglv/2), e.g. 5 gives 3. Start is 0..2 and the span is 3 for even indexes and 2 for
     * odd ones, so the end stays within the shortest line. Any other level returns an empty list.
     */
    private List<Range> createRangeByLevel(int level) {
        List<Range> rages = new ArrayList<>();
        // 暂时通过一行的文字数来生成randomLen
        int pinglv = Integer.MAX_VALUE;
        int maxLen = 0;
        for (String p : mPoets) {
            pinglv = Math.min(pinglv, p.length());
            maxLen = Math.max(maxLen, p.length());
        }
        int randomLen;
        if (level == 1) {
            for (int i = 0; i < mPoets.size(); i++) {
                randomLen = pinglv;
                int start = (int) (Math.random() * randomLen);
                int end = start + 1;
                Range range = new Range(start, end);
                rages.add(range);
            }
        } else if (level == 2) {
            randomLen = (int) (pinglv / 2.0 + 0.5);
            for (int j = 0; j < mPoets.size(); j++) {
                int start = (int) (Math.random() * randomLen);
                int end = start;
                if ((j % 2) == 0) {
                    end += randomLen;
                } else {
                    end += (randomLen - 1);
                }
                Range range = new Range(start, end);
                rages.add(range);
            }

        } else if (level == 3) {
            // Level 3 hides the whole of half the lines, rounded down: 4 lines give 2 full ranges
            // of (0, maxLen). The remaining lines get the level 2 pattern.
            for (int k = 0; k < (mPoets.size()) / 2; k++) {
                Range range = new Range(0, maxLen);
                rages.add(range);
            }

            int remain = (mPoets.size()) - rages.size();
            for (int m = 0; m < remain; m++) {
                randomLen = (int) (pinglv / 2.0 + 0.5);
                int start = (int) (Math.random() * randomLen);
                int end = start;
                if ((m % 2) == 0) {
                    end += randomLen;
                } else {
                    end += (randomLen - 1);
                }
                Range range = new Range(start, end);
                rages.add(range);
            }
        }
        // Shuffling makes the even/odd span choice and the full-line ranges land on random lines.
        Collections.shuffle(rages);
        return rages;
    }

    private void init() {
        // Guarded so a repeated init does not register the same subscriber twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPoetViewRes = new ArrayList<>();
        mPoetLoadingViewRes = new ArrayList<>();
        mPoets = new ArrayList<>();
        mPoetHideRage = new ArrayList<>();

        // Order matters. loadPoets sets mCurrentPoet, which preInit needs to inflate the rows.
        // initFuncLayout's default click calls showPoets, which writes into those rows.
        loadPoets();
        preInit();
        initToolbar();
        initFuncLayout();

        adjustContentHeight();
    }

    /**
     * Posted so it runs after layout, when the function bar has a measured height. The content
     * root's bottom margin is then set to that height, leaving room below the content equal to the
     * bar's height. It is skipped if the activity was destroyed in the meantime.
     */
    private void adjustContentHeight() {
        mLlFuncRoot.post(new Runnable() {
            @Override
            public void run() {
                if (Checker.assertActivityDestroyed(PoetryMainActivity.this)) {
                    return;
                }
                ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) mLlContentRoot.getLayoutParams();
                lp.bottomMargin = mLlFuncRoot.getMeasuredHeight();
                mLlContentRoot.setLayoutParams(lp);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onSettingChanged(
        PoetSettingChangedEvent ev) {
        // Type 0 carries a 0-based level; adding 1 matches the 1-based mLevel set in preInit. The
        // new level is applied at once only on the recitation tab; otherwise it is used on the
        // next recitation tab click.
        if (ev.type == 0) {
            mLevel = ev.level + 1;
            if (mCurrentFuncIndex == mLlBeisong.getId()) {
                // 诵读中可以调整难度
                if (mBeisonging) {
                    stopBeisong(false);
                }
                changePoetLevel(mLevel);
            }
        }
    }

    private void initToolbar() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        mIvSetting.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Rapid repeat taps are dropped before the recitation check and the dialog show.
                if (FastClickChecker.check()) return;
                if (mBeisonging) {
                    ToastUtil.toast("正在背诵中,请稍后再打开设置");
                    return;
                }

                // The dialog is created lazily once and shown again on later taps.
                if (mSettingDialog == null) {
                    mSettingDialog = new BottomFragmentDialog();
                }
                mSettingDialog.show(getSupportFragmentManager(), "setting_dialog");
            }
        });
    }

    private BottomFragmentDialog mSettingDialog;

    /**
     * Every tab listener follows the same steps: ignore a click on the already selected tab, check
     * the content exists, stop a running recitation, record last and current ids, swap icons, then
     * switch panels.
     */
    private void initFuncLayout() {
        // 正文
        mLlZhengwen.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (mCurrentFuncIndex == mLlZhengwen.getId()) {
                    return;
                }
                // 停止背诵
                if (mBeisonging) {
                    stopBeisong(true);
                }
                mLastFuncIndex = mCurrentFuncIndex;
                mCurrentFuncIndex = mLlZhengwen.getId();
                funcChanged(mCurrentFuncIndex, true);
                funcChanged(mLastFuncIndex, false);
                onFuncChanged(mCurrentFuncIndex);
                showPoets();
            }
        });

        // 译文
        mLlYiwen.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (mCurrentFuncIndex == mLlYiwen.getId()) {
                    return;
                }
                // Checked before stopping recitation, so a poem without translation leaves the
                // current tab and any running recitation untouched.
                if (mCurrentPoet.translate == null || mCurrentPoet.translate.size() == 0) {
                    ToastUtil.toast("该诗暂无翻译!");
                    return;
                }
                if (mBeisonging) {
                    stopBeisong(true);
                }
                mLastFuncIndex = mCurrentFuncIndex;
                mCurrentFuncIndex = mLlYiwen.getId();
                funcChanged(mCurrentFuncIndex, true);
                funcChanged(mLastFuncIndex, false);
                // Each translation entry becomes its own line. Entries containing a heading marker
                // get an extra blank line first, e.g. ["译文", "a"] becomes "\r\n译文\r\na\r\n".
                if (TextUtils.isEmpty(mTranslates)) {
                    StringBuilder sb = new StringBuilder();
                    for (String t : mCurrentPoet.translate) {
                        if (t.contains("译文") || t.contains("韵译") || t.contains("注释") || t.contains(
                            "注解")) {
                            sb.append("\r\n");
                        }
                        sb.append(t).append("\r\n");
                    }
                    mTranslates = sb.toString();
                }
                mTvYiwenOrShangxi.setText(mTranslates);
                // Translation and appreciation share one ScrollView, so the scroll position is
                // reset when switching content.
                if (mSvYiwenOrShangxi.getScrollY() > 0) {
                    mSvYiwenOrShangxi.scrollTo(0, 0);
                }
                onFuncChanged(mCurrentFuncIndex);
            }
        });

        // 赏析
        mLlShangxi.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (mCurrentFuncIndex == mLlShangxi.getId()) {
                    return;
                }
                if (TextUtils.isEmpty(mCurrentPoet.appreciation)) {
                    ToastUtil.toast("该诗暂无赏析!");
                    return;
                }
                if (mBeisonging) {
                    stopBeisong(true);
                }
                mLastFuncIndex = mCurrentFuncIndex;
                mCurrentFuncIndex = mLlShangxi.getId();
                funcChanged(mCurrentFuncIndex, true);
                funcChanged(mLastFuncIndex, false);
                mTvYiwenOrShangxi.setText(mCurrentPoet.appreciation);
                if (mSvYiwenOrShangxi.getScrollY() > 0) {
                    mSvYiwenOrShangxi.scrollTo(0, 0);
                }
                onFuncChanged(mCurrentFuncIndex);
            }
        });

        // 跟读
        mLlGendu.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (mCurrentFuncIndex == mLlGendu.getId()) {
                    return;
                }

                // Unlike the other tabs, this one only shows a toast and leaves the selection and
                // indices unchanged.
                if (FastClickChecker.check()) return;
                ToastUtil.toast("该功能正在开发中...");
            }
        });

        // 背诵
        mLlBeisong.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                if (mCurrentFuncIndex == mLlBeisong.getId()) {
                    return;
                }

                mLastFuncIndex = mCurrentFuncIndex;
                mCurrentFuncIndex = mLlBeisong.getId();
                funcChanged(mCurrentFuncIndex, true);
                funcChanged(mLastFuncIndex, false);
                onFuncChanged(mCurrentFuncIndex);
                // Entering the recitation tab builds fresh hidden ranges and redraws each line
                // with its underlined part.
                changePoetLevel(mLevel);
            }
        });

        // 默认使用正文功能
        mLlZhengwen.performClick();
        // Both indices are then set to the body-text id, so a later tab switch deselects this tab.
        mLastFuncIndex = mLlZhengwen.getId();
        mCurrentFuncIndex = mLlZhengwen.getId();

        mTvStartBeisong.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (FastClickChecker.check()) return;

                if (mBeisonging) {
                    ToastUtil.toast("正在背诵中...");
                } else {
                    // 首先进行分段
                    if (mPoetHideRage == null || mPoetHideRage.size() == 0) {
                        changePoetLevel(mLevel);
                    }
                    // 开始背诵
                    testForBeisong();
                }
            }
        });

        mTvStopBeisong.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (FastClickChecker.check()) return;

                // false is passed because the user stays on the recitation tab.
                stopBeisong(false);
            }
        });
    }

    /**
     * gendu leaves both panels as they were; only the recitation controls depend on whether
     * recitation is selected.
     */
    private void onFuncChanged(int currFuncRes) {
        // 只对当前诗词进行调整 与诗词标题 与诗词作者与功能菜单无关
        switch (currFuncRes) {
            case R.id.poet_func_ll_zhengwen:
            case R.id.poet_func_ll_beisong:
                mSvYiwenOrShangxi.setVisibility(View.GONE);
                mPoetRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.poet_func_ll_yiwen:
            case R.id.poet_func_ll_shangxi:
                mSvYiwenOrShangxi.setVisibility(View.VISIBLE);
                mPoetRoot.setVisibility(View.GONE);
                break;
            case R.id.poet_func_ll_gendu:
                break;
        }

        if (currFuncRes == mLlBeisong.getId()) {
            mLlBeisongRoot.setVisibility(View.VISIBLE);
            Logger.d("展示背诵控制按钮");
        } else {
            mLlBeisongRoot.setVisibility(View.GONE);
            Logger.d("隐藏背诵控制按钮");
        }
    }

    /**
     * Maps a tab's layout id to its icon view and to a selected or normal drawable. An id of 0, or
     * one matching no tab, changes nothing.
     */
    private void funcChanged(int resId, boolean selected) {
        ImageView iv = null;
        int srcId = -1;
        if (resId == 0) {
            return;
        } else if (resId == R.id.poet_func_ll_zhengwen) {
            iv = mIvZhengwen;
            if (selected) {
                srcId = R.drawable.poet_zhengwen_selected;
            } else {
                srcId = R.drawable.poet_zhengwen_normal;
            }
        } else if (resId == R.id.poet_func_ll_yiwen) {
            iv = mIvYiwen;
            if (selected) {
                srcId = R.drawable.poet_yiwen_selected;
            } else {
                srcId = R.drawable.poet_yiwen_normal;
            }
        } else if (resId == R.id.poet_func_ll_shangxi) {
            iv = mIvShangxi;
            if (selected) {
                srcId = R.drawable.poet_shangxi_selected;
            } else {
                srcId = R.drawable.poet_shangxi_normal;
            }
        } else if (resId == R.id.poet_func_ll_gendu) {
            iv = mIvGendu;
            if (selected) {
                srcId = R.drawable.poet_zuozhe_selected;
            } else {
                srcId = R.drawable.poet_zuozhe_normal;
            }
        } else if (resId == R.id.poet_func_ll_beisong) {
            iv = mIvBeisong;
            if (selected) {
                srcId = R.drawable.poet_zhushi_selected;
            } else {
                srcId = R.drawable.poet_zhushi_normal;
            }
        }

        if (iv != null && srcId != -1) {
            iv.setImageResource(srcId);
        }
    }

    /**
     * Returns early when there are no lines. The level is clamped to 1..3, so 5 becomes 3 and -1
     * becomes 1, because createRangeByLevel returns an empty list for other values.
     */
    private void changePoetLevel(int level) {
        if (mPoets == null || mPoets.size() == 0) {
            return;
        }
        if (mPoetHideRage == null) {
            mPoetHideRage = new ArrayList<>();
        } else {
            mPoetHideRage.clear();
        }

        if (level < 1) level = 1;
        if (level > 3) level = 3;
        List<Range> rages = createRangeByLevel(level);

        // Each call replaces the text of every row, so colouring from an earlier evaluation run is
        // discarded.
        mPoetHideRage.addAll(rages);
        for (int i = 0; i < mPoets.size(); i++) {
            Range range = mPoetHideRage.get(i);
            SpannableStringBuilder ssb = new SpannableStringBuilder(mPoets.get(i));

            // The end is clipped to the line length because level 3 full ranges use maxLen. For a
            // 5-character line with maxLen 7 the span is (0, 5).
            ssb.setSpan(new BottomLineSpan(0, Color.RED), range.from, Math.min(range.to, ssb.length()),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mPoetViewRes.get(i).setText(ssb);
        }
    }

    /**
     * Writes plain strings, dropping any spans from recitation. It indexes mPoetViewRes by the
     * content size, which matches the row count preInit built.
     */
    private void showPoets() {
        final Poet poet = mCurrentPoet;
        mTvPoetTitle.setText(poet.title);

        String author = formatAuthor(poet.dynasty) + poet.author;
        mTvPoetAuthor.setText(author);
        mTvPoetTitle.setVisibility(View.VISIBLE);
        mTvPoetAuthor.setVisibility(View.VISIBLE);

        int count = poet.content.size();
        List<String> poetViews = poet.content;
        for (int i = 0; i < count; i++) {
            String poetView = poetViews.get(i);
            mPoetViewRes.get(i).setText(poetView);
        }
    }

    /**
     * An empty or null dynasty gives "". Otherwise the dynasty is wrapped in brackets with a
     * trailing space and prefixed to the author name.
     */
    private String formatAuthor(String dynasty) {
        String author = TextUtils.isEmpty(dynasty) ? "" : "[" + dynasty + "] ";
        return author;
    }

    private void loadPoets() {
        // The poem arrives as a Parcelable extra; its content list is copied into mPoets.
        Poet poet = getIntent().getParcelableExtra("poet");
        mCurrentPoet = poet;
        List<String> content = poet.content;
        mPoets.clear();
        mPoets.addAll(content);
    }

    /**
     * Inflates one row per poem line into the container and keeps its loading view and content
     * TextView in lists at the same index as the line.
     */
    private void preInit() {
        int count = mCurrentPoet.content.size();
        mLlPoetContainer.removeAllViews();
        mPoetViewRes.clear();
        for (int i = 0; i < count; i++) {
            View root = LayoutInflater.from(this).inflate(R.layout.layout_poet_item, null);
            View iv = root.findViewById(R.id.iv_poet_loading);
            mPoetLoadingViewRes.add(iv);

            TextView tvContent = (TextView) root.findViewById(R.id.tv_poet_content);
            mPoetViewRes.add(tvContent);

            LinearLayout.LayoutParams itemLp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLp.gravity = Gravity.CENTER_HORIZONTAL;

            mLlPoetContainer.addView(root, itemLp);
        }

        // The stored level defaults to 0 and is 0-based, so incrementing gives levels starting at
        // 1.
        mLevel = (int) SpUtil.get(MyApp.getAppContext(), "POET_BEISONG_LEVEL", 0,
            "file_simple_data");
        mLevel++;
    }

    /**
     * Marks the run active and starts with the first line; later lines follow from
     * showEvaluatingResult.
     */
    private void testForBeisong() {
        mBeisonging = true;
        mLastShowLine = -1;
        beisonging(0);
    }

    private void stopBeisong(boolean switchFunction) {
        // Both stop paths end the same way: the flag is cleared and every loading indicator is
        // hidden.
        finishBeisong();
    }

    private void beisonging(final int line) {
        String txt = mPoets.get(line);

        setParams("" + System.currentTimeMillis() + "xunfei_pingce");
    }

    /**
     * Setting mBeisonging false also makes any evaluation result arriving later be ignored.
     */
    private void finishBeisong() {
        mBeisonging = false;
        // 全都隐藏吧
        for (int i = 0; i < mPoetLoadingViewRes.size(); i++) {
            mPoetLoadingViewRes.get(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Recolours line i from an evaluation result. Each Word is treated as one character: pos moves
     * by one per word and every span covers [pos, pos+1). A wrong character inside the hidden
     * range gets the default BottomLineSpan; a wrong one outside gets (Color.RED, 0). A correct
     * hidden one gets (GREEN, RED), and a correct visible one stays plain. A null result or empty
     * word list changes nothing and does not move on.
     */
    private void showEvaluatingResult(int i, final EvaluatingResult result) {
        // Set before the check, so the loading view hidden below is the one of line i itself.
        mLastShowLine = i;
        if (mBeisonging) {
            if (result != null && result.words != null && result.words.size() != 0) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(result.content);
                int pos = 0;
                for (Word word : result.words) {
                    if (word.containsError) {
                        // 测评失败的词块
                        if (mPoetHideRage.get(i).contains(pos)) {
                            BottomLineSpan span = new BottomLineSpan();
                            ssb.setSpan(span, pos, pos + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            Logger.d("将["
                                + result.content
                                + "]中的["
                                + result.content.substring(pos, pos + 1)
                                + "]标记为红色,并加上下划线");
                        } else {
                            BottomLineSpan span = new BottomLineSpan(Color.RED, 0);
                            ssb.setSpan(span, pos, pos + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            Logger.d("将["
                                + result.content
                                + "]中的["
                                + result.content.substring(pos, pos + 1)
                                + "]标记为红色");
                        }
                    } else {
                        if (mPoetHideRage.get(i).contains(pos)) {
                            BottomLineSpan span = new BottomLineSpan(Color.GREEN, Color.RED);
                            ssb.setSpan(span, pos, pos + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                    pos++;
                }
                mPoetViewRes.get(i).setText(ssb);

                if (mLastShowLine != -1) {
                    mPoetLoadingViewRes.get(mLastShowLine).setVisibility(View.INVISIBLE);
                }

                // The next line is evaluated only while the run is still active; after the last
                // line the run ends.
                if (i < mPoets.size() - 1 && mBeisonging) {
                    beisonging(i + 1);
                } else {
                    // 所有诗句测评完毕
                    finishBeisong();
                }
            }
        }
    }

    private void setParams(String path) {

    }

    /**
     * Clears the shared HandlerUtils instance and unregisters from EventBus, so setting events no
     * longer reach this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HandlerUtils.getInstance().clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
