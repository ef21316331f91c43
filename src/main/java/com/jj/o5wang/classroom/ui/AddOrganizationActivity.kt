/*
 * Screen for joining an organization by code: it reads the code from the launching intent, fetches
 * join info (organization name, the user's name, schools with their classes) and fills a
 * three-column school grid, with the first school preselected and its classes shown in a second
 * grid. The commit button is enabled only while a name is typed and a school is selected.
 * Committing checks both again, asks for confirmation in a dialog, then posts the join request. On
 * success it broadcasts a login event and an organization-created event, then closes.
 */
package com.jj.o5wang.classroom.ui

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.onClick
import com.jj.common.utils.text
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.AddOrganizationClassAdapter
import com.jj.o5wang.classroom.adapter.AddOrganizationSchoolAdapter
import com.jj.o5wang.classroom.adapter.OrganizationJoinInfoSchool
import com.jj.o5wang.ev.LoginSuccessEvent
import com.jj.o5wang.ev.OnOrganizationCreatedEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangAddOrganizationBinding

import net.pellazo.base.utils.gone
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible

/**
 *  加入机构界面
 */
class AddOrganizationActivity : BaseActivity<ActivityO5wangAddOrganizationBinding>() {

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangAddOrganizationBinding {
        return ActivityO5wangAddOrganizationBinding.inflate(layoutInflater)
    }

    private var organizationCode = ""
    override fun init() {
        // A missing extra becomes an empty string, which is then sent unchanged in both the info
        // request and the join request.
        organizationCode = intent.getStringExtra("organizationCode") ?: ""
        binding.organizationAuthToolbarIvBack.onClick {
            finish()
        }
        binding.organizationAuthVCommit.onClick {
            addToOrganization()
        }
        // Only afterTextChanged does any work: each edit re-evaluates whether the commit button
        // may be enabled.
        binding.organizationAuthEtOrganizationName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkForEnableCommitBtn()
            }
        })
        fetchOrganizationInfo()
    }

    /**
     * A name and a school are both required, while classes are optional. Until initSchools runs,
     * schoolAdapter is null, so schoolId is empty and the button stays disabled.
     */
    private fun checkForEnableCommitBtn() {
        val name = binding.organizationAuthEtOrganizationName.text().toString()
        val schoolId = schoolAdapter?.selectedSchoolId() ?: ""
        binding.organizationAuthVCommit.isEnabled = name.isNotEmpty() && schoolId.isNotEmpty()
    }

    private var organizationName = ""
    private var userName = ""
    private fun fetchOrganizationInfo() {
        // The list is cleared so that the schools from the response replace any earlier ones
        // instead of being appended to them.
        schools.clear()
        binding.addOrganizationTvName.setText("获取中")
        showLoading("处理中")
        Coroutines.async {
            val apiService = HttpManager.getInstance().apiService()
            apiService.organizationJoinInfo(organizationCode).parse()
        }.onSuccess {
            // A null result shows "unknown" as the organization name, and the school list stays
            // empty.
            organizationName = it?.company_name ?: "unknown"
            userName = it?.my_name ?: ""
            binding.addOrganizationTvName.setText(organizationName)
            // The name field is prefilled only when the server returned a name. That setText
            // triggers the text watcher, which rechecks the button.
            if (userName.isNotEmpty()) {
                binding.organizationAuthEtOrganizationName.setText(userName)
            }
            it?.schools?.also {
                schools.addAll(it)
            }
            initSchools()
            hideLoading()
        }.onError {
            // On failure initSchools is never called, so schoolAdapter stays null and the commit
            // button stays disabled.
            toastCError("创建失败:" + it.msg())
            hideLoading()
        }.start()
    }

    private var schoolAdapter: AddOrganizationSchoolAdapter? = null

    private val schools = mutableListOf<OrganizationJoinInfoSchool>()
    private fun initSchools() {
        // Each call builds a fresh adapter and replaces the previous one in both the field and the
        // RecyclerView.
        AddOrganizationSchoolAdapter().also {
            schoolAdapter = it
            it.setDatas(schools)
            // The first school is preselected only if its id is non-empty. This matches the
            // initClasses call for that same school below.
            val id = schools.firstOrNull()?.id
            if (!id.isNullOrEmpty()) {
                it.defaultSchoolId(id)
            }
            it.setOnItemClickListener(object :
                GenericAdapter.OnItemClickListener<OrganizationJoinInfoSchool> {
                override fun onItemClick(data: OrganizationJoinInfoSchool, pos: Int) {
                    // A tap moves the selection, swaps the class grid to the tapped school's
                    // classes and rechecks the button.
                    schoolAdapter?.selectedSchoolIdChanged(data.id)
                    initClasses(data)
                    checkForEnableCommitBtn()
                }
            })
            Logger.d("schoolAdapter:size=${schoolAdapter?.itemCount}")
            binding.organizationAuthRvSchool.adapter = schoolAdapter
            binding.organizationAuthRvSchool.layoutManager = GridLayoutManager(this, 3)
            schools.firstOrNull()?.also {
                initClasses(it)
            }
            checkForEnableCommitBtn()
        }
    }

    private var classAdapter: AddOrganizationClassAdapter? = null
    private fun initClasses(school: OrganizationJoinInfoSchool) {
        // The class adapter is created and attached only once, then reused. Each school change
        // only passes the new school to onDataChanged.
        if (classAdapter == null) {
            classAdapter = AddOrganizationClassAdapter()
            binding.organizationAuthRvClass.adapter = classAdapter
            binding.organizationAuthRvClass.layoutManager = GridLayoutManager(this, 3)
        }
        classAdapter?.onDataChanged(school)
        // The class section and its notice are hidden when the chosen school has no classes.
        if (school.classes.isEmpty()) {
            gone(binding.organizationAuthVClass)
            gone(binding.organizationAuthTvClassNotice)
        } else {
            visible(binding.organizationAuthVClass)
            visible(binding.organizationAuthTvClassNotice)
        }
    }

    private fun addToOrganization() {
        // The same conditions that enable the button are checked here again, with a toast for each
        // missing value.
        val name = binding.organizationAuthEtOrganizationName.text()
        if (name.isEmpty()) {
            toastCError("请输入姓名")
            return
        }
        val schoolId = schoolAdapter?.selectedSchoolId()
        if (schoolId.isNullOrEmpty()) {
            toastCError("请选择校区")
            return
        }
        // Class ids are optional. The class_id key is left out of the request when this is null or
        // empty.
        val classId = classAdapter?.selectedClassIds()

        val params = mutableMapOf<String, String>().also {
            it.put("code", organizationCode)
            it.put("realname", name)
            it.put("school_id", schoolId)
            if (!classId.isNullOrEmpty()) {
                it.put("class_id", classId)
            }
        }
        Logger.d("params:" + params.json())
        // The request is sent only from the dialog's confirm button. Until then, params stays
        // captured in the lambda.
        showNoticeBeforeAdd {
            addToOrganization(params)
        }
    }

    private fun showNoticeBeforeAdd(ok: () -> Unit) {
        // Cancel returns true and does nothing else, so no request goes out. Commit runs the
        // callback first. Because cancelable is false, the user must choose one of the two
        // buttons.
        DialogFactory.custom()
            .layout(R.layout.dialog_o5wang_notice_before_add_new_organization)
            .roundedRadius(12)
            .addListener(R.id.dialog_logout_tv_cancel) { view ->
                true
            }.addListener(R.id.dialog_logout_tv_commit) {
                ok.invoke()
                true
            }
            .cancelable(false)
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    private fun addToOrganization(params: MutableMap<String, String>) {
        showLoading("处理中")
        Coroutines.async(this) {
            val apiService = HttpManager.getInstance().apiService()
            apiService.join2Organization(params).parse()
        }.onSuccess {
            hideLoading()
            toastCSuccess("加入成功！")
            // Both events are sent before finish, so other screens can react to the new
            // membership.
            EventBusHelper.send(LoginSuccessEvent())
            EventBusHelper.send(OnOrganizationCreatedEvent())
            finish()
        }.onError {
            hideLoading()
            toastCError("加入失败:" + it.msg())
        }.start()
    }
}
