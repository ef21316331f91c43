/*
 * Keeps three composable hint lambdas. Each draws one line of gray 16 sp text inside a BoxScope,
 * asking for a campus name, a class name and a student name in turn.
 */
package com.jj.compose2.fun_guide

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object ComposableSingletonsAppFunctionGuideActivityKt {

    /**
     * Declared as a var, so each lambda can be replaced at runtime and callers get whichever value
     * is current.
     */
    internal var lambda_1: @Composable BoxScope.() -> Unit = {
        Text("请输入校区名称", color = Color(0xFF8E93A3), fontSize = 16.sp, maxLines = 1)
    }

    /**
     * Same gray color, size and single-line limit as lambda_1, so all three hints look alike.
     */
    internal var lambda_2: @Composable BoxScope.() -> Unit = {
        Text(
            text = "请输入班级名称",
            color = Color(0xFF8E93A3),
            fontSize = 16.sp,
            maxLines = 1
        )
    }


    internal var lambda_3: @Composable BoxScope.() -> Unit = {
        Text(
            text = "请输入学生姓名",
            color = Color(0xFF8E93A3),
            fontSize = 16.sp,
            maxLines = 1
        )
    }
}
