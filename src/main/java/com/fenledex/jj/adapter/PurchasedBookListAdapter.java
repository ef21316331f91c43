/*
 * Binds PendingPurchaseBookInfo items through GenericAdapter, passing layout id 0 to the
 * superclass, and bind leaves each item's views untouched.
 */
package com.fenledex.jj.adapter;

import com.fenledex.jj.bean.jiexi.PendingPurchaseBookInfo;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class PurchasedBookListAdapter extends GenericAdapter<PendingPurchaseBookInfo> {

    public PurchasedBookListAdapter() {
        super(0);
    }

    @Override
    protected void bind(GenericViewHolder holder, PendingPurchaseBookInfo bookInfo, int position) {

    }
}
