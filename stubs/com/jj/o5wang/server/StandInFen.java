/*
 * STAND-IN server (see StandInServer): the other version com.fenledex.jj: its start, books and answers, search, accounts, homework, reading, uploads, payments.
 * Its seed data is in seed-fen.json beside seed.json.
 */
package com.jj.o5wang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import static com.jj.o5wang.server.StandInApi.fail;
import static com.jj.o5wang.server.StandInApi.me;
import static com.jj.o5wang.server.StandInStore.all;
import static com.jj.o5wang.server.StandInStore.find;
import static com.jj.o5wang.server.StandInStore.num;
import static com.jj.o5wang.server.StandInStore.str;

final class StandInFen {

    private static final SecureRandom RANDOM = new SecureRandom();

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        StandInStore db = srv.store;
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
            // ---- the Chinese dictionary (dict.ui.DBSearchActivity; entries in seed-fen-study.json's dict_zh)
            case "ai/v1":
                return chinese(db, r.s("q").trim(), r.s("word_type"));
            case "ai/sug": {
                // the keys the search page offers: the dictionary's own entries
                JsonObject o = new JsonObject();
                JsonArray keys = new JsonArray();
                for (JsonObject e : db.table("dict_zh")) keys.add(str(e, "name"));
                o.add("lists", keys);
                return o;
            }
            case "ai/search_log":
                return null;
            // ---- mental-arithmetic drills by textbook chapter (other.arithmetic2; data in seed-fen-study.json)
            case "kousuan/get_info":
                return db.seedObject("kousuan_info");
            case "kousuan/get_chapter": {
                JsonArray out = new JsonArray();
                for (JsonObject u : db.table("kousuan_units")) {
                    if (!str(u, "grade_id").equals(r.s("grade_id")) || !str(u, "volume_id").equals(r.s("volume_id"))
                            || !str(u, "version_id").equals(r.s("version_id"))) continue;
                    JsonObject unit = new JsonObject();
                    unit.add("name", u.get("name"));
                    JsonArray chapters = new JsonArray();
                    for (JsonElement e : u.getAsJsonArray("chapters")) {
                        JsonObject c = e.getAsJsonObject().deepCopy();
                        int done = 0;
                        for (JsonObject rec : records(db, r)) if (str(rec, "chapter_id").equals(str(c, "chapter_id"))) done++;
                        c.addProperty("done_num", done);
                        chapters.add(c);
                    }
                    unit.add("chapters", chapters);
                    out.add(unit);
                }
                return out;
            }
            case "kousuan/get_timu": {
                // the questions handed out are kept (the last set of each chapter), as a marking server keeps them
                JsonArray q = questions(db, r.s("chapter_id"));
                db.table("kousuan_issued").removeIf(o -> str(o, "chapter_id").equals(r.s("chapter_id")));
                for (JsonElement e : q) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("chapter_id", r.s("chapter_id"));
                    db.table("kousuan_issued").add(o);
                }
                return q;
            }
            case "kousuan/save_record": {
                JsonObject rec = new JsonObject();
                rec.addProperty("id", db.newId("ks"));
                rec.addProperty("uid", r.uid == null ? 0 : r.uid);
                rec.addProperty("chapter_id", r.s("chapter_id"));
                JsonObject chapter = chapter(db, r.s("chapter_id"));
                rec.addProperty("name", str(chapter, "name"));
                int total = Integer.parseInt(r.s("total"));
                int wrong = r.s("wrong_timu").isEmpty() ? 0 : r.s("wrong_timu").split(",").length;
                rec.addProperty("total", total);
                rec.addProperty("right_num", total - wrong);
                rec.addProperty("usetime", Integer.parseInt(r.s("usetime")));
                rec.addProperty("img", r.s("img"));
                rec.addProperty("addtime", System.currentTimeMillis() / 1000);
                db.table("kousuan_records").add(0, rec);
                return str(rec, "id");
            }
            case "kousuan/get_record": {
                // newest first, 10 a page
                List<JsonObject> mine = records(db, r);
                int page = Math.max(1, r.s("page").isEmpty() ? 1 : Integer.parseInt(r.s("page")));
                return mine.subList(Math.min(mine.size(), (page - 1) * 10), Math.min(mine.size(), page * 10));
            }
            case "kousuan/del_record": {
                JsonObject rec = find(records(db, r), "id", r.s("id"));
                if (rec == null) throw fail("记录不存在");
                db.table("kousuan_records").remove(rec);
                return null;
            }
            // ---- remedial homework (remedial.ui: a student's homework books, the pages set a day, the photos of them;
            //      the books in seed-fen-study.json's remedial_books)
            case "search/homeworkbook":
                return searchBooks(db, r, "");
            case "search/groupby": {
                // how many found books each subject / grade / volume has
                String by = r.s("groupby").equals("volumes") ? "volumes" : r.s("groupby");
                JsonArray out = new JsonArray();
                for (JsonObject b : searchBooks(db, r, by)) {
                    JsonObject f = null;
                    for (JsonElement e : out) if (num(e.getAsJsonObject(), "id") == num(b, by + "_id")) f = e.getAsJsonObject();
                    if (f == null) {
                        f = new JsonObject();
                        f.addProperty("id", num(b, by + "_id"));
                        f.addProperty("name", str(b, by + "_name"));
                        out.add(f);
                    }
                    f.addProperty("count", num(f, "count") + 1);
                }
                return out;
            }
            case "homework/collect_book": {
                JsonObject u = me(db, r);
                JsonArray out = new JsonArray();
                for (JsonObject c : all(db.table("remedial_collected"), "uid", str(u, "uid"))) {
                    JsonObject b = remedialBook(db, str(c, "bookid"));
                    JsonObject subject = null;
                    for (JsonElement e : out) if (num(e.getAsJsonObject(), "subject_id") == num(b, "subject_id")) subject = e.getAsJsonObject();
                    if (subject == null) {
                        subject = new JsonObject();
                        subject.addProperty("subject_id", num(b, "subject_id"));
                        subject.addProperty("subject_name", str(b, "subject_name"));
                        subject.add("books", new JsonArray());
                        out.add(subject);
                    }
                    subject.getAsJsonArray("books").add(bookInfo(b, all(homeworks(db, u), "bookid", str(b, "bookid")), false));
                }
                return out;
            }
            case "homework/add_book": {
                JsonObject u = me(db, r);
                remedialBook(db, r.s("bookid"));
                for (JsonObject c : all(db.table("remedial_collected"), "uid", str(u, "uid"))) {
                    if (str(c, "bookid").equals(r.s("bookid"))) throw fail("已添加过该练习册");
                }
                JsonObject c = new JsonObject();
                c.addProperty("uid", num(u, "uid"));
                c.addProperty("bookid", Integer.parseInt(r.s("bookid")));
                db.table("remedial_collected").add(c);
                return null;
            }
            case "homework/del_book": {
                JsonObject u = me(db, r);
                db.table("remedial_collected").removeIf(c -> num(c, "uid") == num(u, "uid") && str(c, "bookid").equals(r.s("bookid")));
                return null;
            }
            case "homework/show_pages": {
                // each part of the book with its pages: done (homework handed in) and set but not done
                JsonObject u = me(db, r);
                JsonObject b = remedialBook(db, r.s("bookid"));
                JsonArray out = new JsonArray();
                for (JsonElement e : b.getAsJsonArray("subs")) {
                    JsonObject sub = e.getAsJsonObject();
                    JsonArray done = new JsonArray(), notDone = new JsonArray(), pages = new JsonArray();
                    for (JsonObject h : homeworks(db, u)) {
                        if (!str(h, "bookid").equals(str(b, "bookid")) || num(h, "typeid") != num(sub, "typeid")) continue;
                        for (JsonElement pg : h.getAsJsonArray("pages")) (num(h, "status") > 0 ? done : notDone).add(pg);
                    }
                    for (int i = 1; i <= num(sub, "pages"); i++) {
                        JsonObject pg = new JsonObject();
                        pg.addProperty("page", i);
                        pg.addProperty("real_page", i);
                        pg.addProperty("img", "");
                        pages.add(pg);
                    }
                    JsonObject info = new JsonObject();
                    info.addProperty("typeid", num(sub, "typeid"));
                    info.addProperty("subname", str(sub, "subname"));
                    info.add("pages", pages);
                    info.add("page_has_done", done);
                    info.add("page_not_done", notDone);
                    out.add(info);
                }
                return out;
            }
            case "homework/set_pages": {
                // [[bookid, typeid, page...], ...]: today's pages of each part (none: that part's homework of today goes)
                JsonObject u = me(db, r);
                String day = StandInServer.today();
                for (JsonElement e : com.google.gson.JsonParser.parseString(r.s("pages")).getAsJsonArray()) {
                    JsonArray a = e.getAsJsonArray();
                    String bookid = a.get(0).getAsString();
                    int typeid = a.get(1).getAsInt();
                    db.table("remedial_homeworks").removeIf(h -> num(h, "uid") == num(u, "uid") && str(h, "day").equals(day)
                            && str(h, "bookid").equals(bookid) && num(h, "typeid") == typeid && num(h, "status") == 0);
                    if (a.size() <= 2) continue;
                    JsonObject h = new JsonObject();
                    h.addProperty("hid", db.newUid());
                    h.addProperty("uid", num(u, "uid"));
                    h.addProperty("bookid", Integer.parseInt(bookid));
                    h.addProperty("typeid", typeid);
                    h.addProperty("day", day);
                    JsonArray pages = new JsonArray();
                    for (int i = 2; i < a.size(); i++) pages.add(a.get(i));
                    h.add("pages", pages);
                    h.addProperty("status", 0);
                    h.add("imgs", new JsonArray());
                    db.table("remedial_homeworks").add(h);
                }
                return null;
            }
            case "homework/list_oneday": {
                // the day's homework by subject and book; a book's parts are done together (its hids)
                JsonObject u = me(db, r);
                String day = r.s("day").isEmpty() ? StandInServer.today() : r.s("day");
                JsonObject daily = new JsonObject();
                daily.addProperty("title", day.substring(0, 4) + "年" + day.substring(4, 6) + "月" + day.substring(6) + "日的作业");
                JsonArray lists = new JsonArray();
                for (JsonObject h : all(homeworks(db, u), "day", day)) {
                    JsonObject b = remedialBook(db, str(h, "bookid"));
                    JsonObject subject = null;
                    for (JsonElement e : lists) if (num(e.getAsJsonObject(), "subject_id") == num(b, "subject_id")) subject = e.getAsJsonObject();
                    if (subject == null) {
                        subject = new JsonObject();
                        subject.addProperty("subject_id", num(b, "subject_id"));
                        subject.addProperty("subject_name", str(b, "subject_name"));
                        subject.add("books", new JsonArray());
                        lists.add(subject);
                    }
                    boolean listed = false;
                    for (JsonElement e : subject.getAsJsonArray("books")) listed |= num(e.getAsJsonObject(), "bookid") == num(b, "bookid");
                    if (!listed) {
                        List<JsonObject> same = new ArrayList<>();
                        for (JsonObject o : all(homeworks(db, u), "day", day)) if (num(o, "bookid") == num(b, "bookid")) same.add(o);
                        subject.getAsJsonArray("books").add(bookInfo(b, same, true));
                    }
                }
                daily.add("lists", lists);
                return daily;
            }
            case "homework/start_onebook":
            case "homework/pigai_imgs": {
                // the parts of the homework with their pages; start: the book's page to do, else the photo handed in
                JsonObject u = me(db, r);
                boolean start = r.path.endsWith("start_onebook");
                JsonArray out = new JsonArray();
                for (String hid : r.s("hids").split(",")) {
                    JsonObject h = homework(db, u, hid);
                    JsonObject sub = sub(remedialBook(db, str(h, "bookid")), num(h, "typeid"));
                    JsonObject d = new JsonObject();
                    d.addProperty("hid", num(h, "hid"));
                    d.addProperty("subname", str(sub, "subname"));
                    JsonArray pages = new JsonArray();
                    for (JsonElement pg : h.getAsJsonArray("pages")) {
                        JsonObject img = null;
                        for (JsonElement i : h.getAsJsonArray("imgs")) if (num(i.getAsJsonObject(), "page") == pg.getAsInt()) img = i.getAsJsonObject();
                        JsonObject p = new JsonObject();
                        p.addProperty("page", pg.getAsInt());
                        p.addProperty("pageid", num(h, "hid") * 1000 + pg.getAsInt());
                        p.addProperty("imgid", img == null ? 0 : num(img, "id"));
                        String path = "/files/remedial/" + str(h, "bookid") + "/" + num(h, "typeid") + "/" + pg.getAsInt() + ".png";
                        srv.store.files.computeIfAbsent(path, k -> StandInFenStudy.pageImage("Page " + pg.getAsInt(), List.of()));
                        p.addProperty("img", start || img == null ? srv.url() + path : StandInApi.fileUrl(srv, str(img, "img")));
                        pages.add(p);
                    }
                    d.add("pages", pages);
                    out.add(d);
                }
                return out;
            }
            case "homework/save_onepage": {
                // the photo of the next page without one
                JsonObject u = me(db, r);
                JsonObject h = homework(db, u, r.s("hid"));
                if (r.files.isEmpty()) throw fail("没有图片");
                int page = -1;
                for (JsonElement pg : h.getAsJsonArray("pages")) {
                    boolean has = false;
                    for (JsonElement i : h.getAsJsonArray("imgs")) has |= num(i.getAsJsonObject(), "page") == pg.getAsInt();
                    if (!has) { page = pg.getAsInt(); break; }
                }
                if (page < 0) throw fail("所有页都已上传");
                byte[] data = r.files.values().iterator().next();
                String path = "/files/" + StandInServer.md5(data);
                srv.store.files.put(path, data);
                JsonObject img = new JsonObject();
                img.addProperty("id", db.newUid());
                img.addProperty("hid", num(h, "hid"));
                img.addProperty("page", page);
                img.addProperty("img", path);
                h.getAsJsonArray("imgs").add(img);
                JsonObject out = img.deepCopy();
                out.addProperty("pic", srv.url() + path);
                return out;
            }
            case "homework/del_onepage": {
                JsonObject u = me(db, r);
                for (JsonObject h : homeworks(db, u)) {
                    JsonArray imgs = h.getAsJsonArray("imgs");
                    for (int i = 0; i < imgs.size(); i++) {
                        if (str(imgs.get(i).getAsJsonObject(), "id").equals(r.s("id"))) {
                            imgs.remove(i);
                            return null;
                        }
                    }
                }
                if (db.table("remedial_checks").removeIf(p -> num(p, "uid") == num(u, "uid") && str(p, "id").equals(r.s("id")))) return null;
                throw fail("图片不存在");
            }
            case "homework/submit": {
                JsonObject u = me(db, r);
                for (String hid : r.s("hids").split(",")) {
                    JsonObject h = homework(db, u, hid);
                    if (h.getAsJsonArray("imgs").size() == 0) throw fail("请先上传作业照片");
                    h.addProperty("status", 1);
                    h.addProperty("usetime", Long.parseLong(r.s("usetime")) / 1000);
                }
                return null;
            }
            case "homework/list_all": {
                // the days with homework, newest first, between startdate and enddate (yyyyMMdd, both optional)
                JsonObject u = me(db, r);
                List<String> days = new ArrayList<>();
                for (JsonObject h : homeworks(db, u)) {
                    String day = str(h, "day");
                    if (!days.contains(day) && (r.s("startdate").isEmpty() || day.compareTo(r.s("startdate").replace("-", "")) >= 0)
                            && (r.s("enddate").isEmpty() || day.compareTo(r.s("enddate").replace("-", "")) <= 0)) days.add(day);
                }
                days.sort(java.util.Comparator.reverseOrder());
                JsonArray out = new JsonArray();
                for (String day : days) {
                    JsonObject info = new JsonObject();
                    info.addProperty("date", day.substring(0, 4) + "." + day.substring(4, 6) + "." + day.substring(6));
                    int total = 0, finished = 0, usetime = 0;
                    JsonArray books = new JsonArray();
                    for (JsonObject h : all(homeworks(db, u), "day", day)) {
                        JsonObject b = remedialBook(db, str(h, "bookid"));
                        total++;
                        if (num(h, "status") > 0) finished++;
                        usetime += num(h, "usetime");
                        JsonObject d = new JsonObject();
                        d.addProperty("bookname", str(b, "bookname") + " " + str(sub(b, num(h, "typeid")), "subname"));
                        d.addProperty("pages", pageList(h));
                        d.addProperty("subject_name", str(b, "subject_name"));
                        books.add(d);
                    }
                    info.addProperty("total", total);
                    info.addProperty("finished", finished);
                    info.addProperty("usetime", usetime);
                    info.add("books", books);
                    out.add(info);
                }
                return out;
            }
            case "homework/show_oneimg": {
                // a page of the homework (pageid: hid * 1000 + page) as the book prints it; no answer areas are kept here
                JsonObject u = me(db, r);
                int pageid = Integer.parseInt(r.s("pageid"));
                JsonObject h = homework(db, u, String.valueOf(pageid / 1000));
                String path = "/files/remedial/" + str(h, "bookid") + "/" + num(h, "typeid") + "/" + pageid % 1000 + ".png";
                srv.store.files.computeIfAbsent(path, k -> StandInFenStudy.pageImage("Page " + pageid % 1000, List.of()));
                JsonObject area = new JsonObject();
                area.addProperty("page", String.valueOf(pageid % 1000));
                area.addProperty("img", srv.url() + path);
                area.add("list", new JsonArray());
                area.add("point", new JsonArray());
                return area;
            }
            case "homework/save_onepage_home":
            case "homework/save_onepage_book": {
                // a photo of homework outside the day's list, to be checked (of a book's part, or none)
                JsonObject u = me(db, r);
                if (r.files.isEmpty()) throw fail("没有图片");
                byte[] data = r.files.values().iterator().next();
                String path = "/files/" + StandInServer.md5(data);
                srv.store.files.put(path, data);
                JsonObject b = r.s("bookid").isEmpty() || r.s("bookid").equals("0") ? null : remedialBook(db, r.s("bookid"));
                JsonObject p = new JsonObject();
                p.addProperty("id", db.newUid());
                p.addProperty("uid", num(u, "uid"));
                p.addProperty("bookid", b == null ? 0 : num(b, "bookid"));
                p.addProperty("typeid", r.s("typeid").isEmpty() ? 0 : Integer.parseInt(r.s("typeid")));
                p.addProperty("subject", b == null ? 0 : num(b, "subject_id"));
                p.addProperty("img", path);
                p.addProperty("addtime", System.currentTimeMillis() / 1000);
                p.addProperty("page", 0);
                db.table("remedial_checks").add(0, p);
                return check(srv, p);
            }
            case "homework/pigai_list_home":
            case "homework/pigai_list_book": {
                // the photos to be checked, newest first, 10 a page (of one book's part, or all)
                JsonObject u = me(db, r);
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject p : all(db.table("remedial_checks"), "uid", str(u, "uid"))) {
                    if (r.path.endsWith("book") && (!str(p, "bookid").equals(r.s("bookid")) || !str(p, "typeid").equals(r.s("typeid")))) continue;
                    mine.add(p);
                }
                int page = Math.max(1, r.s("page").isEmpty() ? 1 : Integer.parseInt(r.s("page")));
                JsonArray out = new JsonArray();
                for (JsonObject p : mine.subList(Math.min(mine.size(), (page - 1) * 10), Math.min(mine.size(), page * 10))) out.add(check(srv, p));
                return out;
            }
            case "homework/pigai_detail": {
                // a handed-in photo; no checking service here: no questions found, nothing marked
                JsonObject u = me(db, r);
                for (JsonObject h : homeworks(db, u)) {
                    for (JsonElement i : h.getAsJsonArray("imgs")) {
                        if (!str(i.getAsJsonObject(), "id").equals(r.s("imgid"))) continue;
                        JsonObject d = new JsonObject();
                        d.addProperty("image", StandInApi.fileUrl(srv, str(i.getAsJsonObject(), "img")));
                        d.add("timu", new JsonArray());
                        d.add("check", new JsonArray());
                        return d;
                    }
                }
                for (JsonObject p : all(db.table("remedial_checks"), "uid", str(u, "uid"))) {
                    if (!str(p, "id").equals(r.s("imgid"))) continue;
                    JsonObject d = new JsonObject();
                    d.addProperty("image", StandInApi.fileUrl(srv, str(p, "img")));
                    d.add("timu", new JsonArray());
                    d.add("check", new JsonArray());
                    return d;
                }
                throw fail("作业照片不存在");
            }
            // ---- asking about a question (remedial.ui.QAActivity): the user's messages, kept per question; no tutor answers here
            case "homework/timu": {
                JsonObject u = me(db, r);
                JsonArray talks = new JsonArray();
                for (JsonObject m : qa(db, u, r.s("timuid"))) {
                    if (r.s("id").isEmpty() || num(m, "id") < Integer.parseInt(r.s("id"))) talks.add(m);
                }
                JsonObject resp = new JsonObject();
                resp.add("talks", talks);
                resp.addProperty("title", "答疑");
                resp.addProperty("interval", 5);
                return resp;
            }
            case "homework/get_news": {
                JsonArray out = new JsonArray();
                for (JsonObject m : qa(db, me(db, r), r.s("timuid"))) if (num(m, "id") > Integer.parseInt(r.s("id"))) out.add(m);
                return out;
            }
            case "homework/user_send": {
                JsonObject u = me(db, r);
                if (r.s("content").trim().isEmpty()) throw fail("消息不能为空");
                JsonObject m = new JsonObject();
                m.addProperty("id", db.newUid());
                m.addProperty("uid", num(u, "uid"));
                m.addProperty("timuid", r.s("timuid"));
                m.addProperty("teacher_uid", 0);
                m.addProperty("type", r.s("type"));
                m.addProperty("content", r.s("content"));
                m.addProperty("width", r.s("width").isEmpty() ? 0 : Integer.parseInt(r.s("width")));
                m.addProperty("height", r.s("height").isEmpty() ? 0 : Integer.parseInt(r.s("height")));
                m.addProperty("addtime", System.currentTimeMillis() / 1000);
                db.table("remedial_qa").add(m);
                JsonObject id = new JsonObject();
                id.addProperty("id", num(m, "id"));
                return id;
            }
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

    /**
     * ai/v1: with a word type (a suggestion that was picked), the entry of that name; else the entry of that name,
     * else the suggestions whose name or text holds the key ("sug": poems by their author and first line, the rest
     * as words), which may be none.
     */
    private static JsonObject chinese(StandInStore db, String q, String wordType) {
        List<JsonObject> entries = db.table("dict_zh");
        JsonObject exact = find(entries, "name", q);
        if (exact != null) return exact;
        JsonObject sug = new JsonObject();
        sug.addProperty("type", "sug");
        sug.addProperty("name", q);
        JsonArray lists = new JsonArray();
        if (wordType.isEmpty() && !q.isEmpty()) {
            for (JsonObject e : entries) {
                boolean poem = str(e, "type").equals("poem");
                if (!str(e, "name").contains(q) && !(poem && e.get("list").toString().contains(q))) continue;
                JsonObject t = new JsonObject();
                t.addProperty("word_type", poem ? "poem" : "idiom");
                t.addProperty("sid", str(e, "name"));
                t.addProperty("q", str(e, "name"));
                JsonArray des = new JsonArray();
                if (poem) {
                    des.add(str(e, "dynasty") + "·" + str(e, "author_name"));
                    des.add(str(e.getAsJsonArray("list").get(0).getAsJsonObject(), "source"));
                } else {
                    des.add(str(e, "pinyin"));
                }
                t.add("des", des);
                lists.add(t);
            }
        }
        sug.add("lists", lists);
        return sug;
    }

    /** The drill records of the user (of the device, 0, when nobody is logged in). */
    private static List<JsonObject> records(StandInStore db, StandInServer.Req r) {
        return all(db.table("kousuan_records"), "uid", String.valueOf(r.uid == null ? 0 : r.uid));
    }

    private static JsonObject chapter(StandInStore db, String chapterId) {
        for (JsonObject u : db.table("kousuan_units")) {
            for (JsonElement e : u.getAsJsonArray("chapters")) {
                if (str(e.getAsJsonObject(), "chapter_id").equals(chapterId)) return e.getAsJsonObject();
            }
        }
        throw fail("章节不存在");
    }

    /**
     * A chapter's questions, drawn anew for each exercise from its rule: the operator ("+", "-", "x", "÷", or
     * "compare": a sum against a number), the operands' range [min, max] and the count; the answer is computed
     * ("\square" stands for the blank, "\circle" for the sign to fill in).
     */
    static JsonArray questions(StandInStore db, String chapterId) {
        JsonObject c = chapter(db, chapterId);
        int min = num(c, "min"), max = num(c, "max");
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (int i = 0; out.size() < num(c, "count") && i < 1000; i++) {
            int a = min + RANDOM.nextInt(max - min + 1), b = min + RANDOM.nextInt(max - min + 1);
            String content, answer;
            switch (str(c, "op")) {
                case "-":
                    if (a < b) { int t = a; a = b; b = t; }
                    content = a + "-" + b + "=\\square";
                    answer = String.valueOf(a - b);
                    break;
                case "x":
                    content = a + "×" + b + "=\\square";
                    answer = String.valueOf(a * b);
                    break;
                case "÷":
                    if (b == 0) continue;
                    content = (a * b) + "÷" + b + "=\\square";
                    answer = String.valueOf(a);
                    break;
                case "compare": {
                    int n = min + RANDOM.nextInt(2 * max - min + 1);
                    content = a + "+" + b + "\\circle" + n;
                    answer = a + b > n ? ">" : a + b < n ? "<" : "=";
                    break;
                }
                default:
                    content = a + "+" + b + "=\\square";
                    answer = String.valueOf(a + b);
            }
            if (seen.contains(content)) continue;
            seen.add(content);
            JsonObject q = new JsonObject();
            q.addProperty("id", chapterId + "-" + out.size());
            q.addProperty("content", content);
            q.addProperty("answer", answer);
            out.add(q);
        }
        return out;
    }
    private static List<JsonObject> qa(StandInStore db, JsonObject u, String timuid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : all(db.table("remedial_qa"), "timuid", timuid)) if (num(m, "uid") == num(u, "uid")) out.add(m);
        return out;
    }

    /** A photo to be checked as HomeworkPigaiInfo (its picture's URL). */
    private static JsonObject check(StandInServer srv, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("uid");
        o.addProperty("img", StandInApi.fileUrl(srv, str(p, "img")));
        return o;
    }

    private static JsonObject remedialBook(StandInStore db, String bookid) {
        JsonObject b = find(db.table("remedial_books"), "bookid", bookid);
        if (b == null) throw fail("练习册不存在");
        return b;
    }

    private static JsonObject sub(JsonObject book, int typeid) {
        for (JsonElement e : book.getAsJsonArray("subs")) if (num(e.getAsJsonObject(), "typeid") == typeid) return e.getAsJsonObject();
        throw fail("练习册没有这一部分");
    }

    private static List<JsonObject> homeworks(StandInStore db, JsonObject u) {
        return all(db.table("remedial_homeworks"), "uid", str(u, "uid"));
    }

    private static JsonObject homework(StandInStore db, JsonObject u, String hid) {
        JsonObject h = find(homeworks(db, u), "hid", hid.trim());
        if (h == null) throw fail("作业不存在");
        return h;
    }

    private static String pageList(JsonObject h) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement pg : h.getAsJsonArray("pages")) sb.append(sb.length() == 0 ? "P" : "、P").append(pg.getAsInt());
        return sb.toString();
    }

    /** A book as SubjectBookInfo: with its homework parts (hids, pages, has_done: 0 to do, 1 handed in, 2 checked). */
    private static JsonObject bookInfo(JsonObject b, List<JsonObject> homeworks, boolean onlyHomework) {
        JsonObject o = new JsonObject();
        o.addProperty("bookid", num(b, "bookid"));
        o.addProperty("bookname", str(b, "bookname"));
        o.addProperty("cover", str(b, "cover"));
        o.addProperty("cover_big", str(b, "cover"));
        JsonArray subs = new JsonArray();
        StringBuilder hids = new StringBuilder();
        int status = 2, usetime = 0;
        for (JsonElement e : b.getAsJsonArray("subs")) {
            JsonObject sub = e.getAsJsonObject();
            JsonObject h = null;
            for (JsonObject x : homeworks) if (num(x, "typeid") == num(sub, "typeid")) h = x;
            if (h == null && onlyHomework) continue;
            JsonObject d = new JsonObject();
            d.addProperty("hid", h == null ? 0 : num(h, "hid"));
            d.addProperty("typeid", num(sub, "typeid"));
            d.addProperty("subject", str(b, "subject_name"));
            d.addProperty("subname", str(sub, "subname"));
            d.addProperty("pages", h == null ? "" : pageList(h));
            subs.add(d);
            if (h != null) {
                hids.append(hids.length() == 0 ? "" : ",").append(num(h, "hid"));
                status = Math.min(status, num(h, "status"));
                usetime += num(h, "usetime");
            }
        }
        o.add("subs", subs);
        o.addProperty("hids", hids.toString());
        o.addProperty("has_done", homeworks.isEmpty() ? 0 : status);
        o.addProperty("usetime", usetime);
        o.addProperty("comment", "");
        return o;
    }

    /** The books whose name holds the word, of the subject, grade and volume asked (all but the one grouped by). */
    private static List<JsonObject> searchBooks(StandInStore db, StandInServer.Req r, String groupBy) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : db.table("remedial_books")) {
            if (!str(b, "bookname").contains(r.s("word").trim())) continue;
            boolean match = true;
            for (String k : new String[]{"subject", "grade", "volumes"}) {
                if (!k.equals(groupBy) && !r.s(k + "_id").isEmpty() && !r.s(k + "_id").equals(str(b, k + "_id"))) match = false;
            }
            if (match) {
                JsonObject o = b.deepCopy();
                o.addProperty("id", num(b, "bookid"));
                o.addProperty("onlyid", str(b, "bookid"));
                o.addProperty("cover_big", str(b, "cover"));
                out.add(o);
            }
        }
        return out;
    }
}
