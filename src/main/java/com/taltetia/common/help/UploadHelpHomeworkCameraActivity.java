/*
 * Runs a camera screen that collects photos for the help upload flows, with the mode read from the
 * "from" intent extra. Captured shots are saved to an inner cache folder and ranked by
 * ImageCheckerKt.checkImage; a low rank first shows a notice dialog. In single-photo mode a path
 * is returned to the caller through the "photo_path" result extra. In multi-photo mode each path
 * is appended to mPhotoPaths and animated into the thumbnail. On leaving, those paths are merged
 * into the HelpConfig lists that match the mode. mIsScanningNow and inRunningAnimation block the
 * shutter and album buttons while a check or an animation is running.
 */
package com.taltetia.common.help;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;
import com.taltetia.opencv.ImageCheckerKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.braberia.camera.Common2CameraActivity;
import net.pellazo.camera.component.LayoutHelper;
import net.braberia.camera.ext.PhotoNoticeDialog;
import net.braberia.compat.AnimationExtKt;
import net.braberia.compat.FileManager;
import net.braberia.compat.Function0Adapter;
import net.braberia.compat.Function1Adapter;

public class UploadHelpHomeworkCameraActivity extends Common2CameraActivity {

    /**
     * Values of the "from" intent extra; every branch below compares against them.
     */
    public static final int FROM_UPLOAD_BOOK_CONTENTS = 0x01;
    public static final int FROM_UPLOAD_HOMEWORK = 0x02;
    public static final int FROM_HOMEWORK_PREVIEW = 0x03;
    public static final int FROM_UPLOAD_BOOK_COVER_OR_CIP = 0x04;


    /**
     * Pixel size that Glide uses to decode the last-photo thumbnail, so a full-size file is not
     * loaded into a small view.
     */
    private int mThumbWidth = ScreenUtil.dp2px(40);
    private boolean mIsScanningNow = false;
    /**
     * Defaults to book contents when the caller passes no "from" extra.
     */
    private int from = FROM_UPLOAD_BOOK_CONTENTS;
    /**
     * Maximum count handed to openAlbum; a value of 1 or less also switches capture and album
     * results to return-immediately mode.
     */
    private int mPhotoLimit = 9;
    private ImageView ivContentPhoto;
    private View vContentPhotoRoot;
    /**
     * Paths of photos collected in this session, oldest first; the thumbnail always shows the last
     * entry.
     */
    private ArrayList<String> mPhotoPaths = new ArrayList();
    private PhotoNoticeDialog photoNoticeDialog = null;
    // Action for the photo currently shown in the notice dialog
    private Runnable photoNoticeContinue = null;
    /**
     * True from the moment a photo is appended in runPhotoAnimations until its animation ends or
     * its load fails.
     */
    private boolean inRunningAnimation = false;

    ImageView mIvTakePhoto;
    View mVTorch;
    ImageView mIvTorch;
    View mVPhotos;
    CardView mCvPhotos;
    ImageView mIvPhotos;
    TextView mTvPhotoCount;
    View mVAlbum;
    ImageView mIvAlbum;

    @Override
    protected void initDatas() {
        super.initDatas();
        from = getIntent().getIntExtra("from", FROM_UPLOAD_BOOK_CONTENTS);
        if (from == FROM_UPLOAD_BOOK_COVER_OR_CIP) {
            // Cover or CIP mode accepts one photo only, so capture and album results finish the
            // screen right away.
            mPhotoLimit = 1;
        }
    }

    @Override
    protected void initBeforeCamera() {
        // The action bar is added before the content layout because addContentLayout has no
        // dependency on it, while onPhotoSizeChanged inside addActionLayout needs its views bound.
        super.initBeforeCamera();
        addActionLayout();
        addContentLayout();
    }

    private void addContentLayout() {
        View v = LayoutInflater.from(this).inflate(R.layout.sublayout_camera_upload_help_homework_camera_top, null);
        // The top back button does the same work as onBackPressed but ends with finish() instead
        // of super.onBackPressed().
        v.findViewById(R.id.sublayout_camera_upload_help_homework_camera_top_iv_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Preview mode writes back only paths not already in fHomeworkPhotos, so
                        // photos that came from the preview list are not added twice.
                        if (from == FROM_HOMEWORK_PREVIEW) {
                            for (int i = 0; i < mPhotoPaths.size(); i++) {
                                String photoPath = mPhotoPaths.get(i);
                                if (!HelpConfig.fHomeworkPhotos.contains(photoPath)) {
                                    HelpConfig.addHomework(0, photoPath);
                                }
                            }

                        } else if (from == FROM_UPLOAD_HOMEWORK) {
                            // Homework upload mode asks for confirmation and returns, leaving the
                            // screen open until the dialog's right button is pressed.
                            showBackDialog();
                            return;

                        } else if (from == FROM_UPLOAD_BOOK_CONTENTS) {
                            // Book contents mode appends new paths to bookContents and gives each
                            // new path an entry in bookContentUrls; paths already present are
                            // skipped.
                            for (int i = 0; i < mPhotoPaths.size(); i++) {
                                String photoPath = mPhotoPaths.get(i);
                                if (!HelpConfig.bookContents.contains(photoPath)) {
                                    HelpConfig.bookContents.add(photoPath);
                                    HelpConfig.bookContentUrls.put(photoPath, "");
                                }
                            }
                        }
                        finish();
                    }
                });


        ImmersionBar.getStatusBarHeight(this);
        // Overlay that holds the enlarged copy of a new photo while it shrinks into the thumbnail.
        vContentPhotoRoot = LayoutInflater.from(this).inflate(R.layout.sublayout_run_photo_animation,
                null);
        ivContentPhoto = vContentPhotoRoot.findViewById(R.id.layout_take_photos_content_iv_photo);
        int screenWidth = ScreenUtilsKt.screenWidth(this);
        float imageViewHeight = 0;
        // Gives the overlay image a 9:16 shape, 64dp narrower than the screen; for example a
        // 1080px screen at density 3 gives (1080 - 192) * 16 / 9 ≈ 1578px.
        if (screenWidth > 0) {
            imageViewHeight = ((screenWidth - ScreenUtil.dp2px(64)) * 16f / 9f);
            ViewUtils.INSTANCE.newHeight(ivContentPhoto, (int) imageViewHeight);
        }

        getTopCameraContentContainer().addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        if (imageViewHeight > 0) {
            float imageViewHeightFinal = imageViewHeight;
            // The measured height is only known after layout, so the vertical centering runs in a
            // posted task; a 2000px layout with a 1578px image gives a top margin of 211px.
            v.post(new Runnable() {
                @Override
                public void run() {
                    int h = (int) ((v.getMeasuredHeight() - imageViewHeightFinal) / 2);
                    ViewUtils.INSTANCE.marginTop(ivContentPhoto, h);
                }
            });
        }

        // The overlay goes into the top-level container, which runPhotoAnimations shows and hides
        // around each animation.
        getTopLevelContainer().addView(vContentPhotoRoot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void addActionLayout() {
        View v = LayoutInflater.from(this).inflate(R.layout.sublayout_camera_upload_help_homework_action, null);
        mIvTakePhoto = v.findViewById(R.id.camera_homework_iv_takePhoto);

        mVTorch = v.findViewById(R.id.camera_homework_v_light);
        mIvTorch = v.findViewById(R.id.camera_homework_iv_light);

        mVPhotos = v.findViewById(R.id.camera_homework_v_photos);
        mCvPhotos = v.findViewById(R.id.camera_homework_cv_photos_thumb);
        mIvPhotos = v.findViewById(R.id.camera_homework_iv_photos_thumb);
        mTvPhotoCount = v.findViewById(R.id.camera_homework_tv_photo_count);

        mVAlbum = v.findViewById(R.id.camera_homework_v_album);
        mIvAlbum = v.findViewById(R.id.camera_homework_iv_album);

        // Only book contents mode makes the thumbnail card tappable; tapping it saves new paths to
        // HelpConfig and closes the screen.
        if (from == FROM_UPLOAD_BOOK_CONTENTS) {
            mCvPhotos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mPhotoPaths.size(); i++) {
                        String photoPath = mPhotoPaths.get(i);
                        if (!HelpConfig.bookContents.contains(photoPath)) {
                            HelpConfig.bookContents.add(photoPath);
                            HelpConfig.bookContentUrls.put(photoPath, "");
                        }
                    }
                    finish();
                }
            });
        }

        TextView tvPreview = v.findViewById(R.id.camera_homework_tv_preview);
        tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickCheckerProxy.check returns true for a repeated tap, which is then
                // ignored.
                if (FastClickCheckerProxy.check(v)) {
                    return;
                }
                toHomeworkPreviewPage();
            }
        });

        getActionContainer().addView(v, LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 120.0F));

        mIvTakePhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)) {
                    return;
                }
                // Ignoring the shutter during a blur check or animation stops a second capture
                // from starting before the previous photo is added to mPhotoPaths.
                if (!UploadHelpHomeworkCameraActivity.this.mIsScanningNow && !UploadHelpHomeworkCameraActivity.this.inRunningAnimation) {
                    UploadHelpHomeworkCameraActivity.this.takePhoto();
                }
            }
        });

        mIvAlbum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FastClickCheckerProxy.check(view)) {
                    return;
                }
                if (!UploadHelpHomeworkCameraActivity.this.mIsScanningNow && !UploadHelpHomeworkCameraActivity.this.inRunningAnimation) {
                    // The album picker is limited to mPhotoLimit photos, so cover or CIP mode can
                    // pick only one.
                    UploadHelpHomeworkCameraActivity.this.openAlbum(
                            UploadHelpHomeworkCameraActivity.this.mPhotoLimit);
                }
            }
        });

        // Earlier photos are preloaded so the count and thumbnail include them; homework upload
        // and cover modes start with an empty list.
        if (from == FROM_HOMEWORK_PREVIEW) {
            mPhotoPaths.addAll(HelpConfig.fHomeworkPhotos);
            onPhotoSizeChanged();

        } else if (from == FROM_UPLOAD_BOOK_CONTENTS) {
            // The preview button stays hidden in book contents mode, since that mode's photos go
            // to bookContents, not to the homework preview.
            tvPreview.setVisibility(View.INVISIBLE);
            mPhotoPaths.addAll(HelpConfig.bookContents);
            onPhotoSizeChanged();
        }

        mVTorch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onTorchClicked();
            }
        });
    }

    @Override
    protected void initAfterCamera() {
        super.initAfterCamera();
        // Reapplies the stored torch state once the camera exists, which also refreshes the torch
        // icon through onTorchStateChanged.
        recoverTorchState();
    }

    @Override
    protected void onTorchStateChanged(boolean openState) {
        // The null check covers a state callback that arrives before addActionLayout has bound
        // mIvTorch.
        if (mIvTorch != null) {
            if (openState) {
                mIvTorch.setImageResource(R.drawable.icon_camera_lamp_open_40);
            } else {
                mIvTorch.setImageResource(R.drawable.icon_camera_lamp_close_40);
            }
        }
    }

    @Override
    protected void onTakePhotoSuccess(byte[] rawPhotoData) {
        super.onTakePhotoSuccess(rawPhotoData);
        boolean isCover = (from == FROM_UPLOAD_BOOK_COVER_OR_CIP);
        File savedDir = FileManager.INSTANCE.innerCacheDir("camera_photos2");
        // Timestamped names keep each capture in its own file; the suffix marks whether it came
        // from cover or CIP mode.
        String fileName = System.currentTimeMillis() + "@help.jpg";
        if (isCover) {
            fileName = System.currentTimeMillis() + "@book_cover_or_cip.jpg";
        }
        File photoFile = FileManager.INSTANCE.save(savedDir, fileName, rawPhotoData);
        // A null file means saving failed, which is handled by the toast and preview resume in the
        // else branch.
        if (photoFile != null) {
            // Blocks the shutter and album buttons until checkImage reports back.
            mIsScanningNow = true;
            File finalPhotoFile = photoFile;
            ImageCheckerKt.checkImage(this, rawPhotoData, new Function1Adapter<Integer>() {
                protected void run(Integer blurRank) {
                    mIsScanningNow = false;
                    // A rank from 0 to 50 shows the notice dialog first; -1 or any rank above 50
                    // goes straight to the result handling below.
                    if (blurRank != -1 && blurRank <= 50) {
                        // The runnable only runs if the user chooses to continue; choosing retry
                        // resumes the preview without adding the photo.
                        showPhotoNoticeDialog(finalPhotoFile, new Runnable() {
                            @Override
                            public void run() {
                                // Single-photo mode adds the path, returns it as "photo_path" with
                                // RESULT_OK and closes; other modes animate the photo into the
                                // thumbnail.
                                if (mPhotoLimit <= 1 || from == FROM_UPLOAD_BOOK_COVER_OR_CIP) {
                                    mPhotoPaths.add(finalPhotoFile.getAbsolutePath());
                                    Intent datas = new Intent();
                                    datas.putExtra("photo_path",
                                            finalPhotoFile.getAbsolutePath());
                                    setResult(RESULT_OK, datas);
                                    finish();

                                } else {
                                    runPhotoAnimations(finalPhotoFile, true);
                                }
                            }
                        });

                    } else {
                        if (mPhotoLimit <= 1 || from == FROM_UPLOAD_BOOK_COVER_OR_CIP) {
                            mPhotoPaths.add(finalPhotoFile.getAbsolutePath());
                            Intent datas = new Intent();
                            datas.putExtra("photo_path",
                                    finalPhotoFile.getAbsolutePath());
                            setResult(RESULT_OK, datas);
                            finish();
                        } else {
                            // Passing true makes runPhotoAnimations resume the camera preview when
                            // the animation ends.
                            runPhotoAnimations(finalPhotoFile, true);
                        }
                    }
                }
            });

        } else {
            ToastUtil.toastCS("图片处理异常，请尝试重新拍照!", false);
            // Restarts the preview so the user can shoot again after a failed save.
            requestForResumingCameraPreview();
        }
    }

    @Override
    protected void onReceivedAlbumPhotos(List<String> compressedFilePaths, String error) {
        // A null or empty list leaves the screen unchanged.
        if (compressedFilePaths != null && compressedFilePaths.size() > 0) {
            if (mPhotoLimit > 1 && from != FROM_UPLOAD_BOOK_COVER_OR_CIP) {
                // One picked photo gets the same animation as a capture, with false because the
                // preview does not need resuming; several photos are appended at once and only
                // refresh the thumbnail.
                if (compressedFilePaths.size() == 1) {
                    runPhotoAnimations(new File(compressedFilePaths.get(0)), false);
                } else {
                    mPhotoPaths.addAll(compressedFilePaths);
                    onPhotoSizeChanged();
                }
            } else {
                // Single-photo mode returns just the first path, even if more were delivered.
                String photoPath = compressedFilePaths.get(0);
                Intent datas = new Intent();
                datas.putExtra("photo_path", photoPath);
                setResult(RESULT_OK, datas);
                finish();
            }
        }
    }

    /**
     * Refreshes the count label and the thumbnail from mPhotoPaths; with no photos the album
     * button takes the thumbnail's place.
     */
    private void onPhotoSizeChanged() {
        int photoSize = mPhotoPaths.size();
        mTvPhotoCount.setVisibility(photoSize == 0 ? View.INVISIBLE : View.VISIBLE);
        mTvPhotoCount.setText(photoSize + "");
        if (photoSize > 0) {
            // The newest photo is at the end of the list, so it becomes the thumbnail.
            String photoPath = mPhotoPaths.get(photoSize - 1);
            mVPhotos.setVisibility(View.VISIBLE);
            mVAlbum.setVisibility(View.INVISIBLE);
            Glide.with(this).load(photoPath).override(mThumbWidth, mThumbWidth).into(mIvPhotos);
        } else {
            mVPhotos.setVisibility(View.INVISIBLE);
            mVAlbum.setVisibility(View.VISIBLE);
        }
    }

    private void showPhotoNoticeDialog(File photo, Runnable _continue) {
        if (photo == null) {
            return;
        }

        // The dialog is built only once, so its continue listener reads this field each time and
        // runs the action for the current photo, not the first one.
        photoNoticeContinue = _continue;
        if (photoNoticeDialog == null) {
            photoNoticeDialog = new PhotoNoticeDialog();
            photoNoticeDialog.whenContinue(new Function0Adapter() {
                @Override
                protected void run() {
                    Runnable runnable = photoNoticeContinue;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });
            photoNoticeDialog.whenRetry(new Function0Adapter() {
                @Override
                protected void run() {
                    // Retry drops the current photo and restarts the preview for a new capture.
                    requestForResumingCameraPreview();
                }
            });
        }

        photoNoticeDialog.photo(photo.getAbsolutePath());
        photoNoticeDialog.show(getSupportFragmentManager(), "dialog_photo_notice");
    }

    private void showBackDialog() {
        // Non-cancelable, so the user must pick one of the two buttons; the left button's listener
        // does nothing more.
        DialogFactory.custom().layout(R.layout.dialog_upload_help_book_content_exit_notice).roundedRadius(12)
                .addListener(R.id.dialog_common_btn_tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).addListener(R.id.dialog_common_btn_tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the stored homework data before closing, so nothing from this
                        // session is kept.
                        HelpConfig.cleanFHomeworkInfos();
                        finish();
                    }
                }).cancelable(false).show(this);
    }

    @Override
    public void onBackPressed() {
        // Merges are done before super.onBackPressed() closes the screen, so HelpConfig holds the
        // new paths by the time the previous screen resumes.
        if (from == FROM_UPLOAD_BOOK_CONTENTS) {
            for (int i = 0; i < mPhotoPaths.size(); i++) {
                String photoPath = mPhotoPaths.get(i);
                if (!HelpConfig.bookContents.contains(photoPath)) {
                    HelpConfig.bookContents.add(photoPath);
                    HelpConfig.bookContentUrls.put(photoPath, "");
                }
            }


        } else if (from == FROM_UPLOAD_HOMEWORK) {
            // 退出确认弹框
            showBackDialog();
            return;

        } else if (from == FROM_HOMEWORK_PREVIEW) {
            for (int i = 0; i < mPhotoPaths.size(); i++) {
                String photoPath = mPhotoPaths.get(i);
                if (!HelpConfig.fHomeworkPhotos.contains(photoPath)) {
                    HelpConfig.addHomework(0, photoPath);
                }
            }
        }
        // Cover or CIP mode falls through to here without saving anything.
        super.onBackPressed();
    }

    private void toHomeworkPreviewPage() {
        // Adds this session's new photos to fHomeworkPhotos before opening the preview, so the
        // preview list includes them.
        for (int i = 0; i < mPhotoPaths.size(); i++) {
            String photoPath = mPhotoPaths.get(i);
            if (!HelpConfig.fHomeworkPhotos.contains(photoPath)) {
                HelpConfig.addHomework(0, photoPath);
            }
        }
        startActivity(new Intent(this, HelpHomeworkPhotoPreviewActivity.class));
        // Closes the camera after opening the preview activity.
        finish();
    }

    private void runPhotoAnimations(File photo, boolean isCamera) {
        // The path is appended before the animation, so a failed load still counts the photo in
        // onPhotoSizeChanged.
        mPhotoPaths.add(photo.getAbsolutePath());
        inRunningAnimation = true;
        View topLevelView = getTopLevelContainer();
        if (topLevelView != null) {
            topLevelView.setVisibility(View.VISIBLE);
        }
        ivContentPhoto.setVisibility(View.VISIBLE);
        // The listener decides when the overlay hides and when the flag clears; returning false
        // from both callbacks leaves Glide's normal handling of the target in place.
        Glide.with(this).load(photo).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {
                // On a failed load the overlay is hidden and the counters refreshed right away,
                // with no animation.
                inRunningAnimation = false;
                if (topLevelView != null) {
                    topLevelView.setVisibility(View.GONE);
                }
                onPhotoSizeChanged();
                if (isCamera) {
                    requestForResumingCameraPreview();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // The scale animation shrinks the overlay photo onto mIvPhotos; the shutter stays
                // blocked until its completion callback runs.
                AnimationExtKt.enableRun(ivContentPhoto, mIvPhotos, 1000, new Function0Adapter() {
                    @Override
                    protected void run() {
                        AnimationExtKt.runScaleAnimation(vContentPhotoRoot, ivContentPhoto, mIvPhotos,
                                ScreenUtil.dp2px(32), new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        // Completion clears the flag, hides the overlay, shows the
                                        // new count and thumbnail, and resumes the preview only
                                        // for camera shots.
                                        inRunningAnimation = false;
                                        if (topLevelView != null) {
                                            topLevelView.setVisibility(View.GONE);
                                        }
                                        onPhotoSizeChanged();
                                        if (isCamera) {
                                            requestForResumingCameraPreview();
                                        }
                                        return Unit.INSTANCE;
                                    }
                                });

                    }
                });

                return false;
            }
        }).into(ivContentPhoto);
    }

}
