/*
 * Dialog view action that writes a fixed label into the TextView it receives.
 */
package com.jj.o5wang.clazz.ui

import android.widget.TextView

import com.jj.common.widget.dialog.CustomDialogBuilder

class EditOrganizationNameAction : CustomDialogBuilder.ViewAction<TextView>
{
    override fun call(view: TextView?)
    {
        // A null view is skipped.
        view?.text="修改机构名称"
    }

}
