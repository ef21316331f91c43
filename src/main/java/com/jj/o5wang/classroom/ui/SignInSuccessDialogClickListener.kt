/*
 * Click listener whose onClick does nothing, so handled clicks have no effect.
 */
package com.jj.o5wang.classroom.ui

import android.view.View

class SignInSuccessDialogClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }
