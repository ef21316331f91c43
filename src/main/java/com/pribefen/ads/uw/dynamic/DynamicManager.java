package com.pribefen.ads.uw.dynamic;

import android.content.Context;
import android.text.TextUtils;

import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.config.utils.SPUtil;
import com.pribefen.ads.uw.config.utils.net.ThreadPoolManager;
import com.pribefen.ads.uw.dynamic.fl.IFlDynamicBridge;
import com.pribefen.ads.uw.dynamic.util.FileUtil;

import java.io.File;
import java.util.List;

public class DynamicManager {
    private static final String TAG = "DynamicManager";

    private static volatile DynamicManager sInstance;
    private final Context mContext;

    private final Object mDynamicLock = new Object();

    private static volatile boolean sLoadFinish;

    // Funlink 状态
    private volatile IFlDynamicBridge mFlBridge;
    private volatile ClassLoader mFlClassLoader;
    private volatile FunlinkLoadState mFlState = FunlinkLoadState.IDLE;
    private volatile boolean mFlLoadScheduled;

    private final DynamicResultCollector mResultCollector = new DynamicResultCollector();

    public static DynamicManager getOrCreateInstance(Context context) {
        // Double-checked with a volatile field. Only the first caller's context is used, and later
        // contexts are ignored.
        if (sInstance == null) {
            synchronized (DynamicManager.class) {
                if (sInstance == null) {
                    sInstance = new DynamicManager(context);
                }
            }
        }
        return sInstance;
    }

    private DynamicManager(Context context) {
        // The application context is kept, so the singleton never holds an Activity.
        mContext = context.getApplicationContext();
    }

    public static boolean isLoadFinish() {
        return sLoadFinish;
    }

    public synchronized void init() {
        try {
            if (sLoadFinish) {
                return;
            }
            // sLoadFinish becomes true once the task is queued. The update may still be running,
            // or may fail, afterwards.
            PluginUpdateProcess pluginUpdateProcess = new PluginUpdateProcess(mContext);
            ThreadPoolManager.getInstance().addTask(pluginUpdateProcess);
            sLoadFinish = true;
        } catch (Throwable t) {
            // ignore
        }
    }

    public void clear() {
        // Held so clearing cannot interleave with loadFunlinkLocal, which takes the same lock.
        synchronized (mDynamicLock) {
            mResultCollector.begin("clr");
            try {
                // Cached Methods belong to the old ClassLoaders, so the registry and the cache are
                // dropped together.
                PluginRegistry.clear();
                DynamicCallBridge.clearMethodCache();
                File fileDir = new File(mContext.getFilesDir(), Constant.SDK_FILE_DIR_NAME);
                // Runs before PluginDb.clearAll, because it reads each plugin's stored pkgPath
                // from the database.
                this.deleteLocalPluginFiles(fileDir);
                FileUtil.deleteDirectory(fileDir);
                PluginDb.clearAll(mContext);
                // Lets init schedule a fresh update after a clear.
                sLoadFinish = false;

                mFlBridge = null;
                mFlClassLoader = null;
                mFlState = FunlinkLoadState.IDLE;
                mFlLoadScheduled = false;
                mResultCollector.setResult("scs");
            } catch (Throwable t) {
                mResultCollector.setResult("fld");
                mResultCollector.attachThrowable(t);
            } finally {
                mResultCollector.report(mContext);
            }
        }
    }

    private void deleteLocalPluginFiles(File fileDir) {
        try {
            // First pass deletes the locations recorded in the database. The sweep below catches
            // prefixed directories with no record.
            List<PluginInfo> all = PluginDb.getInstance(mContext).getAllPlugins();
            if (all != null) {
                for (PluginInfo pluginInfo : all) {
                    if (pluginInfo == null) {
                        continue;
                    }
                    this.deletePluginDirectory(fileDir, pluginInfo.key, pluginInfo.pkgPath);
                }
            }
        } catch (Throwable ignored) {
        }

        if (!fileDir.exists() || !fileDir.isDirectory()) {
            return;
        }
        try {
            File[] children = fileDir.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                if (child == null || !child.isDirectory()) {
                    continue;
                }
                String name = child.getName();
                if (name != null && name.startsWith(".mdl_pl_")) {
                    FileUtil.deleteDirectory(child);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    private void deletePluginDirectory(File fileDir, int key, String pkgPath) {
        try {
            if (!TextUtils.isEmpty(pkgPath)) {
                // Deletes the whole directory containing the package, not only the file.
                File parent = new File(pkgPath).getParentFile();
                if (parent != null && parent.exists()) {
                    FileUtil.deleteDirectory(parent);
                    return;
                }
            }
            // Fallback name, for example key 2 gives ".mdl_pl_2" under fileDir.
            FileUtil.deleteDirectory(new File(fileDir, ".mdl_pl_" + key));
        } catch (Throwable ignored) {
        }
    }


    /**
     * 本地兜底加载 Funlink 插件
     * 先调用 activateNextIfNeeded，再复用本地已有插件（loadExists，不拉取云端配置）。
     */
    private void loadFunlinkLocal() {
        synchronized (mDynamicLock) {
            try {
                LogcatUtil.d(Constant.FL_PLUGIN_LOG, "localLoad start");
                // 已经 READY 就不重做
                if (isFunlinkReady()) {
                    // A bridge may have been injected while the state still read LOADING, so the
                    // state is corrected to READY.
                    mFlState = FunlinkLoadState.READY;
                    LogcatUtil.d(Constant.FL_PLUGIN_LOG, "localLoad skip, already READY");
                    return;
                }
                // 优先把 next 槽位激活
                FunlinkNextStore.activateNextIfNeeded(mContext);

                PluginInfo exists = PluginDb.getInstance(mContext).getPluginByID(Constant.PLUGIN_TYPE_FUNLINK);
                if (exists == null || TextUtils.isEmpty(exists.pkgPath)) {
                    LogcatUtil.d(Constant.FL_PLUGIN_LOG, "localLoad no pkg -> FAIL");
                    markFunlinkFailed();
                    return;
                }
                LogcatUtil.d(Constant.FL_PLUGIN_LOG, "localLoad loadExists ver="+exists.versionName);
                PluginParseUtil.loadExists(mContext, exists);
                mFlState = FunlinkLoadState.READY;
                LogcatUtil.d(Constant.FL_PLUGIN_LOG, "localLoad OK -> READY");
            } catch (Throwable t) {
                LogcatUtil.d(Constant.FL_PLUGIN_LOG, "localLoad FAIL");
                markFunlinkFailed();
            } finally {
                // Cleared on every outcome, so ensureFunlinkLoaded can schedule a retry after
                // FAILED.
                mFlLoadScheduled = false;
            }
        }
    }

    /**
     * 外部触发 Funlink 懒加载：未就绪且未在加载时，调度本地加载
     */
    public void ensureFunlinkLoaded() {
        // Defaults to 0, so loading stays off until the setting is stored as non-zero.
        if (SPUtil.getInstance().getInt("enable_dynamic", 0) == 0) {
            LogcatUtil.d(Constant.FL_PLUGIN_LOG, "ensure skip, enable_dynamic=0");
            return;
        }
        boolean scheduled = false;
        synchronized (mDynamicLock) {
            // FAILED is not a skip condition, so a failed load is retried on the next call.
            if (isFunlinkReady()
                    || mFlState == FunlinkLoadState.LOADING
                    || mFlLoadScheduled) {
                LogcatUtil.d(Constant.FL_PLUGIN_LOG, "ensure skip, state=" + mFlState + ", ready=" + isFunlinkReady());
                return;
            }
            // Set under the lock before scheduling, so concurrent callers see LOADING and skip.
            // addTask runs outside the lock.
            mFlLoadScheduled = true;
            mFlState = FunlinkLoadState.LOADING;
            scheduled = true;
        }
        if (scheduled) {
            LogcatUtil.d(Constant.FL_PLUGIN_LOG, "ensure schedule localLoad");
            ThreadPoolManager.getInstance().addTask(this::loadFunlinkLocal);
        }
    }

    public void setFlClassLoader(ClassLoader cl) {
        mFlClassLoader = cl;
    }

    public ClassLoader getFlClassLoader() {
        return mFlClassLoader;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The same monitor that clear and loadFunlinkLocal hold.
     */
    public Object getDynamicLock() {
        return mDynamicLock;
    }

    public IFlDynamicBridge getFlBridge() {
        return mFlBridge;
    }

    public DynamicResultCollector getResultCollector() {
        return mResultCollector;
    }

    /** Funlink 当前可用 短路条件：state=READY 或已注入 bridge */
    public boolean isFunlinkReady() {
        // An injected bridge counts as ready whatever mFlState says.
        return mFlState == FunlinkLoadState.READY || mFlBridge != null;
    }

    public FunlinkLoadState getFunlinkLoadState() {
        return mFlState;
    }

    /**
     * 用云端下发的插件信息加载 Funlink
     * @param fresh true=loadPlugin，false=loadExists
     */
    public void loadFunlinkFromCloud(PluginInfo cloudInfo, boolean fresh) {
        if (isFunlinkReady()) {
            LogcatUtil.d(Constant.FL_PLUGIN_LOG, "cloudLoad skip, already READY");
            return;
        }
        LogcatUtil.d(Constant.FL_PLUGIN_LOG, "cloudLoad start, fresh=" + fresh + ", ver=" + (cloudInfo != null ? cloudInfo.versionName : ""));
        try {
            if (fresh) {
                PluginParseUtil.loadPlugin(mContext, cloudInfo);
            } else {
                PluginParseUtil.loadExists(mContext, cloudInfo);
            }
            mFlState = FunlinkLoadState.READY;
            LogcatUtil.d(Constant.FL_PLUGIN_LOG, "cloudLoad OK -> READY");
        } catch (Throwable t) {
            LogcatUtil.d(Constant.FL_PLUGIN_LOG, "cloudLoad FAIL");
            markFunlinkFailed();
            // State is marked failed before rethrowing. Checked exceptions are wrapped in
            // RuntimeException.
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new RuntimeException(t);
        } finally {
            mFlLoadScheduled = false;
        }
    }

    public void setFlBridge(IFlDynamicBridge bridge) {
        mFlBridge = bridge;
        // Clearing the bridge returns to IDLE, so ensureFunlinkLoaded may schedule a new load.
        if (bridge == null) {
            mFlClassLoader = null;
            mFlState = FunlinkLoadState.IDLE;
            mFlLoadScheduled = false;
            LogcatUtil.d(Constant.FL_PLUGIN_LOG, "bridge cleared -> IDLE");
        }
    }

    public void markFunlinkReady() {
        mFlState = FunlinkLoadState.READY;
        mFlLoadScheduled = false;
    }

    public void markFunlinkFailed() {
        // 已 READY 不再误标
        if (isFunlinkReady()) {
            return;
        }
        mFlState = FunlinkLoadState.FAILED;
        mFlLoadScheduled = false;
    }
}
