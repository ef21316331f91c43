/*
 * Overlays draggable, resizable marking boxes on a displayed homework image and records for each
 * box whether it was marked correct or wrong. Each box is a PigaiRect whose x, y, w and h are
 * fractions of the image bounds passed to rectChanged; calculateLocation and calculateLocations
 * turn those fractions into pixel offsets and sizes of an inflated item view. Each box's views and
 * data sit in parallel SparseArrays under the same id, and activePigaiRectId picks the one box
 * that shows its add, delete and resize handles. Boxes created locally get ids from a counter and
 * the tempAddPigaiId marker in fakeId, and updateIds swaps in server ids after saving. Touches
 * only reach the boxes while edit(true) is in force.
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
import kotlin.math.min

/**
 * 批改框部局
 */
class PigaiLayout : FrameLayout {
    /**
     * Every map below is keyed by the box id, so a box's views, data and display rect are looked
     * up with one key; removePigaiRect clears all of them together, and updateIds re-keys a box by
     * removing it and adding it again.
     */
    private val pigaiRootViews = SparseArray<View>()
    private val pigaiViews = SparseArray<View>()
    private val pigaiStateViews = SparseArray<ImageView>()
    private val pigaiContentViews = SparseArray<View>()
    private val addViews = SparseArray<View>()
    private val deleteViews = SparseArray<View>()
    private val scaleViews = SparseArray<View>()
    /**
     * Holds the box data itself, deleted boxes included: deletePigaiRect only flags del_status, so
     * entries stay here, and in getAllPigaiInfos, until updateIds or removePigaiRect drops them.
     */
    private val pigaiRects = SparseArray<PigaiRect>()
    private val displayRects = SparseArray<RectF>()

    private val selectItemStrokeColor = Color.parseColor("#FF0396FF")
    private var itemBgRadius = pxFloat(4)
    /**
     * Both backgrounds are single drawables shared by every box's content view, so itemBgChanged
     * resizes the radius and stroke of all boxes at once.
     */
    private val normalItemBg2 = GradientDrawable().apply {
        setColor(Color.parseColor("#0D0396FF"))
        setCornerRadius(itemBgRadius)
    }
    private val selectItemBg2 = GradientDrawable().apply {
        setStroke(px(0.5f).toInt(),selectItemStrokeColor)
        setColor(Color.parseColor("#0D0396FF"))
        setCornerRadius(itemBgRadius)
    }
    /**
     * 当前正在批改的批改框id
     */
    private var activePigaiRectId = -1

    /**
     * 批改框最小宽度（占图片宽度的比例）
     */
    private var horizontalSlop = -1f

    /**
     * 批改框最小高度（占图片高度的比例）
     */
    private var verticalSlop = -1f

    private var rectHorizontalMargin = -1f

    private var rectVerticalMargin = -1f

    private val mExtraBound = ScreenUtil.dp2px(6)
    private var layoutInflater: LayoutInflater? = null
    /**
     * Movement threshold in pixels; a drag step is applied only once dx or dy exceeds it, and an
     * ACTION_UP with no applied step counts as a click.
     */
    private var mTouchSlop = 0f
    /**
     * Last touch point of the current drag, shared by the resize and move listeners; each applied
     * step moves it to the current point so the next delta is measured from there.
     */
    private var anchorX = 0f
    private var anchorY = 0f
    private var mMoved = false
    /**
     * Last touch position on this layout, stored by onTouchEvent for the layout's click listener;
     * -1 means none was stored.
     */
    private var prevTouchX = -1F
    private var prevTouchY = -1F

    /**
     * 本地临时新增批改框 id 的起始值，每新增一个批改框递增一次
     */
    private var pendingAddPigaiIdStart = 1000000000

    /**
     * 本地临时新增批改框的 fakeId 标记
     */
    private val tempAddPigaiId = -1

    /**
     * 新增批改框默认 宽度/高度 px
     */
    private val tempRectWidth = px(54)
    /**
     * Both default sizes are in pixels and are divided by the image's displayed width or height to
     * get fractions, so a new box starts at the same on-screen size at any zoom.
     */
    private val tempRectHeight = px(26)

    /**
     * 缩放比例
     */
    private var mMultipleScale = 1f

    /**
     * Used as the minimum box size (twice this, as a fraction, in rectChanged), as the gap between
     * an anchor box and a box added next to it, and as the padding around each box in
     * calculateLocation.
     */
    private val _10DP=px(10)
    /**
     * Zero until the first scaleChanged call, which records that scale as the base for
     * mMultipleScale.
     */
    private var mInitScale:Float = 0F
    constructor(context: Context) : this(context, null)


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Scales the shared backgrounds' corner radius and stroke by mMultipleScale; if pxFloat(4) is
     * 8, a ratio of 1.5 gives a 12 px radius.
     */
    private fun itemBgChanged(){
        val radius=itemBgRadius*mMultipleScale
        normalItemBg2.setCornerRadius(radius)
        selectItemBg2.setCornerRadius(radius)
        selectItemBg2.setStroke(px(0.5f*mMultipleScale).toInt(),selectItemStrokeColor)
    }

    private fun init(context: Context) {
        layoutInflater = LayoutInflater.from(context)
        mTouchSlop = 4f
        // Tapping empty space adds a box centred on the tap, using the position onTouchEvent
        // stored just before the click fired.
        setOnClickListener {
            // Skips the click when no touch position was stored, which also covers a tap exactly
            // at the layout's top-left corner.
            if (prevTouchX <= 0 && prevTouchY <= 0) {
                return@setOnClickListener
            }
            val currentActiveRect = activePigaiRect()
            // A new box may only be added once the active box is not temporary and has a status
            // above zero, that is, has been marked.
            if (currentActiveRect != null) {
                if (currentActiveRect.isTempAdded() || currentActiveRect.status <= 0) {
                    toastCError("请批改完当前题目后再添加新题框!")
                    return@setOnClickListener
                }
            }
            // addRect(x, y) itself returns without adding when no box is active or no image bounds
            // are set.
            addRect(prevTouchX, prevTouchY)
        }
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Outside edit mode this returns false, so the gesture is not consumed by the layout or any
     * box view and can go to views behind it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!editMode) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!editMode) {
            return false
        }
        // Stores the position before super handles the event, so when super fires the click on
        // ACTION_UP the listener sees the up position.
        prevTouchX = event?.x ?: -1F
        prevTouchY = event?.y ?: -1F
        return super.onTouchEvent(event)
    }

    /**
     * 新作业初始化
     */
    fun initWithHomework(homework: Homework) {
        // Each loaded status is copied to status_origin as the box's baseline; every addPigaiRect
        // call makes that box active, so the last box in the list ends up active.
        val boxSize = homework.rects2.size
        for (item in homework.rects2) {
            item.status_origin = item.status
            addPigaiRect(item, boxSize)
        }
        // Positions all boxes, which only has an effect if rectChanged has already supplied image
        // bounds.
        refresh()
    }

    fun initWithPigaiDetail(pigaiDetail: PigaiDetail) {
        // A null boxes list is treated as empty, so nothing is added but refresh still runs.
        val boxSize = pigaiDetail.boxes?.size ?: 0
        for (item: PigaiRect in pigaiDetail.boxes ?: emptyList()) {
            item.status_origin = item.status
            addPigaiRect(item, boxSize)
        }
        refresh()
    }

    /**
     * Inflates one item view for the box, registers each sub-view under pigaiRect.id, wires the
     * click and drag listeners, adds the view to this layout and makes the box active. The view
     * gets no position here; callers follow with calculateLocation or calculateLocations.
     */
    fun addPigaiRect(pigaiRect: PigaiRect, preinitSize: Int = -1) {
        val rootView: View? = layoutInflater?.inflate(R.layout.item_o5wang_pigai_layout_item, null)
        val contentView = rootView?.findViewById<View>(R.id.item_pigai_layout_item_v_content)
        val rootViewRoot = rootView?.findViewById<View>(R.id.item_pigai_layout_item_v_root)
        var answerState = rootView?.findViewById<ImageView>(R.id.item_pigai_layout_item_iv_answer_state)
        pigaiStateViews.put(pigaiRect.id, answerState)
        // Status 1 shows the correct icon and 2 the wrong icon; any other status leaves the
        // layout's default image.
        if (pigaiRect.status == 1) {
            answerState?.setImageResource(R.drawable.o5wang_icon_correct_green2_24)
        } else if (pigaiRect.status == 2) {
            answerState?.setImageResource(R.drawable.o5wang_icon_circle_red_24)
        }
        pigaiRootViews.put(pigaiRect.id, rootViewRoot)
        pigaiRects.put(pigaiRect.id, pigaiRect)
        pigaiViews.put(pigaiRect.id, rootView)
        pigaiContentViews.put(pigaiRect.id, contentView)
        var deleteView = rootView?.findViewById<ImageView>(R.id.item_pigai_layout_item_iv_delete)
        var addView = rootView?.findViewById<ImageView>(R.id.item_pigai_layout_item_iv_add)
        var scaleView = rootView?.findViewById<ImageView>(R.id.item_pigai_layout_item_iv_scale)
        deleteViews.put(pigaiRect.id, deleteView)
        addViews.put(pigaiRect.id, addView)
        scaleViews.put(pigaiRect.id, scaleView)
        if (addView != null) {
            addView.onClick {
                Logger.d("addView")
                // The add handle adds a neighbour box only when this box is already marked and not
                // temporary.
                if (!pigaiRect.isTempAdded() && pigaiRect.status > 0) {
                    addRect(pigaiRect.id)
                } else {
                    toastCError("请批改完当前题目后再添加新题框!")
                }
            }
        }
        // Only flags the box deleted; onPigaiStateChanged then hides its view and selects another
        // box.
        deleteView?.onClick {
            deletePigaiRect(pigaiRect.id)
        }
        scaleView?.setOnClickListener {

        }
        // Resize handle: the drag delta, in the handle's own coordinates, is turned into a
        // fraction of the image size and added to w and h, leaving x and y where they are.
        scaleView?.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        anchorX = event.x
                        anchorY = event.y
                        mMoved = false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val clickX = event.x
                        val clickY = event.y
                        val dx = clickX - anchorX
                        val dy = clickY - anchorY
                        if ((Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) && mRectF != null) {
                            mMoved = true
                            // Example: a 40 px drag on a 400 px wide image adds 0.1 to w.
                            val multiplyX = dx / mRectF!!.width()
                            val multiplyY = dy / mRectF!!.height()
                            // Width stays between horizontalSlop and 1 minus horizontalSlop; with
                            // horizontalSlop 0.1 and w 0.85, a step of 0.1 gives 0.95 and is
                            // clamped to 0.9. Height is kept the same way with verticalSlop.
                            if (pigaiRect.w + multiplyX < horizontalSlop) {
                                pigaiRect.w = horizontalSlop
                            } else if (pigaiRect.w + multiplyX > (1 - horizontalSlop)) {
                                pigaiRect.w = 1 - horizontalSlop
                            } else {
                                pigaiRect.w += multiplyX
                            }

                            if (pigaiRect.h + multiplyY < verticalSlop) {
                                pigaiRect.h = verticalSlop
                            } else if (pigaiRect.h + multiplyY > (1 - verticalSlop)) {
                                pigaiRect.h = 1 - verticalSlop
                            } else {
                                pigaiRect.h += multiplyY
                            }
                            // Marks the geometry as edited and re-lays out every box in one pass.
                            pigaiRect.rect_change_status = 1
                            calculateLocations()
                            // Moving the anchor to the current point makes each step incremental
                            // rather than cumulative.
                            anchorX = clickX
                            anchorY = clickY
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        if (!mMoved) {
                            // A tap without an applied drag step is passed on as a click on the
                            // handle.
                            v.performClick()
                        }
                    }
                }
                return true
            }
        })
        // Tapping the active box toggles its mark: 1 becomes 2, and 2 or any other status becomes
        // 1. Tapping another box instead discards temporary boxes and makes the tapped one active.
        contentView?.onClick {
            if (activePigaiRectId == pigaiRect.id) {
                if (pigaiRect.isTempAdded()) {
                    // Setting fakeId to the box's own id replaces the tempAddPigaiId marker;
                    // updateIds later matches server results by fakeId and removes the old entry
                    // under that key.
                    pigaiRect.fakeId = pigaiRect.id
                }
                pigaiRect.status = if(pigaiRect.status==1) 2 else 1
                if (pigaiRect.status == 1) {
                    answerState?.setImageResource(R.drawable.o5wang_icon_correct_green2_24)
                } else if (pigaiRect.status == 2) {
                    answerState?.setImageResource(R.drawable.o5wang_icon_circle_red_24)
                }
            }else{
                // removeTempAddedRect flags those boxes deleted without choosing a new active box,
                // so the tapped box stays selected; the full repaint below then updates every box.
                removeTempAddedRect()
                activePigaiRectId = pigaiRect.id
                onPigaiActiveStateChanged()
                onRectClick?.invoke(pigaiRect)
            }
        }
        // Move handler: uses raw screen coordinates because the content view itself moves with the
        // finger, which would distort deltas measured in its own coordinates. Only the active box
        // moves; dragging any other box consumes the gesture without moving it.
        contentView?.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        anchorX = event.rawX
                        anchorY = event.rawY
                        mMoved = false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val clickX = event.rawX
                        val clickY = event.rawY
                        val dx = clickX - anchorX
                        val dy = clickY - anchorY
                        if ((Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) && mRectF != null) {
                            mMoved = true
                            if (pigaiRect.id == activePigaiRectId) {
                                val multiplyX = dx / mRectF!!.width()
                                val multiplyY = dy / mRectF!!.height()
                                // x is kept in 0 to 1 - w so the box stays inside the image; with
                                // w 0.1 and x 0.88, a step of 0.05 gives 0.93 and is clamped to
                                // 0.9. y is clamped the same way against h.
                                if (pigaiRect.x + multiplyX < 0) {
                                    pigaiRect.x = 0f
                                } else if (pigaiRect.x + multiplyX > 1 - pigaiRect.w) {
                                    pigaiRect.x = 1 - pigaiRect.w
                                } else {
                                    pigaiRect.x += multiplyX
                                }
                                if (pigaiRect.y + multiplyY < 0) {
                                    pigaiRect.y = 0f
                                } else if (pigaiRect.y + multiplyY > 1 - pigaiRect.h) {
                                    pigaiRect.y = 1 - pigaiRect.h
                                } else {
                                    pigaiRect.y += multiplyY
                                }
                                pigaiRect.rect_change_status = 1
                                calculateLocations()
                                anchorX = clickX
                                anchorY = clickY
                            }

                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        if (!mMoved) {
                            v.performClick()
                        }
                    }
                }
                return true
            }
        })


        // Items are added with wrap-content params; calculateLocation then sets their size and
        // offsets.
        addView(rootView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))

        // Every added box becomes active and is reported to onRectClick, including boxes added
        // during initialisation and boxes re-added by updateIds.
        activePigaiRectId = pigaiRect.id
        onRectClick?.invoke(pigaiRect)
    }

    /**
     * Callback for a box that became active, set through onRectClick(click); only one listener is
     * kept.
     */
    private var onRectClick:((PigaiRect)->Unit)?=null

    fun onRectClick(click:((PigaiRect)->Unit)){
        onRectClick=click
    }

    /**
     * selectNewActivePigaiRect 是否选中另一个批改框为当前可批改状态
     * true - 选中另一个批改框为当前可批改status
     * false - 当前批改框还有其它批改框的情况下不选其它批改框
     */
    private fun deletePigaiRect(targetPigaiId: Int, selectNewActivePigaiRect: Boolean = true) {
        // The id must be present: the SparseArray lookup returns null for an unknown id, and the
        // property access would then fail.
        pigaiRects[targetPigaiId].del_status = 1
        onPigaiStateChanged(selectNewActivePigaiRect)
    }

    /**
     * Null when no box is active, for example after edit(false) has set the id to -1.
     */
    fun activePigaiRect(): PigaiRect? {
        return pigaiRects.get(activePigaiRectId)
    }

    private var editMode: Boolean = false
    /**
     * Entering edit mode either selects an existing box or, when no saved box remains, creates one
     * centred temporary box; leaving it removes an unmarked temporary active box and clears the
     * selection.
     */
    fun edit(edit: Boolean) {
        editMode = edit
        if (edit) {
            // Counts only non-deleted boxes for which added() holds, so a layout holding only
            // temporary or pending boxes gets a fresh box.
            val preInitSizeCalculated = pigaiSize(false)
            if (preInitSizeCalculated > 0) {
                var nonDeletedPigaiRect: PigaiRect? = null
                // SparseArray iterates in ascending key order, so this ends with the non-deleted
                // box of any kind that has the largest id.
                for (i: Int in 0..<pigaiRects.size()) {
                    val pigaiId = pigaiRects.keyAt(i)
                    val pigaiRect = pigaiRects.valueAt(i)
                    if (pigaiRect.del_status <= 0) {
                        nonDeletedPigaiRect = pigaiRect
                    }
                }
                if (nonDeletedPigaiRect != null) {
                    activePigaiRectId = nonDeletedPigaiRect.id
                    onPigaiActiveStateChanged(activePigaiRectId)
                    onRectClick?.invoke(nonDeletedPigaiRect)
                }
            } else {
                val newPigaiRect = PigaiRect()
                // No image bounds are used here: the width fraction takes the screen width as the
                // image width, and the height fraction takes screenW * 1280 / 720 as the image
                // height. With a 720 px screen and a 108 px default width, rectW is 0.15 and x is
                // 0.425.
                val screenW = screenInfo(context).first.toFloat()
                val rectW = tempRectWidth / screenW
                val rectH = tempRectHeight / (1280 * screenW / 720)
                newPigaiRect.x = 0.5f - rectW / 2
                newPigaiRect.y = 0.5f - rectH / 2
                newPigaiRect.w = rectW.toFloat()
                newPigaiRect.h = rectH.toFloat()
                // Incremented before use, so the first local id is 1000000001.
                pendingAddPigaiIdStart++
                newPigaiRect.id = pendingAddPigaiIdStart
                // fakeId starts as the tempAddPigaiId marker; marking the box or adding another
                // box beside it later sets fakeId to the box's own id.
                newPigaiRect.fakeId = tempAddPigaiId
                addPigaiRect(newPigaiRect, 1)
                calculateLocation(newPigaiRect.id)
                onPigaiActiveStateChanged(newPigaiRect.id)
                onRectClick?.invoke(newPigaiRect)
            }
        } else {
            // A local copy keeps the old id, so after the field is reset to -1 the call below
            // repaints that box as unselected.
            val activePigaiRectId = activePigaiRectId
            // Returns early when nothing is active, leaving editMode false but the field
            // unchanged.
            val activePigaiRect = pigaiRects[activePigaiRectId] ?: return
            if (activePigaiRect.isTempAdded()) {
                //本地临时添加且未批改的直接删除
                if (activePigaiRect.status == 0) {
                    // removePigaiRect detaches the view and drops all map entries, unlike
                    // deletePigaiRect, which only flags.
                    removePigaiRect(activePigaiRectId)
                } else {
                    activePigaiRect.fakeId = activePigaiRect.id
                }
            }
            this.activePigaiRectId = -1
            onPigaiActiveStateChanged(activePigaiRectId)
        }
    }

    /**
     * x and y are touch coordinates in this layout; they are turned into fractions of the image
     * bounds and the new box is centred on them. Example: bounds left 100 and width 400 with a tap
     * at 300 give rectX 0.5, so the box's x is 0.5 - rectW / 2.
     */
    private fun addRect(x: Float, y: Float) {
        val currentActiveRect = pigaiRects.get(activePigaiRectId)
        val rectF = mRectF ?: return
        if (currentActiveRect == null) {
            return
        }
        val currentActiveRectBase = pigaiRects.get(activePigaiRectId)
        // A temporary active box gets its own id as fakeId before the new box takes over, so it no
        // longer carries the tempAddPigaiId marker.
        if (currentActiveRectBase != null && currentActiveRectBase.isTempAdded()) {
            currentActiveRectBase.fakeId = currentActiveRectBase.id
        }
        val rectWidth = rectF.width()
        val rectHeight = rectF.height()
        val rectW = tempRectWidth / rectWidth
        val rectH = tempRectHeight / rectHeight
        val rectX = (x - rectF.left) / rectWidth
        val rectY = (y - rectF.top) / rectHeight
        pendingAddPigaiIdStart++
        val newPigaiRect = PigaiRect(
            id = pendingAddPigaiIdStart, x = rectX - rectW / 2, y = rectY - rectH / 2, w = rectW, h = rectH,
            status = 0, fakeId = tempAddPigaiId
        )
        Logger.d("addRect newPigaiRect=${GSON.toJson(newPigaiRect)}")
        // addPigaiRect makes the new box active before the repaints, so the first call shows the
        // old box as unselected and the second shows the new one as selected.
        addPigaiRect(newPigaiRect)
        calculateLocation(newPigaiRect.id)
        onPigaiActiveStateChanged(currentActiveRect.id)
        onPigaiActiveStateChanged(newPigaiRect.id)
    }

    /**
     * Adds a box beside the box whose add handle was tapped, at the same x and with the default
     * size.
     */
    private fun addRect(anchorViewPigaiId: Int) {
        val currentActiveRect = pigaiRects.get(anchorViewPigaiId)
        val rectF = mRectF ?: return
        if (currentActiveRect == null) {
            return
        }
        val currentActiveRectBase = pigaiRects.get(anchorViewPigaiId)
        if (currentActiveRectBase != null && currentActiveRectBase.isTempAdded()) {
            currentActiveRectBase.fakeId = currentActiveRectBase.id
        }
        val rectWidth = rectF.width()
        val rectHeight = rectF.height()
        val rectW = tempRectWidth / rectWidth
        // New box goes one gap above the anchor, or one gap below when that would start above the
        // image. Example: with an 800 px image and a 20 px gap the gap is 0.025; an anchor at y
        // 0.02 with rectH 0.05 gives -0.055 above, so y becomes 0.02 + h + 0.025.
        val rectH = tempRectHeight / rectHeight
        //新批改框放在锚点批改框上方，上方空间不足时放在下方
        val y = if (currentActiveRect.y - rectH - _10DP / rectHeight < 0) {
            currentActiveRect.y + currentActiveRect.h + _10DP / rectHeight
        } else {
            currentActiveRect.y - rectH - _10DP / rectHeight
        }
        val newPigaiRect = PigaiRect()
        newPigaiRect.x = currentActiveRect.x
        newPigaiRect.y = y
        newPigaiRect.w = rectW
        newPigaiRect.h = rectH
        pendingAddPigaiIdStart++
        newPigaiRect.id = pendingAddPigaiIdStart
        newPigaiRect.fakeId = tempAddPigaiId
        Logger.d("addRect newPigaiRect=${GSON.toJson(newPigaiRect)}")
        addPigaiRect(newPigaiRect)
        calculateLocation(newPigaiRect.id)
        onPigaiActiveStateChanged(anchorViewPigaiId)
        onPigaiActiveStateChanged(newPigaiRect.id)
    }

    /**
     * Returns every box in id order, deleted and temporary ones included, as the stored objects
     * themselves.
     */
    fun getAllPigaiInfos(): List<PigaiRect> {
        val pigaiInfos = ArrayList<PigaiRect>()
        for (i: Int in 0..<pigaiRects.size()) {
            pigaiInfos.add(pigaiRects.valueAt(i))
        }
        return pigaiInfos
    }

    /**
     * 保存后同步批改框：移除已删除/临时批改框，重置已修改的批改框，并把新增批改框换成服务端返回的 id
     */
    fun updateIds(pigaiIds: List<PigaiResultId>) {
        // Boxes are sorted into three lists first because removing from pigaiRects while iterating
        // by index would skip entries.
        val removedRects = ArrayList<PigaiRect>()
        val changedRects = ArrayList<PigaiRect>()
        val pendingAddRects = ArrayList<PigaiRect>()
        for (i: Int in 0..<pigaiRects.size()) {
            val pigaiRect = pigaiRects.valueAt(i)
            // Kinds are decided by added(), isPendingAdd() and isTempAdded() in that order; a box
            // matching none is left untouched.
            if (pigaiRect.added()) {
                if (pigaiRect.del_status > 0) {
                    removedRects.add(pigaiRect)
                } else if (pigaiRect.stateChanged()) {
                    changedRects.add(pigaiRect)
                }
            } else if (pigaiRect.isPendingAdd()) {
                pendingAddRects.add(pigaiRect)
            } else if (pigaiRect.isTempAdded()) {
                removedRects.add(pigaiRect)
            }
        }
        for (pigaiRect in removedRects) {
            removePigaiRect(pigaiRect.id)
        }
        for (pigaiRect in changedRects) {
            // Changed saved boxes keep their id; only their flags and status baseline are reset.
            pigaiRect.rect_change_status = 0
            pigaiRect.status_origin = pigaiRect.status
            pigaiRect.del_status = 0
        }
        // With no ids returned, pending boxes keep their local ids and flags.
        if (pigaiIds.isEmpty()) {
            return
        }
        for (pigaiRect in pendingAddRects) {
            for (resultId in pigaiIds) {
                // A pending box takes the server boxid whose fakeId equals its own; since fakeId
                // was set to the local id, that is also the key the box is still stored under.
                if (resultId.fakeId == pigaiRect.fakeId) {
                    pigaiRect.id = resultId.boxid
                    pigaiRect.rect_change_status = 0
                    pigaiRect.status_origin = pigaiRect.status
                    pigaiRect.del_status = 0
                }
            }
        }
        // Removing by fakeId drops the entry and view under the old local id; a pending box with
        // no match keeps its id, so it is removed and added again under the same key.
        for (pigaiRect in pendingAddRects) {
            removePigaiRect(pigaiRect.fakeId)
        }
        for (pigaiRect in pendingAddRects) {
            // Re-adding inflates a fresh view under the new id; as with any addPigaiRect call, the
            // last re-added box becomes active.
            addPigaiRect(pigaiRect)
            calculateLocation(pigaiRect.id)
        }
    }

    /**
     * Flags every temporary box deleted without selecting another box; each call also hides
     * deleted views through onPigaiStateChanged.
     */
    private fun removeTempAddedRect() {
        for (i: Int in 0..<pigaiRects.size()) {
            val pigaiRect = pigaiRects.valueAt(i)
            if (pigaiRect.isTempAdded()) {
                deletePigaiRect(pigaiRect.id, false)
            }
        }
    }

    /**
     * Unlike deletePigaiRect this forgets the box completely, so it no longer appears in
     * getAllPigaiInfos; ids not present are ignored.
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
        displayRects.remove(pigaiId)
    }

    private var mRectF:RectF?=null
    /**
     * The first call only records the base scale; later calls set mMultipleScale to scale divided
     * by it, so base 2.0 and scale 3.0 give 1.5. Nothing is re-laid out here, so the new ratio
     * shows on the next rectChanged or refresh.
     */
    fun scaleChanged(scale:Float){
        if(mInitScale==0F){
            mInitScale = scale
        }else{
            mMultipleScale=scale/mInitScale
        }
    }
    /**
     * Receives the image's displayed bounds in this layout's coordinates; box fractions are
     * measured against them. Null clears the bounds, after which drags, additions and layout
     * passes do nothing.
     */
    fun rectChanged(rectF:RectF?){
        this.mRectF=rectF
        if(rectF==null) return
        val rectWidth = mRectF!!.width()
        val rectHeight = mRectF!!.height()
        // Minimum box size is two _10DP gaps as a fraction; if _10DP is 20 px and the image is 400
        // px wide, w is kept between 0.1 and 0.9.
        horizontalSlop=(_10DP*2)/rectWidth //批改框大小占 图片宽高的比例
        verticalSlop=(_10DP*2)/rectHeight
        rectHorizontalMargin=0f
        rectVerticalMargin=0f
        calculateLocations()
    }

    /**
     * Marks the active box correct and moves its icon to the bottom-right; when no box is active
     * nothing changes.
     */
    fun right() {
        val activePigaiRectId = activePigaiRectId
        val pigaiState = pigaiStateViews.get(activePigaiRectId)
        val pigaiRect = pigaiRects.get(activePigaiRectId)
        if (pigaiRect != null && pigaiRect.isTempAdded()) {
            pigaiRect.fakeId = pigaiRect.id
        }
        pigaiRect?.status = 1
        if (pigaiState != null) {
            // The cast requires the state icon's parent to be a FrameLayout.
            val params = pigaiState.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.BOTTOM or Gravity.RIGHT
            pigaiState.layoutParams = params
            pigaiState.setImageResource(R.drawable.o5wang_icon_correct_green2_24)
        }
    }

    /**
     * Marks the active box wrong with a centred icon, otherwise following the same steps as
     * right().
     */
    fun error() {
        val activePigaiRectId = activePigaiRectId
        val pigaiState = pigaiStateViews.get(activePigaiRectId)
        val pigaiRect = pigaiRects.get(activePigaiRectId)
        if (pigaiRect != null && pigaiRect.isTempAdded()) {
            pigaiRect.fakeId = pigaiRect.id
        }
        pigaiRect?.status = 2
        if (pigaiState != null) {
            val params = pigaiState.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER
            pigaiState.layoutParams = params
            pigaiState.setImageResource(R.drawable.o5wang_icon_circle_red_24)
        }
    }

    fun refresh() {
        calculateLocations()
    }

    /**
     * 更新指定批改框位置
     */
    private fun calculateLocation(targetPigaiId: Int) {
        // Lays out one box: the root view is offset by the gap above and left of the box and grows
        // by the gap on each side, leaving room for the corner handles around the content.
        // Example: bounds left 100 and width 400, x 0.25 and w 0.1 with a 20 px gap give left 180,
        // content width 40 and root width 80. Without image bounds nothing happens.
        val rectF = mRectF ?: return
        val rectWidth = rectF.width()
        val rectHeight = rectF.height()
        val pigaiView = pigaiViews.get(targetPigaiId)
        val pigaiRect = pigaiRects.get(targetPigaiId)
        val contentView = pigaiContentViews.get(targetPigaiId)
        val rootView = pigaiRootViews.get(targetPigaiId)
        // Gap, handle and icon sizes all grow with mMultipleScale, so they keep their proportion
        // to the zoomed image.
        val pigaiRectExtraGap = _10DP*mMultipleScale
        val answerIconWH = (pxFloat(20) * mMultipleScale).toInt()
        val minShortWHRectStateSize = pxFloat(24) * mMultipleScale
        if (pigaiRect != null) {
            val rectViewX = rectF.left + pigaiRect.x * rectWidth
            val rectViewY = rectF.top + pigaiRect.y * rectHeight
            val left = rectViewX - pigaiRectExtraGap
            val top = rectViewY  - pigaiRectExtraGap
            val viewWidth = pigaiRect.w * rectWidth
            val viewHeight = pigaiRect.h * rectHeight
            displayRects.put(
                targetPigaiId, RectF().apply {
                    this.left = left
                    this.top = top
                    this.right = this.left + viewWidth
                    this.bottom = this.top + viewHeight
                }
            )

            val rootViewWidth = viewWidth + pigaiRectExtraGap * 2
            val rootViewHeight = viewHeight + pigaiRectExtraGap * 2

            contentView.marginTopAndLeft(pigaiRectExtraGap.toInt(), pigaiRectExtraGap.toInt())
            contentView.newWH(viewWidth.toInt(), viewHeight.toInt())
            rootView.newWH(rootViewWidth.toInt(), rootViewHeight.toInt())
            pigaiView.marginUncheck(top.toInt(), left.toInt())

            val addView = addViews.get(targetPigaiId)
            if (addView != null) {
                addView.newWH(answerIconWH, answerIconWH)
            }

            val deleteView = deleteViews.get(targetPigaiId)
            if (deleteView != null) {
                deleteView.newWH(answerIconWH, answerIconWH)
            }

            val scaleView = scaleViews.get(targetPigaiId)
            if (scaleView != null) {
                scaleView.newWH(answerIconWH, answerIconWH)
            }

            // The state icon is never larger than the box's shorter side; a 40 by 15 px box gets a
            // 15 px icon.
            val minShortWH=min(min(viewWidth,viewHeight),minShortWHRectStateSize)
            val pigaiState = pigaiStateViews.get(targetPigaiId)
            if(pigaiState!=null) pigaiState.newWH(minShortWH.toInt(),minShortWH.toInt())
        }
    }

    /**
     * 图片显示尺寸发生变化或 缩放、平移图片时 更新批改框位置
     */
    private fun calculateLocations() {
        // Applies the calculateLocation layout to every box after rescaling the shared
        // backgrounds; ids without data are skipped.
        val rectF = mRectF ?: return
        val rectWidth = rectF.width()
        val rectHeight = rectF.height()
        val pigaiRectExtraGap = pxFloat(10) * mMultipleScale
        val answerIconWH = (pxFloat(20) * mMultipleScale).toInt()
        val minShortWHRectStateSize = pxFloat(24) * mMultipleScale
        itemBgChanged()
        for (i: Int in 0..<pigaiViews.size()) {
            val pigaiId = pigaiViews.keyAt(i)
            val pigaiView = pigaiViews.valueAt(i)
            val pigaiRect = pigaiRects.get(pigaiId)
            val contentView = pigaiContentViews.get(pigaiId)
            val rootView = pigaiRootViews.get(pigaiId)
            if (pigaiRect != null) {
                val rectViewX = rectF.left + pigaiRect.x * rectWidth
                val rectViewY = rectF.top + pigaiRect.y * rectHeight
                val left = rectViewX - pigaiRectExtraGap
                val top = rectViewY  - pigaiRectExtraGap
                val viewWidth = pigaiRect.w * rectWidth
                val viewHeight = pigaiRect.h * rectHeight
                Logger.d("[1] viewWidth=$viewWidth,viewHeight=$viewHeight")
                displayRects.put(
                    pigaiId, RectF().apply {
                        this.left = left
                        this.top = top
                        this.right = this.left + viewWidth
                        this.bottom = this.top + viewHeight
                    }
                )

                val rootViewWidth = viewWidth + pigaiRectExtraGap * 2
                val rootViewHeight = viewHeight + pigaiRectExtraGap * 2
                Logger.d("[1] rootViewWidth=$rootViewWidth,rootViewHeight=$rootViewHeight")


                contentView.marginTopAndLeft(pigaiRectExtraGap.toInt(), pigaiRectExtraGap.toInt())
                contentView.newWH(viewWidth.toInt(), viewHeight.toInt())
                rootView.newWH(rootViewWidth.toInt(), rootViewHeight.toInt())
                pigaiView.marginUncheck(top.toInt(), left.toInt())

                val addView = addViews[pigaiId]
                if (addView != null) {
                    addView.newWH(answerIconWH, answerIconWH)
                }

                val deleteView = deleteViews.get(pigaiId)
                if (deleteView != null) {
                    deleteView.newWH(answerIconWH, answerIconWH)
                }

                val scaleView = scaleViews.get(pigaiId)
                if (scaleView != null) {
                    scaleView.newWH(answerIconWH, answerIconWH)
                }

                val minShortWH=min(min(viewWidth,viewHeight),minShortWHRectStateSize)
                val pigaiState = pigaiStateViews.get(pigaiId)
                if(pigaiState!=null) pigaiState.newWH(minShortWH.toInt(),minShortWH.toInt())
            }

        }
    }

    /**
     * 根据当前选中的批改框刷新所有批改框的背景和按钮显示
     */
    private fun onPigaiActiveStateChanged() {
        // Repaints every box: the active one gets the selected background and visible add and
        // resize handles, the others the normal background and hidden handles. The delete handle
        // shows only when more than one non-deleted box exists, so the last box cannot be deleted.
        val pigaiSize = pigaiSize(true)
        Logger.d("onPigaiActiveStateChanged pigaiSize=$pigaiSize")
        itemBgChanged()
        for (i:Int in 0..<pigaiContentViews.size()) {
            val pigaiId = pigaiContentViews.keyAt(i)
            val contentView = pigaiContentViews.valueAt(i)
            if (activePigaiRectId == pigaiId) {
                contentView.background = selectItemBg2
                val addView = addViews[pigaiId]
                if (addView != null) {
                    addView.visible()
                }
                if (pigaiSize>1) {
                    val deleteView = deleteViews.get(pigaiId)
                    if (deleteView != null) {
                        deleteView.visible()
                    }
                }else{
                    val deleteView = deleteViews.get(pigaiId)
                    if (deleteView != null) {
                        deleteView.invisible()
                    }
                }

                val scaleView = scaleViews.get(pigaiId)
                if (scaleView != null) {
                    scaleView.visible()
                }
            } else {
                contentView.background = normalItemBg2
                val addView = addViews[pigaiId]
                if (addView != null) {
                    addView.invisible()
                }
                val deleteView = deleteViews.get(pigaiId)
                if (deleteView != null) {
                    deleteView.invisible()
                }
                val scaleView = scaleViews.get(pigaiId)
                if (scaleView != null) {
                    scaleView.invisible()
                }
            }
        }
    }

    /**
     * Counts non-deleted boxes; with containsTempAddRect true every non-deleted box counts, with
     * false only those for which added() holds.
     */
    private fun pigaiSize(containsTempAddRect:Boolean = false): Int {
        var pigaiSize = 0
        for (i:Int in 0..<pigaiRects.size()) {
            val pigaiId = pigaiRects.keyAt(i)
            val pigaiRect = pigaiRects.valueAt(i)
            if (pigaiRect.del_status <= 0) {
                if(pigaiRect.added()){
                    pigaiSize++
                }
                if(containsTempAddRect&&!pigaiRect.added()){
                    pigaiSize++
                }
            }
        }
        return pigaiSize
    }
    /**
     * Repaints one box the way the no-argument version does; callers repaint the previous and new
     * active boxes separately.
     */
    private fun onPigaiActiveStateChanged(pigaiId: Int) {
        val pigaiSize = pigaiSize(true)
        Logger.d("onPigaiActiveStateChanged pigaiId=$pigaiId,pigaiSize=$pigaiSize")
        if (activePigaiRectId == pigaiId) {
            val contentView = pigaiContentViews.get(pigaiId)
            if(contentView!=null){
                contentView.background = selectItemBg2
            }
            val addView = addViews[pigaiId]
            if (addView != null) {
                addView.visible()
            }
            if (pigaiSize>1) {
                val deleteView = deleteViews.get(pigaiId)
                if (deleteView != null) {
                    deleteView.visible()
                }
            }else{
                val deleteView = deleteViews.get(pigaiId)
                if (deleteView != null) {
                    deleteView.invisible()
                }
            }

            val scaleView = scaleViews.get(pigaiId)
            if (scaleView != null) {
                scaleView.visible()
            }
        } else {
            val contentView = pigaiContentViews.get(pigaiId)
            if(contentView!=null){
                contentView.background = normalItemBg2
            }
            val addView = addViews[pigaiId]
            if (addView != null) {
                addView.invisible()
            }
            val deleteView = deleteViews.get(pigaiId)
            if (deleteView != null) {
                deleteView.invisible()
            }
            val scaleView = scaleViews.get(pigaiId)
            if (scaleView != null) {
                scaleView.invisible()
            }
        }
    }

    /**
     * 批改框状态变化后的设置
     */
    private fun onPigaiStateChanged(selectNewActivePigaiRect:Boolean = true) {
        // Hides deleted boxes and, unless told otherwise, makes the non-deleted box with the
        // largest id active; its delete handle shows only when more than one box remains.
        var littlePigaiId = 0
        var pigaiSize = 0
        for (i:Int in 0..<pigaiRects.size()) {
            val pigaiId = pigaiRects.keyAt(i)
            val pigaiRect = pigaiRects.valueAt(i)
            if(pigaiRect.del_status>0){
                pigaiViews.get(pigaiId).gone()
            }else{
                pigaiSize++
                littlePigaiId = pigaiRect.id
            }
        }
        val onlyOnePigaiNoAttach = (pigaiSize <= 1)
        // No box is selected when none remain or the chosen id is zero or negative;
        // activePigaiRectId then keeps its old value.
        if(littlePigaiId>0 && selectNewActivePigaiRect){
            activePigaiRectId = littlePigaiId
            onPigaiActiveStateChanged(littlePigaiId)
            if(onlyOnePigaiNoAttach){
                deleteViews.get(littlePigaiId)?.invisible()
            }else{
                deleteViews.get(littlePigaiId)?.visible()
            }
        }
    }
}
