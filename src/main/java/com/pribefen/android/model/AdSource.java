/*
 * Describes each ad network source as one constant holding an SDK class name, package prefixes, a
 * short name, a numeric channel and logo resources. The main constructor builds three class names
 * from the short name and channel: the Util class, the BuildConfig class and a relative adapter
 * path. Any channel of 101 or more counts as saas. A saas source uses a different package root,
 * and getName gives it a "yf" prefix. The constructors chain together: the four-argument form
 * supplies R.mipmap.yf_ad_logo_v1, and the five-argument form reuses one logo for both the normal
 * and the gray logo.
 */
package com.pribefen.android.model;

import com.pribefen.android.adx.R;

/**
 * 广告源枚举
 */
public enum AdSource {
    CSJ("com.bytedance.sdk.openadsdk.TTAdSdk", new String[]{"com.bytedance.sdk", "com.byazt", "com.byted"}, "csj", 1, R.mipmap.yf_ad_log_csj_v3, R.mipmap.yf_ad_log_csj_v4),
    YLH("com.qq.e.comm.managers.GDTAdSdk", new String[]{"com.qq.e.ads"}, "ylh", 2, R.mipmap.yf_ad_log_ylh_v3, R.mipmap.yf_ad_log_ylh_v4),
    BD("com.baidu.mobads.sdk.api.BDAdConfig", new String[]{"com.baidu.mobads.sdk.api"}, "bd", 3, R.mipmap.yf_ad_log_bd_v3, R.mipmap.yf_ad_log_bd_v4),
    KS("com.kwad.sdk.api.KsAdSDK", new String[]{"com.kwad.sdk.api"}, "ks", 4, R.mipmap.yf_ad_log_ks_v3, R.mipmap.yf_ad_log_ks_v4),
    /**
     * HW, XM and RY pass null prefixes, and the constructor turns null into an empty array.
     */
    HW("com.huawei.hms.ads.HwAds", null, "hw", 6, R.mipmap.yf_ad_log_hw_v3, R.mipmap.yf_ad_log_hw_v4),
    /**
     * XM passes one logo, so getAdLogo returns the same resource whether gray is true or false.
     */
    XM("com.miui.zeus.mimo.sdk.MimoSdk", null, "xm", 7, R.mipmap.yf_ad_log_xm),
    OPPO("com.heytap.msp.mobad.api.MobAdManager", new String[]{"com.oplusos.securitypermission"}, "oppo", 8, R.mipmap.yf_ad_log_oppo_v3, R.mipmap.yf_ad_log_oppo_v4),
    JD("com.jd.ad.sdk.bl.initsdk.JADYunSdk", new String[]{"com.jd.ad"}, "jd", 9, R.mipmap.yf_ad_log_jd_v3, R.mipmap.yf_ad_log_jd_v4),
    /**
     * GROMORE reuses CSJ's SDK class and short name "csj", so its Util and BuildConfig names equal
     * CSJ's. Only channel 11 sets it apart: its adapter path is "csj.GroMore" and getName returns
     * "groMore".
     */
    GROMORE("com.bytedance.sdk.openadsdk.TTAdSdk", new String[]{"com.bytedance.sdk.openadsdk"}, "csj", 11, R.mipmap.yf_ad_log_csj_v3, R.mipmap.yf_ad_log_csj_v4),
    ADX("com.pribefen.android.adx.AdxSDK", new String[]{"com.pribefen.android"}, "adx", 12, R.mipmap.yf_ad_logo, R.mipmap.yf_ad_logo_v3),

    RY("com.hihonor.adsdk.base.HnAds", null, "ry", 13, R.mipmap.yf_ad_log_ry_v3),
    /**
     * AY uses the four-argument constructor, so both its logo and its gray logo are
     * R.mipmap.yf_ad_logo_v1.
     */
    AY("com.beizi.fusion.BeiZis", new String[]{"com.beizi.ad"}, "ay", 15),
    XU("com.octopus.ad.Octopus", new String[]{"com.octopus.ad"}, "xu", 16, R.mipmap.yf_ad_logo_xu_v1),
    GE("com.fancy.adsdk.lib.PtgAdSdk", new String[]{"com.fancy.mpsdk"}, "ge", 17, R.mipmap.yf_ad_logo_ge_v1),
    CJ("com.dtyx.qckj.yhc.YhcAdInit", new String[]{"com.dtyx.qckj"}, "cj", 18, R.mipmap.yf_ad_logo_v1),
    /**
     * Constants are not declared in channel order; IN4 has 28 but comes before JC's 20, and
     * values() follows declaration order. The name "in4" yields
     * "com.pribefen.ads.chanel.in4.utils.In4Util".
     */
    IN4("com.ubimax.UMTSDK", new String[]{"com.ubimax.ssp"}, "in4", 28, R.mipmap.yf_ad_logo_in_v1),

    JC("com.alliance.ssp.ad.api.SAAllianceAdSdk", new String[]{"com.alliance.ssp"}, "jc", 20, R.mipmap.yf_ad_logo_jc_v1),
    NAL("com.adprof.sdk.AdprofSdk", new String[]{"com.adprof.sdk"}, "nal", 21, R.mipmap.yf_ad_logo_nal_v1),
    NC("com.jiaads.advista.sdk.AdvistaSdk", new String[]{"com.jiaads.advista"}, "nc", 22, R.mipmap.yf_ad_logo_nc_v1),
    UW("com.yd.saas.ydsdk.api.YdSDK", new String[]{"com.yd.saas"}, "uw", 23, R.mipmap.yf_ad_logo_uw_v1),
    KY("com.jt.fc.core.JuTuiAdSdk", new String[]{"com.jt.fc"}, "ky", 24, R.mipmap.yf_ad_logo_ky_v1),
    KF("com.jd.ad.polyunion.view.AdView", new String[]{"com.jd.ad.polyunion"}, "kf", 25, R.mipmap.yf_ad_logo_kf_v1),
    ZD("com.meishu.sdk.core.AdSdk", new String[]{"com.meishu.sdk"}, "zd", 26, R.mipmap.yf_ad_logo_zd_v1),
    IE("com.cqyh.cqadsdk.CQAdSDKManager", new String[]{"com.cqyh.cqadsdk"}, "ie", 27, R.mipmap.yf_ad_logo_ie_v1),

    /**
     * Channels of 101 and above count as saas. This name repeats UW's "uw", but the adapter
     * classes resolve under com.pribefen.ads.uw instead of the chanel package.
     */
    YFUW("com.pribefen.ads.uw.saas.adx.api.FLSDK", new String[]{"com.pribefen.ads.uw"}, "uw", 101, R.mipmap.yf_ad_logo, R.mipmap.yf_ad_logo_v3),
    YFZD("com.pribefen.ads.zd.core.AdSdk", new String[]{"com.pribefen.ads.zd"}, "zd", 102, R.mipmap.yf_ad_logo, R.mipmap.yf_ad_logo_v3),
    ;
    public final String sourceCls;
    /**
     * Never null after construction. AdTemplateConf gathers these prefixes from every constant
     * into its prefix whitelist.
     */
    public final String[] sourceWvaPaths;

    /**
     * Fully qualified Util class name built by adapterUtilPath.
     */
    public final String adapterName;

    /**
     * Fully qualified BuildConfig class name built by buildConfigPath.
     */
    public final String adapterVerName;
    public final int channel;

    private final String adapterPath;
    /**
     * The raw short name, which is not unique: CSJ/GROMORE, UW/YFUW and ZD/YFZD share values.
     * getName tells them apart.
     */
    public final String name;
    /**
     * Every constant gets the same value here, "initSDK".
     */
    public final String initMethodName;
    public final int adLogo;
    public final int grayAdLogo;
    private static final String INIT_METHOD_NAME = "initSDK";

    AdSource(String sourceCls, String[] whiteBoxActivityPrefix, String name, int channel) {
        this(sourceCls, whiteBoxActivityPrefix, name, channel, R.mipmap.yf_ad_logo_v1);
    }

    AdSource(String sourceCls, String[] sourceWvaPaths, String adapterFixedClass, int channel, int adLogo) {
        this(sourceCls, sourceWvaPaths, adapterFixedClass, channel, adLogo, adLogo);
    }

    AdSource(String sourceCls, String[] sourceWvaPaths, String adapterFixedClass, int channel, int adLogo, int grayAdLogo) {
        this.sourceCls = sourceCls;
        // clone gives each constant its own copy of the array it was passed.
        this.sourceWvaPaths = null == sourceWvaPaths ? new String[]{} : sourceWvaPaths.clone();
        // Example: ("ks", 4) gives "com.pribefen.ads.chanel.ks.utils.KsUtil", and ("uw", 101) gives
        // "com.pribefen.ads.uw.utils.UwUtil".
        adapterName = adapterUtilPath(channel, adapterFixedClass);
        adapterVerName = buildConfigPath(channel, adapterFixedClass);
        this.channel = channel;

        // Relative to a package root, for example "ks.Ks" for KS, "csj.GroMore" for GROMORE, and
        // "uw.Uw" for both UW and YFUW.
        adapterPath = adapterPath(adapterFixedClass, channel);

        name = adapterFixedClass;
        this.initMethodName = INIT_METHOD_NAME;
        this.adLogo = adLogo;
        this.grayAdLogo = grayAdLogo;
    }
    /**
     * Examples: KS gives "ks", YFUW (101) gives "yfuw", and GROMORE gives "groMore" because the
     * channel 11 check runs before the saas test.
     */
    public String getName(){
        if (this.channel == 11){
            return "groMore";
        }
        return AdSource.isSaas(this.channel)? ("yf"+ this.name) : this.name;
    }

    private static String adapterClassName(String adapterFixedClass) {
        // Upper-cases the first character and lower-cases the rest, so "oppo" becomes "Oppo" and
        // "in4" becomes "In4". The name must not be empty, or charAt(0) throws.
        return Character.toUpperCase(adapterFixedClass.charAt(0)) + adapterFixedClass.substring(1).toLowerCase();
    }

    private static String adapterPath(String adapterFixedClass, int channel) {
        // Channel 11 is checked first, because the general rule would give "csj.Csj" and collide
        // with CSJ.
        if (channel == 11) {
            return adapterFixedClass + ".GroMore";
        }
        return adapterFixedClass + '.' + adapterClassName(adapterFixedClass);
    }

    //Util类
    private static String adapterUtilPath(int channel, String adapterFixedClass) {
        if (isSaas(channel)) {
            return "com.pribefen.ads." + adapterFixedClass + ".utils." + adapterClassName(adapterFixedClass) + "Util";
        } else {
            return "com.pribefen.ads.chanel." + adapterFixedClass + ".utils." + adapterClassName(adapterFixedClass) + "Util";
        }
    }

    //BuildConfig类
    private static String buildConfigPath(int channel, String adapterFixedClass) {
        // Saas sources drop the chanel segment; YFZD, for example, gives
        // "com.pribefen.ads.zd.BuildConfig".
        if (isSaas(channel)) {
            return "com.pribefen.ads." + adapterFixedClass + ".BuildConfig";
        }
        // Only ADX keeps its BuildConfig in the com.pribefen.android.adx package; every other
        // non-saas source is under the chanel package.
        if ("adx".equals(adapterFixedClass)) {
            return "com.pribefen.android.adx" + ".BuildConfig";
        } else {
            return "com.pribefen.ads.chanel." + adapterFixedClass + ".BuildConfig";
        }
    }

    /**
     * Static and based on the raw int, so the constructor can call it before the channel field is
     * set. Every non-saas channel declared here is 28 or lower.
     */
    public static boolean isSaas(int ch) {
        return ch >= 101;
    }

    public int getAdLogo(boolean gray) {
        return gray ? this.grayAdLogo : this.adLogo;
    }

    public String getAdapterPath() {
        return adapterPath;
    }

    public int getChannel() {
        return channel;
    }
}
