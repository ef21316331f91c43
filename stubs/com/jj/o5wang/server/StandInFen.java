/*
 * STAND-IN server (see StandInServer): the other version com.fenledex.jj: its start, books and answers, search, accounts, homework, reading, uploads, payments.
 * Its seed data is in seed-fen.json beside seed.json.
 */
package com.jj.o5wang.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.jj.o5wang.server.StandInApi.me;
import static com.jj.o5wang.server.StandInStore.all;
import static com.jj.o5wang.server.StandInStore.find;
import static com.jj.o5wang.server.StandInStore.str;

final class StandInFen {

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        StandInStore db = srv.store;
        switch (r.path) {
            // ---- districts and schools (the children's schools, seed-tal-user.json): a district's parts, a search, the user's
            case "search/get_district":
                return all(db.table("tal_districts"), "pid", r.s("id"));
            case "search/school": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject s : all(db.table("tal_schools"), "district", r.s("district_id2"))) {
                    if (str(s, "name").contains(r.s("word"))) out.add(s);
                }
                return out;
            }
            case "search/get_district_user": {
                // the district of the user's first child's school, else the first one
                JsonObject u = me(db, r);
                JsonObject child = find(db.table("tal_children"), "owner", str(u, "uid"));
                JsonObject school = find(db.table("tal_schools"), "id", child == null ? "" : str(child, "schoolid"));
                JsonObject lv2 = find(db.table("tal_districts"), "id", school == null ? "" : str(school, "district"));
                if (lv2 == null) lv2 = find(db.table("tal_districts"), "level", "2");
                JsonObject out = new JsonObject();
                out.add("lv1", find(db.table("tal_districts"), "id", str(lv2, "pid")));
                out.add("lv2", lv2);
                out.add("schools", new com.google.gson.Gson().toJsonTree(all(db.table("tal_schools"), "district", str(lv2, "id"))));
                return out;
            }
            // ---- the user's questions (the voice answer's history, seed-tal-user.json)
            case "article/ask": {
                JsonObject u = me(db, r);
                if (r.s("title").trim().isEmpty()) throw StandInApi.fail("请输入问题");
                JsonObject q = new JsonObject();
                q.addProperty("id", db.newUid());
                q.addProperty("uid", str(u, "uid"));
                q.addProperty("title", r.s("title"));
                q.addProperty("content", "");
                q.addProperty("is_reply", 0);
                db.table("tal_questions").add(q);
                return q.get("id").getAsInt();
            }
            case "article/my_questions":
                return all(db.table("tal_questions"), "uid", str(me(db, r), "uid"));
            case "user/profile/has_bind_mobile":
                return str(me(db, r), "mobile").isEmpty() ? 0 : 1;
            default:
                return StandInParts.NONE;
        }
    }
}
