package com.fenledex.jj.live;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenledex.jj.R;
import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.act.HomeNewActivity;
import com.fenledex.jj.act.HomeworkEditActivity2;
import com.fenledex.jj.act.IsbnInputActivity;
import com.fenledex.jj.fragment.BusyworkNewFragment;
import com.fenledex.jj.fragment.Home2Fragment;
import com.fenledex.jj.fragment.MineNewFragment;
import com.fenledex.jj.fragment.UploadedContentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the other version's jobs rest on: the input checks, the home's tab routing, the gold-bean gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FenRulesTest extends FenUiTestBase {

    public FenRulesTest() {
        super(1000L);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void isbnInputTakesThirteenDigitsOnly() {
        Activity input = ui.launch(new Intent(RuntimeEnvironment.getApplication(), IsbnInputActivity.class).putExtra("page_from", 2));
        ui.tap("input_isbn_toolbar_iv_commit", 300);
        assertEquals("条形码输入不能为空!", toast());
        ui.type("input_isbn_toolbar_et_isbn", "978710700001");
        ui.tap("input_isbn_toolbar_iv_commit", 300);
        assertEquals("条形码长度为13位!", toast());
        assertFalse(input.isFinishing());
    }

    @Test
    public void registrationChecksThePhoneTheCodeAndThePassword() throws Exception {
        ui.launch(AccountLoginActivity.class);
        ui.tap("account_login_switch_login_mode", 300);
        ui.type("et_phone", "1380000");
        ui.tap("login2_tv_vercode_login", 300);
        assertEquals("手机号不合法", ((TextView) ui.view("mes_phone")).getText().toString());
        ui.type("et_phone", "13800000009");
        ui.type("et_vcode", "12");
        Thread.sleep(1100); // one click a second
        ui.tap("login2_tv_vercode_login", 300);
        assertEquals("验证码不合法", ((TextView) ui.view("mes_vcode")).getText().toString());
        ui.type("et_vcode", "1234");
        ui.type("et_register_password", "abc12");
        Thread.sleep(1100);
        ui.tap("login2_tv_vercode_login", 300);
        assertEquals("密码长度必须在8位以上!", toast());
        ui.type("et_register_password", "12345678");
        Thread.sleep(1100);
        ui.tap("login2_tv_vercode_login", 300);
        assertEquals("密码必须同时包含字母和数字!", toast());
    }

    @Test
    public void homeTabsShowTheirFragments() {
        HomeNewActivity home = (HomeNewActivity) ui.launch(HomeNewActivity.class);
        ui.run(1000);
        Class<?>[] tabs = {Home2Fragment.class, BusyworkNewFragment.class, MineNewFragment.class};
        for (int i : new int[]{1, 2, 0, 2}) {
            home.getNavigationBar().selectTab(i);
            ui.run(1000);
            Fragment shown = home.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().orElse(null);
            assertTrue("tab " + i + ": " + shown, tabs[i].isInstance(shown));
        }
        home.toUploadBookInfoFragemnt();
        ui.run(1000);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.tb) instanceof UploadedContentFragment);
    }

    @Test
    public void checkedHomeworkWaitsForTheGoldBeansItCosts() throws Exception {
        login("teacher");
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(200, 300, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        int homeworks = server.store().table("fen_homeworks").size();
        ui.launch(new Intent(RuntimeEnvironment.getApplication(), HomeworkEditActivity2.class).putExtra("DATA_FROM", "CAMERA")
                .putExtra("only_id", "").putExtra("photo_urls", photo.getPath()));
        ui.run(2000);
        // the careful check is on: the user, who has no gold beans, is told its price and nothing is posted
        TextView subject = ui.waitFor(() -> {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) ui.view("homework_edit_rv_display_subject");
            return (TextView) rv.getChildAt(1).findViewById(ui.id("item_question_search_result_tv_subjectName"));
        });
        ui.tap(() -> (android.view.View) subject.getParent(), "数学", 0);
        ui.tap("homework_edit_tv_post", 3000);
        android.app.Dialog notice = ui.waitFor(() -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(ui.texts(d.getWindow().getDecorView()).toString(),
                    ui.texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("金豆余额不足")));
            return d;
        });
        ui.tap(() -> ((androidx.appcompat.app.AlertDialog) notice).getButton(android.content.DialogInterface.BUTTON_POSITIVE), "确定", 3000);
        assertEquals(homeworks, server.store().table("fen_homeworks").size());
    }
}
