/*
 * Lets any part of the app end its own process. register subscribes a new receiver to one private
 * action string, send broadcasts that same action, and onReceive sends the user to the home screen
 * before killing the process. register must run before send, or no receiver is listening.
 */
package com.jj.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;

import androidx.core.content.ContextCompat;

public class ExitProcessReceiver extends BroadcastReceiver {
    public static void register(Context context) {
        IntentFilter filter = new IntentFilter("com.jj.o5wang.close_process");
        // Because the receiver is not exported, only broadcasts from this app reach it.
        ContextCompat.registerReceiver(context, new ExitProcessReceiver(), filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void send(Context context) {
        final Intent intent = new Intent();
        intent.setAction("com.jj.o5wang.close_process");
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            // Drops its own registration before the process ends.
            context.unregisterReceiver(this);
        }
        Intent mIntent = new Intent("android.intent.action.MAIN");
        mIntent.addCategory("android.intent.category.HOME");
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
        Logger.INSTANCE.d("结束进程:process id=" + Process.myPid());
        //将代码踢回后台后,手动关闭进程.
        Process.killProcess(Process.myPid());
        System.exit(0);
        System.gc();
    }
}
