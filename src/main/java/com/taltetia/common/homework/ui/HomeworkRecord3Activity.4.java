package com.taltetia.common.homework.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import butterknife.BindView;
import com.fenledex.jj.R;
import com.fenledex.jj.act.ParentLockActivity;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.answer.AnswerMtjInfo;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.ParentLockStatusChangedEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.fenledex.jj.widget.FixedLazyViewPager;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.homework.bean.jiexi.JiexiImg;
import com.taltetia.common.homework.bean.jiexi.JiexiPage;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.ev.VideoNeedStatusChangedEvent;
import com.taltetia.common.homework.utils.BookAccessManager;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.mtj.AnswerMtjManager;
import com.taltetia.common.other.AppLockManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.braberia.camera.ext.HomeworkCameraActivity;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkRecord3Activity extends BaseActivityAdapter implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener
{

    @BindView(R.id.answer_detail2_toolbar_iv_parent_lock)
    ImageView mIvParentLock;

    @BindView(R.id.homework_record3_vp_answer)
    FixedLazyViewPager mVpAnswer;

    @BindView(R.id.homework_record3_tv_answer_page_indictor)
    TextView mTvAnswerPageIndicator;

    @BindView(R.id.homework_record3_mi_answer_page_indictor)
    MagicIndicator mMiAnswerPageIndicator;

    @BindView(R.id.homework_record3_v_check_homework2)
    View mVCheckHomework2;

    private AlertDialog mUnlockParentLockDialog;
    private View mUnlockParentLockInputContentView;//家长锁键盘输入区域
    private EditText mEtPLPassword;//家长锁密码输入框
    private View mVPLPasswordCommit;//家长锁开锁按钮


    private List<Question> mQuestions;

    private CommonNavigator mAnswerCommonNavigator;
    private String mImage;
    private AnswerPagerAdapter mAnswerPagerAdapter;
    private int mCurrentPageIndex = 0;
    /**
     * -1 means no solution image is being viewed.
     */
    private int mLookingPage = -1;//表示当前查供的解析图片位于图片列表中的位置.

    private boolean mHasPosted = false;
    private boolean mIsPosting = false;//正在提交统计数据过程中!

    private int mDefaultSelectIndex;
    private int mBookId;
    private List<JiexiPage> mRealJiexiPages;
    private int mTypeId;

    private int mIndicatorSelectedBgColor = Color.parseColor("#0bc3f2");



    /**
     * Posts view statistics for the page being viewed, with empty location fields and answer_type
     * 3. At most one request is in flight at a time.
     */
    private void postMtjRecordMore10s() {
        int index = mLookingPage;
        List<JiexiPage> jiexiPages = mRealJiexiPages;
        final int page;

        JiexiPage pageObject;
        // Statistics use the page being viewed (mLookingPage), not the pager position. An index
        // outside the list or a null entry gives -1, and nothing is posted.
        if (jiexiPages != null && jiexiPages.size() > index && index >= 0 && (pageObject = jiexiPages.get(index)) != null) {
            page = pageObject.page;
        } else {
            page = -1;
        }
        if (page < 0) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("bookid", Integer.toString(mBookId));
        params.put("page", Integer.toString(page));
        params.put("longitude", "");
        params.put("latitude", "");

        // fromword is sent only when the book access record holds a non-empty second value.
        Pair<String, String> pair = BookAccessManager.queryV2(mBookId, "");
        if (pair.second != null && !TextUtils.isEmpty(pair.second)) {
            params.put("fromword", pair.second);
        }
        params.put("typeid", Integer.toString(mTypeId));
        params.put("answer_type", "3");

        // The in-flight guard comes after the parameters are built, so a call made while a post is
        // pending only logs and returns. The flag is cleared in onError and in onNext, whatever
        // the response code.
        if (mIsPosting) {
            Logger.d("postMtjRecordMore10s 当前正在提交，忽略");
            return;
        }
        mIsPosting = true;

        HttpManagerNew.getInstance().getHttpService().postAnswerStatistics(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("数据提交失败：" + params.toString());
                        mIsPosting = false;
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> entity) {
                        // Only a zero code records the page through savePostInfoMore10s. Any other
                        // code just releases the in-flight guard.
                        if (entity.getCode() == 0) {
                            Logger.d("数据提交成功：" + params.toString());
                            savePostInfoMore10s(page);
                        }
                        mIsPosting = false;
                    }
                });
    }

    /**
     * 提交10s以内的统计信息,仅仅提交,不用保存
     */
    private void postMtjRecordLess10s(int _page) {
        int bookId = mBookId;
        AnswerMtjInfo mtjInfo = new AnswerMtjInfo(bookId, _page, "", mTypeId);
        mtjInfo.answer_type = 3;
        Pair<String, String> pair = BookAccessManager.queryV2(bookId, "");
        if (pair.second != null && !TextUtils.isEmpty(pair.second)) {
            mtjInfo.keyword = pair.second;
        }

        // The statistics are handed to AnswerMtjManager, and mHasPosted is set right after,
        // whatever the outcome.
        AnswerMtjManager.postAnswerJiexiMtjWithType3(mtjInfo, "file2_record_jiexi_answer_list");
        mHasPosted = true;
    }

    private void initIndicatorContent(int lookingPageIndex) {
        Logger.d("initIndicatorContent:index=" + lookingPageIndex);
        int page;
        List<JiexiPage> jiexiPages = mRealJiexiPages;
        if (jiexiPages != null && jiexiPages.size() > lookingPageIndex && lookingPageIndex >= 0) {
            page = jiexiPages.get(lookingPageIndex).page;

        } else {
            page = -1;
        }
        final int count = jiexiPages != null ? jiexiPages.size() : 0;
        // Shows the book page number, not the list position, over the count. With three pages
        // where the second is page 12, this reads "12/3". A page of 0 or an index out of range
        // shows "NA".
        mTvAnswerPageIndicator.setText(new StringBuilder().append(page > 0 ? Integer.toString(page) : "NA").append("/").append(count).toString());
    }

    private void initPagerIndicator() {
        mMiAnswerPageIndicator.setBackgroundColor(Color.WHITE);
        /**
         * 标题指示器与内容指示器
         */
        mAnswerCommonNavigator = new CommonNavigator(this);
        int topMargin = ScreenUtil.dp2px(8);
        mAnswerCommonNavigator.setTitleMargins(0, topMargin, 0, 0);
        // Keeps the selected title at about a third of the bar's width while scrolling, and the
        // bar follows the finger during swipes.
        mAnswerCommonNavigator.setScrollPivotX(0.35f);
        mAnswerCommonNavigator.setFollowTouch(true);
        mAnswerCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mRealJiexiPages != null ? mRealJiexiPages.size() : 0;

            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CirclePagerTitleView simplePagerTitleView = new CirclePagerTitleView(context);
                simplePagerTitleView.setText("" + mRealJiexiPages.get(index).page);
                //居中
                int contentViewWidth = simplePagerTitleView.getContentRight() - simplePagerTitleView.getContentLeft();
                // Centres the label in a 32dp cell. At 3x density the cell is 96px, so a 40px
                // label gets 28px on each side. A label wider than the cell gets no padding.
                int padding = (ScreenUtil.dp2px(32) - contentViewWidth) / 2;
                if (padding < 0) {
                    padding = 0;
                }
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setSelectionChangedListener(new CirclePagerTitleView.OnSelectionChangedListener() {
                    @Override
                    public void onSelected(CirclePagerTitleView item) {
                        simplePagerTitleView.setTextColor(Color.WHITE);
                        simplePagerTitleView.setBackgroundResource(R.drawable.shape_circle_indicator_selected_2);
                    }

                    @Override
                    public void onDeselected(CirclePagerTitleView item) {
                        simplePagerTitleView.setTextColor(mIndicatorSelectedBgColor);
                        simplePagerTitleView.setBackgroundResource(R.drawable.shape_circle_indicator_normal_2);
                    }
                });

                simplePagerTitleView.setNormalColor(mIndicatorSelectedBgColor);
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setNormalBgRes(R.drawable.shape_circle_indicator_normal_2);
                simplePagerTitleView.setSelectedBgRes(R.drawable.shape_circle_indicator_selected_2);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mVpAnswer != null) {
                            mVpAnswer.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the titles. The selected title is marked only by its
                // own circle background and text color.
                return null;
            }
        });
        mMiAnswerPageIndicator.setNavigator(mAnswerCommonNavigator);
        initIndicatorContent(mCurrentPageIndex);
    }


    AlertDialog mLoading;

    private void showLoading() {
        // The loading dialog is built and shown on first use. Later calls show it again only if it
        // is hidden.
        if (mLoading == null) {
            mLoading = DialogFactory.loading2()
                    .message("请稍候")
                    .show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    /**
     * @param question Question
     * @param pos      当前点击的解析对应的position
     */
    public void onJiexiClicked(Question question, int pos) {
        toAnalysisPage2(question, pos);
    }

    private void toAnalysisPage2(Question data, int pos) {
        // The page comes from the pager's current position. pos is only the question index inside
        // that page and becomes the default selection.
        int currentPageIndex = mCurrentPageIndex;
        List<JiexiPage> pages = mRealJiexiPages;
        JiexiPage realPage = null;
        JiexiImg one;
        if (currentPageIndex >= 0 && pages != null && (currentPageIndex < pages.size())) {
            realPage = pages.get(currentPageIndex);
            one = mAnswerPagerAdapter != null ? mAnswerPagerAdapter.getJiexiImg(realPage.page) : null;
        } else {
            one = null;
        }

        if (one != null) {
            List<Question> timu = one.timu;
            Intent intent = new Intent(this, HomeworkAnalysisActivity.class);
            intent.putExtra("index", pos);
            String image = one.img;
            // The answer image, when present, replaces the plain page image.
            if (!TextUtils.isEmpty(one.img_answer)) {
                image = one.img_answer;
            }
            intent.putExtra("image", image);
            intent.putExtra("page", realPage.page);
            intent.putExtra("book_id", mBookId);
            intent.putExtra("type_id", mTypeId);

            // Copying into a new list means a null or empty timu still gives a non-null, empty
            // question list.
            ArrayList<Question> questions = new ArrayList<>();
            if (!ListUtils.isEmpty(timu)) {
                questions.addAll(timu);
            }

            intent.putParcelableArrayListExtra("questions", questions);

            // The detail view is filled from these fields.
            mQuestions = questions;
            mImage = image;
            mPage = realPage.page;

            mDefaultSelectIndex = pos;
            initAnswerDetail(mQuestions);
            showAnswerDetailLayout();
        } else {
            // Reached when the index is out of range, there is no adapter, or the adapter has no
            // image for that page.
            ToastUtil.toastCS("缺少必要数据,无法查看解析!", false);
        }

    }


    private int mPage;

    public void onVideoNeedStatusChanged(VideoNeedStatusChangedEvent ev) {
        int page = mCurrentPageIndex;
        // An event without a question id is ignored. The question is looked up on the page at the
        // current pager position.
        if (mAnswerPagerAdapter != null && !TextUtils.isEmpty(ev.timuid)) {
            JiexiImg targetPositionJiexiImg = mAnswerPagerAdapter.getTargetPositionJiexiImg(page);
            if (targetPositionJiexiImg != null) {
                List<Question> timu = targetPositionJiexiImg.timu;
                if (timu != null) {
                    for (Question question : timu) {
                        // Only the first question with a matching id is marked, and the adapter is
                        // refreshed once.
                        if (TextUtils.equals(question.timuid, ev.timuid)) {
                            question.has_video = 1;
                            mAnswerPagerAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    private void showMessage(String msg) {
        Logger.d("webviewlog:" + msg);
    }

    private void showToastOuter(String msg) {
        Logger.d("webviewlog:" + msg);
        ToastUtil.toastCL(msg, true);
    }

    /**
     * 跳转至对应题目的解析页面
     *
     * @param timuId
     */
    private void pendingToJiexiPage(String timuId) {
        if (mAnswerPagerAdapter != null) {
            JiexiImg jiexiImg = mAnswerPagerAdapter.getCurrentJiexiImg();
            int index = -1;
            Question question = null;
            // A page with no question list ends here. An id not found on the page leaves question
            // null, and nothing happens.
            if (jiexiImg != null && jiexiImg.timu != null) {
                for (int i = 0; i < jiexiImg.timu.size(); i++) {
                    Question question1 = jiexiImg.timu.get(i);
                    if (TextUtils.equals(timuId, question1.timuid)) {
                        index = i;
                        question = question1;
                        break;
                    }
                }
            } else {
                return;
            }

            if (question != null) {
                onJiexiClicked(question, index);
            }
        }
    }


    /**
     * 发起拍摄作业照片
     */
    private void takeHomeworkPhotoReal() {
        Intent intent = new Intent(this, HomeworkCameraActivity.class);
        intent.putExtra("type_id", mTypeId);
        intent.putExtra("book_id", mBookId);
        intent.putExtra("need_upload_photo", false);
        int page = -1;
        if (mAnswerPagerAdapter != null) {
            JiexiPage currentJiexiPage = mAnswerPagerAdapter.getCurrentJiexiPage();
            page = currentJiexiPage != null ? currentJiexiPage.page : -1;
            // A page is passed to the camera only when it is a positive book page, and the cache
            // for that page is fetched again before the camera opens.
            if (page > 0) {
                //更新缓存
                intent.putExtra("page", page);
                HomeworkRecordHelper.getInstance().fetchContent(mBookId, mTypeId, page, null);
            }
        }
        // The request code identifies the camera's result when it comes back to this activity.
        startActivityForResult(intent, 100860);

    }

    private void checkForShowOrHideRetakeHomeworkPhotoBtn() {
        int position = mVpAnswer.getCurrentItem();
        boolean showCameraBtn = mAnswerPagerAdapter != null ? mAnswerPagerAdapter.needShowCameraBtn(position) : false;
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        mVCheckHomework2.setVisibility(showCameraBtn ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * @param photoPath 拍摄的全路径
     */
    private void onHomeworkPhotoTaken(String photoPath) {
        if (mAnswerPagerAdapter != null) {
            mAnswerPagerAdapter.onHomeworkPhotoTakenInner(photoPath);
        }
        // Runs after the adapter has taken the photo, because the button's visibility is read from
        // the adapter for the current position.
        checkForShowOrHideRetakeHomeworkPhotoBtn();
    }

    @Override
    protected int getLayoutRes() {
        //屏蔽截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_homework_record3;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParentLockStateChanged(ParentLockStatusChangedEvent event) {
        if (event != null) {
            // Status 2 closes the password dialog and shows the unlocked icon. Status 1 shows the
            // dialog with initAnswer false and the locked icon. Other values change nothing.
            if (event.mStatus == 2) {
                DialogFactory.dismiss(mUnlockParentLockDialog);
                changeNewParentLockState(false);
            } else if (event.mStatus == 1) {
                showEnterPasswordDialog2(false);
                changeNewParentLockState(true);
            }
        }
    }

    /**
     * 家长锁-解锁页面的键盘和输入框
     */
    private void initParentLock() {
        //设置状态
        changeParentLockStatus();
    }

    private void changeParentLockStatus() {
        // The icon follows the lock state on entry, and the password dialog opens at once when
        // locked. The click listener is set whether or not the lock is on.
        boolean locked = AppLockManager.getInstance().appLockEnabledCheck();
        changeNewParentLockState(locked);
        if (locked) {
            //弹出锁
            showEnterPasswordDialog2(true);
        }
        mIvParentLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                toParentLockPage();
            }
        });
    }

    private void changeNewParentLockState(boolean locked) {
        mIvParentLock.setImageResource(locked ? R.drawable.icon_navbar_lock_black_24 : R.drawable.icon_navbar_unlock_black_24);
    }

    /**
     * 弹出家长锁密码输入框,密码正确后进入解析界面
     */
    private void showEnterPasswordDialog2(final boolean initAnswer) {
        // The dialog is built only once and then reused. The commit button therefore keeps the
        // initAnswer value from the first call, and later calls only show the dialog again,
        // whatever flag they pass.
        if (mUnlockParentLockDialog == null) {
            //初始化
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_answer_detail2_new_parent_unlock, null);
            View ivClose = contentView.findViewById(R.id.dialog_parent_lock_iv_close);
            View ivLock = contentView.findViewById(R.id.dialog_parent_lock_iv_back);
            mUnlockParentLockInputContentView = contentView.findViewById(R.id.dialog_parent_lock_v_content);
            mEtPLPassword = contentView.findViewById(R.id.dialog_parent_lock_et_password_lock);
            mVPLPasswordCommit = contentView.findViewById(R.id.dialog_parent_lock_tv_password_lock_unlock);

            //修改宽度
            ViewGroup.LayoutParams layoutParams = mUnlockParentLockInputContentView.getLayoutParams();
            if (layoutParams != null) {
                // Three quarters of the screen width, e.g. 810px on a 1080px screen.
                layoutParams.width = ScreenUtil.getScreenWidth() * 3 / 4;
                mUnlockParentLockInputContentView.setLayoutParams(layoutParams);
            }

            // Closing the dialog leaves the activity, so the content is never reachable without
            // the password.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退出
                    finish();
                }
            });
            ivLock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mVPLPasswordCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) {
                        return;
                    }
                    if (mEtPLPassword == null) {
                        return;
                    }
                    // Surrounding spaces are trimmed, and an empty entry is rejected before the
                    // password is checked.
                    String content = mEtPLPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.toastCS("密码不能为空", false);
                        return;
                    }
                    if (AppLockManager.getInstance().passwordCorrect(content)) {
                        mEtPLPassword.setText("");
                        ToastUtil.toastCS("家长锁密码正确!", true);
                        // On success the field is already cleared. The lock is then lifted
                        // temporarily, the caller's step runs, and only then does the dialog
                        // close.
                        AppLockManager.getInstance().tempUnlock();
                        onParentPasswdCorrect(initAnswer);
                        DialogFactory.dismiss(mUnlockParentLockDialog);
                    } else {
                        ToastUtil.toastCS("家长锁密码错误", false);
                    }
                }
            });

            mUnlockParentLockDialog = new AlertDialog.Builder(this)
                    .setView(contentView)
                    .setCancelable(false)
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Back closes the whole activity, not just the dialog, and a held key
                            // acts only on its first event. Returning false does not dismiss the
                            // dialog, because it is not cancelable.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                DialogFactory.dismiss(mUnlockParentLockDialog);
                                finish();
                            }

                            return false;
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    })
                    .create();
            mUnlockParentLockDialog.show();

            Window window2 = mUnlockParentLockDialog.getWindow();
            // Size and gravity are set after show(). The empty ColorDrawable is transparent, so
            // only the layout's own background shows.
            if (window2 != null) {
                //窗口全屏
                window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window2.setGravity(Gravity.CENTER);
                window2.setBackgroundDrawable(new ColorDrawable());
            }

        } else {
            mUnlockParentLockDialog.show();

        }
    }

    /**
     * 跳转至家长锁设置页: 输入密码/设置密码
     */
    private void toParentLockPage() {
        Intent intent = new Intent(this, ParentLockActivity.class);
        intent.putExtra("page_type", 3);
        startActivity(intent);
    }

}
