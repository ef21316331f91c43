/*
 * Shows homework analysis pages in a lazy view pager, with one page per entry of mHomeworks. Each
 * page inflates panels for every display state, and a state value picks which one is visible: a
 * WebView that shows the fetched analysis, or a progress bar driven by RemainTimer while grading
 * runs. The WebView loads a configured template URL or a local asset, and its script calls back
 * through JSTools to pull in the data. A RemainTimer keeps querying the server until grading is
 * reported, then posts PigaiStateChangedEvent, which the activity matches against its own book and
 * type before the adapter rebuilds its pages. A feedback call from the script fetches feedback
 * items, shows a dialog and posts the chosen item.
 */
package com.taltetia.common.homework.ui;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.FixedLazyViewPager;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.common.answerfeedback.bean.FeedbackItemV2;
import com.taltetia.common.help.RemainTimeHelper;
import com.taltetia.common.homework.bean.JiexiFeedback;
import com.taltetia.common.homework.bean.NewHomework;
import com.taltetia.common.homework.bean.jiexi.JiexiImg;
import com.taltetia.common.homework.bean.jiexi.JiexiPage;
import com.taltetia.common.homework.ev.PigaiStateChangedEvent;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.interf.OnRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看解析
 */
public class NewHomeworkDetailActivity extends BaseActivityAdapter
{

	@BindView(R.id.new_homework_detail_vp_answer)
	FixedLazyViewPager mVpAnswer;

	/**
	 * The pager's page count is this list's size; a null list gives zero pages.
	 */
	private List<NewHomework> mHomeworks;

	private AlertDialog mLoadingDialog;

	private AnswerPagerAdapter mAnswerPagerAdapter;

	/**
	 * The three intent values form the key used for every analysis request and timer query, and
	 * for matching grading events in onPigaiStateChanged.
	 */
	private int mTypeId;
	private int mBookId;
	private String mBookId2;

	/**
	 * Shown as the total in the toolbar indicator, as "/" plus this number.
	 */
	private int homeworkSize = 0;

	@BindView(R.id.new_homework_detail_toolbar_iv_back)
	ImageView vBack;

	@BindView(R.id.new_homework_detail_toolbar_tv_index)
	TextView tvCurrentIndex;

	@BindView(R.id.new_homework_detail_toolbar_tv_index_count)
	TextView tvIndexCount;

	/**
	 * Updated by the page-change listener and read by the delayed setCurrentItem in
	 * initJiexiAnswerViewPager.
	 */
	private int mCurrentPageIndex = 0;//当前处于哪一页


	/**
	 * Created with the activity on the main thread; the JavaScript interface methods run on a
	 * WebView thread, so they post their work to this handler.
	 */
	private Handler mHandler = new Handler();//处理JS与Java的回调

	@Override
	protected void initViewBinder() {
		vBack = findViewById(R.id.new_homework_detail_toolbar_iv_back);
		tvCurrentIndex = findViewById(R.id.new_homework_detail_toolbar_tv_index);
		tvIndexCount = findViewById(R.id.new_homework_detail_toolbar_tv_index_count);
		mVpAnswer = findViewById(R.id.new_homework_detail_vp_answer);
	}


	@Override
	protected void initView()
	{
		// Registered first so grading events reach onPigaiStateChanged; onDestroy unregisters.
		EventBusHelper.register(this);

		initImmersionBar();

		// Missing extras fall back to 0.
		mTypeId = getIntent().getIntExtra("type_id", 0);
		mBookId = getIntent().getIntExtra("book_id", 0);
		mBookId2 = getIntent().getStringExtra("book_id2");//可能传null
		// Normalizing null to "" matters because onPigaiStateChanged compares the event's "id2"
		// with mBookId2 using TextUtils.equals, and each RemainTimer puts this same value into its
		// params.
		if (mBookId2 == null)
		{
			mBookId2 = "";
		}

		vBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The pager and its adapter are set up before the indicator is filled, which starts at the
		// first page.
		initJiexiAnswerViewPager();

		initIndicatorContent(0);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		// destroy() cleans every remaining ViewHolder, which cancels any grading poll still
		// counting down or waiting to re-query.
		if (null != mAnswerPagerAdapter) {
			mAnswerPagerAdapter.destroy();
		}

		EventBusHelper.unregister(this);
	}

	/**
	 * White status and navigation bars with dark status icons, fitted to system windows.
	 */
	private void initImmersionBar() {
		ImmersionBar.with(this)
				.statusBarColor(R.color.pure_white)
				.statusBarDarkFont(true)
				.navigationBarColor(R.color.pure_white)
				.fitsSystemWindows(true)
				.init();
	}

	private void initIndicatorContent(int index) {
		// The index is zero-based and displayed one-based, so index 0 shows "1".
		tvCurrentIndex.setText("" + (index + 1));
		tvIndexCount.setText("/" + homeworkSize);
	}

	private void initJiexiAnswerViewPager() {
		Config configInternal = ConfigProvider.getInstance().getConfigInternal();
		// Only config values from 0 to 2 are accepted; anything else, or a missing config, keeps
		// the limit at 0 (for example, preload 5 stays 0).
		int offscreenPageLimit = 0;

		//针对配置摘取配置中的pageLimit
		if (null != configInternal && configInternal.preload >= 0 && configInternal.preload <= 2) {
			offscreenPageLimit = configInternal.preload;
		}
		mVpAnswer.setOffscreenPageLimit(offscreenPageLimit);
		mAnswerPagerAdapter = new AnswerPagerAdapter();
		mVpAnswer.addOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position,
									   float positionOffset,
									   int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				mCurrentPageIndex = position;
				initIndicatorContent(position);
				onPageChanged(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		mVpAnswer.setAdapter(mAnswerPagerAdapter);
		// Runs 200 ms after the adapter is attached and selects mCurrentPageIndex, which is still
		// 0 unless a page was selected in the meantime.
		if (mHandler != null) {
			mHandler.postDelayed(() -> mVpAnswer.setCurrentItem(mCurrentPageIndex), 200);

		}
	}


	/**
	 * Only logs; used by the script's log call.
	 */
	private void showMessage(String message) {
		Logger.d("webviewlog:" + message);
	}

	/**
	 * Logs the text and also shows it as a toast.
	 */
	private void showToastOuter(String result) {
		Logger.d("webviewlog:" + result);
		ToastUtil.toastCL(result, true);
	}


	@Override
	protected int getLayoutRes() {
		return R.layout.activity_new_homework_detail;
	}

	/**
	 * Holds the views of one pager page, one group per display state, plus that page's polling
	 * timer, so clean() both drops the views and stops polling.
	 */
	private static class ViewHolder {
		public View vError;

		public View tvReload;

		public View vLoading;

		//正常查看解析结果
		public View vState0;

		public ImageView vState0IvUpload;//右上角修改按钮

		//批改中
		public View vState12;

		public WebView vState12WebView;

		public ImageView vState12IvPigai;//标记成黑色字体,表示已批改

		//未查看解析
		public View vState1;

		public TextView vState1TvUpload;//跳转到查看解析页面

		//加载中
		public View vState3;

		public ImageView vState3IvUpload;//标记成黑色字体,表示已批改

		public ProgressBar vState3PbProcess;//轮询批改进度条

		public RemainTimer state3Progress;//轮询批改进度


		public ViewHolder() {

		}

		/**
		 * Called from destroyItem and from the adapter's destroy; after it runs, isEmpty() returns
		 * true and initJiexiWithWebView returns early because the WebView reference is gone.
		 */
		public void clean() {
			vError = null;

			tvReload = null;

			vLoading = null;

			//正常查看解析结果
			vState0 = null;

			vState0IvUpload = null;//右上角修改按钮

			//批改中
			vState12 = null;

			vState12WebView = null;

			vState12IvPigai = null;//标记成黑色字体,表示已批改

			//未查看解析
			vState1 = null;

			vState1TvUpload = null;//跳转到查看解析页面

			//加载中
			vState3PbProcess = null;//轮询批改进度条

			if (null != state3Progress) {//防止ViewHolder被回收后导致轮询无法中断
				state3Progress.cancelOuter();
				state3Progress = null;
			}

			vState3 = null;

			vState3IvUpload = null;//标记成黑色字体,表示已批改
		}

		/**
		 * Only vError is checked; it is set by the three-argument constructor and cleared by
		 * clean().
		 */
		public boolean isEmpty() {
			return vError == null;
		}

		public ViewHolder(View vError, View tvReload, View vLoading) {
			this.vError = vError;

			this.tvReload = tvReload;

			this.vLoading = vLoading;
		}

		//正常查看解析结果
		public void initState0(View vState0, ImageView vState0IvUpload) {
			this.vState0 = vState0;

			this.vState0IvUpload = vState0IvUpload;
		}

		//批改中
		public void initState12(View vState12, WebView vState12WebView, ImageView vState12IvPigai) {
			this.vState12 = vState12;

			this.vState12WebView = vState12WebView;

			this.vState12IvPigai = vState12IvPigai;
		}

		//未查看解析
		public void initState1(View vState1, TextView vState1TvUpload) {
			this.vState1 = vState1;

			this.vState1TvUpload = vState1TvUpload;
		}

		//加载中
		public void initState3(View vState3, ImageView vState3IvUpload, ProgressBar vState3PbProcess) {
			this.vState3 = vState3;

			this.vState3IvUpload = vState3IvUpload;

			this.vState3PbProcess = vState3PbProcess;
		}

		/**
		 * Stored so clean() can cancel the poll when the page is destroyed.
		 */
		public void initState3Timer(RemainTimer progress) {
			state3Progress = progress;
		}
	}

	/**
	 * Counts down the remaining grading seconds and moves the progress bar once per second, then
	 * queries the server. It is also a Runnable so that retry() can post run() again through
	 * HandlerUtils until the server reports the page as graded.
	 */
	private static class RemainTimer extends CountDownTimer implements java.lang.Runnable {
		private int bookid;
		private String bookid2;
		private int typeid;
		private int page;
		private String k;
		/**
		 * Filled by init(); sent as the query of fetchJiexiImgV2 and passed along in
		 * PigaiStateChangedEvent.
		 */
		private Map<String, String> params = new HashMap<>();

		/**
		 * A weak reference, so a waiting timer does not keep a destroyed page's progress bar in
		 * memory; ticks skip the bar once it has been collected.
		 */
		private WeakReference<ProgressBar> progress;
		private int initProgress = 0;//进度条的基础,例如进度从50-60,那么此处记录的是50

		/**
		 * Equals the countdown length in seconds and is the reference point for each tick's
		 * progress.
		 */
		private int pendingProgress;//总的等待批改的进度
		private boolean canceled = false;//外部是否取消了此次轮询

		/**
		 * The total time is remainSeconds * 1000 ms with 1000 ms ticks, for example 12 becomes
		 * 12000 ms. With 0, CountDownTimer.start() calls onFinish at once, so the first query runs
		 * immediately.
		 */
		public RemainTimer(int remainSeconds) {
			//外部根据结束时间计算出需要等待的秒数
			super(remainSeconds * 1000L, 1000L);

			pendingProgress = remainSeconds;
		}

		/**
		 * Must run before start(), because onTick and run() read these fields. The bar's current
		 * progress becomes the base that each tick adds to.
		 */
		public void init(int bookid, String bookid2, int typeid, int page, String k, ProgressBar progressBar) {
			Logger.d("RemainTimer.init,page=" + page);
			this.bookid = bookid;

			this.bookid2 = bookid2;

			this.typeid = typeid;

			this.page = page;

			this.k = k;

			initProgress = progressBar.getProgress();

			//当前进度条状态百分比
			progress = new WeakReference<>(progressBar);

			params.put("bookid", Integer.toString(bookid));
			params.put("id2", bookid2);
			params.put("typeid", Integer.toString(typeid));
			params.put("page", Integer.toString(page));

			// k is sent only when non-empty; run() follows the same rule when it builds its URL.
			if (!TextUtils.isEmpty(k)) {
				params.put("k", k);
			}
		}

		/**
		 * canceled is set first, so any tick, finish, network callback or delayed run that is
		 * still queued returns early. clear(this) is the same call retry() makes before posting,
		 * so this page's pending re-query is dropped as well; other pages' re-queries stay.
		 */
		public void cancelOuter() {
			canceled = true;
			HandlerUtils.getInstance().clear(this);
			cancel();
		}

		/**
		 * Worked example: with pendingProgress 12 and millisUntilFinished 10300, ceil(10.3) = 11,
		 * so currentProgress is 1. With initProgress 18 and max 30 the bar shows 19. A value at or
		 * above max is never set, so the bar stays short of full while polling.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			Logger.d("onTick millisUntilFinished:" + millisUntilFinished);
			Logger.d("onTick pendingProgress" + pendingProgress);
			//计算当前进度时间,向上取整
			int currentProgress = pendingProgress - (int) Math.ceil(millisUntilFinished * 1.0f / 1000);
			Logger.d("onTick currentProgress" + currentProgress);
			if (canceled) {
				return;
			}

			//计算当前进度条显示进度
			if (progress != null && progress.get() != null) {
				ProgressBar progressBar = progress.get();
				int max = progressBar.getMax();
				if (initProgress + currentProgress < max) {
					progressBar.setProgress(initProgress + currentProgress);
				}
			}
		}

		@Override
		public void onFinish() {
			if (canceled) {
				return;
			}

			//倒计时结束,询问后台
			run();
		}

		/**
		 * Later queries are posted as delayed runs of run() instead of restarting the countdown,
		 * so the bar stays where the last tick left it.
		 */
		private void retry() {
			if (canceled) {
				return;
			}


			Pair<Integer, Long> remaingPair = RemainTimeHelper.INSTANCE.loadTime(bookid, bookid2, typeid, page);
			int maxSeconds = remaingPair.getFirst();//最长的批改时长,小于等于0就说明没记录
			if (maxSeconds <= 0) {
				//没记录的默认20s
				maxSeconds = 20;
			}

			// Clearing this page's run first keeps a single re-query pending. With the default of
			// 20 s, run() is posted again after 20 * 1000 / 2 = 10000 ms.
			HandlerUtils.getInstance().clear(this);

			//间隔一半的批改时长后再次询问
			HandlerUtils.getInstance().postDelay(this, maxSeconds * 1000 / 2);
		}

		/**
		 * Posts this timer's own params map; the activity's subscriber reads bookid, id2, typeid,
		 * page and k from it.
		 */
		private void stateChanged() {
			EventBusHelper.post(new PigaiStateChangedEvent(params));
		}

		/**
		 * The URL is built from the same values as params (id2, typeid, page, optional k, bookid)
		 * and passed to HttpCacheManagerProxy.markExpired before the request, and again after an
		 * error or an ungraded reply.
		 */
		@Override
		public void run() {
			if (canceled) {
				return;
			}

			String url = "";

			if (k != null && k.length() > 0) {
				String kenc;
				try {
					// k is URL-encoded as UTF-8; if encoding throws, the raw k is used.
					kenc = URLEncoder.encode(k, "UTF-8");
				} catch (Throwable t) {
					kenc = k;
				}

				url = HttpManagerNew.BASE_URL + "homework/get_jiexi_img_v4?id2=" + bookid2 + "&typeid=" + typeid + "&page=" + page + "&k=" + kenc + "&bookid=" + bookid;
			} else {
				url = HttpManagerNew.BASE_URL + "homework/get_jiexi_img_v4?id2=" + bookid2 + "&typeid=" + typeid + "&page=" + page + "&bookid=" + bookid;
			}

			Logger.d("markExpired url=" + url);

			HttpCacheManagerProxy.markExpired(url);
			String finalUrl = url;
			HttpManagerNew.getInstance().getHttpService().fetchJiexiImgV2(params)
					.subscribeOn(Schedulers.io())
					.unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new CommonSubscriber<JiexiImg>() {
						@Override
						protected void error(Throwable e) {
							HttpCacheManagerProxy.markExpired(finalUrl);
							retry();
						}

						@Override
						public void success(JiexiImg jiexiImg) {
							// A show_check of 0 or more counts as graded and ends polling by
							// posting the event. A null reply or a negative value, for example -1,
							// leads to retry(), which waits half the recorded duration, or 10 s by
							// default.
							if (null != jiexiImg && jiexiImg.show_check >= 0) {
								//后台已批改,通知更新
								stateChanged();
							} else {
								HttpCacheManagerProxy.markExpired(finalUrl);
								retry();
							}
						}
					});
		}
	}

	/**
	 * Builds one page per homework entry. Fetched results are cached by page number, and
	 * ViewHolders and JSTools are tracked by pager position. mWebViewFeedbacks links each page's
	 * JSTools to the Runnable that pushes data into that page's WebView.
	 */
	private class AnswerPagerAdapter extends PagerAdapter {
		/**
		 * Attempts use index 0 and 1, so at most two requests are made before the listener is told
		 * of failure.
		 */
		private static final int MAX_RETRY_COUNT = 2;
		private Map<String, String> mRequestHeaders;
		/**
		 * Results returned by the injected script are ignored.
		 */
		private ValueCallback<String> jsValCallback = new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String s) {

			}
		};


		/**
		 * Keyed by JiexiPage.page, the page number, unlike the two maps below, which are keyed by
		 * pager position.
		 */
		private SparseArray<JiexiImg> mJiexiImgs = new SparseArray<>();

		private SparseArray<ViewHolder> mViewHolders = new SparseArray<>();
		private SparseArray<JSTools> mJsTools = new SparseArray<>();
		private Map<JSTools, Runnable> mWebViewFeedbacks = new HashMap<>();//WebView的feedback回调


		private int mMarginTop = 0;

		public ViewHolder viewHolder(int position) {
			return mViewHolders.get(position);
		}


		@Override
		public int getCount() {
			return mHomeworks == null ? 0 : mHomeworks.size();
		}

		
		private void initJiexi(int position, JiexiImg jiexiImg) {

			initJiexiWithWebView(position, jiexiImg);
		}

		/**
		 * Returns without doing anything if the page has been destroyed or its holder cleaned,
		 * which happens when a fetch completes after the page is gone.
		 */
		private void initJiexiWithWebView(int position, JiexiImg jiexiImg) {
			final ViewHolder viewHolder = viewHolder(position);
			if (null == viewHolder) {
				return;
			}

			if (null == viewHolder.vState12WebView) {
				return;
			}

			viewHolder.vLoading.setVisibility(View.GONE);
			viewHolder.vError.setVisibility(View.GONE);
			viewHolder.vState12WebView.setVisibility(View.VISIBLE);

			// For show_check 1 or 2 only the icon image changes, not its visibility, so in state
			// 2, where instantiateItem hid the icon, it stays hidden. A null result or a value of
			// 0 or less hides the icon.
			if (null != jiexiImg && jiexiImg.show_check > 0) {
				if (jiexiImg.show_check == 2) {
					viewHolder.vState12IvPigai.setImageResource(R.drawable.button_float_pigai_56);
				} else if (jiexiImg.show_check == 1) {
					viewHolder.vState12IvPigai.setImageResource(R.drawable.button_float_correct_56);
				}
			} else {
				viewHolder.vState12IvPigai.setVisibility(View.INVISIBLE);
				viewHolder.vState12IvPigai.setImageResource(R.drawable.button_float_correct_56);
			}

			final WebView webView = viewHolder.vState12WebView;

			// Built once per adapter and sent only with a server-provided URL; it carries the
			// app's version code under "VERA".
			if (null == mRequestHeaders) {
				mRequestHeaders = new HashMap<>();
				int verC = AppInfoProvider.getInstance().versionCode();
				String vers = Integer.toString(verC);
				//加入这个字段后，服务端可以针对不同版本进行处理
				mRequestHeaders.put("VERA", vers);
			}


			webView.getSettings().setJavaScriptEnabled(true); //支持js
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //设置js可以直接打开窗口，如window.open()

			//----自适应屏幕
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			//禁止通过file url加载的Javascript访问其他文件
			webView.getSettings().setAllowFileAccessFromFileURLs(false);
			webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
			webView.getSettings().setAllowFileAccess(true);//是否允许WebView使用File协议

			//-----缩放,隐藏缩放按钮---------
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDisplayZoomControls(false);
			//------end

			//-----最小字体大小修改---------
			webView.getSettings().setMinimumFontSize(1);
			webView.getSettings().setMinimumLogicalFontSize(1);
			//-----------end --------------------------

			webView.getSettings().setTextZoom(100);

			//开发版不使用缓存;否则只要缓存文件存在，不管是否过期，都使用缓存文件
			if (AppInfoProvider.getInstance().devVersion()) {
				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			} else {
				webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			}


			//允许同时从https和http地址加载图片
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			//------end

			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			webView.getSettings().setDomStorageEnabled(true); //支持javascript的DOM Storage APIs
			webView.getSettings().setDatabaseEnabled(true);

			// Start time used to log how long the page took to load in onPageFinished.
			final long start = System.currentTimeMillis();
			// Each page gets its own JSTools, registered under the name "android" and under this
			// position. When the page script calls android.fetchJiexiInfo(), the Runnable mapped
			// to this exact instance runs, so data is injected only after the page asks for it.
			JSTools jsTools = new JSTools();
			webView.addJavascriptInterface(jsTools, "android");//添加js回调,注意方法上必须添加@JavascriptInterface
			mJsTools.put(position, jsTools);
			mWebViewFeedbacks.put(jsTools, new Runnable() {//WebView准备好了feedback回调
				@Override
				public void run() {
					// The JSON is placed directly into the script as an object literal; with no
					// result the call is setData({},0).
					String content = "{}";
					if (null != jiexiImg) {
						content = GsonUtils.toJson(jiexiImg);
						Logger.d("jiexiImg.img=" + jiexiImg.img);
					}
					//设置页面数据
					webView.evaluateJavascript("javascript:setData(" + content + "," + 0 + ")", jsValCallback);
					if (null != viewHolder.vLoading) {
						viewHolder.vLoading.setVisibility(View.GONE);
					}
				}
			});

			// The loading view stays visible until onPageFinished or the data Runnable hides it.
			viewHolder.vLoading.setVisibility(View.VISIBLE);

			webView.setWebViewClient(new WebViewClient() {
				// Always returns true, so the WebView never follows a link by itself. Same-origin
				// targets are loaded in place and others go to an ACTION_VIEW intent; if no app
				// can open the target, the failure is only logged.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					//同源的H5重定向在当前页面加载,其他地址交给系统打开
					if (isSameOrigin(view.getUrl(), url)) {
						view.loadUrl(url);
					} else {
						try {
							NewHomeworkDetailActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (Throwable t) {
							Logger.d("shouldOverrideUrlLoading:open failed,url=" + url);
						}
					}
					Logger.d("shouldOverrideUrlLoading:url=" + url);


					//程序来处理
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					Logger.d("onPageFinished url=" + url);
					long cost = System.currentTimeMillis() - start;
					Logger.d("load web cost:" + cost + "ms");

					if (null != viewHolder && viewHolder.vLoading != null) {
						viewHolder.vLoading.setVisibility(View.GONE);
					}
				}

				// HTTP and load errors are only logged, and only in dev builds; the page's state
				// and the loading view are left as they are.
				@Override
				public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
					super.onReceivedHttpError(view, request, errorResponse);
					int code = errorResponse.getStatusCode();
					if (AppInfoProvider.getInstance().devVersion()) {
						Logger.d("onReceivedHttpError:statusCode=" + code + ",errorResponse=" + errorResponse.getReasonPhrase() + ",url=" + request.getUrl().toString());
					}
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description, failingUrl);
					if (AppInfoProvider.getInstance().devVersion()) {
						Logger.d("onReceivedError[Deprecated]:errorCode=" + errorCode + ",description=" + description + ",failingUrl=" + failingUrl);
					}

				}

				@Override
				public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
					super.onReceivedError(view, request, error);
					if (AppInfoProvider.getInstance().devVersion()) {
						Logger.d("onReceivedError:errorCode=" + error.getErrorCode() + ",description=" + error.getDescription().toString() + ",failingUrl=" + request.getUrl().toString());
					}

				}

				// The base implementation cancels the request; this override only adds logging in
				// dev builds.
				@Override
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
					super.onReceivedSslError(view, handler, error);
					if (AppInfoProvider.getInstance().devVersion()) {
						Logger.d("onReceivedSslError:" + error.toString());
					}

				}
			});

			// The "homework_analysis" entry of the config's tpl map is used as the URL; if it is
			// missing or empty, the bundled asset is loaded without the VERA header.
			String url = "";
			//服务端可配置URL，未配置时加载本地的HTML
			Config configInternal = ConfigProvider.getInstance().getConfigInternal();
			if (null != configInternal && null != configInternal.tpl) {
				url = configInternal.tpl.get("homework_analysis");
				Logger.d("服务端返回的URL:" + url);
			}

			//只有服务端返回的URL才带请求头
			boolean hasHeaders = false;
			if (TextUtils.isEmpty(url)) {
				url = "file:///android_asset/answer/homework_analysis.html";
				Logger.d("服务端返回的URL为空，使用本地URL:" + url);
			} else {
				hasHeaders = true;
			}

			if (hasHeaders) {
				webView.loadUrl(url, mRequestHeaders);
			} else {
				webView.loadUrl(url);
			}
		}

		private boolean isSameOrigin(String current, String target) {
			if (current == null || target == null) {
				return false;
			}
			Uri a = Uri.parse(current);
			Uri b = Uri.parse(target);
			return TextUtils.equals(a.getScheme(), b.getScheme())
					&& TextUtils.equals(a.getHost(), b.getHost())
					&& a.getPort() == b.getPort();
		}

		/**
		 * Starts at attempt 0 with no previous error. Success renders the page and failure shows
		 * the error panel.
		 */
		private void fetchJiexiDetail(int position) {
			fetchJiexiDetail(0, position, "", new OnRequestListener<JiexiImg>() {
				@Override
				public void onSuccess(JiexiImg result) {
					initJiexi(position, result);
					onPageChanged(position);
				}

				@Override
				public void onFailure(String msg) {
					showErrorLayout(position, msg);
				}
			});
		}

		/**
		 * Retries by calling itself with index + 1 and the latest failure message. For example,
		 * attempt 0 fails with "timeout" and attempt 1 fails with "500", so the listener receives
		 * "请求失败:500". The loading view is shown and the error panel hidden at each attempt.
		 */
		private void fetchJiexiDetail(int index, int position, final String lastError, final OnRequestListener<JiexiImg> listener) {
			JiexiPage jiexiPage = new JiexiPage();

			if (index >= MAX_RETRY_COUNT) {
				if (null != listener) {
					listener.onFailure("请求失败:" + lastError);
				}
				return;
			}

			// The page number and k come from a new JiexiPage, and the same page number is used as
			// the cache key.
			final int page = jiexiPage.page;//当前处于哪一页
			final String k = jiexiPage.k;

			ViewHolder viewHolder = viewHolder(position);
			if (null != viewHolder) {
				viewHolder.vError.setVisibility(View.GONE);
				viewHolder.vLoading.setVisibility(View.VISIBLE);
			}
			HomeworkRecordHelper.getInstance().fetchJiexiImg(mBookId, mBookId2, mTypeId, page, k, new OnRequestListener<JiexiImg>() {
				@Override
				public void onSuccess(JiexiImg result) {
					// Cached by page number so a page rebuilt later reuses the result without a
					// request, until onPigaiStateChanged removes the entry.
					mJiexiImgs.put(page, result);//保存每一页的解析返回
					if (null != listener) {
						listener.onSuccess(result);
					}
				}

				@Override
				public void onFailure(String msg) {
					Logger.d("请求[" + index + "]失败，准备重试");
					fetchJiexiDetail(index + 1, position, msg, listener);

				}
			});


		}

		/**
		 * The message is not shown; only the error panel and the loading view change. Nothing
		 * happens if the holder has already been cleaned.
		 */
		private void showErrorLayout(int position, final String msg) {
			ViewHolder viewHolder = viewHolder(position);
			if (null != viewHolder && !viewHolder.isEmpty()) {
				viewHolder.vError.setVisibility(View.VISIBLE);
				viewHolder.vLoading.setVisibility(View.GONE);
			}
		}


		/**
		 * The holder is registered under its position before any fetch or initJiexi call, because
		 * those look the holder up by position.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			Logger.d("AnswerPagerAdapter.instantiateItem position:" + position);

			View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_new_homework_detail, null);
			View vError;

			View tvReload;

			View vLoading;
			vError = view.findViewById(R.id.item_vp_homework_record3_fl_error);

			tvReload = view.findViewById(R.id.homework_record3_empty_tv_reload);

			vLoading = view.findViewById(R.id.homework_record3_v_loading);

			//正常查看解析结果
			View vState0;

			ImageView vState0IvUpload;//右上角修改按钮
			vState0 = view.findViewById(R.id.item_vp_homework_record4_v_state0);
			vState0IvUpload = view.findViewById(R.id.item_vp_homework_record4_v_state0_iv_upload);


			//批改中
			View vState12;

			WebView vState12WebView;

			ImageView vState12IvPigai;//标记成黑色字体,表示已批改
			vState12 = view.findViewById(R.id.item_vp_homework_record4_v_state12);
			vState12WebView = view.findViewById(R.id.item_vp_homework_record4_v_state12_webview);
			vState12IvPigai = view.findViewById(R.id.item_vp_homework_record4_v_state12_iv_pigai);

			//未查看解析
			View vState1;

			TextView vState1TvUpload;//跳转到查看解析页面
			vState1 = view.findViewById(R.id.item_vp_homework_record4_v_state1);
			vState1TvUpload = view.findViewById(R.id.item_vp_homework_record4_v_state1_tv_upload);


			//加载中
			View vState3;

			ImageView vState3IvUpload;//标记成黑色字体,表示已批改
			ProgressBar vState3PbProcess;

			vState3 = view.findViewById(R.id.item_vp_homework_record4_v_state3);
			vState3IvUpload = view.findViewById(R.id.item_vp_homework_record4_v_state3_iv_upload);
			vState3PbProcess = view.findViewById(R.id.item_vp_homework_record4_v_state3_pb_process);


			ViewHolder viewHolder = new ViewHolder(vError, tvReload, vLoading);
			viewHolder.initState0(vState0, vState0IvUpload);
			viewHolder.initState12(vState12, vState12WebView, vState12IvPigai);
			viewHolder.initState1(vState1, vState1TvUpload);
			viewHolder.initState3(vState3, vState3IvUpload, vState3PbProcess);

			mViewHolders.put(position, viewHolder);

			vState3IvUpload.setVisibility(View.INVISIBLE);//一开始隐藏显示图片/修改按钮


			//从网络fetch
			tvReload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (FastClickCheckerProxy.check(v)) {
						return;
					}
					fetchJiexiDetail(position);
				}
			});


			//试图类型
			JiexiPage jiexiPage = new JiexiPage();
			int page = jiexiPage.page;
			JiexiImg jiexiImg = mJiexiImgs.get(page);

			int state = jiexiPage.state;//-1和0:正常显示,1:未查看解析,2:显示解析,3:轮询批改进度


			// States 1 and 2 render from the cache when a result for this page number exists and
			// fetch otherwise. State 3 starts polling. An unlisted state leaves every panel's
			// visibility as inflated.
			switch (state) {
				case -1:
				case 0: {//隐藏其他显示正常的显示状态
					vLoading.setVisibility(View.GONE);
					vState0.setVisibility(View.VISIBLE);
					vState12.setVisibility(View.INVISIBLE);//webview
					vState1.setVisibility(View.INVISIBLE);
					vState3.setVisibility(View.INVISIBLE);
					break;
				}
				case 1: {//未查看解析,同时显示解析页面

					vLoading.setVisibility(View.VISIBLE);
					vState0.setVisibility(View.INVISIBLE);
					vState12.setVisibility(View.VISIBLE);//webview
					vState1.setVisibility(View.VISIBLE);
					vState3.setVisibility(View.INVISIBLE);

					if (null != jiexiImg) {//已有缓存的解析,不需要请求了

						initJiexi(position, jiexiImg);
					} else {
						fetchJiexiDetail(position);
					}
					break;
				}
				case 2: {//显示解析页面

					vLoading.setVisibility(View.VISIBLE);
					vState0.setVisibility(View.INVISIBLE);
					vState12.setVisibility(View.VISIBLE);//webview
					vState1.setVisibility(View.INVISIBLE);
					vState3.setVisibility(View.INVISIBLE);
					vState12IvPigai.setVisibility(View.INVISIBLE);

					if (null != jiexiImg) {//已有缓存的解析,不需要请求了

						initJiexi(position, jiexiImg);
					} else {
						fetchJiexiDetail(position);
					}
					break;
				}
				case 3: {//显示本地轮询加载的批改页面
					vLoading.setVisibility(View.GONE);
					vState0.setVisibility(View.INVISIBLE);
					vState12.setVisibility(View.INVISIBLE);
					vState1.setVisibility(View.INVISIBLE);
					vState3.setVisibility(View.VISIBLE);
					vState3PbProcess.setVisibility(View.VISIBLE);
					checkPigaiStateV2(position);//开启轮询
					break;
				}
			}


			// The inflated view is also the key returned to the pager, which isViewFromObject
			// compares by identity.
			container.addView(view);
			return view;
		}


		/**
		 * Worked example: with a recorded total of 30 s ending 12 s from now, the bar gets max 30
		 * and progress 30 - 12 = 18, and the timer runs 12 s. With no record, the end becomes now
		 * + 1 and the total 20, giving progress 19 and a 1 s timer. An end time already passed
		 * gives progress total - 1 and a 0 s timer.
		 */
		private void checkPigaiStateV2(int position) {
			JiexiPage jiexiPage = new JiexiPage();

			ViewHolder viewHolder = viewHolder(position);
			if (null == viewHolder) {
				return;
			}

			//获取批改时间
			Pair<Integer, Long> remainPair = RemainTimeHelper.INSTANCE.loadTime(mBookId, mBookId2, mTypeId, jiexiPage.page);
			int remainSeconds = remainPair.getFirst();//批改总时长
			long pigaiEndTimeStamp = remainPair.getSecond();//结束时间戳
			long now = System.currentTimeMillis() / 1000;//当前时间
			if (remainSeconds == 0) {//没有记录的默认20秒
				pigaiEndTimeStamp = now + 1;
				remainSeconds = 20;
			}

			//进度条设置好进度,避免进度条截断
			viewHolder.vState3PbProcess.setMax(remainSeconds);

			long sec = pigaiEndTimeStamp - now;
			if (sec < 0) {
				sec = 0;
			}
			//当前进度
			int currentProgress = sec == 0 ? remainSeconds - 1 : remainSeconds - (int) sec;

			viewHolder.vState3PbProcess.setProgress(currentProgress);

			RemainTimer timer = new RemainTimer((int) sec);
			timer.init(mBookId, mBookId2, mTypeId, jiexiPage.page, jiexiPage.k, viewHolder.vState3PbProcess);

			// Stored in the holder so that destroyItem or destroy cancels polling for this page.
			viewHolder.initState3Timer(timer);//记录轮询,回收时取消

			//开始轮询
			timer.start();

		}


		/**
		 * Removes the cached result for the graded page and notifies the adapter. Because
		 * getItemPosition returns POSITION_NONE, every live page is destroyed and rebuilt, which
		 * runs state selection again and fetches fresh data for the removed page.
		 */
		private void onPigaiStateChanged(int page) {
			if (null == mAnswerPagerAdapter) {
				return;
			}

			if (null != mJiexiImgs) {
				mJiexiImgs.remove(page);
			}

			boolean needNotify = mVpAnswer.getCurrentItem() != -1;

			if (needNotify && null != mAnswerPagerAdapter) {
				mAnswerPagerAdapter.notifyDataSetChanged();
			}

		}

		/**
		 * Only cleans the holders, stopping their timers. Views are neither removed nor are their
		 * WebViews destroyed here, and any exception is ignored.
		 */
		public void destroy() {
			try {
				for (int i = 0; i < mViewHolders.size(); ++i) {
					ViewHolder viewHolder = mViewHolders.valueAt(i);
					if (null != viewHolder) {
						viewHolder.clean();
					}

				}
			} catch (Throwable t) {
			}
		}


		/**
		 * The WebView is taken before clean() clears the reference. Removing the JSTools entry
		 * makes a late fetchJiexiInfo from this page find no Runnable. The WebView is destroyed
		 * only after its page view leaves the container.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, final Object object) {
			ViewHolder viewHolder = viewHolder(position);
			WebView webView = null != viewHolder ? viewHolder.vState12WebView : null;
			if (null != viewHolder) {
				viewHolder.clean();
			}

			JSTools tools = mJsTools.get(position);

			if (null != tools) {
				mWebViewFeedbacks.remove(tools);
			}

			mJsTools.remove(position);

			mViewHolders.remove(position);

			container.removeView((View) object);

			if (null != webView) {
				webView.destroy();
			}
		}


		/**
		 * Reporting every item as gone makes notifyDataSetChanged recreate all pages.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

	}


	private void onPageChanged(int position) {
	}


	/**
	 * A feedback list that is already loaded is reused. Otherwise the list is fetched, stored in
	 * mAIFeedbacks and the dialog shown; if the request fails, only a toast appears.
	 */
	private void fetchAIFeedbackItems() {
		if (!ListUtils.isEmpty(mAIFeedbacks)) {
			aiPigaiFeedback();
		} else {
			HttpManagerNew.getInstance().getHttpService().aiFeedbackItems()
					.subscribeOn(Schedulers.io())
					.unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new CommonSubscriber<List<FeedbackItemV2>>() {
						@Override
						protected void error(Throwable e) {
							Logger.d("JSTools", "getTimuFeedbackInfos error");
							ToastUtil.toastCS("获取反馈项失败,请重试!", false);
						}

						@Override
						public void success(List<FeedbackItemV2> feedbackItemV2s) {
							mAIFeedbacks = feedbackItemV2s;
							Logger.d("JSTools", "getTimuFeedbackInfos success");
							aiPigaiFeedback();
						}
					});
		}
	}

	/**
	 * Set by the script's feedback call before the items are fetched, and read when the chosen
	 * feedback is posted.
	 */
	private String currentAIFeedbackTimuId="";
	private List<FeedbackItemV2> mAIFeedbacks;

	/**
	 * Created on first use and reused; its commit listener is attached only once, at creation.
	 */
	private AIJiexiFeedbackFragmentDialog aiJiexiFeedbackFragmentDialog = null;


	private JiexiFeedback currentAIFeedback=null;
	/**
	 * Clears the previous choice and passes the current item list to the dialog each time before
	 * showing it.
	 */
	private void aiPigaiFeedback() {
		currentAIFeedback=null;
		if (aiJiexiFeedbackFragmentDialog == null) {
			aiJiexiFeedbackFragmentDialog = new AIJiexiFeedbackFragmentDialog();

			aiJiexiFeedbackFragmentDialog.setOnCommitListener(new OnRequestListener<JiexiFeedback>() {
				@Override
				public void onSuccess(JiexiFeedback result) {
					if (null != result) {
						currentAIFeedback=result;
						commitAiPigaiFeedback(result);
					}
				}

				@Override
				public void onFailure(String msg) {

				}
			});
		}
		aiJiexiFeedbackFragmentDialog.setFeedbackItems(mAIFeedbacks);
		aiJiexiFeedbackFragmentDialog.show(getSupportFragmentManager(), "dialog_ai_jiexi_feedback");
	}

	/**
	 * A null question id is sent as "". The loading dialog is dismissed on both success and error.
	 */
	private void commitAiPigaiFeedback(JiexiFeedback result) {
		if (null==result){
			ToastUtil.toastCS("反馈数据异常!请重试", false);
			return;
		}
		String timuId=currentAIFeedbackTimuId==null?"":currentAIFeedbackTimuId;

		int feedbackId=result.id;
		String feedbackDesc=result.append;

		showLoadingDialog();

		HttpManagerNew.getInstance().getHttpService().postAITimuFeedback(timuId,feedbackId,feedbackDesc)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CommonSubscriber<Object>() {
					@Override
					protected void error(Throwable e) {
						dismissLoadingDialog();
						ToastUtil.toastCS(ExceptionUtil.getMessageFromExceptionSafely(e),false);
					}

					@Override
					protected void success(Object o) {
						dismissLoadingDialog();
						ToastUtil.toastCS("反馈成功!",true);
					}
			});
	}

	/**
	 * The first call builds the dialog and shows it; later calls only re-show it if it is hidden.
	 */
	private void showLoadingDialog(){
		if (null==mLoadingDialog){
			mLoadingDialog = DialogFactory.loading2()
					.message("请稍后...")
					.show(this);
		}else if (!mLoadingDialog.isShowing()){
			mLoadingDialog.show();
		}
	}

	private void dismissLoadingDialog(){
		if (null!=mLoadingDialog&& mLoadingDialog.isShowing()){
			mLoadingDialog.dismiss();
		}
	}

	//用于异步回调到JS
	private class JSTools {
		@JavascriptInterface
		public void fetchJiexiInfo() {
			Logger.d("JSTools.fetchJiexiInfo");
			if (null != mHandler) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (Checker.assertActivityDestroyed(NewHomeworkDetailActivity.this)) {
							return;
						}

						Logger.d("JSTools.fetchJiexiInfo inner");

						if (null != mAnswerPagerAdapter) {
							Runnable runnable = mAnswerPagerAdapter.mWebViewFeedbacks.get(JSTools.this);
							if (null != runnable) {
								Logger.d("JSTools.fetchJiexiInfo callback NOT NULL,exec");
								runnable.run();
							}
						}
					}
				});
			}

		}

		// 显示各种提醒信息，用于调试
		@JavascriptInterface
		public void log(final String str) {
			//注意:这里是非UI线程
			if (null != mHandler) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						showMessage(str);
					}
				});

			}
		}

		@JavascriptInterface
		public void showToast(final String str) {
			if (null != mHandler) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						showToastOuter(str);
					}
				});

			}
		}

		@JavascriptInterface
		public void feedback(final String timuId) {
			//注意:这里是非UI线程
			Logger.d("feedback:" + timuId);
			if (null != mHandler) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (timuId != null && FastClickCheckerProxy.check(timuId.hashCode())) {
							return;
						}
						currentAIFeedbackTimuId = timuId;
						fetchAIFeedbackItems();
					}
				});
			}

		}

	}

	//轮询批改状态变化
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPigaiStateChanged(PigaiStateChangedEvent ev) {
		Map<String, String> params = ev.params;

		String bookid = params.get("bookid");
		String id2 = params.get("id2");
		String typeid = params.get("typeid");
		String page = params.get("page");
		String k = params.get("k");

		String url;
		if (null != k && k.length() > 0) {
			try {
				String kenc = URLEncoder.encode(k, "UTF-8");
				k = kenc;
			} catch (Throwable t) {
			}

			url = HttpManagerNew.BASE_URL + "homework/get_jiexi_img_v4?id2=" + mBookId2 + "&typeid=" + typeid + "&page=" + page + "&k=" + k + "&bookid=" + bookid;
		} else {
			url = HttpManagerNew.BASE_URL + "homework/get_jiexi_img_v4?id2=" + mBookId2 + "&typeid=" + typeid + "&page=" + page + "&bookid=" + bookid;
		}

		if (null != mAnswerPagerAdapter) {//已批改完成,清除之前的缓存重新请求
			if (TextUtils.equals(bookid, "" + mBookId)
					&& TextUtils.equals(id2, mBookId2)
					&& TextUtils.equals(typeid, "" + mTypeId)
					&& null != page) {
				try {
					int pg = Integer.parseInt(page);
					mAnswerPagerAdapter.onPigaiStateChanged(pg);
				} catch (Throwable t) {
				}
			}
		}

	}

}
