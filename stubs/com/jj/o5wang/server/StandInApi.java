/*
 * STAND-IN server endpoints (see StandInServer): each answer is built from what StandInStore holds.
 */
package com.jj.o5wang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.jj.o5wang.server.StandInStore.all;
import static com.jj.o5wang.server.StandInStore.find;
import static com.jj.o5wang.server.StandInStore.num;
import static com.jj.o5wang.server.StandInStore.str;

final class StandInApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        StandInStore db = srv.store;
        String path = r.path;
        if (path.startsWith("c_upload/img/") || path.startsWith("upload/img/") || path.equals("c_upload/media")) {
            return upload(srv, r, path.startsWith("c_upload/img/1/") || path.equals("c_upload/media"));
        }
        switch (path) {
            // ---- accounts
            case "c_login/username": {
                JsonObject u = find(db.users, "username", r.s("username"));
                if (u == null || !str(u, "password").equals(r.s("password"))) throw fail("用户名或密码错误");
                return loggedIn(srv, r, u);
            }
            case "c_register/username": {
                if (r.s("username").isEmpty() || r.s("password").isEmpty()) throw fail("用户名或密码不能为空");
                if (find(db.users, "username", r.s("username")) != null) throw fail("用户名已存在");
                JsonObject u = newUser(db, r.s("username"));
                u.addProperty("password", r.s("password"));
                return loggedIn(srv, r, u);
            }
            case "c_login/test": {
                for (JsonObject u : db.users) if (u.has("test_login")) return loggedIn(srv, r, u);
                throw fail("没有体验账号");
            }
            case "c_login/wx": {
                // the code that the WeChat app handed to WXEntryActivity names the WeChat account
                if (r.s("code").isEmpty()) throw fail("授权失败");
                JsonObject u = find(db.users, "wx_code", r.s("code"));
                if (u == null) {
                    u = newUser(db, "wx_" + r.s("code"));
                    u.addProperty("wx_code", r.s("code"));
                }
                return loggedIn(srv, r, u);
            }
            case "c_login/wx_scan_info": {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("scope", "snsapi_userinfo");
                m.put("noncestr", Long.toHexString(RANDOM.nextLong()));
                m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                m.put("signature", StandInServer.md5((m.get("noncestr") + m.get("timestamp")).getBytes()));
                return m;
            }
            case "c_login/out":
                srv.logout(r);
                return null;
            case "c_login/remove_user": {
                JsonObject u = me(db, r);
                db.users.remove(u);
                srv.logout(r);
                return null;
            }
            // ---- config, pages, service
            case "c_config/v1": {
                // its page templates that this server serves (the homework check: StandInFen.checkPage; StandInCheckAndWrongBook.templatePage) as its URLs
                JsonObject tpl = db.config.getAsJsonObject("tpl");
                for (String k : tpl.keySet()) tpl.addProperty(k, fileUrl(srv, str(tpl, k)));
                return db.config;
            }
            case "c_version/about":
                return db.about;
            case "c_contact/get_wxkf":
                return db.wxkf;
            case "c_tongji/pop_click": {
                JsonObject c = new JsonObject();
                c.addProperty("id", r.s("id"));
                c.addProperty("uid", r.uid == null ? 0 : r.uid);
                db.popClicks.add(c);
                return null;
            }
            // ---- phone binding
            case "c_sms/send": {
                if (!r.s("mobile").matches("1\\d{10}")) throw fail("手机号不正确");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                db.smsCodes.put(r.s("mobile"), code);
                return null;
            }
            case "c_user/bind_mobile": {
                JsonObject u = me(db, r);
                String sent = db.smsCodes.get(r.s("mobile"));
                if (sent == null || !sent.equals(r.s("code"))) throw fail("验证码错误");
                db.smsCodes.remove(r.s("mobile"));
                u.addProperty("mobile", r.s("mobile"));
                return null;
            }
            // ---- the start's gates and the Me page
            case "c_home/get_classes":
                return classResp(db, me(db, r));
            case "c_user/info": {
                JsonObject u = me(db, r);
                Map<String, String> m = new LinkedHashMap<>();
                JsonObject co = find(db.companies, "id", str(u, "company"));
                m.put("teacher_name", str(u, "name"));
                m.put("company_name", str(co, "name"));
                // the one who set the organization up is its founder (创始人), who may rename it and change its banner
                m.put("role_name", co != null && num(co, "founder") == num(u, "uid") ? "创始人" : roleName(str(u, "role")));
                m.put("banner", fileUrl(srv, str(u, "banner")));
                m.put("mobile", str(u, "mobile"));
                return m;
            }
            case "c_user/save_my_name": {
                me(db, r).addProperty("name", r.s("name"));
                JsonObject inner = new JsonObject();
                inner.addProperty("code", 0);
                inner.addProperty("msg", "");
                return inner;
            }
            case "c_user/update_company_name": {
                JsonObject c = find(db.companies, "id", str(me(db, r), "company"));
                if (c == null) throw fail("尚未加入机构");
                c.addProperty("name", r.s("name"));
                return null;
            }
            case "c_user/save_banner":
                me(db, r).addProperty("banner", r.s("img"));
                return null;
            case "c_user/save_company_name": {
                JsonObject u = me(db, r);
                if (r.s("name").isEmpty()) throw fail("机构名称不能为空");
                JsonObject c = newCompany(db, r.s("name"));
                c.addProperty("founder", num(u, "uid"));
                u.addProperty("company", str(c, "id"));
                u.addProperty("role", "principal");
                u.addProperty("is_test", 0);
                c.addProperty("mobile", r.s("mobile"));
                return null;
            }
            case "c_user/reg_company": {
                JsonObject u = me(db, r);
                if (r.s("name").isEmpty() || r.s("imgs").isEmpty()) throw fail("请填写机构名称并上传证明");
                JsonObject c = newCompany(db, r.s("name"));
                c.addProperty("imgs", r.s("imgs"));
                c.addProperty("founder", num(u, "uid"));
                c.addProperty("mobile", r.s("mobile"));
                u.addProperty("company", str(c, "id"));
                u.addProperty("role", "authing");
                return null;
            }
            case "c_user/join_class": {
                JsonObject u = me(db, r);
                // the code typed in, or an invitation QR code's "cp:<code>"
                JsonObject c = find(db.companies, "join_code", r.s("code").replaceFirst("^cp:", ""));
                if (c == null) throw fail("邀请码无效");
                u.addProperty("company", str(c, "id"));
                u.addProperty("role", "teacher");
                if (!r.s("realname").isEmpty()) u.addProperty("name", r.s("realname"));
                return str(c, "name");
            }
            case "c_user/exit_company": {
                JsonObject u = me(db, r);
                u.addProperty("company", "");
                u.addProperty("role", "unauth");
                return null;
            }
            case "upload/get_sts_token": // the other version's path of the same token
            case "c_upload/get_sts_token": {
                me(db, r);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("AccessKeyId", "stand-in");
                m.put("AccessKeySecret", "stand-in");
                m.put("SecurityToken", "stand-in");
                m.put("EndPoint", srv.url());
                m.put("ServerTime", System.currentTimeMillis() / 1000);
                m.put("Expiration", System.currentTimeMillis() / 1000 + 3600);
                m.put("bucket", "files");
                m.put("prepath", "u" + r.uid);
                return m;
            }
            // ---- textbook content
            case "c_book/need_book": {
                JsonObject u = me(db, r);
                JsonObject b = find(db.needBooks, "id", r.s("id"));
                if (b == null) {
                    b = new JsonObject();
                    b.addProperty("id", db.newId("nb"));
                    b.addProperty("uid", num(u, "uid"));
                    b.addProperty("addtime", StandInServer.today());
                    b.addProperty("status", 0);
                    b.addProperty("status_name", "审核中");
                    db.needBooks.add(b);
                }
                JsonObject info = JsonParser.parseString(r.s("json").isEmpty() ? "{}" : r.s("json")).getAsJsonObject();
                for (String k : info.keySet()) if (!k.equals("content")) b.add(k, info.get(k));
                if (info.has("content")) {
                    for (com.google.gson.JsonElement e : info.getAsJsonArray("content")) {
                        JsonObject p = e.getAsJsonObject();
                        addContent(db, b, str(p, "img"), p.has("page") ? num(p, "page") : -1);
                    }
                }
                return str(b, "id");
            }
            case "c_user/add_need_book_content": {
                // UploadContentActivity: id of an existing book, or cover/cip/isbn of a new one; imgs, a JSON list of urls
                JsonObject u = me(db, r);
                JsonObject b;
                if (!r.s("id").isEmpty()) {
                    b = mine(db.needBooks, r.s("id"));
                } else {
                    b = new JsonObject();
                    b.addProperty("id", db.newId("nb"));
                    b.addProperty("uid", num(u, "uid"));
                    b.addProperty("bookname", "");
                    b.addProperty("addtime", StandInServer.today());
                    b.addProperty("status", 0);
                    b.addProperty("status_name", "审核中");
                    db.needBooks.add(b);
                }
                for (String k : new String[]{"cover", "cip", "isbn"}) if (!r.s(k).isEmpty()) b.addProperty(k, r.s(k));
                if (!r.s("imgs").isEmpty()) {
                    for (com.google.gson.JsonElement e : JsonParser.parseString(r.s("imgs")).getAsJsonArray()) {
                        addContent(db, b, e.getAsString(), -1);
                    }
                }
                return null;
            }
            case "c_user/get_need_books": {
                JsonObject u = me(db, r);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject b : db.needBooks) {
                    if (num(b, "uid") != num(u, "uid")) continue;
                    JsonObject o = b.deepCopy();
                    o.addProperty("cover", fileUrl(srv, str(b, "cover")));
                    out.add(o);
                }
                return out;
            }
            case "c_user/get_need_book_content": {
                me(db, r);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject c : db.needBookContents) {
                    if (!str(c, "bookid").equals(r.s("id"))) continue;
                    JsonObject o = c.deepCopy();
                    o.addProperty("img", fileUrl(srv, str(c, "img")));
                    out.add(o);
                }
                return out;
            }
            case "c_user/update_need_book_content": {
                JsonObject c = mine(db.needBookContents, r.s("id"));
                c.addProperty("img", r.s("img"));
                return null;
            }
            case "c_user/del_need_book":
                db.needBooks.remove(mine(db.needBooks, r.s("id")));
                return null;
            case "c_user/del_need_book_content":
                db.needBookContents.remove(mine(db.needBookContents, r.s("id")));
                return null;
            case "c_user/save_bookname":
                mine(db.needBooks, r.s("id")).addProperty("bookname", r.s("name"));
                return null;
            // ---- attendance
            case "c_home/get_students": {
                me(db, r);
                String day = r.p.containsKey("day") ? r.s("day") : StandInServer.today();
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject s : all(db.students, "class", r.s("class_id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(s, "id"));
                    o.addProperty("name", str(s, "name"));
                    JsonObject sign = signIn(db, str(s, "id"), day);
                    o.addProperty("status", sign == null ? 0 : num(sign, "status"));
                    o.addProperty("has_update", 0);
                    out.add(o);
                }
                JsonObject resp = new JsonObject();
                resp.add("students", com.google.gson.JsonParser.parseString(new com.google.gson.Gson().toJson(out)));
                return resp;
            }
            case "c_home/student_arrived":
            case "c_home/student_away": {
                me(db, r);
                String day = r.p.containsKey("day") ? r.s("day") : StandInServer.today();
                boolean away = path.endsWith("away");
                JsonObject sign = null;
                // the dialogs send one id, or several joined with commas
                for (String studentId : r.s("student_id").split(",")) {
                    if (find(db.students, "id", studentId) == null) throw fail("学生不存在");
                    sign = signIn(db, studentId, day);
                    if (sign == null) {
                        sign = new JsonObject();
                        sign.addProperty("id", db.newId("sg"));
                        sign.addProperty("student_id", studentId);
                        sign.addProperty("student_name", str(find(db.students, "id", studentId), "name"));
                        sign.addProperty("class_id", r.s("class_id"));
                        sign.addProperty("day", day);
                        db.signIns.add(sign);
                    }
                    sign.addProperty(away ? "away_time" : "arrived_time", System.currentTimeMillis() / 1000);
                    sign.addProperty("status", away ? 5 : (r.p.containsKey("status") ? Integer.parseInt(r.s("status")) : 1));
                    if (!r.s("photo").isEmpty()) sign.addProperty(away ? "away_photo" : "photo", r.s("photo"));
                }
                return str(sign, "id");
            }
            case "c_detail/get_sign_data": {
                me(db, r);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject s : all(db.signIns, "class_id", r.s("class_id"))) {
                    if (inRange(str(s, "day"), r.s("start_date"), r.s("end_date"))) out.add(s);
                }
                return out;
            }
            case "c_home/get_sign_status": {
                me(db, r);
                List<String> unsigned = new ArrayList<>();
                java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
                java.time.LocalDate d = java.time.LocalDate.parse(r.s("start_date"), f);
                java.time.LocalDate end = java.time.LocalDate.parse(r.s("end_date"), f);
                for (; !d.isAfter(end); d = d.plusDays(1)) {
                    boolean any = false;
                    for (JsonObject s : all(db.signIns, "class_id", r.s("class_id"))) any |= str(s, "day").equals(d.format(f));
                    if (!any) unsigned.add(d.format(f));
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("unsigned_days", unsigned);
                return m;
            }
            // ---- class space
            case "c_report/add_class_daily": {
                JsonObject u = me(db, r);
                JsonObject c = new JsonObject();
                c.addProperty("id", db.newId("cd"));
                c.addProperty("class_id", r.s("class_id"));
                c.addProperty("json", r.s("json"));
                c.addProperty("day", StandInServer.today());
                c.addProperty("author", str(u, "name").isEmpty() ? str(u, "username") : str(u, "name"));
                c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                db.classDaily.add(c);
                return null;
            }
            case "c_home/get_class_circle_url":
                me(db, r);
                return srv.url() + "/jigou/class_circle?class_id=" + r.s("class_id");
            // ---- daily report
            case "c_report/save_daily": {
                me(db, r);
                String day = r.s("day").isEmpty() ? StandInServer.today() : r.s("day");
                JsonObject rep = report(db, r.s("student_id"), day);
                if (rep == null) {
                    rep = new JsonObject();
                    rep.addProperty("student_id", r.s("student_id"));
                    rep.addProperty("day", day);
                    db.reports.add(rep);
                }
                for (Map.Entry<String, String> e : r.p.entrySet()) rep.addProperty(e.getKey(), e.getValue());
                return null;
            }
            case "c_report/get_daily": {
                me(db, r);
                String day = r.s("day").isEmpty() ? StandInServer.today() : r.s("day");
                JsonObject rep = report(db, r.s("student_id"), day);
                JsonObject out = new JsonObject();
                JsonObject student = new JsonObject();
                student.addProperty("name", str(find(db.students, "id", r.s("student_id")), "name"));
                out.add("student", student);
                out.add("subs", new JsonArray());
                JsonObject overall = new JsonObject();
                overall.addProperty("content", str(rep, "content"));
                overall.addProperty("audio", str(rep, "audio"));
                out.add("overall", overall);
                JsonObject sign = signIn(db, r.s("student_id"), day);
                JsonObject log = new JsonObject();
                log.addProperty("arrived_time", num(sign, "arrived_time"));
                log.addProperty("away_time", num(sign, "away_time"));
                log.addProperty("status", num(sign, "status"));
                out.add("sign_log", log);
                return out;
            }
            // ---- homework tasks
            case "c_homework/save_task_list":
            case "c_homework/save_task_list_v2": {
                me(db, r);
                // v2 sends items [{"subject_id":1,"task":["a","b"]}] for student_ids: one task each
                JsonArray items = r.p.containsKey("items") ? JsonParser.parseString(r.s("items")).getAsJsonArray() : null;
                for (int i = 0; i < (items == null ? 1 : items.size()); i++) {
                    JsonObject subject = items == null ? null : items.get(i).getAsJsonObject();
                    for (int j = 0; j < (subject == null ? 1 : subject.getAsJsonArray("task").size()); j++) {
                        JsonObject t = new JsonObject();
                        t.addProperty("id", db.newId("tk"));
                        for (Map.Entry<String, String> e : r.p.entrySet()) if (!e.getKey().equals("items")) t.addProperty(e.getKey(), e.getValue());
                        if (subject != null) {
                            t.addProperty("subject_id", num(subject, "subject_id"));
                            t.addProperty("content", subject.getAsJsonArray("task").get(j).getAsString());
                        }
                        if (!t.has("day")) t.addProperty("day", StandInServer.today());
                        t.addProperty("status", 0);
                        db.tasks.add(t);
                    }
                }
                return null;
            }
            case "c_homework/get_task_list": {
                me(db, r);
                JsonObject out = new JsonObject();
                out.add("items", tasksOf(db, r.s("student_id"), r.s("day").isEmpty() ? StandInServer.today() : r.s("day")));
                return out;
            }
            case "c_homework/status_task": {
                me(db, r);
                JsonObject t = find(db.tasks, "id", r.s("id"));
                if (t == null) throw fail("任务不存在");
                t.addProperty("status", Integer.parseInt(r.s("status")));
                return null;
            }
            // ---- fen: the other version's calls through HttpServiceNew (config, crash logs, push id)
            case "config/v2": {
                // the app's share page (share_url, the user's uid goes after it) is this server's
                db.fenConfig.addProperty("share_url", fileUrl(srv, str(db.fenConfig, "share_url")));
                // the user's VIP state, which only paid orders and used coupons give (StandInTalUser)
                JsonObject config = db.fenConfig.deepCopy();
                JsonObject u = db.user(r.uid);
                config.addProperty("is_vip", u == null ? 0 : StandInTalUser.isVip(db, u));
                return config;
            }
            case "tongji/savelog": {
                JsonObject l = new JsonObject();
                l.addProperty("uid", r.uid == null ? 0 : r.uid);
                l.addProperty("text", r.s("text"));
                db.logs.add(l);
                return null;
            }
            case "version/save_push_uuid": {
                JsonObject p = new JsonObject();
                p.addProperty("uid", r.uid == null ? 0 : r.uid);
                p.addProperty("push_uuid", r.s("push_uuid"));
                p.addProperty("model", r.s("model"));
                db.pushIds.add(p);
                return null;
            }
            // ---- homework check (part "repeats": HomeworkCheck2Activity)
            case "c_book/submit_homework_self_v2": {
                me(db, r);
                JsonObject hw = new JsonObject();
                long hid = db.newUid();
                hw.addProperty("hid", hid);
                for (String k : new String[]{"student_id", "class_id", "subject_id", "task_type"}) hw.addProperty(k, r.s(k));
                JsonObject st = find(db.students, "id", r.s("student_id"));
                hw.addProperty("student_name", str(st, "name"));
                hw.addProperty("status", 0);
                hw.addProperty("waitfor", 20);
                JsonArray imgs = new JsonArray();
                for (com.google.gson.JsonElement e : JsonParser.parseString(r.s("imgs").isEmpty() ? "[]" : r.s("imgs")).getAsJsonArray()) {
                    JsonObject img = new JsonObject();
                    img.addProperty("id", db.newUid());
                    img.addProperty("img", str(e.getAsJsonObject(), "img"));
                    img.add("rects", new JsonArray());
                    img.add("rects2", new JsonArray());
                    imgs.add(img);
                }
                hw.add("imgs", imgs);
                StandInCheckAndWrongBook.check(srv, hw);
                db.homeworks.add(hw);
                return hw;
            }
            case "c_book/imgs_detail_v2": {
                me(db, r);
                JsonObject hw = find(db.homeworks, "hid", r.s("hid"));
                if (hw == null) throw fail("记录不存在");
                for (com.google.gson.JsonElement e : hw.getAsJsonArray("imgs")) {
                    for (String k : new String[]{"img", "img2"}) e.getAsJsonObject().addProperty(k, fileUrl(srv, str(e.getAsJsonObject(), k)));
                }
                return hw;
            }
            case "c_book/pigai_detail": {
                me(db, r);
                JsonObject out = new JsonObject();
                for (JsonObject hw : db.homeworks) {
                    for (com.google.gson.JsonElement e : hw.getAsJsonArray("imgs")) {
                        if (str(e.getAsJsonObject(), "id").equals(r.s("id"))) out.add("boxes", e.getAsJsonObject().get("rects2"));
                    }
                }
                if (!out.has("boxes")) throw fail("记录不存在");
                return out;
            }
            // ---- homework tasks, home tab (part "home")
            case "c_homework/get_task_content": {
                // the teacher's list, one task a line; a line that starts with a subject's name goes to that subject
                me(db, r);
                Map<Integer, JsonArray> bySubject = new LinkedHashMap<>();
                int subject = db.subjects.isEmpty() ? 0 : num(db.subjects.get(0), "id");
                for (String line : r.s("text").split("\\n")) {
                    String task = line.trim();
                    for (JsonObject sj : db.subjects) {
                        if (!str(sj, "name").isEmpty() && task.startsWith(str(sj, "name"))) {
                            subject = num(sj, "id");
                            task = task.substring(str(sj, "name").length()).replaceFirst("^[:：\\s]+", "");
                        }
                    }
                    if (!task.isEmpty()) bySubject.computeIfAbsent(subject, k -> new JsonArray()).add(task);
                }
                JsonArray out = new JsonArray();
                for (Map.Entry<Integer, JsonArray> e : bySubject.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("subject_id", e.getKey());
                    o.add("task", e.getValue());
                    out.add(o);
                }
                return out;
            }
            case "c_homework/get_students_same_group":
            case "c_homework/get_students_same_grade": {
                // the group the teacher saved that holds the student (else the student alone); "grade": the class
                JsonObject u = me(db, r);
                JsonObject student = mine(db.students, r.s("student_id"));
                List<String> ids = new ArrayList<>(List.of(r.s("student_id")));
                JsonObject group = find(db.groups, "uid", str(u, "uid"));
                if (path.endsWith("grade")) {
                    ids.clear();
                    for (JsonObject s : all(db.students, "class", str(student, "class"))) ids.add(str(s, "id"));
                } else if (group != null && List.of(str(group, "student_ids").split(",")).contains(r.s("student_id"))) {
                    ids = List.of(str(group, "student_ids").split(","));
                }
                JsonArray students = new JsonArray();
                for (String id : ids) {
                    JsonObject s = new JsonObject();
                    s.addProperty("id", id);
                    s.addProperty("name", str(find(db.students, "id", id), "name"));
                    students.add(s);
                }
                JsonObject out = new JsonObject();
                out.add("students", students);
                JsonArray subjects = new JsonArray();
                db.subjects.forEach(subjects::add);
                out.add("subjects", subjects);
                return out;
            }
            case "c_homework/save_students_group": {
                JsonObject u = me(db, r);
                JsonObject group = find(db.groups, "uid", str(u, "uid"));
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("uid", str(u, "uid"));
                    db.groups.add(group);
                }
                group.addProperty("student_ids", r.s("student_ids"));
                return null;
            }
            // ---- class space settings (part "home"): the seed's items, switched per class
            case "c_home/get_daily_config": {
                me(db, r);
                JsonArray items = new JsonArray();
                for (JsonObject c : db.dailyConfig) {
                    JsonObject o = c.deepCopy();
                    JsonObject set = find(all(db.classDailyConfig, "class_id", r.s("class_id")), "id", str(c, "id"));
                    if (set != null) o.addProperty("is_on", str(set, "is_on"));
                    items.add(o);
                }
                JsonObject out = new JsonObject();
                out.add("items", items);
                return out;
            }
            case "c_home/set_daily_config": {
                me(db, r);
                mine(db.dailyConfig, r.s("id"));
                JsonObject set = find(all(db.classDailyConfig, "class_id", r.s("class_id")), "id", r.s("id"));
                if (set == null) {
                    set = new JsonObject();
                    set.addProperty("class_id", r.s("class_id"));
                    set.addProperty("id", r.s("id"));
                    db.classDailyConfig.add(set);
                }
                set.addProperty("is_on", r.s("is_on"));
                return null;
            }
            // ---- home tab (part "home"): the class's correction progress; the stand-in keeps no homework photos, so none
            case "c_book/check_info": {
                me(db, r);
                JsonObject out = new JsonObject();
                out.add("process", new JsonArray());
                out.add("student_has_update", new JsonArray());
                return out;
            }
            // ---- home tab (part "home"): the selected student's day, today's tasks first, then the homework by subject
            case "c_book/get_student_homework": {
                me(db, r);
                JsonObject out = new JsonObject();
                out.add("items", StandInBooks.subjectHomeworks(srv, r.s("student_id")));
                out.add("tasks", tasksOf(db, r.s("student_id"), StandInServer.today()));
                return out;
            }
            default: {
                Object o = StandInParts.dispatch(srv, r);
                if (o == StandInParts.NONE) throw new StandInServer.Fail(-1, "stand-in: no endpoint " + path);
                return o;
            }
        }
    }

    /**
     * fen: the older API (HttpService, paths under /api/ itself), answered in its own shape
     * ({"status": 1, ...}; status 0 and a message when it fails).
     */
    static JsonElement old(StandInServer srv, StandInServer.Req r) {
        StandInStore db = srv.store;
        JsonObject out = new JsonObject();
        String[] p = r.path.split("/");
        if (r.path.startsWith("book/a/get_version_v2/sid/")) {
            // a grade's textbook versions: one group per version, keyed by its id
            JsonObject books = new JsonObject();
            for (JsonObject v : db.versions) {
                if (!v.getAsJsonArray("grades").contains(new com.google.gson.JsonPrimitive(Integer.parseInt(p[4])))) continue;
                JsonObject info = new JsonObject();
                info.addProperty("name", str(v, "name"));
                info.addProperty("press_alias", str(v, "press_alias"));
                JsonObject group = new JsonObject();
                group.add("book_info", new JsonArray());
                group.add("version_info", new JsonArray());
                group.getAsJsonArray("version_info").add(info);
                books.add(str(v, "id"), group);
            }
            out.addProperty("status", 1);
            out.add("books", books);
            return out;
        }
        JsonElement part = StandInParts.old(srv, r);
        if (part != null) return part;
        out.addProperty("status", 0);
        out.addProperty("message", "stand-in: no endpoint " + r.path);
        return out;
    }

    /** The class circle page (GET /jigou/class_circle?class_id=..): the class's posts, newest first. */
    static String classCirclePage(StandInServer srv, String query) {
        List<JsonObject> posts = all(srv.store.classDaily, "class_id", query == null ? "" : query.replaceFirst("^class_id=", ""));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>班级圈</title></head><body>");
        if (posts.isEmpty()) html.append("<p>还没有班级动态</p>");
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject post = posts.get(i), json = JsonParser.parseString(str(post, "json")).getAsJsonObject();
            html.append("<div><p><b>").append(str(post, "author")).append("</b> ").append(str(post, "time")).append("</p><p>")
                    .append(str(json, "content")).append("</p>");
            for (JsonElement img : json.getAsJsonArray("imgs")) html.append("<img src=\"").append(fileUrl(srv, img.getAsString())).append("\">");
            html.append("</div>");
        }
        return html.append("</body></html>").toString();
    }

    /** What the app stored (an upload's path, an object key in the "files" bucket) as the URL it loads. */
    static String fileUrl(StandInServer srv, String v) {
        if (v.isEmpty() || v.startsWith("http")) return v;
        return srv.url() + (v.startsWith("/") ? v : "/files/" + v);
    }

    /** A page of a textbook (BookContent's shape: id, page, img, status). */
    private static void addContent(StandInStore db, JsonObject book, String img, int page) {
        int n = all(db.needBookContents, "bookid", str(book, "id")).size();
        JsonObject c = new JsonObject();
        c.addProperty("id", db.newId("nc"));
        c.addProperty("bookid", str(book, "id"));
        c.addProperty("img", img);
        c.addProperty("page", page >= 0 ? page : n + 1);
        c.addProperty("status", 0);
        db.needBookContents.add(c);
    }

    static StandInServer.Fail fail(String msg) {
        return new StandInServer.Fail(-1, msg);
    }

    /** The logged-in user, or code 1 (not logged in), which the app answers with its login screen. */
    static JsonObject me(StandInStore db, StandInServer.Req r) {
        JsonObject u = db.user(r.uid);
        if (u == null) throw new StandInServer.Fail(1, "请先登录");
        return u;
    }

    static JsonObject mine(List<JsonObject> in, String id) {
        JsonObject o = find(in, "id", id);
        if (o == null) throw fail("记录不存在");
        return o;
    }

    private static Map<String, Object> loggedIn(StandInServer srv, StandInServer.Req r, JsonObject u) {
        srv.login(r, num(u, "uid"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", num(u, "uid"));
        return m;
    }

    static JsonObject newUser(StandInStore db, String username) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", db.newUid());
        u.addProperty("username", username);
        u.addProperty("role", "unauth");
        u.addProperty("name", "");
        u.addProperty("mobile", "");
        u.addProperty("company", "");
        db.users.add(u);
        return u;
    }

    static JsonObject newCompany(StandInStore db, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("id", db.newId("c"));
        c.addProperty("name", name);
        c.addProperty("join_code", Long.toString(Math.abs(RANDOM.nextLong()) % 1_000_000, 36).toUpperCase());
        db.companies.add(c);
        return c;
    }

    static String roleName(String role) {
        switch (role) {
            case "principal": return "校长";
            case "teacher": return "老师";
            case "authing": return "认证中";
            default: return "未认证";
        }
    }

    /** c_home/get_classes: the role, the company's schools with their classes, and the account flags. */
    private static Map<String, Object> classResp(StandInStore db, JsonObject u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("role", str(u, "role"));
        List<Map<String, Object>> schools = new ArrayList<>();
        for (JsonObject s : all(db.schools, "company", str(u, "company"))) {
            Map<String, Object> sm = new LinkedHashMap<>();
            sm.put("id", str(s, "id"));
            sm.put("name", str(s, "name"));
            List<Map<String, String>> cls = new ArrayList<>();
            for (JsonObject k : all(db.classes, "school", str(s, "id"))) {
                Map<String, String> km = new LinkedHashMap<>();
                km.put("id", str(k, "id"));
                km.put("name", str(k, "name"));
                cls.add(km);
            }
            sm.put("class", cls);
            schools.add(sm);
        }
        m.put("school", schools);
        m.put("has_bind", str(u, "mobile").isEmpty() ? 0 : 1);
        m.put("allow_close", 0);
        m.put("is_test", num(u, "is_test"));
        m.put("mobile", str(u, "mobile"));
        m.put("teacher_name", str(u, "name"));
        m.put("company_name", str(find(db.companies, "id", str(u, "company")), "name"));
        return m;
    }

    private static Object upload(StandInServer srv, StandInServer.Req r, boolean fullUrl) {
        me(srv.store, r);
        if (r.files.isEmpty()) throw fail("没有文件");
        byte[] data = r.files.values().iterator().next();
        String path = "/files/" + StandInServer.md5(data);
        srv.store.files.put(path, data);
        return fullUrl ? srv.url() + path : path;
    }

    /** The tasks of the given day set for the student, alone or among others. */
    private static JsonArray tasksOf(StandInStore db, String studentId, String day) {
        JsonArray items = new JsonArray();
        for (JsonObject t : db.tasks) {
            if (!str(t, "day").equals(day)) continue;
            if (!str(t, "student_id").isEmpty() && !str(t, "student_id").equals(studentId)
                    && !str(t, "student_ids").contains(studentId)) continue;
            JsonObject i = new JsonObject();
            i.addProperty("id", str(t, "id"));
            i.addProperty("subject_id", t.has("subject_id") ? num(t, "subject_id") : 0);
            i.addProperty("type", t.has("type") ? num(t, "type") : 0);
            i.addProperty("content", t.has("content") ? str(t, "content") : str(t, "json"));
            i.addProperty("status", num(t, "status"));
            i.addProperty("note", str(t, "note"));
            items.add(i);
        }
        return items;
    }

    private static JsonObject signIn(StandInStore db, String studentId, String day) {
        for (JsonObject s : db.signIns) {
            if (str(s, "student_id").equals(studentId) && str(s, "day").equals(day)) return s;
        }
        return null;
    }

    private static JsonObject report(StandInStore db, String studentId, String day) {
        for (JsonObject s : db.reports) {
            if (str(s, "student_id").equals(studentId) && str(s, "day").equals(day)) return s;
        }
        return null;
    }

    private static boolean inRange(String day, String start, String end) {
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }
}
