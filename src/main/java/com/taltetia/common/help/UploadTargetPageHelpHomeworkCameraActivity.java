/*
 * A camera screen that captures or picks one image per pending homework page and uploads it.
 * initDatas reads the book, type, locked page and page list from the intent, and addTopLayout
 * turns the pages into adapter rows and makes the first row current. Each shot is saved and
 * brightness-checked, then goes through uploadPhoto, which uploads the file, and uploadHomework,
 * which sends the returned URL for the current page. whenHomeworkUploaded then moves to the next
 * row and either resumes the preview, finishes, or calls unlockHomeworkAnswer once every page is
 * in and a locked page is set. Leaving posts a RefreshHomeworkStateEvent if at least one page was
 * committed, and asks for confirmation when a page is locked.
 */
package com.taltetia.common.help;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.homework.bean.NeedTime;
import com.taltetia.kt.utils.ViewUtils;
import com.taltetia.opencv.ImageCheckerKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.braberia.camera.Common2CameraActivity;
import net.pellazo.camera.component.LayoutHelper;
import net.braberia.camera.ext.PhotoNoticeDialog;
import net.braberia.compat.FileManager;
import net.braberia.compat.Function0Adapter;
import net.braberia.compat.Function1Adapter;
import net.braberia.compat.PhotoExtKt;

public class UploadTargetPageHelpHomeworkCameraActivity extends Common2CameraActivity {

    /**
     * 40 dp converted to pixels once, when the activity is constructed.
     */
    private int mThumbWidth = ScreenUtil.dp2px(40);

    /**
     * True only while the brightness check of a captured photo is running; the shutter and album
     * clicks return early while it is set, so a second capture cannot start before the check
     * finishes.
     */
    private boolean mIsScanningNow = false;
    /**
     * One row per pending page, created in addTopLayout; homeworkUploaded and whenHomeworkUploaded
     * read its remain() count to decide when to exit or unlock.
     */
    private PendingUploadHomeworkPageAdapter pageAdapter;

    /**
     * 书本id
     */
    private int bookid = 0;

    /**
     * 批改类型id
     */
    private int typeid = 0;

    /**
     * 锁定的页码，待上传页码全部上传后解锁该页答案
     */
    private int lockedPage = 0;

    /**
     * 需要上传的目标页码
     */
    private int targetPage = 0;

    /**
     * 待上传的页码
     */
    private List<Integer> pendingUploadPages = new ArrayList<>();

    /**
     * Passed to openAlbum; onReceivedAlbumPhotos only uses the first returned path.
     */
    private int mPhotoLimit = 1;

    /**
     * Created for the first dark photo and reused for later ones.
     */
    private PhotoNoticeDialog photoNoticeDialog = null;

    /**
     * The action the dialog's continue button runs; each showPhotoNoticeDialog call replaces it.
     */
    private Runnable photoNoticeContinue = null;

    /**
     * The row that the next upload belongs to: the first row after setup, then whatever
     * firstPendingUploadItem returns after each commit. While it is null, uploadPhoto returns
     * without uploading.
     */
    private PendingUploadHomeworkPageInfo currentProcessPageInfo = null;

    //操作布局
    ImageView mIvTakePhoto;
    /**
     * Views bound in addActionLayout; only the shutter, album, torch area and torch icon get
     * behaviour in this class.
     */
    View mVPhotos;
    CardView mCvPhotos;
    ImageView mIvPhotos;
    TextView mTvPhotoCount;
    View mVAlbum;
    ImageView mIvAlbum;
    View mVTorch;
    ImageView mIvTorch;

    @Override
    protected void initDatas() {
        super.initDatas();

        // Missing extras default to 0, so the ids are sent as "0", and a lockedPage of 0 means the
        // screen finishes once all pages are uploaded instead of unlocking.
        bookid = getIntent().getIntExtra("bookid", 0);
        typeid = getIntent().getIntExtra("typeid", 0);
        lockedPage = getIntent().getIntExtra("lock_page", 0);
        // A null or empty list leaves pendingUploadPages empty, so no rows are built,
        // currentProcessPageInfo stays null and every upload returns at once.
        List<Integer> pages = getIntent().getIntegerArrayListExtra("need_pages");
        if (pages != null && !pages.isEmpty()) {
            pendingUploadPages.addAll(pages);
        }
    }

    @Override
    protected void initBeforeCamera() {
        super.initBeforeCamera();

        // addTopLayout creates pageAdapter and sets currentProcessPageInfo, which the upload path
        // depends on.
        addTopLayout();
        addActionLayout();
        addContentLayout();
    }

    private void addTopLayout() {
        View rootLayout = LayoutInflater.from(this).inflate(R.layout.sublayout_camera_upload_target_page_help_homework_top, null);
        View vToolbar = rootLayout.findViewById(R.id.sublayout_camera_upload_target_page_help_homework_top_rl_toolbar);
        ImageView ivBack = rootLayout.findViewById(R.id.sublayout_camera_upload_target_page_help_homework_top_iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a locked page, leaving needs confirmation; otherwise the event carries the
                // last committed page and is posted only if at least one page was committed.
                // onBackPressed applies the same rules.
                if (lockedPage > 0) {
                    showBackDialog();
                    return;
                }
                if (homeworkUploaded()) {
                    EventBusHelper.post(new RefreshHomeworkStateEvent(targetPage));
                }
                finish();
            }
        });

        //状态栏高度
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // Moves the toolbar below the status bar only when a height is reported.
        if (statusBarHeight > 0) {
            ViewUtils.INSTANCE.marginTop(vToolbar, statusBarHeight);
        }

        //待上传页码
        if (pageAdapter == null) {
            pageAdapter = new PendingUploadHomeworkPageAdapter();
        }
        // Each row starts with an empty path; for example, need_pages [3, 5] gives rows for pages
        // 3 and 5, and page 3 is processed first.
        List<PendingUploadHomeworkPageInfo> datas = new ArrayList<>();
        for (int i = 0; i < pendingUploadPages.size(); i++) {
            int page = pendingUploadPages.get(i);

            PendingUploadHomeworkPageInfo info = new PendingUploadHomeworkPageInfo(page, "");
            datas.add(info);
        }
        pageAdapter.setDatas(datas);
        pageAdapter.notifyDataSetChanged();
        // With no pages, currentProcessPageInfo is left null.
        if (!datas.isEmpty()) {
            currentProcessPageInfo = datas.get(0);
        }
        RecyclerView rvPages = rootLayout.findViewById(R.id.sublayout_camera_upload_target_page_help_homework_top_rv_pages);
        LinearLayoutManager pagesLayoutManager = new LinearLayoutManager(this);
        pagesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPages.setLayoutManager(pagesLayoutManager);
        rvPages.setAdapter(pageAdapter);

        getTopContainer().addView(rootLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void showBackDialog() {
        // Non-cancelable, so the user must choose: the left listener is empty, and the right one
        // posts a refresh event without a page (only if something was committed) and finishes.
        DialogFactory.custom()
                .layout(R.layout.dialog_upload_help_book_content_exit_notice)
                .roundedRadius(12)
                .addListener(R.id.dialog_common_btn_tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消
                    }
                })
                .addListener(R.id.dialog_common_btn_tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (homeworkUploaded()) {
                            EventBusHelper.post(new RefreshHomeworkStateEvent());
                        }
                        finish();
                    }
                })
                .cancelable(false)
                .show(this);
    }

    private void addContentLayout() {
        View rootLayout = LayoutInflater.from(this).inflate(R.layout.sublayout_camera_upload_target_page_help_homework_camera_top, null);
        // Full-size overlay placed inside the camera content container.
        getTopCameraContentContainer().addView(rootLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void addActionLayout() {
        View rootLayout = LayoutInflater.from(this).inflate(R.layout.sublayout_camera_upload_help_homework_action, null);

        mIvTakePhoto = rootLayout.findViewById(R.id.camera_homework_iv_takePhoto);
        //拍照
        mVPhotos = rootLayout.findViewById(R.id.camera_homework_v_photos);
        mCvPhotos = rootLayout.findViewById(R.id.camera_homework_cv_photos_thumb);
        mIvPhotos = rootLayout.findViewById(R.id.camera_homework_iv_photos_thumb);
        mTvPhotoCount = rootLayout.findViewById(R.id.camera_homework_tv_photo_count);
        //相册
        mVAlbum = rootLayout.findViewById(R.id.camera_homework_v_album);
        mIvAlbum = rootLayout.findViewById(R.id.camera_homework_iv_album);
        //灯
        mVTorch = rootLayout.findViewById(R.id.camera_homework_v_light);
        mIvTorch = rootLayout.findViewById(R.id.camera_homework_iv_light);

        getActionContainer().addView(rootLayout, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 120f));

        //拍照
        mIvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that the checker flags are dropped.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                if (mIsScanningNow) {
                    return;
                }

                // Brightness checking and upload continue in onTakePhotoSuccess.
                takePhoto();
            }
        });
        //相册
        mIvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }

                if (mIsScanningNow) {
                    //正在处理中，直接忽略
                    return;
                }

                // mPhotoLimit is 1, matching the single path onReceivedAlbumPhotos uses.
                openAlbum(mPhotoLimit);
            }
        });
        //闪光灯
        mVTorch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTorchClicked();
            }
        });
    }

    @Override
    protected void initAfterCamera() {
        super.initAfterCamera();

        recoverTorchState();
    }

    @Override
    protected void onTorchStateChanged(boolean open) {
        // The null check covers the case where the torch icon has not been bound yet.
        if (mIvTorch != null) {
            if (open) {
                //打开
                mIvTorch.setImageResource(R.drawable.icon_camera_lamp_open_40);
            } else {
                //关闭
                mIvTorch.setImageResource(R.drawable.icon_camera_lamp_close_40);
            }
        }
    }

    @Override
    protected void onTakePhotoSuccess(byte[] pixel) {
        super.onTakePhotoSuccess(pixel);

        // The file name is the current time in milliseconds, so each capture writes a new file; if
        // save returns null, a toast is shown and the preview resumes so the user can shoot again.
        File baseDir = FileManager.INSTANCE.innerCacheDir("camera_photos2");
        final String fileName = System.currentTimeMillis() + "@help.jpg";
        final File photoFile = FileManager.INSTANCE.save(baseDir, fileName, pixel);
        if (photoFile != null) {
            //show and check image

            mIsScanningNow = true;
            ImageCheckerKt.checkImage(this, pixel, new Function1Adapter<Integer>() {
                @Override
                protected void run(Integer bright) {
                    mIsScanningNow = false;
                    // A check result of -1 or above 50 uploads straight away; any other value, for
                    // example 30, opens the notice dialog, where continue uploads the same file
                    // and retry resumes the preview.
                    if (bright == -1 || bright > 50) {
                        uploadPhoto(photoFile.getAbsolutePath(), true);
                        return;
                    }
                    showPhotoNoticeDialog(photoFile, new Runnable() {
                        @Override
                        public void run() {
                            uploadPhoto(photoFile.getAbsolutePath(), true);
                        }
                    });
                }
            });
        } else {
            ToastUtil.toastCS("图片处理异常，请尝试重新拍照!", false);
            requestForResumingCameraPreview();
        }
    }

    private void showPhotoNoticeDialog(final File photo, final Runnable _continue) {
        // A null photo returns before the continue action is stored, so the previous action stays
        // in place.
        if (photo == null) {
            //空图片
            return;
        }

        // The dialog and its listeners are built once and reused for later dark photos; the
        // continue listener runs the action of the latest call.
        photoNoticeContinue = _continue;
        if (photoNoticeDialog == null) {
            photoNoticeDialog = new PhotoNoticeDialog();
            photoNoticeDialog.whenContinue(new Function0Adapter() {
                @Override
                protected void run() {
                    // Reads the field when the button is clicked, so the action from the most
                    // recent call runs rather than the one from the first.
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
        // The photo path is set again before every show, because the dialog instance is shared.
        photoNoticeDialog.photo(photo.getAbsolutePath());
        photoNoticeDialog.show(getSupportFragmentManager(), "dialog_photo_notice");
    }

    @Override
    protected void onReceivedAlbumPhotos(List<String> tmps, String err) {
        // Only the first path is uploaded, with isCamera false, so failures never resume the
        // preview; a null or empty list does nothing, and err is not read.
        if (tmps != null && tmps.size() > 0) {
            uploadPhoto(tmps.get(0), false);
        }
    }

    private void uploadPhoto(final String filePath, final boolean isCamera) {
        // Copied into a local so the upload callback writes its URL into the row chosen at the
        // start, even if the field changes meanwhile.
        final PendingUploadHomeworkPageInfo process = currentProcessPageInfo;
        if (process == null) {
            // When no page is left, a camera capture resumes the preview; an album pick just
            // returns.
            if (isCamera) {
                requestForResumingCameraPreview();
            }
            return;
        }

        // The loading indicator stays up into uploadHomework, which shows its own text; it is
        // hidden only on failure here.
        loadingShow("上传中");
        process.path = filePath;
        PhotoExtKt.upload(new File(filePath), new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String url, String err) {
                // A null URL means the upload failed. Cancel resumes the preview only for camera
                // shots, and retry calls uploadPhoto again with the same file, which reads
                // currentProcessPageInfo again.
                if (url == null) {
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
                    return Unit.INSTANCE;
                }

                // uploadHomework reads the URL back from currentProcessPageInfo, not from its
                // parameter.
                process.url = url;
                uploadHomework(url, isCamera);
                return Unit.INSTANCE;
            }
        });
    }

    private void uploadHomework(final String filePath, final boolean isCamera) {
        loadingShow("保存中");

        // page and url come from the current row, and all four values are sent as strings.
        PendingUploadHomeworkPageInfo info = currentProcessPageInfo;
        final String bid = "" + bookid;
        final String tid = "" + typeid;
        final int page = info.page;
        final String url = info.url;
        Map<String, String> params = new HashMap<>();
        params.put("bookid", bid);
        params.put("typeid", tid);
        params.put("page", "" + page);
        params.put("img", url);

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks can touch dialogs and views.
        HttpManagerNew.getInstance().getHttpService().uploadHelpBookHomework(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<NeedTime>() {
                    @Override
                    protected void error(Throwable e) {
                        loadingHide();
                        // Retry repeats only the save request; the image is not uploaded again
                        // because its URL is already on the row.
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
                                uploadHomework(filePath, isCamera);
                            }
                        });
                    }

                    @Override
                    protected void success(NeedTime needTime) {
                        loadingHide();


                        // Read again after the response; if nothing is current, the result is
                        // dropped and a camera capture resumes the preview.
                        PendingUploadHomeworkPageInfo info = currentProcessPageInfo;
                        if (info == null) {
                            if (isCamera) {
                                requestForResumingCameraPreview();
                            }
                            return;
                        }

                        //保存到预期时间
                        RemainTimeHelper.INSTANCE.saveTime(bookid, "", typeid, info.page,
                                needTime != null ? needTime.waitfor : 10);

                        info.commit = true;

                        // Remembers the last committed page for the refresh events posted when
                        // leaving.
                        targetPage = info.page;

                        whenHomeworkUploaded(isCamera, needTime != null ? needTime.waitfor : 0);
                    }
                });
    }

    private void showRetryDialog(String title, String notice, Runnable cancel, Runnable retry) {
        // Non-cancelable: left runs cancel, right runs retry, so one of the two callbacks always
        // decides what happens next.
        DialogFactory.remedialSpecil2()
                .title(title)
                .message(notice)
                .roundedRadius(16)
                .cancelable(false)
                .left("取消", cancel)
                .leftBtnColor(Color.parseColor("#FFFE5558"))
                .right("重试", retry)
                .rightBtnColor(Color.parseColor("#FF0BC3F2"))
                .show(this);
    }

    /**
     * 是否已有页码上传
     */
    private boolean homeworkUploaded() {
        // True when pages were requested and fewer remain than were requested; for example, 3
        // pages with remain() of 2 gives true, and an empty page list always gives false.
        int remainningPages = 0;
        if (pageAdapter != null) {
            remainningPages = pageAdapter.remain();
        }
        int total = pendingUploadPages.size();

        return total > 0 && total != remainningPages;
    }

    private void whenHomeworkUploaded(boolean isCamera, int waitfor) {
        if (pageAdapter == null) {
            return;
        }

        //next
        pageAdapter.next();
        currentProcessPageInfo = pageAdapter.firstPendingUploadItem();

        int notUploadPageCount = pageAdapter.remain();

        // Without a lock, every success shows a toast; when no pages are left the event carries
        // targetPage and the wait time and the screen finishes, otherwise only camera shots resume
        // the preview.
        if (lockedPage <= 0) {
            //没有锁定页码，全部上传后结束
            ToastUtil.toastCS("上传成功", true);
            if (notUploadPageCount <= 0) {
                EventBusHelper.post(new RefreshHomeworkStateEvent(targetPage, waitfor));
                finish();
            } else {
                if (isCamera) {
                    requestForResumingCameraPreview();
                }
            }
            return;
        }

        //还有未上传的页码，继续拍照
        if (notUploadPageCount > 0) {
            // With a lock and pages still missing, the toast includes the count, for example 2
            // pages, and the preview resumes for camera shots.
            ToastUtil.toastCS("上传成功，再拍 " + notUploadPageCount + "页解锁答案", true);
            if (isCamera) {
                requestForResumingCameraPreview();
            }
            return;
        }

        // Reached only with a lock and no pages left.
        unlockHomeworkAnswer();
    }

    private void unlockHomeworkAnswer() {
        loadingShow("解锁中");

        String bid = "" + bookid;
        String tid = "" + typeid;
        // The unlock request sends the locked page, not any of the uploaded pages.
        int page = lockedPage;
        HttpManagerNew.getInstance().getHttpService().unlockHomeworkAnswer(bid, tid, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        loadingHide();
                        // Cancelling a failed unlock still posts a refresh event and finishes;
                        // retry sends the unlock request again.
                        showRetryDialog("解锁失败", "答案解锁失败，是否重试(若多次失败，请切换网络再试)?", new Runnable() {
                            @Override
                            public void run() {
                                EventBusHelper.post(new RefreshHomeworkStateEvent());
                                finish();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                unlockHomeworkAnswer();
                            }
                        });
                    }

                    @Override
                    protected void success(Object o) {
                        loadingHide();

                        //解锁成功
                        showUnlockHomeworkDialog();
                    }
                });
    }

    private void showUnlockHomeworkDialog() {
        DialogFactory.custom()
                .layout(R.layout.dialog_homework_record4_unlock_homework_analysis)
                .roundedRadius(12)
                .addListener(R.id.dialog_common_btn_tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消
                    }
                })
                .addListener(R.id.dialog_common_btn_tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming clears the three HelpConfig collections before the refresh
                        // event is posted and the screen finishes; the left listener is empty.
                        HelpConfig.homeworkPages.clear();
                        HelpConfig.homeworkPhotos.clear();
                        HelpConfig.homeworkPhotoUrls.clear();

                        EventBusHelper.post(new RefreshHomeworkStateEvent());
                        finish();
                    }
                })
                .cancelable(false)
                .show(this);
    }

    @Override
    public void onBackPressed() {
        // Same rules as the toolbar back button; super.onBackPressed is reached only when no page
        // is locked.
        if (lockedPage > 0) {
            showBackDialog();
            return;
        }

        if (homeworkUploaded()) {
            EventBusHelper.post(new RefreshHomeworkStateEvent(targetPage));
        }
        super.onBackPressed();
    }
}
