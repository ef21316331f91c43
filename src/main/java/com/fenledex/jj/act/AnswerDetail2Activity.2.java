package com.fenledex.jj.act;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newwidget.DragViewGroup;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IAnswerDetailAct2;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.kt.ErrorAndEmptyLayout;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2 {
    @BindView(R.id.answer_detail2_adContainer) FrameLayout mAdContainer;

    @BindView(R.id.answer_detail2_tv_answer_is_terrible_des)
    TextView mAnswerIsTerrible;
    @BindView(R.id.answer_detail2_tv_answer_is_good_des)
    TextView mAnswerIsGood;

    @BindView(R.id.answer_detail2_drawerLayout) DrawerLayout mDrawer;

    @BindView(R.id.answer2_dvg_vip) LinearLayout mDvgVip;

    @BindView(R.id.answer2_eael) ErrorAndEmptyLayout mEael;

    @BindView(R.id.answer_detail2_fab_switch) FloatingActionButton mFabSwitchAnswer;

    @BindView(R.id.answer2_iv_vip) ImageView mIv2Vip;

    @BindView(R.id.img_answer_detail_toolbar_iv_collect) ImageView mIvCollect;
    @BindView(R.id.answer_detail2_menu_iv_xiazai) ImageView mIvDownload;
    @BindView(R.id.answer_detail2_toolbar_iv_feedback) ImageView mIvFeedback;
    @BindView(R.id.answer_detail2_guide_iv) ImageView mIvGuide;

    @BindView(R.id.answer_detail2_ll_analysisi) LinearLayout mIvJiexiInfo;
    @BindView(R.id.img_answer_detail_toolbar_iv_mark) ImageView mIvMarkAnswer;

    @BindView(R.id.answer_detail2_toolbar_iv_parent_lock) ImageView mIvParentLock;

    @BindView(R.id.img_answer_detail_toolbar_iv_rotate) ImageView mIvRotate;

    @BindView(R.id.answer_detail2_toolbar_iv_share) ImageView mIvShare;

    @BindView(R.id.answer_detail2_answer_jiexi_page_indictor) MagicIndicator mJiexiAnswerPageIndicator;

    @BindView(R.id.answer_detail2_answer_jiexi_vpager) MyViewPager mJiexiAnswerViewPager;
    //解析答案分界线
    @BindView(R.id.answer_detail2_answer_jiexi_toolbar) View mJiexiToolbar;
    @BindView(R.id.answer_detail2_answer_jiexi_toolbar_iv_back) View mJiexiToolbarBack;

    @BindView(R.id.answer_detail2_layer)
    View mLayer;

    @BindView(R.id.answer_detail2_bookpage_info_root) LinearLayout mLlBookPageInfoRoot;

    @BindView(R.id.answer_detail2_ll_feedback) LinearLayout mLlFeedback;

    @BindView(R.id.answer_detail2_ll_mark_answer) DragViewGroup mLlMarkAnswer;
    @BindView(R.id.answer_detail2_ll_mark_answer_container) LinearLayout mLlMarkAnswerContainer;
    @BindView(R.id.answer_detail2_ll_menu) LinearLayout mLlMenu;
    @BindView(R.id.answer_detail2_ll_navigation_menu) LinearLayout mLlNavMenu;

    @BindView(R.id.answer_detail2_func) LinearLayout mLlPostHomework;
    @BindView(R.id.answer_detail2_menu_ll_zuoyejiancha) LinearLayout mMenuCheckHomework;
    @BindView(R.id.answer_detail2_menu_ll_diandu) LinearLayout mMenuDiandu;
    @BindView(R.id.answer_detail2_menu_ll_jiazhangsuo) LinearLayout mMenuParentLock;
    @BindView(R.id.answer_detail2_menu_placeHolder) View mMenuPlaceHolder;
    @BindView(R.id.answer_detail2_menu_ll_tiwen) LinearLayout mMenuQuiz;
    @BindView(R.id.answer_detail2_menu_root) LinearLayout mMenuRoot;
    @BindView(R.id.answer_detail2_menu_ll_cuotiben) LinearLayout mMenuWrongQuestion;

    @BindView(R.id.answer_detail2_guide) RelativeLayout mRlGuideRoot;

    /**
     * Fills every view field from the content layout, so it must run after the layout is set and
     * before any method here touches those fields. A null result for an id missing from the layout
     * would only show up later, as a NullPointerException at the first use.
     */
    @Override
    protected void initViewBinder() {
        mVpAnswer = findViewById(R.id.answer_detail2_answer_vpager);
        mPageIndictor = findViewById(R.id.answer_detail2_answer_page_indictor);
        mEael = findViewById(R.id.answer2_eael);
        mVerticalViewPager = findViewById(R.id.answer2_v_horizontal_layout_vp);
        mAdContainer = findViewById(R.id.answer_detail2_adContainer);
        mTvAdClose = findViewById(R.id.answer_detail2_ad_close);
        mRlOperatorLayer = findViewById(R.id.answer_detail2_operatorLayer);
        mToolbar = findViewById(R.id.answer_detail2_toolbar);
        mTvCurrentAnswerIndex = findViewById(R.id.answer_select_number_tv);
        mTvAnswerCount = findViewById(R.id.answer_number_tv);
        mIvJiexiInfo = findViewById(R.id.answer_detail2_ll_analysisi);
        mLlBookPageInfoRoot = findViewById(R.id.answer_detail2_bookpage_info_root);
        mIvMarkAnswer = findViewById(R.id.img_answer_detail_toolbar_iv_mark);
        mLayer = findViewById(R.id.answer_detail2_layer);
        mTvChapterName = findViewById(R.id.answer_detail2_tv_chapter_name);
        mTvChapterIndex = findViewById(R.id.answer_detail2_tv_chapter_indicator);

        mDrawer = findViewById(R.id.answer_detail2_drawerLayout);
        mLlNavMenu = findViewById(R.id.answer_detail2_ll_navigation_menu);
        mRvMenuChapters = findViewById(R.id.answer_detail2_rv_menu_chapters);

        mLlMenu = findViewById(R.id.answer_detail2_ll_menu);
        mRvTagChapters = findViewById(R.id.answer_detail2_rv_special_chapter);

        mMenuRoot = findViewById(R.id.answer_detail2_menu_root);
        mMenuDiandu = findViewById(R.id.answer_detail2_menu_ll_diandu);
        mMenuWrongQuestion = findViewById(R.id.answer_detail2_menu_ll_cuotiben);
        mMenuCheckHomework = findViewById(R.id.answer_detail2_menu_ll_zuoyejiancha);
        mMenuQuiz = findViewById(R.id.answer_detail2_menu_ll_tiwen);
        mMenuParentLock = findViewById(R.id.answer_detail2_menu_ll_jiazhangsuo);
        mIvDownload = findViewById(R.id.answer_detail2_menu_iv_xiazai);
        mMenuPlaceHolder = findViewById(R.id.answer_detail2_menu_placeHolder);
        mRlGuideRoot = findViewById(R.id.answer_detail2_guide);
        mIvGuide = findViewById(R.id.answer_detail2_guide_iv);
        mLlPostHomework = findViewById(R.id.answer_detail2_func);
        mLlMarkAnswer = findViewById(R.id.answer_detail2_ll_mark_answer);
        mLlMarkAnswerContainer = findViewById(R.id.answer_detail2_ll_mark_answer_container);
        // The rating has two pairs of views: this pair uses the ids without "_des", and
        // mAnswerIsGood/mAnswerIsTerrible use the "_des" ids.
        mTvAnswerIsGood = findViewById(R.id.answer_detail2_tv_answer_is_good);
        mTvAnswerDivider = findViewById(R.id.answer_detail2_tv_answer_divider);
        mTvAnswerIsTerrible = findViewById(R.id.answer_detail2_tv_answer_is_terrible);
        mAnswerIsTerrible = findViewById(R.id.answer_detail2_tv_answer_is_terrible_des);
        mAnswerIsGood = findViewById(R.id.answer_detail2_tv_answer_is_good_des);
        mLlFeedback = findViewById(R.id.answer_detail2_ll_feedback);
        mTvFeedback2 = findViewById(R.id.answer_detail2_tv_feedback);
        mDvgVip = findViewById(R.id.answer2_dvg_vip);
        mIv2Vip = findViewById(R.id.answer2_iv_vip);

        mIvParentLock = findViewById(R.id.answer_detail2_toolbar_iv_parent_lock);
        mVBack = findViewById(R.id.answer_detail2_toolbar_iv_back);
        mIvCollect = findViewById(R.id.img_answer_detail_toolbar_iv_collect);
        mIvRotate = findViewById(R.id.img_answer_detail_toolbar_iv_rotate);
        mIvShare = findViewById(R.id.answer_detail2_toolbar_iv_share);
        mVFeedback = findViewById(R.id.answer_detail2_toolbar_v_feedback);
        mIvFeedback = findViewById(R.id.answer_detail2_toolbar_iv_feedback);
        mTvFeedback = findViewById(R.id.answer_detail2_toolbar_tv_feedback);
        mRlPageGuide = findViewById(R.id.dialog_answer2_page_guide_rl_root);
        mRvPages = findViewById(R.id.dialog_answer2_page_guide_rv);
        mFabSwitchAnswer = findViewById(R.id.answer_detail2_fab_switch);
        mVAnswerPicRoot = findViewById(R.id.answer_detail2_answer_ll_answer_pic_root);
        mVAnswerJiexiRoot = findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_root);
        mJiexiAnswerPageIndicator = findViewById(R.id.answer_detail2_answer_jiexi_page_indictor);
        mJiexiAnswerViewPager = findViewById(R.id.answer_detail2_answer_jiexi_vpager);
        mJiexiToolbar = findViewById(R.id.answer_detail2_answer_jiexi_toolbar);
        mJiexiToolbarBack = findViewById(R.id.answer_detail2_answer_jiexi_toolbar_iv_back);
        mVAnswerTextRoot = findViewById(R.id.answer_detail2_answer_ll_answer_text_root);
        mTextAnswerPageIndicator = findViewById(R.id.answer_detail2_answer_text_page_indictor);
        mTextAnswerViewPager = findViewById(R.id.answer_detail2_answer_text_vpager);
        mTextToolbar = findViewById(R.id.answer_detail2_answer_text_toolbar);
        mTextToolbarBack = findViewById(R.id.answer_detail2_answer_text_toolbar_iv_back);
    }

    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initViews();
    }

    /**
     * clearInValidBook runs even when there is no config. With a null config the method returns
     * before the lock icon gets a click listener, so tapping it then does nothing and no lock
     * dialog appears.
     */
    private void initNewParentLock() {
        clearInValidBook();
        Config config = ConfigProvider.getInstance().getConfigInternal();
        if (config == null) {
            return;
        }
        int bookLockState = config.show_lock;
        mIvParentLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockBook();
            }
        });
        // The lock check runs once, so the toolbar icon and the dialog always agree.
        boolean needShowBookLockedDialog = needShowParentLockDialog();
        changeNewParentLockState(needShowBookLockedDialog);
        if (needShowBookLockedDialog) {
            showBookLockedDialog();
        }
    }

    /**
     * 显示本书已锁定的遮罩页面
     */
    private void showBookLockedLayout() {
        // Inflated once and reused. With a null parent, the root's layout_* attributes are
        // dropped, so its size comes from the decor view's defaults.
        if (mFlBookLockedViewRoot == null) {
            mFlBookLockedViewRoot = LayoutInflater.from(this).inflate(R.layout.layout_answer_detail2_new_parent_book_locked, null);
            mFlBookLockedViewRoot.findViewById(R.id.answer_detail2_new_parent_book_locked_iv_unlock).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUnlockParentLockDialog(true);
                }
            });
            // The empty listener consumes taps so they do not reach the views under the cover.
            mFlBookLockedViewRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拦截点击事件
                }
            });

            // Added to the decor view so the cover also hides the toolbar. If the decor view is
            // not a ViewGroup, the cover is never attached, and making it visible has no effect.
            View view = getWindow().getDecorView();
            if (view instanceof ViewGroup) {
                ViewGroup rootView = (ViewGroup) view;
                rootView.addView(mFlBookLockedViewRoot);
            }
        }
        mFlBookLockedViewRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the cover attached for reuse. It is safe to call before the cover was ever shown.
     */
    private void hideBookLockedLayout() {
        if (mFlBookLockedViewRoot != null) {
            mFlBookLockedViewRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Built once. It is not cancelable, so back or an outside tap cannot dismiss it: the user
     * either unlocks or leaves through close, which finishes the activity.
     */
    private void showBookLockedDialog() {
        if (mBookLockedDialog == null) {
            mBookLockedDialog = DialogFactory.custom().layout(R.layout.dialog_answer_detail2_new_parent_book_locked)
                    .addListener(R.id.dialog_parent_lock_iv_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).action(R.id.dialog_parent_lock_iv_password_lock_unlock, (view) -> {
                        // action() sizes the unlock icon, and the addListener call on the same id
                        // handles its click.
                        mIvBookLockedIcon = (ImageView) view;
                        ViewGroup.LayoutParams layoutParams = mIvBookLockedIcon.getLayoutParams();
                        if (layoutParams != null) {
                            // The icon is a square one third of the screen width, for example
                            // 360x360 on a 1080 px wide screen.
                            layoutParams.width = ScreenUtil.getScreenWidth() / 3;
                            layoutParams.height = layoutParams.width;
                            mIvBookLockedIcon.setLayoutParams(layoutParams);
                        }
                    }).addListener(R.id.dialog_parent_lock_iv_password_lock_unlock, (view) -> {
                        showUnlockParentLockDialog(true);
                    }).dismiss(new Runnable() {
                        @Override
                        public void run() {
                            // Dismissal hides the layer and sets its alpha back to 0.7, so later
                            // showLayer calls outside this dialog get 0.7 and not the 0.3 used
                            // here.
                            hideLayer();
                            mLayer.setAlpha(0.7f);
                        }
                    }).cancelable(false).show(this);

            // While this dialog is up, the layer is dimmed to 0.3.
            mLayer.setAlpha(0.3f);
            showLayer();
        } else {
            // The layer is shown again on every call, but the dialog is only re-shown if it is not
            // already visible.
            mLayer.setAlpha(0.3f);
            showLayer();
            if (!mBookLockedDialog.isShowing()) {
                mBookLockedDialog.show();
            }
        }
    }

    /**
     * Changes only the toolbar icon. The lock behaviour itself lives in the dialogs and the cover.
     */
    private void changeNewParentLockState(boolean locked) {
        //显示锁的图片
        mIvParentLock.setImageResource(locked ? R.drawable.icon_navbar_lock_black_24 : R.drawable.icon_navbar_unlock_black_24);
    }

    /**
     * Built once and reused afterwards. The showAnimation argument only decides whether
     * mVPLPassword is visible, and this happens both on first build and on every reopen.
     */
    private void showUnlockParentLockDialog(boolean showAnimation) {
        if (mUnlockParentLockDialog == null) {
            mUnlockParentLockContentView = LayoutInflater.from(this).inflate(R.layout.dialog_answer_detail2_new_parent_unlock, null);
            View close = mUnlockParentLockContentView.findViewById(R.id.dialog_parent_lock_iv_close);
            View back = mUnlockParentLockContentView.findViewById(R.id.dialog_parent_lock_iv_back);
            mUnlockParentLockInputContentView = mUnlockParentLockContentView.findViewById(R.id.dialog_parent_lock_v_content);

            mEtPLPassword = (EditText) mUnlockParentLockContentView.findViewById(R.id.dialog_parent_lock_et_password_lock);
            mVPLPasswordCommit = mUnlockParentLockContentView.findViewById(R.id.dialog_parent_lock_tv_password_lock_unlock);

            // The input box is three quarters of the screen width, for example 810 px on a 1080 px
            // screen.
            ViewUtils.INSTANCE.newWidth(mUnlockParentLockInputContentView, ScreenUtilsKt.screenWidth(this) * 3 / 4);

            // Close and back both finish the activity, because dismissing alone would leave the
            // book unlocked in view.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            mVPLPasswordCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A repeated fast tap is ignored, so one unlock attempt is not handled twice.
                    if (FastClickCheckerProxy.check(v)) {
                        return;
                    }
                    // Surrounding spaces are trimmed before the check, so " 1234 " and "1234"
                    // count as the same input.
                    String password = mEtPLPassword.getText().toString().trim();
                    if (parentLockPasswordValid(password)) {
                        DialogFactory.dismiss(mUnlockParentLockDialog);
                        ToastUtil.toastCS("解锁成功!", true);
                        // After a successful unlock the field is cleared, so the next time the
                        // dialog opens it starts empty. A wrong password keeps the dialog open
                        // with the typed text.
                        resetPassword();
                        mEtPLPassword.setText("");
                    } else {
                        ToastUtil.toastCS("密码错误!", false);
                    }

                }
            });

            mUnlockParentLockDialog = new AlertDialog.Builder(this).setView(mUnlockParentLockContentView)
                    .setCancelable(false).create();
            // The window is resized after show() so the MATCH_PARENT size sticks. The transparent
            // ColorDrawable removes the default dialog background, which leaves the content
            // centred on a clear full-screen window.
            mUnlockParentLockDialog.show();
            Window window = mUnlockParentLockDialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawable(new ColorDrawable());
            }
        } else {
            if (!mUnlockParentLockDialog.isShowing()) {
                mUnlockParentLockDialog.show();
            }

            // Reopening clears any text left from an earlier failed attempt.
            if (mEtPLPassword != null) {
                mEtPLPassword.setText("");
            }

        }

        // mVPLPassword may be null here, which is why it is checked before use.
        if (mVPLPassword != null) {
            mVPLPassword.setVisibility(showAnimation ? View.VISIBLE : View.GONE);
        }

    }
}
