/*
 * Handles the HTTP reply to a package configuration fetch. A 200 reply is decoded into a
 * PackageBean and applied with the write flag set, a 304 reuses the bean held by ConfigCache, and
 * a network failure also falls back to that cached bean without the write flag. Each setting from
 * the applied bean is then copied into static fields on PackConfigUtil and BaseConfig and mirrored
 * into SharedPreferences, SpHelper or both. Both paths end by possibly posting a ContextTask to
 * the main thread and then calling PackConfigUtil.finishFetch, which runs even when applying
 * throws.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.pribefen.ads.zd.base.AppContext;
import com.pribefen.ads.zd.core.bquery.ContextTask;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;

public class ConfigFetchCallback implements Callback {

    /**
     * May be null: a null context skips the ContextTask post but is still passed to applyPackage
     * and finishFetch.
     */
    public final Context context;

    public ConfigFetchCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            // The last cached bean, if any, is reapplied with the write flag false, the same flag
            // the 304 path uses.
            PackageBean packBean = ConfigCache.getInstance().packageBean;
            if (packBean != null) {
                PackConfigUtil.applyPackage(context, packBean, false);
                DefaultImageLoader.setDefImages(packBean.getDefImages());
            }
            if (BaseConfig.isEnabled() && context != null) {
                SdkHandler.runOnMainThread(new ContextTask(context));
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Called outside the try so the fetch is marked finished even if applying the cached bean
        // throws.
        PackConfigUtil.finishFetch(context);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            PackageBean finalBean = null;
            // Set true only for a fresh 200 body; a 304 reuses cached data, so it is applied
            // without the write flag.
            boolean needsWrite = false;
            Gson gson = new Gson();
            if (response.code() == 200) {
                String json = "";
                if (response.body() != null) {
                    try {
                        byte[] bytes = response.body().bytes();
                        // ResponseDecoder gets the headers and raw bytes; on a null result the
                        // bytes are read as plain text in the Content-Type charset, defaulting to
                        // UTF-8.
                        json = ResponseDecoder.decode(response.headers(), bytes);
                        if (json == null) {
                            MediaType type = response.body().contentType();
                            json = new String(bytes, type != null ? type.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                finalBean = gson.fromJson(json, PackageBean.class);
                needsWrite = true;
            } else if (response.code() == 304) {
                // Any other status code leaves finalBean null, so only the ContextTask check and
                // finishFetch run.
                finalBean = ConfigCache.getInstance().packageBean;
            }
            if (finalBean != null) {
                PackConfigUtil.dClick = finalBean.getDclk();
                PackConfigUtil.shakeTimeout = finalBean.getShakeTimeout();
                PackConfigUtil.applyPackage(context, finalBean, needsWrite);
                DefaultImageLoader.setDefImages(finalBean.getDefImages());
                // dclk, shakeTimeout, verbosity, happybean and dpstay are written to both
                // SharedPreferences and SpHelper; the later settings go to SpHelper only.
                String dclick = gson.toJson(PackConfigUtil.dClick);
                AppContext.getSharedPreferences().edit().putString("dclk", dclick).apply();
                SpHelper.getInstance().put("dclk", dclick);
                AppContext.getSharedPreferences().edit().putLong("shakeTimeout", PackConfigUtil.shakeTimeout).apply();
                SpHelper.getInstance().put("shakeTimeout", PackConfigUtil.shakeTimeout);
                PackConfigUtil.verbosity = finalBean.getVerbosity();
                AppContext.getSharedPreferences().edit().putInt("verbosity", finalBean.getVerbosity()).apply();
                SpHelper.getInstance().put("verbosity", finalBean.getVerbosity());
                PackConfigUtil.happyBean = finalBean.getHappy();
                // A null happy bean replaces the static field but leaves the previously stored
                // string untouched.
                if (PackConfigUtil.happyBean != null) {
                    String happyBeanStr = gson.toJson(PackConfigUtil.happyBean);
                    AppContext.getSharedPreferences().edit().putString("happybean", happyBeanStr).apply();
                    SpHelper.getInstance().put("happybean", happyBeanStr);
                }
                PackConfigUtil.logBean = finalBean.getLog();
                PackConfigUtil.useHttps = finalBean.getUseHttps();
                SpHelper.getInstance().put("useHttps", PackConfigUtil.useHttps);
                PackConfigUtil.dpStay = finalBean.getDpstay();
                // Zero or negative values update the static field but are not persisted, so an
                // earlier stored positive value survives; the same rule holds for field_export,
                // use_browser and olp below.
                if (PackConfigUtil.dpStay > 0) {
                    AppContext.getSharedPreferences().edit().putInt("dpstay", PackConfigUtil.dpStay).apply();
                    SpHelper.getInstance().put("dpstay", PackConfigUtil.dpStay);
                }
                // A null ad bean clears BaseConfig.packAd but keeps the stored pack_ad string.
                BaseConfig.packAd = finalBean.getAd();
                if (BaseConfig.packAd != null) {
                    String packAd = gson.toJson(BaseConfig.packAd);
                    SpHelper.getInstance().put("pack_ad", packAd);
                }
                PackConfigUtil.fieldExport = finalBean.getFieldExport();
                if (PackConfigUtil.fieldExport != null && PackConfigUtil.fieldExport.intValue() > 0) {
                    SpHelper.getInstance().put("field_export", PackConfigUtil.fieldExport.intValue());
                }
                PackConfigUtil.useBrowser = finalBean.getUseBrowser();
                if (PackConfigUtil.useBrowser > 0) {
                    SpHelper.getInstance().put("use_browser", PackConfigUtil.useBrowser);
                }

                PackConfigUtil.olp = finalBean.getOlp();
                if (PackConfigUtil.olp > 0) {
                    SpHelper.getInstance().put("olp", PackConfigUtil.olp);
                }

                if (finalBean.getDefImages() != null) {
                    List<String> defImages = finalBean.getDefImages();
                    ExecutorService executor = ThreadPool.executor;
                    // Default images are prefetched on the shared pool, so this callback does not
                    // wait on their downloads.
                    ThreadPool.Holder.INSTANCE.execute(new PrefetchTask(defImages));
                }

                PackConfigUtil.pkgPrefixes = finalBean.getJbUrlPrefixes();
                // Unlike the guarded values above, a missing or empty prefix list deletes the
                // stored key, so storage matches the reply.
                if (PackConfigUtil.pkgPrefixes != null && !PackConfigUtil.pkgPrefixes.isEmpty()) {
                    SpHelper.getInstance().put("jbUrlPrefixes", gson.toJson(PackConfigUtil.pkgPrefixes));
                } else {
                    SpHelper.getInstance().remove("jbUrlPrefixes");
                }

                // These four values are stored unconditionally, whatever the bean carries.
                BaseConfig.syncSave = finalBean.getSyncSave();
                SpHelper.getInstance().put("syncSave", BaseConfig.syncSave);

                PackConfigUtil.runFlag = finalBean.getSysprm();
                SpHelper.getInstance().put("sysprm", PackConfigUtil.runFlag);

                PackConfigUtil.isfodg = finalBean.getIsfodg();
                SpHelper.getInstance().put("isfodg", PackConfigUtil.isfodg);

                PackConfigUtil.dpnull = finalBean.getDpnull();
                SpHelper.getInstance().put("dpnull", PackConfigUtil.dpnull);

                PackConfigUtil.configSource = finalBean.getDpmurl();
                // A null value becomes an empty string in memory and removes the stored key.
                if (PackConfigUtil.configSource == null) {
                    PackConfigUtil.configSource = "";
                    SpHelper.getInstance().remove("dpmurl");
                } else {
                    SpHelper.getInstance().put("dpmurl", PackConfigUtil.configSource);
                }

                List<String> dpmw = finalBean.getDpmw();
                PackConfigUtil.setDpmw(dpmw);
                // Same rule as the prefix list: a null or empty list removes the stored key.
                if (dpmw == null || dpmw.isEmpty()) {
                    SpHelper.getInstance().remove("dpmw");
                } else {
                    SpHelper.getInstance().put("dpmw", gson.toJson(dpmw));
                }

                // Each nullable Integer below is persisted only when present; absent fields keep
                // their stored value, and pfm, maxcs and gsmw update BaseConfig only then.
                Integer val = null;

                val = finalBean.getVerrdp();
                if (val != null) {
                    SpHelper.getInstance().put("verrdp", val.intValue());
                }

                val = finalBean.getPfm();
                if (val != null) {
                    BaseConfig.pfm = val;
                    SpHelper.getInstance().put("pfm", val.intValue());
                }

                val = finalBean.getMaxcs();
                if (val != null) {
                    BaseConfig.maxcs = val;
                    SpHelper.getInstance().put("maxcs", val.intValue());
                }

                val = finalBean.getGsmw();
                if (val != null) {
                    BaseConfig.gsmw = val;
                    SpHelper.getInstance().put("gsmw", val.intValue());
                }

                val = finalBean.getH5actn();
                if (val != null) {
                    SpHelper.getInstance().put("h5actn", val.intValue());
                }

                val = finalBean.getInsv2();
                if (val != null) {
                    SpHelper.getInstance().put("insv2", val.intValue());
                }

                val = finalBean.getScgid();
                if (val != null) {
                    SpHelper.getInstance().put("scgid", val.intValue());
                }

                val = finalBean.getAbrd();
                if (val != null) {
                    SpHelper.getInstance().put("abrd", val.intValue());
                }
            }
            // Runs after a 200, a 304 or any other code, but is skipped when applying threw, since
            // the exception jumps past it.
            if (BaseConfig.isEnabled() && context != null) {
                SdkHandler.runOnMainThread(new ContextTask(context));
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Closed here for every status, including replies whose body was never read.
        if (response.body() != null) {
            response.body().close();
        }
        // Outside the try, so every response path ends the fetch.
        PackConfigUtil.finishFetch(context);
    }
}
