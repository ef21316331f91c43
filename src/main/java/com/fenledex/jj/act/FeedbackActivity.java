/*
 * Collects a feedback text, an optional contact and one required photo, then sends them to the
 * server. The photo comes from one of two paths. The camera path starts a camera activity and
 * reads back a file path string in onActivityResult. The album path goes through the picker
 * callback, which delivers a Uri. Either value is stored in mFeedbackPhoto, with mPhotoChoosed set
 * to true. On commit, an RxJava chain on the io scheduler loads the photo to a file with Glide,
 * compresses it with Luban and reads its bytes. It then uploads them as multipart and posts the
 * feedback with the upload's result as its image. The outcome is handled on the main thread, where
 * mLoading and the loading dialog are reset.
 */
package com.fenledex.jj.act;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dialog.ChooseDialog;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.base.widget.SimpleTextWatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.braberia.camera.ext.HomeworkCameraActivity;
import net.braberia.compat.ImagePicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class FeedbackActivity extends BaseActivityAdapter {

    @BindView(R.id.feedback_toolbar_tv_text_limit)
    TextView mTvTextLimit;

    @BindView(R.id.feedback_toolbar_iv_back)
    View mVBack;

    @BindView(R.id.feedback_toolbar_iv_photo_add)
    View mVPhotoAdd;

    @BindView(R.id.feedback_toolbar_iv_photo)
    ImageView mIvPhoto;

    @BindView(R.id.feedback_toolbar_et_contact)
    EditText mEtContact;

    @BindView(R.id.feedback_toolbar_et_content)
    EditText mEtContent;

    @BindView(R.id.feedback_tv_commit)
    TextView mTvCommit;


    //选择相册
    private List<Uri> mSelected;
    private ChooseDialog mChooseDialog;
    //当前拍照的图片位置
    private String mCapturePath;

    //选择的图片
    private Object mFeedbackPhoto;
    private Bitmap mBitmap;

    /**
     * Set to true together with mFeedbackPhoto in both pick paths; the commit button refuses to
     * submit while it is false.
     */
    private boolean mPhotoChoosed = false;
    /**
     * True from the start of commitFeedback until the subscriber's error or success callback runs,
     * so a second tap on commit only shows a toast.
     */
    private boolean mLoading = false;


    private ProgressDialog progressDialog;
    /**
     * Both colours are parsed once in initBtns and then reused by the text watcher on every edit.
     */
    private int mTextColorNormal;
    private int mTextColorExceedLimit;

    @Override
    protected void initViewBinder() {
        mEtContact = findViewById(R.id.feedback_toolbar_et_contact);
        mIvPhoto = findViewById(R.id.feedback_toolbar_iv_photo);
        mEtContent = findViewById(R.id.feedback_toolbar_et_content);
        mTvCommit = findViewById(R.id.feedback_tv_commit);
        mTvTextLimit = findViewById(R.id.feedback_toolbar_tv_text_limit);

        mVBack = findViewById(R.id.feedback_toolbar_iv_back);
        mVPhotoAdd = findViewById(R.id.feedback_toolbar_iv_photo_add);
    }

    /**
     * Order matters only in that each step needs the view fields already resolved, since the
     * toolbar and buttons attach listeners to them.
     */
    private void initViews() {
        initImmersionBar();

        initToolbar();

        initBtns();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void initBtns() {
        mIvPhoto.setOnClickListener(v -> {
            openChooseDialog();
        });

        // Checks run in a fixed order: a submission in flight, then empty content after trimming,
        // then a missing photo. For example, content made only of spaces trims to "" and is
        // rejected before the photo check.
        mTvCommit.setOnClickListener(v -> {
            if (mLoading) {
                ToastUtil.toast("正在提交反馈中...");
                return;
            }
            if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                ToastUtil.toast("请输入描述文字!");
                return;
            }

            if (mPhotoChoosed) {
                commitFeedback(mFeedbackPhoto);
            } else {
                ToastUtil.toast("请选择图片");
            }

        });

        mTextColorNormal = Color.parseColor("#FF333333");
        mTextColorExceedLimit = Color.parseColor("#FFFE5656");
        mEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, whitespace included, and only changes colour
                // past 500: 500 characters stay in the normal colour, while 501 shows "501" in the
                // exceed colour. Commit is not blocked by the length.
                int textCount = s.length();
                if (textCount > 500) {
                    mTvTextLimit.setTextColor(mTextColorExceedLimit);
                } else {
                    mTvTextLimit.setTextColor(mTextColorNormal);
                }
                mTvTextLimit.setText("" + s.length());
            }
        });
    }


    /**
     * photoUrl is either the camera's path string or the album's Uri; Glide accepts both as a load
     * source, which is why the type is Object.
     */
    private void commitFeedback(final Object photoUrl) {

        final AlertDialog mLoadingDialog = DialogFactory.loading().message("反馈中...").whenCancel(new Runnable() {
            @Override
            public void run() {

            }
        }).show(FeedbackActivity.this);
        // The dialog's cancel action is empty, so cancelling it does not stop the chain, and
        // mLoading stays true until a subscriber callback runs.
        mLoading = true;
        Observable.just(photoUrl).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<Object, File>() {
                    @Override
                    public File call(Object s) {


                        try {
                            // Integer.MIN_VALUE for width and height is Glide's SIZE_ORIGINAL, so
                            // the image is fetched at full size; get() blocks, which is acceptable
                            // on the io scheduler.
                            File file = Glide.with(FeedbackActivity.this).load(photoUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                            // Luban writes a compressed copy, and only the first file of its
                            // result is passed on.
                            List<File> files = Luban.with(FeedbackActivity.this).load(file).get();
                            if (files != null && files.size() > 0) {
                                return files.get(0);
                            }
                        } catch (IOException e) {
                            // Checked exceptions are wrapped so they travel down the chain to the
                            // subscriber's error callback and its toast.
                            throw new RuntimeException(e);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        } catch (ExecutionException e) {
                            throw new RuntimeException(e);
                        }
                        // RxJava 2 rejects null items, so returning null after an empty Luban
                        // result ends the chain in error().
                        return null;

                    }


                }).observeOn(Schedulers.io())
                .map(new Func1<File, byte[]>() {
                    @Override
                    public byte[] call(File file) {
                        return BitmapUtils.file2byte(file);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<byte[], Observable<StringEntity>>() {
                    @Override
                    public Observable<StringEntity> call(byte[] bytes) {
                        // The part name "fileList", the file name "img.jpg" and the JPEG media
                        // type are fixed, whatever format the chosen image had.
                        MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes));
                        return HttpManagerNew.getInstance().getHttpService().upload(part, "feedback_app");
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Func1<StringEntity, Observable<NewApiBaseEntity<Object>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<Object>> call(StringEntity entity) {
                        // The upload response's result becomes the "img" parameter. The text
                        // fields are read here, after the upload finishes, so edits made during
                        // the upload are what gets sent.
                        String img = entity.getResult();
                        String reason = mEtContent.getText().toString().trim();
                        String contact = mEtContact.getText().toString().trim();

                        Map<String, String> param = new HashMap<>();

                        param.put("reason", reason);
                        param.put("img", img);
                        // The contact key is left out entirely when the trimmed contact is empty,
                        // rather than sent as an empty string.
                        if (!TextUtils.isEmpty(contact)) {
                            param.put("contact", contact);
                        }

                        return HttpManagerNew.getInstance().getHttpService().feedback(param);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        // The throwable's message is appended as is, so a failure without a
                        // message shows the text "null" after the prefix.
                        ToastUtil.toast("反馈失败:" + e.getMessage());
                        mLoading = false;

                        DialogFactory.dismiss(mLoadingDialog);
                    }

                    @Override
                    protected void success(Object result) {
                        ToastUtil.toast("反馈成功!");
                        mLoading = false;

                        DialogFactory.dismiss(mLoadingDialog);
                        // The activity closes only on success; after a failure the inputs stay in
                        // place and commit can be tapped again.
                        finish();
                    }
                });
    }


    /**
     * The chooser is created on first use and reused for later taps, keeping the same listener.
     */
    private void openChooseDialog() {
        if (mChooseDialog == null) {
            mChooseDialog = new ChooseDialog(this, new ChooseDialog.ChooseListener() {
                @Override
                public void chooseCamera() {
                    takePhoto();
                }

                @Override
                public void choosePhoto() {
                    openAlbum();
                }
            });
        }
        mChooseDialog.show();
    }


    public void takePhoto() {
        // The notice text is passed with the CAMERA permission and a Runnable that starts the
        // actual permission request.
        String did = "\u62cd\u6444\u95ee\u9898\u622a\u56fe\u6216\u7167\u7247\uff0c\u9644\u52a0\u81f3\u53cd\u9988\u5185\u5bb9\u4e2d\uff0c\u5e2e\u52a9\u6211\u4eec\u66f4\u5feb\u5b9a\u4f4d\u5e76\u89e3\u51b3\uff0c\u9700\u8981\u5f00\u542f<font color = '#FF0000'>\u76f8\u673a\u6743\u9650</font>\u3002";
        PermissionUtils.showPermissionNotice(did, this, new Runnable() {
            @Override
            public void run() {
                requestPermissionsBeforeTakingPicture();
            }
        }, Manifest.permission.CAMERA);
    }

    public void requestPermissionsBeforeTakingPicture() {

        // Granting opens the camera. A permanent denial shows the disabled-permission dialog. A
        // non-permanent denial does nothing, so the user can simply tap again.
        PermissionManager.requestPermission(FeedbackActivity.this, new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                openCameraInternal();
            }

            @Override
            public void onDenied(boolean permanent) {
                if (permanent) {
                    PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", FeedbackActivity.this);
                }
            }
        }, Manifest.permission.CAMERA);

    }

    public void openAlbum() {
        requestPermissionsBeforeOpenAlbum();
    }

    /**
     * The album path asks for no permission and goes straight to the picker.
     */
    public void requestPermissionsBeforeOpenAlbum() {
        openAlbumInternal2();
    }


    public void openCameraInternal() {
        final Intent intent = new Intent(this, HomeworkCameraActivity.class);
        // The same value 10086 is sent as the "mode" extra and used as the request code, which
        // onActivityResult matches to read the returned path.
        intent.putExtra("mode", 10086);
        startActivityForResult(intent, 10086);
    }

    private void openAlbumInternal2() {
        // The second argument limits the picker to one image, and the callback uses only the first
        // Uri. An empty or null list leaves the current photo untouched.
        ImagePicker.INSTANCE.openAlbumV2(FeedbackActivity.this, 1, new Function1<List<Uri>, Unit>() {
            @Override
            public Unit invoke(List<Uri> uris) {
                if (ListUtils.isNotEmpty(uris)) {
                    Uri uri = uris.get(0);
                    mFeedbackPhoto = uri;
                    mPhotoChoosed = true;
                    // The Glide load is skipped while the activity is finishing, but the add-photo
                    // placeholder is still hidden and the photo still counts as chosen.
                    if (!isFinishing()) {
                        Glide.with(FeedbackActivity.this).load(mFeedbackPhoto).into(mIvPhoto);
                    }
                    mVPhotoAdd.setVisibility(View.INVISIBLE);
                }
                return Unit.INSTANCE;
            }
        });
    }


    /**
     * Only RESULT_OK with request 10086 (camera path string) or 2048 (picker Uri list) updates the
     * photo. Every other code, and any non-OK result, is passed to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 10086) {
                if (null != data) {

                    mFeedbackPhoto = data.getStringExtra("image_file_path");
                    mPhotoChoosed = true;
                    if (!isFinishing()) {
                        Glide.with(this).load(mFeedbackPhoto).into(mIvPhoto);
                    }
                    mVPhotoAdd.setVisibility(View.INVISIBLE);
                }
            } else if (requestCode == 2048) {
                if (null != data) {
                    mSelected = ImagePicker.INSTANCE.commonGetSelectedImages(data);
                    if (!ListUtils.isEmpty(mSelected)) {
                        mFeedbackPhoto = mSelected.get(0);
                        mPhotoChoosed = true;
                        if (!isFinishing()) {
                            Glide.with(this).load(mFeedbackPhoto).into(mIvPhoto);
                        }
                        mVPhotoAdd.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initToolbar() {
        mVBack.setOnClickListener((view) -> finish());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feedback;
    }

    /**
     * The base class calls this; initDatas runs first and is empty, then initViews sets up the
     * bars, toolbar and buttons.
     */
    @Override
    protected void initView() {
        initDatas();
        initViews();
    }

    private void initDatas() {
    }

}
