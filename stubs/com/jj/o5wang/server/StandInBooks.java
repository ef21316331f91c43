/*
 * STAND-IN server (see StandInServer): the live app's QR scan, student books, a book's answers, homework history and web login (ApiService, HttpsApiService).
 * Its seed data is in seed-books.json beside seed.json: books ("only_books", found by name or ISBN) with their
 * volumes ("book_volumes": the editions of a year, each with its functions and pages), feedback reasons.
 * A page's picture (the book's page, its answer, its analysis) is drawn from the page's text in the seed.
 */
package com.jj.o5wang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.jj.o5wang.server.StandInApi.fail;
import static com.jj.o5wang.server.StandInApi.me;
import static com.jj.o5wang.server.StandInApi.mine;
import static com.jj.o5wang.server.StandInStore.all;
import static com.jj.o5wang.server.StandInStore.find;
import static com.jj.o5wang.server.StandInStore.num;
import static com.jj.o5wang.server.StandInStore.str;

final class StandInBooks {

    private static final int PAGE_SIZE = 10;

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        StandInStore db = srv.store;
        switch (r.path) {
            // ---- search: a book's name holds the word, or its ISBN is the word
            case "c_search/onlybook": {
                me(db, r);
                List<JsonObject> found = search(db, r, null);
                int page = Math.max(1, r.p.containsKey("page") ? Integer.parseInt(r.s("page")) : 1);
                JsonArray lists = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                    JsonObject b = found.get(i).deepCopy();
                    b.addProperty("id", str(b, "show_book"));
                    b.addProperty("cover", cover(srv, b));
                    lists.add(b);
                }
                JsonObject out = new JsonObject();
                out.add("lists", lists);
                out.addProperty("next", found.size() > page * PAGE_SIZE ? 1 : 0);
                out.addProperty("show_need", found.isEmpty() ? 1 : 0);
                return out;
            }
            case "c_search/onlybookgroupby": {
                // the grades, subjects or versions of the books found, with their counts
                me(db, r);
                String by = r.s("groupby");
                Map<Integer, JsonObject> groups = new LinkedHashMap<>();
                for (JsonObject b : search(db, r, by)) {
                    JsonObject g = groups.computeIfAbsent(num(b, by + "_id"), id -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", id);
                        o.addProperty("name", str(b, by + "_name"));
                        o.addProperty("count", 0);
                        return o;
                    });
                    g.addProperty("count", num(g, "count") + 1);
                }
                return new ArrayList<>(groups.values());
            }
            // ---- a book: its editions by year, the functions of a volume, its pages
            case "c_book/detail": {
                JsonObject u = me(db, r);
                JsonObject b = find(db.table("only_books"), "onlyid", r.s("onlyid"));
                if (b == null) throw fail("书籍不存在");
                JsonArray books = new JsonArray();
                for (JsonElement y : b.getAsJsonArray("years")) {
                    JsonObject year = new JsonObject();
                    year.addProperty("year", num(y.getAsJsonObject(), "year"));
                    JsonArray volumes = new JsonArray();
                    for (JsonElement id : y.getAsJsonObject().getAsJsonArray("volumes")) {
                        JsonObject v = volume(db, id.getAsString());
                        JsonObject o = new JsonObject();
                        for (String k : new String[]{"id", "id2", "volumes_name"}) o.addProperty(k, str(v, k));
                        o.addProperty("cover", cover(srv, b));
                        o.addProperty("cover_big", cover(srv, b));
                        volumes.add(o);
                    }
                    year.add("volumes", volumes);
                    books.add(year);
                }
                JsonObject info = new JsonObject();
                info.addProperty("bookname", str(b, "bookname"));
                JsonObject out = new JsonObject();
                out.addProperty("show_book", str(b, "show_book"));
                out.add("books", books);
                out.add("info", info);
                out.addProperty("onlyid", str(b, "onlyid"));
                out.addProperty("has_collect", companyBook(db, u, str(b, "onlyid")) != null ? 1 : 0);
                return out;
            }
            case "c_book/funcs": {
                me(db, r);
                JsonObject v = volume(db, r.s("id"));
                JsonObject out = new JsonObject();
                out.addProperty("book_id", str(v, "id"));
                out.addProperty("book_id2", str(v, "id2"));
                out.addProperty("user_book", 0);
                out.addProperty("need_cover", 0);
                out.addProperty("expire_info", "");
                out.add("lists", v.get("funcs"));
                return out;
            }
            case "c_book/show_content": {
                // the pages of the volume, drawn from their questions
                me(db, r);
                JsonObject v = volume(db, r.s("bookid"));
                JsonArray content = new JsonArray();
                for (JsonObject p : pages(v)) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", str(v, "id") + "-" + num(p, "page"));
                    c.addProperty("page", num(p, "page"));
                    c.addProperty("real_page", num(p, "page"));
                    c.addProperty("img", image(srv, "content-" + str(v, "id") + "-" + num(p, "page"),
                            "Page " + num(p, "page"), p.getAsJsonArray("questions")));
                    c.addProperty("status", 1);
                    content.add(c);
                }
                JsonObject out = new JsonObject();
                out.add("content", content);
                return out;
            }
            // ---- the organization's book shelf
            case "c_book/add_company_onlybook": {
                JsonObject u = me(db, r);
                JsonObject b = find(db.table("only_books"), "onlyid", r.s("onlyid"));
                if (b == null) throw fail("书籍不存在");
                List<JsonObject> shelf = all(db.table("company_books"), "company", str(u, "company"));
                int max = maxCollect(db, u);
                if (companyBook(db, u, r.s("onlyid")) == null) {
                    if (shelf.size() >= max) throw fail("机构书架已满(" + max + "本)，请先扩容");
                    JsonObject c = new JsonObject();
                    c.addProperty("company", str(u, "company"));
                    c.addProperty("onlyid", r.s("onlyid"));
                    c.addProperty("cover", r.s("cover"));
                    db.table("company_books").add(c);
                }
                int have = all(db.table("company_books"), "company", str(u, "company")).size();
                JsonObject notice = new JsonObject();
                notice.addProperty("status", have >= max ? 1 : 0);
                notice.addProperty("note", have >= max ? "机构书架已满(" + have + "/" + max + "本)，扩容后可继续添加书籍" : "");
                return notice;
            }
            case "c_book/expand_bookshelf": {
                JsonObject u = me(db, r);
                JsonObject co = mine(db.companies, str(u, "company"));
                co.addProperty("max_collect", maxCollect(db, u) + num(db.seedObject("bookshelf"), "expand"));
                Map<String, String> m = new LinkedHashMap<>();
                m.put("note", "扩容成功，书架可放" + num(co, "max_collect") + "本书");
                return m;
            }
            case "c_book/get_company_onlybooks": {
                JsonObject u = me(db, r);
                List<JsonObject> shelf = all(db.table("company_books"), "company", str(u, "company"));
                JsonArray books = new JsonArray();
                for (JsonObject c : shelf) {
                    JsonObject b = find(db.table("only_books"), "onlyid", str(c, "onlyid"));
                    if (b == null || !matches(b, r, "grade") || !matches(b, r, "subject")) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"bookname", "onlyid", "grade_name", "subject_name"}) o.addProperty(k, str(b, k));
                    o.addProperty("grade_id", num(b, "grade_id"));
                    o.addProperty("subject_id", num(b, "subject_id"));
                    o.addProperty("cover", str(c, "cover").isEmpty() ? cover(srv, b) : StandInApi.fileUrl(srv, str(c, "cover")));
                    books.add(o);
                }
                int page = Math.max(1, r.p.containsKey("page") ? Integer.parseInt(r.s("page")) : 1);
                JsonArray pageBooks = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(books.size(), page * PAGE_SIZE); i++) pageBooks.add(books.get(i));
                JsonObject out = new JsonObject();
                out.add("books", pageBooks);
                out.addProperty("has_collect", shelf.size());
                out.addProperty("max_collect", maxCollect(db, u));
                return out;
            }
            case "c_book/del_company_onlybook": {
                JsonObject u = me(db, r);
                JsonObject c = companyBook(db, u, r.s("onlyid"));
                if (c == null) throw fail("书架上没有这本书");
                db.table("company_books").remove(c);
                return null;
            }
            // ---- a student's books: the books of the student's uploaded homework
            case "c_book/get_student_books": {
                me(db, r);
                JsonArray books = new JsonArray();
                for (JsonObject s : all(db.table("student_books"), "student_id", r.s("student_id"))) {
                    JsonObject v = volume(db, str(s, "bookid"));
                    JsonObject b = find(db.table("only_books"), "onlyid", str(v, "onlyid"));
                    JsonObject o = new JsonObject();
                    o.addProperty("bookid", str(v, "id"));
                    o.addProperty("bookname", str(b, "bookname") + " " + str(v, "volumes_name"));
                    o.addProperty("cover", cover(srv, b));
                    o.addProperty("last_upload", num(s, "last_upload"));
                    o.addProperty("lastday_upload_count", num(s, "lastday_upload_count"));
                    o.addProperty("subject_id", num(b, "subject_id"));
                    o.addProperty("subject_name", str(b, "subject_name"));
                    books.add(o);
                }
                JsonObject out = new JsonObject();
                out.add("books", books);
                return out;
            }
            // ---- a student's homework history: one subject's homework, newest first, a page at a time
            case "c_book/get_student_homework_more": {
                me(db, r);
                List<JsonObject> list = homeworks(db, r.s("student_id"), r.s("subject_id"));
                int page = Math.max(1, r.p.containsKey("page") ? Integer.parseInt(r.s("page")) : 1);
                JsonArray items = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
                    items.add(homeworkItem(srv, list.get(i)));
                }
                JsonObject out = new JsonObject();
                out.add("items", items);
                return out;
            }
            // ---- a book's answers and their analysis
            case "c_book/answer": {
                me(db, r);
                JsonObject v = volume(db, r.s("bookid"));
                JsonArray answers = new JsonArray(), chapters = new JsonArray();
                String chapter = null;
                for (JsonObject p : pages(v)) {
                    answers.add(image(srv, "answer-" + str(v, "id") + "-" + num(p, "page"),
                            "Answers  p." + num(p, "page"), p.getAsJsonArray("answers")));
                    if (!str(p, "chapter").equals(chapter)) {
                        chapter = str(p, "chapter");
                        JsonObject c = new JsonObject();
                        c.addProperty("name", chapter);
                        c.addProperty("lev", 1);
                        c.addProperty("page", num(p, "page"));
                        chapters.add(c);
                    }
                }
                JsonObject out = new JsonObject();
                out.add("answer", answers);
                out.add("chapter", chapters);
                out.addProperty("max_page", answers.size());
                out.addProperty("feedback_num", feedbacks(db, r).size());
                out.addProperty("style", 0);
                return out;
            }
            case "c_book/add_user_book_content": {
                // the photo of a page's homework: checked at once as the homework check does (its lines of writing boxed)
                JsonObject u = me(db, r);
                JsonObject v = volume(db, r.s("bookid"));
                if (r.s("img").isEmpty()) throw fail("没有上传作业");
                JsonObject hw = new JsonObject(), img = new JsonObject();
                hw.addProperty("uid", num(u, "uid"));
                hw.addProperty("bookid", str(v, "id"));
                hw.addProperty("typeid", r.s("typeid"));
                hw.addProperty("page", r.s("page"));
                img.addProperty("img", r.s("img"));
                hw.add("imgs", new JsonArray());
                hw.getAsJsonArray("imgs").add(img);
                StandInCheckAndWrongBook.check(srv, hw);
                db.table("page_homeworks").add(hw);
                JsonObject out = new JsonObject();
                out.addProperty("waitfor", num(hw, "waitfor"));
                return out;
            }
            case "c_homework/get_jiexi_pages_v2": {
                // the volume's pages, each in the state of the user's homework on it: 0 none uploaded, else its status (2 checked)
                JsonObject u = me(db, r);
                JsonObject v = volume(db, r.s("bookid"));
                JsonArray list = new JsonArray();
                for (JsonObject p : pages(v)) {
                    JsonObject o = new JsonObject();
                    JsonObject hw = pageHomework(db, u, v, r.s("typeid"), num(p, "page"));
                    o.addProperty("page", num(p, "page"));
                    o.addProperty("k", str(v, "id") + "-" + num(p, "page"));
                    o.addProperty("status", hw == null ? 0 : num(hw, "status"));
                    list.add(o);
                }
                JsonObject out = new JsonObject();
                out.addProperty("default", "");
                out.add("pages", list);
                out.add("need_pages", new JsonArray());
                return out;
            }
            case "c_homework/get_jiexi_img_v3": {
                // one page of the volume: its picture and its answers' picture; with the user's homework on it, its photo and the questions its check boxed
                JsonObject u = me(db, r);
                JsonObject v = volume(db, r.s("bookid"));
                JsonObject p = null;
                for (JsonObject x : pages(v)) if (String.valueOf(num(x, "page")).equals(r.s("page"))) p = x;
                if (p == null) throw fail("该页暂无解析");
                JsonObject out = new JsonObject();
                out.addProperty("img", image(srv, "content-" + str(v, "id") + "-" + num(p, "page"),
                        "Page " + num(p, "page"), p.getAsJsonArray("questions")));
                out.addProperty("img_answer", image(srv, "answer-" + str(v, "id") + "-" + num(p, "page"),
                        "Answers  p." + num(p, "page"), p.getAsJsonArray("answers")));
                out.addProperty("show_answer", 1);
                out.addProperty("width", 600);
                out.addProperty("height", 800);
                JsonObject hw = pageHomework(db, u, v, r.s("typeid"), num(p, "page"));
                if (hw != null) {
                    JsonObject img = hw.getAsJsonArray("imgs").get(0).getAsJsonObject();
                    out.addProperty("user_img", str(img, "img"));
                    JsonArray timu = new JsonArray();
                    for (JsonElement e : img.getAsJsonArray("rects2")) {
                        JsonObject t = new JsonObject();
                        t.addProperty("id", str(e.getAsJsonObject(), "id"));
                        t.addProperty("timuid", str(e.getAsJsonObject(), "id"));
                        timu.add(t);
                    }
                    out.add("timu", timu);
                }
                return out;
            }
            case "c_homework/answer_timu": {
                // a question boxed on the user's homework photo of a page (its nth line): the page's nth question and its answer
                JsonObject u = me(db, r);
                for (JsonObject hw : all(db.table("page_homeworks"), "uid", str(u, "uid"))) {
                    JsonArray boxes = hw.getAsJsonArray("imgs").get(0).getAsJsonObject().getAsJsonArray("rects2");
                    for (int n = 0; n < boxes.size(); n++) {
                        if (!str(boxes.get(n).getAsJsonObject(), "id").equals(r.s("timuid"))) continue;
                        JsonObject p = null;
                        for (JsonObject x : pages(volume(db, str(hw, "bookid")))) if (str(x, "page").equals(str(hw, "page"))) p = x;
                        JsonArray q = p == null ? new JsonArray() : p.getAsJsonArray("questions"), a = p == null ? new JsonArray() : p.getAsJsonArray("answers");
                        JsonObject out = new JsonObject();
                        out.addProperty("content", n < q.size() ? q.get(n).getAsString() : "第" + (n + 1) + "题");
                        out.addProperty("answer", n < a.size() ? a.get(n).getAsString() : "");
                        return out;
                    }
                }
                throw fail("题目不存在");
            }
            // ---- feedback on answers and analyses
            case "c_feedback/bookitem/v2":
            case "c_feedback/bookitem/ai_answer":
            case "c_feedback/answer_timu_item":
                me(db, r);
                return db.table("feedback_items");
            case "c_feedback/book":
            case "c_feedback/answer_timu":
            case "c_feedback/ai_answer": {
                JsonObject u = me(db, r);
                JsonObject f = new JsonObject();
                f.addProperty("id", db.newUid());
                f.addProperty("kind", r.path);
                for (Map.Entry<String, String> e : r.p.entrySet()) f.addProperty(e.getKey(), e.getValue());
                f.addProperty("uid", num(u, "uid"));
                f.addProperty("rtime", StandInServer.today());
                f.addProperty("zan", 0);
                db.table("feedbacks").add(f);
                return null;
            }
            case "c_feedback/zan": {
                me(db, r);
                JsonObject f = find(db.table("feedbacks"), "id", r.s("id"));
                if (f == null) throw fail("反馈不存在");
                f.addProperty("zan", num(f, "zan") + 1);
                return null;
            }
            case "c_feedback/detail": {
                me(db, r);
                List<JsonObject> list = feedbacks(db, r);
                int[] counts = new int[6];
                int sum = 0, scored = 0;
                JsonArray lists = new JsonArray();
                for (JsonObject f : list) {
                    int score = num(f, "score");
                    if (score >= 1 && score <= 5) {
                        counts[score]++;
                        sum += score;
                        scored++;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("id", num(f, "id"));
                    o.addProperty("nickname", str(f, "nickname").isEmpty() ? "老师" : str(f, "nickname"));
                    o.addProperty("page", num(f, "page"));
                    o.addProperty("q", str(f, "reason"));
                    o.addProperty("r", "");
                    o.addProperty("rtime", str(f, "rtime"));
                    o.addProperty("zan", num(f, "zan"));
                    lists.add(o);
                }
                JsonArray items = new JsonArray();
                for (int s = 5; s >= 1; s--) {
                    JsonArray item = new JsonArray();
                    item.add(s);
                    item.add(counts[s]);
                    items.add(item);
                }
                JsonObject score = new JsonObject();
                score.addProperty("avg", scored == 0 ? 0f : (float) sum / scored);
                score.addProperty("amount", scored);
                score.add("items", items);
                JsonObject out = new JsonObject();
                out.add("score", score);
                out.addProperty("total_gift", gifts(db, r));
                out.add("lists", lists);
                return out;
            }
            case "c_feedback/recive_gifts": {
                me(db, r);
                Map<String, Integer> m = new LinkedHashMap<>();
                m.put("total", gifts(db, r));
                return m;
            }
            // ---- a student's page: the student, and the code that invites the parents
            case "c_share/get_invate_parent_code": {
                me(db, r);
                JsonObject st = mine(db.students, r.s("student_id"));
                JsonObject d = find(db.table("student_details"), "student_id", r.s("student_id"));
                if (d == null) {
                    d = new JsonObject();
                    d.addProperty("student_id", r.s("student_id"));
                    db.table("student_details").add(d);
                }
                if (str(d, "code").isEmpty()) d.addProperty("code", Integer.toString(db.newUid(), 36).toUpperCase());
                JsonObject out = new JsonObject();
                out.addProperty("name", str(st, "name"));
                out.addProperty("grade_id", num(d, "grade_id"));
                out.addProperty("expired_day", str(d, "expired_day"));
                out.addProperty("code", str(d, "code"));
                out.add("parents", d.has("parents") ? d.get("parents") : new JsonArray());
                return out;
            }
            // ---- web login and joining an organization by its QR code
            case "c_login/scan_web": {
                // the web page's code (its QR code holds "login:<code>") is logged in as this user
                JsonObject u = me(db, r);
                JsonObject w = find(db.table("web_logins"), "code", r.s("code"));
                if (w == null) throw fail("二维码已失效，请刷新网页");
                w.addProperty("uid", num(u, "uid"));
                return null;
            }
            case "c_user/join_info": {
                // an organization's invitation QR code holds "cp:<join code>"
                JsonObject u = me(db, r);
                JsonObject co = find(db.companies, "join_code", r.s("code").replaceFirst("^cp:", ""));
                if (co == null) throw fail("邀请码无效");
                JsonArray schools = new JsonArray();
                for (JsonObject s : all(db.schools, "company", str(co, "id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(s, "id"));
                    o.addProperty("name", str(s, "name"));
                    JsonArray classes = new JsonArray();
                    for (JsonObject k : all(db.classes, "school", str(s, "id"))) {
                        JsonObject c = new JsonObject();
                        c.addProperty("id", str(k, "id"));
                        c.addProperty("name", str(k, "name"));
                        classes.add(c);
                    }
                    o.add("classes", classes);
                    schools.add(o);
                }
                JsonObject out = new JsonObject();
                out.addProperty("company_name", str(co, "name"));
                out.addProperty("my_name", str(u, "name"));
                out.add("schools", schools);
                return out;
            }
            default:
                return StandInParts.NONE;
        }
    }

    /** The student's homework (of one subject, or all), newest first. */
    private static List<JsonObject> homeworks(StandInStore db, String studentId, String subjectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject hw : all(db.homeworks, "student_id", studentId)) {
            if (subjectId.isEmpty() || str(hw, "subject_id").equals(subjectId)) out.add(0, hw);
        }
        return out;
    }

    /** A homework as its first page's picture (StudentHomework's shape). */
    private static JsonObject homeworkItem(StandInServer srv, JsonObject hw) {
        JsonArray imgs = hw.getAsJsonArray("imgs");
        JsonObject first = imgs == null || imgs.isEmpty() ? new JsonObject() : imgs.get(0).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("id", str(first, "id"));
        o.addProperty("img", StandInApi.fileUrl(srv, str(first, "img")));
        o.addProperty("day", str(hw, "day").isEmpty() ? StandInServer.today() : str(hw, "day"));
        o.addProperty("task_type", str(hw, "task_type").isEmpty() ? 0 : num(hw, "task_type"));
        o.addProperty("status", num(hw, "status"));
        o.addProperty("status_name", num(hw, "status") == 1 ? "已完成" : num(hw, "status") == 2 ? "批改中" : "排队中");
        o.addProperty("hid", hw.get("hid").getAsLong());
        return o;
    }

    /** The home tab's homework of a student: a row per subject with its homework (StudentSubjectHomework's shape). */
    static JsonArray subjectHomeworks(StandInServer srv, String studentId) {
        Map<String, JsonObject> bySubject = new LinkedHashMap<>();
        for (JsonObject hw : homeworks(srv.store, studentId, "")) {
            JsonObject row = bySubject.computeIfAbsent(str(hw, "subject_id"), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("subject_id", id.isEmpty() ? 0 : Integer.parseInt(id));
                o.addProperty("subject_name", str(find(srv.store.subjects, "id", id), "name"));
                o.add("imgs", new JsonArray());
                o.add("tasks", new JsonArray());
                return o;
            });
            row.getAsJsonArray("imgs").add(homeworkItem(srv, hw));
        }
        JsonArray out = new JsonArray();
        bySubject.values().forEach(out::add);
        return out;
    }

    /** The books whose name holds the word or whose ISBN is the word, narrowed by the filters (but the group's own). */
    private static List<JsonObject> search(StandInStore db, StandInServer.Req r, String groupBy) {
        String word = r.s("word").trim();
        List<JsonObject> out = new ArrayList<>();
        if (word.isEmpty()) return out;
        for (JsonObject b : db.table("only_books")) {
            if (!str(b, "bookname").contains(word) && !str(b, "isbn").equals(word)) continue;
            boolean keep = true;
            for (String f : new String[]{"grade", "subject", "version"}) keep &= f.equals(groupBy) || matches(b, r, f);
            if (keep) out.add(b);
        }
        return out;
    }

    private static boolean matches(JsonObject book, StandInServer.Req r, String filter) {
        String want = r.s(filter + "_id");
        return want.isEmpty() || want.equals(str(book, filter + "_id"));
    }

    static JsonObject volume(StandInStore db, String id) {
        JsonObject v = find(db.table("book_volumes"), "id", id);
        if (v == null) throw fail("书籍不存在");
        return v;
    }

    /** The user's latest homework photo on a page of a volume's function, or null. */
    private static JsonObject pageHomework(StandInStore db, JsonObject u, JsonObject volume, String typeid, int page) {
        JsonObject found = null;
        for (JsonObject hw : all(db.table("page_homeworks"), "bookid", str(volume, "id"))) {
            if (num(hw, "uid") == num(u, "uid") && str(hw, "typeid").equals(typeid) && num(hw, "page") == page) found = hw;
        }
        return found;
    }

    private static List<JsonObject> pages(JsonObject volume) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : volume.getAsJsonArray("pages")) out.add(p.getAsJsonObject());
        return out;
    }

    private static JsonObject companyBook(StandInStore db, JsonObject u, String onlyid) {
        return find(all(db.table("company_books"), "company", str(u, "company")), "onlyid", onlyid);
    }

    private static int maxCollect(StandInStore db, JsonObject u) {
        JsonObject co = find(db.companies, "id", str(u, "company"));
        return co != null && co.has("max_collect") ? num(co, "max_collect") : num(db.seedObject("bookshelf"), "max_collect");
    }

    /** The feedback sent on the answers of a volume's function (bookid, typeid). */
    private static List<JsonObject> feedbacks(StandInStore db, StandInServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : all(db.table("feedbacks"), "bookid", r.s("bookid"))) {
            if (str(f, "typeid").equals(r.s("typeid"))) out.add(f);
        }
        return out;
    }

    private static int gifts(StandInStore db, StandInServer.Req r) {
        int n = 0;
        for (JsonObject f : feedbacks(db, r)) if (num(f, "gift_type") > 0) n++;
        return n;
    }

    private static String cover(StandInServer srv, JsonObject book) {
        JsonArray lines = new JsonArray();
        lines.add(str(book, "isbn"));
        return image(srv, "cover-" + str(book, "onlyid"), "ISBN", lines);
    }

    /** A picture of the given lines (a page, its answers, a cover) as a file of the server: its URL. */
    private static String image(StandInServer srv, String name, String title, JsonArray lines) {
        String path = "/files/books/" + name + ".png";
        srv.store.files.computeIfAbsent(path, k -> {
            BufferedImage img = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 600, 800);
            g.setColor(new Color(0x0396FF));
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 36));
            g.drawString(title, 40, 80);
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 30));
            for (int i = 0; i < lines.size(); i++) g.drawString(lines.get(i).getAsString(), 40, 160 + i * 56);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
        return srv.url() + path;
    }
}
