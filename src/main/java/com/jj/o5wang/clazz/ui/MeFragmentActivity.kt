/*
 * Runs the "me" page for the signed-in member of an organization, showing role, teacher name,
 * organization name, banner and the actions the member may use. It draws its first state from the
 * shared companion `classResp` in `init`, then `fetchUserInfo` fills names, role label, banner and
 * edit rights from a string map. The rename dialogs send the new name first; only on success do
 * they update the local fields, the views and `GlobalWebJsDatas.classResp`, and post
 * `OrganizationInfoChangedEvent`. A background change goes through album permission, the picker
 * and `CropImageActivity`. A later `PhotoCroppedEvent` then uploads the file, saves the URL and
 * refetches user info. EventBus also delivers an organization-created event that closes the page
 * on its next resume.
 */
package com.jj.o5wang.clazz.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.json
import com.jj.common.utils.Logger
import com.jj.common.utils.px
import com.jj.common.utils.pxFloat
import com.jj.common.utils.screenInfo
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.utils.onClick
import com.jj.common.utils.newHeight
import com.jj.common.utils.text
import com.jj.common.widget.dialog.CustomDialogBuilder
import com.jj.common.widget.dialog.DialogFactory
import com.jj.compose.HeadmasterActivity
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.ui.CreateOrganizationActivity
import com.jj.o5wang.classroom.ui.OrganizationVipActivity
import com.jj.o5wang.clazz.ui.fetchOrganizationInfos as requestOrganizationInfos
import com.jj.o5wang.clazz.ui.exitOrganization as requestExitOrganization
import com.jj.o5wang.clazz.ui.openWxkf as requestWxkfInfo
import com.jj.o5wang.clazz.ui.saveBg as requestSaveBg
import com.jj.o5wang.clazz.ui.EditRoleNameAction as roleNameTitleAction
import com.jj.o5wang.clazz.ui.changeRoleName as requestChangeRoleName
import com.jj.o5wang.clazz.ui.EditOrganizationNameAction as organizationNameTitleAction
import com.jj.o5wang.clazz.ui.changeOrganizationName as requestChangeOrganizationName
import com.jj.o5wang.clazz.ui.fetchUserInfo as requestUserInfo
import com.jj.o5wang.clazz.ui.fetchUserInfoError as handleUserInfoError
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.common.BottomRoundedCornerCropByRatioTransformation
import com.jj.o5wang.ev.OnOrganizationCreatedEvent
import com.jj.o5wang.ev.OrganizationInfoChangedEvent
import com.jj.o5wang.ev.PhotoCroppedEvent
import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.CoInfo
import com.jj.o5wang.manage.ConfigManager
import com.jj.o5wang.upload_content.UploadContentListActivity
import com.jj.o5wang.utils.joinQQGroup
import com.jj.o5wang.utils.wxkfInfo
import com.jj.o5wang.utils.WeixinUtils
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityMeFragmentBinding
import java.io.File
import java.util.Locale
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.visible
import net.pellazo.camera.WebLoginActivity
import net.pellazo.compat.ImagePicker
import net.pellazo.compat.upload2OSS
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeFragmentActivity : BaseActivity<ActivityMeFragmentBinding>() {

    companion object {
        /**
         * Shared by all instances through the companion; `init` and `reInit` read it. When it is
         * null, every role check falls to the "??" label, `is_test` checks take the non-test
         * branch, and the school checks let the principal actions through.
         */
        var classResp: ClassResp? = null
    }

    /**
     * status bar 高度px
     */
    private var statusBarHeight: Int = 0

    /**
     * Filled from the user info response and after a successful rename. The dialogs prefill from
     * these fields and compare against them to skip unchanged names. The QR scan and invite
     * screens receive `organizationName` as an extra.
     */
    private var organizationName = ""
    private var teacherName = ""

    /**
     * Kept so the change methods can close the matching dialog after success or a no-change
     * submit.
     */
    private var editOrganizationNameDialog: AlertDialog? = null
    private var editRoleNameDialog: AlertDialog? = null
    private var tvOrganizationNameCommmit: TextView? = null
    private var tvRoleNameCommmit: TextView? = null
    /**
     * Captured from the dialog's view actions so the commit listener can read the typed text when
     * it runs later.
     */
    private var etOrganizationName: EditText? = null
    private var etRoleName: EditText? = null


    /**
     * 是否强制关闭当前页面
     */
    private var needCloseActivity = false

    override fun viewBind(layoutInflater: LayoutInflater): ActivityMeFragmentBinding =
        ActivityMeFragmentBinding.inflate(layoutInflater)


    override val registerEventBus: Boolean
        get() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewOrganizationAdded(ev: OnOrganizationCreatedEvent) {
        // Only marks the page; finishing happens in `onResume`.
        needCloseActivity = true
    }

    override fun onResume() {
        super.onResume()
        if (needCloseActivity) {
            // Cleared before `finish` so the same flag cannot trigger a second close.
            needCloseActivity = false
            finish()
        }
    }

    /**
     * 刷新机构相关信息
     */
    private fun fetchOrganizationInfos() {
        showLoading()
        Coroutines.async(this) {
            requestOrganizationInfos()
        }.onSuccess {
            // Stores the fresh response in the shared companion field before `reInit` reads it.
            classResp = it
            hideLoading()

            reInit()
        }.onError {
            hideLoading()
            // On failure the old `classResp` stays, and the views keep their previous state.
            toastCError("刷新机构信息失败，请关闭后重新打开当前页面!")
        }.start()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .keyboardEnable(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.home_nav_bg)
            .init()

        // Read after `init()` of the bar. If `init` runs before this method, the root padding in
        // `init` is still 0.
        statusBarHeight = ImmersionBar.getStatusBarHeight(this)
    }

    private fun reInit() {
        // Repeats the role label logic of `init` against the refreshed `classResp`. For example,
        // the role "principal" with an empty `teacher_name` shows "校长".
        if (classResp?.role == "teacher") {
            binding.meTvTeacherName.text = (classResp?.teacher_name ?: "").ifEmpty { "老师" }
        } else if (classResp?.role == "principal") {
            binding.meTvTeacherName.text = (classResp?.teacher_name ?: "").ifEmpty { "校长" }
        } else {
            binding.meTvTeacherName.text = "??"
        }

        checkForShowPrincipalAction()
        fetchUserInfo()

        // A test organization (`is_test == 1`) offers creating an organization instead of inviting
        // colleagues. Every other value, null included, shows the invite entry.
        if (classResp?.is_test == 1) {
            binding.meVCreateOrg.visible()
            binding.meVInviteCorp.gone()
        } else {
            binding.meVCreateOrg.gone()
            binding.meVInviteCorp.visible()
        }
    }

    override fun init() {
        // Pushes the content down by the status bar height captured in `initImmersionBar`.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        onClick(binding.meToolbarIvBack) {
            finish()
        }


        // 角色名称
        if (classResp?.role == "teacher") {
            binding.meTvTeacherName.text = (classResp?.teacher_name ?: "").ifEmpty { "老师" }
        } else if (classResp?.role == "principal") {
            binding.meTvTeacherName.text = (classResp?.teacher_name ?: "").ifEmpty { "校长" }
        } else {
            binding.meTvTeacherName.text = "??"
        }

        // 双扫功能
        onClick(binding.meIvWebLogin) {
            // The camera permission is asked with an HTML notice. The scan screen opens only after
            // the grant; a denial shows an error toast.
            PermissionManager.requestPermissionWithNotice(
                this,
                "即将扫描网站上的登录二维码完成验证并登录/扫描同事分享的邀请二维码加入机构，需要开启<font color = '#FF0000'>相机权限</font>。",
                arrayOf(Manifest.permission.CAMERA),
                {
                    val intent = Intent(this, WebLoginActivity::class.java)
                    // Passes whether this is a test organization and its current name, so the scan
                    // screen can act on invite codes. The name is empty until user info has
                    // loaded.
                    intent.putExtra("is_test_org", classResp?.is_test == 1)
                    intent.putExtra("organizationName", organizationName)
                    startActivity(intent)
                },
                {
                    toastCError("扫码需要授予相机权限!")
                }
            )
        }


        // 校长功能管理
        onClick(binding.meVPrincipalActionIvManageClass) {
            // Blocks only when a school list exists and is empty. A null `classResp` or null
            // `school` makes the elvis yield true, so the manage screen opens.
            if (classResp?.school?.isNotEmpty() ?: true) {
                val intent = Intent(this@MeFragmentActivity, HeadmasterActivity::class.java)
                intent.putExtra("route", "route_manage_class")
                startActivity(intent)
            } else {
                toastCError("暂无校区，请先添加校区!")
            }
        }
        // Teacher and school management open without the school check, so schools can be added
        // while none exist.
        onClick(binding.meVPrincipalActionIvManageTeacher) {
            val intent = Intent(this@MeFragmentActivity, HeadmasterActivity::class.java)
            intent.putExtra("route", "route_manage_teacher")
            startActivity(intent)
        }
        onClick(binding.meVPrincipalActionIvManageStudent) {
            if (classResp?.school?.isNotEmpty() ?: true) {
                val intent = Intent(this@MeFragmentActivity, HeadmasterActivity::class.java)
                intent.putExtra("route", "route_manage_student")
                startActivity(intent)
            } else {
                toastCError("暂无校区，请先添加校区!")
            }
        }
        onClick(binding.meVPrincipalActionIvManageSchool) {
            val intent = Intent(this@MeFragmentActivity, HeadmasterActivity::class.java)
            intent.putExtra("route", "route_manage_school")
            startActivity(intent)
        }


        // 邀请同事
        onClick(binding.meVInviteCorp) {
            val intent = Intent(this@MeFragmentActivity, InviteColleagueActivity::class.java)
            intent.putExtra("organization_name", organizationName)
            startActivity(intent)
        }


        // 修改角色名称
        onClick(binding.meIvEditRoleName) {
            showEditRoleNameDialog()
        }

        // 修改组织名称
        onClick(binding.meTvEditOrganization) {
            showEditOrganizationNameDialog()
        }

        // 修改背景图片
        onClick(binding.meIvEditBg) {
            openAlbum()
        }

        // 创建机构
        onClick(binding.meVCreateOrg) {
            startActivity(Intent(this, CreateOrganizationActivity::class.java))
        }

        // 上传内容
        onClick(binding.meVUploadContent) {
            startActivity(Intent(this, UploadContentListActivity::class.java))
        }
        initWeixinKefuLayout()

        // The principal panel, user info request and test-organization entries are set up the same
        // way as in `reInit`.
        checkForShowPrincipalAction()
        fetchUserInfo()

        if (classResp?.is_test == 1) {
            binding.meVCreateOrg.visible()
            binding.meVInviteCorp.gone()
        } else {
            binding.meVCreateOrg.gone()
            binding.meVInviteCorp.visible()
        }


        onClick(binding.meVExit) {
            showExitOrganizationDialog()
        }

        onClick(binding.meVVip) {
            startActivity(Intent(this, OrganizationVipActivity::class.java))
        }
    }

    private fun showExitOrganizationDialog() {
        DialogFactory.custom()
            .layout(R.layout.dialog_o5wang_exit_organization)
            .cancelableOnTouchOutside(false)
            .addListener(R.id.dialog_logout_tv_cancel) { true }
            .addListener(R.id.dialog_logout_tv_commit) {
                // Returns false, unlike the cancel button's true. The page finishes itself only if
                // the exit request succeeds.
                exitOrganization()
                false
            }
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    private fun exitOrganization() {
        showLoading()
        Coroutines.async(this) {
            requestExitOrganization()
        }.onSuccess {
            hideLoading()
            toastCSuccess("退出成功!")
            // Posted before `finish` so other screens can reload organization data after the
            // member leaves.
            EventBusHelper.send(OrganizationInfoChangedEvent())
            finish()
        }.onError {
            hideLoading()
            toastCError("退出失败:${it.msg()}")
        }.start()
    }

    private fun checkForShowPrincipalAction() {
        if (classResp?.role == "principal") {
            val windowWidth = screenInfo().first
            // Two principal tiles per row share the screen width minus `px(16 * 3)`. For example,
            // with a 1080 px screen and `px(48)` returning 144, each tile is (1080 − 144) / 2 =
            // 468 wide.
            val itemWidth = (windowWidth - px(16 * 3)) / 2f
            // Keeps the 164:80 width-to-height ratio. For the 468 wide tile this gives 468 * 80 /
            // 164 = 228.29, truncated to 228.
            val itemHeight = (itemWidth * 80 / 164).toInt()

            binding.meVPrincipalActionIvManageClass.newHeight(itemHeight)
            binding.meVPrincipalActionIvManageSchool.newHeight(itemHeight)
            binding.meVPrincipalActionIvManageStudent.newHeight(itemHeight)
            binding.meVPrincipalActionIvManageTeacher.newHeight(itemHeight)

            binding.meVPrincipalAction.visible()
        } else {
            binding.meVPrincipalAction.gone()
        }
    }

    private fun initWeixinKefuLayout() {
        val config = ConfigManager.fetchConfigInternal()
        // Elvis binds tighter than `>`, so this is `(show_qywx ?: 0) > 0`. A missing config or
        // field counts as 0 and hides the WeChat option.
        val showWeixin = config?.show_qywx ?: 0 > 0
        val showQQ = config?.qqun != null
        val qqunKey = config?.qqun?.key ?: ""
        Logger.d("---initWeixinKefuLayout---")
        Logger.d("showWeixin:$showWeixin")
        Logger.d("showQQ:$showQQ")
        Logger.d("qqunKey:$qqunKey")

        // WeChat takes priority over QQ. When neither is configured the entry is made invisible
        // below, so the click cannot be reached.
        onClick(binding.meVWxkf) {
            if (showWeixin) {
                openWxkf()
            } else if (showQQ) {
                joinQQGroup(this, qqunKey)
            }
        }
        if (showWeixin) {
            binding.meIvWxkf.visible()
            binding.meIvWxkfRedDot.visible()
            binding.meIvWxkf.setAnimation("o5wang_lottie_home_kefu_logo.json")
            binding.meIvQqun.gone()
            binding.meVWxkf.visible()
        } else if (showQQ) {


            // The non-null assertions hold because `showQQ` being true means `config` and `qqun`
            // were non-null when read above.
            val img = config!!.qqun!!.img
            binding.meIvWxkf.gone()
            binding.meIvWxkfRedDot.gone()

            binding.meIvQqun.visible()
            // Picks the GIF decoder by file extension, compared case-insensitively. For example,
            // "A.GIF" becomes "a.gif" and loads as an animation.
            if (img.lowercase(Locale.getDefault()).endsWith(".gif")) {
                Glide.with(this)
                    .asGif()
                    .load(img)
                    .into(binding.meIvQqun)
            } else {
                Glide.with(this).load(img).into(binding.meIvQqun)
            }
            binding.meVWxkf.visible()
        } else {
            // Invisible rather than gone, so the entry keeps its space in the layout.
            binding.meVWxkf.invisible()
        }
    }


    /**
     * Guards against overlapping requests from repeated taps. Every path through `openWxkf` resets
     * it: the cached branch, success and error.
     */
    private var fetchingWxKf = false
    private fun openWxkf() {
        if (fetchingWxKf) return
        fetchingWxKf = true
        // `wxkfInfo` is a top-level cache. Once one fetch has succeeded, later taps open the chat
        // without a network request.
        if (wxkfInfo != null) {
            openWxkfReal(wxkfInfo!!)
            fetchingWxKf = false
            return
        }
        Coroutines.async(this) {
            requestWxkfInfo()
        }.onSuccess {
            Logger.d("fetchQywx:${it.json()}")
            // Reset before the null check, so a null result still allows a retry.
            fetchingWxKf = false
            if (it != null) {
                wxkfInfo = it

                openWxkfReal(it)
            } else {
                toastCError("获取客服信息失败:NULL")
            }
        }.onError {
            fetchingWxKf = false
            showGlobalNetworkErrorToast()
        }.start()
    }

    private fun openWxkfReal(wxkfInfo: CoInfo) {
        WeixinUtils.checkWeixinSDK(
            {
                // The chat opens only if `checkWeixinSDK` takes its first callback. Otherwise the
                // message it passes is shown as an error toast.
                WeixinUtils.contact(this, wxkfInfo.corpId, wxkfInfo.url)
            },
            {
                toastCError(it)
            }
        )
    }


    private fun openAlbum() {
        Logger.d("openAlbum")
        // The picker opens only from the grant callback; no action is given for a denial.
        PermissionManager.requestPermissionForAlbumWithNotice(this) {
            openAlbumReal()
        }
    }

    /**
     * Defaults to one image, so only the first path is used. The empty failure callback means a
     * cancelled or failed pick does nothing.
     */
    private fun openAlbumReal(maxSize: Int = 1) {
        Logger.d("openAlbumReal")
        ImagePicker.openAlbumWithCompress(
            this,
            maxSize,
            {
                onPhotoSelected(it.firstOrNull())
            },
            {
            }
        )
    }

    private fun onPhotoSelected(photo: String?) {
        // Nothing happens for a null or empty path. Otherwise the photo goes to the crop screen,
        // and the result comes back as a `PhotoCroppedEvent`.
        if (photo.isNullOrEmpty()) return

        val intent = Intent(this, CropImageActivity::class.java)
        intent.putExtra("photo", photo)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoCropped(ev: PhotoCroppedEvent) {
        val photoPath = ev.photoPath
        // Ignores events without a path. A valid path starts the upload, then the save, then the
        // refresh chain.
        if (photoPath.isNullOrEmpty()) return

        uploadBg(photoPath)
    }

    private fun uploadBg(path: String) {

        showLoading("上传中")
        upload2OSS(File(path)) { url, error ->
            hideLoading()
            if (!url.isNullOrEmpty()) {

                saveBg(url)
            } else {
                if (!error.isNullOrEmpty()) {
                    toastCError("上传失败:$error")
                } else {
                    toastCError("未知异常，请重试")
                }
            }
        }
    }

    private fun saveBg(bgUrl: String) {
        showLoading("保存中")
        Coroutines.async(this) {
            requestSaveBg(bgUrl)
        }.onSuccess {
            hideLoading()
            toastCSuccess("保存成功")
            // Refetches user info so the saved banner URL comes back in the "banner" entry and is
            // loaded into `meIvBg`.
            fetchUserInfo()
        }.onError {
            hideLoading()
            toastCError("保存失败:${it.msg()}")
        }.start()
    }

    private fun showEditRoleNameDialog() {
        editRoleNameDialog = DialogFactory.custom()
            .layout(R.layout.dialog_o5wang_simple_edit)
            .cancelableOnTouchOutside(true)
            .cancelableOnBackPress(true)
            .action(R.id.dialog_simple_edit_tv_title, roleNameTitleAction())
            .action(R.id.dialog_simple_edit_et, object : CustomDialogBuilder.ViewAction<EditText> {
                override fun call(view: EditText) {
                    etRoleName = view

                    // Prefills with the current `teacherName`, which is empty if user info has not
                    // loaded yet.
                    etRoleName?.setText(teacherName)
                }
            })
            .action(R.id.dialog_simple_edit_tv_commit, object :
                CustomDialogBuilder.ViewAction<TextView> {
                override fun call(view: TextView) {
                    tvRoleNameCommmit = view
                }

            })
            .addListener(R.id.dialog_simple_edit_tv_commit, object : CustomDialogBuilder.OnClick {
                override fun click(view: View): Boolean {
                    // Reads the captured `EditText` at click time, then leaves closing the dialog
                    // to `changeRoleName`.
                    changeRoleName(etRoleName.text())
                    return false
                }

            })
            .show(this)

    }

    private fun changeRoleName(newName: String) {

        // An unchanged name is reported as success and closes the dialog without a request. An
        // empty input equal to an empty `teacherName` also takes this path.
        if (teacherName == newName) {
            toastCSuccess("修改成功")
            DialogFactory.dismiss(editRoleNameDialog)
            return
        }
        showLoading("处理中")
        Coroutines.async {
            requestChangeRoleName(newName)
        }.onSuccess {
            toastCSuccess("修改成功")

            teacherName = newName
            binding.meTvRoleName.text = teacherName
            hideLoading()
            DialogFactory.dismiss(editRoleNameDialog)
            // Mirrors the new name into the web bridge data, when present, and notifies listeners,
            // so other screens see it without a reload.
            GlobalWebJsDatas.classResp?.teacher_name = teacherName
            EventBusHelper.send(OrganizationInfoChangedEvent())
        }.onError {
            toastCError("修改失败:${it.msg()}")
            hideLoading()
        }.start()
    }

    private fun showEditOrganizationNameDialog() {
        editOrganizationNameDialog = DialogFactory.custom()
            .layout(R.layout.dialog_o5wang_simple_edit)
            .cancelableOnTouchOutside(true)
            .cancelableOnBackPress(true)
            .action(R.id.dialog_simple_edit_tv_title, organizationNameTitleAction())
            .action(R.id.dialog_simple_edit_et, object : CustomDialogBuilder.ViewAction<EditText> {
                override fun call(view: EditText) {
                    etOrganizationName = view

                    etOrganizationName?.setText(organizationName)
                }
            })
            .action(R.id.dialog_simple_edit_tv_commit, object :
                CustomDialogBuilder.ViewAction<TextView> {
                override fun call(view: TextView) {
                    tvOrganizationNameCommmit = view
                }

            })
            .addListener(R.id.dialog_simple_edit_tv_commit, object : CustomDialogBuilder.OnClick {
                override fun click(view: View): Boolean {
                    changeOrganizationName(etOrganizationName.text())
                    return false
                }

            })
            .show(this)
    }

    private fun changeOrganizationName(newName: String) {

        // Same short-cut as the role rename: an unchanged name skips the request.
        if (organizationName == newName) {
            toastCSuccess("修改成功")
            DialogFactory.dismiss(editOrganizationNameDialog)
            return
        }
        showLoading("处理中")
        Coroutines.async {
            requestChangeOrganizationName(newName)
        }.onSuccess {
            toastCSuccess("修改成功")
            hideLoading()
            organizationName = newName
            binding.meTvOrganization.text = organizationName
            // Also updates the invite screen's static name, so an open or later invite screen
            // shows the new organization name.
            InviteColleagueActivity.currentOrganizationName = organizationName
            DialogFactory.dismiss(editOrganizationNameDialog)
            GlobalWebJsDatas.classResp?.company_name = organizationName
            EventBusHelper.send(OrganizationInfoChangedEvent())
        }.onError {
            toastCError("修改失败:${it.msg()}")
            hideLoading()
        }.start()
    }

    /**
     * 获取用户信息
     */
    private fun fetchUserInfo() {
        Coroutines.async(this) {
            requestUserInfo()
        }.onSuccess {
            initNewUserInfo(it)
        }.onError {

            // Failures are handed to `handleUserInfoError` with this activity. The views keep
            // whatever they showed before.
            handleUserInfoError(this, it)
        }.start()
    }

    private fun initNewUserInfo(params: Map<String, String>?) {
        // role_name
        val roleName = params?.get("role_name") ?: ""

        // Only the exact role name "创始人" shows the rename and background controls, and they are
        // hidden again for a test organization. That role never sees the exit entry; every other
        // role sees exit and no edit controls.
        if (roleName == "创始人") {
            binding.meTvEditOrganization.visible()
            binding.meIvEditBg.visible()
            if (classResp?.is_test == 1) {
                binding.meTvEditOrganization.gone()
                binding.meIvEditBg.gone()
            }
            binding.meVExit.gone()
        } else {
            binding.meTvEditOrganization.gone()
            binding.meIvEditBg.gone()
            binding.meVExit.visible()
        }
        // Each picture's word (修改, 换背景) shows and hides with it.
        (binding.meTvEditOrganization.parent as View).visibility = binding.meTvEditOrganization.visibility
        (binding.meIvEditBg.parent as View).visibility = binding.meIvEditBg.visibility
        // An empty or missing role name hides the role label instead of showing blank text.
        if (roleName.isEmpty()) {
            binding.meTvRole.gone()
        } else {
            binding.meTvRole.visible()
            binding.meTvRole.text = roleName
        }


        // banner
        val banner = params?.get("banner") ?: ""
        val iv = binding.meIvBg
        // The banner ratio is the card width over its height. For example, if `w` is 984 and `h`
        // is 480, the crop ratio is 2.05, with a bottom corner radius of `pxFloat(12)`.
        val w = screenInfo().first - px(16 * 2)
        val h = px(160)
        // An empty banner loads nothing, so the image view keeps its current content.
        if (banner.isNotEmpty()) {
            Glide
                .with(iv)
                .load(banner)
                .transforms(
                    BottomRoundedCornerCropByRatioTransformation(
                        (w * 1f) / h,
                        pxFloat(12)
                    )
                )
                .into(iv)
        }

        // 角色名称
        teacherName = params?.get("teacher_name") ?: ""
        // Missing keys become empty strings. These values then feed the rename dialogs and the
        // no-change checks.
        binding.meTvRoleName.text = teacherName

        organizationName = params?.get("company_name") ?: ""
        binding.meTvOrganization.text = organizationName
        InviteColleagueActivity.currentOrganizationName = organizationName
    }
}
