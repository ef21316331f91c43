/*
 * A form screen that creates an organization from a name and a phone number. A text watcher on the
 * name field keeps the commit button enabled only while the name is non-empty. Tapping commit runs
 * the create request in a coroutine behind a loading indicator. On success it stores the new name
 * in the shared GlobalWebJsDatas.classResp, broadcasts OnOrganizationCreatedEvent through
 * EventBusHelper, and closes the screen. On failure it shows the error message and leaves the form
 * open so the user can retry.
 */
package com.jj.o5wang.classroom.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.onClick
import com.jj.common.utils.text
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.ev.OnOrganizationCreatedEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.fenledex.jj.databinding.ActivityO5wangCreateOrganizationBinding
import net.pellazo.base.utils.msg

class CreateOrganizationActivity : BaseActivity<ActivityO5wangCreateOrganizationBinding>() {
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangCreateOrganizationBinding {
        return ActivityO5wangCreateOrganizationBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.organizationAuthToolbarIvBack.onClick {
            finish()
        }
        binding.organizationAuthVCommit.onClick {
            commitForPrincipal()
        }
        binding.organizationAuthEtOrganizationName.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(editable: Editable) {
                checkForEnableCommitBtn()
            }
        })
        // Runs once at setup so the button state matches the field before any typing happens; an
        // empty field starts with the button disabled.
        checkForEnableCommitBtn()
    }

    private fun checkForEnableCommitBtn() {
        // The button rule is only whether the length is above zero: "" gives 0 and disables the
        // button, while "A" gives 1 and enables it.
        val length = binding.organizationAuthEtOrganizationName.text().length
        binding.organizationAuthVCommit.isEnabled = length > 0
    }

    /**
     * Repeats the empty-name check as a guard even though the button is disabled for an empty
     * name. The phone number is not checked and is passed on as entered.
     */
    private fun commitForPrincipal() {
        val realName = binding.organizationAuthEtOrganizationName.text()
        if (realName.isEmpty()) {
            toastCError("请输入机构名称")
        } else {
            createOrganization(realName, binding.organizationAuthEtPhone.text())
        }
    }

    private fun createOrganization(realName: String, phone: String) {
        // The loading indicator shown here is hidden in both the success and error callbacks, so
        // every outcome of the request dismisses it.
        showLoading("处理中")
        Coroutines.async {
            parse(HttpManager.instance.apiService().createOrganization(realName, phone))
        }.onSuccess {
            toastCSuccess("创建成功")
            hideLoading()
            // The name is written before the event is sent, so receivers of
            // OnOrganizationCreatedEvent can read it from classResp. If classResp is null, this
            // write is skipped.
            GlobalWebJsDatas.classResp?.company_name = realName
            EventBusHelper.send(OnOrganizationCreatedEvent())
            finish()
        }.onError {
            toastCError("创建失败:${it.msg()}")
            hideLoading()
        }.start()
    }

}
