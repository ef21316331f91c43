package com.jj.o5wang.add_question

import android.graphics.Color
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.jj.common.utils.Coroutines
import com.jj.common.utils.toastCError
import com.jj.o5wang.add_question.widget.HomeworkCheckBottomSheetBehavior
import com.jj.o5wang.add_question.widget.HomeworkCheckView
import com.jj.o5wang.add_question.widget.WrapLinearLayout
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.visible

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {
    private var bottomSheetBehavior: HomeworkCheckBottomSheetBehavior<WrapLinearLayout>? = null
    private var changePigaiInfoDialog: HomeworkCheckChangeWebInfoDialog? = null
    private var changeWrongInfoDialog: HomeworkCheckChangeWebInfoDialog? = null
    private var currentHomework: Homework? = null
    private var homeworkPagerAdapter: QuestionAdapter? = null
    private var homeworkQuestionDetailDialog: HomeworkQuestionDetail2Dialog? = null
    private var prevScrollable = false
    private var questionRectStateChanged = false
    private val COLOR_WRONG_QUESTION_ADDED = Color.parseColor("#999999")
    private val COLOR_WRONG_QUESTION_ADD = Color.parseColor("#3377FF")
    private var currentQuestionIndex = 0
    private val questionDetailMaps: MutableMap<String, QuestionDetailInfo> = mutableMapOf() //是否已加错题本中

    private fun changeAnswerRealV2(questionId:String,imgId:Long,reason:String) {
        showLoading("处理中")
        Coroutines.async(this) {
            // imgId is not sent to the server; it is only passed to the detail dialog on success.
            changeAnswerRealV2Remote(questionId,reason)
        }.onSuccess {
            hideLoading()
            ToastUtil.toastCS("修改成功",isSuccess = true)
            // The detail dialog changes only after the remote call succeeds; on error it keeps its
            // old values.
            homeworkQuestionDetailDialog?.onPigaiInfoChanged(questionId,imgId,reason)
            // Any exception from dismiss is swallowed, so the success path still completes.
            runCatching {
                changePigaiInfoDialog?.dismiss()
            }
        }.onError{
            hideLoading()
            ToastUtil.toastCS("修改失败:$it",isSuccess = false)
        }.start()
    }


    /*修改错误原因*/
    private fun showChangeWrongInfoDialog(checkId:String,modifyQuestionDetailInfo: QuestionDetailInfo?) {
        // An empty id or missing info only shows a toast; no dialog opens.
        if (checkId.isEmpty()){
            toastCError("数据异常")
            return
        }
        if (modifyQuestionDetailInfo==null){
            toastCError("数据异常")
            return
        }
        // Created once and reused. The callback reads currentHomework when it fires, so it always
        // targets the current homework. An index outside rects does nothing, and a missing
        // homework id is sent as 0.
        if (changeWrongInfoDialog==null){
            changeWrongInfoDialog = HomeworkCheckChangeWebInfoDialog()
            changeWrongInfoDialog!!.onChangeAnswer { index, content ->
                currentHomework?.rects?.getOrNull(index)?.id?.let {
                    changeWrongInfoRealV2(it, currentHomework?.id ?: 0L, content)
                }
            }
        }
        changeWrongInfoDialog!!.setInfo(modifyQuestionDetailInfo,currentQuestionIndex,true)
        changeWrongInfoDialog!!.show(supportFragmentManager,"dialog_change_wrong_info")
    }

    private fun changeWrongInfoRealV2(questionId:String,imgId:Long,reason:String) {
        showLoading("处理中")
        Coroutines.async(this) {
            changeWrongInfoRealV2Remote(questionId,imgId,reason)
        }.onSuccess {
            hideLoading()
            ToastUtil.toastCS("修改成功",isSuccess = true)

            homeworkQuestionDetailDialog?.onWrongInfoChanged(questionId,imgId,reason)
            runCatching {
                changeWrongInfoDialog?.dismiss()
            }

        }.onError {
            hideLoading()
            ToastUtil.toastCS("修改失败:$it",isSuccess = false)
        }.start()
    }

    /*初始化批改strip布局*/
    private fun initQuestionDetailLayout() {
        val homeworkCheckVQuestionDetail = binding.homeworkCheckVQuestionDetail
        // Posted so the root has been laid out and measuredHeight is non-zero; a 1000px root caps
        // the detail strip at 800px.
        binding.homeworkCheckVQuestionDetailRoot.post {
            /*最大高度为根布局高度的80%*/
            homeworkCheckVQuestionDetail.setMaxHeightPx((binding.homeworkCheckVQuestionDetailRoot.measuredHeight* 0.80f).toInt())
        }
        //初始化behavior回调
        bottomSheetBehavior = (homeworkCheckVQuestionDetail.layoutParams as CoordinatorLayout.LayoutParams).behavior as HomeworkCheckBottomSheetBehavior<WrapLinearLayout>
        //设置回调处理状态
        bottomSheetBehavior!!.layerState {
            if (it) {
                binding.homeworkCheckVQuestionDetailLayer.visible()
                (binding.homeworkCheckVp.isScrollable).apply {
                    // Saves the pager's scrollable flag before locking it, so collapsing restores
                    // the earlier value rather than forcing true.
                    prevScrollable = this
                    binding.homeworkCheckVp.scrollable(false)
                    //检查题目添加状态
                    val questionId = currentHomework?.rects?.getOrNull(currentQuestionIndex)?.id
                    // has_add is compared as the string "1"; an unknown question id or a missing
                    // map entry shows the "add" style.
                    if(questionId != null && questionDetailMaps[questionId]?.has_add=="1"){
                        binding.homeworkCheckIvAddQuestion2.setImageResource(R.drawable.o5wang_icon_add_grey24)
                        binding.homeworkCheckTvAddQuestion2.setText("已添加")
                        binding.homeworkCheckTvAddQuestion2.setTextColor(COLOR_WRONG_QUESTION_ADDED)
                    } else{
                        binding.homeworkCheckIvAddQuestion2.setImageResource(R.drawable.o5wang_icon_add_blue_24)
                        binding.homeworkCheckTvAddQuestion2.setText("加错题本")
                        binding.homeworkCheckTvAddQuestion2.setTextColor(COLOR_WRONG_QUESTION_ADD)
                    }
                }
            } else {
                binding.homeworkCheckVQuestionDetailLayer.gone()
                binding.homeworkCheckVp.scrollable(prevScrollable)
                // Pager pages are refreshed only once the layer closes, and only if a rect state
                // changed while it was open.
                if (questionRectStateChanged) {
                    homeworkPagerAdapter?.refreshPv()
                    questionRectStateChanged = false
                }
                //恢复默认底部风格
                binding.homeworkCheckIvAddQuestion2.setImageResource(R.drawable.o5wang_icon_wrongbook_blue_24)
                binding.homeworkCheckTvAddQuestion2.setText("收集错题")
                binding.homeworkCheckTvAddQuestion2.setTextColor(COLOR_WRONG_QUESTION_ADD)
                binding.homeworkCheckVAddedWrongQuestionNotice.gone()
            }
//当bottomsheetBehavior竖向滑回去时，上面的信息的所见状态判断
            if (it) {
                binding.homeworkCheck2VFinished2.visible()
                binding.homeworkCheck2VFinished.gone()
                binding.homeworkCheckVDefault.gone()
            } else {
                binding.homeworkCheck2VFinished2.gone()
                if (HomeworkCheckView.pigaiFinished) {
                    //批改完成的显示
                    binding.homeworkCheck2VFinished.visible()
                    binding.homeworkCheckVDefault.gone()
                } else {
                    //批改完成的隐藏
                    binding.homeworkCheck2VFinished.gone()
                    binding.homeworkCheckVDefault.visible()
                }
            }
            // The continue button text is set only on expand.
            if(it){
                if (HomeworkCheckView.pigaiFinished) {
                    //已批改完成底部的btn为下一张
                    binding.homeworkCheckTvHomeworkCheckContinue2.text = "批改下一份"
                } else {
                    //批改中的底部的btn为确认批改结果
                    binding.homeworkCheckTvHomeworkCheckContinue2.text = "确认批改结果"
                }
            }
        }

    }


}
