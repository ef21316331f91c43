package com.fenledex.jj.ebook;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenledex.jj.act.ActivityBookDianDu;
import com.fenledex.jj.act.ActivityBookGenDu;
import com.fenledex.jj.act.AudioRecordActivity;
import com.fenledex.jj.act.ChooseBookActivity;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follow-reading and point-reading a book of the stand-in (bookid 101), and recording, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsUiTest {

    private final UiWalker ui = new UiWalker(i -> true, true, 1000, 100, 10);
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        HttpConfig.setServer(server.url());
        AppSounds.register(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        ui.destroy();
    }

    private View item(String list, String text) {
        return ui.waitFor(() -> {
            RecyclerView rv = (RecyclerView) ui.view(list);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (ui.texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
            }
            throw new AssertionError("no " + text + " in " + list);
        });
    }

    private void shows(String... texts) {
        ui.waitFor(() -> {
            List<String> shown = ui.texts(ui.top().getWindow().getDecorView());
            for (String t : texts) assertTrue(t + " in " + shown, shown.contains(t));
            return null;
        });
    }

    /**
     * The book's units and sections; a section opens with its sentences; a sentence picked and followed is evaluated
     * by the speech service, which is not here: its error is shown.
     */
    @Test
    public void followReadingASection() {
        ui.launch(new Intent(RuntimeEnvironment.getApplication(), ActivityBookGenDu.class).putExtra("bookid", 101));
        ui.tap(() -> item("recyclerView", "Let's learn"), "Let's learn", 1000);
        shows("ruler", "尺子", "pencil");
        ui.tap(() -> item("gendu_detail_rv_sentences", "pencil"), "pencil", 500);
        ui.tap("gendu_detail_ap_record_progress", 0);
        ui.waitFor(() -> {
            assertEquals("no speech engine here for evaluation", ShadowToast.getTextOfLatestToast());
            return null;
        });
    }

    /**
     * A section's sentences with the score an earlier evaluation saved; following a sentence here is withdrawn, as
     * the screen says; 全文播放 plays the sentences in turn, and a second touch stops them.
     */
    @Test
    public void followReadingSectionShowsItsScores() throws Exception {
        okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("id", "10012").add("detail", "").add("score", "85").build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "/api/v9/book_gendu/save_score_v2").post(form).build()).execute()) {
            assertTrue(r.body().string().startsWith("{\"code\":0"));
        }
        ui.launch(new Intent(RuntimeEnvironment.getApplication(), com.fenledex.jj.act.ActivityBookGenDuDetail.class)
                .putExtra("bookid", 101).putExtra("sectionid", 1001));
        shows("Let's talk", "Hello! I'm Wu Yifan.", "嗨！我是萨拉。", "Goodbye!");
        ui.tap(() -> item("recyclerView", "Hi! I'm Sarah."), "Hi! I'm Sarah.", 300);
        View row = item("recyclerView", "Hi! I'm Sarah.");
        assertEquals("85", ((android.widget.TextView) row.findViewById(ui.id("total_score"))).getText().toString());
        ui.tap(() -> row.findViewById(ui.id("record_progress")), "record_progress", 0);
        assertEquals("跟读功能暂时已下架!", ShadowToast.getTextOfLatestToast());
        // 原音 played to its end hands on to the row's 录音
        ShadowToast.reset();
        ui.tap(() -> row.findViewById(ui.id("read_progress")), "read_progress", 0);
        ui.waitFor(() -> {
            assertEquals("跟读功能暂时已下架!", ShadowToast.getTextOfLatestToast());
            return null;
        });
        // 全文播放 plays the sentences in turn, each to its end; 跟读全文 is withdrawn too
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ui.tap("qwbf", 0);
        for (int i = 0; i < 3; i++) {
            int n = i;
            ui.waitFor(() -> {
                assertEquals(n + 1, players.size());
                assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(n)).getState());
                return null;
            });
            ui.run(3500);
            assertEquals(n, ((com.fenledex.jj.adapter.GenDuAdapter) ((RecyclerView) ui.view("recyclerView")).getAdapter()).mSelectedPos);
            assertTrue(players.get(n).getCurrentPosition() >= 3500);
            if (n > 0) assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(n - 1)).getState());
        }
        ui.run(3500);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(2)).getState());
        assertEquals(3, players.size());
        // a second touch stops the run: its player is released and no next sentence starts
        ui.tap("qwbf", 0);
        ui.waitFor(() -> { assertEquals(4, players.size()); return null; });
        ui.tap("qwbf", 0);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(3)).getState());
        ui.run(7000);
        assertEquals(4, players.size());
        ui.tap("gdqf", 0);
        assertEquals("跟读功能暂时已下架!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The book's lessons; a lesson opens the reading pages at its page, each with its touch areas; a tapped area
     * downloads the section's sound and plays it from the saved file.
     */
    @Test
    public void pointReadingALesson() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ui.launch(new Intent(RuntimeEnvironment.getApplication(), ActivityBookDianDu.class)
                .putExtra("bookid", 101).putExtra("FLAG_FROM", ActivityBookDianDu.FLAG_FROM_HOME));
        ui.tap(() -> item("recyclerView", "Let's learn"), "Let's learn", 1000);
        ViewPager pages = ui.waitFor(() -> {
            ViewPager p = (ViewPager) ui.view("viewPager");
            assertEquals(3, p.getAdapter().getCount());
            assertEquals(1, p.getCurrentItem());
            return p;
        });
        ui.tap(() -> ((ViewGroup) pages.findViewWithTag(pages.getCurrentItem() + 100)).getChildAt(0), "reading area", 300);
        ui.waitFor(() -> {
            assertEquals(1, players.size());
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
            return null;
        });
    }

    /** The reading pages' sound failing while it buffers takes its 缓冲中 dialog away. */
    @Test
    public void aSoundFailingWhileItBuffersEndsItsDialog() {
        String url = HttpConfig.host() + "/files/sound/tone.wav";
        ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(7000, 60000));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        com.fenledex.jj.act.ReadingActivity reading = (com.fenledex.jj.act.ReadingActivity) ui.launch(
                new Intent(RuntimeEnvironment.getApplication(), com.fenledex.jj.act.ReadingActivity.class).putExtra("bookid", 101));
        assertTrue(reading.play(url, 1));
        android.app.Dialog buffering = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(buffering.isShowing());
        shadowOf(players.get(players.size() - 1)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ui.run(500);
        assertTrue(!buffering.isShowing());
    }

    /** The reading pages' sound that ends its buffering while the pages are in the background waits for their return. */
    @Test
    public void aSoundBufferedInTheBackgroundStartsOnReturn() {
        String url = HttpConfig.host() + "/files/sound/tone.wav";
        ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(7000, 1000));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        org.robolectric.android.controller.ActivityController<com.fenledex.jj.act.ReadingActivity> reading = org.robolectric.Robolectric.buildActivity(
                com.fenledex.jj.act.ReadingActivity.class, new Intent(RuntimeEnvironment.getApplication(), com.fenledex.jj.act.ReadingActivity.class).putExtra("bookid", 101)).setup();
        assertTrue(reading.get().play(url, 1));
        reading.pause();
        ui.run(1500);
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).getState());
        reading.resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        reading.pause().stop().destroy();
    }

    /** A video played on after its screen came back, and played to its end, starts from its beginning when replayed. */
    @Test
    public void aVideoReplayedAfterItsEndStartsFromItsBeginning() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        org.robolectric.android.controller.ActivityController<com.fenledex.jj.act.PlaybackActivity> video = org.robolectric.Robolectric.buildActivity(
                com.fenledex.jj.act.PlaybackActivity.class, new Intent(RuntimeEnvironment.getApplication(), com.fenledex.jj.act.PlaybackActivity.class)
                        .putExtra(com.fenledex.jj.act.PlaybackActivity.KEY_URL, HttpConfig.host() + "/files/video/t1.mp4")
                        .putExtra(com.fenledex.jj.act.PlaybackActivity.KEY_ORIENTATION, false)).setup();
        ui.run(5000);
        video.pause().resume();
        View play = video.get().findViewById(ui.id("playback_btn_play"));
        play.performClick();
        ui.run(30000);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(players.get(players.size() - 1)).getState());
        play.performClick();
        ui.run(100);
        MediaPlayer replay = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(replay).getState());
        assertTrue("at " + replay.getCurrentPosition(), replay.getCurrentPosition() < 1000);
        video.pause().stop().destroy();
    }

    /** The point-reading book chosen (the reading pages' 选书): the grade's books, the one tapped returned to read. */
    @Test
    public void choosingABookToPointRead() {
        android.app.Activity chooser = ui.launch(new Intent(RuntimeEnvironment.getApplication(), ChooseBookActivity.class)
                .putExtra("type", ChooseBookActivity.FLAG_DIANDU).putExtra("finish_after_choosed", true));
        ui.tap(() -> item("choose_book_detail_recyclerView", "英语三年级上册"), "英语三年级上册", 300);
        assertEquals(101, shadowOf(chooser).getResultIntent().getIntExtra("bookid", 0));
    }

    /**
     * The dictation book to choose (听写's 语文课本听写): the grade's 语文 books are listed; the one tapped is the cover that
     * opens its dictation page, the stand-in's page of the book's words.
     */
    @Test
    public void dictationListsTheGradesBooks() throws Exception {
        android.app.Activity listening = ui.launch(com.fenledex.jj.remedial.ui.ListeningMainActivity.class);
        ui.tap("listening_main_iv_book_type_chinese", 1000);
        android.app.Activity chooser = ui.top();
        Thread.sleep(1100); // the list takes one click a second app-wide (FastClickChecker): the last test's may be newer
        ui.tap(() -> item("choose_book_detail_recyclerView", "语文三年级上册"), "语文三年级上册", 1000);
        ui.waitFor(() -> {
            assertTrue(ShadowToast.getTextOfLatestToast(), chooser.isFinishing());
            return null;
        });
        shadowOf(listening).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        ui.tap("listening_main_iv_book_type_chinese", 1000);
        String url = ui.waitFor(() -> java.util.Objects.requireNonNull(shadowOf((android.webkit.WebView) ui.view("progressWebView")).getLastLoadedUrl()));
        assertEquals(server.url() + "/tingxie?book_id=201", url);
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<h3>语文三年级上册 听写</h3>") && page.contains("<h4>第一单元</h4><ol><li>秋天</li>"));
    }

    /** The word cards a page at a time; a card opens its video page on that word, and its video plays. */
    @Test
    public void wordCardOpensItsVideo() {
        ui.launch(com.fenledex.jj.wordcard.ui.WordCardListActivity.class);
        ui.run(1000);
        ui.tap(() -> item("word_card_list_rv_words", "cat"), "cat", 1000);
        ui.waitFor(() -> {
            assertEquals("WordVideoActivity", ui.top().getClass().getSimpleName());
            android.widget.TextView word = (android.widget.TextView) ui.view("word_video_tv_desc");
            assertEquals("cat", word.getText().toString());
            assertTrue(word.getWidth() > 0);
            View page = ((RecyclerView) ui.view("word_video_rv")).getChildAt(0);
            assertEquals(cn.jzvd.Jzvd.STATE_PLAYING, ((cn.jzvd.Jzvd) page.findViewById(ui.id("mp_video"))).state);
            return null;
        });
    }

    /** A page of word cards that fails to come (the server out of reach) comes with the next pull up. */
    @Test
    public void aWordCardPageThatFailedComesWithTheNextPull() {
        List<com.google.gson.JsonObject> cards = server.store().table("word_cards");
        while (cards.size() < 11) { // a second page: 10 a page
            com.google.gson.JsonObject card = cards.get(0).deepCopy();
            card.addProperty("word", "word" + cards.size());
            cards.add(card);
        }
        ui.launch(com.fenledex.jj.wordcard.ui.WordCardListActivity.class);
        RecyclerView words = ui.waitFor(() -> {
            RecyclerView rv = (RecyclerView) ui.view("word_card_list_rv_words");
            assertEquals(10, rv.getAdapter().getItemCount());
            return rv;
        });
        HttpConfig.setServer(server.url() + "/gone");
        pullUp(words);
        ui.waitFor(() -> {
            assertEquals("获取列表失败", ShadowToast.getTextOfLatestToast());
            return null;
        });
        HttpConfig.setServer(server.url());
        pullUp(words);
        ui.waitFor(() -> {
            assertEquals(11, words.getAdapter().getItemCount());
            return null;
        });
    }

    /** A finger pulling the list up from its last card until the next page loads. */
    private void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ui.run(500);
        View layout = ui.view("word_card_list_refreshLayout");
        int[] at = new int[2];
        layout.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action,
                    at[0] + layout.getWidth() / 2f, at[1] + layout.getHeight() * (0.8f - 0.06f * i), 0));
        }
        ui.run(1000);
    }

    /** Holding the record button records through the host's media recorder; confirming keeps the file. */
    @Test
    public void recordingAVoice() {
        ui.launch(AudioRecordActivity.class);
        ui.tap("start_record_audio", 500);
        View record = ui.view("dialog_recording_audio_btn_record");
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ui.run(1500);
        record.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        ui.run(1500);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("录音结束! "));
        assertTrue(toast, new File(toast.substring("录音结束! ".length())).exists());
        ui.tap(() -> record, "dialog_recording_audio_btn_record", 500);
    }
}
