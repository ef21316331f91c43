package com.jj.o5wang.add_question

import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.o5wang.add_question.widget.HomeworkCheckView2
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.JiexiImg
import com.jj.o5wang.bookinfo.ev.PigaiStateChangedEvent3
import com.jj.o5wang.common.ErrorLayout
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.http.PigaiRect
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import java.lang.ref.WeakReference
import java.util.Objects
import net.pellazo.base.utils.HandlerUtils
import net.pellazo.base.utils.gone

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {

    companion object {
        private var imgs: List<String>? = null
    }

    private val homeworks: MutableList<Homework> = mutableListOf()

    inner class QuestionAdapter : PagerAdapter() {

        inner class ViewHolder {
            var root: View? = null
            var pv: HomeworkCheckView2? = null
            var err: ErrorLayout? = null
            var loading: View? = null
            fun clean() {
                root = null
                pv = null
                err = null
                loading = null
            }

            fun hasReset(): Boolean {
                return root == null || pv == null || err == null || loading == null
            }
        }

        private val viewHolders = mutableMapOf<Int, ViewHolder>()
        private val doodleMaps = mutableMapOf<Long, MutableList<HomeworkCheckView2.DoodlePath>>()

        fun changePhoto(position: Int) {
        }

        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun getItemPosition(obj: Any): Int {
            if (obj is ViewGroup) {
                // The match result is not used: every page is reported as changed
                viewHolders.forEach { entry ->
                    Objects.equals(obj, entry.value.root)
                }
                // POSITION_NONE makes the ViewPager destroy and rebuild every page on
                // notifyDataSetChanged, so each page is inflated again from the current homeworks.
                return POSITION_NONE
            } else {
                return super.getItemPosition(obj)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.item_o5wang_rv_home_work_check_final, null)
            val pv = view.findViewById<HomeworkCheckView2>(
                R.id.item_rv_add_question_homework_qiv2,
            )
            val err = view.findViewById<ErrorLayout>(
                R.id.item_rv_add_question_homework_el,
            )
            val loading: ProgressBar = view.findViewById(
                R.id.item_rv_add_question_homework_pb_loading,
            )
            err.init(R.drawable.o5wang_img_network_error, "加载失败!", "点击重试") {
                // The holder is looked up by position when retry is tapped, not captured, so it
                // acts on whichever page currently holds this position.
                val holder = viewHolders.get(position)
                holder?.err?.gone()
                showOriginPhoto(position)
            }
            pv.addOnInnerCheckStartListener {
                startCheckSilently()
            }
            pv.setOnRectChangingListener { changing ->
                binding.homeworkCheckVp.scrollable(changing != true)
            }
            var holder = ViewHolder()
            holder.root = view
            holder.pv = pv
            holder.err = err
            holder.loading = loading

            // Any older holder for this position is emptied before it is replaced, so only one
            // holder per position keeps view references.
            val oldHolder = viewHolders[position]
            oldHolder?.clean()
            viewHolders[position] = holder

            val homework = homeworks[position]
            Logger.d("instantiateItem[${position}]:homework=${homework.json()}")
            pv.currentImgId(homework.id)
            pv.enableMaxMinScale(true)
            // 初始化涂鸦功能
            var doodles = doodleMaps[homework.id]
            if (doodles == null) {
                doodles = mutableListOf()
                doodleMaps[homework.id] = doodles
            }
            if (doodles.isNullOrEmpty().not()) {
                // doodleInited is read before doodleInit marks this id, so the flag passed here
                // reflects the state before this page was set up.
                pv.setDoodles(doodles, doodleInited(homework.id).not())
            }
            HomeworkCheckView2.initDoodleHash(homework.id, doodles)
            doodleInit(homework.id)

            pv.onQuestionClicked { questionBox, index ->
                val questions = homework.rects.filter {
                    // Only rects whose id is 10 characters long and starts with "2000" count as
                    // questions here.
                    it.id.length == 10 && it.id.startsWith("2000")
                }
                if (questions.isEmpty()) {
                    return@onQuestionClicked
                }
            }
            pv.onQuestionClicked2 { questionBox, index ->
                if (questionBox.status == 2) {
                    showHomeworkQuestionDetailDialog(index, questionBox)
                }
            }
            // Clears and refills the cached list in place instead of assigning a new one, so the
            // same list instance passed to setDoodles and initDoodleHash stays current.
            pv.onDoodleStateChanged {
                invalidateDoodleFunctionState()
                val doodles1 = pv.allDoodles()
                var doodles2 = doodleMaps[homework.id]
                if (doodles2 == null) {
                    doodles2 = mutableListOf()
                    doodleMaps[homework.id] = doodles2
                }
                doodles2.clear()
                if (doodles1.isNullOrEmpty().not()) {
                    doodles2.addAll(doodles1)
                }
            }
            pv.setOnImageEventListener(
                ImageEventListener(
                    loading,
                    err,
                    position,
                    homework,
                    pv,
                    this@HomeworkCheck2Activity,
                )
            )
            Logger.d("instantiateItem homeworks[${homework.id}]:${homeworks.firstOrNull()?.json()}")
            // 加载图片
            showOriginPhoto(position)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val holder = viewHolders.remove(position)
            // getOrNull gives null if the position is no longer in homeworks; the doodle and box
            // saving below is then skipped.
            val homework = homeworks.getOrNull(position)
            val oldBoxes = holder?.pv?.allBoxes()
            val rects = mutableListOf<PigaiRect>()
            // 关闭时，将涂鸦保存进去
            val doodles = holder?.pv?.allDoodles()
            // 将当前作业ID对应的涂鸦区域数据进行保存
            if (homework != null) {
                var doodles1 = doodleMaps[homework!!.id]
                if (doodles1 == null) {
                    doodles1 = mutableListOf<HomeworkCheckView2.DoodlePath>()
                    doodleMaps[homework!!.id] = doodles1
                }
                doodles1.clear()
                // With no holder for the position, doodles is null, so the saved doodles for this
                // homework end up empty.
                if (doodles != null) {
                    doodles1.addAll(doodles)
                }
            }

            val changed = holder?.pv?.boxInited() ?: false
            val id = homework?.id
            Logger.d("destroyItem homeworks[${id}][before]:${homeworks.firstOrNull()?.json()}")
            // rects2 is replaced only if boxes were initialised or some exist; otherwise the
            // previous rects2 stays.
            if (changed || (oldBoxes?.size ?: 0) > 0) {
                // 缓存旧数据
                oldBoxes?.forEach {
                    rects.add(PigaiRect().apply {
                        fromRectF(it.relativeRect)
                        id = it.id
                        status = it.status
                        status_origin = it.status_origin
                        del_status = it.del_status
                        rect_change_status = it.rect_change_status
                        val oldHomeworkRect = homework?.rects2?.find { oldRect ->
                            oldRect.id == it.id
                        }
                        // tip and offset are taken from the previous rects2 entry with the same
                        // id, defaulting to "" and 0f.
                        tip = oldHomeworkRect?.tip ?: ""
                        offset = oldHomeworkRect?.offset ?: 0f
                    })
                }
                homework?.rects2 = rects
            }
            Logger.d("destroyItem homeworks[${id}][after]:${homeworks.firstOrNull()?.json()}")
            val id1 = sHomeworks?.imgs?.firstOrNull()
            Logger.d("destroyItem sHomeworks:${id1?.json()}")
            holder?.clean()
            container.removeView(obj as View)
        }

    }


    /**
     * Counts down sumTime seconds in 1 s ticks; onFinish starts the first request through run.
     */
    private class RemainTimer(sumTime: Int) :
        CountDownTimer(sumTime * 1000L, 1000L), Runnable {
        private var imgId: String = ""
        private var currentJiexiImg: JiexiImg? = null
        fun init(imgId: String) {
            this.imgId = imgId
        }

        private var canceled = false
        /**
         * The flag is set first, so request callbacks still in flight stop at the canceled checks
         * in run and retry.
         */
        fun cancelOuter() {
            canceled = true
            HandlerUtils.getInstance().clear()
            cancel()
        }

        override fun onTick(p0: Long) {
        }

        override fun onFinish() {
            if (canceled) {
                return
            }
            run()
        }

        fun retry() {
            if (canceled) {
                return
            }
            Logger.d("等待一半的时间后，再次请求")
            // Clears HandlerUtils before posting, so earlier posts do not run alongside this
            // retry.
            HandlerUtils.getInstance().clear()
            // 10 * 1000 / 2 = 5000 ms between polls.
            HandlerUtils.getInstance().postDelay(this, 10 * 1000L / 2)
        }

        fun stateChanged(jiexiImg: JiexiImg) {
            jiexiImg.timu2.forEach {
                // Each timu2 entry copies a into oa before the event is sent.
                it.oa = it.a
            }
            EventBusHelper.send(PigaiStateChangedEvent3(imgId, jiexiImg))
        }

        override fun run() {
            if (canceled) {
                return
            }
            Logger.d("开始请求批改结果")
            Coroutines.async {
                parse(HttpManager.instance.apiService().getJiexiByImgId(imgId))
            }.onSuccess {
                currentJiexiImg = it
                // A null result or a negative step means the answer is not ready yet, so polling
                // continues.
                if (it == null || it.step < 0) {
                    Logger.d("请求成功，但是AI暂未完成解答")
                    retry()
                } else {
                    Logger.d("AI解析完毕了，通知页面刷新")
                    stateChanged(it)
                }
            }.onError {
                Logger.d("请求失败，延迟指定时间并重新请求")
                retry()
            }.start()
        }
    }

    private class RemainTimerV2 : Runnable {

        companion object {
            private val instanceCache: MutableMap<String, RemainTimerV2> = mutableMapOf()
        }

        private val timerHandler = Handler()
        private var canceled = false
        private var tickRunnable: Runnable? = null
        /**
         * Views are held weakly, so the timer does not keep a destroyed page alive.
         */
        private var rootView: WeakReference<View?>? = null
        private var progress: WeakReference<ProgressBar?>? = null
        private var status: WeakReference<TextView?>? = null
        private val sumTime = 0
        private var currentMax = 0
        private val cacheKey = ""
        private var step = 0
        private var currentProgress = 0
        private var isRequesting = false
    }
}
