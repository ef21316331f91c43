/*
 * Runs the organization sign-up screen. A principal (role 0) enters an organization name, a
 * contact phone and at least one photo. Any other role enters an organization code and a name to
 * join one. Photos come back from TakePhotoActivity through onActivityResult into the adapter. On
 * commit, every photo without a remote URL is uploaded one at a time through AliOSSManager, and
 * then regCompany is called with the joined URLs, with pendingUploadPhotos and the adapter items
 * as the shared state of that chain. Success on either path sends CloseActivityEvent and
 * AuthFinishedEvent and finishes, while relogin logs out locally whatever the server replies.
 */
package com.jj.o5wang.login

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.invisible
import com.jj.common.utils.onClick
import com.jj.common.utils.text
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.utils.visible
import com.jj.common.widget.dialog.DialogFactory
import com.jj.compose2.fun_guide.AppFunctionGuideActivity
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.ev.AuthFinishedEvent
import com.jj.o5wang.ev.CloseActivityEvent
import com.jj.o5wang.ev.LogoutEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.http.processSequential
import com.jj.o5wang.http.result
import com.jj.o5wang.login.adapter.OrganizationPhoto
import com.jj.o5wang.login.adapter.OrganizationPhotoAdapter
import com.jj.o5wang.manage.UserManager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangOrganizationAuthBinding
import java.io.File
import net.pellazo.base.utils.AliOSSManager
import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.msg
import net.pellazo.camera.ext.TakePhotoActivity

class OrganizationAuthActivity : BaseActivity<ActivityO5wangOrganizationAuthBinding>() {

    /**
     * Read from the intent in init; the value "authing" locks the screen onto the principal end
     * view with back navigation hidden and disabled.
     */
    private var flag: String = ""

    //0:校长 其他:老师
    private var role: Int = 0

    /**
     * Guards relogin against a second tap while the logout request is still running; it is reset
     * in both callbacks.
     */
    private var inLogout = false

    private var phone: String = ""//手机号码
    /**
     * Maps local file path to uploaded URL, empty while still pending; keeps insertion order and
     * is rebuilt on each uploadPhotos call.
     */
    private val pendingUploadPhotos = LinkedHashMap<String, String>()

    /**
     * 营业执照或者实景展示
     */
    private var organizationPhotoAdapter: OrganizationPhotoAdapter? = null

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangOrganizationAuthBinding {
        return ActivityO5wangOrganizationAuthBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.organizationAuthToolbarIvBack.onClick {
            finish()
        }
        // Missing extras default to role 0 (principal) and an empty flag.
        role = intent.getIntExtra("role", 0)
        flag = intent.getStringExtra("flag") ?: ""
        binding.organizationAuthVCommit.onClick {
            commitForPrincipal()
        }
        binding.organizationAuthVTeacherCommit.onClick {
            commitForTeacher()
        }
        binding.organizationAuthTvRelogin.onClick {
            relogin()
        }
        // The layout is set by role first so the authing branch below can override the principal
        // start and end visibility.
        initLayoutByRole()
        initOrganizationPhotos()
        if (flag == "authing") {
            (binding.organizationAuthToolbarIvBack.parent as android.view.View).invisible()
            binding.organizationAuthToolbarTvStep.invisible()
            binding.organizationAuthVPrincipalStart.gone()
            binding.organizationAuthVPrincipalEnd.visible()
            // Together with onBackPressed this blocks the system back action, while the parent of
            // the toolbar back button is hidden above.
            enableBackPress = false
        }
    }

    private fun relogin() {
        if (inLogout) {
            "处理中".toastCError()
            return
        }
        inLogout = true
        Coroutines.async(this) {
            parse(HttpManager.getInstance().apiService().logout())
        }.onSuccess {
            inLogout = false
            UserManager.logout()
            HttpManager.getInstance().clearCookie()
            EventBusHelper.send(LogoutEvent())
            EventBusHelper.send(CloseActivityEvent(ChooseRoleActivity::class.java))
            finish()
        }.onError {
            inLogout = false
            UserManager.logout()
            HttpManager.getInstance().clearCookie()
            EventBusHelper.send(LogoutEvent())
            EventBusHelper.send(CloseActivityEvent(ChooseRoleActivity::class.java))
            finish()
        }.start()
    }

    private fun initLayoutByRole() {
        if (role == 0) {
            binding.organizationAuthVPrincipalStart.visible()
            binding.organizationAuthVPrincipalEnd.gone()
            binding.organizationAuthVTeacher.gone()
            binding.organizationAuthToolbarTvTitle.text = "机构认证"
        } else {
            binding.organizationAuthVPrincipalStart.gone()
            binding.organizationAuthVPrincipalEnd.gone()
            binding.organizationAuthVTeacher.visible()
            binding.organizationAuthToolbarTvTitle.text = "加入学校"
        }
    }

    private fun commit() {
        if (role == 0) {
            commitForPrincipal()
        } else {
            commitForTeacher()
        }
    }

    private fun commitForPrincipal() {
        if (binding.organizationAuthEtOrganizationName.text().isEmpty()) {
            "请输入机构名称".toastCError()
            return
        } else if (binding.organizationAuthEtPhone.text().isEmpty()) {
            "请输入联系方式".toastCError()
            return
        }
        val list = organizationPhotoAdapter?.datas ?: arrayListOf()
        // The list starts with only the "add" placeholder from initOrganizationPhotos, so a size
        // of 1 here means no photo was taken.
        if (list.size <= 1) {
            "需要拍营业执照或工作场景!".toastCError()
            return
        }
        // Placeholder entries are skipped; any real photo with an empty fileUrl sends the flow to
        // uploadPhotos, which ends by calling commitForPrincipalReal itself.
        var isAllUpload = true
        list.forEach {
            if (it.filePath != "add") {
                if (it.fileUrl.isEmpty()) {
                    isAllUpload = false
                }
            }
        }
        if (isAllUpload) {
            commitForPrincipalReal()
        } else {
            uploadPhotos()
        }
    }

    private fun commitForPrincipalReal() {
        Logger.d("commitForPrincipalReal")
        // Closes the loading opened by uploadPhoto when this runs at the end of the upload chain,
        // before the submit loading opens.
        hideLoading()
        val phone = binding.organizationAuthEtPhone.text()
        val orgName = binding.organizationAuthEtOrganizationName.text()
        // Joins every non-empty fileUrl with "|" and then drops the trailing separator, e.g.
        // u1|u2| becomes u1|u2.
        val builder = StringBuilder()
        organizationPhotoAdapter?.datas?.forEach {
            if (it.fileUrl.isNotEmpty()) {
                builder.append(it?.fileUrl).append("|")
            }
        }
        if (builder.isNotEmpty()) {
            builder.delete(builder.length - 1, builder.length)
        }
        showLoading("提交中")
        Coroutines.async(this) {
            parse(HttpManager.getInstance().apiService().regCompany(orgName, phone, builder.toString()))
        }.onSuccess {
            hideLoading()
            EventBusHelper.send(CloseActivityEvent(ChooseRoleActivity::class.java))
            EventBusHelper.send(AuthFinishedEvent())
            startActivity(Intent(this@OrganizationAuthActivity, AppFunctionGuideActivity::class.java).apply {
                putExtra("have_school", false)
            })
            "认证成功!".toastCSuccess()
            finish()
        }.onError {
            // The screen stays open with uploaded URLs kept in the adapter items, so a retry finds
            // them all set and comes straight here.
            hideLoading()
            "申请失败:${it.msg()}".toastCError()
        }.start()
    }

    private fun commitForTeacher() {
        val id = binding.organizationAuthEtInviteCode.text()
        if (id.isEmpty()) {
            "请输入机构码".toastCError()
            return
        }
        val name = binding.organizationAuthEtTeacherName.text()
        if (name.isEmpty()) {
            "请输入姓名".toastCError()
            return
        }
        // No loading is shown on this path; on success the same two events as the principal path
        // close the chooser and report completion.
        Coroutines.async(this) {
            result(HttpManager.getInstance().apiService().joinClass(id, name))
        }.onSuccess {
            EventBusHelper.send(CloseActivityEvent(ChooseRoleActivity::class.java))
            EventBusHelper.send(AuthFinishedEvent())
            "加入成功!".toastCSuccess()
            finish()
        }.onError {
            // The callback toasts each err that processSequential passes to it.
            processSequential(it) { err ->
                "加入失败:$err".toastCError()
            }
        }.start()
    }

    private fun initOrganizationPhotos() {
        // The single entry with filePath "add" acts as the add-photo tile; tapping it starts the
        // camera, and taps on other items do nothing.
        val list = mutableListOf<OrganizationPhoto>()
        OrganizationPhoto().run {
            this.filePath = "add"
            list.add(this)
        }
        // On a later call the existing adapter is kept and only its data is reset to the lone
        // placeholder.
        if (organizationPhotoAdapter == null) {
            organizationPhotoAdapter = OrganizationPhotoAdapter(3)
            organizationPhotoAdapter?.setData(list)
            organizationPhotoAdapter?.setOnItemClickListener(object :
                GenericAdapter.OnItemClickListener<OrganizationPhoto> {
                override fun onItemClick(data: OrganizationPhoto, pos: Int) {
                    if (data.filePath == "add") {
                        takePhoto()
                    }
                }
            })
            binding.organizationAuthRvPhotos.layoutManager =
                GridLayoutManager(this, 3)
            binding.organizationAuthRvPhotos.adapter = organizationPhotoAdapter
        } else {
            organizationPhotoAdapter?.setData(list)
            organizationPhotoAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 权限
     */
    private fun takePhoto() {
        // The camera opens only after permission is granted; a denial just shows a toast.
        PermissionManager.requestPermissionWithNotice(
            this,
            "即将拍摄机构实地照片及营业执照，用于提交机构认证审核，验证您的经营主体真实性与合规性，完成注册后即可解锁机构专属功能，需要开启<font color = '#FF0000'>相机权限</font>。",
            arrayOf(Manifest.permission.CAMERA),
             granted =  {
                startActivityForResult(Intent(this@OrganizationAuthActivity, TakePhotoActivity::class.java), 10087)
             },
             denied =  {
                "拍照需要授予相机权限!".toastCError()
             }
        )
    }

    /**
     * 拍照完成 [path] photo path
     */
    private fun onPhotoTaken(path: String) {
        organizationPhotoAdapter?.addPhoto(path)
    }


    private fun uploadPhotos() {
        Logger.d("uploadPhotos")
        // Cleared first so paths from an earlier failed attempt do not linger; only photos still
        // lacking a URL are queued, so already uploaded ones are not sent again.
        pendingUploadPhotos.clear()
        organizationPhotoAdapter?.datas?.forEach {
            if (it.filePath == "add") {
                return@forEach
            }
            if (it.fileUrl.isEmpty()) {
                pendingUploadPhotos.put(it.filePath, it.fileUrl)
            }
        }
        uploadPhoto()
    }

    private fun nextPendingUploadPhoto(): String {
        // Scans the whole map and keeps overwriting, so it returns the last queued path whose URL
        // is still empty, or an empty string when none is left.
        var pendingUploadPhoto = ""
        pendingUploadPhotos.forEach { (t, u) ->
            if (u.isEmpty()) {
                pendingUploadPhoto = t
            }
        }
        return pendingUploadPhoto
    }

    private fun uploadPhoto() {
        Logger.d("uploadPhoto")
        // Trace with A and B queued: B is picked first, photoUploaded fills B and calls back here,
        // then A goes, and the third call finds nothing and submits.
        var path = nextPendingUploadPhoto()
        if (path.isEmpty()) {
            commitForPrincipalReal()
        } else {
            uploadPhoto(path)
        }
    }

    private fun uploadPhoto(photoPath: String) {
        Logger.d("uploadPhoto photoPath=$photoPath")
        showLoading("上传图片中")
        // The whole file is read into memory before upload; on failure the chain stops with the
        // loading hidden, and the next commit rebuilds the queue and restarts it.
        AliOSSManager.getInstance().upload(File(photoPath).readBytes(), {
            // 照片上传成功
            photoUploaded(photoPath, it)
        }, {
            // 照片上传失败
            hideLoading()
            "图片上传失败:$it".toastCError()
        })
    }

    /**
     * 照片上传操作结束，[photoPath]图片本地地址，[photo]图片上传成功地址
     */
    private fun photoUploaded(photoPath: String, photo: String) {
        Logger.d("uploadPhoto photoPath=$photoPath,photo=$photo")
        // Marks the path done so nextPendingUploadPhoto moves on, and copies the URL onto each
        // adapter item with that path so commit checks and the joined list see it.
        pendingUploadPhotos[photoPath] = photo
        organizationPhotoAdapter?.datas?.forEach {
            if (it.filePath == photoPath) {
                it.fileUrl = photo
            }
        }
        uploadPhoto()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == 10087) {
            // Takes IMAGE_FILE, else the first of IMAGE_FILES, else an empty string, which is
            // ignored; a cancelled capture or another request goes to the base class.
            val path: String = data?.getStringExtra("IMAGE_FILE") ?: data?.getStringArrayListExtra("IMAGE_FILES")?.firstOrNull() ?: ""
            if (path.isNotEmpty()) {
                onPhotoTaken(path)
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showInviteCodeErrorDialog() {
        DialogFactory.custom2()
            .layout(R.layout.dialog_o5wang_invite_code_error)
            .cancelableOnTouchOutside(false)
            .addListener(R.id.dialog_tv_ok) { }
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    /**
     * Set to false only in the authing branch of init.
     */
    private var enableBackPress = true
    override fun onBackPressed() {
        if (enableBackPress) {
            super.onBackPressed()
        }
    }
}
