/*
 * Shows an image ad, loaded from a given image URL, inside a FrameLayout, and opens a given page
 * in WebViewActivity when the image is tapped. The constructor fixes the display width and the
 * statistics labels from the horizontal margin. adjustBtn, if used, must come before loadAD, which
 * reads its value. loadAD inflates the ad layout, fetches the image once to learn its size, adds
 * the view with a height that keeps the image's aspect ratio, then fetches the image again into
 * the ImageView. Each load, failure, click and close is reported to the ADListener, mostly both
 * plainly and with eventName, eventId and type.
 */
package com.fenledex.jj.ad.inner.h5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenledex.jj.R;
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.ad.factory.AdFactoryManager;
import com.fenledex.jj.ad.inner.ADListener;
import com.fenledex.jj.ad.inner.AbstractADView;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.ScreenUtil;

/**
 * 自建直投ADView
 */
public class TestinH5AD extends AbstractADView<View, FrameLayout> {

    /**
     * Target page for clicks, passed to WebViewActivity under the "url" extra.
     */
    private String url;
    private String img;

    private String eventName = ":";
    private String eventId = "";
    /**
     * Fixed at "1", the same key that loadAD passes to canLoadAD.
     */
    private String type = "1";

    /**
     * Right margin of the close button in dp; 0 or less keeps the layout's own margin.
     */
    private int mBtnMargin;
    /**
     * Width in pixels that the ad height is scaled against.
     */
    private int mWidth = 0;

    public TestinH5AD(FrameLayout adContainer, String imgUrl, String url, int hMargin) {
        super(adContainer);
        this.url = url;
        this.img = imgUrl;
        if(hMargin != 0){
            // hMargin is per side, so dp2px of twice its value is subtracted from the screen
            // width.
            mWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(hMargin * 2);
        }else{
            mWidth = ScreenUtil.getScreenWidth();
        }
        // hMargin also picks the statistics labels: 12 means book detail, 0 means the answer page,
        // and any other value means the search page.
        if(hMargin == 12){
            eventId = "ad_book_detail";
            eventName = "书籍详情页AD";
        }else if(hMargin == 0){
            eventId = "ad_book_answer";
            eventName = "参考答案页AD";
        }else{
            eventId = "ad_search";
            eventName = "搜索页AD";
        }
    }

    /**
     * 调整关闭按钮右边距
     *
     * @param margin
     */
    public void adjustBtn(int margin){
        mBtnMargin = margin;
    }

    @Override
    public void loadAD(final Activity ctx, String mediaId, final ADListener mListener) {
        // Drops any previous ad view before a new one is built, so mADView only ever refers to the
        // latest ad.
        destroy();
        // The load is abandoned, with hideAD and a failure report, when type "1" may not load or
        // the activity, container, page URL or image URL is missing.
        if(!AdFactoryManager.getInstance().canLoadAD("1") || ctx == null || mAdContainer == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(img)){
            hideAD();
            if (mListener != null) {
                mListener.onAdLoadFailed("TestinH5AD-缺失关键数据");
            }
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View contentView = inflater.inflate(R.layout.item_custom_ad_layout, null);
        mADView = contentView;
        final ImageView mAd = contentView.findViewById(R.id.iv_ourself_ad);
        View mClose = contentView.findViewById(R.id.iv_ourself_ad_close);
        // Read only here, so a margin set after loadAD does not change an ad that is already
        // built.
        if(mBtnMargin > 0){
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams)mClose.getLayoutParams());
            if(params != null){
                params.rightMargin = ScreenUtil.dp2px(mBtnMargin);
                mClose.setLayoutParams(params);
            }
        }
        // The first fetch only measures the image; the view is added to the container only after
        // this fetch succeeds.
        Glide.with(ctx).load(img).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                try {
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    int realWidth = mWidth;
                    // The height keeps the image's ratio at mWidth; for example, a 640x320 image
                    // with mWidth 1008 gives 1.0*320/640*1008 = 504.
                    int realHeight = (int) (1.0 * height / width * realWidth);
                    // The width is MATCH_PARENT; mWidth only drives the height calculation.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, realHeight);

                    mAdContainer.addView(contentView, params);
                    mAdContainer.setVisibility(View.VISIBLE);
                    // 加载自建广告
                    Glide.with(ctx).load(img).into(mAd);
                    // 统计
                    if (mListener != null) {
                        mListener.onAdLoadSuccess();
                        mListener.onAdLoadSuccess(eventName, eventId, type);
                    }
                } catch (Throwable e) {
                    if (mListener != null) {
                        mListener.onAdLoadFailed(ExceptionUtil.getMessageFromExceptionSafely(e));
                        mListener.onAdLoadFailed(eventName, eventId, type);
                    }
                    hideAD();
                    destroy();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // 统计
                if (mListener != null) {
                    // No message is available in this callback, so an empty one is passed.
                    mListener.onAdLoadFailed("");
                    mListener.onAdLoadFailed(eventName, eventId, type);
                }
                hideAD();
                destroy();
            }
        });

        // 点击自建广告
        mAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, WebViewActivity.class);
                intent.putExtra("url", url);
                ctx.startActivity(intent);
                // 统计
                if (mListener != null) {
                    mListener.onAdClicked();
                    mListener.onAdClicked(eventName, eventId, type);
                }
            }
        });
        // 关闭自建广告
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAD();
                destroy();
                if (mListener != null) {
                    mListener.onAdClosed();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Does nothing when no ad is held; otherwise hides the view and forgets it.
        if (mADView != null) {
            mADView.setVisibility(View.GONE);
            mADView = null;
        }
    }
}
