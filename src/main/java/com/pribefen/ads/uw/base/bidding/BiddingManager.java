/*
 * Keeps a registry of bidding implementations, found by SPILoader and stored as public no-arg
 * constructors keyed by advertiser id. There are three maps: plain handlers marked with
 * @BiddingHandler, MixNativeHandler classes, and AdapterAPI classes keyed further by AdFormat. The
 * maps are static and filled once by the singleton's constructor, so they stay empty until
 * getInstance is first called. loadBiddingHandle then picks a constructor by priority and returns
 * a new instance on each call.
 */
package com.pribefen.ads.uw.base.bidding;

import com.pribefen.ads.uw.base.adapter.MixNativeHandler;
import com.pribefen.ads.uw.base.annotation.Advertiser;
import com.pribefen.ads.uw.base.annotation.BiddingHandler;
import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.base.bean.AdvertiserID;
import com.pribefen.ads.uw.common.util.SPILoader;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.progurad.AdFormat;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BiddingManager {
    private final static Map<Integer, Constructor<? extends Bidding>> biddingMap = new HashMap<>();
    /**
     * MixNativeHandler classes by advertiser id; used only when a lookup passes a null AdFormat.
     */
    private final static Map<Integer, Constructor<? extends Bidding>> handleMap = new HashMap<>();
    /**
     * AdapterAPI classes by advertiser id and then by AdFormat, so one advertiser can have a
     * different class for each format.
     */
    private final static Map<Integer, Map<AdFormat, Constructor<? extends Bidding>>> adapterBidding = new HashMap<>();

    /**
     * The holder idiom defers building the instance, and so the class scan, until the first
     * getInstance call, and the JVM runs that initialization once.
     */
    public static final class Holder {
        private static final BiddingManager INSTANCE = new BiddingManager();

        private Holder() {
        }
    }

    public static BiddingManager getInstance() {
        return Holder.INSTANCE;
    }

    private BiddingManager() {
        registerBiddingHandle();
    }

    /**
     * The whole loop sits in one try, so a single bad name (class not found, or no public no-arg
     * constructor) stops the remaining names from being registered; the error is only logged.
     */
    private void registerBiddingHandle() {
        try {
            ClassLoader loader = getClass().getClassLoader();
            final List<String> names = SPILoader.loadSPINames(loader, Bidding.class);

            Class<Bidding> clazz = Bidding.class;
            for (String name : names) {
                Class<?> biddingClz = Class.forName(name);
                // Listed names that do not implement Bidding are skipped quietly.
                if (!clazz.isAssignableFrom(biddingClz)) {
                    continue;
                }
                // AdapterAPI is tested before MixNativeHandler, so a class implementing both goes
                // only into the adapter map.
                if (AdapterAPI.class.isAssignableFrom(biddingClz)) {
                    registerAdapterTypeBidding((Class<? extends Bidding>) biddingClz);

                } else if (MixNativeHandler.class.isAssignableFrom(biddingClz)) {
                    registerMixNativeTypeBidding((Class<? extends Bidding>) biddingClz);

                } else {
                    registerBidding((Class<? extends Bidding>) biddingClz);
                }
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    private void registerMixNativeTypeBidding
            (Class<? extends Bidding> clazz) throws NoSuchMethodException {
        Advertiser advertiser = clazz.getAnnotation(Advertiser.class);
        // A class without @Advertiser is ignored and gets no entry.
        if (advertiser == null) {
            return;
        }
        int advId = getAdvId(advertiser);
        // getConstructor only finds a public no-arg constructor; a NoSuchMethodException here
        // aborts the caller's whole loop.
        Constructor<? extends Bidding> constructor = clazz.getConstructor();
        // A later class with the same advertiser id replaces the earlier one.
        handleMap.put(advId, constructor);
    }

    private void registerAdapterTypeBidding
            (Class<? extends Bidding> clazz) throws NoSuchMethodException {
        Advertiser advertiser = clazz.getAnnotation(Advertiser.class);
        if (advertiser == null) {
            return;
        }
        int advId = getAdvId(advertiser);
        Constructor<? extends Bidding> constructor = clazz.getConstructor();
        Map<AdFormat, Constructor<? extends Bidding>> biddingConstructorMap = adapterBidding.get(advId);
        if (biddingConstructorMap == null) {
            biddingConstructorMap = new HashMap<>();
            adapterBidding.put(advId, biddingConstructorMap);
        }
        // Every class of one advertiser that maps to the same format key overwrites the previous
        // one for that key.
        AdFormat key = AdFormat.fromAdapterClass(clazz);
        biddingConstructorMap.put(key, constructor);
    }

    private void registerBidding(Class<? extends Bidding> clazz) throws NoSuchMethodException {
        BiddingHandler annotation = clazz.getAnnotation(BiddingHandler.class);
        if (annotation == null) {
            return;
        }
        // The annotation value is used as-is, without the CUSTOM substitution that getAdvId
        // applies.
        int advId = annotation.value();

        Constructor<? extends Bidding> constructor = clazz.getConstructor();
        biddingMap.put(advId, constructor);

        // extend() lets one handler serve several advertisers. For example, value 5 with an
        // extended class annotated @Advertiser(7) gives biddingMap entries 5 and 7, both pointing
        // to this handler's constructor.
        Class<? extends Bidding>[] biddingClazz = annotation.extend();
        if (biddingClazz == null || biddingClazz.length == 0) {
            return;
        }
        for (Class<? extends Bidding> clz : biddingClazz) {
            Advertiser advertiser = clz.getAnnotation(Advertiser.class);
            if (advertiser == null) {
                continue;
            }
            int advID = getAdvId(advertiser);
            // Only positive ids are added, so an extended class whose resolved id is zero or
            // negative is skipped.
            if (advID > 0) {
                biddingMap.put(advID, constructor);
            }
        }
    }

    /**
     * Resolves the advertiser id, with CUSTOM (-1) meaning "use custom()". For example, value -1
     * with custom 10009 returns 10009, and value 3 returns 3.
     */
    private int getAdvId(Advertiser advertiser) {
        int advID = advertiser.value();
        if (advID == AdvertiserID.CUSTOM) {
            advID = advertiser.custom();
        }
        return advID;
    }

    /**
     * Priority: biddingMap whatever the format; otherwise handleMap, but only when adFormat is
     * null and the id is present; otherwise the adapter map by format. It returns null when no
     * constructor matches or construction throws.
     */
    public Bidding loadBiddingHandle(AdFormat adFormat, int advID) {
        Constructor<? extends Bidding> constructor;
        constructor = biddingMap.get(advID);
        if (constructor == null) {
            // With a null format and no handleMap entry, the lookup goes on to the adapter map
            // with a null key, which HashMap allows; it finds something only if a null format key
            // was registered.
            if (adFormat == null && handleMap.containsKey(advID)) {
                constructor = handleMap.get(advID);
            } else if (adapterBidding.containsKey(advID)) {
                Map<AdFormat, Constructor<? extends Bidding>> biddingConstructorMap = adapterBidding.get(advID);
                constructor = biddingConstructorMap.get(adFormat);
            }
        }
        try {
            if (constructor != null) {
                return constructor.newInstance();
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return null;
    }
}
