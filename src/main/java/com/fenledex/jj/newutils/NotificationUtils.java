/*
 * Cancels the app's status-bar notifications through one lazily fetched NotificationManager, and
 * tracks a one-minute clearing window in two public static fields. Callers set sClearAction to
 * true together with sCleaningActionStartTime. needClear then reports whether that window is still
 * open, and closes it once it has passed. clear and clearAll turn any exception from the manager
 * into a false result.
 */
package com.fenledex.jj.newutils;

import android.app.Activity;
import android.app.NotificationManager;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;

public class NotificationUtils {

    //是否处于清除通知的时间段
    //1分钟内
    public static boolean sClearAction = false;

    //开始清除通知的时间
    public static long sCleaningActionStartTime;

    /**
     * Example: with a start time of 0, a call at 59999 ms returns true; at 60000 ms the comparison
     * fails, the flag is reset and later calls return false at once.
     */
    public static boolean needClear(){

        if(!sClearAction){
            return false;
        }

        //只有在清除通知状态1分钟内使用
        boolean r = (System.currentTimeMillis()-sCleaningActionStartTime)<(60000);

        if(!r){
            sClearAction = false;
        }

        Logger.d("NotificationUtils-处于活动时间:当前是否处于清除通知时间范围内?"+r);
        return sClearAction;
    }

    public static boolean clear(int id){
        boolean r = false;
        try {
            manager().cancel(id);
            r = true;
            Logger.d("NotificationUtils-清空指定通知:id="+id+"成功");
        }catch (Exception e){
            r = false;
            Logger.d("NotificationUtils-清空指定通知:id="+id+"失败");
        }

        return r;
    }

    private static NotificationManager sInstance;
    private static NotificationManager manager(){
        if(sInstance == null){
            sInstance = (NotificationManager)MyApp.getAppContext().getSystemService(MyApp.getAppContext().NOTIFICATION_SERVICE);
        }

        return sInstance;
    }
    public static boolean clearAll(){

        boolean r = false;
        try {
            manager().cancelAll();//取消全部notification
            r = true;
            Logger.d("NotificationUtils-清空所有通知成功!");
        }catch (Exception e) {
            r = false;
            Logger.d("NotificationUtils-清空所有通知失败!");
        }

        return r;
    }


    public static void testForNotification(Activity context){
    }

}
