/*
 * Turns push payloads into screen launches and reports the device's push id to the server. A
 * subclass supplies register, setAlias, unRegister and parseMessage. parseAndHandleMessage chains
 * that parser into handleMessage, which maps the message target to an activity. onMessageReceived
 * instead opens the home screen carrying the raw text. parseMessageGeneric is the shared JSON
 * decoder a subclass can return from parseMessage, and postRegisterId runs its server call off the
 * main thread, storing a preference flag on success.
 */
package com.fenledex.jj.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenledex.jj.act.BookDetailNewNewActivity;
import com.fenledex.jj.act.HomeNewActivity;
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.fragment.Home2Fragment;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.AnotherBookInfoFetcher;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.Rom;
import com.fenledex.jj.util.SpUtil;
import com.taltetia.common.base.utils.Subscriber;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.user.ui.WalletActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public abstract class PushManager {

    /**
     * Per-instance cache for uuid(), null until the first call.
     */
    private String mUUID;

    public abstract void register(Context context);


    public abstract void setAlias(Context context,String alias);

    public abstract void unRegister(Context context);

    /**
     * Tags an intent as opened from a push, adding the message text only when it is non-empty; a
     * null intent is ignored and nothing is logged.
     */
    public static void commitPushInfo2BD(Intent intent, String msg) {
        if (intent != null) {
            intent.putExtra("Baidu_mtj_push_call", true);
            if (!TextUtils.isEmpty(msg)) {
                intent.putExtra("Baidu_mtj_push_msg", msg);
            }
            Logger.d("推送唤醒");
        }

    }

    /**
     * 获取手机唯一标识  uuid
     *
     * @return uuid
     */
    protected String uuid() {
        // The check is on emptiness, so an empty value from the generator is regenerated on the
        // next call instead of being cached.
        if (TextUtils.isEmpty(mUUID)) {
            mUUID = AnotherBookInfoFetcher.getInstance().generateUuid();
        }
        return mUUID;
    }

    /**
     * push  uuid  激活
     *
     * @param uuid uuid
     */
    public void postRegisterId(String uuid, final String model) {
        log("推送提交reg id:" + uuid);
        Map<String, String> map = new HashMap<>();
        // An empty or null model is replaced by Rom.getName() before posting.
        map.put("model", TextUtils.isEmpty(model) ? Rom.getName() : model);
        map.put("push_uuid", uuid);
        // The request runs on the io scheduler and results arrive on the Android main thread;
        // errors and completion are ignored, so a failed upload simply sets no flag.
        HttpManagerNew.getInstance().getHttpService().storePushInfo2Server(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> newApiBaseEntity) {
                        // Only a response code of 0 counts as success; it stores true in the
                        // file_push preferences under DateUtil.getSimpleDate() followed by -push.
                        if (newApiBaseEntity.getCode() == 0) {
                            PushManager.this.log(Rom.getName() + "手机提交手机型号 <" + model + "> 成功");
                            String key = DateUtil.getSimpleDate() + "-push";
                            SpUtil.put(MyApp.getAppContext(), key, true, "file_push");
                            PushManager.this.log("推送提交reg id成功");
                        }
                    }
                });
    }

    /**
     * Opens the home screen with the raw payload in the PUSH extra rather than routing by target,
     * after posting two plain string events on the default EventBus.
     */
    public final void onMessageReceived(Context context, String message) {
        Intent i = new Intent(context, HomeNewActivity.class);
        // NEW_TASK lets a non-activity context start the activity; CLEAR_TOP drops activities
        // above an existing home screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //传递push消息
        i.putExtra("PUSH", message);
        EventBus.getDefault().post("收到推送消息:" + message);
        EventBus.getDefault().post("正在启动首页");
        try {
            // The running-home check only writes a log line; the launch below happens either way.
            if (Checker.isHomePageRunning) {
                Logger.d("收到推送消息，但是此时APP已经时运行状态，不算推送唤醒");

            }
        } catch (Exception e) {

        }
        // A launch failure is swallowed here and leaves no log.
        try {
            context.startActivity(i);
        } catch (Exception e) {
        }
    }

    /**
     * A null parse result, as from an empty or unreadable payload, skips handling entirely.
     */
    public final void parseAndHandleMessage(Context context, String pushMessage) {
        MessageInfo info = parseMessage(context, pushMessage);
        if (info != null) {
            handleMessage(context, info);
        }
    }

    /**
     * 解析message
     *
     * @param context     context
     * @param pushMessage pushMessage
     * @return 消息格式定义 MessageInfo
     */
    public abstract MessageInfo parseMessage(Context context, String pushMessage);

    /**
     * 处理解析之后的 消息
     *
     * @param context     context
     * @param messageInfo messageInfo
     */
    public  void handleMessage(Context context, MessageInfo messageInfo) {
        // Treats the call as a push, so the launched activity gets NEW_TASK and CLEAR_TOP.
        handleMessage(context, messageInfo, true);

    }

    /**
     * 处理解析之后的 消息
     *
     * @param context     context
     * @param messageInfo messageInfo
     * @param isPush      是否推送
     */
    public void handleMessage(Context context, MessageInfo messageInfo, boolean isPush) {
        String action = messageInfo.getTarget();
        Map<String, String> paramsMap = messageInfo.getParams();
        Intent intent = null;
        // An empty target stops here, which is what a payload without url produces through
        // parseMessageGeneric.
        if (TextUtils.isEmpty(action)) {
            Logger.d("PUSH-跳转页面不能为空");
            return;
        }
        // Unless the target is onlyBookDetail or webPage, a user with hasLogin false and stored
        // uid 0 is rerouted to UN_LOGIN, which launches nothing; onlyBookDetailContent is not
        // exempt even though it shares a branch with onlyBookDetail.
        if (!"onlyBookDetail".equals(action) && !"webPage".equals(action) && !MyApp.hasLogin && UserManager.getInstance().getUidFromSp() == 0) {
            action = "UN_LOGIN";
        }
        // Only the onlyBookDetail, onlyBookDetailContent, checkOnePage, myWallet and webPage
        // branches set an intent; every other case and any unlisted target leave it null, so
        // nothing starts.
        switch (action) {
            case "pigaiDetailInBook":
                // 批改页面
                if (paramsMap != null) {
                    String bookId = paramsMap.get("bookid");
                    // isDigitsOnly keeps letters and signs out of parseInt, but a digit string
                    // beyond the int range, such as 3000000000, still throws
                    // NumberFormatException, which this method does not catch.
                    if (!TextUtils.isEmpty(bookId) && TextUtils.isDigitsOnly(bookId)) {
                        int type = Integer.parseInt(bookId);
                    }

                    String maxSize = paramsMap.get("max_size");
                    if (!TextUtils.isEmpty(maxSize) && TextUtils.isDigitsOnly(maxSize)) {
                        int max_im = Integer.parseInt(maxSize);
                    }

                    String page = paramsMap.get("page");
                    ArrayList<String> types = new ArrayList<>();
                }
                break;
            case "pigaiDetail":
                break;
            case "onlyBookDetail":
            case "onlyBookDetailContent":
                if (paramsMap != null) {
                    // Built whenever a params map exists; a missing id or bookid just puts null
                    // into the extra.
                    intent = new Intent(context, BookDetailNewNewActivity.class);
                    // PUSH holds the action name, so the extras show which of the two detail
                    // targets was used.
                    intent.putExtra("PUSH", action);

                    // FROM is set only for non-push calls; push launches leave it absent.
                    if(!isPush) {
                        intent.putExtra("FROM", "no_push");
                    }

                    String id = paramsMap.get("id");
                    String bookId = paramsMap.get("bookid");
                    intent.putExtra("only_id", id);
                    intent.putExtra("PUSH_BOOK_ID", bookId);
                }
                break;
            case "userAnswer":
                if (paramsMap != null) {
                    String bookId = paramsMap.get("bookid");
                    String typeId = paramsMap.get("typeid");

                    if (!TextUtils.isEmpty(bookId) && TextUtils.isDigitsOnly(bookId)) {
                        int book_id = Integer.parseInt(bookId);
                    }
                    if (!TextUtils.isEmpty(typeId) && TextUtils.isDigitsOnly(typeId)) {
                        int type = Integer.parseInt(typeId);
                    }
                }
                break;
            case "UN_LOGIN":
                break;
            case "userMulu":
                if (paramsMap != null) {
                    String bookId = paramsMap.get("bookid");
                    String typeId = paramsMap.get("typeid");
                    if (!TextUtils.isEmpty(bookId) && TextUtils.isDigitsOnly(bookId)) {
                        int book_id = Integer.parseInt(bookId);
                    }
                    if (!TextUtils.isEmpty(typeId) && TextUtils.isDigitsOnly(typeId)) {
                        int type = Integer.parseInt(typeId);
                    }

                }
                break;
            case "checkOnePage":
                if (paramsMap != null) {
                    String bookId = paramsMap.get("bookid");
                    String onlyId = paramsMap.get("onlyid");
                    String page = paramsMap.get("page");
                    String typeId = paramsMap.get("typeid");
                    // Created as soon as params exist; missing keys become null extras and
                    // types_push is always the literal ikaros.
                    intent = new Intent(context, BookDetailNewNewActivity.class);

                    intent.putExtra("only_id", onlyId);
                    intent.putExtra("page_push", page);
                    intent.putExtra("bookid_push", bookId);
                    intent.putExtra("typeid_push", typeId);
                    intent.putExtra("types_push", "ikaros");

                    // bookid 42 adds bookid2 = 42 as an int, while 42a leaves bookid2 out; the
                    // string copy in bookid_push is kept in both cases.
                    if (!TextUtils.isEmpty(bookId) && TextUtils.isDigitsOnly(bookId)) {
                        intent.putExtra("bookid2", Integer.parseInt(bookId));
                    }
                }
                break;
            case "checkAnswerOnePage":
                if (paramsMap != null) {
                    String bookId = paramsMap.get("bookid");
                    String page = paramsMap.get("page");
                    String onlyId = paramsMap.get("onlyid");
                    String typeId = paramsMap.get("typeid");
                    String max_page = paramsMap.get("max_page");
                    String feedbackNum = paramsMap.get("feedbackNum");

                    if (!TextUtils.isEmpty(page) && TextUtils.isDigitsOnly(page)) {
                        int pageInt = Integer.parseInt(page);
                    }
                    if (!TextUtils.isEmpty(max_page) && TextUtils.isDigitsOnly(max_page)) {
                        int maxPageInt = Integer.parseInt(max_page);
                    }
                    if (!TextUtils.isEmpty(typeId) && TextUtils.isDigitsOnly(typeId)) {
                        int type = Integer.parseInt(typeId);
                    }
                    if (!TextUtils.isEmpty(feedbackNum) && TextUtils.isDigitsOnly(feedbackNum)) {
                        int feedbackNumInt = Integer.parseInt(feedbackNum);
                    }
                }
                break;
            case "homeworkDetail":
                if (paramsMap != null) {
                    String id = paramsMap.get("id");
                }
                break;

            // Needs no parameters, so the wallet opens even when the params map is null.
            case "myWallet":
                // 钱包
                intent = new Intent(context, WalletActivity.class);
                break;

            case "webPage":
                // 浏览器打开的h5页面
                if (paramsMap != null) {
                    String pageUrl = paramsMap.get("pageUrl");
                    // Without a non-empty pageUrl no intent is built, so such a webPage message
                    // does nothing.
                    if (!TextUtils.isEmpty(pageUrl)) {
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", pageUrl);
                        intent.putExtra("PUSH", action);
                    }
                }
                break;
        }
        if (intent != null) {
            // Flags are applied only for push launches; non-push calls start the activity with
            // default flags.
            if (isPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // Unlike onMessageReceived, a failure to start the activity is not caught here and
            // reaches the caller.
            context.startActivity(intent);
        }
    }

    /**
     * Failure hook for parseMessageGeneric; it only logs, with the subclass tag, and can be
     * overridden.
     */
    protected void parseMessageError(Throwable e) {
        Logger.d(tag() + " 解析参数失败:" + e.getMessage());

    }

    /**
     * Expects a JSON object whose url field names the target and whose pars field is a string
     * holding another JSON object of parameters. For example
     * {"url":"myWallet","pars":"{\"id\":\"7\"}"} gives target myWallet and params {id=7}. An empty
     * payload, or one the decoder cannot read as an object, ends in parseMessageError and null.
     */
    protected MessageInfo parseMessageGeneric(Context context, String pushMessage) {
        if (TextUtils.isEmpty(pushMessage)) {
            Logger.d(tag() + " 消息为空:");
            parseMessageError(new Throwable("消息不能为空!"));
            return null;
        }

        try {
            Map<String, String> params = null;
            try {
                // First reads every value as a string; if that throws, the payload is reread as
                // objects and each value is stored through toString().
                params = HttpManagerNew.getInstance().getGson().fromJson(pushMessage, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Exception e) {
                Map<String, Object> paramsObject = HttpManagerNew.getInstance().getGson().fromJson(pushMessage, new TypeToken<Map<String, Object>>() {
                }.getType());
                params = new HashMap<>();
                Set<Map.Entry<String, Object>> set = paramsObject.entrySet();
                for (Map.Entry<String, Object> entry : set) {
                    // A null value reaching this line throws, which the outer catch turns into a
                    // null result.
                    params.put(entry.getKey(), entry.getValue().toString());
                }
            }

            String url = "";
            String parsStr = "";

            Logger.d(tag() + " 附加参数:" + params.toString());

            // Only url and pars are used from the outer object; all other top-level fields are
            // dropped when params is replaced below.
            boolean hasKey = params.containsKey("url");
            if (hasKey) {
                url = params.get("url");
                Logger.d(tag() + " 解析的url是:" + url);
            }
            hasKey = params.containsKey("pars");
            if (hasKey) {
                parsStr = params.get("pars");
                Logger.d(tag() + " 解析的pars是:" + parsStr);
            }
            // Reset so that an absent or empty pars yields an empty parameter map; the object
            // fallback below fills this same map.
            params = new HashMap<>();

            if (!TextUtils.isEmpty(parsStr)) {
                try {
                    params = new Gson().fromJson(parsStr, new TypeToken<Map<String, String>>() {
                    }.getType());
                } catch (Exception e) {
                    Logger.d(tag() + " 解析pars失败:" + e.getMessage());
                    Map<String, Object> parsParse = HttpManagerNew.getInstance().getGson().fromJson(parsStr, new TypeToken<Map<String, Object>>() {
                    }.getType());
                    Set<Map.Entry<String, Object>> set = parsParse.entrySet();
                    for (Map.Entry<String, Object> entry : set) {
                        params.put(entry.getKey(), entry.getValue().toString());
                    }
                }
            }

            // This only logs; an info object is returned even when url or pars is missing.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(parsStr)) {
                Logger.d("推送消息解析成功");
            }

            MessageInfo info = new MessageInfo();
            info.setTarget(url);
            info.setParams(params);
            return info;
        } catch (Exception e) {
            parseMessageError(e);
        }
        return null;
    }

    protected String tag() {
        // Runtime simple class name, so a subclass such as MessageTransfer logs under its own
        // name.
        return getClass().getSimpleName();
    }

    protected void log(String content) {
        Logger.d(getClass().getSimpleName() + ":" + content);
        // Each line is also appended with a CRLF to the static Home2Fragment.mSbLog, shared by
        // every instance; this class only appends to it.
        Home2Fragment.mSbLog.append(content).append("\r\n");
    }


    /**
     * A parsed push message: target selects the branch in handleMessage and params supplies its
     * keys. params stays null if the no-arg constructor is used and setParams is never called.
     */
    public static class MessageInfo {
        private String target;
        private Map<String, String> params;

        public MessageInfo() {

        }

        public MessageInfo(String target, Map<String, String> params) {
            this.target = target;
            this.params = params;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "MessageInfo{" +
                    "target='" + target + '\'' +
                    ", params=" + params +
                    '}';
        }
    }

}
