/*
 * Activity that finishes itself as soon as its base class calls initView, showing its layout only
 * briefly.
 */
package com.fenledex.jj.act;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;

public class HuaweiEmptyActivity extends BaseActivityAdapter {
    @Override
    protected void initView() {
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_huawei_empty;
    }
}
