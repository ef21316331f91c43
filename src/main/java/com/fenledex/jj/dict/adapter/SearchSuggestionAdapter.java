/*
 * Shows each suggestion string as the text of one row. The string is set exactly as given, with no
 * highlighting or formatting.
 */
package com.fenledex.jj.dict.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * 搜索建议
 */
public class SearchSuggestionAdapter extends GenericAdapter<String> {

    public SearchSuggestionAdapter(){
        super(R.layout.item_rv_search_suggestion);
    }


    @Override
    protected void bind(GenericViewHolder holder, String data, int position) {
        ((TextView)holder.get(R.id.item_tv_search_suggestion_tv)).setText(data);
    }
}
