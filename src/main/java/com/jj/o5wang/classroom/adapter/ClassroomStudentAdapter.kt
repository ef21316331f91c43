/*
 * Lays out students two per card: each Pair gives a left student and an optional right one. Card
 * metrics come from the screen width, computed on the first bind and cached in fields. Each status
 * image and name is placed by left margin so that it centres on a point 28.64% in from the card's
 * left or right edge. Taps on status images go to the single listener set through onStudentClick.
 */
package com.jj.o5wang.classroom.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.Logger
import com.jj.common.utils.invisible
import com.jj.common.utils.margin
import com.jj.common.utils.marginTop
import com.jj.common.utils.measureText
import com.jj.common.utils.newWH
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.screenInfo
import com.jj.common.utils.visible
import com.jj.o5wang.http.StudentInfo
import com.fenledex.jj.R

class ClassroomStudentAdapter : GenericAdapter<Pair<StudentInfo, StudentInfo?>>() {

	override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_classroom_student
	private var columnCount = 2
	private val margin=px(8)
	private var itemWidth=0
	private var itemHeight=0
	private var realItemWidth=0
	private var realItemHeight=0
	private var studentStateImageWidth=0
	private var viewLeftCenterX=0
	private var viewRightCenterX=0
	/**
	 * Worked case with screen 1080 and margin 24: realItemWidth (1080−48)/2 = 516, realItemHeight
	 * 276, itemWidth 468, itemHeight 228, image width 91, left centre 134, right centre 333.
	 */
	private fun calculate(context: Context){
		val screenWidth = context.screenInfo().first.toInt()
		// A non-positive screen width zeroes every metric, so bind leaves the row unbound and
		// tries the calculation again on the next bind.
		if (screenWidth<=0){
			itemWidth = 0
			itemHeight=0
			realItemWidth =0
			realItemHeight =0
	        studentStateImageWidth =0
	        viewLeftCenterX =0
	        viewRightCenterX =0
			return
		}
		//真实宽度
		realItemWidth =((screenWidth-margin*2)*1.0f/columnCount).toInt()
		//按照宽高比，计算真实的高度
		realItemHeight =(realItemWidth *0.5365854f).toInt()
		//内部宽高计算
		itemWidth =realItemWidth -margin*2
		itemHeight =realItemHeight -margin*2
		//学生状态图片宽度
		studentStateImageWidth =(itemWidth*0.1951f).toInt()
		//左侧中间位置
		viewLeftCenterX =(itemWidth*0.2864f)
			.toInt()
		//右侧中间位置，与左侧对称
		viewRightCenterX =(itemWidth*(1-0.2864f))
			.toInt()
		Logger.d("realItemWidth="+ realItemWidth)
		Logger.d("realItemHeight="+realItemHeight)
		Logger.d("itemWidth="+itemWidth)
		Logger.d("itemHeight="+itemHeight)
		Logger.d("studentStateImageWidth="+studentStateImageWidth)
		Logger.d("viewLeftCenterX="+viewLeftCenterX)
		Logger.d("viewRightCenterX="+viewRightCenterX)

	}
	private var onStudentClickListener:((StudentInfo)->Unit)?=null
	fun onStudentClick(callback:((StudentInfo)->Unit)?=null){
		onStudentClickListener=callback
	}
	override fun bind(holder: GenericViewHolder, data: Pair<StudentInfo, StudentInfo?>, pos: Int) {
		val firstInfo = data.first
		val secondInfo = data.second
		val flRoot=holder.get<View>(R.id.item_rv_classroom_student_fl_root)
		if (itemWidth<=0){
			calculate(holder.itemView.context)
		}
		// Still no usable width after calculating, so nothing in the row is sized or filled.
		if (itemWidth<=0){
           return
		}
		flRoot?.newWH(itemWidth,itemHeight)

		// 背景顶部留出状态图片一半的空间
		holder.get<ImageView>(R.id.item_rv_classroom_student_iv_bg)
			.marginTop((1f*studentStateImageWidth/2).toInt())

		val ivStateLeft=holder.get<ImageView>(R.id.item_rv_classroom_student_iv_student_state_left)
		val ivStateRight=holder.get<ImageView>(R.id.item_rv_classroom_student_iv_student_state_right)
		// The listener is read at tap time, so a callback set later through onStudentClick still
		// takes effect for rows already bound.
		ivStateLeft!!.onClick {
			onStudentClickListener?.invoke(firstInfo)
		}
        if (secondInfo!=null){
	        ivStateRight!!.onClick {
				onStudentClickListener?.invoke(secondInfo)
	        }        }

		// Left margin is centre minus half the image width, e.g. 134 − 45 = 89 in the worked case.
		ivStateLeft.margin(marginLeft = viewLeftCenterX-(1f*studentStateImageWidth/2).toInt())
		ivStateLeft.setImageResource(firstInfo.statusImage())
		if(secondInfo!=null){
			ivStateRight.visible()
			ivStateRight?.setImageResource(secondInfo.statusImage())
			ivStateRight.margin(marginLeft = viewRightCenterX-(1f*studentStateImageWidth/2).toInt())
		}else{
			// Invisible rather than gone keeps the right half's space, so the left student stays
			// in place.
			ivStateRight.invisible()
		}

		val tvStudentLeft=holder.get<TextView?>(R.id.item_rv_classroom_student_tv_student_left)
		tvStudentLeft?.text=firstInfo.name
		// The name is centred the same way using its measured text width, e.g. a 60-pixel name
		// gets 134 − 30 = 104.
		var textWidth = tvStudentLeft.measureText(firstInfo.name)
		tvStudentLeft.margin(marginLeft = viewLeftCenterX-(1f*textWidth/2).toInt())
		var tvStudentRight =holder.get<TextView?>(R.id.item_rv_classroom_student_tv_student_right)
		if (secondInfo!=null){
			tvStudentRight?.text=secondInfo.name
			textWidth=tvStudentRight.measureText(secondInfo.name)
			tvStudentRight.visible()
			tvStudentRight.margin(marginLeft = viewRightCenterX-(1f*textWidth/2).toInt())
		}else{
			tvStudentRight.invisible()
		}


	}



}
