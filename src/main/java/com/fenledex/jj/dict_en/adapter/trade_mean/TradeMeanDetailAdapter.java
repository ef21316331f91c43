/*
 * Shows each meaning string of a TradeMean with a letter prefix taken from its position.
 */
package com.fenledex.jj.dict_en.adapter.trade_mean;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class TradeMeanDetailAdapter extends GenericAdapter<String> {
    public TradeMeanDetailAdapter() {
        super(R.layout.item_dict_en_ee_mean_sentence);
    }

    @Override
    protected void bind(GenericViewHolder holder, String bean, int position) {
        TextView mTvName = holder.get(R.id.item_dict_en_ee_mean_sentence_tv_part);
        // The position is added to 'a', so position 0 reads "a." and position 2 reads "c."; from
        // position 26 on, the prefix moves past 'z' into other characters.
        mTvName.setText(((char) (position + 'a')) + "." + bean);
    }
}
