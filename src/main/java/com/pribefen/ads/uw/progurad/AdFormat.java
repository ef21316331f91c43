/*
 * Maps each ad format to a numeric type id, an adapter base class and a marker class. Code that
 * holds a class can use it to find the format, then get an adapter loader or a new handler.
 * fromAdapterClass checks the constants in declaration order and returns the first whose marker or
 * adapter class is assignable from the given class, or null. createHandler returns null after
 * logging if the constructor lookup or the instantiation fails. getLoader builds its
 * TypedAdapterLoader on the first call and reuses it after that.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.base.adapter.AdViewBannerAdapter;
import com.pribefen.ads.uw.base.adapter.AdViewInterstitialAdapter;
import com.pribefen.ads.uw.base.adapter.AdViewSpreadAdapter;
import com.pribefen.ads.uw.base.adapter.AdViewVideoAdapter;
import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.config.utils.LogcatUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public enum AdFormat {
    Spread(1, AdViewSpreadAdapter.class, SpreadMarker.class),
    Banner(2, AdViewBannerAdapter.class, BannerMarker.class),
    Interstitial(3, AdViewInterstitialAdapter.class, InterstitialMarker.class),
    RewardVideo(5, AdViewVideoAdapter.class, RewardVideoMarker.class);

    private final Class<? extends AdapterAPI> adapterClass;
    private TypedAdapterLoader<? extends AdapterAPI> loader;
    /**
     * One map is shared by all constants and keyed by format, so each marker's public no-arg
     * constructor is looked up by reflection only once.
     */
    private static final Map<AdFormat, Constructor<? extends AdMarker>> constructorCache = new HashMap<>();
    private final Class<? extends AdMarker> handlerClass;
    private final int typeId;

    AdFormat(int typeId, Class<? extends AdapterAPI> adapterClass, Class<? extends AdMarker> handlerClass) {
        this.adapterClass = adapterClass;
        this.handlerClass = handlerClass;
        this.typeId = typeId;
    }

    public static AdFormat fromAdapterClass(Class<?> clazz) {
        AdFormat[] formats = values();
        for (AdFormat fmt : formats) {
            if (fmt.matches(clazz)) {
                return fmt;
            }
        }
        return null;
    }

    public <T extends AdMarker> T createHandler() {
        try {
            Constructor<? extends AdMarker> constructor = constructorCache.get(this);
            if (constructor == null) {
                constructor = handlerClass.getConstructor();
                constructorCache.put(this,constructor);
            }
            // The cast is unchecked. If the caller's T does not match handlerClass, the
            // ClassCastException is thrown at the caller's assignment, outside this try.
            return (T) constructor.newInstance();
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return null;
    }

    public boolean matches(Class<?> clazz) {
        return this.handlerClass.isAssignableFrom(clazz) ||
                this.adapterClass.isAssignableFrom(clazz);
    }

    public TypedAdapterLoader<? extends AdapterAPI> getLoader() {
        if (this.loader == null) {
            this.loader = new TypedAdapterLoader<>(this.adapterClass);
        }
        return this.loader;
    }

    public int getTypeId() {
        return this.typeId;
    }
}
