/*
 * STAND-IN server (see StandInServer): the other version com.fenledex.jj: dictionaries, drills, remedial homework, e-books, word cards.
 * Its seed data is in seed-fen-study.json beside seed.json: the books of point-reading and follow-reading (units,
 * sections, sentences; a section is one page of the point-reading book), the Chinese and English dictionaries'
 * entries, the word cards, the mental-arithmetic books and chapters.
 */
package com.jj.o5wang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import static com.jj.o5wang.server.StandInApi.fail;
import static com.jj.o5wang.server.StandInStore.find;
import static com.jj.o5wang.server.StandInStore.num;
import static com.jj.o5wang.server.StandInStore.str;

final class StandInFenStudy {

    /** A point-reading page's size in the page image's pixels. */
    private static final int PAGE_W = 600, PAGE_H = 840;

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        StandInStore db = srv.store;
        switch (r.path) {
            // ---- follow-reading (ActivityBookGenDu, ActivityBookGenDuDetail, ebook.GenduDetailActivity)
            case "book_gendu/get_chapter": {
                JsonArray out = new JsonArray();
                for (JsonElement u : book(db, r.s("bookid")).getAsJsonArray("units")) {
                    JsonObject unit = new JsonObject();
                    unit.add("unitid", u.getAsJsonObject().get("unitid"));
                    unit.add("unitname", u.getAsJsonObject().get("unitname"));
                    JsonArray sections = new JsonArray();
                    for (JsonObject s : sections(u.getAsJsonObject())) {
                        JsonObject o = new JsonObject();
                        o.add("sectionid", s.get("sectionid"));
                        o.add("title", s.get("title"));
                        sections.add(o);
                    }
                    unit.add("sections", sections);
                    out.add(unit);
                }
                return out;
            }
            case "book_gendu/get_detail": {
                JsonObject s = section(book(db, r.s("bookid")), r.s("sectionid"));
                JsonObject d = new JsonObject();
                d.addProperty("title", str(s, "title"));
                d.addProperty("mp3", tone(srv));
                JsonArray sentences = new JsonArray();
                for (JsonElement e : s.getAsJsonArray("sentences")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    JsonObject score = score(db, r, str(t, "id"));
                    t.addProperty("mp3", tone(srv));
                    t.addProperty("score", num(score, "score"));
                    if (score != null) t.add("detail", JsonParser.parseString(str(score, "detail")));
                    sentences.add(t);
                }
                d.add("sentences", sentences);
                return d;
            }
            case "book_gendu/save_score_v2": {
                // the evaluation of one sentence, kept per user and sentence: get_detail answers it back
                JsonObject score = score(db, r, r.s("id"));
                if (score == null) {
                    score = new JsonObject();
                    score.addProperty("uid", r.uid == null ? 0 : r.uid);
                    score.addProperty("sentence", r.s("id"));
                    db.table("gendu_scores").add(score);
                }
                score.addProperty("score", Integer.parseInt(r.s("score")));
                score.addProperty("detail", r.s("detail").isEmpty() ? "[]" : r.s("detail"));
                return null;
            }
            // ---- point-reading (ActivityBookDianDu, ActivityBookDianDuDetail)
            case "book_diandu/get_chapter_v2": {
                JsonObject out = new JsonObject();
                out.addProperty("url", "");
                out.add("chapter", dianduChapters(book(db, bookId(r))));
                return out;
            }
            case "book_diandu/get_detail":
                return dianduPages(srv, book(db, bookId(r)));
            // ---- the books to choose (ChooseBookActivity): the seeded books of the grade asked, a cover a plain
            //      picture of the book's colour. Each is read point by point and followed sentence by sentence (the
            //      routes above), so they answer diandu and gendu, those whose units have sections; for tingxie
            //      (textbook dictation) the grade's 语文 (1) and 英语 (3) books, each unit with its words to dictate
            case "book_diandu/get_list": {
                JsonArray out = new JsonArray();
                String type = r.s("type");
                if (!type.equals("diandu") && !type.equals("gendu") && !type.equals("tingxie")) return out;
                for (JsonObject b : db.table("study_books")) {
                    if (!str(b, "grade_id").equals(r.s("grade_id"))) continue;
                    if (type.equals("tingxie") && !str(b, "subject_id").equals("1") && !str(b, "subject_id").equals("3")) continue;
                    if (!type.equals("tingxie") && !b.getAsJsonArray("units").get(0).getAsJsonObject().has("sections")) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(b, "id"));
                    o.addProperty("book_name", str(b, "name"));
                    String cover = "/files/diandu/" + str(b, "id") + "/cover.png";
                    srv.store.files.computeIfAbsent(cover, k -> StandInFen.draw(300, 420, str(b, "color"), ""));
                    o.addProperty("cover", srv.url() + cover);
                    for (String k : new String[]{"grade_id", "subject_id", "volumes_id", "version_id", "version_name"}) {
                        o.add(k, b.get(k));
                    }
                    out.add(o);
                }
                return out;
            }
            case "book_diandu/save_page": {
                JsonObject page = new JsonObject();
                for (String k : r.p.keySet()) page.addProperty(k, r.s(k));
                page.addProperty("uid", r.uid == null ? 0 : r.uid);
                db.table("diandu_pages").add(page);
                return null;
            }
            // ---- a dictation book's page (ChooseBookActivity's tingxie tap; ListeningMainActivity opens it in
            //      WebViewActivity): the address of the stand-in's page of the book's words (tingxiePage)
            case "book_tingxie/get_book":
                return srv.url() + "/tingxie?book_id=" + str(book(db, r.s("book_id")), "id");
            // ---- English dictionary (dict_en.ui.SJSearchActivity)
            case "dict_en/v1":
                return english(db, r.s("q").trim());
            // ---- dictation word lists (remedial.ui.AddWordsActivity, ListeningMainActivity): reading the words in a
            //      photo is a recognition service that is not rebuilt: it finds none
            case "book_tingxie/get_text": {
                if (r.files.isEmpty()) throw fail("没有图片");
                JsonObject o = new JsonObject();
                o.add("texts", new JsonArray());
                return o;
            }
            default:
                return StandInParts.NONE;
        }
    }

    /** The older API (HttpService, /api/ paths): the point-reading book by id, and the word cards. */
    static JsonElement old(StandInServer srv, StandInServer.Req r) {
        StandInStore db = srv.store;
        String p = r.path;
        try {
            if (p.startsWith("textbook_diandu/a-get_chapter-bookid-")) {
                return dianduChapters(book(db, p.substring(p.lastIndexOf('-') + 1)));
            }
            if (p.startsWith("textbook_diandu/a-get_detail-bookid-")) {
                return dianduPages(srv, book(db, p.substring(p.lastIndexOf('-') + 1)));
            }
        } catch (StandInServer.Fail f) {
            return new JsonArray();
        }
        if (p.equals("zzz/dict_en/video_list")) {
            // the word cards a page at a time (10 a page), in the {code, msg, result} shape of HttpServiceNew
            List<JsonObject> cards = db.table("word_cards");
            int page = Math.max(1, r.s("page").isEmpty() ? 1 : Integer.parseInt(r.s("page")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(cards.size(), page * 10); i++) {
                JsonObject c = cards.get(i).deepCopy();
                c.addProperty("video_url", StandInApi.fileUrl(srv, str(c, "video_url")));
                c.addProperty("thumb_url", StandInApi.fileUrl(srv, str(c, "thumb_url")));
                list.add(c);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("msg", "");
            o.add("result", result);
            return o;
        }
        return null;
    }

    /** The dictation page of a book (GET /tingxie?book_id=..): its title, then each unit's words to dictate. */
    static String tingxiePage(StandInStore db, String query) {
        JsonObject b = find(db.table("study_books"), "id", query == null ? "" : query.replaceFirst("^book_id=", ""));
        if (b == null) return "<html><head><meta charset=\"utf-8\"></head><body><h3>暂无该课本的数据</h3></body></html>";
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(str(b, "name"))
                .append(" 听写</title></head><body><h3>").append(str(b, "name")).append(" 听写</h3>");
        for (JsonElement u : b.getAsJsonArray("units")) {
            html.append("<h4>").append(str(u.getAsJsonObject(), "unitname")).append("</h4><ol>");
            for (JsonElement w : u.getAsJsonObject().getAsJsonArray("words")) html.append("<li>").append(w.getAsString()).append("</li>");
            html.append("</ol>");
        }
        return html.append("</body></html>").toString();
    }

    private static String bookId(StandInServer.Req r) {
        return r.s("id").isEmpty() ? r.s("bookid") : r.s("id");
    }

    private static JsonObject book(StandInStore db, String id) {
        JsonObject b = find(db.table("study_books"), "id", id);
        if (b == null) throw fail("暂无该课本的数据");
        return b;
    }

    private static List<JsonObject> sections(JsonObject unit) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : unit.getAsJsonArray("sections")) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject section(JsonObject book, String sectionId) {
        for (JsonElement u : book.getAsJsonArray("units")) {
            JsonObject s = find(sections(u.getAsJsonObject()), "sectionid", sectionId);
            if (s != null) return s;
        }
        throw fail("暂无该课文的跟读数据");
    }

    private static JsonObject score(StandInStore db, StandInServer.Req r, String sentenceId) {
        int uid = r.uid == null ? 0 : r.uid;
        for (JsonObject s : db.table("gendu_scores")) {
            if (num(s, "uid") == uid && str(s, "sentence").equals(sentenceId)) return s;
        }
        return null;
    }

    /** The units as point-reading chapters: each section is a lesson of one page, numbered through the book. */
    private static JsonArray dianduChapters(JsonObject book) {
        JsonArray out = new JsonArray();
        int page = 0;
        for (JsonElement u : book.getAsJsonArray("units")) {
            JsonObject chapter = new JsonObject();
            chapter.add("title", u.getAsJsonObject().get("unitname"));
            JsonArray lessons = new JsonArray();
            for (JsonObject s : sections(u.getAsJsonObject())) {
                JsonObject l = new JsonObject();
                l.add("title", s.get("title"));
                l.addProperty("pageindex", page++);
                l.addProperty("page", 1);
                lessons.add(l);
            }
            chapter.add("list", lessons);
            out.add(chapter);
        }
        return out;
    }

    /**
     * The pages: each section's sentences are the page's touch areas, one line each, top to bottom, with their
     * place in the section's recording; the page image is drawn from them.
     */
    private static JsonArray dianduPages(StandInServer srv, JsonObject book) {
        JsonArray out = new JsonArray();
        int page = 0;
        for (JsonElement u : book.getAsJsonArray("units")) {
            for (JsonObject s : sections(u.getAsJsonObject())) {
                page++;
                JsonArray tracks = new JsonArray();
                List<String> lines = new ArrayList<>();
                int i = 0;
                for (JsonElement e : s.getAsJsonArray("sentences")) {
                    JsonObject sentence = e.getAsJsonObject();
                    JsonObject t = new JsonObject();
                    float top = 0.2f + 0.12f * i++;
                    t.addProperty("track_left", 0.1f);
                    t.addProperty("track_right", 0.9f);
                    t.addProperty("track_top", top);
                    t.addProperty("track_bottom", top + 0.08f);
                    t.addProperty("track_txt", str(sentence, "en"));
                    t.addProperty("track_genre", "sentence");
                    t.addProperty("track_austart", sentence.get("time").getAsFloat());
                    t.addProperty("track_auend", sentence.get("time_end").getAsFloat());
                    t.addProperty("mp3_file", tone(srv));
                    tracks.add(t);
                    lines.add(str(sentence, "en"));
                }
                String path = "/files/diandu/" + str(book, "id") + "/" + page + ".png";
                srv.store.files.computeIfAbsent(path, k -> pageImage(str(s, "title"), lines));
                JsonObject p = new JsonObject();
                p.addProperty("page", page);
                p.addProperty("page_url", srv.url() + path);
                p.addProperty("width", PAGE_W);
                p.addProperty("height", PAGE_H);
                p.addProperty("ratio", PAGE_H / (float) PAGE_W);
                p.addProperty("gendu_bookid", num(book, "id"));
                p.addProperty("editable", 0);
                p.add("track_info", tracks);
                out.add(p);
            }
        }
        return out;
    }

    /** A page image: the lesson's title, then each touch area's text where the area lies. */
    /** The sound of a section or sentence: one plain tone (440 Hz, 8 kHz 8-bit mono WAV, seven seconds: as long as the seed's sentence times), its URL. */
    static String tone(StandInServer srv) {
        srv.store.files.computeIfAbsent("/files/sound/tone.wav", k -> {
            int n = 8000 * 7;
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                    .put("data".getBytes()).putInt(n);
            for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000)));
            return b.array();
        });
        return srv.url() + "/files/sound/tone.wav";
    }

    /** Where pageImage prints line i: its area (x, y, w, h) in shares of the page's width and height. */
    static float[] lineArea(int i) {
        return new float[]{0.08f, 0.21f + 0.12f * i, 0.84f, 0.07f};
    }

    static byte[] pageImage(String title, List<String> lines) {
        BufferedImage img = new BufferedImage(PAGE_W, PAGE_H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, PAGE_W, PAGE_H);
        g.setColor(new Color(0x1565C0));
        g.setFont(g.getFont().deriveFont(36f));
        g.drawString(title, PAGE_W / 10, PAGE_H / 8);
        g.setColor(Color.BLACK);
        g.setFont(g.getFont().deriveFont(28f));
        for (int i = 0; i < lines.size(); i++) {
            g.drawString(lines.get(i), PAGE_W / 10, (int) (PAGE_H * (0.26f + 0.12f * i)));
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * dict_en/v1: a word of the dictionary ("normal"), else a phrase whose words are all in it, translated word by
     * word ("translate"), else not found.
     */
    private static JsonObject english(StandInStore db, String q) {
        List<JsonObject> words = db.table("dict_en");
        JsonObject w = find(words, "word", q.toLowerCase(Locale.ROOT));
        if (w != null) {
            JsonObject o = w.deepCopy();
            o.addProperty("type", "normal");
            return o;
        }
        StringBuilder zh = new StringBuilder();
        for (String part : q.toLowerCase(Locale.ROOT).split("[^a-z']+")) {
            if (part.isEmpty()) continue;
            JsonObject e = find(words, "word", part);
            if (e == null) throw fail("未找到“" + q + "”的释义");
            String means = str(e.getAsJsonArray("base_means").get(0).getAsJsonObject(), "means");
            zh.append(means.split("；")[0]);
        }
        if (zh.length() == 0) throw fail("未找到“" + q + "”的释义");
        JsonObject o = new JsonObject();
        o.addProperty("type", "translate");
        o.addProperty("from", "英");
        o.addProperty("to", "中");
        o.addProperty("translate_result", zh.toString());
        o.addProperty("mp3", "");
        return o;
    }
}
