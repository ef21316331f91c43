/*
 * Runs a homework-photo camera screen on the Common2CameraActivity hooks: initDatas copies the
 * book, page and type ids from LearningForestConfig, initBeforeCamera adds the bottom action bar
 * and the top bar with its photo overlay, and initAfterCamera restores the torch. Photos arrive
 * from the shutter (onTakePhotoSuccess, after an image check) or the album
 * (onReceivedAlbumPhotos). In multi-photo mode each photo flies into the thumbnail and is kept in
 * mPhotoPaths, which is merged into LearningForestConfig.fHomeworkPhotos when going back or to the
 * preview page. Otherwise the photo is uploaded to OSS, then submitted with the book params. The
 * server may flag it incomplete, which leads to a confirm dialog and a second, unchecked submit.
 * The flags mIsScanningNow and inRunningAnimation make the shutter and album buttons ignore taps
 * while work is pending.
 */
package com.taltetia.zyjl.kotlin.learning_forest;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.help.PhotoNoCompletenessDialog;
import com.taltetia.common.help.RefreshHomeworkStateEvent;
import com.taltetia.common.help.RemainTimeHelper;
import com.taltetia.common.homework.bean.NeedTime;
import com.taltetia.kt.utils.ConfigHelper;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;
import com.taltetia.opencv.ImageCheckerKt;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.braberia.camera.Common2CameraActivity;
import net.pellazo.camera.component.LayoutHelper;
import net.braberia.camera.ext.PhotoNoticeDialog;
import net.braberia.compat.AnimationExtKt;
import net.braberia.compat.FileManager;
import net.braberia.compat.Function0Adapter;
import net.braberia.compat.Function1Adapter;
import net.braberia.compat.PhotoExtKt;

/**
 * The view fields are bound in addActionLayout and addContentLayout, so code that touches them
 * must run after initBeforeCamera.
 */
public class LearningForestCamera2Activity extends Common2CameraActivity {
    private ImageView ivContentPhoto;
    private View vContentPhotoRoot;
    CardView mCvPhotos;
    ImageView mIvPhotos;
    ImageView mIvTakePhoto;
    ImageView mIvTorch;
    ImageView mIvAlbum;
    TextView mTvPhotoCount;
    View mVPhotos;
    View mVTorch;
    View mVAlbum;

    /**
     * Thumbnail edge in pixels, 40dp, passed to Glide as both width and height of the override.
     */
    private int mThumbWidth = ScreenUtil.dp2px(40);

    /**
     * Set just before ImageCheckerKt.checkImage runs and cleared in its callback; while true, the
     * shutter and album taps return early.
     */
    private boolean mIsScanningNow = false;

    /**
     * Replaced in initDatas by the "from" intent extra, which also defaults to 1 (FROM_HOMEWORK4).
     */
    private int from = FROM_HOMEWORK4;//1 从作业录入4入口进入，3 从预览进入
    private boolean multiPhoto = false;//是否允许多张拍摄
    private int bookid = 0;//书籍ID bookid
    private String bookid2 = "";//bookid2
    private int typeid = 0;//typeid
    /**
     * Stays -1 until initDatas copies LearningForestConfig.fPage; sent as the "page" param and
     * used as the key for the saved wait time and the refresh event.
     */
    private int targetPage = -1;//作业的目标页
    private String bookname = "";// bookname
    private String subId = "";//subid
    /**
     * Compared with mPhotoPaths.size() before each shot or album pick; the album may pick the
     * remainder, e.g. limit 5 with 3 stored allows 2.
     */
    private int mPhotoLimit = 5;//最多可以拍摄的图片数量
    /**
     * Filled by runPhotoAnimations and multi-photo album picks, and seeded from fHomeworkPhotos
     * when opened from the preview page.
     */
    private ArrayList<String> mPhotoPaths = new ArrayList<>();//拍摄的图片路径集合

    /**
     * Recorded when an upload starts so that the incompleteness dialog, shown only after the
     * server replies, can display the same local photo.
     */
    private String currentFilePath = "";//当前图片的local路径；

    public static final int FROM_HOMEWORK4 = 1;
    public static final int FROM_HOMEWORK_PREVIEW = 3;//从Preview预览进来

    /**
     * Every field read from LearningForestConfig here is a static copy; later changes to the
     * config are not seen. subId and bookname are null-guarded so that later string use is not
     * given null.
     */
    @Override
    protected void initDatas() {
        super.initDatas();
        targetPage = LearningForestConfig.fPage;
        bookname = LearningForestConfig.bookname;
        bookid = LearningForestConfig.bookid;
        bookid2 = LearningForestConfig.bookid2;
        typeid = LearningForestConfig.typeid;
        subId = LearningForestConfig.subid;
        if (subId == null){
            subId = "";
        }
        if (bookname == null) {
            bookname = "";
        }
        // The entry point decides the mode: 1 gives one photo without multi-photo, 3 gives
        // multi-photo with up to 5; any other value keeps the defaults (multiPhoto false, limit
        // 5).
        from = getIntent().getIntExtra("from", 1);
        if (from == FROM_HOMEWORK4) {
            mPhotoLimit = 1;
            multiPhoto = false;
        }
        if (from == FROM_HOMEWORK_PREVIEW) {
            multiPhoto = true;
            mPhotoLimit = 5;
        }
    }

    /**
     * Holds the notice dialog's animation view so the OK button and the dismiss action can stop
     * it; it is null whenever no notice dialog is showing.
     */
    private LottieAnimationView lottieAnimationView;

    //提示
    private void showNoticeDialog(boolean auto) {
        // Cleared first so that a view left over from an earlier dialog is not cancelled by this
        // one's handlers.
        lottieAnimationView = null;
        // With auto, the dialog is shown at most once: a stored MMKV flag skips it, and a null
        // MMKV counts as not yet shown.
        if (auto) {
            MMKV config = ConfigHelper.INSTANCE.mmkv();
            boolean hasShowDialog = config != null
                    && config.decodeBool("upload_homework_record4_camera_flag_show_notice", false);
            if (hasShowDialog) return;
        }
        DialogFactory.custom()
                .layout(com.fenledex.jj.R.layout.dialog_upload_book_record4_camera_notice)
                .roundedRadius(12)
                .action(com.fenledex.jj.R.id.dialog_upload_book_record4_camera_notice_iv_example, new CustomDialogBuilder.ViewAction<LottieAnimationView>() {
                    @Override
                    public void call(LottieAnimationView view) {
                        lottieAnimationView = view;
                        if (view != null) {
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Posted because the measured width is still zero before
                                    // layout; height is width times 0.7419355, e.g. 620px wide
                                    // gives 460px, and the animation is set only after resizing.
                                    int viewHeight = (int) (view.getMeasuredWidth() * 0.7419355F);
                                    ViewUtils.INSTANCE.newHeight(view, viewHeight);
                                    view.setAnimation("lottie_upload_homework_record4.v2.json");
                                }
                            });
                        }
                    }
                })
                .addListener(com.fenledex.jj.R.id.dialog_upload_book_record4_camera_notice_tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any failure while stopping the animation is swallowed, so tapping OK
                        // cannot crash the screen.
                        try {
                            if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
                                lottieAnimationView.cancelAnimation();
                            }
                        } catch (Throwable throwable) {

                        }
                    }
                })
                .dismiss(new Runnable() {
                             @Override
                             public void run() {
                                 try {
                                     if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
                                         lottieAnimationView.cancelAnimation();
                                     }
                                 } catch (Throwable throwable) {

                                 }
                                 // Dropped on dismiss so the activity keeps no reference to a
                                 // dialog view that is gone.
                                 lottieAnimationView = null;
                             }
                         }
                ).cancelable(false)
                .show(this);
        // The flag is written on every show, manual or automatic, so opening the notice by hand
        // also suppresses later automatic showings.
        ConfigHelper.INSTANCE.edit(new Function1Adapter<MMKV>() {
            @Override
            protected void run(MMKV mmkv) {
                mmkv.encode("upload_homework_record4_camera_flag_show_notice", true);
            }
        });
    }


    /**
     * The action bar is added first because addActionLayout may call onPhotoSizeChanged, which
     * needs the count and thumbnail views it binds; the content layout is added after.
     */
    @Override
    protected void initBeforeCamera() {
        super.initBeforeCamera();
        addActionLayout();

        //中间
        addContentLayout();
    }

    /**
     * Builds the top bar (back and example buttons) and the full-screen photo overlay used by
     * runPhotoAnimations, sizing the preview image to 16:9 of the screen width less 32dp on each
     * side.
     */
    private void addContentLayout() {
        View topContentLayout = LayoutInflater.from(this)
                .inflate(com.fenledex.jj.R.layout.sublayout_camera_learning_forest_top, null);
        // Runs on every call and overwrites the mode that initDatas chose from the entry point.
        multiPhoto = true;
        mPhotoLimit = 5;

        //返回按钮
        View btnTopBack = topContentLayout.findViewById(com.fenledex.jj.R.id.sublayout_camera_upload_help_homework_camera_top_iv_back);
        btnTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the preview page, back first copies any photo paths not yet in
                // fHomeworkPhotos; from entry 1 in multi-photo mode it asks for confirmation
                // instead of finishing.
                if (from == FROM_HOMEWORK_PREVIEW) {
                    for (int i = 0; i < mPhotoPaths.size(); i++) {
                        String filePath = mPhotoPaths.get(i);
                        if (!LearningForestConfig.fHomeworkPhotos.contains(filePath)) {
                            LearningForestConfig.addHomework(0, filePath);
                        }
                    }
                } else if (from == FROM_HOMEWORK4 && multiPhoto) {
                    showBackDialog();
                    return;
                }
                finish();
            }
        });

        View btnTopNoticeExample = topContentLayout.findViewById(com.fenledex.jj.R.id.sublayout_camera_upload_help_homework_camera_top_iv_example);
        btnTopNoticeExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from the fast-click check means a repeated tap, which is ignored.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                showNoticeDialog(false);
            }
        });

        // The returned status-bar height is discarded.
        ImmersionBar.getStatusBarHeight(this);
        vContentPhotoRoot = LayoutInflater.from(this)
                .inflate(com.fenledex.jj.R.layout.sublayout_run_photo_animation, null);
        ivContentPhoto = vContentPhotoRoot.findViewById(com.fenledex.jj.R.id.layout_take_photos_content_iv_photo);
        int screenWidth = ScreenUtilsKt.screenWidth(this);
        float imageViewHeightFinal = 0;
        // If the screen width is unknown (0 or less), the height stays 0 and the centering step
        // below is skipped.
        if (screenWidth > 0){
            // Example at density 3: width 1080, margins 192px, (1080 - 192) * 16 / 9 = 1578.67, so
            // the view height becomes 1578.
            imageViewHeightFinal = (screenWidth - ScreenUtil.dp2px(32 * 2)) * 16.0f / 9.0f;
            ViewUtils.INSTANCE.newHeight(ivContentPhoto, (int) imageViewHeightFinal);
        }

        getTopCameraContentContainer().addView(topContentLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        if (imageViewHeightFinal > 0){
            final float _imageViewHeight = imageViewHeightFinal;
            // 将预览图片垂直居中
            topContentLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Half the leftover height becomes the top margin, e.g. container 2000 and
                    // image 1578.67 give 210, placing the image in the vertical middle.
                    int shortPart = (int) ((topContentLayout.getMeasuredHeight() - _imageViewHeight) / 2);
                    ViewUtils.INSTANCE.marginTop(ivContentPhoto,  shortPart);
                }
            });
        }

        // The overlay lives in the top-level container, whose visibility runPhotoAnimations
        // switches on for the fly-in and off after it.
        getTopLevelContainer().addView(vContentPhotoRoot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    }

    //底部
    private void addActionLayout() {
        // Binds the shutter, torch, thumbnail, count, album and preview controls and wires their
        // clicks; the preview text saves the current photos and opens the preview page.
        View bottomContentLayout = LayoutInflater.from(this)
                .inflate(com.fenledex.jj.R.layout.sublayout_camera_learning_forest_action, null);

        mIvTakePhoto = bottomContentLayout.findViewById(com.fenledex.jj.R.id.camera_homework_iv_takePhoto);

        mVTorch = bottomContentLayout.findViewById(com.fenledex.jj.R.id.camera_homework_v_light);
        mIvTorch = bottomContentLayout.findViewById(com.fenledex.jj.R.id.camera_homework_iv_light);

        mVPhotos = bottomContentLayout.findViewById(com.fenledex.jj.R.id.camera_homework_v_photos);
        mCvPhotos = bottomContentLayout.findViewById(com.fenledex.jj.R.id.camera_homework_cv_photos_thumb);
        mIvPhotos = bottomContentLayout.findViewById(com.fenledex.jj.R.id.camera_homework_iv_photos_thumb);
        mTvPhotoCount = bottomContentLayout.findViewById(com.fenledex.jj.R.id.camera_homework_tv_photo_count);

        mVAlbum = bottomContentLayout.findViewById(com.fenledex.jj.R.id.camera_homework_v_album);
        mIvAlbum = bottomContentLayout.findViewById(com.fenledex.jj.R.id.camera_homework_iv_album);

        TextView tvPreview = bottomContentLayout.findViewById(com.fenledex.jj.R.id.camera_homework_tv_preview);
        tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                toHomeworkPreviewPage();
            }
        });

        // The bar is 120 units tall in the frame params built by LayoutHelper.createFrame.
        getActionContainer().addView(bottomContentLayout, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 120.0f));

        mIvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                //开始拍摄了；
                if (mIsScanningNow || inRunningAnimation) {
                    return;
                }
                // The limit applies only in multi-photo mode; single mode uploads each photo
                // directly.
                if (multiPhoto && mPhotoPaths.size() >= mPhotoLimit) {
                    ToastUtil.toastCS("跨页题拍摄不可超过5张！", false);
                    return;
                }
                takePhoto();
            }
        });
        mIvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                if (mIsScanningNow || inRunningAnimation) {
                    return;
                }

                if (multiPhoto) {
                    int total = mPhotoPaths.size();
                    if (total >= mPhotoLimit) {
                        ToastUtil.toastCS("跨页题拍摄不可超过5张！", false);
                        return;
                    }
                    int canSelectCount = mPhotoLimit - total;
                    openAlbum(canSelectCount);
                } else {
                    // Single mode picks one image, which onReceivedAlbumPhotos then uploads.
                    openAlbum(1);
                }
            }
        });

        // Placed after the views are bound because onPhotoSizeChanged writes to the count and
        // thumbnail views.
        if (from == FROM_HOMEWORK_PREVIEW){//从预览进来，添加已有的图片
            mPhotoPaths.addAll(LearningForestConfig.fHomeworkPhotos);
            onPhotoSizeChanged();
        }

        mVTorch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTorchClicked();
            }
        });
    }

    @Override
    protected void initAfterCamera() {
        // The torch is restored only after the base class has set up the camera.
        super.initAfterCamera();
        //恢复闪光灯；
        recoverTorchState();
    }

    @Override
    protected void onTorchStateChanged(boolean isOpen) {//重设闪光灯的图标
        // Guarded for null because the camera can report a torch change before the action bar is
        // inflated.
        if (mIvTorch != null) {
            if (isOpen) {
                mIvTorch.setImageResource(com.fenledex.jj.R.drawable.icon_camera_lamp_open_40);
            } else {
                mIvTorch.setImageResource(com.fenledex.jj.R.drawable.icon_camera_lamp_close_40);
            }
        }
    }

    /**
     * Saves the JPEG bytes under the inner cache folder "camera_photos2" with a
     * millisecond-timestamp name, then scores the image. A result of -1, or any value above 50,
     * goes on at once. Any other value, i.e. 50 or less, first shows the photo notice dialog,
     * whose continue action goes on the same way. Going on means the fly-in animation when the
     * limit is above 1 and multi-photo is on, and a direct upload otherwise.
     */
    @Override
    protected void onTakePhotoSuccess(byte[] bytes) {
        super.onTakePhotoSuccess(bytes);
        File cacheDir = FileManager.INSTANCE.innerCacheDir("camera_photos2");
        String fileName = System.currentTimeMillis() + "@homework_record4.jpg";
        File photoFile = FileManager.INSTANCE.save(cacheDir, fileName, bytes);
        if (photoFile != null) {
            mIsScanningNow = true;
            ImageCheckerKt.checkImage(this, bytes, new Function1Adapter<Integer>() {
                @Override
                protected void run(Integer value) {
                    mIsScanningNow = false;
                    if (value != -1 && value <= 50) {
                        showPhotoNoticeDialog(photoFile, new Runnable() {
                            @Override
                            public void run() {
                                if (mPhotoLimit > 1 && multiPhoto) {
                                    runPhotoAnimations(photoFile, true);
                                } else {
                                    uploadPhoto(photoFile.getAbsolutePath(), true);
                                }
                            }
                        });
                    } else {
                        if (mPhotoLimit > 1 && multiPhoto) {
                            runPhotoAnimations(photoFile, true);
                        } else {
                            uploadPhoto(photoFile.getAbsolutePath(), true);
                        }
                    }
                }
            });
        } else {
            // When the file cannot be saved, the user is told and the preview resumes so they can
            // shoot again.
            ToastUtil.toastCS("图片处理异常，请尝试重新拍照!", false);
            requestForResumingCameraPreview();
        }
    }

    /**
     * Uploads the local file to OSS and, when a remote URL comes back, passes it to
     * uploadHomework. On a null URL the loader closes and a retry dialog appears: retry calls this
     * method again with the same arguments, and cancel resumes the preview only for camera photos,
     * since album picks never paused it.
     */
    private void uploadPhoto(final String filePath, final boolean isCamera) {
        loadingShow("上传中");
        currentFilePath = filePath;
        //oss保存照片
        PhotoExtKt.upload2OSS(new File(filePath), new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String remoteUrl, String msg) {
                if (remoteUrl == null) {
                    loadingHide();
                    showRetryDialog("上传失败", "作业图片上传失败，是否重试(若多次失败，请切换网络再试)?", new Runnable() {
                        @Override
                        public void run() {
                            if (isCamera) {
                                requestForResumingCameraPreview();
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            uploadPhoto(filePath, isCamera);
                        }
                    });
                } else {
                    uploadHomework(remoteUrl, isCamera);
                }
                return Unit.INSTANCE;
            }
        });
    }

    //上传作业信息
    private void uploadHomework(final String remoteUrl, final boolean isCamera) {
        //上传作业
        loadingShow("保存中");
        // Sends the book id, id2 (bookid2 or ""), type id, page and image URL, plus subid only
        // when it is non-empty. The request runs on the io scheduler with results on the main
        // thread. An error offers the same retry and cancel pair as uploadPhoto.
        String bookId = "" + bookid;
        String bookID2 = bookid2;
        if (bookID2 == null) {
            bookID2 = "";
        }
        String typeId = "" + typeid;
        int fpage = targetPage;
        Map<String, String> params = new HashMap<>();
        params.put("bookid", bookId);
        params.put("id2", bookID2);
        params.put("typeid", typeId);
        params.put("page", fpage + "");
        params.put("img", remoteUrl);
        if (subId != null && subId.length() > 0) {
            params.put("subid", subId);
        }

        // Final copy of the null-guarded id so the success callback can pass it to
        // RemainTimeHelper.
        final String _bookid2 = bookID2;

        HttpManagerNew.getInstance().getHttpService()
                .uploadHelpBookHomework(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<NeedTime>() {
                    @Override
                    protected void error(Throwable throwable) {
                        loadingHide();
                        showRetryDialog("提交失败", "作业提交失败:" + ExceptionUtil.getMessageFromExceptionSafely(throwable) + "，是否重试(若多次失败，请切换网络再试)?", new Runnable() {
                            @Override
                            public void run() {
                                if (isCamera) {
                                    requestForResumingCameraPreview();
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                uploadHomework(remoteUrl, isCamera);
                            }
                        });
                    }

                    @Override
                    protected void success(NeedTime needTime) {
                        loadingHide();
                        // A non-empty incomplete list means the server flagged the photo; the
                        // dialog lets the user resubmit without the check or, through its retry,
                        // shoot again.
                        if (needTime != null && needTime.incomplete != null && needTime.incomplete.size() > 0) {
                            showPhotoNoCompletenessDialog(new File(currentFilePath), new Runnable() {
                                @Override
                                public void run() {
                                    uploadHomeworkNoCheck(remoteUrl, isCamera);
                                }
                            });
                        } else {
                            // A null response falls back to a 20 wait; the same value is saved per
                            // book, type and page and sent with the refresh event.
                            RemainTimeHelper.INSTANCE.saveTime(bookid, _bookid2, typeid, targetPage, needTime != null ? needTime.waitfor : 20);
                            whenHomeworkUploaded(isCamera, needTime != null ? needTime.waitfor : 20);
                        }
                    }
                });
    }

    /**
     * 无校验的作业提交
     */
    private void uploadHomeworkNoCheck(final String remoteUrl, final boolean isCamera) {
        //上传作业
        loadingShow("保存中");
        // Builds the same params as uploadHomework but calls the overload with the extra argument
        // 2. On success it always saves the wait time and finishes, with no incompleteness branch,
        // so this path cannot loop back into the dialog.
        String bookId = "" + bookid;
        String bookID2 = bookid2;
        if (bookID2 == null) {
            bookID2 = "";
        }
        String typeId = "" + typeid;
        int fpage = targetPage;
        Map<String, String> params = new HashMap<>();
        params.put("bookid", bookId);
        params.put("id2", bookID2);
        params.put("typeid", typeId);
        params.put("page", fpage + "");
        params.put("img", remoteUrl);
        if (subId != null && subId.length() > 0) {
            params.put("subid", subId);
        }

        final String _bookid2 = bookID2;

        HttpManagerNew.getInstance().getHttpService()
                .uploadHelpBookHomework(params, 2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<NeedTime>() {
                    @Override
                    protected void error(Throwable throwable) {
                        loadingHide();
                        showRetryDialog("提交失败", "作业提交失败:" + ExceptionUtil.getMessageFromExceptionSafely(throwable) + "，是否重试(若多次失败，请切换网络再试)?", new Runnable() {
                            @Override
                            public void run() {
                                if (isCamera) {
                                    requestForResumingCameraPreview();
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                uploadHomeworkNoCheck(remoteUrl, isCamera);
                            }
                        });
                    }

                    @Override
                    protected void success(NeedTime needTime) {
                        loadingHide();
                        RemainTimeHelper.INSTANCE.saveTime(bookid, _bookid2, typeid, targetPage, needTime != null ? needTime.waitfor : 20);
                        whenHomeworkUploaded(isCamera, needTime != null ? needTime.waitfor : 20);
                    }
                });
    }

    /**
     * Both dialogs are created once and reused; their continue actions live in fields, so the
     * listener registered at creation always runs the action from the latest call.
     */
    private com.taltetia.common.help.PhotoNoCompletenessDialog photoNoCompletenessDialog = null;
    private Runnable photoNoCompletenessContinue = null;
    private PhotoNoticeDialog photoNoticeDialog = null;
    private Runnable photoNoticeContinue = null;

    /**
     * A null file returns without showing anything, so the continue action never runs and the
     * loader has already been hidden.
     */
    private void showPhotoNoCompletenessDialog(File photoFile, final Runnable _continue) {
        if (photoFile == null) {
            return;
        }
        // Created once and reused. Each call updates the continue action and the photo shown.
        photoNoCompletenessContinue = _continue;
        if (photoNoCompletenessDialog == null) {
            photoNoCompletenessDialog = new com.taltetia.common.help.PhotoNoCompletenessDialog();
            photoNoCompletenessDialog.whenContinue(new Function0Adapter() {
                @Override
                protected void run() {
                    if (photoNoCompletenessContinue != null) {
                        photoNoCompletenessContinue.run();
                    }
                }
            });
            // Retry only resumes the camera preview; the uploaded image is not resubmitted.
            photoNoCompletenessDialog.whenRetry(new Function0Adapter() {
                @Override
                protected void run() {
                    requestForResumingCameraPreview();
                }
            });
        }
        photoNoCompletenessDialog.photo(photoFile.getAbsolutePath());
        photoNoCompletenessDialog.show(getSupportFragmentManager(), "dialog_photo_no_completeness");
    }

    //作业上传成功了；
    private void whenHomeworkUploaded(boolean isCamera, int waitFor) {
        // The success toast shows before the refresh event (target page and wait time) is posted
        // on the event bus and the activity finishes; isCamera does not change this path.
        ToastUtil.toastCS("上传成功", true);
        //作业提交成功，发送作业刷新事件；
        EventBusHelper.post(new RefreshHomeworkStateEvent(targetPage, waitFor));
        finish();
    }

    //提交失败，显示重试
    private void showRetryDialog(String title, String content, Runnable cancel, Runnable action) {
        // The left button runs the cancel action and the right one runs the retry action; the
        // dialog cannot be cancelled, so the user must choose one of the two.
        DialogFactory.remedialSpecil2()
                .title(title)
                .message(content)
                .roundedRadius(16)
                .cancelable(false)
                .left("取消", cancel)
                .leftBtnColor(Color.parseColor("#FFFE5558"))
                .right("重试", action)
                .rightBtnColor(Color.parseColor("#FF0BC3F2"))
                .show(this);
    }

    /**
     * A null or empty list is ignored. In multi-photo mode one picked image gets the fly-in
     * animation, while several are appended at once and only the thumbnail is refreshed. In single
     * mode only the first path is uploaded, flagged as not from the camera.
     */
    @Override
    protected void onReceivedAlbumPhotos(List<String> compressedFilePaths, String errorMessage) {
        if (compressedFilePaths != null && compressedFilePaths.size() > 0) {
            if (mPhotoLimit > 1 && multiPhoto) {
                if (compressedFilePaths.size() == 1) {
                    runPhotoAnimations(new File(compressedFilePaths.get(0)), false);
                } else {
                    mPhotoPaths.addAll(compressedFilePaths);
                    onPhotoSizeChanged();
                }
            } else {
                uploadPhoto(compressedFilePaths.get(0), false);
            }
        }
    }

    /**
     * Called from async callbacks, so it returns if the activity is already destroyed. With size 0
     * the count is hidden and the album button shows. With size 3 the count reads 3, the last path
     * is the thumbnail, and the album button is hidden behind it.
     */
    private void onPhotoSizeChanged() {//图片删除，添加触发
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }
        int size = mPhotoPaths.size();
        mTvPhotoCount.setVisibility(size == 0 ? View.INVISIBLE : View.VISIBLE);
        mTvPhotoCount.setText(size + "");
        if (size > 0) {
            String path = mPhotoPaths.get(size - 1);
            mVPhotos.setVisibility(View.VISIBLE);
            mVAlbum.setVisibility(View.INVISIBLE);
            Glide.with(this).load(path).override(mThumbWidth, mThumbWidth).into(mIvPhotos);
        } else {
            mVPhotos.setVisibility(View.INVISIBLE);
            mVAlbum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same pattern as showPhotoNoCompletenessDialog: a null file returns at once, so
     * the shot never proceeds and the preview stays paused.
     */
    private void showPhotoNoticeDialog(File photoFile, final Runnable _continue) {
        if (photoFile == null) {
            return;
        }
        // Created once and reused. Each call updates the continue action and the displayed photo.
        photoNoticeContinue = _continue;
        if (photoNoticeDialog == null) {
            photoNoticeDialog = new PhotoNoticeDialog();
            photoNoticeDialog.whenContinue(new Function0Adapter() {
                @Override
                protected void run() {
                    if (photoNoticeContinue != null) {
                        photoNoticeContinue.run();
                    }
                }
            });
            photoNoticeDialog.whenRetry(new Function0Adapter() {
                @Override
                protected void run() {
                    requestForResumingCameraPreview();
                }
            });
        }
        photoNoticeDialog.photo(photoFile.getAbsolutePath());
        photoNoticeDialog.show(getSupportFragmentManager(), "dialog_photo_notice");
    }

    //跨页题模式下，中途退回提示
    private void showBackDialog() {
        // The left listener does nothing itself. The right one clears the stored homework info in
        // LearningForestConfig and closes the camera, dropping any photos collected so far.
        DialogFactory.custom().layout(com.fenledex.jj.R.layout.dialog_upload_help_book_content_exit_notice)
                .roundedRadius(12)
                .addListener(com.fenledex.jj.R.id.dialog_common_btn_tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .addListener(com.fenledex.jj.R.id.dialog_common_btn_tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LearningForestConfig.cleanFHomeworkInfos();
                        finish();
                    }
                }).cancelable(false)
                .show(this);
    }

    /**
     * Mirrors the top back button: multi-photo mode from entry 1 asks first, and from the preview
     * page any new paths are merged before the normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (from == FROM_HOMEWORK4 && multiPhoto) {
            showBackDialog();
            return;
        }
        if (from == FROM_HOMEWORK_PREVIEW) {
            for (int i = 0; i < mPhotoPaths.size(); i++) {//返回列表页，若已经添加，则不添加
                String filePath = mPhotoPaths.get(i);
                if (!LearningForestConfig.fHomeworkPhotos.contains(filePath)) {
                    LearningForestConfig.addHomework(0, filePath);
                }
            }
        }
        super.onBackPressed();
    }

    //预览页面

    private void toHomeworkPreviewPage() {//去作业预览页面

        // Paths already in fHomeworkPhotos are skipped, so photos seeded from the preview page are
        // not added twice.
        for (int i = 0; i < mPhotoPaths.size(); i++) {//若已经添加，则不添加
            String filePath = mPhotoPaths.get(i);
            if (!LearningForestConfig.fHomeworkPhotos.contains(filePath)) {
                LearningForestConfig.addHomework(0, filePath);
            }
        }

        final Intent intent = new Intent(this, LearningForestPhotoPreview2Activity.class);
        startActivity(intent);
        // The camera closes once the preview page is started.
        finish();
    }

    /**
     * True from the start of a fly-in until its animation ends or the image fails to load; the
     * shutter and album handlers check it.
     */
    private boolean inRunningAnimation = false;


    /**
     * Adds the path to mPhotoPaths before the animation starts, then shows the overlay and loads
     * the photo into the centered preview image. After a 1000 pause, the image scales down onto
     * the thumbnail. When that ends, the flag is cleared, the overlay hidden, the count and
     * thumbnail refreshed, and a camera preview resumed.
     */
    private void runPhotoAnimations(File photoFile, boolean isCamera) {
        mPhotoPaths.add(photoFile.getAbsolutePath());
        inRunningAnimation = true;
        final View level0 = getTopLevelContainer();
        if (level0 != null) {
            level0.setVisibility(View.VISIBLE);
        }
        ivContentPhoto.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(photoFile)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        inRunningAnimation = false;
                        if (level0 != null) {
                            level0.setVisibility(View.GONE);
                        }
                        if (isCamera) {
                            requestForResumingCameraPreview();
                        }
                        // Returning false lets Glide still handle the failure in its usual way.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        AnimationExtKt.enableRun(ivContentPhoto, mIvPhotos, 1000, new Function0Adapter() {
                            @Override
                            protected void run() {
                                // The scale animation uses a 32dp value, matching the side margin
                                // used when sizing the preview image.
                                AnimationExtKt.runScaleAnimation(vContentPhotoRoot, ivContentPhoto, mIvPhotos, ScreenUtil.dp2px(32), new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        inRunningAnimation = false;
                                        if (level0 != null) {
                                            level0.setVisibility(View.GONE);
                                        }
                                        onPhotoSizeChanged();
                                        if (isCamera) {
                                            requestForResumingCameraPreview();
                                        }
                                        return Unit.INSTANCE;
                                    }
                                });
                            }
                        });
                        // Returning false lets Glide set the loaded drawable into ivContentPhoto
                        // before the animation moves it.
                        return false;
                    }
                }).into(ivContentPhoto);
    }

}
