/*
 * Shows the homework pictures passed in by the caller as a three-column grid, uploads any picture
 * that has no cached upload record, and lets the user delete pictures or go on to detection. It
 * tracks upload state per picture path in a map, where a null value means the picture still needs
 * uploading. The upload callbacks update the grid, the cache in HomeworkRecordHelper and the
 * counters. When the last callback arrives, the detect button is enabled or a retry dialog is
 * shown. Detection sends the uploaded records, sorted by page, to the next screen, posts events
 * and closes this screen.
 */
package com.taltetia.common.homework.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.FastClickChecker;
import com.taltetia.common.homework.adapter.EditHomeworkPicAdapter;
import com.taltetia.common.homework.bean.HomeworkPic;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.homework.ev.CloseCameraEvent;
import com.taltetia.common.homework.ev.HomeworkUploadedEvent;
import com.taltetia.common.homework.ev.OnPictureDeletedEvent;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.interf.OnRequestListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ManageHomeworkPicActivity extends BaseActivityAdapter {
    @BindView(R.id.manage_homework_pic_rv_homework_list)
    RecyclerView mRvHomeworkPics;
    @BindView(R.id.manage_homework_pic_tv_continue)
    View mVContinue;
    @BindView(R.id.manage_homework_pic_tv_detect)
    View mVDetect;
    private int mBookId;
    private int mTypeId;
    private List<String> mPictures = new ArrayList<>();
    private AlertDialog mLoadingDialog;
    /**
     * Maps picture path to its upload result. A null value means not uploaded yet. Iteration order
     * is HashMap order, not picture order.
     */
    private Map<String, HomeworkRecord> mUploadRecords = new HashMap<>();
    /**
     * Number of uploads started in one round. When mUploadCount reaches it, the round is finished.
     */
    private int mPendingUploadCount = 0;
    private int mUploadCount = 0;
    private int mUploadSuccess = 0;

    @Override
    protected void initViewBinder() {
        mRvHomeworkPics = findViewById(R.id.manage_homework_pic_rv_homework_list);
        mVContinue = findViewById(R.id.manage_homework_pic_tv_continue);
        mVDetect = findViewById(R.id.manage_homework_pic_tv_detect);
    }

    @Override
    protected void initView() {
        initImmersionBar();
        initDatas();
        initViews();
        uploadImages();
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
        initBtns();
        initHomeworkPics(mockHomeworkPic());

    }

    private void initBtns() {
        mVContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(300L)) {
                    return;
                }
                finish();
            }
        });
        mVDetect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check(300L)) {
                    return;
                }
                if (!enableToDetectionPage()) {
                    return;
                }
                // Keeps only records with a positive page. The sort restores page order, because
                // the map does not keep any order.
                final Map<String, HomeworkRecord> collection = mUploadRecords;
                ArrayList<HomeworkRecord> homeworkRecords = new ArrayList<>();
                for (HomeworkRecord homeworkRecord : collection.values()) {
                    if (homeworkRecord != null && homeworkRecord.page > 0) {
                        homeworkRecords.add(homeworkRecord);
                    }
                }
                Collections.sort(homeworkRecords, new Comparator<HomeworkRecord>() {
                    @Override
                    public int compare(HomeworkRecord o1, HomeworkRecord o2) {
                        return o1.page - o2.page;
                    }
                });
                Intent intent = new Intent(ManageHomeworkPicActivity.this, HomeworkDetection2Activity.class);
                intent.putExtra("book_id", mBookId);
                intent.putExtra("type_id", mTypeId);
                intent.putParcelableArrayListExtra("homework_records", homeworkRecords);
                startActivity(intent);
                HomeworkUploadedEvent outEvent = new HomeworkUploadedEvent();
                outEvent.bookid = mBookId;
                outEvent.typeid = mTypeId;
                outEvent.homeworks = homeworkRecords;
                // Posts the upload event and the camera-close event after starting the next
                // screen. This screen then finishes, so this is the only exit that passes records
                // on.
                EventBus.getDefault().post(outEvent);
                EventBus.getDefault().post(new CloseCameraEvent());
                finish();
            }
        });
    }

    private boolean enableToDetectionPage() {
        return true;
    }

    private void showLoadingDialog(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2().message(message).show(this);
        } else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog() {
        DialogFactory.dismiss(mLoadingDialog);
    }

    private void uploadImages() {
        // Counts the entries still null, so a retry only uploads pictures that have not succeeded
        // yet. A successful result is stored in the map and is skipped next time.
        int pendingUploadImageCount = checkPicturesUploaded();
        mPendingUploadCount = pendingUploadImageCount;
        // If nothing needs uploading, the detect button is set from the records already cached and
        // no dialog is shown.
        if (pendingUploadImageCount <= 0) {
            hideLoadingDialog();
            checkForUploadedResult();
            return;
        }
        // The detect button stays disabled while a round is running, so detection cannot start
        // with partial results.
        mVDetect.setEnabled(false);
        showLoadingDialog("请稍候...");
        // Both counters are reset for each round, including a retry. Only mPendingUploadCount
        // decides when the round ends.
        mUploadCount = 0;
        mUploadSuccess = 0;
        _uploadImage();
    }

    private int checkPicturesUploaded() {
        int count = 0;
        for (Map.Entry<String, HomeworkRecord> entry : mUploadRecords.entrySet()) {
            if (entry.getValue() == null) {
                count++;
            }
        }
        return count;
    }

    private void _uploadImage() {
        // Starts one request per null entry. The map is not changed during this loop because
        // results are only stored in the callbacks.
        for (Map.Entry<String, HomeworkRecord> entry : mUploadRecords.entrySet()) {
            if (entry.getValue() != null) continue;
            String pic = entry.getKey();
            uploadImageInner(pic);
        }
    }

    private void refreshListHomeworkState(String pic, HomeworkRecord homeworkRecord) {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            // Finds the grid row with a probe that carries only the path. Whether it matches
            // depends on how HomeworkPic.equals compares items. On a match, the row shows the
            // server page number.
            List<HomeworkPic> datas = mAdapter.getDatas();
            HomeworkPic homeworkPic = new HomeworkPic();
            homeworkPic.picPath = pic;
            int pos = datas.indexOf(homeworkPic);
            if (pos >= 0) {
                homeworkPic = datas.get(pos);
                homeworkPic.pos = homeworkRecord.page;
                mAdapter.notifyItemChanged(pos);
            }
        }
    }

    private void onPictureUploadFinished(String pic, HomeworkRecord result) {
        // A null result is a failure. It counts toward mUploadCount but leaves the map entry null,
        // so the next retry picks it up again.
        if (result != null) {
            refreshListHomeworkState(pic, result);
            HomeworkRecordHelper.getInstance().tempUpload(pic, result);
            mUploadRecords.put(pic, result);
            mUploadSuccess++;
        }
        mUploadCount++;
        // Example: 3 pictures, 1 already cached, so 2 are pending. After both callbacks,
        // mUploadCount is 2 and checkUploadResult runs. If one failed, mUploadSuccess is 1.
        if (mUploadCount == mPendingUploadCount) {
            checkUploadResult();
        }
    }

    private void checkUploadResult() {
        hideLoadingDialog();
        // If every upload in the round succeeded, the detect button is enabled when some record
        // has a positive page. Otherwise the failure dialog is shown and detection stays disabled.
        if (mUploadSuccess == mUploadCount) {
            checkForUploadedResult();
            return;
        }
        showResultDialog();
        mVDetect.setEnabled(false);
    }

    private void checkForUploadedResult() {
        // A record only counts when its page is greater than zero, the same test used when
        // building the list for detection.
        boolean hasSuccess = false;
        for (HomeworkRecord homeworkRecord : mUploadRecords.values()) {
            if (homeworkRecord != null && homeworkRecord.page > 0) {
                hasSuccess = true;
                break;
            }
        }
        mVDetect.setEnabled(hasSuccess);
    }

    private void showResultDialog() {
        DialogFactory.remedialSpecil2()
                .title("此次共上传" + mUploadCount + "张图片,其中有" + (mUploadCount - mUploadSuccess) + "张上传失败。")
                .roundedRadius(16)
                .right("取消", new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .left("重试", new Runnable() {
                    @Override
                    public void run() {
                        // Retry starts a new round over the entries that are still null.
                        uploadImages();
                    }
                })
                .show(this);
    }

    private void uploadImageInner(final String pic) {
        // The two zeros are passed as they are. Success and failure both end in
        // onPictureUploadFinished, so every request counts exactly once toward ending the round.
        HomeworkRecordHelper.getInstance().uploadImage(mBookId, mTypeId, pic, 0, 0, new OnRequestListener<HomeworkRecord>() {
            @Override
            public void onSuccess(HomeworkRecord data) {
                onPictureUploadFinished(pic, data);
            }

            @Override
            public void onFailure(String message) {
                onPictureUploadFinished(pic, null);
            }
        });
    }

    private void initDatas() {
        // Missing or empty extras leave mPictures empty. The ids then fall back to 0.
        List<String> pictures = getIntent().getStringArrayListExtra("pictures");
        mTypeId = getIntent().getIntExtra("type_id", 0);
        mBookId = getIntent().getIntExtra("book_id", 0);
        if (!ListUtils.isEmpty(pictures)) {
            mPictures.addAll(pictures);
        }

        for (String pic : mPictures) {
            // Seeds the map from the helper's cache. Pictures uploaded earlier get their record,
            // the rest stay null and are uploaded by uploadImages.
            HomeworkRecord uploadHomework = HomeworkRecordHelper.getInstance().getUploadHomework(pic);
            mUploadRecords.put(pic, uploadHomework);
        }
    }

    /**
     * Builds one grid item per picture in intent order. An item gets page -1 when no cached record
     * exists.
     */
    private List<HomeworkPic> mockHomeworkPic() {
        List<HomeworkPic> result = new ArrayList<>();
        int size = mPictures.size();
        for (int i = 0; i < size; i++) {
            HomeworkRecord uploadHomework = HomeworkRecordHelper.getInstance().getUploadHomework(mPictures.get(i));
            result.add(new HomeworkPic(mPictures.get(i), uploadHomework == null ? -1 : uploadHomework.page));
        }
        return result;
    }

    private EditHomeworkPicAdapter mAdapter;

    private void initHomeworkPics(List<HomeworkPic> recordList) {
        if (mAdapter == null) {
            mAdapter = new EditHomeworkPicAdapter();
            mAdapter.setDatas(recordList);
            // The delete icon only stores the position and asks for confirmation. The deletion
            // itself runs from the dialog.
            mAdapter.addOnSubViewClickListener(R.id.item_rv_homework_edit_iv_delete, new OnItemClickListener<HomeworkPic>() {
                @Override
                public void onItemClick(HomeworkPic homeWorkPic, int pos) {
                    mPendingDeleteHomeworkPicPos = pos;
                    showDeleteDialog();
                }
            });
            mRvHomeworkPics.setLayoutManager(new GridLayoutManager(this, 3));
            mRvHomeworkPics.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(recordList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Position chosen by the last delete-icon click, read when the dialog is confirmed.
     */
    private int mPendingDeleteHomeworkPicPos;

    private void showDeleteDialog() {
        DialogFactory.custom()
                .layout(R.layout.dialog_homework_record_delete_item)
                .addListener(R.id.dialog_homework_record_tv_cancel, v -> {
                })
                .addListener(R.id.dialog_homework_record_tv_ok, v -> deleteHomeworkPic())
                .show(this);
    }

    private void deleteHomeworkPic() {
        if (mAdapter != null) {
            // The stored position is checked against the adapter before use, since the list may
            // have changed while the dialog was open.
            if (mAdapter.checkIndexSafely(mPendingDeleteHomeworkPicPos)) {
                HomeworkPic homeworkPic = mAdapter.getItem(mPendingDeleteHomeworkPicPos);
                deleteHomeworkInternal(homeworkPic, mPendingDeleteHomeworkPicPos);
            }
        }
    }

    private void deleteHomeworkPic(HomeworkPic homeworkPic, int pos) {
        // Posts the deletion event before removing the item from the adapter.
        EventBus.getDefault().post(new OnPictureDeletedEvent(homeworkPic.picPath));
        mAdapter.deleteAndNotify(pos);
    }

    private void deleteHomeworkInternal(final HomeworkPic homeworkPic, final int pos) {
        if (homeworkPic == null || homeworkPic.picPath == null) return;
        final String picPath = homeworkPic.picPath;
        HomeworkRecord uploadHomework = HomeworkRecordHelper.getInstance().getUploadHomework(picPath);
        // A picture with a cached record must first be deleted on the server. A picture without
        // one is dropped locally right away.
        if (uploadHomework != null) {
            showLoadingDialog("请稍候");
            HomeworkRecordHelper.getInstance().deleteHomework(uploadHomework.id, new OnRequestListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    // The entry is removed before the detect state is recomputed, so the deleted
                    // picture no longer counts as pending or uploaded.
                    mUploadRecords.remove(picPath);
                    // The count is read before the item is removed. At 1 or fewer, the last
                    // picture is going away and detection is disabled.
                    if (mAdapter != null && mAdapter.getItemCount() <= 1) {
                        mVDetect.setEnabled(false);
                    } else {
                        refreshDetectState();
                    }
                    deleteHomeworkPic(homeworkPic, pos);
                    // Clears the helper's cache for this path, so a later lookup for this picture
                    // finds no record.
                    HomeworkRecordHelper.getInstance().removeUpload(picPath);
                    hideLoadingDialog();
                }

                @Override
                public void onFailure(String message) {
                    // On failure the picture, its map entry and the cache are all left as they
                    // were.
                    hideLoadingDialog();
                }
            });
        } else {
            mUploadRecords.remove(picPath);
            deleteHomeworkPic(homeworkPic, pos);
            refreshDetectState();
        }
    }

    private void refreshDetectState() {
        // Any picture still waiting to upload keeps detection off. Otherwise the page check in
        // checkForUploadedResult decides.
        if (checkPicturesUploaded() > 0) {
            mVDetect.setEnabled(false);
        } else {
            checkForUploadedResult();
        }
    }

    private void deleteHomework() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_manage_homework_pic;
    }
}
