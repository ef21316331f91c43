/*
 * STAND-IN server (see StandInServer): the other version com.fenledex.jj: its start, books and answers, search, accounts, homework, reading, uploads, payments.
 * Its seed data is in seed-fen.json beside seed.json.
 */
package com.jj.o5wang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class StandInFen {

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        switch (r.path) {
            // ---- homework photographed for a check (live app part 2, job 28: ZyjlTempUploader, ZyjlHomeworkCheckActivity)
            case "book_search/submit_homework": {
                JsonObject u = StandInApi.me(srv.store, r);
                JsonObject hw = new JsonObject();
                hw.addProperty("hid", srv.store.newUid());
                hw.addProperty("uid", StandInStore.num(u, "uid"));
                hw.addProperty("task_type", r.s("task_type"));
                hw.addProperty("status", 1);
                hw.addProperty("waitfor", 1);
                JsonArray imgs = new JsonArray();
                for (JsonElement e : JsonParser.parseString(r.s("imgs").isEmpty() ? "[]" : r.s("imgs")).getAsJsonArray()) {
                    JsonObject img = new JsonObject();
                    img.addProperty("id", String.valueOf(srv.store.newUid()));
                    img.addProperty("img", StandInStore.str(e.getAsJsonObject(), "img"));
                    imgs.add(img);
                }
                hw.add("imgs", imgs);
                srv.store.homeworks.add(hw);
                return hw;
            }
            case "book_search/imgs_detail": {
                StandInApi.me(srv.store, r);
                JsonObject hw = StandInStore.find(srv.store.homeworks, "hid", r.s("hid"));
                if (hw == null) throw StandInApi.fail("记录不存在");
                return hw;
            }
            case "article/lists_user": {
                // the questions users asked, pinned first, ten a page
                java.util.List<com.google.gson.JsonObject> all = new java.util.ArrayList<>(srv.store.table("articles"));
                all.sort((a, b) -> StandInStore.num(b, "ontop") - StandInStore.num(a, "ontop"));
                int page = Math.max(1, r.s("page").isEmpty() ? 1 : Integer.parseInt(r.s("page")));
                return all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10));
            }
            default:
                return StandInParts.NONE;
        }
    }
}
