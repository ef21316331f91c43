/*
 * Shows the signed-in user's profile page: a greeting chosen by role, the organization name and
 * banner, shortcut tiles for principals, the photo cache size, a customer-service entry, and the
 * logout, privacy-revoke and account-delete actions. The host must pass the status bar height and
 * the cached ClassResp through the two setters before init runs, because init reads both right
 * away. After wiring every click, init calls fetchUserInfo, which runs an async action and stores
 * the returned names that the two edit dialogs later compare against and overwrite. Work that
 * leaves the fragment comes back through EventBus: OnPhoneBindEvent updates the cached response,
 * and PhotoCroppedEvent continues the banner change through upload, save and a fresh fetch. All
 * three account-exit paths end in logoutReal, which clears the shared login state.
 */
package com.jj.o5wang.clazz.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.Coroutines
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.ExitProcessReceiver
import com.jj.common.utils.FileManager
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.onClick
import com.jj.common.utils.newHeight
import com.jj.common.utils.px
import com.jj.common.utils.pxFloat
import com.jj.common.utils.screenInfo
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.text
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.utils.sp.SpUtils
import com.jj.common.widget.dialog.CustomDialogBuilder
import com.jj.common.widget.dialog.DialogFactory
import com.jj.compose.HeadmasterActivity
import com.jj.compose2.fun_guide.AppFunctionGuideActivity
import com.jj.kt.utils.ConfigHelper
import com.jj.kt.utils.loadBoolean
import com.jj.o5wang.app.App
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.base.BaseFragment
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.jj.o5wang.classroom.ui.CreateOrganizationActivity
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.common.BottomRoundedCornerCropByRatioTransformation
import com.jj.o5wang.ev.LogoutEvent
import com.jj.o5wang.ev.OnPhoneBindEvent
import com.jj.o5wang.ev.PhotoCroppedEvent
import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.CoInfo
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.login.LoginActivity
import com.jj.o5wang.login.WebInfoActivity
import com.jj.o5wang.manage.ConfigManager
import com.jj.o5wang.manage.UserManager
import com.jj.o5wang.me.AboutActivity
import com.jj.o5wang.me.AppPermissionsActivity
import com.jj.o5wang.me.DeleteAccountFragmentDialog
import com.jj.o5wang.me.SettingActivity
import com.jj.o5wang.needbook.ui.ManageUploadContentActivity
import com.jj.o5wang.upload_content.UploadContentListActivity
import com.jj.o5wang.utils.joinQQGroup
import com.jj.o5wang.utils.wxkfInfo
import com.jj.o5wang.utils.WeixinUtils
import com.fenledex.jj.R
import com.fenledex.jj.databinding.FragmentO5wangMeBinding
import com.taltetia.common.config.HttpConfig
import net.pellazo.base.utils.HandlerUtils
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible
import net.pellazo.camera.ext.ScanningQrActivity
import net.pellazo.compat.ImagePicker
import net.pellazo.compat.upload2OSS
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Takes no constructor arguments. Everything it needs arrives through the setters, the EventBus
 * handlers or the async fetch.
 */
@SuppressLint("SetTextI18n")
class MeFragment() : BaseFragment<FragmentO5wangMeBinding>() {
    /**
     * Kept so that changeRoleName can dismiss this dialog after a successful save. It is replaced
     * each time the dialog is shown.
     */
    private var editRoleNameDialog: AlertDialog? = null
    /**
     * Captured from the dialog's ViewAction when the dialog is built. The commit listener reads
     * the typed name from it.
     */
    private var etRoleName: EditText? = null
    private var tvRoleNameCommmit: TextView? = null

    /**
     * Same roles as the role-name fields above, but for the organization-name dialog and
     * changeOrganizationName.
     */
    private var etOrganizationName: EditText?=null
    private var tvOrganizationNameCommmit: TextView?=null
    private var editOrganizationNameDialog: AlertDialog? = null

    override val registerEventBus = true
    /**
     * 微信客服请求中
     */
    private var fetchingWxKf = false

    /**
     * The number validated when a verification code was requested. bindPhone refuses to submit if
     * the input has changed since then, so the code always matches the number it was sent to.
     */
    private var mPhoneNumber: String? = null
    private var mBindPhoneContentView: View? = null
    private var mEtBindPhoneNumber: EditText? = null
    private var mEtBindPhoneCapture: EditText? = null
    private var mTvBindPhoneGetCapture: TextView? = null
    private var mTvBindPhoneCountDown: TextView? = null
    /**
     * Runs the countdown Runnable on the main thread. countDownCanceled clears every callback
     * queued on it.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Seconds left before another code can be requested. It is reset to 59 by countDown,
     * countDownFinished and countDownCanceled.
     */
    private var mWaittingTime = 59

    /**
     * Built lazily and reused by showBindPhoneDialog. The countdown only writes its label while
     * this dialog is showing.
     */
    internal var mBindPhoneDialog: AlertDialog? = null

    private var mDeleteAccountFragmentDialog: DeleteAccountFragmentDialog? = null
    /**
     * Blocks a second code request until fetchCaptureCode's success or error callback clears it.
     */
    private var mCaptureCodeIsFetching = false

    /**
     * Delivered on the main thread. It writes the bound number into the cached response so later
     * reads see has_bind = 1; if classResp is null, nothing is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneBind(ev: OnPhoneBindEvent) {
        val phoneNumber = ev.phone
        classResp?.has_bind = 1
        classResp?.mobile = phoneNumber
        initPhone()
    }

    /**
     * Passes false for attachToRoot because the fragment's container attaches the returned root
     * view itself.
     */
    override fun viewBind(inflater: LayoutInflater, container: ViewGroup?) = FragmentO5wangMeBinding.inflate(
        inflater,
        container,
        false
    )

    /**
     * Serializes the cached response to JSON under "class_resp_me". No key is written when
     * classResp is null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.classResp?.let {
            val classRespStr = json(it)
            outState.putString("class_resp_me", classRespStr)
        }
    }

    /**
     * 手机状态栏高度
     */
    private var statusBarHeight = 0

    /**
     * Must be called before init, which applies this value as the root's top padding. If it is
     * never called, the padding stays 0.
     */
    fun statusBarHeight(statusBarHeight: Int) {
        this.statusBarHeight = statusBarHeight
    }

    /**
     * 用户信息
     */
    internal var classResp: ClassResp? = null

    /**
     * Must be set before init, because init, the tile click handlers and
     * checkForShowPrincipalAction all read it.
     */
    fun classResp(classResp: ClassResp) {
        this.classResp = classResp
    }

    override fun init(savedInstanceState: Bundle?) {
        Logger.d("MeFragment init")
        // Adds top padding so the content starts below the status bar instead of under it.
        binding.root.setPadding(0,statusBarHeight,0,0);
        binding.meVLogout.onClick { showLogoutDialog() }


        //按角色显示称呼
        if((GlobalWebJsDatas.classResp ?: classResp)?.role=="teacher"){
            // The role comes from GlobalWebJsDatas.classResp when that is non-null, but the name
            // always comes from classResp. The plain let (no ?.) passes null into the lambda,
            // where isNullOrEmpty handles it: a null or "" teacher_name shows "老师".
            val organizationName=classResp?.teacher_name.let{ if (it.isNullOrEmpty()) "老师" else it }
            binding.meTvTeacherName.text=organizationName.toString()
        } else if ((GlobalWebJsDatas.classResp ?: classResp)?.role=="principal") {
            // Same fallback as above for principals: an empty name shows "校长".
            val organizationName=classResp?.teacher_name.let{ if (it.isNullOrEmpty()) "校长" else it }
            binding.meTvTeacherName.text=organizationName.toString()
        }else{
            // Reached for any other role, or when both responses are null.
            binding.meTvTeacherName.text = "??"
        }

        binding.meVWebLogin.onClick {
        }

        // have_school is true only for a non-empty school list. A null list counts as size 0 and
        // gives false.
        binding.meVGuide.onClick {
            val intent = Intent(context, AppFunctionGuideActivity::class.java)
            intent.putExtra("have_school", (classResp?.school?.size ?: 0) > 0)
            startActivity(intent)
        }

        binding.meIvWebLogin.onClick {
        }
        binding.meVManageUploadedBook.onClick {
            startActivity(Intent(context, ManageUploadContentActivity::class.java))
        }
        // runCatching swallows any exception from cleanCache or refreshCacheSize, so a failure
        // shows no toast and leaves the size label as it was.
        binding.meVCleanCache.onClick {
            runCatching {
                cleanCache()
                refreshCacheSize()
            }
        }
        // 隐藏人脸检测和测试入口
        binding.meVFaceDetect.gone()
        binding.meVTestCompose.gone()

        // Both views are set to gone just above, so these handlers can only fire if some other
        // code makes the views visible again.
        binding.meVFaceDetect.onClick {
            startActivity(Intent(context, ScanningQrActivity::class.java))
        }
        binding.meVTestCompose.onClick {
            startActivity(Intent(context, HeadmasterActivity::class.java))
        }

        // The test-account check comes first, so demo accounts go to organization creation. The
        // school check uses == true, so only an empty list is blocked; a null list falls through
        // and opens the class screen.
        binding.meVPrincipalActionIvManageClass.onClick {
            //测试账号不能访问其它功能，直接弹窗提示
            if( classResp?.is_test==1){
                toastCError("当前为演示数据，请先创建机构!")
                startActivity(Intent(context, CreateOrganizationActivity::class.java))
            }else{
                if (classResp?.school?.isEmpty() == true) {
                    toastCError("暂无校区，请先添加校区!")
                } else {
                    val intent = Intent(context, HeadmasterActivity::class.java)
                    intent.putExtra("route", "route_manage_class")
                    startActivity(intent)
                }
            }
        }
        // Unlike the class and student tiles, this tile does not check the school list.
        binding.meVPrincipalActionIvManageTeacher.onClick {
            if( classResp?.is_test==1){
                //测试账号不能访问其它功能，直接弹窗提示
                toastCError("当前为演示数据，请先创建机构!")
                startActivity(Intent(context, CreateOrganizationActivity::class.java))
            }else{
                val intent = Intent(context, HeadmasterActivity::class.java)
                intent.putExtra("route", "route_manage_teacher")
                startActivity(intent)
            }


        }
        binding.meVPrincipalActionIvManageStudent.onClick {
            if( classResp?.is_test==1){
                //测试账号不能访问其它功能，直接弹窗提示
                toastCError("当前为演示数据，请先创建机构!")
                startActivity(Intent(context, CreateOrganizationActivity::class.java))
            }else{
                if (classResp?.school?.isEmpty() == true) {
                    toastCError("暂无校区，请先添加校区!")
                } else {
                    val intent = Intent(context, HeadmasterActivity::class.java)
                    intent.putExtra("route", "route_manage_student")
                    startActivity(intent)
                }
            }
        }
        // Like the teacher tile, this tile only checks for a test account.
        binding.meVPrincipalActionIvManageSchool.onClick {
            if( classResp?.is_test==1){
                //测试账号不能访问其它功能，直接弹窗提示
                toastCError("当前为演示数据，请先创建机构!")
                startActivity(Intent(context, CreateOrganizationActivity::class.java))
            }else{
                val intent = Intent(context, HeadmasterActivity::class.java)
                intent.putExtra("route", "route_manage_school")
                startActivity(intent)
            }
        }

        binding.meVUserInfoList.onClick {
            val intent = Intent(context, WebInfoActivity::class.java)
            intent.putExtra("title", "个人信息收集清单")
            startActivity(intent)
        }
        // The URL is the third-party list address with the app version code appended as plain
        // text.
        binding.meVThirdInfoList.onClick {
            val intent = Intent(context, WebInfoActivity::class.java)
            intent.putExtra("title", "第三方信息共享清单")
            intent.putExtra(
                "url",
                HttpConfig.thirdPartInfoList() + AppInfoProvider.getInstance().versionCode()
            )
            startActivity(intent)
        }

        binding.meVAbout.onClick {
            startActivity(Intent(context, AboutActivity::class.java))
        }

        binding.meVPermission.onClick {
            startActivity(Intent(context, AppPermissionsActivity::class.java))
        }

        binding.meVRevokePrivacy.onClick {
            revokePrivacy()
        }
        binding.meVDeleteAccount.onClick {
            showDeleteAccountDialog2()
        }

        binding.meIvSetting.onClick {
            startActivity(Intent(context, SettingActivity::class.java))
        }
        // Passes organizationName, which stays "" until fetchUserInfo succeeds.
        binding.meVInviteCorp.onClick {
            val intent = Intent(context,InviteColleagueActivity::class.java)
            intent.putExtra("organization_name",organizationName)
            startActivity(intent)
        }
        binding.meIvEditRoleName.onClick {
            showEditRoleNameDialog()
        }
        binding.meTvEditOrganization.onClick {
            showEditOrganizationNameDialog()
        }
        // First step of the banner change: album, then crop, then PhotoCroppedEvent, then upload,
        // then save, then refetch.
        binding.meIvEditBg.onClick {
            //打开相册
            openAlbum()
        }

        binding.meVCreateOrg.onClick {
            startActivity(Intent(context,CreateOrganizationActivity::class.java))
        }

        binding.meVUploadContent.onClick {
            startActivity(Intent(context,UploadContentListActivity::class.java))
        }
        // Every call here runs synchronously except fetchUserInfo, whose result arrives later and
        // overwrites the role, name and organization labels.
        initPhone()
        refreshCacheSize()
        initWeixinKefuLayout()
        checkForShowPrincipalAction()
        initTestLoginLayout()
        fetchUserInfo()
        //演示数据时显示创建机构入口，否则显示邀请同事入口
        if( classResp?.is_test==1){
           binding.meVCreateOrg.visible()
            binding.meVInviteCorp.gone()
        }else{
            binding.meVCreateOrg.gone()
            binding.meVInviteCorp.visible()
        }
    }

    /**
     * Does nothing while the fragment has no activity. openAlbumReal runs only from the permission
     * callback.
     */
    private fun openAlbum(){
        Logger.d("openAlbum")
        activity?.let {
            PermissionManager.requestPermissionForAlbumWithNotice(it
            ) { openAlbumReal() }
        }
    }

    /**
     * Returns silently when the host is not a BaseActivity. Only the first picked path is used,
     * and the failure callback does nothing.
     */
    private fun openAlbumReal(maxSize: Int = 1) {
        val ac = activity as? BaseActivity<*> ?: return
        Logger.d("openAlbumReal")
        ImagePicker.openAlbumWithCompress(ac, maxSize, { onPhotoSelected(it.firstOrNull()) }, { })
    }

    /**
     * A null or empty path ends the flow. The cropped result does not come back as an activity
     * result; it arrives later as a PhotoCroppedEvent.
     */
    private fun onPhotoSelected(photo: String?) {
        if(photo.isNullOrEmpty()){
            return
        }
        val intent=Intent(context,CropImageActivity::class.java)
        intent.putExtra("photo",photo)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoCropped(ev: PhotoCroppedEvent){
        val photoPath = ev.photoPath
        if(photoPath.isNullOrEmpty()){
            return
        }
        //上传
        uploadBg(photoPath)
    }

    //上传客户背景图
    private fun uploadBg(path: String) {
        // The loading indicator is hidden before the result is inspected, so it closes on both
        // success and failure. An empty URL counts as failure, and the toast shows the error
        // message when there is one.
        showLoading("上传中")
        upload2OSS(File(path)) { ossUrl, errorMessage ->
            hideLoading()
            when {
                ossUrl.isNullOrEmpty() -> {
                    if (!errorMessage.isNullOrEmpty()) {
                        toastCError("上传失败:${errorMessage}")
                    } else {
                        toastCError("未知异常，请重试")
                    }
                }

                else -> {
                    saveBg(ossUrl);
                }

            }
        }
    }

    /**
     * Second stage after the upload. On success it refetches user info so the banner is reloaded
     * from the server's "banner" value.
     */
    private fun saveBg(bgUrl:String){
        showLoading("保存中")
        val actionAsync = saveBgAction(bgUrl)
        Coroutines.async(this,actionAsync)
            .onSuccess {
                //成功
                hideLoading()
                toastCSuccess("保存成功")
                fetchUserInfo()
            }
            .onError {
                hideLoading()
                toastCError("保存失败:${it.msg()}")
            }
            .start()
    }

    //显示修改称呼弹窗
    private fun showEditRoleNameDialog(){
        // Builds a new dialog on each call, replacing the stored references. The edit box is
        // prefilled with the current teacherName.
        editRoleNameDialog = DialogFactory.custom()
            .layout(R.layout.dialog_o5wang_simple_edit)
            .cancelableOnTouchOutside(true)
            .cancelableOnBackPress(true)
            .action(R.id.dialog_simple_edit_tv_title,showEditRoleNameDialogTitleAction())
            .action(R.id.dialog_simple_edit_et,object : CustomDialogBuilder.ViewAction<EditText>{
                override fun call(view: EditText) {
                    etRoleName = view
                    view.setText(teacherName)
                }
            })
            .action(R.id.dialog_simple_edit_tv_commit,object : CustomDialogBuilder.ViewAction<TextView>{
                override fun call(v: TextView) {
                    tvRoleNameCommmit = v
                }
            }).addListener(R.id.dialog_simple_edit_tv_commit,object :CustomDialogBuilder.OnClick{
                override fun click(v: View): Boolean {
                    changeRoleName(text(etRoleName))
                    return false
                }
            })
            .show(context)
    }


    //修改称呼
    private fun changeRoleName(newName: String){
        // An unchanged name skips the request but still reports success and closes the dialog.
        if(teacherName==newName){
            toastCSuccess("修改成功")
            DialogFactory.dismiss(editRoleNameDialog)
            return
        }
        showLoading("处理中")
        Coroutines.async( changeRoleNameAction(newName)
        ).onSuccess {
            //成功
            toastCSuccess("修改成功")
            // Local state and the label change only after the server accepts the name. On error
            // the dialog stays open so the user can retry.
            this@MeFragment.teacherName = newName
            binding.meTvRoleName.text = this@MeFragment.teacherName
            hideLoading()
            DialogFactory.dismiss(editRoleNameDialog)
            }.onError {
            toastCError("修改失败:${it.msg()}")
            hideLoading()
        }.start()

    }


    //显示修改机构名弹窗
    private fun showEditOrganizationNameDialog(){
        // Mirrors the role-name dialog, prefilled with the current organizationName.
        editOrganizationNameDialog = DialogFactory.custom()
            .layout(R.layout.dialog_o5wang_simple_edit)
            .cancelableOnTouchOutside(true)
            .cancelableOnBackPress(true)
            .action(R.id.dialog_simple_edit_tv_title,showEditOrganizationNameDialogTitleAction())
            .action(R.id.dialog_simple_edit_et,object : CustomDialogBuilder.ViewAction<EditText>{
                override fun call(view: EditText) {
                    etOrganizationName = view
                    view.setText(organizationName)
                }
            })
            .action(R.id.dialog_simple_edit_tv_commit,object : CustomDialogBuilder.ViewAction<TextView>{
                override fun call(v: TextView) {
                    tvOrganizationNameCommmit = v
                }
            }).addListener(R.id.dialog_simple_edit_tv_commit,object :CustomDialogBuilder.OnClick{
                override fun click(v: View): Boolean {
                    changeOrganizationName(text(etOrganizationName))
                    return false
                }
            })
            .show(context)
    }

    //修改机构名
    private fun changeOrganizationName(newName: String){
        // An unchanged name closes the dialog as a success without sending a request.
        if(organizationName==newName){
            toastCSuccess("修改成功")
            DialogFactory.dismiss(editOrganizationNameDialog)
            return
        }
        showLoading("处理中")
        val actionAsync=changeOrganizationNameAction2(newName)
        Coroutines.async(actionAsync)
            .onSuccess {
                //成功
                toastCSuccess("修改成功")
                hideLoading()
                // The new name also goes to InviteColleagueActivity.currentOrganizationName, so
                // the invite screen shows the renamed organization.
                organizationName = newName
                binding.meTvOrganization.text = organizationName
                InviteColleagueActivity.currentOrganizationName = organizationName
                DialogFactory.dismiss(editOrganizationNameDialog)

            }
            .onError {
                toastCError("修改失败:${it.msg()}")
                hideLoading()
            }
            .start()
    }

    //获取用户信息，显示角色、机构名和背景图
    private fun fetchUserInfo() {
        // The success callback receives a string map of user fields for initNewUserInfo. Errors go
        // to fetchUserInfoErrorAction.
        val actionAsync = fetchUserInfoAction()
        val action = Coroutines.async(this, actionAsync)
        action.onSuccess {
            initNewUserInfo(it)
        }.onError(fetchUserInfoErrorAction())
            .start()
    }

    /**
     * Empty until the first fetch succeeds, and cleared again by logoutReal. The edit dialogs
     * prefill from these and compare against them.
     */
    private var organizationName = ""
    private var teacherName = ""
    /**
     * A null map is treated as all fields empty: no role label, no banner load, and empty names.
     */
    private fun initNewUserInfo(params: Map<String, String>?) {

        // Only the role "创始人" may edit. Even then, is_test == 1 hides both controls again. For
        // example, a founder on demo data sees neither control.
        val roleName = params?.get("role_name") ?: ""
        //创始人可修改机构名和背景图
        if (roleName == "创始人") {
            //演示数据时不能修改机构名和banner
            binding.meTvEditOrganization.visible()
            binding.meIvEditBg.visible()
            if (this.classResp?.is_test == 1) {
                binding.meTvEditOrganization.gone()
                binding.meIvEditBg.gone()
            }
        } else {
            binding.meTvEditOrganization.gone()
            binding.meIvEditBg.gone()
        }
        // Each picture's word (修改, 换背景) shows and hides with it.
        (binding.meTvEditOrganization.parent as View).visibility = binding.meTvEditOrganization.visibility
        (binding.meIvEditBg.parent as View).visibility = binding.meIvEditBg.visibility
        // An empty role hides the label rather than showing a blank tag.
        if (roleName.isEmpty()) {
            binding.meTvRole.gone()
        } else {
            binding.meTvRole.visible()
            binding.meTvRole.text = roleName
        }

        //设置banner图,用meIvBg加载外链
        val bannerUrl = params?.get("banner") ?: ""
        val meIvBg=binding.meIvBg
        val (sw, sh) = screenInfo(this)
        // For example, with sw = 1080, px(32) = 96 and px(160) = 480, the crop ratio is 984 / 480
        // ≈ 2.05.
        val imgWidth = sw-px(16*2) // 左右留空

        /**
         * 图片高度
         */
        val imgHeight = px(160)

        // With no banner URL, the image view is not reloaded and keeps its current content.
        if (bannerUrl.isNotEmpty()) {
            Glide.with(meIvBg)
                .load(bannerUrl)
                .transforms(
                    BottomRoundedCornerCropByRatioTransformation(
                        imgWidth * 1.0f / imgHeight,
                        pxFloat(12)
                    )
                )
                .into(meIvBg)
        }

        // These values overwrite any name set earlier, including one just saved in a dialog.
        teacherName = params?.get("teacher_name") ?: ""
        this.binding.meTvRoleName.text = this.teacherName

        organizationName = params?.get("company_name") ?: ""
        binding.meTvOrganization.text = this.organizationName
        InviteColleagueActivity.currentOrganizationName = this.organizationName
    }

    //测试账号时显示登录提示
    private fun initTestLoginLayout() {
        // When the storage instance is null or the "test_account" flag is false, the notice is
        // hidden. logoutReal removes this flag.
        ConfigHelper.mmkv()?.let {
            if (loadBoolean(it, "test_account", false)) {
                binding.testVNotice.visible()
                binding.testVNotice.onClick {
                    //进入登录界面，设置可返回
                    val intent = Intent(context, LoginActivity::class.java)
                    // Opens the login screen in a mode the user can leave with the back key.
                    intent.putExtra("backpressable", true)
                    startActivity(intent)
                }
            } else {
                binding.testVNotice.gone()
            }
        } ?: run {
            binding.testVNotice.gone()
        }

    }


    private fun revokePrivacy() {
        // Only the "仍要撤销" button continues; "取消" has no action.
        DialogFactory.notice().message(
            "请注意，撤销后，您将退出登录并且删除本地存储的数据。\n\n" +
                    "如需继续使用零五网，您必须重新同意用户隐私政策。请注意，部分记录在本地的数据不可恢复。"
        ).leftButton("取消", null).rightButton("仍要撤销", {
            revokePrivacyReal()
        }).rightButtonColor(Color.parseColor("#FF6666")).show(context)
    }

    /**
     * Removes "LAST_APP_CODE" first, then clears the login state. The exit signal is posted 200 ms
     * later, so it runs after logoutReal has returned and after work already queued on the
     * handler.
     */
    private fun revokePrivacyReal() {
        //清除记录并退出登录，延迟后结束进程
        SpUtils.remove("LAST_APP_CODE")
        logoutReal()
        HandlerUtils.getInstance().postDelay({ ExitProcessReceiver.send(App.appContext) }, 200)
    }

    /**
     * 校长显示的操作
     */
    private fun checkForShowPrincipalAction() {
        // Only principals see the four tiles. For any other role, or no response, the whole group
        // is gone.
        val role = (GlobalWebJsDatas.classResp ?: classResp)?.role
        if (role == "principal") {
            val (sw, sh) = screenInfo(this)
            val wRealContainer =
                (sw - px(16 * 3)) / 2f  //左右及中间各预留px(16)
            // Tiles sit two per row with px(16) at each side and between them; height = width × 80
            // / 164. For example, sw = 1080 and px(48) = 144 give a width of 468 and a height of
            // 228.
            val hReal = (wRealContainer * 80 / 164).toInt()
            newHeight(binding.meVPrincipalActionIvManageClass, hReal)
            newHeight(binding.meVPrincipalActionIvManageSchool, hReal)
            newHeight(binding.meVPrincipalActionIvManageStudent, hReal)
            newHeight(binding.meVPrincipalActionIvManageTeacher, hReal)
            binding.meVPrincipalAction.visible()
        } else {
            binding.meVPrincipalAction.gone()
        }
    }

    /**
     * qq群不能同时显示，先检查微信企业客服，有的话显示，否则再检查qq群
     */
    private fun initWeixinKefuLayout() {
        // The config is read once here, and the click handler uses those captured values. WeChat
        // customer service wins when show_qywx > 0; otherwise a non-null QQ group is used;
        // otherwise the entry is made invisible but still takes up its space.
        val config = ConfigManager.fetchConfigInternal()
        val internalShowQywx = (config?.show_qywx ?: 0) > 0
        val qunKey = config?.qqun
        val qunKeyValid = null != qunKey
        val key = qunKey?.key ?: ""
        binding.meVWxkf.onClick {
            if (internalShowQywx) {
                openWxkf()
            } else {
                if (qunKeyValid) {
                    this@MeFragment.activity?.let { joinQQGroup(it, key) }
                }
            }
        };
        val imgKF = binding.meIvWxkf
        val redDot = binding.meIvWxkfRedDot
        val imgQQ = binding.meIvQqun
        if (internalShowQywx) {
            imgKF.visible()
            redDot.visible()
            imgKF.setAnimation("o5wang_lottie_home_kefu_logo.json")
            imgQQ.gone()
            binding.meVWxkf.visible()
            return
        }

        if (qunKeyValid) {
            // Non-null here because qunKeyValid already checked it.
            val qqunCpy = qunKey!!
            imgKF.gone()
            redDot.gone()
            imgQQ.visible()
            qqunCpy.img?.run {
                // The suffix is compared in lowercase, so ".GIF" also loads as an animated GIF. A
                // null image URL loads nothing.
                if (lowercase(Locale.getDefault()).endsWith(".gif")) {
                    Glide.with(this@MeFragment).asGif().load(this).into(binding.meIvQqun)
                } else {
                    Glide.with(this@MeFragment).load(this).into(binding.meIvQqun)
                }
            }
            binding.meVWxkf.visible()
            return
        }

        binding.meVWxkf.invisible()
    }

    /**
     * 请求动作
     */
    private fun openWxkf() {
        // Returns early while a request is already running.
        if (fetchingWxKf) {//正在获取
            return
        }
        fetchingWxKf = true
        //检查本地缓存
        wxkfInfo?.let {
            openWxkfReal(it)
            fetchingWxKf = false
            return
        }
        val async = openWxkfAction()
        Coroutines.async(this, async).onSuccess {
            fetchingWxKf = false
            Logger.d("fetchQywx:${json(it)}")
            // A successful call with a null body shows an error toast and does not cache anything.
            it?.let {
                wxkfInfo = it
                openWxkfReal(it)
            } ?: run {
                toastCError("获取客服信息失败:NULL")
            }
        }.onError {
            fetchingWxKf = false
            showGlobalNetworkErrorToast()
        }.start()

    }

    /**
     * WeChat is contacted only when checkWeixinSDK takes its success path. Otherwise the failure
     * message it passes is shown as a toast.
     */
    private fun openWxkfReal(kfInfo: CoInfo) {
        //先检查微信是否安装
        WeixinUtils.checkWeixinSDK({
            WeixinUtils.contact(this.activity, kfInfo.corpId, kfInfo.url)
        }, { e ->
            toastCError(e)
        })
    }

    /**
     * 通过作业精灵打开客服聊天
     */
    private fun openZjjlMainPage(kfInfo: CoInfo) {
        // Sends an explicit intent with a fixed action and package. If no activity handles it, the
        // ActivityNotFoundException becomes a toast asking the user to install or upgrade the
        // target app.
        try {
            val intent = Intent("com.taltetia.tutoring.OPEN_CUSTOMER_SERVICE_CHAT")
            intent.setPackage("com.fenledex.jj")
            intent.putExtra("id", kfInfo.corpId)
            intent.putExtra("url", kfInfo.url)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            toastCError("打开失败:请安装或升级作业精灵!")
        }
    }

    internal fun initPhone() {
        val has_bind = classResp?.has_bind
    }

    /**
     * An 11-character number keeps its first 3 and last 4 characters, so "12345678901" becomes
     * "123 **** 8901". Any other length is returned unchanged.
     */
    private fun maskPhoneNumber(phone: String): String {
        return if (phone.length == 11) {
            phone.substring(0, 3) + " **** " + phone.substring(7)
        } else {
            phone
        }
    }

    private fun refreshCacheSize() {
        val cS = calcCacheSize()
        // Bytes become MB truncated to two decimals. For example, 1,000,000 bytes × 100 / 1024 /
        // 1024 = 95.37, which truncates to 95 and shows "0.95 MB".
        binding.meTvCacheSize.text = "${((cS * 100.0f / 1024 / 1024).toInt().toFloat()) / 100} MB"
    }

    /**
     * 计算缓存大小
     */
    private fun calcCacheSize(): Long {
        // Counts only .jpg files directly inside the two camera_photos folders; subfolders are not
        // counted. A folder whose listing returns null adds nothing.
        var size = 0L
        val cacheDirCamera = FileManager.innerCacheDir("camera_photos")
        val cacheDirCameraExternal = FileManager.externalFileDir("camera_photos")
        cacheDirCamera.listFiles { dir, name ->
            name.endsWith(".jpg")
        }?.forEach {
            size += it.length()
        }
        cacheDirCameraExternal.listFiles { dir, name ->
            name.endsWith(".jpg")
        }?.run {
            forEach {
                size += it.length()
            }
        }

        return size

    }

    private fun cleanCache() {
        // cleanCacheAction is launched on the IO dispatcher and not awaited, so it runs alongside
        // the steps below. Glide's clearMemory is called here on the main thread.
        launch(Dispatchers.IO, block = cleanCacheAction())
        Glide.get(App.appContext!!).clearMemory()
        // If no .jpg bytes remain, success is reported without touching the folders.
        if (calcCacheSize() <= 0) {
            toastCSuccess("缓存清理成功!")
            return
        }
        val cacheDirCamera = FileManager.innerCacheDir("camera_photos")
        val cacheDirCameraExternal = FileManager.externalFileDir("camera_photos")
        cacheDirCamera.listFiles { dir, name ->
            name.endsWith(".jpg")
        }?.forEach {
            // The delete result is not checked, and success is shown regardless.
            it.delete()
        }
        cacheDirCameraExternal.listFiles { dir, name ->
            name.endsWith(".jpg")
        }?.run {
            forEach {
                it.delete()
            }
        }
        toastCSuccess("缓存清理成功!")
    }



    /**
     * The local logout runs whether the server call succeeds or fails, so the user is always
     * signed out on this device.
     */
    private fun logout(){
        val actionAsync = logoutAction()
        showLoading("退出中")
        Coroutines.async(this,actionAsync)
            .onSuccess {
                //成功
                logoutReal()
                hideLoading()
            }
            .onError{
                //失败都走正常的退出流程
                logoutReal()
                hideLoading()
            }
            .start()

    }

    //清除登录状态
    private fun logoutReal() {
        ConfigHelper.mmkv()?.run {
            removeValueForKey("test_account")
        }
        HttpManager.getInstance().clearCookie()
        EventBusHelper.send(LogoutEvent())

        UserManager.logout()

        this.organizationName = ""
        this.teacherName = ""
        InviteColleagueActivity.currentOrganizationName = ""
        this.binding.meTvTeacherName.text = "请先登录"
    }

    private fun showLogoutDialog() {
        // Touching outside the dialog does not close it. Only the commit button starts logout.
        val logoutDialog = DialogFactory.custom2()
            .layout(R.layout.dialog_o5wang_logout)
            .cancelableOnTouchOutside(false)
            .addListener(
                R.id.dialog_logout_tv_cancel,
                LogoutClickListener()
            )
            .addListener(R.id.dialog_logout_tv_commit, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    logout()
                }

            })
            .backgroundColor(0)
            .show(context)
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    //弹窗，填写手机号，验证码
    private fun showBindPhoneDialog() {
        // The content view and its field references are built once and reused. Later calls only
        // show the dialog again if it is hidden.
        if (mBindPhoneDialog == null) {
            mBindPhoneContentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_o5wang_selfsetting2_bind_phone, null)
            mEtBindPhoneNumber =
                mBindPhoneContentView?.findViewById(R.id.dialog_selfsetting2_bind_phone_et_phone)
            mEtBindPhoneCapture =
                mBindPhoneContentView?.findViewById(R.id.dialog_selfsetting2_bind_phone_et_capture)
            mTvBindPhoneGetCapture =
                mBindPhoneContentView?.findViewById(R.id.dialog_selfsetting2_bind_phone_tv_capture)
            mTvBindPhoneCountDown =
                mBindPhoneContentView?.findViewById(R.id.dialog_selfsetting2_bind_phone_tv_count_down)
            // The commit button calls bindPhone. The cancel button stops the countdown and
            // dismisses the dialog.
            mBindPhoneContentView?.findViewById<View>(R.id.dialog_selfsetting2_bind_phone_tv_commit)
                ?.onClick {
                    bindPhone()
                }
            mBindPhoneContentView?.findViewById<View>(R.id.dialog_selfsetting2_bind_phone_tv_cancel)
                ?.run {
                    setOnClickListener {
                        countDownCanceled()
                        DialogFactory.dismiss(mBindPhoneDialog)

                    }
                }
            mTvBindPhoneGetCapture?.onClick {
                // Blocks repeat requests while one is running. The flag is set only after the
                // number passes validation.
                if (mCaptureCodeIsFetching) {
                    toastCError("正在获取验证码中...")
                    return@onClick
                }
                if (checkPhoneNumber()) {
                    mCaptureCodeIsFetching = true
                    fetchCaptureCode(mPhoneNumber!!)
                } else {
                    if (mPhoneNumber.isNullOrEmpty()) {
                        toastCError("请输入手机号!")
                    } else {
                        toastCError("手机号不正确!")
                    }
                }
            }
            mBindPhoneDialog = DialogFactory.custom()
                .layout(mBindPhoneContentView)
                .cancelable(false)
                .show(context)
        } else {
            if (mBindPhoneDialog?.isShowing == false) {
                mBindPhoneDialog?.show()
            }
        }

    }

    /**
     * Trims leading and trailing control characters and spaces. It needs the dialog's views to
     * exist, because the field is dereferenced with !!.
     */
    private fun phoneNumber(): String = mEtBindPhoneNumber!!.text.toString().trim { it <= ' ' }
    /**
     * As a side effect, it records the number in mPhoneNumber. Only the length is checked (exactly
     * 11 characters), not whether the characters are digits.
     */
    private fun checkPhoneNumber(): Boolean {
        mPhoneNumber = phoneNumber()
        if (mPhoneNumber.isNullOrEmpty() || mPhoneNumber?.length != 11) {
            return false
        } else {
            return true
        }
    }

    //提交数据
    private fun bindPhone() {
        val phoneNumber = phoneNumber()
        if (phoneNumber.isEmpty()) {
            toastCError("请输入手机号!")
            return
        }

        val capture: String = mEtBindPhoneCapture!!.text.toString().trim { it <= ' ' }

        if (capture.isEmpty()) {
            toastCError("验证码不能为空!")
            return
        }

        if (mPhoneNumber != phoneNumber()) {
            toastCError("需要重新获取验证码!")
            return
        }
        val actionAsync = bindPhoneAction(this.mPhoneNumber!!, capture)
        Coroutines.async(this, actionAsync)
            .onSuccess(bindPhoneSuccessAction(this.mPhoneNumber!!,this))
            .onError(bindPhoneErrorAction())
            .start()
    }

    @SuppressLint("SetTextI18n")
    private fun fetchCaptureCode(number: String) {
        Coroutines.async(this, fetchCaptureCodeAction(number)).onSuccess {
            mCaptureCodeIsFetching = false
            countDown()
        }.onError {
            showGlobalNetworkErrorToast()
            mCaptureCodeIsFetching = false
        }.start()
    }

    @SuppressLint("SetTextI18n")
    private fun countDown() {
        mTvBindPhoneCountDown!!.visibility = View.VISIBLE
        mTvBindPhoneGetCapture!!.visibility = View.GONE
        mWaittingTime = 59
        mHandler ?: return
        mHandler!!.post(object : Runnable {
            override fun run() {
                if (mWaittingTime <= 0) {
                    countDownFinished()
                    return
                }
                // The label is only updated while the dialog is showing, but the count keeps going
                // either way.
                if (mBindPhoneDialog != null && mBindPhoneDialog?.isShowing == true) {
                    mTvBindPhoneCountDown!!.text = "${mWaittingTime}s"
                }
                mWaittingTime--
                if (null != mHandler) {
                    mHandler!!.postDelayed(this, 1000)
                }
            }
        })

    }

    /**
     * Restores the get-code button when the count reaches 0.
     */
    private fun countDownFinished() {
        mTvBindPhoneGetCapture!!.visibility = View.VISIBLE
        mTvBindPhoneCountDown!!.visibility = View.GONE
        mWaittingTime = 59
    }

    /**
     * removeCallbacksAndMessages(null) drops everything queued on mHandler, not only the
     * countdown, then restores the button and resets the counter.
     */
    internal fun countDownCanceled() {
        //如果handle正在计数,就取消计数
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
        }
        mTvBindPhoneGetCapture!!.visibility = View.VISIBLE
        mTvBindPhoneCountDown!!.visibility = View.GONE
        mWaittingTime = 59
    }

    /**
     * Creates a new dialog each time. Only its success callback continues to deletion; a failure
     * callback does nothing.
     */
    private fun showDeleteAccountDialog2() {
        mDeleteAccountFragmentDialog = DeleteAccountFragmentDialog()
        mDeleteAccountFragmentDialog?.setOnClickListener(object : OnRequestListener<Any> {
            override fun onSuccess(result: Any?) {
                deleteAccountInner()
            }

            override fun onFailure(error: String) {
            }
        })
        mDeleteAccountFragmentDialog?.show(childFragmentManager, "dialog_delete_account")
    }

    /**
     * 注销用户
     */
    private fun deleteAccountInner() {
        showLoading("注销帐号中")
        Coroutines.async(this,deleteAccountInnerAction())
            .onSuccess{
                hideLoading()
                ToastUtil.toastCS("注销账号成功",true)
                logoutReal()
            }
            .onError{
                hideLoading()
                ToastUtil.toastCS("注销账号失败:${it.msg()}",false)
            }.start()
    }

    fun reInit() {
    }


}
