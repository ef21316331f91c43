/*
 * Runs deferred pre-initialization of ad network adapters. preInitAdapter queues a one-shot idle
 * handler on the calling thread's message queue. When that queue goes idle, the handler loads each
 * AdapterPreInitialize provider through ServiceLoader and calls preInit with DeviceUtil's context.
 */
package com.pribefen.ads.uw.base.adapter;

import android.os.Looper;

import com.pribefen.ads.uw.base.annotation.Advertiser;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;

import java.util.Iterator;
import java.util.ServiceLoader;

public class AdapterManager {

    public static void preInitAdapter(){
        // Uses the calling thread's Looper queue, so this must be called on a thread that has a
        // Looper.
        Looper.myQueue().addIdleHandler(() -> {
            Iterator<AdapterPreInitialize> iterator = ServiceLoader.load(AdapterPreInitialize.class, DeviceUtil.getContext().getClassLoader()).iterator();
            while (iterator.hasNext()){
                try{
                    AdapterPreInitialize initialize = iterator.next();
                    // For annotated providers, each key class other than Object is logged before
                    // preInit. Any Throwable from that step or from preInit is logged and skips
                    // only that provider.
                    Advertiser advertiser = initialize.getClass().getAnnotation(Advertiser.class);
                    if(advertiser != null){
                        try{
                            Class<?>[] classes = advertiser.keyClass();
                            for (Class<?>clazz: classes){
                                if(clazz != Object.class){
                                    LogcatUtil.d(clazz.toString());
                                }
                            }
                            initialize.preInit(DeviceUtil.getContext());
                        }catch (Throwable e){
                            LogcatUtil.debug(e);
                        }
                    }else {
                        initialize.preInit(DeviceUtil.getContext());
                    }
                }catch (Throwable e){
                    LogcatUtil.debug(e);
                }
            }
            // Returning false removes the idle handler, so discovery runs once per call.
            return false;
        });
    }
}
