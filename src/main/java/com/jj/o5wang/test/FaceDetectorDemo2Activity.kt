/*
 * Activity that inflates its layout through the generated view binding and, when the base activity
 * calls init, runs its private test routine.
 */
package com.jj.o5wang.test

import android.view.LayoutInflater
import com.jj.o5wang.base.BaseActivity
import com.fenledex.jj.databinding.ActivityO5wangFaceDetectorDemo2Binding

class FaceDetectorDemo2Activity : BaseActivity<ActivityO5wangFaceDetectorDemo2Binding>() {
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangFaceDetectorDemo2Binding {
        return ActivityO5wangFaceDetectorDemo2Binding.inflate(layoutInflater)
    }

    override fun init() {
        testDetect()
    }

    private fun testDetect() {
    }
}
