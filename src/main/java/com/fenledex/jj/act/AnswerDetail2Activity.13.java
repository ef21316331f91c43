package com.fenledex.jj.act;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.bean.analysis.AreaInfo;
import com.fenledex.jj.bean.bookdetail.BookInfo;
import com.fenledex.jj.newutils.AnswerDomainManager;
import com.fenledex.jj.newutils.glide.CustomGlideUrl;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.view.IAnswerDetailAct2;
import com.fenledex.jj.widget.AnalysisView;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.extra.FreehandView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Shows a book's answers in two pagers: full answer images, and analysis pages with clickable
 * question regions.
 */
public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2 {

    private BookInfo mBookInfo;

    private int mBookId;//书籍id
    private boolean mShowUploadPage;//是否显示传照片作答提示
    private boolean mMirror = false;

    /**
     * Caches one view per answer index in mViews. mViews is null when there are no answers.
     */
    private class AnswerPagerAdapter extends PagerAdapter {
        private int mDefaultPageIndex;//默认展示第几页作答,为整个viewpager的索引 从0开始计算
        View[] mViews;
        private List<String> mAnswers;
        private boolean mMirrored = false;

        public AnswerPagerAdapter(List<String> answers) {
            mAnswers = answers;
            if (answers != null && answers.size() > 0) {
                mViews = new View[answers.size()];
            } else {
                mViews = null;
            }
        }

        /**
         * This does nothing when the state is unchanged. Otherwise it clears every cached page
         * view before notifying the pager, so reloadOtherPage will not touch views built with the
         * old orientation.
         */
        public void mirrorChanged(boolean mirror) {
            if (mirror == mMirrored) return;
            mMirrored = mirror;
            if (mViews != null && mViews.length > 0) {
                Arrays.fill(mViews, null);
            }
            notifyDataSetChanged();
        }

        public void setDefaultPageIndex(int pageIndex) {
            mDefaultPageIndex = pageIndex;
        }

        /**
         * This replaces the list and allocates an empty view cache. Views already in the container
         * are not removed here.
         */
        public void setAnswers(List<String> answers) {
            mAnswers = answers;
            if (answers != null && answers.size() > 0) {
                mViews = new View[answers.size()];
            } else {
                mViews = null;
            }
        }

        public String getAnswer(int pageIndex) {
            if (pageIndex < 0 || mAnswers == null || mAnswers.size() <= pageIndex) {
                return null;
            } else {
                return mAnswers.get(pageIndex);
            }

        }

        public List<String> getAnswers() {
            return mAnswers;
        }

        public List<String> getAnswerUrls() {
            return mAnswers;
        }

        /**
         * Only an existing in-range entry is replaced, and out-of-range indexes are ignored. The
         * list is changed in place, so it must support set.
         */
        private void updateAnswerUrl(String newUrl, int pageIndex) {
            String oldUrl = getAnswer(pageIndex);
            if (oldUrl != null) {
                mAnswers.set(pageIndex, newUrl);
            }
        }

        @Override
        public int getCount() {
            // With the upload page on, the count is answers plus one, for example 5 answers give 6
            // pages. With no answer list the count is 0 even when the upload page is on.
            return mShowUploadPage ? (mAnswers != null ? mAnswers.size() + 1 : 0) : (mAnswers != null ? mAnswers.size() : 0);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The upload page is the extra last position and has no slot in mViews, which has one
            // entry per answer, so it is removed directly and never cached.
            if (mShowUploadPage && position == getCount() - 1) {//传照片作答界面 不缓存
                container.removeView((View) object);
                return;
            }
            // Clearing the slot keeps reloadOtherPage from reaching pages that are no longer
            // attached.
            container.removeView(mViews[position]);
            mViews[position] = null;
        }

        /**
         * 根据图片的大小与控件的大小计算图片的初始放大比例
         */
        private float getInitImageScale(File imgFile) {
            int imgViewWidth = ScreenUtil.getScreenWidth(MyApp.getAppContext());
            int imgViewHeight = ScreenUtil.getScreenHeight(MyApp.getAppContext()) - ScreenUtil.getDefaultActionBarHeight(MyApp.getAppContext()) - ScreenUtil.getStatusHeight(MyApp.getAppContext());

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            int width = options.outWidth;
            int height = options.outHeight;
            float scale = 1.0f;

            if (width > imgViewWidth && height > imgViewHeight) {
                // 缩小图片至合适位置
                scale = imgViewWidth * 1.0f / width;
            } else if (width < imgViewWidth && height < imgViewHeight) {
                // 放大图片至合适位置
                scale = imgViewWidth * 1.0f / width;
            } else if (width <= imgViewWidth && height > imgViewHeight) {
                // 适当缩放图片
                scale = imgViewWidth * 1.0f / width;
            } else if (width > imgViewWidth && height <= imgViewHeight) {
                // 适当缩放图片
                scale = imgViewWidth * 1.0f / width;
            }

            return scale;
        }

        /**
         * Fits the image to the screen width. For example, a 1080 px screen and a 720 px image
         * give 1080 / 720 = 1.5.
         */
        private float getInitImageScaleV2(File imgFile) {
            int imgViewWidth = ScreenUtil.getScreenWidth(MyApp.getAppContext());
            int imgViewHeight = ScreenUtil.getScreenHeight(MyApp.getAppContext());
            ScreenUtil.getStatusHeight(MyApp.getAppContext());

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
            int width = options.outWidth;
            int height = options.outHeight;
            float scale = imgViewWidth * 1.0f / width;
            return scale;
        }

        /**
         * tryCount starts at 0. A failed download is retried automatically once, with the URL
         * passed through AnswerDomainManager.replace. After that the failure layout is shown. A
         * manual reload goes through the same replacement with tryCount already at least 1, so it
         * gets no further automatic retry.
         */
        private void loadImage(final Context mContext,
                               final RelativeLayout mRlProgress,
                               final TextView mTvNotice,
                               final TextView mTvReload,
                               final RelativeLayout mRlLoadFailure,
                               final SubsamplingScaleImageView target,
                               final TextView mTvToWxMiniProgram,
                               final TextView mTvToQQMiniProgram,
                               final String imgUrl,
                               final int position,
                               final int tryCount) {

            // The progress view is shown only when online. Offline, the failure layout appears
            // once Glide reports the failure.
            if (NetUtil.isNetworkConnected()) {
                mRlProgress.setVisibility(View.VISIBLE);
            }

            final long start = System.currentTimeMillis();
            Glide.with(mContext)
                    .load(GlideUrlTransfer.transfer(imgUrl))
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(final File resource, Transition<? super File> transition) {
                            final float initScale = getInitImageScaleV2(resource);//获取图片初始放大的比例
                            if (target instanceof FreehandView) {
                                ((FreehandView) target).initScale(initScale);//给目标控件设置放大的最大比例
                            }
                            // Allows zooming up to 2 beyond the fit-to-width scale, for example
                            // 1.5 gives a maximum of 3.5.
                            target.setMaxScale(initScale + 2);
                            PointF center = new PointF(0, 0);
                            // mMirror is read only when the image is set, so pages built earlier
                            // keep their orientation. mirrorChanged drops the cached views so
                            // pages are rebuilt with the new value.
                            final int orientation = mMirror ? 180 : 0;
                            target.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                    new ImageViewState(initScale, center, orientation));

                            target.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                                @Override
                                public void onImageLoadError(Exception e) {
                                    super.onImageLoadError(e);
                                    mRlProgress.setVisibility(View.GONE);
                                    mRlLoadFailure.setVisibility(View.VISIBLE);
                                    mTvNotice.setText("答案加载失败!");
                                    // This retry decodes the file Glide already downloaded, with
                                    // the same scale and orientation. It does not download again.
                                    mTvReload.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mRlLoadFailure.setVisibility(View.GONE);
                                            mRlProgress.setVisibility(View.VISIBLE);
                                            PointF center = new PointF(0, 0);
                                            target.setImage(ImageSource.uri(Uri.fromFile(resource))
                                                    , new ImageViewState(initScale, center, orientation));
                                        }
                                    });

                                    mTvToWxMiniProgram.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Fallback title used when the book info has not been
                                            // loaded yet.
                                            String curBookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                            // The mini program page number is one-based, so pager
                                            // position 0 is sent as 1.
                                            ShareUtils.openWXMiniProgramAnswerPage(mContext, Integer.toString(mBookId), position + 1, curBookName);
                                        }
                                    });
                                    mTvToQQMiniProgram.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String curBookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                            ShareUtils.openQQminiProgramAnswerPage(AnswerDetail2Activity.this, Integer.toString(mBookId), position + 1, curBookName);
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
                            long end = System.currentTimeMillis();
                            long cost = end - start;
                            Logger.d("load image failed,cost=" + cost + ",url=" + imgUrl);
                            //如果加载图片失败之后,尝试使用backup地址来加载
                            if (tryCount < 1) {
                                Logger.d("onLoadFailed retry");
                                String backUpImgUrl = AnswerDomainManager.getInstance().replace(imgUrl);
                                loadImage(mContext, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, backUpImgUrl, position, tryCount + 1);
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
                                    String backUpImgUrl = AnswerDomainManager.getInstance().replace(imgUrl);
                                    loadImage(mContext, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, backUpImgUrl, position, tryCount + 1);
                                }
                            });
                            mTvToWxMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String curBookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                    ShareUtils.openWXMiniProgramAnswerPage(mContext, Integer.toString(mBookId), position + 1, curBookName);
                                }
                            });
                            mTvToQQMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String curBookName = mBookInfo != null ? mBookInfo.bookname : "作业精灵书籍";
                                    ShareUtils.openQQminiProgramAnswerPage(AnswerDetail2Activity.this, Integer.toString(mBookId), position + 1, curBookName);
                                }
                            });
                        }
                    });
        }

        /**
         * 重新加载相邻页上加载失败的图片
         */
        private void reloadOtherPage(int currentPagePosition) {
            // Only the two neighbouring answer pages are checked. A neighbour is reloaded only
            // when it is still cached and its failure layout is visible, by clicking its reload
            // button so the stored retry path is reused. The upload page is never reached because
            // the bound is mViews.length. Any throwable is swallowed so a page change is never
            // interrupted.
            try {
                if (mViews == null) return;
                int leftPageIndex = currentPagePosition - 1;
                int rightPageIndex = currentPagePosition + 1;
                if (leftPageIndex >= 0) {
                    View leftPageView = mViews[leftPageIndex];
                    if (leftPageView != null) {
                        RelativeLayout mRLLoadFailure = (RelativeLayout) leftPageView.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                        TextView mTvReload = (TextView) leftPageView.findViewById(R.id.item_answer_detail_vp_tv_reload);
                        if (mRLLoadFailure.getVisibility() == View.VISIBLE) {
                            mTvReload.performClick();
                        }
                    }
                }
                if (rightPageIndex < mViews.length) {
                    View rightPageView = mViews[rightPageIndex];
                    if (rightPageView != null) {
                        RelativeLayout mRLLoadFailure = (RelativeLayout) rightPageView.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                        TextView mTvReload = (TextView) rightPageView.findViewById(R.id.item_answer_detail_vp_tv_reload);
                        if (mRLLoadFailure.getVisibility() == View.VISIBLE) {
                            mTvReload.performClick();
                        }
                    }
                }
            } catch (Throwable e) {

            }
        }
    }

    private class JiexiAnswerPagerAdapter extends PagerAdapter {
        /**
         * Keyed by page number, not pager position. getJiexiAnswerByPos converts one into the
         * other.
         */
        private SparseArray<AreaInfo> mCachedJiexiAnswer = new SparseArray<>();
        private List<Integer> mJiexiAnswerPages;

        public AreaInfo getJiexiAnswer(int pageIndex) {
            return mCachedJiexiAnswer.get(pageIndex);
        }

        /**
         * Returns -1 for a negative position, a missing list or a position past its end.
         */
        public int getPageByPos(int position) {
            if (position < 0 || mJiexiAnswerPages == null || mJiexiAnswerPages.size() <= position) {
                return -1;
            } else {
                return mJiexiAnswerPages.get(position);
            }
        }

        public AreaInfo getJiexiAnswerByPos(int position) {
            if (position < 0 || mJiexiAnswerPages == null || mJiexiAnswerPages.size() <= position) {
                return null;
            } else {
                return getJiexiAnswer(mJiexiAnswerPages.get(position));
            }
        }

        private void cacheJiexiAnswer(int pageIndex, AreaInfo jiexiAnswer) {
            mCachedJiexiAnswer.put(pageIndex, jiexiAnswer);
        }

        public void setTextAnswerPages(List<Integer> textAnswerPages) {
            mJiexiAnswerPages = textAnswerPages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mJiexiAnswerPages == null ? 0 : mJiexiAnswerPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * The height keeps the answer's aspect ratio at screen width, for example a 600 x 900
         * answer on a 1080 px screen gives 1080 x 1620.
         */
        private void adjustViewRect(View view, int answerWidth, int answerHeight) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            float oldProportion = answerHeight / (float) answerWidth;
            if (layoutParams != null) {
                layoutParams.width = ScreenUtil.getScreenWidth();
                layoutParams.height = (int) (layoutParams.width * oldProportion);
                view.setLayoutParams(layoutParams);
            }
        }

        /**
         * Up to 2 retries, so 3 attempts in all. Nothing happens for a null answer or an empty
         * image URL. After the last failure only the loading view is hidden, and no error layout
         * is shown.
         */
        private void loadImage(final int tryCount, final AreaInfo jiexiAnswer, final PhotoView mScaleImageView, final View mVLoading, final AnalysisView mAnalysisView) {
            if (jiexiAnswer != null && !TextUtils.isEmpty(jiexiAnswer.img)) {
                Glide.with(AnswerDetail2Activity.this)
                        .load(new CustomGlideUrl(jiexiAnswer.img))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                mScaleImageView.setImageDrawable(resource);
                                mVLoading.setVisibility(View.GONE);
                                // The display rect exists only after the drawable is set. It maps
                                // the answer's points and regions onto the scaled image.
                                final RectF rect = mScaleImageView.getDisplayRect();
                                if (rect != null) {
                                    displayAnalysisView(mAnalysisView, jiexiAnswer, rect);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                //失败后最多重试2次
                                if (tryCount >= 2) {
                                    mVLoading.setVisibility(View.GONE);
                                } else {
                                    loadImage(tryCount + 1, jiexiAnswer, mScaleImageView, mVLoading, mAnalysisView);
                                }
                            }
                        });
            }
        }

        private void displayAnalysisView(AnalysisView mAnalysisView, AreaInfo jiexiAnswer, final RectF rect) {
            if (mAnalysisView.getVisibility() != View.VISIBLE) return;
            mAnalysisView.setPoints(jiexiAnswer.point, new AnalysisView.PointConverter(rect));
            mAnalysisView.setDatas(jiexiAnswer.pos, new AnalysisView.BuildInDataConverter(rect));
        }

        private void fetchJiexiAnswer(final int pageIndex, final PhotoView mScaleImageView,
                                      final AnalysisView mAnalysisView, final View mVLoading, final View mVErrorLayout) {

            final com.fenledex.jj.interf.OnRequestListener<AreaInfo> requestListener = new com.fenledex.jj.interf.OnRequestListener<AreaInfo>() {
                @Override
                public void onSuccess(final AreaInfo data, boolean fromCache) {
                    cacheJiexiAnswer(pageIndex, data);
                    loadImage(0, data, mScaleImageView, mVLoading, mAnalysisView);
                    // The overlay is redrawn on every zoom or pan so the marked regions follow the
                    // image.
                    mScaleImageView.getAttacher().setOnMatrixChangeListener(new OnMatrixChangedListener() {
                        @Override
                        public void onMatrixChanged(RectF rect) {
                            displayAnalysisView(mAnalysisView, data, rect);
                        }
                    });
                    // The overlay is shown only when the answer has regions. displayAnalysisView
                    // draws nothing while it is hidden.
                    if (data != null && data.pos != null && data.pos.size() > 0) {
                        mAnalysisView.setVisibility(View.VISIBLE);
                    } else {
                        mAnalysisView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(String errMsg, boolean fromCache) {
                    Logger.d("fetchAnswerByPage error:" + errMsg);
                    mVErrorLayout.setVisibility(View.VISIBLE);
                    mVLoading.setVisibility(View.GONE);
                }
            };
            // A cached answer replays onSuccess without a request.
            AreaInfo jiexiAnswer = getJiexiAnswer(pageIndex);
            if (jiexiAnswer != null) {
                requestListener.onSuccess(jiexiAnswer, false);
            } else {
                fetchAnswerByPage(pageIndex, 1, requestListener);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View rootView = LayoutInflater.from(AnswerDetail2Activity.this).inflate(R.layout.item_layout_answer_detail_jiexi_viewpager, null);
            final AnalysisView mAnalysisView = (AnalysisView) rootView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_rl_questionContainer);
            final PhotoView mScaleImageView = (PhotoView) rootView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_iv_answer);
            final View mVLoading = rootView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_rl_loading);
            mScaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mScaleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickCheckerProxy.check(v)) return;
                    float[] clickPostion = mAnalysisView.getClickedPosition();
                    // Null when no touch position has been recorded on the overlay, in which case
                    // the click is ignored.
                    if (clickPostion == null) return;
                    String timuid = mAnalysisView.getCurrentClickId(clickPostion[0], clickPostion[1]);
                    if (!TextUtils.isEmpty(timuid)) {
                        showJiexiDetailDialog(timuid);
                    }
                }
            });
            final View mVErrorLayout = rootView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_rl_errorLayout);
            rootView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_tv_error_msg);
            final View mTvErrReload = rootView.findViewById(R.id.answer_detail2_answer_ll_answer_jiexi_tv_err_reload);
            // position must be below mJiexiAnswerPages.size(). getCount guarantees this for
            // positions the pager asks for.
            final Integer page = mJiexiAnswerPages.get(position);
            mTvErrReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVErrorLayout.setVisibility(View.GONE);
                    mVLoading.setVisibility(View.VISIBLE);
                    fetchJiexiAnswer(page, mScaleImageView, mAnalysisView, mVLoading, mVErrorLayout);
                }
            });

            fetchJiexiAnswer(page, mScaleImageView, mAnalysisView, mVLoading, mVErrorLayout);
            container.addView(rootView);
            return rootView;
        }
    }

    private class JSTools {
        @JavascriptInterface
        public void log(String log) {
            Logger.d(JSTools.class.getSimpleName(), "log:" + log);
        }

        @JavascriptInterface
        public void onItemClick(String timuid) {
            Logger.d(JSTools.class.getSimpleName(), "onItemClick:" + timuid);
            // Repeat clicks on the same item are debounced by the hash of its id. A null id skips
            // the check and is still passed on. @JavascriptInterface methods are called on the
            // WebView's JavaScript thread, not the main thread.
            if (timuid != null && FastClickCheckerProxy.check(timuid.hashCode())) return;
            showJiexiDetailDialog(timuid);
        }
    }

}
