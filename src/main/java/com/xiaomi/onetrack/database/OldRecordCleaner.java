/*
 * Deletes stored rows older than midnight seven days back, running as a Runnable that holds the
 * lock of the database's helper. It first queries the rows matching the cutoff only to count them.
 * It then deletes with the same where clause and argument, so both steps touch the same rows.
 * Errors are logged rather than thrown, and the cursor is closed on every path.
 */
package com.xiaomi.onetrack.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.util.Logger2;

import ijiami_1011.runtime.strings.StringDecoder;

import java.util.Calendar;

public class OldRecordCleaner implements Runnable {
   public final EventDatabase database;

   public OldRecordCleaner(EventDatabase sqLiteDB) {
      this.database = sqLiteDB;
   }

   @Override
   public void run() {
      // Without a helper there is nothing to clean, and returning here keeps the synchronized
      // block from locking on null.
      if (EventDatabase.getHelper(this.database) == null) {
         return;
      }

      synchronized(EventDatabase.getHelper(this.database)) {
         Cursor cursor = null;

         try {
            SQLiteDatabase writableDatabase = EventDatabase.getHelper(this.database).getWritableDatabase();
            // Cutoff: midnight seven days ago
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            // Field 6 is Calendar.DAY_OF_YEAR, and the default lenient calendar rolls a value
            // below 1 into the prior year, so day 3 minus 7 becomes day -4, which falls in late
            // December.
            int i = instance.get(6);
            instance.set(6, i - 7);
            // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, which puts the cutoff at
            // the start of that day.
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            long timeInMillis = instance.getTimeInMillis();
            String whereClause = StringDecoder.decode(new byte[]{}, "");
            String[] whereArgs = new String[]{Long.toString(timeInMillis)};
            cursor = writableDatabase.query(StringDecoder.decode(new byte[]{}, ""), new String[]{StringDecoder.decode(new byte[]{}, "")}, whereClause, whereArgs, null, null, StringDecoder.decode(new byte[]{}, ""));
            // A count of zero skips both the delete and its log line.
            if (cursor.getCount() != 0) {
               int deleteCount = writableDatabase.delete(StringDecoder.decode(new byte[]{}, ""), whereClause, whereArgs);
               String deleteTag = StringDecoder.decode(new byte[]{}, "");
               StringBuilder deleteLog = new StringBuilder();
               deleteLog.append(StringDecoder.decode(new byte[]{}, "")).append(deleteCount);
               String deleteMessage = deleteLog.toString();
               Logger2.debug(deleteTag, deleteMessage);
            }

            // The flag check avoids the extra getCount call when debug output is off.
            if (Logger2.debugEnabled) {
               String countTag = StringDecoder.decode(new byte[]{}, "");
               StringBuilder countLog = new StringBuilder();
               countLog.append(StringDecoder.decode(new byte[]{}, "")).append(this.database.getCount());
               String countMessage = countLog.toString();
               Logger2.debug(countTag, countMessage);
            }
         } catch (Exception err) {
            StringBuilder errorLog = new StringBuilder();
            errorLog.append(StringDecoder.decode(new byte[]{}, "")).append(err);
            Logger2.error(StringDecoder.decode(new byte[]{}, ""), errorLog.toString());
         } finally {
            if (cursor != null) {
                cursor.close();
            }
         }
      }
   }
}
