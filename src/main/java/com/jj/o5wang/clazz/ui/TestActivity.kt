/*
 * An Android activity that hosts a set of custom views, dialogs and helper routines and wires them
 * to buttons on one screen. `init()` fills a knowledge-point list, hooks up the calendar and
 * year-month picker, embeds a TimePicker in `testDateContainer`, and splits PigaiRect items by
 * state when the end button is clicked. Other helpers run property or view animations between two
 * views, check sampled stroke points against the current stroke's area, and build a Monday-first
 * week grid for a month. Images loaded with Glide pass the photo view's display rect and scale to
 * both the decal and pigai layers, and the matrix-change listener in `initPhotoView` keeps passing
 * them on later. The only state shared across calls is the lazily created date dialog and the year
 * and month it last reported.
 */
package com.jj.o5wang.clazz.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.core.os.ExecutorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.gyf.immersionbar.ktx.isSupportStatusBarDarkFont
import com.jj.common.utils.Coroutines
import com.jj.common.utils.GSON
import com.jj.common.utils.GlobalContext
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.onClickUnCheck
import com.jj.common.utils.gone
import com.jj.common.utils.pxFloat
import com.jj.common.utils.px
import com.jj.common.utils.screenInfo
import com.jj.common.utils.screenWidth
import com.jj.common.utils.toStringWithZero
import com.jj.o5wang.add_question.AddQuestionActivity
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.adapter.studenthome2.KnowledgePointAdapter
import com.jj.o5wang.classroom.ui.ChooseYearAndMonthDialog
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.http.KnowledgePoint
import com.jj.o5wang.http.PigaiRect
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.student_task.EditPhotoDialog
import com.jj.o5wang.utils.runScaleAnimation
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangTetstBinding
import net.pellazo.base.utils.HandlerUtils
import net.pellazo.base.utils.msg
import net.pellazo.camera.inner.ExceptionUtil
import net.pellazo.camera.inner.ToastUtils
import org.jaaksi.pickerview.picker.TimePicker
import org.jaaksi.pickerview.widget.BasePickerView
import org.jaaksi.pickerview.widget.DefaultCenterDecoration
import org.jaaksi.pickerview.widget.PickerView
import java.util.Calendar

class TestActivity : BaseActivity<ActivityO5wangTetstBinding>() {

    /**
     * Inflates the activity's view binding from the given inflater; every view used below is
     * reached through `binding`.
     */
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangTetstBinding {
        return ActivityO5wangTetstBinding.inflate(layoutInflater)
    }

    /**
     * Created on first use in showChooseDateDialog and reused afterwards, so its onDateChanged
     * callback is registered only once.
     */
    private var chooseDateDialog: ChooseYearAndMonthDialog? = null

    /**
     * Year and month last reported by the date dialog; 0 means nothing has been chosen yet, and
     * showChooseDateDialog then fills both with the current year and month.
     */
    private var selectedYear: Int = 0
    private var selectedMonth: Int = 0

    /**
     * Replaced by a new instance on every showEditPhotoDialog call rather than reused.
     */
    private var editPhotoDialog: EditPhotoDialog? = null

    /**
     * 显示编辑图片框
     */
    private fun showEditPhotoDialog() {
        editPhotoDialog = EditPhotoDialog()
        val photo = "http://thumb.zyjl.cn/pic19/372410/new/c22bd529c736d2da5f44b1ce9890a365.jpg"
        val widthRatio = 0.7072571f
        // The photo address and the fixed width ratio go to setPhoto before show, so the dialog
        // has its content when the fragment manager adds it.
        editPhotoDialog!!.setPhoto(photo, widthRatio)
        editPhotoDialog!!.show(supportFragmentManager, "dialog_edit_photo")
    }

    private fun initQuestionImageView() {
        // AddQuestionActivity is started before the listeners below are set, so this activity
        // stays underneath while they are registered.
        val intent: Intent = Intent(this@TestActivity, AddQuestionActivity::class.java)
        startActivity(intent)
        // The listener only logs a successful load; a failed load is also shown to the user as a
        // toast built from the exception's message.
        binding.qiv.setOnImageEventListener(object :
            SubsamplingScaleImageView.DefaultOnImageEventListener() {

            override fun onImageLoaded() {
                super.onImageLoaded()
                Logger.d("QuestionImageView.onImageLoaded")
            }

            override fun onImageLoadError(exc: Exception) {
                super.onImageLoadError(exc)
                Logger.d("QuestionImageView.onImageLoadError:" + exc.msg())
                ToastUtils.showToast("加载失败:" + ExceptionUtil.getMessageFromExceptionSafely(exc));
            }
        })

        val screenWidth = screenWidth()
        // The exit button commits the question currently being edited in qiv, and the pinjie
        // button starts the montage on qiv.
        binding.testBtnExit.onClickUnCheck {
            binding.qiv.commitEditingQuestion()
        }

        binding.testBtnAdd.onClickUnCheck {

        }
        binding.testBtnPinjie.onClickUnCheck {
            binding.qiv.startMontage()
        }
    }

    /**
     * 自定义排序
     */
    private fun testOrder() {
        // Each call sorts the same list in place. For 2,4,3,6,9,7,8 the first sort gives
        // 2,3,4,6,7,8,9, sortDescending gives 9,8,7,6,4,3,2, and the final sort restores ascending
        // order.
        val list: ArrayList<Int> = arrayListOf()
        list.add(2)
        list.add(4)
        list.add(3)
        list.add(6)
        list.add(9)
        list.add(7)
        list.add(8)
        list.sort()//升序
        // The comparator o1 - o2 is negative when o1 is smaller, which gives ascending order; with
        // these small values the subtraction cannot overflow.
        list.sortWith { o1, o2 -> o1 - o2 }//升序
        list.sortDescending()//降序
        list.sort()//升序
        // toTypedArray makes a new array, so this sort orders the copy and leaves the list as it
        // is.
        list.toTypedArray().sort()//升序
        list.toIntArray()
    }

    /**
     * AnimatorSet
     */
    private fun runAnimation2() {

        // Shrinks testTvAnimationTest from a 314 x 420 box to 40 x 40 while moving it onto
        // testTvAnimationTestDest, with all four animators run together for 500 ms. The view
        // positions are read right away, so the views must already be laid out.
        val testTvAnimationTest = binding.testTvAnimationTest
        val animatorSet = AnimatorSet()
        val originWidth = 314.pxFloat()
        val originHeight = 420.pxFloat()
        val destWidth = 40.pxFloat()
        val destHeight = 40.pxFloat()// 改变高度

        //scaleX
        val scaleXAnimator =
            ObjectAnimator.ofFloat(testTvAnimationTest, "scaleX", 1.0f, destWidth / originWidth)
        scaleXAnimator.duration = 500L
        //scaleY
        val scaleYAnimator =
            ObjectAnimator.ofFloat(testTvAnimationTest, "scaleY", 1.0f, destHeight / originHeight)
        scaleYAnimator.duration = 500L
        //测试改变高度的逻辑
        scaleYAnimator.addUpdateListener {
            Logger.d("animatedValue=" + it.animatedValue)
            Logger.d("measuredWidth=" + binding.testTvAnimationTest.width)
        }
        val originLocationXY = IntArray(2)
        val originViewLocationXY = IntArray(2)
        val destViewLocationXY = IntArray(2)
        val rootViewLocationXY = IntArray(2)
        // All three screen positions are taken relative to testVAnimationTest. The root offset
        // cancels when origin is subtracted from target, but it keeps the logged origin values
        // readable.
        binding.testVAnimationTest.getLocationOnScreen(rootViewLocationXY)
        binding.testTvAnimationTest.getLocationOnScreen(originViewLocationXY)
        Logger.d("originViewXY:" + GSON.toJson(originViewLocationXY))
        binding.testTvAnimationTestDest.getLocationOnScreen(destViewLocationXY)
        Logger.d("destViewXY:" + GSON.toJson(destViewLocationXY))
        // The array first holds the origin x relative to the root. For example, root x 0, origin
        // view x 100 and destination x 300 give originX 100 and targetX 300.
        originLocationXY[0] = originViewLocationXY[0] - rootViewLocationXY[0]
        val originX = originLocationXY[0]
        val originY = originViewLocationXY[1] - rootViewLocationXY[1]
        Logger.d("origin:(" + originX + "," + originY + ")")
        // The array then becomes the [from, to] translation pair, relative to the view's own
        // position, that is spread into translationX below.
        originLocationXY[1] = destViewLocationXY[0] - rootViewLocationXY[0]
        val targetX = originLocationXY[1]
        originLocationXY[0] = 0
        // translationX is measured from the view's own layout position, so the pair runs from 0 to
        // targetX - originX: 0 to 200 in the example above.
        originLocationXY[1] = targetX - originX
        val targetY = destViewLocationXY[1] - rootViewLocationXY[1]

        //---------------------测试位移锚定点------------------------------------------------
        val imageTopY = IntArray(size = 2)
        imageTopY[0] = 0
        imageTopY[1] = targetY - originY
        //---------------------测试位移锚定点------------------------------------------------

        val translationXAnimator = ObjectAnimator.ofInt(testTvAnimationTest, "translationX",
            *originLocationXY
        )
        translationXAnimator.duration = 500L
        val translationYAnimator =
            ObjectAnimator.ofInt(testTvAnimationTest, "translationY", *imageTopY)
        translationYAnimator.duration = 500L
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, translationXAnimator, translationYAnimator)
        animatorSet.start()
    }

    /**
     * Plays a view animation that scales ivFrom to ivTo's measured size and moves it between their
     * positions relative to vRoot, offset by margin, then hides ivFrom. Both image views must
     * already be measured, because the scale ratios come from measuredWidth and measuredHeight.
     */
    private fun runAnimation(
        vRoot: View,
        ivFrom: ImageView,
        ivTo: ImageView,
        margin: Int
    ) {
        // Passing true makes the set share its interpolator with the scale and translate children.
        val animationSet = AnimationSet(true)
        val originWidth = ivFrom.measuredWidth
        val originHeight = ivFrom.measuredHeight
        val targetWidth = ivTo.measuredWidth
        val targetHeight = ivTo.measuredHeight
        val duration = 500L
        //basic-animation
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.0f * targetWidth / originWidth, 1.0f, 1.0f * targetHeight / originHeight,
            Animation.RELATIVE_TO_SELF,  /* pivotX = */0f, Animation.RELATIVE_TO_SELF,  /* pivotY = */0f
        )
        scaleAnimation.repeatCount = 0
        scaleAnimation.fillAfter = false
        scaleAnimation.interpolator = LinearInterpolator()
        scaleAnimation.duration = duration
        animationSet.duration = duration
        animationSet.fillAfter = false
        animationSet.interpolator = LinearInterpolator()
        animationSet.repeatCount = 0
        animationSet.addAnimation(scaleAnimation)
        16.px() // 边框宽度
        // Positions are read inside post, which runs after pending layout on the UI thread, so
        // getLocationOnScreen reports the laid-out positions. The translation is added to the set
        // only here, just before it starts.
        vRoot.post { //root view位置
            val rootViewLocationXY = IntArray(2) //[x,y]
            vRoot.getLocationOnScreen(rootViewLocationXY)
            val originViewLocationXY = IntArray(2)
            ivFrom.getLocationOnScreen(originViewLocationXY)
            Logger.d("originViewXY:" + GSON.toJson(originViewLocationXY))
            val destViewLocationXY = IntArray(2)
            ivTo.getLocationOnScreen(destViewLocationXY)
            Logger.d("destViewXY:" + GSON.toJson(destViewLocationXY))

            //起点相对root view的位置
            val originX = originViewLocationXY[0] - rootViewLocationXY[0] - margin
            val originY = originViewLocationXY[1] - rootViewLocationXY[1] - margin
            Logger.d("origin:(" + originX + "," + originY + ")")

            //终点相对root view的位置
            val dx = destViewLocationXY[0] - rootViewLocationXY[0] - margin
            val dy = destViewLocationXY[1] - rootViewLocationXY[1] - margin
            Logger.d("dest:(" + dx + "," + dy + ")")

            //位移动画，使用绝对坐标
            val translateAnimation = TranslateAnimation(
                Animation.ABSOLUTE, originX.toFloat(), Animation.ABSOLUTE, dx.toFloat(),
                Animation.ABSOLUTE, originY.toFloat(), Animation.ABSOLUTE, dy.toFloat()
            )
            translateAnimation.repeatCount = 0
            translateAnimation.interpolator = LinearInterpolator()
            // fillAfter is false, so the view drops its transform when the set ends; hiding ivFrom
            // in onAnimationEnd keeps that snap-back from being seen.
            translateAnimation.fillAfter = false
            translateAnimation.duration = duration

            //显示完成
            translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    ivFrom.gone()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            animationSet.addAnimation(translateAnimation)
            ivFrom.startAnimation(animationSet)
        }
    }

    /**
     * 检查笔顺
     * 根据真实的[points]直接判断是否通过，多个点取首、中、尾判断即可。
     *
     * @param points 真实的点集合
     * @return 是否通过
     */
    private fun checkWritingStoke(points: List<Point>?): Boolean {
        if (points.isNullOrEmpty()) {
            return false
        } else {
            var pass = true
            val viewHeight = binding.testSov2.measuredHeight
            // The cell size is the view height split into 8; with a measured height of 800 each
            // cell is 100.
            val cellWidth = viewHeight * 1.0f / 8
            //筛选要判断的点
            val pickupPoints: ArrayList<Point> = arrayListOf()
            // More than three points are reduced to the first, the middle (index size / 2) and the
            // last; for 10 points that is indices 0, 5 and 9. Three or fewer are all kept.
            if (points.size > 3) {
                pickupPoints.add(points.first())
                pickupPoints.add(points[points.size / 2])
                pickupPoints.add(points.last())
            } else {
                pickupPoints.addAll(points)
            }


            //1、先根据格子高度，对point进行偏移，并把Y反转
            val matrixStartPoint = arrayListOf<Point>()
            for (point in pickupPoints) {
                val mp = Point(point.x, point.y)
                mp.offset(0, cellWidth.toInt())
                mp.set(mp.x, viewHeight - mp.y)
                matrixStartPoint.add(mp)
            }

            //2、判断转换后的点是否在当前笔画的可用区域内
            val canPassArea = binding.testSov2.currentStepStrokePathRect()
            val temp = Point()
            // A null stroke rect skips the test, so pass stays true and any non-empty input
            // passes.
            if (canPassArea != null) {
                for (point in pickupPoints) {
                    // Each point is moved down one cell and then mirrored vertically: y' =
                    // viewHeight - (y + cell). With height 800, (50, 200) becomes (50, 500); temp
                    // is reused, so no Point is allocated per sample.
                    temp.set(point.x, point.y)
                    temp.offset(0, cellWidth.toInt())
                    temp.set(temp.x, viewHeight - temp.y)
                    pass = pass && canPassArea.contains(temp.x.toFloat(), temp.y.toFloat())
                }
            }
            return pass
        }
    }

    /**
     * Returns at once when a dark status-bar font is supported; otherwise, on versions after S,
     * asks whether the global context is a UI context.
     */
    private fun activityStatus() {
        val dark = isSupportStatusBarDarkFont
        if (dark) {
            //support
            return
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            GlobalContext.context().isUiContext()
        }
    }

    private fun initColumnChart() {
    }

    /**
     * Path paths
     */
    private fun drawWordStroke() {
        // Draws testSov2's drawing rect twice on a canvas, the second time rotated 90° about the
        // canvas centre. It then clips, measures a path and compares its two bounds to decide
        // whether testSov2 passes: checkPass(true) then start, or checkPass(false) then
        // startFirst.
        val canvas = Canvas()
        val fillPaint = Paint()
        val rect = Rect()
        binding.testSov2.getDrawingRect(rect)
        canvas.drawRect(rect, fillPaint)
        // save/restoreToCount brackets the rotation, so only the second drawRect is rotated and
        // later drawing uses the unrotated matrix.
        var saveCount = canvas.save()
        val width = canvas.width
        val height = canvas.height
        canvas.rotate(90.0f, width * 0.5f, height * 0.5f)
        canvas.drawRect(rect, fillPaint)
        canvas.restoreToCount(saveCount)

        saveCount = canvas.save()
        //裁切高宽
        val deltaWidth = 20
        val deltaHeight = 20
        //裁切范围
        val clipRect = Rect()
        clipRect.left = deltaWidth
        clipRect.right = width - deltaWidth
        clipRect.top = deltaWidth
        clipRect.bottom = height - deltaHeight
        canvas.clipRect(clipRect)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutRect(clipRect)
        }
        val path = Path()
        val pathMeasure = PathMeasure(path, false)
        val coordinates = FloatArray(size = 2)//实时位置
        val tans = FloatArray(size = 2)
        val length = pathMeasure.length
        //开始的点
        pathMeasure.getPosTan(0.0f, coordinates, tans)
        val startX = coordinates[0]
        val startY = coordinates[1]
        //结束的点
        pathMeasure.getPosTan(length, coordinates, tans)
        val endX = coordinates[0]
        val endY = coordinates[1]
        //精确边界与粗略边界
        val containsSmall = RectF()
        // Two bounds are taken from computeBounds, one with the exact flag set and one without;
        // when the first already contains the second, the check passes with no tolerance.
        path.computeBounds(containsSmall, true)
        val realRect = RectF()
        path.computeBounds(realRect, false)
        var contains = false
        //裁切区域
        if ((containsSmall.contains(realRect))) {
            contains = true
        } else {
            val clipArea = RectF(containsSmall)
            //按宽高比例向外扩大可接受的范围
            val wScale = 20.0f
            val hScale = clipArea.height() / clipArea.width() * wScale //缩放高度
            clipArea.inset(-wScale / 2, -hScale / 2)
            contains = clipArea.contains(realRect)
        }
        if (contains) {
            binding.testSov2.checkPass(true)
            binding.testSov2.start()
        } else {
            binding.testSov2.checkPass(false)
            binding.testSov2.startFirst()
        }

        Glide.with(this).load("http://thumb.1010pic.com/pic19/1254682/658019704acb144b167c75ff0fce64ba.jpg").into(binding.testTvAnimationTest)
        // Sizes testTvAnimationTest to the image's aspect ratio at screen width. A 600 x 900
        // bitmap gives ratio 1.5, so a 1080-wide screen sets the height to 1620; a zero screen
        // width leaves the height unchanged.
        Glide.with(this).asBitmap()
            .load("http://thumb.1010pic.com/pic19/1254682/658019704acb144b167c75ff0fce64ba.jpg")
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    val width = resource.width
                    val ratio = resource.height * 1.0f / width
                    var targetHeight: Int = 0
                    val measuredWidth = screenInfo(this@TestActivity).first.toInt()
                    if (measuredWidth > 0) {
                        targetHeight = (ratio * measuredWidth).toInt()
                    }
                    if (targetHeight > 0) binding.testTvAnimationTest.newHeight(targetHeight)
                }
            })
        Glide.with(this).asBitmap().load("").into(
            object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {

                }
            }
        )
    }

    /**
     * On API 28 and later, builds a CancellationSignal, an executor that runs on the main looper
     * and a callback that only logs each authentication event.
     */
    private fun testBiometric() {
        val handler = Handler(Looper.getMainLooper())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cancellationSignal: CancellationSignal = CancellationSignal()
            val executor = ExecutorCompat.create(handler)
            val callback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Logger.d("onAuthenticationFailed")
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                    super.onAuthenticationSucceeded(result)
                    Logger.d("onAuthenticationSucceeded")
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                    super.onAuthenticationError(errorCode, errString)
                    Logger.d("onAuthenticationError")
                }

                override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
                    super.onAuthenticationHelp(helpCode, helpString)
                    Logger.d("onAuthenticationHelp")
                }
            }
        }
    }

    /**
     * weekIndex starts at 1; weekdays is filled in calendar order, seven entries per week.
     */
    data class Week(
        val weekIndex: Int,
        val weekdays: MutableList<WeekDay> = arrayListOf()
    )

    /**
     * month is 1-based, converted from Calendar's 0-based MONTH when the day is recorded.
     */
    data class WeekDay(
        val year: Int,
        val month: Int,
        val day: Int
    )

    /**
     * 生成某年某一个月对应的周期日dates
     */
    private fun genYearAndMonthDays(year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        /**
         * The day is set to 1 before the year and month are changed, so a current day such as the
         * 31st cannot roll the calendar into the following month.
         */
        calendar[Calendar.DAY_OF_MONTH] = 1
        val weeks = arrayListOf<Week>()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month - 1
        //当月总天数
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        //当月第一天的前补齐天数

        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar[Calendar.DAY_OF_MONTH] = 1
        /**
         * DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7 whatever firstDayOfWeek is, so the
         * value minus 2 gives the number of Monday-based days to fill in before the 1st.
         */
        val firstWeek = calendar.get(Calendar.DAY_OF_WEEK)
        var firstSufficientDays = 0
        firstSufficientDays = firstWeek - 2 //1号是周一时补齐0天，周二补1天，以此类推
        if (firstSufficientDays < 0) firstSufficientDays =
            7 + firstSufficientDays //1号是周日时补齐6天

        //当月最后一天的后补齐天数
        calendar[Calendar.DAY_OF_MONTH] = days
        /**
         * The days padded after the month end fill up to the next Sunday. A 30-day month that
         * starts on a Wednesday has 2 leading days, ends on a Thursday with 3 trailing days, and
         * comes to 35 cells, or 5 weeks.
         */
        val lastWeek = calendar.get(Calendar.DAY_OF_WEEK)
        var baseDays = 0
        when (lastWeek) {
            Calendar.MONDAY -> baseDays = 6 //周一，补6天（后6天）；
            Calendar.TUESDAY -> baseDays = 5 //周二，补5天（后5天）；
            Calendar.WEDNESDAY -> baseDays = 4 //周三，补4天（后4天）；
            Calendar.THURSDAY -> baseDays = 3 //周四，补3天（后3天）；
            Calendar.FRIDAY -> baseDays = 2 //周五，补2天（后2天）；
            Calendar.SATURDAY -> baseDays = 1 //周六，补1天（后1天）；
            Calendar.SUNDAY -> baseDays = 0 //周日，补0天；
        }
        val sufficientWeek = days + firstSufficientDays + baseDays
        calendar[Calendar.DAY_OF_MONTH] = 1
        /**
         * Moving back by the leading count puts the calendar on the Monday that opens the first
         * row, and add() carries across month and year boundaries.
         */
        calendar.add(Calendar.DAY_OF_MONTH, -firstSufficientDays)
        var index = 0
        var currentWeek: Week? = null
        for (i in 0 until sufficientWeek) {
            // A new Week opens every seven cells, so currentWeek is already set by the first
            // iteration; cell 14 starts week 3.
            if (index % 7 == 0) {
                val weekIndex = index / 7 + 1
                val weekItem = Week(weekIndex)
                weeks.add(weekItem)
                currentWeek = weekItem
            }

            if (currentWeek != null) {
                currentWeek.weekdays.add(
                    WeekDay(
                        calendar[Calendar.YEAR], calendar.get(
                            Calendar.MONTH
                        ) + 1, calendar[Calendar.DAY_OF_MONTH]
                    )
                )
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            index++
        }

        for (week in weeks) {
            Logger.d("-------第" + week.weekIndex + "周-------")
            val builder = StringBuilder(" ")
            week.weekdays.forEach {
                // Each day is logged as month-day, with the day passed through toStringWithZero.
                builder.append("${it.month}-${it.day.toStringWithZero()} ")
            }
            Logger.d(builder.toString())
        }
    }

    /**
     * Embeds a year-and-month TimePicker in testDateContainer and confirms the selection again
     * each time a wheel changes.
     */
    private fun initDateContainer() {
        //年月日切换
        val testDateContainer = binding.testDateContainer
        // These are static defaults, so they must be set before create() builds the picker views,
        // and they also apply to other picker views created later in the process.
        PickerView.sOutTextSize = 16
        PickerView.sCenterTextSize = 16
        PickerView.sCenterColor = Color.parseColor("#FF0396FF")
        PickerView.sOutColor = Color.parseColor("#FF333333")

        BasePickerView.sDefaultItemSize = 38 //dp

        DefaultCenterDecoration.sDefaultDrawable =
            getDrawable(R.drawable.o5wang_shape_sign_in_record_choose_time_selected_bg)
        DefaultCenterDecoration.sDefaultLineColor = Color.parseColor("#FFFFFF")


        PickerView.sShadowColors = null//颜色变化渐变

        //年 + 月
        val picker: TimePicker = TimePicker.Builder(
            this@TestActivity, 3
        ) { picker, date -> Logger.d("onTimeSelect:" + date.toString()) }
            .setSelectedDate(System.currentTimeMillis())
            .setInterceptor { pickerView, delta ->
                val tag = pickerView.tag as Int
                // The year wheel stops at its ends, while the month wheel wraps from 12 back to 1.
                if (tag == 1) { // 年不循环滚动
                    pickerView.setIsCirculation(false)
                }
                if (tag == 2) { // 月循环滚动
                    pickerView.setIsCirculation(true)
                }
            }
            .setFormatter(object : TimePicker.DefaultFormatter() {
                override fun format(
                    picker: TimePicker,
                    type: Int,
                    position: Int,
                    num: Long
                ): CharSequence {
                    when (type) {
                        1 -> {
                            return num.toString()
                        }
                        2, 4 -> {
                            // Months and days are right-aligned to width 2, so 5 is shown as " 5";
                            // the year is shown as a plain number, and any other type uses the
                            // default format.
                            return String.format("%2d", num)
                        }
                    }
                    return super.format(picker, type, position, num)
                }
            })
            .create()
        val container = picker.view()
        val pickerViews = picker.pickerViews
        for (_pickerView in pickerViews) {
            val tag = _pickerView.tag as Int//年1，月2，日4
            // The listener the picker set is captured first and called inside the new one, so the
            // picker's own selection handling still runs before changeDate.
            val oldListener = _pickerView.listener
            val pickerView = _pickerView
            pickerView.setOnSelectedListener { selectedView, position ->
                oldListener?.onSelected(selectedView, position)

                changeDate(picker)//更改日期
            }
        }
        // Called once so the selection shown at creation is also confirmed.
        changeDate(picker)//首次


        val parent = container.parent
        Logger.d("parent = $parent")
        // A view can have only one parent, so the container is removed from its current parent
        // before it is added to testDateContainer; any exception is logged instead of being
        // thrown.
        if (parent is ViewGroup) {
            try {
                parent.removeView(container)
                testDateContainer.addView(container)
            } catch (e: Throwable) {
                Logger.d("添加失败：" + ExceptionUtil.getMessageFromExceptionSafely(e))
            }
        }
    }

    private fun changeDate(picker: TimePicker?) {
        // Pending work on the shared HandlerUtils instance is cleared before posting, so each new
        // selection restarts the 300 ms wait and only the last change in that window calls
        // onConfirm.
        HandlerUtils.getInstance().clear()
        HandlerUtils.getInstance().postDelay(Runnable {
            picker?.onConfirm()//延迟确认当前选中的日期
        }, 300L)
    }

    /**
     * Creates the dialog the first time and reuses it afterwards. It opens on the last chosen year
     * and month, or on the current ones when none has been chosen.
     */
    private fun showChooseDateDialog() {
        if (chooseDateDialog == null) {
            chooseDateDialog = ChooseYearAndMonthDialog()
            chooseDateDialog!!.onDateChanged { year, month ->
                selectedYear = year
                selectedMonth = month
            }
        }
        var year = selectedYear
        var month = selectedMonth
        if (year <= 0 || month <= 0) {
            val calendar = Calendar.getInstance()
            year = calendar[Calendar.YEAR]
            // Calendar.MONTH is 0-based, so 1 is added to match the 1-based month that the dialog
            // reports.
            month = calendar[Calendar.MONTH] + 1
            selectedYear = year
            selectedMonth = month
        }

        chooseDateDialog!!.defaultYearAndMonth(year, month)
        chooseDateDialog!!.show(supportFragmentManager, "dialog_sign_in_record_choose_date")
    }


    private fun initNestedScroolLayout() {
        // Fills the adapter with 24 knowledge points whose id and n are 1 through 24 and whose
        // names carry the same index.
        val adapter = KnowledgePointAdapter()
        val data = arrayListOf<KnowledgePoint>()
        for (i in 1..24) {
            val point = KnowledgePoint()
            point.id = i.toString()
            point.name = "知识点[$i]"
            point.n = i.toString().toInt()
            data.add(point)
        }
        adapter.setDatas(data)
        binding.testNestedRv.layoutManager = LinearLayoutManager(this)
        binding.testNestedRv.adapter = adapter
    }

    /**
     * Sets up the list, calendar, pickers, embedded date picker and pigai buttons in order, then
     * sizes the animation image from the screen width.
     */
    override fun init() {


        initNestedScroolLayout()

        // The calendar listener only logs the chosen date. The today button opens the year-month
        // dialog, and the other two buttons expand or collapse the calendar.
        binding.testCv2.setOnDateChangedListener { year, month, day ->
            Logger.d("选中日期: $year" + "年" + month + "月" + day + "日")
        }
        binding.testCv2Today.onClick {
            showChooseDateDialog()
        }
        binding.testCv2Expand.onClick {
            binding.testCv2.expand()
        }
        binding.testCv2Collapse.onClick {
            binding.testCv2.collapse()
        }

        binding.testYmp.setYearRange(2022, 2026)
        binding.testYmp.setSelectedDate(2025, 12)
        binding.testYmp.onDateChangedListener = { year, month ->
            Logger.d("Picker Selected: $year-$month")
        }

        initDateContainer()
        testImageProcess()
        binding.testSov2.post {
        }
        binding.testStartPigai.onClick {
        }
        binding.testEndPigai.onClick {
            // Stops new decals from being added, then sorts every pigai box into three lists that
            // are logged as JSON.
            binding.testDecalView.enableAddDecal(false)
            val allPigaiInfos = binding.testPigaiLayout.getAllPigaiInfos()
            val removed = arrayListOf<PigaiRect>()
            val changed = arrayListOf<PigaiRect>()
            val pendingAdd = arrayListOf<PigaiRect>()
            allPigaiInfos.forEach {
                //按状态分为已删除、已修改和待添加
                if (it.added()) {
                    if (it.del_status > 0) {
                        removed.add(it)
                    } else {
                        if (it.stateChanged()) {
                            changed.add(it)
                        }
                    }
                } else {
                    if (it.isPendingAdd()) {
                        pendingAdd.add(it)
                    }
                }
            }
            Logger.d("removed:${removed.json()}")
            Logger.d("changed:${changed.json()}")
            Logger.d("pendingAdd:${pendingAdd.json()}")
        }
        binding.testPigaiRight.onClick {
            binding.testDecalView.right()
        }
        binding.testPigaiError.onClick {
            binding.testDecalView.error()
        }
        // The height keeps a 314:420 ratio on the width that is left after the label. A 1080 px
        // screen with a 96 px label gives 984 x 1316.
        val rootWidth = screenInfo(this).first.toFloat()
        val labelWidth = 32.pxFloat()
        val imageWidth = rootWidth - labelWidth
        val imageHeight = imageWidth * 420 / 314
        binding.testTvAnimationTest.newHeight(imageHeight.toInt())
    }

    private fun testImageProcess() {

    }

    private fun testActiveStorage() {

    }

    private fun runAnimation3() {

    }

    /**
     * Passes every change of the photo view's matrix on to the decal and pigai layers, so both
     * overlays follow zoom and pan; a null display rect is ignored.
     */
    private fun initPhotoView() {
        val decalLayout = binding.testDecalView
        val photoView = binding.testPhotoView
        val pigaiLayout = binding.testPigaiLayout
        //初始化
        photoView.setOnMatrixChangeListener { rect ->
            if (rect != null) {
                val scale = photoView.scale
                Logger.d("onMatrixChanged[scale]:" + scale)
                Logger.d("onMatrixChanged[rect]:" + rect.toString())
                decalLayout.scaleChanged(scale)
                decalLayout.rectChanged(rect)

                pigaiLayout.scaleChanged(scale)
                pigaiLayout.rectChanged(rect)
            }
        }
        photoView.scaleType = ImageView.ScaleType.FIT_CENTER
        photoView.setOnClickListener {
        }

    }

    /**
     * Shows the loaded bitmap as a decal at the new PigaiRect's default x, y, w and h.
     */
    private fun addPigaiRect() {
        val decalLayout = binding.testDecalView
        val photoView = binding.testPhotoView
        val rect = PigaiRect()
        Glide.with(this)
            .asBitmap()
            .load("")
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    decalLayout.displayDecal(bitmap, rect.x, rect.y, rect.w, rect.h)
                }
            })
    }

    /**
     * Requests pigai detail "2" off the main flow. On success each returned box is added and the
     * layout is refreshed once at the end; a null result changes nothing, and a failure is only
     * logged.
     */
    private fun fetchPigaiInfos() {
        Coroutines.async(this) {
            parse(HttpManager.getInstance().apiService().pigaiDetail("2"))
        }.onSuccess {
            if (it != null) {
                for (item in it.boxes) {
                    binding.testPigaiLayout.addPigaiRect(item)
                }
                binding.testPigaiLayout.refresh()
            }
        }.onError {
            Logger.d("pigaiDetail request failed")
        }.start()
    }

    /**
     * Loads the photo into the photo view, then gives its display rect and scale to both overlay
     * layers in the same way as the matrix listener.
     */
    private fun loadImage() {
        val decalLayout = binding.testDecalView
        val photoView = binding.testPhotoView
        val pigaiLayout = binding.testPigaiLayout
        //图片加载完成后，把显示区域和缩放传给贴图层和批改层
        Glide.with(this).load("http://thumb.1010pic.com/pic19/1254682/658019704acb144b167c75ff0fce64ba.jpg")
            .into(object : SimpleTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    photoView.setImageDrawable(resource)



                    // displayRect and scale are read after setImageDrawable, so they describe the
                    // newly set image.
                    val rect = photoView.displayRect
                    val scale = photoView.scale
                    decalLayout.scaleChanged(scale)
                    decalLayout.rectChanged(rect)

                    pigaiLayout.scaleChanged(scale)
                    pigaiLayout.rectChanged(rect)
                    Logger.d("displayRect:$rect")
                    // hideLoading is called on both success and failure, so the loading state ends
                    // whichever way the load finishes.
                    hideLoading()

                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    hideLoading()
                }
            })
    }

    private fun runAnimation4() {
        val root = binding.testVAnimationTest
        val from = binding.testTvAnimationTest
        val to = binding.testTvAnimationTestDest
        // The 16 dp margin is converted to pixels before it is passed with the root, source and
        // target views to runScaleAnimation.
        val margin = ScreenUtil.dp2px(16)
        runScaleAnimation(root, from, to, margin) {
        }
    }

}
