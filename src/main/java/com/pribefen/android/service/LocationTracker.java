package com.pribefen.android.service;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;

import com.pribefen.ads.chanel.adx.LogHelper;
import com.pribefen.android.YFAdsManager;
import com.pribefen.android.db.CacheStore;
import com.pribefen.android.libs.net.UrlConst;
import com.pribefen.android.utils.YFLog;
import com.pribefen.android.utils.YFUtil;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Singleton location tracking service.
 * <p>
 * Uses the persisted location first, then the system's last known location,
 * and can register for updates on a dedicated background thread.
 */
public final class LocationTracker {

    /**
     * Lazy Loading Singleton Holder.
     */
    public static final class SingletonHolder {
        /**
         * The holder class is initialized on first access, so the JVM creates this instance once,
         * thread-safely, without explicit locking.
         */
        public static final LocationTracker INSTANCE = new LocationTracker();
    }

    // Thread-safe reference to the last known or updated location
    public final AtomicReference<Location> lastLocation = new AtomicReference<>();
    
    // System service and listener references
    public volatile LocationManager locationManager;
    public volatile LocationListener locationListener;

    // Worker thread for location callbacks
    public volatile HandlerThread locationThread;

    /**
     * Wall-clock millis of the last listener fix. It stays 0 until the first callback, so the
     * one-minute freshness check in requestLocation cannot pass before then.
     */
    public volatile long lastUpdateTime;

    /**
     * Initializes the tracker with the application context.
     *
     * @param ctx     The Application Context.
     * @param canWork Permission flag (User Privacy Check).
     */
    public final void init(Context ctx, boolean canWork) {
        if (ctx == null) {
            return;
        }

        // Step 1: Instant Cache Strategy
        // Read the last location persisted in SharedPreferences.
        AtomicLong counter = CacheStore.counter;
        // Coordinates are stored as the raw long bits of the doubles, which is why they are read
        // with getLong and converted with Double.longBitsToDouble.
        SharedPreferences sp = ctx.getSharedPreferences("cache_ad", 0);
        boolean hasLatitude = sp.contains("location_latitude");
        Location cachedLoc = null;
        if (hasLatitude && sp.contains("location_longitude")) {
            try {
                Location loc = new Location("cache");
                loc.setLatitude(Double.longBitsToDouble(sp.getLong("location_latitude", 0L)));
                loc.setLongitude(Double.longBitsToDouble(sp.getLong("location_longitude", 0L)));
                loc.setTime(sp.getLong("location_time", 0L));
                cachedLoc = loc;
            } catch (Exception ex) {
                YFLog.error("getLocation exception " + ex);
            }
        }
        // A latitude or longitude of exactly 0.0 counts as no cache, since the getLong default of
        // 0L decodes to 0.0.
        boolean hasCache = cachedLoc != null && cachedLoc.getLatitude() != 0.0 && cachedLoc.getLongitude() != 0.0;

        if (hasCache) {
            updateLocation(cachedLoc, "init-cache");
        }

        // Step 2: Background Update Strategy
        // Check for system permissions before initializing GPS/Network providers.
        boolean hasFineLoc = YFUtil.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION, 0);
        boolean hasCoarseLoc = YFUtil.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION, 0);

        YFLog.debug("LocServ init " + canWork + "|" + hasFineLoc + "|" + hasCoarseLoc);

        // Without the caller's flag or either location permission, only the persisted cache from
        // step 1 is used.
        if (canWork && (hasFineLoc || hasCoarseLoc)) {
            // Read the system's last known location without registering updates.
            requestLocation(ctx, hasFineLoc, false);
        } else {
            YFLog.warn("LocServ init has no permission");
        }
    }

    /**
     * Retrieves or creates a dedicated background HandlerThread for Location callbacks.
     */
    public final synchronized HandlerThread getLocationThread() {
        // A HandlerThread that has quit cannot be restarted, so a dead one is replaced with a new
        // thread.
        if (null == locationThread || !locationThread.isAlive()) {
            locationThread = new HandlerThread("yf-location");
            locationThread.start();
        }
        return locationThread;
    }

    /**
     * Stops active location listeners and unregisters system callbacks.
     */
    public final synchronized void stopLocationUpdates() {
        try {
            // Nothing is registered until both the manager and the listener exist. Errors are only
            // logged, so callers in catch blocks and listener callbacks keep running.
            if (null != locationManager && null != locationListener) {
                locationManager.removeUpdates(locationListener);
            }
        } catch (Exception e) {
            YFLog.error("LocServ stopLocationUpdates error: " + e);
        }
    }

    /**
     * Core Logic: Request location update.
     * Reads the system's last known location and optionally registers for updates.
     *
     * @param ctx         Context.
     * @param isFine      True for fine accuracy, False for coarse accuracy.
     * @param registerUpd Whether to register the update listener when the cache is missing or stale.
     */
    public final void requestLocation(Context ctx, boolean isFine, boolean registerUpd) {

        LocationManager localMgr;
        synchronized (this) {
            // The manager is fetched once and then reused. Copying it to a local inside the lock
            // keeps the rest of the method on one reference.
            if (null == locationManager && null != ctx) {
                locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            }
            localMgr = this.locationManager;
        }

        if (null == localMgr) {
            YFLog.error("LocServ locationManager is null, return.");
            return;
        }

        localMgr.getProviders(true);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(isFine ? Criteria.ACCURACY_FINE : Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);

        // Get best provider if all fail return
        final String bestProvider = localMgr.getBestProvider(criteria, true);
        // With enabledOnly set to true, getBestProvider returns null when no enabled provider fits
        // the criteria.
        if (null == bestProvider) {
            YFLog.error("LocServ has no provider, return.");
            return;
        }

        try {
            // Fetch from OS cache instantly
            Location loc = localMgr.getLastKnownLocation(bestProvider);
            if (loc != null) {
                updateLocation(loc, registerUpd ? "sysLocInfo" : "init");
            } else {
                YFLog.warn("LocServ updLocInfo has no cache.");
            }
        } catch (SecurityException e) {
            YFLog.error("LocServ updLocInfo SecurityException: " + e);
        } catch (Exception e) {
            YFLog.error("LocServ updLocInfo error: " + e);
        }

        if (registerUpd) {
            Location loc = lastLocation.get();
            // With lastUpdateTime still 0, the interval equals the current epoch millis, so
            // updates are requested. A non-zero fix from 30000 ms ago skips registration.
            long timeInv = (System.currentTimeMillis() - lastUpdateTime);
            // Skip the update when a valid location was received within the last minute
            boolean assertCache = loc != null && loc.getLatitude() != 0.0 && loc.getLongitude() != 0.0 && timeInv < 60000L;
            if (!assertCache) {
                startLocationUpdates(bestProvider);
            }
        }
    }

    /**
     * Start registering system location callbacks on the background thread.
     */
    public final synchronized void startLocationUpdates(String bestProvider) {
        YFLog.debug("LocServ stop previous listener.");

        try {
            // The previous registration is removed first so the shared listener has only one
            // active request.
            stopLocationUpdates();
            final LocationListener listener = getLocationListener();

            YFLog.debug("LocServ start upd.");

            HandlerThread sysThread = getLocationThread();
            // Callbacks run on the yf-location looper, at most once per 1000 ms and only after at
            // least 10 m of movement.
            locationManager.requestLocationUpdates(
                    bestProvider,
                    1000,
                    10,
                    listener,
                    sysThread.getLooper()
            );

        } catch (SecurityException e) {
            // On failure the registration is removed, so no half-started request stays active.
            stopLocationUpdates();
            YFLog.error("LocServ upd SecurityException: " + e);
        } catch (Exception e) {
            stopLocationUpdates();
            YFLog.error("LocServ upd error: " + e);
        }
    }

    /**
     * One listener instance is shared, so removeUpdates with it cancels whatever
     * startLocationUpdates registered.
     */
    public final synchronized LocationListener getLocationListener() {
        if (null == locationListener) {
            locationListener = new LocationListener() {

                @Override
                public void onLocationChanged(Location loc) {
                    // One fix is enough. It is stored, persisted for the cache read in init, and
                    // then updates stop.
                    SingletonHolder.INSTANCE.updateLocation(loc, "sysLocationUpd");
                    SingletonHolder.INSTANCE.lastUpdateTime = System.currentTimeMillis();
                    CacheStore.saveLocation(YFAdsManager.getInstance().getApplication(), loc);
                    SingletonHolder.INSTANCE.stopLocationUpdates();
                }

                @Override
                public void onProviderDisabled(String provider) {
                    YFLog.debug("LocServ onProviderDisabled");
                    stopLocationUpdates();
                }

                @Override
                public void onProviderEnabled(String provider) {
                    YFLog.debug("LocServ onProviderEnabled");
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    YFLog.debug("LocServ onStatusChanged");
                }
            };
        }
        return locationListener;
    }

    public final void updateLocation(Location loc, String type) {
        if (null != loc) {
            // A copy is stored, so later changes to the caller's Location do not alter the tracked
            // value.
            this.lastLocation.set(new Location(loc));
            // Coordinates are logged only in the test environment. Otherwise the brackets are left
            // empty.
            LogHelper.log(new StringBuilder("LocServ-").append(type).append(" loc["),
                    UrlConst.isTestEnv() ? loc.getLongitude() + ":" + loc.getLatitude() : "", "]");
        } else {
            YFLog.warn("LocServ has not cache");
        }
    }
}
