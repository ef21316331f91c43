package com.fenledex.jj.act;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.fenledex.jj.adapter.FeedbackItemAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.UploadedAnswerBean;
import com.fenledex.jj.bean.answer.FeedbackItem;
import com.fenledex.jj.bean.bookdetail.BookInfo;
import com.fenledex.jj.dialog.InvestFriendDialog;
import com.fenledex.jj.dialog.ShareDialog;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.CollectChangedEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.model.UploadedAnsewerModel;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.newwidget.VerticalViewPager;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IAnswerDetailAct2;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.test.InnerUsageHelper;
import com.taltetia.common.test.ShowQrImageDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2 {

    private FeedbackItemAdapter feedbackItemAdapter;
    private AnswerPagerAdapter mAnswerAdapter;
    private List<String> mAnswerList;
    private int mBookId;
    private BookInfo mBookInfo;
    private AlertDialog mCollectDialog;
    private CommonNavigator mCommonNavigator;
    @BindView(com.fenledex.jj.R.id.img_answer_detail_toolbar_iv_mark)
    ImageView mIvMarkAnswer;
    String mOnlyId;
    private String mSearchKey;
    private int mTypeid;
    private VerticalAnswerPagerAdapter mVerticalAnswerPagerAdapter;
    @BindView(com.fenledex.jj.R.id.answer2_v_horizontal_layout_vp)
    VerticalViewPager mVerticalViewPager;
    @BindView(com.fenledex.jj.R.id.answer_detail2_answer_vpager)
    MyViewPager mVpAnswer;
    int mCurrentPageIndex = 0;
    private boolean mHasCollected = false;
    private boolean mSkipCollection = false;
    // 按传感器方向调整答案方向
    private Runnable changeOrientationTask = new Runnable() {
        @Override
        public void run() {
            // Reads mSensorOrientation when it runs, not when it was posted, so a delayed run uses
            // the latest angle.
            changeOrientationInner(mSensorOrientation);
        }
    };
    boolean mNeedFinish = false;
    private boolean mHasPosted = false;
    private int mOrientation = 0;
    private int mSensorOrientation = 0;
    private boolean mMirror = false;
    private boolean mVertical = true;
    private boolean mOrientationIsChanging = false;

    /**
     * 展示答案加载失败、重试的弹出框
     */
    private void showNoAnswerDialog() {
        DialogFactory.remedialSpecil2()
                .message("答案加载失败,是否重试?")
                .roundedRadius(16)
                .left("取消", new Runnable() {
                    // Cancel only closes the dialog. Retry refetches the answers.
                    @Override
                    public void run() {

                    }
                })
                .leftBtnColor(Color.parseColor("#FFFE5558"))
                .right("重试", new Runnable() {
                    @Override
                    public void run() {
                        fetchAnswersV3();
                    }
                })
                .rightBtnColor(Color.parseColor("#FF0BC3F2"))
                .show(this);
    }

    private void handleNoAnswer() {
        ToastUtil.toast("暂无答案");
    }


    /**
     * 提交阅读次数
     *
     * @param page
     */
    private void postAnswerMtjAbove10s(final int page) {
        final Map<String, String> params = new HashMap<>();
        params.put("bookid", Integer.toString(mBookId));
        params.put("page", Integer.toString(page));
        // The pair's second value is sent as longitude and its first as latitude. Both are sent as
        // empty strings when no location is known.
        if (MyApp.mLocation != null) {
            params.put("longitude", Double.toString(MyApp.mLocation.second));
            params.put("latitude", Double.toString(MyApp.mLocation.first));
        } else {
            params.put("longitude", "");
            params.put("latitude", "");
        }
        params.put("typeid", Integer.toString(mTypeid));
        params.put("answer_type", "1");
        // fromword is sent only when the page was reached from a non-empty search.
        if (!TextUtils.isEmpty(mSearchKey)) {
            params.put("fromword", mSearchKey);
        }
        HttpManagerNew.getInstance().getHttpService().postAnswerStatistics(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("数据提交失败：" + params.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> objectNewApiBaseEntity) {
                        // The day's record is saved only when the server returns code 0. Errors
                        // are just logged, so a later visit can post again.
                        if (objectNewApiBaseEntity.getCode() == 0) {
                            Logger.d("数据提交成功：" + params.toString());
                            savePostInfo(mBookId, page);
                        }
                    }
                });
    }

    /**
     * 判断该书籍今天是否提交过阅读记录
     *
     * @return
     */
    private boolean checkBookInfoHasPost(int bookId, int page) {
        // Keys hold month and day only, so a record matches only on the same calendar day it was
        // saved.
        SimpleDateFormat formatter = new SimpleDateFormat("MM:dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        SharedPreferences sharedPreferences = getSharedPreferences("record_book_list", MODE_PRIVATE);
        Set<String> dateId = sharedPreferences.getStringSet(str, null);
        if (dateId == null || dateId.size() == 0) {
            return false;
        } else {
            // Page 0 counts as posted if either form is present. Other pages accept only the plain
            // id, so a page-0 record ("42_") never blocks them.
            if (page == 0) {
                return dateId.contains(Integer.toString(bookId)) || dateId.contains(bookId + "_");
            } else {
                return dateId.contains(Integer.toString(bookId));
            }
        }
    }


    private boolean checkBookInfoHasPost(int bookId) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM:dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        SharedPreferences sharedPreferences = getSharedPreferences("record_book_list", MODE_PRIVATE);
        Set<String> dateId = sharedPreferences.getStringSet(str, null);
        if (dateId == null || dateId.size() == 0) {
            return false;
        } else {
            // Only the plain id matches here, so a record made from page 0 alone returns false.
            return dateId.contains(Integer.toString(bookId));
        }
    }

    /**
     * 校验一下 阅读集合是否被包含
     * @param bookId
     * @return
     */
    private boolean checkBookInfoHasPost2(int bookId) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM:dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        SharedPreferences sharedPreferences = getSharedPreferences("record_book_list2", MODE_PRIVATE);
        Set<String> dateId = sharedPreferences.getStringSet(str, null);
        if (dateId == null || dateId.size() == 0) {
            return false;
        } else {
            return dateId.contains(Integer.toString(bookId));
        }
    }


    private void savePostInfo(int bookId, int page) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM:dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);

        SharedPreferences sharedPreferences = getSharedPreferences("record_book_list", MODE_PRIVATE);
        Set<String> dateId = sharedPreferences.getStringSet(str, null);
        // 只保留当天的记录
        sharedPreferences.edit().clear().commit();
        if (dateId == null) {
            dateId = new HashSet<>();
        }
        // 第0页记录为 "书籍id_"，其余页记录为书籍id
        if (page == 0) {
            dateId.add(bookId + "_");
        } else {
            dateId.add(Integer.toString(bookId));
            mHasPosted = true;
        }
        sharedPreferences.edit().putStringSet(str, dateId).commit();
        Logger.d("提交成功后，书籍保存到本地");
    }

    /**
     * 收藏的返回结果
     *
     * @param result
     */
    @Override
    public void collectResult(boolean result, String msg) {
        if (result) {
            ToastUtil.toast("收藏成功");
            mHasCollected = true;
            // The collect event carries 0, while the uncollect event carries mBookId.
            CollectChangedEvent event = new CollectChangedEvent(true, 0);
            EventBus.getDefault().post(event);
            changeCollectionStatus(true);
            EventBus.getDefault().post(new Boolean(true));
        } else {
            ToastUtil.toast("收藏失败:" + msg);
        }
        // The activity is closed after a collect result whenever mCollectDialog exists or
        // mNeedFinish is set, whether or not collecting succeeded.
        if (mCollectDialog != null) {
            dismissProgressDialog(0);
            finish();

        } else {
            dismissProgressDialog(400);
        }
        if (mNeedFinish) {
            dismissProgressDialog(0);
            finish();
        }
    }

    /**
     * 取消收藏的返回结果
     *
     * @param result
     */
    @Override
    public void discollectResult(boolean result, String msg) {
        dismissProgressDIalog();
        if (result) {
            ToastUtil.toast("取消收藏成功");
            mHasCollected = false;
            // Set only after a successful uncollect.
            mSkipCollection = true;
            changeCollectionStatus(false);
            CollectChangedEvent event = new CollectChangedEvent(false, mBookId);
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new Boolean(false));
        } else {
            ToastUtil.toast("取消收藏失败,请检查网络!");
        }
    }


    @Override
    public void feedbackResult(boolean result, String msg) {
        if (result) {
            // Feedback selections are cleared only on success, so a failed attempt keeps the
            // user's choices.
            if (null != feedbackItemAdapter) {
                feedbackItemAdapter.clearStatus();
            }
            ToastUtil.toast("反馈成功");
        } else {
            ToastUtil.toast("反馈失败,请检查网络");
        }
        dismissProgressDIalog();
    }

    @Override
    public void fetchFeedbackItemsResult(List<FeedbackItem> list, boolean result, String msg) {
        MyApp.mFeedbackItems2 = list;
    }

    private boolean mIsVertical = false;

    /**
     * 改变答案图片的方向
     */
    private void changeAnswerPicOrientation() {
        // Each call flips between vertical and horizontal. The mark icon is hidden while vertical.
        mIsVertical = !mIsVertical;
        showLoadingDialog("切换中");    //显示加载提示
        if (mIsVertical) {
            //竖直方向
            mIvMarkAnswer.setVisibility(View.INVISIBLE);
            showVerticalViewPager();
        } else {
            //水平方向
            mIvMarkAnswer.setVisibility(View.VISIBLE);
            showHorizontalViewPager();
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();  //取消加载提示(强制取消)
                }
            }, 1000);
        }
    }

    /**
     * 按方向角度改变答案图片的方向
     * 0度：横向；90度：竖向并镜像；180度：横向并镜像；其余：竖向
     * @param orientation 方向角度
     */
    private void changeAnswerPicOrientation(int orientation) {
        showLoadingDialog("切换中");    //显示加载提示
        boolean mirror;
        boolean isVertical;
        mOrientation = orientation;
        // Mapping: 0 gives horizontal, 90 vertical mirrored, 180 horizontal mirrored, anything
        // else (for example 270) vertical.
        if (orientation == 0) {
            isVertical = false;
            mirror = false;
        } else if (orientation == 90) {
            isVertical = true;
            mirror = true;
        } else if (orientation == 180) {
            isVertical = false;
            mirror = true;
        } else {
            isVertical = true;
            mirror = false;
        }
        this.mMirror = mirror;
        mVertical = isVertical;
        if (mVertical) {
            //竖直方向
            showVerticalViewPager();
        } else {
            //水平方向
            showHorizontalViewPager();
        }

        if (mHandler != null) {
            // The loading dialog is hidden after one second whether or not the pager has finished
            // switching.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();  //取消加载提示(强制取消)
                }
            }, 1000);
            //2秒后结束切换状态，若传感器方向已变化则重新调整
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mOrientationIsChanging = false;
                    if (mOrientation != mSensorOrientation) {
                        if (mHandler != null) {
                            mHandler.post(changeOrientationTask);
                        }
                    }
                }
            }, 2000);
        }
        if (mCommonNavigator != null) {
            mCommonNavigator.notifyDataSetChanged();
        }
    }


    /**
     * 显示水平viewPager
     */
    private void showHorizontalViewPager() {
        mVpAnswer.setVisibility(View.VISIBLE);
        mVerticalViewPager.setVisibility(View.GONE);
        // Restoring the page is delayed 200 ms so it runs after the visibility change has taken
        // effect.
        if (mCurrentPageIndex >= 0 && mHandler != null) {   //维持一下当前用户看到的页数
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVpAnswer.setCurrentItem(mCurrentPageIndex);
                }
            }, 200);
        }
        if (null != mAnswerAdapter) {
            mAnswerAdapter.mirrorChanged(this.mMirror);
        }
    }

    /**
     * 显示竖直的viewPager
     */
    private void showVerticalViewPager() {
        mVerticalViewPager.setVisibility(View.VISIBLE);
        mVpAnswer.setVisibility(View.GONE);
        // With no answers this returns before the adapter exists, so the mirror state is not
        // passed on.
        if (ListUtils.isEmpty(mAnswerList)) {
            return;
        }
        // The vertical adapter is built once, on first use, from the current answer list.
        if (null == mVerticalAnswerPagerAdapter) {
            initVerticalViewPagerAndIndicator(mAnswerList);
        }
        if (mCurrentPageIndex >= 0 && mHandler != null) {   //维持一下当前用户看到的页数
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVerticalViewPager.setCurrentItem(mCurrentPageIndex);
                }
            }, 200);

        }

        //通知镜像状态
        mVerticalAnswerPagerAdapter.mirrorChanged(this.mMirror);
    }

    private AlertDialog mLoadingDialog;        //加载中的弹出框
    /**
     * 显示加载提示
     *
     * @param message 提示内容
     */
    private void showLoadingDialog(String message) {
        // The message is used only when the dialog is first created. Later calls re-show it with
        // the original text.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2()
                    .message(message)
                    .show(this);
        } else {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    /**
     * 取消加载提示(强制取消)
     */
    private void hideLoadingDialog() {
        DialogFactory.dismiss(mLoadingDialog);
    }

    // startTimes
    private long mStartTime;

    private UploadedAnsewerModel mUploadAnswerModel;

    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs the
     * activity.
     */
    private Handler mHandler = new Handler();

    /**
     * 上传答案的点击
     */
    private void uploadAnswerClicked(int bookId) {
        // The network is checked before login, so an offline user gets the toast rather than the
        // login screen.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.toast("暂无网络链接,请先检查网络!");
            return;
        }
        if (!MyApp.hasLogin) {
            startActivity(new Intent(AnswerDetail2Activity.this, LoginActivity.class));
            return;
        }
        if (mUploadAnswerModel == null) {
            mUploadAnswerModel = new UploadedAnsewerModel();
        }
        showProgressDialog("正在获取上传的答案中...");
        mStartTime = System.currentTimeMillis();
        fetchUploadedAnswers(bookId);

        //5秒后关闭进度框
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog(0);
            }
        }, 5 * 1000);
    }

    /**
     * 获取到之前已经上传的答案
     */
    private void fetchUploadedAnswers(final int bookid) {
        mUploadAnswerModel.fetchUploadedAnswer(bookid, new com.fenledex.jj.interf.OnRequestListener<UploadedAnswerBean>() {
            @Override
            public void onSuccess(final UploadedAnswerBean result, boolean fromCache) {
                // Success only measures the elapsed time. The progress dialog is closed by the
                // 5-second timer.
                long endTime = System.currentTimeMillis();
                long costTime = endTime - mStartTime;
            }

            @Override
            public void onFailure(final String errMsg, boolean fromCache) {
                long endTime = System.currentTimeMillis();
                long costTime = endTime - mStartTime;
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler != null) {
                                // This drops every pending callback on mHandler, including the
                                // 5-second dismiss and any queued orientation tasks.
                                mHandler.removeCallbacksAndMessages(null);
                                dismissProgressDialog(0);
                                ToastUtil.toast("检查失败:" + errMsg);
                            }
                        }
                    }, 1000 - costTime);
                }
            }
        });
    }


    private InvestFriendDialog mShareDialog;

    /**
     * 取消分享的弹出框
     */
    private void dismissShareDialog() {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    /**
     * 获取书籍名称
     *
     * @return
     */
    private String getBookName() {
        //显示默认名字：作业精灵
        if (mBookInfo != null && !TextUtils.isEmpty(mBookInfo.bookname)) {
            return mBookInfo.bookname;
        }
        return "作业精灵";
    }


    /**
     * 获取分享的封面
     *
     * @return
     */
    private String getBookCover() {
        String cover = "http://www.study-helper.example/html5new/2.0/images/logo.png";
        // The default logo is used only while mBookInfo is null.
        if (mBookInfo != null) {
            cover = mBookInfo.cover;
        }
        return cover;
    }

    private ShowQrImageDialog mShowQrImageDialog;

    private void showBookLocal() {
        String qrContent = InnerUsageHelper.Companion.getInstance().genAnswerPageJson(mOnlyId, mBookId, mTypeid, mCurrentPageIndex);
        // Nothing is shown when no QR content could be generated.
        if (TextUtils.isEmpty(qrContent)) {
            return;
        }
        if (null == mShowQrImageDialog) {
            mShowQrImageDialog = new ShowQrImageDialog();
        }
        mShowQrImageDialog.setQrString(qrContent);
        mShowQrImageDialog.show(getSupportFragmentManager(), "dialog_share_answer_qr");

    }

    /**
     * 显示分享框
     */
    private void showShareDialog() {
        // Development builds show a QR code for the current page instead of the share dialog.
        if (AppInfoProvider.getInstance().devVersion()) {
            showBookLocal();
            return;
        }
        // Sharing is refused until the third-party share libraries report they are initialised.
        if (!MyApp.getAppContext().mThirdLibsInited) {
            ToastUtil.toast("非常抱歉,分享组件出错了,请重启APP再试!");
            return;
        }
        // The share dialog is created once and reused. Its callbacks read mBookId and mBookInfo
        // when they are clicked.
        if (mShareDialog == null) {
            mShareDialog = new InvestFriendDialog(this, new ShareDialog.ShareListener() {
                @Override
                public void shareQQ() {
                    sharedType = "qq";
                    ShareUtils.shareBook2QQ(AnswerDetail2Activity.this, mIUiListener, "http://m.study-helper.example/share/book2/" + mBookId, getBookCover(), "作业精灵，作业答案，一网打尽", getBookName());
                    dismissShareDialog();
                    postShareInfo("QQ");
                }

                @Override
                public void shareQQzone() {
                    sharedType="QZone";
                    ShareUtils.shareBook2QQzone(AnswerDetail2Activity.this, mIUiListener, getBookCover(), "http://m.study-helper.example/share/book2/" + mBookId, getBookName(), "作业精灵，作业答案，一网打尽");
                    dismissShareDialog();
                    postShareInfo("QZone");
                }

                @Override
                public void shareWx() {
                    // This branch reads mBookInfo directly. Any exception is only logged, and
                    // postShareInfo runs only if the share call returns normally.
                    try {
                        ShareUtils.shareWithWx(AnswerDetail2Activity.this, 0, "http://m.study-helper.example/share/book2/" + mBookId, mBookInfo.bookname, "作业精灵，作业答案，一网打尽", mBookInfo.cover);
                        postShareInfo("Weixin");
                    } catch (Exception e) {
                        Logger.d("参考答案页面分享微信出现问题:" + e.getMessage());
                    } finally {
                        dismissShareDialog();
                    }
                }

                @Override
                public void shareWxPyq() {
                    ShareUtils.shareBook2Wxpyq(AnswerDetail2Activity.this, 1, "http://m.study-helper.example/share/book2/" + mBookId, getBookName(), "作业精灵，作业答案，一网打尽", getBookCover());
                    dismissShareDialog();
                    postShareInfo("WeixinPyq");
                }
            });
        }
        mShareDialog.show();
    }

}
