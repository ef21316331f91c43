/*
 * Supplies the row layout that GenericAdapter uses for each Protector entry shown in a
 * RecyclerView list.
 */
package com.taltetia.common.protector.adapter;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.protector.bean.Protector;

public class ProtectorAdapter extends GenericAdapter<Protector> {

    public ProtectorAdapter() {
        super(R.layout.item_rv_protector);
    }

    @Override
    protected void bind(GenericViewHolder holder, Protector data, int position) {

    }
}
