package com.jj.o5wang.student_task.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image with a rectangular crop frame over it. The view is sized to the image's ratio by its
 * callers, so the frame in fractions of the view is the crop in fractions of the image. Dragging
 * near a corner moves that corner; dragging inside moves the whole frame.
 */
class RectCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** The frame in fractions of the view: left, top, right, bottom in 0..1. */
    private val frame = RectF(0.1f, 0.1f, 0.9f, 0.9f)
    private val minSize = 0.1f
    private val touchRadius = 24 * resources.displayMetrics.density
    private var corner = -1 // 0..3 = corner dragged, 4 = whole frame
    private var lastX = 0f
    private var lastY = 0f
    private val maskPaint = Paint().apply { color = Color.parseColor("#80000000") }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun getCropRect(): RectF = RectF(frame)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        val r = RectF(frame.left * w, frame.top * h, frame.right * w, frame.bottom * h)
        canvas.drawRect(0f, 0f, w, r.top, maskPaint)
        canvas.drawRect(0f, r.bottom, w, h, maskPaint)
        canvas.drawRect(0f, r.top, r.left, r.bottom, maskPaint)
        canvas.drawRect(r.right, r.top, w, r.bottom, maskPaint)
        canvas.drawRect(r, linePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0 || height == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val xs = floatArrayOf(frame.left, frame.right, frame.left, frame.right)
                val ys = floatArrayOf(frame.top, frame.top, frame.bottom, frame.bottom)
                corner = (0..3).firstOrNull {
                    Math.hypot((xs[it] * width - event.x).toDouble(), (ys[it] * height - event.y).toDouble()) < touchRadius
                } ?: if (frame.contains(event.x / width, event.y / height)) 4 else -1
                lastX = event.x
                lastY = event.y
                return corner >= 0
            }
            MotionEvent.ACTION_MOVE -> {
                if (corner < 0) return false
                val dx = (event.x - lastX) / width
                val dy = (event.y - lastY) / height
                lastX = event.x
                lastY = event.y
                when (corner) {
                    0 -> { frame.left = (frame.left + dx).coerceIn(0f, frame.right - minSize); frame.top = (frame.top + dy).coerceIn(0f, frame.bottom - minSize) }
                    1 -> { frame.right = (frame.right + dx).coerceIn(frame.left + minSize, 1f); frame.top = (frame.top + dy).coerceIn(0f, frame.bottom - minSize) }
                    2 -> { frame.left = (frame.left + dx).coerceIn(0f, frame.right - minSize); frame.bottom = (frame.bottom + dy).coerceIn(frame.top + minSize, 1f) }
                    3 -> { frame.right = (frame.right + dx).coerceIn(frame.left + minSize, 1f); frame.bottom = (frame.bottom + dy).coerceIn(frame.top + minSize, 1f) }
                    else -> frame.offset(dx.coerceIn(-frame.left, 1f - frame.right), dy.coerceIn(-frame.top, 1f - frame.bottom))
                }
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> corner = -1
        }
        return true
    }
}
