/*
 * Adapts Huawei HMS ads to the mixed-banner adapter base by initialising the SDK and then loading
 * either a BannerView or a native ad through NativeAdLoader; template ads are refused on both the
 * load and show paths. SDK callbacks are turned into the base class's handleSucceed, handleFailed,
 * handleClick, handleExposure and closeAds calls. The fields nativeAd, bannerView and biddingInfo
 * hold the loaded result for later steps. Later steps are showing the banner, binding the native
 * ad into an AdBannerViewHolder, reporting bidding win or loss, and releasing everything in
 * doDestroy.
 */
package com.pribefen.ads.chanel.hw;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.BiddingParam;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.ReportUrlListener;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.pribefen.ads.chanel.hw.utils.HwUtil;
import com.pribefen.ads.chanel.hw.view.MyAppDownloadStyle;
import com.pribefen.android.core.nat.YFNativeExpressSetting;
import com.pribefen.android.custom.MixBannerCustomAdapter;
import com.pribefen.android.custom.view.AdBannerViewHolder;
import com.pribefen.android.custom.view.AdBaseViewHolder;
import com.pribefen.android.libs.net.UrlConst;
import com.pribefen.android.model.AdInfo;
import com.pribefen.android.model.AdSource;
import com.pribefen.android.model.FeedBean;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.model.YFExpView;
import com.pribefen.android.model.template.BannerTemplateData;
import com.pribefen.android.model.template.BaseTemplateData;
import com.pribefen.android.utils.InitUtils;
import com.pribefen.android.utils.ScreenUtil;
import com.pribefen.android.utils.ViewUtils;
import com.pribefen.android.utils.YFLog;

/**
 * 华为横幅广告适配器
 **/
public class HwMixBannerAdapter extends MixBannerCustomAdapter implements NativeAd.NativeAdLoadedListener {
    /**
     * Set only in onNativeAdLoaded. Read by bindData, getSize, getAdInfo and the bidding reports,
     * and released in doDestroy.
     */
    private NativeAd nativeAd;
    /**
     * Kept only so loadAd can be called on it; doDestroy just drops the reference.
     */
    private NativeAdLoader nativeAdLoader;
    /**
     * Created in loadBannerAd and handed out as the rendered view by doShowBannerAd; a null value
     * there means render failure.
     */
    private BannerView bannerView;
    /**
     * Filled only by setEcpm, so only on the banner path with bidding. A non-null value enables
     * the HTTP win and loss reports.
     */
    private BiddingInfo biddingInfo;

    public HwMixBannerAdapter(YFNativeExpressSetting setting) {
        super(setting);
    }

    @Override
    public void doLoadAD(Context context) {
        // Loading starts only from the init success callback, and an init failure is reported with
        // the SDK's code and message as they are.
        HwUtil.initSDK(tag, sdkSupplier, context, getInitBean(), new InitUtils.InitListener() {
            @Override
            public void success() {
                startLoadAD(context);
            }

            @Override
            public void fail(String code, String msg) {
                handleFailed(code, msg);
            }
        });
        // Runs right after initSDK is started and does not wait for either init callback.
        sendInterruptMsg();
    }

    @Override
    public void loadBannerAd(Context context) {
        bannerView = new BannerView(context);
        bannerView.setAdId(sdkSupplier.getPotId());
        // Requests a fixed 360 by 57 banner size, whatever the size of the container.
        BannerAdSize adSize = new BannerAdSize(360, 57);
        bannerView.setBannerAdSize(adSize);

        YFLog.high(tag + " load banner setBannerRefresh " + sdkSupplier.getRefreshInterval());
        // The supplier interval is in milliseconds and the SDK takes seconds, so it is divided by
        // 1000 with truncation; 30000 gives 30.
        bannerView.setBannerRefresh(sdkSupplier.getRefreshInterval() / 1000);

        bannerView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // The price is read before handleSucceed so that the bidding logic sees this
                // adapter's eCPM when success is reported.
                if (isBidding()) {
                    setEcpm();
                }
                handleSucceed();
            }

            @Override
            public void onAdFailed(int errorCode) {
                handleFailed(YFAdError.parseErr(errorCode));
                YFLog.debug("onAdFailed===>" + errorCode);
            }

            @Override
            public void onAdClicked() {
                // The banner is a single view, so clicks, closes and exposures use index 0.
                handleClick(0, false);
            }

            @Override
            public void onAdClosed() {
                closeAds(0);
            }

            @Override
            public void onAdLeave() {

            }

            @Override
            public void onAdOpened() {
                YFLog.high(tag + " onAdOpened");
                // An open that happens before the show has started is not counted as an exposure.
                if (isStartShow()) {
                    handleExposure(0);
                }
            }
        });

        AdParam.Builder adBuilder = new AdParam.Builder();
        // With bidding, the configured eCPM is sent as the bid floor in CNY, keyed by the slot id.
        // The native path builds the same parameters.
        if (isBidding()) {
            BiddingParam.Builder biddingParam = new BiddingParam.Builder();
            biddingParam.setBidFloor((float) getEcpm());
            biddingParam.setBidFloorCur("CNY");
            adBuilder.addBiddingParamMap(sdkSupplier.getPotId(), biddingParam.build());
        }
        bannerView.loadAd(adBuilder.build());
    }

    @Override
    public void doShowTemplateAd(Activity activity) {
        // Templates are unsupported, so the show attempt is reported at once as a render failure
        // for this supplier.
        YFLog.warn(tag + " hw is not support templateAd ");
        if (setting != null) {
            setting.adapterRenderFailed(sdkSupplier);
        }
    }

    @Override
    public void doShowBannerAd(Activity activity) {
        doShowBannerAd();
    }

    @Override
    public void loadNativeAd(Context context) {
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context, sdkSupplier.getPotId());
        // The adapter itself is the loaded listener, so success arrives in onNativeAdLoaded, while
        // failure, click and impression arrive in this AdListener.
        builder
                .setNativeAdLoadedListener(this)
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdFailed(int errorCode) {
                        YFLog.warn("onAdFailed " + errorCode);
                        handleFailed(YFAdError.parseErr(errorCode));
                    }

                    @Override
                    public void onAdClicked() {
                        // The native path uses the no-argument click and exposure variants, unlike
                        // the banner's index-0 calls.
                        handleClick();
                    }

                    @Override
                    public void onAdImpression() {
                        YFLog.high(tag + " onAdImpression");
                        handleExposure();
                    }
                });

        // Video creatives start muted or not according to the supplier setting.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                //设置视频播放是否静音
                .setStartMuted(sdkSupplier.isMuted())
                .build();

        builder.setNativeAdOptions(new NativeAdConfiguration.Builder().setVideoConfiguration(videoConfiguration).build());

        nativeAdLoader = builder.build();

        AdParam.Builder adBuilder = new AdParam.Builder();
        if (isBidding()) {
            BiddingParam.Builder biddingParam = new BiddingParam.Builder();
            biddingParam.setBidFloor((float) getEcpm());
            biddingParam.setBidFloorCur("CNY");
            adBuilder.addBiddingParamMap(sdkSupplier.getPotId(), biddingParam.build());
        }
        nativeAdLoader.loadAd(adBuilder.build());
    }

    @Override
    public void loadTemplateAd(Context context) {
        YFLog.warn(tag + " hw is not support load templateAd ");
        // The load is refused at once with error code 9901, so the template path never waits on
        // the SDK.
        handleFailed(YFAdError.parseErr("9901"));
    }

    protected void doShowBannerAd() {
        if (bannerView != null) {
            // The banner is wrapped with this adapter's channel type and appended to viewList
            // before the list is handed to the setting.
            viewList.add(new YFExpView(bannerView, getAdType()));
            if (setting != null) {
                setting.adapterRenderSuccess(sdkSupplier, viewList);
            }
        } else {
            if (setting != null) {
                setting.adapterRenderFailed(sdkSupplier);
            }
        }
    }

    @Override
    public ViewGroup getNativeAdContainer() {
        // Binding methods cast holder.nativeAdContainer to NativeView, so the holder's container
        // must be the one created here.
        return new NativeView(getContext());
    }

    @Override
    public void doDestroy() {
        // Each step clears its field after use, so a second call to doDestroy skips everything
        // already released.
        try {
            // The native ad and the banner are released through their own destroy. The loader
            // reference is only dropped.
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
            if (nativeAdLoader != null) {
                nativeAdLoader = null;
            }
            if (bannerView != null) {
                bannerView.destroy();
                bannerView = null;
            }
            if (!viewList.isEmpty()) {
                viewList.clear();
            }
            // The list is emptied and then its reference dropped, so viewList is unusable after
            // destroy.
            viewList = null;
        } catch (Exception e) {
            // Any exception is only logged, so destroy never throws to the caller.
            YFLog.error(tag + " doDestroy " + e.getMessage());
        }
    }

    @Override
    public int getAdType() {
        return AdSource.HW.getChannel();
    }

    @Override
    public void bindData(Activity activity, BannerTemplateData data, int position, AdBannerViewHolder holder) {
        // Nothing is bound when no native ad was loaded, for example after a banner-path load.
        if (nativeAd == null) {
            YFLog.error("bindData error " + position);
            return;
        }
        boolean isVideo = false;
        // 视频类创意类型
        if (nativeAd.getCreativeType() == 6
                || nativeAd.getCreativeType() == 9
                || nativeAd.getCreativeType() == 12
                || nativeAd.getCreativeType() == 106) {
            isVideo = true;
        }

        YFLog.high(tag + " bindData isVideo " + isVideo);

        feedBean = new FeedBean(nativeAd.getTitle(), nativeAd.getDescription(), isVideo, data);
        feedBean.updateSupplerInfo(sdkSupplier);
        // The video style uses a blurred copy of the first image, or the local placeholder when
        // there is no image URI. The image path sets its style and pictures only when the first
        // image has a URI.
        if (isVideo) {
            holder.showStyleView(AdBaseViewHolder.Style.TYPE_VIDEO, false);
            if (nativeAd.getImages() != null && !nativeAd.getImages().isEmpty() && ((Image) nativeAd.getImages().get(0)).getUri() != null) {
                ViewUtils.loadBlurImage(((Image) nativeAd.getImages().get(0)).getUri().toString(), holder.imageBlur, 20);
            } else {
                ViewUtils.loadImageByLocal(R.mipmap.yf_ad_no_bg, holder.imageBlur);
            }
        } else {
            if (nativeAd.getImages() != null && !nativeAd.getImages().isEmpty() && ((Image) nativeAd.getImages().get(0)).getUri() != null) {
                String imageUrl = ((Image) nativeAd.getImages().get(0)).getUri().toString();
                feedBean.imageUrl = imageUrl;
                holder.showStyleView(AdBaseViewHolder.Style.TYPE_IMG, false);
                ViewUtils.loadBlurImage(imageUrl, holder.imageBlur, 20);
                ViewUtils.loadImage(imageUrl, holder.showImg);
            }
        }
        data.updAdLog(AdSource.HW.adLogo, getAdnId());

        // Title and description fall back on each other. With an empty title and description "X",
        // both the title and adDes show "X"; when both are null, empty text is shown.
        String title;
        if (TextUtils.isEmpty(nativeAd.getTitle())) {
            title = nativeAd.getDescription();
        } else {
            title = nativeAd.getTitle();
        }
        String adDes;
        if (TextUtils.isEmpty(nativeAd.getDescription())) {
            adDes = nativeAd.getTitle();
        } else {
            adDes = nativeAd.getDescription();
        }
        if (data.isShowTitleAndDes()) {
            holder.titleDes.setText(title == null ? "" : title);
        }
        holder.adDes.setText(adDes == null ? "" : adDes);
        // Visibility of the download button is set here and again below, and the second block
        // decides the final state. With template V3 and shake, the button is hidden and the
        // download bar is shown instead.
        if (data.showDownloadBtn()) {
            holder.mDownload.setVisibility(View.VISIBLE);
            holder.mDownload.setText(TextUtils.isEmpty(nativeAd.getCallToAction())
                    ? getContext().getString(R.string.yf_default_download_text) : nativeAd.getCallToAction());
            if (feedBean != null) {
                feedBean.actBtnString = nativeAd.getCallToAction();
            }
        } else {
            holder.mDownload.setVisibility(View.GONE);
        }
        if (data.showDownloadBtn()) {
            if (data.isTemplateV3() && data.isShake()) {
                holder.mDownload.setVisibility(View.GONE);
                holder.mDownloadBar.setVisibility(View.VISIBLE);
            } else {
                holder.mDownload.setVisibility(View.VISIBLE);
                holder.mDownload.setText(TextUtils.isEmpty(nativeAd.getCallToAction())
                        ? getContext().getString(R.string.yf_default_download_text)
                        : nativeAd.getCallToAction());
            }
        } else {
            holder.mDownload.setVisibility(View.GONE);
        }
        holder.updateShowView(getContext(), data);

        //设置广告图标
        if (data.isShowAdIcon() && !TextUtils.isEmpty(nativeAd.getDspLogo())) {
            holder.adIcon.setVisibility(View.VISIBLE);
            ViewUtils.loadCircleImage(nativeAd.getDspLogo(), holder.adIcon, data.scale * 15 / 100);
        }
        //关闭广告
        holder.getCloseView(data).setOnClickListener(view -> closeAds(position));

        // Binding happens after the text and style views are set, so the NativeView is registered
        // with a filled layout.
        registerViewForInteraction(holder, data, nativeAd, isVideo, position);
        if (activity != null) {
            feedBean.contextName = activity.getLocalClassName();
        }
        //设置dislike按钮
        holder.dislikeBtn.setOnClickListener(v -> showFeedBackDialog(getContext(), "dislike"));
        complianceContent(holder);
    }

    /**
     * Chooses the video or image binding by the creative type found in bindData.
     */
    private void registerViewForInteraction(AdBannerViewHolder holder, BannerTemplateData data, NativeAd nativeAd, boolean isVideo, int position) {
        if (isVideo) {
            bindMediaView(holder, data, nativeAd);
        } else {
            bindImageViews(holder, data, nativeAd);
        }
    }

    private void bindImageViews(AdBannerViewHolder holder, BannerTemplateData data, NativeAd nativeAd) {
        // A freshly built MediaView has no parent, so the guard below always passes and the
        // frame's old children are replaced.
        MediaView mediaView = new MediaView(getContext());
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        if (mediaView.getParent() == null) {
            holder.mediaViewFrame.removeAllViews();
            holder.mediaViewFrame.addView(mediaView);
            //将NativeView绑定交互广告
            NativeView nativeView = (NativeView) holder.nativeAdContainer;

            // The MediaView must be set on the NativeView first, because getMediaView returns it
            // to receive the media content before setNativeAd attaches the ad.
            nativeView.setMediaView(mediaView);
            nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            nativeView.setNativeAd(nativeAd);
            //绑定下载按钮
            setDownloadClick(holder, data, nativeAd);
        }
    }

    private void bindMediaView(AdBannerViewHolder holder, BannerTemplateData data, NativeAd nativeAd) {
        MediaView mediaView = new MediaView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Unlike the image path, the video view is centred vertically within the frame.
        params.gravity = Gravity.CENTER_VERTICAL;
        mediaView.setLayoutParams(params);
        if (mediaView.getParent() == null) {
            holder.mediaViewFrame.removeAllViews();
            holder.mediaViewFrame.addView(mediaView);
            //将NativeView绑定交互广告
            NativeView nativeView = (NativeView) holder.nativeAdContainer;
            nativeView.setMediaView(mediaView);
            nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            nativeView.setNativeAd(nativeAd);
            //绑定下载按钮
            setDownloadClick(holder, data, nativeAd);
        }

        VideoOperator videoOperator = nativeAd.getVideoOperator();
        videoOperator.hasVideo();
        //设置视频生命周期监听
        videoOperator.setVideoLifecycleListener(new VideoOperator.VideoLifecycleListener() {

            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
    }

    private void complianceContent(AdBannerViewHolder holder) {
        // The compliance area is always hidden for this channel.
        holder.complianceContent.setVisibility(View.GONE);
    }

    @Override
    public int getAdnId() {
        return AdSource.HW.channel;
    }

    @Override
    public int getSize() {
        // A loaded native ad counts as one item; otherwise the size is zero, including on the
        // banner path.
        return nativeAd != null ? 1 : 0;
    }

    /**
     * 广告原生物料获得的回调
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // A null ad is ignored, so no success or failure is reported for that callback.
        if (nativeAd != null) {
            this.nativeAd = nativeAd;
            // The eCPM is stored before handleSucceed, as on the banner path.
            if (isBidding()) {
                setEcpmByNative();
            }
            handleSucceed();
        }
    }

    /**
     * Reads the banner's bidding info into the field. A missing info or price gives "0", otherwise
     * HwUtil.price2penny converts the price. Exceptions are swallowed, leaving the previous eCPM.
     */
    private void setEcpm() {
        try {
            if (bannerView != null) {
                biddingInfo = bannerView.getBiddingInfo();
                if (biddingInfo == null || biddingInfo.getPrice() == null) {
                    setEcpmByStr("0");
                } else  {
                    setEcpmByStr(HwUtil.price2penny(biddingInfo.getPrice()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as setEcpm but for the native ad. Its info stays local, so biddingInfo stays null and
     * the HTTP win and loss reports are skipped for native ads.
     */
    private void setEcpmByNative() {
        try {
            if (nativeAd != null) {
                BiddingInfo info = nativeAd.getBiddingInfo();
                if (info ==null || info.getPrice()==null){
                    setEcpmByStr("0");
                } else  {
                    setEcpmByStr(HwUtil.price2penny(info.getPrice()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Two independent steps can each add an SDK download button, so both may run for one ad.
     */
    private void setDownloadClick(AdBannerViewHolder holder, BaseTemplateData data, NativeAd nativeAd) {
        if (HwUtil.isExistDownload(nativeAd)) {
            // When the ad has an app download, the first button is 50dp wide and right-aligned in
            // mDownload's parent. The parent must be a RelativeLayout or LinearLayout for it to be
            // added; any other parent leaves it registered but not added.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_app_download,null);
            AppDownloadButton button = layout.findViewById(R.id.appDownloadButton);
            NativeView nativeView = (NativeView) holder.nativeAdContainer;
            // A false result from register leaves the inflated layout unattached and unstyled.
            if (nativeView.register(button)) {
                ViewParent parent = holder.mDownload.getParent();
                if (parent instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.dip2px(getContext(),50f), ViewGroup.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    layout.setLayoutParams(params);
                    ((RelativeLayout) parent).addView(layout);
                } else if (parent instanceof LinearLayout) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(getContext(),50f), ViewGroup.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.RIGHT;
                    layout.setLayoutParams(params);
                    ((LinearLayout) parent).addView(layout);
                }
                MyAppDownloadStyle myAppDownloadStyle = new MyAppDownloadStyle(getContext());
                button.setAppDownloadButtonStyle(myAppDownloadStyle);
                // The app status is refreshed after the custom style is applied, so the first
                // status drawn uses that style.
                button.refreshAppStatus();
            }
        }
        if (!data.isShowDownloadDialog()) {
            // With the download dialog off, a full-size button is centred over dyClickView's
            // parent. That parent must be a RelativeLayout, or the cast throws.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_app_download,null);
            AppDownloadButton button = itemView.findViewById(R.id.appDownloadButton);
            NativeView nativeView = (NativeView) holder.nativeAdContainer;
            if (nativeView.register(button)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                RelativeLayout relativeLayout = (RelativeLayout) holder.dyClickView.getParent();
                itemView.setLayoutParams(params);
                relativeLayout.addView(itemView);

                MyAppDownloadStyle myAppDownloadStyle = new MyAppDownloadStyle(getContext());
                button.setAppDownloadButtonStyle(myAppDownloadStyle);
                button.refreshAppStatus();
            }
        }
    }

    @Override
    public void sendSucBiddingResult(SdkSupplier win) {
        if (biddingInfo != null) {
            // 华为广告回传竞胜结果
            HwUtil.win(biddingInfo.getNurl(), win != null ? win.ecpm : 0L);
            YFLog.high(tag + " sendBiddingSucResult "
                    + "current=" + (sdkSupplier != null ? sdkSupplier.toShortString() : "")
                    + "  loss=" + (UrlConst.isTestEnv() && win != null ? win.toShortString() : ""));
        }

        if (nativeAd != null) {
            nativeAd.sendBiddingSuccess(HwUtil.getWinBiddingInfo(win), new ReportUrlListener() {
                @Override
                public void reportSuccess() {
                    YFLog.high(tag + " sendBiddingSucResult reportSuccess");
                }

                @Override
                public void reportFailed(String reportUrl, int errorcode) {
                    YFLog.high(tag + " sendBiddingSucResult reportFailed " + reportUrl + " code=" + errorcode);
                }
            });
            YFLog.high(tag + " sendBiddingSucResult "
                    + "current=" + (sdkSupplier != null ? sdkSupplier.toShortString() : "")
                    + "  loss=" + (UrlConst.isTestEnv() && win != null ? win.toShortString() : ""));
        }
    }

    @Override
    public void sendLossBiddingResult(SdkSupplier loss, SdkSupplier win) {
        if (biddingInfo != null && loss != null) {
            //华为广告回传竞败结果
            //竞败http上报携带的biddingInfo
            HwUtil.loss(biddingInfo.getLurl(), loss.ecpm, loss.getAdnId());
            YFLog.high(tag + " sendBiddingLossResult "
                    + "current=" + (sdkSupplier != null ? sdkSupplier.toShortString() : "")
                    + " win=" + (UrlConst.isTestEnv() ? loss.toShortString() : ""));
        }

        if (nativeAd != null) {
            nativeAd.sendBiddingFailed(HwUtil.getLossBiddingInfo(loss), new ReportUrlListener() {
                @Override
                public void reportSuccess() {
                    YFLog.high(tag + " sendBiddingLossResult reportSuccess");
                }

                @Override
                public void reportFailed(String reportUrl, int errorcode) {
                    YFLog.high(tag + " sendBiddingLossResult reportFailed " + reportUrl + " code=" + errorcode);
                }
            });
            YFLog.high(tag + " sendBiddingLossResult "
                    + "current=" + (sdkSupplier != null ? sdkSupplier.toShortString() : "")
                    + " win=" + (UrlConst.isTestEnv() && loss != null ? loss.toShortString() : ""));
        }
    }

    @Override
    public AdInfo getAdInfo() {
        // Built from the native ad and this request's id.
        return HwUtil.getAdInfo(nativeAd, getRequestId());
    }
}
