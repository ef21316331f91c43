package com.fenledex.jj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.fenledex.jj.R;
import com.fenledex.jj.act.CropViewActivity;
import com.fenledex.jj.act.IsbnInputActivity;
import com.fenledex.jj.act.ScannerResultActivity;
import com.fenledex.jj.adapter.Home2FuncAdapter;
import com.fenledex.jj.adapter.MessageVeticalViewPagerAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.HomePageNotice;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.FileUploadManager;
import com.fenledex.jj.newutils.HumanAgeDetector;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FixSpeedScroller;
import com.fenledex.jj.util.FriendHelperCompat;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SplashUtils;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.view.IHome2FragView;
import com.taltetia.common.exercisebook.adapter.HomeExerciseBookPlaceHolderAdapter;
import com.taltetia.common.guide.GuideLayoutHelper;
import com.taltetia.common.home.adapter.CollecBookAdapter;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.search.ui.Search2Activity;
import com.taltetia.common.user.utils.VipHelper;
import com.taltetia.kt.utils.ScreenUtilsKt;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

import jaygoo.widget.wlv.WaveLineView;

public class Home2Fragment extends Fragment implements IHome2FragView {

    private String capturePath;

    AlertDialog mLoading;

    private int mPageFlag = 0;//初始化状态
    @BindView(R.id.vertical_msg)
    RelativeLayout mRlVerticalMsg;
    @BindView(R.id.home2_vertivalViewPager)
    VerticalViewPager mVerticalViewPager;

    private MessageVeticalViewPagerAdapter mVerticalAdapter;
    private MyHandler mHandler = new MyHandler(this);

    @BindView(R.id.home2_rv_booklist)
    RecyclerView mRvBookList;

    private PopupWindow mAddBookPopupWindow;
    private Home2FuncAdapter mFuncAdapter;
    private CollecBookAdapter mCollecBookAdapter;

    private HomeExerciseBookPlaceHolderAdapter mHomeExerciseBookPlaceHolderAdapter;
    private String mFileName = null;
    private String mFilePath = null;
    private MediaRecorder mRecorder = null;
    private boolean mStopped = false;
    private WaveLineView mWaveLineView;
    private TextView mTvStart;
    private ImageView mIvClose;
    private int mRightColor = Color.RED;
    /**
     * Read once from the application context when the fragment is constructed.
     */
    private int mErrorColor = MyApp.getAppContext().getResources().getColor(R.color.gray_message);
    private AlertDialog mDetectiveDialog;
    private boolean mStartingVoiceRecord = false;

    /**
     * Holds the fragment weakly so pending delayed messages do not keep a destroyed fragment
     * alive. Each message advances one page and queues the next 2000 ms later, so the loop runs
     * until its messages are removed or the adapter is empty. msg.what is not checked, so any
     * message sent here advances the pager.
     */
    static class MyHandler extends Handler {
        private WeakReference<Home2Fragment> mFragmentRef;

        public MyHandler(Home2Fragment fragment) {
            this.mFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Home2Fragment fragment = this.mFragmentRef.get();
            if (fragment != null) {
                // When the pager or adapter is gone or has no items, the next message is not
                // queued and the carousel stops by itself.
                if (fragment.mVerticalViewPager != null && fragment.mVerticalAdapter != null && fragment.mVerticalAdapter.getCount() > 0) {
                    fragment.mVerticalViewPager.setCurrentItem(fragment.mVerticalViewPager.getCurrentItem() + 1);
                    sendEmptyMessageDelayed(8848, 2000);
                }
            }
        }
    }

    /**
     * 作用：初始化veticalViewPager的数据
     * 名称：initVerticalViewPager
     * 参数：1->list 公告列表
     **/
    private void initVerticalViewPager(List<HomePageNotice> list) {
        if (mVerticalAdapter == null) {
            mVerticalAdapter = new MessageVeticalViewPagerAdapter(list);
            mVerticalViewPager.setAdapter(mVerticalAdapter);
            // Replaces the private scroller field by reflection. Any failure is swallowed and the
            // pager keeps its default page speed. The 2000 ms scroll duration matches the 2000 ms
            // gap between pages.
            try {
                // 通过反射替换滚动器以放慢翻页速度
                Field mScroller = VerticalViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                FixSpeedScroller scroller = new FixSpeedScroller(mVerticalViewPager.getContext());
                scroller.setmDuration(2000);
                mScroller.set(mVerticalViewPager, scroller);
            } catch (Throwable e) {

            }
        } else {
            // Later calls reuse the adapter and the scroller already set, and only swap the data.
            mVerticalAdapter.setDatas(list);
            mVerticalAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 作用：结束Marquee(走马灯)
     * 名称：marqueeEnd
     **/
    private void marqueeEnd() {
        stopScroll();
    }

    //主动停止消息轮播
    public void stopScroll() {
        // Clearing with null removes every message and runnable on this handler. That includes the
        // recording poll posted by startRecord, which shares the same handler.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void startScroll() {
        // Nothing is scheduled while the notice bar is GONE. Stopping first keeps repeated calls
        // from running several loops at once.
        if (mHandler != null && mRlVerticalMsg.getVisibility() != View.GONE) {
            stopScroll();
            mHandler.sendEmptyMessageDelayed(8848, 2000);
        }

    }
    /**
     * 作用：用于适配多窗口样式
     * 名称：onMultiWindowModeChanged
     * 参数： 1->isInMultiWindowMode 返回当前是否为多窗口样式
     **/
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        Logger.d("onConfigurationChanged onMultiWindowModeChanged");
    }

    /**
     * 作用：屏幕配置变化时回调
     * 名称：onConfigurationChanged
     * 参数：
     * 1->newConfig 新的配置属性信息
     **/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        Logger.d("onConfigurationChanged Width in pixels: " + widthPixels);
        Logger.d("onConfigurationChanged Height in pixels: " + heightPixels);
        Logger.d("onConfigurationChanged screenWidth=" + ScreenUtil.getScreenWidth() + ",screenWidth2=" +
                ScreenUtil.getScreenWidth(getContext()) + ",screenWidth3=" + ScreenUtilsKt.screenWidth(this));

        Logger.d("mFuncAdapter==null?" + (mFuncAdapter == null) + " mCollecBookAdapter==null?" + (mCollecBookAdapter == null));

        // Span count is recomputed from the new width. Both adapters set it on the same layout
        // manager, so when both exist the exercise-book count is the one kept.
        if (mCollecBookAdapter != null) {
            int spanCount = mCollecBookAdapter.initSpanWidth(getActivity());
            RecyclerView.LayoutManager layoutManager = mRvBookList.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.setSpanCount(spanCount);
            }
            mCollecBookAdapter.onConfigurationChanged();
        }
        if (mHomeExerciseBookPlaceHolderAdapter != null) {
            int spanCount = mHomeExerciseBookPlaceHolderAdapter.initSpanWidth(getActivity());
            RecyclerView.LayoutManager layoutManager = mRvBookList.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.setSpanCount(spanCount);
            }
            mHomeExerciseBookPlaceHolderAdapter.onConfigurationChanged();
        }

    }

    private long mExitTime;

    public void onBackPress() {
        FragmentActivity activity = getActivity();
        // A destroyed activity or a guide that blocks back press ends handling.
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }

        if (GuideLayoutHelper.isBackPressDisabled(activity)) {
            return;
        }
        // mExitTime starts at 0, so the first press always shows the toast. A second press within
        // 1000 ms logs out, resets the timer and finishes the activity.
        if (System.currentTimeMillis() - mExitTime > 1000) {
            ToastUtil.showToast(getActivity(), "再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            VipHelper.getInstance().logout();
            mExitTime = 0;
            activity.finish();
        }
    }

    /**
     * 作用：界面不可见时回调，关闭添加书籍弹窗
     * 名称：onStop
     **/
    @Override
    public void onStop() {
        super.onStop();
        if (mAddBookPopupWindow != null && mAddBookPopupWindow.isShowing()) {
            mAddBookPopupWindow.dismiss();
        }
    }

    /**
     * 作用：通过startActivityForResult方法执行完后回调
     * 名称：onActivityResult
     * 参数：
     * 1->requestCode intent请求码
     * 2->resultCode intent返回码
     * 3->data intent接收数据
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                    int uid = bundle.getInt("uid", 0);
                    // A non-zero uid ends handling before any ISBN or search step.
                    if (uid != 0) {
                        return;
                    }
                    boolean toInputIsbnPage = bundle.getBoolean("TO_INPUT_ISBN_PAGE", false);
                    if (toInputIsbnPage) {
                        Intent intent = new Intent(getActivity(), IsbnInputActivity.class);
                        intent.putExtra("page_from", 1);
                        intent.putExtra("ISBN", result);
                        startActivity(intent);
                        return;
                    }

                    // A positive result from isFriendQrCode ends handling, so no search starts.
                    if (FriendHelperCompat.isFriendQrCode(result) > 0) {
                        return;
                    }

                    if (!TextUtils.isEmpty(result)) {
                        tendToSearchActivity(result);
                    }
                }
            } else if (requestCode == 123) {
                // capturePath must already be set by the code that launched request 123.
                Intent intent = new Intent(getActivity(), CropViewActivity.class);
                intent.putExtra("photo_urls", capturePath);
                startActivity(intent);
            } else if (requestCode == 3344) {
                String path = data.getStringExtra("path");
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.toast("视频录制失败!");
                } else {
                    // The upload is named after the current time in milliseconds with an .mp4
                    // suffix.
                    FileUploadManager.uploadFile(new File(path), System.currentTimeMillis() + ".mp4", new FileUploadManager.UploadListener() {
                        @Override
                        public void onSuccess(String url) {
                            ToastUtil.toast("视频上传成功:" + url);
                            Logger.d("视频上传成功:" + url);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            ToastUtil.toast("视频上传失败:" + throwable.getMessage());
                            Logger.d("视频上传失败:" + throwable.getMessage());
                        }
                    });
                }
            }
        }

    }

    public void tendToSearchActivity(String result) {
        if (SplashUtils.checkedConnStates(getActivity())) {
            // Only flags 1 and 2 open a page. Any other value, including the initial 0, does
            // nothing after the network check.
            if (mPageFlag == 1) {
                Intent intent = new Intent(getActivity(), Search2Activity.class);
                intent.putExtra("home_search_extre", result);
                intent.putExtra("page_from", mPageFlag);
                intent.putExtra("HIDE_HISTORY", true);
                startActivity(intent);
            } else if (mPageFlag == 2) {
                // Flag 2 opens the scan result only for an all-digit result.
                if (!TextUtils.isEmpty(result) && TextUtils.isDigitsOnly(result)) {
                    Intent intent1 = new Intent(getActivity(), ScannerResultActivity.class);
                    intent1.putExtra("ISBN",result);
                    intent1.putExtra("TYPE", 2);
                    startActivity(intent1);
                }
            }
        } else {
            ToastUtil.showToast(getActivity(), "网络连接失败");
        }
    }

    private int getDB() {
        int db = 0;// 分贝
        if (!mStopped && mRecorder != null) {
            // getMaxAmplitude gives the peak since the last call, from 0 to 32767. For example,
            // 1000 gives 20*log10(1000) = 60 and 32767 gives about 90. Values of 1 or less leave
            // db at 0.
            double ratio = mRecorder.getMaxAmplitude() / 1.0;
            if (ratio > 1) {
                db = (int) (20 * Math.log10(ratio));
            }
        }
        return db;
    }

    private void volumeChanged(int dbUI) {
        if (mWaveLineView != null) {
            mWaveLineView.setVolume(dbUI);
        }
    }

    private void showDetectiveDialog() {
        if (mDetectiveDialog == null) {
            mDetectiveDialog = DialogFactory.custom()
                    .layout(R.layout.dialog_home2_human_age_detection)
                    .action(R.id.dialog_home2_human_age_detection_wlv, new CustomDialogBuilder.ViewAction<WaveLineView>() {
                        @Override
                        public void call(WaveLineView view) {
                            mWaveLineView = view;
                        }
                    })
                    .action(R.id.dialog_home2_human_age_detection_tv_start, new CustomDialogBuilder.ViewAction<TextView>() {
                        @Override
                        public void call(TextView view) {
                            mTvStart = view;
                        }
                    })
                    .action(R.id.dialog_home2_human_age_detection_iv_close, new CustomDialogBuilder.ViewAction<ImageView>() {
                        @Override
                        public void call(ImageView view) {
                            mIvClose = view;
                        }
                    })
                    .cancelable(false)
                    .show(getActivity());
            // mTvStart and mIvClose are assigned by the builder actions during show, so the
            // listeners can only be attached after show returns. The first tap starts recording;
            // the second ends it and closes the dialog.
            mTvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mStartingVoiceRecord) {
                        mTvStart.setText("点击结束朗读");
                        mStartingVoiceRecord = true;
                        startRecord();
                    } else {
                        endRecord();
                        DialogFactory.dismiss(mDetectiveDialog);
                    }
                }
            });
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogFactory.dismiss(mDetectiveDialog);
                }
            });

            volumeChanged(0);

            if (mWaveLineView != null) {
                mWaveLineView.startAnim();
            }
        } else {
            // The dialog is built once and reused. Reopening resets it to the not-recording state
            // and its label.
            if (!mDetectiveDialog.isShowing()) {
                mDetectiveDialog.show();
            }

            volumeChanged(0);
            if (mWaveLineView != null) {
                mWaveLineView.startAnim();
            }
            mStartingVoiceRecord = false;
            mTvStart.setText("点击开始朗读");
        }
    }

    private void initAudioRecorder() {
        // MediaRecorder needs this order: source, format, output file and encoder before prepare.
        // Channel 1 means mono.
        mRecorder = new MediaRecorder();
        // 设置声音来源(麦克风)
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置文件输出格式
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
        // 设置文件输出路径
        mRecorder.setOutputFile(mFilePath);
        // 设置音频编码方式
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
        // 设置音频通道
        mRecorder.setAudioChannels(1);
        // 设置音频采样率
        mRecorder.setAudioSamplingRate(44100);
        // 设置编码比特率
        mRecorder.setAudioEncodingBitRate(96000);
    }

    private void showLoading() {
        // Created and shown once by the builder. Later calls only show it again if it was
        // dismissed.
        if (mLoading == null) {
            mLoading = DialogFactory.loading2()
                    .message("请稍候")
                    .show(this.getActivity());
        }

        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    private void startDetection() {
        String filePath = mFilePath;
        if (TextUtils.isEmpty(filePath)) {
            ToastUtil.toast("录音文件不存在!");
            return;
        }

        showLoading();

        HumanAgeDetector.detective(filePath, new com.fenledex.jj.interf.OnRequestListener<HumanAgeDetector.ResponseData>() {
            @Override
            public void onSuccess(HumanAgeDetector.ResponseData data, boolean isCache) {
                Logger.d("识别结果:" + data);
                // Loading is hidden on both success and failure, so it never stays open after a
                // reply.
                hideLoading();
                onDetectionFinished(data);
            }

            @Override
            public void onFailure(String message, boolean isCache) {
                Logger.d("识别结果 error:" + message);
                hideLoading();
            }
        });
    }

    private void showDetectionResult(HumanAgeDetector.Age age, HumanAgeDetector.Gender gender) {

        DialogFactory.custom().layout(R.layout.dialog_home2_human_age_detection_result)
                .action(R.id.dialog_home2_human_age_detection_result_tv_child, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText("小孩概率:"+ translate(age.child) +"%");
                        // Highlights the largest of the three age values. Equal maxima highlight
                        // more than one line.
                        boolean maxFlag = Math.max(Math.max(age.child, age.middle), age.old) == age.child;

                        view.setTextColor(maxFlag ? mRightColor : mErrorColor);
                    }
                })
                .action(R.id.dialog_home2_human_age_detection_result_tv_middle, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText("中年人概率:"+ translate(age.middle) +"%");
                        boolean maxFlag = Math.max(Math.max(age.child, age.middle), age.old) == age.middle;

                        view.setTextColor(maxFlag ? mRightColor : mErrorColor);
                    }
                })
                .action(R.id.dialog_home2_human_age_detection_result_tv_old, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText("老年人概率:"+ translate(age.old) +"%");
                        boolean maxFlag = Math.max(Math.max(age.child, age.middle), age.old) == age.old;

                        view.setTextColor(maxFlag ?mRightColor : mErrorColor);
                    }
                })
                .action(R.id.dialog_home2_human_age_detection_result_tv_male, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText("男性概率:"+ translate(gender.male) +"%");
                        // A male value above 0.5 gets the highlight colour.
                        view.setTextColor(gender.male > 0.5f ? mRightColor : mErrorColor);
                    }
                })
                .action(R.id.dialog_home2_human_age_detection_result_tv_female, new CustomDialogBuilder.ViewAction<TextView>() {
                    @Override
                    public void call(TextView view) {
                        view.setText("女性概率:"+ translate(1.0f - gender.male) +"%");
                        view.setTextColor(gender.female > 0.5f ? mRightColor : mErrorColor);
                    }
                })
                .show(getActivity());

    }

    private void onDetectionFinished(HumanAgeDetector.ResponseData data) {
        // If any part of the response is null, no result dialog is shown.
        if (data != null && data.getData() != null) {
            HumanAgeDetector.Data d = data.getData();
            if (d.getResult() != null && d.getResult().age != null && d.getResult().gender != null) {
                showDetectionResult(d.getResult().age,d.getResult().gender);
            }
        }
    }

    private void startRecord() {
        if (mWaveLineView != null) {
            mWaveLineView.startAnim();
        }
        setFileNameAndPath();
        initAudioRecorder();
        try {
            mRecorder.prepare();
            mRecorder.start();
            // mStopped becomes false only once start succeeds. On IOException it stays true, so
            // getDB keeps returning 0.
            mStopped = false;
            if (mHandler != null) {
                mHandler.postDelayed(mSettingAudioStatusImgRunnable, 500L);
            }
        } catch (IOException e) {
            mStopped = true;
            Logger.d("startRecord error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
        }
    }

    private void endRecord() {
        // Set before the recorder is released, so getDB returns 0 instead of touching a null
        // recorder.
        mStopped = true;
        if (mWaveLineView != null) {
            mWaveLineView.stopAnim();
        }
        volumeChanged(0);
        mRecorder.stop();
        mRecorder.release();
        mRecorder = null;
        // Run once by hand after mStopped is set, so it sees the stopped state.
        mSettingAudioStatusImgRunnable.run();
        // This also removes the notice carousel messages, because both use mHandler. The carousel
        // resumes only after startScroll is called again.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Detection reads the file that was just finished at mFilePath.
        startDetection();
    }

    public void setFileNameAndPath() {
        File storage = this.getContext().getCacheDir();
        //设置文件名
        mFileName = System.currentTimeMillis() + ".amr";
        File directory = new File(storage, "SoundRecorder");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File f = new File(directory, mFileName);
        // A failure to create the file is ignored, and the path is still set.
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (Exception e) {
            }
        }
        mFilePath = f.getAbsolutePath();
    }
}
