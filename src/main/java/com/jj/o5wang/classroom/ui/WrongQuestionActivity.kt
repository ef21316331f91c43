/*
 * Drives a wrong-question list screen with two drop-down filters, one for subject and one for time
 * range. init loads the question list into a RecyclerView, wires the toolbar buttons that toggle
 * the adapter's edit and collect modes, then hooks the two filter headers. Tapping a header opens
 * one shared PopupWindow whose grid is refilled with that type's options. mCurrentType records
 * which type is open, so the item click, the header relabelling and the dismiss listener all act
 * on the same type. A blocking layer is shown while the popup is up and is hidden from the dismiss
 * listener.
 */
package com.jj.o5wang.classroom.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.DrawableRes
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
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.SearchFilterAdapter
import com.jj.o5wang.classroom.adapter.WrongQuestionAdapter
import com.jj.o5wang.http.FilterInfo
import com.jj.o5wang.http.WrongQuestion
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangWrongQuestionBinding

class WrongQuestionActivity : BaseActivity<ActivityO5wangWrongQuestionBinding>(){

    /**
     * The popup's view, grid and adapter are built on the first filter tap and then reused for
     * both filter types.
     */
    private var mFilterRecyclerView : RecyclerView? = null
    private var mFilterAdapter : SearchFilterAdapter? = null
    private var mFilterWindowContentView : View? = null

    private var mFilterWindow : PopupWindow? = null

    // Selected filter id per filter type; -1024 stands for the "all" option
    private val filterIndexes = SparseIntArray().apply {
        this.put(0,-1024)
        this.put(1,-1024)
    }

    /**
     * Last picked option ids for each filter; they start at 0, not at the -1024 default kept in
     * filterIndexes.
     */
    private var subjectId = 0

    private var dateId = 0

    /**
     * Option lists cached per type; fetchFilterInfo fills each one on its first request and hands
     * back the same list afterwards.
     */
    private val  subjectFilterInfos =mutableListOf<FilterInfo>()
    private val dateFilterInfos =mutableListOf<FilterInfo>()

    /**
     * Filter type of the popup that is open or was last open: 0 for subject, 1 for time. The item
     * click and dismiss callbacks read this field.
     */
    private var mCurrentType = 0

    private var wrongQuestionAdapter : WrongQuestionAdapter? =null

    /**
     * Header styling for a filter whose popup is open (blue, arrow up) versus closed (grey, arrow
     * down).
     */
    companion object{
        private val selectedFilterTextColor = Color.parseColor("#FF0396FF")
        private val normalFilterTextColor = Color.parseColor("#FF8E93A3")

        @DrawableRes
        private var selectedFilterIcon = R.drawable.o5wang_icon_arrow_up_blue_16
        @DrawableRes
        private var normalFilterIcon = R.drawable.o5wang_icon_arrow_down_grey_16
    }

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangWrongQuestionBinding {
        return ActivityO5wangWrongQuestionBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.wrongQuestionToolbarIvBack.onClick {
            finish()
        }
        fetchWrongQuestions()
        binding.wrongQuestionIvDelete.onClick {
            // The safe call skips its argument when there is no adapter, so the !! is only
            // evaluated on a non-null adapter; fetchWrongQuestions has already created one by this
            // point.
            wrongQuestionAdapter?.edit(!(wrongQuestionAdapter!!.isEditing()))
        }
        binding.wrongQuestionTvPrint.onClick {
            wrongQuestionAdapter?.collect(!(wrongQuestionAdapter!!.isCollecting()))
        }
        binding.wrongQuestionTvPigai.onClick {

        }
        initFilter()
    }

    private fun initFilter(){
        binding.wrongQuestionVFilterSubject.onClick {
            showFilterPopupWindow(0)
        }
        binding.wrongQuestionVFilterDate.onClick {
            showFilterPopupWindow(1)
        }
    }

    private fun showFilterPopupWindow(type:Int){
        // Empties the shared grid first so the other type's options are not shown while this
        // type's list is being set.
        mFilterAdapter?.let {
            it.setDatas(null)
            it.notifyDataSetChanged()
        }
        // Set before the popup opens because the dismiss listener and the item click read this
        // field, not the argument.
        mCurrentType = type
        if (null == mFilterWindow) {
            if (null == mFilterWindowContentView) {
                mFilterWindowContentView = layoutInflater.inflate(R.layout.o5wang_popupwindow_search_book_filter, null)
                val padding = px(12)
                mFilterRecyclerView = mFilterWindowContentView!!.findViewById(R.id.popupwindow_search_book_filter_rv_filter)
                mFilterRecyclerView!!.setPadding(padding, padding, padding, 0)
                mFilterRecyclerView!!.setLayoutManager(GridLayoutManager(this, 3))
                mFilterAdapter = SearchFilterAdapter().apply {
                    setOnItemClickListener(object: GenericAdapter.OnItemClickListener<FilterInfo> {
                        override fun onItemClick(item: FilterInfo, position: Int) {
                            // Example: choosing id 3 while the subject popup is open stores 3
                            // under key 0, puts the item's name on the subject header, and
                            // dismisses, which then calls onFilterHide(0).
                            mFilterAdapter?.select(item.id)
                            filterIndexes.put(mCurrentType, item.id)
                            filterInfoChanged(item)
                            mFilterWindow?.dismiss()
                        }
                    })

                }
                mFilterRecyclerView!!.setAdapter(mFilterAdapter)
            }
            // Spans the full width, and the last argument makes the popup focusable.
            mFilterWindow = PopupWindow(mFilterWindowContentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
            // A non-null background drawable, together with setOutsideTouchable, lets a tap
            // outside the window dismiss it.
            mFilterWindow!!.setBackgroundDrawable(BitmapDrawable(resources, null as Bitmap?))
            mFilterWindow!!.setOutsideTouchable(true)
            mFilterWindow!!.animationStyle = android.R.style.Animation_Dialog
            // Runs however the popup closes (item pick, outside tap or load failure), restoring
            // the header's normal style and removing the blocking layer.
            mFilterWindow!!.setOnDismissListener(object: PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        onFilterHide(mCurrentType)
                        dismissBlockingLayer()
                    }
            })

        }
        mFilterWindow!!.showAsDropDown(binding.wrongQuestionVFilter, 0, 0)
        showBlockingLayer()


        onFilterShow(type)

        // fetchFilterInfo calls back synchronously, so the grid is filled before this method
        // returns.
        fetchFilterInfo(type,object : OnRequestListener<List<FilterInfo>>{
            override fun onSuccess(result: List<FilterInfo>?) {
                // filterIndexes holds keys 0 and 1 from the start, so this lookup returns the
                // stored pick, which is -1024 until the user chooses another option.
                mFilterAdapter!!.select(filterIndexes[type], false)
                mFilterAdapter!!.setDatas(result?.toMutableList() ?: mutableListOf())
                mFilterAdapter!!.notifyDataSetChanged()
            }

            override fun onFailure(error: String) {
                "获取数据失败:$error".toastCError()
                // Dismissing here also goes through the dismiss listener, so the header and
                // blocking layer are reset.
                mFilterWindow?.dismiss()
            }

        })

    }

    private fun fetchFilterInfo(type:Int,listener:OnRequestListener<List<FilterInfo>>?){
        // Any type other than 0 is served the time-range list.
        val infos = if(type == 0){
            subjectFilterInfos
        }else{
            dateFilterInfos
        }
        // A non-empty cache is returned as is, so each option list is built at most once per
        // activity instance.
        if(infos.size >0){
            listener?.onSuccess(infos)
            return
        }
        val typeName = if(0 == type){"科目"}else{"时间"}
        if(0 == type){
            // The first entry uses -1024, matching the default in filterIndexes, so the all option
            // starts out selected.
            infos.add(FilterInfo(-1024, "全部$typeName"))
            infos.add(FilterInfo(1, "语文"))
            infos.add(FilterInfo(2, "数学"))
            infos.add(FilterInfo(3, "英语"))
            infos.add(FilterInfo(4, "科学"))
            infos.add(FilterInfo(5, "物理"))
            infos.add(FilterInfo(6, "化学"))
            infos.add(FilterInfo(7, "生物"))
            infos.add(FilterInfo(8, "政治"))
            infos.add(FilterInfo(9, "历史"))
            infos.add(FilterInfo(10, "道德与法制"))
        }else{
            infos.add(FilterInfo(-1024, "全部$typeName"))
            infos.add(FilterInfo(1, "今日"))
            infos.add(FilterInfo(2, "本周"))
            infos.add(FilterInfo(3, "本月"))
            infos.add(FilterInfo(4, "本年"))
        }
        listener?.onSuccess(infos)
    }

    /**
     * Chooses the header by mCurrentType rather than by the item, so it has to run while that
     * popup is still the current one.
     */
    private fun filterInfoChanged(info: FilterInfo) {
        when (mCurrentType) {
            0 -> {
                subjectId = info.id
                // For the all option the header shows its plain label instead of the option's
                // combined name.
                val name = if (info.id == -1024) "科目" else info.name
                binding.wrongQuestionTvFilterSubject.setText(name)
            }
            1 -> {
                dateId = info.id
                val name = if (info.id == -1024) "时间" else info.name
                binding.wrongQuestionTvFilterDate.setText(name)
            }
        }

    }

    private fun showBlockingLayer() {
        binding.wrongQuestionVBlockinglayer.visible()
    }

    private fun dismissBlockingLayer() {
        binding.wrongQuestionVBlockinglayer.gone()
    }

    private fun onFilterShow(type: Int) {
        var filterIconImg: ImageView? = null
        var filterText: TextView? = null
        // A type other than 0 or 1 leaves both views null, so the calls below do nothing.
        when (type) {
            0 -> {
                filterIconImg = binding.wrongQuestionIvFilterSubject
                filterText = binding.wrongQuestionTvFilterSubject
            }
            1 -> {
                filterIconImg = binding.wrongQuestionIvFilterDate
                filterText = binding.wrongQuestionTvFilterDate
            }
        }
        filterIconImg?.setImageResource(selectedFilterIcon)
        filterText?.setTextColor(selectedFilterTextColor)
    }

    private fun onFilterHide(type: Int) {
        var filterIconImg: ImageView? = null
        var filterText: TextView? = null
        // Mirrors onFilterShow, applying the closed-state icon and colour to the same pair of
        // views.
        when (type) {
            0 -> {
                filterIconImg = binding.wrongQuestionIvFilterSubject
                filterText = binding.wrongQuestionTvFilterSubject
            }
            1 -> {
                filterIconImg = binding.wrongQuestionIvFilterDate
                filterText = binding.wrongQuestionTvFilterDate
            }
        }
        filterIconImg?.setImageResource(normalFilterIcon)
        filterText?.setTextColor(normalFilterTextColor)
    }

    private fun fetchWrongQuestions(){
        // Six default-constructed WrongQuestion items are handed to initWrongQuestions.
        val wrongQuestions = mutableListOf<WrongQuestion>().apply {
            this.add(WrongQuestion())
            this.add(WrongQuestion())
            this.add(WrongQuestion())
            this.add(WrongQuestion())
            this.add(WrongQuestion())
            this.add(WrongQuestion())
        }
        initWrongQuestions(wrongQuestions)
    }

    private fun initWrongQuestions(wrongQuestions: MutableList<WrongQuestion>){
        // let is inline, so this return exits initWrongQuestions: an existing adapter only gets
        // the new data, and the layout manager and adapter are attached just once.
        wrongQuestionAdapter?.let {
            it.setData(wrongQuestions)
            it.notifyDataSetChanged()
            return
        }
        // First call only: creates the adapter with the data, then attaches a vertical list layout
        // and the adapter to the RecyclerView.
        wrongQuestionAdapter = WrongQuestionAdapter().apply {
            this.setData(wrongQuestions)
        }
        binding.wrongQuestionRvQuestions
            .setLayoutManager(LinearLayoutManager(this@WrongQuestionActivity))
        binding.wrongQuestionRvQuestions
            .adapter = wrongQuestionAdapter
    }
}
