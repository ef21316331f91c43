/*
 * Builds a table that maps advertiser ids to the public no-arg constructors of classes
 * implementing one adapter base type, then creates adapters from it. At construction it reads the
 * service names listed for getSpiClass() and loads each class. It keeps the classes assignable to
 * the base type and registers each under the id from its Advertiser annotation. loadAdapter tries
 * the registered id first, then a custom class name, then a fallback entry, and returns a new
 * instance or null.
 */
package com.pribefen.ads.uw.progurad;

import android.text.TextUtils;

import com.pribefen.ads.uw.base.annotation.Advertiser;
import com.pribefen.ads.uw.base.bean.AdvertiserID;
import com.pribefen.ads.uw.common.util.CommConstant;
import com.pribefen.ads.uw.common.util.ReflectUtils;
import com.pribefen.ads.uw.common.util.SPILoader;
import com.pribefen.ads.uw.config.utils.LogcatUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * spi
 */
public abstract class AdapterLoader<T> {

    private final Map<Integer, Constructor<T>> constructors = new HashMap<>();
    /**
     * Holds the int static final values of AdvertiserID, read once when the class loads. Ids not
     * in this list count as unknown in loadAdapter.
     */
    private static final List<Integer> advertiserIds = ReflectUtils.getStaticFinalValues(AdvertiserID.class, int.class);
    private String tag = CommConstant.getObjTag(this);

    public AdapterLoader(Class<T> clazz) {
        scanSpi(clazz);
    }

    private Constructor<T> registerConstructor(int key, Class<T> clazz) throws NoSuchMethodException {
        final Constructor<T> result = clazz.getConstructor();
        // If a later class registers the same id, it overwrites the earlier entry.
        constructors.put(key, result);
        return result;
    }

    private void registerAnnotated(Class<T> clazz) {
        try {
            final Advertiser anno = clazz.getAnnotation(Advertiser.class);
            if (anno == null) {
                return;
            }
            int advertiserId = anno.value();
            final Class<?>[] keys = anno.keyClass();
            // keyClass entries are only logged, and Object placeholders are skipped. They play no
            // part in registration.
            for (Class<?> key : keys) {
                if (key == Object.class) {
                    continue;
                }
                LogcatUtil.d(key.toString());
            }
            // A value of -1 means the id comes from custom() instead. For example, value -1 with
            // custom 42 registers under 42.
            if (advertiserId == -1) {
                advertiserId = anno.custom();
            }
            registerConstructor(advertiserId, clazz);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    /**
     * Names the service interface whose listed implementations scanSpi reads. It runs from the
     * superclass constructor, so an override must not depend on subclass instance fields.
     */
    public abstract Class<?> getSpiClass();

    /**
     * Caches the constructor under the given id, so later calls for that id skip Class.forName.
     * Returns null on any failure.
     */
    private Constructor<T> loadByName(int adapters, String clsName) {
        try {
            Class<T> clazz = (Class<T>) Class.forName(clsName);
            return registerConstructor(adapters, clazz);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return null;
    }

    private void scanSpi(Class<T> clazz) {
        for (String spi : SPILoader.loadSPINames(clazz.getClassLoader(), getSpiClass())) {
            try {
                Class<?> c = Class.forName(spi);
                // Classes that do not implement the base type are ignored without logging.
                if (clazz.isAssignableFrom(c)) {
                    registerAnnotated((Class<T>) c);
                }
            } catch (Throwable e) {
                LogcatUtil.debug(e);
            }
        }
    }

    /**
     * 加载适配器
     *
     * @param advertiserId advertiserId
     * @param customClass  customClass
     * @return adapter
     */
    public T loadAdapter(int advertiserId, String customClass) {
        // The order is: the registered id, then the named custom class, which is also cached. The
        // fallback runs only when no custom name is given and the id is not an AdvertiserID
        // constant. For example, id 999 with an empty name uses the fallback, while a known id
        // with no entry returns null.
        Constructor<T> constructor = constructors.get(advertiserId);
        if (constructor == null && !TextUtils.isEmpty(customClass)) {
            constructor = loadByName(advertiserId, customClass);
        }
        if (constructor == null && TextUtils.isEmpty(customClass) && !advertiserIds.contains(advertiserId)) {
            // unknown advertiser ids fall back to the adapter registered under id 5
            constructor = constructors.get(5);
        }
        if (constructor != null) {
            try {
                // A failed instantiation is logged and falls through to the error log and a null
                // result.
                return constructor.newInstance();
            } catch (Throwable e) {
                LogcatUtil.debug(e);
            }
        }
        LogcatUtil.e(tag, String.format(Locale.getDefault(), "loadAdapter is empty, advId: %d,customName: %s", advertiserId, customClass));
        return null;
    }

}
