/*
 * Schedules a cleanup task on one background thread through a lazily created singleton. The
 * constructor starts a HandlerThread and binds a CleanupHandler to its looper, so each message,
 * and with it each CleanupTask.execute call, runs on that thread. runCleanupNow posts message 0
 * with a RetryPolicy delay only when none is pending. scheduleCleanup replaces any pending message
 * 0 with a fresh one-second delay.
 */
package com.xiaomi.onetrack.scheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.onetrack.config.RetryPolicy;
import com.xiaomi.onetrack.util.Logger2;

import ijiami_1011.runtime.strings.StringDecoder;

public class CleanupScheduler {
   private static final String tag = StringDecoder.decode(new byte[]{}, "");
   /**
    * volatile lets the double-checked lock in getInstance hand a fully built instance to other
    * threads.
    */
   private static volatile CleanupScheduler instance;
   private CleanupScheduler.CleanupHandler handler;

   private CleanupScheduler() {
      String handLooperName = StringDecoder.decode(new byte[]{}, "");
      HandlerThread thread = new HandlerThread(handLooperName);
      thread.start();
      this.handler = new CleanupScheduler.CleanupHandler(thread.getLooper());
   }

   public static CleanupScheduler getInstance() {
      if(instance == null) {
         synchronized(CleanupScheduler.class) {
            if(instance == null) {
               instance = new CleanupScheduler();
            }
         }
      }

      return instance;
   }

   public void runCleanupNow() {
      this.handler.scheduleOnce(0);
   }

   public void scheduleCleanup(boolean trackerConfigAvailable) {
      if(trackerConfigAvailable && this.handler != null) {
         // The delayed post first removes pending messages with the same code, so repeated calls
         // keep pushing the run back; calls at 0 ms and 600 ms give a single run near 1600 ms.
         CleanupScheduler.CleanupHandler.postMessageDelayed(this.handler, 0, 1000L);
      }
   }

   public static final class CleanupHandler extends Handler {
      public CleanupHandler(Looper looper) {
         super(looper);
      }

      /**
       * This static method lets the outer class reach the private instance method.
       */
      public static void postMessageDelayed(CleanupHandler cleanHandler, int what, long delayMillis) {
         cleanHandler.postMessageDelayed(what, delayMillis);
      }

      private void postMessageDelayed(int what, long delayMillis) {
         this.removeMessages(what);
         StringBuilder tips = new StringBuilder();
         tips.append(StringDecoder.decode(new byte[]{}, "")).append(what).append(StringDecoder.decode(new byte[]{}, "")).append(delayMillis);
         String logTag = StringDecoder.decode(new byte[]{}, "");
         Logger2.debug(logTag, tips.toString());
         this.sendEmptyMessageDelayed(what, delayMillis);
      }

      public void scheduleOnce(int what) {
         // When a message is already pending, this only logs and keeps the earlier scheduled time.
         if(!this.hasMessages(what)) {
            long delayMillis = RetryPolicy.getDelayMillis(what);
            StringBuilder tips = new StringBuilder();
            tips.append(StringDecoder.decode(new byte[]{}, "")).append(what).append(StringDecoder.decode(new byte[]{}, "")).append(delayMillis);
            String logTag = StringDecoder.decode(new byte[]{}, "");
            Logger2.debug(logTag, tips.toString());
            postMessageDelayed(what, delayMillis);
         } else {
            StringBuilder tips = new StringBuilder();
            tips.append(StringDecoder.decode(new byte[]{}, "")).append(what);
            String logTag = StringDecoder.decode(new byte[]{}, "");
            Logger2.debug(logTag, tips.toString());
         }
      }

      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         StringBuilder tips = new StringBuilder();
         tips.append(StringDecoder.decode(new byte[]{}, "")).append(msg.what);
         String logTag = StringDecoder.decode(new byte[]{}, "");
         Logger2.debug(logTag, tips.toString());
         // The what value is only logged, so every message leads to the same cleanup call.
         CleanupTask.execute();
      }
   }
}
