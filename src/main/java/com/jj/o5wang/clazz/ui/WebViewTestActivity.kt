/*
 * Shows a screen with a fixed layout and no other behavior; onCreate only sets its content view.
 */
package com.jj.o5wang.clazz.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenledex.jj.R

class WebViewTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_o5wang_web_view_test)
    }
}
