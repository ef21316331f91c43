package com.fenledex.jj.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.ChapterAdapter2;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.bean.answer.Chapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.FeedbackInfoProvider;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IAnswerDetailAct2;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.answerfeedback.ev.SnapEvent;
import com.taltetia.common.answerfeedback.ui.AnswerFeedbackActivity;
import com.taltetia.common.answerfeedback.ui.AnswerFeedbackListActivity;
import com.taltetia.common.answerfeedback.utils.FeedbackPhotoManager;
import com.taltetia.common.other.AppLockManager;
import com.taltetia.common.parent.utils.UserManager;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a book's answer pages in a pager, with a chapter drawer, a popup menu and toolbar actions.
 * The pager page and current view type decide what is sent to feedback.
 */
public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2 {
    private int mBookId;
    private int mAnswerIndex;
    private ChapterAdapter2 mMenuChapterAdapter;
    private List<Chapter> mChapterList;
    private boolean inMarkingAnswer = false;
    private AnswerPagerAdapter mAnswerAdapter;
    private boolean mHasAnswer = false;
    /**
     * Zero-based pager index. The chapter drawer marks it as the one-based page mCurrentPageIndex
     * + 1.
     */
    int mCurrentPageIndex = 0;
    private List<String> mAnswerList;
    private long mEnterTime;

    private Handler mHandler = new Handler();
    private boolean mEnableDiandu = false;
    private boolean mEnableCuotiben = false;
    private boolean mEnableZuoyejiancha = false;

    private JiexiAnswerPagerAdapter mJiexiAnswerPagerAdapter;

    boolean mScrollToPosition = false;

    /**
     * Decides which adapter the feedback click reads the current answer from.
     */
    private Type mCurrentShowingType = Type.TYPE_ANSWER_PIC;

    public static enum Type {
        TYPE_ANSWER_PIC(),
        TYPE_ANSWER_JIEXI(),
        TYPE_ANSWER_TEXT();
    }

    private void initNavgationMenu() {
        final List<Chapter> data = mChapterList;
        int answerIndex = mAnswerIndex;
        // The adapter is built only once, but the click listener and layout manager are set again
        // on every call.
        if (mMenuChapterAdapter == null) {
            mMenuChapterAdapter = new ChapterAdapter2(data, answerIndex);
        }
        mMenuChapterAdapter.setOnItemClickListener(new OnItemClickListener<Chapter>() {
            @Override
            public void onItemClick(Chapter bean, int pos) {
                // A limit of 0 means no page is locked. At or past the limit, the purchase dialog
                // opens and the drawer stays open.
                if (mNeedShowPurchaseDialgIndex != 0 && bean.page >= mNeedShowPurchaseDialgIndex) {
                    mScrollToPosition = false;
                    ShowPurchaseDialog(mNeedShowPurchaseDialgIndex);
                } else {
                    // Chapter pages are one-based and pager items zero-based, so page 3 is item 2.
                    mVpAnswer.setCurrentItem(bean.page - 1);
                    mDrawer.closeDrawer(Gravity.RIGHT);
                }
            }
        });
        mRvMenuChapters.setLayoutManager(new LinearLayoutManager(this));
        mRvMenuChapters.setAdapter(mMenuChapterAdapter);
    }

    /**
     * Scrolls the chapter list so position comes to the top. Above the visible range,
     * smoothScrollToPosition is enough. Inside it, the list scrolls by that row's top offset; the
     * child index is position - firstItem, because children count from the first visible row.
     * Below it, smoothScrollToPosition only reaches the bottom edge, so the target is stored in
     * move and mToPosition.
     */
    private void moveToPosition(RecyclerView mRecyclerView, LinearLayoutManager mLinearLayoutManager, int position) {
        if (mRecyclerView == null || mLinearLayoutManager == null) return;
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            // Guards getChildAt, which returns null outside 0 .. childCount - 1.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            move = true;
            mToPosition = position;
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @BindView(R.id.answer_detail2_ll_menu)
    LinearLayout mLlMenu;

    @BindView(R.id.answer_detail2_menu_root)
    LinearLayout mMenuRoot;

    @BindView(R.id.answer_detail2_menu_placeHolder)
    View mMenuPlaceHolder;

    @BindView(R.id.answer_detail2_drawerLayout)
    DrawerLayout mDrawer;

    @BindView(R.id.answer_detail2_rv_menu_chapters)
    RecyclerView mRvMenuChapters;

    /*
  答案二级界面菜单区域
  */
    @BindView(R.id.answer_detail2_menu_ll_cuotiben)
    LinearLayout mMenuWrongQuestion;

    @BindView(R.id.answer_detail2_menu_ll_diandu)
    LinearLayout mMenuDiandu;

    @BindView(R.id.answer_detail2_menu_ll_tiwen)
    LinearLayout mMenuQuiz;

    @BindView(R.id.answer_detail2_menu_ll_zuoyejiancha)
    LinearLayout mMenuCheckHomework;

    @BindView(R.id.answer_detail2_menu_iv_xiazai)
    ImageView mIvDownload;

    @BindView(R.id.answer_detail2_toolbar_v_feedback)
    View mVFeedback;

    @BindView(R.id.answer_detail2_toolbar_tv_feedback)
    TextView mTvFeedback;

    @BindView(R.id.answer_detail2_tv_chapter_name)
    TextView mTvChapterName;

    @BindView(R.id.answer_detail2_tv_chapter_indicator)
    TextView mTvChapterIndex;

    @BindView(R.id.answer_detail2_answer_vpager)
    MyViewPager mVpAnswer;

    @BindView(R.id.answer_select_number_tv)
    TextView mTvCurrentAnswerIndex;

    @BindView(R.id.answer_number_tv)
    TextView mTvAnswerCount;

    @BindView(R.id.answer_detail2_operatorLayer)
    RelativeLayout mRlOperatorLayer;

    @BindView(R.id.answer_detail2_toolbar_iv_parent_lock)
    ImageView mIvParentLock;

    @BindView(R.id.img_answer_detail_toolbar_iv_rotate)
    ImageView mIvRotate;

    @BindView(R.id.answer_detail2_toolbar_iv_share)
    ImageView mIvShare;

    /**
     * 0 means no purchase limit. Otherwise it is the first one-based page that needs purchase.
     */
    int mNeedShowPurchaseDialgIndex = 0;
    private boolean move;

    private void initFeedbackNum() {
        int num = FeedbackInfoProvider.getInstance().getNumByBookId(mBookId, mTypeid);
        if (num > 0) {
            mTvFeedback.setText(Integer.toString(num));
            mTvFeedback.setVisibility(View.VISIBLE);
        } else {
            mTvFeedback.setVisibility(View.GONE);
        }
    }

    private int mToPosition;
    private int mTypeid;
    private int mHasContent;

    private void initTopMenuArea() {
        mVFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result means a repeated fast tap, which is ignored.
                if (FastClickCheckerProxy.check(v)) return;
                Intent intent = null;
                Intent intentFeedBack2 = null;
                int num = FeedbackInfoProvider.getInstance().getNumByBookId(mBookId, mTypeid);
                // With no recorded feedback the feedback form opens; otherwise the feedback list
                // opens.
                if (num <= 0) {
                    intent = new Intent(AnswerDetail2Activity.this, AnswerFeedbackActivity.class);
                    intent.putExtra("bookid", mBookId);
                    intentFeedBack2 = new Intent(AnswerDetail2Activity.this, AnswerFeedbackActivity.class);
                } else {
                    intentFeedBack2 = new Intent(AnswerDetail2Activity.this, AnswerFeedbackListActivity.class);
                }

                intentFeedBack2.putExtra("answer_feedback2_bookid", mBookId);
                intentFeedBack2.putExtra("answer_feedback2_typeid", mTypeid);
                // Extras carry one-based pages: pager item 0 is sent as page 1.
                int pageIndex = mVpAnswer.getCurrentItem();
                if (intent != null) {
                    intent.putExtra("type", mTypeid);
                    intent.putExtra("PAGE", pageIndex + 1);
                    intent.putExtra("page", pageIndex + 1);
                }
                intentFeedBack2.putExtra("answer_feedback2_page", pageIndex + 1);
                if (mCurrentShowingType == Type.TYPE_ANSWER_JIEXI) {
                    if (null != mJiexiAnswerPagerAdapter) {
                        AreaInfo jiexiAnswerByPos = mJiexiAnswerPagerAdapter.getJiexiAnswerByPos(mVpAnswer.getCurrentItem());
                        int pageByPos = mJiexiAnswerPagerAdapter.getPageByPos(mVpAnswer.getCurrentItem());
                        // In the JIEXI view the pager position is not a book page. The adapter's
                        // page replaces pageIndex + 1 only when it is 0 or more.
                        if (pageByPos >= 0) {
                            if (intent != null) {
                                intent.putExtra("PAGE", pageByPos);
                                intent.putExtra("page", pageByPos);
                            }
                            intentFeedBack2.putExtra("answer_feedback2_page", pageByPos);
                        }
                        if (null != jiexiAnswerByPos) {
                            if (intent != null) {
                                intent.putExtra("answer_url", jiexiAnswerByPos.img);
                            }
                            intentFeedBack2.putExtra("answer_feedback2_answer_url", jiexiAnswerByPos.img);
                            ArrayList<String> imgs = new ArrayList<String>();
                            imgs.add(jiexiAnswerByPos.img);
                            intentFeedBack2.putStringArrayListExtra("answer_feedback2_answer_urls", imgs);
                        }
                    }
                } else if (mCurrentShowingType == Type.TYPE_ANSWER_PIC) {
                    if (null != mAnswerAdapter) {
                        String answer = mAnswerAdapter.getAnswer(pageIndex);
                        if (!TextUtils.isEmpty(answer)) {
                            if (intent != null) {
                                intent.putExtra("answer_url", answer);
                            }
                            intentFeedBack2.putExtra("answer_feedback2_answer_url", answer);
                        }
                        // An empty list is still sent, so the receiver always gets a list extra.
                        ArrayList<String> list = new ArrayList<>();
                        List<String> answerUrls = mAnswerAdapter.getAnswerUrls();
                        if (!ListUtils.isEmpty(answerUrls)) {
                            list.addAll(answerUrls);
                        }
                        if (intent != null) {
                            intent.putStringArrayListExtra("answer_list", list);
                        }
                        intentFeedBack2.putStringArrayListExtra("answer_feedback2_answer_urls", list);
                    }
                }
                startActivity(intentFeedBack2);
            }
        });

        mIvRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                // Rotation is refused while marking and until answers are loaded, whether the list
                // is null or empty.
                if (inMarkingAnswer) {
                    ToastUtil.toastCS("请先退出标记操作后再旋转答案!", false);
                    return;
                }
                if (null != mAnswerList && mAnswerList.size() > 0) {
                    changeAnswerPicOrientation();
                } else {
                    ToastUtil.toastCS("答案获取中，请稍后再试", false);
                }
            }
        });

        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                mMenuRoot.setVisibility(View.INVISIBLE);
                showShareDialog();
            }
        });

        mIvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuRoot.setVisibility(View.INVISIBLE);
                ToastUtil.toast("该答案暂时不提供下载!");
            }
        });

        mMenuDiandu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While disabled, these menu items do nothing, and the menu is not closed either.
                if (!mEnableDiandu) return;
                mMenuRoot.setVisibility(View.INVISIBLE);
                ToastUtil.toastCS("该功能已下架!", false);
            }
        });

        mMenuWrongQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEnableCuotiben) return;
                mMenuRoot.setVisibility(View.INVISIBLE);
            }
        });

        // The check-homework and quiz items both follow mEnableZuoyejiancha, for dimming and for
        // their click guards.
        if (!mEnableZuoyejiancha) {
            mMenuCheckHomework.setAlpha(0.3f);
        }
        if (!mEnableZuoyejiancha) {
            mMenuQuiz.setAlpha(0.3f);
        }
        mMenuCheckHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEnableZuoyejiancha) return;
                mMenuRoot.setVisibility(View.INVISIBLE);
                checkLogin();
            }
        });
        mMenuQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEnableZuoyejiancha) return;
                mMenuRoot.setVisibility(View.INVISIBLE);
                // The binding dialog appears only for a logged-in user without a bound mobile
                // number.
                if (checkLogin() && !Checker.checkUserHasBoundMobile()) {
                    DialogFactory.notice().message("根据国家有关法律法规要求,发布信息必须绑定手机号")
                            .leftButton("取消", null)
                            .rightButton("去绑定", new Runnable() {
                                @Override
                                public void run() {
                                }
                            })
                            .rightButtonColor(Color.parseColor("#ff6666"))
                            .show(AnswerDetail2Activity.this);
                }
            }
        });

        initParentLock();

        mMenuPlaceHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuRoot.setVisibility(View.INVISIBLE);
            }
        });

        mLlMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while the popup menu is open or while marking. Otherwise the tap toggles
                // the drawer, scrolling to and marking the current page before opening.
                if (mMenuRoot.getVisibility() == View.VISIBLE) return;
                if (inMarkingAnswer) {
                    ToastUtil.toastCS("请先退出标记操作!", false);
                    return;
                }
                if (mDrawer.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawer.closeDrawer(Gravity.RIGHT);
                } else if (mMenuChapterAdapter != null) {
                    moveToPosition(mRvMenuChapters, (LinearLayoutManager) mRvMenuChapters.getLayoutManager(), mCurrentPageIndex);
                    mMenuChapterAdapter.setMark(mCurrentPageIndex + 1);
                    mDrawer.openDrawer(Gravity.RIGHT);
                }
            }
        });
    }

    /**
     * Returns the chapter whose start page is the greatest one not above page, assuming the child
     * chapters are sorted by page. Returns null with no adapter, an empty list, or a page before
     * the first chapter. A page equal to the list size returns the last chapter before any range
     * check.
     */
    private Chapter getChapterByPage(int page) {
        Chapter chapter = null;
        if (null != mMenuChapterAdapter) {
            List<Chapter> childChapters = mMenuChapterAdapter.getChildChapters();
            if (null != childChapters && childChapters.size() > 0) {
                if (page == childChapters.size()) {
                    chapter = childChapters.get(childChapters.size() - 1);
                } else {
                    // With a single chapter the loop never runs, so only the size check above can
                    // match.
                    for (int i = 0; i < childChapters.size() - 1; i++) {
                        Chapter chapter1 = childChapters.get(i);
                        Chapter chapter2 = childChapters.get(i + 1);
                        if (page >= chapter1.page && page < chapter2.page) {
                            chapter = chapter1;
                            break;
                        }
                        // The last pair also covers every page from the last chapter's start
                        // onward. With starts 1, 5, 9 and page 12, the chapter at 9 is returned.
                        if (i == childChapters.size() - 2 && page >= chapter2.page) {
                            chapter = chapter2;
                            break;
                        }
                    }
                }
            }
        }
        return chapter;
    }

    private void mtjServiceStart() {
        startTiming(-1);
    }

    private void initAnswers() {
        mtjServiceStart();
        // This can only switch the item on; a zero count leaves the earlier value.
        if (mHasContent > 0) {
            mEnableDiandu = true;
        }
        if (!mEnableDiandu) {
            mMenuDiandu.setAlpha(0.3f);
        }
        if (!mEnableCuotiben) {
            mMenuWrongQuestion.setAlpha(0.3f);
        }
        if (mAnswerList != null) {
            // The stored index is treated as one-based: 5 resumes at index 4. Values of 0 or less
            // keep mAnswerIndex.
            int lastIndex = queryLastIndex();
            if (lastIndex > 0) {
                mAnswerIndex = lastIndex - 1;
            }
            mTvCurrentAnswerIndex.setText("1");
            mTvAnswerCount.setText(" /" + mAnswerList.size());
            // Titles are set only when the resume index lies inside the list. An empty chapter
            // name falls back to a page label. Index 4 of 20 shows 【5/20】.
            if (mAnswerList.size() > mAnswerIndex) {
                Chapter chapter = getChapterByPage(mAnswerIndex + 1);
                if (null != chapter) {
                    mTvChapterName.setText(TextUtils.isEmpty(chapter.name) ? "第" + (mAnswerIndex + 1) + "页" : chapter.name);
                    mTvChapterIndex.setText("【" + (mAnswerIndex + 1) + "/" + mAnswerList.size() + "】");
                }
            }
            initViewPagerAndIndicator(mAnswerList);

            mHasAnswer = true;
        } else {
            handleNoAnswer();
        }
        // The marking flag is read when the 3000 ms delay ends, not when the task is posted.
        if (null != mHandler) {
            // Hide the operator layer after a short delay unless the user is marking
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inMarkingAnswer) return;
                    mRlOperatorLayer.setVisibility(View.GONE);
                }
            }, 3000);
        }
        mEnterTime = System.currentTimeMillis();
        snap();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSnap(SnapEvent ev) {
        if (null == ev) return;
        // Snapshot requests raised by the JIEXI view are ignored here.
        if (ev.fromJiexi) return;
        Logger.d("AnswerDetail2Activity onSnap");
        View decorView = getWindow().getDecorView();
        try {
            int h = decorView.getHeight();
            int w = decorView.getWidth();
            // Before layout the decor view is 0 by 0, and createBitmap throws; the catch below
            // handles it. ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888.
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bmp);
            decorView.draw(canvas);
            FeedbackPhotoManager.getInstance().snapScreenPhoto(bmp, false);
            // The bitmap is recycled right after hand-off, so snapScreenPhoto must not keep it for
            // later drawing.
            bmp.recycle();
        } catch (Throwable throwable) {
            Logger.d("onSnap error:" + ExceptionUtil.getMessageFromExceptionSafely(throwable));
        }
    }

    /**
     *  是否已选择年级
     * */
    private boolean checkUserInfo() {
        // A grade id of 0 or less means no grade is chosen.
        int grande = UserManager.getInstance().getChildGradeId();
        if (grande <= 0) {
            return false;
        }
        return true;
    }

    private void changeParentLockStatus() {
        boolean appLockEnabledCheck = AppLockManager.getInstance().appLockEnabledCheck();
        changeNewParentLockState(appLockEnabledCheck);
        // With the lock enabled, the password dialog appears as soon as this runs. The lock icon
        // listener is set either way.
        if (appLockEnabledCheck) {
            showEnterPasswordDialog2(true);
        }
        mIvParentLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                toParentLockPage();
            }
        });
    }

    private void toParentLockPage() {
        Intent intent = new Intent(this, ParentLockActivity.class);
        intent.putExtra("page_type", 3);
        startActivity(intent);
    }
}
