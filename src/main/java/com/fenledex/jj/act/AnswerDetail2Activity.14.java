package com.fenledex.jj.act;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import butterknife.BindView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.bookdetail.BookInfo;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.AnswerDomainManager;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ShareUtils;
import com.fenledex.jj.view.IAnswerDetailAct2;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.extra.FreehandView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the answer pages of book mBookId in a pager. Tapping a page toggles the operator layer,
 * and marking mode can be switched on the current page.
 */
public class AnswerDetail2Activity extends BaseActivityAdapter implements IAnswerDetailAct2 {
    private int mBookId;
    private int mTypeid;


    @BindView(R.id.answer_detail2_answer_vpager)
    MyViewPager mVpAnswer;

    @BindView(R.id.answer_detail2_operatorLayer)
    RelativeLayout mRlOperatorLayer;

    private AnswerPagerAdapter mAnswerAdapter;

    private boolean mShowUploadPage;

    private BookInfo mBookInfo;

    private boolean mClicked = false;

    /**
     * Creates each answer page once and caches it in mViews by position. When mShowUploadPage is
     * set, the last position shows the upload page instead of an answer image.
     */
    private class AnswerPagerAdapter extends PagerAdapter {
        View[] mViews;

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of
            // keeping existing ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            boolean isAdditionPage = mShowUploadPage && position == getCount() - 1;
            View itemView = null;
            if (isAdditionPage) {
                itemView = View.inflate(container.getContext(), R.layout.item_answer_detail_addition_page, null);
                final TextView uploadHomeworkTv = itemView.findViewById(R.id.addition_page_tv_upload_homework);
                final TextView uploadAnswerTv = itemView.findViewById(R.id.addition_page_tv_upload_answer);
                // INVISIBLE keeps the view's space in the layout. Its listener still sends
                // logged-out users to the login screen.
                uploadHomeworkTv.setVisibility(View.INVISIBLE);

                uploadHomeworkTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MyApp.hasLogin) {
                            Intent intent = new Intent(AnswerDetail2Activity.this, LoginActivity.class);
                            startActivity(intent);
                            return;
                        }


                    }
                });
                uploadAnswerTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadAnswerClicked(mBookId);
                    }
                });

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any state other than GONE, INVISIBLE included, is treated as shown and
                        // hidden on tap.
                        if (mRlOperatorLayer.getVisibility() == View.GONE) {
                            mRlOperatorLayer.setVisibility(View.VISIBLE);
                        } else {
                            mRlOperatorLayer.setVisibility(View.GONE);
                        }

                    }
                });
            } else {
                // A page view is inflated only on first use. Later calls reuse mViews[position]
                // and only rebind its image and state.
                if (mViews != null && mViews.length > position) {
                    itemView = mViews[position];
                    if (itemView == null) {
                        itemView = View.inflate(container.getContext(), R.layout.item_layout_answer_detail_viewpager, null);
                        // The tag records which position this cached view belongs to.
                        itemView.setTag(position);
                        mViews[position] = itemView;
                    }

                    final FreehandView ivAnswer = itemView.findViewById(R.id.item_answer_detail_vp_iv_chapter);
                    // Called on every instantiation, cached views included, so the view always
                    // gets the current book, type and position.
                    ivAnswer.init(mBookId, mTypeid, position);
                    final RelativeLayout llProgressBar = itemView.findViewById(R.id.progressLayout);
                    final RelativeLayout rlLoadFailure = itemView.findViewById(R.id.item_answer_detail_vp_rl_load_failure);
                    final TextView tvReload = itemView.findViewById(R.id.item_answer_detail_vp_tv_reload);

                    TextView tvNotice = itemView.findViewById(R.id.txt_advice);

                    final TextView mTvToWxMiniProgram = itemView.findViewById(R.id.item_answer_detail_vp_tv_toWx);

                    final TextView mTvToQQMiniProgram = itemView.findViewById(R.id.item_answer_detail_vp_tv_toQQ);

                    List<String> mAnswers = mAnswerAdapter.getAnswers();

                    String url = mAnswers.get(position);

                    // The progress layer is shown only when a network is available.
                    if (NetUtil.isNetworkConnected()) {
                        llProgressBar.setVisibility(View.VISIBLE);
                    }


                    // A URL starting with "@" is a placeholder. The real image URL is first
                    // fetched from the server, then loaded.
                    if (isEncryptedUrl(url)) {
                        //如果是加密的图片路径,需要获取真实存在的图片路径
                        loadingEncryptedAnswerImage(itemView.getContext(), llProgressBar, tvNotice, tvReload, rlLoadFailure, ivAnswer, mTvToWxMiniProgram, mTvToQQMiniProgram, url, position);
                    } else {//不是加密的图片
                        loadImage(itemView.getContext(), llProgressBar, tvNotice, tvReload, rlLoadFailure, ivAnswer, mTvToWxMiniProgram, mTvToQQMiniProgram, url, position, 0);
                    }


                    ivAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean clicked = mClicked;

                            if (mRlOperatorLayer.getVisibility() == View.GONE) {
                                mRlOperatorLayer.setVisibility(View.VISIBLE);
                                Config config = ConfigProvider.getInstance().getConfigInternal();
                                if(config != null){
                                    int upload = config.show_pigai;
                                }

                            } else {
                                mRlOperatorLayer.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
            container.addView(itemView);
            return itemView;
        }

        /**
         * 加载加密的图片
         */
        private void loadingEncryptedAnswerImage(final Context ctx, final RelativeLayout mRlProgress, final TextView mTvNotice, final TextView mTvReload, final RelativeLayout mRlLoadFailure, final SubsamplingScaleImageView target, final TextView mTvToWxMiniProgram, final TextView mTvToQQMiniProgram, final String imageUrl, final int position) {
            Logger.d("存在加密的图片地址:" + imageUrl + ",position = " + position);
            // The request runs on the io scheduler and its results come back on the main thread,
            // because both callbacks change views.
            HttpManagerNew.getInstance().getHttpService()
                    .realAnswerUrl(imageUrl)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<String>() {
                        @Override
                        protected void error(Throwable e) {
                            Logger.d("解密图片失败:" + ExceptionUtil.getMessageFromExceptionSafely(e));
                            // The activity may have been destroyed while the request was running.
                            // Its views must not be touched then.
                            if (Checker.assertActivityDestroyed(AnswerDetail2Activity.this)) return;

                            mRlProgress.setVisibility(View.GONE);
                            mRlLoadFailure.setVisibility(View.VISIBLE);
                            mTvNotice.setText("答案加载失败!");
                            // Each failure sets a new reload listener, so only the one from the
                            // latest failure stays attached.
                            mTvReload.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mRlLoadFailure.setVisibility(View.GONE);
                                    mRlProgress.setVisibility(View.VISIBLE);
                                    // On retry the URL is rewritten by AnswerDomainManager first.
                                    // The result is checked again, because it may still be a
                                    // placeholder.
                                    String realUrl = AnswerDomainManager.getInstance().replace(imageUrl);
                                    if (isEncryptedUrl(realUrl)) {
                                        //如果是加密的图片路径,需要获取真实存在的图片路径
                                        loadingEncryptedAnswerImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, realUrl, position);
                                    } else {//不是加密的图片
                                        loadImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, realUrl, position, 1);
                                    }
                                    //加载其他界面的加密图片
                                    reloadOtherPage(position);
                                }
                            });

                            mTvToWxMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This default name is used when book info has not loaded yet.
                                    String bookName = "作业精灵书籍";
                                    if (mBookInfo != null) {
                                        bookName = mBookInfo.bookname;
                                    }
                                    // The mini program gets a 1-based page number: position 0
                                    // becomes page 1.
                                    ShareUtils.openWXMiniProgramAnswerPage(ctx, Integer.toString(mBookId), position + 1, bookName);
                                }
                            });
                            mTvToQQMiniProgram.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String bookName = "作业精灵书籍";
                                    if (mBookInfo != null) {
                                        bookName = mBookInfo.bookname;
                                    }
                                    ShareUtils.openQQminiProgramAnswerPage(AnswerDetail2Activity.this, Integer.toString(mBookId), position + 1, bookName);
                                }
                            });
                        }

                        @Override
                        protected void success(String s) {
                            if (Checker.assertActivityDestroyed(AnswerDetail2Activity.this)) return;
                            Logger.d("解密图片成功:" + s);
                            //讲解密的路径地址返回到原始的页面，下次获取界面时不需要再解密
                            AnswerPagerAdapter.this.updateAnswerUrl(s, position);

                            // The real image is loaded only if this position's view is still
                            // cached. Otherwise only the stored URL is updated.
                            if (mViews != null && mViews[position] != null) {
                                Logger.d("开始加载真正的图片");
                                loadImage(ctx, mRlProgress, mTvNotice, mTvReload, mRlLoadFailure, target, mTvToWxMiniProgram, mTvToQQMiniProgram, s, position, 0);
                            }
                        }
                    });
        }


        private boolean isEncryptedUrl(String imageUrl) {
            return !TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("@");
        }

        /**
         * 监听标记状态改变,开启标记时清空所有界面的标记图层信息
         *
         * @param b true 开启标记功能;false 取消打标记功能;
         */
        public void onMarkStateChanged(boolean b) {
            // Only the page currently shown starts or ends drawing. Other cached pages are left as
            // they are.
            int currentItem = mVpAnswer.getCurrentItem();

            if (mViews != null && mViews.length > currentItem) {
                View view = mViews[currentItem];//获取当前界面，进行标记支持
                if (view != null) {
                    FreehandView ivChapter = view.findViewById(R.id.item_answer_detail_vp_iv_chapter);
                    if (b) {
                        ivChapter.startDraw();
                    } else {
                        ivChapter.endDraw();
                    }
                }
            }

            //开启标记时将所有页面的标记信息全部删除
            if (b) {
                // Turning marking on clears the marks on every cached page, the current one
                // included, after startDraw was called on it. Pages not yet created have nothing
                // to clear.
                if (mViews != null && mViews.length > currentItem) {
                    for (int index = 0; index < mViews.length; index++) {
                        View view = mViews[index];
                        if (view != null) {
                            FreehandView ivChapter = view.findViewById(R.id.item_answer_detail_vp_iv_chapter);
                            if (ivChapter != null) {
                                ivChapter.internalReset();
                            }
                        }
                    }
                }
            }


            //当前页面进入标记模式时不能滚动viewpager
            mVpAnswer.setScanScroll(!b);
        }
    }
}
