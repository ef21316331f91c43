/*
 * A camera screen that collects photo files from captures and album picks, then returns their
 * absolute paths to the caller when the user taps upload. initDatas reads the launch extras.
 * initBeforeCamera builds the bottom action bar and the photo and content layers. A capture
 * arrives in onTakePhotoSuccess, which either scores it with OpenCV (when photo_detect is set) or
 * saves it straight away; the photo then either flies to the thumbnail in an animation or goes
 * through PhotoNoticeDialog. The shared photos list and the flags mIsScanningNow,
 * inRunningAnimation and mShowGuide decide which taps are accepted, and commitHomeworkPhotos ends
 * the screen with RESULT_OK.
 */
package net.pellazo.camera.ext;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jj.common.utils.BitmapExtKt;
import com.jj.common.utils.FileManager;
import com.jj.common.utils.Logger;
import com.jj.common.utils.ScreenUtilsKt;
import com.jj.common.utils.ToastExtKt;
import com.jj.common.utils.ViewExtKt;
import com.jj.common.utils.sp.SpUtils;
import com.jj.common.widget.dialog.DialogFactory;
import com.jj.o5wang.clazz.utils.ScreenUtil;
import com.jj.o5wang.utils.AnimationExtKt;
import com.jj.o5wang.utils.OpenCV;
import com.fenledex.jj.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.pellazo.base.utils.Settings;
import net.pellazo.camera.CommonCameraActivityKt;
import net.pellazo.camera.component.LayoutHelper;
import net.pellazo.camera.inner.FastClickCheckerProxy;
import net.pellazo.camera.inner.Function0Adapter;

public class TakePhotosActivity extends CommonCameraActivityKt {

    private View vPhotos;
    private ImageView ivPhotoThumb;
    private TextView tvPhotoCount;
    private ImageView mIvTakePhoto;
    private ImageView mIvAlbum;

    @Override
    protected boolean tempDisableTouchEvent() {
        // Touches are also blocked while an OpenCV scoring pass is running, on top of whatever the
        // base class blocks.
        return mIsScanningNow || super.tempDisableTouchEvent();
    }

    private boolean photoDetect = false;
    private String studentId = "";
    private boolean mIsScanningNow = false;

    @Override
    protected boolean needCompress() {
        // Compression is requested for any level except exactly 100, so the default of 85 means
        // captures are compressed.
        return Settings.INSTANCE.getInt("picture_compress_level", 85) != 100;
    }

    @Override
    protected void initDatas() {
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // initializer.
        studentId = getIntent().getStringExtra("student_id");
        // With the default of false, every capture skips scoring and goes straight to saveAsFile.
        photoDetect = getIntent().getBooleanExtra("photo_detect", false);
        enableOrientationSensor(false);
        changePhotoOrientationNotice(false);
        // mShowGuide is read by addActionLayout and addContentLayout, so it must be settled before
        // they run for their guide branches to match.
        checkForShowingGuide();
        checkForShowingNoticeDialog();
    }

    private void checkForShowingNoticeDialog() {
        // The result is not used; the notice dialog is not shown from here
        SpUtils.INSTANCE.contains("flag_take_photos_show_notice", "sp_default_kt");
    }

    private void showNoticeDialog() {
        DialogFactory.custom2()
                .layout(R.layout.dialog_o5wang_upload_content_notice)
                .cancelableOnTouchOutside(false)
                .cancelableOnBackPress(false)
                .addListener(R.id.dialog_upload_content_notice_tv_commit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show(this);
    }

    @Override
    protected void initBeforeCamera() {
        // The action layout sets up vPhotos, ivPhotoThumb and tvPhotoCount, which
        // HomeworkPhotoSizeChanged uses whenever a photo arrives.
        addActionLayout();
        addContentLayout();
    }

    private ImageView ivContentPhoto;

    @Override
    protected void initAfterCamera() {
        super.initAfterCamera();
    }

    private void addActionLayout() {
        View actionView = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_camera_homework_action, null);
        mIvTakePhoto = actionView.findViewById(R.id.sublayout_camera_kousuan_action_iv_take_pictures);
        mIvAlbum = actionView.findViewById(R.id.sublayout_camera_kousuan_action_iv_album);
        mIvTakePhoto.setImageResource(R.drawable.o5wang_ic_camera_take_pictures);
        vPhotos = actionView.findViewById(R.id.camera_homework_v_photos);
        if (mShowGuide) {
            vPhotos.setVisibility(View.INVISIBLE);
        } else {
            vPhotos.setVisibility(View.VISIBLE);
        }
        ivPhotoThumb = actionView.findViewById(R.id.camera_homework_iv_photos_thumb);
        tvPhotoCount = actionView.findViewById(R.id.camera_homework_tv_photo_count);
        TextView tvCheck = actionView.findViewById(R.id.camera_homework_tv_check);
        tvCheck.setText("去上传");

        // A width of -1 makes the action bar fill the container's width.
        getActionContainer().addView(actionView, LayoutHelper.createFrame(-1, 120.0f));

        mIvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that the checker flags are swallowed here.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                // Capture is refused while a photo is being scored, while the previous photo is
                // still animating, or while the guide is up.
                if (mIsScanningNow || inRunningAnimation || mShowGuide) {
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
                if (mIsScanningNow || inRunningAnimation || mShowGuide) {
                    return;
                }
                openAlbum(9);

            }
        });
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)) {
                    return;
                }
                // An empty list gets a toast instead, so this button reaches commitHomeworkPhotos
                // only when at least one file has been collected.
                if (photos.isEmpty()) {
                    ToastExtKt.toastCError("先拍点图片吧!");
                    return;
                }
                commitHomeworkPhotos();
            }
        });

        mIvAlbum.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onReceivedAlbumPhotos(List<String> photos, String throwable) {
        File lastFile = null;
        if (throwable != null) {
            ToastExtKt.toastCError("选择图片失败:" + throwable);
        } else {
            if (photos != null && photos.size() > 0) {
                for (int i = 0; i < photos.size(); i++) {
                    String photo = photos.get(i);
                    lastFile = new File(photo);
                    this.photos.add(lastFile);
                }
                // lastFile is non-null whenever the loop ran at least once.
                if (lastFile != null) {
                    HomeworkPhotoSizeChanged(lastFile);
                }
            }
        }
    }

    private boolean mShowGuide = false;

    private void checkForShowingGuide() {
        String showGuideKey = "flag_homework_camera_has_show_guide";
        SpUtils.INSTANCE.contains(showGuideKey, "sp_default_kt");
        // The guide is never shown, whatever the stored flag says
        mShowGuide = false;
    }

    private List<File> photos = new ArrayList<>();
    private View vContentPhotoRoot;

    private void addContentLayout() {
        vContentPhotoRoot = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_take_photos_content, null);
        ivContentPhoto = vContentPhotoRoot.findViewById(R.id.layout_take_photos_content_iv_photo);
        // The value used here is the screen width in pixels. For example, with a width of 1080 and
        // dp2px(64)=192, the image width is 888 and the height is 888*16/9 ≈ 1578.67, cast to
        // 1578. Only the height is applied.
        int first = ScreenUtilsKt.screenInfo(this).getFirst();
        if (first > 0) {
            float imageViewWidth = first - ScreenUtil.INSTANCE.dp2px(64);
            float imageViewHeight = imageViewWidth * 16 / 9;
            Logger.INSTANCE.d("screenWidth=" + first);
            Logger.INSTANCE.d("imageViewWidth=" + imageViewWidth);
            Logger.INSTANCE.d("imageViewHeight=" + imageViewHeight);
            ViewExtKt.newHeight(ivContentPhoto, (int) imageViewHeight);
        }
        // This full-size layer on level0 holds the captured image while it animates toward the
        // thumbnail.
        getLevel0().addView(vContentPhotoRoot, new FrameLayout.LayoutParams(-1, -1));
        View contentView = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_camera_homework, null);
        getContentContainer().addView(contentView, new FrameLayout.LayoutParams(-1, -1));
        // mVNotice is the view that onOrientationChanged rotates.
        mVNotice = contentView.findViewById(R.id.sublayout_camera_homework_v_notice);
        mVGuide = contentView.findViewById(R.id.sublayout_camera_homework_v_guide);
        if (mShowGuide) {
            View guideTopView = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_camera_homework_top, null);
            // The empty listener consumes taps on the guide's covering layer so they do not reach
            // the views beneath.
            guideTopView.findViewById(R.id.sublayout_camera_homework_v_content_layer).setOnClickListener(v -> {
            });
            getTopContentContainer().addView(guideTopView, new FrameLayout.LayoutParams(-1, -1));
            mVGuide = contentView.findViewById(R.id.sublayout_camera_homework_v_guide);
            changePhotoOrientationNotice(false);
            showTorch(false);
            showBack(false);
            mVGuide.setVisibility(View.VISIBLE);
            ImageView ivGuide = contentView.findViewById(R.id.sublayout_camera_homework_iv_guide);
            ViewGroup.LayoutParams layoutParams = ivGuide.getLayoutParams();
            if (layoutParams != null) {
                // The guide image keeps a 125:163 ratio to the screen width. For example, a width
                // of 1080 gives 1080/125*163 = 1408.32, cast to 1408.
                layoutParams.height = (int) ((first * 1.0f / 125) * 163);
                ivGuide.setLayoutParams(layoutParams);
            }
            Glide.with(this).asGif().load(R.drawable.o5wang_image_homework_camera_gide).into(ivGuide);
            TextView tvGuide = guideTopView.findViewById(R.id.sublayout_camera_homework_tv_guide);
            tvGuide.setVisibility(View.VISIBLE);
            tvGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.INSTANCE.d("tvGuide.click");
                    ivGuide.setImageDrawable(null);
                    tvGuide.setVisibility(View.GONE);
                    hideGuideLayout();
                }
            });
            mVGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.INSTANCE.d("mVGuide.click");
                }
            });
        } else {
            mVGuide.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onOrientationChanged(int angle) {
        super.onOrientationChanged(angle);
        Logger.INSTANCE.d("onOrientationChanged:angle=" + angle);
        // The notice is rotated against the device angle. For example, 90 gives 270, 0 gives 360
        // (the same as upright), and 450 gives 270 through the modulo.
        int newRotation = 360 - (angle % 360);
        mVNotice.setRotation(newRotation);
    }

    View mVNotice;

    @Override
    public void onBackPressed() {
        // Back is ignored while the guide is showing, so the guide can only be left through its
        // own button.
        if (mShowGuide) {
            return;
        }
        super.onBackPressed();
    }

    View mVGuide;

    private void hideGuideLayout() {
        if (mVGuide != null) {
            mVGuide.setVisibility(View.GONE);
        }
        vPhotos.setVisibility(View.VISIBLE);
        mShowGuide = false;
        changePhotoOrientationNotice(true);
        showTorch(true);
        showBack(true);
        // A timestamp is stored under the guide key; checkForShowingGuide only asks whether the
        // key exists.
        SpUtils.INSTANCE.putLong("flag_homework_camera_has_show_guide", System.currentTimeMillis(), "sp_default_kt");
    }

    private boolean inRunningAnimation = false;

    private void runPhotoAnimations(File photo) {
        Logger.INSTANCE.d("runPhotoAnimations,currentThread=" + Thread.currentThread().getName());
        // The file joins the list before the animation starts, but the thumbnail and count are
        // refreshed only when the scale animation finishes.
        photos.add(photo);
        Logger.INSTANCE.d("photos.add");
        inRunningAnimation = true;
        View level0 = getLevel0();
        // level0 is made visible so the captured image is shown on top of the preview during the
        // animation.
        if (level0 != null) {
            level0.setVisibility(View.VISIBLE);
        }
        ivContentPhoto.setVisibility(View.VISIBLE);
        Logger.INSTANCE.d("inRunningAnimation = true");
        Logger.INSTANCE.d("Glide start");
        Glide.with(this).load(photo).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Logger.INSTANCE.d("onLoadFailed");
                inRunningAnimation = false;
                if (level0 != null) {
                    level0.setVisibility(View.GONE);
                }
                showPreviewLayout();
                // Returning false lets Glide continue its normal failure handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Logger.INSTANCE.d("onResourceReady");
                // The scale animation runs from the full-size image to the thumbnail through the
                // AnimationExtKt helpers. Its completion callback is where the flags and the
                // preview are restored.
                AnimationExtKt.enableRun(ivContentPhoto, ivPhotoThumb, 1000L, new Function0Adapter() {

                    @Override
                    protected void run() {
                        AnimationExtKt.runScaleAnimation(vContentPhotoRoot, ivContentPhoto, ivPhotoThumb, ScreenUtil.INSTANCE.dp2px(32), new Function0<Unit>() {

                            @Override
                            public Unit invoke() {
                                Logger.INSTANCE.d("runScaleAnimation finish");
                                // The flag set by runPhotoAnimations is cleared here or when the
                                // load fails. While it is set, capture and album taps are ignored.
                                inRunningAnimation = false;
                                if (level0 != null) {
                                    level0.setVisibility(View.GONE);
                                }
                                HomeworkPhotoSizeChanged(photo);
                                // The preview is resumed only after the animation ends, so a new
                                // capture cannot overlap the one still in flight.
                                showPreviewLayout();
                                return Unit.INSTANCE;
                            }
                        });

                    }
                });
                // Returning false lets Glide still put the drawable into ivContentPhoto, which is
                // the image the animation moves.
                return false;
            }
        }).into(ivContentPhoto);
        Logger.INSTANCE.d("Glide after");
    }

    private void HomeworkPhotoSizeChanged(File lastFile) {
        Logger.INSTANCE.d("HomeworkPhotoSizeChanged");
        // size already includes the file that was just added, so the badge shows the new total.
        int size = photos.size();
        if (size > 0) {
            vPhotos.setVisibility(View.VISIBLE);
        } else {
            vPhotos.setVisibility(View.INVISIBLE);
        }
        // The count badge is hidden at zero.
        tvPhotoCount.setVisibility(size == 0 ? View.INVISIBLE : View.VISIBLE);
        tvPhotoCount.setText("" + photos.size());
        // The thumbnail is decoded at a mThumbWidth square rather than at full resolution.
        Glide.with(this).load(lastFile).override(mThumbWidth, mThumbWidth)
                .into(ivPhotoThumb);
    }

    /**
     * The square edge of the thumbnail, in pixels, converted from 40dp.
     */
    private int mThumbWidth = ScreenUtil.INSTANCE.dp2px(40);

    private void commitHomeworkPhotos() {
        Intent intent = new Intent();
        // When the list is empty, the result intent carries no IMAGE_FILE_LIST extra at all.
        // Otherwise the paths are in the order they were collected.
        if (!photos.isEmpty()) {
            ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                File file = photos.get(i);
                paths.add(file.getAbsolutePath());
            }
            intent.putStringArrayListExtra("IMAGE_FILE_LIST", paths);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onTakePhotoSuccess(byte[] data) {
        super.onTakePhotoSuccess(data);
        // There are four outcomes: scoring, when detection is on, the data is present and OpenCV
        // is enabled; a plain save, when OpenCV is disabled; a toast plus a preview resume, for
        // null data; and a direct save, when detection is off.
        if (photoDetect) {
            if (data != null) {
                if (OpenCV.INSTANCE.enable()) {
                    Bitmap capture = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // The flag is set before processing starts, so taps and touches stay blocked
                    // until the callback clears it.
                    mIsScanningNow = true;
                    OpenCV.INSTANCE.process(this, capture, new Function1<Double, Unit>() {
                        @Override
                        public Unit invoke(Double aDouble) {
                            // The decoded bitmap is only for scoring. The file is written from the
                            // original JPEG bytes.
                            BitmapExtKt.recycleSafely(capture);
                            mIsScanningNow = false;
                            File photoDir = FileManager.INSTANCE.externalFileDir("camera_photos");
                            // The truncated score goes into the file name. For example, 72.9
                            // becomes 72, giving "<millis>_var72.jpg", and because 72 > 50 the
                            // photo takes the animation path.
                            String photoFileName = System.currentTimeMillis() + "_var" + aDouble.intValue() + ".jpg";
                            File photo = FileManager.INSTANCE.save(photoDir, photoFileName, data);
                            // A score of 50 or less, with 50.0 included, opens the notice dialog,
                            // and the photo is added only if the user chooses to continue.
                            if (aDouble.intValue() <= 50) {
                                showPhotoNoticeDialog(photo);
                            } else {
                                runPhotoAnimations(photo);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    saveAsFile(data);
                }
            } else {
                ToastExtKt.toastCError("拍照失败:图片数据为空!");
                showPreviewLayout();
            }
        } else {
            saveAsFile(data);
        }
    }

    @Override
    protected boolean needForBitmap() {
        // False means the base class hands over raw bytes, which is the form onTakePhotoSuccess
        // expects.
        return false;
    }

    private PhotoNoticeDialog photoNoticeDialog = null;
    private File currentNoticeFile = null;

    private void showPhotoNoticeDialog(File file) {
        if (file == null) {
            return;
        }
        currentNoticeFile = file;
        // The dialog is built once and reused. Its callbacks read the currentNoticeFile field
        // rather than a captured parameter, so they act on the latest file.
        if (photoNoticeDialog == null) {
            photoNoticeDialog = new PhotoNoticeDialog();
            photoNoticeDialog.whenContinue(new Function0Adapter() {
                @Override
                protected void run() {
                    photos.add(currentNoticeFile);
                    HomeworkPhotoSizeChanged(currentNoticeFile);
                    showPreviewLayout();
                }
            });
            photoNoticeDialog.whenRetry(new Function0Adapter() {
                @Override
                protected void run() {
                    // Retry leaves the saved file out of photos and only resumes the preview.
                    showPreviewLayout();
                }
            });
        }
        photoNoticeDialog.photo(currentNoticeFile.getAbsolutePath());
        photoNoticeDialog.show(getSupportFragmentManager(), "dialog_photo_notice");
    }

    private void saveAsFile(byte[] data) {
        Logger.INSTANCE.d("saveAsFile");
        // Without scoring, photos go to the internal cache directory and are named by the
        // timestamp only, whereas scored photos go to the external directory.
        File photoDir = FileManager.INSTANCE.innerCacheDir("camera_photos");
        String photoFileName = System.currentTimeMillis() + ".jpg";
        File photo = FileManager.INSTANCE.save(photoDir, photoFileName, data);
        runPhotoAnimations(photo);
    }

    private List<String> savedPhotos = new ArrayList<>();

    private void showPreviewLayout() {
        // Resuming the camera preview is delegated entirely to the base class.
        requestForResumingCameraPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Any callbacks still queued on the main-looper handler are dropped when the screen is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
