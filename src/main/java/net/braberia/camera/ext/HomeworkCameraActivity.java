/*
 * Camera screen for homework photos, built on CommonCameraActivity. It reads the book, type, page
 * and mode from the launching intent, inflates a bottom control bar and overlay layouts, then
 * routes each captured frame by mode. In single-capture mode the bytes go to a cache file that is
 * returned as the activity result. In single-picture mode the frame may first be straightened by
 * OpenCV against a stored page image, then saved locally or uploaded, leading to the detection
 * page. In multi-picture mode each shot is saved, shown in a horizontal strip and uploaded in the
 * background, and the check button opens detection with every recognised page; the shared flags
 * mIsScanningNow and mDeletingHomework block shots, mode switches and navigation while a request
 * is in flight.
 */
package net.braberia.camera.ext;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draravik.kirino.Kirino;
import com.draravik.kirino.OnCompressListener;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.BitmapUtils;
import com.taltetia.common.base.utils.FileUtils;
import com.taltetia.common.homework.adapter.MultiHomeworkPicAdapter;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.homework.bean.OriginalBookContent;
import com.taltetia.common.homework.ev.CloseCameraEvent;
import com.taltetia.common.homework.ev.CloseHomeworkPageEvent;
import com.taltetia.common.homework.ev.OnPictureDeletedEvent;
import com.taltetia.common.homework.ui.DetectHomeworkError2DialogFragment;
import com.taltetia.common.homework.ui.HomeworkDetection2Activity;
import com.taltetia.common.homework.ui.HomeworkRecord3Activity;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.utils.UserHomeworkPicManager;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.kt.HomeworkRecord3TakePhotoHelper;
import com.taltetia.kt.utils.RemoteLog;
import com.taltetia.opencv.OpenCV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import net.braberia.camera.CommonCameraActivity;
import net.pellazo.camera.component.LayoutHelper;
import net.pellazo.camera.ext.ScanningQrActivity;
import net.braberia.compat.FileManager;
import net.braberia.compat.ImagePicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkCameraActivity extends CommonCameraActivity {

	/**
	 * Intent extra key read in initDatas; its value is compared with the two mode constants below.
	 */
	private static final String MODE = "mode";
	//多页批改或者单页批改
	private static final int MODE_SINGLE_CAPTURE_PHOTO = 10086;
	/**
	 * Default when the extra is absent; any value other than MODE_SINGLE_CAPTURE_PHOTO behaves as
	 * normal mode, since simpleCapturePictureMode compares only with that constant.
	 * MODE_SINGLE_CAPTURE_PHOTO also doubles as the request code checked in onActivityResult.
	 */
	private static final int MODE_NORMAL = 10087;

	/**
	 * Read from the "show_album" extra: keeps the album button visible in single-capture mode and
	 * makes openAlbumReal return the picked file directly as the result instead of scanning it.
	 */
	private boolean enableShowAlbumInSingleCapturePhotoMode = false;
	/**
	 * Read from the "hide_notice" extra; addContentLayout hides the notice view whenever this is
	 * true, whatever the mode.
	 */
	private boolean hideNoticeInSingleCapturePhotoMode = false;

	/**
	 * Set from the config's take_many value; when false the mode tabs stay invisible and swipes
	 * never switch mode.
	 */
	private boolean mEnableMultiPictureMode = false;
	/**
	 * True until hideGuideLayout writes the preference key; while true, tempDisableTouchEvent
	 * suppresses camera touch handling.
	 */
	private boolean mShowGuide = false;
	/**
	 * True only for a positive page, because the OpenCV pass fetches the stored page image by
	 * book, type and page; the default page 0 disables it.
	 */
	private boolean mEnableOpenCV = false;

	//是否需要上传照片
	private boolean mNeedUploadPhoto = true;

	private DetectHomeworkError2DialogFragment mDetectHomeworkErrorDialogFragment;
	private RecyclerView mRvMultiPhotos;
	private MultiHomeworkPicAdapter mMultiPhotosAdapter;
	private int mBookId,mTypeId,mPage,mMode;
	private String mSubId;
	/**
	 * Thumbnail edge in pixels (40dp), used for both width and height of the Glide override.
	 */
	private int mThumbWidth;
	/**
	 * Absolute paths of multi-mode shots in capture order; its size drives the nine-photo cap, the
	 * badge count and the thumbnail, and it is trimmed by local deletes and by
	 * OnPictureDeletedEvent.
	 */
	private ArrayList<String> mMultiPictureNames = new ArrayList<>();

	private void checkForShowingGuide(){
		// Only the presence of the key is checked, so the guide shows until hideGuideLayout stores
		// any value under it.
		mShowGuide = !SpUtil.contains(MyApp.getAppContext(),"flag_homework_camera_has_show_guide","file_simple_data");
	}

	@Override
	protected void initDatas() {
		// mShowGuide is read later by addActionLayout and addContentLayout to decide whether the
		// guide overlays appear.
		checkForShowingGuide();
		// Needed for the onPictureDeleted and closeCamera subscribers; paired with the unregister
		// in onDestroy.
		EventBusHelper.register(this);
		mTypeId = getIntent().getIntExtra("type_id",0);
		mBookId = getIntent().getIntExtra("book_id",0);
		mSubId = getIntent().getStringExtra("book_sub_id");
		// After this mSubId is never null; a missing extra becomes an empty string.
		if (mSubId == null){
			mSubId = "";
		}
		mPage = getIntent().getIntExtra("page",0);
		mMode = getIntent().getIntExtra(MODE,MODE_NORMAL);
		mNeedUploadPhoto = getIntent().getBooleanExtra("need_upload_photo",true);
		mEnableOpenCV = mPage > 0;
		enableShowAlbumInSingleCapturePhotoMode = getIntent().getBooleanExtra("show_album",false);
		hideNoticeInSingleCapturePhotoMode = getIntent().getBooleanExtra("hide_notice",false);

		mThumbWidth = ScreenUtil.dp2px(40);
		Config config = ConfigProvider.getInstance().getConfigInternal();
		// A null config is treated the same as take_many of zero or less, so multi-picture mode
		// stays off.
		mEnableMultiPictureMode = config != null && config.take_many > 0;
	}

	@Override
	protected boolean tempDisableTouchEvent() {
		// Camera touch handling is suppressed while a scan or upload runs or the guide is on
		// screen, in addition to whatever the base class blocks.
		return mIsScanningNow || mShowGuide || super.tempDisableTouchEvent();
	}

	private boolean enableAction() {
		return !mIsScanningNow;
	}

	@Override
	protected void initBeforeCamera() {
		// Builds the bottom control bar first, then the content and top overlays; both read
		// mShowGuide and the mode fields set in initDatas.
		addActionLayout();
		addContentLayout();
	}

	/**
	 * Inflates the control bar into the action container at 160dp high, binds its views and wires
	 * the shutter, album, mode tabs, thumbnail and check button; every click handler except the
	 * mode tabs first debounces through FastClickCheckerProxy.
	 */
	private void addActionLayout(){
		View actionView = LayoutInflater.from(this).inflate(R.layout.sublayout_camera_homework_action,null);
		mIvTakePhoto = actionView.findViewById(R.id.camera_homework_iv_takePhoto);
		mVControlLayer = actionView.findViewById(R.id.camera_homework_v_control_layer);
		mVControlRoot = actionView.findViewById(R.id.camera_homework_v_control_root);

		mVControlGuide = actionView.findViewById(R.id.camera_homework_v_control_guide);
		if (mShowGuide) {
			mVControlGuide.setVisibility(View.VISIBLE);
			// The empty listener makes the guide overlay consume taps so they never reach the
			// controls beneath it.
			mVControlGuide.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}

		mTvSinglePictureMode = (TextView)actionView.findViewById(R.id.camera_homework_tv_control_single_picture_mode);
		mTvMultiPictureMode = (TextView)actionView.findViewById(R.id.camera_homework_tv_control_multi_picture_mode);
		mVAlbum = actionView.findViewById(R.id.camera_homework_v_album);
		mVCapturedPhotos = actionView.findViewById(R.id.camera_homework_v_photos);
		mIvPhotoThumb = (ImageView)actionView.findViewById(R.id.camera_homework_iv_photos_thumb);
		mTvPhotoCount = (TextView)actionView.findViewById(R.id.camera_homework_tv_photo_count);
		mVCheck = actionView.findViewById(R.id.camera_homework_tv_check);

		getActionContainer().addView(actionView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 160f));
		mIvTakePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickCheckerProxy.check(v)){
					return;
				}
				// Shutter taps are dropped during a scan; takePhoto repeats this check together
				// with the delete check in normal mode.
				if (mIsScanningNow) {
					return;
				}
				takePhoto();
			}
		});

		mVAlbum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickCheckerProxy.check(v)){
					return;
				}
				if (mIsScanningNow) {
					return;
				}
				openAlbum();
			}
		});

		// Single-capture mode hides the album entry unless the caller asked for it with
		// show_album.
		if (simpleCapturePictureMode() && !enableShowAlbumInSingleCapturePhotoMode){
			mVAlbum.setVisibility(View.GONE);
		}

		// Only normal mode gets tab switching; the scanning animation starts enabled because
		// mSinglePictureMode starts true.
		if (!simpleCapturePictureMode()){
			needShowScanningLayout = true;
			mTvSinglePictureMode.setOnClickListener(v -> {
				if (mIsScanningNow){
					return;
				}
				onCameraModeChanged(true);
			});
			mTvMultiPictureMode.setOnClickListener(v -> {
				if (mIsScanningNow){
					return;
				}
				onCameraModeChanged(false);
			});
		}else {
			needShowScanningLayout = false;
		}

		// Both empty listeners make these layers consume touches; onCameraModeChanged shows the
		// control layer for 750 ms during a mode switch so nothing underneath can be tapped.
		mVControlLayer.setOnClickListener(v -> {

		});
		mVControlRoot.setOnClickListener(v -> {
			//Disable touch event under control layer
		});

		mIvPhotoThumb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickCheckerProxy.check(v)){
					return;
				}

				// The thumbnail and the check button share this logic: with no shots a toast asks
				// for photos, otherwise detection opens unless a scan or delete is running.
				int pictureCount = mMultiPictureNames.size();

				if (pictureCount <= 0){
					ToastUtil.showToast("请先拍点作业吧!");
					return;
				}
				if (!mIsScanningNow && !mDeletingHomework) {
					toEditPhotoPage();
				}
			}
		});

		mVCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickCheckerProxy.check(v)){
					return;
				}

				int pictureCount = mMultiPictureNames.size();

				if (pictureCount <= 0){
					ToastUtil.showToast("请先拍点作业吧!");
					return;
				}

				if (!mIsScanningNow && !mDeletingHomework) {
					toEditPhotoPage();
				}
			}
		});

		// INVISIBLE keeps the tabs' layout space; they are hidden in single-capture mode and again
		// whenever config disables multi-picture mode.
		if (simpleCapturePictureMode()){
			mTvSinglePictureMode.setVisibility(View.INVISIBLE);
			mTvMultiPictureMode.setVisibility(View.INVISIBLE);
		}

		if (!mEnableMultiPictureMode){
			mTvSinglePictureMode.setVisibility(View.INVISIBLE);
			mTvMultiPictureMode.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void takePhoto() {
		// Normal mode caps the list at nine shots, whichever tab is active: with nine paths stored
		// the tenth shot is refused with a toast and the camera is never triggered.
		if (!simpleCapturePictureMode() && mMultiPictureNames.size() >= 9){
			ToastUtil.toastCS("多页批改最多一次9张",false);
			return;
		}
		if (!simpleCapturePictureMode()) {
			// Normal mode also refuses a shot while an upload or delete is in flight, naming which
			// one in the toast; single-capture mode skips both checks.
			if (mIsScanningNow || mDeletingHomework) {
				if (mIsScanningNow) {
					ToastUtil.toastCS("识别中",false);
				} else if (mDeletingHomework) {
					ToastUtil.toastCS("删除中",false);
				}
				return;
			}
		}
		super.takePhoto();
	}

	/**
	 * Set for the 750 ms that a mode switch keeps the blocking layers up, so a second switch in
	 * that window is ignored.
	 */
	private boolean mInChangingPictureMode = false;

	@Override
	protected void onActionHorizontalDirectionChanged(boolean toLeft) {
		super.onActionHorizontalDirectionChanged(toLeft);
		// A swipe with toLeft true selects single-picture mode and false selects multi-picture
		// mode, only in normal mode with multi-picture enabled and nothing in flight.
		if (!simpleCapturePictureMode() && mEnableMultiPictureMode && !mIsScanningNow && !mDeletingHomework) {
			onCameraModeChanged(toLeft);
		}
	}

	private void onCameraModeChanged(boolean singlePictureMode){
		// Does nothing while a previous switch is still in its 750 ms window or when the requested
		// mode is already active.
		if (mInChangingPictureMode){
			return;
		}
		if (mSinglePictureMode != singlePictureMode){
			mInChangingPictureMode = true;
			mSinglePictureMode = singlePictureMode;
			// The content and control layers consume touches until the delayed runnable hides them
			// and clears the re-entry guard.
			if (getHandler() != null){
				mVContentLayer.setVisibility(View.VISIBLE);
				mVControlLayer.setVisibility(View.VISIBLE);
				getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mInChangingPictureMode = false;
						mVContentLayer.setVisibility(View.GONE);
						mVControlLayer.setVisibility(View.GONE);
					}
				},750);
			}

			// A 200 ms vibration marks each actual mode change.
			vibrate(200L);

			if (singlePictureMode) {
				switchToSinglePictureMode();
			} else {
				switchToMultiPictureMode();
			}
		}
	}

	/**
	 * Enlarges and bolds the single tab to 16sp, returns the other tab to 14sp, re-enables the
	 * scanning animation and hides the photo strip and captured-photos button; the stored
	 * multi-mode paths are kept.
	 */
	private void switchToSinglePictureMode(){
		Logger.d("switchToSinglePictureMode");
		mTvSinglePictureMode.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		mTvSinglePictureMode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		mTvMultiPictureMode.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
		mTvMultiPictureMode.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

		needShowScanningLayout = true;
		if (mMultiPhotoContainer != null){
			mMultiPhotoContainer.setVisibility(View.GONE);
		}
		mVCapturedPhotos.setVisibility(View.GONE);
	}

	/**
	 * Mirror of switchToSinglePictureMode: bolds the multi tab, shows the strip and
	 * captured-photos button, and turns the scanning animation off because multi-mode shots upload
	 * in the background.
	 */
	private void switchToMultiPictureMode(){
		Logger.d("switchToMultiPictureMode");
		mTvMultiPictureMode.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		mTvMultiPictureMode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		mTvSinglePictureMode.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
		mTvSinglePictureMode.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

		needShowScanningLayout = false;
		if (mMultiPhotoContainer != null){
			mMultiPhotoContainer.setVisibility(View.VISIBLE);
		}
		mVCapturedPhotos.setVisibility(View.VISIBLE);
	}

	/**
	 * Created lazily on the first start with the container height measured then, and reused
	 * afterwards; each one restarts the other at its end.
	 */
	private ValueAnimator downScanning;
	private ValueAnimator upScanning;

	/**
	 * Scan-line images moved by the two animators; mIvHomework shows the album image during a scan
	 * only when mNeedShowHomeworkImage is set.
	 */
	ImageView ivScanningUp,ivScanningDown;
	private ImageView mIvHomework;
	ImageView mIvPhotoThumb;
	private View mMultiPhotoContainer;

	/**
	 * Set by scanningPhoto, uploadImageInner and album compression, and cleared by each success or
	 * failure callback; the shutter, album, tabs, swipes and navigation all check it.
	 */
	private boolean mIsScanningNow = false;
	/**
	 * True only while a server delete request is pending; blocks shots, swipes and opening
	 * detection.
	 */
	private boolean mDeletingHomework = false;
	/**
	 * True only for the synchronous duration of an album-image scan, so only album images are
	 * drawn into mIvHomework.
	 */
	private boolean mNeedShowHomeworkImage = false;

	/**
	 * True only for the caller-requested single-capture mode, as opposed to the single or multi
	 * tabs of normal mode.
	 */
	private boolean simpleCapturePictureMode(){
		return mMode == MODE_SINGLE_CAPTURE_PHOTO;
	}

	@Override
	protected void onTakePhotoSuccess(byte[] data) {
		super.onTakePhotoSuccess(data);
		if (simpleCapturePictureMode()){
			saveBitmap(data);
		}else {
			if (mSinglePictureMode){
				handleSinglePicture(data);
			}else {
				handleMultiPicture(data);
			}
		}
	}

	/**
	 * The file name is the current time in milliseconds plus ".jpg" in the inner cache folder
	 * "camera_photo"; if saving returns null the result is still RESULT_OK but without the
	 * image_file_path extra, and the activity finishes either way.
	 */
	private void saveBitmap(byte[] data) {
		File photoDir = FileManager.INSTANCE.innerCacheDir("camera_photo");
		Logger.d("photoDir:"+photoDir.getAbsolutePath());
		File imgFile = FileUtils.saveV2(data,photoDir.getAbsolutePath(), System.currentTimeMillis()+".jpg");

		Intent intent = new Intent();
		if (imgFile != null){
			intent.putExtra("image_file_path", imgFile.getAbsolutePath());
		}
		setResult(RESULT_OK,intent);
		finish();
	}


	private void handleSinglePicture(byte[] bytes) {
		scanningPhoto(bytes);
	}

	/**
	 * A saved shot is appended to the path list, the badge is refreshed and a pending record is
	 * uploaded; a save failure only shows a toast. The preview is resumed in both cases so the
	 * next shot can be taken.
	 */
	private void handleMultiPicture(byte[] bytes){
		File imgFile = HomeworkRecordHelper.getInstance().saveImage(mBookId, mTypeId, bytes);
		if (imgFile != null){
			mMultiPictureNames.add(imgFile.getAbsolutePath());
			multiPictureSizeChanged();
			pendingDetection(imgFile.getAbsolutePath());
		}else {
			ToastUtil.toastCS("保存图片失败!",false);
		}
		showPreviewLayout();
	}

	private void multiPictureSizeChanged(){
		// The rounded-corner transformation (8dp radius) is built once and reused for every
		// thumbnail load.
		if (mRoundedCornersTransformation == null){
			mRoundedCornersTransformation = new RoundedCornersTransformation(ScreenUtil.dp2px(8),0);
		}
		int size = mMultiPictureNames.size();
		// With zero paths the badge is hidden and a gray placeholder is shown; otherwise the badge
		// shows the count and the thumbnail the last path, for example three paths give badge "3"
		// and the third photo.
		mTvPhotoCount.setVisibility(size == 0 ? View.INVISIBLE : View.VISIBLE);
		mTvPhotoCount.setText("" + mMultiPictureNames.size());
		if (size > 0){
			//显示最后一张的缩略图
			String lastPath = mMultiPictureNames.get(size - 1);
			Glide.with(this).load(lastPath).override(mThumbWidth,mThumbWidth).transform(mRoundedCornersTransformation).into(mIvPhotoThumb);
		}else {
			Glide.with(this).load(R.drawable.img_answer_fun_bg_gray).override(mThumbWidth,mThumbWidth).transform(mRoundedCornersTransformation).into(mIvPhotoThumb);
		}
	}

	private void scanByOpenCV(byte[] bytes){
		// Starts the timer for the whole OpenCV pass; scanByOpenCVInner reads it to report the
		// total time.
		mOpenCVStart = System.currentTimeMillis();
		//判断是否存在一张原图
		HomeworkRecordHelper.getInstance().fetchContent(mBookId,mTypeId,mPage, new HomeworkRecordHelper.Callback() {
			@Override
			public void success(Bitmap bitmap, float threshold) {
				// A missing stored image or a fetch failure falls back to uploading the
				// unprocessed bytes with flag 5 and posts a remote log line with the reason.
				if (bitmap != null){
					Logger.d("原图加载成功:threshold="+threshold);
					scanByOpenCVInner(bytes,bitmap,threshold);
				}else {
					scanningPhotoInner(bytes,5);
					RemoteLog.INSTANCE.postLog("拍照批改原图加载失败(source==null)",true);
				}
			}

			@Override
			public void failure(String reason) {

				scanningPhotoInner(bytes,5);

				RemoteLog.INSTANCE.postLog("拍照批改原图获取或加载失败:"+reason,true);
			}
		});

	}

	private long mOpenCVStart = 0;
	private void scanByOpenCVInner(byte[] bytes,Bitmap original,float threshold){
		long start = System.currentTimeMillis();
		// The process callback receives the processed bitmap, a result flag and whether the
		// captured bytes should also be uploaded as the original.
		OpenCV.INSTANCE.process(this, bytes, original,threshold, new Function3<Bitmap, Integer,Boolean, Unit>() {
			@Override
			public Unit invoke(Bitmap bitmap, Integer flag,Boolean isUploadOriginal) {
				// The callback can arrive after the activity is gone; it then returns without
				// touching views or starting uploads.
				if (Checker.assertActivityDestroyed(HomeworkCameraActivity.this)){
					return Unit.INSTANCE;
				}
				Logger.d("OpenCV 处理完成，flag="+flag+",是否需要上传原图:"+isUploadOriginal);

				// Reports two durations: the OpenCV step alone, measured from start, and the whole
				// pass including the fetch, measured from mOpenCVStart.
				ToastUtil.toastCSD("OpenCV处理耗时"+(System.currentTimeMillis()-start)+"ms,整个过程耗时"+(System.currentTimeMillis()-mOpenCVStart)+"ms",true);
				// Success needs both flag 1 and a bitmap: the processed image is serialized and
				// uploaded with flag 1, and the captured bytes ride along as the original only
				// when isUploadOriginal is true.
				if (flag == 1 && bitmap != null){
					//成功
					HomeworkRecord3TakePhotoHelper.INSTANCE.saveImageProcessState(mBookId,mTypeId,mPage,true);
					byte[] mtxBytes = BitmapUtils.read(bitmap);
					scanningPhotoInner(mtxBytes,flag,isUploadOriginal ? bytes : null);

				}else {
					//失败
					if (flag == 1){
						flag = 2;
					}
					HomeworkRecord3TakePhotoHelper.INSTANCE.saveImageProcessState(mBookId,mTypeId,mPage,false);
					scanningPhotoInner(bytes,flag);
				}
				return Unit.INSTANCE;
			}
		});
	}

	private void scanningPhotoInner(byte[] bytes,int flag){

		// Convenience overload that uploads without original bytes.
		scanningPhotoInner(bytes,flag,null);
	}
	private void scanningPhotoInner(byte[] bytes,int flag,byte[] originalPhotoBytes) {
		// Local path: nothing is uploaded for recognition, the photo is saved on the device and
		// its path returned to the caller.
		if (!mNeedUploadPhoto){
			OriginalBookContent originalPhotoInfo = HomeworkRecord3TakePhotoHelper.INSTANCE.loadOriginPhotoInfo(mBookId, mTypeId, mPage);
			// The original is re-posted to the server only when the stored page info has up
			// greater than zero and original bytes are present.
			if (originalPhotoInfo != null && originalPhotoInfo.up > 0 && originalPhotoBytes != null && originalPhotoBytes.length > 0){
				//更新服务器图片
				UserHomeworkPicManager.getInstance().postOriginalPhotoV2(mBookId, mTypeId, mPage, originalPhotoBytes);
			}

			// Runs after a one-second delay on the shared handler, then stops the animation and
			// clears the busy flag before saving or returning to preview.
			HandlerUtils.getInstance().postDelay(new Runnable() {
				@Override
				public void run() {
					stopScanningAnimation();
					mIsScanningNow = false;

					// Prefers the processed bytes and falls back to the original: empty processed
					// bytes with a non-empty original save the original.
					byte[] saveBytes = bytes != null && bytes.length > 0 ? bytes : originalPhotoBytes;

					if (saveBytes != null && saveBytes.length > 0) {
						File savedFile = HomeworkRecord3TakePhotoHelper.INSTANCE.savePhoto(mBookId, mTypeId, mPage, saveBytes);
						Intent intent = new Intent();
						intent.putExtra("saved_photo_path", savedFile.getAbsolutePath());
						setResult(RESULT_OK, intent);
						finish();
					} else {
						// With neither byte array usable the camera preview resumes with an error
						// toast and the activity stays open.
						showPreviewLayout();
						ToastUtil.toastCS("错误，请重试!", false);
					}
				}
			}, 1000L);
			return;
		}

		// Server path: the upload returns a HomeworkRecord whose page and extraBook decide between
		// redirect, detection and the error dialog.
		HomeworkRecordHelper.getInstance().uploadImage(mBookId, mTypeId, bytes, mPage, flag, new OnRequestListener<HomeworkRecord>() {
			@Override
			public void onSuccess(HomeworkRecord homeworkRecord) {
				Logger.d("uploadImage:" + HttpManagerNew.getInstance().getGson().toJson(homeworkRecord));
				stopScanningAnimation();
				Logger.d("HomeworkRecord2,camera,传入的page=" + mPage+",识别到的page="+homeworkRecord.page);
				// A positive redirect_typeid means the photo belongs to another sub-book of the
				// same book.
				boolean foundDifSubBook =  homeworkRecord.redirect_typeid > 0;
				// A record counts as recognised only with a positive page and no extraBook;
				// anything else opens the error dialog and leaves the camera open.
				if (homeworkRecord.extraBook == null && homeworkRecord.page > 0) {
					if (foundDifSubBook) {
						ToastUtil.toastCSD("识别到其他子书",true);
						//识别到了另外一本子书，执行跳转
						toTargetSubBookPage(homeworkRecord);

						finish();

					} else {
						// Only a straightened image (flag 1) is kept locally under the record's
						// OSS url and id.
						if (flag == 1){
							Logger.d("图片矫正成功，保存到本地!");
							UserHomeworkPicManager.getInstance().saveUserPhoto(homeworkRecord.ossUrl, homeworkRecord.id, bytes);
						}
						// The original capture is posted keyed by the new record id, so it is sent
						// only after the record exists.
						if (originalPhotoBytes != null){
							Logger.d("保存原图到OSS");
							UserHomeworkPicManager.getInstance().postOriginalPhoto(homeworkRecord.id, originalPhotoBytes);
						}
						toDetectionPage(homeworkRecord);
						finish();
					}
				} else {
					showDetectHomeworkErrorDialog(homeworkRecord);
				}
				// The busy flag is cleared after every success branch, including the error-dialog
				// case where the screen stays open.
				mIsScanningNow = false;
			}

			@Override
			public void onFailure(String error) {
				// Failure hides the album image, resumes the preview, clears the busy flag and
				// stops the animation so the user can shoot again.
				ToastUtil.toastCS(error, false);
				if (mIvHomework != null){
					mIvHomework.setVisibility(View.GONE);
				}
				showPreviewLayout();
				mIsScanningNow = false;
				stopScanningAnimation();
			}
		});
	}

	private void scanningPhoto(byte[] bytes) {
		// Marked busy before anything else so shutter, album and tab taps are refused for the
		// whole scan.
		mIsScanningNow = true;
		if (mIvHomework != null && mNeedShowHomeworkImage){
			mIvHomework.setVisibility(View.VISIBLE);
			Glide.with(this).load(bytes).into(mIvHomework);
		}
		Logger.d("needShowScanningLayout:"+ needShowScanningLayout);
		// The animation runs only when needShowScanningLayout is true, which the single tab sets
		// and the multi tab clears.
		if (needShowScanningLayout) {
			startScanningAnimation();
		}
		// OpenCV is used only when a positive page was given and the library reports itself
		// enabled; otherwise the raw bytes upload directly with flag 10.
		if (mEnableOpenCV && OpenCV.INSTANCE.enable()){
			scanByOpenCV(bytes);
		}else {

			scanningPhotoInner(bytes, 10);
		}
	}

	/**
	 * The dialog is created once and reused, with fresh data on each show; "retake" returns to the
	 * camera, "search" opens QR scanning and "finish" closes this screen.
	 */
	private void showDetectHomeworkErrorDialog(HomeworkRecord homeworkRecord){
		if (mDetectHomeworkErrorDialogFragment == null) {
			mDetectHomeworkErrorDialogFragment = new DetectHomeworkError2DialogFragment();
			mDetectHomeworkErrorDialogFragment.setOnItemClickListener(new OnItemClickListener<String>() {
				@Override
				public void onItemClick(String data, int position) {
					if (TextUtils.equals("retake", data)) {
						mDetectHomeworkErrorDialogFragment.dismiss();
						if (mIvHomework != null) {
							mIvHomework.setVisibility(View.GONE);
						}
						showPreviewLayout();
					} else if (TextUtils.equals("search", data)) {
						mDetectHomeworkErrorDialogFragment.dismiss();
						if (mIvHomework != null) {
							mIvHomework.setVisibility(View.GONE);
						}
						toSearchBook();
					} else if (TextUtils.equals("finish", data)) {
						mDetectHomeworkErrorDialogFragment.dismiss();
						finish();
					}
				}
			});
		}
		mDetectHomeworkErrorDialogFragment.setDatas(homeworkRecord);
		mDetectHomeworkErrorDialogFragment.show(getSupportFragmentManager(),"dialog_camera_detect_homework_error");
	}

	private void toSearchBook(){
		// Guards against starting an activity from a destroyed one when this runs from a late
		// dialog callback.
		if (Checker.assertActivityDestroyed(this)){
			return;
		}
		Intent intent = new Intent(this, ScanningQrActivity.class);
		// CLEAR_TOP reuses an existing ScanningQrActivity in the task rather than stacking
		// another; this screen then finishes.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("delay_init_ms", 2000);
		intent.putExtra("page_from",8);
		startActivity(intent);
		finish();
	}

	/**
	 * Posts CloseHomeworkPageEvent for the current book and type before opening the redirected
	 * sub-book page at the recognised page; the caller finishes this activity.
	 */
	private void toTargetSubBookPage(HomeworkRecord data){
		ToastUtil.toastCSD("识别到另外一本子书，准备跳转",true);
		CloseHomeworkPageEvent closeHomeworkPageEvent = new CloseHomeworkPageEvent();
		closeHomeworkPageEvent.bookid = mBookId;
		closeHomeworkPageEvent.typeid = mTypeId;
		EventBus.getDefault().post(closeHomeworkPageEvent);
		Intent intent = new Intent(this,HomeworkRecord3Activity.class);
		intent.putExtra("type_id",data.redirect_typeid);
		intent.putExtra("book_id",data.bookid);
		intent.putExtra("other_sub_book_page",data.page);
		startActivity(intent);
	}

	/**
	 * The record is stamped with this screen's book and type and posted on EventBus for any
	 * subscriber; with a positive page (correcting a known page) nothing else opens, otherwise
	 * detection starts with this single record. The caller finishes in both cases.
	 */
	private void toDetectionPage(HomeworkRecord data){
		data.bookid = mBookId;
		data.typeid = mTypeId;
		EventBus.getDefault().post(data);
		if (mPage > 0){
			//单纯矫正
			return;
		}
		ArrayList<HomeworkRecord> records = new ArrayList<>();
		records.add(data);
		Intent intent = new Intent(this, HomeworkDetection2Activity.class);
		intent.putExtra("book_id", mBookId);
		intent.putExtra("type_id", mTypeId);
		intent.putParcelableArrayListExtra("homework_records", records);
		startActivity(intent);
	}

	/**
	 * Gathers records whose page is positive; pending records keep page -1 until
	 * onPictureUploadFinished copies the server page, so shots still uploading are left out.
	 */
	private void toDetectionPage(){
		ArrayList<HomeworkRecord> records = new ArrayList<>();
		final MultiHomeworkPicAdapter adapter = this.mMultiPhotosAdapter;
		if (adapter != null){
			List<HomeworkRecord> datas = adapter.getDatas();
			if (datas != null){
				for (HomeworkRecord homeworkRecord : datas) {
					if (homeworkRecord.page > 0){
						homeworkRecord.bookid = mBookId;
						homeworkRecord.typeid = mTypeId;
						records.add(homeworkRecord);
					}
				}
			}
		}
		// If no shot has a recognised page a toast asks for new photos and the camera stays open;
		// otherwise detection opens and this screen finishes.
		if (records.size() <= 0){
			ToastUtil.toastCS("您的作业有点问题哦,请重新拍点作业吧!",false);
			return;
		}

		Intent intent = new Intent(this, HomeworkDetection2Activity.class);
		intent.putExtra("book_id", mBookId);
		intent.putExtra("type_id", mTypeId);
		intent.putParcelableArrayListExtra("homework_records", records);
		startActivity(intent);
		finish();
	}

	private void toEditPhotoPage(){
		toDetectionPage();
	}

	private void showPreviewLayout(){
		// Resumes the camera preview through the base class after a shot, an error or a cancelled
		// scan.
		requestForResumingCameraPreview();
	}

	View mVContentLayer,mVGuide,mVControlGuide;
	TextView mTvPhotoCount,mTvMultiPictureMode,mTvSinglePictureMode;
	View mVNotice;
	private static int TEST = 0;
	/**
	 * Hides both guide overlays, re-enables touches by clearing mShowGuide, restores the notice,
	 * torch and back controls hidden by addContentLayout, and stores the preference key so later
	 * launches skip the guide.
	 */
	private void hideGuideLayout(){
		if (mVGuide != null){
			mVGuide.setVisibility(View.GONE);
		}

		if (mVControlGuide != null){
			mVControlGuide.setVisibility(View.GONE);
		}
		mShowGuide = false;
		changePhotoOrientationNotice(true);
		showTorch(true);
		showBack(true);
		SpUtil.put(MyApp.getAppContext(),"flag_homework_camera_has_show_guide","123","file_simple_data");

	}

	/**
	 * Controls whether scanningPhoto runs the scan-line animation; set by addActionLayout and the
	 * tab switches.
	 */
	private boolean needShowScanningLayout = false;
	/**
	 * Two layouts are inflated: the content one (scan lines, album image, notice, guide) goes into
	 * the content container and the top one (blocking layer, guide button, photo strip) into the
	 * top content container.
	 */
	private void addContentLayout() {
		View content = LayoutInflater.from(this).inflate(R.layout.sublayout_camera_homework,null);
		ivScanningDown = (ImageView) content.findViewById(R.id.sublayout_camera_homework_iv_scanning_down);
		ivScanningUp = (ImageView) content.findViewById(R.id.sublayout_camera_homework_iv_scanning_up);
		mIvHomework = (ImageView) content.findViewById(R.id.sublayout_camera_homework_iv_homework);
		mVNotice = content.findViewById(R.id.sublayout_camera_homework_v_notice);
		// Applied whenever hide_notice is true, not only in single-capture mode.
		if (hideNoticeInSingleCapturePhotoMode){
			mVNotice.setVisibility(View.INVISIBLE);
		}

		View topContainer = LayoutInflater.from(this).inflate(R.layout.sublayout_camera_homework_top,null);
		mVContentLayer =  topContainer.findViewById(R.id.sublayout_camera_homework_v_content_layer);
		// The empty listener lets the top layer swallow touches while onCameraModeChanged shows
		// it.
		mVContentLayer.setOnClickListener(v -> {});

		mVGuide = content.findViewById(R.id.sublayout_camera_homework_v_guide);
		if (mShowGuide){
			// While the guide is up the notice, torch and back controls are hidden;
			// hideGuideLayout restores them.
			changePhotoOrientationNotice(false);
			showTorch(false);
			showBack(false);
			mVGuide.setVisibility(View.VISIBLE);

			ImageView ivGuide = content.findViewById(R.id.sublayout_camera_homework_iv_guide);
			ViewGroup.LayoutParams layoutParams = ivGuide.getLayoutParams();
			if (layoutParams != null){
				int gifWidth = 125;
				int gifHeight = 163;
				// The guide height keeps the 125:163 GIF aspect at full screen width: a 1080 px
				// screen gives 1080 / 125 * 163 = 1408.32, stored as 1408.
				layoutParams.height = (int)(ScreenUtil.getScreenWidth() * 1f / gifWidth * gifHeight);
				ivGuide.setLayoutParams(layoutParams);
			}

			Glide.with(this).asGif().load(R.drawable.image_homework_camera_gide).into(ivGuide);

			TextView tvGuide = topContainer.findViewById(R.id.sublayout_camera_homework_tv_guide);
			tvGuide.setVisibility(View.VISIBLE);
			tvGuide.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.d("tvGuide click");
					// Clears the GIF from the view before hiding the guide, so it no longer holds
					// the drawable.
					ivGuide.setImageDrawable(null);
					tvGuide.setVisibility(View.GONE);
					hideGuideLayout();
				}
			});

			// The empty listener stops taps on the guide from reaching the preview underneath.
			mVGuide.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}

		mMultiPhotoContainer = topContainer.findViewById(R.id.sublayout_camera_homework_v_multi_photos);
		mRvMultiPhotos = (RecyclerView)topContainer.findViewById(R.id.sublayout_camera_homework_rv_multi_photos);
		// Creates the strip adapter up front with an empty list, since pendingDetection skips
		// everything while the adapter is null.
		initHomeworkPics(new ArrayList<HomeworkRecord>());

		getContentContainer().addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
		getTopContentContainer().addView(topContainer,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
	}


	@Override
	protected void onOrientationChanged(int orientation) {
		super.onOrientationChanged(orientation);
		// The notice is counter-rotated against the device: 90 gives 270 and 270 gives 90, while
		// 0, 360 or a negative value after the modulo resets it to 0.
		int simpleOrientation = orientation % 360;
		if (simpleOrientation > 0) {
			mVNotice.setRotation(360 - simpleOrientation);
		}else {
			mVNotice.setRotation(0f);
		}
	}

	/**
	 * Adds a pending record with the saved path and page -1 to the strip, uploads it, then scrolls
	 * the strip after a 400 ms delay; nothing happens while the adapter is null.
	 */
	private void pendingDetection(String imgPath){
		if (mMultiPhotosAdapter != null){
			HomeworkRecord homeworkRecord = new HomeworkRecord();
			homeworkRecord.path = imgPath;
			homeworkRecord.page = -1;
			mMultiPhotosAdapter.appendAndNotify(homeworkRecord);
			uploadImageInner(imgPath);
			if (mRvMultiPhotos != null && getHandler() != null){
				//延迟滚动到底部
				final int pos = mMultiPhotosAdapter.getItemCount() + 1;
				getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mRvMultiPhotos.smoothScrollToPosition(pos);
					}
				}, 400L);
			}
		}
	}

	/**
	 * Uploads the saved file with flag 0 and marks the screen busy until a callback arrives; the
	 * result is matched back to its strip item by path.
	 */
	private void uploadImageInner(final String path){
		mIsScanningNow = true;
		HomeworkRecordHelper.getInstance().uploadImage(mBookId, mTypeId, path, mPage, 0, new OnRequestListener<HomeworkRecord>() {
				@Override
				public void onSuccess(HomeworkRecord homeworkRecord) {
					onPictureUploadFinished(path,homeworkRecord);
					mIsScanningNow = false;
				}

				@Override
				public void onFailure(String error) {
					ToastUtil.toastCS("上传失败", false);
					showRetryDialog(path);
					mIsScanningNow = false;
				}
			});

	}

	private void showRetryDialog(String path){
		if (Checker.assertActivityDestroyed(this)){
			return;
		}
	}



	/**
	 * Copies the server id, image, page, time, status and can_check onto the first strip record
	 * with the same path and redraws that item; if the record was deleted meanwhile no match is
	 * found and the result is dropped.
	 */
	private void onPictureUploadFinished(String path,HomeworkRecord homeworkRecord){
		if (Checker.assertActivityDestroyed(this)){
			return;
		}
		if (homeworkRecord != null && mMultiPhotosAdapter != null){
			List<HomeworkRecord> datas = mMultiPhotosAdapter.getDatas();
			int index = -1;
			for (int i = 0; i < mMultiPhotosAdapter.getItemCount(); i++){
				if (TextUtils.equals(datas.get(i).path,path)){
					index = i;
					break;
				}
			}
			if (index >= 0) {
				HomeworkRecord datum = datas.get(index);
				datum.id = homeworkRecord.id;
				datum.img = homeworkRecord.img;
				datum.page = homeworkRecord.page;
				datum.addtime = homeworkRecord.addtime;
				datum.status = homeworkRecord.status;
				datum.can_check = homeworkRecord.can_check;
				mMultiPhotosAdapter.notifyItemChanged(index);
			}
		}
	}

	/**
	 * The first call creates the adapter, the delete-icon handler and a horizontal layout manager;
	 * later calls only swap in the new list and redraw everything.
	 */
	private void initHomeworkPics(List<HomeworkRecord> recordList){
		if (mMultiPhotosAdapter == null){
			mMultiPhotosAdapter = new MultiHomeworkPicAdapter();
			mMultiPhotosAdapter.setDatas(recordList);
			mMultiPhotosAdapter.addOnSubViewClickListener(R.id.item_rv_homework_edit_iv_delete, new OnItemClickListener<HomeworkRecord>() {
				@Override
				public void onItemClick(HomeworkRecord homeworkPic, int pos) {
					// Delete taps are debounced per item position.
					if (FastClickCheckerProxy.check(pos + 6000)){
						return;
					}
					deleteHomeworkPic(pos);
				}
			});
			mRvMultiPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
			mRvMultiPhotos.setAdapter(mMultiPhotosAdapter);
		}else {
			mMultiPhotosAdapter.setDatas(recordList);
			mMultiPhotosAdapter.notifyDataSetChanged();
		}
	}

	private void deleteHomeworkPic(int pos){
		// Ignores positions the adapter reports out of range, for example a tap that races a
		// removal.
		if (mMultiPhotosAdapter != null && mMultiPhotosAdapter.checkIndexSafely(pos)){
			deleteHomeworkInternal(mMultiPhotosAdapter.getItem(pos), pos);
		}
	}

	/**
	 * Looks the record up again by identity rather than trusting pos, so the item removed is the
	 * one the delete was issued for even if the list shifted during the request; its path is also
	 * dropped from the count.
	 */
	private void deleteHomeworkPic(HomeworkRecord homeworkPic, int pos){
		List<HomeworkRecord> datas = mMultiPhotosAdapter.getDatas();
		int index = -1;
		for (int i = 0; datas != null && i < datas.size(); i++){
			if (datas.get(i) == homeworkPic){
				index = i;
				break;
			}
		}
		if (index >= 0){
			mMultiPhotosAdapter.deleteAndNotify(index);
		}
		if (homeworkPic.path != null){
			mMultiPictureNames.remove(homeworkPic.path);
			multiPictureSizeChanged();
		}
	}

	/**
	 * The local item is removed only after the server confirms the delete; a failure leaves it in
	 * place with a toast, and mDeletingHomework blocks shots and navigation until either callback
	 * arrives.
	 */
	private void deleteHomeworkInternal(HomeworkRecord homeworkPic, int pos){
		if (homeworkPic != null){
			mDeletingHomework = true;
			HomeworkRecordHelper.getInstance().deleteHomework(homeworkPic.id, new OnRequestListener<Object>() {
				@Override
				public void onSuccess(Object result) {
					deleteHomeworkPic(homeworkPic, pos);
					mDeletingHomework = false;
				}

				@Override
				public void onFailure(String error) {
					ToastUtil.toastCS("删除失败!", false);
					mDeletingHomework = false;
				}
			});
		}
	}

	private void openAlbum(){
		openAlbumReal();
	}

	/**
	 * Holds URIs from the picker result in onActivityResult; cleared before each new pick.
	 */
	private List<Uri> mAlbumImage = new ArrayList<>();
	/**
	 * Picks one image and hands the first non-empty path, parsed as a Uri, to
	 * handleImageFromAlbum; the second callback ignores its argument.
	 */
	private void openAlbumReal2(){
		ImagePicker.INSTANCE.openAlbumV3(this,1, new Function1<List<String>, Unit>() {
			@Override
			public Unit invoke(List<String> imagePaths) {
				if (ListUtils.isNotEmpty(imagePaths)) {
					String imagePath = imagePaths.get(0);
					if (imagePath != null && !imagePath.isEmpty()) {
						Logger.d("openPhotoAlbumV2 path:" + imagePath);
						Uri uri = Uri.parse(imagePath);
						handleImageFromAlbum(uri);
					}
				}
				return Unit.INSTANCE;
			}
		}, new Function1<String, Unit>() {
			@Override
			public Unit invoke(String s) {
				return Unit.INSTANCE;
			}
		});
	}

	/**
	 * With show_album the compressed pick is returned straight to the caller as image_file_path
	 * without scanning; otherwise the image goes through the normal scan or multi-picture path.
	 */
	private void openAlbumReal(){
		if (enableShowAlbumInSingleCapturePhotoMode) {
			ImagePicker.INSTANCE.openAlbumWithCompressV2(this, 1, new Function1<List<String>, Unit>() {
				@Override
				public Unit invoke(List<String> imagePaths) {
					if (ListUtils.isNotEmpty(imagePaths)) {
						String imagePath = imagePaths.get(0);
						if (imagePath != null && !imagePath.isEmpty()) {
							Intent intent = new Intent();
							intent.putExtra("image_file_path", imagePath);
							setResult(RESULT_OK,intent);
							finish();
						}
					}
					return Unit.INSTANCE;
				}
			}, new Function1<String, Unit>() {
				@Override
				public Unit invoke(String s) {
					return Unit.INSTANCE;
				}
			});
			return;
		}
		List<Uri> uris = mAlbumImage;
		if (uris != null) {
			uris.clear();
		}
		openAlbumReal2();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for the single-capture request code are read as picked images and only the first
		// is handled; every other request code goes to the base class.
		if (requestCode == MODE_SINGLE_CAPTURE_PHOTO){
			if (resultCode == RESULT_OK){
				mAlbumImage = ImagePicker.INSTANCE.commonGetSelectedImages(data);
				if (mAlbumImage != null && mAlbumImage.size() > 0){
					handleImageFromAlbum(mAlbumImage.get(0));
				}
			}
		}else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void handleImageFromAlbum(Uri imageUri){
		// Single-picture mode marks the screen busy during compression and, on success, stops the
		// camera, shows the picked image and scans it like a shot; compression failure resumes the
		// preview.
		if (mSinglePictureMode){
			mIsScanningNow = true;
			Kirino.with(this).quality(90).load(imageUri).compressListener(new OnCompressListener<byte[]>() {
				@Override
				public void onStart() {

				}

				@Override
				public void onError(Throwable e) {
					ToastUtil.toastCS("图片压缩失败",false);
					showPreviewLayout();
					mIsScanningNow = false;
					stopScanningAnimation();
				}

				@Override
				public void onSuccess(byte[] result) {
					mNeedShowHomeworkImage = true;
					requestStopCamera();
					handleSinglePicture(result);
					// Reset right after the synchronous scan call so later camera shots don't draw
					// into mIvHomework.
					mNeedShowHomeworkImage = false;
				}
			}).start();
		}else {
			Kirino.with(this).quality(90).load(imageUri).compressListener(new OnCompressListener<byte[]>() {
				@Override
				public void onStart() {

				}

				@Override
				public void onError(Throwable e) {
					ToastUtil.toastCS("图片压缩失败",false);
				}

				@Override
				public void onSuccess(byte[] result) {
					// The nine-photo cap is checked again after compression, since the list may
					// have grown while compressing.
					if (mMultiPictureNames.size() >= 9){
						ToastUtil.toastCS("多页批改最多一次9张",false);
						return;
					}
					handleMultiPicture(result);
				}
			}).start();
		}
	}

	/**
	 * While true, each animator starts the other when it ends; stopScanningAnimationV2 clears it
	 * to break the loop.
	 */
	boolean needRestartScanningAnimation = true;
	//扫描动画
	private void startScanningAnimationV2(){
		// Needs the scan-line parent already measured: with a missing view or zero height no
		// animation runs.
		if (ivScanningDown == null){
			return;
		}
		ViewParent parent = ivScanningDown.getParent();
		int height = 0;
		if (parent instanceof ViewGroup){
			height = ((ViewGroup) parent).getHeight();
		}
		if (height <= 0){
			return;
		}

		// Cancels any running loop first; the cancel listeners reset both lines before the flag is
		// re-armed.
		stopScanningAnimation();
		needRestartScanningAnimation = true;

		if (downScanning == null) {
			// The down line travels from 0 to the parent height over 2 s at constant speed, then
			// the up line from 0 to minus the height; for a 1600 px parent each pass covers 1600
			// px.
			downScanning = ValueAnimator.ofFloat(0, height).setDuration(2000);

			downScanning.setInterpolator(new LinearInterpolator());
			downScanning.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float curTranslationY = (float) animation.getAnimatedValue();
					if (ivScanningDown != null) {
						ivScanningDown.setTranslationY(curTranslationY);
					}
				}
			});
			downScanning.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					if (ivScanningDown != null) {
						ivScanningDown.setTranslationY(0);
						ivScanningDown.setVisibility(View.GONE);
					}
					if (needRestartScanningAnimation && upScanning != null) {
						upScanning.start();
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					super.onAnimationCancel(animation);
					if (ivScanningDown != null) {
						ivScanningDown.setTranslationY(0);
						ivScanningDown.setVisibility(View.GONE);
					}
				}

				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					if (ivScanningDown != null) {
						ivScanningDown.setVisibility(View.VISIBLE);
						ivScanningDown.setTranslationY(0);
					}
				}
			});
		}

		if (upScanning == null){
			upScanning = ValueAnimator.ofFloat(0,-height).setDuration(2000);
			upScanning.setInterpolator(new LinearInterpolator());
			upScanning.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float curTranslationY = (float) animation.getAnimatedValue();
					if (ivScanningUp != null){
						ivScanningUp.setTranslationY(curTranslationY);
					}
				}
			});
			upScanning.addListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					if (ivScanningUp != null){
						ivScanningUp.setTranslationY(0);
						ivScanningUp.setVisibility(View.GONE);
					}
					if (needRestartScanningAnimation && downScanning != null){
						downScanning.start();
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					super.onAnimationCancel(animation);
					if (ivScanningUp != null){
						ivScanningUp.setTranslationY(0);
						ivScanningUp.setVisibility(View.GONE);
					}
				}

				@Override
				public void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					if (ivScanningUp != null) {
						ivScanningUp.setVisibility(View.VISIBLE);
						ivScanningUp.setTranslationY(0);
					}
				}
			});
		}
		downScanning.start();
	}

	private void stopScanningAnimationV2(){
		// Cleared before cancelling because cancel also fires onAnimationEnd, whose restart would
		// otherwise start the other animator again.
		needRestartScanningAnimation = false;
		if (downScanning != null){
			downScanning.cancel();
		}

		if (upScanning != null){
			upScanning.cancel();
		}

	}

	private void startScanningAnimation(){
		startScanningAnimationV2();
	}

	private void stopScanningAnimation(){
		stopScanningAnimationV2();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPictureDeleted(OnPictureDeletedEvent deletedEvent){
		if (deletedEvent != null && !TextUtils.isEmpty(deletedEvent.imgPath)){
			String imgPath = deletedEvent.imgPath;
			int index = mMultiPictureNames.indexOf(imgPath);
			if (index >= 0){
				mMultiPictureNames.remove(index);
				multiPictureSizeChanged();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void closeCamera(CloseCameraEvent ev){
		finish();
	}

	private RoundedCornersTransformation mRoundedCornersTransformation;
	/**
	 * Starts true, matching needShowScanningLayout being enabled in addActionLayout for normal
	 * mode.
	 */
	private boolean mSinglePictureMode = true;

	View mVControlLayer,mVControlRoot,mVAlbum,mVCapturedPhotos,mVCheck;
	ImageView mIvTakePhoto;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from EventBus and breaks the animation loop so the animators stop restarting
		// each other after destroy.
		EventBusHelper.unregister(this);
		stopScanningAnimation();
	}

	@Override
	protected boolean needCompress() {
		return true;
	}
}
