/*
 * Binds each wrong-question record (Cuoti) into a list row showing its type, knowledge point,
 * mastery state, date and a nested image list, and tracks which questions the user has marked for
 * printing. The selection lives in printIds, which the row's print button, removePrintCount and
 * allCheckStateChanged all change; each then fires the callback set by onPrintCountChanged, so the
 * host screen can read printIdCount or printIds again. Tapping a row's detail area opens
 * HomeworkDetail2Activity for that question.
 */
package com.jj.o5wang.classroom.adapter.studenthome2

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.friendlyData
import com.jj.common.utils.gone
import com.jj.common.utils.invisible
import com.jj.common.utils.onClick
import com.jj.common.utils.visible
import com.jj.o5wang.classroom.adapter.WrongQuestionImageListAdapter
import com.jj.o5wang.classroom.ui.HomeworkDetail2Activity
import com.jj.o5wang.http.Cuoti
import com.fenledex.jj.R

import okhttp3.internal.toImmutableList

class WrongQuestion2Adapter : GenericAdapter<Cuoti>() {

    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_wrong_question2

    /**
     * Ids of the questions marked for printing. It is kept across rebinds, so the state shown in
     * each row is rebuilt from it in bind.
     */
    private val printIds = mutableListOf<String>()
    /**
     * Exposes the selection as a read-only list, so callers cannot edit printIds around the
     * callback.
     */
    fun printIds() = printIds.toImmutableList()   //选中的题目id
    fun printIdCount() = printIds.size   //选中的个数
    private val selectedTextColor = Color.WHITE
    /**
     * This is the same grey that the print label uses for its unselected state.
     */
    private val normalTextColor = Color.parseColor("#FF8E93A3")

    /**
     * Removes one id from the selection and notifies the host, but does not rebind any row; a row
     * already on screen keeps its old print state until it is bound again.
     */
    fun removePrintCount(printId: String) {
        printIds.remove(printId)
        printCountChangeCallback?.invoke()
    }

    /**
     * Acts as a select-all toggle. If anything is selected, everything is cleared. If nothing is
     * selected, every loaded question id is added. For example, 2 of 5 selected gives 0, and 0 of
     * 5 gives 5. If getDatas() returns null, the selection stays empty.
     */
    fun allCheckStateChanged() {
        if (printIdCount() > 0) {
            printIds.clear()
        } else {
            printIds.clear()
            getDatas()?.forEach { cuoti ->
                printIds.add(cuoti.id)
            }
        }
        // Rebinds every row so that each print label and icon picks up the new selection through
        // the check at the end of bind.
        notifyItemRangeChanged(0, itemCount)
        printCountChangeCallback?.invoke()
    }

    /**
     * Fired after every selection change. It stays null until onPrintCountChanged is called, and
     * passing null turns it off again.
     */
    private var printCountChangeCallback: (() -> Unit)? = null
    fun onPrintCountChanged(callback: (() -> Unit)?) {
        printCountChangeCallback = callback
    }

    override fun bind(holder: GenericViewHolder, data: Cuoti, position: Int) {
        //题目类型
        val questionTypeTv = holder.get<TextView>(R.id.item_rv_wrong_question2_tv_question_type)
        //题目 html
        val questionWv = holder.get<WebView>(R.id.item_rv_wrong_question2_wv_question)
        //题目图片
        val questionImg = holder.get<ImageView>(R.id.item_rv_wrong_question2_iv_question_img)
        //知识点
        val knowledgePointView = holder.get<View>(R.id.item_rv_wrong_question2_v_knowledge_point)
        //知识点名称
        val knowledgePointTv = holder.get<TextView>(R.id.item_rv_wrong_question2_tv_knowledge_point)
        //知识点状态
        val knowStateTv = holder.get<TextView>(R.id.item_rv_wrong_question2_tv_know_state)
        //加入打印
        val printView = holder.get<View>(R.id.item_rv_wrong_question2_v_print)
        //是否已经加入
        val printStateImg = holder.get<ImageView>(R.id.item_rv_wrong_question2_iv_print_state)
        val printStateTv = holder.get<TextView>(R.id.item_rv_wrong_question2_tv_print_state)
        //查看详情
        val detailView = holder.get<View>(R.id.item_rv_wrong_question2_v_question_detail)
        //知识点状态
        val knowState1Tv = holder.get<TextView>(R.id.item_rv_wrong_question2_tv_know_state1)
        val knowState2Tv = holder.get<TextView>(R.id.item_rv_wrong_question2_tv_know_state2)
        val knowState3Tv = holder.get<TextView>(R.id.item_rv_wrong_question2_tv_know_state3)

        val questionRv = holder.get<RecyclerView>(R.id.item_rv_wrong_question2_rv_question)
        //日期
        val dateTv = holder.get<TextView>(R.id.item_rv_wrong_question2_tv_date)

        //跳转作业间的图片接口 list
        onClick(detailView) {
            // Sends a one-element "homework_ids" list holding this question's imgid, plus the
            // question's own id as "cuoti_id".
            val mIntent = Intent(detailView!!.context, HomeworkDetail2Activity::class.java)
            val cuoTiList = arrayListOf(data.imgid)
            mIntent.putStringArrayListExtra("homework_ids", cuoTiList)
            mIntent.putExtra("cuoti_id", data.id)
            detailView.context.startActivity(mIntent)
        }
        //图片列表
        val questionImages = data.user_timus.toMutableList()

        // A new image adapter and layout manager are created on every bind, so a recycled row
        // never shows the previous question's images.
        val imageListAdpater = WrongQuestionImageListAdapter(32)
        imageListAdpater.setData(questionImages)
        questionRv!!.layoutManager = LinearLayoutManager(holder.itemView.context)
        questionRv.adapter = imageListAdpater

        //加入打印按钮
        onClick(printView) { view ->
            if (printIds.contains(data.id)) {
                printIds.remove(data.id)
                printStateTv?.text = "加入打印"
                printStateTv?.setTextColor(Color.parseColor("#FF8E93A3"))
                printStateImg?.setImageResource(R.drawable.o5wang_icon_opt_normal_grey_24)
            } else {
                printIds.add(data.id)
                printStateTv?.text = "已加入打印"
                printStateTv?.setTextColor(Color.parseColor("#FF0396FF"))
                printStateImg?.setImageResource(R.drawable.o5wang_icon_opt_normal_blue_24)
            }
            printCountChangeCallback?.invoke()
        }

        //日期
        dateTv?.text = "未知时间"
        //题目类型 填空题，选择题等等
        if (data.type_name.isEmpty()) {
            // The type label is hidden with invisible() when the type name is empty, while the
            // knowledge-point row below uses gone().
            questionTypeTv.invisible()
        } else {
            questionTypeTv?.text = data.type_name
            questionTypeTv.visible()
        }
        //知识点
        if (data.point_name.isNullOrEmpty()) {
            knowledgePointView.gone()
        } else {
            knowledgePointTv?.text = data.point_name
            knowledgePointView.visible()
        }
        //知识点状态
        knowStateTv?.text = when (data.status_know) {
            "1" -> "未掌握"
            "2" -> "需巩固"
            "3" -> "已掌握"
            else -> "未知"
        }
        // Highlights one of the three state labels. Status "1" highlights knowState3Tv, "3"
        // highlights knowState1Tv, and any other value is styled the same as "1". Every branch
        // resets the other two labels, because recycled rows keep their old styling.
        when (data.status_know) {
            "1" -> {
                knowState3Tv?.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
                knowState2Tv?.background = null
                knowState1Tv?.background = null
                //选中的颜色
                knowState3Tv?.setTextColor(selectedTextColor)
                knowState2Tv?.setTextColor(normalTextColor)
                knowState1Tv?.setTextColor(normalTextColor)
            }

            "2" -> {
                knowState2Tv?.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
                knowState3Tv?.background = null
                knowState1Tv?.background = null
                //选中的颜色
                knowState2Tv?.setTextColor(selectedTextColor)
                //未选中状态的颜色
                knowState3Tv?.setTextColor(normalTextColor)
                knowState1Tv?.setTextColor(normalTextColor)
            }

            "3" -> {
                knowState1Tv?.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
                knowState2Tv?.background = null
                knowState3Tv?.background = null
                //选中的颜色
                knowState1Tv?.setTextColor(selectedTextColor)
                //未选中状态的颜色
                knowState2Tv?.setTextColor(normalTextColor)
                knowState3Tv?.setTextColor(normalTextColor)
            }

            else -> {
                knowState3Tv?.setBackgroundResource(R.drawable.o5wang_shape_homework_detail2_know_state_item_selected_bg)
                knowState2Tv?.background = null
                knowState1Tv?.background = null
                //选中的颜色
                knowState3Tv?.setTextColor(selectedTextColor)
                //未选中状态的颜色
                knowState2Tv?.setTextColor(normalTextColor)
                knowState1Tv?.setTextColor(normalTextColor)
            }
        }

        // Restores the print state from printIds on every bind, because recycled holders still
        // show whatever the last question had.
        if (printIds.contains(data.id)) {
            printStateTv?.text = "已加入打印"
            printStateTv?.setTextColor(Color.parseColor("#FF0396FF"))
            printStateImg?.setImageResource(R.drawable.o5wang_icon_opt_normal_blue_24)
        } else {
            printStateTv?.text = "加入打印"
            printStateTv?.setTextColor(Color.parseColor("#FF8E93A3"))
            printStateImg?.setImageResource(R.drawable.o5wang_icon_opt_normal_grey_24)
        }

        dateTv?.text = data.day.friendlyData()
    }
}
