/*
 * Lets the user pick one cover image from the photo album or take one with the camera, and
 * publishes the choice into the static fields MyApp.sSourceFrom and MyApp.sSourceImage. initView
 * reads the intent extras first, and only wires the buttons when PAGE_FROM is non-zero. Album
 * picks come back through the openAlbumV3 callback or through REQUEST_CODE_CHOOSE, and camera
 * shots come back through onActivityResult. Each successful pick calls changeStatus to relabel the
 * buttons. onDestroy clears the static fields and the shared handler, so a choice never outlives
 * this screen.
 */
package com.fenledex.jj.act;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.camera.CameraUtils;
import com.taltetia.common.base.utils.PermissionManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.braberia.compat.ImagePicker;

public class UploadCoverS1WithCipActivity extends BaseActivityAdapter {
    public static final int UPLOAD_ANSWER = 1;
    public static final int HELP = 2;
    @BindView(R.id.upload_cover_s1_iv_back) ImageView mIvBack;
    @BindView(R.id.upload_cover_s1_tv_next) TextView mTvCommit;
    @BindView(R.id.upload_cover_s1_tv_choose_from_album) TextView mTvChooseFromAlbum;
    @BindView(R.id.upload_cover_s1_tv_choose_from_camera) TextView mTvChooseFromCamera;
    @BindView(R.id.upload_cover_s1_ll_display_cover1) LinearLayout mLlDisplayCover1;
    @BindView(R.id.upload_cover_s1_iv_display_cover1) ImageView mIvDisplayCover1;
    @BindView(R.id.upload_cover_s1_ll_display_cip1) LinearLayout mLlDisplayCip1;
    @BindView(R.id.upload_cover_s1_iv_display_cip1) ImageView mIvDisplayCip1;

    /**
     * Last chosen source, ALBUM or CAMERA; every write to it is mirrored into MyApp.sSourceFrom.
     */
    private UploadCoverS1Activity.CoverSource mSource;
    private List<Uri> mAlbumImage;
    private String mCameraImage;
    /**
     * Taken from the PAGE_FROM extra; 0 means the extra was absent or zero, and it blocks all
     * button wiring in initView.
     */
    private int mFlagFrom = 0;
    private static final int REQUEST_CODE_CHOOSE = 1;
    private String mCapturePath;
    /**
     * Set from the OPEN_CAMERA extra; when true, the camera button is clicked automatically after
     * the screen is built.
     */
    private boolean mNeedOpenCamera = false;
    private String mISBN;
    private int mCurrentSelected = 0;
    private ProgressDialog mProgress;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_upload_cover_s1_with_cip;
    }

    @Override
    protected void initViewBinder() {
        // Assigns every view field by id directly, so these references are set here regardless of
        // the @BindView annotations.
        mIvBack = findViewById(R.id.upload_cover_s1_iv_back);
        mTvCommit = findViewById(R.id.upload_cover_s1_tv_next);
        mTvChooseFromAlbum = findViewById(R.id.upload_cover_s1_tv_choose_from_album);
        mTvChooseFromCamera = findViewById(R.id.upload_cover_s1_tv_choose_from_camera);
        mLlDisplayCover1 = findViewById(R.id.upload_cover_s1_ll_display_cover1);
        mIvDisplayCover1 = findViewById(R.id.upload_cover_s1_iv_display_cover1);
        mLlDisplayCip1 = findViewById(R.id.upload_cover_s1_ll_display_cip1);
        mIvDisplayCip1 = findViewById(R.id.upload_cover_s1_iv_display_cip1);
    }

    @Override
    protected void initView() {
        initDatas();
        // With no valid PAGE_FROM, the toast asks the user to go back; returning here leaves back,
        // album and camera without listeners.
        if (mFlagFrom == 0) {
            ToastUtil.toast("数据错误,请先返回上一页重新进入此页");
            return;
        }
        initViews();
    }

    private void initDatas() {
        Intent i = getIntent();
        if (i != null) {
            // getIntExtra defaults to 0, so a missing extra lands in the error branch of initView.
            mFlagFrom = i.getIntExtra("PAGE_FROM", 0);
            mISBN = i.getStringExtra("ISBN");
            mNeedOpenCamera = i.getBooleanExtra("OPEN_CAMERA", false);
        }
    }

    private void initViews() {
        initToolbar();
        initChooseCoverBtn();
        // Waits 500 ms and then simulates a tap, so the automatic open goes through the same
        // permission notice and request as a manual tap.
        if (mNeedOpenCamera) {
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override public void run() {
                    if (mTvChooseFromCamera != null) mTvChooseFromCamera.performClick();
                }
            }, 500);
        }
    }

    /**
     * 获得当前选中的Item
     */
    private int getCurrentSelectedItem() {
        return mCurrentSelected;
    }

    private void initToolbar() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
            }
        });
    }

    /**
     * Creates the dialog lazily on first use and reuses it afterwards; it only updates the message
     * if the dialog is already showing, so repeated calls never stack dialogs.
     */
    private void showProgressDialog(String desc) {
        if(this.mProgress == null) {
            mProgress = new ProgressDialog(this);
        }
        mProgress.setMessage(desc);
        if(!mProgress.isShowing()) mProgress.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void dismissProgressDialog(){
        if(this.mProgress != null){
            if (this.mProgress.isShowing()) {
                this.mProgress.dismiss();
            }
        }
    }

    private void initChooseCoverBtn() {
        mTvChooseFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                openAlbum();
            }
        });
        // The camera opens only after two steps: the explanatory notice runs the request runnable,
        // and PermissionManager then reports onGranted.
        mTvChooseFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                //检查相机权限

                PermissionUtils.showPermissionNotice("拍封面或CIP图片需要授予<font color = '#FF0000'>相机权限</font>,是否允许?", UploadCoverS1WithCipActivity.this,
                        new Runnable() {
                            @Override public void run() {
                                PermissionManager.requestPermission(UploadCoverS1WithCipActivity.this, new PermissionManager.PermissionListener() {
                                    @Override public void onGranted() {
                                        openCamera();
                                    }

                                    // Only a denial callback carrying true shows the "camera
                                    // failed" dialog; a false denial is silent.
                                    @Override public void onDenied(boolean b) {
                                        if(b){
                                            PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", UploadCoverS1WithCipActivity.this);
                                        }
                                    }
                                }, Manifest.permission.CAMERA);
                            }
                        }, Manifest.permission.CAMERA
                );
            }
        });
    }

    private void openAlbum2() {
        // Only the first returned path is used. An empty list, or a null or empty first path,
        // leaves the state and the labels unchanged.
        ImagePicker.INSTANCE.openAlbumV3(this, 1, new Function1<List<String>, Unit>() {
            @Override public Unit invoke(List<String> strings) {
                if (ListUtils.isNotEmpty(strings)) {
                    String path = strings.get(0);
                    if (path != null && !path.isEmpty()) {
                        Logger.d("openPhotoAlbumV2 path:" + path);
                        Uri fileUri = Uri.parse(path);
                        mSource = UploadCoverS1Activity.CoverSource.ALBUM;
                        MyApp.sSourceFrom = mSource;
                        MyApp.sSourceImage = fileUri;
                        changeStatus();
                    }
                }
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            // The second callback ignores its string and just returns Unit.
            @Override public Unit invoke(String s) {
                return Unit.INSTANCE;
            }
        });
    }

    private void openAlbum() {
        openAlbum2();
    }

    /**
     * The captured image comes back later through onActivityResult, where CameraUtils.exec reports
     * it.
     */
    private void openCamera() {
        CameraUtils.openCamera(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing here stops another screen from reading a stale choice. Clearing the handler
        // also drops a pending delayed camera click.
        MyApp.sSourceImage = null;
        MyApp.sSourceFrom = null;
        HandlerUtils.getInstance().clear();
    }

    /**
     * Called after every successful pick: it makes the next button clickable and relabels both
     * choose buttons as "retake" and "choose again".
     */
    private void changeStatus() {
        mTvCommit.setClickable(true);
        mTvChooseFromCamera.setText("重新拍照上传");
        mTvChooseFromAlbum.setText("重新从相册中选择");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK album result with at least one image is recorded, and only image index
        // 0 is used; a cancel or an empty selection changes nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {

            mAlbumImage = ImagePicker.INSTANCE.commonGetSelectedImages(data);
            if (mAlbumImage != null && mAlbumImage.size() > 0) {
                mSource = UploadCoverS1Activity.CoverSource.ALBUM;
                getCurrentSelectedItem();
                MyApp.sSourceFrom = mSource;
                MyApp.sSourceImage = mAlbumImage.get(0);
                changeStatus();
            }
        }
        // A result with request code 123 records the camera as the source, with mCapturePath as
        // the image.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            MyApp.sSourceFrom = mSource = UploadCoverS1Activity.CoverSource.CAMERA;
            MyApp.sSourceImage = mCapturePath;
            changeStatus();
        }

        // CameraUtils.exec receives every result, whatever its request code. Whenever it reports
        // an image through the callback, that image overwrites the source and the image set by the
        // branches above.
        CameraUtils.exec(requestCode, resultCode, data, new CameraUtils.RunnableExt<String>() {
            @Override public void run(String image) {
                mSource = UploadCoverS1Activity.CoverSource.CAMERA;
                MyApp.sSourceFrom = mSource;
                MyApp.sSourceImage = image;
                changeStatus();
            }
        });
    }

}
