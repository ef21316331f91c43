/*
 * A camera screen for homework photos with two modes. In one mode each shot or album pick is
 * uploaded and submitted at once; in the other, up to five photos are collected and then handed to
 * a preview page. initDatas reads book and page values from the static HelpConfig and picks the
 * mode from the "from" intent extra, and initBeforeCamera then builds the controls. A taken photo
 * is saved to the cache and passed through ImageCheckerKt. It then either animates into the
 * thumbnail stack or goes through upload2OSS and the uploadHelpBookHomework request. The flags
 * mIsScanningNow and inRunningAnimation block the shutter and the album button while one photo is
 * still being processed.
 */
package com.taltetia.common.help;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.homework.bean.NeedTime;
import com.taltetia.kt.utils.ConfigHelper;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;
import com.taltetia.opencv.ImageCheckerKt;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.braberia.camera.Common2CameraActivity;
import net.pellazo.camera.component.LayoutHelper;
import net.braberia.camera.ext.PhotoNoticeDialog;
import net.braberia.compat.AnimationExtKt;
import net.braberia.compat.FileManager;
import net.braberia.compat.Function0Adapter;
import net.braberia.compat.Function1Adapter;
import net.braberia.compat.PhotoExtKt;

/**
 * 拍摄上传作业
 */
public class UploadHomework4CameraActivity extends Common2CameraActivity {

    /**
     * Value of the "from" intent extra, and its default when the extra is missing. It starts in
     * single-photo mode, and leaving while in multi-photo mode asks for confirmation first.
     */
    public static final int FROM_HOMEWORK4 = 1;

    /**
     * Value of the "from" extra for multi-photo mode with a limit of 5. Paths already in
     * HelpConfig.fHomeworkPhotos are preloaded, and new paths are merged back into it when the
     * screen is left.
     */
    public static final int FROM_HOMEWORK_PREVIEW = 3;

    /**
     * Large image in the animation layer. It shows the newly added photo before it scales down
     * onto the thumbnail mIvPhotos.
     */
    private ImageView ivContentPhoto;

    /**
     * Set only while the notice dialog is showing, so the OK button and the dismiss callback can
     * stop the animation. It is cleared at the start of each showNoticeDialog call and on dismiss.
     */
    private LottieAnimationView lottieAnimationView;

    @Override
    protected void initDatas() {
        // The base class initialises first; afterwards every request parameter comes from the
        // static HelpConfig fields, not from the intent, so HelpConfig must be filled before this
        // activity starts.
        super.initDatas();
        targetPage = HelpConfig.fPage;
        bookname = HelpConfig.bookname;
        bookid = HelpConfig.bookid;
        bookid2 = HelpConfig.bookid2;
        typeid = HelpConfig.typeid;
        subId = HelpConfig.subid;

        // Null is normalised to "" here so later code can call length() on subId and concatenate
        // bookname safely. bookid2 is not normalised; uploadHomework handles its null itself.
        subId = subId == null ? "" : subId;
        bookname = bookname == null ? "" : bookname;
        // Only the two known values change the defaults. Any other value keeps multiPhoto false
        // and mPhotoLimit 5.
        int from = getIntent().getIntExtra("from", FROM_HOMEWORK4);
        this.from = from;
        if (from == FROM_HOMEWORK4) {
            mPhotoLimit = 1;
            multiPhoto = false;
        }
        if (from == FROM_HOMEWORK_PREVIEW) {
            multiPhoto = true;
            mPhotoLimit = 5;
        }
        // Called with auto true, so the notice appears only while the stored MMKV flag is still
        // false.
        showNoticeDialog(true);
    }

    /**
     * With auto true, the dialog is skipped once the stored flag is true. If MMKV returns null,
     * the flag cannot be read and the dialog is shown. With auto false, from the example button,
     * the dialog always shows.
     */
    private void showNoticeDialog(boolean auto) {
        lottieAnimationView = null;
        if (auto) {
            MMKV mmkv = ConfigHelper.INSTANCE.mmkv();
            if (mmkv != null) {
                boolean first = mmkv.decodeBool("upload_homework_record4_camera_flag_show_notice", false);
                if (first) return;
            }
        }
        DialogFactory
                .custom()
                .layout(com.fenledex.jj.R.layout.dialog_upload_book_record4_camera_notice)
                .roundedRadius(12)
                .action(com.fenledex.jj.R.id.dialog_upload_book_record4_camera_notice_iv_example, new CustomDialogBuilder.ViewAction<LottieAnimationView>() {
                    @Override
                    public void call(LottieAnimationView view) {
                        lottieAnimationView = view;
                        if (view != null) {
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs after posting so the measured width is known; before
                                    // layout it would be 0. The height is the width times
                                    // 0.7419355, so a width of 620 px gives 460 px, and the Lottie
                                    // file is set only after resizing.
                                    int heightSelf = (int) (view.getMeasuredWidth() * 0.7419355f);
                                    ViewUtils.INSTANCE.newHeight(view, heightSelf);
                                    view.setAnimation("lottie_upload_homework_record4.v2.json");
                                }
                            });
                        }
                    }
                })
                .addListener(com.fenledex.jj.R.id.dialog_upload_book_record4_camera_notice_tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The OK button only stops the animation. Any error from the Lottie
                            // view is swallowed so the tap never crashes the screen.
                            if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
                                lottieAnimationView.cancelAnimation();
                            }
                        } catch (Throwable tr) {

                        }
                    }
                })
                .dismiss(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
                                lottieAnimationView.cancelAnimation();
                            }
                        } catch (Throwable tr) {

                        }
                        // Dropping the reference stops later OK or dismiss calls from touching a
                        // view whose dialog is gone.
                        lottieAnimationView = null;
                    }
                })
                .cancelable(false)
                .show(this);
        // The flag is written after every show, including the manual ones from the example button,
        // so the automatic notice never appears again afterwards.
        ConfigHelper.INSTANCE.edit(new Function1Adapter<MMKV>() {
            @Override
            protected void run(MMKV cfg) {
                cfg.encode("upload_homework_record4_camera_flag_show_notice", true);
            }
        });
    }

    @Override
    protected void initBeforeCamera() {
        super.initBeforeCamera();
        // addActionLayout comes first because in preview mode it loads mPhotoPaths and refreshes
        // the count views it binds. addContentLayout reads multiPhoto, so initDatas must already
        // have set it.
        addActionLayout();
        addContentLayout();
    }

    /**
     * Inflates the top bar with the single and multi mode switches, the back button and the
     * example button into the top camera container. It also inflates the photo animation layer
     * into the top-level container, sizing its image to the screen width.
     */
    private void addContentLayout() {
        View content = LayoutInflater.from(UploadHomework4CameraActivity.this).inflate(R.layout.sublayout_camera_upload_homework4_camera_top, null);
        TextView tvSingleValue = content.findViewById(R.id.sublayout_camera_upload_help_homework_camera_top_tv_single);
        TextView tvMultiValue = content.findViewById(R.id.sublayout_camera_upload_help_homework_camera_top_tv_multi);
        tvSingleValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching back to single mode is refused once photos have been collected,
                // because single mode uploads instead of collecting. Switching to multi mode has
                // no such check.
                if (mPhotoPaths.size() > 0) {
                    ToastUtil.toastCS("已拍了照片，禁止切换", false);
                    return;
                }
                multiPhoto = false;
                mPhotoLimit = 1;
                tvSingleValue.setTextColor(Color.parseColor("#FF242939"));
                tvSingleValue.setBackgroundResource(R.drawable.shape_upload_homework_record4_action_active_bg);
                tvMultiValue.setBackground(null);
                tvMultiValue.setTextColor(Color.WHITE);
            }
        });
        tvMultiValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiPhoto = true;
                mPhotoLimit = 5;
                tvMultiValue.setTextColor(Color.parseColor("#FF242939"));
                tvMultiValue.setBackgroundResource(R.drawable.shape_upload_homework_record4_action_active_bg);
                tvSingleValue.setBackground(null);
                tvSingleValue.setTextColor(Color.WHITE);
            }
        });
        // Applies the multi-mode highlight when initDatas chose multi mode. In single mode nothing
        // is clicked and the layout's own styling stays.
        if (multiPhoto) tvMultiValue.performClick();
        content.findViewById(R.id.sublayout_camera_upload_help_homework_camera_top_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matches onBackPressed. Preview mode merges every collected path not already in
                // HelpConfig.fHomeworkPhotos before finishing. Multi mode started from
                // FROM_HOMEWORK4 asks for confirmation and does not finish here.
                if (from == FROM_HOMEWORK_PREVIEW) {
                    for (int i = 0; i < mPhotoPaths.size(); i++) {
                        String path = mPhotoPaths.get(i);
                        // 避免重复添加
                        if (!HelpConfig.fHomeworkPhotos.contains(path)) {
                            HelpConfig.addHomework(0, path);
                        }
                    }
                } else if (from == FROM_HOMEWORK4 && multiPhoto) {
                    showBackDialog();
                    return;
                }
                finish();
            }
        });
        content.findViewById(R.id.sublayout_camera_upload_help_homework_camera_top_iv_example).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are ignored; a valid tap reopens the notice with auto false,
                // which bypasses the stored flag.
                if (FastClickCheckerProxy.check(view)) return;
                showNoticeDialog(false);
            }
        });
        // 顶部内容布局
        FrameLayout topCameraContentLayout = getTopCameraContentContainer();
        ImmersionBar.getStatusBarHeight(this);
        // 拍照成功层
        vContentPhotoRoot = LayoutInflater.from(this).inflate(R.layout.sublayout_run_photo_animation, null);
        ivContentPhoto = vContentPhotoRoot.findViewById(R.id.layout_take_photos_content_iv_photo);
        final float imageViewHeightFinal;
        int screenWidth = ScreenUtilsKt.screenWidth(this);
        if (screenWidth > 0) {
            // The image is the screen width minus 64 dp, at a 9:16 ratio. For example, a 1080 px
            // screen at density 3 gives (1080 − 192) × 16 / 9 = 1578 px.
            float imageViewHeight = (screenWidth - ScreenUtil.dp2px(64)) * 16f / 9f;
            imageViewHeightFinal = imageViewHeight;
            ViewUtils.INSTANCE.newHeight(ivContentPhoto, (int) imageViewHeight);
        } else {
            // An unknown screen width leaves the image at its layout height and also skips the
            // centring step below.
            imageViewHeightFinal = 0;
        }
        topCameraContentLayout.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // 图片在内容区域内垂直居中
        if (imageViewHeightFinal > 0) {
            content.post(new Runnable() {
                @Override
                public void run() {
                    // Centres the image vertically once the content height is measured. A content
                    // height of 2000 px with a 1578 px image gives a top margin of (2000 − 1578) /
                    // 2 = 211 px.
                    int topMarginFinal = (int) ((content.getMeasuredHeight() - imageViewHeightFinal) / 2f);
                    ViewUtils.INSTANCE.marginTop(ivContentPhoto, topMarginFinal);

                }
            });
        }
        FrameLayout topLayout = getTopLevelContainer();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The animation layer lives in the top-level container, whose visibility
        // runPhotoAnimations switches on at the start and off at the end.
        topLayout.addView(vContentPhotoRoot, lp);
    }

    /**
     * Replaced in initDatas by the intent extra. It decides what back, leaving and photo restoring
     * do.
     */
    private int from = FROM_HOMEWORK4;


    /**
     * True means photos are collected into mPhotoPaths, and false means each photo is uploaded
     * straight away. It is set by initDatas and later by the mode buttons.
     */
    private boolean multiPhoto = false;

    private int bookid = 0;

    private String bookid2 = "";

    private int typeid = 0;

    /**
     * 追加标识参数
     */
    private String subId = "";

    /**
     * Sent as the "page" field, passed to RemainTimeHelper, and carried in the refresh event
     * posted after a successful upload.
     */
    private int targetPage = -1;

    /**
     * 照片数量上限
     */
    private int mPhotoLimit = 5;

    private String bookname = "";

    private PhotoNoCompletenessDialog photoNoCompletenessDialog = null;
    private PhotoNoticeDialog photoNoticeDialog = null;

    /**
     * Absolute paths collected in multi mode, in the order they were added. The last one supplies
     * the thumbnail, and the whole list is merged into HelpConfig.fHomeworkPhotos when leaving for
     * preview or going back in preview mode.
     */
    private ArrayList<String> mPhotoPaths = new ArrayList<>();

    CardView mCvPhotos;
    ImageView mIvTakePhoto, mIvTorch, mIvPhotos, mIvAlbum;
    TextView mTvPhotoCount;
    View mVTorch, mVPhotos, mVAlbum;

    /**
     * 顶层容器中的拍照动画层
     */
    private View vContentPhotoRoot;


    private void addActionLayout() {
        // Inflates the bottom action bar with shutter, torch, thumbnail, album and preview
        // controls, and binds them to the view fields used by onPhotoSizeChanged and
        // onTorchStateChanged.
        View actionView = LayoutInflater.from(UploadHomework4CameraActivity.this).inflate(R.layout.sublayout_camera_upload_help_homework_action, null);

        mIvTakePhoto = actionView.findViewById(R.id.camera_homework_iv_takePhoto);
        mVTorch = actionView.findViewById(R.id.camera_homework_v_light);
        mIvTorch = actionView.findViewById(R.id.camera_homework_iv_light);
        mVPhotos = actionView.findViewById(R.id.camera_homework_v_photos);
        mCvPhotos = actionView.findViewById(R.id.camera_homework_cv_photos_thumb);
        mIvPhotos = actionView.findViewById(R.id.camera_homework_iv_photos_thumb);
        mTvPhotoCount = actionView.findViewById(R.id.camera_homework_tv_photo_count);
        mVAlbum = actionView.findViewById(R.id.camera_homework_v_album);
        mIvAlbum = actionView.findViewById(R.id.camera_homework_iv_album);
        TextView preview = actionView.findViewById(R.id.camera_homework_tv_preview);
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                // Preview is reachable from any mode, and it merges whatever mPhotoPaths holds at
                // that moment.
                toHomeworkPreviewPage();
            }
        });

        FrameLayout.LayoutParams lp = LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, 120f);
        getActionContainer().addView(actionView, lp);

        mIvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                // A photo still being checked or animated blocks a new shot, so two photos never
                // run through the pipeline at once.
                if (mIsScanningNow || inRunningAnimation) return;
                // Only multi mode counts photos. Single mode uploads each shot, so nothing is
                // collected to limit.
                if (multiPhoto && mPhotoPaths.size() >= mPhotoLimit) {
                    ToastUtil.toastCS("跨页题拍摄不可超过" +5+ "张！", false);
                    return;
                }
                takePhoto();
            }
        });

        mIvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickCheckerProxy.check(v)) return;
                if (mIsScanningNow || inRunningAnimation) return;
                if (multiPhoto) {
                    int capacityCurrent = mPhotoPaths.size();
                    if (capacityCurrent >= mPhotoLimit) {
                        ToastUtil.toastCS("跨页题拍摄不可超过" + +5 + "张！", false);
                        return;
                    }
                    // The album is asked only for the free slots. With 3 photos collected and a
                    // limit of 5, it is opened for 2.
                    openAlbum(mPhotoLimit - capacityCurrent);
                } else {
                    openAlbum(1);
                }
            }
        });

        // Preview mode restores earlier photos after the views are bound, because
        // onPhotoSizeChanged writes to mTvPhotoCount, mVPhotos and mIvPhotos.
        if (from == FROM_HOMEWORK_PREVIEW) {
            mPhotoPaths.addAll(HelpConfig.fHomeworkPhotos);
            onPhotoSizeChanged();
        }
        mVTorch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTorchClicked();
            }
        });
    }

    @Override
    protected void initAfterCamera() {
        super.initAfterCamera();
        // The torch state is restored only after the camera is ready, once the base class has
        // finished initAfterCamera.
        recoverTorchState();
    }

    @Override
    protected void onTorchStateChanged(boolean on) {
        // Does nothing until addActionLayout has bound mIvTorch. Afterwards it only swaps the lamp
        // icon to match the reported state.
        if (mIvTorch != null) {
            if (on) {
                mIvTorch.setImageResource(R.drawable.icon_camera_lamp_open_40);
            } else {
                mIvTorch.setImageResource(R.drawable.icon_camera_lamp_close_40);
            }
        }
    }

    @Override
    protected void onTakePhotoSuccess(byte[] bytes) {
        super.onTakePhotoSuccess(bytes);
        // Each shot is saved under a name built from the current time in milliseconds, so two
        // shots differ unless they fall in the same millisecond. The file stays in the cache
        // whatever happens to it later.
        File dir = FileManager.INSTANCE.innerCacheDir("camera_photos2");
        String photoName = System.currentTimeMillis() + "@homework_record4.jpg";
        final File photoFile = FileManager.INSTANCE.save(dir, photoName, bytes);
        if (photoFile != null) {
            // 开始进行图片检测
            mIsScanningNow = true;
            ImageCheckerKt.checkImage(this, bytes, new Function1Adapter<Integer>() {
                @Override
                protected void run(Integer complete) {
                    mIsScanningNow = false;
                    // A result from 0 to 50 shows the photo notice, and continuing from it goes on
                    // as normal. A result of −1 or above 50 goes on at once: 30 shows the dialog,
                    // while 80 does not.
                    if (complete != -1 && complete <= 50) {
                        showPhotoNoticeDialog(photoFile, new Runnable() {
                            @Override
                            public void run() {
                                // Multi mode with a limit above one collects the photo through the
                                // animation. Otherwise it is uploaded at once, marked as coming
                                // from the camera.
                                if (mPhotoLimit > 1 && multiPhoto) {
                                    runPhotoAnimations(photoFile, true);
                                } else {
                                    uploadPhoto(photoFile.getAbsolutePath(), true);
                                }
                            }
                        });
                    } else {
                        if (mPhotoLimit > 1 && multiPhoto) {
                            runPhotoAnimations(photoFile, true);
                        } else {
                            uploadPhoto(photoFile.getAbsolutePath(), true);
                        }
                    }
                }
            });
        } else {
            // When the bytes could not be saved, nothing is checked or uploaded. The preview is
            // resumed so the user can shoot again.
            ToastUtil.toastCS("图片处理异常，请尝试重新拍照!", false);
            requestForResumingCameraPreview();
        }
    }

    /**
     * Local path of the photo most recently passed to uploadPhoto. The incompleteness dialog shows
     * this file even though the request itself carries the uploaded result.
     */
    private String currentFilePath = "";

    /**
     * Uploads the file through upload2OSS; its callback gives a result string, or null on failure.
     * On success, that string becomes the "img" field of uploadHomework. Retry calls this method
     * again with the same arguments. Cancel resumes the camera preview only for camera photos,
     * leaving album uploads without a preview restart.
     */
    private void uploadPhoto(String path, boolean fromCamera) {
        loadingShow("上传中");
        currentFilePath = path;
        PhotoExtKt.upload2OSS(new File(path), new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String is, String msg) {
                if (is == null) {
                    loadingHide();
                    showRetryDialog("上传失败", "作业图片上传失败，是否重试(若多次失败，请切换网络再试)?", new Runnable() {
                        @Override
                        public void run() {
                            if (fromCamera) {
                                requestForResumingCameraPreview();
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            uploadPhoto(path, fromCamera);
                        }
                    });
                    return Unit.INSTANCE;
                }
                uploadHomework(is, fromCamera);
                return Unit.INSTANCE;
            }
        });
    }

    private void uploadHomework(final String uploadFile, final boolean fromCamera) {
        // Upload callbacks can arrive after the screen has closed. A destroyed activity stops the
        // chain here, before any dialog or request starts.
        if (Checker.assertActivityDestroyed(this)) {
            return;
        }
        loadingShow("保存中");
        // Every value is sent as a string: ints are concatenated with "", a null bookid2 becomes
        // an empty id2, and subid is added only when it is not empty.
        final String bookid = this.bookid + "";
        String id2 = "";

        if (bookid2 != null) {
            id2 = bookid2;
        }
        final String typeid = this.typeid + "";
        final int page = targetPage;

        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);
        map.put("id2", id2);
        map.put("typeid", typeid);
        map.put("page", page + "");
        map.put("img", uploadFile);

        if (subId != null && subId.length() > 0) {
            map.put("subid", subId);
        }
        final String finalId2 = id2;
        // The request runs on the IO scheduler, and its callbacks are delivered on the main
        // thread, where they touch dialogs and views.
        HttpManagerNew.getInstance().getHttpService().uploadHelpBookHomework(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<NeedTime>() {
                    @Override
                    protected void error(Throwable error) {
                        loadingHide();
                        showRetryDialog("提交失败", "作业提交失败:" + ExceptionUtil.getMessageFromExceptionSafely(error) + "，是否重试(若多次失败，请切换网络再试)?", new Runnable() {
                            @Override
                            public void run() {
                                if (fromCamera) {
                                    requestForResumingCameraPreview();
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                uploadHomework(uploadFile, fromCamera);
                            }
                        });
                    }

                    @Override
                    protected void success(NeedTime data) {
                        loadingHide();
                        // A non-empty incomplete list shows the incompleteness dialog with the
                        // local photo. Its continue action resubmits through uploadHomeworkNoCheck
                        // with the same upload result. An empty or missing list counts as done.
                        if ((data != null && data.incomplete != null && data.incomplete.size() > 0)) {
                            showPhotoNoCompletenessDialog(new File(currentFilePath), new Runnable() {
                                @Override
                                public void run() {
                                    uploadHomeworkNoCheck(uploadFile, fromCamera);
                                }
                            });
                        } else {
                            // The wait time falls back to 20 when the response body is null. The
                            // same value is stored through RemainTimeHelper and carried in the
                            // refresh event.
                            RemainTimeHelper.INSTANCE.saveTime(UploadHomework4CameraActivity.this.bookid, finalId2, UploadHomework4CameraActivity.this.typeid, targetPage, data != null ? data.waitfor : 20);
                            whenHomeworkUploaded(fromCamera, data != null ? data.waitfor : 20);
                        }
                    }
                });
    }

    /**
     * 不检测是否有未完整的图片，使用此方法
     */
    private void uploadHomeworkNoCheck(final String uploadFile, final boolean fromCamera) {
        // Builds the same map as uploadHomework but calls uploadHelpBookHomework with an extra
        // argument of 2. Its success path never looks at the incomplete list, and it has no
        // destroyed-activity guard.
        loadingShow("保存中");
        final String bookid = this.bookid + "";
        String id2 = "";

        if (bookid2 != null) {
            id2 = bookid2;
        }
        final String typeid = this.typeid + "";
        final int page = targetPage;

        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);
        map.put("id2", id2);
        map.put("typeid", typeid);
        map.put("page", page + "");
        map.put("img", uploadFile);

        if (subId != null && subId.length() > 0) {
            map.put("subid", subId);
        }
        final String finalId2 = id2;
        // Retry from its error dialog calls this same method again, so a retried request goes
        // through this call each time.
        HttpManagerNew.getInstance().getHttpService().uploadHelpBookHomework(map, 2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<NeedTime>() {
                    @Override
                    protected void error(Throwable error) {
                        loadingHide();
                        showRetryDialog("提交失败", "作业提交失败:" + ExceptionUtil.getMessageFromExceptionSafely(error) + "，是否重试(若多次失败，请切换网络再试)?", new Runnable() {
                            @Override
                            public void run() {
                                if (fromCamera) {
                                    requestForResumingCameraPreview();
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                uploadHomeworkNoCheck(uploadFile, fromCamera);
                            }
                        });
                    }

                    @Override
                    protected void success(NeedTime data) {
                        loadingHide();
                        RemainTimeHelper.INSTANCE.saveTime(UploadHomework4CameraActivity.this.bookid, finalId2, UploadHomework4CameraActivity.this.typeid, targetPage, data != null ? data.waitfor : 20);
                        whenHomeworkUploaded(fromCamera, data != null ? data.waitfor : 20);
                    }
                });
    }

    /**
     * Continue action for the shared incompleteness dialog. It is replaced on each call, so the
     * continue button always runs the latest one.
     */
    private Runnable photoNoCompletenessExecute = null;

    /**
     * A null photo shows nothing and leaves the previous continue action in place. The dialog and
     * its two callbacks are created only once. Retry always resumes the camera preview, even when
     * the photo came from the album.
     */
    private void showPhotoNoCompletenessDialog(File photo, Runnable execute) {
        if (photo == null) {
            return;
        }
        // The reused dialog runs the action of the latest call.
        photoNoCompletenessExecute = execute;
        if (photoNoCompletenessDialog == null) {
            photoNoCompletenessDialog = new PhotoNoCompletenessDialog();
            photoNoCompletenessDialog.whenContinue(new Function0Adapter() {
                @Override
                protected void run() {
                    if (photoNoCompletenessExecute != null) {
                        photoNoCompletenessExecute.run();
                    }
                }
            });
            photoNoCompletenessDialog.whenRetry(new Function0Adapter() {
                @Override
                protected void run() {
                    requestForResumingCameraPreview();
                }
            });
        }
        photoNoCompletenessDialog.photo(photo.getAbsolutePath());
        photoNoCompletenessDialog.show(getSupportFragmentManager(), "dialog_photo_no_completeness");
    }

    /**
     * Shows a success toast, posts the page and wait time on the event bus, and closes the screen.
     * Collected photos are not merged into HelpConfig on this path.
     */
    private void whenHomeworkUploaded(boolean fromCamera, int waitfor) {
        ToastUtil.toastCS("上传成功", true);
        EventBusHelper.post(new RefreshHomeworkStateEvent(targetPage,waitfor));
        finish();
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. The left button runs cancel, and
     * the right button runs execute, which callers use to repeat the failed step.
     */
    private void showRetryDialog(String title, String content, Runnable cancel, Runnable execute) {
        DialogFactory
                .remedialSpecil2()
                .title(title)
                .message(content)
                .roundedRadius(16)
                .cancelable(false)
                .left("取消", cancel)
                .leftBtnColor(Color.parseColor("#FFFE5558"))
                .right("重试", execute)
                .rightBtnColor(Color.parseColor("#FF0BC3F2"))
                .show(UploadHomework4CameraActivity.this);
    }


    @Override
    protected void onReceivedAlbumPhotos(List<String> paths, String error) {
        // A null or empty selection is ignored. Multi mode animates a single pick like a shot, but
        // appends several picks without animation and refreshes at once. Single mode uploads only
        // the first path, with fromCamera false.
        if (paths != null && paths.size() > 0) {
            // 已选择了新照片
            if (mPhotoLimit > 1 && multiPhoto) {
                if (paths.size() == 1) {
                    // 如果只选择了一张，需要此图也做动画效果
                    runPhotoAnimations(new File(paths.get(0)), false);
                } else {
                    mPhotoPaths.addAll(paths);
                    // 已添加了多张照片，不做位移动画
                    onPhotoSizeChanged();
                }
            } else {
                // 上传单张图片
                uploadPhoto(paths.get(0), false);
            }

        }
    }

    /**
     * Requested size of the thumbnail image in pixels, computed from 40 dp when the activity
     * object is created.
     */
    private int mThumbWidth = ScreenUtil.dp2px(40);

    /**
     * Hides the count at zero. Otherwise it shows the thumbnail of the last path in place of the
     * album button, so the two never appear at the same time.
     */
    private void onPhotoSizeChanged() {
        // 根据照片数量刷新交互元素
        if (Checker.assertActivityDestroyed(this)) return;
        int len = mPhotoPaths.size();
        mTvPhotoCount.setVisibility(len == 0 ? View.INVISIBLE : View.VISIBLE);
        mTvPhotoCount.setText(len + "");
        // 图片 & Album 位置不允许出现重叠
        if (len > 0) {
            String lastFilePath = mPhotoPaths.get(len - 1);
            mVPhotos.setVisibility(View.VISIBLE);
            mVAlbum.setVisibility(View.INVISIBLE);
            Glide.with(UploadHomework4CameraActivity.this).load(lastFilePath).override(mThumbWidth, mThumbWidth).into(mIvPhotos);
        } else {
            mVPhotos.setVisibility(View.INVISIBLE);
            mVAlbum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Continue action for the shared photo notice dialog. It is replaced on each call, just like
     * photoNoCompletenessExecute.
     */
    private Runnable photoNoticeExecute = null;

    /**
     * Same reuse pattern as showPhotoNoCompletenessDialog. Retry resumes the preview and drops the
     * checked shot, while the saved file stays in the cache directory.
     */
    private void showPhotoNoticeDialog(File photo, Runnable execute) {
        if (photo == null) {
            return;
        }
        // The reused dialog runs the action of the latest call.
        photoNoticeExecute = execute;
        if (photoNoticeDialog == null) {
            photoNoticeDialog = new PhotoNoticeDialog();
            photoNoticeDialog.whenContinue(new Function0Adapter() {
                @Override
                protected void run() {
                    if (photoNoticeExecute != null) {
                        photoNoticeExecute.run();
                    }
                }
            });
            photoNoticeDialog.whenRetry(new Function0Adapter() {
                @Override
                protected void run() {
                    requestForResumingCameraPreview();
                }
            });
        }
        photoNoticeDialog.photo(photo.getAbsolutePath());
        photoNoticeDialog.show(getSupportFragmentManager(), "dialog_photo_notice");
    }

    /**
     * The left button's listener body is empty. The right button clears the stored homework data
     * through HelpConfig.cleanFHomeworkInfos and closes the screen, and the collected photos in
     * mPhotoPaths are not merged.
     */
    private void showBackDialog() {
        DialogFactory
                .custom()
                .layout(com.fenledex.jj.R.layout.dialog_upload_help_book_content_exit_notice)
                .roundedRadius(12)
                .addListener(com.fenledex.jj.R.id.dialog_common_btn_tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .addListener(com.fenledex.jj.R.id.dialog_common_btn_tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HelpConfig.cleanFHomeworkInfos();
                        UploadHomework4CameraActivity.this.finish();
                    }
                })
                .cancelable(false)
                .show(UploadHomework4CameraActivity.this);
    }

    @Override
    public void onBackPressed() {
        // 多张模式下退出需确认
        if (from == FROM_HOMEWORK4 && multiPhoto) {
            showBackDialog();
            return;
        }
        // 保存已拍摄的照片
        if (from == FROM_HOMEWORK_PREVIEW) {
            for (int i = 0; i < mPhotoPaths.size(); i++) {
                String path = mPhotoPaths.get(i);
                // 避免重复添加
                if (!HelpConfig.fHomeworkPhotos.contains(path)) {
                    HelpConfig.addHomework(0, path);
                }
            }
        }
        super.onBackPressed();
    }


    /**
     * Merges the collected paths into HelpConfig.fHomeworkPhotos, then opens the preview page and
     * closes this screen. The intent carries no extras, so the paths are passed only through that
     * shared list.
     */
    private void toHomeworkPreviewPage() {
        for (int i = 0; i < mPhotoPaths.size(); i++) {
            String path = mPhotoPaths.get(i);
            // 避免重复添加
            if (!HelpConfig.fHomeworkPhotos.contains(path)) {
                HelpConfig.addHomework(0, path);
            }
        }
        Intent gotoPreview = new Intent(UploadHomework4CameraActivity.this, Homework4PhotoPreviewActivity.class);
        startActivity(gotoPreview);
        finish();
    }

    /**
     * Set while ImageCheckerKt examines a shot; the shutter and the album button refuse taps while
     * it is true.
     */
    private boolean mIsScanningNow = false;

    /**
     * Set from the start of runPhotoAnimations until the image load fails or the scale animation
     * finishes.
     */
    private boolean inRunningAnimation = false;

    private void runPhotoAnimations(File path, boolean photoFromTaken) {
        // The path is added before loading. If the load fails it stays in the list, but the count
        // and thumbnail are not refreshed until the next onPhotoSizeChanged call.
        mPhotoPaths.add(path.getAbsolutePath());
        // This blocks the shutter and album until the scale animation finishes or the load fails.
        inRunningAnimation = true;
        // The top-level container hosting the animation layer is shown now and hidden again on
        // failure or when the animation ends.
        FrameLayout topLevel = getTopLevelContainer();
        if (topLevel != null) {
            topLevel.setVisibility(View.VISIBLE);
        }
        ivContentPhoto.setVisibility(View.VISIBLE);
        Glide.with(this).load(path).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                inRunningAnimation = false;
                if (topLevel != null) {
                    topLevel.setVisibility(View.GONE);
                }
                if (photoFromTaken) {
                    requestForResumingCameraPreview();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // enableRun gets the large image, the thumbnail and 1000 ms; the scale animation
                // toward mIvPhotos, with a 32 dp value, starts only in its callback.
                AnimationExtKt.enableRun(ivContentPhoto, mIvPhotos, 1000L, new Function0Adapter() {
                    @Override
                    protected void run() {
                        AnimationExtKt.runScaleAnimation(vContentPhotoRoot, ivContentPhoto, mIvPhotos, ScreenUtil.dp2px(32), new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // When the animation ends, the flag is cleared and the layer
                                // hidden first, and the count and thumbnail are refreshed. Camera
                                // shots then resume the preview, and album picks do not.
                                inRunningAnimation = false;
                                if (topLevel != null) {
                                    topLevel.setVisibility(View.GONE);
                                }
                                // 照片数量已变化，刷新交互元素
                                onPhotoSizeChanged();
                                if (photoFromTaken) {
                                    // 需立即唤起相机预览
                                    requestForResumingCameraPreview();
                                }
                                return Unit.INSTANCE;
                            }
                        });
                    }
                });
                // Returning false lets Glide still put the loaded drawable into ivContentPhoto,
                // which the animation then moves.
                return false;
            }
        }).into(ivContentPhoto);
    }
}
