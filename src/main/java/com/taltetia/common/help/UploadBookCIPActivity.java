/*
 * Lets the user capture a book's CIP page with an in-app camera screen or the photo album, and
 * stores the result as a File in the static HelpConfig.bookCip, which later screens can read.
 * initView wires the toolbar and buttons, sizes the preview frame, draws the current photo state
 * and shows a sample dialog. Camera shots return through onActivityResult, while album picks are
 * compressed asynchronously first. Every accepted photo sets bookCip and then runs onPhotoTaken,
 * which clears bookCipUrl and redraws the preview. Next only advances while bookCip is set, and a
 * CloseActivityEvent naming this screen finishes it.
 */
package com.taltetia.common.help;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.CloseActivityEvent;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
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

/**
 * 上传书籍CIP
 */
public class UploadBookCIPActivity extends BaseActivityAdapter {

    @BindView(R.id.upload_book_cover_cip_toolbar_iv_back)
    View ivBack;
    @BindView(R.id.upload_book_cover_cip_toolbar_tv_next)
    TextView tvNext;
    @BindView(R.id.upload_book_cover_cip_toolbar_v_photo)
    View vPhoto;
    /**
     * cvPhoto wraps ivPhoto and is visible only while a photo is stored; vPhoto is the tappable
     * frame that adjustPhotoRect resizes.
     */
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
        return R.layout.activity_upload_book_cip;
    }

    @Override
    protected void initViewBinder() {
        // Looks each view up by id directly, so these fields are filled even without annotation
        // binding; initView sets listeners on all of them and would fail on a null.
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
        // Paired with the unregister in onDestroy, so close() receives events only while this
        // screen exists.
        EventBusHelper.register(this);
        initImmersionBar();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the checker returns true the tap is dropped, so a quick double tap does not
                // run prev twice; the other listeners use the same guard.
                if (FastClickCheckerProxy.check(v)) return;
                prev();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                next();
            }
        });

        vPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                // The frame opens the camera only while no photo is stored; once bookCip is set,
                // retaking goes through tvOpenCamera, whose label loadPhoto switches.
                if (hasTakenPhoto()) return;
                openCamera();
            }
        });

        tvOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                openCamera();
            }
        });

        tvOpenAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                openAlbum();
            }
        });

        // The frame is sized before loadPhoto decides which of its children are visible.
        adjustPhotoRect();
        loadPhoto();

        // Not cancelable, so the sample dialog must be dismissed through its own layout each time
        // initView runs.
        showCipNoticeDialog();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void adjustPhotoRect() {
        // Width is 0.7334 of the screen and height is 16/11 of that; on a 1080 px wide screen that
        // is 792.07 by 1152.1, truncated to 792 by 1152.
        float shortSide = ScreenUtilsKt.screenWidth(this) * 0.7334f;
        float longSide = shortSide * 1.4545455f;
        ViewUtils.INSTANCE.newWH(vPhoto, (int) shortSide, (int) longSide);
    }

    private boolean hasTakenPhoto() {
        // bookCip is static, so a photo taken on an earlier visit still counts here.
        return HelpConfig.bookCip != null;
    }

    private void prev() {
        finish();
    }

    private void next() {
        // Without a stored photo the user gets a toast and stays on this screen.
        if (HelpConfig.bookCip == null) {
            ToastUtil.toastCS("请先拍CIP!", false);
            return;
        }
        startActivity(new Intent(this, UploadBookContentsActivity.class));
    }

    private void showCipNoticeDialog() {
        DialogFactory.custom()
                .layout(R.layout.dialog_show_cip_sample_v2)
                .roundedRadius(12)
                .action(R.id.dialog_show_cip_sample_iv_cip, new CustomDialogBuilder.ViewAction<View>() {
                    @Override
                    public void call(@Nullable final View view) {
                        if (view != null) {
                            // Deferred with post so the view has been measured; before layout the
                            // width would be 0 and so would the height. A 600 px wide image gets
                            // 600 × 0.51344085 = 308.06, so 308 px.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    final float BOOK_COVER_SMALL_RATIO = 0.51344085f;
                                    int width = view.getMeasuredWidth();
                                    ViewUtils.INSTANCE.newHeight(view, (int)(width * BOOK_COVER_SMALL_RATIO));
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

    private void loadPhoto() {
        // INVISIBLE rather than GONE keeps the card and notice in the layout, so the sized frame
        // does not collapse when switching between states.
        File cipFile = HelpConfig.bookCip;
        if (cipFile == null) {
            cvPhoto.setVisibility(View.INVISIBLE);
            tvPhotoNotice.setVisibility(View.VISIBLE);
            tvOpenCamera.setText("拍照上传");
        } else {
            cvPhoto.setVisibility(View.VISIBLE);
            tvPhotoNotice.setVisibility(View.INVISIBLE);
            Glide.with(this)
                    .load(cipFile)
                    .into(ivPhoto);
            tvOpenCamera.setText("重新拍照");
        }
    }

    private void openCamera() {
        // Shows the rationale text first, and only its Runnable issues the CAMERA request. A grant
        // opens the camera screen, a permanent denial shows the settings-style dialog, and an
        // ordinary denial does nothing.
        PermissionUtils.showPermissionNotice("拍摄CIP版权页，识别书籍信息，用于快速创建录入您想要上传的书籍资料，需要开启<font color = '#FF0000'>相机权限</font>。", this, new Runnable() {
            @Override
            public void run() {
                PermissionManager.requestPermission(UploadBookCIPActivity.this, new PermissionManager.PermissionListener() {
                    @Override
                    public void onGranted() {
                        openCameraReal();
                    }

                    @Override
                    public void onDenied(boolean permanentlyDenied) {
                        if (permanentlyDenied) {
                            PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", UploadBookCIPActivity.this);
                        }
                    }
                }, Manifest.permission.CAMERA);
            }
        }, Manifest.permission.CAMERA);
    }

    private void openCameraReal() {
        Intent intent = new Intent(this, UploadHelpHomeworkCameraActivity.class);
        // Request code 10089 must match the branch in onActivityResult that reads the photo_path
        // extra.
        intent.putExtra("from", UploadHelpHomeworkCameraActivity.FROM_UPLOAD_BOOK_COVER_OR_CIP);
        startActivityForResult(intent, 10089);
    }

    private void onPhotoTaken() {
        // Clears bookCipUrl whenever a new file is stored, so it is never paired with the replaced
        // file, then redraws the preview from bookCip.
        HelpConfig.bookCipUrl = "";
        loadPhoto();
    }

    private void openAlbum() {
        openAlbumReal();
    }

    private void compressPhoto(Uri photo) {
        // The callback checks for a non-empty error first and a null file second; a null file with
        // no error yields the message ending in "[NULL]:null". Only a usable file replaces
        // bookCip.
        PhotoExtKt.compress(photo, new Function2<File, String, Unit>() {
            @Override
            public Unit invoke(@Nullable File file, @Nullable String error) {
                if (error != null && !error.isEmpty()) {
                    ToastUtil.toastCS("图片处理失败[Error]:" + error, false);
                    return Unit.INSTANCE;
                }
                if (file == null) {
                    ToastUtil.toastCS("图片处理失败[NULL]:" + error, false);
                    return Unit.INSTANCE;
                }
                HelpConfig.bookCip = file;
                onPhotoTaken();
                return Unit.INSTANCE;
            }
        });
    }

    private void openAlbumReal() {
        // Asks the picker for at most one image and uses only the first returned entry, parsed as
        // a Uri. An empty or null list is ignored, and the failure callback discards its message.
        ImagePicker.INSTANCE.openAlbumV3(this, 1, new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> strings) {
                        if (ListUtils.isNotEmpty(strings)) {
                            Uri photo = Uri.parse(strings.get(0));
                            compressPhoto(photo);
                        }
                        return Unit.INSTANCE;
                    }
                },
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String message) {
                        return Unit.INSTANCE;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both handled codes act only on RESULT_OK and a non-empty path; request 10090 reads
        // image_file_path and 10089 reads photo_path. A cancelled or pathless result leaves
        // bookCip unchanged.
        if (requestCode == 10090) {
            if (resultCode == RESULT_OK) {
                String filePath = data.getStringExtra("image_file_path");
                if (filePath != null && !filePath.isEmpty()) {
                    HelpConfig.bookCip = new File(filePath);
                    onPhotoTaken();
                }
            }
        } else if (requestCode == 10089) {
            if (resultCode == RESULT_OK) {
                String filePath = data.getStringExtra("photo_path");
                if (filePath != null && !filePath.isEmpty()) {
                    HelpConfig.bookCip = new File(filePath);
                    onPhotoTaken();
                }
            }
        } else {
            // Any other request code is passed to the base class unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseActivityEvent ev) {
        // Matches on the literal class name string, so the sender must post exactly
        // "UploadBookCIPActivity" to close this screen.
        if (TextUtils.equals(ev.mActivityName, "UploadBookCIPActivity")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, so no close event reaches this instance once it is
        // destroyed.
        EventBusHelper.unregister(this);
    }
}
