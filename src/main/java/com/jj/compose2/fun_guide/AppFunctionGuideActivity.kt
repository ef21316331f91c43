package com.jj.compose2.fun_guide

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jj.common.utils.toastCError
import com.jj.compose.network.PrincipalManage
import com.jj.compose.ui.EditText
import com.jj.compose.ui.clickableSilently
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref

/**
 * The app function guide (steps to add a school, classes, students and teachers). Started with the extra
 * "have_school": whether the user's organization already has a campus (MeFragment, OrganizationAuthActivity,
 * NoticeDialogHelper.toGuidePage).
 */
@AndroidEntryPoint(ComponentActivity::class)
class AppFunctionGuideActivity : Hilt_AppFunctionGuideActivity() {

    /** Read by the guide's content; a Ref so that the content can flip it once a school is added. */
    val haveSchool = Ref.BooleanRef()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        haveSchool.element = intent.getBooleanExtra("have_school", false)
        setContent { AppFunctionGuideActivityContent(haveSchool, this)() }
    }

    @Composable
    fun AppFunctionGuideContent(viewModel: AppFunctionGuideViewModel) {
        val uiState by viewModel.appFunctionGuideInfo.collectAsState()
        // A school added in step 1 lets the class and student steps go on without the notice.
        SideEffect { if (uiState.step > 1) haveSchool.element = true }
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                Text("〈", fontSize = 18.sp, color = Color(0xFF333333),
                    modifier = Modifier.align(Alignment.CenterStart).padding(horizontal = 16.dp).clickableSilently { finish() })
                Text("功能指引", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333),
                    modifier = Modifier.align(Alignment.Center))
            }
            if (uiState.showTopNotice) {
                Row(modifier = Modifier.fillMaxWidth().background(Color(0xFFFFF4E5)).padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Text("注意：请按步骤依次添加校区、班级、学生，再邀请老师", fontSize = 13.sp, color = Color(0xFFFF8A00),
                        modifier = Modifier.weight(1f))
                    Text("✕", fontSize = 14.sp, color = Color(0xFFFF8A00),
                        modifier = Modifier.padding(start = 8.dp).clickableSilently { viewModel.hideTopNotice() })
                }
            }
            Text("第 ${uiState.step}/${uiState.maxStep} 步", fontSize = 14.sp, color = Color(0xFF8E93A3),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
            // The class and student steps need a school: without one the add-school notice shows first.
            val needSchool = { show: () -> Unit ->
                if (haveSchool.element) show() else viewModel.needShowAddSchoolNoticeDialog(true)
            }
            GuideStep(1, uiState.step, "添加校区", "先添加校区，并选择校区负责人") { viewModel.showAddSchoolDialog() }
            GuideStep(2, uiState.step, "添加班级", "在校区下添加班级，并选择任课老师") { needSchool { viewModel.showAddClassDialog() } }
            GuideStep(3, uiState.step, "添加学生", "选择年级和班级，添加学生") { needSchool { viewModel.showAddStudentDialog() } }
            GuideStep(4, uiState.step, "邀请老师", "把邀请码发给老师，老师下载App后加入") { viewModel.showAddTeacherDialog() }
        }
    }

    @Composable
    private fun GuideStep(index: Int, step: Int, title: String, desc: String, onClick: () -> Unit) {
        val current = index == step
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
            .background(if (current) Color(0xFFE5EFFF) else Color(0xFFF4F5FA), RoundedCornerShape(8.dp))
            .padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text("$index. $title", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
                Text(desc, fontSize = 13.sp, color = Color(0xFF616676), modifier = Modifier.padding(top = 4.dp))
            }
            Text(if (index < step) "已完成" else "去添加", fontSize = 14.sp, color = Color.White,
                modifier = Modifier.background(if (index < step) Color(0xFF8E93A3) else Color(0xFF0396FF), RoundedCornerShape(16.dp))
                    .padding(horizontal = 14.dp, vertical = 6.dp).clickableSilently(onClick))
        }
    }

    @Composable
    fun AddSchoolNoticeDialog(showDialog: Boolean, onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
        if (!showDialog) return
        GuideDialog("提示", onDismissRequest, "去添加", onConfirm) {
            Text("您还没有校区，请先添加校区", fontSize = 15.sp, color = Color(0xFF616676))
        }
    }

    @Composable
    fun AddSchoolDialog(
        showDialog: Boolean,
        pendingAddSchool: FunGuide.School,
        onDismissRequest: () -> Unit,
        onConfirm: (name: String, teacherId: String) -> Unit,
    ) {
        if (!showDialog) return
        val name = remember(pendingAddSchool) { mutableStateOf(pendingAddSchool.name) }
        val selectedPrincipalId = remember(pendingAddSchool) { mutableStateOf(pendingAddSchool.selectedPrincipalId) }
        GuideDialog("添加校区", onDismissRequest, "确定", {
            if (name.value.isBlank()) toastCError("请输入校区名称") else onConfirm(name.value.trim(), selectedPrincipalId.value)
        }) {
            NameInput(name, ComposableSingletonsAppFunctionGuideActivityKt.lambda_1)
            Label("校区负责人")
            val teachers = pendingAddSchool.availableTeachers
            ChipGrid {
                items(teachers.size, contentType = ItemContentTypeLambda(AddSchoolPrincipalsDefaultKey, teachers)) { i ->
                    val teacher = teachers[i]
                    Chip(teacher.name, teacher.uid == selectedPrincipalId.value, AddSchoolPrincipalClick(teacher, selectedPrincipalId))
                }
            }
        }
    }

    @Composable
    fun AddClassDialog(
        showDialog: Boolean,
        pendingAddClass: FunGuide.Class,
        onDismissRequest: () -> Unit,
        onConfirm: (className: String, schoolId: String, teacherIds: List<String>) -> Unit,
    ) {
        if (!showDialog) return
        val name = remember(pendingAddClass) { mutableStateOf(pendingAddClass.name) }
        val selectedSchoolId = remember(pendingAddClass) { mutableStateOf(pendingAddClass.selectedSchoolId) }
        val selectedTeacherIds = remember(pendingAddClass) {
            Ref.ObjectRef<SnapshotStateList<String>>().apply { element = pendingAddClass.selectedTeacherIds.toMutableStateList() }
        }
        GuideDialog("添加班级", onDismissRequest, "确定", {
            when {
                name.value.isBlank() -> toastCError("请输入班级名称")
                selectedSchoolId.value.isEmpty() -> toastCError("请选择校区")
                else -> onConfirm(name.value.trim(), selectedSchoolId.value, selectedTeacherIds.element.toList())
            }
        }) {
            NameInput(name, ComposableSingletonsAppFunctionGuideActivityKt.lambda_2)
            Label("所属校区")
            val schools = pendingAddClass.availableSchools
            val schoolsItem = AddClassSchoolsItem(schools, selectedSchoolId)
            ChipGrid {
                items(schools.size, contentType = AddClassSchoolsContentType(AddClassSchoolsDefaultKey, schools)) { schoolsItem(this, it) }
            }
            Label("任课老师")
            val teachers = pendingAddClass.availableTeachers
            val teachersItem = AddClassTeachersItem(teachers, selectedTeacherIds)
            ChipGrid {
                items(teachers.size, contentType = AddClassTeachersContentType(AddClassTeachersDefaultKey, teachers)) { teachersItem(this, it) }
            }
        }
    }

    @Composable
    fun AddStudentDialog(
        showDialog: Boolean,
        pendingAddStudent: FunGuide.Student,
        onDismissRequest: () -> Unit,
        onConfirm: (studentName: String, gradeId: Int, schoolId: String, classIds: List<String>) -> Unit,
    ) {
        if (!showDialog) return
        val name = remember(pendingAddStudent) { mutableStateOf(pendingAddStudent.name) }
        val selectedGradeId = remember(pendingAddStudent) { mutableIntStateOf(pendingAddStudent.selectedGradeId) }
        val selectedSchoolId = remember(pendingAddStudent) { mutableStateOf(pendingAddStudent.selectedSchoolId) }
        val selectedClassIds = remember(pendingAddStudent) {
            Ref.ObjectRef<SnapshotStateList<String>>().apply { element = pendingAddStudent.selectedClassIds.toMutableStateList() }
        }
        GuideDialog("添加学生", onDismissRequest, "确定", {
            when {
                name.value.isBlank() -> toastCError("请输入学生姓名")
                selectedGradeId.intValue == 0 -> toastCError("请选择年级")
                selectedClassIds.element.isEmpty() -> toastCError("请选择班级")
                else -> onConfirm(name.value.trim(), selectedGradeId.intValue, selectedSchoolId.value, selectedClassIds.element.toList())
            }
        }) {
            NameInput(name, ComposableSingletonsAppFunctionGuideActivityKt.lambda_3)
            Label("年级")
            val grades = pendingAddStudent.availableGrades
            val gradeItem = GradeItemContent(grades, selectedGradeId)
            ChipGrid { items(grades.size) { gradeItem(this, it) } }
            Label("校区")
            val schools = pendingAddStudent.availableSchools
            val schoolItem = SchoolItemContent(schools, selectedSchoolId, selectedClassIds)
            ChipGrid { items(schools.size) { schoolItem(this, it) } }
            Label("班级")
            val classes = schools.find { it.id == selectedSchoolId.value }?.classes ?: emptyList<PrincipalManage.Clazz2>()
            val classItem = StudentClassItem(classes, selectedClassIds)
            ChipGrid { items(classes.size) { classItem(this, it) } }
        }
    }

    @Composable
    fun AddTeacherDialog(
        showDialog: Boolean,
        pendingAddTeacher: FunGuide.Teacher,
        onDismissRequest: () -> Unit,
        onConfirm: (copyContent: String) -> Unit,
    ) {
        if (!showDialog) return
        GuideDialog("邀请老师", onDismissRequest, null, {}) {
            Column(modifier = Modifier.fillMaxWidth().background(Color(0xFFF4F5FA), RoundedCornerShape(8.dp))
                .pointerInput(pendingAddTeacher) { detectTeacherTaps(onConfirm, pendingAddTeacher) }.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text("邀请码：${pendingAddTeacher.invite_code}", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF0396FF))
                Text("有效期至：${pendingAddTeacher.expired_date}", fontSize = 14.sp, color = Color(0xFF616676))
                Text("下载地址：${pendingAddTeacher.download_url}", fontSize = 14.sp, color = Color(0xFF616676))
            }
            Text("长按上方内容复制下载地址，发给老师下载App后用邀请码加入", fontSize = 13.sp, color = Color(0xFF8E93A3))
        }
    }

    /** A centred card with a title, the content, then cancel and (when confirmText is given) confirm buttons. */
    @Composable
    private fun GuideDialog(
        title: String,
        onDismissRequest: () -> Unit,
        confirmText: String?,
        onConfirm: () -> Unit,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Column(modifier = Modifier.fillMaxWidth(0.88f).background(Color.White, RoundedCornerShape(12.dp)).padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
                content()
                Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    DialogButton(if (confirmText == null) "关闭" else "取消", false, Modifier.weight(1f), onDismissRequest)
                    if (confirmText != null) DialogButton(confirmText, true, Modifier.weight(1f), onConfirm)
                }
            }
        }
    }

    @Composable
    private fun DialogButton(text: String, primary: Boolean, modifier: Modifier, onClick: () -> Unit) {
        Text(text, fontSize = 16.sp, textAlign = TextAlign.Center, color = if (primary) Color.White else Color(0xFF616676),
            modifier = modifier.background(if (primary) Color(0xFF0396FF) else Color(0xFFF4F5FA), RoundedCornerShape(20.dp))
                .padding(vertical = 10.dp).clickableSilently(onClick))
    }

    @Composable
    private fun NameInput(name: MutableState<String>, hint: @Composable androidx.compose.foundation.layout.BoxScope.() -> Unit) {
        EditText(name.value, 1, fontSize = 16.sp, hint = hint,
            modifier = Modifier.fillMaxWidth().background(Color(0xFFF4F5FA), RoundedCornerShape(4.dp)).padding(horizontal = 12.dp, vertical = 10.dp),
            onTextChanged = { name.value = it })
    }

    @Composable
    private fun Label(text: String) = Text(text, fontSize = 14.sp, color = Color(0xFF333333))

    @Composable
    private fun ChipGrid(content: androidx.compose.foundation.lazy.grid.LazyGridScope.() -> Unit) {
        LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxWidth().heightIn(max = 150.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
    }

    @Composable
    private fun Chip(text: String, selected: Boolean, onClick: () -> Unit) {
        Text(text, fontSize = 14.sp, textAlign = TextAlign.Center, color = if (selected) Color.White else Color(0xFF616676),
            modifier = Modifier.fillMaxWidth().background(if (selected) Color(0xFF0396FF) else Color(0xFFF4F5FA), RoundedCornerShape(4.dp))
                .padding(vertical = 4.dp).clickableSilently(onClick))
    }
}

@Composable
internal fun OnCreateTranslucentBarContent(innerPadding: PaddingValues, activity: AppFunctionGuideActivity, viewModel: AppFunctionGuideViewModel) =
    InnerPaddingContent(innerPadding, activity, viewModel)

internal fun OnCreateHaveSchoolEffect(viewModel: AppFunctionGuideViewModel, haveSchool: Ref.BooleanRef) =
    checkSchoolNotice(viewModel, haveSchool)

internal fun addClassDialogSchoolId(selectedSchoolId: MutableState<String>): String = selectedSchoolId.value

internal fun setAddClassDialogSchoolId(selectedSchoolId: MutableState<String>, schoolId: String) {
    selectedSchoolId.value = schoolId
}

internal fun setAddSchoolDialogPrincipalId(selectedPrincipalId: MutableState<String>, uid: String) {
    selectedPrincipalId.value = uid
}
