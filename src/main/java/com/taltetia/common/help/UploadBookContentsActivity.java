/*
 * Collects one or more table-of-contents photos for a book help request, uploads them together
 * with the cover and CIP images already held in HelpConfig, and submits the resulting URLs. Photos
 * arrive from a camera activity result or the album picker. They are appended without duplicates
 * to HelpConfig.bookContents, and each gets an empty entry in HelpConfig.bookContentUrls meaning
 * not yet uploaded. Changes to that list from this screen go through
 * onBookContentPhotoSizeChanged, which swaps the capture area for the pager and rebuilds its
 * pages. On submit, commit counts and starts every pending upload, and each callback ends in
 * uploadFinished, which waits for all of them and then either calls commitReal or offers a retry.
 */
package com.taltetia.common.help;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.act.HomeNewActivity;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.CloseActivityEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.homework.ui.HomeworkRecord3Activity;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.kt.utils.ScreenUtilsKt;
import com.taltetia.kt.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.braberia.compat.ImagePicker;
import net.braberia.compat.PhotoExtKt;

// 筏钩求助-信息-上传目录照片
public class UploadBookContentsActivity extends BaseActivityAdapter {

	@BindView(R.id.upload_book_cover_cip_toolbar_iv_back)
	View ivBack; // 返回

	@BindView(R.id.upload_book_cover_cip_toolbar_tv_current_step)
	TextView tvCurrentStep; // 当前步骤

	@BindView(R.id.upload_book_cover_cip_toolbar_tv_current_step_name)
	TextView tvCurrentStepName; // 当前步骤名字

	@BindView(R.id.upload_book_cover_cip_toolbar_tv_next)
	TextView tvNext; // 下一步/提交

	@BindView(R.id.upload_book_cover_cip_toolbar_v_photo_root)
	View vPhotoRoot; // 拍照框

	@BindView(R.id.upload_book_cover_cip_toolbar_v_photo)
	View vPhoto; // 拍照区域

	@BindView(R.id.upload_book_cover_cip_v_photos)
	View vPhotos; // 目录照片列表

	@BindView(R.id.upload_book_cover_cip_vp_photos)
	ViewPager vpPhotos; // 目录照片列表

	@BindView(R.id.upload_book_cover_cip_v_photos_tv_page_indicator)
	TextView tvPageIndicator; // 当前照片位置指示

	@BindView(R.id.upload_book_cover_cip_v_photos_tv_delete)
	TextView tvDelete; // 删除当前照片

	@BindView(R.id.upload_book_cover_cip_toolbar_tv_notice)
	TextView tvNotice; // 过程提示

	@BindView(R.id.upload_book_cover_cip_tv_open_camera)
	TextView tvOpenCamera; // 拍照按钮

	@BindView(R.id.upload_book_cover_cip_tv_open_album)
	TextView tvOpenAlbum; // 相册按钮

	private boolean paused = false; // 是否曾经暂停过
	private int prevBookContentPhotoSize = 0; // 暂停后数量

	private int pendingUploadCount = 0; // 当前总共需要上传的数量
	private int processUploadCount = 0; // 当前已经处理过的上传次数(可能成功可能失败)
	private int failedUploadCount = 0; // 当前上传失败的个数

	private BookContentPhotoPagerAdapter photoPagerAdapter;

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_upload_book_contents;
	}

	@Override
	protected void initViewBinder() {
		// Assigns every view field by id lookup; initView and later methods use these fields
		// without null checks, so an id missing from the layout would fail there.
		ivBack = this.findViewById(R.id.upload_book_cover_cip_toolbar_iv_back);
		tvCurrentStep = findViewById(R.id.upload_book_cover_cip_toolbar_tv_current_step);
		tvCurrentStepName = findViewById(R.id.upload_book_cover_cip_toolbar_tv_current_step_name);
		tvNext = findViewById(R.id.upload_book_cover_cip_toolbar_tv_next);
		vPhotoRoot = findViewById(R.id.upload_book_cover_cip_toolbar_v_photo_root);
		vPhoto = findViewById(R.id.upload_book_cover_cip_toolbar_v_photo);
		vPhotos = findViewById(R.id.upload_book_cover_cip_v_photos);
		vpPhotos = findViewById(R.id.upload_book_cover_cip_vp_photos);
		tvPageIndicator = findViewById(R.id.upload_book_cover_cip_v_photos_tv_page_indicator);
		tvDelete = findViewById(R.id.upload_book_cover_cip_v_photos_tv_delete);
		tvNotice = findViewById(R.id.upload_book_cover_cip_toolbar_tv_notice);
		tvOpenCamera = findViewById(R.id.upload_book_cover_cip_tv_open_camera);
		tvOpenAlbum = findViewById(R.id.upload_book_cover_cip_tv_open_album);

	}

	@Override
	protected void initView() {
		initImmersionBar();
		
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the fast-click check returns true the click is dropped, so a double tap
				// cannot run prev twice; every handler below uses the same guard.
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
				
				// The capture frame opens the camera only while the list is empty; the camera
				// button stays available for adding more photos.
				if (hasTakenPhoto()) return;
				openCamera();
			}
		});

		tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickCheckerProxy.check(v)) return;
				
				deleteBookContentPhoto();
			}
		});

		// 拍照按钮
		tvOpenCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickCheckerProxy.check(v)) return;
				
				openCamera();
			}
		});


		// 相册按钮
		tvOpenAlbum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickCheckerProxy.check(v)) return;

				openAlbum();
			}
		});

		// The adapter reads HelpConfig.bookContents directly, so photos already in the shared list
		// become pages as soon as it is attached.
		adjustPhotoRect();
		initBookContentPhotoList();
	}

	// 删除当前照片
	private void deleteBookContentPhoto() {
		// 先找到当前需要删除的照片位置
		int currentItem = vpPhotos.getCurrentItem();
		// Guards against a pager index past the end of the list, e.g. current item 2 when only 2
		// photos remain.
		if (HelpConfig.bookContents.size() > currentItem) {
			String remove = HelpConfig.bookContents.get(currentItem);
			// Removal is by value; onPhotoTaken never adds a path twice, so this drops exactly the
			// photo on screen, and the URL map loses the same key so both stay keyed by the same
			// paths.
			HelpConfig.bookContents.remove(remove);
			HelpConfig.bookContentUrls.remove(remove);
			
			ToastUtil.toastCS("删除成功", true);
			// Refreshes the indicator, visibility and pages; deleting the last photo brings the
			// capture frame back.
			onBookContentPhotoSizeChanged();
		} else {
			ToastUtil.toastCS("删除出现异常", false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		// Records the list size on leaving, e.g. while the camera screen is in front, so onResume
		// can tell whether the count changed meanwhile.
		prevBookContentPhotoSize = HelpConfig.bookContents.size();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 不是第一次进到该页面并且可能进行过拍照了
		if (paused) {
			// 和之前的数量不一致了
			if (HelpConfig.bookContents.size() != prevBookContentPhotoSize) {
				onBookContentPhotoSizeChanged();
			}
		}
		// Cleared so the next resume compares only against a fresh onPause snapshot.
		paused = false;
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
		// 宽为屏宽的73.34%，高宽比16:11
		float w = ScreenUtilsKt.screenWidth(this) * 0.7334f;
		// Height is 16/11 of the width; on a 1080 px wide screen w = 792.07 and h = 1152.10, which
		// the int casts truncate to 792 by 1152.
		float h = w * (16f / 11f);
		ViewUtils.INSTANCE.newWH(vPhotoRoot, (int) w, (int) h);
	}

	private boolean hasTakenPhoto() {
		return HelpConfig.bookContents.size() > 0;
	}

	// 返回上一步
	private void prev() {
		finish();
	}

	// 提交
	private void next() {
		// 还没有目录照片
		if (HelpConfig.bookContents.isEmpty()) {
			ToastUtil.toastCS("请先拍目录!", false);
			return;
		}

		// 可以进行提交了
		commit();
	}

	// 检测并提交
	private void commit() {
		// Counters are reset on every call, including retries from the failure dialog, so
		// uploadFinished counts only the current round.
		pendingUploadCount = 0;
		processUploadCount = 0;
		failedUploadCount = 0;
        // Cover and CIP paths come from earlier screens through HelpConfig; if either is missing
        // the method stops with a toast before any upload starts.
        if(HelpConfig.bookCover==null){
        	ToastUtil.toastCS("封面意外缺失，请返回上传封面页面重新拍照!",false);
        	return;
		}

		if(HelpConfig.bookCip==null){
			ToastUtil.toastCS("CIP意外缺失，请返回上传CIP页面重新拍照!",false);
			return;
		}
		//封面
		if (!HelpConfig.bookCoverUploaded()) {
			pendingUploadCount++;
		}

		//CIP
		if (!HelpConfig.bookCipUploaded()) {
			pendingUploadCount++;
		}

		// 具体内容图片
		if (!HelpConfig.bookContentUploaded()) {
			// This count must equal the number of paths the loop below finds with a null or empty
			// URL, because uploadFinished proceeds only when processed equals pending.
			pendingUploadCount += HelpConfig.pendingUploadBookContentCount();
		}

		// Nothing is left to upload, e.g. submit pressed again after a failed submit request, so
		// the request is sent directly.
		if (pendingUploadCount == 0) {
			commitReal();
			return;
		}

		// 进行真实的上传流程
		loadingShow("图片上传中");

		// 封面
		if (!HelpConfig.bookCoverUploaded()) {
			// Success and failure both end in uploadFinished so the round always completes; a
			// failure only increments failedUploadCount and leaves the URL unset.
			uploadImage(HelpConfig.bookCover, new OnRequestListener<String>() {
				@Override
				public void onSuccess(String url) {
					HelpConfig.bookCoverUrl = url;
					uploadFinished();
				}

				@Override
				public void onFailure(String s) {
					failedUploadCount++;
					uploadFinished();
				}
			});
		}


		// CIP
		if (!HelpConfig.bookCipUploaded()) {
			uploadImage(HelpConfig.bookCip, new OnRequestListener<String>() {
				@Override
				public void onSuccess(String url) {
					HelpConfig.bookCipUrl = url;
					uploadFinished();
				}

				@Override
				public void onFailure(String s) {
					failedUploadCount++;
					uploadFinished();
				}
			});
		}

		// 具体内容图片
		if (!HelpConfig.bookContentUploaded()) {
			List<String> bookContents = HelpConfig.bookContents;
			Map<String, String> bookContentUrls = HelpConfig.bookContentUrls;
			// Photos that already have a stored URL are skipped, so after a partial failure a
			// retry uploads only the ones that failed.
			for (int i = 0; i < bookContents.size(); i++) {
				String bookContent = bookContents.get(i);
				String url = bookContentUrls.get(bookContent);
				// 当前图片还没有上传过
				if (url == null || url.isEmpty()) {
					uploadImage(bookContent, new OnRequestListener<String>() {
						@Override
						public void onSuccess(String url) {
							// Stores the remote URL under the local path, which is how commitReal
							// and later rounds find it.
							bookContentUrls.put(bookContent, url);
							uploadFinished();
						}

						@Override
						public void onFailure(String s) {
							failedUploadCount++;
							uploadFinished();
						}
					});
				}
			}
		}
	}

	// 提交接口
	@SuppressLint("CheckResult")
	private void commitReal() {
		// ISBN
		String isbn = HelpConfig.isbn;
		// 封面
		String cover = HelpConfig.bookCoverUrl;
		// CIP
		String cip = HelpConfig.bookCipUrl;
		// 目录(|分割)
		StringBuffer dataBuffer = new StringBuffer();
		// Joins the URLs in photo order: with URLs a and b the loop builds "a|b|", and the
		// trailing separator is then cut to give "a|b".
		for (String bookContent : HelpConfig.bookContents) {
			dataBuffer.append(HelpConfig.bookContentUrls.get(bookContent)).append("|");
		}
		if (dataBuffer.length() > 0) {
			dataBuffer.setLength(dataBuffer.length() - 1);
		}
		String content = dataBuffer.toString();

		loadingShow("提交中");
		// The request runs on the io scheduler and its result is delivered on the main thread,
		// where both callbacks hide the loading indicator before touching views.
		HttpManagerNew.getInstance().getHttpService().uploadHelpInfo2(isbn, cover, cip, content)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CommonSubscriber<HelpBook>() {
					@Override
					protected void error(Throwable e) {
						loadingHide();
						ToastUtil.toastCS("求助失败:" + e.getMessage(), false);
					}

					@Override
					protected void success(HelpBook onlyid) {
						loadingHide();
						showCommitSuccessDialog(onlyid);
					}
				});
	}

	// 求助成功弹窗
	private void showCommitSuccessDialog(HelpBook onlyid) {
		DialogFactory.custom()
				.layout(R.layout.dialog_upload_book_cover_and_cip_success)
				.roundedRadius(12)
				.addListener(R.id.dialog_upload_book_cover_and_cip_success_tv_take_photo, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clears previous homework state in HelpConfig before storing the new
						// book's id, type and name, which are also passed as extras to the record
						// screen.
						HelpConfig.cleanFHomeworkInfos();
						Intent intent = new Intent(UploadBookContentsActivity.this, HomeworkRecord3Activity.class);
						intent.putExtra("book_name", onlyid.bookname);
						intent.putExtra("type_id", onlyid.typeid);
						intent.putExtra("book_id", onlyid.bookid);

						HelpConfig.bookid = onlyid.bookid;
						HelpConfig.typeid = onlyid.typeid;
						HelpConfig.bookname = onlyid.bookname;
						UploadBookContentsActivity.this.startActivity(intent);
						// 全局收藏该图书
						OnlyBookCollectionProvider.instance().localCollect(onlyid.onlyBook());
						finish();
					}
				})
				.addListener(R.id.dialog_upload_book_cover_and_cip_success_tv_close, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 全局收藏该图书
						OnlyBookCollectionProvider.instance().localCollect(onlyid.onlyBook());
						Intent intent = new Intent(UploadBookContentsActivity.this, HomeNewActivity.class);
						UploadBookContentsActivity.this.startActivity(intent);
						finish();
					}
				})
				.cancelable(false)
				.show(UploadBookContentsActivity.this);
		// Posts close events for the two earlier screens named by these strings, right after the
		// dialog is shown.
		EventBusHelper.post(new CloseActivityEvent("UploadBookCoverActivity"));
		EventBusHelper.post(new CloseActivityEvent("UploadBookCIPActivity"));
	}

	// 上传流程完成
	private void uploadFinished() {
		// Runs once per upload callback; with 3 pending uploads and 1 failure, the third call sees
		// 3 == 3 and opens the retry dialog instead of submitting.
		processUploadCount++;
		if (processUploadCount == pendingUploadCount) {
			if (failedUploadCount <= 0) {
				commitReal();
			} else {
				loadingHide();
				// 弹窗让用户重试
				showRetryDialog();
			}
		}
	}

	// 重试流程
	private void showRetryDialog() {
		// Cancel has no action and leaves stored URLs in place; retry goes through next, which
		// re-checks for photos and starts a fresh commit round.
		DialogFactory.remedialSpecil2()
				.title("上传失败")
				.cancelable(false)
				.message("部分图片上传失败，是否重试?")
				.roundedRadius(16)
				.left("取消", null)
				.leftBtnColor(Color.parseColor("#FFFE5558"))
				.right("重试", new Runnable() {
					@Override
					public void run() {
						UploadBookContentsActivity.this.next();
					}
				})
				.rightBtnColor(Color.parseColor("#FF0BC3F2"))
				.show(this);
	}


	private void uploadImage(String photo, OnRequestListener<String> callback) {
		uploadImage(new File(photo), callback);
	}

	// 上传图片
	private void uploadImage(File photo, OnRequestListener<String> callback) {
		PhotoExtKt.upload(photo, new Function2<String, String, Unit>() {
			@Override
			public Unit invoke(String imgUrl, String s) {
				// A non-empty URL counts as success; otherwise the second argument is passed on as
				// the failure message.
				if (imgUrl != null && !imgUrl.isEmpty()) {
					callback.onSuccess(imgUrl);
				} else {
					callback.onFailure(s);
				}
				return Unit.INSTANCE;
			}
		});
	}

	//打开拍照
	private void openCamera() {
		// The notice comes first and only its continuation requests CAMERA; a grant opens the
		// capture screen, and a denial shows the disabled-permission dialog only when the system
		// will no longer ask.
		PermissionUtils.showPermissionNotice("拍摄书籍目录，用于创建您想要上传的书籍资料，需要开启<font color = '#FF0000'>相机权限</font>。", this, new Runnable() {
			@Override
			public void run() {
				PermissionManager.requestPermission(UploadBookContentsActivity.this, new PermissionManager.PermissionListener() {
					@Override
					public void onGranted() {
						openCameraReal();
					}

					@Override
					public void onDenied(boolean isNeverAsk) {
						if (isNeverAsk) {
							PermissionUtils.showPermissionDisableDialog("打开相机失败!\n请检查是否已授与相机权限!", UploadBookContentsActivity.this);
						}
					}
				}, Manifest.permission.CAMERA);
			}
		}, Manifest.permission.CAMERA);
	}

	private void openCameraReal() {
		Intent intent = new Intent(this, UploadHelpHomeworkCameraActivity.class);
		// Request code 10090 matches the case in onActivityResult, which reads the captured paths
		// from the photo_paths extra.
		intent.putExtra("from", UploadHelpHomeworkCameraActivity.FROM_UPLOAD_BOOK_CONTENTS);
		startActivityForResult(intent, 10090);
	}

	private void onPhotoTaken(List<String> list) {
		// Null or empty results are ignored; paths already in the list are skipped, and new ones
		// get an empty URL marking them as not yet uploaded.
		if (list != null && list.size() > 0) {
			boolean added = false;
			for (int i = 0; i < list.size(); i++) {
				String photoi = list.get(i);
				if (!HelpConfig.bookContents.contains(photoi)) {
					HelpConfig.bookContents.add(photoi);
					HelpConfig.bookContentUrls.put(photoi,"");
					added = true;
				}
			}
			// The UI refreshes only when at least one new path was added.
			if (added) {
				onBookContentPhotoSizeChanged();
			}
		}
	}

	// 初始化照片列表
	private void initBookContentPhotoList() {
		if (photoPagerAdapter == null) {
			photoPagerAdapter = new BookContentPhotoPagerAdapter();
		}
		// Refreshing on every page change keeps the indicator in step with swiping.
		vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				initPageIndicator();
			}
		});
		vpPhotos.setAdapter(photoPagerAdapter);
	}

	// 照片数量变化
	private void onBookContentPhotoSizeChanged() {
		// With photos present the pager replaces the capture frame; with none the frame returns so
		// it can be tapped again.
		if (HelpConfig.bookContents.size() > 0) {
			initPageIndicator();
			vPhoto.setVisibility(View.INVISIBLE);
			vPhotos.setVisibility(View.VISIBLE);
		} else {
			vPhoto.setVisibility(View.VISIBLE);
			vPhotos.setVisibility(View.INVISIBLE);
		}
		if (photoPagerAdapter != null) {
			// Together with getItemPosition returning POSITION_NONE, this rebuilds every page, so
			// additions and deletions show at once.
			photoPagerAdapter.notifyDataSetChanged();
		}
	}

	private void initPageIndicator() {
		int size = HelpConfig.bookContents.size();
		// The pager index is zero-based, so page 0 of 3 photos reads "1/3".
		int current = vpPhotos.getCurrentItem() + 1;
		tvPageIndicator.setText(current + "/" + size);
	}

	// 打开相册
	private void openAlbum() {
		openAlbumReal();
	}
	private void openAlbumReal() {
		// Selected paths go through the same onPhotoTaken step as camera results; the error
		// callback ignores its message.
		ImagePicker.INSTANCE.openAlbumWithCompressV2(this, 9, new Function1<List<String>, Unit>() {
			@Override
			public Unit invoke(List<String> list) {
				if(ListUtils.isNotEmpty(list)){
					onPhotoTaken(list);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		switch(requestCode) {
			case 10090: // 拍照
				// Only a successful result is read; cancelling the camera leaves the list
				// unchanged.
				if (resultCode == Activity.RESULT_OK) {
					List<String> paths = data.getStringArrayListExtra("photo_paths");
					onPhotoTaken(paths);
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	// 目录照片适配器
	private class BookContentPhotoPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The count and every page read HelpConfig.bookContents live, so the adapter holds no
			// copy of its own.
			return HelpConfig.bookContents.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is inflated fresh; its loading view is hidden when Glide either finishes
			// or fails, and returning false lets Glide still set the image or error itself.
			View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_book_content_photo, container, false);
			ImageView photoView = view.findViewById(R.id.item_vp_book_content_photo_iv_photo);
			View vLoading = view.findViewById(R.id.item_vp_book_content_photo_v_loading);
			String photo = HelpConfig.bookContents.get(position);
			Glide.with(photoView)
					.load(photo)
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							vLoading.setVisibility(View.INVISIBLE);
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							vLoading.setVisibility(View.INVISIBLE);
							return false;
						}
					})
					.into(photoView);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(@NonNull Object object) {
			// Reporting every page as gone makes notifyDataSetChanged destroy and recreate all
			// pages, which keeps pages correct after a deletion shifts positions.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			return view == object;
		}
	}
}
