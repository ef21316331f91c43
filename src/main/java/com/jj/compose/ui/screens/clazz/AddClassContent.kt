/*
 * Builds an add-class form screen in Compose: a toolbar with back navigation, a single-line name
 * field with a clear action, a school and teacher picker fed by schoolAndTeachers, and a confirm
 * button. All form state lives in remembered snapshot state inside ColumnScope.invoke. That state
 * is passed by reference to ClassDetailContent and to commit, so whatever the picker writes into
 * selectedSchoolId and selectedTeacherIds is what commit reads. commit checks the name and school,
 * logs the values and hands them to viewModel.addClass. The class keeps no state of its own beyond
 * its constructor arguments.
 */
package com.jj.compose.ui.screens.clazz

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jj.common.utils.Logger
import com.jj.common.utils.toastCError
import com.jj.compose.global.DataState
import com.jj.compose.global.inLoading
import com.jj.compose.global.isSuccess
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.EditText
import com.jj.compose.ui.HorizontalSpace
import com.jj.compose.ui.Toolbar
import com.jj.compose.ui.VerticalFill
import com.jj.compose.ui.clickableSilently
import okhttp3.internal.toImmutableList

/**
 * selectSchoolId only seeds the remembered school id on first composition, so a different value
 * passed later is not picked up. schoolAndTeachers is read on each recomposition to decide which
 * picker branch is drawn.
 */
internal class AddClassContent constructor(
    private val finishAfterBackPress: Boolean,
    private val activity: Activity?,
    private val navController: NavController,
    private val selectSchoolId: String,
    private val schoolAndTeachers: DataState<PrincipalManage.ClassDetail>,
    private val viewModel: ClassViewModel,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // The lambda is remembered with the three values it captures as keys, so Toolbar keeps
        // getting the same instance until one of them changes and it is rebuilt.
        val backClick: () -> Unit = remember(finishAfterBackPress, activity, navController) {
            {
                // When finishAfterBackPress is true but activity is null, the safe call makes the
                // back click do nothing instead of falling back to popping the stack.
                if (finishAfterBackPress) {
                    activity?.finish()
                } else {
                    navController.popBackStack()
                }
            }
        }

        Toolbar(title = "添加班级", backClick = backClick, null)

        Row(
            Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "班级名称", color = Color(0xFF242939), fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            HorizontalSpace(4)
            Text("(必填)", color = Color(0xFF8E93A3), fontSize = 14.sp)

        }
        // There are two separate states. inputText is handed to EditText as its text. textState is
        // filled from the EditText callback and is what the clear row's visibility, the clear
        // action and commit read. Each remember keeps its own slot; the pair and destructuring
        // only declare both on one line.
        val (inputText: MutableState<String>, textState: MutableState<String>) = remember {
            mutableStateOf("")
        } to remember { mutableStateOf("") }
        Box(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .background(Color(0xFFF4F5FA), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart,
        ) {

            EditText(
                text = inputText,
                maxLines = 1,
                fontSize = 16.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .height(24.dp),
                hint = {
                    Text(text = "请输入班级名称", color = Color(0xFFABB1B4), fontSize = 16.sp)
                },
            ) {
                textState.write(it)
            }
            // The clear row appears only after the callback has reported a non-empty value, not
            // merely when inputText changes.
            if (textState.read().isNotEmpty()) {

                Row(
                    Modifier
                        .padding(end = 16.dp)
                        .align(Alignment.CenterEnd)
                        .clickableSilently {
                            // Both states must be reset. Clearing only inputText would leave
                            // textState holding the old name, so the clear row would stay visible
                            // and commit would still submit that name.
                            inputText.value = ""
                            textState.write("")
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(com.fenledex.jj.R.drawable.o5wang_icon_delete_grey_20),
                        contentDescription = "",
                        Modifier.size(20.dp),
                    )
                    Text(text = "清除", color = Color(0xFF8E93A3), fontSize = 14.sp)
                }
            }
        }


        // The school id starts from selectSchoolId and the teacher list starts empty. Both mutable
        // holders go to ClassDetailContent, which can change them.
        val (selectedSchoolId, selectedTeacherIds) = remember { mutableStateOf(selectSchoolId) } to remember { mutableStateListOf<String>() }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // isSuccess and inLoading are called one after the other, each with its own lambda.
            // The picker gets its ClassDetail from the argument of the isSuccess lambda.
            schoolAndTeachers.isSuccess { ClassDetailContent(it, selectedSchoolId, selectedTeacherIds) }
            schoolAndTeachers.inLoading {
                CircularProgressIndicator()
            }
        }

        VerticalFill()

        Text("确认",
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                .background(Color(0xFF0396FF), RoundedCornerShape(40.dp))
                .padding(vertical = 12.dp)
                .clickableSilently {
                    // The state holders are passed rather than their values, so commit sees
                    // whatever they hold at click time.
                    commit(
                        selectedTeacherIds,
                        viewModel,
                        textState,
                        selectedSchoolId,
                    )
                },
            color = Color.White, fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

    }

    private fun MutableState<String>.read() = this.value

    private fun commit(
        selectedTeacherIds: SnapshotStateList<String>,
        viewModel: ClassViewModel,
        textState: MutableState<String>,
        selectedSchoolId: MutableState<String>,
    ) {
        // Validation order matters: an empty name is reported via toastCError and stops the commit
        // before the school is checked. For example, a name of "" with a school id of "" shows
        // only the name message. Only emptiness is tested, so a name made of spaces passes.
        if (textState.read().isEmpty()) {
            "请输入班级名称!".toastCError()
            return
        }
        if (selectedSchoolId.read().isEmpty()) {
            "请选择校区!".toastCError()
            return
        }
        Logger.d("AddClass.commit")
        Logger.d("finalInputText=${textState.read()}")
        Logger.d("selectedSchoolId=${selectedSchoolId.read()}")
        Logger.d("selectedTeacherIds=${selectedTeacherIds.joinToString()}")

        // The name and school id are read as Strings at this moment. The teacher ids are passed
        // through toImmutableList rather than as the SnapshotStateList itself.
        viewModel.addClass(
            textState.read(),
            selectedSchoolId.read(),
            selectedTeacherIds.toImmutableList(),
        )
    }
}

/**
 * This file-private helper is shared by the EditText callback and the clear action. It pairs with
 * the class's read helper, and both simply access value.
 */
private fun MutableState<String>.write(s: String) {
    this.value = s
}
