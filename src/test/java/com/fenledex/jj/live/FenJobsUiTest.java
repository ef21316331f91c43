package com.fenledex.jj.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.act.AnswerDetail2Activity;
import com.fenledex.jj.act.BookDetailNewNewActivity;
import com.fenledex.jj.act.HomeNewActivity;
import com.fenledex.jj.act.IsbnInputActivity;
import com.fenledex.jj.act.ScannerResultActivity;
import com.fenledex.jj.act.SplashNewActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.AccountLoginResult;
import com.fenledex.jj.fragment.BusyworkNewFragment;
import com.fenledex.jj.fragment.Home2Fragment;
import com.fenledex.jj.fragment.MineNewFragment;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.MD5;
import com.jj.o5wang.live.UiWalker;
import com.jj.o5wang.server.StandInServer;
import com.taltetia.common.config.HttpConfig;
import com.taltetia.common.parent.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The other version's jobs (com.fenledex.jj, issue 14) walked through its screens against the server stand-in: the
 * start from the splash to the home tabs, the login, the search by ISBN up to a book's answers, ...
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FenJobsUiTest {

    private StandInServer server;
    private final UiWalker ui = new UiWalker(i -> true, true, 3000L, 100L, 10L);

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        HttpConfig.setServer(server.url());
    }

    @After
    public void tearDown() {
        ui.destroy();
    }

    /** The code of the login picture the server drew last (a user reads it off the picture). */
    private String captcha() throws Exception {
        new URL(server.url() + "/check/captcha").openStream().readAllBytes();
        return server.store().table("fen_captcha").get(0).get("code").getAsString();
    }

    /** Logs in as the account login screen does on success. */
    private void login(String user) throws Exception {
        AccountLoginResult res = HttpManagerNew.getInstance().getHttpsService()
                .login(user, MD5.md5("123456"), captcha()).blockingFirst().result;
        MyApp.hasLogin = true;
        MyApp.UID = res.uid;
        UserManager.getInstance().setUid(Integer.parseInt(res.uid));
    }

    private Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private <T extends Activity> T screen(Class<T> cls) {
        return ui.waitFor(() -> cls.cast(ui.top().getClass() == cls ? ui.top() : null)).getClass() == cls ? cls.cast(ui.top()) : null;
    }

    /** Clicks the row of the list with the given id that shows the text, or that holds a view of that id name. */
    private void clickItem(String list, String text) {
        View row = ui.waitFor(() -> {
            RecyclerView rv = (RecyclerView) ui.view(list);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (ui.texts(child).contains(text) || child.findViewById(ui.id(text)) != null) return child;
            }
            throw new AssertionError("no row " + text + " in " + list);
        });
        row.performClick();
        ui.run(3000);
    }

    @Test
    public void startGoesFromTheAgreementThroughTheWelcomeToTheHomeTabs() {
        ui.launch(SplashNewActivity.class);
        ui.click("home_show_aggress_ll_aggrement_root", 500);
        ui.click("home_show_aggress_tv_ok", 3000);
        ui.click("btn_start", 3000);
        HomeNewActivity home = (HomeNewActivity) ui.waitFor(() -> (HomeNewActivity) ui.top());
        ui.click("guide_tv_skip", 1000);
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.fenledex.jj.R.id.tb) instanceof Home2Fragment);
        home.getNavigationBar().selectTab(1);
        ui.run(2000);
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.fenledex.jj.R.id.tb) instanceof BusyworkNewFragment);
        home.getNavigationBar().selectTab(2);
        ui.run(2000);
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.fenledex.jj.R.id.tb) instanceof MineNewFragment);
    }

    @Test
    public void loginTakesTheNameThePasswordAndTheCodeOfThePicture() throws Exception {
        Activity login = ui.launch(AccountLoginActivity.class);
        ui.run(2000);
        ui.type("et_username", "teacher");
        ui.type("et_password", "123456");
        ui.type("login_code", "XXXX");
        ui.click("login2_ll_user_privacy_agreement", 200);
        ui.click("login2_tv_login", 3000);
        ui.waitFor(() -> { assertEquals("验证码错误", ShadowToast.getTextOfLatestToast()); return null; });
        ui.type("login_code", captcha());
        Thread.sleep(1100); // the button takes one click a second
        ui.click("login2_tv_login", 3000);
        ui.waitFor(() -> { assertTrue(ShadowToast.getTextOfLatestToast(), login.isFinishing()); return null; });
        assertEquals(1001, UserManager.getInstance().getUid());
        assertTrue(MyApp.hasLogin);
    }

    @Test
    public void isbnSearchLeadsToTheBookAndItsAnswerPages() throws Exception {
        login("teacher");
        ui.launch(intent(IsbnInputActivity.class).putExtra("page_from", 2));
        ui.type("input_isbn_toolbar_et_isbn", "9787107000014");
        ui.click("input_isbn_toolbar_iv_commit", 3000);
        ui.waitFor(() -> (ScannerResultActivity) ui.top());
        clickItem("scanner_result_rv_books", "数学同步练习 三年级");
        BookDetailNewNewActivity detail = ui.waitFor(() -> (BookDetailNewNewActivity) ui.top());
        clickItem("volume_fragment_rv_contents", "item_book_detail_func_iv");
        AnswerDetail2Activity answers = ui.waitFor(() -> {
            assertTrue(ui.texts(ui.roots().get(0)).toString(), ui.top() instanceof AnswerDetail2Activity);
            return (AnswerDetail2Activity) ui.top();
        });
        ui.waitFor(() -> { assertTrue(ui.texts(answers.getWindow().getDecorView()).contains(" /2")); return null; });
    }
}
