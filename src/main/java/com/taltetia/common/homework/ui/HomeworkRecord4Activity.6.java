package com.taltetia.common.homework.ui;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.util.FastClickCheckerProxy;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.widget.FixedLazyViewPager;
import com.taltetia.common.help.RemainTimeHelper;
import com.taltetia.common.homework.bean.jiexi.JiexiImg;
import com.taltetia.common.homework.bean.jiexi.JiexiPage;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.kt.utils.ViewUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class HomeworkRecord4Activity extends BaseActivityAdapter {

    @BindView(R.id.homework_record3_vp_answer)
    FixedLazyViewPager mVpAnswer;

    private boolean isRetakePhoto = false;

    private int mBookId;
    private String mBookId2;
    private int mTypeId;
    private int currentMarginRight = 0;
    private List<JiexiPage> mRealJiexiPages;
    private AnswerPagerAdapter mAnswerPagerAdapter;

    private class AnswerPagerAdapter extends PagerAdapter {
        private SparseArray<JiexiImg> mJiexiImgs = new SparseArray<>();
        private SparseArray<ViewHolder> mViewHolders = new SparseArray<>();
        private SparseArray<JSTools> mJsTools = new SparseArray<>();
        private Map<JSTools, Runnable> mWebViewFeedbacks = new HashMap<>();

        /**
         * 获取接口数据
         */
        private void fetchJiexiDetail(int position) {
            // This overload always starts at try 0. After a successful fetch it fills the page and
            // then re-runs the page-change handling for that position.
            fetchJiexiDetail(0, position, "", new OnRequestListener<JiexiImg>() {
                @Override
                public void onSuccess(JiexiImg jiexiImg) {
                    initJiexi(position, jiexiImg);

                    onPageChanged(position);
                }

                @Override
                public void onFailure(String err) {
                    showErrorLayout(position, err);
                }
            });
        }

        /**
         * 获取接口数据
         */
        private void fetchJiexiDetail(final int tryTime, final int position, final String errMsg, final OnRequestListener<JiexiImg> listener) {
            // The page lookup fails at once, with no retry, when the position maps to no page.
            final JiexiPage jiexiPage = indexPage(position);
            if (jiexiPage == null) {
                if (listener != null) {
                    listener.onFailure("解析页码错误!");
                }
                return;
            }

            //超过次数
            if (tryTime >= 2) {
                if (listener != null) {
                    listener.onFailure("请求失败:" + errMsg);
                }
                return;
            }

            final int page = jiexiPage.page;
            final String pageK = jiexiPage.k;

            ViewHolder viewHolder = viewHolder(position);
            if (viewHolder != null) {
                viewHolder.vError.setVisibility(View.GONE);
                // homeworkPhotoExist returns true for every page, so the loading view is always
                // shown while fetching.
                if (homeworkPhotoExist(page)) {
                    viewHolder.vLoading.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.vLoading.setVisibility(View.GONE);
                }
            }

            HomeworkRecordHelper
                    .getInstance()
                    .fetchJiexiImg(mBookId, mBookId2, mTypeId, page, pageK, new OnRequestListener<JiexiImg>() {
                        @Override
                        public void onSuccess(JiexiImg jiexiImg) {
                            // The image is cached before the listener runs, so the listener and
                            // later page rebuilds find it in mJiexiImgs.
                            mJiexiImgs.put(page, jiexiImg);
                            processLocalShare(page, jiexiImg);

                            if (listener != null) {
                                listener.onSuccess(jiexiImg);
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            Logger.d("请求[" + tryTime + "]失败，准备重试");
                            // Each failure retries with the same listener and passes on the latest
                            // error text.
                            fetchJiexiDetail(tryTime + 1, position, err, listener);
                        }
                    });
        }


        private void showErrorLayout(int position, String err) {
            ViewHolder viewHolder = viewHolder(position);
            // The error layout is shown only on a live, non-empty holder.
            if (viewHolder != null && !viewHolder.isEmpty()) {
                viewHolder.vError.setVisibility(View.VISIBLE);
                viewHolder.vLoading.setVisibility(View.GONE);
            }
        }


        /**
         * 拍摄照片后刷新当前页
         */
        private void onHomeworkPhotoTakenInner(String path) {
            final int position = mVpAnswer.getCurrentItem();
            JiexiPage jiexiPage = indexPage(position);
            // The image cache is keyed by page number, not pager position, so a position is first
            // mapped to its page.
            JiexiImg jiexiImg = mJiexiImgs.get(jiexiPage.page);
            // A cached image is redrawn directly. Otherwise the page is fetched, which also
            // re-runs page-change handling.
            if (jiexiImg != null) {
                initJiexi(position, jiexiImg);
            } else {
                // 获取接口
                fetchJiexiDetail(position);
            }
        }

        /**
         * Returns false until this page's image has been fetched and cached, and true only when
         * its show_check is above zero.
         */
        private boolean needShowCameraBtn(int position) {
            boolean needShowCameraBtn = false;
            JiexiPage jiexiPage = indexPage(position);
            if (jiexiPage != null) {
                JiexiImg jiexiImg = mJiexiImgs.get(jiexiPage.page);
                if (jiexiImg != null && jiexiImg.show_check > 0) {
                    needShowCameraBtn = true;
                }
            }
            return needShowCameraBtn;
        }


        /**
         * Only pages that still have a live holder are moved. Pages created later pick up
         * currentMarginRight in the state 2 branch of instantiateItem.
         */
        private void onPigaiBtnLocationChanged(int marginRight) {
            Logger.d("Adapter.onPigaiBtnLocationChanged:" + marginRight + ",viewHolder.size=" + mViewHolders.size());

            for (int i = 0, count = mViewHolders.size(); i < count; i++) {
                ViewHolder viewHolder = mViewHolders.valueAt(i);

                if (viewHolder == null || viewHolder.vState12IvPigai == null) {
                    continue;
                }

                Logger.d("ViewUtils.marginRight:" + marginRight);
                ViewUtils.INSTANCE.marginRight(viewHolder.vState12IvPigai, marginRight);

            }
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Logger.d("AnswerPagerAdapter.instantiateItem position:" + position);

            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_homework_record4, null);
            //state-
            View vError = view.findViewById(R.id.item_vp_homework_record3_fl_error);
            View vErrorIvReload = view.findViewById(R.id.homework_record3_empty_tv_reload);
            View vLoading = view.findViewById(R.id.homework_record3_v_loading);
            //state0
            View vState0 = view.findViewById(R.id.item_vp_homework_record4_v_state0);
            LottieAnimationView vState0IvUpload = (LottieAnimationView) view.findViewById(R.id.item_vp_homework_record4_v_state0_iv_upload);
            //state12
            View vState12 = view.findViewById(R.id.item_vp_homework_record4_v_state12);
            WebView wvState12Main = (WebView) view.findViewById(R.id.item_vp_homework_record4_v_state12_webview);
            ImageView ivState12Pigai = (ImageView) view.findViewById(R.id.item_vp_homework_record4_v_state12_iv_pigai);

            //state1
            View vState1 = view.findViewById(R.id.item_vp_homework_record4_v_state1);
            TextView tvState1Upload = (TextView) view.findViewById(R.id.item_vp_homework_record4_v_state1_tv_upload);
            //state3
            View vState3 = view.findViewById(R.id.item_vp_homework_record4_v_state3);
            ImageView ivState3Upload = (ImageView) view.findViewById(R.id.item_vp_homework_record4_v_state3_iv_upload);
            ProgressBar pbState3Process = (ProgressBar) view.findViewById(R.id.item_vp_homework_record4_v_state3_pb_process);

            ViewHolder viewHolder = new ViewHolder(vError, vErrorIvReload, vLoading);
            viewHolder.initState0(vState0, vState0IvUpload);
            viewHolder.initState12(vState12, wvState12Main, ivState12Pigai);
            viewHolder.initState1(vState1, tvState1Upload);
            viewHolder.initState3(vState3, ivState3Upload, pbState3Process);
            // The holder is registered before the state switch below, because fetchJiexiDetail and
            // checkPigaiStateV2 look it up by position. Without it they would skip the loading
            // view or return early.
            mViewHolders.put(position, viewHolder);

            ivState3Upload.setVisibility(View.INVISIBLE);
            ivState3Upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickCheckerProxy.check(view)) {
                        return;
                    }
                    //点击重传
                    uploadHomework(false);
                }
            });
            vState0IvUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickCheckerProxy.check(view)) {
                        return;
                    }
                    //点击重传
                    uploadHomework(false);
                }
            });


            //点击辅导按钮
            ivState12Pigai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickCheckerProxy.check(view)) {
                        return;
                    }

                    onPigaiBtnClicked();

                    JiexiPage jiexiPage = indexPage(position);
                    JiexiImg jiexiImg = mJiexiImgs.get(jiexiPage.page);
                    if (jiexiImg != null) {
                        // show_check 2 re-uploads and 1 retakes the photo. With no cached image
                        // for the page, the button falls back to retaking.
                        if (jiexiImg.show_check == 2) {
                            //点击重传

                            uploadHomework(false);
                        } else if (jiexiImg.show_check == 1) {
                            //点击重新拍摄
                            isRetakePhoto = true;
                            takeHomeworkPhoto();
                        }
                    } else {
                        //点击重新拍摄
                        isRetakePhoto = true;
                        takeHomeworkPhoto();
                    }
                }
            });

            //点击重新加载页面
            vErrorIvReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickCheckerProxy.check(view)) {
                        return;
                    }

                    fetchJiexiDetail(position);
                }
            });

            JiexiPage jiexiPage = indexPage(position);

            tvState1Upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击上传
                    uploadHomework(true);
                }
            });



            JiexiImg jiexiImg = mJiexiImgs.get(jiexiPage.page);
            // States -1 and 0 share the upload layout. State 1 shows the state12 and state1 layers
            // together. Any other value leaves every layer as inflated.
            switch (jiexiPage.state) {
                case -1:
                case 0: {
                    vLoading.setVisibility(View.GONE);

                    vState0.setVisibility(View.VISIBLE);
                    vState12.setVisibility(View.INVISIBLE);
                    vState1.setVisibility(View.INVISIBLE);
                    vState3.setVisibility(View.INVISIBLE);
                    break;
                }
                case 1: {
                    vLoading.setVisibility(View.VISIBLE);

                    vState0.setVisibility(View.INVISIBLE);
                    vState12.setVisibility(View.VISIBLE);
                    vState1.setVisibility(View.VISIBLE);
                    vState3.setVisibility(View.INVISIBLE);


                    if (jiexiImg != null) {
                        initJiexi(position, jiexiImg);
                    } else {
                        fetchJiexiDetail(position);
                    }
                    break;
                }
                case 2: {
                    vLoading.setVisibility(View.VISIBLE);

                    vState0.setVisibility(View.INVISIBLE);
                    vState12.setVisibility(View.VISIBLE);
                    vState1.setVisibility(View.INVISIBLE);
                    vState3.setVisibility(View.INVISIBLE);

                    // In state 2 the pigai button starts hidden and is placed at
                    // currentMarginRight, so a recreated page matches the offset last applied to
                    // the live pages.
                    ivState12Pigai.setVisibility(View.INVISIBLE);
                    if (jiexiImg != null) {
                        initJiexi(position, jiexiImg);
                    } else {
                        fetchJiexiDetail(position);
                    }

                    //1.滑动恢复按钮状态
                    initialHide();
                    //2.改变按钮位置
                    ViewUtils.INSTANCE.marginRight(ivState12Pigai, currentMarginRight);
                    break;
                }
                case 3: {
                    vLoading.setVisibility(View.GONE);

                    vState0.setVisibility(View.INVISIBLE);
                    vState12.setVisibility(View.INVISIBLE);
                    vState1.setVisibility(View.INVISIBLE);
                    vState3.setVisibility(View.VISIBLE);

                    pbState3Process.setVisibility(View.VISIBLE);

                    //state=3时，读取进度
                    checkPigaiStateV2(position);
                    break;
                }
            }

            //显示工具栏【相机按钮】
            checkForShowToolbarBtn();

            container.addView(view);
            return view;
        }


        /**
         * 批改中的计时工具-<com.taltetia.common.help.RemainTimeHelper>
         */
        private void checkPigaiStateV2(final int position) {
            final JiexiPage jiexiPage = indexPage(position);
            if (jiexiPage != null) {
                ViewHolder holder = viewHolder(position);
                if (holder == null) {
                    return;
                }

                // The helper returns a pair of (total progress, end time in epoch seconds) for
                // this page.
                Pair<Integer, Long> pair = RemainTimeHelper.INSTANCE.loadTime(mBookId, mBookId2, mTypeId, jiexiPage.page);

                int currentProgress = pair.getFirst();
                long currentEndTimeShort = pair.getSecond();
                long currentTimeShort = System.currentTimeMillis() / 1000;

                // A progress of 0 means nothing was stored. The bar then runs over 20 steps and
                // ends one second from now, so it shows 19 of 20.
                if (currentProgress == 0) {
                    currentProgress = 20;
                    currentEndTimeShort = currentTimeShort + 1;
                }
                //最大进度
                holder.vState3PbProcess.setMax(currentProgress);

                // Example: a stored progress of 60 with the end 30 s away gives max 60 and
                // progress 30.
                long remainTimeShort = currentEndTimeShort - currentTimeShort;

                //处理0、负数的情况
                if (remainTimeShort < 0) {
                    remainTimeShort = 0;
                }

                //当前进度
                holder.vState3PbProcess.setProgress(remainTimeShort == 0
                        ? currentProgress - 1
                        : currentProgress - (int) remainTimeShort);

                RemainTimer appRemainTimer = new RemainTimer((int) remainTimeShort);
                //进入倒计时
                appRemainTimer.init(mBookId,
                        mBookId2,
                        mTypeId,
                        jiexiPage.page,
                        jiexiPage.k,
                        holder.vState3PbProcess);

                // The holder keeps the timer before it starts, so the timer is attached to the
                // page it drives.
                holder.initState3Timer(appRemainTimer);
                appRemainTimer.start();
            }
        }

        /**
         * 批改状态变化
         */
        private void onPigaiStateChanged(int page) {
            // This returns before any cache change if there is no adapter or page list yet.
            if (mAnswerPagerAdapter == null || mRealJiexiPages == null) {
                return;
            }

            JiexiPage jiexiPage = null;
            int position = -1;
            for (int i = 0; i < mRealJiexiPages.size(); i++) {
                JiexiPage item = mRealJiexiPages.get(i);
                if (item.page == page) {
                    jiexiPage = item;
                    position = i;
                    break;
                }
            }
            if (jiexiPage != null) {
                // Only the page list is switched to state 2. The cached image is dropped below so
                // that instantiateItem fetches it again.
                jiexiPage.state = 2;
            }


            //清除之前的imgs缓存
            if (mJiexiImgs != null) {
                mJiexiImgs.remove(page);
            }
            //更新当前视图
            boolean needToRefresh = mVpAnswer.getCurrentItem() == position;
            if (needToRefresh) {
                if (mAnswerPagerAdapter != null) {
                    // Because getItemPosition returns POSITION_NONE, this destroys and
                    // re-instantiates every page and reruns the state switch.
                    mAnswerPagerAdapter.notifyDataSetChanged();
                }
            }
        }

        /**
         * Cleans every holder still registered. Any Throwable raised while doing so is ignored.
         */
        public void destroy() {
            try {
                for (int i = 0, count = mViewHolders.size(); i < count; i++) {
                    ViewHolder viewHolder = mViewHolders.valueAt(i);
                    if (viewHolder != null) {
                        viewHolder.clean();
                    }
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewHolder viewHolder = viewHolder(position);
            if (viewHolder != null) {
                viewHolder.clean();
            }

            // The JSTools entry has to be read before it is removed from mJsTools, since it is
            // also the key into mWebViewFeedbacks.
            JSTools jsTools = mJsTools.get(position);
            if (jsTools != null) {
                mWebViewFeedbacks.remove(jsTools);
            }

            mJsTools.remove(position);
            mViewHolders.remove(position);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key.
            return (view == object);
        }

        private boolean homeworkPhotoExist(int page) {
            return true;
        }

        private boolean homeworkPhotoExist2(int position) {
            return true;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is treated as changed, so notifyDataSetChanged always rebuilds the pages
            // rather than keeping them.
            return POSITION_NONE;
        }
    }

}
