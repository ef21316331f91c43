/*
 * Runs a camera screen that either saves a photo and returns its file path, or uploads it and
 * opens a detail screen for the id the server returns. Setup inflates a bottom action bar and a
 * full-size overlay into the containers of the parent camera activity. Camera captures arrive in
 * onTakePhotoSuccess and album picks in handleImageFromAlbum; both choose between saveBitmap and
 * scanningPhoto by the just-save flag read from the launching intent. While an upload runs,
 * mIsScanningNow blocks the buttons and touch input, and a looping scan-line animation plays until
 * scanningKousuanPigaiResult stops it and either finishes the screen or resumes the preview.
 */
package net.braberia.camera.ext;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.draravik.kirino.Kirino;
import com.draravik.kirino.OnCompressListener;
import com.fenledex.jj.R;
import com.fenledex.jj.act.KousuanDetailActivity;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.kousuan.KousuanResult;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.KousuanListChangedEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.braberia.camera.CommonCameraActivity;
import net.pellazo.camera.component.LayoutHelper;
import net.braberia.compat.FileManager;
import net.braberia.compat.ImagePicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class KousuanCameraActivity extends CommonCameraActivity {

    private ImageView mIvTakePhoto;
    private ImageView mIvAlbum;

    private ImageView ivScanningDown;
    private ImageView ivScanningUp;

    private ImageView mIvHomework;

    /**
     * Set once in initDatas from the "just_save_bitmap" extra; when true, photos are written to
     * disk and returned to the caller instead of being uploaded.
     */
    private boolean mJustSave = false;
    /**
     * True from the start of an upload (or album compression) until its result is handled; click
     * handlers and tempDisableTouchEvent read it to ignore input meanwhile.
     */
    private boolean mIsScanningNow = false;

    /**
     * Holds the images returned through onActivityResult; openAlbumReal clears it before each new
     * pick.
     */
    private List<Uri> mAlbumImage = new ArrayList<>();

    /**
     * Only true for the duration of a scanningPhoto call made from an album pick, so the picked
     * image is shown over the preview while camera captures are not.
     */
    private boolean mNeedShowHomeworkImage = false;

    @Override
    protected boolean tempDisableTouchEvent() {
        // Touch is blocked while scanning, or whenever the parent activity blocks it for its own
        // reasons.
        return mIsScanningNow || super.tempDisableTouchEvent();
    }

    @Override
    protected void initDatas() {
        mJustSave = getIntent().getBooleanExtra("just_save_bitmap", false);
    }

    @Override
    protected void initBeforeCamera() {
        addActionLayout();
        addContentLayout();
    }

    @Override
    protected void initAfterCamera() {
        super.initAfterCamera();
    }

    /**
     * 添加底部控制区
     */
    private void addActionLayout() {
        // Inflated without a parent, so the layout params come from the addView call below, with a
        // 120-unit-high full-width frame.
        View contentView = LayoutInflater.from(this).inflate(R.layout.sublayout_camera_kousuan_action, null);

        mIvTakePhoto = (ImageView) contentView.findViewById(R.id.sublayout_camera_kousuan_action_iv_take_pictures);
        mIvAlbum = (ImageView) contentView.findViewById(R.id.sublayout_camera_kousuan_action_iv_album);

        mIvTakePhoto.setImageResource(R.drawable.ic_camera_take_pictures);

        getActionContainer().addView(contentView, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 120.0F));

        mIvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presses within 500 ms of the previous one are ignored, so a double tap cannot
                // start two captures.
                if (FastClickChecker.check(500)) {
                    return;
                }

                // A capture during an upload would start a second upload and restart the
                // animation, so it is refused.
                if (mIsScanningNow) {
                    return;
                }

                takePhoto();
            }
        });

        mIvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(500)) {
                    return;
                }

                if (mIsScanningNow) {
                    return;
                }

                openAlbum();
            }
        });
    }


    @Override
    protected boolean needForBitmap() {
        // The parent delivers the capture as a byte array rather than a bitmap, which is what both
        // saveBitmap and the multipart upload consume.
        return false;
    }

    @Override
    protected boolean needCompress() {
        return true;
    }

    @Override
    protected void onTakePhotoSuccess(byte[] bitmapByteArray) {
        // The parent's handling runs first; the branch below then decides between returning the
        // file and uploading it.
        super.onTakePhotoSuccess(bitmapByteArray);

        if (mJustSave) {
            saveBitmap(bitmapByteArray);
        } else {
            scanningPhoto(bitmapByteArray);
        }
    }

    private void saveBitmap(byte[] bitmapByteArray) {
        // Files go into a subdirectory of the app's inner cache directory, named by the current
        // time in milliseconds, such as "<millis>.jpg", so repeated saves do not overwrite each
        // other.
        File innerCacheDir = FileManager.INSTANCE.innerCacheDir(null);
        File fileDir = new File(innerCacheDir, "just_saved_bitmap_file_dir");
        try {
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
        } catch (Throwable e) {
        }

        File saveFile = FileUtils.saveV2(bitmapByteArray, fileDir.getAbsolutePath(), System.currentTimeMillis() + ".jpg");
        // If saving fails and returns null, the caller still receives RESULT_OK but with an empty
        // path string under "image_file_path".
        String picturePath = (saveFile == null ? "" : saveFile.getAbsolutePath());
        Intent i = new Intent();
        i.putExtra("image_file_path", picturePath);
        setResult(RESULT_OK, i);
        finish();
    }

    private void scanningPhoto(byte[] bitmapByteArray) {
        // Set before the request starts, so input stays blocked until scanningKousuanPigaiResult
        // clears it.
        mIsScanningNow = true;

        if (mIvHomework != null) {
            // The preview image is only filled for album picks; camera captures leave mIvHomework
            // as it is.
            if (mNeedShowHomeworkImage) {
                mIvHomework.setVisibility(View.VISIBLE);
                Glide.with(this).load(bitmapByteArray).into(mIvHomework);
            }
        }

        startScanningAnimation();

        // The bytes are sent as a multipart form field named "file" with file name "img.jpg" and
        // type image/jpeg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bitmapByteArray));
        // The request runs on the IO scheduler and delivers its result on the main thread, where
        // the handler updates views and starts activities.
        HttpManagerNew.getInstance().getHttpService()
                .postKousuanpic(part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<KousuanResult>() {
                    @Override
                    protected void error(Throwable e) {
                        scanningKousuanPigaiResult(null, ExceptionUtil.getMessageFromExceptionSafely(e), false);
                    }

                    @Override
                    protected void success(KousuanResult listArr) {
                        scanningKousuanPigaiResult(listArr, null, true);
                    }
                });
    }

    /**
     * Called exactly once per upload, from either the error or the success callback, and always
     * stops the animation and clears the scanning flag first.
     */
    private void scanningKousuanPigaiResult(KousuanResult result, String errorMsg, boolean isSuccess) {
        stopScanningAnimation();

        mIsScanningNow = false;

        // Success needs the success path, a non-null result and a non-empty pid; a successful
        // response without a pid is treated like an error.
        if (isSuccess && result != null && !TextUtils.isEmpty(result.pid)) {
            // Listeners showing the result list are told it changed before the detail screen
            // opens.
            EventBus.getDefault().post(new KousuanListChangedEvent());

            Intent jumpIntent = new Intent(this, KousuanDetailActivity.class);
            jumpIntent.putExtra("id", result.pid);
            startActivity(jumpIntent);

            // Finishing is delayed by 200 ms, after the detail activity has been started.
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);
        } else {
            // On failure the album image overlay is hidden and the camera preview is resumed so
            // the user can try again.
            if (mIvHomework != null) {
                mIvHomework.setVisibility(View.GONE);
            }

            ToastUtil.toast("扫描失败:" + errorMsg + ".请重新拍照上传");
            showPreviewLayout();
        }
    }

    private void showPreviewLayout() {
        requestForResumingCameraPreview();
    }

    private void addContentLayout() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.sublayout_camera_kousuan, null);

        ivScanningDown = (ImageView) contentView.findViewById(R.id.sublayout_camera_kousuan_iv_scanning_down);
        Glide.with(this).load(R.drawable.ic_camera_take_picture_scanning_down).into(ivScanningDown);

        ivScanningUp = (ImageView) contentView.findViewById(R.id.sublayout_camera_kousuan_iv_scanning_up);
        Glide.with(this).load(R.drawable.ic_camera_take_picture_scanning_up).into(ivScanningUp);

        // May be null if the layout lacks this view; the methods that use mIvHomework check for
        // null first.
        mIvHomework = contentView.findViewById(R.id.sublayout_camera_kousuan_iv_homework);

        getContentContainer().addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the shutter icon with a spinning one and plays the two scan-line animations in
     * turn: each runs 2000 ms, and its end listener hides its view and starts the other, giving a
     * 4000 ms down-and-up loop that runs until the flag is cleared.
     */
    private void startScanningAnimation() {
        // Skips the whole animation if the layouts were not inflated, since the listeners below
        // dereference these views.
        if (mIvTakePhoto == null || ivScanningDown == null || ivScanningUp == null) return;

        Animation rotationAnim = AnimationUtils.loadAnimation(this, R.anim.anim_camera_take_picture_rotation);
        rotationAnim.setInterpolator(new LinearInterpolator());
        mIvTakePhoto.setImageResource(R.drawable.ic_camera_take_picture_rotation);
        mIvTakePhoto.startAnimation(rotationAnim);

        final Animation scanningDownAnim = AnimationUtils.loadAnimation(this, R.anim.anim_camera_scanning_down);
        scanningDownAnim.setDuration(2000);
        scanningDownAnim.setInterpolator(new LinearInterpolator());

        final Animation scanningUpAnim = AnimationUtils.loadAnimation(this, R.anim.anim_camera_scanning_up);
        scanningUpAnim.setDuration(2000);
        scanningUpAnim.setInterpolator(new LinearInterpolator());

        // Must be set before the first animation starts, otherwise its end listener would not hand
        // over to the next one and the loop would stop after one pass.
        needRestartScanningAnimation = true;

        scanningDownAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (needRestartScanningAnimation) {
                    ivScanningDown.clearAnimation();
                    ivScanningDown.setVisibility(View.GONE);

                    ivScanningUp.setVisibility(View.VISIBLE);
                    ivScanningUp.startAnimation(scanningUpAnim);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        scanningUpAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (needRestartScanningAnimation) {
                    ivScanningUp.clearAnimation();
                    ivScanningUp.setVisibility(View.GONE);

                    ivScanningDown.setVisibility(View.VISIBLE);
                    ivScanningDown.startAnimation(scanningDownAnim);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ivScanningDown.setVisibility(View.VISIBLE);
        ivScanningDown.startAnimation(scanningDownAnim);
    }

    /**
     * Shared by both end listeners; clearing it is what ends the down-and-up loop.
     */
    private boolean needRestartScanningAnimation;

    /**
     * Restores the normal shutter icon and hides both scan lines; the flag is cleared before the
     * animations are cleared so an end callback cannot start the other animation again.
     */
    private void stopScanningAnimation() {
        if (mIvTakePhoto != null) {
            mIvTakePhoto.clearAnimation();
            mIvTakePhoto.setImageResource(R.drawable.ic_camera_take_pictures);
        }

        needRestartScanningAnimation = false;

        if (ivScanningDown != null && ivScanningUp != null) {
            ivScanningDown.clearAnimation();
            ivScanningDown.setVisibility(View.GONE);

            ivScanningUp.clearAnimation();
            ivScanningUp.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // Stopping the loop here keeps the end listeners from restarting animations on views of a
        // destroyed activity.
        stopScanningAnimation();

        super.onDestroy();
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        openAlbumReal();
    }

    private void openAlbumReal2() {
        // Only the first returned path is used; it is parsed into a Uri and handled like a picture
        // from onActivityResult.
        ImagePicker.INSTANCE.openAlbumV3(this, 1, new Function1<List<String>, Unit>() {
            public Unit invoke(List<String> list) {
                if (ListUtils.isNotEmpty(list)) {
                    String tempPath = list.get(0);
                    if (tempPath != null && !tempPath.isEmpty()) {
                        Logger.d("openPhotoAlbumV2 path:" + tempPath);
                        Uri imageUri = Uri.parse(tempPath);
                        handleImageFromAlbum(imageUri);
                    }
                }
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            // The second callback does nothing and returns Unit.
            public Unit invoke(String it) {
                return Unit.INSTANCE;
            }
        });
    }

    private void openAlbumReal() {
        if (mAlbumImage != null) {
            // Dropping the previous selection means a later onActivityResult only sees the images
            // it returned.
            mAlbumImage.clear();
        }

        openAlbumReal2();
    }

    private static final int SELECT_PIC_BY_PICK_PHOTO = 10086;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code goes to the parent activity so its own results are still handled.
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
            if (resultCode == RESULT_OK) {
                mAlbumImage = ImagePicker.INSTANCE.commonGetSelectedImages(data);
                // Only the first selected image is processed; an empty or null list leaves the
                // screen unchanged.
                if (mAlbumImage != null && mAlbumImage.size() > 0) {
                    handleImageFromAlbum(mAlbumImage.get(0));
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleImageFromAlbum(Uri imageUri) {
        // In just-save mode the flag is left alone, so input is only blocked when an upload will
        // follow.
        if (!mJustSave) {
            mIsScanningNow = true;
        }

        // The image is compressed starting at quality 90, and the resulting bytes go to the same
        // save or upload path used for camera captures.
        Kirino.with(this)
                .quality(90) //初始质量
                .load(imageUri) // 传入要压缩的图片
                .compressListener(new OnCompressListener<byte[]>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(byte[] result) {
                        if (mJustSave) {
                            // The camera is stopped before saving or uploading, since a picked
                            // image replaces the live preview.
                            requestStopCamera();
                            saveBitmap(result);
                        } else {
                            // Raised only around this call, because scanningPhoto reads it
                            // synchronously to show the picked image, and lowering it afterwards
                            // keeps camera captures from showing it.
                            mNeedShowHomeworkImage = true;
                            requestStopCamera();
                            scanningPhoto(result);
                            mNeedShowHomeworkImage = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On compression failure the preview is resumed and the scanning state and
                        // animation are reset so the buttons work again.
                        ToastUtil.toastCS("图片压缩失败", false);
                        showPreviewLayout();
                        mIsScanningNow = false;
                        stopScanningAnimation();
                    }
                }).start();
    }
}
