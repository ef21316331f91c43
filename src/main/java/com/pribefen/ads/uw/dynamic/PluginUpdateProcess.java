package com.pribefen.ads.uw.dynamic;

import android.content.Context;
import android.text.TextUtils;

import com.pribefen.ads.uw.common.util.ConfigParseUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.dynamic.util.FileUtil;
import com.pribefen.ads.uw.dynamic.util.NetworkUtil;
import com.pribefen.ads.uw.report.Reporter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 插件下载逻辑
 */
public class PluginUpdateProcess implements Runnable {

    /**
     * Plugins are stored under files/mdl_dy_d, each in its own ".mdl_pl_<key>" subdirectory,
     * alongside a record in PluginDb.
     */
    private static final String TAG = "PluginUpdateProcess";

    private final Context mContext;
    private final PluginDb mPluginDb;
    private final File mSdkDir;

    public PluginUpdateProcess(Context context) {
        this.mContext = context.getApplicationContext();
        this.mPluginDb = PluginDb.getInstance(context);
        this.mSdkDir = new File(mContext.getFilesDir(), "mdl_dy_d");
    }

    /**
     * 解析单个插件信息
     */
    private PluginInfo parsePluginInfo(JSONObject jsonObject) {
        // Missing fields default to 0 or "", so they fail the check below and the method returns
        // null. Callers drop such entries, and their keys then count as absent from the cloud
        // list.
        PluginInfo pluginInfo = new PluginInfo();
        pluginInfo.key = jsonObject.optInt("pluginType", 0);
        pluginInfo.versionName = jsonObject.optString("pluginVersion", "");
        pluginInfo.apkMd5 = jsonObject.optString("contentKey", "");
        pluginInfo.extraJson = jsonObject.optString("extraJson", "");
        if (pluginInfo.key <= 0 || TextUtils.isEmpty(pluginInfo.versionName)
                || TextUtils.isEmpty(pluginInfo.apkMd5)) {
            return null;
        }
        return pluginInfo;
    }

    private void removeLocalPlugin(PluginInfo pluginInfo) {
        removeLocalPluginByKey(pluginInfo.key);
    }

    private void removeLocalPluginByKey(int key) {
        FileUtil.deleteDirectory(new File(mSdkDir, ".mdl_pl_" + key));
        mPluginDb.deletePluginByID(key);
        // key 2 为 funlink 插件，需一并清理 .next 目录与桥接
        if (key == 2) {
            FileUtil.deleteDirectory(FunlinkNextStore.getNextDir(mContext));
            DynamicManager.getOrCreateInstance(mContext).setFlBridge(null);
            LogcatUtil.d("FL-Plugin", "remove funlink all (active+.next+bridge)");
        }
    }

    /**
     * 单插件升级逻辑
     */
    private void handleUpgrade(PluginInfo cloudPluginInfo, DynamicManager dynamicManager,
                               DynamicResultCollector collector) {
        // Decision order: a READY funlink with the same version is skipped; a READY funlink with a
        // different local version is staged to .next while the active copy keeps running; a local
        // match is reloaded from disk; anything else is deleted and downloaded. Any throwable
        // records "fail" and wipes the key, so one broken plugin does not stop the loop in run().
        try {
            PluginInfo localPluginInfo = mPluginDb.getPluginByID(cloudPluginInfo.key);
            // Both versionName and apkMd5 must be equal; the same version with a new contentKey
            // counts as changed.
            boolean localVersionMatch =
                    localPluginInfo != null
                            && TextUtils.equals(cloudPluginInfo.versionName, localPluginInfo.versionName)
                            && TextUtils.equals(cloudPluginInfo.apkMd5, localPluginInfo.apkMd5);
            // Only key 2 can be ready, so other keys never take the two funlink branches below.
            boolean funlinkReady =
                    cloudPluginInfo.key == 2 && dynamicManager.isFunlinkReady();

            if (funlinkReady && localVersionMatch) {
                LogcatUtil.d("FL-Plugin", "update skip, same+READY ver=" + cloudPluginInfo.versionName);
                collector.recordPlugin(cloudPluginInfo.key, cloudPluginInfo.versionName, "scs", "prl", "", null);
                return;
            }

            // funlink 已就绪且版本变化：先下载保存为 next，下次再切换
            if (funlinkReady && localPluginInfo != null && !localVersionMatch) {
                LogcatUtil.d("FL-Plugin", "update deferNext, cloudVer=" + cloudPluginInfo.versionName
                        + ", localVer=" + localPluginInfo.versionName);
                // An empty response throws into the outer catch, which also deletes the active
                // funlink, its .next directory and the bridge.
                String funlinkContent = PluginUpdateEngine.requestPluginContent(
                        cloudPluginInfo.key, cloudPluginInfo.apkMd5);
                if (TextUtils.isEmpty(funlinkContent)) {
                    throw new RuntimeException("requestPluginContent returned empty, key=" + cloudPluginInfo.key);
                }
                FunlinkNextStore.saveNext(mContext, funlinkContent, cloudPluginInfo);
                collector.recordPlugin(cloudPluginInfo.key, cloudPluginInfo.versionName, "dfd", "next", "", null);
                return;
            }

            // If loading the stored copy throws, the copy is removed and execution falls through
            // to a fresh download instead of returning.
            if (localVersionMatch) {
                try {
                    if (cloudPluginInfo.key == 2) {
                        LogcatUtil.d("FL-Plugin", "update loadExists ver=" + cloudPluginInfo.versionName);
                        dynamicManager.loadFunlinkFromCloud(localPluginInfo, false);
                    } else {
                        PluginParseUtil.loadExists(mContext, localPluginInfo);
                    }
                    collector.recordPlugin(cloudPluginInfo.key, cloudPluginInfo.versionName, "scs", "lcl", "", null,
                            localPluginInfo.initOk);
                    return;
                } catch (Throwable throwable) {
                    Reporter.reportThrowable(throwable);
                    if (cloudPluginInfo.key == 2) {
                        LogcatUtil.d("FL-Plugin", "update loadExists FAIL, re-download");
                    }
                    removeLocalPlugin(localPluginInfo);
                }
            } else if (localPluginInfo != null) {
                if (cloudPluginInfo.key == 2) {
                    LogcatUtil.d("FL-Plugin", "update ver changed, remove then download");
                }
                removeLocalPlugin(localPluginInfo);
            }

            if (cloudPluginInfo.key == 2) {
                LogcatUtil.d("FL-Plugin", "update download+load ver=" + cloudPluginInfo.versionName);
            }
            String pluginContent = PluginUpdateEngine.requestPluginContent(
                    cloudPluginInfo.key, cloudPluginInfo.apkMd5);
            if (TextUtils.isEmpty(pluginContent)) {
                throw new RuntimeException("requestPluginContent returned empty, key=" + cloudPluginInfo.key);
            }
            // The DB record is written only after the content has been parsed and persisted; a
            // result of 0 or less is treated as failure.
            PluginInfo parsedInfo = PluginParseUtil.parseAndPersistContent(mContext, pluginContent, cloudPluginInfo);
            if (mPluginDb.insertOrUpdatePluginRecord(parsedInfo) <= 0) {
                throw new RuntimeException("insertOrUpdatePluginRecord failed, key=" + cloudPluginInfo.key);
            }
            // If loading a fresh download fails, the files and record just written are removed.
            // With nothing stored for the key, the next run downloads again.
            try {
                if (cloudPluginInfo.key == 2) {
                    dynamicManager.loadFunlinkFromCloud(parsedInfo, true);
                } else {
                    PluginParseUtil.loadPlugin(mContext, parsedInfo);
                }
                collector.recordPlugin(cloudPluginInfo.key, cloudPluginInfo.versionName, "scs", "dld", "", null,
                        parsedInfo.initOk);
            } catch (Throwable throwable) {
                Reporter.reportThrowable(throwable);
                if (cloudPluginInfo.key == 2) {
                    dynamicManager.markFunlinkFailed();
                }
                collector.recordPlugin(cloudPluginInfo.key, cloudPluginInfo.versionName, "fail", "dld",
                        DynamicResultCollector.reasonOf(throwable), throwable);
                removeLocalPluginByKey(cloudPluginInfo.key);
            }
        } catch (Throwable throwable) {
            Reporter.reportThrowable(throwable);
            collector.recordPlugin(cloudPluginInfo.key, cloudPluginInfo.versionName, "fail", "dld",
                    DynamicResultCollector.reasonOf(throwable), throwable);
            removeLocalPluginByKey(cloudPluginInfo.key);
        }
    }

    /**
     * Removes every stored plugin whose key is absent from the cloud list. An empty or fully
     * invalid list therefore removes all local plugins, including funlink.
     */
    private void removeUninstalledPlugins(Set<Integer> cloudPluginTypes, DynamicResultCollector collector) {
        List<PluginInfo> localPlugins = mPluginDb.getAllPlugins();
        for (PluginInfo pluginInfo : localPlugins) {
            if (!cloudPluginTypes.contains(pluginInfo.key)) {
                String ver = pluginInfo.versionName;
                removeLocalPlugin(pluginInfo);
                collector.recordPlugin(pluginInfo.key, ver, "rmd", "none", "", null);
            }
        }
    }

    /**
     * Runs the whole update while holding the DynamicManager lock. collector.report always runs in
     * finally, even on the early returns for no network (sk_n_nwk) or no list (sk_n_lt). A null
     * list returns before anything is removed, but an empty list removes everything.
     */
    @Override
    public void run() {
        DynamicManager dynamicManager = DynamicManager.getOrCreateInstance(mContext);
        DynamicResultCollector collector = dynamicManager.getResultCollector();
        synchronized (dynamicManager.getDynamicLock()) {
            collector.begin("init");
            LogcatUtil.d("FL-Plugin", "update process start");
            try {
                ConfigParseUtil.delete();

                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    collector.setResult("sk_n_nwk");
                    return;
                }

                JSONArray pluginsArray = PluginUpdateEngine.requestPluginList(mContext);
                if (pluginsArray == null) {
                    collector.setResult("sk_n_lt");
                    return;
                }

                List<PluginInfo> cloudPlugins = new ArrayList<>();
                Set<Integer> cloudPluginTypes = new HashSet<>();

                for (int i = 0; i < pluginsArray.length(); i++) {
                    JSONObject pluginJson = pluginsArray.getJSONObject(i);
                    PluginInfo pluginInfo = parsePluginInfo(pluginJson);
                    if (pluginInfo != null) {
                        cloudPlugins.add(pluginInfo);
                        cloudPluginTypes.add(pluginInfo.key);
                    }
                }

                removeUninstalledPlugins(cloudPluginTypes, collector);

                if (cloudPlugins.isEmpty()) {
                    return;
                }

                for (PluginInfo pluginInfo : cloudPlugins) {
                    handleUpgrade(pluginInfo, dynamicManager, collector);
                }
            } catch (Throwable throwable) {
                Reporter.reportThrowable(throwable);
                collector.setResult("fld");
                collector.attachThrowable(throwable);
            } finally {
                collector.report(mContext);
            }
        }
    }
}
