/*
 * Dialog view action that writes a fixed label into its TextView.
 */
package com.jj.o5wang.clazz.ui

import android.widget.TextView

import com.jj.common.widget.dialog.CustomDialogBuilder

class EditRoleNameAction : CustomDialogBuilder.ViewAction<TextView>
{
    override fun call(view: TextView?)
    {
        // Skipped when the view is null.
        view?.text="修改老师名称"
    }
}
