/*
 * Dialog action that labels a TextView "modify organization name" in Chinese.
 */
package com.jj.o5wang.clazz.ui

import android.widget.TextView

import com.jj.common.widget.dialog.CustomDialogBuilder

class EditOrganizationNameViewAction : CustomDialogBuilder.ViewAction<TextView> {
    override fun call(view: TextView?) {
        // A null view is left untouched.
        view?.let {
            it.text = "修改机构名称"
        }
    }
}
