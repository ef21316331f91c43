/*
 * Lets the user pick a book cover image, either from a camera screen or from the album, and gates
 * moving on to the CIP upload screen until one exists. The chosen file is kept in the shared
 * HelpConfig.bookCover, not in this activity. That field drives the preview in loadPhoto, the
 * photo area's click behaviour, and the check in next. The activity registers with EventBus in
 * initView and unregisters in onDestroy, so it can be closed remotely by a CloseActivityEvent that
 * carries its name.
 */
package com.taltetia.common.help;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.CloseActivityEvent;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.braberia.compat.ImagePicker;
import net.braberia.compat.PhotoExtKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadBookCoverActivity extends BaseActivityAdapter {

    @BindView(R.id.upload_book_cover_cip_toolbar_iv_back)
    View ivBack;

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

    @BindView(R.id.upload_book_cover_cip_tv_open_camera)
    TextView tvOpenCamera;

    @BindView(R.id.upload_book_cover_cip_tv_open_album)
    TextView tvOpenAlbum;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_upload_book_cover;
    }

    @Override
    protected void initViewBinder() {
        ivBack = findViewById(R.id.upload_book_cover_cip_toolbar_iv_back);
        tvNext = findViewById(R.id.upload_book_cover_cip_toolbar_tv_next);
        vPhoto = findViewById(R.id.upload_book_cover_cip_toolbar_v_photo);
        cvPhoto = findViewById(R.id.upload_book_cover_cip_toolbar_cv_photo);
        ivPhoto = findViewById(R.id.upload_book_cover_cip_toolbar_iv_photo);
        tvPhotoNotice = findViewById(R.id.upload_book_cover_cip_toolbar_tv_photo_notice);
        tvOpenCamera = findViewById(R.id.upload_book_cover_cip_tv_open_camera);
        tvOpenAlbum = findViewById(R.id.upload_book_cover_cip_tv_open_album);
    }

    @Override
    protected void initView() {
        EventBusHelper.register(this);
        // The ISBN passed by the caller goes into shared HelpConfig state rather than a field
        // here, so later upload screens read it from there.
        HelpConfig.isbn = getIntent().getStringExtra("isbn");
        initImmersionBar();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the checker reports true, the tap is dropped; every listener below starts
                // with the same guard.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                prev();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                next();
            }
        });
        vPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                // Once a cover exists, tapping the photo area does nothing, so retaking is only
                // possible through the camera text button.
                if (hasTakenPhoto()) {
                    return;
                }
                openCamera();
            }
        });
        tvOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                openCamera();
            }
        });
        tvOpenAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                openAlbum();
            }
        });
        // The photo area is sized before loadPhoto runs. Because the cover lives in HelpConfig,
        // reopening this screen shows a previously chosen cover straight away.
        adjustPhotoRect();
        loadPhoto();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    // Photo area takes about 73% of the screen width with an 11:16 aspect ratio
    private void adjustPhotoRect() {
        // The width stays a float and both sides are cast separately. For a 1080 px screen, the
        // width is 792.07, giving 792 wide by 1152 high (1.4545455 × 792.07 ≈ 1152.1).
        float fullWidth = ScreenUtilsKt.screenWidth(this) * 0.7334f;
        ViewUtils.INSTANCE.newWH(vPhoto, (int) fullWidth, (int) (1.4545455f * fullWidth));
    }

    /**
     * True whenever any cover file is set, whether it came from the camera or from the album.
     */
    private boolean hasTakenPhoto() {
        return HelpConfig.bookCover != null;
    }

    private void prev() {
        finish();
    }

    private void next() {
        if (HelpConfig.bookCover == null) {
            ToastUtil.toastCS("请先拍封面!", false);
            return;
        }
        startActivity(new Intent(this, UploadBookCIPActivity.class));
    }

    /**
     * Switches between the empty state and the preview, and relabels the camera button
     * accordingly. INVISIBLE rather than GONE keeps the card and notice occupying the same space,
     * so the layout does not shift.
     */
    private void loadPhoto() {
        File file = HelpConfig.bookCover;
        if (file == null) {
            cvPhoto.setVisibility(View.INVISIBLE);
            tvPhotoNotice.setVisibility(View.VISIBLE);
            tvOpenCamera.setText("拍照上传");
            return;
        }
        cvPhoto.setVisibility(View.VISIBLE);
        tvPhotoNotice.setVisibility(View.INVISIBLE);
        Glide.with(this).load(file).into(ivPhoto);
        tvOpenCamera.setText("重新拍照");
    }

    private void openCamera() {
        // The explanatory notice is shown first and the Runnable only runs after it. The system
        // CAMERA request therefore happens in two stages.
        PermissionUtils.showPermissionNotice("拍摄书籍封面，识别书名、作者等信息，用于快速创建录入您想要上传的书籍资料，需要" +
                        "开启<font color = '#FF0000'>相机权限</font>。",
                this, new Runnable() {
                    @Override
                    public void run() {
                        PermissionManager.requestPermission(UploadBookCoverActivity.this,
                                new PermissionManager.PermissionListener() {
                                    @Override
                                    public void onGranted() {
                                        openCameraReal();
                                    }

                                    @Override
                                    public void onDenied(boolean never) {
                                        // A denial without "never ask again" is silent. Only a
                                        // permanent denial shows the dialog, which points the user
                                        // to grant the permission elsewhere.
                                        if (never) {
                                            PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", UploadBookCoverActivity.this);
                                        }
                                    }
                                }, Manifest.permission.CAMERA);
                    }
                }, Manifest.permission.CAMERA);
    }

    private void openCameraReal() {
        Intent intent = new Intent(this, UploadHelpHomeworkCameraActivity.class);
        intent.putExtra("from", UploadHelpHomeworkCameraActivity.FROM_UPLOAD_BOOK_COVER_OR_CIP);
        // Request code 10089 must match the branch in onActivityResult that reads the "photo_path"
        // extra.
        startActivityForResult(intent, 10089);
    }

    /**
     * Every new cover file passes through here. The stored cover URL is cleared so it no longer
     * accompanies the replaced file, then the preview is rebuilt.
     */
    private void onPhotoTaken() {
        HelpConfig.bookCoverUrl = "";
        loadPhoto();
    }

    private void openAlbum() {
        openAlbumReal();
    }

    private void compressPhoto(Uri photo) {
        // The callback receives either an error text or a file. A non-empty error wins over the
        // file, and a null file without an error is also treated as failure. Only a non-null file
        // with no error becomes the cover.
        PhotoExtKt.compress(photo, new Function2<File, String, Unit>() {
            @Override
            public Unit invoke(File file, String error) {
                if (error != null && !error.isEmpty()) {
                    ToastUtil.toastCS("图片处理失败[Error]:" + error, false);
                    return Unit.INSTANCE;
                }
                if (file == null) {
                    ToastUtil.toastCS("图片处理失败[NULL]:" + error, false);
                    return Unit.INSTANCE;
                }
                HelpConfig.bookCover = file;
                onPhotoTaken();
                return Unit.INSTANCE;
            }
        });
    }

    private void openAlbumReal() {
        ImagePicker.INSTANCE.openAlbumV3(this, 1, new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> fileList) {
                // Only the first returned entry is used. It is parsed as a Uri string and passed
                // through compression before becoming the cover, unlike camera results, which are
                // stored as-is.
                if (ListUtils.isNotEmpty(fileList)) {
                    Uri uri = Uri.parse(fileList.get(0));
                    compressPhoto(uri);
                }
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String error) {
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two result codes are handled, each with its own extra key: 10090 reads "image_file_path"
        // and 10089 reads "photo_path". A non-OK result or an empty path leaves the existing cover
        // untouched, and any other code goes to the superclass.
        if (requestCode == 10090) {
            if (resultCode == RESULT_OK) {
                String filePath = data.getStringExtra("image_file_path");
                if (filePath != null && !filePath.isEmpty()) {
                    HelpConfig.bookCover = new File(filePath);
                    onPhotoTaken();
                }
            }
        } else if (requestCode == 10089) {
            if (resultCode == RESULT_OK) {
                String photoPath = data.getStringExtra("photo_path");
                if (photoPath != null && !photoPath.isEmpty()) {
                    HelpConfig.bookCover = new File(photoPath);
                    onPhotoTaken();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void close(CloseActivityEvent ev) {
        // Other screens close this one by posting an event with this exact name string. Events
        // naming other activities are ignored, so renaming the class requires updating the
        // senders.
        if (TextUtils.equals(ev.mActivityName, "UploadBookCoverActivity")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initView, so a destroyed instance stops
        // receiving close events.
        EventBusHelper.unregister(this);
    }
}
