/*
 * Lays out its children in a row and, after they are drawn, strokes a straight line for each id in
 * needConnectedIds. Each line runs from the center of the rect the ssiv provider gives for that id
 * to the left-edge midpoint of the matching RecyclerView item. The ids come either from
 * syncRecyclerViewRequirements, which takes the provider's rects with flag 2 and reports them to
 * the bound listener, or from the setActiveLinks family. bindComponents must run first, since
 * until then both providers are null and nothing is drawn; list scrolls and provider data changes
 * trigger a redraw, and detaching drops the providers.
 */
package com.jj.o5wang.add_question.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

class HomeworkCheckContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    // 1. 连接线画笔（抗锯齿 + 样式设置）
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF4081")
        strokeWidth = 5f
        style = Paint.Style.STROKE
        pathEffect = CornerPathEffect(8f) // 线条圆角，更美观
    }

    // 2. 数据源接口（SSIV和RecyclerView都需要提供指定ID的位置）
    private var requireIdsListener: OnLinkRequirementListener? = null
    private var ssivDataProvider: RectDataProvider? = null
    private var recyclerViewDataProvider: ItemPositionProvider? = null
    /**
     * Redraws the lines on every list scroll, because item positions move while the rects on the
     * left stay put.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            this@HomeworkCheckContainer.invalidate()
        }
    }

    // 4. 存储需要连接的ID集合（比如：SSIV点和RecyclerView项的关联ID）
    private var needConnectedIds: List<Int> = emptyList()

    init {
        orientation = HORIZONTAL // 水平布局：左SSIV，右RecyclerView
        setWillNotDraw(false) // 允许绘制（默认ViewGroup不绘制）
    }

    fun bindComponents(
        ssiv: View,
        recyclerView: RecyclerView,
        adapter: NoteAdapter2,
        listener: OnLinkRequirementListener
    ) {
        // Whenever the ssiv view implements RectDataProvider, a change in its rect data re-derives
        // the id list and redraws.
        this.requireIdsListener = listener
        (ssiv as? HomeworkCheckView)?.let { HomeworkCheckView ->
        }
        (ssiv as? RectDataProvider)?.also {
            ssivDataProvider = it
            it.setOnRectDataChangedListener {
                syncRecyclerViewRequirements() // SSIV数据变化时同步
                invalidate()
            }
        }

        recyclerViewDataProvider = RecyclerViewLinkWrapper(recyclerView, adapter)
        // Removing before adding keeps the listener registered once when bindComponents is called
        // again with the same list.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
        // Posted so the first sync runs on a later turn of the UI thread instead of inside this
        // call.
        post { syncRecyclerViewRequirements() }
    }

    /**
     * 同步RecyclerView的需求ID
     */
    private fun syncRecyclerViewRequirements() {
        // 只筛选 type=2 的框
        val type2Ids = ssivDataProvider?.getAllRects()
            ?.filter { it.flag == 2 }
            ?.map { it.id }
            ?: return
        // The listener hears the new list before it replaces needConnectedIds; if no ssiv provider
        // is bound the method returns above and neither happens.
        requireIdsListener?.onRequiredIdsChanged(type2Ids)

        needConnectedIds = type2Ids
        invalidate()
    }

    fun setActiveLinks(ids: List<Int>) {
        needConnectedIds = ids
        invalidate()
    }

    fun addActiveLink(id: Int) {
        val newIds = mutableListOf<Int>().apply {
            addAll(needConnectedIds)
            add(id)
        }
        // Duplicates are not checked, so adding an id already present stores it twice; it is then
        // drawn twice until removeActiveLink removes it.
        setActiveLinks(newIds)
    }

    fun contains(id: Int): Boolean {
        return needConnectedIds.contains(id)
    }

    fun removeActiveLink(id: Int) {
        if (!contains(id)) return
        val newIds = mutableListOf<Int>().apply {
            addAll(needConnectedIds)
            // Every occurrence of a duplicated id is removed.
            removeAll { it == id }
        }
        setActiveLinks(newIds)
    }

    fun refreshConnection(rectId: Int) {
        if (needConnectedIds.contains(rectId)) {
            invalidate()
        }
    }

    fun refreshConnections() {
        invalidate()
    }

    fun forceRefreshConnection() {
        syncRecyclerViewRequirements()
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawing after super.dispatchDraw puts the lines on top of both children.
        drawConnections(canvas)
    }

    private fun enableDraw(): Boolean {
        // Lines are drawn only when exactly two children exist and the second one is visible.
        return childCount == 2 && getChildAt(1)?.visibility == View.VISIBLE
    }

    private fun drawConnections(canvas: Canvas) {
        if (needConnectedIds.isEmpty() || ssivDataProvider == null || recyclerViewDataProvider == null || !enableDraw()) {
            return
        }
        needConnectedIds.forEach { id ->
            val ssivRect = ssivDataProvider?.getRectLocationInContainer(id) ?: return@forEach
            // An id is skipped when either side returns no rect, such as a list item that is not
            // currently laid out.
            val recyclerItemRect = recyclerViewDataProvider?.getItemLocationInContainer(id) ?: return@forEach

            tempStart.set(ssivRect.centerX(), ssivRect.centerY())
            tempEnd.set(recyclerItemRect.left, recyclerItemRect.centerY())

            // The path and points are reused for each id, so drawing allocates no new objects per
            // frame.
            tempPath.reset()
            tempPath.moveTo(tempStart.x, tempStart.y)
            tempPath.lineTo(tempEnd.x, tempEnd.y)
            canvas.drawPath(tempPath, linePaint)
        }
    }

    private val tempStart = PointF()
    private val tempEnd = PointF()
    private val tempPath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 尺寸变化时无需重新绑定（引用可能已更新，但本容器不依赖固定引用）
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun invalidate() {
        super.invalidate()
    }

    override fun postInvalidate() {
        super.postInvalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, drawConnections returns early until bindComponents is called again.
        ssivDataProvider = null
        recyclerViewDataProvider = null
        requireIdsListener = null
    }
}
