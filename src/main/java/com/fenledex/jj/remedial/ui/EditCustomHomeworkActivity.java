/*
 * Uploads homework photos received from the launching intent to a grading service and shows the
 * results in a three-column grid that starts with an add tile. mUploadedImages maps each photo Uri
 * to its grading result, with null meaning no result yet. uploadHomeworks queues the photos that
 * have no result, and uploadImage takes one from the queue. Glide turns the photo into bytes,
 * uloadImage posts them, and each outcome calls uploadImage again until the queue is empty, when
 * uploadHomeworkSuccess counts the failures. The user can also add more photos from the camera,
 * delete graded pictures on the server, and commit the results whose page is above zero to
 * HomeworkDetailActivity.
 */
package com.fenledex.jj.remedial.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.draravik.camera.CameraActivity;
import com.fenledex.jj.R;
import com.fenledex.jj.act.BrowerImageActivity;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.PigaiStateChangedEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.remedial.adapter.EditHomeworkPicAdapter;
import com.fenledex.jj.remedial.bean.HomeworkPigaiInfo;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.GridSpacingItemDecoration;
import com.taltetia.common.base.utils.PermissionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class EditCustomHomeworkActivity extends BaseActivityAdapter {

    /**
     * These bound views are also assigned directly with findViewById in initViewBinder.
     */
    @BindView(R.id.edit_custom_homework_detail_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.edit_custom_homework_detail_toolbar_tv_delete)
    TextView mTvDelete;
    @BindView(R.id.edit_custom_homework_detail_rv_homeworks)
    RecyclerView mRvHomeworks;
    @BindView(R.id.edit_custom_homework_detail_tv_commit)
    View mVCommit;

    private int mBookId; //书籍id
    private int mTypeId; //作业类型id

    /**
     * A HashMap, so iterating values() does not follow photo order. Its keys are the photos still
     * tracked, including ones that failed to upload.
     */
    private Map<Uri, HomeworkPigaiInfo> mUploadedImages; // 图片及其上传批改结果(值为null表示尚未上传成功)
    /**
     * A queue consumed from the front by uploadImage, one upload at a time. It is refilled from
     * scratch by each uploadHomeworks call.
     */
    private List<Uri> mPendingUploadImages; // 等待上传的图片列表(用来控制作业上传过程 上传完毕时所有图片的上传状态可以从mUploadedImages知道)
    /**
     * Photo Uris in display order. Photos returned by the camera are inserted at the front.
     */
    private List<Uri> mPigaiPhotos;

    /**
     * Queue size at the start of the current batch. It is not decremented as uploads finish, so it
     * stays valid for the failure message in showNoticeDialog.
     */
    private int mPendingUploadCount = 0;

    private EditHomeworkPicAdapter mAdapter;
    private GridSpacingItemDecoration mDecor;
    private AlertDialog mLoadingDialog;
    /**
     * True while the grid is in delete mode. It changes only through setEditable and the toolbar
     * delete button.
     */
    private boolean mEditable = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_custom_homework;
    }

    @Override
    protected void initViewBinder() {
        this.mVBack = findViewById(R.id.edit_custom_homework_detail_toolbar_iv_back);
        this.mTvDelete = (TextView) findViewById(R.id.edit_custom_homework_detail_toolbar_tv_delete);
        this.mRvHomeworks = (RecyclerView) findViewById(R.id.edit_custom_homework_detail_rv_homeworks);
        this.mVCommit = findViewById(R.id.edit_custom_homework_detail_tv_commit);
    }

    @Override
    protected void initView() {
        // initDatas must run before uploadHomeworks because the upload logic reads
        // mUploadedImages. mAdapter stays null until the first batch finishes, so until then the
        // delete button does nothing.
        initImmersionBar();
        initDatas();
        initViews();
        uploadHomeworks();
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
     * 注意此处需判空
     */
    private void initDatas() {
        // The extra may be absent, so an empty list replaces null. With no photos the map is
        // empty, hasImagesUploaded returns true, and uploadHomeworks returns without ever building
        // the grid.
        mPigaiPhotos = getIntent().getParcelableArrayListExtra("photos_pigai");
        if (mPigaiPhotos == null) {
            mPigaiPhotos = new ArrayList<>();
        }
        // Both ids default to 0 when the extra is missing and are sent with every upload.
        mBookId = getIntent().getIntExtra("book_id", 0);
        mTypeId = getIntent().getIntExtra("type_id", 0);
        mUploadedImages = new HashMap<>();
        mPendingUploadImages = new ArrayList<>();
        // Seeding every photo with null marks it as not yet uploaded. A Uri listed twice shares
        // one key but is queued once per listing while it has no result.
        for (Uri pigaiPhoto : mPigaiPhotos) {
            mUploadedImages.put(pigaiPhoto, null);
        }
    }

    /**
     * 判断是否所有图片已经上传
     *
     * @return 所有图片是否已经上传
     */
    private boolean hasImagesUploaded() {
        // Returns true for an empty map as well as when every photo has a result.
        Collection<HomeworkPigaiInfo> values = mUploadedImages.values();
        for (HomeworkPigaiInfo value : values) {
            if (value == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否存在识别错误的作业
     *
     * @return 是否有识别错误的作业
     */
    private boolean hasWrongHomework() {
        Collection<HomeworkPigaiInfo> values = mUploadedImages.values();
        for (HomeworkPigaiInfo value : values) {
            // A result with page 0 or below counts as wrongly recognized. Null entries, which are
            // not uploaded yet, are not counted.
            if (value != null && value.page <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only photos whose value is still null are queued, so a retry after a partial failure resends
     * just the failed ones. For example, with 5 photos and 2 failures, the retry queues 2 and
     * mPendingUploadCount becomes 2.
     */
    private void uploadHomeworks() {
        // Returning here also skips the loading dialog and the grid refresh.
        if (hasImagesUploaded()) {
            return;
        }
        mPendingUploadImages.clear();
        mPendingUploadCount = 0;
        for (Uri pigaiPhoto : mPigaiPhotos) {
            HomeworkPigaiInfo homeworkPigaiInfo = mUploadedImages.get(pigaiPhoto);
            if (homeworkPigaiInfo == null) {
                mPendingUploadImages.add(pigaiPhoto);
            }
        }
        showLoadingDialog();
        // The count is captured now because uploadImage empties the list while the batch runs.
        mPendingUploadCount = mPendingUploadImages.size();
        uploadImage();
    }

    /**
     * Runs whenever the queue drains, however many uploads failed. It decides between the retry
     * prompt and showing the grid.
     */
    private void uploadHomeworkSuccess() {
        dismissLoadingDialog();
        int uploadFailCount = 0;
        Collection<HomeworkPigaiInfo> values = mUploadedImages.values();
        for (HomeworkPigaiInfo value : values) {
            if (value == null) {
                uploadFailCount++;
            }
        }

        if (uploadFailCount > 0) {
            showNoticeDialog(uploadFailCount);
        } else {
            // Every value is non-null in this branch, so all results are shown, in HashMap order
            // rather than photo order.
            ArrayList<HomeworkPigaiInfo> uploadSuccessImages = new ArrayList<>(mUploadedImages.values());
            initRecyclerView(uploadSuccessImages);
        }
    }

    /**
     * failCount counts all null entries in the map. Every null entry was queued at the batch
     * start, so these are this batch's failures. For example, 4 queued with 1 failed reads 4
     * pictures, 1 failed.
     */
    private void showNoticeDialog(int failCount) {
        DialogFactory.notice()
                .message("此次上传图片共" + mPendingUploadCount + "张,其中有" + failCount + "张上传失败,需要继续上传吗?")
                .leftButton("取消", new Runnable() {
                    @Override
                    public void run() {
                        // Cancel shows only the graded pictures. Failed photos keep their null
                        // entries, so the next uploadHomeworks call, such as after taking more
                        // photos, retries them.
                        Collection<HomeworkPigaiInfo> values = mUploadedImages.values();
                        List<HomeworkPigaiInfo> uploadSuccessImages = new ArrayList<>();
                        for (HomeworkPigaiInfo value : values) {
                            if (value != null) {
                                uploadSuccessImages.add(value);
                            }
                        }
                        initRecyclerView(uploadSuccessImages);
                    }
                })
                .leftButtonColor(Color.parseColor("#FF6666"))
                .rightButton("确定", new Runnable() {
                    @Override
                    public void run() {
                        // Confirm runs a fresh batch containing only the photos still without a
                        // result.
                        uploadHomeworks();
                    }
                })
                .cancelable(false)
                .show(this);
    }

    /**
     * Uploads are strictly sequential. A load failure, an upload error and a success all end by
     * calling this method again, so the chain ends only when the queue is empty. A failed photo
     * keeps its null result.
     */
    private void uploadImage() {
        if (ListUtils.isEmpty(mPendingUploadImages)){
            uploadHomeworkSuccess();
            return;
        }
        // The Uri is removed before the asynchronous load starts, so the next call moves on
        // whatever this one's outcome.
        final Uri image = mPendingUploadImages.remove(0);
        // Glide reads the Uri's content into a byte array and delivers it, or the failure, to this
        // target on the main thread.
        Glide.with(this)
                .as(byte[].class)
                .load(image)
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, Transition<? super byte[]> transition) {
                        uloadImage(image, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        uploadImage();
                    }
                });

    }

    /**
     * Sends the bytes as a multipart part named file, with the fixed name img.jpg and a JPEG media
     * type, together with the book and type ids.
     */
    private void uloadImage(final Uri image, byte[] res) {
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "img.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), res));
        HttpManagerNew.getInstance().getHttpService().postPigaiHomework(file, mBookId, mTypeId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<HomeworkPigaiInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        // On error the map entry stays null, and uploadHomeworkSuccess later
                        // counts it as a failure.
                        uploadImage();
                    }

                    @Override
                    protected void success(HomeworkPigaiInfo homeworkPigaiInfo) {
                        // The result must be stored before uploadImage, which may call
                        // uploadHomeworkSuccess at once when the queue is empty and would
                        // otherwise count this photo as failed.
                        mUploadedImages.put(image, homeworkPigaiInfo);
                        uploadImage();
                        // One event is posted per successful upload, not once per batch.
                        EventBus.getDefault().post(new PigaiStateChangedEvent());
                    }
                });
    }

    private void initViews() {
        initBtns();
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from FastClickChecker.check() drops the click.
                if (FastClickChecker.check()) {
                    return;
                }
                // The map also holds photos without results, so a non-empty map does not mean any
                // picture was graded.
                if (mUploadedImages == null || mUploadedImages.size() == 0) {
                    ToastUtil.toast("请选上传作业图片!");
                } else {
                    // The warning appears only if some result has page 0 or below. postHomework
                    // drops such results either way.
                    if (hasWrongHomework()) {
                        showNotice();
                    } else {
                        postHomework();
                    }
                }
            }
        });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                if (mAdapter != null) {
                    // The item count includes the add tile, so 1 or fewer means there are no
                    // pictures. Entering delete mode is refused then, but leaving it is always
                    // allowed.
                    if (mAdapter.getItemCount() <= 1 && !mEditable) {
                        ToastUtil.toast("请先上传作业!");
                        return;
                    }
                    mEditable = !mEditable;
                    setEditable(mEditable);
                }
            }
        });
    }

    private void showNotice() {
        DialogFactory.notice()
                .message("识别错误的作业将不会被批改,确认要去批改吗?")
                .leftButton("取消", null)
                .leftButtonColor(Color.parseColor("#FF6666"))
                .rightButton("确定", new Runnable() {
                    @Override
                    public void run() {
                        postHomework();
                    }
                })
                .cancelable(false)
                .show(this);
    }

    /**
     * 提交作业
     */
    private void postHomework() {
        // Only results with page above 0 are forwarded. Null and wrongly recognized entries are
        // skipped.
        List<HomeworkPigaiInfo> uploadSuccessImages = new ArrayList<>();
        Collection<HomeworkPigaiInfo> values = mUploadedImages.values();
        for (HomeworkPigaiInfo value : values) {
            if (value != null && value.page > 0) {
                uploadSuccessImages.add(value);
            }
        }
        if (ListUtils.isEmpty(uploadSuccessImages)) {
            ToastUtil.toast("您上传的作业图片似乎都不对呢,请重新上传作业图片吧");
            return;
        }
        Intent intent = new Intent(this, HomeworkDetailActivity.class);
        intent.putParcelableArrayListExtra("homework_pigais", (ArrayList<? extends Parcelable>) uploadSuccessImages);
        startActivity(intent);
        // The activity finishes 200 ms after launching the detail screen. onDestroy clears the
        // same HandlerUtils instance.
        HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

    /**
     * A placeholder with id -1 is inserted at index 0 as the add tile, so the pos values given to
     * the callbacks count that tile. A non-empty list passed in is modified in place.
     */
    private void initRecyclerView(List<HomeworkPigaiInfo> picDatas) {
        // 添加一个无效数据，用于显示添加图标
        HomeworkPigaiInfo default_info = new HomeworkPigaiInfo();
        default_info.id = -1;
        if (ListUtils.isEmpty(picDatas)) {
            picDatas = new ArrayList<>();
        }
        picDatas.add(0, default_info);
        // The first call builds the adapter, listeners, decoration and layout manager. Later calls
        // only replace the data, so the decoration is never added twice.
        if (mAdapter == null) {
            mAdapter = new EditHomeworkPicAdapter();
            mAdapter._setOnItemClickListener(new EditHomeworkPicAdapter._OnItemClickListener() {
                @Override
                public void onItemAdd(HomeworkPigaiInfo img, int pos) {
                    // Delete mode is turned off before leaving for the camera or the image viewer.
                    setEditable(false);
                    requestPermissions();
                }

                @Override
                public void onItemClick(HomeworkPigaiInfo img, int pos) {
                    setEditable(false);
                    Intent intent = new Intent(EditCustomHomeworkActivity.this, BrowerImageActivity.class);
                    // The image_url extra is set only when the result carries an image string.
                    if (!TextUtils.isEmpty(img.img)) {
                        intent.putExtra("image_url", img.img);
                    }
                    startActivity(intent);
                }

                @Override
                public void onItemDelete(HomeworkPigaiInfo img, int pos) {
                    deletePicImage(img, pos);
                }
            });

            mAdapter.setDatas(picDatas);
            // The decoration's span count of 3 matches the GridLayoutManager's 3 columns.
            mDecor = new GridSpacingItemDecoration(3, ScreenUtil.dp2px(16), true);
            mRvHomeworks.setLayoutManager(new GridLayoutManager(this, 3));
            mRvHomeworks.addItemDecoration(mDecor);
            mRvHomeworks.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(picDatas);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The picture is deleted on the server by its result id. Local state changes only on success,
     * and the loading dialog is dismissed in both callbacks.
     */
    private void deletePicImage(final HomeworkPigaiInfo picInfo, final int pos) {
        int id = picInfo.id;
        showLoadingDialog();
        HttpManagerNew.getInstance().getHttpService().deleteHomeworkPic(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("删除失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void success(Object o) {
                        ToastUtil.toast("删除成功!");
                        onPicDelete(picInfo, pos);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * The adapter is updated first. When only the add tile is left, delete mode is turned off
     * after 200 ms.
     */
    private void onPicDelete(HomeworkPigaiInfo picInfo, int pos) {
        if (mAdapter != null) {
            mAdapter.onPicDelete(picInfo.id, pos);
            // adapter.getItemCount() <= 1 显示退出编辑
            if (mAdapter.getItemCount() <= 1) {
                HandlerUtils.getInstance().postDelay(new Runnable() {
                    @Override
                    public void run() {
                        setEditable(false);
                    }
                }, 200);
            }
        }
        // 以下为从内存列表中移除删除的数据
        Uri deleteImageUrl = null;
        // Finds the first photo whose result equals the deleted one. Removing it from all three
        // collections keeps later uploadHomeworks calls from uploading it again.
        Set<Map.Entry<Uri, HomeworkPigaiInfo>> entrySet = mUploadedImages.entrySet();
        for (Map.Entry<Uri, HomeworkPigaiInfo> entry : entrySet) {
            if (entry.getValue() != null && entry.getValue().equals(picInfo)) {
                deleteImageUrl = entry.getKey();
                break;
            }
        }

        if (deleteImageUrl != null) {
            if (mPigaiPhotos != null) {
                mPigaiPhotos.remove(deleteImageUrl);
            }
            if (mPendingUploadImages != null) {
                mPendingUploadImages.remove(deleteImageUrl);
            }
            if (mUploadedImages != null) {
                mUploadedImages.remove(deleteImageUrl);
            }
        }
    }

    private void requestPermissions() {
        // Only a permanent denial shows the settings dialog. A plain denial does nothing.
        PermissionManager.requestPermission(this, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                openCamera();
            }

            @Override
            public void onDenied(boolean neverAsk) {
                if (neverAsk) {
                    PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", EditCustomHomeworkActivity.this);
                }
            }
        }, Manifest.permission.CAMERA);
    }

    private void openCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("FROM_PGAE", "from_remedial_homework_pigai2");
        // Request code 10086 links this launch to the branch in onActivityResult.
        startActivityForResult(intent, 10086);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent
            data) {
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK) {
                // data is assumed non-null when the result is RESULT_OK.
                List<Uri> moreHomeworks = data.getParcelableArrayListExtra("photos_pigai2");
                if (mPigaiPhotos == null) {
                    mPigaiPhotos = new ArrayList<>();
                }
                // New photos are prepended and seeded with null, so the following uploadHomeworks
                // call queues them together with any earlier failures.
                mPigaiPhotos.addAll(0, moreHomeworks);
                for (Uri moreHomework : moreHomeworks) {
                    mUploadedImages.put(moreHomework, null);
                }
                uploadHomeworks();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Does nothing until the grid exists, and mEditable is left unchanged in that case.
     */
    private void setEditable(boolean editable) {
        if (mAdapter != null) {
            this.mEditable = editable;
            mAdapter.setEditable(editable);
            mTvDelete.setText(mEditable ? "取消" : "删除");
        }
    }

    /**
     * A single dialog is created once and reused afterwards, shown again only when it is hidden.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2()
                    .message("请稍后...")
                    .show(this);
        } else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delayed finish and setEditable runnables were posted through this same HandlerUtils
        // instance.
        HandlerUtils.getInstance().clear();
    }
}
