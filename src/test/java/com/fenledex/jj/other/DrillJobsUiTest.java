package com.fenledex.jj.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.other.arithmetic.ArithmeticMainActivity;
import com.fenledex.jj.other.arithmetic.ArithmeticOperator;
import com.fenledex.jj.other.arithmetic.ArithmeticResult;
import com.fenledex.jj.other.arithmetic.ArithmeticResultInfoProvider;
import com.fenledex.jj.other.arithmetic2.bean.BookInfo;
import com.fenledex.jj.other.arithmetic2.bean.KousuanInfo;
import com.fenledex.jj.other.arithmetic2.bean.KousuanInfoEntity;
import com.fenledex.jj.other.arithmetic2.ui.ChooseBookInfoDialog;
import com.fenledex.jj.newwidget.BottomLineSpan;
import com.fenledex.jj.widget.MySpinner.NiceSpinner;
import com.jj.o5wang.AppSounds;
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

/** The drills walked through their screens: mental arithmetic by the settings, by textbook chapter, and poems. */
@RunWith(RobolectricTestRunner.class)
public class DrillJobsUiTest {

    private final UiWalker ui = new UiWalker(i -> true, true, 1000, 100, 10);
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        HttpConfig.setServer(server.url());
        AppSounds.register(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ui.destroy();
    }

    /** The item of the list with the given id that shows the text. */
    private View item(String list, String text) {
        return ui.waitFor(() -> {
            RecyclerView rv = (RecyclerView) ui.view(list);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (ui.texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
            }
            throw new AssertionError("no " + text + " in " + list);
        });
    }

    private String text(String id) {
        return ((TextView) ui.view(id)).getText().toString();
    }

    /**
     * Settings: ten additions of a number from 2 to 5 and one from 3 to 6; the drill then asks ten such questions,
     * takes each answer from the keypad (a wrong digit is deleted and retyped, one question is skipped and comes back
     * last), and keeps the result, which the records and the review show.
     */
    @Test
    public void additionDrillBuiltFromItsSettings() {
        ui.launch(ArithmeticMainActivity.class);
        ui.tap("arithmetic_main_operator_tv_setting", 300);
        ui.tap("arithmetic_choose_setting_operator_add", 1000);
        ((NiceSpinner) ui.view("arithmetic_setting_sp_question_amount")).setSelectedIndex(0);
        ViewGroup rules = (ViewGroup) ui.view("arithmetic_setting_ll_number_rule_container");
        int[][] ranges = {{2, 5}, {3, 6}};
        for (int i = 0; i < 2; i++) {
            ((EditText) rules.getChildAt(i).findViewById(ui.id("arithmetic_setting_et_number_rule_number_from"))).setText("" + ranges[i][0]);
            ((EditText) rules.getChildAt(i).findViewById(ui.id("arithmetic_setting_et_number_rule_number_to"))).setText("" + ranges[i][1]);
        }
        ui.tap("arithmetic_setting_rl_commit", 500);

        ui.tap("arithmetic_main_operator_tv_add", 1000);
        key("跳过");
        for (int n = 0; n < 10; n++) {
            String q = ui.waitFor(() -> text("arithmetic_tv_question"));
            String[] ab = q.split("\\+");
            int a = Integer.parseInt(ab[0]), b = Integer.parseInt(ab[1]);
            // the addends are shown in ascending order
            assertTrue(q, a <= b && a >= 2 && b <= 6 && a + b >= 5 && a + b <= 11);
            String answer = Integer.toString(a + b);
            if (n == 3) {
                key(answer.equals("9") ? "8" : "9");
                key("删除");
            }
            for (char c : answer.toCharArray()) key(String.valueOf(c));
            ui.run(700);
        }
        ui.waitFor(() -> {
            assertEquals("用时", text("arithmetic_result_tv_score_desc"));
            return null;
        });
        List<ArithmeticResult> results = ArithmeticResultInfoProvider.getInstance().queryAll();
        ArithmeticResult r = results.get(results.size() - 1);
        assertEquals(10, r.questionAmount);
        assertEquals(10, r.right);
        assertEquals(100, r.score);
        assertEquals("加法运算", r.method);

        ui.tap("arithmetic_result_tv_detail", 1000);
        item("arithmetic_exercise_rv", "加法运算");
        ui.tap(() -> item("arithmetic_exercise_rv", "加法运算").findViewById(ui.id("arithmetic_result_tv_review")), "arithmetic_result_tv_review", 1000);
        assertTrue(ui.top().getClass().getSimpleName(), ui.top().getClass().getSimpleName().equals("ArithmeticExerciseDetailActivity"));
    }

    /** After an operator's drill, the normal exercise starts a drill of that operator again. */
    @Test
    public void normalExerciseRepeatsTheLastOperatorDrill() {
        ui.launch(ArithmeticMainActivity.class);
        ui.tap("arithmetic_main_operator_tv_sub", 1000);
        ui.top().onBackPressed();
        ui.tap("dialogfactory_normal_tv_right", 500);
        ui.tap("arithmetic_main_action_tv_normal_exercise", 1000);
        assertEquals("ArithmeticActivity", ui.top().getClass().getSimpleName());
        assertEquals(ArithmeticOperator.SUB, ui.top().getIntent().getIntExtra("arithmetic_type", 0));
    }

    /**
     * The chapter drill: the book is picked (grade, volume, version), then a chapter; its ten questions, drawn by the
     * stand-in from the chapter's rule, are answered on the keypad, one of them wrong twice (it counts as wrong and
     * the drill moves on); the result is handed in with its picture, and the record lists it.
     */
    @Test
    public void chapterDrillIsMarkedAndRecorded() throws Exception {
        login();
        ui.launch(com.fenledex.jj.other.arithmetic2.ui.ArithmeticMainActivity.class);
        ui.tap(() -> item("arithmetic2_main_choose_book_info_dialog_rv_grades", "一年级"), "一年级", 0);
        ui.tap(() -> item("arithmetic2_main_choose_book_info_dialog_rv_volumes", "上册"), "上册", 0);
        ui.tap(() -> item("arithmetic2_main_choose_book_info_dialog_rv_versions", "人教版"), "人教版", 0);
        // the list guards against taps closer than half a second in real time
        ui.tap("arithmetic2_main_choose_book_info_dialog_tv_commit", 6000);
        ui.tap(() -> item("item_rv_arithmetic_main2_chapter_list_rv_chapter_list", "20以内的加法")
                .findViewById(ui.id("item_rv_arithmetic_main2_chapter_detail_tv_start_exercise")), "20以内的加法", 1000);
        List<com.google.gson.JsonObject> issued = ui.waitFor(() -> {
            List<com.google.gson.JsonObject> q = server.store().table("kousuan_issued");
            assertEquals(10, q.size());
            return q;
        });
        View pad = ui.top().getWindow().getDecorView();
        // the host's window reports itself gone (getWindowVisibility() == GONE), so the views' drawables stay
        // hidden and the 'ready, go' animation, whose end starts the drill's timer, would not play: shown as a display shows it
        ui.waitFor(() -> ((android.widget.ImageView) ui.view("arithmetic_exercise_result_iv_count_down")).getDrawable().getClass());
        java.lang.reflect.Method shown = View.class.getDeclaredMethod("dispatchVisibilityAggregated", boolean.class);
        shown.setAccessible(true);
        shown.invoke(pad, true);
        // the drill starts when the animation has ended and its overlay gone
        ui.waitFor(() -> {
            assertEquals(View.GONE, ui.view("arithmetic_exercise_result_fl_count_down").getVisibility());
            return null;
        });
        for (int n = 0; n < 10; n++) {
            String content = issued.get(n).get("content").getAsString();
            String[] ab = content.substring(0, content.indexOf('=')).split("\\+");
            int sum = Integer.parseInt(ab[0]) + Integer.parseInt(ab[1]);
            assertEquals(content, Integer.toString(sum), issued.get(n).get("answer").getAsString());
            if (n == 4) {
                // two wrong answers: the question counts as wrong
                for (int t = 0; t < 2; t++) {
                    for (char c : Integer.toString(sum + 1).toCharArray()) ui.tap(() -> pad.findViewWithTag(String.valueOf(c)), String.valueOf(c), 0);
                    ui.run(1200);
                }
                continue;
            }
            for (char c : Integer.toString(sum).toCharArray()) ui.tap(() -> pad.findViewWithTag(String.valueOf(c)), String.valueOf(c), 0);
            ui.run(800);
        }
        com.google.gson.JsonObject record = ui.waitFor(() -> server.store().table("kousuan_records").get(0));
        assertEquals(10, record.get("total").getAsInt());
        assertEquals(9, record.get("right_num").getAsInt());
        assertTrue(server.store().files.containsKey(record.get("img").getAsString().replace(server.url(), "")));
        assertTrue(record.toString(), record.get("usetime").getAsInt() > 0);
        ui.waitFor(() -> {
            assertEquals("ArithmeticExerciseResultActivity", ui.top().getClass().getSimpleName());
            return null;
        });
    }

    /** The book dialog opens on the book it is given: 确定, the lists untouched, reports that book. */
    @Test
    public void bookDialogOpensOnTheGivenBook() {
        KousuanInfo infos = new KousuanInfo();
        List<List<KousuanInfoEntity>> lists = new java.util.ArrayList<>();
        for (int l = 0; l < 3; l++) {
            lists.add(new java.util.ArrayList<>());
            for (int id = 1; id <= 3; id++) {
                KousuanInfoEntity e = new KousuanInfoEntity();
                e.id = id;
                e.name = "" + id;
                lists.get(l).add(e);
            }
        }
        infos.grades = lists.get(0);
        infos.volumes = lists.get(1);
        infos.versions = lists.get(2);
        BookInfo given = new BookInfo();
        given.grade = infos.grades.get(1);
        given.volume = infos.volumes.get(2);
        given.version = infos.versions.get(1);
        ChooseBookInfoDialog dialog = new ChooseBookInfoDialog();
        dialog.setDefaultBookInfo(infos, given);
        BookInfo[] picked = new BookInfo[1];
        dialog.setOnItemClickListener((info, position) -> picked[0] = info);
        FragmentActivity host = (FragmentActivity)
                ui.launch(com.fenledex.jj.other.arithmetic2.ui.ArithmeticMainActivity.class);
        dialog.show(host.getSupportFragmentManager(), "book");
        ui.tap("arithmetic2_main_choose_book_info_dialog_tv_ok", 300);
        assertEquals(2, picked[0].grade.id);
        assertEquals(3, picked[0].volume.id);
        assertEquals(2, picked[0].version.id);
    }

    /** A chapter drill is left from its exit notice: the back key opens it and its 取消 ends the drill. */
    @Test
    public void chapterDrillIsLeftFromItsExitNotice() throws Exception {
        login();
        android.app.Activity drill = ui.launch(new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.fenledex.jj.other.arithmetic2.ui.ArithmeticExerciseActivity.class)
                .putExtra("chapter_id", "k1101").putExtra("chapter_name", "20以内的加法"));
        // the 'ready, go' animation blocks the back key until it has played: shown as a display shows it (see above)
        ui.waitFor(() -> ((android.widget.ImageView) ui.view("arithmetic_exercise_result_iv_count_down")).getDrawable().getClass());
        java.lang.reflect.Method shown = View.class.getDeclaredMethod("dispatchVisibilityAggregated", boolean.class);
        shown.setAccessible(true);
        shown.invoke(drill.getWindow().getDecorView(), true);
        ui.waitFor(() -> {
            assertEquals(View.GONE, ui.view("arithmetic_exercise_result_fl_count_down").getVisibility());
            return null;
        });
        drill.onBackPressed();
        ui.tap("dialog_arithmetic_exercise_record_delete_record_tv_cancel", 500);
        assertTrue(drill.isFinishing());
    }

    /**
     * Poems: the list opens a poem with its lines; its translation shows; the harder recitation level, picked in the
     * settings, hides more characters of each line when reciting.
     */
    @Test
    public void poemIsReadTranslatedAndRecited() {
        ui.launch(com.fenledex.jj.other.poetry.PoetListActivity.class);
        ui.tap(() -> item("poet_list_rv", "游子吟"), "游子吟", 1000);
        ui.waitFor(() -> {
            assertEquals("游子吟", text("tv_poet_title"));
            assertTrue(ui.texts(ui.view("ll_poet_container")).toString(), ui.texts(ui.view("ll_poet_container")).size() >= 4);
            return null;
        });
        ui.tap("poet_func_ll_yiwen", 500);
        assertTrue(text("tv_poet_yiwen_shangxi").length() > 0);

        ui.tap("poet_func_ll_beisong", 500);
        int easy = hidden();
        ui.tap("poet_func_ll_zhengwen", 500);
        ui.tap("poetry_main_iv_setting", 500);
        ui.tap("poet_main_setting_tv_beisong_hard", 500);
        ui.tap("poet_func_ll_beisong", 500);
        assertTrue(easy + " < " + hidden(), easy < hidden());
        ui.tap("poet_tv_beisong_start", 500);
        assertEquals(android.view.View.VISIBLE, ui.view("poet_ll_beisong_root").getVisibility());
    }

    /** How many characters of the poem's lines the recitation hides (underlined blanks: its spans). */
    private int hidden() {
        int n = 0;
        ViewGroup lines = (ViewGroup) ui.view("ll_poet_container");
        for (int i = 0; i < lines.getChildCount(); i++) {
            for (TextView line : textViews(lines.getChildAt(i))) {
                if (!(line.getText() instanceof android.text.Spanned)) continue;
                android.text.Spanned text = (android.text.Spanned) line.getText();
                for (Object span : text.getSpans(0, text.length(), BottomLineSpan.class)) {
                    n += text.getSpanEnd(span) - text.getSpanStart(span);
                }
            }
        }
        return n;
    }

    private static List<TextView> textViews(View v) {
        List<TextView> out = new java.util.ArrayList<>();
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(textViews(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Handwriting: a word written with the wrong number of strokes is refused, with its number of strokes it is
     * accepted.
     */
    @Test
    public void handwritingIsCheckedByItsStrokes() {
        int strokes = com.fenledex.jj.newutils.Mock.createHandWrittingDatas().get(0).bishun;
        ui.launch(com.fenledex.jj.handwritting.ui.HandWrittingExerciseActivity.class);
        ui.run(500);
        View paper = ui.view("handwritting_exercise_pv_paintview");
        write(paper, strokes + 1);
        ui.tap("handwritting_exercise_tv_commit", 300);
        assertEquals("笔顺数不对!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ui.tap("handwritting_exercise_tv_next", 300);
        ui.tap("handwritting_exercise_rl_clear", 300);
        // the next word
        int next = com.fenledex.jj.newutils.Mock.createHandWrittingDatas().get(1).bishun;
        write(paper, next);
        ui.tap("handwritting_exercise_tv_commit", 300);
        assertEquals("书写正确!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Draws that many strokes across the paper. */
    private void write(View paper, int strokes) {
        for (int i = 0; i < strokes; i++) {
            long t = android.os.SystemClock.uptimeMillis();
            float y = 20 + 10 * i;
            paper.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
            paper.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 60, y, 0));
            paper.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 100, y, 0));
        }
        ui.run(100);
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

    /** Presses the drill's key with this label. */
    private void key(String label) {
        ui.tap(() -> item("arithmetic_rv_answer_list", label), label, 100);
    }
}
