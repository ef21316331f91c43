/*
 * Shows the user info list layout, which is inflated through the base class, and does no extra
 * setup in initView.
 */
package com.taltetia.common.setting;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;

public class UserInfoListActivity extends BaseActivityAdapter {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_info_list;
    }

    @Override
    protected void initView() {

    }
}
