/*
 * Fills each row with a BaseMean's part in one text view and its meanings in another, with no
 * hiding or formatting of empty values.
 */
package com.fenledex.jj.dict_en.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.base_mean.BaseMean;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class BasicMeanAdapter extends GenericAdapter<BaseMean> {

    public BasicMeanAdapter() {
        super(R.layout.item_dict_en_basic_mean);
    }

    @Override
    protected void bind(GenericViewHolder holder, BaseMean data, int position) {
        ((TextView)holder.get(R.id.item_dict_en_basic_mean_tv_part)).setText(data.part);
        ((TextView)holder.get(R.id.item_dict_en_basic_mean_tv_mean)).setText(data.means);
    }

}
