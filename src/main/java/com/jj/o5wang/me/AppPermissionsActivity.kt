/*
 * Shows whether the camera permission is granted and opens the system permission settings so the
 * user can change it. The label is refreshed in onResume rather than in init. That way, coming
 * back from the settings page shows the new state.
 */
package com.jj.o5wang.me

import android.Manifest
import android.view.LayoutInflater
import com.jj.common.utils.onClick
import com.jj.common.utils.permission.PermissionSettingPage
import com.jj.common.utils.permission.hasPermissions
import com.jj.o5wang.base.BaseActivity
import com.fenledex.jj.databinding.ActivityO5wangAppPermissionsBinding

/**
 * 应用权限页面
 */
class AppPermissionsActivity : BaseActivity<ActivityO5wangAppPermissionsBinding>() {

    override fun viewBind(layoutInflater: LayoutInflater) = ActivityO5wangAppPermissionsBinding.inflate(layoutInflater)

    /**
     * Runs after init on first display and again on every return, such as after leaving the
     * settings screen.
     */
    override fun onResume() {
        super.onResume()
        initPermissionState()
    } 

    private fun initPermissionState() {
        //是否有相机权限
        val hasCameraPermission = hasPermissions(Manifest.permission.CAMERA)

        // The label offers the opposite action: close when granted, open when not.
        binding.appPermissionsVCameraTvState.text = if (hasCameraPermission) "去关闭" else "去开启"

    }

    override fun init() {
        binding.appPermissionsToolbarIvBack.onClick { finish() }

        binding.appPermissionsVCamera.onClick {
            toSettingPermissionPage(Manifest.permission.CAMERA)
        }

        binding.appPermissionsVLocation.onClick {
        }

        binding.appPermissionsVStorage.onClick {
        }
    }

    /**
     * 跳转到设置页面
     */
    private fun toSettingPermissionPage(permission: String) {
        PermissionSettingPage.start(this, false)
    }

}
