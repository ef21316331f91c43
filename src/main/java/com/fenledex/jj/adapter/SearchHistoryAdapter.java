/*
 * Binds SearchHistoryInfo records into the item_rv_search_history_new layout through
 * GenericAdapter, which supplies the holder and calls bind for each row.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenledex.jj.R;
import com.fenledex.jj.db.searchhistory.SearchHistoryInfo;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class SearchHistoryAdapter extends GenericAdapter<SearchHistoryInfo> {


    public SearchHistoryAdapter() {
        super(R.layout.item_rv_search_history_new);
    }

    @Override
    protected void bind(@NonNull GenericViewHolder holder, SearchHistoryInfo searchHistoryInfo, int position) {
        TextView tvContent = (TextView) holder.get(R.id.item_rv_search_history_tv_content);
        tvContent.setText(searchHistoryInfo.getKeyWord());

        TextView tvBookname = (TextView) holder.get(R.id.item_rv_search_history_tv_bookname);
        String bookname = searchHistoryInfo.getBookname();
        // A record with a null or empty book name hides the second line with GONE, so it takes no
        // space. VISIBLE is set explicitly because a recycled row may still carry GONE from an
        // earlier record.
        if (TextUtils.isEmpty(bookname)) {
            tvBookname.setVisibility(View.GONE);
        } else {
            tvBookname.setVisibility(View.VISIBLE);
            tvBookname.setText(bookname);
        }

    }

}
