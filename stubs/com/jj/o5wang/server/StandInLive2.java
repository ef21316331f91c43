/*
 * STAND-IN server (see StandInServer): the live app's homework check, wrong questions and printing (ApiService, HttpsApiService).
 * Its seed data is in seed-live2.json beside seed.json.
 */
package com.jj.o5wang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.jj.o5wang.server.StandInStore.num;

final class StandInLive2 {

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        switch (r.path) {
            // ---- the homework check (job 12)
            case "c_book/submit_homework": {
                // a homework handed in for the check, as submit_homework_self_v2 takes it; the ids of its images
                JsonObject hw = (JsonObject) StandInApi.dispatch(srv, withPath(r, "c_book/submit_homework_self_v2"));
                JsonObject out = new JsonObject();
                JsonArray ids = new JsonArray();
                for (JsonElement e : hw.getAsJsonArray("imgs")) ids.add(num(e.getAsJsonObject(), "id"));
                out.add("imgids", ids);
                return out;
            }
            default:
                return StandInParts.NONE;
        }
    }

    private static StandInServer.Req withPath(StandInServer.Req r, String path) {
        r.path = path;
        return r;
    }
}
