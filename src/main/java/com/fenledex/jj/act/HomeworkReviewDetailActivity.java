/*
 * Shows one submitted homework's pages with their review marks, and lets the user switch how the
 * marks are displayed, rate the review or reopen the homework for editing. The homework comes
 * either as a parcelable bean in the launching intent or, when that is absent, is fetched by the
 * intent's "id" extra. Both paths end in finalInit, which sets up the toolbar according to the
 * homework's status, may fetch a status note for a notice dialog, and fetches the per-page check
 * data that builds the photo pager and its numbered indicator. The pager adapter holds the
 * per-page PhotoView and QuestionView lists, which the display-mode popup, the page listener and
 * the EventBus handlers read by page index. Every request adds its disposable to one shared
 * container, which onDestroy disposes.
 */
package com.fenledex.jj.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.PhotoDisplayPagerAdapter2;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.HomeworkBean;
import com.fenledex.jj.bean.PigaiStatusDesc;
import com.fenledex.jj.bean.Position;
import com.fenledex.jj.bean.QuestionCheckEntity;
import com.fenledex.jj.event.ConcernListChangedEvent;
import com.fenledex.jj.event.MarkPigaiSuccessEvent;
import com.fenledex.jj.event.RefreshHomeworkEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.ProgressDialogUtils;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.CirclePagerTitleView;
import com.fenledex.jj.widget.MyViewPager;
import com.fenledex.jj.widget.QuestionView;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkReviewDetailActivity extends BaseActivityAdapter {

    @BindView(R.id.homework_review_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.homework_review_vp_photo)
    MyViewPager mViewPager;
    @BindView(R.id.homework_review_toolbar_disp_action)
    TextView mTvDispAction;
    @BindView(R.id.homework_review_toolbar_magicindicator)
    MagicIndicator mPageIndicator;
    @BindView(R.id.homework_review_tv_pigaistatus)
    TextView mTvPigaiStatus;
    @BindView(R.id.homework_review_toolbar_edit)
    TextView mTvEdit;
    @BindView(R.id.homework_review_ll_rate)
    LinearLayout mLlRate;
    @BindView(R.id.homework_review_tv_rate)
    TextView mTvRate;

    private PhotoDisplayPagerAdapter2 mPhotoAdapter;
    private AlertDialog mNoticeDialog; //提示信息弹窗
    private View mNoticeView;
    private PopupWindow mChoosePopupWindow;//批注显示方式弹窗
    private int mPageSelectedPosition = 0;
    private String mPush;
    private boolean[] mRotations;
    private float[] mScales;
    private boolean mRotation = false;
    private int MARK_FLAG = 6;//6 显示批注 1 隐藏批注 2 只看错题
    private HomeworkBean mHomework;
    private boolean mScrolling = false;
    private TextView mTvReason;
    private TextView mTvDesc;
    private TextView mTvReupload;
    private AlertDialog mProgressDialog;
    private List<Position> mCuotiCollects;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void initViewBinder() {
        // Assigns each @BindView field directly with findViewById, so these fields are filled by
        // this method itself.
        mToolbar = findViewById(R.id.homework_review_toolbar);
        mViewPager = findViewById(R.id.homework_review_vp_photo);
        mTvDispAction = findViewById(R.id.homework_review_toolbar_disp_action);
        mPageIndicator = findViewById(R.id.homework_review_toolbar_magicindicator);
        mTvPigaiStatus = findViewById(R.id.homework_review_tv_pigaistatus);
        mTvEdit = findViewById(R.id.homework_review_toolbar_edit);
        mLlRate = findViewById(R.id.homework_review_ll_rate);
        mTvRate = findViewById(R.id.homework_review_tv_rate);
    }

    /**
     * initDatas must run first, because it registers for EventBus and tries to read the bean from
     * the intent; without a bean the homework is fetched, and finalInit runs only from that
     * request's success path.
     */
    @Override
    protected void initView() {
        initDatas();
        if (mHomework == null) {
            preFetchHomeworks();
        } else {
            finalInit();
        }
    }

    /**
     * Requires mHomework to be non-null. The status note is fetched only for statuses 5 and 6,
     * while the page check data is fetched for every status.
     */
    private void finalInit() {
        initViews();
        if (mHomework.getPigai_status() == 5 || mHomework.getPigai_status() == 6) {
            fetchPigaiStatusDes(mHomework.getId());
        }
        fetchQuestionCheckDatas(mHomework.getId());
    }

    /**
     * Returns silently when there is no intent or the "id" extra is empty, which leaves the screen
     * unfilled. The progress dialog is created once and reused, and a dismiss posted five seconds
     * ahead closes it even if the request has not answered by then.
     */
    private void preFetchHomeworks() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialogUtils.create(this,"加载中...",false);
        }
        mProgressDialog.show();
        ProgressDialogUtils.trim(mProgressDialog);
        fetchingHomeworks(id);
        ProgressDialogUtils.getInstance().postMessage(new Runnable() {
            @Override
            public void run() {
                ProgressDialogUtils.dismiss(mProgressDialog);
            }
        }, 5000);
    }

    private void fetchingHomeworks(String id) {
        // Network work runs on the io scheduler, and results are delivered on the main thread
        // because the handlers touch views and start finalInit.
        HttpManagerNew.getInstance()
                .getHttpService()
                .fetchHomeworkByPigaiId(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new Subscriber<NewApiBaseEntity<HomeworkBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toast("网络异常,请检查网络!");
                        ProgressDialogUtils.dismiss(mProgressDialog);
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<HomeworkBean> entity) {
                        // The dialog is closed before the code is checked, so it closes on failure
                        // codes as well as on success.
                        ProgressDialogUtils.dismiss(mProgressDialog);
                        if (entity.getCode() == 0) {
                            mHomework = entity.getResult();
                            if (mHomework != null) {
                                // For status 6, ConcernListChangedEvent is posted before the
                                // screen is built from the fetched bean.
                                if (mHomework.getPigai_status() == 6) {
                                    EventBus.getDefault().post(new ConcernListChangedEvent());
                                }
                                finalInit();
                            } else {
                                ToastUtil.toast("作业数据请求失败:作业id错误!");
                            }
                        } else {
                            ToastUtil.toast("作业数据请求失败:" + entity.getMsg());
                        }
                        // Every response goes to the shared handler, whatever its code.
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }
                });
    }

    /**
     * Errors are ignored here, and only a response with code 0 can open the notice dialog.
     */
    private void fetchPigaiStatusDes(String id) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .getPigaiStatusDesc(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new Subscriber<NewApiBaseEntity<PigaiStatusDesc>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NewApiBaseEntity<PigaiStatusDesc> entity) {
                        if (entity.getCode() == 0) {
                            showNoticeDialog(entity.getResult());
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }
                });
    }

    /**
     * The dialog view and the dialog are created on the first call and reused afterwards. A null
     * result changes nothing. The reupload button is shown only for status 5, and its visibility
     * is set before the text check. The dialog opens only when both title and note are non-empty.
     */
    private void showNoticeDialog(PigaiStatusDesc result) {
        if (mNoticeView == null) {
            mNoticeView = LayoutInflater.from(this).inflate(R.layout.dialog_homework_review_detail_notice, null);
            mTvReason = mNoticeView.findViewById(R.id.dialog_homework_review_detail_notice_tv_reason);
            mTvDesc = mNoticeView.findViewById(R.id.dialog_homework_review_detail_notice_tv_desc);
            mTvReupload = mNoticeView.findViewById(R.id.dialog_homework_review_detail_notice_tv_reupload);
            mTvReupload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the notice before opening the edit screen, so the notice is not left
                    // on top of this screen underneath.
                    if (mNoticeDialog != null && mNoticeDialog.isShowing()) {
                        mNoticeDialog.dismiss();
                    }
                    handleEditClick();
                }
            });
        }
        if (mNoticeDialog == null) {
            mNoticeDialog = new AlertDialog.Builder(this).setView(mNoticeView).create();
        }
        if (result != null) {
            if (mHomework != null && mHomework.getPigai_status() == 5) {
                mTvReupload.setVisibility(View.VISIBLE);
            } else {
                mTvReupload.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(result.note) || TextUtils.isEmpty(result.title)) {
                return;
            }
            mTvReason.setText(result.title);
            mTvDesc.setText(result.note);
            mNoticeDialog.show();
        }
    }

    /**
     * The result list decides the pager's page count, and a failed request leaves the pager
     * unbuilt.
     */
    private void fetchQuestionCheckDatas(String id) {
        HttpManagerNew.getInstance()
                .getHttpService()
                .getPigaiInfo(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new Subscriber<NewApiBaseEntity<List<QuestionCheckEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        fetchError(e.getMessage());
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<List<QuestionCheckEntity>> entity) {
                        if (entity.getCode() == 0) {
                            fetchSuccess(entity);
                        } else {
                            fetchError(entity.getMsg());
                        }
                        CommonResponseHandler.getInstance().handleTask(entity);
                    }
                });
    }

    /**
     * Shows the same network toast for transport errors and for non-zero response codes.
     */
    private void fetchError(String msg) {
        ToastUtil.toast("网络异常,请检查网络!");
    }

    /**
     * A null or empty list builds nothing, so mPhotoAdapter stays null and the display-mode
     * buttons and event handlers return early. For example, three entries give three pages and
     * indicator titles 1 to 3.
     */
    private void fetchSuccess(NewApiBaseEntity<List<QuestionCheckEntity>> entity) {
        List<QuestionCheckEntity> result = entity.getResult();
        if (result != null && result.size() > 0) {
            initViewpager(result);
            initIndicator(result.size());
        }
    }

    /**
     * The rating row is shown only for status 3. onPigaiRated hides it again when a
     * MarkPigaiSuccessEvent arrives.
     */
    private void initViews() {
        initToolbar();
        initPigaiStatus();
        if (mHomework.getPigai_status() == 3) {
            mLlRate.setVisibility(View.VISIBLE);
        }
        mTvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeworkReviewDetailActivity.this, MarkPigaiActivity.class);
                // Passes the current bean to the rating screen under the HOME_WORK key.
                intent.putExtra("HOME_WORK", mHomework);
                startActivity(intent);
            }
        });
    }

    /**
     * Clears the title and makes the navigation icon act as back. The status switch then decides
     * which of the status text, edit button and display-mode button are visible, and click
     * listeners are attached whatever their visibility.
     */
    private void initToolbar() {
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Statuses 1 and 2 leave mTvEdit at its layout default. An unknown status changes no
        // visibility. For example, status 5 shows only the edit button, while statuses 3 and 4
        // show only the display-mode button.
        switch (mHomework.getPigai_status()) {
            case 0:
                mTvDispAction.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.VISIBLE);
                mTvPigaiStatus.setVisibility(View.GONE);
                break;
            case 1:
                mTvPigaiStatus.setVisibility(View.VISIBLE);
                mTvPigaiStatus.setText("正在分配老师...");
                mTvDispAction.setVisibility(View.GONE);
                break;
            case 2:
                mTvPigaiStatus.setVisibility(View.VISIBLE);
                mTvPigaiStatus.setText("老师正在批改中...");
                mTvDispAction.setVisibility(View.GONE);
                break;
            case 3:
                mTvPigaiStatus.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.GONE);
                mTvDispAction.setVisibility(View.VISIBLE);
                break;
            case 4:
                mTvPigaiStatus.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.GONE);
                mTvDispAction.setVisibility(View.VISIBLE);
                break;
            case 5:
                mTvPigaiStatus.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.VISIBLE);
                mTvDispAction.setVisibility(View.GONE);
                break;
            case 6:
                mTvPigaiStatus.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.GONE);
                mTvDispAction.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        mTvDispAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePopupWindow();
            }
        });

        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleEditClick();
            }
        });
    }

    /*关闭popupwindow*/
    private void closePopupWindow(PopupWindow window) {
        // Does nothing for a null window or one that is not showing.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /*获取当前正在显示的view*/
    private QuestionView getCurrentQuestionView() {
        //得到图片标注
        if (mPhotoAdapter != null && mPhotoAdapter.getMarks() != null && mPhotoAdapter.getMarks().size() > mPageSelectedPosition) {
            // Returns the current page's overlay, or null when the adapter or its list is missing
            // or the list is too short; for example, index 2 with two marks gives null.
            return mPhotoAdapter.getMarks().get(mPageSelectedPosition);
        } else {
            return null;
        }
    }

    private void changeQuestionViewDisp(int flag) {
        if (mPhotoAdapter == null) {
            return;
        }
        List<QuestionView> marks = mPhotoAdapter.getMarks();
        if (marks == null) {
            return;
        }
        for (QuestionView questionView : marks) {
        }
    }

    /**
     * The popup is built on the first call and kept. Each option stores its flag on the adapter
     * through setFlags, applies it to every existing QuestionView, and relabels the button. The
     * label changes only when at least one QuestionView exists.
     */
    private void showChoosePopupWindow() {
        if (mChoosePopupWindow == null) {
            //1.得到contentView
            View view = getLayoutInflater().inflate(R.layout.popup_disp_action, null);
            TextView showMark = view.findViewById(R.id.show_mark);
            TextView hideMark = view.findViewById(R.id.hide_mark);
            TextView showErrorQues = view.findViewById(R.id.show_errorQues);

            showMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow(mChoosePopupWindow);
                    QuestionView questionView = getCurrentQuestionView();
                    if (mPhotoAdapter == null) return;
                    List<QuestionView> marks = mPhotoAdapter.getMarks();
                    if (marks != null && marks.size() > 0) {
                        for (QuestionView qv : marks) {
                            MARK_FLAG = 6;
                            mPhotoAdapter.setFlags(MARK_FLAG);
                            qv.showStrategy(MARK_FLAG);
                        }
                        mTvDispAction.setText("显示批注");
                    }
                }
            });

            hideMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow(mChoosePopupWindow);
                    if (mPhotoAdapter == null) return;
                    QuestionView questionView = getCurrentQuestionView();
                    List<QuestionView> marks = mPhotoAdapter.getMarks();
                    if (marks != null && marks.size() > 0) {
                        for (QuestionView qv : marks) {
                            MARK_FLAG = 1;
                            mPhotoAdapter.setFlags(MARK_FLAG);
                            qv.showStrategy(MARK_FLAG);
                        }
                        mTvDispAction.setText("隐藏批注");
                    }
                }
            });

            showErrorQues.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow(mChoosePopupWindow);
                    if (mPhotoAdapter == null) return;
                    QuestionView questionView = getCurrentQuestionView();
                    List<QuestionView> marks = mPhotoAdapter.getMarks();
                    if (marks != null && marks.size() > 0) {
                        for (QuestionView qv : marks) {
                            MARK_FLAG = 2;
                            mPhotoAdapter.setFlags(MARK_FLAG);
                            qv.showStrategy(MARK_FLAG);
                        }
                        mTvDispAction.setText("只看错题");
                    }

                }
            });

            // The last argument makes the popup focusable, so it takes touch and key input while
            // shown.
            mChoosePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //设置点击空白区域是否消失，必须先设置setBackgroundDrawable
            mChoosePopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            // Together with the background set above, this lets a tap outside the popup close it.
            mChoosePopupWindow.setOutsideTouchable(true);
        }
        // Anchored just below the display-mode button.
        mChoosePopupWindow.showAsDropDown(mTvDispAction);
    }

    /**
     * 批改评价成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPigaiRated(MarkPigaiSuccessEvent event) {
        if (mLlRate != null) {
            mLlRate.setVisibility(View.GONE);
        }
        if (mHomework != null) {
            mHomework.setPigai_status(4);
        }
        if (mPhotoAdapter != null) {
            mPhotoAdapter.setPigaiStatus(4);
        }
    }

    /**
     * True only while the user drags the pager; see onPageScrollStateChanged.
     */
    public boolean isScrolling() {
        return mScrolling;
    }

    /*旋转图片*/
    private void rotate() {

        // Must run only after the pager is built, because mPhotoAdapter and mRotations are read
        // here without a null check.
        List<PhotoView> photoViews = mPhotoAdapter.getPhotoViews();

        if (photoViews == null || photoViews.size() <= mPageSelectedPosition) {
            return;
        }
        PhotoView photoView = photoViews.get(mPageSelectedPosition);
        // A rotated page is turned back by resetting its minimum scale and scale to 1 around the
        // displayed image's centre, then rotating it -90 degrees.
        if (mRotations[mPageSelectedPosition]) {
            RectF rect = photoView.getDisplayRect();
            float w = rect.right - rect.left;
            float h = rect.bottom - rect.top;
            float ratio = Math.abs(w / h);
            photoView.setMinimumScale(1f);
            photoView.setScale(1f, (rect.right + rect.left) / 2, (rect.top + rect.bottom) / 2, true);
            photoView.setRotationBy(-90);
            mRotations[mPageSelectedPosition] = false;
        } else {
            RectF rect = photoView.getDisplayRect();
            /*适当地调整缩放放大比例*/
            float w = rect.right - rect.left;
            float h = rect.bottom - rect.top;
            float cx = (rect.right + rect.left) / 2;
            float cy = (rect.top + rect.bottom) / 2;
            float ratio = w / h;
            float absRatio = Math.abs(ratio);
            // Both branches act the same: the zoom becomes the absolute width-to-height ratio of
            // the displayed rectangle, and the view is rotated +90 degrees. For example, a 800x400
            // displayed image gives a ratio of 2, so it is zoomed to 2 around (cx, cy) and then
            // turned.
            if (absRatio > 1) {
                //宽大于高
                photoView.setMinimumScale(absRatio);
                photoView.setScale(absRatio, cx, cy, true);
                photoView.setRotationBy(90);
            } else {
                photoView.setMinimumScale(absRatio);
                photoView.setScale(absRatio, cx, cy, true);
                photoView.setRotationBy(90);
            }
            mRotations[mPageSelectedPosition] = true;
        }

        RectF displayRect = photoView.getDisplayRect();
    }

    /**
     * 筛选出批注集合
     */
    private ArrayList<Position> filter(List<QuestionCheckEntity> images) {
        ArrayList<Position> positions = new ArrayList<>();
        for (QuestionCheckEntity image : images) {
            if (image.pos != null && image.pos.size() > 0) {
                for (Position position : image.pos) {
                    if (position.getHeight() > 0 || position.getWidth() > 0) positions.add(position);
                }
            }
        }
        return positions;
    }

    /**
     * 标注信息变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRead(RefreshHomeworkEvent event) {
        if (mCuotiCollects == null || event.position == null) {
            return;
        }
        if (mPhotoAdapter == null) return;
        final List<QuestionCheckEntity> images = mPhotoAdapter.getDatas();
        if (images == null) return;
        for (int i = 0; i < images.size(); i++) {
            QuestionCheckEntity image = images.get(i);
            int index = -1;
            if (image.pos != null && image.pos.contains(event.position)) {
                index = image.pos.indexOf(event.position);
                if (index >= 0) {
                    image.pos.get(index).setMsgCount(0);
                    QuestionView questionView = null;
                    // index is already at least 0 here, so only the bounds of the marks list
                    // really decide whether page i has a view to redraw.
                    if (index >= 0 && mPhotoAdapter.getMarks() != null && mPhotoAdapter.getMarks().size() > i) {
                        questionView = mPhotoAdapter.getMarks().get(i);
                        if (questionView != null) {
                            questionView.invalidate();
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the result into a new list that is shared by filter and the adapter. The adapter also
     * receives the current status when it is created.
     */
    private void initViewpager(List<QuestionCheckEntity> result) {
        mViewPager.setPageMargin(ScreenUtil.dp2px(15));
        final ArrayList<QuestionCheckEntity> images = new ArrayList<>();
        images.addAll(result);
        mCuotiCollects = filter(images);
        mPhotoAdapter = new
                PhotoDisplayPagerAdapter2(images, this, mHomework.getPigai_status());
        // The listener is added before setAdapter, so it is in place before any page is selected.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored first, because getCurrentQuestionView reads this index.
                HomeworkReviewDetailActivity.this.mPageSelectedPosition = position;
                List<PhotoView> photoViews = mPhotoAdapter.getPhotoViews();
                final QuestionView questionView = getCurrentQuestionView();
                List<QuestionCheckEntity> datas = mPhotoAdapter.getDatas();

                // Returns without binding when any per-page list is missing or shorter than the
                // page index, or when the page has no overlay view.
                if (datas == null || datas.size() <= position || photoViews == null || photoViews.size() <= position || questionView == null) {
                    return;
                }

                QuestionCheckEntity image = datas.get(position);
                final PhotoView photoView = photoViews.get(position);
                if (photoView == null) {
                    return;
                }
                final RectF rectF = photoView.getDisplayRect();

                if (questionView == null || rectF == null) {
                    return;
                }

                // The overlay's pivot is the centre of the displayed photo rectangle, so scaling
                // or rotating the overlay happens around the image centre. It then receives this
                // page's positions and the rectangle that places them over the photo.
                questionView.setPivotX((rectF.left + rectF.right) / 2);
                questionView.setPivotY((rectF.bottom + rectF.top) / 2);
                questionView.setDatas(image.pos);
                questionView.setLocation(rectF);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only dragging counts as scrolling, and settling is treated like idle.
                switch (state) {
                    //静止
                    case ViewPager.SCROLL_STATE_IDLE:
                        mScrolling = false;
                        break;
                    //拖拽
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mScrolling = true;
                        break;
                    //滑翔
                    case ViewPager.SCROLL_STATE_SETTLING:
                        mScrolling = false;
                        break;
                    default:
                        break;
                }
            }
        });
        // Sets the offscreen limit to the page count, so ViewPager keeps every page created
        // instead of destroying distant ones.
        mViewPager.setOffscreenPageLimit(images.size());
        mViewPager.setAdapter(mPhotoAdapter);
    }

    /**
     * Opens the edit screen in EDIT mode and passes a clone of the bean, not mHomework itself.
     * NEED_TEACHER is added only for status 5. mHomework must be non-null, because clone is called
     * without a check.
     */
    private void handleEditClick() {
        Intent intent = new Intent(HomeworkReviewDetailActivity.this, HomeworkEditActivity2.class);
        intent.putExtra("DATA_FROM", "EDIT");
        if (mHomework != null && mHomework.getPigai_status() == 5) {
            intent.putExtra("NEED_TEACHER", true);
        }
        intent.putExtra("HOME_WORK_BEAN", (HomeworkBean) mHomework.clone());
        startActivity(intent);
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        mPush = intent.getStringExtra("PUSH");
        mHomework = intent.getParcelableExtra("HOME_WORK_BEAN");

        if (mHomework == null) {
            return;
        }

        // Gives one slot per image of the bean, so three images give three entries that start as
        // false and 0. These arrays are allocated only when the bean came in the intent.
        mRotations = new boolean[mHomework.getImgs().size()];
        mScales = new float[mHomework.getImgs().size()];
    }

    private void initPigaiStatus() {

    }

    /**
     * Builds one numbered title per page, from 1 to count. Tapping a title jumps to that page, and
     * ViewPagerHelper.bind keeps the highlighted title in step with swipes.
     */
    private void initIndicator(final int count) {

        CommonNavigator commonNavigator = new CommonNavigator(this);

        // Uses CirclePagerTitleView.mMarginRight as the spacing between titles.
        commonNavigator.setTitleMargins(0, CirclePagerTitleView.mMarginRight, 0, 0);
        // Sets where the selected title settles when the title strip scrolls, as 0.35 of the
        // strip's width.
        commonNavigator.setScrollPivotX(0.35f);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                CirclePagerTitleView pagerTitleView = new CirclePagerTitleView(context);
                pagerTitleView.setText(index + 1 + "");
                int desiredWidth = (int) Layout.getDesiredWidth(pagerTitleView.getText(), pagerTitleView.getPaint());
                // Pads each title so its box is 36dp wide; for example, at 3x density that is 108
                // px, and a 30 px label gets (108 - 30) / 2 = 39 px on each side.
                int padding = (ScreenUtil.dp2px(36) - desiredWidth) / 2;
                pagerTitleView.setPadding(padding, 0, padding, 0);
                pagerTitleView.setNormalColor(Color.BLACK);
                pagerTitleView.setSelectedColor(Color.WHITE);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator shape is drawn under the titles, so only the
                // title colours show the selection.
                return null;
            }
        });

        mPageIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mPageIndicator, mViewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering events to this finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops the delayed dismiss that preFetchHomeworks may have posted, so it cannot run after
        // the activity is gone.
        ProgressDialogUtils.getInstance().removeAllMessages();
        // Ends the requests still on their way, so their answers don't reach the closed screen.
        mDisposables.dispose();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_homework_review_detail;
    }
}
