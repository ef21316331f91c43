/*
 * STAND-IN server (see StandInServer): the principal's screens (schools, classes, teachers, students), coins and the function guide.
 * Its seed data is in seed-principal.json beside seed.json.
 */
package com.jj.o5wang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.jj.o5wang.server.StandInApi.fail;
import static com.jj.o5wang.server.StandInApi.me;
import static com.jj.o5wang.server.StandInApi.mine;
import static com.jj.o5wang.server.StandInStore.all;
import static com.jj.o5wang.server.StandInStore.find;
import static com.jj.o5wang.server.StandInStore.num;
import static com.jj.o5wang.server.StandInStore.str;

final class StandInPrincipal {

    /** Coin records a page of c_coin/log_coin holds. */
    private static final int PAGE = 20;

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        StandInStore db = srv.store;
        switch (r.path) {
            // ---- schools and campuses
            case "c_manage/school_list": {
                JsonObject u = me(db, r);
                JsonArray schools = new JsonArray();
                for (JsonObject s : schools(db, u)) {
                    List<JsonObject> cls = all(db.classes, "school", str(s, "id"));
                    Set<String> teachers = new LinkedHashSet<>(), students = new LinkedHashSet<>();
                    for (JsonObject k : cls) {
                        teachers.addAll(list(str(k, "teachers")));
                        for (JsonObject st : db.students) if (classIds(st).contains(str(k, "id"))) students.add(str(st, "id"));
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(s, "id"));
                    o.addProperty("name", str(s, "name"));
                    o.addProperty("total_class", cls.size());
                    o.addProperty("total_teacher", teachers.size());
                    o.addProperty("total_student", students.size());
                    o.addProperty("principal_uid", str(s, "principal_uid"));
                    schools.add(o);
                }
                JsonObject out = new JsonObject();
                out.add("schools", schools);
                out.addProperty("editable", principal(u) ? 1 : 0);
                return out;
            }
            case "c_manage/school_save": {
                JsonObject u = me(db, r);
                if (r.s("name").isEmpty()) throw fail("请输入校区名称");
                if (!r.s("principal_uid").isEmpty()) teacher(db, u, r.s("principal_uid"));
                JsonObject s = r.s("id").isEmpty() ? null : school(db, u, r.s("id"));
                if (s == null) {
                    s = new JsonObject();
                    s.addProperty("id", db.newId("s"));
                    s.addProperty("company", str(u, "company"));
                    db.schools.add(s);
                }
                s.addProperty("name", r.s("name"));
                if (r.p.containsKey("principal_uid")) s.addProperty("principal_uid", r.s("principal_uid"));
                return str(s, "id");
            }
            case "c_manage/del_school": {
                JsonObject s = school(db, me(db, r), r.s("school_id"));
                if (!all(db.classes, "school", str(s, "id")).isEmpty()) throw fail("校区下还有班级，请先删除班级");
                db.schools.remove(s);
                return null;
            }
            // ---- classes
            case "c_manage/get_classes": {
                JsonObject u = me(db, r);
                JsonArray classes = new JsonArray();
                for (JsonObject s : schools(db, u)) {
                    for (JsonObject k : all(db.classes, "school", str(s, "id"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("school_name", str(s, "name"));
                        o.addProperty("class_id", str(k, "id"));
                        o.addProperty("class_name", str(k, "name"));
                        o.addProperty("school_id", str(s, "id"));
                        o.addProperty("student_num", studentsOf(db, str(k, "id")).size());
                        o.addProperty("status", k.has("status") ? num(k, "status") : 1);
                        o.add("teachers", teachers(db, list(str(k, "teachers"))));
                        classes.add(o);
                    }
                }
                JsonObject out = new JsonObject();
                out.add("classes", classes);
                out.addProperty("addable", principal(u) && !schools(db, u).isEmpty() ? 1 : 0);
                return out;
            }
            case "c_manage/get_class_detail": {
                // without a class: the schools and teachers that a new class may take
                JsonObject u = me(db, r);
                JsonObject out = new JsonObject();
                JsonArray schools = new JsonArray();
                for (JsonObject s : schools(db, u)) schools.add(idName(s));
                out.add("schools", schools);
                List<String> uids = new ArrayList<>();
                for (JsonObject t : staff(db, u)) uids.add(str(t, "uid"));
                out.add("all_teachers", teachers(db, uids));
                if (!r.s("class_id").isEmpty()) {
                    JsonObject k = clazz(db, u, r.s("class_id"));
                    out.addProperty("class_name", str(k, "name"));
                    out.addProperty("class_school_id", str(k, "school"));
                    JsonArray tu = new JsonArray();
                    list(str(k, "teachers")).forEach(tu::add);
                    out.add("class_teacher_uids", tu);
                    JsonArray students = new JsonArray();
                    for (JsonObject st : studentsOf(db, str(k, "id"))) students.add(student(db, st));
                    out.add("class_students", students);
                }
                return out;
            }
            case "c_manage/save_class": {
                JsonObject u = me(db, r);
                if (r.s("class_name").isEmpty()) throw fail("请输入班级名称");
                school(db, u, r.s("school_id"));
                for (String uid : list(r.s("teacher_uids"))) teacher(db, u, uid);
                JsonObject k = r.s("class_id").isEmpty() ? null : clazz(db, u, r.s("class_id"));
                if (k == null) {
                    k = new JsonObject();
                    k.addProperty("id", db.newId("k"));
                    k.addProperty("status", 1);
                    db.classes.add(k);
                }
                k.addProperty("name", r.s("class_name"));
                k.addProperty("school", r.s("school_id"));
                // on an edit, a list the app leaves out stays as it was
                if (r.p.containsKey("teacher_uids") || !r.p.containsKey("class_id")) k.addProperty("teachers", r.s("teacher_uids"));
                if (r.p.containsKey("student_ids")) {
                    List<String> chosen = list(r.s("student_ids"));
                    for (String id : chosen) student(db, u, id);
                    for (JsonObject st : companyStudents(db, u)) {
                        List<String> ids = classIds(st);
                        if (chosen.contains(str(st, "id")) == ids.contains(str(k, "id"))) continue;
                        if (!ids.remove(str(k, "id"))) ids.add(str(k, "id"));
                        setClasses(st, ids);
                    }
                }
                return str(k, "id");
            }
            case "c_manage/del_class": {
                JsonObject k = clazz(db, me(db, r), r.s("class_id"));
                db.classes.remove(k);
                for (JsonObject st : studentsOf(db, str(k, "id"))) {
                    List<String> ids = classIds(st);
                    ids.remove(str(k, "id"));
                    setClasses(st, ids);
                }
                return null;
            }
            case "c_manage/set_class_status": {
                JsonObject k = clazz(db, me(db, r), r.s("class_id"));
                if (!r.s("status").equals("0") && !r.s("status").equals("1")) throw fail("状态不正确");
                k.addProperty("status", Integer.parseInt(r.s("status")));
                return null;
            }
            // ---- students
            case "c_manage/get_students": {
                JsonArray out = new JsonArray();
                for (JsonObject st : companyStudents(db, me(db, r))) out.add(student(db, st));
                return out;
            }
            case "c_manage/get_student_detail": {
                // without a student: the grades, schools and classes that a new student may take
                JsonObject u = me(db, r);
                JsonObject out = new JsonObject();
                out.add("grades", db.seedObject("manage").get("grades"));
                JsonArray schools = new JsonArray();
                for (JsonObject s : schools(db, u)) {
                    JsonObject o = idName(s);
                    JsonArray cls = new JsonArray();
                    for (JsonObject k : all(db.classes, "school", str(s, "id"))) cls.add(idName(k));
                    o.add("classes", cls);
                    schools.add(o);
                }
                out.add("schools", schools);
                if (!r.s("student_id").isEmpty()) {
                    JsonObject st = student(db, u, r.s("student_id"));
                    out.addProperty("name", str(st, "name"));
                    out.addProperty("grade_id", num(st, "grade_id"));
                    JsonArray ids = new JsonArray();
                    classIds(st).forEach(ids::add);
                    out.add("class_ids", ids);
                }
                return out;
            }
            case "c_manage/save_student": {
                JsonObject u = me(db, r);
                if (r.s("name").isEmpty()) throw fail("请输入学生姓名");
                List<String> ids = list(r.s("class_ids"));
                if (ids.isEmpty()) throw fail("请选择班级");
                for (String id : ids) clazz(db, u, id);
                JsonObject st = r.s("student_id").isEmpty() ? null : student(db, u, r.s("student_id"));
                if (st == null) {
                    st = new JsonObject();
                    st.addProperty("id", db.newId("st"));
                    db.students.add(st);
                }
                st.addProperty("name", r.s("name"));
                st.addProperty("grade_id", Integer.parseInt(r.s("grade_id")));
                setClasses(st, ids);
                return str(st, "id");
            }
            case "c_manage/del_student":
                db.students.remove(student(db, me(db, r), r.s("student_id")));
                return null;
            // ---- teachers and inviting a colleague
            case "c_manage/get_teachers": {
                JsonObject u = me(db, r);
                List<String> uids = new ArrayList<>();
                for (JsonObject t : staff(db, u)) uids.add(str(t, "uid"));
                return teachers(db, uids);
            }
            case "c_manage/get_teacher_list": {
                JsonObject u = me(db, r);
                JsonArray teachers = new JsonArray();
                for (JsonObject t : staff(db, u)) {
                    List<String> taught = new ArrayList<>();
                    for (JsonObject k : classes(db, u)) if (list(str(k, "teachers")).contains(str(t, "uid"))) taught.add(str(k, "name"));
                    JsonObject o = new JsonObject();
                    o.addProperty("uid", str(t, "uid"));
                    o.addProperty("name", str(t, "name"));
                    o.addProperty("role_id", roleId(t));
                    o.addProperty("role_name", str(db.seedObject("manage").getAsJsonObject("roles"), roleId(t)));
                    o.addProperty("teach_classes", String.join("、", taught));
                    o.addProperty("class_circle_status", t.has("class_circle_status") ? str(t, "class_circle_status") : "0");
                    teachers.add(o);
                }
                JsonObject out = new JsonObject();
                out.add("teachers", teachers);
                return out;
            }
            case "c_manage/get_teacher_detail": {
                // without a teacher: the schools with their classes
                JsonObject u = me(db, r);
                JsonObject out = new JsonObject();
                JsonArray schools = new JsonArray(), schoolIds = new JsonArray(), classIds = new JsonArray();
                JsonObject t = r.s("teacher_uid").isEmpty() ? null : teacher(db, u, r.s("teacher_uid"));
                for (JsonObject s : schools(db, u)) {
                    JsonObject o = idName(s);
                    JsonArray cls = new JsonArray();
                    for (JsonObject k : all(db.classes, "school", str(s, "id"))) {
                        cls.add(idName(k));
                        if (t != null && list(str(k, "teachers")).contains(str(t, "uid"))) classIds.add(str(k, "id"));
                    }
                    o.add("classes", cls);
                    schools.add(o);
                    if (t != null && str(s, "principal_uid").equals(str(t, "uid"))) schoolIds.add(str(s, "id"));
                }
                out.add("schools", schools);
                out.add("school_ids", schoolIds);
                out.add("class_ids", classIds);
                if (t != null) {
                    out.addProperty("name", str(t, "name"));
                    out.addProperty("role_id", roleId(t));
                }
                // only the organization's founder may change roles
                boolean founder = num(find(db.companies, "id", str(u, "company")), "founder") == num(u, "uid");
                out.add("roles", founder ? db.seedObject("manage").getAsJsonObject("roles") : new JsonObject());
                return out;
            }
            case "c_manage/save_teacher": {
                JsonObject u = me(db, r);
                JsonObject t = teacher(db, u, r.s("teacher_uid"));
                if (r.s("name").isEmpty()) throw fail("请输入老师姓名");
                if (!r.s("role_id").isEmpty()) {
                    if (!db.seedObject("manage").getAsJsonObject("roles").has(r.s("role_id"))) throw fail("角色不存在");
                    t.addProperty("role_id", r.s("role_id"));
                }
                t.addProperty("name", r.s("name"));
                // teach_info: the schools a head leads ("s1|s2"), else each school's classes ("s1_k1_k2|s2")
                Set<String> schoolIds = new LinkedHashSet<>(), classIds = new LinkedHashSet<>();
                for (String part : r.s("teach_info").split("\\|")) {
                    if (part.isEmpty()) continue;
                    List<String> ids = new ArrayList<>(Arrays.asList(part.split("_")));
                    JsonObject s = school(db, u, ids.remove(0));
                    schoolIds.add(str(s, "id"));
                    for (String id : ids) {
                        if (!str(clazz(db, u, id), "school").equals(str(s, "id"))) throw fail("班级不在该校区");
                        classIds.add(id);
                    }
                }
                if (roleId(t).equals("3")) {
                    for (JsonObject s : schools(db, u)) {
                        if (schoolIds.contains(str(s, "id"))) s.addProperty("principal_uid", str(t, "uid"));
                        else if (str(s, "principal_uid").equals(str(t, "uid"))) s.addProperty("principal_uid", "");
                    }
                } else {
                    for (JsonObject k : classes(db, u)) {
                        List<String> uids = list(str(k, "teachers"));
                        if (classIds.contains(str(k, "id")) == uids.contains(str(t, "uid"))) continue;
                        if (!uids.remove(str(t, "uid"))) uids.add(str(t, "uid"));
                        k.addProperty("teachers", String.join(",", uids));
                    }
                }
                return null;
            }
            case "c_manage/del_teacher": {
                JsonObject u = me(db, r);
                JsonObject t = teacher(db, u, r.s("teacher_uid"));
                if (t == u) throw fail("不能删除自己");
                for (JsonObject k : classes(db, u)) {
                    List<String> uids = list(str(k, "teachers"));
                    if (uids.remove(str(t, "uid"))) k.addProperty("teachers", String.join(",", uids));
                }
                for (JsonObject s : schools(db, u)) {
                    if (str(s, "principal_uid").equals(str(t, "uid"))) s.addProperty("principal_uid", "");
                }
                t.addProperty("company", "");
                t.addProperty("role", "unauth");
                return null;
            }
            case "c_manage/set_class_circle_status": {
                JsonObject t = teacher(db, me(db, r), r.s("teacher_uid"));
                if (!r.s("status").equals("0") && !r.s("status").equals("1")) throw fail("状态不正确");
                t.addProperty("class_circle_status", r.s("status"));
                return null;
            }
            case "c_manage/get_invite_info": {
                // the organization's join code (c_user/join_class), renewed for a week once it has run out
                JsonObject u = me(db, r);
                if (!r.s("class_id").isEmpty()) clazz(db, u, r.s("class_id"));
                JsonObject co = find(db.companies, "id", str(u, "company"));
                if (co == null) throw fail("尚未加入机构");
                String today = day(0);
                if (str(co, "join_expired").compareTo(today) < 0) {
                    if (co.has("join_expired")) co.addProperty("join_code", Long.toString((long) (Math.random() * 36 * 36 * 36 * 36 * 36 * 36), 36).toUpperCase());
                    co.addProperty("join_expired", day(7));
                }
                JsonObject out = new JsonObject();
                out.addProperty("invite_code", str(co, "join_code"));
                out.addProperty("expired_date", str(co, "join_expired"));
                out.addProperty("download_url", srv.url() + "/about/download");
                return out;
            }
            // ---- coins: the organization's rules, each student's log
            case "c_coin/main": {
                JsonObject u = me(db, r);
                JsonObject st = student(db, u, r.s("student_id"));
                JsonObject out = new JsonObject();
                out.addProperty("total_coin", total(db, st));
                JsonArray rules = new JsonArray(), today = new JsonArray();
                for (JsonObject rule : all(db.table("coin_rules"), "company", str(u, "company"))) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "type", "name"}) o.addProperty(k, str(rule, k));
                    o.addProperty("num", num(rule, "num"));
                    rules.add(o);
                }
                for (JsonObject log : all(db.table("coin_logs"), "student_id", str(st, "id"))) {
                    if (!str(log, "day").equals(StandInServer.today())) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("rule_id", str(log, "rule_id"));
                    o.addProperty("type", str(log, "type"));
                    o.addProperty("num", num(log, "num"));
                    today.add(o);
                }
                out.add("rules", rules);
                out.add("today_coin_log", today);
                out.add("sample", db.seedObject("coin_sample"));
                return out;
            }
            case "c_coin/save_rule": {
                JsonObject u = me(db, r);
                if (r.s("name").isEmpty()) throw fail("请输入名称");
                if (!r.s("type").equals("1") && !r.s("type").equals("2")) throw fail("类型不正确");
                int n = Integer.parseInt(r.s("num"));
                if (n <= 0) throw fail("积分须大于0");
                JsonObject rule = r.s("id").isEmpty() ? null : rule(db, u, r.s("id"));
                if (rule == null) {
                    rule = new JsonObject();
                    rule.addProperty("id", db.newId("cr"));
                    rule.addProperty("company", str(u, "company"));
                    rule.addProperty("type", r.s("type"));
                    db.table("coin_rules").add(rule);
                }
                rule.addProperty("name", r.s("name"));
                rule.addProperty("num", n);
                return str(rule, "id");
            }
            case "c_coin/del_rule":
                db.table("coin_rules").remove(rule(db, me(db, r), r.s("id")));
                return null;
            case "c_coin/change_coin": {
                JsonObject u = me(db, r);
                JsonObject rule = rule(db, u, r.s("rule_id"));
                JsonObject st = student(db, u, r.s("student_id"));
                if (str(rule, "type").equals("2") && total(db, st) < num(rule, "num")) throw fail("积分不足");
                JsonObject log = new JsonObject();
                log.addProperty("id", db.newId("cl"));
                log.addProperty("student_id", str(st, "id"));
                log.addProperty("rule_id", str(rule, "id"));
                log.addProperty("type", str(rule, "type"));
                log.addProperty("name", str(rule, "name"));
                log.addProperty("num", num(rule, "num"));
                log.addProperty("day", StandInServer.today());
                log.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                db.table("coin_logs").add(log);
                return null;
            }
            case "c_coin/log_coin": {
                // newest first, a page at a time; nextPage is 0 after the last page
                JsonObject st = student(db, me(db, r), r.s("student_id"));
                List<JsonObject> logs = all(db.table("coin_logs"), "student_id", str(st, "id"));
                int page = Math.max(1, Integer.parseInt(r.s("page").isEmpty() ? "1" : r.s("page")));
                JsonArray items = new JsonArray();
                for (int i = logs.size() - 1 - (page - 1) * PAGE; i >= 0 && i >= logs.size() - page * PAGE; i--) {
                    JsonObject log = logs.get(i), o = new JsonObject();
                    for (String k : new String[]{"id", "type", "name", "num", "time"}) o.addProperty(k, str(log, k));
                    items.add(o);
                }
                JsonObject out = new JsonObject();
                out.addProperty("total_coin", String.valueOf(total(db, st)));
                out.add("items", items);
                out.addProperty("nextPage", logs.size() > page * PAGE ? page + 1 : 0);
                return out;
            }
            default:
                return StandInParts.NONE;
        }
    }

    private static boolean principal(JsonObject u) {
        return str(u, "role").equals("principal");
    }

    /** A teacher's role among the seed's roles: what the founder set, else by the account's role. */
    private static String roleId(JsonObject t) {
        if (t.has("role_id")) return str(t, "role_id");
        return principal(t) ? "3" : "1";
    }

    private static List<String> list(String joined) {
        List<String> out = new ArrayList<>();
        for (String s : joined.split(",")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    /** A student's classes: "class_ids" once the principal set them, else the seed's one "class". */
    private static List<String> classIds(JsonObject st) {
        return list(st.has("class_ids") ? str(st, "class_ids") : str(st, "class"));
    }

    /** "class" (the first, which the home tab reads) and "class_ids" (all). */
    private static void setClasses(JsonObject st, List<String> ids) {
        st.addProperty("class", ids.isEmpty() ? "" : ids.get(0));
        st.addProperty("class_ids", String.join(",", ids));
    }

    private static String day(int plus) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plus * 86_400_000L));
    }

    private static JsonObject idName(JsonObject o) {
        JsonObject out = new JsonObject();
        out.addProperty("id", str(o, "id"));
        out.addProperty("name", str(o, "name"));
        return out;
    }

    private static List<JsonObject> schools(StandInStore db, JsonObject u) {
        return all(db.schools, "company", str(u, "company"));
    }

    private static List<JsonObject> classes(StandInStore db, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : schools(db, u)) out.addAll(all(db.classes, "school", str(s, "id")));
        return out;
    }

    private static List<JsonObject> studentsOf(StandInStore db, String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : db.students) if (classIds(st).contains(classId)) out.add(st);
        return out;
    }

    private static List<JsonObject> companyStudents(StandInStore db, JsonObject u) {
        Set<JsonObject> out = new LinkedHashSet<>();
        for (JsonObject k : classes(db, u)) out.addAll(studentsOf(db, str(k, "id")));
        return new ArrayList<>(out);
    }

    /** The organization's teachers and principals. */
    private static List<JsonObject> staff(StandInStore db, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : all(db.users, "company", str(u, "company"))) {
            if (str(t, "role").equals("teacher") || principal(t)) out.add(t);
        }
        return out;
    }

    private static JsonArray teachers(StandInStore db, List<String> uids) {
        JsonArray out = new JsonArray();
        for (String uid : uids) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("name", str(find(db.users, "uid", uid), "name"));
            out.add(o);
        }
        return out;
    }

    /** A student as the lists show one: name, grade and classes, and whether a parent has bound the student. */
    private static JsonObject student(StandInStore db, JsonObject st) {
        List<String> des = new ArrayList<>();
        for (Object g : db.seedObject("manage").getAsJsonArray("grades")) {
            if (num((JsonObject) g, "id") == num(st, "grade_id")) des.add(str((JsonObject) g, "name"));
        }
        for (String id : classIds(st)) des.add(str(find(db.classes, "id", id), "name"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(st, "id"));
        o.addProperty("name", str(st, "name"));
        o.addProperty("des", String.join(" ", des));
        o.addProperty("has_bind", num(st, "has_bind"));
        return o;
    }

    // the organization's records by id; another organization's are not found

    private static JsonObject school(StandInStore db, JsonObject u, String id) {
        return mine(schools(db, u), id);
    }

    private static JsonObject clazz(StandInStore db, JsonObject u, String id) {
        return mine(classes(db, u), id);
    }

    private static JsonObject student(StandInStore db, JsonObject u, String id) {
        return mine(companyStudents(db, u), id);
    }

    private static JsonObject teacher(StandInStore db, JsonObject u, String uid) {
        JsonObject t = find(staff(db, u), "uid", uid);
        if (t == null) throw fail("老师不存在");
        return t;
    }

    private static JsonObject rule(StandInStore db, JsonObject u, String id) {
        return mine(all(db.table("coin_rules"), "company", str(u, "company")), id);
    }

    private static int total(StandInStore db, JsonObject st) {
        int total = 0;
        for (JsonObject log : all(db.table("coin_logs"), "student_id", str(st, "id"))) {
            total += str(log, "type").equals("1") ? num(log, "num") : -num(log, "num");
        }
        return total;
    }
}
