package com.fenledex.jj.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.act.AccountLoginActivity;
import com.fenledex.jj.act.AnswerDetail2Activity;
import com.fenledex.jj.act.BookDetailNewNewActivity;
import com.fenledex.jj.act.HomeNewActivity;
import com.fenledex.jj.act.IsbnInputActivity;
import com.fenledex.jj.act.ScannerResultActivity;
import com.fenledex.jj.act.SplashNewActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.httpcache2.HttpCacheManagerProxy;
import com.fenledex.jj.fragment.BusyworkNewFragment;
import com.fenledex.jj.fragment.Home2Fragment;
import com.fenledex.jj.fragment.MineNewFragment;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.user.ui.EveningNurseryCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.fenledex.jj.act.BindWxOrQqActivity;
import com.fenledex.jj.act.BookAnalysisActivity;
import com.fenledex.jj.act.CoverSearchActivity;
import com.fenledex.jj.act.HomeworkEditActivity2;
import com.fenledex.jj.act.KousuanActivity;
import com.fenledex.jj.act.FansActivity;
import com.fenledex.jj.act.FeedbackActivity;
import com.fenledex.jj.act.EyeProtectionActivity;
import com.fenledex.jj.act.KousuanDetailActivity;
import com.fenledex.jj.act.PersonalCenter2Activity;
import com.fenledex.jj.act.ParentLockActivity;
import com.fenledex.jj.util.EyeProtectionManager;
import com.taltetia.common.other.AppLockManager;
import com.fenledex.jj.act.Message3Activity;
import com.fenledex.jj.act.ReadingHistoryActivity;
import com.fenledex.jj.act.UploadAnswerListActivity;
import com.fenledex.jj.act.UploadAnswerS3Activity;
import com.google.zxing.qrcode.QRCodeWriter;
import com.fenledex.jj.act.HomewrokActivity;
import com.google.gson.JsonObject;
import com.fenledex.jj.act.CropViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.taltetia.common.search.ui.Search2Activity;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.StandInCamera;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The other version's jobs (com.fenledex.jj) walked through its screens against the server stand-in: the
 * start from the splash to the home tabs, the login, the search by ISBN up to a book's answers, ...
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FenJobsUiTest extends FenUiTestBase {

    private Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Clicks the row of the list with the given id that shows the text, or that holds a view of that id name. */
    private void clickItem(String list, String text) {
        View row = ui.waitFor(() -> {
            RecyclerView rv = (RecyclerView) ui.view(list);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (ui.texts(child).contains(text) || child.findViewById(ui.id(text)) != null) return child;
            }
            throw new AssertionError("no row " + text + " in " + list + " (" + rv.getChildCount() + " rows of " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + ", " + rv.getHeight() + " high, shown " + rv.isShown() + ") " + dump((View) rv.getParent()));
        });
        ui.tap(() -> row, text, 3000);
    }

    @Test
    public void startGoesFromTheAgreementThroughTheWelcomeToTheHomeTabs() {
        ui.launch(SplashNewActivity.class);
        ui.tap("home_show_aggress_ll_aggrement_root", 500);
        ui.tap("home_show_aggress_tv_ok", 3000);
        // the welcome's pages swiped to the last, where its start button shows
        ((androidx.viewpager.widget.ViewPager) ui.view("viewPager")).setCurrentItem(3);
        ui.run(500);
        ui.tap("btn_start", 3000);
        HomeNewActivity home = ui.waitFor(() -> (HomeNewActivity) ui.top());
        ui.tap("guide_tv_skip", 1000);
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.fenledex.jj.R.id.tb) instanceof Home2Fragment);
        // the function row: each entry's word shows in the window, and 汉语字典 opens the dictionary
        android.widget.TextView word = ui.waitFor(() -> {
            RecyclerView rv = (RecyclerView) ui.view("home2_rv_function");
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (ui.texts(rv.getChildAt(i)).contains("汉语字典")) return (android.widget.TextView) rv.getChildAt(i).findViewById(ui.id("item_home2_rv_func_funcName"));
            }
            throw new AssertionError("no 汉语字典");
        });
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("汉语字典 in the window", word.getGlobalVisibleRect(shown) && shown.height() == word.getHeight());
        clickItem("home2_rv_function", "汉语字典");
        ui.waitFor(() -> (com.fenledex.jj.dict.ui.DBSearchActivity) ui.top()).finish();
        ui.run(500);
        home.getNavigationBar().selectTab(1);
        ui.run(2000);
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.fenledex.jj.R.id.tb) instanceof BusyworkNewFragment);
        home.getNavigationBar().selectTab(2);
        ui.run(2000);
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.fenledex.jj.R.id.tb) instanceof MineNewFragment);
        // the Mine tab's entries lead on, e.g. to the reading history
        ui.tap("mine2_other_func_history", 2000);
        ui.waitFor(() -> (ReadingHistoryActivity) ui.top());
    }

    @Test
    public void splashAdPlaceEndsInTheAdsErrorAndTheStartGoesOnToTheHome() throws Exception {
        ui.launch(SplashNewActivity.class);
        ui.tap("home_show_aggress_ll_aggrement_root", 500);
        ui.tap("home_show_aggress_tv_ok", 3000);
        ui.waitFor(() -> (com.fenledex.jj.act.WelcomeActivity) ui.top());
        // the next start shows the splash ad of the config's place: the ad stand-in answers with an error at once
        Activity splash = ui.launch(SplashNewActivity.class);
        ui.waitFor(() -> (HomeNewActivity) ui.top());
        assertTrue(splash.isFinishing());
        java.lang.reflect.Field status = SplashNewActivity.class.getDeclaredField("mAdStatus");
        status.setAccessible(true);
        assertEquals("FAIL", String.valueOf(status.get(splash)));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void loginTakesTheNameThePasswordAndTheCodeOfThePicture() throws Exception {
        // logged out, 请先登录 on 我的 opens the account login; the parent logs in and 我的 shows the child
        MyApp.hasLogin = false;
        HomeNewActivity home = (HomeNewActivity) ui.launch(HomeNewActivity.class);
        ui.tap("guide_tv_skip", 1000);
        home.getNavigationBar().selectTab(2);
        ui.run(2000);
        TextView name = (TextView) ui.view("mine2_userinfo_tv_child_nickname");
        assertEquals("请先登录", name.getText().toString());
        ui.tap("mine2_userinfo_tv_child_nickname", 2000);
        Activity login = ui.waitFor(() -> (AccountLoginActivity) ui.top());
        // the agreement line lies whole in the window beside its box
        View agreement = ui.view("login2_tv_user_agreement_and_policy");
        android.graphics.Rect line = new android.graphics.Rect();
        assertTrue(agreement.getGlobalVisibleRect(line) && line.width() == agreement.getWidth() && line.height() == agreement.getHeight());
        ui.type("et_username", "parent");
        ui.type("et_password", "123456");
        ui.type("login_code", "XXXX");
        ui.tap("login2_ll_user_privacy_agreement", 200);
        ui.tap("login2_tv_login", 3000);
        ui.waitFor(() -> { assertEquals("验证码错误", ShadowToast.getTextOfLatestToast()); return null; });
        ui.type("login_code", captcha());
        Thread.sleep(1100); // the button takes one click a second
        ui.tap("login2_tv_login", 3000);
        ui.waitFor(() -> { assertTrue(ShadowToast.getTextOfLatestToast(), login.isFinishing()); return null; });
        assertEquals(3001, UserManager.getInstance().getUid());
        assertTrue(MyApp.hasLogin);
        ui.waitFor(() -> { assertTrue(ui.top() == home && !"请先登录".equals(name.getText().toString())); return null; });
    }

    @Test
    public void loginsWordBackGoesBackAndItsPasswordsShowAsDots() {
        Activity login = ui.launch(AccountLoginActivity.class);
        for (String input : new String[]{"et_password", "et_register_password"}) {
            assertTrue(input, ((TextView) ui.view(input)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        }
        ui.tap("account_login_tv_back", 500); // the word 返回 beside the back square
        assertTrue(login.isFinishing());
    }

    @Test
    public void theEveningStudyCardOnMineOpensItsCardUnpaid() throws Exception {
        // 我的 shows the config's cards, the VIP card and the evening study card, neither held; the pager swiped on
        login("parent");
        HomeNewActivity home = (HomeNewActivity) ui.launch(HomeNewActivity.class);
        ui.tap("guide_tv_skip", 1000);
        home.getNavigationBar().selectTab(2);
        ui.run(2000);
        ui.waitFor(() -> { androidx.viewpager.widget.ViewPager cards = (androidx.viewpager.widget.ViewPager) ui.view("mine2_vp_vip_root2_vip_cards"); cards.setCurrentItem(1); assertEquals(1, cards.getCurrentItem()); return null; });
        ui.run(500);
        ui.touch("晚托学习卡  立即开通", () -> ui.view("mine2_vp_vip_root2_vip_cards"), 2000);
        Activity card = ui.waitFor(() -> (EveningNurseryCardActivity) ui.top());
        ui.waitFor(() -> { assertTrue(ui.texts(card.getWindow().getDecorView()).contains("您的晚托学习卡已失效!")); return null; });
    }

    @Test
    public void isbnSearchLeadsToTheBookAndItsAnswerPages() throws Exception {
        login("teacher");
        ui.launch(intent(IsbnInputActivity.class).putExtra("page_from", 2));
        ui.type("input_isbn_toolbar_et_isbn", "9787107000010");
        ui.tap("input_isbn_toolbar_iv_commit", 3000);
        ui.waitFor(() -> (ScannerResultActivity) ui.top());
        clickItem("scanner_result_rv_books", "数学同步练习 三年级");
        BookDetailNewNewActivity detail = ui.waitFor(() -> (BookDetailNewNewActivity) ui.top());
        // the function's icon lies whole in the window, its word under it
        ui.waitFor(() -> {
            View icon = ui.view("item_book_detail_func_iv");
            android.graphics.Rect shown = new android.graphics.Rect(), wordShown = new android.graphics.Rect();
            assertTrue(icon.getGlobalVisibleRect(shown) && shown.height() == icon.getHeight() && shown.width() == icon.getWidth());
            View word = ((View) icon.getParent().getParent()).findViewById(ui.id("item_book_detail_func_tv_to"));
            assertEquals("答案", ((TextView) word).getText().toString());
            assertTrue(word.getGlobalVisibleRect(wordShown) && wordShown.top >= shown.bottom);
            // the volume loaded: no 重新加载
            assertTrue(!ui.view("volume_fragment_tv_reload").isShown());
            return null;
        });
        clickItem("volume_fragment_rv_contents", "item_book_detail_func_iv");
        AnswerDetail2Activity answers = ui.waitFor(() -> {
            assertTrue(ui.texts(ui.roots().get(0)).toString(), ui.top() instanceof AnswerDetail2Activity);
            return (AnswerDetail2Activity) ui.top();
        });
        ui.waitFor(() -> { assertTrue(ui.texts(answers.getWindow().getDecorView()).contains(" /2")); return null; });
    }

    @Test
    public void reloadOnTheVolumePageLoadsTheVolumeTheServerHasAgain() throws Exception {
        // the book's detail kept by the app lists its volumes, which the server has dropped: 书籍不存在
        HttpCacheManagerProxy.clearCache();
        HttpManagerNew.getInstance().getHttpService().fetchBookDetail("5001", "").blockingFirst();
        JsonObject book = server.store().table("books").get(0);
        com.google.gson.JsonElement volumes = book.remove("volumes");
        book.add("volumes", new com.google.gson.JsonArray());
        ui.launch(intent(BookDetailNewNewActivity.class).putExtra("only_id", "5001"));
        ui.waitFor(() -> { assertTrue(ui.view("volume_fragment_tv_reload").isShown()); assertEquals("书籍不存在", ShadowToast.getTextOfLatestToast()); return null; });
        // the server has them again: 重新加载 asks it, not the kept failure
        book.add("volumes", volumes);
        ui.tap("volume_fragment_tv_reload", 3000);
        ui.waitFor(() -> { assertTrue(ui.view("item_book_detail_func_iv").isShown()); return null; });
    }

    private String dump(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View c = ((android.view.ViewGroup) v).getChildAt(i);
            sb.append(c.getClass().getSimpleName()).append(':').append(c.getId() == View.NO_ID ? "" : c.getResources().getResourceEntryName(c.getId())).append('=').append(c.getHeight()).append('/').append(c.getVisibility()).append(' ');
        }
        return sb.toString();
    }

    /** Clicks the view on screen (a dialog, a sheet or the screen) that shows exactly the text. */
    private void clickText(String text) {
        View v = ui.waitFor(() -> {
            for (View root : ui.roots()) {
                java.util.ArrayList<View> found = new java.util.ArrayList<>();
                root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                for (View f : found) if (f instanceof TextView && ((TextView) f).getText().toString().equals(text)) return f;
            }
            throw new AssertionError("no " + text + " on screen");
        });
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        View tapped = v;
        ui.tap(() -> tapped, text, 2000);
    }

    /** A picture file under the app's files (the camera's pictures are there: their paths hold "jj"). */
    private File picture(String name, BufferedImage img) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Hands the result of a finished screen to the screen that started it for one, as the system does. */
    private void returnResult(Activity from, Activity to) {
        org.robolectric.shadows.ShadowActivity f = org.robolectric.Shadows.shadowOf(from);
        org.robolectric.Shadows.shadowOf(to).receiveResult(from.getIntent(), f.getResultCode(), f.getResultIntent());
        ui.run(3000);
    }

    private static BufferedImage plain(int rgb) {
        BufferedImage img = new BufferedImage(300, 420, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 300, 420);
        g.dispose();
        return img;
    }

    private static BufferedImage code(BitMatrix m) {
        BufferedImage img = new BufferedImage(m.getWidth() + 40, m.getHeight() + 40, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                boolean on = x >= 20 && y >= 20 && x < m.getWidth() + 20 && y < m.getHeight() + 20 && m.get(x - 20, y - 20);
                img.setRGB(x, y, on ? 0 : 0xFFFFFF);
            }
        }
        return img;
    }

    @Test
    public void coverPictureFindsTheBookOfThatCover() throws Exception {
        login("teacher");
        // a photo of the green cover of the English workbook
        File photo = picture("cover.png", plain(0x2BAD5E));
        ui.launch(intent(CropViewActivity.class).putExtra("photo_urls", photo.getPath()));
        ui.run(2000);
        ui.tap("right_layout", 3000);
        ui.waitFor(() -> (CoverSearchActivity) ui.top());
        // each row as wide as the list, the book's name over its subject, grade and version
        ui.waitFor(() -> {
            RecyclerView rv = (RecyclerView) ui.view("recycler_view");
            View row = rv.getChildAt(0);
            assertEquals(rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight(), rv.getLayoutManager().getDecoratedMeasuredWidth(row));
            View title = row.findViewById(ui.id("tv_title")), subject = row.findViewById(ui.id("subject_name"));
            assertTrue(((View) subject.getParent()).getTop() >= title.getBottom());
            assertEquals(subject.getTop(), row.findViewById(ui.id("version_name")).getTop());
            return null;
        });
        clickItem("recycler_view", "英语作业本 五年级");
        BookDetailNewNewActivity detail = ui.waitFor(() -> (BookDetailNewNewActivity) ui.top());
        ui.waitFor(() -> { assertTrue(ui.texts(detail.getWindow().getDecorView()).contains("英语作业本 五年级")); return null; });
    }

    @Test
    public void barcodeInFrontOfTheScannerSearchesItsIsbn() throws Exception {
        login("teacher");
        StandInCamera.setImage(picture("barcode.png", code(new EAN13Writer().encode("9787303000036", BarcodeFormat.EAN_13, 400, 160))).getPath());
        try {
            Activity cover = ui.launch(CoverSearchActivity.class);
            ui.tap("cover_search_tv_useQrCode", 3000);
            returnResult(ui.waitFor(() -> ui.getLaunched().stream().filter(a -> a instanceof scanner.CaptureActivity && a.isFinishing()).findFirst().get()), cover);
            Search2Activity search = ui.waitFor(() -> (Search2Activity) ui.top());
            assertEquals("9787303000036", ((TextView) ui.view("homework_search_toolbar_et")).getText().toString());
            ui.tap("homework_search_toolbar_tv_search", 3000);
            // the search's list (its layout is the search screen's part) holds the book of that ISBN
            ui.waitFor(() -> {
                RecyclerView rv = (RecyclerView) ui.view("homework_search_rv_search_result");
                assertEquals(1, rv.getAdapter().getItemCount());
                return null;
            });
        } finally {
            StandInCamera.setImage(null);
        }
    }

    /** The homework books: the user's homeworks name no book, so they are listed as the other homeworks, which open. */
    @Test
    public void homeworkBooksListTheOtherHomeworks() throws Exception {
        login("teacher");
        ui.launch(com.fenledex.jj.act.HomeworkMainActivity.class);
        Thread.sleep(1100); // the list takes one click a second app-wide (FastClickChecker): the last test's may be newer
        clickItem("homework_main_rv_bookList", "其他作业");
        ui.waitFor(() -> (HomewrokActivity) ui.top());
    }

    @Test
    public void homeworkPhotoIsPostedAndListedUnderItsMonth() throws Exception {
        login("teacher");
        File photo = picture("homework.png", plain(0xF5F5F0));
        ui.launch(intent(HomeworkEditActivity2.class).putExtra("DATA_FROM", "CAMERA").putExtra("only_id", "")
                .putExtra("photo_urls", photo.getPath()));
        ui.run(2000);
        ui.type("homework_edit_et_desc", "第3页口算");
        ui.tap("homework_edit_tv_post", 1000);
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        clickItem("homework_edit_rv_display_subject", "数学");
        ((android.widget.CheckBox) ui.view("cb_need_check_advanced")).setChecked(false); // no teacher's check: nothing to pay
        ui.tap("homework_edit_tv_post", 3000);
        HomewrokActivity list = ui.waitFor(() -> { assertTrue(ShadowToast.getTextOfLatestToast() + ui.texts(ui.roots().get(0)), ui.top() instanceof HomewrokActivity); return (HomewrokActivity) ui.top(); });
        JsonObject posted = server.store().table("fen_homeworks").get(0);
        assertEquals("第3页口算", posted.get("desc").getAsString());
        assertEquals("数学", posted.get("subject_name").getAsString());
        assertEquals(1, posted.getAsJsonArray("imgs").size());
        String month = posted.get("created_at").getAsString().substring(0, 7);
        ui.waitFor(() -> {
            List<String> texts = ui.texts(list.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("数学第1次作业") && texts.contains(month));
            return null;
        });
        // the posted homework opens with its page
        clickItem("homework_recyclerView_show_homework", "数学第1次作业");
        ui.waitFor(() -> (com.fenledex.jj.act.HomeworkReviewDetailActivity) ui.top());
        ui.waitFor(() -> { assertEquals(1, ((androidx.viewpager.widget.ViewPager) ui.view("homework_review_vp_photo")).getAdapter().getCount()); return null; });
    }

    @Test
    public void aHomeworkLeftBeforeItCameIsNotBuiltOnTheClosedScreen() throws Exception {
        login("teacher");
        org.robolectric.android.controller.ActivityController<?> review = org.robolectric.Robolectric.buildActivity(
                com.fenledex.jj.act.HomeworkReviewDetailActivity.class, intent(com.fenledex.jj.act.HomeworkReviewDetailActivity.class).putExtra("id", "hw-checked-1"));
        review.create().start().resume();
        review.pause().stop().destroy(); // left at once, the homework still on its way
        Thread.sleep(1000);
        ui.run(1000);
        // the checked homework (status 3) would show its rating entry
        assertEquals(View.GONE, review.get().findViewById(ui.id("homework_review_ll_rate")).getVisibility());
    }

    @Test
    public void coursesComingAfterTheirPageWasLeftReachNoPage() throws Exception {
        org.robolectric.android.controller.ActivityController<?> host = org.robolectric.Robolectric.buildActivity(com.jj.o5wang.FragmentHost.class,
                intent(com.jj.o5wang.FragmentHost.class).putExtra(com.jj.o5wang.FragmentHost.FRAGMENT, com.fenledex.jj.fragment.Course2Fragment.class.getName()));
        host.create().start(); // the page's view is made and fetches its courses
        host.stop().destroy(); // left at once, the courses still on their way
        runOut();
        // the stand-in has no course list: its answer, reaching the page, would show its failure
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast == null || !toast.startsWith("请求失败"));
    }

    @Test
    public void arithmeticCheckMarksEachSumOfThePhoto() throws Exception {
        login("teacher");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // the sheet in front of the camera: one right sum, one wrong
        StandInCamera.setImage(picture("sums.png", code(new QRCodeWriter().encode("12+7=19\n8x6=46", BarcodeFormat.QR_CODE, 300, 300))).getPath());
        try {
            ui.launch(KousuanActivity.class);
            ui.tap("kousuan_fab_add", 2000);
            ui.tap("sublayout_camera_kousuan_action_iv_take_pictures", 3000);
            KousuanDetailActivity detail = ui.waitFor(() -> (KousuanDetailActivity) ui.top());
            ui.waitFor(() -> {
                assertEquals("共识别2道题", ((TextView) ui.view("kousuan_detail_tv_summary_result")).getText().toString());
                return null;
            });
            assertEquals("1", ((TextView) ui.view("kousuan_detail_tv_result_right_count")).getText().toString());
            assertEquals("1", ((TextView) ui.view("kousuan_detail_tv_result_wrong_count")).getText().toString());
        } finally {
            StandInCamera.setImage(null);
        }
    }

    @Test
    public void answerPagesTakenWithTheCameraAreUploadedForTheVolume() throws Exception {
        login("teacher");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        StandInCamera.setImage(picture("answers.png", plain(0xFAFAFA)).getPath());
        try {
            Activity upload = ui.launch(intent(UploadAnswerS3Activity.class).putExtra("bookid", 50011).putExtra("type", 1));
            ui.tap("upload_answer_s3_tv_next", 1000);
            assertEquals("答案不能为空啊", ShadowToast.getTextOfLatestToast());
            clickItem("upload_answer_s3_rv", "item_homework_edit_rv_iv_pic"); // the add tile
            clickText("拍照");
            ui.tap("sublayout_camera_kousuan_action_iv_take_pictures", 3000);
            returnResult(ui.waitFor(() -> ui.getLaunched().stream().filter(a -> a instanceof net.braberia.camera.ext.KousuanCameraActivity && a.isFinishing()).findFirst().get()), upload);
            ui.tap("upload_answer_s3_tv_next", 3000);
            ui.waitFor(() -> { assertEquals(1, server.store().table("fen_uploaded_answers").size()); return null; });
            assertEquals("50011", server.store().table("fen_uploaded_answers").get(0).get("bookid").getAsString());
        } finally {
            StandInCamera.setImage(null);
        }
        Activity list = ui.launch(UploadAnswerListActivity.class);
        // the row: the name, subject and grade on one line, the review status a word on a small badge
        ui.waitFor(() -> {
            List<String> texts = ui.texts(list.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("数学同步练习 三年级") && texts.contains("审核中"));
            assertEquals(ui.view("item_upload_answer_list_tv_subject").getTop(), ui.view("item_upload_answer_list_tv_grade").getTop());
            View badge = ui.view("item_upload_answer_list_iv_status");
            assertTrue(badge.getHeight() > 0 && badge.getHeight() < ui.view("item_upload_answer_list_iv_bookcover").getHeight() / 2);
            return null;
        });
    }

    @Test
    public void bookContentPagesAreUploaded() throws Exception {
        login("teacher");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        StandInCamera.setImage(picture("content.png", plain(0xF0F0FF)).getPath());
        try {
            Activity upload = ui.launch(intent(com.fenledex.jj.act.UploadBookContentActivity.class).putExtra("bookid", 50011));
            ui.run(2000);
            ui.tap("upload_book_content_tv_next", 1000);
            assertEquals("图片不能为空啊", ShadowToast.getTextOfLatestToast());
            clickItem("upload_book_content_rv", "item_homework_edit_rv_iv_pic"); // the add tile
            clickText("拍照");
            ui.tap("sublayout_camera_kousuan_action_iv_take_pictures", 3000);
            returnResult(ui.waitFor(() -> ui.getLaunched().stream().filter(a -> a instanceof net.braberia.camera.ext.KousuanCameraActivity && a.isFinishing()).findFirst().get()), upload);
            ui.tap("upload_book_content_tv_next", 1000);
            clickText("确定"); // the host's network is a mobile one: the app asks first
            ui.waitFor(() -> { assertTrue(ShadowToast.getTextOfLatestToast(), upload.isFinishing()); return null; });
        } finally {
            StandInCamera.setImage(null);
        }
        JsonObject sent = server.store().table("fen_book_contents").get(0);
        assertEquals("50011", sent.get("bookid").getAsString());
        assertTrue(server.store().files.containsKey(sent.get("imgs").getAsString()));
    }

    /** Lets what a screen left at once still has on its way (its requests take real time) come in, for 4 s. */
    private void runOut() throws Exception {
        for (int i = 0; i < 4; i++) {
            Thread.sleep(1000);
            ui.run(1000);
        }
    }

    @Test
    public void bookContentLeftWhileItsPagesGoUpIsNotPosted() throws Exception {
        login("teacher");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        StandInCamera.setImage(picture("content.png", plain(0xF0F0FF)).getPath());
        try {
            Activity upload = ui.launch(intent(com.fenledex.jj.act.UploadBookContentActivity.class).putExtra("bookid", 50011));
            ui.run(2000);
            clickItem("upload_book_content_rv", "item_homework_edit_rv_iv_pic"); // the add tile
            clickText("拍照");
            ui.tap("sublayout_camera_kousuan_action_iv_take_pictures", 3000);
            returnResult(ui.waitFor(() -> ui.getLaunched().stream().filter(a -> a instanceof net.braberia.camera.ext.KousuanCameraActivity && a.isFinishing()).findFirst().get()), upload);
            ui.tap("upload_book_content_tv_next", 1000);
            ui.tap(() -> ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE), "确定", 0);
            ui.destroy(); // left at once, the page still on its way
            runOut();
        } finally {
            StandInCamera.setImage(null);
        }
        assertTrue(server.store().table("fen_book_contents").isEmpty());
    }

    /** Takes a picture with the camera that the screen opens and hands it back to the screen. */
    private void takePicture(Activity from) {
        ui.tap("upload_cover_s1_tv_choose_from_camera", 2000);
        ui.tap("sublayout_camera_kousuan_action_iv_take_pictures", 3000);
        returnResult(ui.waitFor(() -> ui.getLaunched().stream().filter(a -> a instanceof net.braberia.camera.ext.KousuanCameraActivity && a.isFinishing()).reduce((a, b) -> b).get()), from);
    }

    @Test
    public void aMissingBookIsGivenWithItsCoverAndCipPage() throws Exception {
        login("teacher");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        try {
            Activity cover = ui.launch(intent(com.fenledex.jj.act.UploadCoverS1Activity.class).putExtra("PAGE_FROM", 2).putExtra("ISBN", "9787000000017"));
            StandInCamera.setImage(picture("given-cover.png", plain(0xC03030)).getPath());
            takePicture(cover);
            ui.tap("upload_cover_s1_tv_next", 2000);
            Activity cip = ui.waitFor(() -> (com.fenledex.jj.act.UploadCIPActivity) ui.top());
            ui.tap("dialog_show_cip_sample_tv_close", 500);
            ui.tap("upload_cover_s1_tv_next", 500);
            assertEquals("请选择CIP页面!", ShadowToast.getTextOfLatestToast());
            StandInCamera.setImage(picture("given-cip.png", plain(0xFFFFFF)).getPath());
            takePicture(cip);
            ui.tap("upload_cover_s1_tv_next", 3000);
            ui.waitFor(() -> { assertTrue(ShadowToast.getTextOfLatestToast(), ui.top() instanceof BookDetailNewNewActivity); return null; });
        } finally {
            StandInCamera.setImage(null);
        }
        JsonObject given = server.store().table("tal_user_books").get(0);
        assertEquals("9787000000017", given.get("isbn").getAsString());
        assertTrue(server.store().files.containsKey(given.get("cover").getAsString()) && server.store().files.containsKey(given.get("cip").getAsString()));
        ui.waitFor(() -> { assertTrue(ui.texts(ui.top().getWindow().getDecorView()).contains("ISBN 9787000000017")); return null; });
    }

    @Test
    public void aMissingBookTriedWithoutANetworkIsGivenOnceWhenItIsBack() throws Exception {
        login("teacher");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        int given = server.store().table("tal_user_books").size();
        try {
            Activity cover = ui.launch(intent(com.fenledex.jj.act.UploadCoverS1Activity.class).putExtra("PAGE_FROM", 2).putExtra("ISBN", "9787000000017"));
            StandInCamera.setImage(picture("given-cover.png", plain(0xC03030)).getPath());
            takePicture(cover);
            ui.tap("upload_cover_s1_tv_next", 2000);
            Activity cip = ui.waitFor(() -> (com.fenledex.jj.act.UploadCIPActivity) ui.top());
            ui.tap("dialog_show_cip_sample_tv_close", 500);
            StandInCamera.setImage(picture("given-cip.png", plain(0xFFFFFF)).getPath());
            takePicture(cip);
            org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
            ui.tap("upload_cover_s1_tv_next", 0);
            ui.waitFor(() -> { assertEquals("当前设备未接入互联网,请检查网络设置!", ShadowToast.getTextOfLatestToast()); return null; });
            org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(network);
            ui.tap("upload_cover_s1_tv_next", 3000);
            ui.waitFor(() -> { assertTrue(ShadowToast.getTextOfLatestToast(), ui.top() instanceof BookDetailNewNewActivity); return null; });
            ui.run(3000);
        } finally {
            StandInCamera.setImage(null);
            org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(network);
        }
        assertEquals(given + 1, server.store().table("tal_user_books").size());
    }

    @Test
    public void aBookLeftWhileItsCoverGoesUpIsNotAskedFor() throws Exception {
        login("teacher");
        int asked = server.store().table("fen_need_books").size();
        MyApp.sSourceImage = picture("asked-cover.png", plain(0xC03030)).getPath();
        try {
            ui.launch(intent(com.fenledex.jj.act.CompleteBookInfoS2Activity.class).putExtra("PAGE_FROM", 2));
            ui.type("complete_book_s2_et_isbn", "9787000000017");
            ((com.fenledex.jj.widget.DropEditText.DropEditText) ui.view("complete_book_s2_det_serialName")).getEditText().setText("数学同步练习");
            ui.tap("complete_book_s2_tv_next", 0);
            ui.destroy(); // left at once, the cover still on its way
            runOut();
        } finally {
            MyApp.sSourceImage = null;
            MyApp.isbn = MyApp.sort_name = "";
        }
        assertEquals(asked, server.store().table("fen_need_books").size());
    }

    @Test
    public void aQuestionOnAPageOfTheBookIsAsked() throws Exception {
        login("teacher");
        Activity quiz = ui.launch(intent(com.fenledex.jj.act.QuestionSearchResultActivity.class).putExtra("FLAG_FORM_QUIZ", 1)
                .putExtra("bookid", 50011).putExtra("bookname", "数学同步练习 三年级").putExtra("photo_urls", "/files/question.jpg"));
        ui.run(1000);
        Thread.sleep(1100); // the button takes one click a second, the app's last click included
        ui.tap("question_result_toolbar_commit", 500);
        assertEquals("问题描述不能为空哇", ShadowToast.getTextOfLatestToast());
        ui.type("question_result_et_question_desc", "第5题怎么做");
        Thread.sleep(1100);
        ui.tap("question_result_toolbar_commit", 3000);
        ui.waitFor(() -> { assertTrue(ShadowToast.getTextOfLatestToast(), quiz.isFinishing()); return null; });
        JsonObject asked = server.store().table("fen_questions").get(0);
        assertEquals("50011", asked.get("book_id").getAsString());
        assertEquals("第5题怎么做", asked.get("content").getAsString());
    }

    @Test
    public void theProfileBindsWeChatWithTheCodeWeChatAnswers() throws Exception {
        login("teacher");
        ui.launch(com.fenledex.jj.act.SelfSettingNewActivity.class);
        ui.tap("self_setting2_v_weixin", 1000);
        assertTrue(ui.getLaunched().stream().anyMatch(a -> a instanceof com.jj.o5wang.wxapi.WXEntryActivity));
        // WeChat's answer to the app's sign-in request
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        resp.code = "wx-bind-code";
        resp.state = "jj_login";
        resp.errCode = 0;
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = com.jj.o5wang.wxapi.WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp";
        args.bundle = new android.os.Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        com.tencent.mm.opensdk.channel.MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        ui.run(3000);
        ui.waitFor(() -> { assertEquals("已绑定", ((TextView) ui.view("self_setting2_tv_weixin")).getText().toString()); return null; });
        assertEquals("wx-bind-code", server.store().user(1001).get("wx_code").getAsString());
    }

    @Test
    public void settingsTurnThePushOffAndLogOut() throws Exception {
        login("teacher");
        ui.launch(com.fenledex.jj.act.SystemSettingActivity.class);
        android.widget.CompoundButton push = (android.widget.CompoundButton) ui.view("switch_push");
        ui.waitFor(() -> { assertTrue(push.isChecked()); return null; });
        ui.tap(() -> push, "switch_push", 0);
        ui.waitFor(() -> { assertEquals("off", server.store().user(1001).get("push").getAsString()); return null; });
        ui.tap("logout", 1000);
        clickText("确定");
        assertTrue(!MyApp.hasLogin);
        assertEquals("请先登录", ((TextView) ui.view("logout")).getText().toString());
    }

    @Test
    public void messagesOfTheUserAndOfAllAreListed() throws Exception {
        login("teacher");
        Activity messages = ui.launch(Message3Activity.class);
        ui.waitFor(() -> {
            List<String> texts = ui.texts(messages.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("欢迎使用作业精灵") && texts.contains("你上传的答案已通过审核"));
            return null;
        });
    }

    @Test
    public void aFanIsFollowedBack() throws Exception {
        login("teacher");
        Activity fans = ui.launch(FansActivity.class);
        ui.waitFor(() -> { assertTrue(ui.texts(fans.getWindow().getDecorView()).contains("李校长")); return null; });
        clickText("+关注");
        ui.waitFor(() -> {
            JsonObject follow = server.store().table("fen_concerns").stream().filter(c -> c.get("uid").getAsInt() == 1001).findFirst().get();
            assertEquals(1002, follow.get("fuid").getAsInt());
            return null;
        });
    }

    @Test
    public void feedbackGoesWithItsWordsAndAPhoto() throws Exception {
        login("teacher");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity feedback = ui.launch(FeedbackActivity.class);
        ui.type("feedback_toolbar_et_content", "答案第2页看不清");
        ui.tap("feedback_tv_commit", 1000);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        ui.tap("feedback_toolbar_iv_photo", 1000);
        ui.tap("camera", 2000);
        ui.tap("camera_homework_iv_takePhoto", 3000);
        returnResult(ui.waitFor(() -> ui.getLaunched().stream().filter(a -> a instanceof net.braberia.camera.ext.HomeworkCameraActivity && a.isFinishing()).findFirst().get()), feedback);
        ui.tap("feedback_tv_commit", 3000);
        ui.waitFor(() -> { assertTrue(feedback.isFinishing()); return null; });
        JsonObject sent = server.store().table("fen_feedbacks").get(0);
        assertEquals("答案第2页看不清", sent.get("reason").getAsString());
        assertTrue(server.store().files.containsKey(sent.get("img").getAsString()));
    }

    @Test
    public void answerFeedbackLeftWhileItsPhotoGoesUpSendsNothing() throws Exception {
        login("teacher");
        com.fenledex.jj.bean.answer.FeedbackItem kind = new com.fenledex.jj.bean.answer.FeedbackItem();
        kind.items = java.util.Arrays.asList("图片模糊");
        List<com.fenledex.jj.bean.answer.FeedbackItem> kinds = MyApp.mFeedbackItems2;
        MyApp.mFeedbackItems2 = java.util.Collections.singletonList(kind);
        int sent = server.store().table("tal_feedback").size();
        try {
            Activity feedback = ui.launch(intent(com.fenledex.jj.act.AnswerFeedBackActivity.class).putExtra("bookid", 50011));
            ui.tap(() -> ((RecyclerView) ((android.view.ViewGroup) ui.view("answer_feedback_rv_container")).getChildAt(0)).getChildAt(0), "图片模糊", 500);
            java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            result.setAccessible(true); // the camera's photo handed back, as the camera screen does
            result.invoke(feedback, 2049, 10086, new Intent().putExtra("IMAGE", picture("feedback.png", plain(0xF0F0FF)).getPath()));
            ui.tap("answer_feedback_tv_commit", 0);
            ui.destroy(); // left at once, the photo still on its way
            runOut();
        } finally {
            MyApp.mFeedbackItems2 = kinds;
        }
        assertEquals(sent, server.store().table("tal_feedback").size());
    }

    @Test
    public void readingHistoryHoldsTheBookOpened() throws Exception {
        login("teacher");
        Activity detail = ui.launch(intent(BookDetailNewNewActivity.class).putExtra("only_id", "5002"));
        ui.waitFor(() -> { assertTrue(ui.texts(detail.getWindow().getDecorView()).contains("语文课时练 四年级")); return null; });
        Activity history = ui.launch(ReadingHistoryActivity.class);
        ui.waitFor(() -> { assertTrue(ui.texts(history.getWindow().getDecorView()).toString(), ui.texts(history.getWindow().getDecorView()).contains("语文课时练 四年级")); return null; });
    }

    @Test
    public void clearedReadingHistoryShowsNoBook() throws Exception {
        login("teacher");
        Activity detail = ui.launch(intent(BookDetailNewNewActivity.class).putExtra("only_id", "5002"));
        ui.waitFor(() -> { assertTrue(ui.texts(detail.getWindow().getDecorView()).contains("语文课时练 四年级")); return null; });
        Activity history = ui.launch(ReadingHistoryActivity.class);
        ui.tap("reading_history_toolbar_delete", 500);
        clickText("确定");
        ui.waitFor(() -> { assertTrue(ui.texts(history.getWindow().getDecorView()).toString(), !ui.texts(history.getWindow().getDecorView()).contains("语文课时练 四年级")); return null; });
    }

    @Test
    public void parentLockHoldsTheAnswersBackUntilItsPasswordIsGiven() throws Exception {
        login("teacher");
        Activity lock = ui.launch(ParentLockActivity.class);
        ui.type("parent_lock_et_password", "2468");
        ui.type("parent_lock_et_password2", "1357");
        Thread.sleep(1100); // the button takes one click a second, the app's last click included
        ui.tap("parent_lock_tv_commit", 1000);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        ui.type("parent_lock_et_password2", "2468");
        Thread.sleep(1100);
        ui.tap("parent_lock_tv_commit", 3000);
        ui.waitFor(() -> { assertTrue(lock.isFinishing()); return null; });
        assertTrue(AppLockManager.getInstance().appLockEnabledCheck());
        // the answers wait behind the password
        Activity answers = ui.launch(intent(AnswerDetail2Activity.class).putExtra("shareid", 50011).putExtra("only_id", "5001").putExtra("type_id", 1));
        ui.run(3000);
        assertTrue(!ui.texts(answers.getWindow().getDecorView()).contains(" /2"));
        ui.type("dialog_parent_lock_et_password_lock", "1111");
        ui.tap("dialog_parent_lock_tv_password_lock_unlock", 1000);
        assertTrue(!ui.texts(answers.getWindow().getDecorView()).contains(" /2"));
        ui.type("dialog_parent_lock_et_password_lock", "2468");
        Thread.sleep(1100);
        ui.tap("dialog_parent_lock_tv_password_lock_unlock", 3000);
        ui.waitFor(() -> { assertTrue(ui.texts(answers.getWindow().getDecorView()).contains(" /2")); return null; });
        AppLockManager.getInstance().clearAppLockInternal();
    }

    @Test
    public void eyeProtectionKeepsItsDailyLimit() {
        ui.launch(EyeProtectionActivity.class);
        ((android.widget.CompoundButton) ui.view("eye_protection_switcher")).setChecked(true);
        assertEquals("无限制", ((TextView) ui.view("eye_protection_tv_limit_perday")).getText().toString());
        ui.tap("eye_protection_iv_limit_perday_sub", 500);
        ui.tap("eye_protection_iv_limit_perday_sub", 500);
        assertTrue(EyeProtectionManager.getInstance().isEyeProtectionEnable());
        assertEquals(50, EyeProtectionManager.getInstance().getPerdayLimit());
        assertEquals("50分钟", ((TextView) ui.view("eye_protection_tv_limit_perday")).getText().toString());
    }

    @Test
    public void weChatSignInIsBoundToTheAccountOfTheNameAndPassword() throws Exception {
        // the WeChat sign-in that the WeChat app handed over
        ui.launch(intent(BindWxOrQqActivity.class).putExtra("flag", 1).putExtra("unionid", "un1")
                .putExtra("access_token", "tok1").putExtra("openid", "wxo1"));
        ui.type("user_name", "teacher");
        ui.type("et_psw", "123456");
        Thread.sleep(1100); // the button takes one click a second app-wide (FastClickChecker): the last test's may be newer
        ui.tap("sure", 3000);
        // the home opens (and, for a user without children, the add-child page over it)
        ui.waitFor(() -> ui.getLaunched().stream().filter(a -> a instanceof HomeNewActivity).findFirst().get());
        assertEquals(1001, UserManager.getInstance().getUid());
        assertEquals("wxo1", server.store().user(1001).get("wx_openid").getAsString());
    }

    @Test
    public void aWrongPasswordForTheWeChatBindingIsShown() throws Exception {
        Activity bind = ui.launch(intent(BindWxOrQqActivity.class).putExtra("flag", 1).putExtra("unionid", "un1")
                .putExtra("access_token", "tok1").putExtra("openid", "wxo1"));
        ui.type("user_name", "teacher");
        ui.type("et_psw", "654321");
        Thread.sleep(1100); // the button takes one click a second app-wide (FastClickChecker)
        ui.tap("sure", 3000);
        ui.waitFor(() -> { assertEquals("用户名或者密码错误", ShadowToast.getTextOfLatestToast()); return null; });
        assertTrue(!bind.isFinishing());
    }

    @Test
    public void theNameFieldOfTheWeChatBindingShowsTheKeyboard() throws Exception {
        Activity bind = ui.launch(intent(BindWxOrQqActivity.class).putExtra("flag", 1).putExtra("unionid", "un1")
                .putExtra("access_token", "tok1").putExtra("openid", "wxo1"));
        ui.view("user_name").requestFocus(); // as a tap on the field gives it
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                bind.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        assertTrue(org.robolectric.Shadows.shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void anotherUsersBookListIsShownAndTakenOver() throws Exception {
        login("teacher");
        Activity center = ui.launch(intent(PersonalCenter2Activity.class).putExtra("uid", 1002));
        ui.waitFor(() -> {
            List<String> texts = ui.texts(center.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("李校长") && texts.contains("语文课时练 四年级"));
            return null;
        });
        ui.tap("personal_center2_tv_addBooksFromOtherUser", 3000);
        ui.waitFor(() -> { assertEquals("收藏书单成功!", ShadowToast.getTextOfLatestToast()); return null; });
        assertEquals(2, server.store().table("book_collections").stream().filter(c -> c.get("uid").getAsInt() == 1001).count());
    }

    @Test
    public void analysisOfAVolumeGoesByItsPages() throws Exception {
        login("teacher");
        Activity analysis = ui.launch(intent(BookAnalysisActivity.class).putExtra("bookid", 50011).putExtra("type_id", 1)
                .putExtra("only_id", "5001"));
        // the volume has two pages
        ui.waitFor(() -> {
            List<String> texts = ui.texts(analysis.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("1") && texts.contains("2") && !texts.contains("3"));
            return null;
        });
    }

    @Test
    public void backLeavesTheAnalysisOfABookThatFailedToLoad() throws Exception {
        login("teacher");
        Activity analysis = ui.launch(intent(BookAnalysisActivity.class).putExtra("bookid", 59999).putExtra("type_id", 1));
        ui.waitFor(() -> { assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取信息失败")); return null; });
        analysis.onBackPressed();
        ui.waitFor(() -> { assertTrue(analysis.isFinishing()); return null; });
    }
}
