package com.fenledex.jj.remedial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.remedial.ui.AddHomeworkActivity;
import com.google.gson.JsonObject;
import com.jj.o5wang.live.UiWalker;
import com.jj.o5wang.server.StandInServer;
import com.taltetia.common.config.HttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The remedial homework walked through its screens against the stand-in, as the seeded teacher's child would. */
@RunWith(RobolectricTestRunner.class)
public class RemedialJobsUiTest {

    private final UiWalker ui = new UiWalker(i -> true, true, 1000, 100, 10);
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        HttpConfig.setServer(server.url());
        login();
    }

    @After
    public void tearDown() {
        ui.destroy();
    }

    /** Logs the other version's HTTP client in as the seeded teacher: its cookie jar keeps the session. */
    private void login() throws Exception {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .cookieJar(com.fenledex.jj.helper.httphelper.http.HttpManagerNew.getInstance().getCookieJar()).build();
        okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("username", "teacher")
                .add("password", com.fenledex.jj.util.MD5.md5("123456")).build();
        try (okhttp3.Response r = client.newCall(new okhttp3.Request.Builder()
                .url(server.url() + "/api/v9/c_login/username").post(form).build()).execute()) {
            assertTrue(r.body().string().contains("\"uid\""));
        }
    }

    private View item(String list, String text) {
        return ui.waitFor(() -> {
            RecyclerView rv = (RecyclerView) ui.view(list);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (ui.texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
            }
            throw new AssertionError("no " + text + " in " + list + ": " + ui.texts(rv));
        });
    }

    /** The screens ignore a tap that follows the last one within half a second of real time. */
    private void settle() {
        ui.run(6000);
    }

    /** Hands the result of the screen in front back to the screen that started it for a result. */
    private void returnResult(Activity from, Activity to) {
        ui.waitFor(() -> {
            assertTrue(to.isFinishing());
            return null;
        });
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        settle();
    }

    private List<JsonObject> homeworks() {
        return server.store().table("remedial_homeworks");
    }

    /**
     * Adding homework: a book found by its name joins the student's books, today's pages of one of its parts are
     * set, and the day's list shows them.
     */
    @Test
    public void bookIsAddedAndTodaysPagesSet() {
        Activity add = ui.launch(AddHomeworkActivity.class);
        settle();
        ui.click("add_homework_toolbar_tv_select_subject", 1000);
        Activity search = ui.top();
        ((EditText) ui.view("homework_search_toolbar_et")).setText("数学");
        ui.view("homework_search_toolbar_tv_search").performClick();
        settle();
        item("homework_search_rv_search_result", "数学三年级上册 课时练").performClick();
        returnResult(add, search);
        ui.waitFor(() -> {
            assertEquals(1, server.store().table("remedial_collected").size());
            return null;
        });
        ui.waitFor(() -> ui.view("item_rv_remedial_subject_homework_list_tv_setting_page").performClick());
        settle();
        Activity pages = ui.top();
        RecyclerView grid = (RecyclerView) item("setting_page_rv_book_pages", "课时练")
                .findViewById(ui.id("item_rv_remedial_book_page_rv_book_pages"));
        for (String page : new String[]{"3", "4"}) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (ui.texts(grid.getChildAt(i)).contains(page)) textView(grid.getChildAt(i)).performClick();
            }
        }
        ui.run(500);
        ui.click("setting_page_cv_commit", 500);
        ui.click("dialog_remedial_notice_tv_ok", 1000);
        returnResult(add, pages);
        JsonObject today = ui.waitFor(() -> homeworks().get(0));
        assertEquals("[3,4]", today.get("pages").toString());
        assertEquals(1, today.get("typeid").getAsInt());

        ui.click("add_homework_tv_start_homework", 1000);
        ui.waitFor(() -> {
            List<String> shown = ui.texts(ui.top().getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("数学") && shown.toString().contains("P3、P4"));
            return null;
        });
    }

    private static android.widget.TextView textView(View v) {
        if (v instanceof android.widget.TextView) return (android.widget.TextView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.TextView t = textView(((android.view.ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }
}
