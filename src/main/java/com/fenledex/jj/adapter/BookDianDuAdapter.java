/*
 * Flattens a list of chapters (DianDuResult), each holding lessons, into a single list with one
 * row per lesson, for a RecyclerView with sticky chapter headers. The constructor builds every
 * derived structure once: the flat lessons list, a map from each chapter's first row index to its
 * title, the header ids per position, and page info per lesson. None of these is rebuilt if the
 * source list changes later. Rows show the lesson title and a last-read marker that
 * onBindViewHolder derives from mLastReadingPage, so setDefaultSelectedPageIndex has to run before
 * binding. The payload overload can flip the marker alone.
 */
package com.fenledex.jj.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.diandu.DianDuResult;
import com.fenledex.jj.helper.httphelper.Subject.diandu.Lesson;
import com.fenledex.jj.helper.httphelper.Subject.diandu.LessonSizeInfo;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.widget.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BookDianDuAdapter extends RecyclerView.Adapter<BookDianDuAdapter.ViewHolder> implements StickyHeaderAdapter<BookDianDuAdapter.HeaderHolder> {
    private List<DianDuResult> dianDuResultList;
    private List<Integer> headerIds;
    private List<Lesson> lessons;
    private Map<Integer, String> headerTitles;
    private Activity context;
    private ArrayList<LessonSizeInfo> lessonSizeInfos;
    /**
     * -1 means no last-read page is known, which hides the marker on every row.
     */
    private int mLastReadingPage = -1;

    public BookDianDuAdapter(List<DianDuResult> dianDuResultList, Activity context) {
        this.dianDuResultList = dianDuResultList;
        this.headerIds = new LinkedList<>();
        this.context = context;
        this.lessons = new LinkedList<>();
        this.headerTitles = new HashMap<>();
        lessonSizeInfos = new ArrayList<>();
        if (dianDuResultList != null) {
            if (dianDuResultList.size() > 0)
                headerIds.add(dianDuResultList.get(0).getList() == null ? 0 : dianDuResultList.get(0).getList().size());

            for (DianDuResult result : dianDuResultList) {
                // A chapter without a lesson list has no rows.
                if (result.getList() == null) continue;
                // Keyed by the flat index of the chapter's first lesson, which is read before that
                // chapter's lessons are appended.
                headerTitles.put(lessons.size(), result.getTitle());
                lessons.addAll(result.getList());
                for (Lesson lesson : result.getList()) {
                    lessonSizeInfos.add(new LessonSizeInfo(lesson.getPageindex(), lesson.getPage()));
                    // By this point lessons already holds the whole chapter, so each of its
                    // lessons records the running total at the chapter's end; e.g. chapters of 2
                    // and 3 lessons give headerIds [2, 2, 2, 5, 5, 5].
                    headerIds.add(lessons.size());
                }
            }
        }
    }

    public void setDefaultSelectedPageIndex(int pageIndex) {
        mLastReadingPage = pageIndex;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context.getLayoutInflater().inflate(R.layout.item_book_diandu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Lesson lesson = lessons.get(position);
        holder.title.setText(lesson.getTitle());
        Logger.d("onBindViewHolder:position=" + position + ",title=" + lesson.getTitle() + ",index=" + lesson.getPageindex());

        int selectedPosition = -1;

        // Marks the one lesson whose page range contains mLastReadingPage, assuming pageindex
        // rises with position: a lesson covers pages from its own pageindex up to, but not
        // including, the next lesson's. E.g. with pageindex 1, 5, 9, page 6 marks position 1, page
        // 12 marks the last row and page 0 marks none.
        if (mLastReadingPage != -1) {
            if (position == lessons.size() - 1) {
                selectedPosition = lesson.getPageindex() <= mLastReadingPage ? position : -1;
            } else if (position < lessons.size() - 1) {
                Lesson nextLesson = lessons.get(position + 1);
                selectedPosition = mLastReadingPage >= lesson.getPageindex() && mLastReadingPage < nextLesson.getPageindex() ? position : -1;
            }
        }

        holder.mVLastRead.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }

    /**
     * Scans from the end and returns the last row whose pageindex is strictly below the given
     * page, or -1 if there is none; with pageindex 1, 5, 9 and page 5 it returns 0, not 1.
     */
    public int getSelectedPage(int defaultSelectedPage) {
        if (lessons != null) {
            for (int i = lessons.size() - 1; i >= 0; i--) {
                if (lessons.get(i).getPageindex() < defaultSelectedPage) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same backward scan, but against mLastReadingPage; while that is still -1, a row is found
     * only if some pageindex is below -1.
     */
    public int getDefaultSelectedPage() {
        if (lessons != null) {
            for (int i = lessons.size() - 1; i >= 0; i--) {
                if (lessons.get(i).getPageindex() < mLastReadingPage) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Partial rebind: each Boolean payload shows or hides the marker without touching the
        // title, so when there are several, the last one wins. Other payload types change nothing,
        // and an empty payload list falls through to the full bind.
        if (payloads != null && payloads.size() > 0) {
            for (Object payload : payloads) {
                if (payload != null && payload instanceof Boolean) {
                    boolean isSelectedPage = (boolean) payload;
                    holder.mVLastRead.setVisibility(isSelectedPage ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Positions past the end of headerIds reuse its last value; in the example above,
        // positions 0 to 2 return 2 and positions 3 and 4 return 5.
        return (headerIds == null || headerIds.size() == 0) ? 0 : (headerIds.size() - 1 < position ? headerIds.get(headerIds.size() - 1) : headerIds.get(position));
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Headers reuse the row layout; HeaderHolder only changes the background and reads the
        // same title view.
        return new HeaderHolder(context.getLayoutInflater().inflate(R.layout.item_book_diandu, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        // headerTitles has keys only at chapter-start rows, so HashMap.get gives null for any
        // other index; a positive position looks up the key one below it.
        if (position > 0)
            viewholder.header.setText(headerTitles.get(position - 1));
        else
            viewholder.header.setText(headerTitles.get(position));
    }

    /**
     * Returns the adapter's own list, so changes made through it alter getItemCount and binding
     * without any notification.
     */
    public List<Lesson> getLessons() {
        return lessons;
    }

    public List<LessonSizeInfo> getLessonSizeInfos() {
        return lessonSizeInfos;
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView header;

        /**
         * Assigns header again with findViewById on the same id that ButterKnife.bind just used.
         */
        private void initViewBinder(View itemView) {
            header = (TextView) itemView.findViewById(R.id.title);
        }

        public HeaderHolder(View view) {
            super(view);
            view.setBackgroundResource(R.color.abeige);
            ButterKnife.bind(this, view);
            initViewBinder(view);
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.item_book_diandu_tv_lastRead)
        public View mVLastRead;

        private void initViewBinder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.title);
            mVLastRead = itemView.findViewById(R.id.item_book_diandu_tv_lastRead);
        }

        public ViewHolder(View view) {
            super(view);
            view.setBackgroundResource(R.drawable.recycler_item_touch_bg);
            ButterKnife.bind(this, view);
            initViewBinder(view);
        }
    }
}
