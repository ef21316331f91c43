/*
 * Sets the TextView handed over by Custom2DialogBuilder to a fixed label, skipping a null view.
 */
package com.jj.o5wang.classroom.ui

import android.widget.TextView
import com.jj.common.widget.dialog.Custom2DialogBuilder

class SignInSuccessDialogViewAction : Custom2DialogBuilder.ViewAction<TextView> {
        override fun call(view: TextView?) {
            view?.setText("好的")
        }
    }
