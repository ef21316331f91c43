/*
 * Shows one student's details and lets the teacher invite parents by sharing a WeChat mini-program
 * card. init reads the student id from the intent, wires the back and invite buttons, and starts
 * the fetch. When the fetch succeeds, the result is kept in studentDetailInfo, the name, grade and
 * expiry fields are filled, and one row per parent is added to the list. Inviting reads that
 * stored result, so it shows an error until a fetch has returned data with a non-empty code.
 */
package com.jj.o5wang.classroom.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.Coroutines
import com.jj.common.utils.marginTop
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.toastCError
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.StudentDetailInfo
import com.jj.o5wang.http.StudentParent
import com.jj.o5wang.http.parse
import com.jj.o5wang.utils.shareWxMiniProgram
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangStudentDetailBinding

import java.io.ByteArrayOutputStream

import net.pellazo.base.utils.msg

class StudentDetailActivity: BaseActivity<ActivityO5wangStudentDetailBinding>() {

    /**
     * Empty when the intent has no "student_id" extra; the request is still sent with that empty
     * value.
     */
    private var studentId = ""

    /**
     * Null until a fetch succeeds; inviteParent checks it before using the name and code.
     */
    private var studentDetailInfo: StudentDetailInfo? = null

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangStudentDetailBinding =
        ActivityO5wangStudentDetailBinding.inflate(layoutInflater)

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.home_bg).statusBarDarkFont(true)
            .navigationBarColor(R.color.home_bg)
            .fitsSystemWindows(true).init()
    }

    override fun init() {
        studentId = intent.getStringExtra("student_id")?:""
        binding.studentDetailToolbarIvBack.onClick {
            finish()
        }
        binding.studentDetailTvInviteParent.onClick {
            inviteParent()
        }
        fetchStudentDetailInfo()
    }

    /**
     * 邀请家长
     */
    private fun inviteParent(){
        // Covers a tap before the fetch finishes or after it fails, and a missing code, which the
        // share needs.
        if (studentDetailInfo == null||studentDetailInfo?.code.isNullOrEmpty()){
            "数据获取失败，请重新打开当前页面".toastCError()
            return
        }
        val options = BitmapFactory.Options()
        // Decodes the drawable at its stored pixel size instead of scaling it for screen density,
        // so the thumbnail does not change size between devices.
        options.inScaled = false;
        val thumb: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.o5wang_img_share_mini_program, options)
        val baos = ByteArrayOutputStream()
        // The image is JPEG-compressed at quality 90 into the byte stream, and only those bytes
        // are used afterwards, so the bitmap is recycled right away.
        thumb.compress(Bitmap.CompressFormat.JPEG, 90, baos)
        thumb.recycle()
        var title = "老师邀请您关注“${studentDetailInfo!!.name}”"
        // Sends the title, the student's code and the thumbnail bytes to the share.
        shareWxMiniProgram(
            title, studentDetailInfo!!.code,baos.toByteArray()
        )
    }

    /**
     * 获取学生详情信息
     */
    private fun fetchStudentDetailInfo(){
        Coroutines.async(this) {
            HttpManager.instance.apiService().studentDetailInfo(studentId).parse()
        }
            .onSuccess {
                studentDetailInfo = it
                // If parse returns null, nothing is drawn and later invites show the failure
                // toast.
                if (studentDetailInfo != null){
                    initStudentInfo()
                    genParentInfoLayout()
                }
            }
            .onError {
                "获取学生信息失败:${it.msg()}".toastCError()
            }
            .start()
    }

    private fun initStudentInfo(){
        studentDetailInfo?.apply {
            binding.studentDetailTvName.text = name
            // Values 1 to 9 map to grades one to nine and 10 to 12 map to the three senior-high
            // years; any other value, such as 0, shows "其他". For example, grade_id 11 shows 高二.
            binding.studentDetailTvGrade.text = when(grade_id){
                1 -> "一年级"
                2 -> "二年级"
                3 -> "三年级"
                4 -> "四年级"
                5 -> "五年级"
                6 -> "六年级"
                7 -> "七年级"
                8 -> "八年级"
                9 -> "九年级"
                10 -> "高一"
                11 -> "高二"
                12 -> "高三"
                else -> "其他"
            }
            binding.studentDetailTvExpiredDay.text = expired_day
        }
    }

    /**
     * 生成家长信息布局
     */
    private fun genParentInfoLayout(){
        // Adds one inflated row per parent to the container; a null or empty list adds nothing.
        studentDetailInfo?.parents?.forEachIndexed { index, studentParent: StudentParent ->
            val view = LayoutInflater.from(this).inflate(R.layout.layout_o5wang_student_detail_info_parent_item,null)
            // Only the first row gets a top margin of 14.px(), which spaces the list away from the
            // content above it.
            if (index == 0){
                val viewRoot = view.findViewById<View>(R.id.layout_student_detail_info_parent_item_v_root)
                viewRoot.marginTop(14.px())
            }
            view.findViewById<TextView>(R.id.layout_student_detail_info_parent_item_tv_name)?.text = studentParent.role_name
            view.findViewById<TextView>(R.id.layout_student_detail_info_parent_item_tv_phone_number)?.text = "N/A"
            val tvState = view.findViewById<ImageView>(R.id.layout_student_detail_info_parent_item_tv_bind_state)
            // Status 0 switches to the grey icon; any other status keeps the image set in the
            // layout.
            if (studentParent.status == 0){
                tvState?.setImageResource(R.drawable.o5wang_icon_applet_grey_24)
            }
            view.findViewById<TextView>(R.id.layout_student_detail_info_parent_item_tv_delete).onClick {
                "开发中".toastCError()
            }
            binding.studentDetailVParentListContainer.addView(view)
        }
    }

}
