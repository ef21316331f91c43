/*
 * List adapter over AppCache items that inflates the layout resource passed to its constructor;
 * its bind step leaves each row view unchanged.
 */
package com.taltetia.common.setting.adapter;

import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.setting.bean.AppCache;

public class CacheAdapter extends GenericAdapter<AppCache> {

    public CacheAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void bind(GenericViewHolder holder, AppCache item, int position) {
    }
}
