/*
 * Shows the invite screen for a class. It asks the view model to load invite info for classId,
 * copies the collected result into three remembered text states, and passes them to
 * InviteTeacherContent. Each state starts as the loading placeholder and keeps it until a
 * successful result arrives. The view model's invite info is reset when the screen is destroyed.
 */
package com.jj.compose.ui.screens.teacher

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.jj.compose.global.OnDestroy
import com.jj.compose.global.isSuccess
import com.jj.compose.ui.SafeContent
import com.jj.compose.ui.TranslucentBar

@Composable
@Preview(showBackground = true, name = "comm")
fun InviteTeacherPreview() {
    rememberNavController()
}

@Composable
fun InviteTeacher(
    navController: NavController,
    innerPadding: PaddingValues,
    viewModel: TeacherViewModel,
    classId: String = "",
    modifier: Modifier = Modifier,
) {
    val inviteCodeInfoData by viewModel.inviteCodeInfo.collectAsState()
    // Keying on classId means the request runs again only when the class changes, not on every
    // recomposition.
    LaunchedEffect(key1 = classId, block = { viewModel.inviteCodeInfo(classId) })
    OnDestroy { viewModel.resetInviteCodeInfo() }
    val manager = LocalClipboardManager.current
    // This must match the loading text that copyDownloadUrlOnTap checks for. Otherwise a tap
    // before the data arrives would copy the placeholder.
    val downloadUrl = remember { mutableStateOf<String>("加载中...") }
    val inviteCode = remember { mutableStateOf<String>("加载中...") }
    val expiredDate = remember { mutableStateOf<String>("加载中...")}
    // This runs during composition, so the states are rewritten on each recomposition. A null
    // payload or a missing field becomes "unknown", which the copy handler reports as a failed
    // fetch.
    inviteCodeInfoData.isSuccess {
        inviteCode.value = it?.invite_code ?: "unknown"
        expiredDate.value = it?.expired_date ?: "unknown"
        downloadUrl.value = it?.download_url ?: "unknown"
    }
    TranslucentBar {
        SafeContent(innerPadding, Color.White){
            InviteTeacherContent(
                navController = navController,
                manager = manager,
                inviteCode = inviteCode,
                expiredDate = expiredDate,
                downloadUrl = downloadUrl
            )
        }
    }
}
