/*
 * Thin wrappers over android.util.Log at levels i, e, d, v and w, each with Object, message-only
 * and tag-plus-message overloads. The Object forms turn null into "null", and the message-only
 * forms use the tag "Logger". Every level is gated by printable, which returns false, so of all
 * these methods only d2 reaches the system log.
 */
package com.jj.o5wang.bookinfo.compat;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Logger {
    private static final String TAG = "Logger";
    /**
     * 3 * 1024 = 3072 characters per Log.d call in d.
     */
    private static final int segmentSize = 3 * 1024;

    public static void i(Object msg) {
        i(msg == null ? "null" : msg.toString());
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (printable()) {
            Log.i(tag, msg);
        }
    }

    public static void e(Object msg) {
        e(msg == null ? "null" : msg.toString());
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (printable()) {
            Log.e(tag, msg);
        }
    }

    /**
     * Not gated by printable, and always uses the tag "Logger".
     */
    public static void d2(String msg) {
        Log.d("Logger", msg);
    }

    public static void d(Object msg) {
        d(msg == null ? "null" : msg.toString());
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    /**
     * Longer messages go out in 3072-character chunks, in order: a 7000-character message logs
     * 3072, then 3072, then the remaining 856. msg must be non-null, since length() is called on
     * it.
     */
    public static void d(String tag, String msg) {
        if (printable()) {
            if (msg.length() <= segmentSize) {
                Log.d(tag, msg);
            } else {
                String mNewMsg = msg;
                while (mNewMsg.length() > segmentSize) {
                    String oneSeg = mNewMsg.substring(0, segmentSize);
                    mNewMsg = mNewMsg.substring(segmentSize);
                    Log.d(tag, oneSeg);
                }
                Log.d(tag, mNewMsg);
            }

        }
    }

    private static List<String> splitMsgIfNeeded(String msg){
        String mNewMsg = msg;
        long mSplitLen = mNewMsg.length();
        List<String> mSplitMsgList = new ArrayList<>();

        if(mSplitLen <= segmentSize){
            mSplitMsgList.add(mNewMsg);
        }else{
            while (mNewMsg.length() > segmentSize) {
                String oneSeg = mNewMsg.substring(0, segmentSize);
                mNewMsg = mNewMsg.replace(oneSeg, "");
                mSplitMsgList.add(mNewMsg);
            }
            mSplitMsgList.add(mNewMsg);
        }
        return mSplitMsgList;
    }

    public static void v(Object msg) {
        v(msg == null ? "null" : msg.toString());
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (printable()) {
            Log.v(tag, msg);
        }
    }

    public static void w(Object msg) {
        w(msg == null ? "null" : msg.toString());
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (printable()) {
            Log.w(tag, msg);
        }
    }

    private static boolean printable() {
        return false;
    }
}
