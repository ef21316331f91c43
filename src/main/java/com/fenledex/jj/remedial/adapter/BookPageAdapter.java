/*
 * Binds one book's row: it shows the book name and a nested five-column grid of page cells drawn
 * by a new PageAdapter. Before the grid is attached, each page's status is set from the book's
 * done and not-done page lists. Its newStatus is seeded from that status unless it already holds a
 * positive value.
 */
package com.fenledex.jj.remedial.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.remedial.bean.BookPageInfo;
import com.fenledex.jj.remedial.bean.PageInfo;
import com.fenledex.jj.util.Logger;

import java.util.List;

public class BookPageAdapter extends GenericAdapter<BookPageInfo> {
    public BookPageAdapter() {
        super(R.layout.item_rv_remedial_book_page);
    }

    @Override
    protected void bind(GenericViewHolder holder, BookPageInfo bookPageInfo, int position) {
        Logger.d("BookPageAdapter.bind");

        TextView tvBookname = (TextView) holder.get(R.id.item_rv_remedial_book_page_tv_bookname);
        TextView tvSelectAll = (TextView) holder.get(R.id.item_rv_remedial_book_page_tv_select_all);
        RecyclerView rvBookPages = (RecyclerView) holder.get(R.id.item_rv_remedial_book_page_rv_book_pages);

        tvBookname.setText(bookPageInfo.bookname);

        List<Integer> page_has_done = bookPageInfo.page_has_done;
        List<Integer> page_not_done = bookPageInfo.page_not_done;

        // A new nested adapter is built on every bind, so nothing from a recycled row's previous
        // book carries over.
        PageAdapter adapter = new PageAdapter();
        adapter.setDatas(bookPageInfo.pageInfos);

        // status: 1 = page done, 2 = page not done
        for (PageInfo info : bookPageInfo.pageInfos) {
            // Both checks run in turn, so a page listed as done and as not done ends with status
            // 2. A page in neither list keeps whatever status it already had.
            if (!ListUtils.isEmpty(page_has_done) && page_has_done.contains(info.page)) {
                info.status = 1;
            }
            if (!ListUtils.isEmpty(page_not_done) && page_not_done.contains(info.page)) {
                info.status = 2;
            }
            // newStatus is filled only while it is zero or negative. A value already set on the
            // PageInfo therefore survives later binds, while a fresh page starts equal to status,
            // e.g. 1 for a done page.
            if (info.newStatus <= 0) {
                info.newStatus = info.status;
            }
        }

        adapter.setOnItemClickListener(new OnItemClickListener<PageInfo>() {
            @Override
            public void onItemClick(PageInfo pageInfo, int pos) {

            }
        });

        // With nested scrolling off, the inner grid does not scroll on its own inside the outer
        // list.
        rvBookPages.setNestedScrollingEnabled(false);
        rvBookPages.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 5));
        rvBookPages.setAdapter(adapter);

    }
}
