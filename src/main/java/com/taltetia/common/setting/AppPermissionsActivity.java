/*
 * Shows whether the app holds microphone, camera and location permissions, and lets the user open
 * a settings page from each row. Views are looked up in initViewBinder and click handlers are
 * attached in initView. The state labels are recomputed in onResume, so they are refreshed each
 * time the screen comes back to the foreground, including after returning from the settings page.
 * Every row click goes through toSettingPermissionPage.
 */
package com.taltetia.common.setting;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.permission.PermissionSettingPage;
import com.taltetia.common.base.utils.PermissionManager;

public class AppPermissionsActivity extends BaseActivityAdapter {

    @BindView(R.id.app_permissions_v_audio)
    View mVAudio;
    @BindView(R.id.app_permissions_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.app_permissions_v_camera)
    View mVCamera;
    @BindView(R.id.app_permissions_v_location)
    View mVLocation;
    @BindView(R.id.app_permissions_v_audio_tv_state)
    TextView mTvAudio;
    @BindView(R.id.app_permissions_v_location_tv_state)
    TextView mTvLocation;
    @BindView(R.id.app_permissions_v_camera_tv_state)
    TextView mTvCamera;

    /**
     * Assigns every view field by looking it up in the activity_app_permissions layout; initBtns
     * and initPermissionState use these fields without null checks.
     */
    @Override
    protected void initViewBinder() {
        mTvAudio = (TextView) findViewById(R.id.app_permissions_v_audio_tv_state);
        mTvCamera = (TextView) findViewById(R.id.app_permissions_v_camera_tv_state);
        mTvLocation = (TextView) findViewById(R.id.app_permissions_v_location_tv_state);
        mVAudio = findViewById(R.id.app_permissions_v_audio);
        mVBack = findViewById(R.id.app_permissions_toolbar_iv_back);
        mVCamera = findViewById(R.id.app_permissions_v_camera);
        mVLocation = findViewById(R.id.app_permissions_v_location);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_app_permissions;
    }

    @Override
    protected void initView() {
        initImmersionBar();
        initBtns();
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Back closes the screen, and each of the three rows passes its own permission constant to
     * toSettingPermissionPage.
     */
    private void initBtns() {
        mVBack.setOnClickListener(v -> finish());
        mVAudio.setOnClickListener(v -> toSettingPermissionPage(Manifest.permission.RECORD_AUDIO));
        mVCamera.setOnClickListener(v -> toSettingPermissionPage(Manifest.permission.CAMERA));
        mVLocation.setOnClickListener(v -> toSettingPermissionPage(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    /**
     * Hands off to PermissionSettingPage.start with this activity and false.
     */
    public void toSettingPermissionPage(String permission) {
        PermissionSettingPage.start(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        initPermissionState();
    }

    /**
     * A granted permission shows the 去关闭 label and a missing one shows 去开启. Location passes both
     * the coarse and fine permissions in a single hasPermissions call, so its label follows that
     * combined check rather than the fine permission alone that its row click passes.
     */
    private void initPermissionState() {
        boolean hasRecordAudio = PermissionManager.hasPermissions(this, Manifest.permission.RECORD_AUDIO);
        boolean hasCamera = PermissionManager.hasPermissions(this, Manifest.permission.CAMERA);
        boolean hasLocation = PermissionManager.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        mTvAudio.setText(hasRecordAudio? "去关闭": "去开启");
        mTvLocation.setText(hasLocation? "去关闭": "去开启");
        mTvCamera.setText(hasCamera? "去关闭": "去开启");
    }

}
