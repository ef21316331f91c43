/*
 * Uploads the picture paths passed in the Intent, then opens the detection screen with the records
 * that came back. mUploadRecords maps each path to its HomeworkRecord, with null meaning not yet
 * uploaded; uploadImages counts the null entries and starts one upload per entry, and
 * onPictureUploadFinished tallies the results until every pending upload has reported. A result
 * dialog then offers to continue or, if any upload failed, to retry, which re-runs uploadImages on
 * only the paths still null. toDetectionPage passes on the records that have a positive page,
 * sorted by page, and finishes this activity.
 */
package com.taltetia.common.homework.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.PredicateAdapter;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.interf.OnRequestListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadImageActivity extends BaseActivityAdapter {
    private int mTypeId;
    private int mBookId;//教材id
    private List<String> mPictures = new ArrayList<>();
    @BindView(R.id.upload_image_tv_progress)
    TextView mTvProgress;
    /**
     * Number of uploads started in the current round; compared against mUploadCount to detect the
     * end of the round.
     */
    private int mPendingUploadCount = 0;
    /**
     * Uploads of this round that have reported, whether they succeeded or failed.
     */
    private int mUploadCount = 0;
    private int mUploadSuccess = 0;

    /**
     * Keys are the picture paths, so a path given twice is uploaded once; a null value marks a
     * path still to upload.
     */
    private Map<String, HomeworkRecord> mUploadRecords = new HashMap<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_upload_image;
    }

    /**
     * The back press is consumed without calling super, so back does not leave this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initViewBinder() {
        // Assigns the progress view directly with findViewById.
        mTvProgress = findViewById(R.id.upload_image_tv_progress);
    }

    @Override
    protected void initView() {
        initImmersionBar();
        // Must run before uploadImages, because it fills mUploadRecords with the pending paths.
        initDatas();
        initViews();
        uploadImages();

    }

    private void uploadImages() {
        // With no pending path, for example when no pictures were passed, the detection page opens
        // at once with whatever records exist.
        mPendingUploadCount = checkPicturesUploaded();
        if (mPendingUploadCount <= 0) {
            toDetectionPage();
            return;
        }
        // The counters are reset here so that a retry round counts only its own uploads.
        mUploadCount = 0;
        mUploadSuccess = 0;

        _uploadImage();
    }

    private void _uploadImage() {
        for (Map.Entry<String, HomeworkRecord> entry : mUploadRecords.entrySet()) {
            if (entry.getValue() != null) {
                continue;
            }
            String path = entry.getKey();
            uploadImageInner(path);
        }
    }

    /**
     * A null record counts as a failure. The round ends when the count reaches the pending total.
     * Example: 4 pending uploads with 3 successes and 1 failure give mUploadCount 4 and
     * mUploadSuccess 3, so the retry dialog is shown.
     */
    private void onPictureUploadFinished(String path, HomeworkRecord record) {
        if (record != null) {
            mUploadRecords.put(path, record);
            mUploadSuccess++;
        }
        mUploadCount++;
        if (mUploadCount == mPendingUploadCount) {
            checkUploadResult();
        }
    }

    private void checkUploadResult() {
        if (mUploadSuccess == mUploadCount) {
            showResultDialog2();
        } else {
            showResultDialog();
        }
    }

    /**
     * Shown when every upload in the round succeeded; both buttons continue to the detection page,
     * and the title reports the uploaded count and zero failures.
     */
    private void showResultDialog2() {
        DialogFactory.remedialSpecil2()
                .title("此次共上传" + mUploadSuccess + "张图片,其中有" +
                        (mUploadCount - mUploadSuccess) + "张上传失败。")
                .roundedRadius(16)
                .right("确认", new Runnable() {
                    @Override
                    public void run() {
                        toDetectionPage();
                    }
                }).left("取消", new Runnable() {
            @Override
            public void run() {
                toDetectionPage();
            }
        }).show(UploadImageActivity.this);
    }

    /**
     * Shown when at least one upload failed. The right button continues with the records that
     * succeeded; the left button retries only the failed paths, because the successful ones now
     * hold a record.
     */
    private void showResultDialog() {
        DialogFactory.remedialSpecil2()
                .title("此次共上传" + mUploadSuccess + "张图片,其中有" +
                        (mUploadCount - mUploadSuccess) + "张上传失败。")
                .roundedRadius(16)
                .right("查看识别结果", new Runnable() {
                    @Override
                    public void run() {
                        toDetectionPage();
                    }
                }).left("重试", new Runnable() {
            @Override
            public void run() {
                uploadImages();
            }
        }).show(UploadImageActivity.this);
    }

    /**
     * 上传单张图片
     */
    private void uploadImageInner(final String path) {
        // Both callbacks go to onPictureUploadFinished with the same path, so the result lands on
        // that path's map entry.
        HomeworkRecordHelper.getInstance().uploadImage(mBookId, mTypeId,
                path, 0, 0, new OnRequestListener<HomeworkRecord>() {
                    @Override
                    public void onSuccess(HomeworkRecord result) {
                        onPictureUploadFinished(path, result);
                    }

                    @Override
                    public void onFailure(String error) {
                        onPictureUploadFinished(path, null);
                    }
                });
    }

    /**
     * Reactive upload pipeline. For each path without a record, it reads the file into bytes on an
     * IO thread, turns an empty read into an error, and calls uploadHomeworkV5 with the book and
     * type ids. It delivers the result or the error to onUploadFinish on the main thread.
     */
    private void uploadImage() {
        Observable.fromIterable(mPictures)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .filter(new PredicateAdapter<String, Boolean>() {
                    @Override
                    public Boolean call(String path) {
                        return mUploadRecords.get(path) == null;
                    }
                })
                .map(new Func1<String, byte[]>() {
                    @Override
                    public byte[] call(String path) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        try {
                            FileInputStream fis = new FileInputStream(new File(path));
                            byte[] buff = new byte[1024];
                            int read;
                            // Copies the file in 1024-byte chunks; an exception ends the copy and
                            // keeps whatever bytes were read so far, possibly none.
                            while ((read = fis.read(buff)) != -1) {
                                baos.write(buff, 0, read);
                            }
                        } catch (Throwable e) {
                        }
                        return baos.toByteArray();
                    }
                })
                .flatMap(new Func1<byte[], Observable<NewApiBaseEntity<HomeworkRecord>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<HomeworkRecord>> call(byte[] bytes) {
                        // An empty byte array becomes an error, so the subscriber's error branch
                        // runs for that path.
                        if (bytes == null || bytes.length <= 0) {
                            return Observable.error(new Throwable("bytes==null"));
                        }
                        MultipartBody.Part multipart = MultipartBody.Part.createFormData("file",
                                "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes));
                        return HttpManagerNew.getInstance()
                                .getHttpService()
                                .uploadHomeworkV5("",
                                        mBookId,
                                        mTypeId,
                                        0,
                                        0);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<HomeworkRecord>() {
                    @Override
                    protected void error(Throwable e) {
                        onUploadFinish(null);
                    }

                    @Override
                    protected void success(HomeworkRecord object) {
                        onUploadFinish(object);
                    }
                });

    }

    private void onUploadFinish(HomeworkRecord homeworkRecord) {

    }

    /**
     * Keeps only records whose page is above 0 and sorts them by ascending page. Example: pages 3,
     * 0 and 1 yield [1, 3] and a toast showing 2.
     */
    private void toDetectionPage() {
        Collection<HomeworkRecord> records = mUploadRecords.values();
        List<HomeworkRecord> possibleCorrectRecords = new ArrayList<>();
        for (HomeworkRecord hr : records) {
            if (hr != null && hr.page > 0) {
                possibleCorrectRecords.add(hr);
            }
        }
        Collections.sort(possibleCorrectRecords, new Comparator<HomeworkRecord>() {
            @Override
            public int compare(HomeworkRecord o1, HomeworkRecord o2) {
                return o1.page - o2.page;
            }
        });
        ToastUtil.toastCS("图片有效数量：" + possibleCorrectRecords.size(), true);
        Intent intent = new Intent(this, HomeworkDetection2Activity.class);
        intent.putExtra("book_id", mBookId);
        intent.putExtra("type_id", mTypeId);
        // The list was built as an ArrayList, so the cast holds.
        intent.putParcelableArrayListExtra("homework_records", (ArrayList<? extends Parcelable>) possibleCorrectRecords);
        startActivity(intent);
        // Finishing removes this activity, so going back from the detection screen does not return
        // to the upload screen.
        finish();
    }

    /**
     * 检查图片上传情况
     *
     * @return 待上传的图片数量
     */
    private int checkPicturesUploaded() {
        int result = 0;
        for (Map.Entry<String, HomeworkRecord> entry : mUploadRecords.entrySet()) {
            if (entry.getValue() == null) {
                result++;
            }
        }
        return result;
    }

    private void initDatas() {
        // Missing extras default to 0.
        mTypeId = getIntent().getIntExtra("type_id", 0);
        mBookId = getIntent().getIntExtra("book_id", 0);
        ArrayList<String> pictures = getIntent().getStringArrayListExtra("pictures");
        if (!ListUtils.isEmpty(pictures)) {
            mPictures.addAll(pictures);
        }

        // Each path starts with a null record, which marks it as pending for checkPicturesUploaded
        // and _uploadImage.
        for (String path : mPictures) {
            mUploadRecords.put(path, null);
        }
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initViews() {

    }
}
