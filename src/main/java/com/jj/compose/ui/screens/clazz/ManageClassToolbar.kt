/*
 * Shows an add action that navigates to route_add_class, but only when the class response is in
 * its success state and reports a positive addable count.
 */
package com.jj.compose.ui.screens.clazz

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jj.compose.global.DataState
import com.jj.compose.global.isSuccess
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.clickableSilently

@Composable
internal fun BoxScope.ManageClassToolbar(
    classResp: DataState<PrincipalManage.ClassResp>,
    navController: NavController,
) {
    classResp.isSuccess { resp ->
        if ((resp?.addable ?: 0) > 0) {
            Text(
                text = "添加",
                modifier = Modifier.clickableSilently { navController.navigate("route_add_class") },
                fontSize = 14.sp,
                color = Color(0xff0396ff),
            )
        }
    }
}
