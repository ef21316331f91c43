package com.pribefen.ads.uw.dynamic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.dynamic.DynamicManager;
import com.pribefen.ads.uw.dynamic.PluginContexts;
import com.pribefen.ads.uw.dynamic.fl.IActivityImpl;

/**
 * FL 页面代理基类：宿主类名固定，在 onCreate 中通过当前 FL 插件的 ClassLoader 加载对应实现类，并转发生命周期。
 */
public abstract class FlProxyActivity extends Activity {

    /** 目标实现类的全限定名，由各子类给出 */
    public abstract String getImplClassName();

    /**
     * Stays null if the FL ClassLoader is missing or the implementation fails to load, so every
     * forwarded callback checks for null.
     */
    private IActivityImpl inner;

    /**
     * If wrapping fails, newBase is kept so the Activity still attaches; onCreate then finishes
     * when no loader exists.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        // attach 时使用 FL 插件的 ClassLoader 包装 Context，失败则使用原 Context
        Context wrapped = newBase;
        try {
            wrapped = PluginContexts.wrap(newBase, DynamicManager.getOrCreateInstance(newBase).getFlClassLoader());
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        super.attachBaseContext(wrapped);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ClassLoader classLoader = DynamicManager.getOrCreateInstance(FlProxyActivity.this).getFlClassLoader();
            if (classLoader == null) {
                LogcatUtil.d("FlProxyActivity", "fl ClassLoader null, finish");
                finish();
                return;
            }
            // The class must implement IActivityImpl and have a constructor taking Activity. Any
            // failure while loading or creating it finishes the Activity.
            Class<IActivityImpl> cls = (Class<IActivityImpl>) classLoader.loadClass(getImplClassName());
            inner = cls.getConstructor(Activity.class).newInstance(this);
            inner.onCreate(savedInstanceState);
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (inner != null) inner.onResume();
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (inner != null) inner.onActivityResult(requestCode, resultCode, data);
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (inner != null) inner.onDestroy();
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }
        inner = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if (inner != null) inner.onPause();
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (inner != null && inner.onKeyDown(keyCode, event)) return true;
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (inner != null) inner.onConfigurationChanged(newConfig);
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }
    }
}
