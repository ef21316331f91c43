/*
 * Shows a set of homework detection records one per page in a swipeable pager, with a numbered
 * circle strip, a "current/total" label and a popup grid for jumping to any page. The Intent
 * decides the mode: a book id of 0 gives a single record with the strip and analysis button
 * hidden, while any other id gives a list of pages. The records list is shared by the pager
 * adapter, the circle navigator and the popup adapter, so a deletion is removed from that one list
 * and then every view is refreshed. Delayed Handler posts order pager jumps and popup display
 * after layout or animations, and onDestroy cancels them.
 */
package com.taltetia.common.homework.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.homework.adapter.PageIndicatorAdapter;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.interf.OnRequestListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HomeworkDetectionActivity extends BaseActivityAdapter {
    @BindView(R.id.homework_detection_toolbar)
    View mVToolbar;
    @BindView(R.id.homework_detection_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.homework_detection_toolbar_iv_share)
    View mVShare;
    @BindView(R.id.homework_detection_toolbar_iv_delete)
    View mVDelete;

    @BindView(R.id.homework_detection_vp_result)
    MyViewPager mViewPager;
    @BindView(R.id.answer2_ll_page_indictor)
    View mVPageIndicatorAnchor;
    @BindView(R.id.answer2_answer_mi_page_indictor)
    MagicIndicator mMiPageIndicator;
    @BindView(R.id.answer2_rl_page_indictor)
    View mVPageIndicator;
    @BindView(R.id.answer2_tv_page_indictor)
    TextView mTvPageIndicator;
    @BindView(R.id.homework_detection_iv_answer_control)
    ImageView mIvAnswerControl;
    @BindView(R.id.homework_detection_tv_view_analysis)
    View mVViewAnalysis;
    @BindView(R.id.answer2_layer)
    View mVLayer;
    @BindView(R.id.homework_detection_v_content)
    View mVContent;
    @BindView(R.id.homework_detection_v_empty)
    View mVEmpty;

    /**
     * Posts the delayed pager jumps and the popup display; it is set to null in onDestroy, which
     * is why every posting site checks it first.
     */
    private Handler mHandler = new Handler();
    /**
     * Zero-based page that the popup grid highlights; seeded from the starting index and updated
     * on each page selection.
     */
    private int mCurrentPageIndex = 0;
    /**
     * Whether answers are shown; flipped by the answer button and applied to every fragment the
     * adapter creates or still holds.
     */
    private boolean mAnswerIsShowing = false;

    /**
     * Page the pager opens on, taken from the "pos" extra.
     */
    private int mIndex;
    private int mTypeId;
    private int mBookId;
    private int mPos;
    /**
     * The one list instance handed to the pager adapter and the popup adapter and read by the
     * navigator, so a removal here is seen by all three after they are notified.
     */
    private List<HomeworkRecord> mHomeworkRecords;

    private HomeworkAdapter mHomeworkAdapter;
    private CommonNavigator mAnswerCommonNavigator;

    /**
     * Selected colour, also used below as the normal text colour of the circle titles.
     */
    private int mIndicatorSelectedBgColor = Color.parseColor("#0bc3f2");
    private int mIndicatorNormalBgColor = Color.parseColor("#e6f9fe");

    @Override
    protected void initViewBinder() {
        // Stores each view in its field by id; every later method reads these fields directly, so
        // they must be set before initView runs.
        mVToolbar = findViewById(R.id.homework_detection_toolbar);
        mVBack = findViewById(R.id.homework_detection_toolbar_iv_back);
        mVShare = findViewById(R.id.homework_detection_toolbar_iv_share);
        mVDelete = findViewById(R.id.homework_detection_toolbar_iv_delete);

        mViewPager = findViewById(R.id.homework_detection_vp_result);
        mVPageIndicatorAnchor = findViewById(R.id.answer2_ll_page_indictor);
        mMiPageIndicator = findViewById(R.id.answer2_answer_mi_page_indictor);
        mVPageIndicator = findViewById(R.id.answer2_rl_page_indictor);
        mTvPageIndicator = findViewById(R.id.answer2_tv_page_indictor);
        mIvAnswerControl = findViewById(R.id.homework_detection_iv_answer_control);
        mVViewAnalysis = findViewById(R.id.homework_detection_tv_view_analysis);
        mVLayer = findViewById(R.id.answer2_layer);
        mVContent = findViewById(R.id.homework_detection_v_content);
        mVEmpty = findViewById(R.id.homework_detection_v_empty);
    }

    @Override
    protected void initView() {
        // Order matters: initDatas sets mBookId and the records before showLayout reads the mode
        // and before the pager and navigator adapters are built from the list.
        initImmersionBar();
        initDatas();
        showLayout();
        initViews();
    }

    private void initViews() {
        initBtns();
        initViewPager();
        // Runs after initViewPager because initIndicatorContent reads the total from
        // mHomeworkAdapter and would show 0 if the adapter were not yet set.
        initPagerIndicator();
    }

    private void showEmpty() {
        mVEmpty.setVisibility(View.VISIBLE);
        mVContent.setVisibility(View.GONE);
        // Delete is hidden too, since there is no record left to remove.
        mVDelete.setVisibility(View.GONE);
    }

    private void showLayout() {
        // A book id of 0 is the single-record mode, where the page strip and the analysis entry
        // have no use.
        boolean other = mBookId == 0;
        mVPageIndicatorAnchor.setVisibility(other ? View.GONE : View.VISIBLE);
        mVViewAnalysis.setVisibility(other ? View.GONE : View.VISIBLE);
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true).init();
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvAnswerControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAnswerDisplayStateChanged();
            }
        });

        mVViewAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores repeated taps inside the 300 ms window so the analysis screen or a
                // delete dialog is not opened twice.
                if (FastClickChecker.check(300)) {
                    return;
                }
                toAnalysisPage();
            }
        });

        mVPageIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                showPagesDialog();
            }
        });

        mVDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(300)) {
                    return;
                }
                // Single-record mode deletes the whole record and closes the screen; list mode
                // deletes only the current page.
                if (mBookId == 0) {
                    showDeleteOtherBookDialog();
                } else {
                    showDeleteDialog();
                }
            }
        });
    }


    private void showDeleteOtherBookDialog() {
        // Single-record mode always holds its record at position 0.
        final HomeworkRecord homeworkInfo = mHomeworkRecords.get(0);
        if (homeworkInfo != null) {
            DialogFactory.remedialSpecil2()
                    .title("确定要删除该作业吗?")
                    .roundedRadius(16)
                    .right("删除", new Runnable() {
                        @Override
                        public void run() {
                            deleteOtherHomework(homeworkInfo);
                        }
                    }).show(HomeworkDetectionActivity.this);
        } else {
            ToastUtil.toastCS("删除失败,其他错误!", false);
        }
    }

    private void deleteOtherHomework(HomeworkRecord homeworkInfo) {
        // Deletes by record id; on success the screen closes, on failure a toast shows the
        // returned message and the screen stays open.
        HomeworkRecordHelper.getInstance().deleteHomework(homeworkInfo.id, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object methodBack) {
                ToastUtil.toastCS("删除成功！", true);
                finish();
            }

            @Override
            public void onFailure(String failureBack) {
                ToastUtil.toastCS("删除失败:" + failureBack, false);
            }
        });

    }

    private void showDeleteDialog() {
        // The position and page number are captured now, so the confirm callback deletes the page
        // that was shown when the dialog opened even if the user swipes later.
        final int currentItem = mViewPager.getCurrentItem();
        HomeworkRecord homeworkInfo = mHomeworkRecords.get(currentItem);
        final int page = homeworkInfo.page;
        if (homeworkInfo != null) {
            // A positive page number is put into the question, for example page 5 asks about page
            // 5; otherwise a generic question is used.
            String title = page > 0 ? "确定要删除第" + page + "页的作业吗?" : "确定要删除该作业吗?";
            DialogFactory.remedialSpecil2()
                    .title(title)
                    .roundedRadius(16)
                    .right("删除", new Runnable() {
                        @Override
                        public void run() {
                            deleteHomework(currentItem, page);
                        }
                    }).show(HomeworkDetectionActivity.this);
        } else {
            ToastUtil.toastCS("删除失败,其他错误!", false);
        }
    }

    /**
     * Removes the deleted record and chooses the page to show next: the first page stays first,
     * the old last page falls back one, and any middle index now points at the record that
     * followed it. With 4 records, deleting index 3 leaves size 3, so index equals size and the
     * target is 2; deleting index 1 keeps target 1, which now holds the old third record.
     */
    private void onHomeworkPageDeleted(int index, int page) {
        if (mBookId == 0) {
            // In single-record mode nothing remains to show, so the screen closes.
            finish();
        } else {
            if (mHomeworkRecords != null && mHomeworkRecords.size() > index) {
                mHomeworkRecords.remove(index);
                int targetIndex;
                if (index == 0) {
                    targetIndex = 0;
                } else {
                    int size = mHomeworkRecords.size();
                    if (index == size) {
                        targetIndex = index - 1;
                    } else {
                        targetIndex = index;
                    }
                }

                // The pager adapter returns POSITION_NONE for every item, so this rebuilds all
                // pages from the shortened list; the navigator is refreshed so the circles match.
                mHomeworkAdapter.notifyDataSetChanged();
                mAnswerCommonNavigator.notifyDataSetChanged();
                if (ListUtils.isEmpty(mHomeworkRecords)) {
                    showEmpty();
                } else if (mHandler != null) {
                    final int finalTargetIndex = targetIndex;
                    // The jump waits 200 ms so the pager has rebuilt its pages first; the label is
                    // updated here directly because setCurrentItem may not fire onPageSelected
                    // when the index is unchanged.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(finalTargetIndex);
                            initIndicatorContent(finalTargetIndex + 1);
                        }
                    }, 200);
                }

            }
        }
    }

    /**
     * 删除当前页面上的作业数据,删除完成之后刷新页面数据
     */
    private void deleteHomework(final int index, final int page) {
        // The id is read at call time from the shared list, using the index captured when the
        // dialog opened.
        HomeworkRecord homeworkRecord = mHomeworkRecords.get(index);
        HomeworkRecordHelper.getInstance().deleteHomework(homeworkRecord.id, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object methodBack) {
                // The list is updated before the toast; a failure leaves the list and pages
                // untouched.
                onHomeworkPageDeleted(index, page);
                ToastUtil.toastCS("删除成功！", true);
            }

            @Override
            public void onFailure(String failureBack) {
                ToastUtil.toastCS("删除失败:" + failureBack, false);
            }
        });
    }

    private PopupWindow mPagesWindow;
    private PageIndicatorAdapter mPagesAdapter;
    private RecyclerView mPagesRecyclerView;
    private View mPagesWindowContentView;

    /**
     * Builds the page-grid popup once and reuses it on later taps. Each call re-highlights the
     * current page, fades out the page strip at once, and 250 ms later drops the popup below the
     * toolbar and shows the blocking layer; dismissing reverses both.
     */
    private void showPagesDialog() {
        if (mPagesWindow == null) {
            if (mPagesWindowContentView == null) {
                mPagesWindowContentView = getLayoutInflater().inflate(R.layout.popupwindow_discuss_choose_grade2, null);
                mPagesRecyclerView = mPagesWindowContentView.findViewById(R.id.discuss_choose_grade2_recyclerview);
                mPagesRecyclerView.setPadding(ScreenUtil.dp2px(10), 0, ScreenUtil.dp2px(10), 0);
                // Eight page buttons per row, matching the row count below.
                mPagesRecyclerView.setLayoutManager(new GridLayoutManager(this, 8));
                mPagesAdapter = new PageIndicatorAdapter(mCurrentPageIndex);
                // Passes true to skipCheckUpload on the popup adapter, which is shared with its
                // other users.
                mPagesAdapter.skipCheckUpload(true);
                mPagesAdapter.setDatas(mHomeworkRecords);
                mPagesAdapter.setOnItemClickListener(new OnItemClickListener<HomeworkRecord>() {
                    @Override
                    public void onItemClick(HomeworkRecord homeworkRecord, int pos) {
                        if (mPagesAdapter != null) {
                            mPagesAdapter.onPageSelected(pos);
                        }
                        pageChanged(pos);
                        if (mPagesWindow != null) {
                            mPagesWindow.dismiss();
                        }
                    }
                });
                mPagesRecyclerView.setAdapter(mPagesAdapter);
            }
            // Eight columns per row, rounded up. 20 records give 3 rows, and a partial last row is
            // counted.
            int rows = (mPagesAdapter.getItemCount() + 7) / 8;
            // The popup may take at most a third of the screen height. The number of 44 dp rows
            // that fit is compared with the rows needed: if dp2px(44) is 132 on a 1920 px screen,
            // 640 px fits 4 rows, so 40 records needing 5 rows get a fixed 640 px height and fewer
            // rows wrap their content.
            float maxHeightPx = ScreenUtil.getScreenHeight() / 3f;
            int height = (int) maxHeightPx;
            int maxRows = (int) (maxHeightPx / ScreenUtil.dp2px(44));
            int dealHeight = rows > maxRows ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            // The height is fixed only when the window is first made, from the item count at that
            // time; the last argument makes the popup focusable.
            mPagesWindow = new PopupWindow(mPagesWindowContentView, ViewGroup.LayoutParams.MATCH_PARENT, dealHeight,
                    true);
            // A background drawable, even an empty one, together with setOutsideTouchable lets a
            // touch outside the popup dismiss it.
            mPagesWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mPagesWindow.setOutsideTouchable(true);
            mPagesWindow.setAnimationStyle(R.style.answer2_show_page_popupwindow_style);
            mPagesWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissBlockingLayer();
                    showIndicator();
                }
            });
        }
        if (mPagesAdapter != null) {
            // Runs on every show so the grid highlights the page the pager is on now, not the one
            // from the last time it was opened.
            mPagesAdapter.onPageSelected(mCurrentPageIndex);
        }

        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPagesWindow.showAsDropDown(mVToolbar, 0, 0);
                    showBlockingLayer();
                }
            }, 250);
        }

        // Starts the 250 ms fade at once, so the strip is gone by the time the delayed popup
        // appears.
        hideIndicator();
    }

    private void pageChanged(int pageIndex) {
        if (mViewPager != null) {
            // Smooth scroll; onPageSelected then updates the label, the strip and
            // mCurrentPageIndex.
            mViewPager.setCurrentItem(pageIndex, true);
        }
    }

    private void showIndicator() {
        // Waits 250 ms for the popup's exit before fading back to full alpha over 250 ms; calling
        // setListener replaces any listener left by hideIndicator on the view's shared animator.
        mVPageIndicatorAnchor.clearAnimation();
        mVPageIndicatorAnchor.animate().setStartDelay(250).alpha(1f).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mVPageIndicatorAnchor.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mVPageIndicatorAnchor.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideIndicator() {
        mVPageIndicatorAnchor.clearAnimation();
        // Ends as INVISIBLE, not GONE, so the strip keeps its space and the layout does not jump
        // while the popup is open.
        mVPageIndicatorAnchor.animate().alpha(0f).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mVPageIndicatorAnchor.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mVPageIndicatorAnchor.setVisibility(View.INVISIBLE);
            }
        });
    }


    private void showBlockingLayer() {
        // Changes visibility only when it differs, so repeated calls do nothing.
        if (mVLayer.getVisibility() != View.VISIBLE) {
            mVLayer.setVisibility(View.VISIBLE);
        }
    }

    private void dismissBlockingLayer() {
        if (mVLayer.getVisibility() != View.GONE) {
            mVLayer.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the flag and swaps the button icon to show the next action; the adapter applies the
     * flag to every live fragment, and pages created later read it in getItem.
     */
    private void onAnswerDisplayStateChanged() {
        mAnswerIsShowing = !mAnswerIsShowing;
        mIvAnswerControl.setImageResource(mAnswerIsShowing ? R.drawable.icon_float_answer_hide_56 : R.drawable.icon_float_answer_display_56);
        int currentItem = mViewPager.getCurrentItem();
        if (mHomeworkAdapter != null) {
            mHomeworkAdapter.controlAnswerDisplay(currentItem, mAnswerIsShowing);
        }
    }

    private void toAnalysisPage() {
        Intent intent = new Intent(this, HomeworkAnalysisResultActivity.class);
        // The analysis screen gets the same book and type ids and the zero-based current page so
        // it can open at the matching position.
        intent.putExtra("book_id", mBookId);
        intent.putExtra("type_id", mTypeId);
        intent.putExtra("index", mViewPager.getCurrentItem());
        startActivity(intent);
    }

    private void initViewPager() {
        mHomeworkAdapter = new HomeworkAdapter(getSupportFragmentManager());
        mHomeworkAdapter.setDatas(mHomeworkRecords);
        // Every pager event is forwarded by hand to the MagicIndicator, which keeps the circle
        // strip in step with swipes and programmatic jumps alike.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mMiPageIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int pos) {
                mMiPageIndicator.onPageSelected(pos);
                // Keeps the popup highlight in sync; the label is 1-based, so position 2 shows
                // "3/total".
                mCurrentPageIndex = pos;
                initIndicatorContent(pos + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mMiPageIndicator.onPageScrollStateChanged(i);
            }
        });
        mViewPager.setAdapter(mHomeworkAdapter);
        // Page 0 is the pager default, so a jump is posted only for a later start page, 200 ms on
        // so the adapter has laid out its pages.
        if (mIndex > 0 && mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(mIndex);
                }
            }, 200);
        }

    }

    /**
     * Takes a 1-based page number and the adapter's page count; with 7 records and position 2 it
     * shows "3/7".
     */
    private void initIndicatorContent(int currentPage) {
        int totalPage = mHomeworkAdapter != null ? mHomeworkAdapter.getCount() : 0;
        mTvPageIndicator.setText(currentPage + "/" + totalPage);
    }

    private void initPagerIndicator() {
        mMiPageIndicator.setBackgroundColor(Color.WHITE);

        mAnswerCommonNavigator = new CommonNavigator(this);
        mAnswerCommonNavigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0);
        mAnswerCommonNavigator.setScrollPivotX(0.35f);
        mAnswerCommonNavigator.setFollowTouch(true);
        // Builds one circle per record from the shared list, labelled with the record's page
        // number; a tap jumps the pager to that position.
        mAnswerCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mHomeworkRecords != null ? mHomeworkRecords.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CirclePagerTitleView titleView = new CirclePagerTitleView(context);
                titleView.setText(mHomeworkRecords.get(index).page + "");
                // Centres the label in a fixed circle width by padding half the spare space on
                // each side, clamped at 0 so text wider than the circle gets no negative padding;
                // with a 96 px circle and 30 px of text the padding is 33 on each side.
                int dp35 = ScreenUtil.dp2px(32);
                int width = titleView.getContentRight() - titleView.getContentLeft();
                int padding = (dp35 - width) / 2;
                if (padding < 0) {
                    padding = 0;
                }
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setNormalColor(mIndicatorSelectedBgColor);
                titleView.setSelectedColor(Color.WHITE);
                titleView.setNormalBgRes(R.drawable.shape_circle_indicator_normal_2);
                titleView.setSelectedBgRes(R.drawable.shape_circle_indicator_selected_2);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No separate indicator is supplied; the selected circle is marked by its own
                // selected background and white text.
                return null;
            }
        });
        mMiPageIndicator.setNavigator(mAnswerCommonNavigator);
        // The pager has not yet jumped to mIndex, so the label and the strip are set to the start
        // page directly.
        initIndicatorContent(mIndex + 1);
        mMiPageIndicator.onPageSelected(mIndex);
    }


    private void initDatas() {
        mTypeId = getIntent().getIntExtra("type_id", 0);
        mBookId = getIntent().getIntExtra("book_id", 0);
        mPos = getIntent().getIntExtra("pos", 0);
        mHomeworkRecords = new ArrayList<>();
        // Single-record mode reads one parcelable record; if it is absent the list stays empty.
        if (mBookId == 0) {
            HomeworkRecord homeworkRecord = getIntent().getParcelableExtra("homework_record");
            if (homeworkRecord != null) {
                mHomeworkRecords.add(homeworkRecord);
            }
            mIndex = mPos;
        } else {
            // List mode reads the page list; a missing or empty extra leaves an empty list, and a
            // negative "pos" is clamped to 0.
            ArrayList<HomeworkRecord> homeworkRecords = getIntent().getParcelableArrayListExtra("homework_records");
            if (!ListUtils.isEmpty(homeworkRecords)) {
                mHomeworkRecords.addAll(homeworkRecords);
            }
            mIndex = mPos;
            if (mIndex < 0) {
                mIndex = 0;
            }
        }
        // Seeds the popup highlight with the start page before any page change has been seen.
        mCurrentPageIndex = mIndex;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops all pending jumps and popup shows so none runs after the screen is gone;
            // nulling the handler stops new posts.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Creates one fragment per record and holds it in an array slot by position so the answer
     * toggle can reach every live page.
     */
    private class HomeworkAdapter extends FragmentStatePagerAdapter {

        /**
         * Sized to the list in setDatas; a slot is non-null only while the pager holds that page.
         */
        private HomeworkDetectionFragment[] mCachedFragment;

        public HomeworkAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * pos is only checked against the cache length; the flag is then applied to every cached
         * fragment, not just the one at pos.
         */
        public void controlAnswerDisplay(int pos, boolean show) {
            if (mCachedFragment != null && mCachedFragment.length > pos) {
                for (HomeworkDetectionFragment answerFragment : mCachedFragment) {
                    if (answerFragment != null) {
                        answerFragment.controlAnswerDisplay(show);
                    }
                }
            }
        }

        /**
         * Must be called before the adapter is set on the pager, since getItem indexes the cache
         * array this allocates.
         */
        public void setDatas(List<HomeworkRecord> homeworks) {
            mHomeworks = homeworks;
            if (mHomeworks != null && mHomeworks.size() > 0) {
                mCachedFragment = new HomeworkDetectionFragment[mHomeworks.size()];
            } else {
                mCachedFragment = new HomeworkDetectionFragment[0];
            }

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Clearing the slot makes getItem build a new fragment when the pager comes back to
            // this position.
            mCachedFragment[position] = null;
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses the cached fragment when present; either way it gets the current answer flag
            // and the record at this position from the activity's list, the same instance passed
            // to setDatas.
            HomeworkDetectionFragment answerFragment = mCachedFragment[position];
            if (answerFragment == null) {
                answerFragment = new HomeworkDetectionFragment();
                mCachedFragment[position] = answerFragment;
            }
            answerFragment.controlAnswerDisplay(mAnswerIsShowing);
            answerFragment.setHomeworkRecord(mHomeworkRecords.get(position));
            return answerFragment;
        }


        @Override
        public int getCount() {
            return mHomeworks == null ? 0 : mHomeworks.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so notifyDataSetChanged after a deletion recreates all
            // pages and no fragment keeps a removed record.
            return POSITION_NONE;
        }

        /**
         * Set by setDatas; getCount reads its size, so removals from the shared list change the
         * page count.
         */
        private List<HomeworkRecord> mHomeworks;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homework_detection;
    }
}
