/*
 * Camera screen that captures homework photos in either single-shot or multi-page mode and sends
 * them on. In single mode, each shot or album pick is uploaded at once through uploadPhoto, then
 * uploadHomework, then whenHomeworkUploaded, which posts a refresh event and closes the screen. In
 * multi mode, each photo is added to mPhotoPaths and animated into the thumbnail, up to
 * mPhotoLimit photos, and the list is merged into HelpConfig.fHomeworkPhotos when the user leaves
 * through back or the preview button. initDatas must run before initBeforeCamera because it sets
 * from, multiPhoto and mPhotoLimit, which the layout setup reads. mIsScanningNow and
 * inRunningAnimation block the shutter and album buttons while a photo is still being checked or
 * animated.
 */
package com.jj.o5wang.bookinfo.camera;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jj.common.help.RemainTimeHelper;
import com.jj.common.utils.ViewExtKt;
import com.jj.common.widget.dialog.CustomDialogBuilder;
import com.jj.common.widget.dialog.DialogFactory;
import com.jj.kt.utils.ConfigHelper;
import com.jj.o5wang.bookinfo.Homework4PhotoPreviewActivity;
import com.taltetia.common.help.RefreshHomeworkStateEvent;
import com.jj.o5wang.bookinfo.extra.HelpConfig;
import com.jj.o5wang.bookinfo.extra.ViewUtils;
import com.jj.o5wang.bookinfo.helper.ImageCheckerKt;
import com.jj.o5wang.bookinfo.helper.JavaCallKotlinHttpKt;
import com.jj.o5wang.bookinfo.helper.ToastUtil;
import com.jj.o5wang.clazz.utils.ScreenUtil;
import com.fenledex.jj.R;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.pellazo.camera.component.LayoutHelper;
import net.pellazo.camera.ext.PhotoNoticeDialog;
import com.fenledex.jj.remedial.util.EventBusHelper;
import net.pellazo.camera.inner.FastClickCheckerProxy;
import net.braberia.compat.AnimationExtKt;
import net.braberia.compat.FileManager;
import net.pellazo.camera.inner.Function0Adapter;
import net.pellazo.camera.inner.Function1Adapter;
import net.pellazo.compat.PhotoExtKt;

public class UploadHomework4CameraActivity extends Common2CameraActivity {
    /**
     * Thumbnail edge in pixels, computed once when the activity is built, and used as the Glide
     * override size in onPhotoSizeChanged.
     */
    private int mThumbWidth = ScreenUtil.INSTANCE.dp2px(40);

    CardView mCvPhotos;
    ImageView mIvTorch;
    ImageView mIvTakePhoto;
    ImageView mIvAlbum;
    ImageView mIvPhotos;
    TextView mTvPhotoCount;
    View mVTorch, mVAlbum, mVPhotos;

    /**
     * True from the start of checkImage until its callback runs. While it is set, the shutter and
     * album click handlers do nothing.
     */
    private boolean mIsScanningNow = false;
    private int from = FROM_HOMEWORK4;//来源：FROM_HOMEWORK4 或 FROM_HOMEWORK_PREVIEW
    /**
     * multiPhoto and mPhotoLimit are always changed together by the mode handlers: single sets 1
     * and multi sets 5. The multi-photo paths check both values, so a limit of 5 with multiPhoto
     * false still behaves as single mode.
     */
    private boolean multiPhoto = false;
    /**
     * bookid, bookid2, typeid, targetPage and bookname are copied from HelpConfig in initDatas and
     * passed unchanged to the upload and to the time record.
     */
    private int bookid = 0;
    private String bookid2 = "";
    private int typeid = 0;
    /**
     * Stays at -1 until initDatas copies HelpConfig.fPage. It is sent as the page with the upload,
     * the saved time and the refresh event.
     */
    private int targetPage = -1;
    private String bookname = "";

    private ImageView ivContentPhoto;
    private View vContentPhotoRoot;

    private int mPhotoLimit = 5;
    /**
     * Local file paths in capture order. The last entry is the one shown as the thumbnail, and the
     * size is what the limit checks compare against.
     */
    private ArrayList<String> mPhotoPaths = new ArrayList<>();

    /**
     * Created the first time a check result calls for it, then kept. photoNoticeContinueAction
     * holds whatever should run if the user continues with the most recent photo.
     */
    private PhotoNoticeDialog photoNoticeDialog = null;
    private Runnable photoNoticeContinueAction = null;

    @Override
    protected void initDatas() {
        super.initDatas();
        targetPage = HelpConfig.fPage;
        bookname = HelpConfig.bookname;
        bookid = HelpConfig.bookid;
        bookid2 = HelpConfig.bookid2;
        typeid = HelpConfig.typeid;
        if (bookname == null) {
            bookname = "";
        }
        from = getIntent().getIntExtra("from", FROM_HOMEWORK4);
        if (from == FROM_HOMEWORK4) {
            mPhotoLimit = 1;
            multiPhoto = false;
        }
        if (from == FROM_HOMEWORK_PREVIEW) {
            multiPhoto = true;
            mPhotoLimit = 5;
        }
        // Passing true means the notice is shown only when the stored flag is still false.
        showNoticeDialog(true);
    }

    /**
     * MMKV key, set to true once the notice dialog has been shown.
     */
    private static final String UPLOAD_HOMEWORK_RECORD4_CAMERA_FLAG = "upload_homework_record4_camera_flag_show_notice";
    public static final int FROM_HOMEWORK4 = 1;
    public static final int FROM_HOMEWORK_PREVIEW = 3;

    /**
     * With isOnStart true, the method returns early if the flag is already stored. With false,
     * which comes from the example button, the dialog is always shown. Either way the flag is
     * written again after show().
     */
    private void showNoticeDialog(boolean isOnStart) {
        // Cleared before building so that the dialog's view action, not an earlier dialog,
        // provides the animation view that the OK and dismiss handlers cancel.
        lottieAnimationView = null;
        if (isOnStart) {
            boolean first = false;
            MMKV mmkv = ConfigHelper.INSTANCE.mmkv();
            if (mmkv != null) {
                first = mmkv.decodeBool(UPLOAD_HOMEWORK_RECORD4_CAMERA_FLAG, false);
            }
            if (first) {

                return;
            }
        }
        DialogFactory.custom()
                .layout(R.layout.dialog_o5wang_upload_book_record4_camera_notice)
                .roundedRadius(12)
                .action(
                        R.id.dialog_upload_book_record4_camera_notice_iv_example,
                        new CustomDialogBuilder.ViewAction<LottieAnimationView>() {
                            @Override
                            public void call(LottieAnimationView view) {
                                lottieAnimationView = view;
                                if (view != null) {
                                    // Posted so the view has been measured first; measured before
                                    // layout the width would be 0, which would set a height of 0.
                                    view.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Height is a fixed fraction of the measured width.
                                            // For example, a width of 310 px gives (int)(0.7419355
                                            // × 310) = 230 px.
                                            int newHeight = (int) (0.7419355f * view.getMeasuredWidth());
                                            ViewUtils.INSTANCE.newHeight(view, newHeight);
                                            view.setAnimation("o5wang_lottie_upload_homework_record4.json");
                                        }
                                    });
                                }
                            }
                        }
                )
                .addListener(
                        R.id.dialog_upload_book_record4_camera_notice_tv_ok,
                        new CustomDialogBuilder.OnClick() {
                            @Override
                            public boolean click(View view) {
                                // Stops a running animation before the dialog closes. Any
                                // Throwable from Lottie is swallowed so that closing the dialog
                                // cannot crash the screen.
                                try {
                                    if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
                                        lottieAnimationView.cancelAnimation();
                                    }
                                } catch (Throwable err) {

                                }
                                return true;
                            }
                        }
                )
                .dismiss(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Same cancel as the OK button, then drops the reference so the
                                // next dialog starts fresh.
                                try {
                                    if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
                                        lottieAnimationView.cancelAnimation();
                                    }
                                } catch (Throwable err) {

                                }
                                lottieAnimationView = null;
                            }
                        }
                )
                .cancelable(false)
                .show(UploadHomework4CameraActivity.this);
        // Runs after every show, so the start-up dialog appears only until it has been displayed
        // once.
        ConfigHelper.INSTANCE.edit(new Function1Adapter<MMKV>() {
            @Override
            protected void run(MMKV data) {
                data.encode(UPLOAD_HOMEWORK_RECORD4_CAMERA_FLAG, true);
            }
        });
    }

    private LottieAnimationView lottieAnimationView;

    @Override
    protected void initBeforeCamera() {
        super.initBeforeCamera();

        addActionLayout();
        addContentLayout();
    }

    /**
     * Builds the top overlay, which holds the mode tabs, the back button and the example button.
     * It also builds the photo-animation layer, which is sized and centred here and placed in the
     * top-level container that runPhotoAnimations shows and hides.
     */
    private void addContentLayout() {
        View topContentLayout = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_camera_upload_homework4_camera_top, null);
        TextView tvSingle = topContentLayout.findViewById(R.id.sublayout_camera_upload_help_homework_camera_top_tv_single);
        TextView tvMulti = topContentLayout.findViewById(R.id.sublayout_camera_upload_help_homework_camera_top_tv_multi);
        tvSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to single is refused once any photo has been taken. The multi tab has
                // no such check.
                if (mPhotoPaths.size() > 0) {
                    ToastUtil.INSTANCE.toastCS("已拍了照片，禁止切换", false);
                    return;
                }
                multiPhoto = false;
                mPhotoLimit = 1;
                tvSingle.setTextColor(Color.parseColor("#FF242939"));
                tvSingle.setBackgroundResource(R.drawable.o5wang_shape_upload_homework_record4_action_active_bg);
                tvMulti.setBackground(null);
                tvMulti.setTextColor(Color.WHITE);
            }
        });
        tvMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiPhoto = true;
                mPhotoLimit = 5;
                tvMulti.setTextColor(Color.parseColor("#FF242939"));
                tvMulti.setBackgroundResource(R.drawable.o5wang_shape_upload_homework_record4_action_active_bg);
                tvSingle.setBackground(null);
                tvSingle.setTextColor(Color.WHITE);
            }
        });
        // Only multi mode is applied in code, by simulating a tab click. Single mode keeps
        // whatever look the inflated layout gives the tabs.
        if (multiPhoto) {
            tvMulti.performClick();
        }
        topContentLayout.findViewById(R.id.sublayout_camera_upload_help_homework_camera_top_iv_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In preview mode, photos not already in HelpConfig.fHomeworkPhotos are
                        // added before closing, and the contains check keeps existing entries from
                        // being added twice. In homework4 multi mode, the user is asked to confirm
                        // instead, since confirming discards the photos.
                        if (from == FROM_HOMEWORK_PREVIEW) {
                            for (int i = 0; i < mPhotoPaths.size(); i++) {
                                final String photo = mPhotoPaths.get(i);
                                if (!HelpConfig.fHomeworkPhotos.contains(photo)) {
                                    HelpConfig.addHomework(0, photo);
                                }
                            }
                        } else if (from == FROM_HOMEWORK4) {
                            if (multiPhoto) {
                                showBackDialog();
                                return;
                            }
                        }
                        finish();
                    }
                }
        );
        topContentLayout.findViewById(R.id.sublayout_camera_upload_help_homework_camera_top_iv_example).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (FastClickCheckerProxy.check(view)) {
                            return;
                        }
                        showNoticeDialog(false);
                    }
                }
        );
        ImmersionBar.getStatusBarHeight(this);
        vContentPhotoRoot = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_run_photo_animation, null);
        ivContentPhoto = vContentPhotoRoot.findViewById(R.id.layout_take_photos_content_iv_photo);
        final int screenWidth = ScreenUtil.INSTANCE.getScreenWidth();
        float viewHeight = 0;
        if (screenWidth > 0) {
            // Width is the screen minus 64 dp and height is width × 16 / 9. At 1080 px and a
            // density of 3, that is 1080 − 192 = 888 px wide and (int)1578.67 = 1578 px tall.
            int expectWidth = screenWidth - ScreenUtil.INSTANCE.dp2px(64);
            viewHeight = expectWidth * 16f / 9f;
            ViewUtils.INSTANCE.newHeight(ivContentPhoto, (int) viewHeight);
        }
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        getTopCameraContentContainer().addView(topContentLayout, contentLayoutParams);
        // viewHeight stays 0 when the screen width is unknown. In that case the photo keeps its
        // layout height and no centring margin is applied.
        if (viewHeight > 0) {
            final float imageViewHeight = viewHeight;
            topContentLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Centres the photo vertically once the overlay has been measured. For
                    // example, (2200 − 1578.67) / 2 gives a top margin of 310 px.
                    int toTop = (int) ((topContentLayout.getMeasuredHeight() - imageViewHeight) / 2f);
                    ViewExtKt.marginTop(ivContentPhoto, toTop);
                }
            });
        }
        FrameLayout topLevelContainer = getTopLevelContainer();
        FrameLayout.LayoutParams topLevelLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        topLevelContainer.addView(vContentPhotoRoot, topLevelLayoutParams);
    }

    /**
     * Builds the bottom action bar, including shutter, album, torch, thumbnail and preview. It
     * wires the click guards and, in preview mode, seeds the list with the earlier photos.
     */
    private void addActionLayout() {
        View actionLayout = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_camera_upload_help_homework_action, null);
        mIvTakePhoto = actionLayout.findViewById(R.id.camera_homework_iv_takePhoto);
        mVTorch = actionLayout.findViewById(R.id.camera_homework_v_light);
        mIvTorch = actionLayout.findViewById(R.id.camera_homework_iv_light);
        mVPhotos = actionLayout.findViewById(R.id.camera_homework_v_photos);
        mCvPhotos = actionLayout.findViewById(R.id.camera_homework_cv_photos_thumb);
        mIvPhotos = actionLayout.findViewById(R.id.camera_homework_iv_photos_thumb);
        mTvPhotoCount = actionLayout.findViewById(R.id.camera_homework_tv_photo_count);
        mVAlbum = actionLayout.findViewById(R.id.camera_homework_v_album);
        mIvAlbum = actionLayout.findViewById(R.id.camera_homework_iv_album);
        TextView tvPreview = actionLayout.findViewById(R.id.camera_homework_tv_preview);
        tvPreview.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (FastClickCheckerProxy.check(view)) {
                            return;
                        }
                        toHomeworkPreviewPage();
                    }
                }
        );
        ViewGroup actionContainer = getActionContainer();
        actionContainer.addView(actionLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 120.0F));
        mIvTakePhoto.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (FastClickCheckerProxy.check(view)) {
                            return;
                        }
                        // A click is ignored while a check or an animation is running. The limit
                        // applies only in multi mode; single mode uploads every shot.
                        if (!mIsScanningNow) {
                            if (inRunningAnimation) {
                                return;
                            }
                            if (multiPhoto) {
                                int size = mPhotoPaths.size();
                                if (size >= mPhotoLimit) {
                                    ToastUtil.INSTANCE.toastCS("跨页题拍摄不可超过5张！", false);
                                    return;
                                }
                            }
                            takePhoto();
                        }
                    }
                }
        );
        mIvAlbum.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (FastClickCheckerProxy.check(view)) {
                            return;
                        }
                        if (!mIsScanningNow) {
                            if (inRunningAnimation) {
                                return;
                            }
                            if (multiPhoto) {
                                int size = mPhotoPaths.size();
                                if (size >= mPhotoLimit) {
                                    ToastUtil.INSTANCE.toastCS("跨页题拍摄不可超过5张！", false);
                                    return;
                                }
                                // Asks the album only for the free slots. For example, with 3 of 5
                                // taken it requests 2, while single mode always requests 1.
                                openAlbum(mPhotoLimit - size);
                            } else {
                                openAlbum(1);
                            }
                        }
                    }
                }
        );
        // Earlier photos are loaded into the list so that the counter, the thumbnail and the limit
        // checks include them.
        if (from == FROM_HOMEWORK_PREVIEW) {
            mPhotoPaths.addAll(HelpConfig.fHomeworkPhotos);
            onPhotoSizeChanged();
        }
        mVTorch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTorchClicked();
            }
        });
    }

    @Override
    protected void initAfterCamera() {
        super.initAfterCamera();
        // Restores the torch state now that the camera exists.
        recoverTorchState();
    }

    @Override
    protected void onTorchStateChanged(boolean isOn) {
        if (mIvTorch != null) {
            if (isOn) {
                mIvTorch.setImageResource(R.drawable.o5wang_icon_camera_lamp_open_40);
            } else {
                mIvTorch.setImageResource(R.drawable.o5wang_icon_camera_lamp_close_40);
            }
        }
    }

    @Override
    protected void onTakePhotoSuccess(byte[] data) {
        super.onTakePhotoSuccess(data);

        File innerCameraDir = FileManager.INSTANCE.innerCacheDir("camera_photos2");
        final File photoFile = FileManager.INSTANCE.save(innerCameraDir, System.currentTimeMillis() + "@homework_record4.jpg", data);
        if (photoFile != null) {
            mIsScanningNow = true;
            ImageCheckerKt.checkImage(this, data, new Function1Adapter<Integer>() {
                @Override
                protected void run(final Integer result) {
                    mIsScanningNow = false;
                    // A result of -1 or above 50 goes straight on. A result from 0 to 50 first
                    // shows the photo notice, and only its continue button runs the same next
                    // step.
                    if (result != -1 && result <= 50) {
                        showPhotoNoticeDialog(photoFile, new Runnable() {
                            @Override
                            public void run() {
                                // Multi mode animates the photo into the list. Every other case
                                // uploads it right away as a camera shot.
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
            ToastUtil.INSTANCE.toastCS("图片处理异常，请尝试重新拍照!", false);
            requestForResumingCameraPreview();
        }
    }

    /**
     * Upload happens in two stages: the file goes to OSS first, and a non-null first callback
     * value is passed on to uploadHomework. A null value hides the loading and offers a retry.
     * Retry calls this method again with the same arguments, while cancel resumes the preview only
     * for camera shots.
     */
    private void uploadPhoto(final String filePath, final boolean isCamera) {
        showLoading("上传中");
        PhotoExtKt.upload2OSS(new File(filePath), new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String s, String s2) {
                if (s == null) {
                    hideLoading();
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
                    uploadHomework(s, isCamera);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Submits the OSS value with the book ids, the type and the page. bookid2 is normalised from
     * null to "" for both the request and the saved time. On success the returned wait value is
     * stored through RemainTimeHelper and the screen closes.
     */
    private void uploadHomework(final String path, final boolean isCamera) {
        showLoading("保存中");
        final String bookIdValue = "" + bookid;
        String bookid2Value = bookid2;
        if (bookid2Value == null) {
            bookid2Value = "";
        }
        final String finalBookid2Value = bookid2Value;
        JavaCallKotlinHttpKt.uploadHelpBookHomework(
                this,
                bookIdValue,
                bookid2Value,
                UploadHomework4CameraActivity.this.typeid + "",
                UploadHomework4CameraActivity.this.targetPage,
                path,
                new net.pellazo.camera.inner.Function1Adapter<Integer>() {
                    @Override
                    protected void run(Integer waitFor) {
                        hideLoading();
                        RemainTimeHelper.INSTANCE.saveTime(
                                UploadHomework4CameraActivity.this.bookid,
                                finalBookid2Value,
                                UploadHomework4CameraActivity.this.typeid,
                                UploadHomework4CameraActivity.this.targetPage,
                                waitFor
                        );
                        whenHomeworkUploaded(isCamera, waitFor);
                    }
                },
                new net.pellazo.camera.inner.Function1Adapter<String>() {
                    @Override
                    protected void run(String msg) {
                        hideLoading();
                        // An error message of exactly "NULL" is handled as a success with a fixed
                        // wait of 20, which is saved and reported. Any other message leads to a
                        // retry dialog that resubmits the same value.
                        if ("NULL".equals(msg)) {
                            RemainTimeHelper.INSTANCE.saveTime(
                                    UploadHomework4CameraActivity.this.bookid,
                                    finalBookid2Value,
                                    UploadHomework4CameraActivity.this.typeid,
                                    UploadHomework4CameraActivity.this.targetPage,
                                    20
                            );
                            whenHomeworkUploaded(isCamera, 20);
                            return;
                        }
                        showRetryDialog("提交失败", "作业提交失败，是否重试(若多次失败，请切换网络再试)?", new Runnable() {
                            @Override
                            public void run() {
                                if (isCamera) {
                                    requestForResumingCameraPreview();
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                uploadHomework(path, isCamera);
                            }
                        });
                    }
                }
        );
    }

    /**
     * Only the single-photo upload path reaches this method. It reports the page and wait value
     * through the event bus, then finishes the activity.
     */
    private void whenHomeworkUploaded(boolean isCamera, int waitFor) {
        ToastUtil.INSTANCE.toastCS("上传成功", true);
        EventBusHelper.post(new RefreshHomeworkStateEvent(UploadHomework4CameraActivity.this.targetPage, waitFor));
        finish();
    }

    /**
     * The dialog cannot be cancelled, so it closes only through one of its two buttons. Left runs
     * the cancel action and right runs the retry action.
     */
    private void showRetryDialog(String title, String content, final Runnable left, final Runnable right) {
        DialogFactory.remedialSpecil2()
                .title(title)
                .message(content)
                .roundedRadius(16)
                .cancelable(false)
                .left("取消", left)
                .leftBtnColor(Color.parseColor("#FFFE5558"))
                .right(
                        "重试",
                        right
                )
                .rightBtnColor(
                        Color.parseColor("#FF0BC3F2")
                )
                .show(this);
    }

    @Override
    protected void onReceivedAlbumPhotos(List<String> paths, String error) {
        if (paths != null && paths.size() > 0) {
            if (mPhotoLimit > 1 && multiPhoto) {
                if (paths.size() == 1) {
                    runPhotoAnimations(new File(paths.get(0)), false);
                } else {
                    mPhotoPaths.addAll(paths);
                    onPhotoSizeChanged();
                }
            } else {
                uploadPhoto(paths.get(0), false);
            }
        }
    }

    /**
     * With an empty list, the album button is shown and the count is hidden. Otherwise the
     * thumbnail view replaces the album button and Glide loads the last path at mThumbWidth
     * square. For example, 3 photos show "3" and the third photo.
     */
    private void onPhotoSizeChanged() {
        int size = mPhotoPaths.size();
        mTvPhotoCount.setVisibility(size == 0 ? View.INVISIBLE : View.VISIBLE);
        mTvPhotoCount.setText(size + "");
        if (size > 0) {
            String thumbPhoto = mPhotoPaths.get(size - 1);
            mVPhotos.setVisibility(View.VISIBLE);
            mVAlbum.setVisibility(View.INVISIBLE);
            Glide.with(this).load(thumbPhoto).override(mThumbWidth, mThumbWidth).into(mIvPhotos);
        } else {
            mVPhotos.setVisibility(View.INVISIBLE);
            mVAlbum.setVisibility(View.VISIBLE);
        }
    }

    private void showPhotoNoticeDialog(File pic, Runnable continueAction) {
        // A null file returns without showing the dialog, so the continue action never runs.
        if (pic == null) {
            return;
        }
        // The dialog is created once and reused for later shots. Its continue and retry listeners
        // are attached only at creation, and each call changes the photo path and continue action.
        photoNoticeContinueAction = continueAction;
        if (photoNoticeDialog == null) {
            photoNoticeDialog = new PhotoNoticeDialog();
            photoNoticeDialog.whenContinue(new Function0Adapter() {
                @Override
                protected void run() {
                    if (photoNoticeContinueAction != null) {
                        photoNoticeContinueAction.run();
                    }
                }
            });
            photoNoticeDialog.whenRetry(new Function0Adapter() {
                @Override
                protected void run() {
                    // Retry only resumes the preview. The saved file is neither added to the list
                    // nor uploaded.
                    requestForResumingCameraPreview();
                }
            });
        }
        photoNoticeDialog.photo(pic.getAbsolutePath());
        photoNoticeDialog.show(getSupportFragmentManager(), "dialog_photo_notice");
    }

    /**
     * Left only returns true. Right clears the HelpConfig homework info and closes the screen, so
     * photos taken in this session are not kept.
     */
    private void showBackDialog() {
        DialogFactory.custom()
                .layout(R.layout.dialog_o5wang_upload_help_book_content_exit_notice)
                .roundedRadius(12)
                .addListener(
                        R.id.dialog_common_btn_tv_left,
                        new CustomDialogBuilder.OnClick() {
                            @Override
                            public boolean click(View view) {
                                return true;
                            }
                        }
                )
                .addListener(
                        R.id.dialog_common_btn_tv_right,
                        new CustomDialogBuilder.OnClick() {
                            @Override
                            public boolean click(View view) {
                                HelpConfig.cleanFHomeworkInfos();
                                finish();
                                return true;
                            }
                        }
                ).cancelable(false)
                .show(UploadHomework4CameraActivity.this);
    }

    @Override
    public void onBackPressed() {
        if (from == FROM_HOMEWORK4) {
            if (multiPhoto) {
                showBackDialog();
                return;
            }
        }
        if (from == FROM_HOMEWORK_PREVIEW) {
            for (int i = 0; i < mPhotoPaths.size(); i++) {
                final String photo = mPhotoPaths.get(i);
                if (!HelpConfig.fHomeworkPhotos.contains(photo)) {
                    HelpConfig.addHomework(0, photo);
                }
            }
        }
        super.onBackPressed();
    }

    /**
     * Merges new paths into HelpConfig.fHomeworkPhotos, skipping any already present, before
     * opening the preview screen. This screen then finishes so that the preview reads the merged
     * list.
     */
    private void toHomeworkPreviewPage() {
        for (int i = 0; i < mPhotoPaths.size(); i++) {
            final String photo = mPhotoPaths.get(i);
            if (!HelpConfig.fHomeworkPhotos.contains(photo)) {
                HelpConfig.addHomework(0, photo);
            }
        }
        startActivity(
                new Intent(
                        UploadHomework4CameraActivity.this, Homework4PhotoPreviewActivity.class
                )
        );
        finish();
    }

    /**
     * Set by runPhotoAnimations and read by the shutter and album handlers so that a second photo
     * cannot start while one is still flying to the thumbnail.
     */
    private boolean inRunningAnimation = false;

    /**
     * The path is added to the list before the animation starts, so the limit checks count it at
     * once, but the counter only refreshes when the animation ends. Glide loads the photo into the
     * full-size view, then the view is scaled into the thumbnail at a size of 32 dp, after which
     * the layer is hidden and a camera shot resumes the preview.
     */
    private void runPhotoAnimations(File photo, final boolean isCamera) {
        UploadHomework4CameraActivity.this.mPhotoPaths.add(photo.getAbsolutePath());
        // Set here and cleared when the scale animation finishes or the load fails. Until then the
        // shutter and album buttons ignore clicks.
        inRunningAnimation = true;
        final FrameLayout topContainer = getTopLevelContainer();
        if (topContainer != null) {
            topContainer.setVisibility(View.VISIBLE);
        }
        ivContentPhoto.setVisibility(View.VISIBLE);
        Glide.with(UploadHomework4CameraActivity.this).load(photo).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                inRunningAnimation = false;
                if (topContainer != null) {
                    topContainer.setVisibility(View.GONE);
                }
                if (isCamera) {
                    requestForResumingCameraPreview();
                }
                // Returning false lets Glide carry on with its normal failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                AnimationExtKt.enableRun(ivContentPhoto, mIvPhotos, 1000, new Function0Adapter() {
                    @Override
                    protected void run() {
                        AnimationExtKt.runScaleAnimation(vContentPhotoRoot, ivContentPhoto, mIvPhotos, ScreenUtil.INSTANCE.dp2px(32), new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                inRunningAnimation = false;
                                if (topContainer != null) {
                                    topContainer.setVisibility(View.GONE);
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
                // Returning false lets Glide put the drawable into ivContentPhoto, which the
                // animation then scales.
                return false;
            }
        }).into(ivContentPhoto);
    }
}
