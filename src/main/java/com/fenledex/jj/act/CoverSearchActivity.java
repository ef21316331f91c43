/*
 * Runs a search by cover image: the image comes from a file path ("photo_flag") or a content Uri
 * ("uri"), is uploaded as a multipart JPEG, and the results are routed according to the caller
 * code in "page_from". Codes 1 and 8 forward the results to ScannerResultActivity as TYPE 1, code
 * 2 forwards them as TYPE 2, and both then close this screen; any other code lists the results
 * here, where tapping one opens its detail screen. The Uri path first loads the image into memory
 * through Glide and then follows the same upload logic as the file path. A button also starts a QR
 * scanner for a result, and onActivityResult sends the scanned text to the text search screen.
 */
package com.fenledex.jj.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenledex.jj.R;
import com.fenledex.jj.adapter.ImgSearchAdapter;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.search.SearchResultItem;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.SplashUtils;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.widget.RecycleViewDivider;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;
import com.fenledex.jj.widget.WrapContentLinearLayoutManager;
import com.taltetia.common.search.ui.Search2Activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import scanner.CaptureActivity;

public class CoverSearchActivity extends BaseActivity {

	@BindView(R.id.cover_search_notice)
	LinearLayout mLlNotice;
	@BindView(R.id.recycler_view)
	RecyclerView recycler_view;
	@BindView(R.id.search_cover_tv_nodata)
	View mVnodate;

	@BindView(R.id.cover_search_tv_useQrCode)
	TextView mTvUseQRCode;

	@BindView(R.id.tool_bar)
	NormalToolBar tool_bar;
	/**
	 * Upload progress dialog shared by both upload paths; each callback dismisses it and clears
	 * the field, so a repeated null check does nothing.
	 */
	private ProgressDialog dialog;

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_cover_serarc;
	}

	@Override
	protected void initViewBinder() {
		// Looks the views up directly, assigning the same fields the annotations name.
		tool_bar = (NormalToolBar) findViewById(R.id.tool_bar);
		recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
		mLlNotice = (LinearLayout) findViewById(R.id.cover_search_notice);
		mVnodate = findViewById(R.id.search_cover_tv_nodata);
		mTvUseQRCode = (TextView) findViewById(R.id.cover_search_tv_useQrCode);
	}

	/**
	 * Caller code from "page_from", 0 when the extra is absent; 1 and 8 forward as TYPE 1, 2 as
	 * TYPE 2, and any other value lists the results in place.
	 */
	private int mPageFrom;
	@Override
	protected void initView() {
		// 获取底图的路径
		String imgPath = getIntent().getStringExtra("photo_flag");

		//从哪个界面来
		Intent intent = getIntent();
		if (intent != null) {
			mPageFrom = intent.getIntExtra("page_from", 0);
		}

		Uri uri = getIntent().getParcelableExtra("uri");
		// A file path takes priority over a Uri; with neither, nothing is uploaded and only the
		// QR-code option remains useful.
		if (!TextUtils.isEmpty(imgPath)) {
			searchByImg(imgPath);
		} else if (uri != null) {
			loadImage(uri);
		}

		tool_bar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CoverSearchActivity.this.finish();
			}
		});

		mTvUseQRCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent openCameraIntent = new Intent(CoverSearchActivity.this,
						CaptureActivity.class);
				openCameraIntent
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Request code 1 is what onActivityResult checks to recognise the scanner's
				// answer.
				startActivityForResult(openCameraIntent, 1);
			}
		});
	}

	private void searchByImg(String imgPath) {

		// The image is sent as one part named "fileList" with a fixed file name and JPEG type,
		// whatever the file's real format.
		MultipartBody.Part files = MultipartBody.Part.createFormData(
				"fileList", "headimg.jpg",
				RequestBody.create(MediaType.parse("image/jpeg"), new File(imgPath)));
		// The dialog is indeterminate and cancellable; no cancel listener is set, so cancelling
		// only closes the dialog.
		dialog  = ProgressDialog.show(this, null, "上传中...", true, true);

		// The request runs on the io scheduler, and results come back on the main thread so the
		// callbacks can touch views.
		HttpManagerNew.getInstance().getHttpService().searchByImg(files).subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CommonSubscriber<List<SearchResultItem>>() {
			@Override
			protected void error(Throwable e) {
				Util.toastMessage(CoverSearchActivity.this, e.getMessage());
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
			}

			@Override
			protected void success(List<SearchResultItem> datas) {
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				ArrayList<SearchResultItem> list;
				// A null or empty response shows the no-data view and still goes through the
				// routing below with an empty list.
				if (datas == null || datas.size() == 0) {
					list = new ArrayList<>();
					mVnodate.setVisibility(View.VISIBLE);
				} else {
					list = new ArrayList<>(datas);
					mVnodate.setVisibility(View.GONE);
				}

				if (mPageFrom == 1 || mPageFrom == 8) {
					Intent intent = new Intent(CoverSearchActivity.this,
							ScannerResultActivity.class);
					intent.putExtra("TYPE", 1);
					// The raw ArrayList cast lets the list pass as a Parcelable list extra; the
					// extras TYPE, DATAS and page_from carry the mode, the results and the caller
					// code.
					intent.putParcelableArrayListExtra("DATAS", (ArrayList) list);
					intent.putExtra("page_from", mPageFrom);
					startActivity(intent);

					// Closing after the forward means Back from the results skips this screen.
					CoverSearchActivity.this.finish();
					return;
				}

				if (mPageFrom == 2) {
					Intent intent = new Intent(CoverSearchActivity.this,
							ScannerResultActivity.class);
					intent.putExtra("TYPE", 2);
					intent.putParcelableArrayListExtra("DATAS", (ArrayList) list);
					intent.putExtra("page_from", mPageFrom);
					startActivity(intent);

					CoverSearchActivity.this.finish();
					return;
				}

				// In-place display: the toolbar's right icon is hidden and a vertical list with
				// dividers is built around the adapter.
				recycler_view.setVisibility(View.VISIBLE);
				tool_bar.setRightIv(View.GONE);
				WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(CoverSearchActivity.this);
				recycler_view.setLayoutManager(layoutManager);
				recycler_view.addItemDecoration(new RecycleViewDivider(
						CoverSearchActivity.this, LinearLayoutManager.VERTICAL, 20,
						0));
				System.gc();
				// Tapping a result opens the detail screen keyed by the item's only_id.
				recycler_view.setAdapter(new ImgSearchAdapter(CoverSearchActivity.this, datas, new ImgSearchAdapter.ItemClickLinsenter() {
					@Override
					public void onItemCLick(SearchResultItem item) {
						Intent intent = new Intent(CoverSearchActivity.this, BookDetailNewNewActivity.class);
						intent.putExtra("only_id", item.getOnlyid());
						startActivity(intent);
					}
				}));
			}
		});
	}

	private void loadImage(Uri uri) {
		// Glide hands the image over as a byte array, which is uploaded from memory instead of
		// from a file.
		Glide.with(this).as(byte[].class).load(uri).into(new SimpleTarget<byte[]>() {
			@Override
			public void onResourceReady(byte[] resource, Transition<? super byte[]> transition) {
				// A null or empty array is rejected with a toast and no upload is made.
				if (resource != null && resource.length > 0) {
					searchByImg(resource);
				} else {
					ToastUtil.toast("图片加载失败:图片无效!");
				}
			}

			@Override
			public void onLoadFailed(Drawable errorDrawable) {
				super.onLoadFailed(errorDrawable);
				ToastUtil.toast("图片加载失败");
			}
		});
	}

	/**
	 * Byte-array counterpart of the path upload, with the same part name, file name and media
	 * type.
	 */
	private void searchByImg(byte[] imgData) {
		MultipartBody.Part files = MultipartBody.Part.createFormData(
				"fileList", "headimg.jpg",
				RequestBody.create(MediaType.parse("image/jpeg"), imgData));
		dialog  = ProgressDialog.show(this, null, "上传中...", true, true);
		HttpManagerNew.getInstance().getHttpService().searchByImg(files).subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CommonSubscriber<List<SearchResultItem>>() {
			@Override
			protected void error(Throwable e) {
				Util.toastMessage(CoverSearchActivity.this, e.getMessage());
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
			}

			@Override
			protected void success(List<SearchResultItem> datas) {
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				// Copying into a fresh list means a null response still forwards an empty list.
				List<SearchResultItem> tempList = new ArrayList<>();

				if (datas != null && datas.size() > 0) {
					tempList.addAll(datas);
				}

				// As with the file-path upload, pages 1 and 8 forward as TYPE 1 here. Other
				// values list the results in place, and this path never shows the no-data
				// view.
				if (mPageFrom == 1 || mPageFrom == 8) {
					Intent intent = new Intent(CoverSearchActivity.this,
							ScannerResultActivity.class);
					intent.putExtra("TYPE", 1);
					intent.putParcelableArrayListExtra("DATAS", (ArrayList) tempList);
					intent.putExtra("page_from", mPageFrom);
					startActivity(intent);

					CoverSearchActivity.this.finish();
					return;
				}

				if (mPageFrom == 2) {
					Intent intent = new Intent(CoverSearchActivity.this,
							ScannerResultActivity.class);
					intent.putExtra("TYPE", 2);
					intent.putParcelableArrayListExtra("DATAS", (ArrayList) tempList);
					intent.putExtra("page_from", mPageFrom);
					startActivity(intent);

					CoverSearchActivity.this.finish();
					return;
				}

				recycler_view.setVisibility(View.VISIBLE);
				tool_bar.setRightIv(View.GONE);
				WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(CoverSearchActivity.this);
				recycler_view.setLayoutManager(layoutManager);
				recycler_view.addItemDecoration(new RecycleViewDivider(
						CoverSearchActivity.this, LinearLayoutManager.VERTICAL, 20,
						0));
				System.gc();
				recycler_view.setAdapter(new ImgSearchAdapter(CoverSearchActivity.this, datas, new ImgSearchAdapter.ItemClickLinsenter() {
					@Override
					public void onItemCLick(SearchResultItem item) {
						Intent intent = new Intent(CoverSearchActivity.this, BookDetailNewNewActivity.class);
						intent.putExtra("only_id", item.getOnlyid());
						startActivity(intent);
					}
				}));
			}
		});
	}

	@Override
	protected void onNetworkDisConnected() {

	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {

	}

	@Override
	protected void checkedConnStatesFail() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the scanner started with request code 1 is handled.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 1) {
			if (data == null)
				return;
			// Reads the decoded text stored under "result".
			String str = data.getExtras().getString("result");
			// Scans containing the fixed download-page address are dropped without action.
			if(str != null && str.indexOf("http://www.edu-site.example/qx_tongji/download/a-app.html") > -1){
				return;
			}
			if (!TextUtils.isEmpty(str)) {
				// The text is passed as the search query only when a connection is available, and
				// this screen then closes; otherwise a toast reports the failure.
				boolean isNetConn = SplashUtils.checkedConnStates(CoverSearchActivity.this);
				if (isNetConn) {
					// 跳转到搜索界面
					Intent it = new Intent(CoverSearchActivity.this,
							Search2Activity.class);
					it.putExtra("home_search_extre", str);
					startActivity(it);
					CoverSearchActivity.this.finish();
				} else {
					ToastUtil.showToast(CoverSearchActivity.this, "网络连接失败");
				}
			}

		}
	}
}
