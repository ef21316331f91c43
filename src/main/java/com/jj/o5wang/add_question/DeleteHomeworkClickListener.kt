/*
 * Click listener whose onClick is empty, so clicks do nothing.
 */
package com.jj.o5wang.add_question

import android.view.View

class DeleteHomeworkClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
    }
}
