package com.fenledex.jj.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.ebook.Chapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The chapters' page grids: the page tapped is highlighted, in its chapter alone. */
@RunWith(RobolectricTestRunner.class)
public class EBookChapterAdapterTest {

    @Test
    public void aPageTappedInAnotherChapterClearsTheLastChaptersHighlight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        EBookChapterAdapter adapter = new EBookChapterAdapter();
        adapter.setChapters(Arrays.asList(chapter("第一章", "1", "2"), chapter("第二章", "3", "4")));
        // the reader highlights the page tapped in its chapter
        adapter.setOnItemClickListener((page, chapter) -> adapter.notifyItemChanged(chapter, page));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        page(list, 0, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page(list, 1, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, ((ColorDrawable) page(list, 1, 0).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) page(list, 0, 1).getBackground()).getColor());
    }

    private static Chapter chapter(String name, String... pages) {
        Chapter c = new Chapter();
        c.name = name;
        c.pages = Arrays.asList(pages);
        return c;
    }

    private static View page(RecyclerView list, int chapter, int page) {
        RecyclerView pages = list.getChildAt(chapter).findViewById(R.id.item_ebook_chapter_rv_chapterlist);
        return pages.getChildAt(page);
    }
}
