/*
 * Renders each History entry as its search key plus a one-line summary of its stored meanings.
 */
package com.fenledex.jj.dict_en.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.History;
import com.fenledex.jj.dict_en.bean.base_mean.BaseMean;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class HistoryAdapter extends GenericAdapter<History> {

    public HistoryAdapter() {
        super(R.layout.item_rv_sj_search_history);
    }

    @Override
    protected void bind(GenericViewHolder holder, History history, int position) {
        TextView tvKey = holder.get(R.id.item_rv_sj_search_history_tv_key);
        tvKey.setText(history.key);

        TextView tvMeans = holder.get(R.id.item_rv_sj_search_history_tv_means);
        // The summary joins the first BaseMean's part and meanings and appends " ..." when more
        // meanings follow; a null or empty list leaves the line blank.
        StringBuffer mean = new StringBuffer();
        if (history.means != null && history.means.size() > 0) {
            BaseMean data = history.means.get(0);
            mean.append(data.part).append(data.means);
            if (history.means.size() > 1) mean.append(" ...");
        }
        tvMeans.setText(mean);
    }

}
