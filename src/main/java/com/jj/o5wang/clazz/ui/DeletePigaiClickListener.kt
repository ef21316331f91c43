/*
 * Implements View.OnClickListener with an onClick body that takes no action.
 */
package com.jj.o5wang.clazz.ui

import android.view.View

class DeletePigaiClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
