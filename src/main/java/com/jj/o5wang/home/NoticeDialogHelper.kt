/*
 * Shows blocking notice dialogs, built with DialogFactory.custom2, that tell a teacher or
 * principal their class or students are not yet assigned, plus a generic notice dialog. Public
 * entry points return quietly when the activity or response is null or the activity is destroyed,
 * then pick a dialog from the role string; roles other than "teacher" or "principal" show nothing.
 * Role dialogs call the callback with 1 just before showing and with -1 in their dismiss hook.
 * Only the principal dialogs' confirm button opens the function guide, passing whether a school is
 * set.
 */
package com.jj.o5wang.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.TextView
import com.jj.common.utils.destroyed
import com.jj.common.widget.dialog.Custom2DialogBuilder
import com.jj.common.widget.dialog.DialogFactory
import com.jj.compose2.fun_guide.AppFunctionGuideActivity
import com.jj.o5wang.MainActivity
import com.jj.o5wang.classroom.webext.GlobalWebJsDatas
import com.jj.o5wang.http.ClassResp
import com.fenledex.jj.R

/**
 * The role is not checked here: every caller gets the common dialog, with hasSchool true only when
 * the response's school string is non-empty.
 */
fun showNoClassDialog(act: Activity?, classResp: ClassResp?, callback: ((Int) -> Unit)? = null) {
    if (classResp == null) return
    if (act == null) return
    if (act.destroyed()) {
        return
    }
    act.commonNoticeDialog(classResp.school.isNotEmpty(), callback)
}

/**
 * Reads the role from the shared GlobalWebJsDatas.classResp, so nothing shows if it is unset,
 * since null maps to "". No callback reaches the role dialogs, and hasSchool is always true.
 */
fun showNoClassDialog(act: Activity?) {
    if (act == null) return
    if (act.destroyed()) {
        return
    }
    when(GlobalWebJsDatas.classResp?.role ?: "") {
        "teacher" -> teacherNoClassDialog(act, true)
        "principal" -> principalNoClassDialog(act, true)
    }
}

/**
 * Example: role "principal" with school "" shows the principal dialog with hasSchool false, which
 * later reaches the guide page as have_school=false.
 */
fun showNoStudentDialog(act: Activity?, classResp: ClassResp?, callback: ((Int) -> Unit)? = null) {
    if (classResp == null) return
    if (act == null) return
    if (act.destroyed()) {
        return
    }
    if (classResp.role == "teacher") {
        teacherNoStudentDialog(act, classResp.school.isNotEmpty(), callback)
    } else if (classResp.role == "principal") {
        principalNoStudentDialog(act, classResp.school.isNotEmpty(), callback)
    }
}

private fun principalNoClassDialog(act: Activity, hasSchool: Boolean, callback: ((Int) -> Unit)? = null) {
    // Reports 1 before the builder runs, so the caller hears of the dialog even if showing it
    // fails; the matching -1 comes from the dismiss hook.
    callback?.invoke(1)
    DialogFactory
        .custom2()
        .layout(R.layout.dialog_o5wang_principal_notice_no_class)
        .cancelableOnTouchOutside(false)
        .addListener(R.id.dialog_logout_tv_cancel, object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })
        .addListener(R.id.dialog_logout_tv_commit, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Forwards hasSchool unchanged to the guide page.
                toGuidePage(act, hasSchool)
            }
        })
        .dismiss {
            callback?.invoke(-1)
        }
        .backgroundColor(Color.TRANSPARENT)
        .show(act)
}

private fun principalNoStudentDialog(act: Activity, hasSchool: Boolean, callback: ((Int) -> Unit)? = null) {
    callback?.invoke(1)
    DialogFactory
        .custom2()
        .layout(R.layout.dialog_o5wang_principal_notice_no_student)
        .cancelableOnTouchOutside(false)
        .addListener(R.id.dialog_logout_tv_cancel, object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })
        .addListener(R.id.dialog_logout_tv_commit, object : View.OnClickListener {
            override fun onClick(v: View?) {
                toGuidePage(act, hasSchool)
            }
        })
        .dismiss {
            callback?.invoke(-1)
        }
        .backgroundColor(Color.TRANSPARENT)
        .show(act)
}

/**
 * hasSchool is accepted but unused, and the confirm button links nowhere.
 */
private fun teacherNoClassDialog(act: Activity, hasSchool: Boolean, callback: ((Int) -> Unit)? = null) {
    callback?.invoke(1)
    DialogFactory
        .custom2()
        .layout(R.layout.dialog_o5wang_teacher_notice_no_class)
        .cancelableOnTouchOutside(false)
        .action(R.id.dialog_teacher_notice_tv_notice, object : Custom2DialogBuilder.ViewAction<TextView> {
            override fun call(view: TextView?) {
                // The notice text is set as HTML so the quoted phrases render in blue.
                view?.text = Html.fromHtml("校长为您<font color = '#0396FF'>分配班级</font>和<font color = '#0396FF'>学生</font>后可解锁:", Html.FROM_HTML_MODE_LEGACY)
            }
        })
        .addListener(R.id.dialog_logout_tv_commit, object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })
        .dismiss {
            callback?.invoke(-1)
        }
        .backgroundColor(Color.TRANSPARENT)
        .show(act)
}

private fun teacherNoStudentDialog(act: Activity, hasSchool: Boolean, callback: ((Int) -> Unit)? = null) {
    callback?.invoke(1)
    DialogFactory
        .custom2()
        .layout(R.layout.dialog_o5wang_teacher_notice_no_student)
        .cancelableOnTouchOutside(false)
        .action(R.id.dialog_teacher_notice_tv_notice, object : Custom2DialogBuilder.ViewAction<TextView> {
            override fun call(view: TextView?) {
                view?.text = Html.fromHtml("校长为您的班级<font color = '#0396FF'>分配学生</font>后可解锁:", Html.FROM_HTML_MODE_LEGACY)
            }
        })
        .addListener(R.id.dialog_logout_tv_commit, object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })
        .dismiss {
            callback?.invoke(-1)
        }
        .backgroundColor(Color.TRANSPARENT)
        .show(act)
}


/**
 * description ： 跳转app功能指南页面
 */
fun toGuidePage(context: Activity, hasSchool: Boolean) {
    val intent = Intent(context, AppFunctionGuideActivity::class.java)
    // Passes the flag under the key "have_school"; an Activity context lets startActivity run
    // without adding a new-task flag.
    intent.putExtra("have_school", hasSchool)
    context.startActivity(intent)
}

/**
 * Unlike the role dialogs, the callback fires only on button clicks: 1 for the main button, -1 for
 * close, and dismissal alone reports nothing.
 */
fun Activity.commonNoticeDialog(hasSchool: Boolean, callback: ((Int) -> Unit)? = null) {
    if (!hasSchool && !MainActivity.globalClassResp?.school.isNullOrEmpty()) {
    }
    DialogFactory
        .custom2()
        .layout(R.layout.dialog_o5wang_common_notice)
        .cancelableOnTouchOutside(false)
        .addListener(R.id.common_notice_v_btn, object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback?.invoke(1)
            }
        })
        .addListener(R.id.common_notice_tv_close, object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback?.invoke(-1)
            }
        })
        .dismiss { }
        .backgroundColor(Color.TRANSPARENT)
        .show(this)
}
