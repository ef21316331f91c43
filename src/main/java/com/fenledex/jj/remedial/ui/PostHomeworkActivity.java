/*
 * Lets the user photograph homework pages for one or more homework entries, upload each photo,
 * delete uploaded ones and then commit them all. The data comes from the launching intent ("info",
 * "hids", "cost"). transfer() turns each HomeworkDetail3, plus the photo files saved on the device
 * for it, into a PendingPostHomeworkInfo row for PostHomeworkAdapter. Adding a photo runs from the
 * item's add slot through the camera permission, CameraActivity, onActivityResult and
 * uploadHomeworkPic, which saves the bytes locally and adds the image to row mPosition. Deleting
 * calls the server first and then updates the adapter and the local file, and initIndex refreshes
 * the not-submitted banner and the commit button after each change.
 */
package com.fenledex.jj.remedial.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.draravik.camera.CameraActivity;
import com.fenledex.jj.R;
import com.fenledex.jj.act.BrowerImageActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.remedial.adapter.PostHomeworkAdapter;
import com.fenledex.jj.remedial.bean.HomeworkDetail3;
import com.fenledex.jj.remedial.bean.PendingPostHomeworkInfo;
import com.fenledex.jj.remedial.bean.PostHomeworkImg;
import com.fenledex.jj.remedial.ev.HomeworkPostedEvent;
import com.fenledex.jj.remedial.util.HomeworkPhotoSaver;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.PermissionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PostHomeworkActivity extends BaseActivityAdapter {

    @BindView(R.id.post_homework_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.add_homework_toolbar_tv_delete)
    TextView mTvDelete;
    @BindView(R.id.post_homework_ll_unpost)
    View mVUnPost;
    @BindView(R.id.post_homework_tv_unpost)
    TextView mTvUnPost;
    @BindView(R.id.post_homework_rv_homework)
    RecyclerView mRvHomeworks;
    @BindView(R.id.post_homework_tv_commit_homework)
    View mVCommitHomework;
    private PostHomeworkAdapter mAdapter;
    /**
     * True while the list is in delete mode; the commit button is hidden then and the toolbar
     * label reads 取消.
     */
    private boolean mEditable = false;
    private List<HomeworkDetail3> mHomeworkDetail3s;
    /**
     * Row index of the add slot tapped last; uploadHomeworkPic uses it to pick the hid, and
     * homeworkUploadSuccess uses it to place the new image.
     */
    private int mPosition;
    /**
     * Colours parsed once; initIndex applies the first pair as the text and background colours of
     * the not-submitted banner.
     */
    private int mUnPostColor = Color.parseColor("#FE5656");
    private int mUnPostColorBg = Color.parseColor("#ffeeee");
    private int mPostedColor = Color.parseColor("#0BC3F2");
    private int mPostedColorBg = Color.parseColor("#e6f9fe");
    private AlertDialog mLoadingDialog;
    /**
     * Homework id string from the intent, sent unchanged with every upload and with the commit,
     * and used to clear the local photos after a successful commit.
     */
    private String mHids;
    /**
     * Value of the "cost" extra (0 when absent), sent with the commit.
     */
    private long mTimeCost;

    @Override
    protected void initViewBinder() {
        // Fills the same six fields that carry BindView by looking each one up directly.
        mVBack = findViewById(R.id.post_homework_toolbar_iv_back);
        mTvDelete = findViewById(R.id.add_homework_toolbar_tv_delete);
        mVUnPost = findViewById(R.id.post_homework_ll_unpost);
        mTvUnPost = findViewById(R.id.post_homework_tv_unpost);
        mRvHomeworks = findViewById(R.id.post_homework_rv_homework);
        mVCommitHomework = findViewById(R.id.post_homework_tv_commit_homework);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_post_homework;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
        initDatas();
        // Stops before any listener or adapter is set up when either extra is missing, so only the
        // toast appears; mAdapter then stays null, and the null checks elsewhere turn their work
        // into no-ops.
        if (TextUtils.isEmpty(mHids) || ListUtils.isEmpty(mHomeworkDetail3s)) {
            ToastUtil.toast("缺少必要数据,请重新打开该页面");
            return;
        }
        initViews();
    }

    private void initViews() {
        initBtns();
        // transfer() must run after initDatas because it reads mHomeworkDetail3s.
        initRecyclerView(transfer());
    }

    private void initBtns() {
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from FastClickChecker.check drops the tap, so rapid taps don't
                // toggle twice.
                if (FastClickChecker.check()) {
                    return;
                }
                if (mAdapter != null) {
                    // Entering delete mode needs at least one uploaded image, but leaving it is
                    // always allowed: uploadSize 0 with mEditable false shows the toast, while
                    // uploadSize 0 with mEditable true switches delete mode off.
                    if (mAdapter.getUploadSize() == 0 && !mEditable) {
                        ToastUtil.toast("请先上传作业!");
                        return;
                    }
                    mEditable = !mEditable;
                    setEditable(mEditable);
                }
            }
        });
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVCommitHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                commitHomework();
            }
        });
    }

    /**
     * Keeps the flag, the adapter and the toolbar label in step, then recomputes the commit
     * button; without an adapter only that recompute runs, and it does nothing either.
     */
    private void setEditable(boolean editable) {
        if (mAdapter != null) {
            mEditable = editable;
            mAdapter.setEditable(editable);
            mTvDelete.setText(mEditable ? "取消" : "删除");
        }
        changeCommitBtnState();
    }

    private void initDatas() {
        // initView checks the first two values after this; the cost falls back to 0 when the extra
        // is absent.
        mHomeworkDetail3s = getIntent().getParcelableArrayListExtra("info");
        mHids = getIntent().getStringExtra("hids");
        mTimeCost = getIntent().getLongExtra("cost", 0);
    }

    private void initRecyclerView(List<PendingPostHomeworkInfo> datas) {
        mAdapter = new PostHomeworkAdapter();
        mAdapter._setOnItemClickListener(new PostHomeworkAdapter._OnItemClickListener() {
            @Override
            public void onItemAdd(PostHomeworkImg homeworkImg, int position) {
                setEditable(false);
                mPosition = position;
                requestPermissions();
            }

            @Override
            public void onItemClick(PostHomeworkImg homeworkImg, int position) {
                // Passes every image source that is set (a URL, a Uri or a local file), so the
                // viewer can show both uploaded and locally saved pictures.
                setEditable(false);
                Intent intent = new Intent(PostHomeworkActivity.this, BrowerImageActivity.class);
                if (!TextUtils.isEmpty(homeworkImg.pic)) {
                    intent.putExtra("image_url", homeworkImg.pic);
                }
                if (homeworkImg.pic2 != null) {
                    intent.putExtra("image_uri", homeworkImg.pic2);
                }
                if (homeworkImg.pic3 != null) {
                    intent.putExtra("image_file", homeworkImg.pic3.getAbsolutePath());
                }
                startActivity(intent);
                ToastUtil.toastD("放大点击的图片!");
            }

            @Override
            public void onItemDelete(PostHomeworkImg homeworkImg, int subPosition, int position) {
                deletePicImage(homeworkImg, subPosition, position);
            }
        });
        mAdapter.setDatas(datas);
        mRvHomeworks.setLayoutManager(new LinearLayoutManager(this));
        mRvHomeworks.setAdapter(mAdapter);
        // Runs after the data is set, so the banner and the commit button reflect the rows just
        // loaded.
        initIndex();
    }

    // 单张图片删除
    private void deletePicImage(PostHomeworkImg picInfo, int subPosition, int position) {
        // The adapter and the local file change only in success, so a failed request leaves the
        // list as it was and shows the error message.
        showLoadingDialog();
        HttpManagerNew.getInstance().getHttpService()
                .deleteHomeworkPic(picInfo.id)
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
                        onPicDelete(picInfo, subPosition, position);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Removes the image from the adapter by id and by row and sub-row index, deletes its saved
     * copy by hid and id, then recounts the banner after a delay of 1000 ms.
     */
    private void onPicDelete(PostHomeworkImg picInfo, int subPosition, int position) {
        if (mAdapter != null) {
            mAdapter.onPicDelete(picInfo.id, subPosition, position);
        }
        HomeworkPhotoSaver.deletePhoto(picInfo.hid, picInfo.id);
        HandlerUtils.getInstance().postDelay(new Runnable() {
            @Override
            public void run() {
                initIndex();
            }
        }, 1000);
    }

    private void changeCommitBtnState() {
        if (mAdapter != null) {
            int uploadSize = mAdapter.getUploadSize();
            // Visible only with at least one upload and outside delete mode: uploadSize 2 with
            // mEditable false gives VISIBLE, uploadSize 2 with mEditable true gives GONE, and
            // uploadSize 0 always gives GONE.
            mVCommitHomework.setVisibility(uploadSize == 0 || mEditable ? View.GONE : View.VISIBLE);
        }
    }

    private void initIndex() {
        if (mAdapter != null) {
            // The count comes from the adapter; for example, 3 pages not uploaded produce
            // "您还有3页未提交哦！".
            int getunUploadSize = mAdapter.getunUploadSize();
            changeCommitBtnState();
            // The banner shows the count only while pages remain. This method hides it when none
            // remain and shows it again when some do.
            if (getunUploadSize > 0) {
                mVUnPost.setVisibility(View.VISIBLE);
                mTvUnPost.setText("您还有" + getunUploadSize + "页未提交哦！");
                mTvUnPost.setTextColor(mUnPostColor);
                mVUnPost.setBackgroundColor(mUnPostColorBg);
            } else {
                mVUnPost.setVisibility(View.GONE);
            }
        }
    }

    private void requestPermissions() {
        // Only the camera permission is requested; on denial a dialog appears only when the user
        // chose never to be asked again, and otherwise nothing happens.
        PermissionManager.requestPermission(PostHomeworkActivity.this,
                new PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted() {
                        openCamera();
                    }

                    @Override
                    public void onDenied(boolean isNeverAlert) {
                        if (isNeverAlert) {
                            PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", PostHomeworkActivity.this);
                        }
                    }
                },
                Manifest.permission.CAMERA);
    }

    private void openCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("FROM_PGAE", "remedial_take_homework");
        // Request code 10086 is the only one onActivityResult handles itself; "FROM_PGAE" is the
        // extra key used as it stands.
        startActivityForResult(intent, 10086);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture does nothing, and other request codes go to the superclass.
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK) {
                // The photo bytes are taken from MyApp.mGenduPicTemp, not from the result intent.
                uploadHomeworkPic(MyApp.mGenduPicTemp);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showLoadingDialog() {
        // Creates the loading dialog on first use and reuses it afterwards, showing it again only
        // when it is hidden.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2().message("请稍后...").show(this);
        } else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void homeworkUploadSuccess(PostHomeworkImg picInfo, Uri uri) {
        dismissLoadingDialog();
        int position = mPosition;
        picInfo.pic2 = uri;
        if (mAdapter != null) {
            mAdapter.onPicAdd(picInfo, position);
        }
        initIndex();
        ToastUtil.toast("添加图片成功");
    }

    private void homeworkUploadSuccess(PostHomeworkImg picInfo, File file) {
        // The dialog is dismissed first, so it closes on both branches.
        dismissLoadingDialog();
        // The image is added to row mPosition only when savePhoto returned an existing file;
        // otherwise only the failure toast appears.
        if (file != null && file.exists()) {
            int position = mPosition;
            picInfo.pic3 = file;
            if (mAdapter != null) {
                mAdapter.onPicAdd(picInfo, position);
            }
            initIndex();
            ToastUtil.toast("添加图片成功");
        } else {
            ToastUtil.toast("添加图片失败!");
        }
    }

    private List<PendingPostHomeworkInfo> transfer() {
        // Builds one row per HomeworkDetail3 in the same order, so a row index is also the list
        // index that uploadHomeworkPic reads; max is the page count, or 0 when pages is empty.
        List<PendingPostHomeworkInfo> list = new ArrayList<>();
        if (!ListUtils.isEmpty(mHomeworkDetail3s)) {
            for (HomeworkDetail3 object : mHomeworkDetail3s) {
                PendingPostHomeworkInfo info = new PendingPostHomeworkInfo();
                info.name = object.subname;
                info.hid = object.hid;
                info.max = ListUtils.isEmpty(object.pages) ? 0 : object.pages.size();
                info.imgs = new ArrayList<>();
                // 本地已经存在的图片 (文件)
                if (object.hid > 0) {
                    List<File> imgs = HomeworkPhotoSaver.loadPhotos(object.hid);
                    parseHomeworkImgInfos(object.hid, imgs, info.imgs);
                }
                list.add(info);
            }
        }
        return list;
    }

    private void parseHomeworkImgInfos(int hid, List<File> local, List<PostHomeworkImg> imgs) {
        // Parses each file name by the pattern below; for example, 123_2.jpg gives id 123 and page
        // 2, 123_.jpg gives id 123 and page 0, and 123.jpg or _5.jpg give id 0 and are skipped.
        if (ListUtils.isEmpty(local)) {
            return;
        }
        // 文件名: 图片id_页码.扩展名
        for (File file : local) {
            String name = file.getName();
            int imgId = 0;
            {
                int idx1 = name.indexOf("_");
                if (idx1 > 0) {
                    String s = name.substring(0, idx1);
                    if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                        imgId = Integer.parseInt(s);
                    }
                }
            }
            int page = 0;
            {
                int idx1 = name.indexOf("_");
                // indexOf finds the first dot, so in 12_3.x.jpg the page part is "3".
                int idx2 = name.indexOf(".");
                if (idx1 > 0 && idx2 > 0 && idx1 + 1 < idx2) {
                    String s = name.substring(idx1 + 1, idx2);
                    if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                        page = Integer.parseInt(s);
                    }
                }
            }
            // Only files with a positive id become images; a file with no readable page part is
            // still kept, with page 0.
            if (imgId > 0) {
                PostHomeworkImg img = new PostHomeworkImg();
                img.pic3 = file;
                img.hid = hid;
                img.id = imgId;
                img.page = page;
                imgs.add(img);
            }
        }
    }

    private void commitHomework() {
        // No loading dialog is shown for the commit; on failure the page stays open with the
        // photos still listed.
        HttpManagerNew.getInstance().getHttpService()
                .commitHomework(mHids, mTimeCost)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast("作业提交失败!");
                    }

                    @Override
                    protected void success(Object o) {
                        ToastUtil.toast("作业提交成功!");
                        // After success it clears the local photos for mHids, posts
                        // HomeworkPostedEvent on the default EventBus and closes the page.
                        HomeworkPhotoSaver.deletePhotos(mHids);
                        EventBus.getDefault().post(new HomeworkPostedEvent());
                        finish();
                    }
                });
    }

    private void uploadHomeworkPic(final byte[] pic) {
        showLoadingDialog();
        // hid stays 0 when the list is empty or mPosition is past its end.
        int hid = 0;
        if (!ListUtils.isEmpty(mHomeworkDetail3s)) {
            if (mPosition < mHomeworkDetail3s.size()) {
                hid = mHomeworkDetail3s.get(mPosition).hid;
            }
        }
        Logger.d("uploadHomeworkPic:hid=" + hid + ",hids=" + mHids);
        // Sends the bytes as a single multipart part named file, with file name img.jpg and type
        // image/jpeg.
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                "file",
                "img.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), pic)
        );
        // The copy is needed because hid is reassigned above, so it is not effectively final and
        // the anonymous subscriber cannot capture it.
        final int finalHid = hid;
        HttpManagerNew.getInstance().getHttpService()
                .postHomeworkPic(part, hid, mHids)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<PostHomeworkImg>() {
                    @Override
                    protected void error(Throwable e) {
                        dismissLoadingDialog();
                        ToastUtil.toast("图片上传失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(PostHomeworkImg postHomeworkImg) {
                        // A positive hid in the reply wins: reply hid 60 gives 60, while reply hid
                        // 0 with finalHid 57 gives 57; writing it back makes the saved copy and
                        // the adapter item carry the same hid.
                        final int realHid = postHomeworkImg.hid > 0 ? postHomeworkImg.hid : finalHid;
                        postHomeworkImg.hid = realHid;
                        // Keeps a local copy keyed by hid, image id and page; the returned file
                        // decides in homeworkUploadSuccess whether the image is added to the list.
                        File file = HomeworkPhotoSaver.savePhoto(pic,
                                realHid,
                                postHomeworkImg.id,
                                postHomeworkImg.page);
                        homeworkUploadSuccess(postHomeworkImg, file);
                    }
                });
    }
}
