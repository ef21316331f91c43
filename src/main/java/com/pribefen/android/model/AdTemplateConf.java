/*
 * Static lookup tables built from the AdSource constants while the class initializes. They include
 * a channel-to-source map, the channel groups for weak dependencies and factory channels, a
 * whitelist of package prefixes, and helpers that map a channel to a name or path. Fields
 * initialize in textual order. The whitelist uses every constant, but the map and CLASS_VALUES_ADS
 * skip four excluded sources. Some checks compare against constants directly, so they can still
 * match an excluded channel even though getAdSource returns null for it. ReportAdnIdValue mirrors
 * each AdSource's channel as a report value.
 */
package com.pribefen.android.model;

import static com.pribefen.android.model.AdSource.ADX;
import static com.pribefen.android.model.AdSource.AY;
import static com.pribefen.android.model.AdSource.CJ;
import static com.pribefen.android.model.AdSource.GE;
import static com.pribefen.android.model.AdSource.GROMORE;
import static com.pribefen.android.model.AdSource.HW;
import static com.pribefen.android.model.AdSource.IE;
import static com.pribefen.android.model.AdSource.IN4;
import static com.pribefen.android.model.AdSource.JC;
import static com.pribefen.android.model.AdSource.JD;
import static com.pribefen.android.model.AdSource.KF;
import static com.pribefen.android.model.AdSource.KY;
import static com.pribefen.android.model.AdSource.NAL;
import static com.pribefen.android.model.AdSource.NC;
import static com.pribefen.android.model.AdSource.OPPO;
import static com.pribefen.android.model.AdSource.RY;
import static com.pribefen.android.model.AdSource.UW;
import static com.pribefen.android.model.AdSource.XM;
import static com.pribefen.android.model.AdSource.XU;
import static com.pribefen.android.model.AdSource.YFUW;
import static com.pribefen.android.model.AdSource.YFZD;
import static com.pribefen.android.model.AdSource.ZD;

import com.pribefen.android.utils.YFLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 渠道与转出映射关系、白名单
 */
public final class AdTemplateConf {
    /**
     * Built from all AdSource values, including the excluded RY, OPPO, KY and CJ, and wrapped so
     * it cannot be modified.
     */
    private static final List<String> WV_ACTIVITY_LIST = buildWvActivityList();

    /**
     * Channel numbers are read from the constants, so they follow any renumbering in AdSource.
     */
    private static final int[] WEAK_DEPENDENCY_CHANNELS = {
            AY.getChannel(),
            XU.getChannel(),
            GE.getChannel(),
            CJ.getChannel(),
            NAL.getChannel(),
            IN4.getChannel(),
            JC.getChannel(),
            NC.getChannel(),
            UW.getChannel(),
            KF.getChannel(),
            KY.getChannel(),
            ZD.getChannel(),
            IE.getChannel(),
            YFUW.getChannel(),
            YFZD.getChannel(),
    };
    private static final int[] FACTORY_CHANNELS = {
            HW.getChannel(),
            OPPO.getChannel(),
            RY.getChannel(),
            XM.getChannel(),
    };

    /**
     * Written only in the static block. If two constants shared a channel, put would keep the one
     * declared later.
     */
    private static final Map<Integer, AdSource> AD_SOURCE_MAP = new HashMap<>();
    private static final Set<AdSource> AD_SOURCE_MAP_EXCLUDED = EnumSet.of(RY, OPPO, KY, CJ);
    /**
     * The AdSource constants in declaration order, minus the excluded ones. Being a public array,
     * its elements can be reassigned by callers.
     */
    public static final AdSource[] CLASS_VALUES_ADS;

    static {
        List<AdSource> adSources = new ArrayList<>();
        for (AdSource adSource : AdSource.values()) {
            // Excluded sources are missing from both the map and the array. So getAdSource(8)
            // returns null, yet isDefaultBiddingReportChannel(8) is still true because it compares
            // against OPPO directly.
            if (AD_SOURCE_MAP_EXCLUDED.contains(adSource)) continue;
            AD_SOURCE_MAP.put(adSource.getChannel(), adSource);
            adSources.add(adSource);
        }
        CLASS_VALUES_ADS = adSources.toArray(new AdSource[0]);
    }

    private AdTemplateConf() {
    }

    private static List<String> buildWvActivityList() {
        List<String> sources = new ArrayList<>();
        for (AdSource source : AdSource.values()) {
            for (String path : source.sourceWvaPaths) {
                // The constructor already replaced null arrays, but individual null or empty
                // elements are skipped here, since an empty prefix would match every string.
                if (path != null && !path.isEmpty()) {
                    sources.add(path);
                }
            }
        }
        return Collections.unmodifiableList(sources);
    }

    /**
     * A linear scan; a null array counts as containing nothing.
     */
    private static boolean containsChannel(int channel, int[] channels) {
        if (channels == null) return false;

        for (int item : channels) {
            if (item == channel) return true;
        }
        return false;
    }

    /**
     * For example, [15, 16] gives "[15,16]", and an empty list gives "[]".
     */
    private static String formatChannels(List<Integer> channels) {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < channels.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(channels.get(i));
        }
        return builder.append("]").toString();
    }

    /**
     * Returns null for unknown channels and for excluded ones such as 13 or 18.
     */
    public static AdSource getAdSource(int channel) {
        return AD_SOURCE_MAP.get(channel);
    }

    /**
     * Returns an empty string instead of null, so callers can concatenate without a null check.
     */
    public static String getAdapterPath(int channel) {
        final AdSource adSource = getAdSource(channel);
        return adSource == null ? "" : adSource.getAdapterPath();
    }

    public static boolean isChannel(AdSource adSource, int channel) {
        return adSource != null && adSource.getChannel() == channel;
    }

    /**
     * True only for 8 (OPPO) and 12 (ADX).
     */
    public static boolean isDefaultBiddingReportChannel(int channel) {
        return isChannel(OPPO, channel) || isChannel(ADX, channel);
    }

    public static boolean isFactoryChannel(int channel) {
        return containsChannel(channel, FACTORY_CHANNELS);
    }

    /**
     * Both arguments must match: ryChannel must be 13 and hwChannel must be 6.
     */
    public static boolean isHuaweiChannelAvailableForPhone(int ryChannel, int hwChannel) {
        return isChannel(RY, ryChannel) && isChannel(HW, hwChannel);
    }

    /**
     * This is a prefix match, so any string that starts with a listed package passes.
     * "com.pribefen.android" alone covers everything under that package.
     */
    public static boolean isInWhiteList(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        for (String whiteList : WV_ACTIVITY_LIST) {
            if (url.startsWith(whiteList)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isJdChannel(int channel) {
        return isChannel(JD, channel);
    }

    public static boolean isWeakDependencyChannel(AdSource adSource) {
        return adSource != null && isWeakDependencyChannel(adSource.getChannel());
    }

    /**
     * Null or empty input logs nothing. Otherwise it logs a line such as "not has [15,16]".
     */
    public static void logMissingWeakDependencyChannels(List<Integer> missingWeakChannels) {
        if (missingWeakChannels == null || missingWeakChannels.isEmpty()) {
            return;
        }
        YFLog.error("not has " + formatChannels(missingWeakChannels));
    }

    //弱依赖
    public static boolean isWeakDependencyChannel(int channel) {
        return containsChannel(channel, WEAK_DEPENDENCY_CHANNELS);
    }

    public static String getSource(int channel) {
        // No AdSource has channel 5, so it is mapped to ADX's name "adx" before the lookup.
        if (channel == 5) {
            return ADX.name;
        }
        AdSource adSource = getAdSource(channel);
        if (adSource == null) {
            return "";
        }
        if (adSource == ADX) {
            return "adx";
        }
        if (adSource == GROMORE) {
            return "groMore";
        }
        // Saas sources return their plain name without the "yf" prefix, so 101 gives "uw", unlike
        // getName. Excluded channels reach the null branch above and give "".
        return adSource.name;
    }

    /**
     * Each value stores its source's channel; BAIDU wraps BD, CSJ_GROMORE wraps GROMORE, and the
     * excluded sources are included.
     */
    public enum ReportAdnIdValue {
        CSJ(AdSource.CSJ),
        YLH(AdSource.YLH),
        BAIDU(AdSource.BD),
        KS(AdSource.KS),
        ADX(AdSource.ADX),
        HW(AdSource.HW),
        XM(AdSource.XM),
        OPPO(AdSource.OPPO),
        JD(AdSource.JD),
        CSJ_GROMORE(AdSource.GROMORE),
        RY(AdSource.RY),
        AY(AdSource.AY),
        XU(AdSource.XU),
        GE(AdSource.GE),
        CJ(AdSource.CJ),
        IN4(AdSource.IN4),
        JC(AdSource.JC),
        NAL(AdSource.NAL),
        NC(AdSource.NC),
        UW(AdSource.UW),
        KY(AdSource.KY),
        KF(AdSource.KF),
        ZD(AdSource.ZD),
        IE(AdSource.IE),
        YFUW(AdSource.YFUW),
        YFZD(AdSource.YFZD);


        private final int value;

        ReportAdnIdValue(AdSource adSource) {
            value = adSource.getChannel();
        }

        public int getValue() {
            return value;
        }
    }
}
