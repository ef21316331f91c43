package com.taltetia.common.homework.ui;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.widget.FixedLazyViewPager;
import com.taltetia.common.homework.bean.OriginalBookContent;
import com.taltetia.common.homework.bean.jiexi.JiexiImg;
import com.taltetia.common.homework.bean.jiexi.JiexiPage;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.kt.HomeworkRecord3TakePhotoHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HomeworkRecord4Activity extends BaseActivityAdapter {

    @BindView(com.fenledex.jj.R.id.homework_record3_vp_answer)
    FixedLazyViewPager mVpAnswer;
	private boolean isRetakePhoto = false;//是否重拍
    private AnswerPagerAdapter mAnswerPagerAdapter;
    private JiexiDetailPagerAdapter mJiexiDetailAdapter;
    private Handler mHandler = new Handler();
    private String currentAIFeedbackTimuId = "";//当前提交反馈的题目ID
	private int mBookId;
    private int mTypeId;

	private class AnswerPagerAdapter extends PagerAdapter {

		private static final int MAX_RETRY_COUNT = 2;
        
		private ValueCallback<String> jsValCallback = new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String s) {
			}
		};

		private SparseArray<JiexiImg> mJiexiImgs = new SparseArray<>();
		private boolean mCurrentIsHighlightQuestion = false;
		private int mMarginTop = 0;

		public ViewHolder viewHolder(int position) {
			return mViewHolders.get(position);
		}

		public JiexiImg getCurrentJiexiImg() {
			int currentPosition = mVpAnswer.getCurrentItem();
			JiexiPage jiexiPage = indexPage(currentPosition);
			return getJiexiImg(jiexiPage.page);
		}

		public JiexiPage getCurrentJiexiPage() {
			int currentPosition = mVpAnswer.getCurrentItem();
			return indexPage(currentPosition);
		}

		public JiexiPage getJiexiPage(int position) {
			return indexPage(position);
		}

		public JiexiImg getJiexiImg(int page) {
			return mJiexiImgs.get(page);
		}

		public JiexiImg getTargetPositionJiexiImg(int position) {
			JiexiPage jiexiPage = indexPage(position);
			return jiexiPage != null ? getJiexiImg(jiexiPage.page) : null;
		}

		@Override
		public int getCount() {
			return jiexiPageSize();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		private void initJiexi(int position, JiexiImg jiexiImg) {
			if (jiexiImg.img.startsWith("data:image") && !isRetakePhoto) {
				//之前已设置过base64的拍照图片
			} else {
				JiexiPage jiexiPage = getJiexiPage(position);
				if (jiexiPage != null) {
					File photo = HomeworkRecord3TakePhotoHelper.INSTANCE.loadPhoto(mBookId, mTypeId, jiexiPage.page);
					if (photo != null) {
						Logger.d("本地有保存拍照图片矫正数据:");
						String base64Image = HomeworkRecord3TakePhotoHelper.INSTANCE.photoFile2Base64(photo);
						jiexiImg.img = base64Image;

						OriginalBookContent originPhotoInfo = HomeworkRecord3TakePhotoHelper.INSTANCE.loadOriginPhotoInfo(mBookId, mTypeId, jiexiPage.page);
						if (originPhotoInfo != null && !TextUtils.isEmpty(originPhotoInfo.img)) {
							Logger.d("读取图片显示策略，处理本地保存的矫正数据:");
							jiexiImg.img_origin = originPhotoInfo.img;
							boolean processState = HomeworkRecord3TakePhotoHelper.INSTANCE.loadImageProcessState(mBookId, mTypeId, jiexiPage.page);
							if (processState) {
								jiexiImg.img_mode = originPhotoInfo.view_suc;
							} else {
								jiexiImg.img_mode = originPhotoInfo.view_fail;
							}
							Logger.d("processState:" + processState);
							Logger.d("img_origin:" + originPhotoInfo.img);
							Logger.d("img_mode:" + jiexiImg.img_mode);
						}
					}
				}
				isRetakePhoto = false;
			}
			initJiexiWithWebView(position, jiexiImg);
			checkForShowOrHideRetakeHomeworkPhotoBtn();

			if (position == 0 && jiexiImg.show_check == 1) {
				//第一页有题目反馈才展示蒙层
				showGuideWithDelay();
			}
		}

		private SparseArray<ViewHolder> mViewHolders = new SparseArray<>();


		private SparseArray<JSTools> mJsTools = new SparseArray<>();

		private Map<JSTools, Runnable> mWebViewFeedbacks = new HashMap<>();

		private void initJiexiWithWebView(final int position, final JiexiImg jiexiImg) {
			final ViewHolder vh = viewHolder(position);
			if (vh != null && vh.vState12WebView != null) {
				vh.vLoading.setVisibility(View.GONE);
				vh.vError.setVisibility(View.GONE);
				vh.vState12WebView.setVisibility(View.VISIBLE);

				if (jiexiImg != null && jiexiImg.show_check > 0) {
					if (jiexiImg.show_check == 2) {
						vh.vState12IvPigai.setImageResource(com.fenledex.jj.R.drawable.button_float_correct_56);
					} else if (jiexiImg.show_check == 1) {
						vh.vState12IvPigai.setImageResource(com.fenledex.jj.R.drawable.button_float_correct_56);
					}
				} else {
					vh.vState12IvPigai.setVisibility(View.INVISIBLE);
					vh.vState12IvPigai.setImageResource(com.fenledex.jj.R.drawable.button_float_correct_56);
				}

				final WebView wv = vh.vState12WebView;
				if (mRequestHeaders == null) {
					mRequestHeaders = new HashMap<>();
					int versionCode = AppInfoProvider.getInstance().versionCode();
					mRequestHeaders.put("VERA", Integer.toString(versionCode));
				}
				wv.getSettings().setJavaScriptEnabled(true);//设置WebView属性,运行执行js脚本
				wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
				wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
				wv.getSettings().setUseWideViewPort(true);//将图片调整到适合WebView的大小
				wv.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
				wv.getSettings().setAllowFileAccessFromFileURLs(false);
				wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
				wv.getSettings().setAllowFileAccess(true);
				wv.getSettings().setPluginState(WebSettings.PluginState.ON);
				wv.getSettings().setSupportZoom(true); //支持缩放，默认为true
				wv.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件
				wv.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
				wv.getSettings().setMinimumFontSize(1);
				wv.getSettings().setMinimumLogicalFontSize(1);
				wv.getSettings().setTextZoom(100);
				//缓存问题
				if (AppInfoProvider.getInstance().devVersion()) {
					/* 调试版本，不使用任何缓存 */
					wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				} else {
					//优先使用缓存
					wv.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				}
				wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

				getApplicationContext().getCacheDir().getPath();
				wv.getSettings().setDomStorageEnabled(true);
				wv.getSettings().setDatabaseEnabled(true);
				final long start = System.currentTimeMillis();
				final JSTools jsTools =  new JSTools();
				wv.addJavascriptInterface(jsTools, "android");
				mJsTools.put(position, jsTools);

				mWebViewFeedbacks.put(jsTools, new Runnable() {
					@Override
					public void run() {
						String jiexiImgJson = "{}";
						if (jiexiImg != null) {
							jiexiImgJson = GsonUtils.toJson(jiexiImg);
							Logger.d("jiexiImg.img=" + jiexiImg.img);
						}
						wv.evaluateJavascript("javascript:setData(" + jiexiImgJson + ",0)", jsValCallback);
						if (vh != null && vh.vLoading != null) {
							vh.vLoading.setVisibility(View.GONE);
						}
					}
				});

				if (homeworkPhotoExist2(position)) {
					vh.vLoading.setVisibility(View.VISIBLE);
				} else {
					vh.vLoading.setVisibility(View.GONE);
				}

				wv.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						Logger.d("shouldOverrideUrlLoading:url=" + url);
						return true;
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						Logger.d("HomeworkRecord4Activity.onPageFinished url=" + url);
						Logger.d("load web cost:" + (System.currentTimeMillis() - start) + "ms");
						if (vh != null && vh.vLoading != null) {
							vh.vLoading.setVisibility(View.GONE);
						}
					}

					@Override
					public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
						super.onReceivedHttpError(view, request, errorResponse);
						int statusCode = errorResponse.getStatusCode();
						if (AppInfoProvider.getInstance().devVersion()) {
							Logger.d("HomeworkRecord4Activity.onReceivedHttpError:statusCode=" + statusCode
									+ ",errorResponse=" + errorResponse.getReasonPhrase() + ",url=" + request.getUrl().toString());
						}
					}

					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						super.onReceivedError(view, errorCode, description, failingUrl);
						if (AppInfoProvider.getInstance().devVersion()) {
							Logger.d("HomeworkRecord4Activity.onReceivedError[Deprecated]:errorCode=" + errorCode + ",description=" + description
									+ ",failingUrl=" + failingUrl);
						}
					}

					@Override
					public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
						super.onReceivedError(view, request, error);
						if (AppInfoProvider.getInstance().devVersion()) {
							Logger.d("HomeworkRecord4Activity.onReceivedError:errorCode=" + error.getErrorCode() + ",description=" + error.getDescription().toString()
									+ ",failingUrl=" + request.getUrl().toString());
						}
					}

					@Override
					public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
						super.onReceivedSslError(view, handler, error);
						if (AppInfoProvider.getInstance().devVersion()) {
							Logger.d("HomeworkRecord4Activity.onReceivedSslError:" + error.toString());
						}
					}

				});

				Config config = ConfigProvider.getInstance().getConfigInternal();
				String url = "";
				if (config != null && config.tpl != null) {
					url = config.tpl.get("homework_analysis");
					Logger.d("服务端返回的URL:" + url);
				}
				boolean acceptServerUrl = true;
				if (TextUtils.isEmpty(url)) {
					Logger.d("服务端返回的URL为空，使用本地URL:file:///android_asset/answer/homework_analysis.html");
					url = "file:///android_asset/answer/homework_analysis.html";
					acceptServerUrl = false;
				}
				if (acceptServerUrl) {
					wv.loadUrl(url, mRequestHeaders);
				} else {
					wv.loadUrl(url);
				}
			}
		}

		private void highlightQuestionInWebView(int position, int qid) {
			final ViewHolder vh = viewHolder(position);
			if (vh != null && !vh.isEmpty()) {
				final WebView wv = vh.vState12WebView;
				if (wv == null) return;
				wv.evaluateJavascript("javascript:timuSelect("+ qid +")", jsValCallback);
			}
		}

		private Map<String, String> mRequestHeaders;

		/**
		 * 记录当前是否处于选中题目的状态；取消选中时，只有之前有选中才通知WebView
		 *
		 * @param index 当前选中的题目下标
		 */
		public void highlightQuestion(int index) {
			int currentPosition = mVpAnswer.getCurrentItem();
			JiexiImg jiexiImg = getTargetPositionJiexiImg(currentPosition);
			if (jiexiImg == null) return;

			if (index >= 0) {
				mCurrentIsHighlightQuestion = true;
			} else {
				if (!mCurrentIsHighlightQuestion) {
					return;
				} else {
					mCurrentIsHighlightQuestion = false;
				}
			}
			highlightQuestionInWebView(currentPosition, index);
		}

	}

	private class JSTools {

		@android.webkit.JavascriptInterface
		public void fetchJiexiInfo() {
			Logger.d("HomeworkRecord4Activity.JSTools.fetchJiexiInfo");
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (Checker.assertActivityDestroyed(HomeworkRecord4Activity.this)) return;
						Logger.d("HomeworkRecord4Activity.JSTools.fetchJiexiInfo inner");
						if (mAnswerPagerAdapter != null) {
							Runnable R = mAnswerPagerAdapter.mWebViewFeedbacks.get(JSTools.this);
							mAnswerPagerAdapter.mJsTools.indexOfValue(JSTools.this);
							if (R != null) {
								Logger.d("HomeworkRecord4Activity.JSTools.fetchJiexiInfo callback NOT NULL,exec");
								R.run();
							}
						}
					}
				});
			}
		}

		@JavascriptInterface
		public void log(final String msg) {
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						showMessage(msg);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void showToast(final String msg) {
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						showToastOuter(msg);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void cameraToggle(final String type) {
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (Checker.assertActivityDestroyed(HomeworkRecord4Activity.this)) return;
						checkForHideCameraBtn(type);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void feedback(final String timuId) {
			Logger.d("feedback:" + timuId);
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (Checker.assertActivityDestroyed(HomeworkRecord4Activity.this)) return;
						if (timuId != null && FastClickCheckerProxy.check(timuId.hashCode())) {
							return;
						}
						//保存当前的AI题目反馈timuId
						currentAIFeedbackTimuId = timuId;
						fetchAIFeedbackItems();
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void goodFeedback(final String timuId, final String uid) {
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (timuId != null && FastClickCheckerProxy.check(timuId.hashCode())) {
							return;
						}
						jsGoodFeedback(timuId, uid);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void popDetail(final String timuId) {
			Logger.d("popDetail:" + timuId);
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (timuId != null && FastClickCheckerProxy.check(timuId.hashCode())) {
							return;
						}
						pendingToJiexiPage(timuId);
					}
				});
			}
		}
	}

	private class JSToolsV2 {
		@android.webkit.JavascriptInterface
		public void toast(final String msg) {
			if (!AppInfoProvider.getInstance().devVersion()) {
				return;
			}
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						HomeworkRecord4Activity.this.log(msg);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void playVideo() {
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						playJiexiVideo();
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void log(final String log) {
			Logger.d("JSTools", "log:" + log);
			if (mHandler != null) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						HomeworkRecord4Activity.this.log(log);
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void pay() {
			Logger.d("JSTool.pay()");
			if (FastClickChecker.check() || mHandler == null) {
				return;
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					HomeworkRecord4Activity.this.pay();
				}
			});
		}

		@android.webkit.JavascriptInterface
		public void useHelp() {
			Logger.d("JSTool.useHelp()");
			if (FastClickChecker.check() || mHandler == null) {
				return;
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					payForJiexiVideo();
				}
			});
		}

		/**
		 * 页面请求解析数据时，通知详情页适配器中对应的监听
		 */
		@android.webkit.JavascriptInterface
		public void fetchJiexiInfo() {
			if (mHandler == null) {
				return;
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (Checker.assertActivityDestroyed(HomeworkRecord4Activity.this)) return;
					if (mJiexiDetailAdapter != null) {
						OnRequestListener<Object> success = mJiexiDetailAdapter.mWebViewFeedbacks.get(JSToolsV2.this);
						if (success != null) {
							success.onSuccess(null);
						}
					}
				}
			});
		}

		@android.webkit.JavascriptInterface
		public void feedback(final String tag) {
			Logger.d("JSTools", "feedback[background thread]");
			if (mHandler == null) {
				return;
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Logger.d("JSTools", "feedback[ui thread]");
					HomeworkRecord4Activity.this.feedback(tag);
				}
			});
		}

		@android.webkit.JavascriptInterface
		public void feedbackHelpful(final String uid) {
			if (mHandler == null) {
				return;
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Logger.d("JSTools", "feedbackHelpful[ui thread],uid=" + uid);
					HomeworkRecord4Activity.this.feedbackHelpful(uid);
				}
			});
		}

		@android.webkit.JavascriptInterface
		public void contact() {
			Logger.d("JSTools", "contact[background thread]");
			if (mHandler == null) {
				return;
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Logger.d("JSTools", "contact[ui thread]");
					HomeworkRecord4Activity.this.contact();
				}
			});
		}
	}

}
