/*
 * Camera screen that hands photo file paths back to the caller without uploading anything. With
 * "photo_detect" set and OpenCV enabled, each shot is scored and saved. A low score opens a
 * quality notice whose continue action returns that file, and a higher score returns it at once.
 * Without detection the bytes go to the inner cache and are returned directly. A single shot comes
 * back under "IMAGE_FILE", and album picks, up to the intent's "album_photo_size", come back as a
 * list under "IMAGE_FILES", while mIsScanningNow blocks input during scoring.
 */
package net.pellazo.camera.ext;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jj.common.utils.BitmapExtKt;
import com.jj.common.utils.FileManager;
import com.jj.common.utils.ToastExtKt;
import com.jj.common.widget.dialog.LoggerCompat;
import com.jj.o5wang.utils.OpenCV;
import com.fenledex.jj.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.pellazo.base.utils.Settings;
import net.pellazo.camera.CommonCameraActivityKt;
import net.pellazo.camera.component.LayoutHelper;
import net.pellazo.camera.inner.FastClickCheckerProxy;
import net.pellazo.camera.inner.Function0Adapter;
import net.pellazo.camera.inner.GsonUtils;

public class TakePhotoActivity extends CommonCameraActivityKt {
    private ImageView mIvTakePhoto;
    private ImageView mIvAlbum;

    private boolean photoDetect = false;
    /**
     * Most album pictures the picker may return, read from the intent in initDatas with a default
     * of 1.
     */
    private int photoSizeLimit = 1;

    //正在识别或解析中
    private boolean mIsScanningNow = false;
    @Override
    protected boolean tempDisableTouchEvent() {
        // Scoring in progress blocks touch as well as anything the base class blocks.
        return mIsScanningNow || super.tempDisableTouchEvent();
    }

    @Override
    protected boolean needCompress() {
        // Any stored level other than 100 turns compression on, including the default 85.
        return Settings.INSTANCE.getInt("picture_compress_level", 85) != 100;
    }

    // 从意图中获取相关参数
    @Override
    protected void initDatas() {
        photoDetect = getIntent().getBooleanExtra("photo_detect", false);
        // A caller that omits "album_photo_size" gets single-picture album picks.
        photoSizeLimit = getIntent().getIntExtra("album_photo_size", 1);
        enableOrientationSensor(false);
        changePhotoOrientationNotice(false);
    }

    // 在相机之前初始化
    @Override
    protected void initBeforeCamera() { addActionLayout(); }

    @Override
    protected void initAfterCamera() {
        super.initAfterCamera();

        if (getCameraView() != null ) {
            LoggerCompat.d("pictureSize=" + GsonUtils.toJson(getCameraView().getPictureSize()));
            LoggerCompat.d("previewSize=" + GsonUtils.toJson(getCameraView().getPreviewSize()));
        }
    }

    private void addActionLayout() {
        View view = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_camera_kousuan_action, null);
        mIvTakePhoto = view.findViewById(R.id.sublayout_camera_kousuan_action_iv_take_pictures);
        mIvAlbum = view.findViewById(R.id.sublayout_camera_kousuan_action_iv_album);

        mIvTakePhoto.setImageResource(R.drawable.o5wang_ic_camera_take_pictures);
        getActionContainer().addView(view, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 120.0f));

        mIvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat clicks and clicks made during scoring.
                if (FastClickCheckerProxy.check(v)) return;
                if (mIsScanningNow) return;
                takePhoto();
            }
        });
        mIvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                if (mIsScanningNow) return;
                // The caller's limit is passed through, so it decides how many album pictures can
                // come back.
                openAlbum(photoSizeLimit);
            }
        });
        mIvAlbum.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onReceivedAlbumPhotos(List<String> paths, String error) {
        if (error != null) {
            ToastExtKt.toastCError("选择图片失败:" + error);
            return;
        }
        // A null or empty list is ignored; otherwise every picked path is returned at once, with
        // no detection or preview.
        if (paths == null || paths.isEmpty()) return;
        finish(paths);
    }

    // 照片需要检测时先OpenCV检测,然后保存文件
    // 照片不需要检测时直接保存为文件
    @Override
    protected void onTakePhotoSuccess(byte[] data) {
        super.onTakePhotoSuccess(data);
        if (photoDetect) {
            if (data != null) {
                if (OpenCV.INSTANCE.enable()){
                    final Bitmap capture = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // Set before scoring and cleared in the callback, so both buttons stay inert
                    // until the score arrives.
                    mIsScanningNow = true;
                    OpenCV.INSTANCE.process(this, capture, new Function1<Double, Unit>() {
                        @Override
                        public Unit invoke(Double score) {
                            BitmapExtKt.recycleSafely(capture);
                            mIsScanningNow = false;

                            final File file = FileManager.INSTANCE.externalFileDir("camera_photos");
                            // A score of 73.6 saved at time 1000 is named "1000_var73.jpg".
                            final String fileName = System.currentTimeMillis() + "_var" + score.intValue() + ".jpg";
                            File saved = FileManager.INSTANCE.save(file, fileName, data);

                            // Scores truncated to 50 or less show the quality notice; otherwise,
                            // or when saving failed, the screen finishes with the path or with no
                            // path.
                            if (saved != null && score.intValue() <= 50) showPhotoNoticeDialog(saved);
                            else finish(saved != null ? saved.getAbsolutePath() : null);
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    saveAsFile(data);
                }
            } else {
                // Null capture data is toasted and the preview is resumed for another try.
                ToastExtKt.toastCError("拍照失败:图片数据为空!");
                showPreviewLayout();
            }
        } else {
            saveAsFile(data);
        }
    }


    /**
     * 检测照片质量
     */
    private PhotoNoticeDialog photoNoticeDialog = null;
    // 质量提示对话框当前显示的照片
    private File mNoticePhotoFile;
    private void showPhotoNoticeDialog(File photo) {
        if (photo == null) return;
        mNoticePhotoFile = photo;

        // Listeners are attached once, so continue reads mNoticePhotoFile at run time and returns
        // the photo shown last.
        if (photoNoticeDialog == null) {
            photoNoticeDialog = new PhotoNoticeDialog();
            photoNoticeDialog.whenContinue(new Function0Adapter() {
                @Override
                protected void run() {
                    finish(mNoticePhotoFile.getAbsolutePath());
                }
            });
            photoNoticeDialog.whenRetry(new Function0Adapter() {
                @Override
                protected void run() {
                    showPreviewLayout();
                }
            });
        }

        photoNoticeDialog.photo(photo.getAbsolutePath());
        photoNoticeDialog.show(getSupportFragmentManager(), "dialog_photo_notice");
    }

    /**
     * 使用data完成照片文件保存
     */
    private void saveAsFile(byte[] data) {
        final File file = FileManager.INSTANCE.innerCacheDir("camera_photos");
        final String fileName = System.currentTimeMillis() + ".jpg";

        // A failed save gives null, which finishes with RESULT_OK but no "IMAGE_FILE" extra.
        final File saved = FileManager.INSTANCE.save(file, fileName, data);
        finish(saved != null ? saved.getAbsolutePath() : null);
    }


    private void finish(String filePath) {
        final Intent intent = new Intent();
        if (filePath != null) intent.putExtra("IMAGE_FILE", filePath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The list is copied into an ArrayList because putStringArrayListExtra requires one, then
     * returned with RESULT_OK.
     */
    private void finish(List<String> filePaths) {
        final Intent intent = new Intent();
        intent.putStringArrayListExtra("IMAGE_FILES", new ArrayList<>(filePaths));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showPreviewLayout() { requestForResumingCameraPreview(); }

    @Override
    protected boolean needForBitmap() { return false; }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
