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
        ui.tap("add_homework_toolbar_tv_select_subject", 1000);
        Activity search = ui.top();
        ((EditText) ui.view("homework_search_toolbar_et")).setText("数学");
        ui.tap("homework_search_toolbar_tv_search", 0);
        settle();
        ui.tap(() -> item("homework_search_rv_search_result", "数学三年级上册 课时练"), "数学三年级上册 课时练", 0);
        returnResult(add, search);
        ui.waitFor(() -> {
            assertEquals(1, server.store().table("remedial_collected").size());
            return null;
        });
        ui.tap("item_rv_remedial_subject_homework_list_tv_setting_page", 0);
        settle();
        Activity pages = ui.top();
        RecyclerView grid = (RecyclerView) item("setting_page_rv_book_pages", "课时练")
                .findViewById(ui.id("item_rv_remedial_book_page_rv_book_pages"));
        for (String page : new String[]{"3", "4"}) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                if (ui.texts(cell).contains(page)) ui.tap(() -> textView(cell), page, 0);
            }
        }
        ui.run(500);
        ui.tap("setting_page_cv_commit", 500);
        ui.tap("dialog_remedial_notice_tv_ok", 1000);
        returnResult(add, pages);
        JsonObject today = ui.waitFor(() -> homeworks().get(0));
        assertEquals("[3,4]", today.get("pages").toString());
        assertEquals(1, today.get("typeid").getAsInt());

        ui.tap("add_homework_tv_start_homework", 1000);
        ui.waitFor(() -> {
            List<String> shown = ui.texts(ui.top().getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("数学") && shown.toString().contains("P3、P4"));
            return null;
        });
    }

    /**
     * Doing homework: today's pages of a book (set by its own calls), opened from the day's list, photographed page
     * by page and handed in; the day is then done, the handed-in photo shows in its check, where a tap on a question
     * opens its analysis, and a question about it reaches the tutor's thread.
     */
    @Test
    public void homeworkIsDoneHandedInAndChecked() throws Exception {
        call("homework/set_pages?pages=" + java.net.URLEncoder.encode("[[301,1,2],[301,2,1,3]]", "UTF-8"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ui.launch(com.fenledex.jj.remedial.ui.HomeworkListActivity.class);
        settle();
        ui.tap("homework_list_tv_notice_ok", 0); // the first visit's notice
        ui.tap(() -> clickable(item("homework_list_rv_homework_list", "未完成"), "未完成"), "未完成", 0);
        settle();
        ui.waitFor(() -> {
            assertEquals("ExerciseActivity", ui.top().getClass().getSimpleName());
            java.util.Objects.requireNonNull(((RecyclerView) ui.view("exercise2_rv_homework")).getAdapter()); // its parts loaded: 提交作业 hands them on
            return null;
        });
        ui.tap("exercise2_tv_commit_homework", 1000);
        Activity post = ui.top();
        JsonObject hw = homeworks().get(0), hw2 = homeworks().get(1);
        // the first part's page photographed (the camera screen's picture: a plain page), one of the second part's two
        photograph(post, 0, hw);
        photograph(post, 1, hw2);
        ui.tap("post_homework_tv_commit_homework", 1000);
        ui.waitFor(() -> {
            assertEquals("作业提交失败!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            return null;
        });
        assertEquals(0, hw.get("status").getAsInt() + hw2.get("status").getAsInt());
        photograph(post, 1, hw2);
        settle();
        ui.tap("post_homework_tv_commit_homework", 1000);
        // the time used, in the seconds that the exercise counted, once for the hand-in of both parts
        long seconds = post.getIntent().getLongExtra("cost", 0);
        assertTrue(seconds > 0 && seconds <= 60);
        ui.waitFor(() -> {
            assertEquals(1, hw.get("status").getAsInt());
            assertEquals(1, hw2.get("status").getAsInt());
            return null;
        });

        // the days' record shows today, its parts done in that time (two parts: nothing to 展开)
        ui.launch(com.fenledex.jj.remedial.ui.HomeworkActivity.class);
        settle();
        String day = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date());
        ui.waitFor(() -> {
            List<String> shown = ui.texts(ui.top().getWindow().getDecorView());
            assertTrue(shown.toString(), shown.toString().contains(day) && shown.contains(seconds + "秒") && !shown.contains("展开"));
            return null;
        });

        // the check: the photo handed in, and a question about the page to the tutor
        ui.launch(new Intent(RuntimeEnvironment.getApplication(), com.fenledex.jj.remedial.ui.HomeworkDetailActivity.class)
                .putExtra("hids", hw.get("hid").getAsString()));
        settle();
        // a tap on the first question's box (the page prints it at 21-28 % of its height) opens its 解析 sheet
        View boxes = ui.view("answer_detail2_answer_ll_answer_jiexi_rl_questionContainer");
        android.graphics.RectF shown = ui.waitFor(() -> {
            assertEquals(View.VISIBLE, boxes.getVisibility());
            return java.util.Objects.requireNonNull(((com.github.chrisbanes.photoview.PhotoView)
                    ui.view("answer_detail2_answer_ll_answer_jiexi_iv_answer")).getDisplayRect());
        });
        int[] at = new int[2];
        boxes.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            ui.top().getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action,
                    at[0] + shown.centerX(), at[1] + shown.top + shown.height() * 0.245f, 0));
        }
        ui.run(1000);
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED,
                com.google.android.material.bottomsheet.BottomSheetBehavior.from(ui.view("homework_detail_jiexi_nsv_detail")).getState());
        // the sheet's pages, once loaded (Robolectric's WebView loads none: their finish is handed on here), are handed
        // their question with its answer worked out: the first, 125+183=, is 308
        android.view.ViewGroup pager = (android.view.ViewGroup) ui.view("homework_detail_jiexi_vpager_detail");
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.webkit.WebView web = pager.getChildAt(i).findViewById(ui.id("progressWebView"));
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        }
        ui.waitFor(() -> {
            String js = "";
            for (int i = 0; i < pager.getChildCount(); i++) js += shadowOf((android.webkit.WebView) pager.getChildAt(i).findViewById(ui.id("progressWebView"))).getLastEvaluatedJavascript();
            assertTrue(js, js.contains("125+183") && js.contains("\"answer\":\"308\""));
            return null;
        });
        ui.launch(new Intent(RuntimeEnvironment.getApplication(), com.fenledex.jj.remedial.ui.QAActivity.class)
                .putExtra("timuid", "t1"));
        settle();
        ((EditText) ui.view("qa_et_input")).setText("这道题怎么做？");
        ui.tap("qa_tv_send", 1000);
        ui.waitFor(() -> {
            assertEquals("这道题怎么做？", server.store().table("remedial_qa").get(0).get("content").getAsString());
            return null;
        });
    }

    /**
     * Checking a photo of other homework: the photo that the camera hands to the editor is uploaded there and shows in
     * its grid; handed in unrecognised, it is refused; it is listed with the photos to be checked and opens in the check.
     */
    @Test
    public void photoIsListedForChecking() throws Exception {
        java.io.File jpeg = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "page.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(jpeg)) {
            android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.util.ArrayList<android.net.Uri> photos = new java.util.ArrayList<>(List.of(android.net.Uri.fromFile(jpeg)));
        ui.launch(new Intent(RuntimeEnvironment.getApplication(), com.fenledex.jj.remedial.ui.EditCustomHomeworkActivity.class)
                .putParcelableArrayListExtra("photos_pigai", photos));
        ui.waitFor(() -> {
            assertEquals(1, server.store().table("remedial_checks").size());
            assertEquals(2, ((RecyclerView) ui.view("edit_custom_homework_detail_rv_homeworks")).getAdapter().getItemCount());
            return null;
        });
        settle();
        ui.tap("edit_custom_homework_detail_tv_commit", 500);
        ui.tap("dialogfactory_normal_tv_right", 500);
        assertEquals("您上传的作业图片似乎都不对呢,请重新上传作业图片吧", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // the grid's add cell opens the camera for more photos
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ui.tap(() -> ((RecyclerView) ui.view("edit_custom_homework_detail_rv_homeworks")).getChildAt(0)
                .findViewById(ui.id("item_rv_remedial_post_homework_pic_iv")), "the add cell", 1000);
        ui.waitFor(() -> {
            assertEquals("CameraActivity", ui.top().getClass().getSimpleName());
            return null;
        });
        ui.launch(com.fenledex.jj.remedial.ui.HomeworkPigaiMainActivity.class);
        settle();
        View item = ui.waitFor(() -> java.util.Objects.requireNonNull(((RecyclerView) ui.view("homework_pigai_main_rv_homeworkList")).getChildAt(0)));
        ui.tap(() -> item.findViewById(ui.id("item_rv_homework_pigai_iv_photo")), "item_rv_homework_pigai_iv_photo", 0);
        settle();
        ui.waitFor(() -> {
            assertEquals("HomeworkDetailActivity", ui.top().getClass().getSimpleName());
            return null;
        });
        // the next photos: the start button opens the camera
        ui.launch(com.fenledex.jj.remedial.ui.HomeworkPigaiMainActivity.class);
        settle();
        ui.tap("homework_pigai_main_iv_start", 1000);
        ui.waitFor(() -> {
            assertEquals("CameraActivity", ui.top().getClass().getSimpleName());
            return null;
        });
    }

    /** The book search's scan button opens the scanner for a book's code, the camera allowed. */
    @Test
    public void scanButtonOpensTheScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ui.launch(com.fenledex.jj.remedial.ui.HomeworkSearchActivity.class);
        settle();
        ui.tap("homework_search_toolbar_iv_scan", 1000);
        ui.waitFor(() -> {
            assertEquals("CaptureActivity", ui.top().getClass().getSimpleName());
            return null;
        });
    }

    /** Free dictation: the words typed are split at their punctuation into the list to dictate. */
    @Test
    public void wordsToDictateAreListed() {
        ui.launch(com.fenledex.jj.remedial.ui.ListeningMainActivity.class);
        settle();
        ((EditText) ui.view("add_words_et_pending_add_words")).setText("春天，花朵、小鸟,,风");
        ui.tap("add_words_tv_confirm", 1000);
        ui.waitFor(() -> {
            assertEquals("WordsListActivity", ui.top().getClass().getSimpleName());
            List<String> shown = ui.texts(ui.view("words_list_rv"));
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("春天", "花朵", "小鸟", "风")));
            return null;
        });
    }

    /** Photographs a page of the part in that row of the hand-in screen, with the camera screen's picture (a plain page). */
    private void photograph(Activity post, int row, JsonObject part) throws Exception {
        RecyclerView parts = (RecyclerView) ui.view("post_homework_rv_homework");
        parts.scrollToPosition(row);
        ui.run(500);
        ui.tap(() -> ((RecyclerView) parts.findViewHolderForAdapterPosition(row).itemView
                .findViewById(ui.id("item_rv_remedial_post_homework_rv_photos"))).getChildAt(0), "item_rv_remedial_post_homework_rv_photos", 0);
        ui.run(500);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 84, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        com.fenledex.jj.app.MyApp.mGenduPicTemp = png.toByteArray();
        int photos = part.getAsJsonArray("imgs").size();
        Activity camera = ui.top();
        assertEquals("CameraActivity", camera.getClass().getSimpleName());
        camera.finish();
        shadowOf(post).receiveResult(camera.getIntent(), Activity.RESULT_OK, new Intent());
        settle();
        ui.waitFor(() -> {
            assertEquals(photos + 1, part.getAsJsonArray("imgs").size());
            return null;
        });
    }

    /** The innermost view under root that shows the text and takes clicks (itself or an ancestor below root). */
    private static View clickable(View root, String text) {
        View found = find(root, text);
        for (View v = found; v != null; v = v == root ? null : (View) v.getParent()) {
            if (v.hasOnClickListeners()) return v;
        }
        return root;
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Calls the stand-in as the logged-in app would. */
    private void call(String path) throws Exception {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .cookieJar(com.fenledex.jj.helper.httphelper.http.HttpManagerNew.getInstance().getCookieJar()).build();
        try (okhttp3.Response r = client.newCall(new okhttp3.Request.Builder().url(server.url() + "/api/v9/" + path).build()).execute()) {
            assertTrue(r.body().string().startsWith("{\"code\":0"));
        }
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
