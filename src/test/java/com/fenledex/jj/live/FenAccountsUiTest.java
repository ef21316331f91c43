package com.fenledex.jj.live;

import android.app.Activity;
import android.widget.TextView;

import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.act.BindPhoneActivity;
import com.fenledex.jj.act.CorrectPassowrdActivity;
import com.fenledex.jj.act.PasswordCorrectActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.AccountLoginResult;
import com.taltetia.common.parent.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The other version's account jobs: registration, phone binding and the password reset, each with the code
 * sent to the number (sent obscured through the security library's stand-in). The code is read from the stand-in's
 * store, as a user reads it off the text message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FenAccountsUiTest extends FenUiTestBase {

    /** The code the stand-in sent to the number, once it is sent. */
    private String sentCode(String mobile) {
        return ui.waitFor(() -> {
            String code = server.store().smsCodes.get(mobile);
            assertNotNull("no code sent to " + mobile, code);
            return code;
        });
    }

    @Test
    public void registrationWithTheSentCodeMakesAnAccountThatLogsIn() throws Exception {
        Activity login = ui.launch(AccountLoginActivity.class);
        ui.run(2000);
        ui.tap("login2_tv_register", 500);
        ui.type("et_phone", "13912345678");
        Thread.sleep(1100); // the app takes one click a second
        ui.tap("vcode", 1000);
        ui.type("et_vcode", sentCode("13912345678"));
        ui.type("et_register_password", "abc12345");
        Thread.sleep(1100);
        ui.tap("login2_tv_vercode_login", 3000);
        ui.waitFor(() -> { assertTrue(ShadowToast.getTextOfLatestToast(), login.isFinishing()); return null; });
        assertTrue(MyApp.hasLogin);
        AccountLoginResult res = login("13912345678", "abc12345").result;
        assertEquals(String.valueOf(UserManager.getInstance().getUid()), res.uid);
    }

    @Test
    public void phoneIsBoundToTheUserWithTheSentCode() throws Exception {
        // the demo account has no number yet (the test's server serves the whole class: the teacher's stays)
        UserManager.getInstance().setUid(Integer.parseInt(login("demo", "123456").result.uid));
        Activity bind = ui.launch(BindPhoneActivity.class);
        ui.type("num", "13912345679");
        ui.tap("capture", 1000);
        ui.type("vcode", sentCode("13912345679"));
        Thread.sleep(1100);
        ui.tap("commit", 3000);
        ui.waitFor(() -> { assertTrue(ShadowToast.getTextOfLatestToast(), bind.isFinishing()); return null; });
        assertEquals("13912345679", server.store().user(1003).get("mobile").getAsString());
    }

    @Test
    public void passwordIsResetWithTheSentCodeAndTheNewOneLogsIn() throws Exception {
        ui.launch(CorrectPassowrdActivity.class);
        ui.type("num", "13800000001");
        ui.tap("capture", 1000);
        String code = sentCode("13800000001");
        // a wrong code is refused and cleared
        ui.type("vcode", code.equals("0000") ? "1111" : "0000");
        Thread.sleep(1100);
        ui.tap("commit", 3000);
        ui.waitFor(() -> { assertEquals("验证码错误", ShadowToast.getTextOfLatestToast()); return null; });
        assertEquals("", ((TextView) ui.view("vcode")).getText().toString());
        ui.type("vcode", code);
        Thread.sleep(1100);
        ui.tap("commit", 3000);
        Activity reset = ui.waitFor(() -> (PasswordCorrectActivity) ui.top());
        ui.type("re_psw", "new12345");
        Thread.sleep(1100);
        ui.tap("commit", 3000);
        ui.waitFor(() -> { assertTrue(ShadowToast.getTextOfLatestToast(), reset.isFinishing()); return null; });
        assertTrue(login("teacher", "123456").code != 0);
        assertEquals("1001", login("teacher", "new12345").result.uid);
    }
}
