/*
 * Overlays editable boxes, each a PigaiRect whose x, y, w and h are fractions of the measured
 * bounds in mRectF, with one inflated item view per box id held in parallel SparseArrays keyed by
 * that id. onMeasure passes the bounds to rectChanged, and calculateLocation and
 * calculateLocations turn the fractions into pixel margins and sizes. In edit mode, a tap on empty
 * space or on an add handle creates a box, and the content view drags a box or toggles its status.
 * The scale handle resizes it, and delete sets del_status and hides the view. Outside edit mode
 * every touch is dropped. updateIds later removes deleted boxes and re-keys locally created ones
 * under the ids returned in the PigaiResultId list, while activePigaiRectId names the one box
 * whose handles are shown.
 */
package com.jj.o5wang.clazz.widget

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
import android.view.ViewConfiguration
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
import com.jj.o5wang.http.PigaiRect
import com.jj.o5wang.http.PigaiResultId
import com.fenledex.jj.R
import kotlin.math.abs
import kotlin.math.min

/**
 * 批改布局
 * 提供控制每个item的接口，包括添加题框位置调整大小，删除操作等
 * 批改框只能调整宽高，不能调整旋转角度
 */
class PigaiLayout2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,defStyleAttr: Int = 0) : FrameLayout(context, attrs,defStyleAttr) {
    private var layoutInflater: LayoutInflater? = null
    /**
     * pigai id --> pigai view
     */
    private val pigaiRootViews: SparseArray<View> = SparseArray()
    /**
     * Inflated item view per box id. This is the child added to and removed from the layout, and
     * calculateLocations walks its keys when no id is given.
     */
    private val pigaiViews: SparseArray<View> = SparseArray()

    /**
     * State icon per id. right(), error() and a tap on the active box swap its drawable, and its
     * size is capped by the box's smaller side.
     */
    private val pigaiStateViews: SparseArray<ImageView> = SparseArray()
    private val pigaiContentViews: SparseArray<View> = SparseArray()
    private val addViews: SparseArray<View> = SparseArray()
    private val deleteViews: SparseArray<View> = SparseArray()
    private val scaleViews: SparseArray<View> = SparseArray()
    /**
     * Box data per id, iterated in ascending key order as SparseArray keeps it. Boxes with
     * del_status > 0 stay here until removePigaiRect drops them, so getAllPigaiInfos still returns
     * them.
     */
    private val pigaiRects: SparseArray<PigaiRect> = SparseArray()

    private val selectItemStrokeColor = Color.parseColor("#FF0396FF");
    private var itemBgRadius = pxFloat(4);
    /**
     * normalItemBg2 and selectItemBg2 are single drawable instances shared by every content view,
     * so itemBgChanged updates all boxes at once.
     */
    private val normalItemBg2: GradientDrawable = GradientDrawable().apply {
        setColor(Color.parseColor("#0D0396FF"))
        setCornerRadius(itemBgRadius)
    }
    private val selectItemBg2: GradientDrawable = GradientDrawable().apply {
        setStroke(px(0.5f).toInt(), selectItemStrokeColor)
        setColor(Color.parseColor("#0D0396FF"))
        setCornerRadius(itemBgRadius)
    }

    /**
     * -1 means no box is active.
     */
    private var activePigaiRectId = -1
    /**
     * Minimum width and height, in pixels, for the scale handle. Both stay -1 until rectChanged
     * sets them to 2 * _10DP.
     */
    private var horizontalSlop = -1f
    private var verticalSlop = -1f

    private var rectHorizontalMargin = -1f
    private var rectVerticalMargin = -1f

    /**
     * 画面边界扩展
     */
    private val mExtraBound = ScreenUtil.dp2px(6)

    private var onRectClick: ((PigaiRect) -> Unit)? = null

    /**
     * Last pointer position, shared by the drag and scale listeners. Each MOVE measures its delta
     * from here and then moves the anchor, so deltas are incremental, not totals since DOWN.
     */
    private var anchorX = 0f
    private var anchorY = 0f
    /**
     * Touch slop from ViewConfiguration; a press becomes a drag or resize only after moving
     * farther than this on either axis.
     */
    private var mTouchSlop = 0f

    ///touch event
    private var mRectF: RectF? = null

    /**
     * 是否已经发生过移动事件了，用来判断是点击还是拖动
     */
    private var mMoved = false

    /**
     * Scratch rect reused across drag MOVE events rather than created for each one.
     */
    private val tempMoveRectF = RectF()

    /**
     * Coordinates of the latest touch on the layout itself, or -1 when the event was null; the
     * layout's click listener centres a new box here.
     */
    private var prevTouchX = -1f
    private var prevTouchY = -1f
    //----------------------------------------------------------------------------------------------

    //any id less than pendingAddPigaiIdStart is valid id (server side)
    private var pendingAddPigaiIdStart = 1_000_000_000
    /**
     * A new box gets -1 as its fakeId while it is temp-added. Copying id into fakeId drops that
     * mark, and right(), error(), a grading tap, edit(false) and both addRect overloads do this.
     */
    private val tempAddPigaiId: Int = -1
    /**
     * Pixel size given to every newly added box before it is divided by the bounds into fractions.
     */
    private val tempRectWidth: Int = px(54)
    private val tempRectHeight: Int = px(26)
    private val _10DP:Int

    init {
        _10DP = px(10)
    }

    init {
        init(context)
    }

    /**
     * Wires the layout's own tap. onTouchEvent stores the point and super.onTouchEvent fires this
     * listener on a tap, so a new box is centred there. The guard blocks this while the active box
     * is still temp-added or has status 0 or less.
     */
    private fun init(context: Context) {
        layoutInflater = LayoutInflater.from(context)
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
        setOnClickListener {
            // Both coordinates at or below zero means no usable touch point was stored, so the tap
            // is ignored.
            if (prevTouchX <= 0 && prevTouchY <= 0) return@setOnClickListener
            val activePigaiRect = activePigaiRect()
            if (activePigaiRect != null && (activePigaiRect.isTempAdded() || activePigaiRect.status <= 0)) {
                //如果当前选中框是未录入的，不允许新加题目
                toastCError("请批改完当前题目后再添加新题框!")
                return@setOnClickListener
            }
            addRect(prevTouchX, prevTouchY)
        }
    }

    /**
     * Re-applies radius and stroke to the two shared drawables so every box follows a change to
     * itemBgRadius.
     */
    private fun itemBgChanged() {
        normalItemBg2.setCornerRadius(itemBgRadius)

        selectItemBg2.setCornerRadius(itemBgRadius)
        selectItemBg2.setStroke(px(0.5f).toInt(), selectItemStrokeColor)
    }

    /**
     * RectF compares by value, so positions are recomputed only when the measured size changes or
     * on the first pass, when mRectF is still null.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val rectF = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        if (rectF != mRectF) {
            rectChanged(rectF)
        }
    }

    /**
     * Returning false outside edit mode keeps this layout and every box, handle and button from
     * receiving the gesture.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!editMode) return false
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returning true keeps the rest of the gesture coming to this layout, which lets super detect
     * the tap that triggers the click listener.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!editMode) return false
        prevTouchX = event?.x ?: -1f
        prevTouchY = event?.y ?: -1f
        super.onTouchEvent(event)
        return true
    }

    /**
     * Each addPigaiRect call makes its box active, so the last box in rects2 ends up active.
     * refresh then positions all of them once, and does nothing if bounds are not yet known.
     */
    fun initWithHomework(homework: Homework) {
        val size = homework.rects2.size
        for (r in homework.rects2) {
            r.status_origin = r.status //缓存初始状态
            addPigaiRect(r, size)
        }
        refresh()
    }

    /**
     * Inflates one item and registers its content, root, state icon and handle views under
     * pigaiRect.id. The add, delete, scale and content listeners capture this pigaiRect instance.
     * Adding an id that already exists overwrites the map entries but leaves the older view
     * attached.
     */
    fun addPigaiRect(pigaiRect: PigaiRect, preinitSize: Int = -1) {
        val itemView = layoutInflater?.inflate(R.layout.item_o5wang_pigai_layout_item, null)
        val contentView = itemView?.findViewById<View>(R.id.item_pigai_layout_item_v_content)
        val rootView = itemView?.findViewById<View>(R.id.item_pigai_layout_item_v_root)
        val ivAnswerState = itemView?.findViewById<ImageView>(R.id.item_pigai_layout_item_iv_answer_state)
        // A status other than 1 or 2 leaves the icon as inflated.
        pigaiStateViews.put(pigaiRect.id, ivAnswerState)
        when (pigaiRect.status) {
            1 -> {
                //正确
                ivAnswerState?.setImageResource(R.drawable.o5wang_icon_correct_green2_24)
            }

            2 -> {
                //错误
                ivAnswerState?.setImageResource(R.drawable.o5wang_icon_circle_red_24)
            }
        }
        pigaiRootViews.put(pigaiRect.id, rootView)
        pigaiRects.put(pigaiRect.id, pigaiRect)
        pigaiViews.put(pigaiRect.id, itemView)
        pigaiContentViews.put(pigaiRect.id, contentView)

        val ivDelete = itemView?.findViewById<ImageView>(R.id.item_pigai_layout_item_iv_delete)
        val ivAdd = itemView?.findViewById<ImageView>(R.id.item_pigai_layout_item_iv_add)
        val ivScale = itemView?.findViewById<ImageView>(R.id.item_pigai_layout_item_iv_scale)
        deleteViews.put(pigaiRect.id, ivDelete)
        addViews.put(pigaiRect.id, ivAdd)
        scaleViews.put(pigaiRect.id, ivScale)
        // The add handle refuses while this box is temp-added or has status 0 or less, like the
        // layout tap does for the active box.
        ivAdd?.onClick {
            Logger.d("addView")
            if (pigaiRect.isTempAdded() || pigaiRect.status <= 0) {
                //如果当前选中框是未录入的，不允许新加题目
                toastCError("请批改完当前题目后再添加新题框!")
                return@onClick
            }
            addRect(pigaiRect.id)
        }
        ivDelete?.onClick {
            deletePigaiRect(pigaiRect.id, true)
        }

        //scale
        ivScale?.setOnClickListener {

        }
        // Resizes from the top-left corner, which stays fixed while w and h change. Uses x and y
        // relative to the handle, unlike the drag listener.
        ivScale?.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    this.anchorX = event.x
                    this.anchorY = event.y
                    mMoved = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val curX = event.x
                    val curY = event.y
                    val dx = curX - anchorX
                    val dy = curY - anchorY
                    Logger.d("dx=$dx")
                    Logger.d("dy=$dy")
                    // Once mMoved is true, every later MOVE in the gesture resizes, even for
                    // deltas smaller than the slop.
                    if (mMoved || abs(dx) > mTouchSlop || abs(dy) > mTouchSlop) {
                        mMoved = true
                        //新的宽高限制在 slop 与 (画面宽高 - slop) 之间
                        var newWidth = pigaiRect.w * mRectF!!.width() + dx
                        // Example: bounds 1000 px wide, horizontalSlop 60, w 0.1 and dx 30 give
                        // 130 px, which is kept, so w becomes 0.13. A dx of -80 gives 20 px,
                        // raised to 60, and 960 would be lowered to 940.
                        if (newWidth < horizontalSlop) {
                            newWidth = horizontalSlop
                        } else if (newWidth > mRectF!!.width() - horizontalSlop) {
                            newWidth = mRectF!!.width() - horizontalSlop
                        }
                        var newHeight = pigaiRect.h * mRectF!!.height() + dy
                        if (newHeight < verticalSlop) {
                            newHeight = verticalSlop
                        } else if (newHeight > mRectF!!.height() - verticalSlop) {
                            newHeight = mRectF!!.height() - verticalSlop
                        }
                        pigaiRect.w = newWidth / mRectF!!.width()
                        pigaiRect.h = newHeight / mRectF!!.height()
                        // Flags changed geometry; updateIds resets it to 0.
                        pigaiRect.rect_change_status = 1

                        calculateLocations(pigaiRect.id)
                        anchorX = curX
                        anchorY = curY
                    }
                }

                // A press that never passed the slop counts as a tap.
                MotionEvent.ACTION_UP -> {
                    if (!mMoved) {
                        v.performClick()
                    }
                }
            }
            true
        }

        // On the active box a tap toggles its status. On any other box it first soft-deletes
        // temp-added boxes and then makes this one active.
        contentView?.onClick {
            if (activePigaiRectId == pigaiRect.id) {
                //toggle the status
                if (pigaiRect.isTempAdded()) {
                    // Setting a status counts as editing a new box, so its temp mark is dropped
                    // and removeTempAddedRect and edit(false) keep it.
                    pigaiRect.fakeId = pigaiRect.id
                }
                // Status 0 or 2 becomes 1, and 1 becomes 2, so the first tap on an ungraded box
                // sets 1.
                pigaiRect.status = if (pigaiRect.status != 1) 1 else 2
                when (pigaiRect.status) {
                    1 -> {
                        //正确
                        ivAnswerState?.setImageResource(R.drawable.o5wang_icon_correct_green2_24)
                    }

                    2 -> {
                        //错误
                        ivAnswerState?.setImageResource(R.drawable.o5wang_icon_circle_red_24)
                    }
                }
            } else {
                //移除新添加的框
                removeTempAddedRect()
                //如果按了删除键，下一个选中的选的是temp_added的，到时候会循环触发此处，把temp框删除，
                // 然后setActive，但是如果是删除键，则不setActive，这里方法参数就是用来控制这个的
                activePigaiRectId = pigaiRect.id
                // Restyles every box so only the newly active one shows its handles.
                onPigaiActiveStateChanged()
                onRectClick?.invoke(pigaiRect)
            }
        }
        // Uses screen coordinates from rawX and rawY, which do not shift when the box moves under
        // the finger.
        contentView?.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    this.anchorX = event.rawX
                    this.anchorY = event.rawY
                    mMoved = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val curX = event.rawX
                    val curY = event.rawY
                    val dx = curX - anchorX
                    val dy = curY - anchorY
                    Logger.d("dx=$dx")
                    Logger.d("dy=$dy")
                    if (mMoved || abs(dx) > mTouchSlop || abs(dy) > mTouchSlop) {
                        mRectF?.let {
                            mMoved = true
                            //接下来计算pigaiinfo的绝对位置，及内部偏移量
                            if (pigaiRect.id == activePigaiRectId) {
                                tempMoveRectF.left = pigaiRect.x * it.width()
                                tempMoveRectF.top = pigaiRect.y * it.height()
                                tempMoveRectF.right = tempMoveRectF.left + pigaiRect.w * it.width()
                                tempMoveRectF.bottom = tempMoveRectF.top + pigaiRect.h * it.height()
                                if (tempMoveRectF == null) {
                                    var realDx = dx
                                    var realDy = dy
                                    if (tempMoveRectF.right + dx > it.right) {
                                        realDx = it.right - tempMoveRectF.right
                                    } else if (tempMoveRectF.left + dx < it.left) {
                                        realDx = it.left - (tempMoveRectF.left + dx)
                                    }
                                    if (tempMoveRectF.bottom + dy > it.bottom) {
                                        realDy = it.bottom - tempMoveRectF.bottom
                                    } else if (tempMoveRectF.top + dy < it.top) {
                                        realDy = it.top - (tempMoveRectF.top + dy)
                                    }
                                    tempMoveRectF.offset(realDx, realDy)
                                    pigaiRect.x = tempMoveRectF.left / it.width()
                                    pigaiRect.y = tempMoveRectF.top / it.height()
                                }

                                //接下来直接计算相对位置
                                var newX = pigaiRect.x * it.width() + dx
                                var newY = pigaiRect.y * it.height() + dy

                                // Example: bounds 1000 px wide, x 0.2 and dx 15 give 215 px, so
                                // newX is 0.215. With w 0.3, a newX of 0.8 is then capped at 0.7.
                                newX = newX / it.width()
                                newY = newY / it.height()

                                // coerceIn keeps the whole box inside the bounds. It would throw
                                // if w or h exceeded 1, but the scale handle keeps each below 1
                                // minus the slop fraction.
                                pigaiRect.x = newX.coerceIn(0f, 1f - pigaiRect.w)
                                pigaiRect.y = newY.coerceIn(0f, 1f - pigaiRect.h)
                                pigaiRect.rect_change_status = 1//移动了==位置修改了其实，宽高也认为是改
                                // Repositions only this box instead of all boxes.
                                calculateLocations(pigaiRect.id)
                            }
                            anchorX = curX
                            anchorY = curY
                        }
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
        // The view starts without a position; calculateLocation or calculateLocations sets its
        // margins and size later.
        addView(itemView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Styling of the new box is left to the caller: addRect, edit and updateIds follow with
        // calculateLocation, and some with onPigaiActiveStateChanged.
        activePigaiRectId = pigaiRect.id
        onRectClick?.invoke(pigaiRect)
    }

    /**
     * must be called before [addPigaiRect]
     */
    fun onRectClick(click: (PigaiRect) -> Unit) {
        onRectClick = click
    }

    /**
     * Soft delete: the box keeps its views and map entries with del_status 1, and
     * onPigaiStateChanged hides it. Expects targetPigaiId to be in pigaiRects.
     */
    private fun deletePigaiRect(targetPigaiId: Int, selectNewActivePigaiRect: Boolean = true) {
        pigaiRects.get(targetPigaiId).del_status = 1
        onPigaiStateChanged(selectNewActivePigaiRect)
    }

    fun activePigaiRect(): PigaiRect? {
        return pigaiRects.get(activePigaiRectId)
    }

    private var editMode = false
    /**
     * Switches edit mode. Turning it on selects or creates a box; turning it off resolves the
     * active temp-added box and deselects.
     */
    fun edit(edit: Boolean) {
        editMode = edit
        if (edit) {
            //first entrance
            if (pigaiSize() <= 0) {
                //auto generate
                val screenWidth = (screenInfo(context).first as Int).toFloat()
                val w = tempRectWidth / screenWidth
                val h = tempRectHeight / (1280 * screenWidth / 720)
                val newPigaiRect = PigaiRect()
                // Centres the box horizontally and vertically. Example: w 0.1 gives x 0.45.
                newPigaiRect.x = 1 / 2f - w / 2
                newPigaiRect.y = 1 / 2f - h / 2
                newPigaiRect.w = w
                newPigaiRect.h = h
                // Pre-increment, so the first local id is 1_000_000_001 and each later one is one
                // higher, above every server id.
                newPigaiRect.id = ++pendingAddPigaiIdStart
                newPigaiRect.fakeId = tempAddPigaiId
                addPigaiRect(newPigaiRect, 1)
                calculateLocation(newPigaiRect.id)
                onPigaiActiveStateChanged(newPigaiRect.id)
                onRectClick?.invoke(newPigaiRect)
            } else {
                // Keys iterate in ascending order, so findLast picks the undeleted box with the
                // highest id, which is the newest local box if one exists.
                val firstValid =
                    (0 until pigaiRects.size()).map { pigaiRects.keyAt(it) to pigaiRects.valueAt(it) }.findLast {
                        it.second.del_status <= 0
                    }?.second
                if (firstValid != null) {
                    activePigaiRectId = firstValid.id
                    onPigaiActiveStateChanged(activePigaiRectId)
                    onRectClick?.invoke(firstValid)
                }
            }
        } else {
            val activePigaiRect = pigaiRects.get(activePigaiRectId) ?: return
            if (activePigaiRect.isTempAdded()) {
                // A temp-added box still at status 0 is removed from every map and detached. One
                // with a status keeps its place and only loses the temp mark.
                if (activePigaiRect.status == 0) {
                    removePigaiRect(activePigaiRectId)
                } else {
                    activePigaiRect.fakeId = activePigaiRect.id
                }
            }
            // The id is cleared first so the restyle call treats that box as inactive and hides
            // its handles.
            val temp = activePigaiRectId
            activePigaiRectId = -1
            onPigaiActiveStateChanged(temp)
        }
    }

    /**
     * Adds a box centred on a tap at (x, y) in layout pixels. It does nothing until bounds are
     * known and some box is active.
     */
    private fun addRect(x: Float, y: Float) {
        val previousActiveId = activePigaiRectId
        val targetRect = pigaiRects.get(activePigaiRectId)
        val mRectF = mRectF
        if (mRectF != null && targetRect != null) {
            //如果当前框是temp_add的，去掉temp_add标记，这样只有最后一个是temp add的
            val pigaiRect = pigaiRects.get(activePigaiRectId)
            if (pigaiRect != null && pigaiRect.isTempAdded()) {
                pigaiRect.fakeId = pigaiRect.id
            }
            // Example: bounds 1080 x 1920 and tempRectWidth 162 give w 0.15. A tap at x 540 gives
            // newX 0.5, so the box's x is 0.425.
            val w = tempRectWidth / mRectF.width()
            val h = tempRectHeight / mRectF.height()
            val newX = (x - mRectF.left) / mRectF.width()
            val newY = (y - mRectF.top) / mRectF.height()
            val newPigaiRect = PigaiRect(
                id = ++pendingAddPigaiIdStart,//与服务端返回的id集合算集合差集，如果大于这个就是平行宇宙中的
                x = newX - w / 2,
                y = newY - h / 2,
                w = w,
                h = h, fakeId = tempAddPigaiId
            )
            Logger.d("addRect newPigaiRect=" + GSON.toJson(newPigaiRect))
            addPigaiRect(newPigaiRect)
            calculateLocation(newPigaiRect.id)
            // addPigaiRect already moved activePigaiRectId to the new box, so the first call
            // restyles the old box as inactive and the second highlights the new one.
            onPigaiActiveStateChanged(previousActiveId)
            onPigaiActiveStateChanged(newPigaiRect.id)
        }
    }

    /**
     * 应该尽量使用在正常批改框内的控件添加
     */
    private fun addRect(anchorViewPigaiId: Int) {
        val targetRect = pigaiRects.get(anchorViewPigaiId)
        val mRectF = mRectF
        if (mRectF != null && targetRect != null) {
            //如果当前框是temp_add的，去掉temp_add标记，这样只有最后一个是temp add的
            val pigaiRect = pigaiRects.get(anchorViewPigaiId)
            if (pigaiRect != null && pigaiRect.isTempAdded()) {
                pigaiRect.fakeId = pigaiRect.id
            }
            val w = tempRectWidth / mRectF.width()
            val h = tempRectHeight / mRectF.height()
            val x = targetRect.x
            // Example: bounds height 1000, h 0.03 and gap 0.01. An anchor at y 0.2 gives 0.16. An
            // anchor at y 0.02 gives -0.02, so the box goes below instead, at 0.02 + anchor h +
            // 0.01.
            var y = targetRect.y - h - _10DP / mRectF.height()
            if (y < 0) {
                y = targetRect.y + targetRect.h + _10DP / mRectF.height()
            }
            val newPigaiRect = PigaiRect()
            newPigaiRect.x = x
            newPigaiRect.y = y
            newPigaiRect.w = w
            newPigaiRect.h = h
            newPigaiRect.id = ++pendingAddPigaiIdStart//与服务端返回的id集合算集合差集，如果大于这个就是平行宇宙中的
            newPigaiRect.fakeId = tempAddPigaiId
            Logger.d("addRect newPigaiRect=" + GSON.toJson(newPigaiRect))
            addPigaiRect(newPigaiRect)
            calculateLocation(newPigaiRect.id)
            onPigaiActiveStateChanged(anchorViewPigaiId)
            onPigaiActiveStateChanged(newPigaiRect.id)
        }
    }
    //----------------------------------------------------------------------------------------------

    //getAllPigaiInfos 获取到的是所有的，放进去的时候注意count
    /**
     * 根据服务端返回的id刷新pigai box
     */
    fun updateIds(pigaiIds: List<PigaiResultId>) {
        // normalRects collects boxes to remove: known boxes marked deleted, and boxes that are
        // still temp-added. normalChangedRects collects undeleted known boxes to reset, and
        // tempAddedRects collects pending boxes to re-key.
        val normalRects = ArrayList<PigaiRect>()
        val normalChangedRects = ArrayList<PigaiRect>()
        val tempAddedRects = ArrayList<PigaiRect>()
        (0 until pigaiRects.size()).map { pigaiRects.keyAt(it) to pigaiRects.valueAt(it) }.forEach { (_, r) ->
            if (r.added()) {
                if (r.del_status > 0) {
                    normalRects.add(r)
                } else {
                    if (r.stateChanged()) {
                        normalChangedRects.add(r)
                    }
                }
            } else if (r.isPendingAdd()) {
                tempAddedRects.add(r)
            } else if (r.isTempAdded()) {
                normalRects.add(r)
            }
        }
        /*------------------------*/
        normalRects.forEach {
            //需要删除的删除
            removePigaiRect(it.id)
        }
        // The baselines take the current values and del_status returns to 0, so the next pass sees
        // these boxes as unchanged.
        normalChangedRects.forEach {
            //正常框——》修改的复原 [normal && !del && status_changed]
            it.rect_change_status = 0
            it.status_origin = it.status
            it.del_status = 0
        }
        /*------------------------*/
        if (pigaiIds.isEmpty()) return
        // Reached only with a non-empty id list, so on an empty list pending boxes keep their
        // local ids. A pending box whose fakeId has no match keeps its id and is re-added under
        // the same key.
        tempAddedRects.forEach { temp ->//按fakeId对应服务端返回的真实id
            pigaiIds.forEach { pigaiResultId ->
                if (pigaiResultId.fakeId == temp.fakeId) {
                    temp.id = pigaiResultId.boxid
                    temp.rect_change_status = 0
                    temp.status_origin = temp.status
                    temp.del_status = 0
                }
            }
        }
        //然后先删除虚假id的，然后改成真实id
        tempAddedRects.forEach {
            // fakeId holds the local id, because the temp mark is dropped by copying id into
            // fakeId. Removing by fakeId therefore drops the entry stored under the old local key.
            removePigaiRect(it.fakeId)
        }
        tempAddedRects.forEach {
            // Re-inflates each box under its new id. addPigaiRect makes each one active and calls
            // onRectClick, so the last re-added box ends up active.
            addPigaiRect(it)
            calculateLocation(it.id)
        }
    }

    /**
     * Soft-deletes through deletePigaiRect with no new selection. No map entry is removed, so the
     * index loop stays valid, and each temp-added box is hidden.
     */
    private fun removeTempAddedRect() {
        for (index in 0 until pigaiRects.size()) {
            val pigaiId = pigaiRects.keyAt(index)
            val pigaiRect = pigaiRects.valueAt(index)
            if (pigaiRect.isTempAdded()) {
                deletePigaiRect(pigaiRect.id, false)
            }
        }
    }

    /**
     * Hard removal: detaches the item view and drops the id from every map, so no later pass sees
     * this box.
     */
    private fun removePigaiRect(pigaiId: Int) {
        pigaiRootViews.remove(pigaiId)
        pigaiStateViews.remove(pigaiId)
        if (pigaiViews.get(pigaiId) != null) {
            removeView(pigaiViews.get(pigaiId))
        }
        pigaiViews.remove(pigaiId)
        pigaiContentViews.remove(pigaiId)
        addViews.remove(pigaiId)
        deleteViews.remove(pigaiId)
        scaleViews.remove(pigaiId)
        pigaiRects.remove(pigaiId)
    }

    /**
     * Public entry for new bounds. With null, calculateLocation and calculateLocations return
     * early, so no box moves.
     */
    fun rectChanged(rectF: RectF?) {
        mRectF = rectF
        if (rectF == null) return
        //计算slop
        horizontalSlop = _10DP * 2f
        verticalSlop = _10DP * 2f
        //计算rect的margin，默认图在正中央
        rectHorizontalMargin = 0f
        rectVerticalMargin = 0f
        calculateLocations()
    }

    /**
     * Sets status 1 on the active box, drops its temp mark, and pins the icon to the bottom-right
     * corner. Nothing changes to the icon when no box is active.
     */
    fun right() {
        val id = activePigaiRectId

        val targetImageView = pigaiStateViews.get(id)
        val pigaiRect = pigaiRects.get(id)
        if (pigaiRect?.isTempAdded() == true) {
            pigaiRect.fakeId = pigaiRect.id
        }
        pigaiRect?.status = 1
        if (targetImageView != null) {
            // The cast needs the icon's parent in the item layout to be a FrameLayout; otherwise
            // it throws.
            val params = targetImageView.layoutParams as LayoutParams
            params.gravity = Gravity.BOTTOM or Gravity.RIGHT
            targetImageView.layoutParams = params
            targetImageView.setImageResource(R.drawable.o5wang_icon_correct_green2_24)
        }
    }

    /**
     * Sets status 2 on the active box, drops its temp mark, and centres the icon over the box.
     */
    fun error() {
        val id = activePigaiRectId

        val targetImageView = pigaiStateViews.get(id)
        val pigaiRect = pigaiRects.get(id)
        if (pigaiRect?.isTempAdded() == true) {
            pigaiRect?.fakeId = pigaiRect.id
        }
        pigaiRect?.status = 2
        if (targetImageView != null) {
            val params = targetImageView.layoutParams as LayoutParams
            params.gravity = Gravity.CENTER
            targetImageView.layoutParams = params
            targetImageView.setImageResource(R.drawable.o5wang_icon_circle_red_24)
        }
    }

    fun refresh() {
        calculateLocations()
    }

    /**
     * Places one box. Example: bounds left 0 and width 1000 with x 0.2 and w 0.1 give rectLeft 200
     * and a content width of 100 px. The item margin is then 200 minus the border.
     */
    private fun calculateLocation(targetPigaiId: Int) {
        val mRectF = mRectF ?: return
        val rectWidth = mRectF.width()
        val rectHeight = mRectF.height()
        val itemView = pigaiViews.get(targetPigaiId)
        val r1 = pigaiRects.get(targetPigaiId)
        val v1 = pigaiContentViews.get(targetPigaiId)
        val v2 = pigaiRootViews.get(targetPigaiId)
        val widthBorder = _10DP
        val actionButtonSize = pxFloat(20).toInt()
        if (r1 != null) {
            //rect1 is locate by rect_box_root_fl
            val rectLeft = mRectF.left + r1.x * rectWidth
            val rectTop = mRectF.top + r1.y * rectHeight
            val contentWidth = r1.w * rectWidth
            val contentHeight = r1.h * rectHeight
            // Icon edge is the smaller of the content width, the content height and pxFloat(24).
            // So a 100 x 16 px box gets a 16 px icon.
            val topLeftMaxSize = min(min(contentWidth, contentHeight), pxFloat(24))

            //answer state
            v1.marginTopAndLeft(widthBorder, widthBorder)
            v1.newWH(contentWidth.toInt(), contentHeight.toInt())
            // The root is the content size plus a border on each side. With the item shifted up
            // and left by that border and the content inset by it, the content lands exactly at
            // rectLeft, rectTop.
            v2.newWH(contentWidth.toInt() + 2 * widthBorder, contentHeight.toInt() + 2 * widthBorder)

            //item_pigai_root
            itemView.marginUncheck((rectTop - widthBorder).toInt(), (rectLeft - widthBorder).toInt())

            addViews.get(targetPigaiId)?.newWH(actionButtonSize, actionButtonSize)
            deleteViews.get(targetPigaiId)?.newWH(actionButtonSize, actionButtonSize)
            scaleViews.get(targetPigaiId)?.newWH(actionButtonSize, actionButtonSize)

            pigaiStateViews.get(targetPigaiId)?.newWH(topLeftMaxSize.toInt(), topLeftMaxSize.toInt())
        }
    }

    /**
     * Same math as calculateLocation, but the border comes from pxFloat(10) rather than _10DP.
     * With no targetId it places every box in pigaiViews, and it also re-applies the shared
     * backgrounds.
     */
    private fun calculateLocations(targetId: Int? = null) {
        val mRectF = mRectF ?: return
        val rectWidth = mRectF.width()
        val rectHeight = mRectF.height()
        val widthBorder = pxFloat(10)
        val actionButtonSize = pxFloat(20).toInt()
        itemBgChanged()
        if (targetId != null) {
            val itemView = pigaiViews.get(targetId)
            val r1 = pigaiRects.get(targetId)
            val v1 = pigaiContentViews.get(targetId)
            val v2 = pigaiRootViews.get(targetId)
            if (r1 != null) {
                //rect1 is locate by rect_box_root_fl
                val rectLeft = mRectF.left + r1.x * rectWidth
                val rectTop = mRectF.top + r1.y * rectHeight
                val contentWidth = r1.w * rectWidth
                val contentHeight = r1.h * rectHeight
                val topLeftMaxSize = min(min(contentWidth, contentHeight), pxFloat(24))

                //answer state
                v1.marginTopAndLeft(widthBorder.toInt(), widthBorder.toInt())
                v1.newWH(contentWidth.toInt(), contentHeight.toInt())
                v2.newWH((contentWidth + 2 * widthBorder).toInt(), (contentHeight + 2 * widthBorder).toInt())
                //item_pigai_root
                itemView.marginUncheck((rectTop - widthBorder).toInt(), (rectLeft - widthBorder).toInt())

                addViews.get(targetId)?.newWH(actionButtonSize, actionButtonSize)
                deleteViews.get(targetId)?.newWH(actionButtonSize, actionButtonSize)
                scaleViews.get(targetId)?.newWH(actionButtonSize, actionButtonSize)

                pigaiStateViews.get(targetId)?.newWH(topLeftMaxSize.toInt(), topLeftMaxSize.toInt())
            }
        } else {
            // Boxes whose view has no matching PigaiRect are skipped.
            for (index in 0 until pigaiViews.size()) {
                val pigaiId = pigaiViews.keyAt(index)
                val itemPigaiRootView = pigaiViews.valueAt(index)
                val r1 = pigaiRects.get(pigaiId)
                val v1 = pigaiContentViews.get(pigaiId)
                val v2 = pigaiRootViews.get(pigaiId)
                if (r1 != null) {
                    //rect1 is locate by rect_box_root_fl
                    val rectLeft = mRectF.left + r1.x * rectWidth
                    val rectTop = mRectF.top + r1.y * rectHeight
                    val contentWidth = r1.w * rectWidth
                    val contentHeight = r1.h * rectHeight
                    val topLeftMaxSize = min(min(contentWidth, contentHeight), pxFloat(24))


                    //answer state
                    v1.marginTopAndLeft(widthBorder.toInt(), widthBorder.toInt())
                    v1.newWH(contentWidth.toInt(), contentHeight.toInt())
                    v2.newWH((contentWidth + 2 * widthBorder).toInt(), (contentHeight + 2 * widthBorder).toInt())
                    //item_pigai_root
                    itemPigaiRootView.marginUncheck((rectTop - widthBorder).toInt(), (rectLeft - widthBorder).toInt())

                    addViews.get(pigaiId)?.newWH(actionButtonSize, actionButtonSize)
                    deleteViews.get(pigaiId)?.newWH(actionButtonSize, actionButtonSize)
                    scaleViews.get(pigaiId)?.newWH(actionButtonSize, actionButtonSize)

                    pigaiStateViews.get(pigaiId)?.newWH(topLeftMaxSize.toInt(), topLeftMaxSize.toInt())
                }
            }
        }
    }

    /**
     * Restyles every content view. The active box gets the stroked background and visible handles,
     * and all others get the plain background with handles invisible.
     */
    private fun onPigaiActiveStateChanged() {
        val pigaiSize = pigaiSize(true)
        Logger.d("onPigaiActiveStateChanged pigaiSize=$pigaiSize")
        itemBgChanged()
        for (index in 0 until pigaiContentViews.size()) {
            val pigaiId = pigaiContentViews.keyAt(index)
            val view = pigaiContentViews.valueAt(index)
            if (activePigaiRectId == pigaiId) {
                view.setBackground(selectItemBg2)
                //show minus(delete icon)
                addViews.get(pigaiId)?.visible()
                // Delete shows only when more than one undeleted box exists, so this handle cannot
                // remove the last box.
                if (pigaiSize > 1) {
                    deleteViews.get(pigaiId)?.visible()
                } else {
                    deleteViews.get(pigaiId)?.invisible()
                }
                scaleViews.get(pigaiId)?.visible()
            } else {
                view.setBackground(normalItemBg2)
                //hide minus(delete icon)
                addViews.get(pigaiId)?.invisible()
                deleteViews.get(pigaiId)?.invisible()
                scaleViews.get(pigaiId)?.invisible()
            }
        }
    }

    /**
     * Counts boxes whose del_status is 0 or less. Boxes where added() is false count only when
     * containsTempAddRect is true.
     */
    private fun pigaiSize(containsTempAddRect: Boolean = false): Int {
        var pigaiSize = 0
        (0 until pigaiRects.size()).map { pigaiRects.keyAt(it) to pigaiRects.valueAt(it) }.forEach { (_, r) ->
            if (r.del_status <= 0) {
                if (r.added()) {
                    pigaiSize++
                }
                // Example: two undeleted added boxes plus one undeleted box where added() is false
                // give 2 by default and 3 with true.
                if (containsTempAddRect && !r.added()) {
                    pigaiSize++
                }
            }
        }
        return pigaiSize
    }

    /**
     * Restyles only pigaiId, choosing active or inactive by comparing it with activePigaiRectId.
     */
    private fun onPigaiActiveStateChanged(pigaiId: Int) {
        val pigaiSize = pigaiSize(true)
        Logger.d("onPigaiActiveStateChanged pigaiId=$pigaiId,pigaiSize=$pigaiSize")
        if (activePigaiRectId == pigaiId) {
            pigaiContentViews.get(pigaiId)?.setBackground(selectItemBg2)
            //show minus(delete icon)
            addViews.get(pigaiId)?.visible()
            if (pigaiSize > 1) {
                deleteViews.get(pigaiId)?.visible()
            } else {
                deleteViews.get(pigaiId)?.invisible()
            }
            scaleViews.get(pigaiId)?.visible()
        } else {
            pigaiContentViews.get(pigaiId)?.setBackground(normalItemBg2)
            //hide minus(delete icon)
            addViews.get(pigaiId)?.invisible()
            deleteViews.get(pigaiId)?.invisible()
            scaleViews.get(pigaiId)?.invisible()
        }
    }

    /**
     * Hides every deleted box and counts the rest. When asked, it makes the last undeleted box in
     * key order active and shows its delete handle only if another undeleted box remains.
     */
    private fun onPigaiStateChanged(selectNewActivePigaiRect: Boolean = true) {
        var lastPigaiId = 0
        var pigaiSize = 0
        for (index in 0 until pigaiRects.size()) {
            val pigaiId = pigaiRects.keyAt(index)
            val pigaiRect = pigaiRects.valueAt(index)
            if (pigaiRect.del_status > 0) {
                pigaiViews.get(pigaiId).gone()
            } else {
                pigaiSize++
                lastPigaiId = pigaiRect.id
            }
        }
        // If no undeleted box is left, or the chosen id is not positive, the active id stays
        // unchanged.
        if (lastPigaiId > 0 && selectNewActivePigaiRect) {
            activePigaiRectId = lastPigaiId
            val sizeEqualsOne = pigaiSize <= 1
            onPigaiActiveStateChanged(lastPigaiId)
            if (sizeEqualsOne) {
                deleteViews.get(lastPigaiId)?.invisible()
            } else {
                deleteViews.get(lastPigaiId)?.visible()
            }
        }
    }

    /**
     * Returns every stored box in ascending id order, including soft-deleted ones, whose
     * del_status is above 0.
     */
    fun getAllPigaiInfos(): List<PigaiRect> {
        return (0 until pigaiRects.size()).map {
            pigaiRects.valueAt(it)
        }
    }
}
