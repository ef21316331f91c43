/*
 * Displays the third-party info list layout with white status and navigation bars and dark
 * status-bar icons; initView sets up the bars and then calls loadInfo, whose body is empty.
 */
package com.taltetia.common.setting;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;

public class ThirdPartInfoListActivity extends BaseActivityAdapter {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_third_part_info_list;
    }

    @Override
    protected void initView() {
        initImmersionBar();
        loadInfo();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    private void loadInfo() {
    }
}
