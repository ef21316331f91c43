/*
 * Entry activity for an OPPO push tap. It copies every intent extra into a string map, serializes
 * that map to JSON and starts HomeNewActivity with the JSON in the "PUSH" extra, then closes
 * itself whether or not anything was started.
 */
package com.fenledex.jj.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenledex.jj.fragment.Home2Fragment;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;

import java.util.HashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * OPPO推送点击响应页
 */

public class OppoPushActivity extends Activity {

    /**
     * These fields default to empty strings and keep the "pars" and "url" extras when the intent
     * has them.
     */
    public String params = "";
    public String url = "";
    public String innerUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Writes the raw bundle, and later the JSON, to the shared log on Home2Fragment.
            Home2Fragment.mSbLog.append("OppoPushActivity:Bundle="+bundle.toString()).append("\r\n");
            Set<String> keys = bundle.keySet();
            HashMap<String, String> hashMap = new HashMap<>();
            if (keys != null) {
                for (String key : keys) {
                    // Bundle.getString returns null for extras that are not strings, so those keys
                    // go into the map with null values.
                    hashMap.put(key, bundle.getString(key));
                }
            }

            if (hashMap.size() > 0) {
                if (keys.contains("pars")) {
                    params = hashMap.get("pars");
                }
                if (keys.contains("url")) {
                    url = hashMap.get("url");
                }
                // The whole map is sent on, not only pars and url, so HomeNewActivity gets every
                // extra the push carried.
                String json = HttpManagerNew.getInstance().getGson().toJson(hashMap);
                Home2Fragment.mSbLog.append("OppoPushActivity:" + json).append("\r\n");
                Intent mainIntent = new Intent(this, HomeNewActivity.class);
                mainIntent.putExtra("PUSH", json);
                EventBus.getDefault().post("收到推送消息:" + json);
                EventBus.getDefault().post("正在启动首页");
                // If the launch fails, the error is ignored and the activity still finishes below.
                try {
                    startActivity(mainIntent);
                } catch (Exception e) {
                }
            }
        }
        // Reached on every path, including an intent with no extras, so this activity never stays
        // on screen.
        finish();
    }
}
