package com.taltetia.common.homework.ui;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.newutils.AnswerDomainManager;
import com.fenledex.jj.newutils.AppInfoProvider;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.widget.FixedLazyViewPager;
import com.taltetia.common.base.utils.SimpleTargetAdapter;
import com.taltetia.common.homework.bean.jiexi.JiexiImg;
import com.taltetia.common.homework.bean.jiexi.JiexiPage;
import com.taltetia.common.homework.bean.question.Question;
import net.pellazo.camera.inner.GsonUtils;
import com.taltetia.common.homework.utils.JiexiImageChecker;
import com.taltetia.common.homework.widget.WebViewCompatibleDetectionView;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.kt.HomeworkRecord3TakePhotoHelper;
import com.taltetia.kt.utils.AndroidUtils;
import com.taltetia.kt.utils.RemoteLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 解析页
 */
public class HomeworkRecord3Activity extends BaseActivityAdapter implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private int mBookId;
    private int mTypeId;
    @BindView(com.fenledex.jj.R.id.homework_record3_vp_answer)
    FixedLazyViewPager mVpAnswer;
    private boolean isRetakePhoto = false;

    private class AnswerPagerAdapter extends PagerAdapter {
        private static final int MAX_RETRY_COUNT = 2;
        private ValueCallback<String> jsValCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String o) {

            }
        };
        private SparseArray<JiexiImg> mJiexiImgs = new SparseArray<>();
        private Map<String, String> mRequestHeaders;
        private SparseArray<ViewHolder> mViewHolders = new SparseArray<>();

        public ViewHolder viewHolder(int position) {
            return mViewHolders.get(position);
        }

        public JiexiImg getCurrentJiexiImg() {
            int currentItem = mVpAnswer.getCurrentItem();
            JiexiPage jiexiPage = indexPage(currentItem);
            return getJiexiImg(jiexiPage.page);
        }

        public JiexiPage getCurrentJiexiPage() {
            int currentItem = mVpAnswer.getCurrentItem();
            return indexPage(currentItem);
        }

        public JiexiPage getJiexiPage(int position) {
            return indexPage(position);
        }

        public JiexiImg getJiexiImg(int page) {
            return mJiexiImgs.get(page);
        }

        public JiexiImg getTargetPositionJiexiImg(int position) {
            JiexiPage jiexiPage = indexPage(position);
            if (jiexiPage != null) {
                return getJiexiImg(jiexiPage.page);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return jiexiPageSize();
        }

        private SparseArray<JSTools> mJsTools = new SparseArray<>();
        private Map<JSTools, Runnable> mWebViewFeedbacks = new HashMap<>();

        private void initJiexi(final int position, final JiexiImg jiexiImg) {


            if (jiexiImg.containsHtmlContent()) {
                // 初始化html解析数据
                if (!jiexiImg.img.startsWith("data:image")
                        || isRetakePhoto) {
                    JiexiPage jiexiPage = getJiexiPage(position);
                    if (jiexiPage != null) {
                        File file = HomeworkRecord3TakePhotoHelper.INSTANCE.loadPhoto(mBookId, mTypeId, jiexiPage.page);
                        if (file != null) {
                            jiexiImg.img = HomeworkRecord3TakePhotoHelper.INSTANCE.photoFile2Base64(file);
                        }
                    }
                    isRetakePhoto = false;

                }

                initJiexiWithWebView(position, jiexiImg);
            } else {
                // 初始化原生界面解析数据
                initJiexiWithNativeView(position, jiexiImg);
            }

            //初始化之后，状态已经确定下来了。
            checkForShowOrHideRetakeHomeworkPhotoBtn();

        }

        private void initJiexiWithWebView(final int position, final JiexiImg jiexiImg) {
            final ViewHolder viewHolder = viewHolder(position);
            if (viewHolder == null || viewHolder.webview == null) {
                return;
            }

            viewHolder.vLoading.setVisibility(View.GONE);
            viewHolder.vError.setVisibility(View.GONE);
            viewHolder.webview.setVisibility(View.VISIBLE);
            viewHolder.vNativeRoot.setVisibility(View.GONE);

            final WebView mWebView = viewHolder.webview;
            if (mRequestHeaders == null) {
                mRequestHeaders = new HashMap<>();
                int versionCode = AppInfoProvider.getInstance().versionCode();
                mRequestHeaders.put("VERA", Integer.toString(versionCode));
            }

            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            //以下设置 解决页面放大和缩小的功能
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebView.getSettings().setAllowFileAccess(true);//设置可以访问文件
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWebView.getSettings().setSupportZoom(true);// 支持缩放
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setDisplayZoomControls(false);
            mWebView.getSettings().setMinimumFontSize(1);
            mWebView.getSettings().setMinimumLogicalFontSize(1);
            mWebView.getSettings().setTextZoom(100);
            if (AppInfoProvider.getInstance().devVersion()) {
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            } else {
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

            getApplicationContext().getCacheDir().getPath();

            final long start = System.currentTimeMillis();

            JSTools jsTools = new JSTools();
            mWebView.addJavascriptInterface(jsTools, "android");
            mJsTools.put(position, jsTools);

            Runnable webViewFeedback = new Runnable() {
                @Override
                public void run() {
                    String jiexiImgJson;
                    if (jiexiImg != null) {
                        jiexiImgJson = GsonUtils.toJson(jiexiImg);
                        Logger.d("jiexiImg.img=" + jiexiImg.img);
                    } else {
                        jiexiImgJson = "{}";
                    }
                    mWebView.evaluateJavascript("javascript:setData(" + jiexiImgJson + ",0)", jsValCallback);
                    if (viewHolder != null && viewHolder.vLoading != null) {
                        viewHolder.vLoading.setVisibility(View.GONE);
                    }
                }
            };
            mWebViewFeedbacks.put(jsTools, webViewFeedback);

            if (homeworkPhotoExist2(position)) {
                viewHolder.vLoading.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vLoading.setVisibility(View.GONE);
            }

            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    Logger.d("shouldOverrideUrlLoading:url=" + url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Logger.d("HomeworkRecord3Activity.onPageFinished url=" + url);
                    long cost = System.currentTimeMillis() - start;
                    Logger.d("load web cost:" + cost + "ms");
                    if (viewHolder != null && viewHolder.vLoading != null) {
                        viewHolder.vLoading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    int statusCode = errorResponse.getStatusCode();
                    if (AppInfoProvider.getInstance().devVersion()) {
                        Logger.d("HomeworkRecord3Activity.onReceivedHttpError:statusCode=" + statusCode +
                                ",errorResponse=" + errorResponse.getReasonPhrase() +
                                ",url=" + request.getUrl().toString());
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (AppInfoProvider.getInstance().devVersion()) {
                        Logger.d("HomeworkRecord3Activity.onReceivedError[Deprecated]:errorCode=" + errorCode +
                                ",description=" + description +
                                ",failingUrl=" + failingUrl);
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (AppInfoProvider.getInstance().devVersion()) {
                        Logger.d("HomeworkRecord3Activity.onReceivedError:errorCode=" + error.getErrorCode() +
                                ",description=" + error.getDescription().toString() +
                                ",failingUrl=" + request.getUrl().toString());
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                    if (AppInfoProvider.getInstance().devVersion()) {
                        Logger.d("HomeworkRecord3Activity.onReceivedSslError:" + error.toString());
                    }
                }

            });

            //读取服务端配置的URL
            String url = "";
            boolean isConfigValid = false;
            Config config = ConfigProvider.getInstance().getConfigInternal();
            if (config != null && config.tpl != null) {
                url = config.tpl.get("homework_analysis");
                Logger.d("服务端返回的URL:" + url);
            }
            //如果URL有效，就要给WebView前置param 读取网络; 如果url无效，就要读取本地文件
            if (!TextUtils.isEmpty(url)) {
                isConfigValid = true;
            } else {
                url = "file:///android_asset/answer/homework_analysis.html";
                Logger.d("服务端返回的URL为空，使用本地URL:" + url);
            }
            if (isConfigValid) {
                mWebView.loadUrl(url, mRequestHeaders);
            } else {
                mWebView.loadUrl(url);
            }

        }

        private boolean mCurrentIsHighlightQuestion = false;
        private int mMarginTop = 0;

        private void initJiexiWithNativeView(final int position, final JiexiImg jiexiImg) {
            final ViewHolder viewHolder = viewHolder(position);
            if (viewHolder == null || viewHolder.isEmpty()) {
                return;
            }

            viewHolder.webview.setVisibility(View.GONE);
            viewHolder.vNativeRoot.setVisibility(View.VISIBLE);
            viewHolder.vLoading.setVisibility(View.GONE);
            viewHolder.vError.setVisibility(View.GONE);

            final PhotoView pvNativeAnswer = viewHolder.pvNativeAnswer;
            final WebViewCompatibleDetectionView dvNativeAnswer = viewHolder.dvNativeAnswer;
            final TextView tvNativeNoticeAnswer = viewHolder.tvNativeNoticeAnswer;
            dvNativeAnswer.setQuestionDatas(jiexiImg.timu, new WebViewCompatibleDetectionView.RectFConverter<Question>() {
                @Override
                public RectF convert(Question question) {
                    return new RectF(question.x, question.getY(), question.x + question.w, question.getY() + question.getH());
                }
            });
            // 图片缩放或移动时，同步题目区域的位置
            pvNativeAnswer.setOnMatrixChangeListener(new OnMatrixChangedListener() {
                @Override
                public void onMatrixChanged(RectF rectF) {
                    if (rectF != null) {
                        float scale = pvNativeAnswer.getScale();
                        dvNativeAnswer.setLocation(rectF, scale);
                    }

                }
            });
            pvNativeAnswer.setScaleType(ImageView.ScaleType.FIT_CENTER);
            pvNativeAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dvNativeAnswer.onClick();
                }
            });

            dvNativeAnswer.setOnItemClickListener(new OnItemClickListener<Object>() {
                @Override
                public void onItemClick(Object response, int pos) {
                    if (response instanceof Question) {
                        Question question = (Question) response;
                        HomeworkRecord3Activity.this.onJiexiClicked(question, pos);
                    }
                }
            });

            loadNativeImage(jiexiImg, position, false);

            if (ListUtils.isNotEmpty(jiexiImg.timu)) {
                viewHolder.vNativeNoticeRoot.setVisibility(View.VISIBLE);
                Glide.with(viewHolder.vNativeRoot.getContext()).load(com.fenledex.jj.R.drawable.img_homework_record3_native_video).into(viewHolder.ivNativeGif);
            } else {
                viewHolder.vNativeNoticeRoot.setVisibility(View.GONE);
                viewHolder.ivNativeGif.setImageDrawable(null);
            }
        }

//<editor-fold desc="原生View">

        /**
         * @param retry 是否重试，true，表示重试；false，表示首次加载
         */
        public void loadNativeImage(final JiexiImg jiexiImg, final int position, final boolean retry) {
            Logger.d("loadNativeImage,retry=" + retry);
            initToolbarActionBtnVisible();
            final ViewHolder viewHolder = viewHolder(position);
            if (viewHolder == null || viewHolder.isEmpty()) {
                return;
            }

            if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this)) {
                return;
            }
            viewHolder.vLoading.setVisibility(View.VISIBLE);
            viewHolder.vError.setVisibility(View.GONE);

            final PhotoView photoView = viewHolder.pvNativeAnswer;
            final WebViewCompatibleDetectionView questionView = viewHolder.dvNativeAnswer;
            final View loading = viewHolder.vLoading;
            final View error = viewHolder.vError;

            final String imageUrl;
            if (retry) {
                imageUrl = AnswerDomainManager.getInstance().replace(jiexiImg.img_answer);
                Logger.d("HomeworkRecord3Activity", "测试图片重试功能,重新加载[解析答案]图片URL:" + imageUrl);
            } else {
                imageUrl = jiexiImg.img_answer;
            }
            Logger.d("DEBUG-HomeworkRecord", "AnswerPagerAdapter.instantiateItem load img，当前正在加载第" + position + "页的解析图片");

            if (!retry) {
                if (jiexiImg.width > 0 && jiexiImg.height > 0) {
                    //在本地创建一个指定比例的占位图片，先定位题目区域
                    float ratio = jiexiImg.height * 1f / jiexiImg.width;
                    boolean isHeightWidthRatioValid = ratio > 0.33f && ratio < 3f;
                    if (isHeightWidthRatioValid) {
                        Logger.d("在本地创建一个指定比例并适配屏幕宽高的图片，并加载");
                        int width = 100;
                        int height = (int) (width * ratio);
                        try {
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
                            photoView.setImageDrawable(new BitmapDrawable(bitmap));
                            loading.setVisibility(View.GONE);
                            error.setVisibility(View.GONE);

                            RectF rect = photoView.getDisplayRect();
                            if (rect != null) {
                                float scale = photoView.getScale();
                                Logger.d("scale=" + scale);
                                questionView.initScale(scale);
                                questionView.setLocation(rect, scale);
                            }
                        } catch (Throwable throwable) {
                            //占位图创建失败时忽略
                        }
                    }
                }
            }

            final View answerLoading = viewHolder.pbNativeAnswerLoading;
            answerLoading.setVisibility(View.VISIBLE);

            final String imageUrlFinal = imageUrl;
            Glide.with(viewHolder.vLoading.getContext())
                    .load(imageUrlFinal)
                    .skipMemoryCache(true)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (!retry) {

                                loadNativeImage(jiexiImg, position, true);
                            } else {
                                final String url = imageUrlFinal;
                                Logger.d("loadNativeImage,check");

                                JiexiImageChecker.check(url, new OnRequestListener<File>() {
                                    @Override
                                    public void onSuccess(final File result) {
                                        Logger.d("onSuccess:result=" + (result != null ? result.getName() : "NULL"));
                                        Logger.d("JiexiImageChecker.onSuccess");
                                        AndroidUtils.INSTANCE.runOnUiThread(new Function0<Unit>() {
                                            @Override
                                            public Unit invoke() {
                                                Logger.d("JiexiImageChecker.onSuccess:runOnUiThread");
                                                //检查当前页面是否存在
                                                if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this)) {
                                                    return Unit.INSTANCE;
                                                }
                                                AnswerPagerAdapter.this.loadNativeImage(result, position);

                                                return Unit.INSTANCE;
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(final String errorMsg) {
                                        Logger.d("JiexiImageChecker.onFailure");
                                        AndroidUtils.INSTANCE.runOnUiThread(new Function0<Unit>() {
                                            @Override
                                            public Unit invoke() {
                                                Logger.d("JiexiImageChecker.onFailure:runOnUiThread");
                                                if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this)) {
                                                    return Unit.INSTANCE;
                                                }
                                                final ViewHolder holder = viewHolder(position);
                                                if (holder != null && !holder.isEmpty()) {
                                                    answerLoading.setVisibility(View.GONE);
                                                    loading.setVisibility(View.GONE);
                                                    error.setVisibility(View.VISIBLE);
                                                }


                                                StringBuilder reportBuilder = new StringBuilder();
                                                reportBuilder.append("解析答案图片加载失败(网络请求框架)");
                                                reportBuilder.append(":url=");
                                                reportBuilder.append(imageUrlFinal);
                                                reportBuilder.append(",bookid=");
                                                reportBuilder.append(mBookId);
                                                reportBuilder.append(",typeid=");
                                                reportBuilder.append(mTypeId);
                                                reportBuilder.append(",position=");
                                                reportBuilder.append(position);

                                                JiexiPage jiexiPage = indexPage(position);
                                                if (jiexiPage != null) {
                                                    reportBuilder.append(",page=");
                                                    reportBuilder.append(jiexiPage.page);
                                                }
                                                reportBuilder.append(",error=");
                                                reportBuilder.append(errorMsg);

                                                RemoteLog.INSTANCE.postLog(reportBuilder.toString(), true);

                                                return Unit.INSTANCE;
                                            }
                                        });

                                    }
                                });
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Logger.d("dataSource=" + dataSource.toString());
                            photoView.setImageDrawable(resource);

                            answerLoading.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                            error.setVisibility(View.GONE);

                            RectF rect = photoView.getDisplayRect();
                            if (rect != null) {
                                float scale = photoView.getScale();
                                Logger.d("scale=" + scale);
                                questionView.initScale(scale);
                                questionView.setLocation(rect, scale);

                            }
                            return true;
                        }
                    })
                    .into(new SimpleTargetAdapter());

        }

//</editor-fold desc="原生View">
    }

}
