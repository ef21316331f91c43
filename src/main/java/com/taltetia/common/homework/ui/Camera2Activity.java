/*
 * Runs a full-screen camera for photographing homework. initView wires the controls, and each shot
 * goes from onTaken to preProcessPhoto, which decodes and rotates the bytes with Glide and hands
 * the bitmap to onPictureTaken. The mode extra then decides what happens to the bitmap: save it
 * and return its path to the caller, upload it while a scanning animation plays, or append it to
 * an in-memory list of pictures with a thumbnail. While an upload is in flight, isScanningPhoto
 * makes the shutter, back, torch and picture buttons ignore input. mMultiPictures and
 * mMultiPictureNames are kept index-aligned, including when EventBus delivers a deletion event.
 */
package com.taltetia.common.homework.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.draravik.camera.CameraUtils;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.FileUtils;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.homework.ev.CloseCameraEvent;
import com.taltetia.common.homework.ev.OnPictureDeletedEvent;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.utils.ImageSaver;
import com.taltetia.common.homework.widget.CameraRotateTransformation;
import com.taltetia.common.homework.widget.RectView;
import com.taltetia.common.interf.OnRequestListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.pellazo.camera.ext.ScanningQrActivity;
import net.braberia.camera2.BaseCameraView2;
import net.braberia.camera2.FinalCameraSize;
import net.braberia.camera2.OnInitListener;
import net.braberia.camera2.OnTakePhotoListener;
import net.braberia.compat.FileManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作业拍照主页
 */
public class Camera2Activity extends BaseActivityAdapter {

	private static final String TAG = "Camera2Activity";

	/**
	 * Key of the intent extra read in initDatas. When its value equals MODE_SINGLE_CAPTURE_PHOTO,
	 * the shot is saved and its path is returned as the activity result; any other value,
	 * including the MODE_NORMAL default, runs the homework flow.
	 */
	private static final String MODE = "mode";
	private static final int MODE_SINGLE_CAPTURE_PHOTO = 10086;
	private static final int MODE_NORMAL = 10087;

	/**
	 * Added as a lifecycle observer in initView, so the view's own camera handling follows this
	 * activity's lifecycle.
	 */
	@BindView(R.id.camera_homework_view)
	public BaseCameraView2 mCameraView;

	/**
	 * Hidden together with mVGuideTips when the window is shorter than 16:9, as checked in the
	 * decor-view runnable in initView.
	 */
	@BindView(R.id.camera_homework_rv_guide_range)
	RectView mVGuideRange;
	@BindView(R.id.camera_homework_tv_guide_tips)
	View mVGuideTips;
	@BindView(R.id.camera_homework_v_content_layer)
	View mVContentLayer;
	@BindView(R.id.camera_homework_v_control_layer)
	View mVControlLayer;
	@BindView(R.id.camera_homework_v_control_root)
	View mVControlRoot;
	@BindView(R.id.camera_homework_tv_control_single_picture_mode)
	TextView mTvSinglePictureMode;
	@BindView(R.id.camera_homework_tv_control_multi_picture_mode)
	TextView mTvMultiPictureMode;
	@BindView(R.id.camera_homework_v_torch)
	View mVTorch;
	@BindView(R.id.camera_homework_iv_torch)
	ImageView mIvTorch;
	@BindView(R.id.camera_homework_iv_takePhoto)
	View mVTakePhoto;
	@BindView(R.id.camera_homework_v_album)
	View mVAlbum;
	@BindView(R.id.camera_homework_v_photos)
	View mVCapturedPhotos;
	@BindView(R.id.camera_homework_iv_photos_thumb)
	ImageView mIvPhotoThumb;
	@BindView(R.id.camera_homework_tv_photo_count)
	TextView mTvPhotoCount;
	@BindView(R.id.camera_homework_tv_check)
	View mVCheck;
	@BindView(R.id.camera_homework_iv_back)
	View mVBack;
	@BindView(R.id.camera_homework_v_content)
	View mVContent;
	/**
	 * Together with scanningUpIv, forms the two halves of the scanning sweep;
	 * startScanningAnimation shows only one of them at a time.
	 */
	@BindView(R.id.activity_camera_scanning_down_iv)
	public ImageView scanningDownIv;
	@BindView(R.id.activity_camera_scanning_up_iv)
	public ImageView scanningUpIv;
	/**
	 * Hidden on upload failure, on retake from the error dialog, and when the scanning layout is
	 * not wanted.
	 */
	@BindView(R.id.activity_camera_scanning_picture)
	ImageView mIvScanningPicture;
	/**
	 * Focus indicator, placed through its margins so that its centre lands on the focus point.
	 */
	@BindView(R.id.activity_camera_focus_iv)
	ImageView focusIv;

	private Vibrator mVibrator;

	/**
	 * Keeps the down/up scanning animations handing off to each other; stopScanningAnimation
	 * clears it to break the loop.
	 */
	private boolean needRestartScanningAnimation = false;
	private boolean isFlashOn = false;
	private static final int VIBRATE_DURATION = 200;
	private Object mSinglePictureResult;
	/**
	 * True from the start of a single-picture upload until its success or failure callback; input
	 * handlers return early while it is set.
	 */
	private boolean isScanningPhoto;
	private String photoFilePath;
	/**
	 * 是否正在显示检题结果
	 */
	private boolean isShowingResultPage = false;
	private long lastRotationTime;
	private int lastRotationDegree = -1;
	private Handler mHandler = new Handler();
	private RoundedCornersTransformation mRoundedCornersTransformation;
	private boolean isCloseCameraActivity;
	private long lastManualFocusTime;
	private int mBookId;
	private int mTypeId;
	private int mPage;
	private int mMode;
	/**
	 * Set only from the camera view's init callback; the shutter does nothing until the camera has
	 * reported a size.
	 */
	private boolean mCameraInited = false;
	/**
	 * Side length in pixels (40dp) of the square that Glide decodes the thumbnail into.
	 */
	private int mThumbWidth;
	private int mExtraSpace = 0;
	private int mTargetHeight = 0;
	private boolean mInChangingPictureMode = false;
	/**
	 * Starts in single-picture mode; only onCameraModeChanged switches it.
	 */
	private boolean mSinglePictureMode = true;
	private ValueAnimator mChangePictureModeAnimation;
	private int cameraPreviewTopOffset;
	private long lastZoomInMills;
	/**
	 * Supplies the orientation that preProcessPhoto uses to rotate the decoded photo; null until
	 * the camera finishes initialising.
	 */
	private FinalCameraSize mCameraSize;

	/**
	 * Same files, in the same order, as mMultiPictureNames; both lists must change together so an
	 * index refers to the same picture in each.
	 */
	private List<File> mMultiPictures = new ArrayList<>();
	/**
	 * Absolute paths of mMultiPictures; this is the list passed to the edit and upload pages.
	 */
	private ArrayList<String> mMultiPictureNames = new ArrayList<>();

	/**
	 * When false, the upload runs without the scanning sweep and the captured-picture overlay is
	 * hidden.
	 */
	private boolean needShowScanningLayout = true;
	private boolean needCompresion = true;

	/**
	 * Created on first use and reused for later errors, so its click listener is attached only
	 * once.
	 */
	private DetectHomeworkError2DialogFragment mDetectHomeworkErrorDialogFragment;
	private int picRotationDegree;

	/**
	 * Centres the focus indicator on (x, y) by subtracting half of its measured size; a negative
	 * coordinate means the centre of the camera view instead. For example, an 80px-wide indicator
	 * tapped at x = 300 gets leftMargin 260.
	 */
	public void onStartFocus(float x, float y) {
		Logger.d("onStartFocus x = " + x +", y = " + y);
		if (x < 0 || y < 0) {
			x = mCameraView.getMeasuredWidth() / 2.0f - focusIv.getMeasuredWidth() / 2.0f;
			y = mCameraView.getMeasuredHeight() / 2.0f - focusIv.getMeasuredHeight() / 2.0f;
		} else {
			x = x - focusIv.getMeasuredWidth() / 2.0f;
			y = y - focusIv.getMeasuredHeight() / 2.0f;
		}
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)focusIv.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.leftMargin = (int)x;
			layoutParams.topMargin = (int)y;
			focusIv.setLayoutParams(layoutParams);
			focusIv.setVisibility(View.VISIBLE);
		}
		// Shrinks the indicator to 75% around its own centre over 500 ms; fillAfter keeps it
		// shrunk until the delayed hide clears the animation.
		ScaleAnimation transA = new ScaleAnimation(1f, 0.75f, 1f, 0.75f, focusIv.getWidth()/2, focusIv.getHeight()/2);
		transA.setDuration(500);
		transA.setFillAfter(true);
		focusIv.startAnimation(transA);
		if (mHandler != null) {
			// Clears every pending callback on mHandler, which onCameraModeChanged also posts to,
			// so a new focus restarts the 1000 ms hide timer.
			mHandler.removeCallbacksAndMessages(null);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					focusIv.setVisibility(View.GONE);
					focusIv.clearAnimation();
				}
			}, 1000);
		}
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_camera_homework2;
	}

	@Override
	protected void initViewBinder() {
		// Looks up each view by id, assigning the same fields that carry @BindView.
		mVContent = findViewById(R.id.camera_homework_v_content);
		mVBack = findViewById(R.id.camera_homework_iv_back);

		mCameraView = (BaseCameraView2) findViewById(R.id.camera_homework_view);
		mVGuideRange = (RectView) findViewById(R.id.camera_homework_rv_guide_range);
		mVGuideTips = findViewById(R.id.camera_homework_tv_guide_tips);
		mVContentLayer = findViewById(R.id.camera_homework_v_content_layer);
		mVControlLayer = findViewById(R.id.camera_homework_v_control_layer);
		mVControlRoot = findViewById(R.id.camera_homework_v_control_root);
		mTvSinglePictureMode = (TextView) findViewById(R.id.camera_homework_tv_control_single_picture_mode);
		mTvMultiPictureMode = (TextView) findViewById(R.id.camera_homework_tv_control_multi_picture_mode);
		mVTorch = findViewById(R.id.camera_homework_v_torch);
		mIvTorch = (ImageView) findViewById(R.id.camera_homework_iv_torch);
		mVTakePhoto = findViewById(R.id.camera_homework_iv_takePhoto);
		mVAlbum = findViewById(R.id.camera_homework_v_album);
		mVCapturedPhotos = findViewById(R.id.camera_homework_v_photos);
		mIvPhotoThumb = (ImageView) findViewById(R.id.camera_homework_iv_photos_thumb);
		mTvPhotoCount = (TextView) findViewById(R.id.camera_homework_tv_photo_count);
		mVCheck = findViewById(R.id.camera_homework_tv_check);

		scanningDownIv = (ImageView) findViewById(R.id.activity_camera_scanning_down_iv);
		scanningUpIv = (ImageView) findViewById(R.id.activity_camera_scanning_up_iv);
		mIvScanningPicture = (ImageView) findViewById(R.id.activity_camera_scanning_picture);
		focusIv = (ImageView) findViewById(R.id.activity_camera_focus_iv);
	}



	@Override
	protected void initView() {
		// Must run first, because mMode, the book id and the type id are read later in this method
		// and by the click handlers.
		initDatas();
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		EventBusHelper.register(this);

		ImmersionBar.with(this)
				.hideBar(BarHide.FLAG_HIDE_BAR)
				.init();

		mThumbWidth = ScreenUtil.dp2px(40);

		// Sizes the preview container to 9:16 of the screen width before the camera starts.
		adjustCameraRect();

		mExtraSpace = ScreenUtil.dp2px(160);
		// Hands start and stop of the camera to the activity lifecycle through the observer.
		getLifecycle().addObserver(mCameraView);

		mVBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isScanningPhoto) {
					return;
				}
				finish();
			}
		});
		mVTakePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shots are ignored until onInit has reported a camera size, or while an upload is
				// running; the captured bytes arrive in onTaken.
				log("takePhoto mCameraInited?" + mCameraInited + ",isScanningPhoto?" + isScanningPhoto);
				if (!mCameraInited) {
					return;
				}
				if (isScanningPhoto) {
					return;
				}
				mCameraView.takePhotoBeforeFocus();
			}
		});
		mCameraView.setOnInitListener(new OnInitListener() {
			@Override
			public void onInit(String error, FinalCameraSize fcs) {
				log("mCameraView onInit error=" + error + ",FinalCameraSize=" + GsonUtils.toJson(fcs));
				// A null size means initialisation failed, so the shutter stays disabled.
				mCameraInited = (fcs != null);
				mCameraSize = fcs;
				Logger.d("FinalCameraSize:" + fcs);
			}
		});
		mVTorch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isScanningPhoto) {
					return;
				}
				changeTorchState();
			}
		});
		// The torch button is shown only when CameraUtils reports a flash on the device.
		mVTorch.setVisibility(CameraUtils.hasFlash(this) ? View.VISIBLE : View.GONE);
		mCameraView.setOnTakePhotoListener(new OnTakePhotoListener() {

			@Override
			public void onTaken(byte[] photo) {
				log("mCameraView onTaken(byte[]) photo = null?" + (photo == null));
				// Blocks further camera actions while the photo is processed. They are enabled
				// again by handleMultiPicture, by the upload callbacks, or on decode failure; in
				// simple capture mode the activity finishes instead.
				mCameraView.setEnableAction(false);
				preProcessPhoto(photo);
			}

			@Override
			public void onTaken(Bitmap photo) {
				log("mCameraView onTaken(Bitmap) photo = null?" + (photo == null));
			}
		});
		try {
			View decorView = getWindow().getDecorView();
			// Posted so the decor view has been measured. For example, 1080x1800 gives 1.67, which
			// is below 16/9, so the guide tips and range are hidden; 1080x1920 equals 16/9 and
			// keeps them.
			decorView.post(new Runnable() {
				@Override
				public void run() {
					int measuredWidth = decorView.getMeasuredWidth();
					int measuredHeight = decorView.getMeasuredHeight();
					Logger.d("measuredWidth=" + measuredWidth + ",measuredHeight=" + measuredHeight);
					if (measuredHeight > 0 && measuredWidth > 0) {
						float height = measuredHeight * 1.0f / measuredWidth;
						boolean is16之比9 = height < 16.0f / 9;
						if (is16之比9) {
							mVGuideTips.setVisibility(View.GONE);
							mVGuideRange.setVisibility(View.GONE);
						}
					}
				}
			});
		} catch (Throwable th) {

		}
		// Empty listeners make these layers clickable, so taps on them are consumed and do not
		// reach the views underneath.
		mVContentLayer.setOnClickListener(v -> {
		});
		mVControlLayer.setOnClickListener(v -> {
		});
		mVControlRoot.setOnClickListener(v -> {
		});
		mIvPhotoThumb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns early when FastClickChecker.check(300L) is true, when no picture has
				// been taken, or during an upload.
				if (FastClickChecker.check(300L)) {
					return;
				}
				if (mMultiPictureNames.size() <= 0) {
					ToastUtil.showToast("请先拍点作业吧!");
					return;
				}
				if (isScanningPhoto) {
					return;
				}
				toEditPhotoPage();
			}
		});
		mVCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickChecker.check(300L)) {
					return;
				}
				if (mMultiPictureNames.size() <= 0) {
					ToastUtil.showToast("请先拍点作业吧!");
					return;
				}
				if (isScanningPhoto) {
					return;
				}
				toEditPhotoPage();
			}
		});
        // The mode labels end up invisible in every mode, so the user has no control that switches
        // picture mode.
        if (simpleCapturePictureMode()) {
            mTvSinglePictureMode.setVisibility(View.INVISIBLE);
            mTvMultiPictureMode.setVisibility(View.INVISIBLE);
        }
        mTvSinglePictureMode.setVisibility(View.INVISIBLE);
        mTvMultiPictureMode.setVisibility(View.INVISIBLE);
		// Forwards focus starts from the camera view to the indicator logic in onStartFocus.
		mCameraView.setOnFocusListener(new BaseCameraView2.OnFocusListener() {
			@Override
			public void onStartFocus(float x, float y) {
				Camera2Activity.this.onStartFocus(x, y);
			}

			@Override
			public void onEndFocus() {

			}
		});
	}

	/**
	 * Opens the picture manager with the current paths and ids without finishing, so changes made
	 * there can come back through the EventBus subscribers below.
	 */
	private void toEditPhotoPage() {
		Intent intent = new Intent(this, ManageHomeworkPicActivity.class);
		intent.putStringArrayListExtra("pictures", mMultiPictureNames);
		intent.putExtra("book_id", mBookId);
		intent.putExtra("type_id", mTypeId);
		startActivity(intent);
	}

	/**
	 * Rotation comes from mCameraSize, or 0 when the camera size is unknown. Glide decodes the
	 * JPEG bytes and applies CameraRotateTransformation. Success goes to onPictureTaken; failure
	 * re-enables the camera and shows a toast.
	 */
	private void preProcessPhoto(byte[] images) {
		log("preProcessPhoto,start");
		FinalCameraSize cameraSize = mCameraSize;
		ScreenUtil.getScreenWidth();
		ScreenUtil.getScreenHeight();
		int rotation = 0;
		if (cameraSize != null) {
			rotation = cameraSize.getOrientation();
			cameraSize.getOffset();
			cameraSize.getPictureHeight();
		}
		mVGuideRange.getGuideRectPercent();
		RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
				.asBitmap()
				.load(images)
				.transform(new CameraRotateTransformation(this, rotation, 0));
		requestBuilder.into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
				log("preProcessPhoto,decode image success,resource = null?" + (resource == null));
				Logger.d("resource.width=" + resource.getWidth());
				Logger.d("resource.height=" + resource.getHeight());
				onPictureTaken(resource);
			}

			@Override
			public void onLoadFailed(Drawable errorDrawable) {
				log("preProcessPhoto,decode image failed");
				super.onLoadFailed(errorDrawable);
				mCameraView.setEnableAction(true);

				ToastUtil.toastCS("拍照失败", true);
			}
		});
	}

	/**
	 * Writes the bitmap as a millisecond-timestamp .jpg into the inner cache directory
	 * "camera_photo". RESULT_OK is set either way, so a caller detects a failed save only by the
	 * missing "image_file_path" extra.
	 */
	private void saveBitmap(Bitmap bitmap) {
		File targetDir = FileManager.INSTANCE.innerCacheDir("camera_photo");
		String dir = targetDir.getAbsolutePath();
		String filename = System.currentTimeMillis() + ".jpg";
		File filepath =FileUtils.save(bitmap, dir, filename);
		Intent intent = new Intent();
		if (filepath != null) {
			intent.putExtra("image_file_path", filepath.getAbsolutePath());
		}
		setResult(RESULT_OK, intent);
        finish();
	}

	/**
	 * Routing order matters: simple capture mode takes precedence over mSinglePictureMode. The
	 * preview is stopped in both single-shot branches but stays running in multi-picture mode so
	 * the user can keep shooting.
	 */
	private void onPictureTaken(Bitmap bitmap) {
		log("onPictureTaken,bitmap = null?" + (bitmap == null));
		if (simpleCapturePictureMode()) {
			mCameraView.stopPreview();
			saveBitmap(bitmap);
			log("onPictureTaken,[MODE_SINGLE_CAPTURE_PHOTO],save bitmap");
		} else if (mSinglePictureMode) {
			log("onPictureTaken,mSinglePictureMode = true");
			mCameraView.stopPreview();
			handleSinglePicture(bitmap);
		} else {
			handleMultiPicture(bitmap);
		}
	}

	/**
	 * Adds the saved file to both lists in the same order, then refreshes the count and thumbnail.
	 * The camera is enabled again whether or not the save worked.
	 */
	private void handleMultiPicture(Bitmap bitmap) {
		File file = HomeworkRecordHelper.getInstance().saveImage(mBookId, mTypeId, bitmap);
		if (file != null) {
			mMultiPictures.add(file);
			String imagePath = file.getAbsolutePath();
			mMultiPictureNames.add(imagePath);

			multiPictureSizeChanged();
		} else {
			ToastUtil.toastCS("保存图片失败!", false);
		}
		mCameraView.setEnableAction(true);
	}

	/**
	 * Sets isScanningPhoto before uploading, so input stays blocked until one of the two callbacks
	 * clears it.
	 */
	private void handleSinglePicture(Bitmap result) {
		log("handleSinglePicture");
		if (needShowScanningLayout) {
			startScanningAnimation();
		} else {
			mIvScanningPicture.setVisibility(View.GONE);
		}
		log("handleSinglePicture,before uploadImage");
		isScanningPhoto = true;
		HomeworkRecordHelper.getInstance().uploadImage(mBookId, mTypeId, result, mPage, 0, new OnRequestListener<HomeworkRecord>() {

			@Override
			public void onSuccess(HomeworkRecord result) {
				log("handleSinglePicture,uploadImage onSuccess");
				Logger.d("handleSinglePicture:result=" + HttpManagerNew.getInstance().getGson().toJson(result));
				if (needShowScanningLayout) {
					stopScanningAnimation();
				}
				mCameraView.setEnableAction(true);

				// A record with extraBook set or page <= 0 opens the error dialog with the preview
				// still stopped. For example, page 3 with extraBook null goes to the detection
				// page and this activity finishes.
				if (result.extraBook != null || result.page <= 0) {
					showDetectHomeworkErrorDialog(result);
				} else {
					toDetectionPage(result);
					finish();
				}
				isScanningPhoto = false;
			}

			@Override
			public void onFailure(String error) {
				log("handleSinglePicture,uploadImage onFailure,error="+error);
				ToastUtil.toastCS(error, false);
				// On failure the preview is restarted here, because onPictureTaken stopped it
				// before the upload.
				mCameraView.startPreview();
				mCameraView.setEnableAction(true);
				isScanningPhoto = false;
				mIvScanningPicture.setVisibility(View.GONE);
				stopScanningAnimation();
			}
		});
	}


	/**
	 * Builds a 2000 ms linear down sweep and a 2000 ms up sweep. Each one's end hides its own view
	 * and starts the other, so the two alternate for as long as needRestartScanningAnimation stays
	 * true.
	 */
	private void startScanningAnimation() {
		log("startScanningAnimation");
		final Animation downAnim = AnimationUtils.loadAnimation(this, R.anim.anim_camera_scanning_down);
		downAnim.setDuration(2000);
		downAnim.setInterpolator(new LinearInterpolator());

		final Animation upAnim = AnimationUtils.loadAnimation(this, R.anim.anim_camera_scanning_up);
		upAnim.setDuration(2000);
		upAnim.setInterpolator(new LinearInterpolator());

		needRestartScanningAnimation = true;

		downAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (needRestartScanningAnimation) {
					scanningDownIv.clearAnimation();
					scanningDownIv.setVisibility(View.GONE);

					scanningUpIv.setVisibility(View.VISIBLE);
					scanningUpIv.startAnimation(upAnim);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		upAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (needRestartScanningAnimation) {
					scanningUpIv.clearAnimation();
					scanningUpIv.setVisibility(View.GONE);

					scanningDownIv.setVisibility(View.VISIBLE);
					scanningDownIv.startAnimation(downAnim);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		scanningDownIv.setVisibility(View.VISIBLE);
		scanningDownIv.startAnimation(downAnim);
	}

	private void stopScanningAnimation() {
		log("stopScanningAnimation");
		// The flag is cleared before the animations, so any end callback that follows stops
		// instead of starting the opposite sweep.
		needRestartScanningAnimation = false;
		scanningDownIv.clearAnimation();
		scanningDownIv.setVisibility(View.GONE);

		scanningUpIv.clearAnimation();
		scanningUpIv.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	private boolean simpleCapturePictureMode() {
		return mMode == MODE_SINGLE_CAPTURE_PHOTO;
	}

	private void initPreview() {
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Missing extras default to 0, and the mode defaults to MODE_NORMAL, which selects the
	 * homework flow.
	 */
	private void initDatas() {
		mTypeId = getIntent().getIntExtra("type_id", 0);
		mBookId = getIntent().getIntExtra("book_id", 0);
		mPage = getIntent().getIntExtra("page", 0);
		mMode = getIntent().getIntExtra(MODE, MODE_NORMAL);
		log("initDatas mMode=" + mMode);
	}

	/**
	 * Keeps the full screen width and derives the height as width / (9/16). For example, 1080 px
	 * wide gives 1920 px tall.
	 */
	private void adjustCameraRect() {
		ViewGroup.LayoutParams layoutParams = mVContent.getLayoutParams();
		if (layoutParams != null) {
			float desireWHRadio = 1.0f * 9 / 16;
			int tempWidth = ScreenUtil.getScreenWidth();
			int tempHeight = (int) (1.0f * tempWidth / desireWHRadio);
			layoutParams.width = tempWidth;
			layoutParams.height = tempHeight;
			mVContent.setLayoutParams(layoutParams);
		}
		log("adjustCameraRect");
	}

	/**
	 * mHandler is nulled after its callbacks are removed; onStartFocus and onCameraModeChanged
	 * check it for null. Unregistering here pairs with the registration in initView.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		if (mVibrator != null) {
			mVibrator.cancel();
		}
		EventBusHelper.unregister(this);
	}

	/**
	 * Does nothing if the activity is already destroyed. Otherwise it opens the QR scanner with
	 * FLAG_ACTIVITY_CLEAR_TOP and the given page_from value, then finishes.
	 */
	private void toSearchBook() {
		if (Checker.assertActivityDestroyed(this)) {
			return;
		}
		Intent intent = new Intent(this, ScanningQrActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("page_from", 8);
		startActivity(intent);
		finish();
	}

	private void showDetectHomeworkErrorDialog(HomeworkRecord homeworkRecord) {
		if (mDetectHomeworkErrorDialogFragment == null) {
			mDetectHomeworkErrorDialogFragment = new DetectHomeworkError2DialogFragment();
			// "retake" restarts the stopped preview, re-hides the system bars and hides the
			// captured picture; "search" opens the book search; "finish" closes the camera. Any
			// other value is ignored and leaves the dialog open.
			mDetectHomeworkErrorDialogFragment.setOnItemClickListener(new OnItemClickListener<String>() {
				@Override
				public void onItemClick(String data, int pos) {
					if (TextUtils.equals("retake", data)) {
						mDetectHomeworkErrorDialogFragment.dismiss();
						mCameraView.startPreview();
						hideNavigationBar();
						mIvScanningPicture.setVisibility(View.GONE);
					} else if (TextUtils.equals("search", data)) {
						mDetectHomeworkErrorDialogFragment.dismiss();
						toSearchBook();
					} else if (TextUtils.equals("finish", data)) {
						mDetectHomeworkErrorDialogFragment.dismiss();
						finish();
					}
				}
			});
		}
		mDetectHomeworkErrorDialogFragment.setDatas(homeworkRecord);
		mDetectHomeworkErrorDialogFragment.show(getSupportFragmentManager(), "dialog_camera_detect_homework_error");
	}

	private void hideNavigationBar() {
		ImmersionBar.with(this)
				.hideBar(BarHide.FLAG_HIDE_BAR)
				.init();
	}

	/**
	 * Stamps the book and type ids onto the record and posts it on the default EventBus. With a
	 * positive mPage the activity only finishes; otherwise it opens the detection page with a
	 * one-element record list.
	 */
	private void toDetectionPage(HomeworkRecord record) {
		record.bookid = mBookId;
		record.typeid = mTypeId;
		EventBus.getDefault().post(record);
		if (mPage > 0) {
			finish();
			return;
		}
		List<HomeworkRecord> dataList = new ArrayList<>();
		dataList.add(record);
		Intent intent = new Intent(this, HomeworkDetection2Activity.class);
		intent.putExtra("book_id", mBookId);
		intent.putExtra("type_id", mTypeId);
		// The cast holds because dataList was created as an ArrayList just above.
		intent.putParcelableArrayListExtra("homework_records", (ArrayList<? extends Parcelable>) dataList);
		startActivity(intent);
	}

	/**
	 * Passes the collected paths to the upload page and then closes the camera.
	 */
	private void toUploadPage() {
		Intent intent = new Intent(this, UploadImageActivity.class);
		intent.putExtra("book_id", mBookId);
		intent.putExtra("type_id", mTypeId);
		intent.putStringArrayListExtra("pictures", mMultiPictureNames);
		startActivity(intent);
		finish();
	}

	/**
	 * Shows a network error toast when NetUtil reports no connection, and does nothing else.
	 */
	private void takePhoto() {
		if (!NetUtil.isNetworkConnected()) {
			ToastUtil.toast("网络出现异常!");
		}
	}

	/**
	 * Ignores the request while a previous change is still running or when the mode is unchanged.
	 * Otherwise it shows both overlay layers for 750 ms, after which the runnable hides them and
	 * lets the next change through.
	 */
	private void onCameraModeChanged(boolean singlePictureMode) {
		if (mInChangingPictureMode || mSinglePictureMode == singlePictureMode) {
			return;
		}
		mInChangingPictureMode = true;
		mSinglePictureMode = singlePictureMode;
		if (mHandler != null) {
			mVContentLayer.setVisibility(View.VISIBLE);
			mVControlLayer.setVisibility(View.VISIBLE);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mInChangingPictureMode = false;
					mVContentLayer.setVisibility(View.GONE);
					mVControlLayer.setVisibility(View.GONE);
				}
			}, 750);
		}
		vibrate();
		if (singlePictureMode) {
			switchToSinglePictureMode();
		} else {
			switchToMultiPictureMode();
		}
	}

	private void checkAnimation() {
	}

	private void stopAnimation() {
		if (mChangePictureModeAnimation != null) {
			mChangePictureModeAnimation.cancel();
		}
	}

	/**
	 * Cancels any running mode-change animation; checkAnimation has an empty body.
	 */
	private void runChangePictureModeAnimation(TextView from, TextView to) {
		stopAnimation();
		checkAnimation();
	}


	/**
	 * Back is ignored during an upload, matching the back button in the layout.
	 */
	@Override
	public void onBackPressed() {
		if (isScanningPhoto) {
			return;
		}
		super.onBackPressed();
	}

	/**
	 * The selected label is 16sp bold and the other 14sp normal; the captured-photos strip stays
	 * hidden in single mode.
	 */
	private void switchToSinglePictureMode() {
		mTvSinglePictureMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mTvSinglePictureMode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		mTvMultiPictureMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mTvMultiPictureMode.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		mVAlbum.setVisibility(View.GONE);
		mVCapturedPhotos.setVisibility(View.GONE);
	}

	private void switchToMultiPictureMode() {
		mTvMultiPictureMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mTvMultiPictureMode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		mTvSinglePictureMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mTvSinglePictureMode.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		mVAlbum.setVisibility(View.GONE);
		mVCapturedPhotos.setVisibility(View.VISIBLE);
	}


	/**
	 * Cancels any ongoing vibration first, so quick repeated changes restart the 200 ms pulse
	 * rather than stacking.
	 */
	private void vibrate() {
		if (mVibrator != null) {
			mVibrator.cancel();
			mVibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * The state returned by the camera view picks the icon; the local variable shadows the
	 * isFlashOn field, which this method leaves unchanged.
	 */
	private void changeTorchState() {
		boolean isFlashOn = mCameraView.changeTorchState();
		mIvTorch.setImageResource(isFlashOn ? R.drawable.icon_camera_lamp_open_40 : R.drawable.icon_camera_lamp_close_40);
	}


	private void savePicture(byte[] data) {
		ImageSaver.save(data);
	}

	/**
	 * Hides the count at zero; otherwise it shows the count and loads the last file as an
	 * 8dp-rounded 40dp thumbnail. For example, 3 pictures shows "3" and the file at index 2. The
	 * transformation is created once and reused.
	 */
	private void multiPictureSizeChanged() {
		if (mRoundedCornersTransformation == null) {
			mRoundedCornersTransformation = new RoundedCornersTransformation(ScreenUtil.dp2px(8), 0);
		}
		int pictureCount = mMultiPictures.size();
		mTvPhotoCount.setVisibility(pictureCount == 0 ? View.INVISIBLE : View.VISIBLE);
		mTvPhotoCount.setText(pictureCount + "");
		if (pictureCount > 0) {
			File lastPicture = mMultiPictures.get(pictureCount - 1);
			Glide.with(this)
					.load(lastPicture)
					.override(mThumbWidth, mThumbWidth)
					.transform(mRoundedCornersTransformation)
					.into(mIvPhotoThumb);
		} else {
			Glide.with(this)
					.load(R.drawable.img_answer_fun_bg_gray)
					.override(mThumbWidth, mThumbWidth)
					.transform(mRoundedCornersTransformation)
					.into(mIvPhotoThumb);
		}
	}

	/**
	 * Discards its message, so the log calls in this class produce no output; Logger.d calls do
	 * produce output.
	 */
	private void log(String msg) {
	}

	/**
	 * Runs on the main thread. It looks the path up in mMultiPictureNames and removes that index
	 * from both lists. Empty paths and unknown paths are ignored, and if a path appears twice only
	 * its first occurrence is removed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPictureDeleted(OnPictureDeletedEvent event) {
		if (event != null && !TextUtils.isEmpty(event.imgPath)) {
			String imgPath = event.imgPath;
			final int index = mMultiPictureNames.indexOf(imgPath);
			if (index >= 0) {
				mMultiPictureNames.remove(index);
				mMultiPictures.remove(index);
				multiPictureSizeChanged();
			}
		}
	}

	/**
	 * Any CloseCameraEvent closes the camera, whatever state it is in, including during an upload.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void closeCamera(CloseCameraEvent event) {
		finish();
	}

	private void onEndFocus() {

	}

}
