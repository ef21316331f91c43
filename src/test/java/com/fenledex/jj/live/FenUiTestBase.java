package com.fenledex.jj.live;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.AccountLoginResult;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.MD5;
import com.jj.o5wang.live.UiWalker;
import com.jj.o5wang.server.StandInServer;
import com.taltetia.common.config.HttpConfig;
import com.taltetia.common.parent.utils.UserManager;

import org.junit.After;
import org.junit.Before;

import java.net.URL;

/** What the other version's UI tests share: the server stand-in, the walker, and the login of the account screen. */
public abstract class FenUiTestBase {

    protected StandInServer server;
    protected final UiWalker ui;

    protected FenUiTestBase() {
        this(3000L);
    }

    protected FenUiTestBase(long timeout) {
        ui = new UiWalker(i -> true, true, timeout, 100L, 10L);
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        HttpConfig.setServer(server.url());
    }

    @After
    public void tearDown() {
        ui.destroy();
        // the next test starts as a new run of the app does: with no user (and children) kept from this one
        UserManager.getInstance().clear();
    }

    /** The code of the login picture the server drew last (a user reads it off the picture). */
    protected String captcha() throws Exception {
        new URL(server.url() + "/check/captcha").openStream().readAllBytes();
        return server.store().table("fen_captcha").get(0).get("code").getAsString();
    }

    /** Logs in with the name and password as the account login screen does; the answer of the server. */
    protected NewApiBaseEntity<AccountLoginResult> login(String user, String password) throws Exception {
        return HttpManagerNew.getInstance().getHttpsService().login(user, MD5.md5(password), captcha()).blockingFirst();
    }

    /** Logs in as the account login screen does on success. */
    protected void login(String user) throws Exception {
        AccountLoginResult res = login(user, "123456").result;
        MyApp.hasLogin = true;
        MyApp.UID = res.uid;
        UserManager.getInstance().setUid(Integer.parseInt(res.uid));
    }
}
