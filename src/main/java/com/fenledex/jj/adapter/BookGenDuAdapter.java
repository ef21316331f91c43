/*
 * Shows a book's follow-reading sections as one flat RecyclerView list under sticky chapter
 * headers, and marks the row that was last read. The constructor does all the work once: it
 * flattens every chapter's sections into one list and builds three lookups from it (header titles
 * by start index, header ids by position, and unit/section ids by position). The bind methods then
 * only read those lists. Callers set the book id and the last-read index, and may later toggle the
 * last-read mark through a Boolean payload without a full rebind.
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
import com.fenledex.jj.helper.httphelper.Subject.gendu.GenduChapter;
import com.fenledex.jj.helper.httphelper.Subject.gendu.GenduSection;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.widget.StickyHeaderAdapter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BookGenDuAdapter extends RecyclerView.Adapter<BookGenDuAdapter.ViewHolder> implements StickyHeaderAdapter<BookGenDuAdapter.HeaderHolder> {
    /**
     * Chapters as passed in; only the constructor reads them, so later changes to this list do not
     * reach the rows.
     */
    private List<GenduChapter> dianDuResultList;
    /**
     * Maps the index in sections of a chapter's first section to that chapter's unit name;
     * chapters with no sections get no key. For chapter A with 2 sections and chapter B with 3,
     * this holds {0: A, 2: B}.
     */
    private Map<Integer, String> headerTitles;
    /**
     * Header id per list position, built in the constructor; getHeaderId reads it by position.
     */
    private List<Integer> headerIds;
    private Activity context;
    /**
     * -1 marks no row, because adapter positions start at 0.
     */
    private int mLastReadingIndex = -1;
    /**
     * Only used to build a section key string while binding rows, so it must be set before binding
     * for that key to include it.
     */
    private int mBookId;

    public void setBookId(int bookid) {
        mBookId = bookid;
    }


    /**
     * Every section of every chapter in chapter order; its size is the row count.
     */
    private List<GenduSection> sections;

    public BookGenDuAdapter(List<GenduChapter> dianDuResultList, Activity context) {
        this.dianDuResultList = dianDuResultList;
        headerIds = new LinkedList<Integer>();
        this.context = context;
        sections = new LinkedList<GenduSection>();
        headerTitles = new HashMap<Integer, String>();
        sectionInfos = new LinkedList<SectionInfo>();
        // With a null list, every lookup stays empty and the adapter shows no rows.
        if (dianDuResultList != null) {
            if (dianDuResultList.size() > 0)
                headerIds.add(dianDuResultList.get(0).getSections() == null ? 0 : dianDuResultList.get(0).getSections().size());
            for (GenduChapter genduChapter : dianDuResultList) {
                // Empty chapters are skipped, so they add no title, no rows and no header ids.
                if (genduChapter.getSections() == null || genduChapter.getSections().size() == 0)
                    continue;
                // The key is read before addAll, so it is the chapter's starting index in
                // sections.
                headerTitles.put(sections.size(), genduChapter.getUnitname());
                sections.addAll(genduChapter.getSections());
                for (GenduSection section : genduChapter.getSections()) {
                    // Every section of a chapter gets the running total after the whole chapter is
                    // added. For A with 2 sections and B with 3, headerIds becomes [2, 2, 2, 5, 5,
                    // 5], and getHeaderId gives 2 for positions 0 to 2 and 5 for positions 3 and
                    // 4.
                    headerIds.add(sections.size());
                    // Added in the same order as sections, so index i here belongs to row i.
                    sectionInfos.add(new SectionInfo(genduChapter.getUnitid(),section.getSectionid()));
                }
            }
        }
    }

    public void setLastReadingIndex(int index) {
        this.mLastReadingIndex = index;
    }

    public int getLastReadingIndex() {
        return mLastReadingIndex;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context.getLayoutInflater().inflate(R.layout.item_book_diandu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GenduSection sec = sections.get(position);
        holder.title.setText(sec.getTitle());
        String sectionId = mBookId + "_" + sec.getSectionid();
        Logger.d("onBindViewHolder:position=" + position + ",title=" + sec.getTitle() + ",sectionId=" + sec.getSectionid());
        // 是否是上次观看的
        holder.mVLastRead.setVisibility(mLastReadingIndex == position ? View.VISIBLE : View.GONE);
    }


    /**
     * 部分更新：payload 为 Boolean 时只切换“上次阅读”标记
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Each Boolean payload toggles only the last-read mark. Other payload types are ignored
        // when any payloads are present.
        if (payloads != null && payloads.size() > 0) {
            for (Object payload : payloads) {
                if (payload != null && payload instanceof Boolean) {
                    boolean read = (boolean) payload;
                    if(read){
                        // Only true moves the stored index; false hides the mark but leaves the
                        // index unchanged, so a later full bind of that row shows it again.
                        mLastReadingIndex = position;
                    }
                    holder.mVLastRead.setVisibility(read ? View.VISIBLE:View.GONE);
                }
            }

        } else {
            // With no payloads, the RecyclerView base method delegates to the full two-argument
            // bind above.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }


    @Override
    public long getHeaderId(int position) {
        // A position at or past headerIds' size throws, so this relies on the one-entry lead
        // described in the constructor.
        return headerIds.get(position).intValue();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Headers inflate the same layout as rows and reuse its title view and done indicator.
        return new HeaderHolder(context.getLayoutInflater().inflate(R.layout.item_book_diandu, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        // Titles are keyed by a chapter's start index in sections; for a positive position the key
        // one below it is read, and a missing key yields a null title.
        if (position > 0) {
            viewholder.header.setText(headerTitles.get(position - 1));
        } else {
            viewholder.header.setText(headerTitles.get(position));
        }

        // INVISIBLE rather than GONE keeps the indicator's space, so header text lines up with row
        // text.
        viewholder.mVHasDone.setVisibility(View.INVISIBLE);

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.item_book_diandu_iv_has_done)
        View mVHasDone;
        @BindView(R.id.item_book_diandu_tv_lastRead)
        View mVLastRead;

        private void initViewBinder(View view) {
            title = view.findViewById(R.id.title);
            mVHasDone = view.findViewById(R.id.item_book_diandu_iv_has_done);
            mVLastRead = view.findViewById(R.id.item_book_diandu_tv_lastRead);
        }

        /**
         * The touch background is set before binding; the fields are filled first by ButterKnife
         * and then again by id lookup, both from the same inflated view.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundResource(R.drawable.recycler_item_touch_bg);
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }

    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView header;
        @BindView(R.id.item_book_diandu_iv_has_done)
        View mVHasDone;

        private void initViewBinder(View view) {
            header = view.findViewById(R.id.title);
            mVHasDone = view.findViewById(R.id.item_book_diandu_iv_has_done);
        }

        /**
         * Headers get a plain colour background instead of the touch drawable used by rows.
         */
        public HeaderHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundResource(R.color.abeige);
            ButterKnife.bind(this, itemView);

            initViewBinder(itemView);
        }
    }

    public List<GenduSection> getSections() {
        return sections;
    }

    /**
     * Parallel to sections: entry i holds the unit id and section id of row i.
     */
    private List<SectionInfo> sectionInfos;

    public List<SectionInfo> getSectionInfos() {
        return sectionInfos;
    }

    /**
     * Unit id and section id of one row, so callers can identify a section by position without
     * going through the chapters.
     */
    public class SectionInfo {

        private int unitid;
        private int sectionid;

        public SectionInfo(int unitid, int sectionid) {
            this.unitid = unitid;
            this.sectionid = sectionid;
        }

        public int getUnitid() {
            return unitid;
        }

        public void setUnitid(int unitid) {
            this.unitid = unitid;
        }

        public int getSectionid() {
            return sectionid;
        }

        public void setSectionid(int sectionid) {
            this.sectionid = sectionid;
        }
    }
}
