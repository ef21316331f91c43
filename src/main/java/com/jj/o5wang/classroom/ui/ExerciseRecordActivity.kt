/*
 * Shows a list of exercise records under a toolbar, with a subject filter that opens as a
 * drop-down popup. init styles the header, fills the list and then wires up the filter. Tapping
 * the filter builds the popup once, shows a blocking layer and loads the subject options into a
 * three-column grid. Choosing an option stores its id in filterIndexes under the current filter
 * type, relabels the filter and closes the popup, and the dismiss listener then restores the
 * filter's look and hides the layer. mCurrentType is shared state that tells the click and dismiss
 * handlers which filter the popup belongs to.
 */
package com.jj.o5wang.classroom.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.interf.OnRequestListener
import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.toastCError
import com.jj.common.utils.visible
import com.jj.common.widget.drawable.DrawableFactory
import com.jj.common.widget.drawable.GradientType
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.ExerciseRecordAdapter
import com.jj.o5wang.classroom.adapter.SearchFilterAdapter
import com.jj.o5wang.http.ExerciseRecord
import com.jj.o5wang.http.FilterInfo
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangExerciseRecordBinding

class ExerciseRecordActivity : BaseActivity<ActivityO5wangExerciseRecordBinding>() {

    /**
     * Created on the first call to initExerciseRecords; later calls reuse it and only swap its
     * data.
     */
    private var exerciseRecordAdapter: ExerciseRecordAdapter? = null

    /**
     * Colors and arrow icons for a filter's label, selected while its popup is open and normal
     * while it is closed.
     */
    companion object {
        private val selectedFilterTextColor = Color.parseColor("#FF0396FF")
        private val normalFilterTextColor = Color.parseColor("#FF8E93A3")
        private var selectedFilterIcon = R.drawable.o5wang_icon_arrow_up_blue_16
        private var normalFilterIcon = R.drawable.o5wang_icon_arrow_down_grey_16
    }

    //选中的筛选
    private var filterIndexes: SparseIntArray = SparseIntArray().apply { put(0, -1024) }
    /**
     * Cache of subject options; fetchFilterInfo fills it on first use and serves it afterwards,
     * and nothing here ever empties it.
     */
    private var subjectFilterInfos: MutableList<FilterInfo> = ArrayList()
    /**
     * Id of the chosen subject, set by filterInfoChanged; it becomes -1024 when the all-subjects
     * entry is picked.
     */
    private var subjectId: Int = 0
    private var mFilterRecyclerView: RecyclerView? = null
    private var mFilterWindowContentView: View? = null
    private var mFilterWindow: PopupWindow? = null
    private var mFilterAdapter: SearchFilterAdapter? = null
    /**
     * Filter type the popup currently serves; the item click and dismiss handlers read it later,
     * so it must be set before the window shows.
     */
    private var mCurrentType: Int = 0

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangExerciseRecordBinding {
        return ActivityO5wangExerciseRecordBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.exerciseRecordToolbarIvBack.onClick {
            finish()
        }
        binding.exerciseRecordToolbarVRecordsForBg.background =
            DrawableFactory.rectangle()
                .gradientType(GradientType.LINEAR)
                .gradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .gradientColor(
                    Color.parseColor("#FFE5EFFF"),
                    Color.parseColor("#AAE5EFFF"),
                    Color.parseColor("#33E5EFFF")
                )
                .build()

        fetchExerciseRecords()

        initFilter()
    }

    /**
     * Builds ten default-constructed records and hands them to initExerciseRecords; no request is
     * made here.
     */
    private fun fetchExerciseRecords() {
        val list = ArrayList<ExerciseRecord>()
        list.add(ExerciseRecord())
        list.add(ExerciseRecord())
        list.add(ExerciseRecord())
        list.add(ExerciseRecord())
        list.add(ExerciseRecord())
        list.add(ExerciseRecord())
        list.add(ExerciseRecord())
        list.add(ExerciseRecord())
        list.add(ExerciseRecord())
        list.add(ExerciseRecord())
        initExerciseRecords(list)
    }


    /**
     * The first call creates the adapter and attaches it with a vertical linear layout; later
     * calls replace the data and redraw the whole list.
     */
    private fun initExerciseRecords(records: MutableList<ExerciseRecord>) {
        if (exerciseRecordAdapter == null) {
            exerciseRecordAdapter = ExerciseRecordAdapter()
            exerciseRecordAdapter!!.setData(records)
            binding.exerciseRecordToolbarRvRecords.layoutManager = LinearLayoutManager(this)
            binding.exerciseRecordToolbarRvRecords.adapter = exerciseRecordAdapter
        } else {
            exerciseRecordAdapter!!.setData(records)
            exerciseRecordAdapter!!.notifyDataSetChanged()
        }
    }

    private fun initFilter() {
        binding.exerciseRecordVFilterSubject.onClick {
            showFilterPopupWindow(0)
        }
    }

    /**
     * Opens the filter popup for the given type; only type 0, the subject filter, is wired to a
     * view.
     */
    private fun showFilterPopupWindow(type: Int) {
        // Clears the previous options so the grid stays empty until the new list arrives.
        mFilterAdapter?.run {
            setDatas(null)
            notifyDataSetChanged()
        }

        mCurrentType = type
        // The content view, grid, adapter and window are built once and reused on every later
        // open.
        if (mFilterWindow == null) {
            if (mFilterWindowContentView == null) {
                mFilterWindowContentView = layoutInflater.inflate(R.layout.o5wang_popupwindow_search_book_filter, null)
                val pad = px(12)
                mFilterRecyclerView = mFilterWindowContentView!!.findViewById(R.id.popupwindow_search_book_filter_rv_filter)
                mFilterRecyclerView!!.setPadding(pad, pad, pad, 0)
                mFilterRecyclerView!!.layoutManager = GridLayoutManager(this, 3)
                mFilterAdapter = SearchFilterAdapter()
                mFilterAdapter!!.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<FilterInfo> {
                    override fun onItemClick(filterInfo: FilterInfo, pos: Int) {
                        // Marks, remembers and applies the choice before dismissing, because
                        // dismissing runs onFilterHide, which reads mCurrentType.
                        mFilterAdapter?.select(filterInfo.id)
                        filterIndexes.put(mCurrentType, filterInfo.id)
                        filterInfoChanged(filterInfo)
                        mFilterWindow?.dismiss()
                    }
                })
                mFilterRecyclerView!!.adapter = mFilterAdapter
            }
            mFilterWindow = PopupWindow(mFilterWindowContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            // An empty background drawable together with isOutsideTouchable lets a tap outside the
            // popup close it.
            mFilterWindow!!.setBackgroundDrawable(BitmapDrawable(this.resources, null as Bitmap?))
            mFilterWindow!!.isOutsideTouchable = true
            mFilterWindow!!.animationStyle = android.R.style.Animation_Dialog
            // Runs on every close, whether by selection, outside tap or load failure, so the
            // label, arrow and blocking layer always reset.
            mFilterWindow!!.setOnDismissListener {
                onFilterHide(mCurrentType)
                dismissBlockingLayer()
            }
        }
        mFilterWindow!!.showAsDropDown(binding.exerciseRecordToolbar, 0, 0)
        showBlockingLayer()
        onFilterShow(type)
        fetchFilterInfo(type, object : OnRequestListener<List<FilterInfo>> {
            override fun onSuccess(result: List<FilterInfo>?) {
                // The saved id for this type is selected before the data is set. For type 0 it
                // starts at -1024, so the all-subjects entry is highlighted on first open, and a
                // type with no entry reads as 0.
                mFilterAdapter!!.select(filterIndexes[type], false)
                mFilterAdapter!!.setDatas(result?.toMutableList() ?: ArrayList())
                mFilterAdapter!!.notifyDataSetChanged()
            }

            // Closing the popup here also clears the blocking layer through the dismiss listener.
            override fun onFailure(error: String?) {
                toastCError("获取数据失败:$error")
                mFilterWindow?.dismiss()
            }

        })
    }

    /**
     * Ignores type and always returns the subject list. The listener is called synchronously,
     * either once with the cached list or once after the list is filled with eleven entries.
     */
    private fun fetchFilterInfo(type: Int, listener: OnRequestListener<List<FilterInfo>>?) {
        if (subjectFilterInfos.size > 0) {
            listener?.onSuccess(subjectFilterInfos)
            return
        }
        // -1024 stands for "all subjects"
        subjectFilterInfos.add(FilterInfo(-1024, "全部科目"))
        subjectFilterInfos.add(FilterInfo(1, "语文"))
        subjectFilterInfos.add(FilterInfo(2, "数学"))
        subjectFilterInfos.add(FilterInfo(3, "英语"))
        subjectFilterInfos.add(FilterInfo(4, "科学"))
        subjectFilterInfos.add(FilterInfo(5, "物理"))
        subjectFilterInfos.add(FilterInfo(6, "化学"))
        subjectFilterInfos.add(FilterInfo(7, "生物"))
        subjectFilterInfos.add(FilterInfo(8, "政治"))
        subjectFilterInfos.add(FilterInfo(9, "历史"))
        subjectFilterInfos.add(FilterInfo(10, "道德与法制"))
        listener?.onSuccess(subjectFilterInfos)
    }

    /**
     * Only type 0 updates state; the -1024 entry resets the label to generic text instead of
     * showing its own name.
     */
    private fun filterInfoChanged(info: FilterInfo) {
        if (mCurrentType == 0) {
            subjectId = info.id
            binding.exerciseRecordTvFilterSubject.text = if (info.id == -1024) "科目" else info.name
        }
    }

    private fun showBlockingLayer() {
        binding.exerciseRecordVBlockinglayer.visible()
    }

    private fun dismissBlockingLayer() {
        binding.exerciseRecordVBlockinglayer.gone()
    }

    /**
     * Highlights the filter label and arrow; any type other than 0 matches no view and changes
     * nothing.
     */
    private fun onFilterShow(type: Int) {
        var iv: ImageView? = null
        var tv: TextView? = null
        when (type) {
            0 -> {
                iv = binding.exerciseRecordIvFilterSubject
                tv = binding.exerciseRecordTvFilterSubject
            }
        }
        iv?.setImageResource(selectedFilterIcon)
        tv?.setTextColor(selectedFilterTextColor)
    }

    /**
     * Reverses onFilterShow for the same type, restoring the normal icon and text color.
     */
    private fun onFilterHide(type: Int) {
        var tv: TextView? = null
        var iv: ImageView? = null
        when (type) {
            0 -> {
                iv = binding.exerciseRecordIvFilterSubject
                tv = binding.exerciseRecordTvFilterSubject
            }
        }
        iv?.setImageResource(normalFilterIcon)
        tv?.setTextColor(normalFilterTextColor)
    }
}
