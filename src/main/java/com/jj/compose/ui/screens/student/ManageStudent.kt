/*
 * Shows a student-management screen and the card layout for a single student. StudentItem takes no
 * parameters and draws its labels from hardcoded text. ManageStudent collects the student list and
 * its size from StudentViewModel as Compose state, holds two keyword strings, and hands all of
 * them to ManageStudentList inside TranslucentBar and SafeContent. On first composition it asks
 * the view model for the student list and, in a separate coroutine, resets the edit info after a
 * short delay.
 */
package com.jj.compose.ui.screens.student

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jj.compose.ui.SafeContent
import com.jj.compose.ui.TranslucentBar
import com.jj.compose.ui.VerticalSpace
import com.jj.compose.ui.HorizontalFill
import com.jj.compose.ui.clickableSilently
import com.fenledex.jj.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun StudentItem() {
    val gradeStyle = TextStyle(
        fontSize = 16.sp,
        color = Color(0xFF242939)
    )
    val unBindStyle = TextStyle(
        fontSize = 16.sp,
        color = Color(0xFFFE5656)
    )
    val bindStyle = TextStyle(
        fontSize = 16.sp,
        color = Color(0xFF8E93A3)
    )
    // Padding before the background acts as an outer margin, and padding after it insets content
    // within the white rounded card. Horizontally that is 16 dp outside plus 16 dp inside, so the
    // text sits 32 dp from each edge of the column's width.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 20.dp
            )
            .background(
                Color.White,
                RoundedCornerShape(12.dp)
            )
            .padding(
                horizontal = 16.dp,
                vertical = 16.dp
            )
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
        ) {
            // weight(1f) gives the name all the row width the 20 dp icon leaves, which keeps the
            // icon at the row's right end.
            Text(
                text = "王小明",
                color = Color(0xFF242939),
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                modifier = Modifier.weight(1f)
            )
            Image(
                painter = painterResource(R.drawable.o5wang_icon_edit_blue_20),
                contentDescription = "",
                modifier = Modifier.size(20.dp)
                    .clickableSilently {
                    }
            )
        }
        VerticalSpace(12)
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
        ) {
            Text(
                text = "东湖校区•初一•辅导2班",
                style = gradeStyle
            )
            HorizontalFill()
            Text(
                text = "未绑定",
                style = unBindStyle
            )
        }
    }
}

@Composable
fun ManageStudent(
    navController: NavController,
    innerPadding: PaddingValues,
    viewModel: StudentViewModel,
    modifier: Modifier = Modifier,
) {
    // as? yields null instead of throwing when the context is not an Activity, so
    // ManageStudentList receives a nullable activity.
    val activity = with(LocalContext.current) { this as? Activity }
    // Both keyword holders start empty and survive recomposition. They are passed as MutableState,
    // so ManageStudentList can read and write them.
    val keyword = remember { mutableStateOf("") }
    val searchKeyword = remember { mutableStateOf("") }
    // collectAsState makes this screen recompose whenever either view-model flow emits.
    val studentList = viewModel.currentStudents.collectAsState()
    val studentsSize = viewModel.studentSize.collectAsState()
    val scope = rememberCoroutineScope()
    // With the Unit key, the block runs once when ManageStudent enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.studentList()
        // Launching refresh separately means the effect block does not wait out the 500 ms delay.
        // Both coroutines are cancelled when the screen leaves composition.
        scope.launch {
            refresh(viewModel)
        }
    }

    TranslucentBar {
        SafeContent(innerPadding, Color(0xFFF4F8FF)) {
            ManageStudentList(
                activity,
                navController,
                keyword,
                viewModel,
                searchKeyword,
                studentList,
                studentsSize
            )
        }
    }
}

/** Ends a finished edit once the list is back: the form is reset half a second later. */
private suspend fun refresh(viewModel: StudentViewModel) {
    // delay suspends the coroutine without blocking the main thread.
    delay(500)
    viewModel.resetEditInfo()
}
