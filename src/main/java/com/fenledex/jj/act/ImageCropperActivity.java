/*
 * Shows one picture for cropping, lets the user crop it, writes the crop to a JPEG file and
 * returns that file's path to the caller. The picture comes from the first of four sources that is
 * set: a file path extra, a Uri extra, a bitmap handed over through MyApp, or bytes from
 * MyApp.mGenduPicTemp. A full-screen loading overlay stays up until a load callback runs. Commit
 * either crops at once or, for books whose UI type is 2, first asks the user to confirm the page
 * number, which is then returned alongside the file path.
 */
package com.fenledex.jj.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.isseiaoki.simplecropview.CropImageView;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.jj.common.utils.RequestListenerAdapter;

import java.io.File;
import java.util.List;

import net.braberia.compat.FileManager;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.fenledex.jj.newutils.ExceptionUtil;

public class ImageCropperActivity extends BaseActivityAdapter {

    @BindView(R.id.image_cropper_cropImageView)
    CropImageView mImageCropper;
    @BindView(R.id.image_cropper_tv_rotate)
    TextView mIvRotate;
    @BindView(R.id.image_cropper_iv_result)
    ImageView mIvResult;
    @BindView(R.id.image_cropper_tv_commit)
    TextView mTvCommit;
    @BindView(R.id.image_cropper_loading)
    View mRlLoading;
    @BindView(R.id.image_cropper_tv_notice)
    TextView mTvNotice;
    private Uri mImageUri;
    private String mImageFile;
    private byte[] mImageBytes;
    private boolean mShowRotateButton;
    private boolean mShowNotice;
    private List<String> mPages;
    private int mDefaultPageIndex;
    private int mBookId;
    private int mChangedPage = -1;
    private AlertDialog mLoadingDialog;


    @Override
    protected void initViewBinder() {
        mImageCropper = findViewById(R.id.image_cropper_cropImageView);
        mIvRotate = findViewById(R.id.image_cropper_tv_rotate);
        mIvResult = findViewById(R.id.image_cropper_iv_result);
        mTvCommit = findViewById(R.id.image_cropper_tv_commit);
        mRlLoading = findViewById(R.id.image_cropper_loading);
        mTvNotice = findViewById(R.id.image_cropper_tv_notice);
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // initDatas must run first, because initViews picks the image source from the fields it
        // fills.
        initDatas();
        initViews();
    }

    private void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            mImageUri = intent.getParcelableExtra("ImageUri");
            mImageFile = intent.getStringExtra("ImageFile");
            String imageBytes = intent.getStringExtra("ImageBytes");
            if (!TextUtils.isEmpty(imageBytes)) {
                // The "ImageBytes" string is used only as a flag. The bytes themselves are read
                // from MyApp.mGenduPicTemp.
                mImageBytes = MyApp.mGenduPicTemp;
            }
            mShowRotateButton =
                    intent.getBooleanExtra("rotate_enable", false);
            mShowNotice = intent.getBooleanExtra("show_notice", false);
            mPages = intent.getStringArrayListExtra("pages");
            mDefaultPageIndex =
                    intent.getIntExtra("default_page_index", 0);
            // The book id is used only to look up the UI type that decides whether the
            // page-confirm dialog appears.
            mBookId = intent.getIntExtra("book_id", 0);
        }
    }

    private void initViews() {
        // The overlay is hidden by the first load callback to run, whether it succeeds or fails.
        // The temp-bitmap branch hides it straight away.
        showLoading();
        // Sources are checked in a fixed order: file path, then Uri, then MyApp's temp bitmap,
        // then bytes. Only the first one present is loaded.
        if (!TextUtils.isEmpty(mImageFile)) {
            Glide.with(this)
                    .asBitmap()
                    .load(mImageFile)
                    .listener(new RequestListenerAdapter<String,Bitmap>() {
                                  @Override
                                  public boolean onException(Exception e, String model,
                                                             Target<Bitmap> target,
                                                             boolean isFirstResource) {
                                      ToastUtil.toast("图片加载失败!请返回重新进入该页面!");
                                      hideLoading();
                                      // Returning false lets Glide carry on with its normal
                                      // failure handling for the target.
                                      return false;
                                  }

                                  @Override
                                  public boolean onResourceReady(Bitmap resource, String model,
                                                                 Target<Bitmap> target,
                                                                 boolean isFromMemoryCache,
                                                                 boolean isFirstResource) {
                                      if (resource != null) {
                                          Logger.d("resourceBitmap:width=" + resource.getWidth());
                                          Logger.d("resourceBitmap:height=" + resource.getHeight());
                                      }
                                      hideLoading();
                                      // The rotate button is revealed only after a successful
                                      // load, so the user cannot rotate an empty cropper.
                                      if (mShowRotateButton) {
                                          mIvRotate.setVisibility(View.VISIBLE);
                                      }
                                      return false;
                                  }
                              }
                    )
                    .into(new SimpleTarget<Bitmap>() {
                              @Override
                              public void onResourceReady(Bitmap resource,
                                                          Transition<? super Bitmap> transition) {
                                  mImageCropper.setImageBitmap(resource);
                              }
                          }
                    );
        } else if (mImageUri != null) {
            Glide.with(this)
                    .asBitmap()
                    .load(mImageUri)
                    .listener(new RequestListenerAdapter<Uri,Bitmap>() {
                                  @Override
                                  public boolean onException(Exception e, Uri model,
                                                             Target<Bitmap> target,
                                                             boolean isFirstResource) {
                                      ToastUtil.toast("图片加载失败!请返回重新进入该页面!");
                                      hideLoading();
                                      return false;
                                  }

                                  @Override
                                  public boolean onResourceReady(Bitmap resource, Uri model,
                                                                 Target<Bitmap> target,
                                                                 boolean isFromMemoryCache,
                                                                 boolean isFirstResource) {
                                      if (resource != null) {
                                          Logger.d("resourceBitmap:width=" + resource.getWidth());
                                          Logger.d("resourceBitmap:height=" + resource.getHeight());
                                      }
                                      hideLoading();
                                      if (mShowRotateButton) {
                                          mIvRotate.setVisibility(View.VISIBLE);
                                      }
                                      return false;
                                  }
                              }
                    )
                    .into(mImageCropper);
            Logger.d("mImageUri=" + mImageUri);
        }  else if (MyApp.getAppContext().mTempBitmap != null) {
            Bitmap bitmap = MyApp.getAppContext().mTempBitmap;
            mImageCropper.setImageBitmap(bitmap);
            MyApp.getAppContext().mTempBitmap = null;
            // This source is always turned 90 degrees once. The rotate button is not made visible
            // in this branch.
            mImageCropper.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            hideLoading();
        } else if (mImageBytes != null) {
            Glide.with(this)
                    .asBitmap()
                    .load(mImageBytes)
                    .listener(new RequestListenerAdapter<byte[],
                                      Bitmap>() {
                                  @Override
                                  public boolean onException(Exception e, byte[] model,
                                                             Target<Bitmap> target,
                                                             boolean isFirstResource) {
                                      ToastUtil.toast("图片加载失败!请返回重新进入该页面!");
                                      hideLoading();
                                      return false;
                                  }

                                  @Override
                                  public boolean onResourceReady(Bitmap resource, byte[] model,
                                                                 Target<Bitmap> target,
                                                                 boolean isFromMemoryCache,
                                                                 boolean isFirstResource) {
                                      hideLoading();
                                      if (mShowRotateButton) {
                                          mIvRotate.setVisibility(View.VISIBLE);
                                      }
                                      return false;
                                  }
                              }
                    )
                    .into(mImageCropper);
        }

        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The commit goes through the page dialog only when checkForShowConfirmDialog
                // agrees. Otherwise it crops and returns straight away.
                if (checkForShowConfirmDialog()) {
                    showConfirmDialog();
                } else {
                    saveCroppedBitmapAndReturn();
                }
            }
        });

        mIvRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mImageCropper.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            }
        });
        // Swallows clicks while the loading overlay is shown
        mRlLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (mShowNotice) {
            mTvNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only for UI type 2 when a non-empty page list exists and the default index is
     * below its size. For example, pages ["5","6"] with index 1 gives true, and index 2 gives
     * false.
     */
    private boolean checkForShowConfirmDialog() {
        int uiType = MyApp.getAppContext().getUiType(mBookId);
        if (uiType == 2) {
            if (mPages != null && mPages.size() > 0
                    && mDefaultPageIndex < mPages.size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap. OK saves the crop with the picked
     * page, and Cancel only closes the dialog, leaving the cropper open.
     */
    private void showConfirmDialog() {
        List<String> pages = mPages;
        int defaultPageIndex = mDefaultPageIndex;
        View view = LayoutInflater.from(ImageCropperActivity.this).inflate(R.layout
                .dialog_book_analysis_choose_page, null);
        TextView tvCurrentPage =
                (TextView) view.findViewById(R.id.dialog_book_analysis_choose_page_tv_currentPage);
        tvCurrentPage.setText(Html.fromHtml("请核对要上传的页码:<font color=\"red\">"
                + mPages.get(mDefaultPageIndex) + "</font>"));
        final AlertDialog choosePageDialog = DialogFactory.custom()
                .layout(view)
                .cancelable(false)
                .show(this);
        final NumberPickerView numberPicker =
                view.findViewById(R.id.dialog_book_analysis_choose_page_picker);
        // The picker shows the page labels themselves, and its value is the index into that list.
        numberPicker.refreshByNewDisplayedValues(pages.toArray(new String[0]));
        numberPicker.setValue(defaultPageIndex);
        view.findViewById(R.id.dialog_book_analysis_choose_page_tv_ok)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogFactory.dismiss(choosePageDialog);
                        // The picked label is kept only if it is made up of digits. For example,
                        // "12" sets mChangedPage to 12, while "A3" leaves it at -1, so no "page"
                        // extra is returned.
                        String value = numberPicker.getContentByCurrValue();
                        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                            mChangedPage = Integer.parseInt(value);
                        }
                        saveCroppedBitmapAndReturn();
                    }
                });
        view.findViewById(R.id.dialog_book_analysis_choose_page_tv_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogFactory.dismiss(choosePageDialog);
                    }
                });
    }

    /**
     * Creates the dialog the first time and reuses that same instance later, so repeated commits
     * do not stack dialogs.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.loading2()
                    .message("请稍候...")
                    .show(this);
        } else {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }

    /**
     * This is package-visible so ImageCropperActivity$10 can close the dialog when cropping fails.
     */
    final void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    private void showLoading() {
        mRlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mRlLoading.setVisibility(View.GONE);
    }

    /**
     * A null bitmap means cropping failed. The dialog is closed, a toast tells the user to pick
     * the crop area again, and the activity stays open.
     */
    final void cropComplete(Bitmap croppedBitmap) {
        if (croppedBitmap == null) {
            dismissLoadingDialog();
            ToastUtil.toast("裁剪失败,请重新选择裁剪区域!");
            return;
        }
        Logger.d("croppedBitmap:width=" + croppedBitmap.getWidth());
        Logger.d("croppedBitmap:height=" + croppedBitmap.getHeight());
        // The file name is the current time to the second, for example "yyyy-MM-dd_HH-mm-ss"
        // followed by ".jpg".
        String fileName = DateFormat.format("yyyy-MM-dd_HH-mm-ss", System
                .currentTimeMillis()).toString() + ".jpg";
        String croppedImageDir = FileManager.INSTANCE.getCROPPED_IMAGE_DIR();
        File file = new File(croppedImageDir, fileName);
        BitmapUtils.saveBitmap(file, croppedBitmap);
        Intent data = new Intent();
        data.putExtra("ImageFilePath", file.getAbsolutePath());
        // The "page" extra is added only after the confirm dialog has stored a numeric page. -1
        // means no page was chosen.
        if (mChangedPage != -1) {
            data.putExtra("page", mChangedPage);
        }
        // The result is set before finish so the caller receives RESULT_OK together with the file
        // path.
        setResult(Activity.RESULT_OK, data);
        dismissLoadingDialog();
        finish();
    }

    /**
     * Cropping runs synchronously here, and cropComplete closes the loading dialog this method
     * opened.
     */
    private void saveCroppedBitmapAndReturn() {
        showLoadingDialog();
        cropComplete(mImageCropper.getCroppedBitmap());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_image_cropper;
    }

}

/**
 * Forwards the results of an asynchronous crop to the activity. On success it goes through
 * cropComplete like a synchronous crop, and on error it closes the loading dialog and shows the
 * failure message.
 */
class ImageCropperActivity$10 implements CropCallback {
    final ImageCropperActivity activity;

    ImageCropperActivity$10(final ImageCropperActivity imageCropperActivity) {
        super();
        this.activity = imageCropperActivity;
    }

    public void onSuccess(Bitmap croppedBitmap) {
        this.activity.cropComplete(croppedBitmap);
    }

    public void onError(Throwable cause) {
        this.activity.dismissLoadingDialog();
        // The message is taken through ExceptionUtil, so the toast reads "裁剪失败:" followed by the
        // message it returns for the cause.
        ToastUtil.toast("裁剪失败:" + ExceptionUtil.getMessageFromExceptionSafely(cause));
    }
}

/**
 * Keeps a reference to the activity. Its run method has an empty body.
 */
class ImageCropperActivity$11 implements Runnable {
    final ImageCropperActivity activity;

    ImageCropperActivity$11(final ImageCropperActivity imageCropperActivity) {
        super();
        this.activity = imageCropperActivity;
    }

    public void run() {}
}
