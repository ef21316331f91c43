/*
 * Shows each search suggestion as a row with its name and, when it is positive, its count.
 */
package com.taltetia.common.search.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.helper.httphelper.Subject.SearchCount;

public class SearchSuggestionAdapter extends GenericAdapter<SearchCount> {
    public SearchSuggestionAdapter() {
        super(R.layout.item_search_count2);
    }

    @Override
    protected void bind(GenericViewHolder holder, SearchCount searchCount, int position) {
        TextView name = (TextView) holder.get(R.id.name);
        TextView count = (TextView) holder.get(R.id.count);
        // A count of zero or less is made INVISIBLE, which keeps its space. For example, 3 shows
        // "3" and 0 shows nothing.
        boolean hasCount = searchCount.getCount() > 0;
        if (hasCount) {
            count.setVisibility(View.VISIBLE);
            count.setText(String.valueOf(searchCount.getCount()));
        } else {
            count.setVisibility(View.INVISIBLE);
        }
        name.setText(searchCount.getName());
    }
}
