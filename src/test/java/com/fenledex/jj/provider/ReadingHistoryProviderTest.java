package com.fenledex.jj.provider;

import com.fenledex.jj.bean.reading_history.ReadingHistoryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The reading history: each book looked at is kept once, with how often, the newest first; clearing empties it. */
@RunWith(RobolectricTestRunner.class)
public class ReadingHistoryProviderTest {

    @Test
    public void readingHistoryKeepsEachBookOnceNewestFirst() {
        ReadingHistoryProvider history = ReadingHistoryProvider.getInstance();
        history.clear();
        history.save("语文", "a1");
        history.save("数学", "b2");
        history.save("语文", "a1");

        List<ReadingHistoryInfo> all = history.queryAll();
        assertEquals(2, all.size());
        assertEquals("a1", all.get(0).onlyid);
        assertEquals(2, all.get(0).count);
        assertEquals("b2", all.get(1).onlyid);

        assertTrue(history.clear());
        assertTrue(history.queryAll().isEmpty());
    }
}
