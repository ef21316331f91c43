/*
 * Shows each filter's name and count, turning count into text with Integer.toString so setText
 * does not read the int as a resource id.
 */
package com.fenledex.jj.remedial.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.remedial.bean.FilterInfo;

public class SearchFilterAdapter extends GenericAdapter<FilterInfo> {
    public SearchFilterAdapter() {
        super(R.layout.item_rv_remedial_search_filter);
    }

    @Override
    protected void bind(GenericViewHolder holder, FilterInfo filterInfo, int position) {
        ((TextView) holder.get(R.id.item_search_filter_name)).setText(filterInfo.name);
        ((TextView) holder.get(R.id.item_search_filter_count)).setText(Integer.toString(filterInfo.count));
    }
}
