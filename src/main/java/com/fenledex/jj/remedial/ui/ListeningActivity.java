/*
 * Opens a listening page whose toolbar settings button shows a settings dialog. The page registers
 * itself with EventBusHelper when its views are set up and unregisters in onDestroy.
 */
package com.fenledex.jj.remedial.ui;

import android.view.View;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.remedial.util.EventBusHelper;

/**
 * <pre>
 *     desc   : 听力页面
 * </pre>
 */
public class ListeningActivity extends BaseActivityAdapter {

    @BindView(R.id.listening_toolbar_iv_setting)
    View mVSetting;


    private ListeningSettingFragmentDialog mListeningSettingFragmentDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_listening;
    }

    @Override
    protected void initViewBinder() {
        mVSetting = this.findViewById(R.id.listening_toolbar_iv_setting);
    }

    @Override
    protected void initView() {
        initDatas();
        initViews();
    }

    private void initDatas() {
        EventBusHelper.register(this);
    }

    private void initViews() {
        initBtns();
    }

    private void initBtns() {
        mVSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingDialog();
            }
        });
    }

    private void showSettingDialog() {
        // The dialog is created once and reused. The isAdded check stops a second show while it is
        // already attached.
        if (mListeningSettingFragmentDialog == null) {
            mListeningSettingFragmentDialog = new ListeningSettingFragmentDialog();
        }
        if (mListeningSettingFragmentDialog.isAdded()) {
            return;
        }
        mListeningSettingFragmentDialog.show(getSupportFragmentManager(), "listening_setting_dialog");
        // Running the pending transaction right away makes isAdded true at once, so a quick second
        // tap returns early.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregisters the registration made in initDatas.
        EventBusHelper.unregister(this);
    }

    private void onSettingConfigChanged() {
    }
}
