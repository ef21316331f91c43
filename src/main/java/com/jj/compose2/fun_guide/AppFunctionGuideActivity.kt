package com.jj.compose2.fun_guide

import android.os.Bundle
import androidx.activity.ComponentActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref

/**
 * The app function guide (steps to add a school, classes, students and teachers). Started with the extra
 * "have_school": whether the user's organization already has a campus (MeFragment, OrganizationAuthActivity,
 * NoticeDialogHelper.toGuidePage).
 */
@AndroidEntryPoint
class AppFunctionGuideActivity : ComponentActivity() {

    /** Read by the guide's content; a Ref so that the content can flip it once a school is added. */
    val haveSchool = Ref.BooleanRef()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        haveSchool.element = intent.getBooleanExtra("have_school", false)
    }
}
