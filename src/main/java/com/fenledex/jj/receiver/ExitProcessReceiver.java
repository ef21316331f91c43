/*
 * Closes the app on request: register installs a new receiver for the
 * "com.fenledex.jj.close_process" action, and send broadcasts that action. When it arrives,
 * onReceive unregisters that receiver, calls AppManager.finishAllActivity, shows the home screen
 * and kills the current process. register has to run earlier in the same process, or a later send
 * reaches no receiver here.
 */
package com.fenledex.jj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.fenledex.jj.app.AppManager;
import com.fenledex.jj.util.Logger;

/**
 * 结束进程消息接收广播
 *
 */
public class ExitProcessReceiver extends BroadcastReceiver {

    public static void register(Context context) {

        IntentFilter intentFilter = new IntentFilter("com.fenledex.jj.close_process");
        // From API 33 (TIRAMISU) the receiver is registered as not exported, so broadcasts from
        // other apps cannot reach it; older versions use the overload without that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new ExitProcessReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new ExitProcessReceiver(), intentFilter);
        }
    }

    public static void send(Context context) {

        Intent intent = new Intent();
        intent.setAction("com.fenledex.jj.close_process");
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (context != null) {

            // The registration is removed before shutdown begins, and only when a context is
            // supplied.
            context.unregisterReceiver(this);
        }

        AppManager.getInstance().finishAllActivity();
        Intent MyIntent = new Intent(Intent.ACTION_MAIN);
        MyIntent.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an Activity,
        // and starting an activity from such a context without it throws.
        MyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(MyIntent);
        Logger.d("结束进程:process id=" + android.os.Process.myPid());
        // killProcess ends the process, so the calls after it run only if the kill has not yet
        // taken effect.
        android.os.Process.killProcess(android.os.Process.myPid());    //杀死当前进程
        System.exit(0);   //返回值为0代表正常退出
        System.gc();


    }
}
