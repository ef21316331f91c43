package com.fenledex.jj.live;

import android.app.Activity;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenledex.jj.act.HomeNewActivity;
import com.fenledex.jj.act.HomeworkQuestionDetailActivity;
import com.fenledex.jj.act.HomeworkReviewDetailActivity;
import com.fenledex.jj.act.HomewrokActivity;
import com.fenledex.jj.act.ScannerToLoadActivity;
import com.fenledex.jj.adapter.PhotoDisplayPagerAdapter2;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.Position;
import com.fenledex.jj.fragment.HomeworkQuestionDetailFragment;
import com.fenledex.jj.widget.QuestionView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other version's (com.fenledex.jj) question marks of a checked homework with the question's discussion, and the
 * share page of the Mine tab, walked against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FenMarksAndShareUiTest extends FenUiTestBase {

    @Before
    public void logIn() throws Exception {
        login("teacher");
    }

    @Test
    public void aCheckedHomeworksWrongQuestionOpensWithItsAnswerAndTakesAMessageInItsDiscussion() throws Exception {
        Activity list = ui.launch(HomewrokActivity.class);
        View row = ui.waitFor(() -> {
            RecyclerView rv = (RecyclerView) ui.view("homework_recyclerView_show_homework");
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1); // the seed's homework is the month's oldest
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (ui.texts(rv.getChildAt(i)).contains("英语第1次作业")) return rv.getChildAt(i);
            }
            throw new AssertionError(ui.texts(list.getWindow().getDecorView()).toString());
        });
        ui.tap(() -> row, "英语第1次作业", 0);
        ui.waitFor(() -> (HomeworkReviewDetailActivity) ui.top());
        // the teacher's marks lie over the page once its picture is shown: a tick and two questions marked wrong
        PhotoDisplayPagerAdapter2 pages = ui.waitFor(() -> java.util.Objects.requireNonNull((PhotoDisplayPagerAdapter2) ((ViewPager) ui.view("homework_review_vp_photo")).getAdapter()));
        QuestionView marks = ui.waitFor(() -> { assertEquals(3, pages.getMarks().get(0).mDatas.size()); return pages.getMarks().get(0); });
        RectF shown = ui.waitFor(() -> java.util.Objects.requireNonNull(pages.getPhotoViews().get(0).getDisplayRect()));
        Position wrong = marks.mDatas.get(1);
        float x = shown.left + shown.width() * (wrong.getX() + wrong.getWidth() / 2);
        float y = shown.top + shown.height() * (wrong.getY() + wrong.getHeight() / 2);
        Thread.sleep(1100); // a mark takes one click a second app-wide (FastClickChecker): an earlier tap may be under a second ago
        long t = SystemClock.uptimeMillis();
        marks.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        marks.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ui.run(1000);
        HomeworkQuestionDetailActivity detail = ui.waitFor(() -> (HomeworkQuestionDetailActivity) ui.top());
        assertEquals("hw-checked-1-q2", detail.getIntent().getStringExtra("CUOTIID"));

        // the question's page: its text, the right answer, then the discussion that the page asks for (Robolectric's
        // WebView loads no page and runs no script: the page's finish and its script's call are handed on here)
        java.lang.reflect.Field adapter = HomeworkQuestionDetailActivity.class.getDeclaredField("mFragmentAdapter");
        adapter.setAccessible(true);
        com.fenledex.jj.adapter.HomeworkQuestionDetailFragmentPagerAdater questions = (com.fenledex.jj.adapter.HomeworkQuestionDetailFragmentPagerAdater) adapter.get(detail);
        HomeworkQuestionDetailFragment question = ui.waitFor(() -> java.util.Objects.requireNonNull((HomeworkQuestionDetailFragment) questions.getCurrentFragment()));
        WebView web = ui.waitFor(() -> (WebView) question.requireView().findViewById(com.fenledex.jj.R.id.progressWebView));
        ShadowWebView page = shadowOf(web);
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        ui.waitFor(() -> { assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + page.getLastEvaluatedJavascript(), question.getCuotiInfos() != null); return null; });
        assertEquals("She likes apples.", question.getCuotiInfos().getAnswer());
        loadComments(page);
        ui.waitFor(() -> { assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript().startsWith("javascript:downData(") && page.getLastEvaluatedJavascript().contains("主语是 she，动词要怎么变？")); return null; });

        ui.type("pigai_chat_et_content", "是 likes 吧？");
        ui.tap("pigai_chat_tv_send", 1000);
        ui.waitFor(() -> { assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript().startsWith("javascript:addMessage(") && page.getLastEvaluatedJavascript().contains("是 likes 吧？")); return null; });
        List<JsonObject> said = server.store().table("fen_zhuiwen");
        JsonObject mine = said.get(said.size() - 1);
        assertEquals("hw-checked-1-q2", mine.get("cuoti_id").getAsString());
        assertEquals(MyApp.UID, mine.get("uid").getAsString());
        loadComments(page);
        ui.waitFor(() -> { assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript().contains("主语是 she") && page.getLastEvaluatedJavascript().contains("是 likes 吧？")); return null; });
    }

    @Test
    public void aQuestionTakesNoEmptyMessageAndNoneOnceTheCheckIsRated() {
        ui.launch(new android.content.Intent(RuntimeEnvironment.getApplication(), HomeworkQuestionDetailActivity.class)
                .putExtra("CUOTIID", "hw-checked-1-q2").putExtra("PI_GAI_STATUS", 3));
        ui.type("pigai_chat_et_content", "   ");
        ui.tap("pigai_chat_tv_send", 500);
        assertEquals("内容不能为空!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ui.launch(new android.content.Intent(RuntimeEnvironment.getApplication(), HomeworkQuestionDetailActivity.class)
                .putExtra("CUOTIID", "hw-checked-1-q2").putExtra("PI_GAI_STATUS", 4));
        assertEquals(View.GONE, ui.view("ll_input").getVisibility());
    }

    /** What the page's script does when it is shown: asks the screen for the discussion from its start. */
    private void loadComments(ShadowWebView page) throws Exception {
        Object android = page.getJavascriptInterface("android");
        Method refresh = android.getClass().getMethod("refresh", String.class);
        refresh.setAccessible(true);
        refresh.invoke(android, "{\"action\":\"loadComment\",\"ref\":1}");
    }

    @Test
    public void theMineTabsQrCodeOpensTheUsersSharePageOfTheConfig() throws Exception {
        HomeNewActivity home = (HomeNewActivity) ui.launch(HomeNewActivity.class);
        ui.tap("guide_tv_skip", 1000);
        // a user with no child is asked to add one: backed out of
        if (ui.top() != home) ui.top().finish();
        ui.run(1000);
        home.getNavigationBar().selectTab(2);
        ui.run(2000);
        ui.tap("mine2_userinfo_iv_qrcode", 2000);
        ScannerToLoadActivity share = ui.waitFor(() -> (ScannerToLoadActivity) ui.top());
        ShadowWebView page = shadowOf((WebView) share.findViewById(com.fenledex.jj.R.id.share_progressWebView));
        String url = ui.waitFor(() -> java.util.Objects.requireNonNull(page.getLastLoadedUrl()));
        assertEquals(server.url() + "/share?uid=" + MyApp.UID, url);
        assertTrue(page.getLastAdditionalHttpHeaders().containsKey("UUID"));
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("王老师 邀请你一起来学习"));
        // its share icon offers the page to WeChat and QQ
        ui.tap("share_toolbar_iv_share", 1000);
        ui.view("rl1");
    }
}
