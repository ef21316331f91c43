/*
 * STAND-IN server (see StandInServer): the other version com.taltetia: homework photos and analysis, answer feedback, contributing, search, exercise books, videos.
 * Its seed data is in seed-tal.json beside seed.json: the books (their pages, questions with their boxes, answers and
 * analyses, chapters), the feedback items, sticker ids and users' questions. A homework photo is kept as a record of
 * its book page; its detection holds one answer box a question of that page, unmarked until the parent marks it. A
 * question's box on the page is its line: the printed question fills its left part and the written answer its right
 * part (ANSWER_PART of the width), and the detection gives each its own box as a page's detection finds them.
 */
package com.jj.o5wang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.jj.o5wang.server.StandInApi.fail;
import static com.jj.o5wang.server.StandInApi.fileUrl;
import static com.jj.o5wang.server.StandInApi.me;
import static com.jj.o5wang.server.StandInFen.intArg;
import static com.jj.o5wang.server.StandInStore.find;
import static com.jj.o5wang.server.StandInStore.num;
import static com.jj.o5wang.server.StandInStore.str;

final class StandInTal {

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        StandInStore db = srv.store;
        String path = r.path;
        if (path.startsWith("user/collect/")) return collect(srv, r, path.split("/"));
        switch (path) {
            // ---- homework photos: a photo of a book page becomes a record; its detection is one box a question
            case "homework/save_onepage_book_v5": {
                JsonObject u = me(db, r);
                JsonObject book = book(db, r.s("bookid"), r.s("typeid"));
                String img = r.s("img_file");
                if (img.isEmpty() && !r.files.isEmpty()) {
                    byte[] data = r.files.values().iterator().next();
                    img = "/files/" + StandInServer.md5(data);
                    db.files.put(img, data);
                }
                if (img.isEmpty()) throw fail("没有图片");
                int page = intArg(r, "page");
                // a photo sent without its page is taken for the book's next page not yet photographed
                if (page <= 0 && book != null) page = nextPage(db, u, book);
                if (book != null && page(book, page) == null) throw fail("未识别到该书的第" + page + "页");
                JsonObject hw = new JsonObject();
                hw.addProperty("id", db.newUid());
                hw.addProperty("uid", num(u, "uid"));
                hw.addProperty("bookid", intArg(r, "bookid"));
                hw.addProperty("typeid", intArg(r, "typeid"));
                hw.addProperty("page", page);
                hw.addProperty("img", img);
                hw.addProperty("addtime", System.currentTimeMillis() / 1000);
                hw.addProperty("status", 0);
                hw.addProperty("can_check", book == null ? 0 : 1);
                hw.addProperty("add_collect", book == null ? 0 : 1);
                JsonArray answers = new JsonArray();
                if (book != null) {
                    for (JsonElement e : page(book, page).getAsJsonArray("timu")) {
                        JsonObject t = e.getAsJsonObject();
                        JsonObject a = new JsonObject();
                        a.addProperty("aid", hw.get("id").getAsString() + "-" + str(t, "timuid"));
                        a.addProperty("timuid", str(t, "timuid"));
                        a.addProperty("status", 0);
                        a.addProperty("answer", str(t, "answer"));
                        box(a, t, true);
                        a.add("comment", new JsonArray());
                        answers.add(a);
                    }
                }
                hw.add("answers", answers);
                db.table("tal_homework").add(hw);
                return record(srv, hw);
            }
            case "homework/records": {
                JsonObject u = me(db, r);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject hw : mine(db, u)) {
                    if (!str(hw, "bookid").equals(r.s("bookid")) || !str(hw, "typeid").equals(r.s("typeid"))) continue;
                    if (r.p.containsKey("bookpage") && !str(hw, "page").equals(r.s("bookpage"))) continue;
                    String day = day(hw);
                    if (r.p.containsKey("from") && (day.compareTo(r.s("from")) < 0 || day.compareTo(r.s("to")) > 0)) continue;
                    out.add(record(srv, hw));
                }
                return out;
            }
            case "homework/book_list": {
                JsonObject u = me(db, r);
                Map<String, JsonObject> books = new LinkedHashMap<>();
                for (JsonObject hw : mine(db, u)) {
                    JsonObject b = book(db, str(hw, "bookid"), str(hw, "typeid"));
                    if (b == null) continue;
                    JsonObject o = books.computeIfAbsent(str(b, "bookid") + "/" + str(b, "typeid"), k -> bookInfo(b));
                    o.addProperty("upload_count", num(o, "upload_count") + 1);
                    o.addProperty("last_time", day(hw));
                    o.addProperty("show_check", 1);
                }
                return new ArrayList<>(books.values());
            }
            case "homework/del_onepage":
                db.table("tal_homework").remove(homework(db, r, r.s("id")));
                return null;
            case "homework/del_allpages": {
                JsonObject u = me(db, r);
                for (JsonObject hw : mine(db, u)) {
                    if (str(hw, "bookid").equals(r.s("bookid")) && str(hw, "typeid").equals(r.s("typeid"))) {
                        db.table("tal_homework").remove(hw);
                    }
                }
                return null;
            }
            case "homework/add_to_book":
                homework(db, r, r.s("id")).addProperty("bookid", intArg(r, "bookid"));
                return null;
            case "homework/save_img_source":
                homework(db, r, r.s("id")).addProperty("img_source", r.s("img_file"));
                return null;
            case "homework/pigai_detail_v2":
            case "homework/pigai_detail_v3": {
                JsonObject hw = homework(db, r, r.s("id"));
                JsonObject out = new JsonObject();
                JsonObject page = page(book(db, str(hw, "bookid"), str(hw, "typeid")), num(hw, "page"));
                out.add("timu", questions(page));
                out.add("answers", hw.getAsJsonArray("answers"));
                out.addProperty("jiexi_img", fileUrl(srv, str(hw, "img")));
                return out;
            }
            case "homework/pigai_one": {
                // the parent marks an answer: 1 right, 2 wrong
                JsonObject a = answer(db, r, r.s("aid"));
                int status = intArg(r, "status");
                if (status < 0 || status > 2) throw fail("批改状态不正确");
                a.addProperty("status", status);
                return null;
            }
            case "homework/save_pigai_comment": {
                JsonObject a = answer(db, r, r.s("aid"));
                JsonObject c = new JsonObject();
                int id = db.newUid();
                c.addProperty("id", id);
                c.addProperty("type", intArg(r, "type"));
                c.addProperty("data", r.s("data"));
                a.getAsJsonArray("comment").add(c);
                return id;
            }
            case "homework/get_pigai_comment":
                return answer(db, r, r.s("aid")).getAsJsonArray("comment");
            case "homework/del_pigai_comment": {
                me(db, r);
                for (JsonObject hw : db.table("tal_homework")) {
                    for (JsonElement a : hw.getAsJsonArray("answers")) {
                        JsonArray cs = a.getAsJsonObject().getAsJsonArray("comment");
                        for (int i = cs.size() - 1; i >= 0; i--) {
                            if (str(cs.get(i).getAsJsonObject(), "id").equals(r.s("id"))) cs.remove(i);
                        }
                    }
                }
                return null;
            }
            case "homework/save_pigai_overall": {
                JsonObject hw = homework(db, r, r.s("id"));
                JsonElement items = JsonParser.parseString(r.s("json").isEmpty() ? "[]" : r.s("json"));
                if (!items.isJsonArray()) throw fail("批改数据不正确");
                hw.add("pigai", items);
                return null;
            }
            case "homework/get_pigai_overall": {
                JsonObject hw = homework(db, r, r.s("id"));
                return hw.has("pigai") ? hw.get("pigai") : new JsonArray();
            }
            case "homework/get_tiezhi": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject d : db.table("tal_decals")) {
                    JsonObject o = d.deepCopy();
                    o.addProperty("img", fileUrl(srv, str(d, "img")));
                    out.add(o);
                }
                return out;
            }
            // ---- a book's answer pages and the analysis of a photographed page
            case "homework/bookpages": {
                JsonObject b = knownBook(db, r);
                int max = 0;
                for (JsonElement p : b.getAsJsonArray("pages")) max = Math.max(max, num(p.getAsJsonObject(), "page"));
                JsonObject out = new JsonObject();
                out.addProperty("maxpage", max);
                return out;
            }
            case "homework/get_jiexi_pages_v2": {
                JsonObject b = knownBook(db, r);
                JsonArray pages = new JsonArray();
                for (JsonElement e : b.getAsJsonArray("pages")) {
                    JsonObject p = new JsonObject();
                    p.addProperty("page", num(e.getAsJsonObject(), "page"));
                    p.addProperty("k", "p" + num(e.getAsJsonObject(), "page"));
                    p.addProperty("state", latest(db, r, b, num(e.getAsJsonObject(), "page")) == null ? 0 : 1);
                    pages.add(p);
                }
                JsonObject out = new JsonObject();
                out.add("pages", pages);
                out.addProperty("default_image", "");
                return out;
            }
            case "homework/get_jiexi_img_v4": {
                JsonObject b = knownBook(db, r);
                JsonObject page = page(b, intArg(r, "page"));
                if (page == null) throw fail("该页没有答案");
                JsonObject hw = latest(db, r, b, intArg(r, "page"));
                JsonObject out = new JsonObject();
                out.addProperty("width", 1000);
                out.addProperty("height", 1400);
                out.addProperty("show_answer", 1);
                out.addProperty("show_check", 1);
                out.addProperty("img", hw == null ? "" : fileUrl(srv, str(hw, "img")));
                out.addProperty("img_answer", "");
                out.add("timu", questions(page));
                return out;
            }
            case "homework/get_jiexi": {
                JsonObject b = knownBook(db, r);
                JsonArray answers = new JsonArray();
                for (JsonElement e : b.getAsJsonArray("pages")) {
                    JsonObject hw = latest(db, r, b, num(e.getAsJsonObject(), "page"));
                    if (hw == null) continue;
                    JsonObject a = new JsonObject();
                    a.addProperty("page", num(e.getAsJsonObject(), "page"));
                    a.addProperty("img", fileUrl(srv, str(hw, "img")));
                    answers.add(a);
                }
                JsonObject out = new JsonObject();
                out.add("answers", answers);
                return out;
            }
            case "homework/analysis": {
                JsonObject hw = latest(db, r, knownBook(db, r), intArg(r, "page"));
                if (hw == null) throw fail("该页还没有作业照片");
                JsonObject out = new JsonObject();
                out.addProperty("img", fileUrl(srv, str(hw, "img")));
                return out;
            }
            case "homework/get_book_content": {
                JsonObject hw = latest(db, r, knownBook(db, r), intArg(r, "page"));
                JsonObject out = new JsonObject();
                out.addProperty("up", hw == null ? 0 : 1);
                out.addProperty("img", hw == null ? "" : fileUrl(srv, str(hw, "img")));
                out.addProperty("wh", 1000f / 1400f);
                return out;
            }
            case "feedback/get_timupos": {
                JsonObject page = page(knownBook(db, r), intArg(r, "page"));
                return page == null ? new JsonArray() : page.getAsJsonArray("timu");
            }
            case "homework/answer_timu": {
                JsonObject t = timu(db, r.s("timuid"));
                JsonObject out = new JsonObject();
                out.addProperty("answer", str(t, "answer"));
                out.addProperty("analysis", str(t, "analysis"));
                out.addProperty("content", str(t, "answer"));
                out.addProperty("video_need_status", num(t, "has_video"));
                if (num(t, "has_video") > 0) out.addProperty("video_url", srv.url() + "/files/video/" + str(t, "timuid") + ".mp4");
                return out;
            }
            case "check/jiexi_video": {
                JsonObject t = timu(db, r.s("timuid"));
                JsonObject out = new JsonObject();
                out.addProperty("suc", num(t, "has_video"));
                out.addProperty("gap", 0);
                out.addProperty("note", num(t, "has_video") > 0 ? "" : "该题暂无视频讲解");
                return out;
            }
            case "book2/get_chapter": {
                JsonObject out = new JsonObject();
                out.add("chapter", knownBook(db, r).getAsJsonArray("chapters"));
                return out;
            }
            case "book2/get_chapter_answer": {
                for (JsonObject b : db.table("books")) {
                    if (!b.has("chapters")) continue; // a book with no chapters of questions
                    for (JsonElement e : b.getAsJsonArray("chapters")) {
                        JsonObject c = e.getAsJsonObject();
                        if (!str(c, "id").equals(r.s("id"))) continue;
                        JsonArray content = new JsonArray();
                        for (JsonElement p : c.getAsJsonArray("pages")) {
                            for (JsonElement t : page(b, p.getAsInt()).getAsJsonArray("timu")) {
                                JsonObject a = new JsonObject();
                                a.addProperty("id", str(t.getAsJsonObject(), "timuid"));
                                a.addProperty("question", "第" + p.getAsInt() + "页 " + str(t.getAsJsonObject(), "timuid"));
                                a.addProperty("answer", str(t.getAsJsonObject(), "answer"));
                                content.add(a);
                            }
                        }
                        JsonObject out = new JsonObject();
                        out.addProperty("chapter_name", str(c, "name"));
                        out.add("content", content);
                        return out;
                    }
                }
                throw fail("章节不存在");
            }
            // ---- feedback on answers, analyses and videos
            case "feedback/bookitem/v2":
                return db.table("tal_feedback_items");
            case "feedback/answer_timu_item":
            case "feedback/bookitem/ai_answer":
                return db.table("tal_ai_feedback_items");
            case "feedback/timu_video_item":
                return db.table("tal_video_feedback_items");
            case "feedback/book":
            case "feedback/answer_timu":
            case "feedback/ai_answer":
            case "feedback/timu_video": {
                JsonObject u = me(db, r);
                JsonObject f = new JsonObject();
                f.addProperty("id", db.newUid());
                f.addProperty("uid", num(u, "uid"));
                f.addProperty("kind", path.substring("feedback/".length()));
                for (Map.Entry<String, String> e : r.p.entrySet()) f.addProperty(e.getKey(), e.getValue());
                f.addProperty("nickname", r.s("nickname").isEmpty() ? str(u, "name") : r.s("nickname"));
                f.addProperty("rtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                f.addProperty("zan", 0);
                db.table("tal_feedback").add(f);
                return null;
            }
            case "feedback/detail": {
                // the feedback of one book: the answers' score (average of the scores given), gifts, the list
                me(db, r);
                JsonArray lists = new JsonArray();
                int scored = 0, sum = 0, gifts = 0;
                int[] perScore = new int[6];
                for (JsonObject f : bookFeedback(db, r.s("bookid"), r.s("typeid"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", num(f, "id"));
                    o.addProperty("zan", num(f, "zan"));
                    o.addProperty("page", num(f, "page"));
                    o.addProperty("q", itemName(db, num(f, "text_type")) + (str(f, "reason").isEmpty() ? "" : "：" + str(f, "reason")));
                    o.addProperty("r", "");
                    o.addProperty("rtime", str(f, "rtime"));
                    o.addProperty("nickname", str(f, "nickname"));
                    lists.add(o);
                    if (num(f, "score") > 0) {
                        scored++;
                        sum += Math.min(num(f, "score"), 5);
                        perScore[Math.min(num(f, "score"), 5)]++;
                    }
                    if (num(f, "gift_type") > 0) gifts++;
                }
                JsonObject score = new JsonObject();
                score.addProperty("amount", scored);
                score.addProperty("avg", scored == 0 ? 0f : (float) sum / scored);
                JsonArray items = new JsonArray();
                for (int s = 5; s >= 1; s--) {
                    JsonArray row = new JsonArray();
                    row.add(s);
                    row.add(perScore[s]);
                    items.add(row);
                }
                score.add("items", items);
                JsonObject out = new JsonObject();
                out.addProperty("total_gift", gifts);
                out.add("score", score);
                out.add("lists", lists);
                return out;
            }
            case "feedback/zan": {
                me(db, r);
                JsonObject f = StandInApi.mine(db.table("tal_feedback"), r.s("id"));
                f.addProperty("zan", num(f, "zan") + 1);
                return null;
            }
            case "feedback/recive_gifts": {
                int gifts = 0;
                for (JsonObject f : bookFeedback(db, r.s("bookid"), r.s("typeid"))) if (num(f, "gift_type") > 0) gifts++;
                JsonObject out = new JsonObject();
                out.addProperty("total", gifts);
                return out;
            }
            case "feedback/timu_zan": {
                // the teacher who explained a question, the gifts received for it, the gifts one may give
                JsonObject teacher = db.user(intArg(r, "uid"));
                if (teacher == null) throw fail("老师不存在");
                int received = 0;
                for (JsonObject f : db.table("tal_feedback")) {
                    if (str(f, "timuid").equals(r.s("timuid")) && num(f, "gift_type") > 0) received++;
                }
                JsonObject info = new JsonObject();
                info.addProperty("name", str(teacher, "name"));
                info.addProperty("headimg", "");
                info.addProperty("uid", num(teacher, "uid"));
                info.addProperty("des", received > 0 ? "已收到" + received + "份礼物" : "老师暂未收到过礼物哦");
                JsonObject out = new JsonObject();
                out.add("teacher_info", info);
                out.add("qqun", new JsonObject());
                JsonArray gifts = new JsonArray();
                db.table("tal_gifts").forEach(gifts::add);
                out.add("gift", gifts);
                return out;
            }
            // ---- contributing a book: cover, CIP page and contents, then its pages or a homework page
            case "book/add_user_book": {
                JsonObject u = me(db, r);
                if (r.s("img").isEmpty() && r.s("cip").isEmpty()) throw fail("请上传封面或版权页");
                JsonObject b = new JsonObject();
                int id = db.newUid();
                b.addProperty("bid", id);
                b.addProperty("bookid", id);
                b.addProperty("typeid", 1);
                b.addProperty("uid", num(u, "uid"));
                b.addProperty("onlyid", "ub" + id);
                b.addProperty("bookname", r.s("isbn").isEmpty() ? "待审核的书" : "ISBN " + r.s("isbn"));
                b.addProperty("isbn", r.s("isbn"));
                b.addProperty("cover", r.s("img"));
                b.addProperty("cip", r.s("cip"));
                b.addProperty("mulu", r.s("mulu"));
                b.addProperty("addtime", System.currentTimeMillis() / 1000);
                b.addProperty("changetime", System.currentTimeMillis() / 1000);
                b.add("contents", new JsonArray());
                db.table("tal_user_books").add(b);
                JsonObject out = b.deepCopy();
                out.addProperty("cover", fileUrl(srv, r.s("img")));
                return out;
            }
            case "book/add_user_book_content": {
                // a contributed page (or homework photo) of a book: the reviewers' queue grows by it
                JsonObject u = me(db, r);
                JsonObject c = new JsonObject();
                for (Map.Entry<String, String> e : r.p.entrySet()) c.addProperty(e.getKey(), e.getValue());
                c.addProperty("uid", num(u, "uid"));
                if (c.entrySet().size() <= 1) throw fail("没有上传内容");
                List<JsonObject> queue = db.table("tal_user_book_contents");
                queue.add(c);
                JsonObject out = new JsonObject();
                // the wait: a minute for each contribution in the queue
                out.addProperty("waitfor", queue.size() * 60);
                return out;
            }
            // ---- search of books: by name or ISBN, filters, suggestions and hot words
            case "search/onlybook/v3": {
                // open to a user not logged in, as the other version's ISBN search is
                String word = r.s("word").trim();
                if (word.isEmpty()) throw fail("请输入书名!");
                if (!r.p.containsKey("page") || intArg(r, "page") <= 1) db.table("tal_searches").add(word(word));
                List<JsonObject> hits = search(db, r, word, null);
                int page = Math.max(1, intArg(r, "page")), size = 20;
                JsonArray lists = new JsonArray();
                for (JsonObject h : StandInFen.page(hits, page, size)) {
                    JsonObject o = bookInfo(h);
                    o.addProperty("cover", StandInFen.cover(srv, h));
                    lists.add(o);
                }
                JsonObject out = new JsonObject();
                out.add("lists", lists);
                out.add("lists2", new JsonArray());
                // no book found: the user is offered to contribute it
                out.addProperty("show_need", hits.isEmpty() ? 1 : 0);
                out.addProperty("isname", word.matches("\\d{10}|\\d{13}") ? 0 : 1);
                out.addProperty("next", hits.size() > page * size ? 1 : 0);
                return out;
            }
            case "search/onlybookgroupby": {
                String group = r.s("groupby").isEmpty() ? "subject" : r.s("groupby");
                Map<Integer, JsonObject> counts = new LinkedHashMap<>();
                for (JsonObject b : search(db, r, r.s("word").trim(), group)) {
                    int id = num(b, group + "_id");
                    JsonObject c = counts.computeIfAbsent(id, k -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", k);
                        o.addProperty("name", str(b, group + "_name"));
                        return o;
                    });
                    c.addProperty("count", num(c, "count") + 1);
                }
                return new ArrayList<>(counts.values());
            }
            case "recommend/hot_search": {
                // the words searched most, most first
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (JsonObject s : db.table("tal_searches")) counts.merge(str(s, "word"), 1, Integer::sum);
                List<String> words = new ArrayList<>(counts.keySet());
                words.sort((a, b) -> counts.get(b) - counts.get(a));
                return words.subList(0, Math.min(10, words.size()));
            }
            default:
                return StandInParts.NONE;
        }
    }

    /** user/collect/{add_onlybook/onlyid[/1] | delete_onlybook/onlyid}: the user's collected books (listed by StandInFen). */
    private static Object collect(StandInServer srv, StandInServer.Req r, String[] p) {
        StandInStore db = srv.store;
        JsonObject u = me(db, r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : db.table("book_collections")) if (num(c, "uid") == num(u, "uid")) mine.add(c);
        if (p.length < 4) return StandInParts.NONE;
        JsonObject have = find(mine, "onlyid", p[3]);
        switch (p[2]) {
            case "add_onlybook": {
                if (have != null) return have;
                JsonObject b = find(db.table("books"), "onlyid", p[3]);
                if (b == null) b = find(db.table("tal_user_books"), "onlyid", p[3]);
                if (b == null) throw fail("书籍不存在");
                JsonObject c = new JsonObject();
                c.addProperty("id", db.newUid());
                c.addProperty("uid", num(u, "uid"));
                c.addProperty("bid", num(b, "bookid"));
                for (String k : new String[]{"onlyid", "bookname", "grade_name", "subject_name"}) c.addProperty(k, str(b, k));
                c.addProperty("grade_id", num(b, "grade_id"));
                c.addProperty("subject_id", num(b, "subject_id"));
                c.addProperty("cover", StandInFen.cover(srv, b));
                c.addProperty("addtime", System.currentTimeMillis() / 1000);
                c.addProperty("changetime", System.currentTimeMillis() / 1000);
                c.addProperty("sort_id", mine.size() + 1);
                db.table("book_collections").add(c);
                return c;
            }
            case "delete_onlybook":
                if (have == null) throw fail("未收藏该书");
                db.table("book_collections").remove(have);
                return null;
            default:
                return StandInParts.NONE;
        }
    }

    private static JsonObject word(String w) {
        JsonObject o = new JsonObject();
        o.addProperty("word", w);
        return o;
    }

    /** The books a search finds: by ISBN (10 or 13 digits) or by all the words of the name, within the filters (ids from 0). */
    private static List<JsonObject> search(StandInStore db, StandInServer.Req r, String word, String groupBy) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : db.table("books")) {
            boolean hit = true;
            if (word.matches("\\d{10}|\\d{13}")) hit = str(b, "isbn").equals(word);
            else for (String w : word.split("\\s+")) hit &= str(b, "bookname").contains(w);
            for (String f : new String[]{"subject", "grade", "version"}) {
                if (f.equals(groupBy) || !r.p.containsKey(f + "_id") || intArg(r, f + "_id") <= -1) continue;
                hit &= num(b, f + "_id") == intArg(r, f + "_id");
            }
            if (hit) out.add(b);
        }
        return out;
    }

    private static JsonObject bookInfo(JsonObject b) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"onlyid", "bookname", "cover", "grade_name", "subject_name", "version_name",
                "volumes_name", "city_name"}) {
            o.addProperty(k, str(b, k));
        }
        for (String k : new String[]{"bookid", "typeid", "grade_id", "subject_id", "version_id"}) o.addProperty(k, num(b, k));
        return o;
    }

    static JsonObject book(StandInStore db, String bookid, String typeid) {
        for (JsonObject b : db.table("books")) {
            if (b.has("pages") && str(b, "bookid").equals(bookid) && (typeid.isEmpty() || str(b, "typeid").equals(typeid))) return b;
        }
        return null;
    }

    private static JsonObject knownBook(StandInStore db, StandInServer.Req r) {
        JsonObject b = book(db, r.s("bookid"), r.s("typeid"));
        if (b == null) throw fail("书籍不存在");
        return b;
    }

    static JsonObject page(JsonObject book, int page) {
        if (book == null) return null;
        for (JsonElement e : book.getAsJsonArray("pages")) if (num(e.getAsJsonObject(), "page") == page) return e.getAsJsonObject();
        return null;
    }

    /** The share of a question's line that its written answer takes, at the line's right end. */
    private static final double ANSWER_PART = 0.35;

    /** Sets on {@code to} the box of question {@code t}'s written answer ({@code answer}) or of its printed question. */
    private static void box(JsonObject to, JsonObject t, boolean answer) {
        double x = t.get("x").getAsDouble(), w = t.get("w").getAsDouble(), aw = w * ANSWER_PART;
        to.addProperty("x", answer ? x + w - aw : x);
        to.addProperty("y", t.get("y").getAsDouble());
        to.addProperty("w", answer ? aw : w - aw);
        to.addProperty("h", t.get("h").getAsDouble());
    }

    /** The page's questions as its detection gives them: each with the box of its printed question. */
    private static JsonArray questions(JsonObject page) {
        JsonArray out = new JsonArray();
        if (page == null) return out;
        for (JsonElement e : page.getAsJsonArray("timu")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            box(q, e.getAsJsonObject(), false);
            out.add(q);
        }
        return out;
    }

    private static JsonObject timu(StandInStore db, String timuid) {
        for (JsonObject b : db.table("books")) {
            if (!b.has("pages")) continue;
            for (JsonElement p : b.getAsJsonArray("pages")) {
                for (JsonElement t : p.getAsJsonObject().getAsJsonArray("timu")) {
                    if (str(t.getAsJsonObject(), "timuid").equals(timuid)) return t.getAsJsonObject();
                }
            }
        }
        throw fail("题目不存在");
    }

    private static int nextPage(StandInStore db, JsonObject u, JsonObject book) {
        int last = 0;
        for (JsonObject hw : mine(db, u)) {
            if (str(hw, "bookid").equals(str(book, "bookid")) && num(hw, "page") > last) last = num(hw, "page");
        }
        return page(book, last + 1) != null ? last + 1 : 1;
    }

    private static List<JsonObject> mine(StandInStore db, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject hw : db.table("tal_homework")) if (num(hw, "uid") == num(u, "uid")) out.add(hw);
        return out;
    }

    /** The user's latest photo of a page of the book, or null. */
    private static JsonObject latest(StandInStore db, StandInServer.Req r, JsonObject book, int page) {
        JsonObject u = db.user(r.uid);
        if (u == null) return null;
        JsonObject found = null;
        for (JsonObject hw : mine(db, u)) {
            if (str(hw, "bookid").equals(str(book, "bookid")) && num(hw, "page") == page) found = hw;
        }
        return found;
    }

    private static JsonObject homework(StandInStore db, StandInServer.Req r, String id) {
        JsonObject u = me(db, r);
        for (JsonObject hw : mine(db, u)) if (str(hw, "id").equals(id)) return hw;
        throw fail("作业记录不存在");
    }

    private static JsonObject answer(StandInStore db, StandInServer.Req r, String aid) {
        JsonObject u = me(db, r);
        for (JsonObject hw : mine(db, u)) {
            for (JsonElement a : hw.getAsJsonArray("answers")) if (str(a.getAsJsonObject(), "aid").equals(aid)) return a.getAsJsonObject();
        }
        throw fail("答案不存在");
    }

    /** A record as the app reads it (HomeworkRecord): the stored fields, the photo's URL. */
    private static JsonObject record(StandInServer srv, JsonObject hw) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "page", "addtime", "status", "bookid", "typeid", "can_check", "add_collect"}) {
            o.add(k, hw.get(k));
        }
        o.addProperty("img", fileUrl(srv, str(hw, "img")));
        return o;
    }

    private static String day(JsonObject hw) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(hw.get("addtime").getAsLong() * 1000));
    }

    private static List<JsonObject> bookFeedback(StandInStore db, String bookid, String typeid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : db.table("tal_feedback")) {
            if (str(f, "bookid").equals(bookid) && (typeid.isEmpty() || str(f, "typeid").equals(typeid))) out.add(f);
        }
        return out;
    }

    private static String itemName(StandInStore db, int id) {
        for (String t : new String[]{"tal_feedback_items", "tal_ai_feedback_items", "tal_video_feedback_items"}) {
            JsonObject i = find(db.table(t), "id", String.valueOf(id));
            if (i != null) return str(i, "item");
        }
        return "反馈";
    }
}
