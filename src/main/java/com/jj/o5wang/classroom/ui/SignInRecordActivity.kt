/*
 * Shows a class's attendance for one chosen day: a month calendar marks days that still have
 * unsigned students, and the class's students are split into five status sections. Two requests
 * feed the screen. fetchStudentStates loads the selected day's students into currentStudents, and
 * initStudents sorts them into the state0–state4 lists and their grids. fetchSignStates asks
 * SignInStateManager for the month's unsigned days and marks them on the calendar. Picking another
 * day refetches only the students, while changing the month, from the calendar or the year/month
 * dialog, refetches both. Checking students in through the arrival dialog changes their status in
 * place and rebuilds the sections without a new request.
 */
package com.jj.o5wang.classroom.ui

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.onClick
import com.jj.common.utils.toStringWithZero
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.utils.visible
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.SignInRecordStudentAdapter
import com.jj.o5wang.http.ApiService
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.SignStatus
import com.jj.o5wang.http.StudentInfo
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.SignInStateManager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangSignInRecordBinding
import java.util.Calendar
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.msg

/**
 * Needs a non-empty "class_id" string extra. Without it, init shows an error toast and returns
 * before any listener is set or request sent, so the page stays inert.
 */
class SignInRecordActivity : BaseActivity<ActivityO5wangSignInRecordBinding>() {
    //选择年月弹窗
    private var chooseDateDialog: ChooseYearAndMonthDialog? = null

    //到校打卡弹窗
    private var arrivedSignInDialog: AppendArrivedSignInDialog? = null

    //当前日历块收起
    private var calendarCollapse = false

    //当前班级
    private var classId: String = ""

    //已选择的年月日
    private var selectedYear = 0
    /**
     * Holds a 1-based month. init adds 1 to Calendar.MONTH, which is 0-based, so March (2) is
     * stored as 3. The months the calendar listener and the dialog pass in are compared with this
     * field directly.
     */
    private var selectedMonth = 0
    private var selectedDay = 0

    //记录请求到的学生信息
    private var currentStudents  =  mutableListOf<StudentInfo>()

    //未打卡学生
    private val state0Students = mutableListOf<StudentInfo>()

    //已到校学生
    private val state1Students = mutableListOf<StudentInfo>()

    //已放学学生
    private val state2Students = mutableListOf<StudentInfo>()

    //已请假学生
    private val state3Students = mutableListOf<StudentInfo>()

    //教育局暂停学生
    private val state4Students = mutableListOf<StudentInfo>()


    /**
     * Each adapter stays null until its initStateNLayout first runs. That first call creates it
     * and attaches a 3-column grid; later calls only swap its data.
     */
    private var state0Adapter: SignInRecordStudentAdapter? = null
    private var state1Adapter: SignInRecordStudentAdapter? = null
    private var state2Adapter: SignInRecordStudentAdapter? = null
    private var state3Adapter: SignInRecordStudentAdapter? = null
    private var state4Adapter: SignInRecordStudentAdapter? = null


    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangSignInRecordBinding {
        return ActivityO5wangSignInRecordBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.sign_in_record_gradient_start)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.sign_in_record_gradient_end)
            .fitsSystemWindows(true)
            .init()
    }

    override fun init() {
        classId = intent.getStringExtra("class_id") ?: ""
        if(classId.isEmpty()){
            toastCError("缺少关键数据[班级id],请重新打开当前页面！")
            return
        }

        // The selection starts on today. These fields must be set before updateDateString and the
        // two fetches at the end of init read them.
        val today: Calendar = Calendar.getInstance()
        selectedYear = today.get(Calendar.YEAR)
        selectedMonth = today.get(Calendar.MONTH) + 1
        selectedDay = today.get(Calendar.DAY_OF_MONTH)
        //返回按钮
        binding.signInRecordToolbarIvBack.setOnClickListener {
            finish()
        }

        //日历主内容
        binding.signInRecordCvContent.setContent {
            SignInRecordContent()
        }

        //状态0：到校打卡点击，
        binding.signInRecordVState0TvSignIn.onClick {
            appendArrivedSignIn()
        }

        //日历收起/展开按钮
        binding.signInRecordIvCollapse.onClick {
            // The flag and the arrow rotation change together: 180 degrees means collapsed and 0
            // means expanded.
            calendarCollapse = !calendarCollapse
            if (calendarCollapse) {
                //收起
                binding.signInRecordCv2Calendar.collapse()
                binding.signInRecordIvCollapse.rotation = 180f
            } else {
                binding.signInRecordCv2Calendar.expand()
                binding.signInRecordIvCollapse.rotation = 0f
            }
        }
        //回到今天
        binding.signInRecordTvToToday.onClick {
            binding.signInRecordCv2Calendar.toToday()
        }
        //日期显示点击
        binding.signInRecordVDate.onClick {
            showChooseDateDialog()
        }

        //日历选中监听
        binding.signInRecordCv2Calendar.setOnDateChangedListener { year, month, day ->
            Logger.d("onDateChangedListener:$year,$month,$day")
            // A report of the day that is already selected sends no request. needLoadState is
            // computed before the fields are overwritten. Going from day 5 to day 20 of the same
            // month refetches only students; going to any day of another month also refetches the
            // calendar marks, which cover a whole month.
            if (selectedYear != year || selectedMonth != month || selectedDay != day) {
                val needLoadState: Boolean = selectedYear != year || selectedMonth != month
                //记录选中的值
                selectedYear = year
                selectedMonth = month
                selectedDay = day
                updateDateString()        //更新选中时间
                fetchStudentStates()      //请求学生信息
                if (needLoadState) {
                    fetchSignStates()         //请求打卡信息
                }
            }
        }
        // The first load sets the date text and sends both requests once.
        updateDateString()
        fetchStudentStates()    //请求学生信息
        fetchSignStates()       //请求打卡信息

    }

    //请求打卡信息
    private fun fetchSignStates() {
        Logger.d("fetchSignStates")
        // Only the month is sent. Both callbacks act on the year and month the manager hands back
        // rather than the current selection. Success marks that month's unsigned days; failure
        // clears that month's marks.
        with(SignInStateManager) {
            getSignInState(
                classId,
                selectedYear,
                selectedMonth,
                { year, month, result -> updateSignInStateToCalendar(year, month, result) },
                { year, month, result -> cleanSignInStateToCalendar(year, month) }
            )
        }
    }

    //清除日历状态
    private fun cleanSignInStateToCalendar(year: Int, month: Int) {
        binding.signInRecordCv2Calendar.cleanDateState(year, month)
    }



    //更新日历打卡状态显示(某天本月没有打卡的，日历不显示，只显示有问题的那些天)
    private fun updateSignInStateToCalendar(year: Int, month: Int, result: SignStatus?) {
        // A null result or an empty unsigned_days list clears the month's marks. Otherwise
        // initDateState receives the day strings exactly as returned.
        val unSignedDays: List<String> = result?.unsigned_days ?: mutableListOf()
        if(unSignedDays.isEmpty()){
            binding.signInRecordCv2Calendar.cleanDateState(year, month)
        }else{
            binding.signInRecordCv2Calendar.initDateState(year, month, unSignedDays)
        }
    }

    //更新日期文案
    private fun updateDateString() {
        // Only the year and month appear in the text; the selected day does not.
        binding.signInRecordTvDate.text = "${selectedYear}年${selectedMonth.toStringWithZero()}月"
    }

    //到校打卡
    private fun appendArrivedSignIn() {
        // When no student is unsigned there is nothing to check in, so the dialog is not opened.
        if(state0Students.size <= 0){
            return    //无未打卡学生，无需弹窗处理
        }
        // The dialog and its finish callback are created once and reused for every later opening.
        // The callback reads currentStudents when it runs, so it acts on whatever the latest
        // student fetch left there.
        if(arrivedSignInDialog == null){
            arrivedSignInDialog = AppendArrivedSignInDialog()
            arrivedSignInDialog!!.finishV2 { signedStudentIds, status  ->    //某天一次性点名结束
                //更新状态
                toastCSuccess("打卡成功!")
                // Every student whose id is in signedStudentIds gets the single status the dialog
                // reports. These are the same StudentInfo objects the state lists hold, so
                // initStudents can re-sort them without a request. initCalendarView then clears
                // the day's mark once no unsigned student is left.
                for (stu in currentStudents) {
                    if (signedStudentIds.contains(stu.id)) {
                        stu.status = status
                    }
                }
                initStudents()
                initCalendarView()
            }
        }

        // The dialog receives the class id with the first unsigned student's id, a separate copy
        // of the unsigned list, and the selected date as year, month and day joined with no
        // separator. This is the same date form that fetchStudentStates sends.
        arrivedSignInDialog!!.studentId(classId, state0Students.first().id )
        arrivedSignInDialog!!.students(state0Students.toMutableList())
        arrivedSignInDialog!!.date("${selectedYear}${selectedMonth.toStringWithZero()}${selectedDay.toStringWithZero()}")
        arrivedSignInDialog!!.show(supportFragmentManager, "dialog_append_arrived_sign_in")
    }

    private fun initCalendarView() {
        //如果没有未打卡学生,清除当天的日历状态
        if(state0Students.size <= 0){
            binding.signInRecordCv2Calendar.cleanDateState(selectedYear,selectedMonth,selectedDay)
        }
    }

    //初始化学生数据层级
    private fun initStudents(){
        // All five lists are rebuilt from currentStudents on every call, so each student sits only
        // in the list for its current status. A status outside 0–4 matches no branch, and that
        // student appears in no section.
        state0Students.clear()
        state1Students.clear()
        state2Students.clear()
        state3Students.clear()
        state4Students.clear()
        if(currentStudents.size == 0){
            state0Students.clear()
            state1Students.clear()
            state2Students.clear()
            state3Students.clear()
            state4Students.clear()
        } else {
            for (student in currentStudents) {
                when (student.status) {
                    0 -> {
                        //未打卡
                        state0Students.add(student)
                    }

                    1 -> {
                        //已到校
                        state1Students.add(student)
                    }

                    2 -> {
                        //已放学
                        state2Students.add(student)
                    }

                    3 -> {
                        //已请假
                        state3Students.add(student)
                    }

                    4 -> {
                        //教育局暂停
                        state4Students.add(student)
                    }
                }
            }
        }

        // Each section is hidden when its list is empty and shown otherwise. The grids are
        // refreshed either way, so a section that gets hidden also has its grid emptied.
        if(state0Students.isEmpty()){
            binding.signInRecordVState0.gone()
        }else{
            binding.signInRecordVState0.visible()
        }
        if(state1Students.isEmpty()){
            binding.signInRecordVState1.gone()
        }else{
            binding.signInRecordVState1.visible()
        }
        if(state2Students.isEmpty()){
            binding.signInRecordVState2.gone()
        }else{
            binding.signInRecordVState2.visible()
        }
        if(state3Students.isEmpty()){
            binding.signInRecordVState3.gone()
        }else{
            binding.signInRecordVState3.visible()
        }
        if(state4Students.isEmpty()){
            binding.signInRecordVState4.gone()
        }else{
            binding.signInRecordVState4.visible()
        }
        initState0Layout()
        initState1Layout()
        initState2Layout()
        initState3Layout()
        initState4Layout()
    }

    //请求学生
    private fun fetchStudentStates() {
        // The loading indicator is hidden in both onSuccess and onError.
        showLoading("请求中")
        val dateString =
            "${selectedYear}${selectedMonth.toStringWithZero()}${selectedDay.toStringWithZero()}"
        Coroutines.async(this) {
            val apiService: ApiService = HttpManager.getInstance().apiService()
            // parse turns the response into the value onSuccess receives as resp, which may be
            // null.
            parse(apiService.getStudentStatesWithDate(classId, dateString))
        }
            .onSuccess { resp ->
                val studentInfos: MutableList<StudentInfo>? = resp?.students?.toMutableList()
                // A null response, a null student list and an empty list all end the same way:
                // currentStudents is emptied and every section is hidden. After a successful
                // fetch, the previous day's students therefore do not stay on screen. On error,
                // the old lists are left unchanged.
                if (studentInfos != null && studentInfos.isNotEmpty()) {
                    //存储所有学生
                    currentStudents.clear()
                    currentStudents.addAll(studentInfos)
                    initStudents()
                    initCalendarView()
                } else {
                    //无学生数据
                    currentStudents.clear()
                    initStudents()
                    initCalendarView()
                }
                hideLoading()
            }.onError {
                hideLoading()
                toastCError("获取学生信息失败:" + it.msg())
            }
            .start()
    }

    //状态0：未打卡
    private fun initState0Layout() {
        // The adapter gets a copy, so clearing state0Students in initStudents does not clear the
        // list passed here. Unlike the other four sections, the unsigned section shows no count.
        val list = state0Students.toMutableList()
        if (state0Adapter == null) {
            state0Adapter = SignInRecordStudentAdapter()
            state0Adapter!!.setDatas(list)
            binding.signInRecordVState0RvStudents.apply {
                layoutManager = GridLayoutManager(context,3)
                adapter = state0Adapter
            }
        } else {
            state0Adapter!!.setData(list)
            state0Adapter!!.notifyDataSetChanged()
        }
    }

    //状态1：已到校
    private fun initState1Layout() {
        val list = state1Students.toMutableList()
        if (state1Adapter == null) {
            state1Adapter = SignInRecordStudentAdapter()
            state1Adapter!!.setDatas(list)
            binding.signInRecordVState1RvStudents.apply {
                layoutManager = GridLayoutManager(context,3)
                adapter = state1Adapter
            }
        } else {
            state1Adapter!!.setData(list)
            state1Adapter!!.notifyDataSetChanged()
        }
        // The count text is the list size followed by 人, so 12 arrived students show "12人".
        binding.signInRecordVState1TvCount.text = "${state1Students.size}人"
    }

    //状态2：已放学
    private fun initState2Layout() {
        // This follows the same create-once, then refresh pattern as initState1Layout, with its
        // own list, grid and count.
        val list = state2Students.toMutableList()
        if (state2Adapter == null) {
            state2Adapter = SignInRecordStudentAdapter()
            state2Adapter!!.setDatas(list)
            binding.signInRecordVState2RvStudents.apply {
                layoutManager = GridLayoutManager(context,3)
                adapter = state2Adapter
            }
        } else {
            state2Adapter!!.setData(list)
            state2Adapter!!.notifyDataSetChanged()
        }
        binding.signInRecordVState2TvCount.text = "${state2Students.size}人"
    }

    //状态3:已请假
    private fun initState3Layout() {
        val list = state3Students.toMutableList()
        if (state3Adapter == null) {
            state3Adapter = SignInRecordStudentAdapter()
            state3Adapter!!.setDatas(list)
            binding.signInRecordVState3RvStudents.apply {
                layoutManager = GridLayoutManager(context,3)
                adapter = state3Adapter
            }
        } else {
            state3Adapter!!.setData(list)
            state3Adapter!!.notifyDataSetChanged()
        }
        binding.signInRecordVState3TvCount.text = "${state3Students.size}人"
    }

    //状态4：教育局暂停
    private fun initState4Layout() {
        val list = state4Students.toMutableList()
        if (state4Adapter == null) {
            state4Adapter = SignInRecordStudentAdapter()
            state4Adapter!!.setDatas(list)
            binding.signInRecordVState4RvStudents.apply {
                layoutManager = GridLayoutManager(context,3)
                adapter = state4Adapter
            }
        } else {
            state4Adapter!!.setData(list)
            state4Adapter!!.notifyDataSetChanged()
        }
        binding.signInRecordVState4TvCount.text = "${state4Students.size}人"
    }

    //显示选择年月对话框
    private fun showChooseDateDialog() {
        // The dialog and its callback are created once; later calls reuse the same instance.
        if (chooseDateDialog == null) {
            chooseDateDialog = ChooseYearAndMonthDialog()
            // Picking a month refetches the month's sign-in marks and the students of the day in
            // it. selectedDay is kept, unless the calendar cuts it to the month's last day.
            chooseDateDialog!!.onDateChanged { year, month ->
                if (selectedMonth != month || selectedYear != year) {
                    //选择月份中
                    selectedMonth = month
                    selectedYear = year
                    Logger.d("onDateChanged:${selectedYear},${selectedMonth}")
                    // The calendar is moved to the picked month so its page matches the new
                    // selection. updateDateString and both fetches then read the fields that were
                    // already updated.
                    binding.signInRecordCv2Calendar.setYearAndMonth(selectedYear, selectedMonth)
                    updateDateString()        //更新选中时间
                    fetchStudentStates()      //请求学生信息
                    fetchSignStates()         //请求打卡信息
                }
            }
        }
        // If either field is not positive, the current year and month are used instead, so the
        // dialog never opens on a zero value.
        if (selectedYear <= 0 || selectedMonth <= 0) {
            val today: Calendar = Calendar.getInstance()
            selectedYear = today.get(Calendar.YEAR)
            selectedMonth = today.get(Calendar.MONTH) + 1
        }
        // The current selection is passed on every showing because the dialog instance is reused.
        chooseDateDialog!!.defaultYearAndMonth(selectedYear, selectedMonth)
        chooseDateDialog!!.show(supportFragmentManager, "dialog_sign_in_record_choose_date")
    }

    /**
     * init sets this as the compose content of signInRecordCvContent.
     */
    @Composable
    fun SignInRecordContent() {
        var selectedMillis: MutableState<Calendar> = remember { mutableStateOf(Calendar.getInstance()) }
        Column {

        }

    }

}
