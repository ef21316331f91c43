package com.taltetia.common.homework.ui;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.widget.FixedLazyViewPager;
import com.taltetia.common.base.utils.SimpleTargetAdapter;
import com.taltetia.common.homework.bean.jiexi.JiexiImg;
import com.taltetia.common.homework.bean.jiexi.JiexiPage;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.widget.WebViewCompatibleDetectionView;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.kt.utils.RemoteLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class HomeworkRecord3Activity extends BaseActivityAdapter
    implements MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener {

    private int mTypeId;
    private int mBookId;

    @BindView(com.fenledex.jj.R.id.homework_record3_vp_answer)
    FixedLazyViewPager mVpAnswer;

    private class AnswerPagerAdapter extends PagerAdapter {


        /**
         * WebView的回调
         */
        private ValueCallback<String> jsValCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        };

        /**
         * key=page
         */
        private SparseArray<JiexiImg> mJiexiImgs;
        /**
         * Keyed by pager position, unlike mJiexiImgs, which is keyed by page number.
         */
        private SparseArray<ViewHolder> mViewHolders;

        /**
         * 记录每个item的JsTools
         * 销毁item的时候，需要把对应的回调移除
         */
        private SparseArray<JSTools> mJsTools;

        /**
         * 页面刷新的执行
         */
        private Map<JSTools, Runnable> mWebViewFeedbacks;


        /**
         * 当前页面是否有题目高亮的情况
         */
        private boolean mCurrentIsHighlightQuestion;

        private int mMarginTop = 0;

        public AnswerPagerAdapter() {
            mCurrentIsHighlightQuestion = false;
            mJiexiImgs = new SparseArray<>();
            mViewHolders = new SparseArray<>();
            mWebViewFeedbacks = new HashMap<>();
            mJsTools = new SparseArray<>();
        }


        public void loadNativeImage(final File image, final int position) {
            Logger.d("loadNativeImage,file=" + (image == null ? "null" : image.getAbsolutePath()) );
            // Toolbar buttons are refreshed even when the holder is gone.
            initToolbarActionBtnVisible();
            final ViewHolder holder = viewHolder(position);
            if (holder == null || holder.isEmpty()) {
                return;
            }

            // Return before Glide.with, which rejects a destroyed activity context.
            if (Checker.assertActivityDestroyed(HomeworkRecord3Activity.this)) {
                return;
            }
            if (homeworkPhotoExist2(position)) {
                holder.vLoading.setVisibility(View.VISIBLE);
            } else {
                holder.vLoading.setVisibility(View.GONE);
            }

            holder.vError.setVisibility(View.GONE);
            // Views are copied to finals because the callbacks run later, after the holder may
            // have been cleaned or replaced.
            final PhotoView pvNativeAnswer = holder.pvNativeAnswer;
            final WebViewCompatibleDetectionView dvNativeAnswer = holder.dvNativeAnswer;
            final View loadingView = holder.vLoading;
            final View errorView = holder.vError;
            final View pbNativeAnswerLoading = holder.pbNativeAnswerLoading;
            pbNativeAnswerLoading.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(holder.vLoading.getContext())
                            .load(image)
                            .skipMemoryCache(true);
            // Both callbacks return true, so Glide does not deliver to the target. The drawable is
            // set on the PhotoView here, and the error and loading views are switched by hand.
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Logger.d("loadNativeImage,file=" + (image == null ? "null" : image.getAbsolutePath()) + ",onLoadFailed");
                    pbNativeAnswerLoading.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);


                    StringBuilder sb = new StringBuilder();
                    sb.append("\u89e3\u6790\u7b54\u6848\u56fe\u7247\u52a0\u8f7d\u5931\u8d25(\u7f51\u7edc\u8bf7\u6c42\u6846\u67b6):image=")
                            .append(image == null ? "imagePath=null" : image.getAbsolutePath())
                            .append(",bookid=").append(mBookId)
                            .append(",typeid=").append(mTypeId)
                            .append(",position=").append(position);
                    JiexiPage jiexiPage = indexPage(position);
                    if (jiexiPage != null) {
                        sb.append(",page=").append(jiexiPage.page);
                    }
                    if (e != null) {
                        sb.append(",exception=").append(e.getMessage());
                    }
                    RemoteLog.INSTANCE.postLog(sb.toString(), true);

                    // Failure is logged remotely with book, type, position and page so it can be
                    // traced.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Logger.d("dataSource=" + dataSource.toString());
                    Logger.d("loadNativeImage,file=" + (image == null ? "null" : image.getAbsolutePath()) + ",onResourceReady");
                    pvNativeAnswer.setImageDrawable(resource);
                    pbNativeAnswerLoading.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    //矫正刷新题目的高亮显示
                    final RectF rectF = pvNativeAnswer.getDisplayRect();
                    if (rectF != null) {
                        float real_scale = pvNativeAnswer.getScale();
                        Logger.d("scale=" + real_scale);
                        dvNativeAnswer.initScale(real_scale);
                        dvNativeAnswer.setLocation(rectF, real_scale);
                    }
                    return true;
                }
            })
                    .into(new SimpleTargetAdapter());
        }

        /**
         * native版本的 高亮题目的显示
         *
         * @param position
         * @param questionOrder
         */
        private void highlightQuestionInNativeView(int position, int questionOrder) {
            ViewHolder holder = viewHolder(position);
            if (holder == null || holder.isEmpty()) {
                return;
            }
            WebViewCompatibleDetectionView dvNativeAnswer = holder.dvNativeAnswer;
            dvNativeAnswer.selectQuestion(questionOrder);
        }

        /**
         * webview高亮题目的显示
         *
         * @param position
         * @param questionOrder
         */
        private void highlightQuestionInWebView(int position, int questionOrder) {
            ViewHolder holder = viewHolder(position);
            if (holder == null || holder.isEmpty()) {
                return;
            }
            WebView webview = holder.webview;
            if (webview == null) {
                return;
            }

            String url = "javascript:timuSelect(" + questionOrder + ")";
            webview.evaluateJavascript(url, jsValCallback);

        }

        /**
         * 高亮当前页的题目：
         * 1、webview
         * 2、native视图
         *
         * @param questionOrder
         */
        public void highlightQuestion(int questionOrder) {
            // Acts only on the page currently shown in the pager.
            final int position = mVpAnswer.getCurrentItem();
            JiexiImg mainObject = getTargetPositionJiexiImg(position);
            if (mainObject == null) {
                return;
            }
            // A negative questionOrder clears the highlight. The clear is only sent when a
            // highlight is on, and the flag is updated before dispatch, so repeated clears are
            // no-ops.
            if (questionOrder >= 0) {
                mCurrentIsHighlightQuestion = true;
            } else {
                if (!mCurrentIsHighlightQuestion) {
                    return;
                }
                mCurrentIsHighlightQuestion = false;
            }

            // Pages with HTML content are highlighted through the WebView script, others through
            // the native detection overlay.
            if (mainObject.containsHtmlContent()) {
                highlightQuestionInWebView(position, questionOrder);
            } else {
                highlightQuestionInNativeView(position, questionOrder);
            }
        }

        private void fetchJiexiDetail(final int position) {
            // Fresh fetch with a retry counter of 0. On success the page is filled, then treated
            // as newly shown. Failures show the error layout for that position.
            fetchJiexiDetail(0, position, "", new OnRequestListener<JiexiImg>() {
                @Override
                public void onSuccess(JiexiImg data) {
                    initJiexi(position, data);
                    onPageChanged(position);
                }

                @Override
                public void onFailure(String msg) {
                    showErrorLayout(position, msg);
                }
            });
        }

        /**
         * 失败重试
         *
         * @param try_index
         * @param position
         * @param reason
         */
        private void fetchJiexiDetail(final int try_index, final int position, final String reason, final OnRequestListener<JiexiImg> listener) {
            JiexiPage page = indexPage(position);
            if (page == null) {
                if (listener != null)
                    listener.onFailure(("\u89e3\u6790\u9875\u7801\u9519\u8bef!"));
                return;
            }
            // Each page gets at most two requests, try_index 0 and 1. The third call stops here
            // and reports the last failure message. A missing page is checked first, so it fails
            // at once without retrying.
            if (try_index >= 2) {
                if (listener != null)
                    listener.onFailure(("\u8bf7\u6c42\u5931\u8d25:" + reason));
                return;
            }

            final int page_index = page.page;
            String k = page.k;

            ViewHolder holder = viewHolder(position);
            if (holder != null) {
                holder.vError.setVisibility(View.GONE);

                if (homeworkPhotoExist(page_index)) {
                    holder.vLoading.setVisibility(View.VISIBLE);
                } else {
                    holder.vLoading.setVisibility(View.GONE);
                }
            }


            HomeworkRecordHelper.getInstance().fetchJiexiImg(mBookId,
                    "", mTypeId, page_index, k, new OnRequestListener<JiexiImg>() {
                        @Override
                        public void onSuccess(JiexiImg data) {
                            //缓存
                            mJiexiImgs.put(page_index, data);
                            processLocalShare(page_index, data);
                            if (listener != null) {
                                listener.onSuccess(data);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            Logger.d("\u8bf7\u6c42[" + try_index + "]\u5931\u8d25\uff0c\u51c6\u5907\u91cd\u8bd5");
                            // Retry with the next index and pass this message on, so a final
                            // failure reports the most recent reason.
                            fetchJiexiDetail(try_index + 1, position, msg, listener);
                        }
                    });
        }

        private void showErrorLayout(int position, String msg) {
            ViewHolder holder = viewHolder(position);
            if (holder != null && !holder.isEmpty()) {
                holder.vError.setVisibility(View.VISIBLE);
                holder.vLoading.setVisibility(View.GONE);
            }
        }

        /**
         * 拍照完成
         *
         * @param imgPath
         */
        private void onHomeworkPhotoTakenInner(String imgPath) {
            int position = mVpAnswer.getCurrentItem();
            ViewHolder holder = viewHolder(position);
            if (holder != null) {
                holder.flTakePhoto.setVisibility(View.GONE);
            }
            JiexiPage page = indexPage(position);
            // Cache lookup uses the page number from indexPage, matching how fetch results are
            // stored.
            JiexiImg jiexiImg = mJiexiImgs.get(page.page);
            if (jiexiImg != null) {
                //当前页的解析数据已缓存
                initJiexi(position, jiexiImg);
            } else {
                //重新拉取
                fetchJiexiDetail(position);
            }
        }

        private void showAnswer() {
            // Applies to every instantiated page, not only the visible one, so preloaded
            // neighbours match.
            for (int i = 0; i < mViewHolders.size(); i++) {
                ViewHolder holder = mViewHolders.valueAt(i);
                WebView webview = holder.webview;
                if (webview != null) {
                    String url = "javascript:showAnswer()";
                    webview.evaluateJavascript(url, jsValCallback);
                }
            }
        }

        private void hideAnswer() {
            // Same as showAnswer: every live WebView is updated.
            for (int i = 0; i < mViewHolders.size(); i++) {
                ViewHolder holder = mViewHolders.valueAt(i);
                WebView webview = holder.webview;
                if (webview != null) {
                    String url = "javascript:hideAnswer()";
                    webview.evaluateJavascript(url, jsValCallback);
                }
            }
        }

        private boolean homeworkPhotoExist2(int position) {
            JiexiPage jiexiPage = indexPage(position);
            if (jiexiPage != null) {
                int page = jiexiPage.page;
            }

            return true;
        }

        private boolean homeworkPhotoExist(int page) {
            return true;
        }

        /**
         * 当前页是否需要显示‘拍照上传’按钮
         *
         * @param position
         * @return
         */
        private boolean needShowCameraBtn(int position) {
            JiexiPage jiexiPage = indexPage(position);
            // False when the page is unknown or its detail is not cached yet. Otherwise the
            // server's show_check decides, and any value above 0 shows the button.
            boolean needShow = false;
            if (jiexiPage != null) {
                int page = jiexiPage.page;
                JiexiImg jiexiImg = mJiexiImgs.get(page);
                if (jiexiImg != null) {
                    //服务器页面是否要显示拍照界面
                    needShow = jiexiImg.show_check > 0;
                }
            }
            return needShow;
        }

        /**
         * 创建viewpager的item
         *
         * @param container
         * @param position
         * @return
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated without a parent and attached through container.addView at the end.
            View content = LayoutInflater.from(container.getContext()).inflate(com.fenledex.jj.R.layout.item_vp_homework_record3, null);
            final View errorLayout = content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_fl_error);
            final View reloadView = content.findViewById(com.fenledex.jj.R.id.homework_record3_empty_tv_reload);
            final View loadingView = content.findViewById(com.fenledex.jj.R.id.homework_record3_v_loading);
            final WebView webView = (WebView) content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_webView);

            final View pageLayout = content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_root);
            final PhotoView pvNativeAnswer = (PhotoView) content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_pv);
            final ProgressBar pbNativeAnswerLoading = (ProgressBar) content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_pb_image_loading);
            final WebViewCompatibleDetectionView dvNativeAnswer = (WebViewCompatibleDetectionView) content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_dv);

            final TextView tvNativeAnswerNotice = (TextView) content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_tv_notice);
            final View vgNativeAnswerNotice = content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_ll_notice);

            final ImageView ivPrompt = (ImageView) content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_iv_gif);

            final View flTakePhoto = content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_fl_take_photo);
            final View llTakePhoto = content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_ll_take_photo);



            // 拦截点击，避免穿透到下层视图
            flTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            llTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that the fast-click check flags are dropped.
                    if (FastClickCheckerProxy.check(v)) {
                        return;
                    }
                    takeHomeworkPhoto();
                }
            });




            boolean homeworkPhotoExist = homeworkPhotoExist2(position);

            if (homeworkPhotoExist) {
                loadingView.setVisibility(View.VISIBLE);
                flTakePhoto.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.GONE);
                flTakePhoto.setVisibility(View.VISIBLE);
            }


            ViewHolder holder = new ViewHolder(errorLayout, reloadView, loadingView, webView, pageLayout,
                    pvNativeAnswer, pbNativeAnswerLoading, dvNativeAnswer,
                    tvNativeAnswerNotice, vgNativeAnswerNotice, ivPrompt, flTakePhoto, llTakePhoto);
            // Holders are keyed by pager position, and destroyItem removes them, so lookups for
            // off-screen pages return null.
            mViewHolders.put(position, holder);

            // Same view id as tvNativeAnswerNotice, used here for its layout params.
            final TextView vgNativeAnswerNotice2 = (TextView) content.findViewById(com.fenledex.jj.R.id.item_vp_homework_record3_native_tv_notice);
            // Computed once per adapter as a quarter of the screen height. A 1920 px screen gives
            // 480.
            if (mMarginTop <= 0) {
                int yspace = (int) (ScreenUtil.getScreenHeight() * 1.0f / 4);
                mMarginTop = yspace;
            }

            // Only margin-capable params are adjusted. Null params leave the layout default.
            ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams) vgNativeAnswerNotice2.getLayoutParams();
            if (ml != null) {
                ml.topMargin = mMarginTop;
                vgNativeAnswerNotice2.setLayoutParams(ml);
            }

            reloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) {
                        return;
                    }
                    // Reload restarts the retry count at 0.
                    fetchJiexiDetail(position);
                }
            });
            if (homeworkPhotoExist) {
                //当前页已经拍过照片
                JiexiPage jiexiPage = indexPage(position);
                JiexiImg jiexiImg = mJiexiImgs.get(jiexiPage.page);
                if (jiexiImg != null) {
                    initJiexi(position, jiexiImg);
                } else {
                    fetchJiexiDetail(position);
                }
            }
            container.addView(content);
            return content;
        }

        /**
         * 销毁viewpager的item
         *
         * @param container
         * @param position
         * @param object
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewHolder holder = viewHolder(position);
            if (holder != null) {
                holder.clean();
            }

            // Look up the JSTools before removing it from mJsTools. Its Runnable in
            // mWebViewFeedbacks is keyed by that object and can't be found once the entry is gone.
            JSTools tools = mJsTools.get(position);
            if (tools != null) {
                mWebViewFeedbacks.remove(tools);
            }
            mJsTools.remove(position);
            mViewHolders.remove(position);
            // The view is also the key object returned by instantiateItem.
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the key.
            return view == object;
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every live page, so
            // cached holders never outlive a data change.
            return POSITION_NONE;
        }
    }
}
