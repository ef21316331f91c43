/*
 * A camera screen whose action bar holds a shutter button and a hidden album button, with an
 * overlay of two scanning images placed over the preview. A captured photo is either saved to a
 * file, whose path is returned in the result, or the screen simply finishes with RESULT_OK; the
 * "from" intent extra chooses between the two. The scanning overlay alternates a downward and an
 * upward sweep while a restart flag stays set. While mIsScanningNow is true, taps on either button
 * and touch events are blocked.
 */
package net.pellazo.camera.ext;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jj.common.widget.dialog.LoggerCompat;
import com.fenledex.jj.R;

import java.io.File;

import net.pellazo.base.utils.ImageSaver;
import net.pellazo.base.utils.Settings;
import net.pellazo.camera.CommonCameraActivityKt;
import net.pellazo.camera.component.LayoutHelper;
import net.pellazo.camera.inner.FastClickCheckerProxy;
import net.pellazo.camera.inner.GsonUtils;

public class KousuanCameraActivity extends CommonCameraActivityKt {
    private String mExpressCode;
    private boolean mJustSave = false;
    private int mFrom = -1;
    /**
     * While true, tempDisableTouchEvent reports touch as disabled and both button listeners return
     * before doing anything.
     */
    private boolean mIsScanningNow = false;
    private boolean mNeedShowHomeworkImage = false;


    @Override
    protected boolean tempDisableTouchEvent() {
        // Either this screen's scanning state or the parent's own reason is enough to block touch.
        return mIsScanningNow || super.tempDisableTouchEvent();
    }

    @Override
    protected boolean needCompress() {
        // Compression is wanted unless the stored level is exactly 100; an unset key yields 85, so
        // by default the picture is compressed.
        return Settings.INSTANCE.getInt("picture_compress_level", 85) != 100;
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        // The extra defaults to 0 when it is absent, which replaces the field's initial -1; only
        // the value 2 changes how a capture is handled.
        mFrom = intent.getIntExtra("from", 0);
        mExpressCode = intent.getStringExtra("expressCode");
        mJustSave = intent.getBooleanExtra("just_save_bitmap", false);
    }

    @Override
    protected boolean needForBitmap() {
        return false;
    }

    @Override
    protected void initBeforeCamera() {
        // Both layouts are attached to the parent's containers before the camera is set up, so the
        // buttons and overlay views already exist when capture starts.
        addActionLayout();
        addContentLayout();
    }

    @Override
    protected void initAfterCamera() {
        super.initAfterCamera();


        // The camera view can be null here; the picture and preview sizes are serialised to JSON
        // only so they can be logged.
        if (getCameraView() != null) {
            LoggerCompat.d("pictureSize=" + GsonUtils.toJson(getCameraView().getPictureSize()));
            LoggerCompat.d("previewSize=" + GsonUtils.toJson(getCameraView().getPreviewSize()));
        }
    }

    private ImageView mIvTakePhoto;
    private ImageView mIvAlbum;

    private void addActionLayout() {
        // Inflating with a null root discards the layout params from the XML; addView below
        // supplies them instead, with -1 (the value of MATCH_PARENT) as width and 120 as height.
        View view = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_camera_kousuan_action, null);
        mIvTakePhoto = view.findViewById(R.id.sublayout_camera_kousuan_action_iv_take_pictures);
        mIvAlbum = view.findViewById(R.id.sublayout_camera_kousuan_action_iv_album);
        mIvTakePhoto.setImageResource(R.drawable.o5wang_ic_camera_take_pictures);

        getActionContainer().addView(view, LayoutHelper.createFrame(-1, 120.0F));

        mIvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click check comes first, so rapid repeat taps are dropped before the
                // scanning state is even consulted.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                if (mIsScanningNow) {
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
                if (mIsScanningNow) {
                    return;
                }

            }
        });

        // INVISIBLE rather than GONE keeps the album button's space in the layout, so the shutter
        // button does not shift position.
        mIvAlbum.setVisibility(View.INVISIBLE);
        // Its word (相册) lies beside it in the same frame and hides with it.
        ((View) mIvAlbum.getParent()).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onTakePhotoSuccess(byte[] data) {
        super.onTakePhotoSuccess(data);

        // When "from" is 2, the bytes are saved and the file path is returned; any other value,
        // including the default 0, finishes with an intent that carries no extras.
        if (mFrom == 2) {
            saveAsFile(data);
        } else {
            handleResult(data);
        }
    }

    private void saveBitmap(byte[] data) {

    }

    private void handleResult(byte[] data) {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void saveAsFile(byte[] data) {
        // The file is saved under mExpressCode. If save returns null, the result is still
        // RESULT_OK but has no IMAGE_FILE extra, so the caller has to check for that extra.
        File file = ImageSaver.INSTANCE.save(mExpressCode, data);

        Intent intent = new Intent();
        if (file != null) {
            intent.putExtra("IMAGE_FILE", file.getAbsolutePath());
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showPreviewLayout() {

        requestForResumingCameraPreview();

    }

    private ImageView mIvHomework;

    private void addContentLayout() {
        View view = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_camera_kousuan, null);

        ivScanningDown = view.findViewById(R.id.sublayout_camera_kousuan_iv_scanning_down);
        // Glide loads each sweep drawable into its own view; these views are the ones the scanning
        // animation later shows and hides.
        Glide.with(this).load(R.drawable.o5wang_ic_camera_take_picture_scanning_down).into(ivScanningDown);

        ivScanningUp = view.findViewById(R.id.sublayout_camera_kousuan_iv_scanning_up);
        Glide.with(this).load(R.drawable.o5wang_ic_camera_take_picture_scanning_up).into(ivScanningUp);

        mIvHomework = view.findViewById(R.id.sublayout_camera_kousuan_iv_homework);

        // The overlay is sized to fill the whole content container, so it covers the preview.
        getContentContainer().addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * This flag keeps the sweep looping: each end listener starts the opposite sweep only while it
     * is set, so clearing it stops the loop after the current sweep.
     */
    private boolean needRestartScanningAnimation;
    private ImageView ivScanningDown;
    private ImageView ivScanningUp;

    private void startScanningAnimation() {
        // All three views come from addActionLayout and addContentLayout; if this runs before
        // those, it does nothing.
        if (mIvTakePhoto == null || ivScanningDown == null || ivScanningUp == null) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.o5wang_anim_camera_take_picture_rotation);
        //匀速旋转
        animation.setInterpolator(new LinearInterpolator());
        // 开始动画
        mIvTakePhoto.setImageResource(R.drawable.o5wang_ic_camera_take_picture_rotation);
        mIvTakePhoto.startAnimation(animation);

        // 向下扫描
        Animation scanningDownAnim = AnimationUtils.loadAnimation(this, R.anim.o5wang_anim_camera_scanning_down);
        scanningDownAnim.setDuration(2000);
        //匀速
        scanningDownAnim.setInterpolator(new LinearInterpolator());

        // 向上扫描
        Animation scanningUpAnim = AnimationUtils.loadAnimation(this, R.anim.o5wang_anim_camera_scanning_up);
        scanningUpAnim.setDuration(2000);
        //匀速
        scanningUpAnim.setInterpolator(new LinearInterpolator());

        // The flag is set before the first sweep starts, so that the first sweep's end hands over
        // to the upward one.
        needRestartScanningAnimation = true;

        scanningDownAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end of the 2000 ms downward sweep, the down view is hidden and the upward
                // sweep starts; 2000 ms later the upward listener swaps them back, so one full
                // cycle takes 4000 ms.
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

    private void stopScanningAnimation() {
        if (mIvTakePhoto != null) {
            mIvTakePhoto.clearAnimation();
            mIvTakePhoto.setImageResource(R.drawable.o5wang_ic_camera_take_pictures);
        }

        // The flag is cleared before the animations are cleared, so any end callback that arrives
        // afterwards does not restart the opposite sweep.
        needRestartScanningAnimation = false;

        // The shutter button is reset above even when the scanning views are missing.
        if (ivScanningDown == null || ivScanningUp == null) {
            return;
        }

        ivScanningDown.clearAnimation();
        ivScanningDown.setVisibility(View.GONE);
        ivScanningUp.clearAnimation();
        ivScanningUp.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The sweep loop is stopped before the parent tears the activity down.
        stopScanningAnimation();
        super.onDestroy();
    }


}
