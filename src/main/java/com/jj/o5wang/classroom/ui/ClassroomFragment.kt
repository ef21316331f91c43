/*
 * Shows a classroom screen for a logged-in teacher or principal: the organization name, a school
 * and a class picked from two drop-down popups, and a grid of the chosen class's students. Data
 * comes from a cached ClassResp, which is set through classResp() or restored from saved state.
 * fetchClasses turns that response into the school list. Choosing a school selects its first
 * class, and choosing a class requests that class's student states from the server. EventBus
 * events on the main thread refetch on login, authorization or role change, and patch student
 * statuses in place; init registers the fragment and onDestroy unregisters it.
 */
package com.jj.o5wang.classroom.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.GSON
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.invisible
import com.jj.common.utils.json
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.toastCError
import com.jj.o5wang.base.BaseFragment
import com.jj.o5wang.classroom.adapter.ClassroomFilter
import com.jj.o5wang.classroom.adapter.ClassroomFilterAdapter
import com.jj.o5wang.classroom.adapter.ClassroomStudentAdapter
import com.jj.o5wang.ev.AuthFinishedEvent
import com.jj.o5wang.ev.LoginSuccessEvent
import com.jj.o5wang.ev.LogoutEvent
import com.jj.o5wang.ev.RoleChangedEvent
import com.jj.o5wang.ev.StudentStateChangedEvent
import com.jj.o5wang.ev.StudentsStateChangedEvent
import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.School
import com.jj.o5wang.http.StudentInfo
import com.jj.o5wang.http.parse
import com.jj.o5wang.login.LoginActivity
import com.jj.o5wang.manage.UserManager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.FragmentO5wangClassroomBinding

import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible
import net.pellazo.camera.inner.GsonUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClassroomFragment : BaseFragment<FragmentO5wangClassroomBinding>() {
    /**
     * Cached server response holding the role, organization name and schools; everything the
     * screen shows is derived from it in fetchClasses. It is saved to and restored from instance
     * state as JSON, and cleared on logout.
     */
    private var classResp: ClassResp?=null
    private var mChooseSchoolWindow: PopupWindow? = null
    private var mChooseClassWindow: PopupWindow? = null
    private var mChooseSchoolWindowContentView: View? = null
    private var mChooseClassWindowContentView: View? = null
    private var mChooseSchoolRecyclerView: RecyclerView? = null
    private var mChooseClassRecyclerView: RecyclerView? = null
    private var mChooseSchoolAdapter: ClassroomFilterAdapter? = null
    /**
     * Id last chosen in the school popup. It is filled from currentSchool only while empty, so
     * after the first pick it keeps the clicked id on later shows.
     */
    private var mChooseSchoolId = ""
    /**
     * Id highlighted in the class popup; unlike the school id, it is reset from currentClass every
     * time the class popup opens.
     */
    private var mChooseClassId = ""
    private var mChooseClassAdapter: ClassroomFilterAdapter? = null
    private var classroomStudentAdapter: ClassroomStudentAdapter? = null
    /**
     * School list copied out of classResp by initSchool; the school popup's items are mapped from
     * it on each show.
     */
    private val schools = mutableListOf<School>()
    /**
     * Selection state read by the popups, the student fetch and the student click extras;
     * currentClass is null when the chosen school has no classes.
     */
    private var currentSchool: School? = null
    private var currentClass: Clazz? = null
    override fun viewBind(inflater: LayoutInflater, container: ViewGroup?): FragmentO5wangClassroomBinding {
        return FragmentO5wangClassroomBinding.inflate(inflater, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the cached response under the same key init reads back; nothing is written when
        // no response is cached.
        super.onSaveInstanceState(outState)
        classResp?.let {
            outState.putString("class_resp_classroom", json(it))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        EventBusHelper.register(this)
        // A restored response is kept only when the JSON is non-empty, parses, and has at least
        // one school; otherwise classResp stays as it was.
        savedInstanceState?.getString("class_resp_classroom")?.let { json ->
            if (json.isNotEmpty()) {
                GSON.fromJson(json, ClassResp::class.java)?.let {
                    if (!it.school.isNullOrEmpty()) {
                        classResp = it
                    }
                }
            }
        }

        // Goes through the same handler as the login event, so the cached response can be shown
        // right away; fetchClasses still does nothing until classResp is set.
        if (UserManager.isLogin()) {
            loginSuccess(LoginSuccessEvent())
        }

        // Only a logged-in user opens the book store; otherwise an error toast is shown and the
        // login screen opens instead.
        binding.classroomVBookStore.onClick {
            if (UserManager.isLogin()) {
                startActivity(Intent(context, OrganizationBookStoreActivity::class.java))
            } else {
                toastCError("请先登录!")
                startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }

    /**
     * Only stores the response, with no view update; it is shown on the next login, authorization
     * or role change event, or on the next init while logged in.
     */
    fun classResp(classResp: ClassResp) {
        this.classResp = classResp
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in init.
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(ev: LoginSuccessEvent) {
        // Only a successful login refetches; init also calls this handler directly.
        if (ev.isLogin) {
            fetchClasses()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logout(ev: LogoutEvent) {
        Logger.d("logout")
        // Only the cached response is dropped; the schools, selections and student grid keep
        // showing until the next fetch.
        classResp = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun authFinished(ev: AuthFinishedEvent) {
        Logger.d("authFinished")
        // Re-reads the cached classResp; the event's contents are not used.
        fetchClasses()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoleChanged(ev: RoleChangedEvent) {
        // Same as authFinished: the cached classResp is shown again, and the event carries nothing
        // used here.
        fetchClasses()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentsStateChanged(ev: StudentsStateChangedEvent) {
        // Ids are matched with contains against both slots of each row, so any student whose id is
        // in the set gets the new state.
        val studentIds = ev.studentIds
        classroomStudentAdapter?.let { adapter ->
            // every matching row is updated, then the whole grid is refreshed
            var newPosition = -1
            // Each row holds up to two students, so both slots are checked independently.
            adapter.datas?.forEachIndexed { index, pair ->
                val first = pair.first
                val second = pair.second
                if (studentIds.contains(first.id)) {
                    first.status = ev.state
                    newPosition = index
                }
                if (second != null && studentIds.contains(second.id)) {
                    second.status = ev.state
                    newPosition = index
                }
            }
            // newPosition only records whether any row matched; one full refresh covers any number
            // of changed rows.
            if (newPosition >= 0) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentStateChanged(ev: StudentStateChangedEvent) {
        // Updates one student. Within a row, the second slot is checked only if the first does not
        // match. If the id appears in several rows, the index of the last one is passed to
        // changeAndNotify.
        classroomStudentAdapter?.let { adapter ->
            var newPosition = -1
            adapter.datas?.forEachIndexed { index, pair ->
                val first = pair.first
                val second = pair.second
                if (first.id == ev.studentId) {
                    first.status = ev.state
                    newPosition = index
                } else if (second != null && second.id == ev.studentId) {
                    second.status = ev.state
                    newPosition = index
                }
            }
            if (newPosition >= 0) {
                adapter.changeAndNotify(newPosition)
            }
        }
    }

    private fun fetchClasses() {
        // Does nothing without a cached response, or for the roles unauth and authing or any other
        // role. For teacher and principal it sets up the header and the school list, which then
        // selects the first school and its first class.
        classResp?.let { classResp ->
            when (classResp.role) {
                "unauth" -> {
                }
                "authing" -> {
                }
                "teacher", "principal" -> {
                    // Teachers get no school popup; principals get the arrow and the click handler
                    // for switching schools.
                    if (classResp.role == "teacher") {
                        initSchoolLayoutWithRole(true)
                    } else {
                        initSchoolLayoutWithRole(false)
                    }
                    initOrganizationInfo(classResp.company_name)
                    initSchool(classResp.school)
                }
            }
        }
    }

    private fun initSchoolLayoutWithRole(teacher: Boolean) {
        if (teacher) {
            binding.classroomIvSchool.gone()
        } else {
            binding.classroomIvSchool.visible()
            binding.classroomVSchool.onClick {
                showChooseSchoolPopupWindow()
            }
        }
        // The class popup is available to both roles.
        binding.classroomVClassname.onClick {
            showChooseClassPopupWindow()
        }
    }

    private fun showBlockingLayer() {
        // The layer is shown while a popup is open and hidden by each popup's dismiss listener.
        binding.classroomVBlockinglayer.visible()
    }

    private fun dismissBlockingLayer() {
        binding.classroomVBlockinglayer.gone()
    }

    private fun onSchoolChanged(filterInfo: ClassroomFilter) {
        // The chosen id is recorded even when it matches the current school, and in that case
        // nothing is reloaded. Otherwise the last school with that id becomes current, which
        // selects its first class and fetches its students.
        mChooseSchoolId = filterInfo.id
        if (currentSchool?.id == filterInfo.id) {
            return
        }
        schools.findLast { it.id == filterInfo.id }?.let {
            initCurrentSchool(it)
        }
    }

    private fun onSchoolDialogShow() {
        binding.classroomIvSchool.setImageResource(R.drawable.o5wang_icon_arrow_up_blue_16)
        binding.classroomTvSchool.setTextColor(Color.parseColor("#FF0396FF"))
    }

    private fun onSchoolDialogHide() {
        binding.classroomIvSchool.setImageResource(R.drawable.o5wang_icon_arrow_down_grey_16)
        binding.classroomTvSchool.setTextColor(Color.parseColor("#FF242939"))
    }

    private fun showChooseSchoolPopupWindow() {
        // The window and its adapter are built once. The school list is copied into the adapter
        // at that point and again on every later show.
        if (mChooseSchoolWindow == null) {
            // The content view and the window are created together, so on the first show both are
            // null.
            if (mChooseSchoolWindowContentView == null) {
                mChooseSchoolWindowContentView =
                    layoutInflater.inflate(R.layout.o5wang_popupwindow_classroom_filter, null)
                // Padding of 12 converted by the px extension, applied to the left, top and right
                // only.
                val padding = 12.px
                mChooseSchoolRecyclerView =
                    mChooseSchoolWindowContentView!!.findViewById(R.id.popupwindow_search_book_filter_rv_filter)
                mChooseSchoolRecyclerView!!.setPadding(padding, padding, padding, 0)
                // Three filter items per grid row.
                mChooseSchoolRecyclerView!!.layoutManager = GridLayoutManager(context, 3)
                mChooseSchoolAdapter = ClassroomFilterAdapter()
                mChooseSchoolAdapter!!.setData(schools.map {
                    ClassroomFilter(it.id, it.name)
                }.toMutableList())
                mChooseSchoolAdapter!!.setOnItemClickListener(object :
                    GenericAdapter.OnItemClickListener<ClassroomFilter> {
                    // A click highlights the item, applies the school and closes the popup; the
                    // dismiss listener then resets the header and removes the blocking layer.
                    override fun onItemClick(filterInfo: ClassroomFilter, pos: Int) {
                        mChooseSchoolAdapter?.select(filterInfo.id)
                        onSchoolChanged(filterInfo)
                        mChooseSchoolWindow?.dismiss()
                    }

                })
                mChooseSchoolRecyclerView!!.adapter = mChooseSchoolAdapter
            }
            // The last argument makes the window focusable.
            mChooseSchoolWindow = PopupWindow(
                mChooseSchoolWindowContentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            // An empty bitmap drawable gives the window a background so that, together with
            // isOutsideTouchable, a touch outside closes it.
            mChooseSchoolWindow!!.setBackgroundDrawable(BitmapDrawable(resources, null as Bitmap?))
            mChooseSchoolWindow!!.isOutsideTouchable = true
            mChooseSchoolWindow!!.animationStyle = android.R.style.Animation_Dialog
            mChooseSchoolWindow!!.setOnDismissListener {
                onSchoolDialogHide()
                dismissBlockingLayer()
            }
        } else {
            mChooseSchoolAdapter?.setData(schools.map {
                ClassroomFilter(it.id, it.name)
            }.toMutableList())
        }
        // Example: on the first show with school S1 current, S1 is highlighted. After the user
        // picks S2, the stored id stays S2 on later shows.
        if (mChooseSchoolId.isEmpty()) {
            mChooseSchoolId = currentSchool?.id ?: ""
        }
        mChooseSchoolAdapter?.select(mChooseSchoolId, true)
        // Anchored under the toolbar with no offset; the blocking layer and header highlight are
        // turned on to match the open window.
        mChooseSchoolWindow!!.showAsDropDown(binding.classroomToolbar, 0, 0)
        showBlockingLayer()
        onSchoolDialogShow()
    }

    private fun onClassChanged(filterInfo: ClassroomFilter) {
        // Same rule as for schools, but the lookup is limited to the current school's classes; an
        // id not found there changes nothing.
        mChooseClassId = filterInfo.id
        if(currentClass?.id == filterInfo.id) {
            return
        }
        currentSchool?.clazz?.findLast { it.id == filterInfo.id }?.let {
            initCurrentClass(it)
        }
    }

    private fun onClassDialogShow() {
        binding.classroomIvClass.setImageResource(R.drawable.o5wang_icon_arrow_up_black_24)
    }

    private fun onClassDialogHide() {
        binding.classroomIvClass.setImageResource(R.drawable.o5wang_icon_arrow_down_black_24)
    }

    private fun showChooseClassPopupWindow() {
        // Built like the school popup, but its items come from the current school's classes, or an
        // empty list when no school is current.
        if (mChooseClassWindow == null) {
            if (mChooseClassWindowContentView == null) {
                mChooseClassWindowContentView =
                    layoutInflater.inflate(R.layout.o5wang_popupwindow_classroom_filter, null)
                val padding = 12.px
                mChooseClassRecyclerView =
                    mChooseClassWindowContentView!!.findViewById(R.id.popupwindow_search_book_filter_rv_filter)
                mChooseClassRecyclerView!!.setPadding(padding, padding, padding, 0)
                mChooseClassRecyclerView!!.layoutManager = GridLayoutManager(context, 3)
                mChooseClassAdapter = ClassroomFilterAdapter()
                val classList = currentSchool?.clazz;
                mChooseClassAdapter!!.setData(classList?.map {
                    ClassroomFilter(it.id, it.name)
                }?.toMutableList() ?: mutableListOf())
                mChooseClassAdapter!!.setOnItemClickListener(object :
                    GenericAdapter.OnItemClickListener<ClassroomFilter> {
                    override fun onItemClick(filterInfo: ClassroomFilter, pos: Int) {
                        mChooseClassAdapter?.select(filterInfo.id)
                        onClassChanged(filterInfo)
                        mChooseClassWindow?.dismiss()
                    }
                })
                mChooseClassRecyclerView!!.adapter = mChooseClassAdapter
            }
            mChooseClassWindow = PopupWindow(
                mChooseClassWindowContentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            mChooseClassWindow!!.setBackgroundDrawable(BitmapDrawable(resources, null as Bitmap?))
            mChooseClassWindow!!.isOutsideTouchable = true
            mChooseClassWindow!!.animationStyle = android.R.style.Animation_Dialog
            mChooseClassWindow!!.setOnDismissListener {
                onClassDialogHide()
                dismissBlockingLayer()

            }
        } else {
            mChooseClassAdapter?.setData(currentSchool?.clazz?.map {
                ClassroomFilter(it.id, it.name)
            }?.toMutableList() ?: mutableListOf())
        }

        // Reset from the current class on every show, so the highlight follows school changes;
        // with no current class, an empty id is selected.
        mChooseClassId = currentClass?.id ?: ""
        mChooseClassAdapter?.select(mChooseClassId, true)
        mChooseClassWindow!!.showAsDropDown(binding.classroomToolbar, 0, 0)
        showBlockingLayer()
        onClassDialogShow()
    }

    private fun initOrganizationInfo(orgName: String) {
        binding.classroomTvTitle.text = orgName
    }

    private fun initSchool(schools: MutableList<School>?) {
        // Replaces the school list in place and selects the first school. The argument must be
        // non-null because of the !!. An empty list leaves the previous selection and grid as they
        // were.
        Logger.d("initSchool")
        this.schools.clear()
        this.schools.addAll(schools!!)
        if (this.schools.isNotEmpty()) {
            initCurrentSchool(this.schools.first())
        }
    }

    private fun initCurrentSchool(school: School) {
        Logger.d("initSchool:${GsonUtils.toJson(school)}")
        Logger.d("initCurrentSchool:${school.name}")
        // currentSchool is updated before the class is chosen, since the popups and the student
        // click read it.
        this@ClassroomFragment.binding.classroomTvSchool.text = school.name
        currentSchool = school
        // A school with no classes clears the current class and shows the empty state.
        if (school.clazz.isNotEmpty()) {
            initCurrentClass(
                school.clazz.first()
            )
        } else {
            currentClass = null
            this@ClassroomFragment.binding.classroomTvClassname.text = ""
            noStudentLayout()
        }
    }

    private fun initCurrentClass(clazz: Clazz) {
        Logger.d("initCurrentClass:${clazz.name}")
        // currentClass must be set before the request starts, because the response handler
        // compares against it.
        currentClass = clazz
        this@ClassroomFragment.binding.classroomTvClassname.text = clazz.name
        // Each class change starts a new request. Only the result for the still current class is applied.
        fetchStudents(clazz.id)
    }

    private fun fetchStudents(classId: String) {
        Logger.d("fetchStudents:classId=$classId")
        //  开始联网
        Coroutines.async(this) {
            // The request runs in Coroutines.async tied to this fragment; the success and error
            // handlers are attached before start() launches it.
            parse(
                HttpManager.getInstance().apiService().getStudentStates(classId)
            )
        }.onSuccess {
            // classId is captured per call. With classes A then B chosen quickly, a late reply for
            // A finds currentClass B and is dropped.
            if (currentClass?.id != classId) return@onSuccess
            val studentInfos = it?.students
            // A null response or an empty list shows the empty state rather than an empty grid.
            if (studentInfos.isNullOrEmpty()) {
                noStudentLayout()
            } else {
                initStudents(studentInfos.toMutableList())
            }
        }.onError {
            // A failure only shows a toast with the error message; the grid keeps its previous
            // contents.
            toastCError("获取学生信息失败:${it.msg()}")
        }.start()
    }

    private fun noStudentLayout() {
        // initStudents swaps these two views back.
        binding.classroomTvNoStudent.visible()
        binding.classroomRvStudent.invisible()
    }

    private fun initStudents(studentInfos: MutableList<StudentInfo>) {
        binding.classroomTvNoStudent.invisible()
        binding.classroomRvStudent.visible()
        Logger.d("initStudents")
        // Students are paired in order: 5 students give rows (0,1), (2,3) and (4,null), so the
        // last row is half empty when the count is odd.
        val list = mutableListOf<Pair<StudentInfo, StudentInfo?>>()
        for (i in 0 until studentInfos.size step 2) {
            val info1 = studentInfos[i]
            val info2 = if (i + 1 >= studentInfos.size) { //不够2个了
                null
            } else {
                studentInfos[i + 1]
            }
            list.add(Pair(info1, info2))
        }
        // The adapter, click handler and layout manager are set up once; later loads only replace
        // the data and refresh the whole grid.
        if (classroomStudentAdapter == null) {
            classroomStudentAdapter = ClassroomStudentAdapter()
            classroomStudentAdapter!!.setData(list)
            classroomStudentAdapter!!.onStudentClick { studentInfo ->
                val clazzList = arrayListOf<Clazz>()
                currentSchool?.clazz?.let {
                    clazzList.addAll(it)
                }
                startActivity(Intent(
                    context,
                    StudentHomeActivity::class.java
                ).apply {
                    putExtra("student_id", studentInfo.id)
                    putExtra("student_name", studentInfo.name)
                    putExtra("student_state", studentInfo.status)
                    currentClass?.let {
                        putExtra("current_clazz", it)
                    }
                    putParcelableArrayListExtra("clazz", clazzList)
                })
            }
            // Two items, each a pair of students, per grid row.
            binding.classroomRvStudent.layoutManager = GridLayoutManager(context, 2)
            binding.classroomRvStudent.adapter = classroomStudentAdapter
        } else {
            classroomStudentAdapter!!.setData(list)
            classroomStudentAdapter!!.notifyDataSetChanged()
        }
    }


}
