/*
 * Exposes RecyclerView items, looked up by data id, as rectangles in the coordinates of the
 * RecyclerView's parent, and relays scroll events to registered callbacks. The id becomes an
 * adapter position, the position becomes an attached child view, and the view's bounds are shifted
 * by the RecyclerView's own left and top offset. Callbacks added through addScrollListener run on
 * each onScrolled call in registration order, so callers can recompute positions as items move.
 */
package com.jj.o5wang.add_question.widget

import android.graphics.RectF
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.jj.common.utils.Logger

// RV包装类
class RecyclerViewLinkWrapper(
    private val recyclerView: RecyclerView,
    private val adapter: NoteAdapter2
) : ItemPositionProvider {

    private val scrollListeners = mutableListOf<() -> Unit>()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Nothing here removes a callback, so each added callback keeps firing for as long
                // as this wrapper's scroll listener stays attached.
                scrollListeners.forEach { it() }
            }
        })
    }

    /**
     * Returns null when no layout manager is set, when the id has no adapter position, or when the
     * item has no attached view; for example, a child at top 40 in a RecyclerView at top 100 gives
     * a rectangle top of 140.
     */
    override fun getItemLocationInContainer(itemId: Int): RectF? {
        val layoutManager = recyclerView.layoutManager ?: return null

        // 获取ID对应的位置
        val position = adapter.getPositionById(itemId)
        if (position == RecyclerView.NO_POSITION) {
            Logger.d("RVWrapper, ID $itemId not found in adapter")
            return null // ID对应的数据不存在
        }

        // 获取可见View
        val visibleView: View? = layoutManager.findViewByPosition(position)
        if (visibleView == null) {
            Logger.d("RVWrapper, ID $itemId at position $position is not visible")
            return null // 不可见
        }

        // 计算在RV内的位置
        val itemRect = RectF(
            visibleView.left.toFloat(),
            visibleView.top.toFloat(),
            visibleView.right.toFloat(),
            visibleView.bottom.toFloat()
        )

        // 加上RV在容器中的偏移
        itemRect.offset(
            recyclerView.left.toFloat(),
            recyclerView.top.toFloat()
        )

        Logger.d("RVWrapper, ID=$itemId, position=$position, itemRect=$itemRect")
        return itemRect
    }

    override fun addScrollListener(listener: () -> Unit) {
        scrollListeners.add(listener)
    }
}
