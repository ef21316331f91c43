/*
 * A bottom dialog that wraps its content height and inflates a fixed layout; its init adds no
 * behaviour.
 */
package com.jj.o5wang.classroom.ui

import android.view.View
import android.view.ViewGroup
import com.jj.common.base.BottomFragmentDialog
import com.fenledex.jj.R

class KnowledgePointFilterDialog : BottomFragmentDialog() {

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getLayoutId(): Int = R.layout.dialog_o5wang_homework_detail2_cuoti_feedback


    override fun init(view: View) {

    }
}
