/*
 * Builds an event batch from a JSON string and splits a records array inside it into one
 * EventRecord per non-empty string. The constructor sets the package name, device id, network
 * status, current timestamp, data and config value first, because loadRecords copies those batch
 * fields into each record. Afterwards the records key is removed from the nested object. A failure
 * anywhere in the constructor is logged as a warning and leaves records null.
 */
package com.xiaomi.onetrack.database.model;

import android.text.TextUtils;

import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.event.BaseEvent;
import com.xiaomi.onetrack.util.Logger2;

import ijiami_1011.runtime.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBatch extends BaseEvent {
   private static final String tag = StringDecoder.decode(new byte[]{}, "");
   private List<EventRecord> records = null;

   public EventBatch(String packegeName, String networkStatus, String deviceID, String data) {
      try {
         setPackageName(packegeName);
         setDeviceId(deviceID);
         setNetworkStatus(networkStatus);
         setTimestamp(System.currentTimeMillis());
         JSONObject dataObj = new JSONObject(data);
         // getJSONObject throws when the key is missing or is not an object, so such input ends in
         // the catch below with no records loaded.
         JSONObject extra = dataObj.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
         setData(dataObj);
         // The last argument makes the config value fall back to 0.
         setConfigValue(ConfigManager.getInstance().getInt(packegeName, deviceID, StringDecoder.decode(new byte[]{}, ""), 0));
         loadRecords(extra);
         // This runs after loadRecords, so the record strings are already copied out before the
         // key is dropped.
         this.removeRecordsKey(extra);
      } catch (Exception err) {
         StringBuilder e = new StringBuilder();
         e.append(StringDecoder.decode(new byte[]{}, "")).append(err.toString());
         Logger2.warn(StringDecoder.decode(new byte[]{}, ""), e.toString());
      }
   }

   private void removeRecordsKey(JSONObject jsonObject) {
      if(jsonObject == null) {
         return;
      }

      if(jsonObject.has(BaseEvent.Keys.RECORDS)) {
         jsonObject.remove(BaseEvent.Keys.RECORDS);
      }
   }

   public List<EventRecord> getRecords() {
      return this.records;
   }

   public void loadRecords(JSONObject eventJsonObj) {
      if(eventJsonObj == null) {
         return;
      }

      try {
         JSONArray recordsArray = eventJsonObj.optJSONArray(BaseEvent.Keys.RECORDS);
         // A missing or empty array returns early and leaves records null rather than an empty
         // list.
         if(recordsArray == null || recordsArray.length() <= 0) {
            return;
         }

         List<EventRecord> records = new ArrayList();

         for(int i = 0; i < recordsArray.length(); ++i) {
            String eventString = recordsArray.optString(i);
            // Empty strings are skipped, so the list can be shorter than the array; for example,
            // three entries with one empty give two records.
            if(!TextUtils.isEmpty(eventString)) {
               // Matching event strings get a random UUID appended
               if(eventString.contains(StringDecoder.decode(new byte[]{}, "")) && !eventString.contains(StringDecoder.decode(new byte[]{}, ""))) {
                  if(eventString.contains(StringDecoder.decode(new byte[]{}, ""))) {
                     eventString = eventString + StringDecoder.decode(new byte[]{}, "") + UUID.randomUUID().toString();
                  } else {
                     eventString = eventString + StringDecoder.decode(new byte[]{}, "") + UUID.randomUUID().toString();
                  }
               }

               EventRecord e = new EventRecord();
               e.setDeviceId(getDeviceId());
               e.setTimestamp(getTimestamp());
               e.setConfigValue(getConfigValue());
               e.setPackageName(getPackageName());
               e.setContent(eventString);
               records.add(e);
            }
         }

         // The list is assigned only after the loop finishes, so an exception mid-loop discards
         // the partial list.
         this.records = records;
      } catch (Throwable t) {
         String s = StringDecoder.decode(new byte[]{}, "") + t.getMessage();
         Logger2.debug(tag, s);
      }
   }
}
