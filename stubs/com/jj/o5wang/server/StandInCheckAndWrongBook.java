/*
 * STAND-IN server (see StandInServer): the live app's homework check, wrong questions and printing (ApiService, HttpsApiService).
 * Its seed data is in seed-check-and-wrong-book.json beside seed.json.
 * The check engine (finding and judging the questions on a photo) is not rebuilt: the stand-in's check finds the
 * lines of writing on the stored photo (rows of dark pixels) and hands each line as a box waiting for the teacher's
 * mark (status 0); the teacher marks them right or wrong, the marks are stored as they come. A wrong question is the
 * part of the photo under its box, cut out and stored. The print preview is a plain HTML page of the chosen
 * questions; no PDF is rendered (pdf_file empty: the app shares the page's link). A wrong question's page
 * (/app_wrong_book/question_detail) is a plain HTML page of the stored question.
 */
package com.jj.o5wang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.jj.o5wang.server.StandInApi.fail;
import static com.jj.o5wang.server.StandInApi.fileUrl;
import static com.jj.o5wang.server.StandInApi.me;
import static com.jj.o5wang.server.StandInApi.mine;
import static com.jj.o5wang.server.StandInStore.all;
import static com.jj.o5wang.server.StandInStore.find;
import static com.jj.o5wang.server.StandInStore.num;
import static com.jj.o5wang.server.StandInStore.str;

final class StandInCheckAndWrongBook {

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        StandInStore db = srv.store;
        List<JsonObject> cuoti = db.table("cuoti");
        switch (r.path) {
            // ---- the homework check
            case "c_book/submit_homework": {
                // a homework handed in for the check, as submit_homework_self_v2 takes it; the ids of its images
                JsonObject hw = (JsonObject) StandInApi.dispatch(srv, withPath(r, "c_book/submit_homework_self_v2"));
                JsonObject out = new JsonObject();
                JsonArray ids = new JsonArray();
                for (JsonElement e : hw.getAsJsonArray("imgs")) ids.add(num(e.getAsJsonObject(), "id"));
                out.add("imgids", ids);
                return out;
            }
            case "c_book/pigai_pages_v2": {
                // the teacher's marks per image: the boxes that stay, each with its status (1 right, 2 wrong)
                me(db, r);
                JsonObject hw = null;
                for (JsonElement e : JsonParser.parseString(r.s("json")).getAsJsonArray()) {
                    JsonObject page = e.getAsJsonObject();
                    JsonObject[] at = image(db, str(page, "id"));
                    hw = at[0];
                    JsonArray boxes = new JsonArray();
                    for (JsonElement b : page.getAsJsonArray("rects")) {
                        JsonObject box = b.getAsJsonObject().deepCopy();
                        box.addProperty("id", db.newUid());
                        boxes.add(box);
                    }
                    at[1].add("rects2", boxes);
                    if (!str(page, "img").isEmpty()) at[1].addProperty("img_checked", fileUrl(srv, str(page, "img")));
                }
                if (hw == null) throw fail("没有批改内容");
                hw.addProperty("status", 1);
                // the next homework of the class still waiting for its check
                JsonObject next = null;
                for (JsonObject o : all(db.homeworks, "class_id", str(hw, "class_id"))) {
                    if (o != hw && num(o, "status") != 1 && "2".equals(str(o, "task_type")) && next == null) next = o;
                }
                Map<String, Long> out = new LinkedHashMap<>();
                out.put("next_hid", next == null ? 0L : next.get("hid").getAsLong());
                return out;
            }
            case "c_report/save_comment": {
                me(db, r);
                JsonObject c = new JsonObject();
                c.addProperty("text", r.s("content"));
                homework(db, r.s("hid")).add("comment", c);
                return null;
            }
            case "c_report/set_good_homework": {
                // type 1 sets it, 2 takes it back
                me(db, r);
                homework(db, r.s("hid")).addProperty("is_good", "1".equals(r.s("type")) ? 1 : 2);
                return null;
            }
            case "c_book/del_page": {
                me(db, r);
                JsonObject[] at = image(db, r.s("id"));
                at[0].getAsJsonArray("imgs").remove(at[1]);
                if (at[0].getAsJsonArray("imgs").isEmpty()) db.homeworks.remove(at[0]);
                return null;
            }
            case "c_homework/get_jiexi_imgid": {
                // the analysis of an image: the photo, its size and the questions found on it, with the teacher's marks
                me(db, r);
                JsonObject img = image(db, r.s("id"))[1];
                BufferedImage pic = picture(srv, str(img, "img"));
                JsonObject out = new JsonObject();
                out.addProperty("img", str(img, "img"));
                out.addProperty("user_img", str(img, "img"));
                out.addProperty("img_answer", str(img, "img_checked"));
                out.addProperty("width", pic == null ? 0 : pic.getWidth());
                out.addProperty("height", pic == null ? 0 : pic.getHeight());
                // the analysis is done at once: step 3, matched
                out.addProperty("step", 3);
                out.addProperty("show_check", 1);
                JsonArray timu2 = new JsonArray();
                for (JsonElement e : img.getAsJsonArray("rects2")) {
                    JsonObject box = e.getAsJsonObject();
                    JsonObject t = new JsonObject();
                    t.addProperty("id", str(box, "id"));
                    t.addProperty("q", "第" + (timu2.size() + 1) + "题");
                    t.addProperty("a", num(box, "status") == 1 ? "正确" : num(box, "status") == 2 ? "错误" : "待批改");
                    timu2.add(t);
                }
                out.add("timu2", timu2);
                return out;
            }
            // ---- wrong questions
            case "c_book/img_detail": {
                // one image of a homework with the wrong questions taken from it
                me(db, r);
                JsonObject[] at = image(db, r.s("id"));
                JsonObject out = new JsonObject();
                out.addProperty("img", str(at[1], "img"));
                out.addProperty("day", str(at[0], "day"));
                out.addProperty("note", str(at[1], "note"));
                out.addProperty("can_modify", 1);
                JsonArray list = new JsonArray();
                all(cuoti, "imgid", r.s("id")).forEach(list::add);
                out.add("cuoti", list);
                out.add("timupos", new JsonArray());
                return out;
            }
            case "c_book/img_modify": {
                // a new photo in place of the image: checked again
                me(db, r);
                JsonObject[] at = image(db, r.s("id"));
                JsonObject hw = new JsonObject();
                JsonArray one = new JsonArray();
                JsonObject img = new JsonObject();
                img.addProperty("img", r.s("img_file"));
                one.add(img);
                hw.add("imgs", one);
                check(srv, hw);
                for (String k : new String[]{"img", "img2", "rects2"}) at[1].add(k, img.get(k));
                return null;
            }
            case "c_book/change_page": {
                // the homework of the image goes to another student
                me(db, r);
                JsonObject hw = image(db, r.s("id"))[0];
                hw.addProperty("student_id", r.s("student_id"));
                hw.addProperty("student_name", str(mine(db.students, r.s("student_id")), "name"));
                for (JsonObject c : all(cuoti, "hid", str(hw, "hid"))) c.addProperty("student_id", r.s("student_id"));
                return null;
            }
            case "c_book/cuoti_info": {
                // the homework's images with the questions the check found on each
                me(db, r);
                JsonObject hw = homework(db, r.s("hid"));
                JsonObject out = new JsonObject();
                out.addProperty("task_type", str(hw, "task_type"));
                out.addProperty("student_name", str(hw, "student_name"));
                out.addProperty("status", all(cuoti, "hid", str(hw, "hid")).isEmpty() ? 2 : 1);
                out.addProperty("waitfor", 0);
                JsonArray imgs = new JsonArray();
                for (JsonElement e : hw.getAsJsonArray("imgs")) {
                    JsonObject img = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("id", num(img, "id"));
                    o.addProperty("img_user", str(img, "img"));
                    o.addProperty("img_removed", str(img, "img"));
                    JsonArray rects = new JsonArray();
                    for (JsonElement b : img.getAsJsonArray("rects2")) {
                        JsonObject q = b.getAsJsonObject().deepCopy();
                        q.addProperty("id", str(q, "id"));
                        q.addProperty("imgId", num(img, "id"));
                        rects.add(q);
                    }
                    o.add("img_removed_rects", rects);
                    o.addProperty("status", 2);
                    imgs.add(o);
                }
                out.add("imgs", imgs);
                return out;
            }
            case "c_cuoti/get_removed_img": {
                me(db, r);
                JsonObject img = image(db, r.s("imgid"))[1];
                JsonObject out = new JsonObject();
                out.addProperty("img_removed", str(img, "img"));
                out.add("rects", img.get("rects2"));
                return out;
            }
            case "c_cuoti/save_cuoti_v2": {
                // the questions chosen on each image (n: 0 a question, above 0 a part of one over pages, -1 not chosen)
                me(db, r);
                JsonObject hw = homework(db, r.s("hid"));
                JsonArray saved = new JsonArray();
                for (JsonElement e : JsonParser.parseString(r.s("json")).getAsJsonObject().getAsJsonArray("data")) {
                    JsonObject page = e.getAsJsonObject();
                    JsonObject img = image(db, str(page, "id"))[1];
                    for (JsonElement q : page.getAsJsonArray("rects")) {
                        JsonObject rect = q.getAsJsonObject();
                        if (num(rect, "n") < 0) continue;
                        saved.add(str(addCuoti(srv, hw, img, rect), "id"));
                    }
                }
                return saved;
            }
            case "c_cuoti/add_one": {
                // one box of a checked image into the wrong-question book
                me(db, r);
                JsonObject[] at = image(db, r.s("id"));
                JsonObject box = find(jsonList(at[1].getAsJsonArray("rects2")), "id", r.s("rect_id"));
                if (box == null) throw fail("题目不存在");
                return str(addCuoti(srv, at[0], at[1], box), "id");
            }
            case "c_cuoti/cancel_save": {
                me(db, r);
                cuoti.removeAll(all(cuoti, "hid", r.s("hid")));
                return null;
            }
            case "c_cuoti/get_timu": {
                // the student's wrong questions, newest first, ten a page, with the list's filters
                me(db, r);
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject c : all(cuoti, "student_id", r.s("student_id"))) {
                    if (!r.s("subject_id").isEmpty() && !str(c, "subject_id").equals(r.s("subject_id"))) continue;
                    if (!r.s("status_know").isEmpty() && !str(c, "status_know").equals(r.s("status_know"))) continue;
                    if (!r.s("start_date").isEmpty() && str(c, "day").compareTo(r.s("start_date").replace("-", "")) < 0) continue;
                    if (!r.s("timu_point").isEmpty() && !Arrays.asList(r.s("timu_point").split(",")).contains(str(c, "timu_point"))) continue;
                    found.add(0, c);
                }
                int page = Math.max(1, r.s("page").isEmpty() ? 1 : Integer.parseInt(r.s("page")));
                JsonArray items = new JsonArray();
                for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) items.add(found.get(i));
                JsonObject out = new JsonObject();
                out.add("items", items);
                out.addProperty("nextpage", found.size() > page * 10 ? page + 1 : 0);
                return out;
            }
            case "c_cuoti/get_timu_detail": {
                me(db, r);
                JsonObject c = mine(cuoti, r.s("id"));
                JsonObject out = new JsonObject();
                out.addProperty("question", str(c, "timu_content"));
                out.addProperty("answer", str(c, "answer"));
                JsonArray imgs = new JsonArray();
                imgs.add(str(c, "img"));
                out.add("timu_imgs", imgs);
                out.addProperty("wrong_reason", str(c, "wrong_reason"));
                out.addProperty("hid", num(c, "hid"));
                out.addProperty("imgid", num(c, "imgid"));
                return out;
            }
            case "c_cuoti/update_status_know":
                me(db, r);
                mine(cuoti, r.s("id")).addProperty("status_know", r.s("status_know"));
                return null;
            case "c_cuoti/view_status":
                me(db, r);
                mine(cuoti, r.s("id")).addProperty("use_text", r.s("use_text"));
                return null;
            case "c_cuoti/update_timu": {
                // the question's text and answer as the teacher typed them
                me(db, r);
                JsonObject c = mine(cuoti, r.s("id"));
                if (r.p.containsKey("q")) c.addProperty("timu_content", r.s("q"));
                if (r.p.containsKey("a")) c.addProperty("answer", r.s("a"));
                if (r.p.containsKey("wrong_reason")) c.addProperty("wrong_reason", r.s("wrong_reason"));
                return null;
            }
            case "c_cuoti/update_question":
                me(db, r);
                mine(cuoti, r.s("id")).addProperty("timu_content", r.s("content"));
                return null;
            case "c_cuoti/update_answer":
                me(db, r);
                mine(cuoti, r.s("id")).addProperty("answer", r.s("content"));
                return null;
            case "c_cuoti/save_reason": {
                me(db, r);
                for (JsonObject c : all(cuoti, "imgid", r.s("id"))) {
                    if (str(c, "rect_id").equals(r.s("rect_id"))) c.addProperty("wrong_reason", r.s("wrong_reason"));
                }
                return null;
            }
            case "c_cuoti/del_timu": {
                me(db, r);
                for (String id : r.s("id").split(",")) cuoti.remove(mine(cuoti, id));
                return null;
            }
            case "c_cuoti/get_similar": {
                // the student's other wrong questions of the same subject
                me(db, r);
                JsonObject c = mine(cuoti, r.s("id"));
                JsonArray out = new JsonArray();
                for (JsonObject o : all(all(cuoti, "student_id", str(c, "student_id")), "subject_id", str(c, "subject_id"))) {
                    if (o == c) continue;
                    JsonObject s = new JsonObject();
                    s.addProperty("id", str(o, "id"));
                    s.addProperty("timu_content", str(o, "timu_content"));
                    out.add(s);
                }
                return out;
            }
            case "c_cuoti/get_feedback_types":
                return db.seedObject("cuoti_settings").get("feedback_types");
            case "c_cuoti/submit_feedback": {
                JsonObject u = me(db, r);
                mine(cuoti, r.s("id"));
                JsonObject f = new JsonObject();
                f.addProperty("uid", num(u, "uid"));
                for (String k : new String[]{"id", "type", "content"}) f.addProperty(k, r.s(k));
                db.table("cuoti_feedbacks").add(f);
                return null;
            }
            case "c_cuoti/main": {
                // the book's counts by period, the quick prints and the last seven days
                me(db, r);
                List<JsonObject> mineList = new ArrayList<>();
                for (JsonObject c : all(cuoti, "student_id", r.s("student_id"))) {
                    if ("0".equals(r.s("subject_id")) || str(c, "subject_id").equals(r.s("subject_id"))) mineList.add(c);
                }
                JsonObject counts = new JsonObject();
                JsonObject quick = new JsonObject();
                for (int days : new int[]{1, 7, 30, 180}) {
                    List<String> ids = new ArrayList<>();
                    for (JsonObject c : mineList) if (str(c, "day").compareTo(daysAgo(days - 1)) >= 0) ids.add(str(c, "id"));
                    counts.addProperty("day_" + days, String.valueOf(ids.size()));
                    if (days <= 7) quick.addProperty("day_" + days, ids.isEmpty() ? "" : previewUrl(srv, r.s("student_id"), String.join(",", ids)));
                }
                List<String> recent = new ArrayList<>();
                for (int i = mineList.size() - 1; i >= 0 && recent.size() < 15; i--) recent.add(str(mineList.get(i), "id"));
                quick.addProperty("recent_15", recent.isEmpty() ? "" : previewUrl(srv, r.s("student_id"), String.join(",", recent)));
                JsonObject days7 = new JsonObject();
                for (JsonObject c : mineList) {
                    if (str(c, "day").compareTo(daysAgo(6)) >= 0) days7.addProperty(str(c, "day"), num(days7, str(c, "day")) + 1);
                }
                JsonObject out = new JsonObject();
                out.add("cuoti_count", counts);
                out.add("quick_print", quick);
                out.add("recent_7_days_timu", days7);
                out.add("recent_7_days_point", new JsonArray());
                return out;
            }
            // ---- printing
            case "c_cuoti/get_preview_url": {
                // the preview page of the chosen questions (ids: "1,2" or [{"id":..,"f":0}]) with the style chosen later
                me(db, r);
                String ids = r.s("ids");
                if (ids.startsWith("[")) {
                    List<String> l = new ArrayList<>();
                    for (JsonElement e : JsonParser.parseString(ids).getAsJsonArray()) l.add(str(e.getAsJsonObject(), "id"));
                    ids = String.join(",", l);
                }
                for (String id : ids.split(",")) mine(cuoti, id);
                Map<String, String> out = new LinkedHashMap<>();
                out.put("url", previewUrl(srv, r.s("student_id"), ids));
                out.put("cover_id", "0");
                return out;
            }
            case "c_cuoti/print_share": {
                // printed or shared: the page (with its style) goes into the print log, its questions count one print more
                JsonObject u = me(db, r);
                Map<String, String> q = query(r.s("url"));
                List<String> ids = Arrays.asList(q.getOrDefault("ids", "").split(","));
                JsonObject log = new JsonObject();
                log.addProperty("uid", num(u, "uid"));
                log.addProperty("student_id", q.getOrDefault("student_id", ""));
                log.addProperty("subject_id", str(find(cuoti, "id", ids.get(0)), "subject_id"));
                log.addProperty("title", new SimpleDateFormat("MM月dd日").format(Calendar.getInstance().getTime()) + "错题" + ids.size() + "道");
                log.addProperty("day", StandInServer.today());
                log.addProperty("timu_count", ids.size());
                log.addProperty("has_print", r.s("has_print").isEmpty() ? 0 : Integer.parseInt(r.s("has_print")));
                log.addProperty("cover", q.getOrDefault("cover", "0"));
                log.addProperty("url", r.s("url"));
                db.table("print_logs").add(0, log);
                for (String id : ids) {
                    JsonObject c = find(cuoti, "id", id);
                    if (c != null) c.addProperty("print_count", String.valueOf(num(c, "print_count") + 1));
                }
                Map<String, String> out = new LinkedHashMap<>();
                out.put("pdf_file", "");
                return out;
            }
            case "c_cuoti/print_log": {
                me(db, r);
                JsonArray items = new JsonArray();
                for (JsonObject l : all(db.table("print_logs"), "student_id", r.s("student_id"))) {
                    if ("0".equals(r.s("subject_id")) || str(l, "subject_id").equals(r.s("subject_id"))) items.add(l);
                }
                int page = Math.max(1, r.s("page").isEmpty() ? 1 : Integer.parseInt(r.s("page")));
                JsonArray paged = new JsonArray();
                for (int i = (page - 1) * 20; i < Math.min(items.size(), page * 20); i++) paged.add(items.get(i));
                JsonObject out = new JsonObject();
                out.add("items", paged);
                return out;
            }
            default:
                return StandInParts.NONE;
        }
    }

    /** The print preview page (GET /print/preview?student_id=..&ids=..&cover=..): the chosen questions in the style. */
    static String previewPage(StandInServer srv, String query) {
        Map<String, String> q = query("?" + (query == null ? "" : query));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>错题打印</title></head><body")
                .append(" class=\"cover-").append(q.getOrDefault("cover", "0")).append("\">");
        int n = 0;
        for (String id : q.getOrDefault("ids", "").split(",")) {
            JsonObject c = find(srv.store.table("cuoti"), "id", id);
            if (c == null) continue;
            html.append("<div><p>").append(++n).append(". ").append(str(c, "timu_content")).append("</p><img src=\"")
                    .append(str(c, "img")).append("\"></div>");
        }
        return html.append("</body></html>").toString();
    }

    /** A wrong question's page (GET /app_wrong_book/question_detail?id=..): its picture, question, answer and reason. */
    static String questionPage(StandInServer srv, String query) {
        JsonObject c = find(srv.store.table("cuoti"), "id", query == null ? "" : query.replaceFirst("^id=", ""));
        if (c == null) return "<html><head><meta charset=\"utf-8\"><title>错题详情</title></head><body><h3>错题不存在</h3></body></html>";
        return "<html><head><meta charset=\"utf-8\"><title>错题详情</title></head><body><img src=\"" + str(c, "img")
                + "\"><h4>题目</h4><p>" + str(c, "timu_content") + "</p><h4>答案</h4><p>"
                + (str(c, "answer").isEmpty() ? "暂无答案" : str(c, "answer")) + "</p><h4>错误原因</h4><p>"
                + (str(c, "wrong_reason").isEmpty() ? "暂无错误原因" : str(c, "wrong_reason")) + "</p></body></html>";
    }

    /**
     * The live config's page templates (tpl, GET /tpl/name): the app loads each as it is (timu_detail with &hide_btn=1
     * after its query) and hands the page its record through the page's script, which draws it: homework_analysis a
     * photo's analysis (setData(jiexiImg, 0): the photo and its questions, a tap opens one: popDetail); timu_detail a
     * question with its answer (setQuestion, parse2, then showAnalysis or needVip; the feedback buttons unless
     * hide_btn=1); timu_detail_pigai a checked question (setData(html_data)); wrong_reason a wrong question's reason
     * (setData(the box's tip), or the question's html_data). Null for a name that is no template.
     */
    static String templatePage(String name, String query) {
        String body;
        switch (name) {
            case "homework_analysis":
                body = """
                        <div id="photo">正在加载…</div><div id="timu"></div>
                        <script>
                        function row(text, tap) {
                          var r = document.createElement('div'); r.className = 'q'; r.textContent = text; r.onclick = tap;
                          document.getElementById('timu').appendChild(r);
                        }
                        function setData(d) {
                          var src = d.img || d.user_img;
                          document.getElementById('photo').innerHTML = src ? '<img src="' + src + '">' : '暂无作业照片';
                          document.getElementById('timu').innerHTML = '';
                          (d.timu || []).forEach(function (t, i) { row('第' + (i + 1) + '题', function () { android.popDetail(t.timuid); }); });
                          (d.timu2 || []).forEach(function (t, i) {
                            row(t.q + ' ' + t.a, function () { if (android.showEditDialog) android.showEditDialog(i); });
                          });
                        }
                        function timuSelect(i) {
                          var rows = document.getElementsByClassName('q');
                          for (var k = 0; k < rows.length; k++) rows[k].style.background = k == i ? '#E3F2FD' : '';
                        }
                        android.fetchJiexiInfo();
                        </script>""";
                break;
            case "timu_detail":
                body = """
                        <div id="wait">正在加载解析…</div>
                        <div id="question" style="display:none"><h4>题目</h4><div id="content"></div><h4>答案</h4><div id="answer"></div>
                        <h4>解析</h4><div id="analysis" style="display:none"></div><div id="vip" style="display:none">开通会员后查看解析</div></div>
                        """ + ("1".equals(query("?" + query).get("hide_btn")) ? "" : """
                        <div id="btns"><button onclick="android.feedback('helpful')">有帮助</button>
                        <button onclick="android.feedback('useless')">没帮助</button></div>
                        """) + """
                        <script>
                        var q = {};
                        function show(id, on) { var e = document.getElementById(id); if (e) e.style.display = on ? '' : 'none'; }
                        function setQuestion(d) { q = d || {}; }
                        function parse2() {
                          show('wait', false); show('question', true);
                          document.getElementById('content').innerHTML = q.content || '';
                          document.getElementById('answer').innerHTML = q.answer || '暂无答案';
                          document.getElementById('analysis').innerHTML = q.analysis || '暂无解析';
                        }
                        function showAnalysis() { show('analysis', true); show('vip', false); }
                        function needVip() { show('analysis', false); show('vip', true); }
                        function showFeedbackBtn() { show('btns', true); }
                        function hideFeedbackBtn() { show('btns', false); }
                        android.fetchJiexiInfo();
                        </script>""";
                break;
            case "timu_detail_pigai":
                body = """
                        <div id="question">正在加载…</div>
                        <button onclick="android.editAnswer()">修改答案</button> <button onclick="android.editReason()">修改错误原因</button>
                        <script>
                        function part(title, text) { return '<h4>' + title + '</h4><div>' + (text || '') + '</div>'; }
                        function setData(d) {
                          document.getElementById('question').innerHTML = (d.imgBase64 ? '<img src="' + d.imgBase64 + '">' : '')
                              + part('题目', d.question) + part('答案', d.answer) + part('错误原因', d.wrong_reason || '暂无');
                        }
                        </script>""";
                break;
            case "wrong_reason":
                body = """
                        <h4>错误原因</h4><div id="reason">正在加载…</div>
                        <button onclick="android.editReason()">修改错误原因</button>
                        <script>
                        function setData(d) {
                          var text = typeof d == 'string' ? d : (d || {}).wrong_reason;
                          document.getElementById('reason').textContent = text || '暂无错误原因';
                        }
                        </script>""";
                break;
            default:
                return null;
        }
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:0;padding:12px;font-family:sans-serif;color:#333} img{width:100%} h4{margin:12px 0 4px;color:#1565C0}"
                + " .q{padding:10px;border-bottom:1px solid #ddd}</style></head><body>\n" + body + "\n</body></html>";
    }

    /**
     * The check of a homework handed in: each image's URL, and as its boxes the lines of writing found on the stored
     * photo, waiting for the teacher's mark; the check is done at once (waitfor 0, status 2: checked, the teacher's
     * marks to come; 1 once they are saved).
     */
    static void check(StandInServer srv, JsonObject hw) {
        hw.addProperty("waitfor", 0);
        hw.addProperty("status", 2);
        hw.addProperty("day", StandInServer.today());
        for (JsonElement e : hw.getAsJsonArray("imgs")) {
            JsonObject img = e.getAsJsonObject();
            img.addProperty("img", fileUrl(srv, str(img, "img")));
            img.addProperty("img2", str(img, "img"));
            BufferedImage pic = picture(srv, str(img, "img"));
            JsonArray boxes = new JsonArray();
            if (pic != null) {
                for (float[] line : lines(pic)) {
                    JsonObject b = new JsonObject();
                    b.addProperty("id", srv.store.newUid());
                    b.addProperty("status", 0);
                    b.addProperty("x", line[0]);
                    b.addProperty("y", line[1]);
                    b.addProperty("w", line[2]);
                    b.addProperty("h", line[3]);
                    boxes.add(b);
                }
            }
            img.add("rects2", boxes);
        }
    }

    /** The lines of writing on a page: bands of rows holding dark pixels, as x, y, w, h relative to the page. */
    static List<float[]> lines(BufferedImage pic) {
        int w = pic.getWidth(), h = pic.getHeight(), top = -1, left = w, right = -1;
        List<float[]> out = new ArrayList<>();
        for (int y = 0; y <= h; y++) {
            int l = w, rr = -1;
            for (int x = 0; y < h && x < w; x++) {
                int p = pic.getRGB(x, y);
                if (((p >> 16 & 255) * 3 + (p >> 8 & 255) * 6 + (p & 255)) / 10 < 100) {
                    l = Math.min(l, x);
                    rr = x;
                }
            }
            if (rr >= 0) {
                if (top < 0) top = y;
                left = Math.min(left, l);
                right = Math.max(right, rr);
            } else if (top >= 0) {
                // a band a few pixels high is a speck, not a line
                if (y - top > h / 200) {
                    float pad = 0.01f;
                    float x0 = Math.max(0, (float) left / w - pad), y0 = Math.max(0, (float) top / h - pad);
                    out.add(new float[]{x0, y0, Math.min(1, (float) (right + 1) / w + pad) - x0, Math.min(1, (float) y / h + pad) - y0});
                }
                top = -1;
                left = w;
                right = -1;
            }
        }
        return out;
    }

    /** A wrong question of the book: the part of the image under the box, cut out and stored. */
    private static JsonObject addCuoti(StandInServer srv, JsonObject hw, JsonObject img, JsonObject rect) {
        StandInStore db = srv.store;
        JsonObject c = new JsonObject();
        c.addProperty("id", db.newId("ct"));
        c.addProperty("student_id", str(hw, "student_id"));
        c.addProperty("subject_id", str(hw, "subject_id").isEmpty() ? "0" : str(hw, "subject_id"));
        c.addProperty("hid", str(hw, "hid"));
        c.addProperty("imgid", str(img, "id"));
        c.addProperty("rect_id", str(rect, "id"));
        c.addProperty("day", StandInServer.today());
        c.addProperty("status_know", "1");
        c.addProperty("print_count", "0");
        c.addProperty("use_text", "0");
        c.addProperty("timu_content", "");
        c.addProperty("answer", "");
        c.addProperty("wrong_reason", "");
        c.addProperty("img", str(img, "img"));
        BufferedImage pic = picture(srv, str(img, "img"));
        if (pic != null) {
            int x = clamp(f(rect, "x") * pic.getWidth(), pic.getWidth() - 1), y = clamp(f(rect, "y") * pic.getHeight(), pic.getHeight() - 1);
            int w = Math.max(1, clamp(f(rect, "w") * pic.getWidth(), pic.getWidth() - x));
            int h = Math.max(1, clamp(f(rect, "h") * pic.getHeight(), pic.getHeight() - y));
            try {
                BufferedImage part = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                part.getGraphics().drawImage(pic.getSubimage(x, y, w, h), 0, 0, null);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(part, "jpg", out);
                String path = "/files/cuoti/" + str(c, "id") + ".jpg";
                db.files.put(path, out.toByteArray());
                c.addProperty("img", srv.url() + path);
            } catch (Exception e) {
                throw fail("错题图片处理失败");
            }
        }
        JsonArray timus = new JsonArray();
        timus.add(str(c, "img"));
        c.add("user_timus", timus);
        c.addProperty("user_timu", str(c, "img"));
        db.table("cuoti").add(c);
        return c;
    }

    private static float f(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsFloat() : 0f;
    }

    private static int clamp(float v, int max) {
        return Math.max(0, Math.min(max, Math.round(v)));
    }

    /** The stored photo at the app's URL of it, or null. */
    private static BufferedImage picture(StandInServer srv, String url) {
        byte[] data = srv.store.files.get(url.startsWith(srv.url()) ? url.substring(srv.url().length()) : url);
        try {
            return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject homework(StandInStore db, String hid) {
        JsonObject hw = find(db.homeworks, "hid", hid);
        if (hw == null) throw fail("作业不存在");
        return hw;
    }

    /** The homework and the image of the given image id. */
    private static JsonObject[] image(StandInStore db, String id) {
        for (JsonObject hw : db.homeworks) {
            for (JsonElement e : hw.getAsJsonArray("imgs")) {
                if (str(e.getAsJsonObject(), "id").equals(id)) return new JsonObject[]{hw, e.getAsJsonObject()};
            }
        }
        throw fail("作业图片不存在");
    }

    static List<JsonObject> jsonList(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static String previewUrl(StandInServer srv, String studentId, String ids) {
        return srv.url() + "/print/preview?student_id=" + URLEncoder.encode(studentId, StandardCharsets.UTF_8)
                + "&ids=" + URLEncoder.encode(ids, StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String url) {
        Map<String, String> m = new LinkedHashMap<>();
        int q = url.indexOf('?');
        if (q < 0) return m;
        for (String kv : url.substring(q + 1).split("&")) {
            String[] p = kv.split("=", 2);
            m.put(p[0], p.length > 1 ? java.net.URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    private static StandInServer.Req withPath(StandInServer.Req r, String path) {
        r.path = path;
        return r;
    }
}
