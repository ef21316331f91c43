/*
 * Fills in the SDK tag, the init-manager class name and the adapter class name on an SdkAdInfo,
 * chosen from its SDK tag and the ad type, so later code can load those classes by name.
 * handleSdkCls runs every network handler in a fixed order on the same object. Most handlers act
 * only when the tag matches their network, but some re-tag the object first from its class name.
 * handleOwnSdkCls sets the in-house adapter for the ad type without looking at the tag. Each
 * handler catches any Throwable and prints it, so a failure leaves that handler's changes partly
 * applied while the remaining handlers still run.
 */
package com.pribefen.ads.core.utils;

import android.text.TextUtils;

import com.pribefen.ads.zd.core.ad.AdType;
import com.pribefen.ads.zd.core.domain.SdkAdInfo;

public class SdkClsUtil {

    /**
     * Maps an ADMOB tag to a wrapper class and re-tags the info as CUSTOM, so no later handler
     * matches it. Unlike the domestic handlers, it overwrites any existing cls and sets no init
     * class.
     */
    private static void handleAdmob(SdkAdInfo sdkAdInfo, AdType adType) {
        try {
            if ("ADMOB".equals(sdkAdInfo.getSdk())) {
                // 适配器
                sdkAdInfo.setSdk("CUSTOM");
                switch (adType) {
                    case BANNER:
                        sdkAdInfo.setCls("com.meishu.admob.banner.AdmobBannerAdWrapper");
                        break;
                    case REWARD:
                        sdkAdInfo.setCls("com.meishu.admob.reward.AdmobRewardAdWrapper");
                        break;
                    case FEED_MIX:
                        sdkAdInfo.setCls("com.meishu.admob.feed.AdmobFeedAdWrapper");
                        break;
                    case INTERSTITIAL:
                        sdkAdInfo.setCls("com.meishu.admob.interstitial.AdmobIntertitialAdWrapper");
                        break;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * For a BAIDU tag, fills the init class and the adapter class, but only the ones still empty.
     * TextUtils.isEmpty counts both null and "" as empty, so a preset value is kept. BANNER and
     * DRAW have no case, so they leave cls empty.
     */
    private static void handleBd(SdkAdInfo sdkAdInfo, AdType adType) {
        try {

            // The init class and the adapter are checked separately, so a preset adapter with an
            // empty init class still gets the init manager filled in.
            if (TextUtils.isEmpty(sdkAdInfo.getInitCls())) {
                // 初始化
                if ("BAIDU".equals(sdkAdInfo.getSdk())) {
                    sdkAdInfo.setInitCls("com.pribefen.ads.zd.gather.bd.BDInitManager");

                }
            }
            if (TextUtils.isEmpty(sdkAdInfo.getCls())) {
                // 适配器
                if ("BAIDU".equals(sdkAdInfo.getSdk())) {
                    switch (adType) {
                        case SPLASH:
                            // A drawing value of exactly 1 sends SPLASH, and likewise
                            // INTERSTITIAL, to the feed adapter; any other value, including 0,
                            // picks the dedicated adapter.
                            if (sdkAdInfo.getDrawing() == 1) {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.bd.feed.BDFeedAdapter");
                            } else {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.bd.splash.BDSplashAdapter");
                            }

                            break;
                        case REWARD:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.bd.reward.BDRewardAdapter");
                            break;
                        case FEED_MIX:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.bd.feed.BDFeedAdapter");
                            break;
                        case INTERSTITIAL:
                            if (sdkAdInfo.getDrawing() == 1) {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.bd.feed.BDFeedAdapter");
                            } else {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.bd.intertitial.BDIntertitialAdapter");
                            }
                            break;

                    }
                }
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same fill-if-empty rule for a CSJ tag. Example: a CSJ tag, SPLASH, drawing 1 and
     * an empty cls yield CSJFeedAdapter; the same values with drawing 0 yield CSJSplashAdapter.
     */
    private static void handleCsj(SdkAdInfo sdkAdInfo, AdType adType) {
        try {

            if (TextUtils.isEmpty(sdkAdInfo.getInitCls())) {
                // 初始化
                if ("CSJ".equals(sdkAdInfo.getSdk())) {
                    sdkAdInfo.setInitCls("com.pribefen.ads.zd.gather.csj.CSJInitManager");

                }
            }
            if (TextUtils.isEmpty(sdkAdInfo.getCls())) {
                // 适配器
                if ("CSJ".equals(sdkAdInfo.getSdk())) {

                    switch (adType) {
                        case SPLASH:
                            if (sdkAdInfo.getDrawing() == 1) {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.csj.feed.CSJFeedAdapter");

                            } else {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.csj.splash.CSJSplashAdapter");
                            }
                            break;
                        case BANNER:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.csj.banner.CSJBannerAdapter");
                            break;
                        case REWARD:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.csj.reward.CSJRewardAdapter");
                            break;
                        case FEED_MIX:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.csj.feed.CSJFeedAdapter");
                            break;
                        // Among the tag-based handlers, DRAW has a case only here, so DRAW with
                        // any other network tag keeps an empty cls.
                        case DRAW:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.csj.draw.CSJDrawAdapter");
                            break;
                        case INTERSTITIAL:
                            if (sdkAdInfo.getDrawing() == 1) {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.csj.feed.CSJFeedAdapter");
                            } else {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.csj.intertitial.CSJIntertitialAdapter");
                            }
                            break;
                    }
                }

            }


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Detects the network either from the DM tag or from a cls already inside the duomeng package.
     * It then overwrites cls with no emptiness check, but only for SPLASH.
     */
    private static void handleDuoMeng(SdkAdInfo sdkAdInfo, AdType adType) {
        try {


            // A null cls throws here, and the catch then skips the whole handler, including the DM
            // branch. For a non-SPLASH type, a matching cls still changes the tag to DM while
            // keeping cls.
            if (sdkAdInfo.getCls().contains("com.pribefen.ads.zd.gather.duomeng")) {
                sdkAdInfo.setSdk("DM");
            }
            if ("DM".equals(sdkAdInfo.getSdk())) {
                switch (adType) {
                    case SPLASH:
                        sdkAdInfo.setCls("com.pribefen.ads.zd.gather.duomeng.splash.DMSplashAdapter");

                        break;
                }
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the init class and the adapter for a GDT tag when they are empty.
     */
    private static void handleGdt(SdkAdInfo sdkAdInfo, AdType adType) {
        try {
            if (TextUtils.isEmpty(sdkAdInfo.getInitCls())) {
                // 初始化
                if ("GDT".equals(sdkAdInfo.getSdk())) {
                    sdkAdInfo.setInitCls("com.pribefen.ads.zd.gather.gdt.GDTInitManager");

                }
            }
            if (TextUtils.isEmpty(sdkAdInfo.getCls())) {
                // 适配器
                if ("GDT".equals(sdkAdInfo.getSdk())) {
                    switch (adType) {
                        case SPLASH:
                            // The drawn splash variant stays in the splash package as
                            // GDTFeedSplashAdapter, whereas drawn interstitials use the plain feed
                            // adapter.
                            if (sdkAdInfo.getDrawing() == 1) {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.gdt.splash.GDTFeedSplashAdapter");

                            } else {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.gdt.splash.GDTSplashAdapter");
                            }

                            break;
                        case BANNER:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.gdt.banner.GDTBannerAdapter");
                            break;
                        case REWARD:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.gdt.reward.GDTRewardAdapter");
                            break;
                        case FEED_MIX:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.gdt.feed.GDTFeedAdapter");
                            break;
                        case INTERSTITIAL:
                            if (sdkAdInfo.getDrawing() == 1) {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.gdt.feed.GDTFeedAdapter");
                            } else {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.gdt.intertitial.GDTIntertitialAdapter");
                            }

                            break;
                    }
                }

            }


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the init class and the adapter for an HW tag when they are empty. Unlike the other
     * networks, it ignores the drawing flag, so SPLASH and INTERSTITIAL always get their dedicated
     * adapters.
     */
    private static void handleHw(SdkAdInfo sdkAdInfo, AdType adType) {
        try {
            if (TextUtils.isEmpty(sdkAdInfo.getInitCls())) {
                // 初始化
                if ("HW".equals(sdkAdInfo.getSdk())) {
                    sdkAdInfo.setInitCls("com.pribefen.ads.zd.gather.huawei.HWInitManager");

                }
            }
            if (TextUtils.isEmpty(sdkAdInfo.getCls())) {
                // 适配器
                if ("HW".equals(sdkAdInfo.getSdk())) {
                    switch (adType) {
                        case SPLASH:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.huawei.splash.HWSplashAdapter");

                            break;
                        case BANNER:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.huawei.banner.HWBannerAdapter");
                            break;
                        case REWARD:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.huawei.reward.HWRewardAdapter");
                            break;
                        case FEED_MIX:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.huawei.feed.HWFeedAdapter");

                            break;

                        case INTERSTITIAL:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.huawei.intertitial.HWIntertitialAdapter");

                            break;
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the init class and the adapter for a KS tag when they are empty. A drawing value of 1
     * on SPLASH or INTERSTITIAL selects KSFeedAdapter.
     */
    private static void handleKs(SdkAdInfo sdkAdInfo, AdType adType) {
        try {


            if (TextUtils.isEmpty(sdkAdInfo.getInitCls())) {
                // 初始化
                if ("KS".equals(sdkAdInfo.getSdk())) {
                    sdkAdInfo.setInitCls("com.pribefen.ads.zd.gather.ks.KSInitManager");

                }
            }
            if (TextUtils.isEmpty(sdkAdInfo.getCls())) {
                // 适配器
                if ("KS".equals(sdkAdInfo.getSdk())) {
                    switch (adType) {
                        case SPLASH:
                            if (sdkAdInfo.getDrawing() == 1) {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.ks.feed.KSFeedAdapter");

                            } else {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.ks.splash.KSSplashAdapter");
                            }

                            break;
                        case BANNER:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.ks.banner.KSBannerAdapter");
                            break;
                        case REWARD:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.ks.reward.KSRewardAdapter");
                            break;
                        case FEED_MIX:
                            sdkAdInfo.setCls("com.pribefen.ads.zd.gather.ks.feed.KSFeedAdapter");
                            break;
                        case INTERSTITIAL:
                            if (sdkAdInfo.getDrawing() == 1) {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.ks.feed.KSFeedAdapter");
                            } else {
                                sdkAdInfo.setCls("com.pribefen.ads.zd.gather.ks.intertitial.KSIntertitialAdapter");
                            }

                            break;
                    }
                }
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 替换自家广告的广告类
     */
    public static void handleOwnSdkCls(SdkAdInfo sdkAdInfo, AdType adType) {
        try {

            // Overwrites cls for each listed type, whatever the tag or any existing value. The sdk
            // tag and the init class are left unchanged, and a null adType throws inside the
            // switch and is caught.
            switch (adType) {
                case SPLASH:
                    sdkAdInfo.setCls("com.pribefen.ads.zd.own.splash.OwnSplashAdapter");
                    break;
                case BANNER:
                    sdkAdInfo.setCls("com.pribefen.ads.zd.own.banner.OwnBannerAdapter");
                    break;
                case REWARD:
                    sdkAdInfo.setCls("com.pribefen.ads.zd.own.reward.OwnRewardAdapter");
                    break;
                case FEED_MIX:
                    sdkAdInfo.setCls("com.pribefen.ads.zd.own.feed.OwnFeedAdapter");
                    break;
                case DRAW:
                    sdkAdInfo.setCls("com.pribefen.ads.zd.own.draw.OwnDrawAdapter");
                    break;
                case FULL_SCREEN_VIDEO:
                    sdkAdInfo.setCls("com.pribefen.ads.zd.own.fullscreen.OwnFullscreenAdapter");
                    break;
                case INTERSTITIAL:
                    sdkAdInfo.setCls("com.pribefen.ads.zd.own.intertitial.OwnIntertitialAdapter");
                    break;
                case PASTER:
                    sdkAdInfo.setCls("com.pribefen.ads.zd.own.paster.OwnPasterAdapter");
                    break;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Pangle 直接指定适配器类
     */
    private static void handlePangle(SdkAdInfo sdkAdInfo, AdType adType) {

        try {
            // Re-tags the info as PANGLE when its cls already lies in the pangle package. Then,
            // for a PANGLE tag, it overwrites cls for five types without an emptiness check. A
            // null cls throws here, so the handler does nothing even when the tag is PANGLE.
            if (sdkAdInfo.getCls().contains("com.pribefen.ads.zd.platform.pangle")) {
                sdkAdInfo.setSdk("PANGLE");
            }
            if ("PANGLE".equals(sdkAdInfo.getSdk())) {
                switch (adType) {
                    case SPLASH:
                        sdkAdInfo.setCls("com.pribefen.ads.zd.platform.pangle.splash.PangleSplashAdapter");
                        break;
                    case BANNER:
                        sdkAdInfo.setCls("com.pribefen.ads.zd.platform.pangle.banner.PangleBannerAdapter");
                        break;
                    case REWARD:
                        sdkAdInfo.setCls("com.pribefen.ads.zd.platform.pangle.reward.PangleRewardAdapter");
                        break;
                    case FEED_MIX:
                        sdkAdInfo.setCls("com.pribefen.ads.zd.platform.pangle.feed.PangleNativeAdapter");
                        break;
                    case INTERSTITIAL:
                        sdkAdInfo.setCls("com.pribefen.ads.zd.platform.pangle.interstitial.PangleInterstitialAdapter");
                        break;
                }
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * The order sets the outcome. The fill-if-empty handlers for CSJ, GDT, BD and KS run first.
     * Sigmob, Admob, Pangle and DuoMeng then overwrite cls for their own tags, and Admob's switch
     * to CUSTOM stops any later handler from matching. HW runs last. Because each handler catches
     * its own errors, one failure does not stop the rest.
     */
    public static void handleSdkCls(SdkAdInfo sdkAdInfo, AdType adType) {
        // 穿山甲
        handleCsj(sdkAdInfo, adType);
        // 广点通
        handleGdt(sdkAdInfo, adType);
        // 百度
        handleBd(sdkAdInfo, adType);
        // 快手
        handleKs(sdkAdInfo, adType);
        // Sigmob
        handleSigmob(sdkAdInfo, adType);
        // 谷歌
        handleAdmob(sdkAdInfo, adType);
        // Pangle
        handlePangle(sdkAdInfo, adType);
        // 多盟
        handleDuoMeng(sdkAdInfo, adType);
        // 华为
        handleHw(sdkAdInfo, adType);

    }

    /**
     * For an SGM tag, overwrites cls with a custom adapter, whatever value was there. It sets no
     * init class, and BANNER and DRAW are left unchanged.
     */
    private static void handleSigmob(SdkAdInfo sdkAdInfo, AdType adType) {
        try {

            if ("SGM".equals(sdkAdInfo.getSdk())) {
                switch (adType) {
                    case SPLASH:
                        sdkAdInfo.setCls("com.pribefen.ads.zd.platform.sigmob.custom.splash.SigmobCustomSplashAdapter");
                        break;

                    case REWARD:
                        sdkAdInfo.setCls("com.pribefen.ads.zd.platform.sigmob.custom.reward.SigmobCustomRewardAdapter");
                        break;
                    case FEED_MIX:
                        sdkAdInfo.setCls("com.pribefen.ads.zd.platform.sigmob.custom.feed.SigmobCustomFeedAdapter");
                        break;
                    case FULL_SCREEN_VIDEO:
                        sdkAdInfo.setCls("com.pribefen.ads.zd.platform.sigmob.custom.fullscreen.SigmobCustomFullscreenAdapter");
                        break;
                    case INTERSTITIAL:
                        sdkAdInfo.setCls("com.pribefen.ads.zd.platform.sigmob.custom.interstitial.SigmobCustomInterstitialAdapter");
                        break;
                }
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
