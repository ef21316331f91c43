package com.jj.o5wang.add_question

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.jj.common.utils.Logger
import com.jj.common.utils.screenInfo
import com.jj.common.utils.toastCError
import com.jj.common.utils.visible
import com.jj.o5wang.add_question.widget.HomeworkCheckView
import com.jj.o5wang.add_question.widget.HomeworkCheckView2
import com.jj.o5wang.app.App
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.common.ErrorLayout
import com.jj.o5wang.http.PigaiRect
import com.jj.o5wang.http.PigaiResultResp
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import net.pellazo.base.utils.invisible

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>() {
    private lateinit var homeworks: List<Homework>

    internal lateinit var homeworkPhotoFiles: MutableMap<Long, String>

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

            /**
             * True once destroyItem has cleared the holder; the photo loaders check it so a result
             * arriving after the page is torn down is dropped.
             */
            fun hasReset() = root == null || pv == null || err == null || loading == null
        }

        // Keyed by homework id rather than position, so stored strokes outlive page recycling.
        private val doodleMaps = mutableMapOf<Long, MutableList<HomeworkCheckView2.DoodlePath>>()
        private val doodleInits = mutableMapOf<Long, Boolean>()

        // Keyed by page position. destroyItem clears a holder but leaves its entry, so the loops
        // below also visit cleared holders, which the safe calls on pv skip.
        private val viewHolders = mutableMapOf<Int, ViewHolder>()

        override fun getCount(): Int {
            return homeworks.size
        }

        // After a redo, the stored strokes for this homework are replaced by the valid strokes now
        // on screen.
        fun redo() {
            val current = binding.homeworkCheckVp.currentItem
            viewHolders[current]?.pv?.redo()
            val homework = homeworks[current]
            val screenDoodles = viewHolders[current]?.pv?.allDoodles()
            homework?.let { hw ->
                val oldDoodles = doodleMaps.getOrPut(hw.id) { mutableListOf() }
                oldDoodles.clear()
                screenDoodles?.let { nds ->
                    oldDoodles.addAll(nds.filter { it.valid })
                }
            }
        }

        // After an undo, the stored strokes are replaced by every stroke on screen, with no
        // validity filter.
        fun undo() {
            val current = binding.homeworkCheckVp.currentItem
            viewHolders[current]?.pv?.undo()
            val homework = homeworks[current]
            val screenDoodles = viewHolders[current]?.pv?.allDoodles()
            homework?.let { hw ->
                val oldDoodles = doodleMaps.getOrPut(hw.id) { mutableListOf() }
                oldDoodles.clear()
                screenDoodles?.let { nds ->
                    oldDoodles.addAll(nds)
                }
            }
        }

        fun pigaiMode() {
            val current = binding.homeworkCheckVp.currentItem
            viewHolders[current]?.pv?.setMode(HomeworkCheckView2.Mode.MARKING)
            // Paging is switched back on when entering marking mode.
            binding.homeworkCheckVp.scrollable(true)
        }

        fun startCheckSilentlySpecial() {
            viewHolders.forEach { (_, viewHolder) ->
                viewHolder.pv?.startCheckSilently()
            }
        }

        // A homework id that has never been recorded counts as not initialised.
        fun doodleInited(homeworkId: Long): Boolean {
            return doodleInits[homeworkId] == true
        }

        fun doodleInit(homeworkId: Long) {
            doodleInits[homeworkId] = true
        }

        fun doodleMaps(): Map<Long, List<HomeworkCheckView2.DoodlePath>> {
            return doodleMaps
        }

        fun addBox() {
            val current = binding.homeworkCheckVp.currentItem
            val homework = homeworks[current]
            viewHolders[current]?.apply {
                pv?.addBox(homework.id)
            }
        }

        fun deleteBox() {
            val current = binding.homeworkCheckVp.currentItem
            viewHolders[current]?.apply {
                if (pv?.deleteBox() == false) {//没有选中的答题框
                    toastCError("请先选中答题框!")
                }
            }
        }

        fun deleteDoodle() {
            val current = binding.homeworkCheckVp.currentItem
            viewHolders[current]?.pv?.deleteLatestValidStroke()
        }

        // Returns -1 when the current page has no view.
        fun getAnswerStatus(): Int {
            val current = binding.homeworkCheckVp.currentItem
            return viewHolders[current]?.pv?.currentEditingBoxStatus() ?: -1
        }

        // Responses are matched to pages by homework id, so pages that were never instantiated
        // receive no ids.
        fun updateIds2(pigaiIds: List<PigaiResultResp>) {
            viewHolders.forEach { (index, viewHolder) ->
                val homework = homeworks.getOrNull(index)
                pigaiIds.forEach {
                    if (homework?.id == it.id) {
                        viewHolder.pv?.updateIds(it.boxids)
                    }
                }
            }
        }

        fun answerIsRight() {
            val current = binding.homeworkCheckVp.currentItem
            val homework = homeworks.getOrNull(current) ?: return
            viewHolders[current]?.apply {
                // Status 1 marks the answer right. The box selection is then cleared.
                pv?.pigaiStatusChanged(homework.id, 1)
            }
            resetBoxSelectionState()
        }

        fun resetBoxSelectionState() {
            val current = binding.homeworkCheckVp.currentItem
            viewHolders[current]?.apply {
                pv?.resetBoxSelectionState()
            }
        }

        fun resetAllBoxSelectionState() {
            viewHolders.forEach { (_, viewHolder) ->
                viewHolder.pv?.resetBoxSelectionState()
            }
        }

        fun answerIsWrong() {
            val current = binding.homeworkCheckVp.currentItem
            val homework = homeworks.getOrNull(current) ?: return
            viewHolders[current]?.apply {
                // Status 2 marks the answer wrong.
                pv?.pigaiStatusChanged(homework.id, 2)
            }
            resetBoxSelectionState()
        }

        fun refreshPv() {
            val current = binding.homeworkCheckVp.currentItem
            viewHolders[current]?.pv?.invalidate()
            // A static flag shared through HomeworkCheckView, not tied to this page.
            HomeworkCheckView.boxChanged = true
        }

        fun forceInit() {
            viewHolders.forEach { (_, viewHolder) ->
                viewHolder.pv?.pigaiDataPosted()
            }
        }

        // All hashes are forced before any path is saved.
        fun rehash() {
            doodleMaps.forEach { (homeworkId, doodles) ->
                HomeworkCheckView2.initDoodleHashForced(homeworkId, doodles)
            }
            doodleMaps.forEach { (homeworkId, doodles) ->
                DoodlePathManager.saveDoodlePath(homeworkId, doodles)
            }
        }

        // Rebuilds rects2 for every loaded page from the boxes now on screen.
        fun exitPigaiState() {
            // 重置批改状态和答题框

            viewHolders.forEach { (index, viewHolder) ->
                viewHolder.pv?.endCheck()
                // 获取当前作业
                val homework = homeworks.getOrNull(index)
                // 遍历所有答题框
                val boxes = viewHolder.pv?.allBoxes()
                val rects = mutableListOf<PigaiRect>()
                // endCheck has already run for this page, but if its boxes were never initialised
                // its rects2 is left unchanged.
                if (viewHolder.pv?.boxInited() != true) {
                    return@forEach
                }
                boxes?.forEach { box ->
                    rects.add(PigaiRect().apply {
                        fromRectF(box.relativeRect)
                        this.id = box.id
                        this@apply.status = box.status
                        status_origin = box.status_origin
                        del_status = box.del_status
                        rect_change_status = box.rect_change_status
                        // Tip and offset are not held by the box, so they come from the previous
                        // rect with the same id. A newly added box gets an empty tip and offset 0.
                        val oldRect = homework?.rects2?.firstOrNull { box.id == it.id }
                        this@apply.tip = oldRect?.tip ?: ""
                        this@apply.offset = oldRect?.offset ?: 0f
                    })
                }
                homework?.let {
                    it.rects2 = rects
                }
            }
            binding.homeworkCheckVp.scrollable(true)
        }

        // The key object is the ViewHolder. Once cleared, its root is null and no view matches it.
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === (`object` as? ViewHolder)?.root
        }

        @SuppressLint("SetTextI18n")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater: LayoutInflater = LayoutInflater.from(this@HomeworkCheck2Activity)
            val layout = inflater.inflate(R.layout.item_homework_check_view, container, false)
            val matchViewPager2LayoutParams = MatchViewPager2LayoutParams()
            layout.layoutParams = matchViewPager2LayoutParams
            container.addView(layout)

            val viewHolder = ViewHolder()
            // Registered before the photo is requested, because showPhoto looks the holder up by
            // position.
            viewHolders[position] = viewHolder
            viewHolder.root = layout
            viewHolder.pv = layout.findViewById<HomeworkCheckView2>(R.id.homework_check_view)
            viewHolder.err = layout.findViewById<ErrorLayout>(R.id.error_layout)
            viewHolder.loading = layout.findViewById<View>(R.id.loading)

            //show image
            if (homeworkPhotoFiles.containsKey(homeworks[position].id)) {
                showOriginPhoto(position)
            } else {
                showOriginPhoto(position)
            }

            return viewHolder
        }

        private fun showPhoto(origin: Boolean, position: Int) {
            val viewHolder = viewHolders[position] ?: return
            if (viewHolder.hasReset()) {
                return
            }
            val homework = homeworks[position]
            val image = if (origin) homework.img2 else homework.img

            viewHolder.loading?.visible()
            viewHolder.err?.invisible()
            viewHolder.pv!!.onImageStateChanged()
            Logger.d("showPhoto,origin=$origin,image=$image")
            // An address containing the app package is taken as a local file. It is recorded and
            // drawn directly instead of being fetched.
            if (image.contains("com.jj.o5wang")) {
                homeworkPhotoFiles[homework.id] = image
                if (origin) {
                    homework.imgPath2 = image
                } else {
                    homework.imgPath = image
                }
                showPhotoReal(origin, position)
                return
            }
            // Only fetches the file. PhotoFileListener receives the holder and position to carry
            // on once the file is ready.
            Glide.with(viewHolder.pv!!).asFile().load(image)
                .addListener(PhotoFileListener(viewHolder, this@HomeworkCheck2Activity, homework, origin, this@QuestionAdapter, position))
                .preload()
        }

        fun showOriginPhoto(position: Int) {
            showPhoto(true, position)
        }

        internal fun showPhotoReal(origin: Boolean, position: Int) {
            val viewHolder = viewHolders[position] ?: return
            if (viewHolder.hasReset()) {
                return
            }
            val homework = homeworks[position]
            val screenWidth = screenInfo(App.appContext).first
            val image = if (origin) homework.imgPath2 else homework.imgPath

            viewHolder.loading?.visible()
            Logger.d("showPhotoReal,origin=$origin,image=$image")
            // Caching is off and hardware bitmaps are disallowed, so each load decodes a fresh
            // bitmap that can be read in software.
            Glide.with(viewHolder.pv!!).asBitmap()
                .diskCacheStrategy(
                    DiskCacheStrategy.NONE
                )
                .disallowHardwareConfig().skipMemoryCache(true)
                .load(image)
                .override(screenWidth, Target.SIZE_ORIGINAL)
                .into(
                    PhotoRealTarget(
                        this@HomeworkCheck2Activity,
                        homework,
                        viewHolder,
                        screenWidth,
                        position
                    )
                )
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val viewHolder = `object` as ViewHolder
            container.removeView(viewHolder.root)
            // Cleared after removal so that pending loads for this holder see hasReset and stop.
            viewHolder.clean()
        }

        fun targetViewHolder(position: Int): ViewHolder? {
            return viewHolders[position]
        }
    }

}
