/*
 * Lets the user tap inside a target rectangle to place mark views, and stores each mark as a
 * fraction of that rectangle so it follows the rectangle when it moves or scales. Touches get
 * through only in edit mode. A tap that stays within the touch slop adds a mark unless it falls
 * outside the rectangle or on an existing mark. Each mark's inflated view and its three child
 * views sit in four SparseArrays keyed by mark id, and deleteMark clears all four together.
 * rectChanged supplies the rectangle and scaleChanged the size multiple, and calculateLocations
 * rebuilds every mark's size and margins from them. It also creates views for marks added before a
 * rectangle existed.
 */
package com.jj.o5wang.clazz.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.jj.common.utils.Logger
import com.jj.common.utils.marginTopAndLeftUncheck
import com.jj.common.utils.invisible
import com.jj.common.utils.newWH
import com.jj.common.utils.onClick
import com.jj.common.utils.px
import com.jj.common.utils.toastCError
import com.jj.common.utils.visible
import com.fenledex.jj.R
import okhttp3.internal.toImmutableList

/**
 * 批改V2版本：使用坐标算法进行计算
 */
class MarkV2Layout : FrameLayout {

    private val rootViews = SparseArray<View>()
    private val deleteViews = SparseArray<View>()

    private var layoutInflater: LayoutInflater? = null

    /**
     * Target area in this layout's coordinates; while null, no mark can be added, created or
     * positioned.
     */
    private var mRectF: RectF? = null

    /**
     * Next id handed out by newMarkId, starting at 10000000 and rising by one per new mark.
     */
    private var currentId = 10000000

    private var marks: MutableList<Mark> = mutableListOf()

    /**
     * Pixel sizes at scale 1; every use multiplies them by mMultipleScale.
     */
    private val MARK_WIDTH = px(30)
    private val MARK_DEL_BTN_WIDTH = px(20)
    private val MARK_DEL_BTN_MARGIN = px(10)
    /**
     * Ratio of the latest scale to the first scale reported to scaleChanged.
     */
    private var mMultipleScale = 1.0f

    /**
     * Zero means no scale has been reported yet, so the next scaleChanged call records its value
     * as the base.
     */
    private var mInitScale = 0.0f

    private var editMode = false

    private var mTouchSlop = 0
    private var moved = false

    private var downX = 0.0f
    private var downY = 0.0f

    /**
     * centerX and centerY are fractions of mRectF's width and height, so (0.5, 0.5) is the
     * rectangle's centre.
     */
    data class Mark(
        var id: Int = 0,
        var centerX: Float = 0.0f,
        var centerY: Float = 0.0f,
    )

    /**
     * The four arrays below share mark ids as keys: the inflated item root, its content view, the
     * mark icon and the delete button.
     */
    private val markViews = SparseArray<View>()

    private val markViewContents = SparseArray<View>()

    private val markViewMarks = SparseArray<View>()

    private val markViewDelBtns = SparseArray<View>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        layoutInflater = LayoutInflater.from(context)
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Outside edit mode this returns false, so neither this layout nor its children, delete
     * buttons included, receive the gesture.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!editMode) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!editMode) {
            return false
        }
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                this.moved = false
                this.downX = event.x
                this.downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val curX = event.x
                val curY = event.y
                val deltaX = curX - this.downX
                val deltaY = curY - this.downY

                // Reassigned on every MOVE from the total distance to the down point, so a finger
                // that drifts past the slop and comes back still counts as a tap.
                this.moved = Math.abs(deltaX) > mTouchSlop || Math.abs(deltaY) > mTouchSlop
            }

            MotionEvent.ACTION_UP -> {
                // Example: with a slop of 24 px, DOWN at (100, 100) and UP at (110, 105), moved
                // stays false and a mark is added at (110, 105).
                if (!moved) {
                    addMark(event.x, event.y)
                }
            }
        }
        return true
    }

    /**
     * 生成一个markID/index
     */
    private fun newMarkId(): Int {
        // Returns the current value, then increments it.
        return currentId++
    }

    /**
     * 删除一个mark
     */
    private fun deleteMark(markId: Int) {
        // Finds the last matching index; for an unknown id the list stays unchanged, but the view
        // entries are still removed.
        var targetMarkIndex = -1
        marks.forEachIndexed { index, mark ->
            if (mark.id == markId) {
                targetMarkIndex = index
            }
        }
        if (targetMarkIndex >= 0) {
            marks.removeAt(targetMarkIndex)
        }
        markViews.get(markId)?.let {
            removeView(it)
        }
        markViews.remove(markId)
        markViewContents.remove(markId)
        markViewMarks.remove(markId)
        markViewDelBtns.remove(markId)
    }

    /**
     * 添加已有mark
     */
    fun addMarks(marks: List<Mark>) {
        // Iterates over a copy because deleteMark removes items from this.marks during the loop.
        this.marks.toList().forEach { deleteMark(it.id) }
        this.marks.clear()
        // Keeps the caller's Mark instances; refresh then sizes and positions their views.
        marks.forEach { mark ->
            this.marks.add(mark)
            addExistMark(mark)
        }
        refresh()
    }

    /**
     * 获取全部mark
     */
    fun getMarks(): List<Mark> {
        // Returns a read-only copy of the list; the Mark objects in it are the same instances this
        // layout uses.
        return marks.toImmutableList()
    }

    /**
     * 批注数量
     */
    fun markCount(): Int {
        return marks.size
    }

    /**
     * 为已有的mark创建视图
     */
    private fun addExistMark(mark: Mark) {
        // Inflates the item without sizes or margins; calculateLocations sets both afterwards.
        mRectF ?: return
        val itemRoot = layoutInflater!!.inflate(R.layout.item_o5wang_wrong_question_mark, null)
        val vRootView = itemRoot.findViewById<View>(R.id.item_wrong_question_mark_v_root)
        val vMarkView = itemRoot.findViewById<View>(R.id.item_wrong_question_mark_iv_mark)
        val vDelMarkView = itemRoot.findViewById<View>(R.id.item_wrong_question_mark_iv_delete)
        vDelMarkView.onClick {
            deleteMark(mark.id)
        }
        markViews.put(mark.id, itemRoot)
        markViewContents.put(mark.id, vRootView)
        markViewMarks.put(mark.id, vMarkView)
        markViewDelBtns.put(mark.id, vDelMarkView)
        addView(itemRoot, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    private fun addMark(x: Float, y: Float) {
        mRectF ?: return
        // A tap outside the target rectangle is refused with a toast.
        if (!mRectF!!.contains(x, y)) {
            toastCError("该位置无法标记，请往旁边偏移些后再重试!")
            return
        }
        Logger.d("addMark,origin:(${x},${y})")
        val mMarkRectF = RectF()
        var ableAddMarkFlag = true
        // An existing mark's bounds come from its view's layout position and measured size; a tap
        // inside any of them is refused.
        this.marks.forEachIndexed { index, mark ->
            val viewContent = markViews.get(mark.id)
            mMarkRectF.left = viewContent.left.toFloat()
            mMarkRectF.top = viewContent.top.toFloat()
            mMarkRectF.right = (viewContent.left + viewContent.measuredWidth).toFloat()
            mMarkRectF.bottom = (viewContent.top + viewContent.measuredHeight).toFloat()
            if (mMarkRectF.contains(x, y)) {
                ableAddMarkFlag = false
            }
        }
        if (!ableAddMarkFlag) {
            toastCError("该位置无法标记，请往旁边偏移些后再重试!")
            return
        }
        val newMark = Mark()
        // Example: rect left 100 and width 400 with x = 300 give centerX = (300 - 100) / 400 =
        // 0.5.
        newMark.centerX = (x - mRectF!!.left) / mRectF!!.width()
        newMark.centerY = (y - mRectF!!.top) / mRectF!!.height()
        Logger.d("addMark,centerX=${newMark.centerX},centerY=${newMark.centerY}")
        newMark.id = newMarkId()
        this.marks.add(newMark)
        val itemRoot = layoutInflater!!.inflate(R.layout.item_o5wang_wrong_question_mark, null)
        val vRootView = itemRoot.findViewById<View>(R.id.item_wrong_question_mark_v_root)
        val vMarkView = itemRoot.findViewById<View>(R.id.item_wrong_question_mark_iv_mark)
        val vDelMarkView = itemRoot.findViewById<View>(R.id.item_wrong_question_mark_iv_delete)
        vDelMarkView.onClick {
            deleteMark(newMark.id)
        }
        markViews.put(newMark.id, itemRoot)
        markViewContents.put(newMark.id, vRootView)
        markViewMarks.put(newMark.id, vMarkView)
        markViewDelBtns.put(newMark.id, vDelMarkView)

        val markViewWidth = MARK_WIDTH * mMultipleScale
        val delBtnWidth = MARK_DEL_BTN_WIDTH * mMultipleScale
        val delBtnMargin = MARK_DEL_BTN_MARGIN * mMultipleScale

        // The content box is markViewWidth + delBtnMargin square, which leaves room for the delete
        // button beside the icon.
        vRootView.newWH((markViewWidth + delBtnMargin).toInt(), (markViewWidth + delBtnMargin).toInt())
        vMarkView.newWH(markViewWidth.toInt(), markViewWidth.toInt())
        vDelMarkView.newWH(delBtnWidth.toInt(), delBtnWidth.toInt())
        // Offsets the item so the tap lands markViewWidth/2 from its left edge and markViewWidth/2
        // + delBtnMargin from its top; calculateLocations uses the same offsets.
        val originX = x - markViewWidth / 2
        val originY = y - (markViewWidth / 2 + delBtnMargin)
        Logger.d("addMark,origin:(${originX},${originY})")
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.topMargin = originY.toInt()
        params.leftMargin = originX.toInt()
        addView(itemRoot, params)
    }

    /**
     * Enables or disables touch handling and shows or hides every delete button; invisible keeps
     * the button's layout space.
     */
    fun edit(edit: Boolean) {
        this.editMode = edit

        if (edit) {
            (0 until markViewDelBtns.size()).forEach { index ->
                val key = markViewDelBtns.keyAt(index)
                markViewDelBtns.valueAt(index).visible()
            }
        } else {
            (0 until markViewDelBtns.size()).forEach { index ->
                val key = markViewDelBtns.keyAt(index)
                markViewDelBtns.valueAt(index).invisible()
            }
        }
    }

    /**
     * Example: a first call with 2.0 sets the base; a later call with 3.0 sets the multiple to
     * 1.5. It repositions nothing, so the new sizes apply on the next refresh, rectChanged or
     * addMark.
     */
    fun scaleChanged(scale: Float) {
        if (mInitScale == 0.0f) {
            mInitScale = scale
        } else {
            mMultipleScale = scale / mInitScale
        }
    }

    /**
     * Storing null stops adding and positioning until a non-null rectangle arrives.
     */
    fun rectChanged(rectF: RectF?) {
        mRectF = rectF
        rectF ?: return
        val width = rectF.width()
        val height = rectF.height()

        // Repositions all marks, and creates views for marks that still lack them.
        calculateLocations()

        Logger.d("[markView] rectChanged,mRectF=${mRectF}")
    }

    fun refresh() {
        calculateLocations()
    }

    private fun calculateLocations() {
        mRectF ?: return
        val width = mRectF!!.width()
        val height = mRectF!!.height()
        marks.forEach { mark ->
            if (markViews.get(mark.id) == null) addExistMark(mark)
            val centerX = mark.centerX
            val centerY = mark.centerY

            val markRoot = markViews.get(mark.id)
            val markContentView = markViewContents.get(mark.id)
            val markMarkIcon = markViewMarks.get(mark.id)
            val markDelBtn = markViewDelBtns.get(mark.id)

            val markViewWidth = MARK_WIDTH * mMultipleScale
            val delBtnWidth = MARK_DEL_BTN_WIDTH * mMultipleScale
            val delBtnMargin = MARK_DEL_BTN_MARGIN * mMultipleScale
            markContentView.newWH((markViewWidth + delBtnMargin).toInt(), (markViewWidth + delBtnMargin).toInt())
            markMarkIcon.newWH(markViewWidth.toInt(), markViewWidth.toInt())
            markDelBtn.newWH(delBtnWidth.toInt(), delBtnWidth.toInt())

            // Example: rect left 100, top 50, width 400, height 200 and centre (0.25, 0.5) give a
            // target of (200, 150).
            val targetX = (mRectF!!.left + centerX * width).toFloat()
            val targetY = (mRectF!!.top + centerY * height).toFloat()
            val originX = targetX - markViewWidth / 2
            val originY = targetY - (markViewWidth / 2 + delBtnMargin)

            // Applies the offsets as top and left margins of the item root.
            markRoot.marginTopAndLeftUncheck(originY.toInt(), originX.toInt())
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
