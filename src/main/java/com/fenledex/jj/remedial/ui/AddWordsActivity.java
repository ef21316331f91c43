/*
 * A screen where the user builds a list of words, either by typing them or by photographing text
 * for recognition, and hands that list back to the screen that started it. The camera button first
 * shows a permission notice and then requests camera permission. Once permission is granted, the
 * camera opens with request code 10086, and onActivityResult chains into the cropper with request
 * code 10087. The cropped image comes back as a Uri or a file path and goes to uploadImage. That
 * method compresses the image on an IO thread, posts it to scanningWordPhoto, and on the main
 * thread appends the recognised texts to the edit box. Confirm splits the box's text with
 * WordSplitter and returns it under the "words" extra. The mLoading dialog is shared by both
 * upload variants.
 */
package com.fenledex.jj.remedial.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.draravik.camera.CameraActivity;
import com.draravik.kirino.Kirino;
import com.fenledex.jj.R;
import com.fenledex.jj.act.ImageCropperActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.remedial.bean.ScanningWordResult;
import com.fenledex.jj.remedial.util.WordSplitter;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.PermissionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddWordsActivity extends BaseActivityAdapter {

    /**
     * Each of these fields is also assigned by initViewBinder with findViewById, using the same
     * resource id.
     */
    @BindView(R.id.listening_main_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.add_words_tv_open_camera)
    View mVOpenCamera;
    @BindView(R.id.add_words_et_pending_add_words)
    EditText mEtPendingAddWords;
    @BindView(R.id.add_words_tv_listen_list)
    View mVListenList;
    @BindView(R.id.add_words_tv_confirm)
    View mVConfirm;

    @Override
    protected void initViewBinder() {
        // initBtns dereferences every one of these fields, so they must be non-null before
        // initView runs.
        mVBack=findViewById(R.id.listening_main_toolbar_iv_back);
        mVOpenCamera=findViewById(R.id.add_words_tv_open_camera);
        mEtPendingAddWords = (EditText) findViewById(R.id.add_words_et_pending_add_words);
        mVListenList=findViewById(R.id.add_words_tv_listen_list);
        mVConfirm=findViewById(R.id.add_words_tv_confirm);
    }

    @Override
    protected void initView() {
        // initDatas is empty, so in practice this only sets up the status bar and the click
        // listeners.
        initDatas();
        initViews();
    }

    private void initViews() {
        // Sets a white status bar with dark icons, and fitsSystemWindows keeps the content clear
        // of the bar.
        ImmersionBar.with(this).statusBarColor(R.color.pure_white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        initBtns();
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller gets the default cancelled
                // result and no words.
                finish();
            }
        });

        mVOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two steps: the notice dialog runs the Runnable, and only then is the camera
                // permission requested. openCamera runs only on grant. A denial shows the disable
                // dialog only when never is true; otherwise nothing happens.
                PermissionUtils.showPermissionNotice("即将拍摄听写内容（课本或手写作业），识别文字后为您播报或校对，需要开启<font color = '#FF0000'>相机权限</font>。", AddWordsActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        PermissionManager.requestPermission(AddWordsActivity.this, new PermissionManager.PermissionListener() {
                            @Override
                            public void onGranted() {
                                openCamera();
                            }

                            @Override
                            public void onDenied(boolean never) {
                                if (never) {
                                    PermissionUtils.showPermissionDisableDialog("拍照上传功能需要相机权限!", AddWordsActivity.this);
                                }
                            }
                        }, Manifest.permission.CAMERA);
                    }
                }, Manifest.permission.CAMERA);
            }
        });

        mVListenList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listen-list button behaves like back: it finishes with no result and no
                // words.
                finish();
            }
        });

        mVConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toWordListPage();
            }
        });
    }

    /**
     * The text is trimmed before any checks, so input of only spaces counts as empty. An empty box
     * and an empty split result each show their own toast and keep the screen open. On success the
     * list is copied into an ArrayList so the Intent carries it as a Serializable extra named
     * "words", then the screen closes with RESULT_OK.
     */
    private void toWordListPage() {
        String content = mEtPendingAddWords.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toast("请输入待听写的字词!");
            return;
        }
        List<String> splite = WordSplitter.splite(content);
        if (ListUtils.isEmpty(splite)) {
            ToastUtil.toast("请检查待听写的字词的格式!");
            return;
        }
        Intent data = new Intent();
        data.putExtra("words", new ArrayList<String>(splite));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void openCamera() {
        Intent scanningIntent = new Intent(AddWordsActivity.this,
                CameraActivity.class);
        scanningIntent.putExtra("FROM_PGAE", "normal");
        // 10086 is the request code that onActivityResult matches to move on to cropping.
        startActivityForResult(scanningIntent, 10086);
    }

    /**
     * Merges what is already typed with the recognised texts into one comma-separated string. For
     * example, existing "apple" and texts ["cat","dog"] build "apple,cat,dog," and then drop the
     * last character, giving "apple,cat,dog".
     */
    private void onScanningSuccess(List<String> texts) {
        String content = mEtPendingAddWords.getText().toString().trim();
        StringBuilder sb = new StringBuilder();
        //然后整合输出的字:英文用逗号隔开.
        if (!TextUtils.isEmpty(content)) {
            sb.append(content).append(",");
        }

        for (String st : texts) {
            sb.append(st).append(",");
        }
        // This relies on texts being non-empty, which success() checks before calling. The loop
        // then always leaves a trailing comma here to remove.
        sb.setLength(sb.length() - 1);
        mEtPendingAddWords.setText(sb);
        // Puts the cursor after the merged text so further typing appends at the end.
        mEtPendingAddWords.setSelection(sb.length());


    }

    /**
     * Created lazily on the first showLoading call and reused for every later upload. hideLoading
     * dismisses it but never clears the field.
     */
    AlertDialog mLoading;

    private void showLoading() {
        // The dialog is built only once; later calls reuse the same instance.
        if (mLoading == null)
            mLoading = DialogFactory.loading2().message("请稍候").show(AddWordsActivity.this);
        // Re-shows the cached dialog if an earlier upload dismissed it.
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    /**
     * File-path variant of the upload pipeline, identical to the Uri variant except that its
     * source is a File built from the path. Steps: compress on an IO thread, upload the bytes as
     * multipart, then deliver the result or error on the main thread.
     */
    private void uploadImage(String uri) {
        showLoading();
        Observable.just(new File(uri))
                .observeOn(Schedulers.io())
                .map(new Func1<File, byte[]>() {
                    @Override
                    public byte[] call(File uri) {
                        byte[] data;
                        try {
                            // Compresses synchronously at quality 90, which is why this map runs
                            // after observeOn(Schedulers.io()).
                            data = (byte[]) Kirino.with(AddWordsActivity.this)
                                    .load(uri)
                                    .quality(90)
                                    .focusAlpha(false)
                                    .build()
                                    .startSync();
                            // A null result and a thrown exception both become an empty array, so
                            // the length check in flatMap turns either one into a single error.
                            if (data == null) {
                                data = new byte[0];
                            }
                            Logger.d("压缩成功:" + data.length);
                        } catch (Exception e) {
                            data = new byte[0];
                            Logger.d("压缩失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                        return data;
                    }
                })
                .flatMap(new Func1<byte[], Observable<NewApiBaseEntity<ScanningWordResult>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<ScanningWordResult>> call(byte[] data) {
                        // Returning Observable.error sends the failure to error(), which toasts
                        // the message and hides the loading dialog.
                        if (data == null || data.length == 0) {
                            return Observable.error(new Exception("图片压缩失败!请重试"));
                        }
                        // The image goes up as a multipart part named "file" with filename
                        // "img.jpg" and type image/jpeg.
                        MultipartBody.Part img = MultipartBody.Part.createFormData("file", "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), data));
                        return HttpManagerNew.getInstance().getHttpService().scanningWordPhoto(img);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ScanningWordResult>() {
                    @Override
                    protected void error(Throwable e) {
                        // Shows the failure text on screen; getMessageFromExceptionSafely supplies
                        // the message for both compression and network errors.
                        ToastUtil.toast(ExceptionUtil.getMessageFromExceptionSafely(e));
                        hideLoading();
                    }

                    @Override
                    protected void success(ScanningWordResult scanningWordResult) {
                        // Only a non-null result with at least one text reaches onScanningSuccess,
                        // which keeps that method's trailing-comma trim valid. Any other result
                        // only shows a toast, and the box is left unchanged.
                        if (scanningWordResult != null && !ListUtils.isEmpty(scanningWordResult.texts)) {
                            onScanningSuccess(scanningWordResult.texts);
                        } else {
                            ToastUtil.toast("暂无识别结果,请重新拍照上传!");
                        }
                        // Both success() and error() call hideLoading, so either outcome closes
                        // the dialog opened by showLoading.
                        hideLoading();

                    }
                });
    }

    /**
     * Uri variant of the same pipeline; onActivityResult tries it before the path variant.
     * Compression loads straight from the Uri instead of from a File.
     */
    private void uploadImage(Uri uri) {
        showLoading();
        Observable.just(uri)
                .observeOn(Schedulers.io())
                .map(new Func1<Uri, byte[]>() {
                    @Override
                    public byte[] call(Uri uri) {
                        byte[] data;
                        try {
                            // Same compression settings and empty-array fallback as the path
                            // variant, so both uploads fail in the same way.
                            data = (byte[]) Kirino.with(AddWordsActivity.this)
                                    .load(uri)
                                    .quality(90)
                                    .focusAlpha(false)
                                    .build()
                                    .startSync();
                            if (data == null) {
                                data = new byte[0];
                            }
                            Logger.d("压缩成功:" + data.length);
                        } catch (Exception e) {
                            data = new byte[0];
                            Logger.d("压缩失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                        return data;
                    }
                })
                .flatMap(new Func1<byte[], Observable<NewApiBaseEntity<ScanningWordResult>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<ScanningWordResult>> call(byte[] data) {
                        if (data == null || data.length == 0) {
                            return Observable.error(new Exception("图片压缩失败!请重试"));
                        }
                        MultipartBody.Part img = MultipartBody.Part.createFormData("file", "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), data));
                        return HttpManagerNew.getInstance().getHttpService().scanningWordPhoto(img);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ScanningWordResult>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast(ExceptionUtil.getMessageFromExceptionSafely(e));
                        hideLoading();
                    }

                    @Override
                    protected void success(ScanningWordResult scanningWordResult) {
                        // Same rule as the path variant: only a non-empty texts list reaches
                        // onScanningSuccess.
                        if (scanningWordResult != null && !ListUtils.isEmpty(scanningWordResult.texts)) {
                            onScanningSuccess(scanningWordResult.texts);
                        } else {
                            ToastUtil.toast("暂无识别结果,请重新拍照上传!");
                        }
                        hideLoading();

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from the camera or the cropper are ignored silently, without a toast.
        if (resultCode == RESULT_OK) {
            // 10086: photo taken, go on to cropping; 10087: cropped image ready for upload
            if (requestCode == 10086 && MyApp.mGenduPicTemp != null) {
                Intent cropIntent =new Intent(AddWordsActivity.this,ImageCropperActivity.class);
                cropIntent.putExtra("ImageBytes", "123456");
                // Allows rotation in the cropper before the image is returned.
                cropIntent.putExtra("rotate_enable", true);
                startActivityForResult(cropIntent, 10087);
            } else if (requestCode == 10087) {
                if (data != null) {
                    Uri uri = data.getParcelableExtra("ImageUri");
                    String path = data.getStringExtra("ImageFilePath");
                    // A Uri takes precedence over a path. If both are missing, nothing is uploaded
                    // and no loading dialog appears.
                    if (uri != null) {
                        uploadImage(uri);
                    } else if (!TextUtils.isEmpty(path)) {
                        uploadImage(path);
                    }
                } else {
                    // A null Intent together with RESULT_OK from the cropper is reported as a
                    // cropping failure.
                    ToastUtil.toast("裁剪失败,请重试!");
                }
            }
        }
    }

    /**
     * Empty, but still called first from initView.
     */
    private void initDatas() {
    }

    @Override
    protected int getLayoutRes() {
        // The layout must contain every id that initViewBinder looks up.
        return R.layout.activity_add_words;
    }
}
