/*
 * Settings screen with two switches whose states are stored through SpUtil under the
 * "arithmetic_auto_rollback" and "arithmetic_clean_all" keys. Each toggle writes its new value and
 * then calls initAutoRollbackLayout, which re-reads both values into the switches. The clean-all
 * row is visible only while auto rollback is on.
 */
package com.fenledex.jj.other.arithmetic;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.util.SpUtil;

public class OtherSettingActivity extends BaseActivityAdapter {

    @BindView(R.id.other_setting_toolbar_iv_back)
    View mIvBack;

    @BindView(R.id.other_setting_ll_auto_rollback)
    View mVAutoRollback;
    @BindView(R.id.other_setting_switch_auto_rollback)
    SwitchCompat mSwitchAutoRollback;

    @BindView(R.id.other_setting_ll_clean_all)
    View mVCleanAll;
    @BindView(R.id.other_setting_switch_clean_all)
    SwitchCompat mSwitchCleanAll;

    @Override
    protected void initViewBinder() {
        // Views are also looked up by id here, so the fields are set in this method.
        mIvBack = findViewById(R.id.other_setting_toolbar_iv_back);
        mVAutoRollback = findViewById(R.id.other_setting_ll_auto_rollback);
        mSwitchAutoRollback = findViewById(R.id.other_setting_switch_auto_rollback);
        mVCleanAll = findViewById(R.id.other_setting_ll_clean_all);
        mSwitchCleanAll = findViewById(R.id.other_setting_switch_clean_all);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();

        // Runs before the listeners are attached, so restoring the stored states writes nothing
        // back.
        initAutoRollbackLayout();

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSwitchAutoRollback.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtil.put(OtherSettingActivity.this, "arithmetic_auto_rollback", isChecked);
                // Refreshing after the write lets the clean-all row follow the new auto-rollback
                // value; setChecked with an unchanged value does not fire the listener again, so
                // there is no loop.
                initAutoRollbackLayout();
            }
        });
        mSwitchCleanAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtil.put(OtherSettingActivity.this, "arithmetic_clean_all", isChecked);
                initAutoRollbackLayout();
            }
        });
    }

    private void initAutoRollbackLayout() {
        // Both values default to false when never stored; the casts expect SpUtil to return a
        // Boolean for these keys.
        boolean choosed = (boolean) SpUtil.get(this, "arithmetic_auto_rollback", false);
        boolean autoClean = (boolean) SpUtil.get(this, "arithmetic_clean_all", false);

        mSwitchAutoRollback.setChecked(choosed);
        if (choosed) {
            mVCleanAll.setVisibility(View.VISIBLE);
        } else {
            // Hiding the row leaves the stored clean-all value unchanged.
            mVCleanAll.setVisibility(View.GONE);
        }

        mSwitchCleanAll.setChecked(autoClean);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_other_setting;
    }
}
