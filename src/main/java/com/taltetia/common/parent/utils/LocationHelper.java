/*
 * Fetches district lists and the user's own district from the server, caching district lists in a
 * static SparseArray keyed by parent location id. The getters read key 0 as the province list and
 * a province id as that province's cities. Only fetchDistrict fills the map; the get and contains
 * methods read what earlier fetches stored and return null or false otherwise. Each request runs
 * on the io scheduler and reports to its listener on the main thread, with failures turned into a
 * message by ExceptionUtil.
 */
package com.taltetia.common.parent.utils;

import android.util.SparseArray;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.District;
import com.taltetia.common.parent.bean.UserDistrict;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationHelper {

    /**
     * Static, so it is shared by all callers for the life of the process; nothing here removes
     * entries.
     */
    private static SparseArray<List<District>> sLocationHolder = new SparseArray<>();

    /**
     * Null until fetchDistrict(0, ...) has stored a non-null list.
     */
    public static List<District> getProvinces() {
        return sLocationHolder.get(0);
    }

    public static boolean containsProvinces() {
        return getProvinces() != null;
    }

    /**
     * Null until fetchDistrict(provinceId, ...) has stored a non-null list for that id.
     */
    public static List<District> getCities(int provinceId) {
        return sLocationHolder.get(provinceId);
    }

    public static boolean containsCities(int provinceId) {
        return getCities(provinceId) != null;
    }

    /**
     * On a cache hit the listener is called synchronously on the caller's thread. On a miss the
     * response is stored under loc_id before the listener is notified. A null response is stored
     * as null, so containsProvinces or containsCities stays false and the next call requests
     * again.
     */
    public static void fetchDistrict(final int loc_id, final OnRequestListener<List<District>> listener) {
        final List<District> result = sLocationHolder.get(loc_id);
        if (result != null) {
            Logger.d("LocationHelper fetchDistrict result != null");
            if (listener != null) {
                listener.onSuccess(result);
            }
        } else {
            HttpManagerNew.getInstance().getHttpService()
                    .fetchDistrict(loc_id)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<List<District>>() {
                        @Override
                        protected void error(Throwable e) {
                            if (listener != null) {
                                listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                            }
                        }

                        @Override
                        protected void success(List<District> null_or_data) {
                            Logger.d("LocationHelper fetchDistrict success");
                            sLocationHolder.put(loc_id, null_or_data);
                            if (listener != null) {
                                listener.onSuccess(null_or_data);
                            }
                        }
                    });
        }
    }

    // 获得当前用户的地址信息
    public static void fetchUserDistrict(final OnRequestListener<UserDistrict> listener) {
        // Sends an empty parameter map, i.e. no coordinates. The result goes straight to the
        // listener and is not cached.
        HttpManagerNew.getInstance().getHttpService()
                .fetchUserDistrict(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<UserDistrict>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(UserDistrict data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Sends the coordinates under the keys latitude and longitude, e.g. (31.2, 121.5) becomes
     * {latitude=31.2, longitude=121.5}. The result is not cached.
     */
    public static void fetchUserDistrict(double latitude, double longitude, final OnRequestListener<UserDistrict> listener) {
        Map<String, Double> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);

        Logger.d("fetchUserDistrict(latitude,longitude)");
        HttpManagerNew.getInstance().getHttpService()
                .fetchUserDistrict(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<UserDistrict>() {
                    @Override
                    protected void error(Throwable e) {
                        Logger.d("fetchUserDistrict(latitude,longitude) error");
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    protected void success(UserDistrict data) {
                        Logger.d("fetchUserDistrict(latitude,longitude) success");
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                });
    }


}
