package com.jj.compose.ui.screens.teacher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jj.compose.ui.Toolbar
import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.colorFF616676
import com.jj.compose.ui.colorFF8E93A3
import com.jj.compose.ui.mainTextColor

/**
 * 邀请老师: the invite code with its expiry date and the app's download link, which a tap copies.
 */
@Composable
internal fun ColumnScope.InviteTeacherContent(
    navController: NavController,
    manager: ClipboardManager,
    inviteCode: MutableState<String>,
    expiredDate: MutableState<String>,
    downloadUrl: MutableState<String>
) {
    Toolbar("邀请老师", { navController.popBackStack() })
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp).background(Color(0xFFF4F8FF), RoundedCornerShape(12.dp))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("邀请码", color = colorFF616676, fontSize = 14.sp)
        VerticalSpace(8)
        Text(inviteCode.value, color = mainTextColor, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        VerticalSpace(8)
        Text("有效期至: ${expiredDate.value}", color = colorFF8E93A3, fontSize = 14.sp)
    }
    Text("老师下载并登录App后，输入邀请码即可加入", color = colorFF616676, fontSize = 14.sp, modifier = Modifier.padding(horizontal = 16.dp))
    VerticalSpace(16)
    Text("App下载链接(点击复制)", color = mainTextColor, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 16.dp))
    VerticalSpace(8)
    Text(
        downloadUrl.value, color = Color(0xFF0396FF), fontSize = 14.sp,
        modifier = Modifier.padding(horizontal = 16.dp).pointerInput(downloadUrl.value) { copyDownloadUrlOnTap(manager, downloadUrl) }
    )
}
