/*
 * STAND-IN server (see StandInServer): the other version com.taltetia: user centre and VIP, parents, protectors, tasks, voice answers, settings, learning forest.
 * Its seed data is in seed-tal-user.json beside seed.json.
 * A parent's children are kept in "tal_children" (owner = the parent's uid); a parent who invited another
 * ("tal_parents": uid invited uid2) shares them, and the invited one sees them with the inviter's uid. The child of
 * a call is the one in the app's "bid" header. Payments are not rebuilt: an order stays unpaid ("tal_orders", status
 * 0) unless a test sets its status to 1; VIP terms and the gold beans come from paid orders and used coupons only.
 */
package com.jj.o5wang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.jj.o5wang.server.StandInApi.fail;
import static com.jj.o5wang.server.StandInApi.me;
import static com.jj.o5wang.server.StandInApi.mine;
import static com.jj.o5wang.server.StandInFen.intArg;
import static com.jj.o5wang.server.StandInFen.page;
import static com.jj.o5wang.server.StandInStore.all;
import static com.jj.o5wang.server.StandInStore.find;
import static com.jj.o5wang.server.StandInStore.num;
import static com.jj.o5wang.server.StandInStore.str;

final class StandInTalUser {

    private static final long DAY = 24 * 3600;

    static Object dispatch(StandInServer srv, StandInServer.Req r) {
        StandInStore db = srv.store;
        String path = r.path;
        if (path.startsWith("user/profile/set_grade/")) {
            child(db, r, true).addProperty("gradeid", Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
            return null;
        }
        if (path.startsWith("pay/") && !path.equals("pay/get_recharge_list")) {
            String[] p = path.split("/");
            return pay(srv, r, p[1], p.length > 2 ? p[2] : r.s("amount"));
        }
        if (path.startsWith("user/wallet/award_answer_shenqing/")) {
            // Q coins for accepted answers: all not yet drawn, to the QQ number given
            JsonObject u = me(db, r);
            String qq = path.substring(path.lastIndexOf('/') + 1);
            if (!qq.matches("[1-9]\\d{4,10}")) throw fail("QQ号码不正确");
            int total = 0;
            for (JsonObject a : all(db.table("tal_answer_awards"), "uid", str(u, "uid"))) {
                if (num(a, "withdrawn") == 0) total += num(a, "award");
                a.addProperty("withdrawn", 1);
            }
            if (total <= 0) throw fail("没有可提现的Q币");
            JsonObject out = new JsonObject();
            out.addProperty("qqgroup", "");
            out.addProperty("note", total + "Q币将充值到QQ" + qq);
            return out;
        }
        switch (path) {
            case "user/wallet/award_answer": {
                JsonObject u = me(db, r);
                JsonArray books = new JsonArray();
                int total = 0;
                for (JsonObject a : all(db.table("tal_answer_awards"), "uid", str(u, "uid"))) {
                    books.add(a);
                    if (num(a, "withdrawn") == 0) total += num(a, "award");
                }
                JsonObject out = new JsonObject();
                out.add("books", books);
                out.addProperty("award_total", total);
                return out;
            }
            // ---- the user with children, children and parents
            case "user/profile/get_info":
            case "user/profile/get_info_v2":
                return profile(db, me(db, r));
            case "user/profile/add_child": {
                JsonObject u = me(db, r);
                if (headUsed(db, u, intArg(r, "head_id"), -1)) throw fail("该头像已被其他孩子使用");
                JsonObject c = new JsonObject();
                c.addProperty("bid", db.newUid());
                c.addProperty("owner", num(u, "uid"));
                c.addProperty("nickname", "");
                c.addProperty("qingdou", 0);
                c.addProperty("editable", 1);
                setChild(db, c, intArg(r, "head_id"), r);
                db.table("tal_children").add(c);
                return c;
            }
            case "user/profile/update_child": {
                JsonObject u = me(db, r);
                JsonObject c = null;
                for (JsonObject o : own(db, u)) if (num(o, "head_id") == intArg(r, "head_id_old")) c = o;
                if (c == null) throw fail("孩子不存在");
                if (headUsed(db, u, intArg(r, "head_id_new"), num(c, "bid"))) throw fail("该头像已被其他孩子使用");
                if (num(c, "schoolid") != intArg(r, "school_id")) c.addProperty("editable", 0);
                setChild(db, c, intArg(r, "head_id_new"), r);
                return null;
            }
            case "user/profile/delete_child": {
                JsonObject c = ownChild(db, me(db, r), r.s("bid"));
                db.table("tal_children").remove(c);
                return c;
            }
            case "user/profile/unbind_child": {
                JsonObject u = me(db, r);
                JsonObject link = null;
                for (JsonObject l : all(db.table("tal_parents"), "uid", r.s("uid"))) {
                    if (num(l, "uid2") == num(u, "uid")) link = l;
                }
                if (link == null || ownChild(db, db.user(intArg(r, "uid")), r.s("bid")) == null) throw fail("没有绑定该孩子");
                db.table("tal_parents").remove(link);
                return null;
            }
            case "user/profile/set_child_nickname": {
                if (r.s("nickname").isEmpty()) throw fail("昵称不能为空");
                child(db, r, true).addProperty("nickname", r.s("nickname"));
                return null;
            }
            case "user/friend/my_invited": {
                JsonObject u = me(db, r);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject l : all(db.table("tal_parents"), "uid", str(u, "uid"))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("uid2", num(l, "uid2"));
                    p.addProperty("name", str(db.user(num(l, "uid2")), "name"));
                    p.addProperty("headimg", "");
                    out.add(p);
                }
                return page(out, intArg(r, "page"), 20);
            }
            case "user/friend/del_invited": {
                JsonObject u = me(db, r);
                for (JsonObject l : all(db.table("tal_parents"), "uid2", r.s("uid2"))) {
                    if (num(l, "uid") == num(u, "uid")) {
                        db.table("tal_parents").remove(l);
                        return null;
                    }
                }
                throw fail("该家长不存在");
            }
            // ---- VIP (cid 0) and the evening card (cid 1, one per child)
            case "user/vip/info":
                return vipInfo(db, me(db, r), intArg(r, "cid"), intArg(r, "cid") == 1 ? num(child(db, r, false), "bid") : 0);
            case "user/vip/can_buy": {
                JsonObject u = me(db, r);
                JsonObject out = new JsonObject();
                out.addProperty("ok", str(u, "mobile").isEmpty() ? 0 : 1);
                out.addProperty("note", str(u, "mobile").isEmpty() ? "请先绑定手机号再开通会员" : "");
                return out;
            }
            case "user/vip/buy_record": {
                JsonObject u = me(db, r);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : orders(db, u)) {
                    if (!str(o, "type").startsWith("vip_") || num(o, "cid") != intArg(r, "cid")) continue;
                    JsonObject rec = new JsonObject();
                    rec.addProperty("id", num(o, "id"));
                    rec.addProperty("date", date(num(o, "addtime"), "yyyy-MM-dd HH:mm"));
                    rec.addProperty("title", str(o, "title"));
                    rec.addProperty("des", str(o, "des"));
                    rec.addProperty("status", new String[]{"未支付", "已支付", "已退款"}[num(o, "status")]);
                    rec.addProperty("cost", num(o, "amount") + "元");
                    rec.addProperty("can_refund_amount", refundable(o) ? num(o, "amount") : 0);
                    out.add(rec);
                }
                out.sort(Comparator.comparingInt((JsonObject o) -> num(o, "id")).reversed());
                return page(out, intArg(r, "page"), 10);
            }
            case "user/vip/refund": {
                JsonObject o = mine(orders(db, me(db, r)), r.s("id"));
                if (!refundable(o)) throw fail("该订单不可退款");
                o.addProperty("status", 2);
                return null;
            }
            case "user/vip/exchange": {
                JsonObject u = me(db, r);
                JsonObject c = find(db.table("tal_coupons"), "code", r.s("code").trim().toUpperCase());
                if (c == null) throw fail("兑换码无效");
                if (c.has("used_by")) throw fail("兑换码已被使用");
                c.addProperty("used_by", num(u, "uid"));
                c.addProperty("used_time", now());
                return null;
            }
            case "user/vip/exchange_log": {
                JsonObject u = me(db, r);
                JsonArray items = new JsonArray();
                for (JsonObject c : all(db.table("tal_coupons"), "used_by", str(u, "uid"))) {
                    JsonObject i = new JsonObject();
                    i.addProperty("time", date(num(c, "used_time"), "yyyy-MM-dd HH:mm"));
                    i.addProperty("des", str(c, "des"));
                    i.addProperty("days", String.valueOf(num(c, "days")));
                    items.add(i);
                }
                JsonObject out = new JsonObject();
                out.add("items", intArg(r, "page") > 1 ? new JsonArray() : items);
                return out;
            }
            // ---- wallet: gold beans (bought) and green beans (earned)
            case "user/wallet/all": {
                JsonObject u = me(db, r);
                JsonObject out = new JsonObject();
                out.addProperty("qingdou", String.valueOf(num(u, "qingdou")));
                out.addProperty("jindou", String.valueOf(jindou(db, u)));
                return out;
            }
            case "user/wallet/jindou_log":
            case "user/wallet/qingdou_log": {
                JsonObject u = me(db, r);
                String kind = path.substring("user/wallet/".length(), path.indexOf("_log"));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject l : all(db.table("tal_wallet_log"), "uid", str(u, "uid"))) {
                    if (str(l, "kind").equals(kind)) out.add(l);
                }
                if (kind.equals("jindou")) {
                    for (JsonObject o : orders(db, u)) {
                        if (!str(o, "type").startsWith("jindou_") || num(o, "status") != 1) continue;
                        out.add(log(o, "充值", num(o, "jindou")));
                    }
                }
                out.sort(Comparator.comparing((JsonObject l) -> str(l, "adddate")).reversed());
                return page(out, intArg(r, "page"), 20);
            }
            case "pay/get_recharge_list":
                return db.table("tal_recharge");
            // ---- the wallet's daily tasks
            case "user/task/mine": {
                JsonObject u = me(db, r);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject t : db.table("tal_user_tasks")) {
                    JsonObject o = t.deepCopy();
                    o.addProperty("can", taskDone(db, u, str(t, "action")) == null);
                    out.add(o);
                }
                return out;
            }
            case "user/task/confirm_task_done": {
                JsonObject u = me(db, r);
                JsonObject t = find(db.table("tal_user_tasks"), "action", r.s("type"));
                if (t == null) throw fail("任务不存在");
                if (taskDone(db, u, r.s("type")) != null) throw fail("今日已完成该任务");
                JsonObject d = new JsonObject();
                d.addProperty("id", db.newUid());
                d.addProperty("uid", num(u, "uid"));
                d.addProperty("action", r.s("type"));
                d.addProperty("day", StandInServer.today());
                d.addProperty("rulename", str(t, "name"));
                d.addProperty("qingdou", num(t, "qingdou"));
                d.addProperty("jindou", 0);
                d.addProperty("claimed", 0);
                db.table("tal_task_done").add(d);
                return null;
            }
            case "user/task/get_reward_list": {
                JsonObject u = me(db, r);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject d : all(db.table("tal_task_done"), "uid", str(u, "uid"))) {
                    if (str(d, "day").equals(StandInServer.today()) && num(d, "claimed") == 0) out.add(d);
                }
                return out;
            }
            case "user/task/get_reward": {
                // a reward is claimed on the day its task was done, once
                JsonObject u = me(db, r);
                JsonObject d = mine(all(db.table("tal_task_done"), "uid", str(u, "uid")), r.s("id"));
                if (num(d, "claimed") != 0) throw fail("奖励已领取");
                if (!str(d, "day").equals(StandInServer.today())) throw fail("奖励已过期");
                d.addProperty("claimed", 1);
                u.addProperty("qingdou", num(u, "qingdou") + num(d, "qingdou"));
                JsonObject l = log(d, str(d, "rulename"), num(d, "qingdou"));
                l.addProperty("uid", num(u, "uid"));
                l.addProperty("kind", "qingdou");
                db.table("tal_wallet_log").add(l);
                return null;
            }
            // ---- a child's goals, check-ins and achievements
            case "goal/template": {
                JsonObject c = child(db, r, false);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject t : db.table("tal_goal_templates")) {
                    JsonObject o = t.deepCopy();
                    boolean added = false;
                    for (JsonObject g : goals(db, c, 1)) added |= num(g, "template_id") == num(t, "id");
                    o.addProperty("added", added ? 1 : 0);
                    out.add(o);
                }
                return out;
            }
            case "goal/save": {
                JsonObject c = child(db, r, false);
                JsonObject data = JsonParser.parseString(r.s("data").isEmpty() ? "{}" : r.s("data")).getAsJsonObject();
                JsonObject g;
                if (data.has("id")) {
                    g = mine(goals(db, c, 0), data.get("id").getAsString());
                } else {
                    g = new JsonObject();
                    if (data.has("goal_id")) {
                        g = mine(db.table("tal_goal_templates"), data.get("goal_id").getAsString()).deepCopy();
                        g.addProperty("template_id", g.get("id").getAsInt());
                    }
                    g.addProperty("id", db.newUid());
                    g.addProperty("bid", num(c, "bid"));
                    g.addProperty("deleted", 0);
                    g.addProperty("addtime", now());
                }
                for (String k : data.keySet()) if (!k.equals("id") && !k.equals("goal_id")) g.add(k, data.get(k));
                if (str(g, "name").trim().isEmpty()) throw fail("目标名称不能为空");
                if (str(g, "weekdays").isEmpty()) g.addProperty("weekdays", "1,2,3,4,5,6,7");
                if (!db.table("tal_goals").contains(g)) db.table("tal_goals").add(g);
                return num(g, "id");
            }
            case "goal/list": {
                JsonObject c = child(db, r, false);
                JsonObject out = new JsonObject();
                JsonArray list = new JsonArray();
                int waiting = 0;
                // the goal's days as its edit screen writes them: "1,3,7" (1 Monday ... 7 Sunday)
                String weekday = String.valueOf((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
                for (JsonObject g : goals(db, c, 1)) {
                    if (!List.of(str(g, "weekdays").split(",")).contains(weekday)) continue;
                    list.add(g);
                    if (record(db, g, StandInServer.today()) == null) waiting += num(g, "reward_qingdou");
                }
                out.addProperty("title", "今日目标");
                out.addProperty("mall", "");
                out.addProperty("wait_to_get_qingdou", waiting);
                out.add("list", list);
                return out;
            }
            case "goal/manage":
                return page(goals(db, child(db, r, false), intArg(r, "scope") == 3 ? 2 : 1), intArg(r, "page"), 20);
            case "goal/del":
            case "goal/restart":
                mine(goals(db, child(db, r, false), 0), r.s("id")).addProperty("deleted", path.equals("goal/del") ? 1 : 0);
                return null;
            case "goal/detail": {
                JsonObject g = mine(goals(db, child(db, r, false), 0), r.s("id"));
                JsonObject out = new JsonObject();
                out.add("behavior", db.seedObject("tal_goal_behavior"));
                List<JsonObject> done = records(db, g, 1);
                int streak = 0;
                Calendar day = Calendar.getInstance();
                if (record(db, g, day(day)) == null) day.add(Calendar.DATE, -1);
                for (JsonObject rec; (rec = record(db, g, day(day))) != null && num(rec, "suc") == 1; day.add(Calendar.DATE, -1)) {
                    streak++;
                }
                out.addProperty("done_duration_days", streak);
                out.addProperty("done_total_days", done.size());
                out.addProperty("done_total_qingdou", sum(done, "qingdou"));
                return out;
            }
            case "goal/more_detail": {
                JsonObject g = mine(goals(db, child(db, r, false), 0), r.s("id"));
                JsonObject today = record(db, g, StandInServer.today());
                JsonObject out = new JsonObject();
                out.addProperty("addtime", date(num(g, "addtime"), "yyyy-MM-dd"));
                out.addProperty("name", str(g, "name"));
                out.addProperty("des", str(g, "des"));
                out.addProperty("done_total_minutes", String.valueOf(sum(records(db, g, 1), "done_minutes")));
                out.addProperty("done_total_days", String.valueOf(records(db, g, 1).size()));
                out.addProperty("done_total_qingdou", String.valueOf(sum(records(db, g, 1), "qingdou")));
                out.addProperty("done_today_minutes", String.valueOf(num(today, "done_minutes")));
                out.addProperty("done_failed_days", String.valueOf(records(db, g, 0).size()));
                return out;
            }
            case "goal/done": {
                // a goal is checked in once a day: done, the reward times the chosen comments' ratio (all of it when
                // none is chosen); failed, the punishment taken off the child's green beans
                JsonObject c = child(db, r, false);
                JsonObject g = mine(goals(db, c, 1), r.s("id"));
                if (record(db, g, StandInServer.today()) != null) throw fail("该目标今天已经打过卡了");
                boolean suc = r.s("status").equals("1");
                double ratio = r.s("ratio").isEmpty() ? 0 : Double.parseDouble(r.s("ratio"));
                int qingdou = suc ? (int) Math.round(num(g, "reward_qingdou") * (ratio > 0 ? ratio : 1)) : -num(g, "punish_qingdou");
                JsonObject rec = new JsonObject();
                rec.addProperty("goal", num(g, "id"));
                rec.addProperty("suc", suc ? 1 : 0);
                rec.addProperty("qingdou", qingdou);
                for (String k : new String[]{"name", "icon", "remind_time", "expired_time"}) rec.addProperty(k, str(g, k));
                addRecord(db, c, rec, r);
                return null;
            }
            case "goal/add_achievement": {
                if (!r.s("bid").isEmpty()) r.bid = r.s("bid");
                JsonObject c = child(db, r, false);
                if (r.s("name").trim().isEmpty()) throw fail("请填写成就名称");
                JsonObject rec = new JsonObject();
                rec.addProperty("achievement", 1);
                rec.addProperty("suc", 1);
                rec.addProperty("name", r.s("name"));
                rec.addProperty("imgs", r.s("imgs"));
                rec.addProperty("qingdou", intArg(r, "qingdou"));
                addRecord(db, c, rec, r);
                return null;
            }
            case "goal/record_day": {
                JsonObject c = child(db, r, false);
                JsonObject out = new JsonObject();
                JsonArray list = new JsonArray();
                int reward = 0, punish = 0, suc = 0;
                for (JsonObject rec : all(db.table("tal_goal_records"), "bid", str(c, "bid"))) {
                    if (!str(rec, "day").equals(r.s("day"))) continue;
                    list.add(rec);
                    suc += num(rec, "suc");
                    if (num(rec, "qingdou") > 0) reward += num(rec, "qingdou");
                    else punish -= num(rec, "qingdou");
                }
                out.addProperty("reward_qingdou", reward);
                out.addProperty("punish_qingdou", punish);
                out.addProperty("done_suc_count", suc);
                out.addProperty("done_total_count", list.size());
                out.add("done_list", list);
                return out;
            }
            case "goal/record_days": {
                JsonObject c = child(db, r, false);
                JsonArray list = new JsonArray();
                for (JsonObject rec : all(db.table("tal_goal_records"), "bid", str(c, "bid"))) {
                    if (str(rec, "day").compareTo(r.s("start_date")) < 0 || str(rec, "day").compareTo(r.s("end_date")) > 0) continue;
                    JsonObject i = new JsonObject();
                    i.addProperty("adddate", str(rec, "day"));
                    i.addProperty("name", str(rec, "name"));
                    i.addProperty("id", num(rec, "goal"));
                    i.addProperty("qingdou", num(rec, "qingdou"));
                    i.addProperty("suc", num(rec, "suc"));
                    list.add(i);
                }
                JsonObject out = new JsonObject();
                out.add("goal_data", list);
                return out;
            }
            // ---- the latest version of the app, its package served by the stand-in
            case "version": {
                JsonObject v = db.seedObject("tal_version").deepCopy();
                v.addProperty("url", srv.url() + "/files/zyjl_v" + str(v, "v") + ".apk");
                return v;
            }
            // ---- organizations near the user: by district and name; a parent's score joins the average
            case "jigou/main": {
                me(db, r);
                JsonArray items = new JsonArray();
                for (JsonObject o : db.table("tal_organizations")) {
                    if (!r.s("district_id2").isEmpty() && !r.s("district_id2").equals(str(o, "district"))) continue;
                    if (str(o, "name").contains(r.s("word"))) items.add(o);
                }
                JsonObject out = new JsonObject();
                out.add("items", intArg(r, "page") > 1 ? new JsonArray() : items);
                out.addProperty("join_url", "");
                JsonObject district = find(db.table("tal_districts"), "id", r.s("district_id2"));
                out.addProperty("city", district == null ? "" : str(district, "name"));
                out.addProperty("district_id2", district == null ? -1 : num(district, "id"));
                return out;
            }
            case "jigou/save_score": {
                me(db, r);
                JsonObject o = mine(db.table("tal_organizations"), r.s("id"));
                int score = intArg(r, "score"), count = num(o, "score_count");
                if (score < 1 || score > 5) throw fail("请先进行评分");
                o.addProperty("score", (o.get("score").getAsFloat() * count + score) / (count + 1));
                o.addProperty("score_count", String.valueOf(count + 1));
                return null;
            }
            // ---- the learning forest: homework photos handed in; no checking engine here, so each page counts as
            // handed in, with rewards for handing in (type 1, at once) and the check (type 2), each claimed once;
            // a hand-in stays pending until its hand-in reward is claimed, the check is done on the next poll
            case "forest/submit_homework": {
                JsonObject u = me(db, r);
                if (r.s("img").isEmpty()) throw fail("请先拍摄作业");
                JsonObject hw = new JsonObject();
                hw.addProperty("hid", "f" + db.newUid());
                hw.addProperty("uid", num(u, "uid"));
                hw.addProperty("img", r.s("img"));
                db.table("tal_forest").add(hw);
                JsonObject out = new JsonObject();
                out.addProperty("waitfor", 2);
                out.addProperty("hid", str(hw, "hid"));
                return out;
            }
            case "forest/get_homework": {
                JsonObject hw = find(all(db.table("tal_forest"), "uid", str(me(db, r), "uid")), "hid", r.s("hid"));
                if (hw == null) throw fail("作业不存在");
                JsonObject out = new JsonObject();
                String[] imgs = str(hw, "img").split("\\|");
                JsonObject handedIn = reward(db, hw, 1, 10 * imgs.length, imgs.length);
                boolean checked = num(handedIn, "claimed") != 0;
                out.addProperty("status", checked ? 1 : 0);
                out.addProperty("toadd_cuoti", 0);
                out.addProperty("acc", "");
                JsonArray items = new JsonArray(), toget = new JsonArray();
                for (int i = 0; i < imgs.length; i++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(hw, "hid") + "_" + i);
                    item.addProperty("img", StandInApi.fileUrl(srv, imgs[i]));
                    items.add(item);
                }
                toget.add(handedIn);
                if (checked) toget.add(reward(db, hw, 2, 0, imgs.length));
                out.add("items", items);
                out.add("toget", toget);
                return out;
            }
            case "cuoti/add_timu": {
                JsonObject hw = find(all(db.table("tal_forest"), "uid", str(me(db, r), "uid")), "hid", r.s("hid"));
                if (hw == null) throw fail("作业不存在");
                JsonObject out = new JsonObject();
                out.add("toget", reward(db, hw, 3, 5, 0));
                return out;
            }
            case "forest/get_award": {
                JsonObject w = mine(all(db.table("tal_forest_rewards"), "uid", str(me(db, r), "uid")), r.s("id"));
                if (num(w, "claimed") != 0) throw fail("奖励已领取");
                w.addProperty("claimed", 1);
                return null;
            }
            default:
                return StandInParts.NONE;
        }
    }

    /** The forest homework's reward of a type (kept once, claimed by its id). */
    private static JsonObject reward(StandInStore db, JsonObject hw, int type, int coin, int power) {
        JsonObject w = null;
        for (JsonObject o : all(db.table("tal_forest_rewards"), "hid", str(hw, "hid"))) if (num(o, "type") == type) w = o;
        if (w == null) {
            w = new JsonObject();
            w.addProperty("id", str(hw, "hid") + "_r" + type);
            w.addProperty("hid", str(hw, "hid"));
            w.addProperty("uid", num(hw, "uid"));
            w.addProperty("type", String.valueOf(type));
            w.addProperty("coin", coin);
            w.addProperty("power", power);
            w.addProperty("power_multi", 1);
            w.addProperty("claimed", 0);
            db.table("tal_forest_rewards").add(w);
        }
        return w;
    }

    /** The user of this version: its phone, WeChat binding, its own children (uid 0) and those other parents share. */
    private static JsonObject profile(StandInStore db, JsonObject u) {
        JsonObject out = new JsonObject();
        out.addProperty("uid", num(u, "uid"));
        out.addProperty("mobile", str(u, "mobile"));
        out.addProperty("has_bind_weixin", str(u, "wx_code").isEmpty() ? 0 : 1);
        JsonArray children = new JsonArray();
        for (JsonObject c : children(db, u)) children.add(c);
        out.add("child", children);
        return out;
    }

    private static List<JsonObject> own(StandInStore db, JsonObject u) {
        return all(db.table("tal_children"), "owner", str(u, "uid"));
    }

    /** The children the user sees, as the app's Child: uid 0 for its own, else the uid of the parent who shares it. */
    private static List<JsonObject> children(StandInStore db, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : own(db, u)) out.add(asChild(c, 0));
        for (JsonObject l : all(db.table("tal_parents"), "uid2", str(u, "uid"))) {
            for (JsonObject c : all(db.table("tal_children"), "owner", str(l, "uid"))) out.add(asChild(c, num(l, "uid")));
        }
        return out;
    }

    private static JsonObject asChild(JsonObject c, int uid) {
        JsonObject o = c.deepCopy();
        o.remove("owner");
        o.addProperty("uid", uid);
        return o;
    }

    private static JsonObject ownChild(StandInStore db, JsonObject u, String bid) {
        JsonObject c = find(own(db, u), "bid", bid);
        if (c == null) throw fail("孩子不存在");
        return c;
    }

    /** The child of the request's "bid" header among those the user sees (its record), else a failure. */
    private static JsonObject child(StandInStore db, StandInServer.Req r, boolean own) {
        JsonObject u = me(db, r);
        for (JsonObject c : db.table("tal_children")) {
            if (!str(c, "bid").equals(r.bid)) continue;
            if (num(c, "owner") == num(u, "uid")) return c;
            for (JsonObject l : all(db.table("tal_parents"), "uid2", str(u, "uid"))) {
                if (!own && num(l, "uid") == num(c, "owner")) return c;
            }
        }
        throw fail("请先选择孩子");
    }

    private static boolean headUsed(StandInStore db, JsonObject u, int head, int bid) {
        for (JsonObject c : own(db, u)) if (num(c, "head_id") == head && num(c, "bid") != bid) return true;
        return false;
    }

    private static void setChild(StandInStore db, JsonObject c, int head, StandInServer.Req r) {
        if (head < 1 || head > 6) throw fail("请选择孩子头像");
        c.addProperty("head_id", head);
        c.addProperty("gradeid", intArg(r, "grade_id"));
        c.addProperty("schoolid", intArg(r, "school_id"));
        c.addProperty("classid", intArg(r, "class_id"));
        c.addProperty("schoolname", str(find(db.table("tal_schools"), "id", r.s("school_id")), "name"));
    }

    /** VipInfo: the plans and benefits of the card (cid), and whether the user (cid 1: the child) holds it unexpired. */
    private static JsonObject vipInfo(StandInStore db, JsonObject u, int cid, int bid) {
        JsonObject out = new JsonObject();
        JsonArray plans = new JsonArray();
        for (JsonObject p : all(db.table("tal_vip_plans"), "cid", String.valueOf(cid))) plans.add(p);
        out.add("vipPlan", plans);
        out.add("benefits", db.seedObject("tal_vip_benefits").get(String.valueOf(cid)));
        out.add("items", db.seedObject("tal_vip_items").get(String.valueOf(cid)));
        out.addProperty("note", "");
        long[] term = term(db, u, cid, bid);
        out.addProperty("is_vip", term[1] > now() ? 1 : 0);
        out.addProperty("expire_time", term[1]);
        out.addProperty("applied", term[1] > now() ? (now() - term[0]) / DAY + 1 : 0);
        return out;
    }

    /** 1 when the user holds the VIP card (cid 0) unexpired, else 0: config/v2's is_vip. */
    static int isVip(StandInStore db, JsonObject u) {
        return term(db, u, 0, 0)[1] > now() ? 1 : 0;
    }

    /** The start and end (epoch seconds) of the user's current term: paid VIP orders and used coupons, in time order. */
    private static long[] term(StandInStore db, JsonObject u, int cid, int bid) {
        List<long[]> grants = new ArrayList<>();
        for (JsonObject o : orders(db, u)) {
            if (!str(o, "type").startsWith("vip_") || num(o, "status") != 1 || num(o, "cid") != cid) continue;
            if (cid == 1 && num(o, "bid") != bid) continue;
            grants.add(new long[]{o.get("paidtime").getAsLong(), num(o, "days") * DAY});
        }
        if (cid == 0) {
            for (JsonObject c : all(db.table("tal_coupons"), "used_by", str(u, "uid"))) {
                grants.add(new long[]{c.get("used_time").getAsLong(), num(c, "days") * DAY});
            }
        }
        grants.sort(Comparator.comparingLong(g -> g[0]));
        long start = 0, end = 0;
        for (long[] g : grants) {
            if (g[0] > end) start = g[0];
            end = Math.max(end, g[0]) + g[1];
        }
        return new long[]{start, end};
    }

    private static List<JsonObject> orders(StandInStore db, JsonObject u) {
        return all(db.table("tal_orders"), "uid", str(u, "uid"));
    }

    /** A paid order may be refunded within 7 days. */
    private static boolean refundable(JsonObject o) {
        return num(o, "status") == 1 && now() - o.get("paidtime").getAsLong() < 7 * DAY;
    }

    /** Gold beans: the user's own (spent ones taken off) and those of paid top-ups. */
    static int jindou(StandInStore db, JsonObject u) {
        int n = num(u, "jindou");
        for (JsonObject o : orders(db, u)) {
            if (str(o, "type").startsWith("jindou_") && num(o, "status") == 1) n += num(o, "jindou");
        }
        return n;
    }

    /**
     * pay/{type}: an order of what the type names (vip_: a plan, jindou_: a top-up, others: the amount), paid by the way
     * it names. Alipay and WeChat Pay are not rebuilt: their order stays unpaid and the answer is what the app hands
     * to their SDK. Gold beans pay at once, when there are enough.
     */
    private static Object pay(StandInServer srv, StandInServer.Req r, String type, String amount) {
        StandInStore db = srv.store;
        JsonObject u = me(db, r);
        int way = type.lastIndexOf('_');
        if (way < 0) throw fail("不支持的支付方式");
        String what = type.substring(0, way), by = type.substring(way + 1);
        JsonObject o = new JsonObject();
        o.addProperty("id", db.newUid());
        o.addProperty("uid", num(u, "uid"));
        o.addProperty("type", type);
        o.addProperty("status", 0);
        o.addProperty("addtime", now());
        for (String k : new String[]{"bid", "bookid", "timuid"}) if (!r.s(k).isEmpty()) o.addProperty(k, r.s(k));
        double money = Double.parseDouble(amount.isEmpty() ? "0" : amount);
        if (what.equals("vip")) {
            JsonObject plan = mine(db.table("tal_vip_plans"), r.s("id"));
            if (num(plan, "discount_price") != money) throw fail("价格有误，请重新选择套餐");
            o.addProperty("cid", num(plan, "cid"));
            o.addProperty("days", (num(plan, "month") + num(plan, "give_month")) * 30);
            o.addProperty("title", (num(plan, "cid") == 1 ? "学习卡" : "黄金会员") + num(plan, "month") + "个月");
            o.addProperty("des", num(plan, "give_month") > 0 ? "赠送" + num(plan, "give_month") + "个月" : "");
            if (num(plan, "cid") == 1) o.addProperty("bid", num(child(db, r, false), "bid"));
        } else if (what.equals("jindou")) {
            JsonObject option = find(db.table("tal_recharge"), "money", amount);
            if (option == null) throw fail("充值金额有误");
            o.addProperty("jindou", Integer.parseInt(str(option, "jindou")));
        } else if (money <= 0) {
            throw fail("金额有误");
        }
        o.addProperty("amount", money);
        if (by.equals("jindou")) {
            if (jindou(db, u) < money) throw fail("金豆余额不足");
            u.addProperty("jindou", num(u, "jindou") - (int) Math.ceil(money));
            o.addProperty("status", 1);
            o.addProperty("paidtime", now());
            JsonObject l = log(o, o.has("title") ? str(o, "title") : "金豆支付", -(int) Math.ceil(money));
            l.addProperty("kind", "jindou");
            db.table("tal_wallet_log").add(l);
        }
        db.table("tal_orders").add(o);
        if (by.equals("zhifubao")) {
            return "out_trade_no=" + num(o, "id") + "&total_amount=" + amount + "&subject=" + type;
        }
        if (by.equals("weixin")) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("appid", "stand-in");
            m.put("partnerid", "stand-in");
            m.put("prepayid", String.valueOf(num(o, "id")));
            m.put("noncestr", Long.toHexString(now()));
            m.put("timestamp", String.valueOf(now()));
            m.put("sign", StandInServer.md5((num(o, "id") + amount).getBytes()));
            return m;
        }
        if (by.equals("jindou")) return null;
        throw fail("不支持的支付方式");
    }

    /** Pays [price] of the user's gold ("jindou") or green ("qingdou") beans for [rule], kept in the bill. */
    static void spend(StandInStore db, JsonObject u, String kind, int price, String rule) {
        int have = kind.equals("jindou") ? jindou(db, u) : num(u, "qingdou");
        if (!kind.matches("jindou|qingdou") || price <= 0) throw fail("不支持的支付方式");
        if (have < price) throw fail((kind.equals("jindou") ? "金豆" : "青豆") + "余额不足");
        u.addProperty(kind, num(u, kind) - price);
        JsonObject l = log(u, rule, -price);
        l.addProperty("kind", kind);
        db.table("tal_wallet_log").add(l);
    }

    private static JsonObject log(JsonObject from, String rule, int credit) {
        JsonObject l = new JsonObject();
        l.addProperty("uid", num(from, "uid"));
        l.addProperty("rulename", rule);
        l.addProperty("credit", credit);
        l.addProperty("adddate", date(from.has("paidtime") ? from.get("paidtime").getAsLong() : now(), "yyyy-MM-dd HH:mm"));
        return l;
    }

    private static JsonObject taskDone(StandInStore db, JsonObject u, String action) {
        for (JsonObject d : all(db.table("tal_task_done"), "uid", str(u, "uid"))) {
            if (str(d, "action").equals(action) && str(d, "day").equals(StandInServer.today())) return d;
        }
        return null;
    }

    /** The child's goals: 0 all, 1 running, 2 deleted. */
    private static List<JsonObject> goals(StandInStore db, JsonObject c, int which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : all(db.table("tal_goals"), "bid", str(c, "bid"))) {
            if (which == 0 || num(g, "deleted") == which - 1) out.add(g);
        }
        return out;
    }

    private static JsonObject record(StandInStore db, JsonObject g, String day) {
        for (JsonObject rec : all(db.table("tal_goal_records"), "goal", str(g, "id"))) {
            if (str(rec, "day").equals(day)) return rec;
        }
        return null;
    }

    private static List<JsonObject> records(StandInStore db, JsonObject g, int suc) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : all(db.table("tal_goal_records"), "goal", str(g, "id"))) if (num(rec, "suc") == suc) out.add(rec);
        return out;
    }

    /** Keeps a check-in or achievement of today (TaskInfo's shape) and gives its green beans to the child. */
    private static void addRecord(StandInStore db, JsonObject c, JsonObject rec, StandInServer.Req r) {
        rec.addProperty("id", db.newUid());
        rec.addProperty("bid", num(c, "bid"));
        rec.addProperty("day", StandInServer.today());
        rec.addProperty("text", r.s("text"));
        rec.addProperty("done_minutes", intArg(r, "done_minutes"));
        // the timer's start (epoch ms), or a time of day (HH:mm)
        String start = r.s("start_time");
        rec.addProperty("start_time", start.matches("\\d{9,}") ? date(Long.parseLong(start) / 1000, "HH:mm") : start);
        rec.addProperty("end_time", date(now(), "HH:mm"));
        db.table("tal_goal_records").add(rec);
        c.addProperty("qingdou", num(c, "qingdou") + num(rec, "qingdou"));
    }

    private static int sum(List<JsonObject> in, String k) {
        int n = 0;
        for (JsonObject o : in) n += num(o, k);
        return n;
    }

    private static String day(Calendar c) {
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }
}
