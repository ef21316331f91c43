package com.fenledex.jj.act;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.bean.bookdetail.BookInfo;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.AnswerDomainManager;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.view.IAnswerDetailAct2;
import com.fenledex.jj.widget.ProgressWebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2 {

    private BookInfo mBookInfo;

    private int mBookId;

    private AnswerDetail2Activity.AnswerPagerAdapter mAnswerAdapter;

    public enum Type {
        TYPE_ANSWER_PIC,
        TYPE_ANSWER_JIEXI,
        TYPE_ANSWER_TEXT
    }

    @BindView(R.id.answer_detail2_operatorLayer)
    RelativeLayout mRlOperatorLayer;

    private boolean mMirror = false;

    /**
     * 竖向显示答案图片的viewpager
     */
    private class VerticalAnswerPagerAdapter extends PagerAdapter {

        private List<String> mAnswers;
        View[] mViews;

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = null;
            if (mViews != null && mViews.length > position) {
                view = mViews[position];
                if (view == null) {
                    view = View.inflate(container.getContext(), R.layout.item_layout_answer_detail_viewpager, null);
                    view.setTag(position);
                    mViews[position] = view;
                }

                final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) view.findViewById(R.id.item_answer_detail_vp_iv_chapter);
                final RelativeLayout mRlProgress = (RelativeLayout) view.findViewById(R.id.progressLayout);
                final RelativeLayout mRlLoadFailure = (RelativeLayout) view.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                final TextView mTvReload = (TextView) view.findViewById(R.id.item_answer_detail_vp_tv_reload);
                final TextView mTvNotice = (TextView) view.findViewById(R.id.txt_advice);
                final TextView mTvToWxMiniProgram = (TextView) view.findViewById(R.id.item_answer_detail_vp_tv_toWx);
                final TextView mTvToQQMiniProgram = (TextView) view.findViewById(R.id.item_answer_detail_vp_tv_toQQ);

                String answerUrl = mAnswerAdapter.getAnswers().get(position);

                if (NetUtil.isNetworkConnected()) {
                    mRlProgress.setVisibility(View.VISIBLE);
                }

                if (isEncryptedUrl(answerUrl)) {
                    /*需要先解密图片的地址*/
                    loadingEncryptedAnswerImage(view.getContext(), mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, imageView, mTvToWxMiniProgram, mTvToQQMiniProgram, answerUrl, position);
                } else {
                    loadImage(view.getContext(), mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, imageView, mTvToWxMiniProgram, mTvToQQMiniProgram, answerUrl, position, 0/*tryCount*/);
                }

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRlOperatorLayer.getVisibility() == View.GONE) {
                            mRlOperatorLayer.setVisibility(View.VISIBLE);
                        } else {
                            mRlOperatorLayer.setVisibility(View.GONE);
                        }
                    }
                });
            }
            container.addView(view);
            return view;
        }

        private void loadImage(final Context ctx, final RelativeLayout mRlProgress, final TextView mTvNotice, final TextView mTvReload, final RelativeLayout mRlLoadFailure, final SubsamplingScaleImageView target, final TextView mTvToWxMiniProgram, final TextView mTvToQQMiniProgram, final String imageUrl, final int position, final int tryCount) {
            if (NetUtil.isNetworkConnected()) {
                mRlProgress.setVisibility(View.VISIBLE);
            }
            final long loadStart = System.currentTimeMillis();
            Glide.with(ctx).load(GlideUrlTransfer.transfer(imageUrl)).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(final File resource, Transition<? super File> transition) {
                    Pair<Float, Point> scaleV2 = getInitImageScaleV2(resource);
                    float minScale = scaleV2.first;
                    target.setMaxScale(minScale + 2);
                    target.setMinimumScaleType(4);
                    Point imageSize = scaleV2.second;
                    PointF center;
                    if (!mMirror) {
                        center = new PointF(imageSize.y * minScale, 0F);
                    } else {
                        center = new PointF(0, 0);
                    }
                    int rotation = mMirror ? 270 : 90;
                    target.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(minScale, center, rotation));

                    final PointF p = center;
                    target.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                        @Override
                        public void onImageLoadError(Exception e) {
                            super.onImageLoadError(e);
                            mRlProgress.setVisibility(View.GONE);
                            mRlLoadFailure.setVisibility(View.VISIBLE);
                            mTvNotice.setText("答案加载失败!");
                            mTvReload.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mRlLoadFailure.setVisibility(View.GONE);
                                    mRlProgress.setVisibility(View.VISIBLE);
                                    target.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(minScale, p, rotation));
                                }
                            });
                            mTvToWxMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String bookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                    ShareUtils.openWXMiniProgramAnswerPage(ctx, Integer.toString(mBookId), position + 1, bookName);
                                }
                            });
                            mTvToQQMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String bookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                    ShareUtils.openQQminiProgramAnswerPage(AnswerDetail2Activity.this, Integer.toString(mBookId), position + 1, bookName);
                                }
                            });
                        }

                        @Override
                        public void onImageLoaded() {
                            super.onImageLoaded();
                            mRlProgress.setVisibility(View.GONE);
                            mRlLoadFailure.setVisibility(View.GONE);
                        }
                    });

                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Logger.d("load image failed,cost=" + (System.currentTimeMillis() - loadStart) + ",url=" + imageUrl);
                    if (tryCount < 1) {
                        Logger.d("onLoadFailed retry");
                        String replacedUrl = AnswerDomainManager.getInstance().replace(imageUrl);
                        loadImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, replacedUrl, position, tryCount + 1);
                    } else {
                        mRlProgress.setVisibility(View.GONE);
                        mRlLoadFailure.setVisibility(View.VISIBLE);
                        mTvNotice.setText("答案加载失败!");
                        mTvReload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRlLoadFailure.setVisibility(View.GONE);
                                mRlProgress.setVisibility(View.VISIBLE);
                                String replacedUrl = AnswerDomainManager.getInstance().replace(imageUrl);
                                loadImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, replacedUrl, position, tryCount + 1);
                            }
                        });
                        mTvToWxMiniProgram.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String bookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                ShareUtils.openWXMiniProgramAnswerPage(ctx, Integer.toString(mBookId), position + 1, bookName);
                            }
                        });
                        mTvToQQMiniProgram.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String bookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                ShareUtils.openQQminiProgramAnswerPage(AnswerDetail2Activity.this, Integer.toString(mBookId), position + 1, bookName);
                            }
                        });
                    }
                }
            });
        }

        /**
         * 该URL是加密的URL,需要先解析和去请求服务器获取真正的图片URL
         * 加密的URL 以 @开头
         */
        private boolean isEncryptedUrl(String url) {
            return !TextUtils.isEmpty(url) && url.startsWith("@");
        }

        /**
         * 加载加密的答案图片URL
         *
         * @param imageUrl           该URL是加密的URL,需要先发送网络请求去解析
         */
        private void loadingEncryptedAnswerImage(
                final Context ctx,
                final RelativeLayout mRlProgress,
                final TextView mTvNotice,
                final TextView mTvReload,
                final RelativeLayout mRlLoadFailure,
                final SubsamplingScaleImageView target,
                final TextView mTvToWxMiniProgram,
                final TextView mTvToQQMiniProgram,
                final String imageUrl,
                final int position) {
            Logger.d("存在加密的图片地址:" + imageUrl + ",position = " + position);
            HttpManagerNew.getInstance().getHttpService().realAnswerUrl(imageUrl)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<String>() {
                        @Override
                        protected void error(Throwable exception) {
                            Logger.d("解密图片失败:" + ExceptionUtil.getMessageFromExceptionSafely(exception));
                            if (Checker.assertActivityDestroyed(AnswerDetail2Activity.this)) {
                                return;
                            }
                            mRlProgress.setVisibility(View.GONE);
                            mRlLoadFailure.setVisibility(View.VISIBLE);
                            mTvNotice.setText("答案加载失败!");
                            mTvReload.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mRlLoadFailure.setVisibility(View.GONE);
                                    mRlProgress.setVisibility(View.VISIBLE);
                                    String dealtUrl = AnswerDomainManager.getInstance().replace(imageUrl);
                                    if (isEncryptedUrl(dealtUrl)) {
                                        //如果当前的URL是加密的，就需要先获取加密图片的真实地址
                                        loadingEncryptedAnswerImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, dealtUrl, position);
                                    } else {
                                        loadImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, dealtUrl, position, 1/*tryCount*/);
                                    }
                                    //请求失败后，尝试重新加载相邻页中可能的失败页。
                                    reloadOtherPage(position);
                                }
                            });
                            mTvToWxMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String bookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                    ShareUtils.openWXMiniProgramAnswerPage(ctx, Integer.toString(mBookId), position + 1, bookName);
                                }
                            });
                            mTvToQQMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String bookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                    ShareUtils.openQQminiProgramAnswerPage(AnswerDetail2Activity.this, Integer.toString(mBookId), position + 1, bookName);
                                }
                            });
                        }

                        @Override
                        protected void success(String trueAnswerUrl) {
                            if (Checker.assertActivityDestroyed(AnswerDetail2Activity.this)) {
                                return;
                            }
                            Logger.d("解密图片成功:" + trueAnswerUrl);
                            updateAnswerUrl(trueAnswerUrl, position);
                            if (mViews != null && mViews[position] != null) {
                                Logger.d("开始加载真正的图片");
                                loadImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, trueAnswerUrl, position, 0/*tryCount*/);
                            }
                        }
                    });
        }

        /**
         * 将解密之后的新的url 更新到列表中
         */
        private void updateAnswerUrl(String trueAnswerUrl, int position) {
            String originUrl = getAnswer(position);
            if (originUrl != null) {
                mAnswers.set(position, trueAnswerUrl);
            }
        }

        /**
         * 在请求失败的情况下，重新去请求相邻页的问题。
         */
        private void reloadOtherPage(int currentPosition) {
            try {
                if (mViews != null) {
                    int previousPos = currentPosition - 1;
                    int nextPos = currentPosition + 1;
                    if (previousPos >= 0) {
                        View previousView = mViews[previousPos];
                        if (previousView != null) {
                            RelativeLayout mRlLoadFailure = (RelativeLayout) previousView.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                            TextView mTvReload = (TextView) previousView.findViewById(R.id.item_answer_detail_vp_tv_reload);
                            if (mRlLoadFailure.getVisibility() == View.VISIBLE) {
                                mTvReload.performClick();
                            }
                        }
                    }
                    if (nextPos < mViews.length) {
                        View nextView = mViews[nextPos];
                        if (nextView != null) {
                            RelativeLayout mRlLoadFailure = (RelativeLayout) nextView.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                            TextView mTvReload = (TextView) nextView.findViewById(R.id.item_answer_detail_vp_tv_reload);
                            if (mRlLoadFailure.getVisibility() == View.VISIBLE) {
                                mTvReload.performClick();
                            }
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return mViews == null ? 0 : mViews.length;
        }
    }

    ValueCallback<String> jsValCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {

        }
    };


    private class TextAnswerPagerAdapter extends PagerAdapter {
        private List<Integer> mTextAnswerPages;

        public void setTextAnswers(List<Integer> list) {
            mTextAnswerPages = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View webView = (View) object;
            container.removeView(webView);
        }

        @Override
        public int getCount() {
            return mTextAnswerPages == null ? 0 : mTextAnswerPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        private void initWebView(ProgressWebView webView) {
            if (webView == null)
                return;
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        private void fetchTextAnswer(int id, final ProgressWebView webView, final View errorLayout) {
            com.fenledex.jj.interf.OnRequestListener<AreaInfo> listener = new com.fenledex.jj.interf.OnRequestListener<AreaInfo>() {
                @Override
                public void onSuccess(AreaInfo result, boolean isRefresh) {
                    if (webView != null) {
                        String jsStr = result == null || result.list == null ? "[]" : HttpManagerNew.getInstance().getGson().toJson(result.list);
                        webView.evaluateJavascript("javascript:setList(" + jsStr + ")", jsValCallback);
                    }
                    errorLayout.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(String msg, boolean isRefresh) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            };
            fetchAnswerByPage(id, 2, listener);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View contentView = LayoutInflater.from(AnswerDetail2Activity.this).inflate(R.layout.item_layout_answer_detail_text_viewpager, null);
            final ProgressWebView webView = (ProgressWebView) contentView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_wv);
            initWebView(webView);


            final View errorLayout = contentView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_rl_errorLayout);
            contentView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_tv_error_msg);
            View tvReload = contentView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_tv_err_reload);
            tvReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorLayout.setVisibility(View.GONE);
                    final int id = mTextAnswerPages.get(position);
                    fetchTextAnswer(id, webView, errorLayout);
                }
            });

            webView.loadUrl("file:///android_asset/answer/answer_detail.html");
            webView.addJavascriptInterface(new JSTools(), "android");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    final int id = mTextAnswerPages.get(position);
                    fetchTextAnswer(id, webView, errorLayout);
                }
            });
            container.addView(contentView);
            return contentView;
        }
    }

    private class JSTools {
        @JavascriptInterface
        public void log(String msg) {
            Logger.d("JSTools", "log:" + msg);
        }

        @JavascriptInterface
        public void onItemClick(String timuid) {
            Logger.d("JSTools", "onItemClick:" + timuid);
            //防止重复点击
            if (timuid != null && FastClickCheckerProxy.check(timuid.hashCode())) {
                return;
            }
            AnswerDetail2Activity.this.showJiexiDetailDialog(timuid);
        }
    }

}
