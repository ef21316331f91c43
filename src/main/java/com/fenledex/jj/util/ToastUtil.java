/*
 * Shows short or long toasts through ToastCompat with the application context, plain or in the
 * custom form with a success flag. The show methods call toast directly on the main thread and
 * otherwise post the same call through HandlerUtils.
 */
package com.fenledex.jj.util;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

import com.fenledex.jj.app.MyApp;
import com.jj.common.widget.toastcompat.ToastCompat;

public class ToastUtil {

    public static void showToast(final Activity context, final String msg) {

        // Compares the calling thread with the main looper's thread to choose between showing at
        // once and posting.
        if(Thread.currentThread()==Looper.getMainLooper().getThread()){
            toast(msg);
        }else{
            HandlerUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    toast(msg);
                }
            });
        }
    }

    public static void showToast( final String msg) {

        if(Thread.currentThread()==Looper.getMainLooper().getThread()){
            toast(msg);
        }else{
            HandlerUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    toast(msg);
                }
            });
        }
    }




    public static void toast(String msg) {
        // Any Throwable from building or showing the toast is swallowed, so a failed toast never
        // reaches the caller.
        try {
            ToastCompat.makeText(MyApp.getAppContext(),msg,Toast.LENGTH_SHORT).show();

        }catch (Throwable e){

        }

    }


    public static void toastL(String msg) {
        try {
            ToastCompat.makeText(MyApp.getAppContext(),msg,Toast.LENGTH_LONG).show();

        }catch (Throwable e){

        }

    }


    public static void toastCL(String msg,boolean success){
        try {
            // The success flag is passed to makeCustomText together with the message, at long
            // duration.
            ToastCompat.makeCustomText(MyApp.getAppContext(),success,msg,Toast.LENGTH_LONG).show();
        }catch (Throwable e){

        }

    }


    public static void toastCS(String msg,boolean success){
        try {
            ToastCompat.makeCustomText(MyApp.getAppContext(),success,msg,Toast.LENGTH_SHORT).show();
        }catch (Throwable e){

        }

    }

    /**
     * Thread-switching wrapper around toastCS, in the same way as showToast.
     */
    public static void safelyToastCS(final String msg,final boolean success){
        if(Thread.currentThread()==Looper.getMainLooper().getThread()){
            toastCS(msg,success);
        }else{
            HandlerUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    toastCS(msg,success);
                }
            });
        }

    }

    public static void toastCSD(String msg,boolean success){
    }

    public static void toastD(String msg){
    }


}
