/*
 * Shows editable marking boxes laid over an answer image and keeps each box's position and size as
 * fractions of the view's measured bounds. Each box is inflated from an item layout, and its
 * views, data and display bounds sit in parallel SparseArrays keyed by the box id; removePigaiRect
 * clears all of them together. Boxes come from initWithHomework or initWithPigaiDetail, or are
 * created locally with ids from pendingAddPigaiIdStart. startCheck enables touch so boxes can be
 * selected, dragged, resized, added, deleted and marked with right() or error(). After upload,
 * updateIds drops deleted boxes and re-keys local boxes under the ids returned for them, while
 * calculateLocations turns the fractions back into pixel margins and sizes after every change.
 */
package com.jj.o5wang.add_question.widget

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.jj.common.utils.GSON
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.invisible
import com.jj.common.utils.marginTopAndLeft
import com.jj.common.utils.marginUncheck
import com.jj.common.utils.newWH
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.pxFloat
import com.jj.common.utils.screenInfo
import com.jj.common.utils.toastCError
import com.jj.common.utils.visible
import com.jj.o5wang.add_question.Homework
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.http.PigaiDetail
import com.jj.o5wang.http.PigaiRect
import com.jj.o5wang.http.PigaiResultId
import com.fenledex.jj.R
import kotlin.math.abs
import kotlin.math.min

class PigaiView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /** 未提交过服务器的批改框id起始值  */
    private var pendingAddPigaiIdStart: Int = 1000000000
      /**
       * Root view of each item, resized to the box plus a ring of _10dp on every side, keyed by
       * box id.
       */
      private val pigaiRootViews = SparseArray<View?>()
    /** 批改正确或错误标志  */
    private val pigaiStateViews = SparseArray<ImageView?>()
    /** 批改
     * 对应deleteViews,scaleViews的宿主  */
    private val pigaiViews = SparseArray<View?>()
    /** 批改框内容容器
     * 对应pigaiViews的子View
     * 容器背景选中时带蓝色边框,未选中时无边框
     */
    private val pigaiContentViews = SparseArray<View?>()
    /** 添加按钮  */
    private val addViews = SparseArray<View?>()
    /** 删除按钮  */
    private val deleteViews = SparseArray<View?>()
    /**
     * 缩放按钮
     */
    private val scaleViews = SparseArray<View?>()
    /**
     * 临时添加批改框的fakeId
     */
    private val tempAddPigaiId: Int = -1
    /**
     * 默认添加批改框宽度
     */
    private val tempRectWidth: Int = px(54)
    /**
     * 默认添加批改框高度
     */
    private val tempRectHeight: Int = px(26)
    /**
     * 批改框
     */
    private val pigaiRects = SparseArray<PigaiRect>()
    /**
     * 批改框在View中的实际显示大小
     * 包含外圈点按热区
     */
    private val displayRects = SparseArray<RectF?>()
    /**
     * 选中item边框颜色
     */
    private val selectItemStrokeColor = Color.parseColor("#FF0396FF")
    /**
     * 当前Item圆角大小
     */
    private var itemBgRadius = pxFloat(4)
    /**
     * Item正常背景
     */
    private val normalItemBg2: GradientDrawable = GradientDrawable().apply {
        // These two drawables are shared by every box's content view, so itemBgChanged restyles
        // all boxes at once instead of one at a time.
        setColor(Color.parseColor("#0D0396FF"))
        cornerRadius = itemBgRadius
    }
    /**
     * Item选中背景
     */
    private val selectItemBg2: GradientDrawable = GradientDrawable().apply {
        // The stroke width is recomputed in itemBgChanged from 0.5 scaled by mMultipleScale, so
        // this first value only holds until the next layout pass.
        setStroke(px(0.5f).toInt(), selectItemStrokeColor)
        setColor(Color.parseColor("#0D0396FF"))
        cornerRadius = itemBgRadius
    }
    /**
     * 当前操作的批改框
     */
    private var activePigaiRectId: Int = -1
    /**
     * 批改框最小宽度/最小高度
     * 图片的宽度比例
     */
    private var horizontalSlop: Float = -1f
    /**
     * 批改框最小宽度/最小高度
     * 图片的高度比例
     */
    private var verticalSlop: Float = -1f
    /**
     * 批改框移动边距
     */
    private var rectHorizontalMargin: Float = -1f
    /**
     * 批改框移动边距
     */
    private var rectVerticalMargin: Float = -1f
    /**
     * 作业框外部宽容度
     */
    private val mExtraBound = ScreenUtil.dp2px(6)
    /**
     * Bounds of the image area in this view's pixels, taken from onMeasure or rectChanged; null
     * until then, and every layout and add path returns early while it is null.
     */
    private var mRectF: RectF? = null
    private var layoutInflater: LayoutInflater? = null

    /**
     * Last touch position seen by onTouchEvent in edit mode, or -1 when the event was null.
     */
    private var currentTouchX = 0f
    private var currentTouchY = 0f
    /**
     * Shared by the scale and content touch listeners: set when a gesture passes mTouchSlop, and
     * read on ACTION_UP to decide whether the gesture counts as a click.
     */
    private var mMoved = false
    private var mTouchSlop = 0f
    /**
     * Last pointer position at which a move was applied, so each ACTION_MOVE adds only the step
     * since the previous applied move.
     */
    private var anchorX = 0f
    private var anchorY = 0f
    /** 当前批改框缩放比例 */
    private var mMultipleScale = 1f
    private var mInitScale = 1f
    private var editMode: Boolean = false
    private val _10DP = px(10)
    private var onRectClick: ((rect: PigaiRect) -> Unit)? = null

    init {
        init(context)
    }

    /**
     * 纠错区域是否显示
     */
    fun currentIsEditing(): Boolean {
        return false
    }

    /**
     * Each box's current status is copied into status_origin as the baseline before the box is
     * added; addPigaiRect makes every box active in turn, so the last box in the list ends up
     * active, and refresh then lays all of them out.
     */
    fun initWithHomework(homework: Homework) {
        val pigainum = homework.rects2.size
        for (`ans-volist` in homework.rects2) {
            `ans-volist`.status_origin = `ans-volist`.status
            addPigaiRect(`ans-volist`, pigainum)
        }
        refresh()
    }

    /**
     * Same flow as initWithHomework for detail boxes; boxes must be non-null, because the loop
     * dereferences it with !! even though the count tolerates null.
     */
    fun initWithPigaiDetail(pigaiDetail: PigaiDetail) {
        val pigaiboxnum = pigaiDetail.boxes?.size ?: 0
        for (pigaibox in pigaiDetail.boxes!!) {
            pigaibox.status_origin = pigaibox.status
            addPigaiRect(pigaibox, pigaiboxnum)
        }
        refresh()
    }

    private fun init(context: Context) {
        layoutInflater = LayoutInflater.from(context)
        // The touch slop is 4 raw pixels, with no density scaling.
        mTouchSlop = 4f
        this.setOnClickListener { onPigaiViewClicked() }
    }

    /**
     * Scales the base corner radius and the 0.5 stroke by mMultipleScale; for example, with a
     * scale of 2 and a base radius of 12 px, both shared drawables get a radius of 24.
     */
    private fun itemBgChanged() {
        val itemBgRadius = itemBgRadius * mMultipleScale
        normalItemBg2.cornerRadius = itemBgRadius
        selectItemBg2.cornerRadius = itemBgRadius
        selectItemBg2.setStroke(px(0.5f * mMultipleScale).toInt(), selectItemStrokeColor)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The image area starts at the view's own origin and spans the measured size; RectF
        // equality compares coordinates, so rectChanged runs only when the measured size really
        // changes.
        val rect = RectF(
            0f, 0f, measuredWidth
                .toFloat(), measuredHeight.toFloat()
        )
        if (rect != mRectF) {
            rectChanged(rect)
        }
    }


    /**
     * 非批改模式下不分发触摸事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning false outside edit mode keeps every child box from receiving events, and the
        // gesture is left to whatever lies under this view.
        if (!editMode) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!editMode) {
            return false
        }

        currentTouchX = event?.x ?: -1f
        currentTouchY = event?.y ?: -1f
        return super.onTouchEvent(event)
    }

    /**
     * 显示用户选定的答案图片时添加批改框
     */
    fun addPigaiRect(pigaiRect: PigaiRect, preinitSize: Int = -1) {
        // Inflated with a null parent, so the layout params in the XML root are ignored; addView
        // below attaches the item with WRAP_CONTENT instead.
        val pigaiItemView: View? =
            layoutInflater?.inflate(R.layout.item_o5wang_pigai_layout_item2, null)
        val pigaiContentView: View? = pigaiItemView?.findViewById(R.id.item_pigai_layout_item_v_content)
        val pigaiRootView: View? = pigaiItemView?.findViewById(R.id.item_pigai_layout_item_v_root)
        val pigaiStateView: ImageView? = pigaiItemView?.findViewById(R.id.item_pigai_layout_item_iv_answer_state)
        // Status 1 gets the correct icon and status 2 the red circle; any other status leaves the
        // state icon without an image.
        pigaiStateViews.put(pigaiRect.id, pigaiStateView)

        if (pigaiRect.status == 1) {
            pigaiStateView?.setImageResource(R.drawable.o5wang_icon_correct_green2_24)
        } else if (pigaiRect.status == 2) {
            pigaiStateView?.setImageResource(R.drawable.o5wang_icon_circle_red_24)
        }

        // All lookups are keyed by pigaiRect.id, so a box's id must not change while it is
        // registered; updateIds removes and re-adds a box to move it to a new key.
        pigaiRootViews.put(pigaiRect.id, pigaiRootView)
        pigaiRects.put(pigaiRect.id, pigaiRect)
        pigaiViews.put(pigaiRect.id, pigaiItemView)
        pigaiContentViews.put(pigaiRect.id, pigaiContentView)

        val deleteViewi = pigaiItemView?.findViewById<ImageView>(R.id.item_pigai_layout_item_iv_delete)
        val addViewi = pigaiItemView?.findViewById<ImageView>(R.id.item_pigai_layout_item_iv_add)
        val scaleViewi = pigaiItemView?.findViewById<ImageView>(R.id.item_pigai_layout_item_iv_scale)
        addViews.put(pigaiRect.id, addViewi)
        deleteViews.put(pigaiRect.id, deleteViewi)
        scaleViews.put(pigaiRect.id, scaleViewi)
        // A new box can be added only from a box that is not temporary and already has a status
        // above 0; otherwise a toast asks to finish marking first.
        addViewi?.onClick {
            Logger.d("addView")
            if (pigaiRect.isTempAdded() || pigaiRect.status <= 0) {
                toastCError("请批改完当前题目后再添加新题框!")
                return@onClick
            }
            addRect(pigaiRect.id)
        }
        deleteViewi?.onClick { deletePigaiRect(pigaiRect.id) }
        // 点按事件会在ACTION_UP触发,所以在ACTION_MOVE中立即阻止点按事件的发生
        scaleViewi?.setOnClickListener { }
        // Dragging this handle resizes the box: pixel deltas become fractions of mRectF, then
        // width and height are clamped between the slop and 1 minus the slop.
        scaleViewi?.setOnTouchListener { v: View, event: MotionEvent ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    anchorX = event.x
                    anchorY = event.y
                    mMoved = false
                }

                // Example: with mRectF 1000 px wide and horizontalSlop 0.06, w = 0.9 plus a 50 px
                // drag (0.05) gives 0.95, above 0.94, so w becomes 0.94.
                MotionEvent.ACTION_MOVE -> {
                    val nowX = event.x
                    val nowY = event.y
                    // 使用anchor而不是nowX校正是为了用户任意命中缩放区域时,都不会在第一次移动后使缩放区域变成落点区域
                    val deltaX = nowX - anchorX
                    val deltaY = nowY - anchorY
                    if (abs(deltaX) > mTouchSlop || abs(deltaY) > mTouchSlop) {
                        mMoved = true
                        // mRectF is not null-checked here, unlike the drag listener below.
                        val deltaXPercentage = deltaX / mRectF!!.width()
                        val deltaYPercentage = deltaY / mRectF!!.height()

                        if (pigaiRect.w + deltaXPercentage < horizontalSlop) {
                            pigaiRect.w = horizontalSlop
                        } else if (pigaiRect.w + deltaXPercentage > 1 - horizontalSlop) {
                            pigaiRect.w = 1 - horizontalSlop
                        } else {
                            pigaiRect.w = pigaiRect.w + deltaXPercentage
                        }

                        if (pigaiRect.h + deltaYPercentage < verticalSlop) {
                            pigaiRect.h = verticalSlop
                        } else if (pigaiRect.h + deltaYPercentage > 1 - verticalSlop) {
                            pigaiRect.h = 1 - verticalSlop
                        } else {
                            pigaiRect.h = pigaiRect.h + deltaYPercentage
                        }
                        // rect_change_status 1 marks the box geometry as edited; updateIds resets
                        // it to 0.
                        pigaiRect.rect_change_status=1
                        calculateLocations()
                        // Anchors move only after a step is applied, so drags smaller than the
                        // slop pile up until one passes it.
                        anchorX = nowX
                        anchorY = nowY
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (!mMoved) {
                        // The listener returns true and so consumes the event; performClick on an
                        // ACTION_UP with no movement is what lets a tap still reach the click
                        // listener.
                        v.performClick()
                    }
                }
            }
            true
        }
        // Tapping an inactive box first marks every temporary box deleted, then makes this box
        // active, restyles all boxes and reports it through onRectClick.
        pigaiContentView?.onClick {
            if (activePigaiRectId == pigaiRect.id) {
                return@onClick
            }
            removeTempAddedRect()
            activePigaiRectId = pigaiRect.id
            onPigaiActiveStateChanged()
            onRectClick?.invoke(pigaiRect)
        }

        // 只有当前选中的批改框可以拖动
        pigaiContentView?.setOnTouchListener { v: View, event: MotionEvent ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    anchorX = event.x
                    anchorY = event.y
                    mMoved = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val nowX = event.x
                    val nowY = event.y
                    val deltaX = nowX - anchorX
                    val deltaY = nowY - anchorY
                    if (abs(deltaX) > mTouchSlop || abs(deltaY) > mTouchSlop) {
                        if (mRectF == null) {
                            return@setOnTouchListener true
                        }
                        mMoved = true
                        if (pigaiRect.id != activePigaiRectId) {
                            return@setOnTouchListener true
                        }

                        val deltaXPercentage = deltaX / mRectF!!.width()
                        val deltaYPercentage = deltaY / mRectF!!.height()
                        // x is clamped to the range 0 to 1 - w so the whole box stays inside the
                        // image; for example, with w 0.2, x 0.75 and a step of 0.1, x ends at 0.8.
                        if (pigaiRect.x + deltaXPercentage < 0) {
                            pigaiRect.x = 0f
                        } else if (pigaiRect.x + deltaXPercentage > 1 - pigaiRect.w) {
                            pigaiRect.x = 1 - pigaiRect.w
                        } else {
                            pigaiRect.x = pigaiRect.x + deltaXPercentage
                        }
                        if (pigaiRect.y + deltaYPercentage < 0) {
                            pigaiRect.y = 0f
                        } else if (pigaiRect.y + deltaYPercentage > 1 - pigaiRect.h) {
                            pigaiRect.y = 1 - pigaiRect.h
                        } else {
                            pigaiRect.y = pigaiRect.y + deltaYPercentage
                        }
                        pigaiRect.rect_change_status = 1
                        calculateLocations()

                        anchorX = nowX
                        anchorY = nowY
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (!mMoved) {
                        v.performClick()
                    }
                }
            }
            true
        }
        // Once attached, the new box becomes active and is reported, but it is neither laid out
        // nor restyled here; the callers do that with calculateLocation, refresh or
        // onPigaiActiveStateChanged.
        addView(pigaiItemView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        activePigaiRectId = pigaiRect.id
        onRectClick?.invoke(pigaiRect)
    }

    fun onRectClick(click: (rect: PigaiRect) -> Unit){
        onRectClick = click
    }

    /**
     * pigaiRects.get is dereferenced directly, so the id must be registered. Deleting only sets
     * del_status; the box stays in every map until updateIds removes it.
     */
    private fun deletePigaiRect(targetPigaiId: Int, selectNewActivePigaiRect: Boolean = true) {
        val targetRect = pigaiRects.get(targetPigaiId)
        targetRect.del_status = 1
        onPigaiStateChanged(selectNewActivePigaiRect)
    }

    /**
     * 获取当前操作的批改框
     */
    fun activePigaiRect(): PigaiRect? {
        // Returns null when no box is active (id -1) or the active box has been removed.
        return pigaiRects.get(activePigaiRectId)
    }

    /**
     * 停止校对
     */
    fun endCheck() {
        edit(false)
    }

    fun startCheck() {
        edit(true)
    }

    /**
     * @param edit 进入或退出批改模式
     */
    private fun edit(edit: Boolean) {
        // On entering, the last box in SparseArray order that is not deleted becomes active.
        // SparseArray order is ascending id. pigaiSize(true) counts every box that is not
        // deleted, kept local boxes included.
        editMode = edit
        if (edit) {
            if (pigaiSize(true) > 0) {
                var rect: PigaiRect? = null
                for (index in 0 until pigaiRects.size()) {
                    val it = pigaiRects.keyAt(index)
                    val pigaiRect = pigaiRects.valueAt(index)
                    if (pigaiRect.del_status <= 0) {
                        rect = pigaiRect
                    }
                }
                if (rect != null) {
                    activePigaiRectId = rect.id
                    onPigaiActiveStateChanged(activePigaiRectId)
                    onRectClick?.invoke(rect)
                }
            } else {
                // 没有批改框时,在中间添加一个默认大小的临时批改框
                val (first) = context.screenInfo()
                // Size of the default box when there is none yet: width is tempRectWidth over the
                // first screenInfo value, and height uses that value times 1280 / 720; for
                // example, 1080 gives a width divisor of 1080 and a height divisor of 1920.
                val x = first.toFloat()
                val pigaiWidth = tempRectWidth / x
                val pigaiHeight = tempRectHeight / (x * 1280 / 720)
                // Centres the box by starting half its fraction before 0.5.
                val pigaiX = 0.5f - pigaiWidth / 2
                val pigaiY = 0.5f - pigaiHeight / 2

                val pigairect = PigaiRect()
                pigairect.x = pigaiX
                pigairect.y = pigaiY
                pigairect.w = pigaiWidth
                pigairect.h = pigaiHeight
                // Pre-increment, so the first local id is one above the starting value and each
                // later local box gets the next one.
                pigairect.id = ++pendingAddPigaiIdStart
                pigairect.fakeId = tempAddPigaiId

                addPigaiRect(pigairect, 1)
                calculateLocation(pigairect.id)
                onPigaiActiveStateChanged(pigairect.id)
                onRectClick?.invoke(pigairect)
            }
        } else {
            // Leaving edit mode: a temporary box that is still unmarked (status 0) is thrown away
            // completely, and a marked one is kept by setting fakeId to its id.
            val currentActivePigaiRect = pigaiRects.get(activePigaiRectId) ?: return
            if (currentActivePigaiRect.isTempAdded()) {
                if (currentActivePigaiRect.status == 0) {
                    removePigaiRect(activePigaiRectId)
                } else {
                    currentActivePigaiRect.fakeId = currentActivePigaiRect.id
                }
            }
            // Only the box that was active is restyled as inactive, and the others keep their
            // look.
            val preId = activePigaiRectId
            activePigaiRectId = -1
            onPigaiActiveStateChanged(preId)
        }
    }

    /**
     * Places a default-size box centred on a point given in this view's pixels: the point is
     * shifted by mRectF's origin and divided by its size, then half the box's fraction is
     * subtracted on each axis.
     */
    private fun addRect(x: Float, y: Float) {
        val sourceRect = pigaiRects.get(activePigaiRectId)
        val borderRect = mRectF
        if (borderRect == null || sourceRect == null) {
            return
        }

        // The box that was active is kept by setting fakeId to its id before a new temporary box
        // becomes active.
        val sourceRectActiveFake = pigaiRects.get(activePigaiRectId)
        if (sourceRectActiveFake != null && sourceRectActiveFake.isTempAdded()) {
            sourceRectActiveFake.fakeId = sourceRectActiveFake.id
        }
        val width = borderRect.width()
        val height = borderRect.height()
        val pigaiWidth = tempRectWidth / width
        val pigaiHeight = tempRectHeight / height
        val clickX = x - borderRect.left
        val nowX = clickX / width
        val clickY = y - borderRect.top
        val nowY = clickY / height
        val pigaiX = nowX - pigaiWidth / 2
        val pigaiY = nowY - pigaiHeight / 2
        val newPigaiRect = PigaiRect(
            id = ++pendingAddPigaiIdStart,
            x = pigaiX,
            y = pigaiY,
            w = pigaiWidth,
            h = pigaiHeight,
            fakeId = tempAddPigaiId
        )
        Logger.d("addRect newPigaiRect=" + GSON.toJson(newPigaiRect))
        addPigaiRect(newPigaiRect)
        calculateLocation(newPigaiRect.id)
        // addPigaiRect has already made the new box active, so this first call restyles the old
        // box as inactive and the next one shows the new box as selected.
        onPigaiActiveStateChanged(activePigaiRectId)
        onPigaiActiveStateChanged(newPigaiRect.id)
    }

    /**
     * Adds a default-size box that shares the source box's x and sits above it with a 10dp gap, or
     * below it when there is no room above.
     */
    private fun addRect(anchorViewPigaiId: Int) {
        val sourceRect = pigaiRects.get(anchorViewPigaiId)
        val borderRect = mRectF
        if (borderRect == null || sourceRect == null) {
            return
        }

        val sourceRectActiveFake = pigaiRects.get(anchorViewPigaiId)
        if (sourceRectActiveFake != null && sourceRectActiveFake.isTempAdded()) {
            sourceRectActiveFake.fakeId = sourceRectActiveFake.id
        }
        val width = borderRect.width()
        val height = borderRect.height()
        val pigaiWidth = tempRectWidth / width
        val pigaiHeight = tempRectHeight / height
        // _10DP converted into a fraction of the image height, so the gap can be added to y.
        val _10DPPass2 = _10DP / height
        val sourceRectY = sourceRect.y
        val sourceRectX = sourceRect.x

        // 新框优先放在源框上方,超出顶部时放在源框下方
        val sourceY = sourceRectY - pigaiHeight - _10DPPass2
        var sourceY2: Float
        sourceY2 = if (sourceY < 0) {
            sourceRectY + sourceRect.h + _10DPPass2
        } else {
            sourceY
        }
        val newPigaiRect = PigaiRect()
        newPigaiRect.x = sourceRectX
        newPigaiRect.y = sourceY2
        newPigaiRect.w = pigaiWidth
        newPigaiRect.h = pigaiHeight
        newPigaiRect.id = ++pendingAddPigaiIdStart
        newPigaiRect.fakeId = tempAddPigaiId
        Logger.d("addRect newPigaiRect=" + GSON.toJson(newPigaiRect))
        addPigaiRect(newPigaiRect)
        calculateLocation(newPigaiRect.id)
        onPigaiActiveStateChanged(anchorViewPigaiId)
        onPigaiActiveStateChanged(newPigaiRect.id)
    }

    /**
     * Returns the live PigaiRect objects in ascending id order, deleted and temporary boxes
     * included, so callers can read del_status and the change flags.
     */
    fun getAllPigaiInfos(): List<PigaiRect> {
        val infos: MutableList<PigaiRect> = ArrayList()
        for (index in 0 until pigaiRects.size()) {
            val id = pigaiRects.keyAt(index)
            val rect = pigaiRects.valueAt(index)
            infos.add(rect)
        }
        return infos
    }

    /**
     * 已经有id的批注框要么改状态
     * 要么被删除
     * fakeid的批注框要么是被删除了
     * 要么分配批注框id
     */
    fun updateIds(pigaiIds: List<PigaiResultId>) {
        // Boxes are sorted into lists first and changed after the loop, because removing from a
        // SparseArray while indexing it would shift later entries.
        val addedDeletedRects: MutableList<PigaiRect> = ArrayList()
        val addedStateChangedRects: MutableList<PigaiRect> = ArrayList()
        val deletedFakedRects: MutableList<PigaiRect> = ArrayList()
        for (index in 0 until pigaiRects.size()) {
            val id = pigaiRects.keyAt(index)
            val pigaiRect = pigaiRects.valueAt(index)
            // Boxes whose added() is true are either dropped when deleted or get a new baseline
            // when stateChanged(); other boxes are re-keyed when isPendingAdd(), or dropped when
            // isTempAdded().
            if (pigaiRect.added()) {
                if (pigaiRect.del_status > 0) {
                    addedDeletedRects.add(pigaiRect)
                } else {
                    if (pigaiRect.stateChanged()) {
                        addedStateChangedRects.add(pigaiRect)
                    }
                }
            } else {
                if (pigaiRect.isPendingAdd()) {
                    deletedFakedRects.add(pigaiRect)
                } else {
                    if (pigaiRect.isTempAdded()) {
                        addedDeletedRects.add(pigaiRect)
                    }
                }
            }
        }
        addedDeletedRects.forEach { removePigaiRect(it.id) }
        // Resets the change flags and makes the current status the new status_origin, so the next
        // comparison starts from what was just saved.
        addedStateChangedRects.forEach {
            it.rect_change_status = 0
            it.status_origin = it.status
            it.del_status = 0
        }
        // With no returned ids, the removals and resets above still apply, but pending boxes stay
        // under their local keys.
        if (pigaiIds.isEmpty()) {
            return
        }
        // 更新fakeid
        for (deletedFakedRect in deletedFakedRects) {
            for (pigaiResultId in pigaiIds) {
                // The box whose fakeId matches the result takes boxid as its new id and gets a
                // clean baseline.
                if (pigaiResultId.fakeId == deletedFakedRect.fakeId) {
                    deletedFakedRect.id = pigaiResultId.boxid
                    deletedFakedRect.rect_change_status = 0
                    deletedFakedRect.status_origin = deletedFakedRect.status
                    deletedFakedRect.del_status = 0
                }
            }
        }
        // 刷新区域
        deletedFakedRects.forEach { removePigaiRect(it.fakeId) }
        deletedFakedRects.forEach { addPigaiRect(it) }
    }

    /**
     * deletePigaiRect only flags boxes here, so changing them while indexing pigaiRects does not
     * shift the array.
     */
    private fun removeTempAddedRect() {
        for (index in 0 until pigaiRects.size()) {
            val id = pigaiRects.keyAt(index)
            val pigaiRect = pigaiRects.valueAt(index)
            if (pigaiRect.isTempAdded()) {
                // 临时添加的框标记为删除,不重新选择当前框
                deletePigaiRect(pigaiRect.id, false)
            }
        }
    }

    /**
     * Clears the id from every parallel map and detaches its item view; unknown ids are ignored by
     * SparseArray.remove.
     */
    private fun removePigaiRect(pigaiId: Int) {
        pigaiRootViews.remove(pigaiId)
        pigaiStateViews.remove(pigaiId)
        if (pigaiViews[pigaiId] != null) {
            removeView(pigaiViews[pigaiId])
        }
        pigaiViews.remove(pigaiId)
        pigaiContentViews.remove(pigaiId)
        addViews.remove(pigaiId)
        deleteViews.remove(pigaiId)
        scaleViews.remove(pigaiId)
        pigaiRects.remove(pigaiId)
        displayRects.remove(pigaiId)
    }

    /**
     * The minimum box size is 20dp (two _10DP) as a fraction of each axis; for example, 60 px over
     * a width of 1000 gives a horizontalSlop of 0.06.
     */
    fun rectChanged(rectF: RectF?) {
        mRectF = rectF
        if (mRectF == null) {
            return
        }
        val width = mRectF!!.width()
        val height = mRectF!!.height()
        horizontalSlop = _10DP * 2 / width
        verticalSlop = _10DP * 2 / height
        rectHorizontalMargin = 0f
        rectVerticalMargin = 0f
        calculateLocations()
    }

    /**
     * 将当前批改框标记为正确
     */
    fun right() {
        // Marks the active box correct (status 1) and moves its icon to the bottom right; a
        // temporary box is kept by setting fakeId to its id.
        val targetPigaiId = activePigaiRectId
        val pigaiStateView = pigaiStateViews[targetPigaiId]
        val pigaiRect = pigaiRects.get(targetPigaiId)
        if (pigaiRect != null && pigaiRect.isTempAdded()) {
            pigaiRect.fakeId = pigaiRect.id
        }
        if (pigaiRect != null) {
            pigaiRect.status = 1
        }
        if (pigaiStateView != null) {
            val pigaiStateViewLayoutParams =
                pigaiStateView.layoutParams as LayoutParams
            pigaiStateViewLayoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
            pigaiStateView.layoutParams = pigaiStateViewLayoutParams
            pigaiStateView.setImageResource(R.drawable.o5wang_icon_correct_green2_24)
        }
    }

    /**
     * 将当前批改框标记为错误
     */
    fun error() {
        // Marks the active box wrong (status 2) and centres the red circle icon; a temporary box
        // is kept in the same way as in right().
        val targetPigaiId = activePigaiRectId
        val pigaiStateView = pigaiStateViews[targetPigaiId]
        val pigaiRect = pigaiRects.get(targetPigaiId)
        if (pigaiRect != null && pigaiRect.isTempAdded()) {
            pigaiRect.fakeId = pigaiRect.id
        }
        if (pigaiRect != null) {
            pigaiRect.status = 2
        }

        if (pigaiStateView != null) {
            val pigaiStateViewLayoutParams =
                pigaiStateView.layoutParams as LayoutParams
            pigaiStateViewLayoutParams.gravity = Gravity.CENTER
            pigaiStateView.layoutParams = pigaiStateViewLayoutParams
            pigaiStateView.setImageResource(R.drawable.o5wang_icon_circle_red_24)
        }
    }

    fun refresh() {
        calculateLocations()
    }

    /**
     * Lays out one box, with the same math as calculateLocations; it does nothing before mRectF is
     * known or when the id has no box.
     */
    private fun calculateLocation(targetPigaiId: Int) {
        if (mRectF == null) {
            return
        }
        val imageWidth = mRectF!!.width()
        val imageHeight = mRectF!!.height()
        val pigaiAnswerView = pigaiViews[targetPigaiId]
        val pigairect: PigaiRect? = pigaiRects.get(targetPigaiId)
        val pigaiContent = pigaiContentViews[targetPigaiId]
        val pigaiRoot = pigaiRootViews[targetPigaiId]
        val _10dp = _10DP * mMultipleScale
        val pigaiItemButtonWidth = (pxFloat(20) * mMultipleScale).toInt()
        val pigaiStateWidth: Float = pxFloat(24) * mMultipleScale
        if (pigairect != null) {
            // 批改框非实际显示的批改框,增加上下左右_10dp的边距,方便用户点选
            val oldptionX = pigairect.x
            val option = pigairect.y
            // Example: with mRectF left 0 and width 1000, x 0.2 gives 200 px; with _10dp at 30,
            // the item starts at 170, so the content, set back by the margin, starts at exactly
            // 200.
            val x = mRectF!!.left + oldptionX * imageWidth
            val y = mRectF!!.top + option * imageHeight
            val viewX = x - _10dp
            val viewY = y - _10dp
            val viewWidth = imageWidth * pigairect.w
            val viewHeight = imageHeight * pigairect.h
            val displayRect = RectF()
            displayRect.left = viewX
            displayRect.top = viewY
            displayRect.right = displayRect.left + viewWidth
            displayRect.bottom = displayRect.top + viewHeight
            displayRects.put(targetPigaiId, displayRect)

            //实际批改框view左上角向左上角移动10dp的距离
            val margin = _10dp.toInt()
            pigaiContent.marginTopAndLeft(margin, margin)
            pigaiContent.newWH(viewWidth.toInt(), viewHeight.toInt())
            // The root is 2 * _10dp larger than the box on each axis, which leaves a touch ring
            // around the visible frame where the buttons sit.
            pigaiRoot.newWH((viewWidth + 2 * _10dp).toInt(), (2 * _10dp + viewHeight).toInt())
            pigaiAnswerView.marginUncheck(viewY.toInt(), viewX.toInt())
            val addViewi = addViews[targetPigaiId]
            if (addViewi != null) {
                addViewi.newWH(pigaiItemButtonWidth, pigaiItemButtonWidth)
            }
            val deleteViewi = deleteViews[targetPigaiId]
            if (deleteViewi != null) {
                deleteViewi.newWH(pigaiItemButtonWidth, pigaiItemButtonWidth)
            }
            val scaleViewi = scaleViews[targetPigaiId]
            if (scaleViewi != null) {
                scaleViewi.newWH(pigaiItemButtonWidth, pigaiItemButtonWidth)
            }
            //状态图标宽高不超过24dp,也不超过批改框宽高
            val min = min(
                min(viewWidth, viewHeight),
                pigaiStateWidth
            )
            val pigaiStateView = pigaiStateViews[targetPigaiId]
            if (pigaiStateView != null) {
                pigaiStateView.newWH(min.toInt(), min.toInt())
            }
        }
    }

    /**
     * Lays out every attached item from its fractions and refreshes the shared drawables first, so
     * their radius and stroke follow mMultipleScale.
     */
    private fun calculateLocations() {
        if (mRectF == null) {
            return
        }
        var pigairect: PigaiRect? = null
        val imageWidth = mRectF!!.width()
        val imageHeight = mRectF!!.height()
        var viewX: Float
        var viewY: Float
        val _10dp = pxFloat(10) * mMultipleScale
        val pigaiItemButtonWidth = (pxFloat(20) * mMultipleScale).toInt()
        val pigaiStateWidth: Float = pxFloat(24) * mMultipleScale
        itemBgChanged()
        for (index in 0 until pigaiViews.size()) {
            val targetPigaiId = pigaiViews.keyAt(index)
            val pigaiAnswerView = pigaiViews.valueAt(index)
            pigairect = pigaiRects.get(targetPigaiId)
            val pigaiContent = pigaiContentViews[targetPigaiId]
            val pigaiRoot = pigaiRootViews[targetPigaiId]
            if (pigairect != null) {
                // 批改框图标比实际显示的批改框向上向左移动10dp的距离,方便用户点选
                val oldptionX = pigairect.x
                val option = pigairect.y
                val x = mRectF!!.left + oldptionX * imageWidth
                val y = mRectF!!.top + option * imageHeight
                viewX = x - _10dp
                viewY = y - _10dp
                val viewWidth = pigairect.w * imageWidth
                val viewHeight = pigairect.h * imageHeight
                Logger.d("[1] viewWidth=" + viewWidth + ",viewHeight=" + viewHeight)
                val displayRect = RectF()
                displayRect.left = viewX
                displayRect.top = viewY
                displayRect.right = displayRect.left + viewWidth
                displayRect.bottom = displayRect.top + viewHeight
                // displayRect takes the item's shifted top-left corner but only the box's own
                // width and height, not the touch ring.
                displayRects.put(targetPigaiId, displayRect)

                //添加按钮,删除按钮,缩放按钮布局变更
                val width = viewWidth + 2 * _10dp
                val height = 2 * _10dp + viewHeight
                Logger.d("[1] rootViewWidth=" + width + ",rootViewHeight=" + height)

                //实际批改框view左上角向左上角移动10dp的距离
                val margin = _10dp.toInt()
                pigaiContent.marginTopAndLeft(margin, margin)
                pigaiContent.newWH(viewWidth.toInt(), viewHeight.toInt())
                pigaiRoot.newWH(width.toInt(), height.toInt())
                pigaiAnswerView.marginUncheck(viewY.toInt(), viewX.toInt())
                val addViewi = addViews[targetPigaiId]
                if (addViewi != null) {
                    addViewi.newWH(pigaiItemButtonWidth, pigaiItemButtonWidth)
                }

                val deleteViewi = deleteViews[targetPigaiId]
                if (deleteViewi != null) {
                    deleteViewi.newWH(pigaiItemButtonWidth, pigaiItemButtonWidth)
                }
                val scaleViewi = scaleViews[targetPigaiId]
                if (scaleViewi != null) {
                    scaleViewi.newWH(pigaiItemButtonWidth, pigaiItemButtonWidth)
                }
                //状态图标宽高不超过24dp,也不超过批改框宽高
                val min =
                    min(min(viewWidth, viewHeight), pigaiStateWidth)
                val pigaiStateView = pigaiStateViews[targetPigaiId]
                if (pigaiStateView != null) {
                    pigaiStateView.newWH(min.toInt(), min.toInt())
                }
            }
        }
    }

    /**
     * Restyles every box: the active one gets the selected background with add and scale visible,
     * plus delete only when more than one box is not deleted; all other boxes get the plain
     * background with every button hidden.
     */
    private fun onPigaiActiveStateChanged() {
        val pigaiSize = pigaiSize(true)
        Logger.d("onPigaiActiveStateChanged pigaiSize=" + pigaiSize)
        itemBgChanged()
        for (index in 0 until pigaiContentViews.size()) {
            val pigaiId = pigaiContentViews.keyAt(index)
            val pigaiContentView = pigaiContentViews.valueAt(index)
            if (activePigaiRectId == pigaiId) {
                pigaiContentView!!.background = selectItemBg2
                val addView = addViews[pigaiId]
                if (addView != null) {
                    addView.visible()
                }
                if (pigaiSize > 1) {
                    val deleteView = deleteViews[pigaiId]
                    if (deleteView != null) {
                        deleteView.visible()
                    }
                } else {
                    val deleteView = deleteViews[pigaiId]
                    if (deleteView != null) {
                        deleteView.invisible()
                    }
                }
                val scaleView = scaleViews[pigaiId]
                if (scaleView != null) {
                    scaleView.visible()
                }
            } else {
                pigaiContentView!!.background = normalItemBg2
                val addView = addViews[pigaiId]
                if (addView != null) {
                    addView.invisible()
                }
                val deleteView = deleteViews[pigaiId]
                if (deleteView != null) {
                    deleteView.invisible()
                }
                val scaleView = scaleViews[pigaiId]
                if (scaleView != null) {
                    scaleView.invisible()
                }
            }
        }
    }

    /**
     * Counts boxes not marked deleted: by default only those whose added() is true, and with true
     * also every other box, so the count then covers all boxes not deleted.
     */
    private fun pigaiSize(containsTempAddRect: Boolean = false): Int {
        var ret = 0
        for (i in 0 until pigaiRects.size()) {
            val pigai = pigaiRects.keyAt(i)
            val pigaiRect = pigaiRects.valueAt(i)
            if (pigaiRect.del_status > 0) {
                continue
            }
            if (pigaiRect.added()) {
                ret++
            }
            if (containsTempAddRect) {
                if (pigaiRect.added()) {
                    continue
                }
                ret++
            }
        }
        return ret
    }

    /**
     * Same styling as the no-argument version, but for a single box, so callers restyle only the
     * boxes whose active state changed.
     */
    private fun onPigaiActiveStateChanged(pigaiId: Int) {
        val pigaiSize = pigaiSize(true)
        Logger.d("onPigaiActiveStateChanged pigaiId=" + pigaiId + ",pigaiSize=" + pigaiSize)
        if (activePigaiRectId == pigaiId) {
            val pigaiContentView = pigaiContentViews[pigaiId]
            if (pigaiContentView != null) {
                pigaiContentView.background = selectItemBg2
            }
            val addView = addViews[pigaiId]
            if (addView != null) {
                addView.visible()
            }
            if (pigaiSize > 1) {
                val deleteView = deleteViews[pigaiId]
                if (deleteView != null) {
                    deleteView.visible()
                }
            } else {
                val deleteView = deleteViews[pigaiId]
                if (deleteView != null) {
                    deleteView.invisible()
                }
            }
            val scaleView = scaleViews[pigaiId]
            if (scaleView != null) {
                scaleView.visible()
            }
        } else {
            val pigaiContentView = pigaiContentViews[pigaiId]
            if (pigaiContentView != null) {
                pigaiContentView.background = normalItemBg2
            }
            val addView = addViews[pigaiId]
            if (addView != null) {
                addView.invisible()
            }
            val deleteView = deleteViews[pigaiId]
            if (deleteView != null) {
                deleteView.invisible()
            }
            val scaleView = scaleViews[pigaiId]
            if (scaleView != null) {
                scaleView.invisible()
            }
        }
    }

    /**
     * Hides the item views of deleted boxes and makes the last box left (the highest id) active;
     * with selectNewActivePigaiRect false, or when no box is left, the active id stays unchanged.
     */
    private fun onPigaiStateChanged(selectNewActivePigaiRect: Boolean = true) {
        // 删除操作,并没有释放任何批注框
        var pigaiSize = 0
        var anotherPigaiRectId = -1
        for (index in 0 until pigaiRects.size()) {
            val pigairectId = pigaiRects.keyAt(index)
            val pigairect = pigaiRects.valueAt(index)
            if (pigairect.del_status > 0) {
                pigaiViews[pigairectId].gone()
            } else {
                pigaiSize++
                anotherPigaiRectId = pigairect.id
            }
        }
        if (anotherPigaiRectId > 0 && selectNewActivePigaiRect) {
            activePigaiRectId = anotherPigaiRectId
            // With one box or fewer left, the new active box hides its delete button, so the last
            // box cannot be deleted.
            val shouldGone = pigaiSize <= 1
            onPigaiActiveStateChanged(anotherPigaiRectId)

            if (shouldGone) {
                val deleteView = deleteViews[anotherPigaiRectId]
                if (deleteView != null) {
                    deleteView.invisible()
                }
            } else {
                val deleteView = deleteViews[anotherPigaiRectId]
                if (deleteView != null) {
                    deleteView.visible()
                }
            }
        }
    }

    fun recycle() {
    }

    private fun onPigaiViewClicked() {
    }
}
