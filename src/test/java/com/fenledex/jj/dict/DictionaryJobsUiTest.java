package com.fenledex.jj.dict;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.dict.ui.DBSearchActivity;
import com.fenledex.jj.dict_en.ui.SJSearchActivity;
import com.jj.o5wang.live.UiWalker;
import com.jj.o5wang.server.StandInServer;
import com.taltetia.common.config.HttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The dictionaries looked up through their screens against the stand-in's entries (seed-fen-study.json): a
 * character, a word found by part of it, a poem found by a line, an English word, a phrase of known words.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryJobsUiTest {

    private final UiWalker ui = new UiWalker(i -> true, true, 1000, 100, 10);

    @Before
    public void setUp() throws Exception {
        HttpConfig.setServer(StandInServer.start(0).url());
    }

    @After
    public void tearDown() {
        ui.destroy();
    }

    private void search(String field, String button, String key) {
        ((EditText) ui.view(field)).setText(key);
        ui.tap(button, 6000);
    }

    /** Waits until the screen (its dialogs closed) shows all the texts. */
    private List<String> shows(String... texts) {
        return ui.waitFor(() -> {
            List<String> shown = ui.texts(ui.top().getWindow().getDecorView());
            for (String t : texts) assertTrue(t + " in " + shown, shown.contains(t));
            return shown;
        });
    }

    /** Clicks the item of the list that shows the text. */
    private void pick(String list, String text) {
        ui.tap(() -> {
            RecyclerView rv = (RecyclerView) ui.view(list);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View item = rv.getChildAt(i);
                if (ui.texts(item).contains(text)) return item;
            }
            throw new AssertionError("no " + text + " in " + list);
        }, text, 6000);
    }

    @Test
    public void chineseCharacterWordAndPoem() {
        ui.launch(DBSearchActivity.class);
        // a character: its reading, radical, strokes and words
        search("db_search_toolbar_et", "db_search_toolbar_tv_search", "日");
        shows("日", "[rì]", "部首: 日", "笔画: 4", "日出");
        // part of a word: the words holding it, one picked
        search("db_search_toolbar_et", "db_search_toolbar_tv_search", "日新");
        pick("db_search_rv", "日新月异");
        shows("日新月异", "[rì xīn yuè yì]");
        // a line's words: the poem holding them, picked
        search("db_search_toolbar_et", "db_search_toolbar_tv_search", "明月");
        pick("db_search_rv", "静夜思");
        shows("静夜思", "李白");
        // its four lines (drawn as shapes), and their translation
        ui.waitFor(() -> {
            assertEquals(4, ((RecyclerView) ui.view("db_result_poem_rv_content")).getAdapter().getItemCount());
            return null;
        });
        ui.tap("db_result_poem_tv_translate", 500);
        shows("明亮的月光洒在床前，");
        // nothing holds it
        search("db_search_toolbar_et", "db_search_toolbar_tv_search", "鑫");
        shows("暂无结果");
    }

    @Test
    public void searchedCharacterShowsInHistory() {
        ui.launch(DBSearchActivity.class);
        search("db_search_toolbar_et", "db_search_toolbar_tv_search", "日");
        shows("[rì]");
        // the clear icon goes back to the search page, whose history now holds the character
        ui.tap("db_search_toolbar_iv_clean", 500);
        ui.waitFor(() -> {
            assertTrue(ui.texts(ui.view("db_search_ll_history")).contains("日"));
            return null;
        });
    }

    @Test
    public void englishWordAndPhrase() {
        ui.launch(SJSearchActivity.class);
        search("sj_search_toolbar_et_search", "sj_search_toolbar_iv_search", "Apple");
        shows("Apple", "常用释义", "苹果；苹果树", "apples", "1.apple pie");
        assertEquals(View.VISIBLE, ui.view("sj_search_cl_word_layout").getVisibility());
        // a phrase of words in the dictionary: translated word by word
        search("sj_search_toolbar_et_search", "sj_search_toolbar_iv_search", "good morning");
        shows("good morning", "好的早晨");
        assertFalse(ui.view("sj_search_cl_word_layout").getVisibility() == View.VISIBLE);
    }

    @Test
    public void unknownEnglishWordSaysSoAndDropsTheEarlierResult() {
        ui.launch(SJSearchActivity.class);
        search("sj_search_toolbar_et_search", "sj_search_toolbar_iv_search", "good morning");
        shows("好的早晨");
        search("sj_search_toolbar_et_search", "sj_search_toolbar_iv_search", "xyzzy");
        ui.waitFor(() -> {
            assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("未找到"));
            assertFalse(ui.texts(ui.top().getWindow().getDecorView()).contains("好的早晨"));
            return null;
        });
    }
}
