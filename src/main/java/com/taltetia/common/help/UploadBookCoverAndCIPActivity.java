/*
 * A three-step wizard where the user supplies a photo of a book's cover, its CIP page and its
 * contents page, from the camera or the album, then submits them with the ISBN. currentStep
 * decides which File/URL pair the camera result, the album result, the preview and the toolbar
 * labels refer to. next() advances only once the current step has a file, and prev() steps back,
 * dropping the file of the step it leaves. commit() counts the images that still lack a URL and
 * starts an upload for each without waiting for the others. uploadFinished() waits for every
 * callback before it either offers a retry or calls commitReal(), whose success dialog opens the
 * book detail screen.
 */
package com.taltetia.common.help;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.act.BookDetailNewNewActivity;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.braberia.camera.ext.HomeworkCameraActivity;
import net.braberia.compat.ImagePicker;
import net.braberia.compat.PhotoExtKt;

public class UploadBookCoverAndCIPActivity extends BaseActivityAdapter {

    /**
     * Wizard steps in order; each value selects one File/URL pair and one toolbar label.
     */
    private enum STEP {
        COVER,
        CIP,
        CONTENT
    }

    @BindView(R.id.upload_book_cover_cip_toolbar_iv_back)
    View ivBack;

    @BindView(R.id.upload_book_cover_cip_toolbar_tv_current_step)
    TextView tvCurrentStep;

    @BindView(R.id.upload_book_cover_cip_toolbar_tv_current_step_name)
    TextView tvCurrentStepName;

    @BindView(R.id.upload_book_cover_cip_toolbar_tv_next)
    TextView tvNext;

    @BindView(R.id.upload_book_cover_cip_toolbar_v_photo)
    View vPhoto;

    @BindView(R.id.upload_book_cover_cip_toolbar_cv_photo)
    CardView cvPhoto;

    @BindView(R.id.upload_book_cover_cip_toolbar_iv_photo)
    ImageView ivPhoto;

    @BindView(R.id.upload_book_cover_cip_toolbar_tv_photo_notice)
    TextView tvPhotoNotice;

    @BindView(R.id.upload_book_cover_cip_toolbar_tv_notice)
    TextView tvNotice;

    @BindView(R.id.upload_book_cover_cip_tv_open_camera)
    TextView tvOpenCamera;

    @BindView(R.id.upload_book_cover_cip_tv_open_album)
    TextView tvOpenAlbum;

    /**
     * Starts at COVER and is changed only by next() and prev().
     */
    private STEP currentStep = STEP.COVER;

    /**
     * Local image for each step; a non-null file means that step has a photo. Set from the camera
     * result or from a compressed album pick.
     */
    private File bookCover;
    private File bookCip;
    private File bookContent;
    /**
     * Uploaded URL for each step. It is reset to null whenever a new file is chosen for that step,
     * so commit() uploads it again, and it is kept across retries, so an upload that already
     * succeeded is not repeated.
     */
    private String bookCoverUrl;
    private String bookCipUrl;
    private String bookContentUrl;

    private String isbn = "";

    /**
     * Per-round counters: uploads started, callbacks received, and callbacks that reported
     * failure. While processUploadCount is below pendingUploadCount a round is still running.
     */
    private int pendingUploadCount = 0;
    private int processUploadCount = 0;
    private int failedUploadCount = 0;

    @Override
    protected void initViewBinder() {
        // Assigns every view with findViewById, using the same ids as the @BindView annotations
        // above.
        ivBack = findViewById(R.id.upload_book_cover_cip_toolbar_iv_back);
        tvCurrentStep = findViewById(R.id.upload_book_cover_cip_toolbar_tv_current_step);
        tvCurrentStepName = findViewById(R.id.upload_book_cover_cip_toolbar_tv_current_step_name);
        tvNext = findViewById(R.id.upload_book_cover_cip_toolbar_tv_next);
        vPhoto = findViewById(R.id.upload_book_cover_cip_toolbar_v_photo);
        cvPhoto = findViewById(R.id.upload_book_cover_cip_toolbar_cv_photo);
        ivPhoto = findViewById(R.id.upload_book_cover_cip_toolbar_iv_photo);
        tvPhotoNotice = findViewById(R.id.upload_book_cover_cip_toolbar_tv_photo_notice);
        tvNotice = findViewById(R.id.upload_book_cover_cip_toolbar_tv_notice);
        tvOpenCamera = findViewById(R.id.upload_book_cover_cip_tv_open_camera);
        tvOpenAlbum = findViewById(R.id.upload_book_cover_cip_tv_open_album);
    }

    @Override
    protected void initView() {
        // The caller's "isbn" extra goes with the book; without one it stays empty.
        if (getIntent().hasExtra("isbn")) {
            isbn = getIntent().getStringExtra("isbn");
        }
        //状态栏处理
        initImmersionBar();
        // A true result from FastClickCheckerProxy.check drops the tap, so rapid repeats do not
        // step back twice.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)){
                    return;
                }
                prev();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
        // Tapping the frame opens the camera only while the current step has no photo. After that,
        // a replacement must come from the camera or album buttons.
        vPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)){
                    return;
                }
                if (hasTakenPhoto()){
                    return;
                }
                openCamera();
            }
        });
        tvOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)){
                    return;
                }
                openCamera();
            }
        });
        tvOpenAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)){
                    return;
                }
                openAlbum();
            }
        });

        adjustPhotoRect();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Sizes the photo frame to 0.7334 of the screen width, with height = width × 1.4545455. For
     * example, a 1080 px screen gives 792.07 × 1152.1, truncated to 792 × 1152.
     */
    private void adjustPhotoRect() {
        float screenW = ScreenUtilsKt.screenWidth(this);
        float photoW = 0.7334f * screenW;
        float photoH = photoW * 1.4545455f;
        ViewUtils.INSTANCE.newWH(vPhoto, (int)photoW, (int)photoH);
    }

    /**
     * Any step that is neither COVER nor CIP is CONTENT.
     */
    private boolean hasTakenPhoto() {
        if (currentStep == STEP.COVER) {
            return bookCover != null;
        }

        if (currentStep == STEP.CIP) {
            return bookCip != null;
        }

        return bookContent != null;
    }

    /**
     * At COVER this leaves the screen. Otherwise it moves back one step and clears the photo of
     * the step being left, so moving forward again needs a new photo. loadPhoto() then refreshes
     * the preview and the labels.
     */
    private void prev() {
        if (currentStep == STEP.COVER){
            finish();
        } else {
            if (currentStep == STEP.CONTENT) {
                currentStep = STEP.CIP;
                bookContent = null;
            } else {
                currentStep = STEP.COVER;
                bookCip = null;
            }
            loadPhoto();
        }
    }

    /**
     * Each step must have its file before moving on; otherwise a toast is shown and the step
     * stays. Entering CIP also shows the sample dialog, and a finished CONTENT step submits.
     */
    private void next() {
        if (currentStep == STEP.COVER) {
            if (bookCover == null) {
                ToastUtil.toastCS("请先拍封面!", false);
                return;
            } else {
                currentStep = STEP.CIP;
                loadPhoto();
                // loadPhoto() runs first so the CIP labels are already in place behind the dialog.
                showCipNoticeDialog();
            }
        } else if (currentStep == STEP.CIP) {
            if (bookCip == null) {
                ToastUtil.toastCS("请先拍CIP!", false);
                return;
            } else {
                currentStep = STEP.CONTENT;
                loadPhoto();
            }
        } else {
            if (bookContent == null) {
                ToastUtil.toastCS("请先拍目录!", false);
                return;
            }
            commit();
        }
    }

    private void showCipNoticeDialog() {
        DialogFactory.custom()
                .layout(R.layout.dialog_show_cip_sample_v2)
                .roundedRadius(12)
                .action(R.id.dialog_show_cip_sample_iv_cip, new CustomDialogBuilder.ViewAction<View>() {
                    @Override
                    public void call(View view) {
                        if (view != null) {
                            // Posting defers the resize until after layout. Before layout
                            // getMeasuredWidth() can still be 0. For example, a measured width of
                            // 600 gives 600 × 0.51344085 = 308.06, truncated to 308.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    int w = view.getMeasuredWidth();
                                    // height / width of the sample image
                                    float ratio = 0.51344085f;
                                    float h = w * ratio;
                                    int intH = (int) h;
                                    ViewUtils.INSTANCE.newHeight(view, intH);
                                }
                            });
                        }
                    }
                })
                .addListener(R.id.dialog_show_cip_sample_tv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .cancelable(false)
                .show(this);
    }

    /**
     * Chooses the file and label for the current step. For CIP, the toolbar reads "2" and "/3
     * 上传CIP".
     */
    private void loadPhoto() {
        File f;
        String notice;
        int stepIdx;
        if (currentStep == STEP.COVER) {
            f = bookCover;
            notice = "上传封面";
            stepIdx = 1;
        } else if (currentStep == STEP.CIP) {
            f = bookCip;
            notice = "上传CIP";
            stepIdx = 2;
        } else {
            f = bookContent;
            notice = "上传目录";
            stepIdx = 3;
        }

        // INVISIBLE rather than GONE keeps the frame's space, so the layout does not shift between
        // the empty and filled states.
        if (f == null) {
            cvPhoto.setVisibility(View.INVISIBLE);
            tvPhotoNotice.setVisibility(View.VISIBLE);
        } else {
            cvPhoto.setVisibility(View.VISIBLE);
            tvPhotoNotice.setVisibility(View.INVISIBLE);
            Glide.with(this).load(f).into(ivPhoto);
        }
        tvPhotoNotice.setText(notice);

        tvCurrentStep.setText(stepIdx + "");
        tvCurrentStepName.setText("/3 " + notice);
    }

    /**
     * A call while uploads are still running is ignored. Otherwise counters are reset, including on
     * a retry from the dialog. All pending uploads are counted before any starts, so
     * uploadFinished() compares against the full total.
     */
    private void commit() {
        if (processUploadCount < pendingUploadCount) {
            return;
        }
        pendingUploadCount = 0;
        processUploadCount = 0;
        failedUploadCount = 0;

        if (isEmpty(bookCoverUrl)) {
            pendingUploadCount ++;
        }
        if (isEmpty(bookCipUrl)) {
            pendingUploadCount ++;
        }
        if (isEmpty(bookContentUrl)) {
            pendingUploadCount ++;
        }

        // Every URL is already known, for example when only the final submission failed and next
        // is tapped again. The request is then sent straight away, and since both counters are 0
        // the guard above still lets later calls through.
        if (pendingUploadCount == 0) {
            commitReal();
            return;
        }

        // Each callback stores the URL or counts a failure before calling uploadFinished(). A
        // failed step keeps an empty URL, so a retry uploads only that step. For example, if cover
        // and CIP succeed and contents fails, the round ends with pending 3 and failed 1, and the
        // retry counts pending 1.
        if (isEmpty(bookCoverUrl)) {
            uploadImage(bookCover, new OnRequestListener<String>() {
                @Override
                public void onSuccess(String ret) {
                    bookCoverUrl = ret;
                    uploadFinished();
                }

                @Override
                public void onFailure(String e) {
                    failedUploadCount++;
                    uploadFinished();
                }
            });
        }

        if (isEmpty(bookCipUrl)) {
            uploadImage(bookCip, new OnRequestListener<String>() {
                @Override
                public void onSuccess(String ret) {
                    bookCipUrl = ret;
                    uploadFinished();
                }

                @Override
                public void onFailure(String e) {
                    failedUploadCount++;
                    uploadFinished();
                }
            });
        }

        if (isEmpty(bookContentUrl)) {
            uploadImage(bookContent, new OnRequestListener<String>() {
                @Override
                public void onSuccess(String ret) {
                    bookContentUrl = ret;
                    uploadFinished();
                }

                @Override
                public void onFailure(String e) {
                    failedUploadCount++;
                    uploadFinished();
                }
            });
        }
    }

    /**
     * Sends the ISBN and the three URLs, with the network call on the io scheduler and the result
     * on the main thread. On error only a toast with the message appears, and the URLs are kept
     * for the next attempt.
     */
    private void commitReal() {
        HttpManagerNew.getInstance().getHttpService().uploadHelpInfo2(isbn, bookCoverUrl, bookCipUrl, bookContentUrl)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<HelpBook>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toastCS("求助失败:" + e.getMessage(), false);
                    }

                    @Override
                    protected void success(final HelpBook onlyid) {
                        showCommitSuccessDialog(onlyid);
                    }
                });
    }

    /**
     * The close button opens the book detail screen with the returned id and the ISBN, records the
     * book in the local collection through onlyBook(), then finishes this screen.
     * cancelable(false) means back presses and outside taps do not close it.
     */
    private void showCommitSuccessDialog(final HelpBook onlyid) {
        DialogFactory.custom()
                .layout(R.layout.dialog_upload_book_cover_and_cip_success)
                .roundedRadius(12)
                .addListener(R.id.dialog_upload_book_cover_and_cip_success_tv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UploadBookCoverAndCIPActivity.this, BookDetailNewNewActivity.class);
                        intent.putExtra("only_id", onlyid.onlyid);
                        intent.putExtra("ISBN", isbn);
                        startActivity(intent);
                        OnlyBookCollectionProvider.instance().localCollect(onlyid.onlyBook());
                        finish();
                    }
                })
                .cancelable(false)
                .show(this);
    }

    /**
     * The equality test passes once per round, when the last callback arrives. This depends on
     * pendingUploadCount being fully counted before the first upload starts.
     */
    private void uploadFinished() {
        processUploadCount ++;
        if (processUploadCount == pendingUploadCount) {
            if (failedUploadCount > 0) {
                showRetryDialog();
            } else {
                commitReal();
            }
        }
    }

    /**
     * Cancel has no action, so the user stays on the contents step and can tap next to try again.
     * Retry reruns commit(), which counts only the URLs that are still missing.
     */
    private void showRetryDialog() {
        DialogFactory.remedialSpecil2()
                .title("上传失败")
                .message("部分图片上传失败，是否重试?")
                .roundedRadius(16)
                .left("取消", null)
                .leftBtnColor(Color.parseColor("#FFFE5558"))
                .right("重试", new Runnable() {
                    @Override
                    public void run() {
                        commit();
                    }
                })
                .rightBtnColor(Color.parseColor("#FF0BC3F2"))
                .show(this);
    }

    /**
     * Adapts PhotoExtKt.upload's (url, error) callback. A null or empty URL counts as a failure,
     * and the error string is passed on.
     */
    private void uploadImage(File f, final OnRequestListener<String> callback) {
        PhotoExtKt.upload(f, new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String url, String error) {
                if (url == null || url.isEmpty()) {
                    callback.onFailure(error);
                } else {
                    callback.onSuccess(url);
                }
                return Unit.INSTANCE;
            }
        });
    }

    private boolean isNotEmpty(String s){
        return s != null && !s.isEmpty();
    }

    /**
     * Both null and "" count as empty, so a step whose URL was cleared or never set is uploaded.
     */
    private boolean isEmpty(String s){
        return s == null || s.isEmpty();
    }

    /**
     * Shows the camera explanation before asking for CAMERA. On grant the camera opens. On denial,
     * the disabled-permission dialog appears only when shouldShowRequestPermissionRationale is
     * true; otherwise nothing is shown.
     */
    private void openCamera(){
        PermissionUtils.showPermissionNotice("拍摄书籍封面/CIP版权页，识别书名、作者等信息，用于快速创建录入您想要上传的书籍资料，需要开启<font color = '#FF0000'>相机权限</font>。",
                this, new Runnable() {
                    @Override
                    public void run() {
                        PermissionManager.requestPermission(UploadBookCoverAndCIPActivity.this,
                                new PermissionManager.PermissionListener() {
                                    @Override
                                    public void onGranted() {
                                        openCameraReal();
                                    }

                                    @Override
                                    public void onDenied(boolean shouldShowRequestPermissionRationale) {
                                        if (shouldShowRequestPermissionRationale){
                                            PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", UploadBookCoverAndCIPActivity.this);
                                        }
                                    }
                                },
                                Manifest.permission.CAMERA);
                    }
                }, Manifest.permission.CAMERA);
    }

    /**
     * Request code 10090 is the value onActivityResult matches to pick up the photo path.
     */
    private void openCameraReal() {
        Intent i = new Intent(this, HomeworkCameraActivity.class);
        i.putExtra("mode", 10086);
        startActivityForResult(i, 10090);
    }

    /**
     * The new file is already stored for the current step, so this only refreshes the preview and
     * labels.
     */
    private void onPhotoTaken() {
        loadPhoto();
    }

    /**
     * Unlike the camera path, the album is opened without a permission notice.
     */
    private void openAlbum(){
        openAlbumReal();
    }

    /**
     * A non-empty error wins over a returned file. A null file with no error shows the NULL toast.
     * currentStep is read when the callback fires, so the file goes to whichever step is showing
     * at that moment.
     */
    private void compressPhoto(Uri uri) {
        PhotoExtKt.compress(uri, new Function2<File, String, Unit>() {
            @Override
            public Unit invoke(File file, String error) {
                if (error != null && !error.isEmpty()) {
                    ToastUtil.toastCS("图片处理失败[Error]:" + error, false);
                } else if (file == null) {
                    ToastUtil.toastCS("图片处理失败[NULL]:" + error, false);
                } else {
                    if (currentStep == STEP.COVER) {
                        bookCover = file;
                        bookCoverUrl = null;
                    } else if (currentStep == STEP.CIP) {
                        bookCip = file;
                        bookCipUrl = null;
                    } else {
                        bookContent = file;
                        bookContentUrl = null;
                    }
                    onPhotoTaken();
                }
                return Unit.INSTANCE;
            }
        });
    }

    private void openAlbumReal(){
        // Selection is limited to 1 image and only the first URI is used. An empty result is
        // ignored, and the second callback ignores its string.
        ImagePicker.INSTANCE.openAlbumV3(this, 1, new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> uris) {
                if (ListUtils.isNotEmpty(uris)) {
                    String uriStr = uris.get(0);
                    Uri uri = Uri.parse(uriStr);
                    compressPhoto(uri);
                }
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_upload_book_cover_and_cipactivity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result with a non-empty image_file_path replaces the current step's
        // photo and clears its URL. A cancelled capture keeps the previous photo, and other
        // request codes go to the superclass.
        if (requestCode == 10090) {
            if (resultCode == RESULT_OK) {
                    String imagePath = data.getStringExtra("image_file_path");
                    if (imagePath != null && !imagePath.isEmpty()) {
                        if (currentStep == STEP.COVER) {
                            bookCover = new File(imagePath);
                            bookCoverUrl = null;
                        } else if (currentStep == STEP.CIP) {
                            bookCip = new File(imagePath);
                            bookCipUrl = null;
                        } else {
                            bookContent = new File(imagePath);
                            bookContentUrl = null;
                        }
                        onPhotoTaken();
                    }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
