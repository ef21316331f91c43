/*
 * An activity that shows the activity_db_poet layout and does no view setup of its own.
 */
package com.fenledex.jj.dict.ui;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;

public class DBPoetActivity extends BaseActivityAdapter {
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_db_poet;
    }
}
