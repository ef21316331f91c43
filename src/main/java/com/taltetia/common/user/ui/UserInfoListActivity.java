/*
 * An activity that only supplies its layout resource; initView does nothing, so only that layout's
 * static content appears.
 */
package com.taltetia.common.user.ui;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;

public class UserInfoListActivity extends BaseActivityAdapter {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_info_list2;
    }

    @Override
    protected void initView() {


    }
}
