package com.jj.o5wang.add_question.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.o5wang.add_question.HomeworkQuestionRect
import kotlin.math.max
import kotlin.math.min

/**
 * Homework photo with its question boxes, for correcting them: a tap selects the box under the
 * finger, dragging the selected box moves it, dragging its lower-right corner resizes it.
 * Boxes are kept relative to the image (0..1). The view records which boxes were removed,
 * changed or added, so the caller can send only those.
 */
class EditQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SubsamplingScaleImageView(context, attrs) {

    data class AnnotationBox(
        val incorrect_id: String,
        val id: String,
        var imgId: Long = 0,
        var relativeRect: RectF = RectF(0.1f, 0.1f, 0.3f, 0.3f)
    )

    companion object {
        /** Ids from this value up are handed out here for new boxes. */
        private const val BASE_QUESTION_ID = 2000000000

        @JvmStatic
        var nextQuestionId: Int = BASE_QUESTION_ID

        @JvmStatic
        fun reset() {
            nextQuestionId = BASE_QUESTION_ID
        }

        private const val MIN_SIZE = 0.02f
        private const val NEW_BOX_SIZE = 0.3f
    }

    private val boxes = mutableListOf<AnnotationBox>()
    private val removedIds = linkedSetOf<String>()
    private val editedIds = linkedSetOf<String>()
    private val newIds = linkedSetOf<String>()
    private var editing: AnnotationBox? = null

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.parseColor("#3377FF")
    }
    private val editingPaint = Paint(boxPaint).apply { color = Color.parseColor("#FF5533") }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF5533") }
    private val handleRadius = 8 * resources.displayMetrics.density

    private var dragMode = 0 // 0 none, 1 move, 2 resize
    private var lastX = 0f
    private var lastY = 0f

    fun addBoxes(homeworkId: Long, rects: List<HomeworkQuestionRect>) {
        boxes.clear()
        editing = null
        dragMode = 0
        rects.forEach {
            boxes.add(AnnotationBox(it.incorrect_id, it.id, homeworkId, it.toRectF()))
        }
        invalidate()
    }

    /** A new box in the middle of the image, selected for editing. */
    fun addBoxV2(homeworkId: Long) {
        val half = NEW_BOX_SIZE / 2
        val box = AnnotationBox("", (nextQuestionId++).toString(), homeworkId, RectF(0.5f - half, 0.5f - half, 0.5f + half, 0.5f + half))
        boxes.add(box)
        newIds.add(box.id)
        editing = box
        invalidate()
    }

    fun deleteEditingQuestion() {
        val box = editing ?: return
        boxes.remove(box)
        if (!newIds.remove(box.id)) {
            removedIds.add(box.id)
            editedIds.remove(box.id)
        }
        editing = null
        invalidate()
    }

    fun commitEditingQuestion() {
        editing = null
        invalidate()
    }

    fun allBoxes(): List<AnnotationBox> = boxes.toList()

    fun removedBoxIds(): Set<String> = removedIds.toSet()

    fun editBoxIds(): Set<String> = editedIds.toSet()

    fun newBoxIds(): Set<String> = newIds.toSet()

    private fun viewRect(r: RectF): RectF? {
        if (!isReady) return null
        val lt = sourceToViewCoord(PointF(r.left * sWidth, r.top * sHeight)) ?: return null
        val rb = sourceToViewCoord(PointF(r.right * sWidth, r.bottom * sHeight)) ?: return null
        return RectF(lt.x, lt.y, rb.x, rb.y)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        boxes.forEach { box ->
            val r = viewRect(box.relativeRect) ?: return@forEach
            if (box === editing) {
                canvas.drawRect(r, editingPaint)
                canvas.drawCircle(r.right, r.bottom, handleRadius, handlePaint)
            } else {
                canvas.drawRect(r, boxPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isReady) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragMode = 0
                val current = editing?.let { viewRect(it.relativeRect) }
                if (current != null && near(event.x, event.y, current.right, current.bottom)) {
                    dragMode = 2
                } else {
                    val hit = boxes.lastOrNull { viewRect(it.relativeRect)?.contains(event.x, event.y) == true }
                    if (hit != null) {
                        editing = hit
                        dragMode = 1
                    }
                    invalidate()
                }
                lastX = event.x
                lastY = event.y
                if (dragMode != 0) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> if (dragMode != 0) {
                val box = editing ?: return true
                val dx = (event.x - lastX) / (scale * sWidth)
                val dy = (event.y - lastY) / (scale * sHeight)
                lastX = event.x
                lastY = event.y
                val r = box.relativeRect
                if (dragMode == 1) {
                    val mx = min(max(dx, -r.left), 1f - r.right)
                    val my = min(max(dy, -r.top), 1f - r.bottom)
                    r.offset(mx, my)
                } else {
                    r.right = min(max(r.right + dx, r.left + MIN_SIZE), 1f)
                    r.bottom = min(max(r.bottom + dy, r.top + MIN_SIZE), 1f)
                }
                if (box.id !in newIds) editedIds.add(box.id)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragMode != 0) {
                dragMode = 0
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun near(x: Float, y: Float, px: Float, py: Float): Boolean {
        val d = handleRadius * 2.5f
        return x in (px - d)..(px + d) && y in (py - d)..(py + d)
    }
}
