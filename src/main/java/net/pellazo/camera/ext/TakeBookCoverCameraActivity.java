/*
 * Lets the user shoot or pick one book cover photo, confirm it in a preview, upload its bytes and
 * submit the returned URL as a need-book record. With "photo_detect" set and OpenCV enabled, each
 * shot is scored and saved to an external "camera_photos" dir. A low score opens a quality notice,
 * and a higher one ends the screen with the file path, skipping upload. Otherwise shots are saved
 * to the inner cache, and album picks are used as they are; both then go to the preview dialog.
 * Both dialogs upload whatever mBookCoverFile holds, so it is set before either is shown, while
 * mIsScanningNow blocks input during scoring.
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
import com.jj.o5wang.http.HttpManagerCompatKt;
import com.jj.o5wang.utils.OpenCV;
import com.fenledex.jj.R;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.pellazo.base.utils.AliOSSManager;
import net.pellazo.base.utils.Settings;
import net.pellazo.camera.CommonCameraActivityKt;
import net.pellazo.camera.component.LayoutHelper;
import net.pellazo.camera.inner.FastClickCheckerProxy;
import net.pellazo.camera.inner.FileUtils;
import net.pellazo.camera.inner.Function0Adapter;
import net.pellazo.camera.inner.Function1Adapter;
import net.pellazo.camera.inner.GsonUtils;

import org.json.JSONObject;

public class TakeBookCoverCameraActivity extends CommonCameraActivityKt {

    private ImageView mIvTakePhoto;
    private ImageView mIvAlbum;
    private boolean photoDetect = false;

    //正在识别或解析中
    private boolean mIsScanningNow = false;
    /**
     * Touch is blocked while an OpenCV scoring pass runs, on top of whatever the base class
     * already blocks.
     */
    @Override
    protected boolean tempDisableTouchEvent() {
        return mIsScanningNow || super.tempDisableTouchEvent();
    }

    @Override
    protected boolean needCompress() {
        // Compression is requested unless the stored "picture_compress_level" is exactly 100; with
        // no stored value the default 85 turns it on.
        return Settings.INSTANCE.getInt("picture_compress_level", 85) != 100;
    }

    // 从意图中获取相关参数
    @Override
    protected void initDatas() {
        // Detection stays off unless the caller's intent sets "photo_detect"; orientation sensing
        // and its notice are disabled for this screen.
        photoDetect = getIntent().getBooleanExtra("photo_detect", false);
        enableOrientationSensor(false);
        changePhotoOrientationNotice(false);
    }

    // 在相机之前初始化
    @Override
    protected void initBeforeCamera() {
        addActionLayout();
    }

    @Override
    protected void initAfterCamera() {
        super.initAfterCamera();

        // Logs the camera's chosen picture and preview sizes as JSON once the camera is set up,
        // and skips this when no camera view exists.
        if (getCameraView() != null ) {
            LoggerCompat.d("pictureSize=" + GsonUtils.toJson(getCameraView().getPictureSize()));
            LoggerCompat.d("previewSize=" + GsonUtils.toJson(getCameraView().getPreviewSize()));
        }
    }

    private void addActionLayout() {
        // Inflated with a null parent, so the layout params come from the createFrame call below:
        // full width and 120 high.
        View view = LayoutInflater.from(this).inflate(R.layout.o5wang_sublayout_camera_kousuan_action, null);
        mIvTakePhoto = view.findViewById(R.id.sublayout_camera_kousuan_action_iv_take_pictures);
        mIvAlbum = view.findViewById(R.id.sublayout_camera_kousuan_action_iv_album);
        mIvTakePhoto.setImageResource(R.drawable.o5wang_ic_camera_take_pictures);
        getActionContainer().addView(view, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 120.0f));
        mIvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks flagged by FastClickCheckerProxy as too quick, and clicks made while
                // scoring runs, are dropped.
                if (FastClickCheckerProxy.check(v))return;
                if (mIsScanningNow) return;
                takePhoto();
            }
        });
        mIvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v))return;
                if (mIsScanningNow) return;
                // Asks for a single picture, since only the first returned path becomes the cover.
                openAlbum(1);
            }
        });
        mIvAlbum.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onReceivedAlbumPhotos(List<String> paths, String error) {
        // A picker error is toasted and nothing else happens; a null or empty list is ignored
        // silently and the camera stays as it is.
        if (error != null) {
            ToastExtKt.toastCError("选择图片失败:" + error);
            return;
        }
        if (paths == null || paths.size() <= 0) return;

        showPhotoPreviewDialog(paths.get(0));
    }

    // 照片需要检测时先OpenCV检测,然后保存文件
    // 照片不需要检测时直接保存为文件
    @Override
    protected void onTakePhotoSuccess(byte[] data) {
        super.onTakePhotoSuccess(data);
        if (photoDetect) {
            if (data != null) {
                // When OpenCV is not enabled, detection is skipped and the bytes take the same
                // route as the non-detection case.
                if (OpenCV.INSTANCE.enable()){
                    final Bitmap capture = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // Set before scoring starts and cleared in the callback, so both buttons
                    // ignore clicks until the score arrives.
                    mIsScanningNow = true;
                    OpenCV.INSTANCE.process(this, capture, new Function1<Double, Unit>() {
                        @Override
                        public Unit invoke(Double score) {
                            // 使用Bitmap完成
                            BitmapExtKt.recycleSafely(capture);
                            mIsScanningNow = false;

                            // The scored photo goes to an external files dir with the integer
                            // score in its name; a score of 73.6 at time 1000 gives
                            // "1000_var73.jpg".
                            final File file = FileManager.INSTANCE.externalFileDir("camera_photos");
                            final String fileName = System.currentTimeMillis() + "_var" + score.intValue() + ".jpg";
                            File saved = FileManager.INSTANCE.save(file, fileName, data);

                            // intValue truncates, so scores below 51 (50.9 included) open the
                            // quality notice; higher scores, or a failed save, finish at once with
                            // the saved path or no path.
                            if (saved != null && score.intValue() <= 50) showPhotoNoticeDialog(saved);
                            else finish(saved != null ? saved.getAbsolutePath() : null);
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    // 使用data完成
                    saveAsFile(data);
                }
            } else {
                // Null data shows an error toast and resumes the preview so the user can shoot
                // again.
                ToastExtKt.toastCError("拍照失败:图片数据为空!");
                showPreviewLayout();
            }
        } else {
            // 使用data完成
            saveAsFile(data);
        }
    }


    /**
     * 书籍图片文件(拍摄图片文件或相册图片文件路径)
     */
    private File mBookCoverFile;
    /**
     * Created once and reused; its callbacks are attached only on first creation, so they must
     * read state from fields rather than from arguments.
     */
    private PhotoPreviewDialog photoPreviewDialog;
    private void showPhotoPreviewDialog(File photo) {
        // Set before showing so the dialog's save action uploads this file.
        mBookCoverFile = photo;

        if (photoPreviewDialog == null) {
            photoPreviewDialog = new PhotoPreviewDialog();
            photoPreviewDialog.whenContinue("保存", new Function0Adapter() {
                @Override
                protected void run() {
                    uploadBookCover();
                }
            });
            photoPreviewDialog.whenRetry(new Function0Adapter() {
                @Override
                protected void run() {
                    showPreviewLayout();
                }
            });
        }

        photoPreviewDialog.photo(photo);
        photoPreviewDialog.show(getSupportFragmentManager(), "dialog_photo_preview");
    }
    private void showPhotoPreviewDialog(String photo) {
        showPhotoPreviewDialog(new File(photo));
    }
    /**
     * On upload success the URL goes to commitNeedBook, which keeps the loading indicator up; on
     * failure the indicator is hidden and the error toasted. Empty file data stops before any
     * upload.
     */
    private void uploadBookCover() {
        final byte[] fileData = FileUtils.read(mBookCoverFile);
        if (fileData.length <= 0) {
            ToastExtKt.toastCError("上传异常:NULL");
            return;
        }
        showLoading("上传中");
        AliOSSManager.Companion.getInstance().upload(fileData, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String url) {
                commitNeedBook(url);
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String error) {
                hideLoading();
                ToastExtKt.toastCError("上传失败:" + error);
                return Unit.INSTANCE;
            }
        });
    }
    private void commitNeedBook(String imageUrl) {
        showLoading("保存中");

        JSONObject jsonObject = new JSONObject();
        try {
            // A failed put is swallowed, leaving an empty JSON object to be sent.
            jsonObject.put("cover", imageUrl);
        } catch (Throwable e) {
        }
        // On success the screen finishes without setting a result; on failure it stays open so the
        // user can save again.
        HttpManagerCompatKt.apiNeedBook(this, jsonObject.toString(), new Function0Adapter() {
            @Override
            protected void run() {
                hideLoading();
                ToastExtKt.toastCSuccess("保存成功!");
                TakeBookCoverCameraActivity.this.finish();
            }
        }, new Function1Adapter<String>() {
            @Override
            protected void run(String error) {
                hideLoading();
                ToastExtKt.toastCError("保存失败:" + error);
            }
        });
    }

    /**
     * 检测照片质量
     */
    private PhotoNoticeDialog photoNoticeDialog = null;
    // 质量提示对话框当前显示的照片
    private File mNoticePhotoFile;
    /**
     * A null file is ignored. Continuing copies the shown file into mBookCoverFile and uploads it,
     * and retrying resumes the preview.
     */
    private void showPhotoNoticeDialog(File photo) {
        if (photo == null) return;
        mNoticePhotoFile = photo;

        if (photoNoticeDialog == null) {
            photoNoticeDialog = new PhotoNoticeDialog();
            photoNoticeDialog.whenContinue(new Function0Adapter() {
                @Override
                protected void run() {
                    // The listener is attached only once, so it reads mNoticePhotoFile at run time
                    // instead of keeping the first photo.
                    mBookCoverFile = mNoticePhotoFile;
                    uploadBookCover();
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
        // Photos that skip detection get a timestamp name in the inner cache dir; whatever save
        // returns is passed to the preview dialog unchanged.
        final File file = FileManager.INSTANCE.innerCacheDir("camera_photos");
        final String fileName = System.currentTimeMillis() + ".jpg";
        showPhotoPreviewDialog(FileManager.INSTANCE.save(file, fileName, data));
    }


    /**
     * Returns RESULT_OK with the path under "IMAGE_FILE"; a null path still gives RESULT_OK, just
     * with no extra.
     */
    private void finish(String filePath) {
        final Intent intent = new Intent();
        if (filePath != null) intent.putExtra("IMAGE_FILE", filePath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Retry and error paths ask the base class to restart the camera preview.
     */
    private void showPreviewLayout() { requestForResumingCameraPreview(); }

    @Override
    protected boolean needForBitmap() { return false; }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
