/*
 * Draws rounded outlines over answer regions that are given as fractions of a location rectangle,
 * and reports taps that land inside one. setQuestionDatas converts the source PigaiRect items into
 * fractional RectFs and keeps them by index beside the sources. setLocation or refresh then maps
 * those rects into view coordinates through calculateArea, and onDraw and the hit test read the
 * result. onTouchEvent only records the down point and returns false, so another caller must call
 * onClick to test that point. onScaleChanged scales stroke width, corner radius and padding by the
 * ratio to the scale passed to initScale. PigaiView only chains its constructors to an empty init.
 */
package com.jj.o5wang.clazz.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.jj.common.utils.px
import com.jj.common.utils.pxFloat
import com.jj.o5wang.http.PigaiRect

class PigaiView : FrameLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {

    }
}

/**
 *      desc  : 批改view
 */
class PigaiViewKt : View{

    private val _3DP = px(3)
    private val _2DP = px(2)
    private val _1DP = px(1)
    private val _4DP = px(4)
    private val _8DP = px(8)
    private val _16DP = px(16)

    /** 外部的缩放比例 */
    private var mInitScale: Float = 0.toFloat()

    /** 文本和答案的位置  */
    private var mLocation: RectF? = null

    //------------------------anwser------------------------------
    /* ***********************题和答案***************************/
    private var mDrawRectSolidPaint: Paint? = null

    /** 选中时包含的矩形的颜色 */
    private val mSelectedSolidColor = Color.parseColor("#1f000000")

    /** 答案描边色  */
    private val mTextAnswerRectStrokeColor = Color.parseColor("#CC0BC3F2")

    /** 矩形框圆角半径  */
    private var mRectCornerRadius:Int = _4DP

    /**
     * Its stroke width starts at mAnswerRectStrokeWidth, which is 0, and Android draws a zero
     * width as a hairline until onScaleChanged sets it.
     */
    private var mDrawRectStrokePaint: Paint? = null

    /** 画笔默认大小 */
    private val mDrawRectStrokePaintSize = pxFloat(1)

    /** 解析按钮画笔默认大小 */
    private val mDrawAnalysisBtnPaintSize = pxFloat(14)

    /** 答案画笔默认大小 */
    private val mDrawAnswerPaintSize = pxFloat(10)

    /** 错误题框画笔默认大小 */
    private val mDrawErrorRectPaintSize = pxFloat(1)

    /** 答案描边宽度  */
    private var mAnswerRectStrokeWidth = 0f

    private var fakeTextView: TextView? = null
    /**
     * Index of the region that gets the filled highlight; -1 matches none.
     */
    private var activePigaiRectIndex = -1

    /** 初始的点击事件的坐标点  */
    private var mLocX: Float = 0.toFloat()
    private var mLocY: Float = 0.toFloat()

    /** 当前缩放比  */
    private var mRatio: Float = 0.toFloat()

    /** 原始的位置  */
    private var mPigaiRectSources:MutableList<PigaiRect>? = ArrayList()
    /** 答案的记录位置  */
    private var mPigaiRectFs: MutableList<RectF>? = ArrayList()

    /**
     * Regions in view coordinates, rebuilt by calculateArea; index i matches index i of
     * mPigaiRectFs and mPigaiRectSources.
     */
    private val _mPigaiRectFs = ArrayList<RectF>()

    /** 按钮内边距  */
    private var btnPaddingTop = _1DP.toFloat()
    private var btnPaddingLeft = _3DP.toFloat()

    private val _mTempRectF = RectF()
    private val mTempRectF = RectF()

    /**
     * Receives the source PigaiRect and its index.
     */
    private var mOnItemClickListener: ((Any,Int)->Unit?)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }


    /**
     * 刷新
     */
    fun refresh() {
        // Redraws only when a location is set; call it after setQuestionDatas so the new rects are
        // mapped.
        val calculateArea = calculateArea()
        if (calculateArea) {
            invalidate()
        }
    }

    /**
     * 初始化
     */
    private fun init(context: Context) {
        mDrawRectSolidPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mDrawRectSolidPaint!!.color = mSelectedSolidColor
        mDrawRectSolidPaint!!.style = Paint.Style.FILL

        mDrawRectStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mDrawRectStrokePaint!!.color = mTextAnswerRectStrokeColor
        mDrawRectStrokePaint!!.style = Paint.Style.STROKE
        mDrawRectStrokePaint!!.strokeWidth = mAnswerRectStrokeWidth

//        色块层
        fakeTextView = TextView(getContext())
        fakeTextView!!.setTextSize(2,12f)
        fakeTextView!!.setTextColor(-0x10000)
        fakeTextView!!.gravity = Gravity.CENTER
        val lpw = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        fakeTextView!!.layoutParams = lpw
    }

    fun initScale(initScale: Float) {
        mInitScale = initScale
    }

    /**
     * 缩放变化
     * @param scale
     */
    fun onScaleChanged(scale: Float) {
        // Example: base 2 and scale 3 give ratio 1.5, so the stroke is 1.5 dp in px and the corner
        // radius is 8 dp × 1.5. A non-positive value sets the ratio to -1 and leaves the paint
        // sizes unchanged.
        if (mInitScale > 0 && scale > 0) {
            mRatio = scale / mInitScale
            mDrawRectStrokePaint!!.strokeWidth = mDrawRectStrokePaintSize * mRatio
            mRectCornerRadius = (_8DP * mRatio).toInt()
            btnPaddingTop = _1DP * mRatio
            btnPaddingLeft = _3DP * mRatio
        } else {
            mRatio = -1f
        }
    }

    /**
     * 点击事件
     * @return
     */
    fun onClick(): Boolean {
        // Tests the point from the last ACTION_DOWN.
        return handleClickEvent(mLocX, mLocY)
    }

    private fun handleClickEvent(x: Float, y: Float): Boolean {
        if (!_mPigaiRectFs.isEmpty()) {
            val size = _mPigaiRectFs.size
            for (i in 0 until size) {
                // The first region containing the point wins, and only if a source exists at the
                // same index.
                if (_mPigaiRectFs[i].contains(x, y) && mPigaiRectSources != null && mPigaiRectSources!!.size > i) {
                        mOnItemClickListener?.invoke(mPigaiRectSources!![i],i)
                    return true
                }
            }

        }
        return false
    }

    fun setOnItemClickListener(listener:((Any,Int)->Unit?)){
        mOnItemClickListener = listener
    }

    fun active(index: Int) {
        activePigaiRectIndex = index
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLocX = event.x
                mLocY = event.y
            }
            else -> {
            }
        }
        // Returning false means the rest of the gesture goes elsewhere; only the down point is
        // kept.
        return false
    }

    /**
     * 设置文本和答案的位置
     * @param location
     */
    fun setLocation(location: RectF?, scale: Float) {
        mLocation = location
        // The scale is applied only when the location is non-null.
        if (calculateArea()) {
            onScaleChanged(scale)
            invalidate()
        }
    }

    /**
     *
     * @param sources 原始数据
     * @param converter 转换器
     */
    fun <F> setQuestionDatas(
        sources: List<PigaiRect>?,
        converter: RectFConverter<PigaiRect>
    ) {
        // Null or empty input clears both lists but leaves the mapped regions in place until
        // calculateArea runs again.
        if (sources == null || sources.isEmpty()) {
            if (mPigaiRectFs != null)
                mPigaiRectFs!!.clear()
            if (mPigaiRectSources != null)
                mPigaiRectSources!!.clear()
            return
        }
        //重置状态
        if (mPigaiRectFs == null) {
            mPigaiRectFs =  ArrayList()
        } else {
            mPigaiRectFs!!.clear()
        }
        if (mPigaiRectSources == null) {
            mPigaiRectSources = ArrayList()
        } else {
            mPigaiRectSources!!.clear()
        }
        // calculateArea treats each converted rect as fractions of mLocation's width and height.
        for (t in sources) {
            //转换
            val f = converter.convert(t)
            mPigaiRectFs!!.add(f)
            mPigaiRectSources!!.add(t)
        }

    }
    private fun<T> isEmpty(datas: List<T>?): Boolean {
        return datas == null || datas!!.size == 0
    }

    private fun<T> cleanList(list: MutableList<T>?) {
        if (list != null) {
            list!!.clear()
        }
    }

    /**
     * Example: location left 20, top 40, width 500, height 300 and fraction rect (0.1, 0.2, 0.5,
     * 0.4) give (70, 100, 270, 160). It returns true whenever a location is set, even with no
     * rects.
     */
    private fun calculateArea(): Boolean {
        if (mLocation == null) {
            return false
        }
        val locationWidth = mLocation!!.width()
        val locationHeight = mLocation!!.height()
        cleanList(_mPigaiRectFs)
        if (!isEmpty(mPigaiRectFs)) {
            val size = mPigaiRectFs!!.size
            for (i in 0 until size) {
                val f = mPigaiRectFs!![i]
                val rectF = RectF()
                rectF.left = mLocation!!.left + f.left * locationWidth
                rectF.right = rectF.left + f.width() * locationWidth
                rectF.top = mLocation!!.top + f.top * locationHeight
                rectF.bottom = rectF.top + f.height() * locationHeight
                _mPigaiRectFs.add(rectF)
            }

        }
        return true
    }




    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the size from both specs whatever their mode, so wrap_content fills the space
        // offered.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (_mPigaiRectFs.size > 0) {
            val size = _mPigaiRectFs!!.size
            for (i in 0 until size) {
                //遍历答案区域
                val rectF = _mPigaiRectFs!![i]
                // The active region gets its fill first, so the outline is drawn over it.
                if (activePigaiRectIndex == i) {
                    canvas.drawRoundRect(
                        rectF,
                        mRectCornerRadius.toFloat(),
                        mRectCornerRadius.toFloat(),
                        mDrawRectSolidPaint!!
                    )
                }
                //绘制描边
                val _mPigaiRect = mPigaiRectSources?.getOrNull(i)
                // Every outline uses the same answer colour.
                val correctLevelPaintColor = mTextAnswerRectStrokeColor
                mDrawRectStrokePaint!!.color = correctLevelPaintColor
                canvas.drawRoundRect(
                    rectF,
                    mRectCornerRadius.toFloat(),
                    mRectCornerRadius.toFloat(),
                    mDrawRectStrokePaint!!
                )
            }
        }
    }

    /**
     * Maps a source item to another type; RectFConverter fixes the output to RectF for
     * setQuestionDatas.
     */
    interface Converter<T, F> {

        fun convert(t: T): F
    }

    interface RectFConverter<T>:Converter<T,RectF>

    interface OnClickListener<T>{
        fun onClick(t:T)
    }

}
