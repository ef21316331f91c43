/*
 * Shows each Exchange as its name followed by a full-width colon in one text view and its word in
 * the next.
 */
package com.fenledex.jj.dict_en.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.exchange.Exchange;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class ExchangeAdapter extends GenericAdapter<Exchange> {

    public ExchangeAdapter() {
        super(R.layout.item_dict_en_exchange);
    }

    @Override
    protected void bind(GenericViewHolder holder, Exchange data, int position) {
        ((TextView)holder.get(R.id.item_dict_en_exchange_tv_name)).setText(data.name + "：");
        ((TextView)holder.get(R.id.item_dict_en_exchange_tv_word)).setText(data.word);
    }

}
