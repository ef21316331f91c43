/*
 * Click listener whose handler ignores every click, including a null view.
 */
package com.jj.o5wang.clazz.ui

import android.view.View

class LogoutClickListener:View.OnClickListener
{
    override fun onClick(v: View?) {
        // Intentionally does nothing
    }

}
