/*
 * Lets the user pick a book cover from the album or take one with the camera, previews it, and
 * then continues to the next screen chosen by the PAGE_FROM extra. The chosen image and its source
 * are kept in the static MyApp.sSourceImage and MyApp.sSourceFrom rather than in the activity, so
 * the next screens can see them; onDestroy clears both. initView reads the intent extras before
 * building the UI, because the flag decides whether any listeners are installed. Picker and camera
 * results come back through onActivityResult, which stores the image and calls showSourceImage. A
 * second path downloads the cover with Glide, compresses it with Luban, uploads it with the ISBN,
 * and opens the resulting book page.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.CloseActivityEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.camera.CameraUtils;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.ObservableOnSubscribeAdapter;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.braberia.compat.ImagePicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

public class UploadCoverS1Activity extends BaseActivityAdapter {
    /**
     * Matched together with RESULT_OK in onActivityResult; the selected Uris are then read through
     * ImagePicker.commonGetSelectedImages.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;
    //来自哪个页面 0:异常  1:上传答疑 2:提交求助
    private int mFlagFrom = 0;
    //上传答疑
    public static final int UPLOAD_ANSWER = 1;
    //提交求助
    public static final int HELP = 2;
    /**
     * Created lazily on the first showProgressDialog call and reused after that, so later calls
     * only change the message.
     */
    private ProgressDialog mProgress;

    @BindView(R.id.upload_cover_s1_iv_back)
    ImageView mIvBack;
    @BindView(R.id.upload_cover_s1_tv_step_num)
    TextView mTvStepNum;
    @BindView(R.id.upload_cover_s1_tv_next)
    TextView mTvNext;
    @BindView(R.id.upload_cover_s1_iv_display_cover)
    ImageView mIvBookCover;
    @BindView(R.id.upload_cover_s1_tv_choose_from_album)
    TextView mTvChooseFromAlbum;
    @BindView(R.id.upload_cover_s1_tv_choose_from_camera)
    TextView mTvChooseFromCamera;


    @Override
    protected void initViewBinder() {
        mIvBack = findViewById(R.id.upload_cover_s1_iv_back);
        mTvStepNum = findViewById(R.id.upload_cover_s1_tv_step_num);
        mTvNext = findViewById(R.id.upload_cover_s1_tv_next);
        mIvBookCover = findViewById(R.id.upload_cover_s1_iv_display_cover);
        mTvChooseFromAlbum = findViewById(R.id.upload_cover_s1_tv_choose_from_album);
        mTvChooseFromCamera = findViewById(R.id.upload_cover_s1_tv_choose_from_camera);
    }

    /**
     * Filled in the REQUEST_CODE_CHOOSE branch of onActivityResult; only its first element becomes
     * the cover.
     */
    private List<Uri> mAlbumImage;

    /**
     * 图片来源
     */
    public enum CoverSource {
        /**
         * Kept in mSource and MyApp.sSourceFrom; CROPPED is set only in the request code 10000
         * branch of onActivityResult.
         */
        ALBUM, CAMERA, CROPPED
    }

    private CoverSource mSource;

    /**
     * Read from the OPEN_CAMERA extra; when it is true, initViews taps the camera button for the
     * user after 500 ms.
     */
    private boolean mNeedOpenCamera = false;

    @Override
    protected void initView() {
        // Must run first: mFlagFrom stays 0 unless PAGE_FROM is in the intent, and in that case
        // only a toast is shown and none of the buttons get listeners from this method.
        initDatas();
        if (mFlagFrom == 0) {
            ToastUtil.toast("数据错误,请先返回上一页重新进入此页");
        } else {
            initViews();
        }
    }


    private void initViews() {
        initToolbar();
        initCoverIv();
        initChooseCoverBtn();
        if (mNeedOpenCamera) {
            // performClick runs the listener that initChooseCoverBtn has just installed, so an
            // automatic open still goes through the permission notice and request; the null check
            // covers a view field that is no longer set when the delayed task runs.
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {
                    if (mTvChooseFromCamera != null) {
                        mTvChooseFromCamera.performClick();
                    }
                }
            }, 500);
        }
    }


    private void initCoverIv() {
        // A cover already held in MyApp.sSourceImage when the screen opens is shown, and the
        // buttons are relabelled, the same as after a fresh pick.
        if (MyApp.sSourceImage != null) {
            Glide.with(this).load(MyApp.sSourceImage).into(mIvBookCover);
            changeStatus();
        }
    }

    private void initToolbar() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        mTvNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Next needs a cover. The HELP flow passes the ISBN and PAGE_FROM as extras to
                // UploadCIPActivity. Every other flag goes to UploadAnswerS3Activity and hands the
                // ISBN over through the static MyApp.isbn instead.
                if (MyApp.sSourceImage != null) {
                    if (mFlagFrom == HELP) {
                        Intent intent = new Intent(UploadCoverS1Activity.this, UploadCIPActivity.class);
                        intent.putExtra("ISBN", mISBN);
                        intent.putExtra("PAGE_FROM", HELP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(UploadCoverS1Activity.this, UploadAnswerS3Activity.class);
                        MyApp.isbn = mISBN;
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.toast("请选择封面!");
                }
            }
        });
    }


    /**
     * Chain: compressed file to bytes, upload as a multipart part "fileList" named img.jpg with
     * type image/jpeg, then send the returned cover string with mISBN to uploadHelpInfo. The work
     * runs on the io scheduler and the results arrive on the main thread, where both outcomes
     * dismiss the dialog.
     */
    private void startUploadTask(Observable<File> observable) {
        // A null observable does nothing, so no progress dialog is shown.
        if (observable != null) {
            showProgressDialog("提交中...");
            observable.map(new Func1<File, byte[]>() {
                @Override
                public byte[] call(File file) {
                    byte[] bytes = BitmapUtils.file2byte(file);
                    // A null read becomes an empty array, so the chain never carries a null value
                    // into the upload step.
                    return bytes == null ? new byte[0] : bytes;
                }
            }).flatMap(new Func1<byte[], Observable<StringEntity>>() {
                @Override
                public Observable<StringEntity> call(byte[] bytes) {
                    MultipartBody.Part part = MultipartBody.Part.createFormData("fileList",
                            "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes));
                    return HttpManagerNew.getInstance().getHttpService()
                            .upload(part, "needbook");
                }
            }).flatMap(new Func1<StringEntity, Observable<NewApiBaseEntity<OnlyBook>>>() {
                @Override
                public Observable<NewApiBaseEntity<OnlyBook>> call(StringEntity stringEntity) {
                    // Code 0 counts as a successful upload, and getResult holds the cover value
                    // sent on. A null entity or any other code turns into an error, which error()
                    // shows with the "求助失败:" prefix.
                    if (stringEntity != null && stringEntity.getCode() == 0) {
                        String cover = stringEntity.getResult();
                        return HttpManagerNew.getInstance().getHttpService()
                                .uploadHelpInfo(mISBN, cover, null);
                    } else {
                        return Observable.error(new Throwable("图片上传失败!"));
                    }
                }
            }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber<OnlyBook>() {
                @Override
                protected void error(Throwable e) {
                    dismissProgressDialog();
                    ToastUtil.toast("求助失败:" + e.getMessage());
                }

                @Override
                protected void success(OnlyBook onlyid) {
                    dismissProgressDialog();
                    ToastUtil.toast("上传成功!");
                    Intent intent = new Intent(UploadCoverS1Activity.this, BookDetailNewNewActivity.class);
                    intent.putExtra("only_id", onlyid.getOnlyid());
                    intent.putExtra("SHOW_QQUN_DIALOG", true);
                    startActivity(intent);
                    OnlyBookCollectionProvider.instance().localCollect(onlyid);
                    finish();
                }
            });
        }
    }

    //下载并压缩封面后提交求助信息
    private void postHelpInfo() {
        // MyApp.sSourceImage holds either a Uri or a path string, depending on where it was set;
        // Glide's load accepts both and downloadOnly gives back a local file to compress.
        Glide.with(this).load(MyApp.sSourceImage).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(final File resource, Transition<? super File> transition) {
                if (resource == null) {
                    ToastUtil.toast("加载封面失败,请重新选择封面!");
                    return;
                }
                //压缩图片
                Observable<File> observable = Observable.create(new ObservableOnSubscribeAdapter<File>() {
                    @Override
                    public void call(Subscriber<? super File> subscriber) {
                        try {
                            List<File> result = Luban.with(UploadCoverS1Activity.this).load(resource).get();
                            if (result != null && result.size() > 0) {
                                subscriber.onNext(result.get(0));
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new Throwable("封面压缩出错,请重试!"));
                            }
                        } catch (Throwable throwable) {
                            subscriber.onError(throwable);
                        }
                    }
                });
                startUploadTask(observable);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ToastUtil.toast("加载封面失败,请重新选择封面!");
            }
        });
    }

    private void showProgressDialog(String desc) {
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
        }
        mProgress.setMessage(desc);
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden, so either result
     * callback can call it.
     */
    private void dismissProgressDialog() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    private void initChooseCoverBtn() {
        // The preview is sized to 4/5 of the screen width with a 1.4 height ratio. For example, a
        // 1080 px screen gives a width of 1080*4/5 = 864 and a height of (int) 1209.6 = 1209.
        // Multiplying before dividing keeps the integer result exact here.
        ViewGroup.LayoutParams layoutParams = mIvBookCover.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ScreenUtil.getScreenWidth(MyApp.getAppContext()) * 4 / 5;
            layoutParams.height = (int) (layoutParams.width * 1.4);
            mIvBookCover.setLayoutParams(layoutParams);
        }
        //从相册中选取
        mTvChooseFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });

        //拍封面
        mTvChooseFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户的同意申请,就弹框提示是否允许开启该权限
                String title = "拍封面图片需要授予<font color = '#FF0000'>相机权限</font>,是否允许?";
                // The explanatory notice comes first; its Runnable then makes the real CAMERA
                // request. When permission is granted the camera opens. Any denial, permanent or
                // not, shows the same disabled-permission dialog.
                PermissionUtils.showPermissionNotice(title, UploadCoverS1Activity.this, new Runnable() {
                    @Override
                    public void run() {
                        PermissionManager.requestPermission(UploadCoverS1Activity.this, new PermissionManager.PermissionListener() {
                            @Override
                            public void onGranted() {
                                openCamera();
                            }

                            @Override
                            public void onDenied(boolean deniedPermanently) {
                                PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!"
                                        , UploadCoverS1Activity.this);
                            }
                        }, "android.permission.CAMERA");
                    }
                }, "android.permission.CAMERA");

            }
        });
    }


    private String mCapturePath;

    /**
     * The first non-empty path from the picker is parsed to a Uri and stored as an ALBUM cover. An
     * empty list or a blank path leaves the current cover unchanged.
     */
    private void openAlbum2() {
        ImagePicker.INSTANCE.openAlbumV3(this, 1,
                new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> strings) {
                        if (ListUtils.isNotEmpty(strings)) {
                            String resultPath = strings.get(0);
                            if (resultPath != null && !resultPath.isEmpty()) {
                                Logger.d("openPhotoAlbumV2 path:" + resultPath);
                                Uri uri = Uri.parse(resultPath);
                                mSource = CoverSource.ALBUM;
                                MyApp.sSourceFrom = mSource;
                                MyApp.sSourceImage = uri;
                                showSourceImage();
                            }
                        }
                        // Kotlin's Function1 returning Unit must return Unit.INSTANCE when
                        // implemented in Java.
                        return Unit.INSTANCE;
                    }
                },
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        return Unit.INSTANCE;
                    }
                });
    }

    private void openAlbum() {
        openAlbum2();
    }


    /**
     * The captured image comes back through onActivityResult, where CameraUtils.exec hands its
     * path to the callback that stores it as a CAMERA cover.
     */
    private void openCamera() {
        CameraUtils.openCamera(this);
    }

    private String mCameraImage;
    //书籍唯一标识 书号
    private String mISBN;

    /**
     * 获取跳转页面传过来的数据
     */
    private void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            mFlagFrom = intent.getIntExtra("PAGE_FROM", 0);
            mISBN = intent.getStringExtra("ISBN");
            mNeedOpenCamera = intent.getBooleanExtra("OPEN_CAMERA", false);
        }
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Lets other screens close this one by posting a CloseActivityEvent whose name matches
     * exactly; events with any other name are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CloseActivityEvent ev) {
        if (ev != null && TextUtils.equals(ev.mActivityName, "UploadCoverS1Activity")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static cover means the next time this screen opens it starts with no image,
        // instead of picking up the previous one in initCoverIv.
        MyApp.sSourceImage = null;
        MyApp.sSourceFrom = null;
        HandlerUtils.getInstance().clear();
        // Unregistering stops the bus from delivering further events to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Called after each cover is set, to switch both buttons to the "pick again" wording.
     */
    private void changeStatus() {
        mTvNext.setClickable(true);
        mTvChooseFromCamera.setText("重新拍照上传");
        mTvChooseFromAlbum.setText("重新从相册中选择");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every source branch writes mSource and MyApp.sSourceFrom together; the 10000 branch is
        // the exception and sets only MyApp.sSourceFrom.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mAlbumImage = ImagePicker.INSTANCE.commonGetSelectedImages(data);
            if (mAlbumImage != null && mAlbumImage.size() > 0) {
                MyApp.sSourceFrom = mSource = CoverSource.ALBUM;
                MyApp.sSourceImage = mAlbumImage.get(0);
                showSourceImage();
            }
        } else if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                MyApp.sSourceFrom = mSource = CoverSource.CAMERA;
                MyApp.sSourceImage = mCapturePath;
                showSourceImage();
            }
        } else if (requestCode == 10000) {
            // The stored cover itself is not changed here; it is reloaded into the preview and its
            // source is marked CROPPED.
            Glide.with(this).load(MyApp.sSourceImage).into(mIvBookCover);
            changeStatus();
            MyApp.sSourceFrom = CoverSource.CROPPED;
        }
        // Runs after the if chain for every request code; CameraUtils decides whether the result
        // is a capture and calls run only with the image it yields.
        CameraUtils.exec(requestCode, resultCode, data, new CameraUtils.RunnableExt<String>() {
            @Override
            public void run(String image) {
                mSource = CoverSource.CAMERA;
                MyApp.sSourceFrom = mSource;
                MyApp.sSourceImage = image;
                showSourceImage();
            }
        });
    }

    private void showSourceImage() {
        // Shows the current source image and relabels the buttons; no crop screen is launched
        // here.
        Glide.with(this).load(MyApp.sSourceImage).into(mIvBookCover);
        changeStatus();
    }

    @Override
    protected int getLayoutRes() {
        // Layout that holds the views with the ids used in initViewBinder.
        return R.layout.activity_upload_cover_s1;
    }
}
