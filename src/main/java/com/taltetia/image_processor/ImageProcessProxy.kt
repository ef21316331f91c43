/*
 * Turns the raw output of ImageProcess corner detection into corner lists measured as fractions of
 * the image size, and rotates photo files so that a detected page reads upright.
 * ImageProcess.detectCorner yields seven value groups: four inner corner points, an outer box
 * center, an outer box width and height, and a last group whose values are handed back as a flag
 * or a number pair. detectCorner and detectCorner2 keep the inner quadrilateral when it is convex
 * and fills at least 70% of the outer box. Otherwise they fall back to the outer box.
 * getRotationAngle, rotateOuterBox, inverseRotateCornerPointsExact and the photo rotators all move
 * points between the original frame and a frame turned by a quarter-turn multiple, using the same
 * rotate-then-shift Matrix. The object has no fields, so each call works only on its arguments.
 */
package com.taltetia.image_processor

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

object ImageProcessProxy {

    fun init(manager: AssetManager) = ImageProcess.init(manager)
    fun init2(manager: AssetManager) = true

    fun process(bitmap: Bitmap): Bitmap {
        return bitmap
    }

    fun sharpness(bitmap: Bitmap) = ImageProcess.sharpness(bitmap)

    fun processV2(
        source: Bitmap,
        photo: Bitmap, threshold: Float
    ): Array<Any> {
        return ImageProcess.processV2(source, photo, threshold)

    }


    /**
     * Tests only the first four points in order, as a closed path p0→p1→p2→p3→p0, by taking the
     * turn direction at every vertex. For example, the bow-tie (0,0),(1,1),(1,0),(0,1) gives turns
     * of −1, −1 and +1, so it is rejected, while the square (0,0),(1,0),(1,1),(0,1) turns +1 at
     * every vertex and passes.
     */
    private fun isConvexQuadrilateral(points: List<PointF>): Boolean {
        if (points.size < 4) return false

        // 检查四个点是否构成凸四边形
        // 通过检查每个内角是否小于180度来实现
        val p0 = points[0]
        val p1 = points[1]
        val p2 = points[2]
        val p3 = points[3]

        // 计算每个顶点的向量并检查角度
        val angle1 = computeCrossProduct(p0, p1, p2)
        val angle2 = computeCrossProduct(p1, p2, p3)
        val angle3 = computeCrossProduct(p2, p3, p0)
        val angle4 = computeCrossProduct(p3, p0, p1)

        // 所有角度必须同号（全部小于180度）
        if (angle1 == 0f || angle2 == 0f || angle3 == 0f || angle4 == 0f) return false
        // Any zero cross product (three collinear or two repeated points) has already returned
        // false above, so every sign test here compares strictly positive or strictly negative
        // values.
        val sign = angle1 > 0  // 使用第一个角度的符号作为基准
        return (angle2 > 0) == sign &&
                (angle3 > 0) == sign &&
                (angle4 > 0) == sign
    }

    /**
     * Z component of (b − a) × (c − b). Because bitmap y grows downward, a positive value is a
     * clockwise turn on screen. For example, (0,0),(1,0),(1,1) gives 1·1 − 0·0 = 1.
     */
    private fun computeCrossProduct(a: PointF, b: PointF, c: PointF): Float {
        val abX = b.x - a.x
        val abY = b.y - a.y
        val bcX = c.x - b.x
        val bcY = c.y - b.y
        return abX * bcY - abY * bcX
    }

    // 完整性校验
    fun integrityCompletenessCheck(bitmap: Bitmap): Pair<Int, Float> {
        // Returns the seventh group's two values, with the first truncated toward zero by toInt:
        // [1.9, 0.82] gives (1, 0.82). A null result, a group count other than seven, or a seventh
        // group without exactly two values all give (0, 0f), so a genuine (0, 0.0) and a failure
        // look the same to the caller.
        val corners = ImageProcess.detectCorner(bitmap)
        if (corners == null) return Pair(0, 0f)
        Log.d("Logger", "integrityCompletenessCheck: corners:${corners.contentDeepToString()}")
        Log.d("Logger", "integrityCompletenessCheck: corners.size=${corners.size}")
        if (corners.size == 7) {
            Log.d("Logger", "integrityCompletenessCheck:${corners[6].contentToString()}")
            if (corners[6].size == 2) {
                return Pair(corners[6][0].toInt(), corners[6][1])
            }
        }
        return Pair(0, 0f)
    }

    /**
     * 返回：第七组数据的首个值是否小于1，以及内框或外框的百分比角点
     */
    fun detectCorner2(bitmap: Bitmap): Pair<Boolean, List<PointF>>? {
        // Uses the same inner-or-outer choice as detectCorner, but without orientation correction.
        // The outer box is expanded straight from its center and size, and both candidate quads
        // are divided by the original width and height. The result is null when detection fails,
        // when the group count is not seven, or when the fallback has no usable outer box.
        val corners = ImageProcess.detectCorner(bitmap)
        if (corners == null) return null
        val originWidth = bitmap.width
        val originHeight = bitmap.height
        if (corners.size == 7) {
            val edgePoints = mutableListOf<PointF>()


            val originEdgePoints = mutableListOf<PointF>()
            val innerEdgePoints = mutableListOf<PointF>()
            // 处理前四个角点（模型检测到的）
            for (i in corners.indices) {
                // Only groups 0–3 with exactly two values become points. A malformed group leaves
                // originEdgePoints shorter than four, which makes its area −1 and fails the
                // convexity test, forcing the outer-box branch.
                if (i < 4 && corners[i].size == 2) {
                    originEdgePoints.add(
                        PointF(
                            corners[i][0],
                            corners[i][1]
                        )
                    )
                    // Filled in step with originEdgePoints, so the same index names the same
                    // corner, once in pixels and once as a fraction of the image.
                    innerEdgePoints.add(
                        PointF(
                            corners[i][0] / originWidth,
                            corners[i][1] / originHeight
                        )
                    )
                }
            }

            val aEdgePoints = mutableListOf<PointF>()

            // 处理第四、五角点（外框）
            if (corners[4].size == 2 && corners[5].size == 2) {
                // Group 4 is the outer box center and group 5 its full width and height in pixels,
                // hence the halving. For example, center (200,300) with size (100,60) spans
                // (150,270) to (250,330).
                val centerX = corners[4][0]
                val centerY = corners[4][1]
                val halfW = corners[5][0] / 2
                val halfH = corners[5][1] / 2

                // 生成四个边缘点（顺时针顺序）
                // 左上
                aEdgePoints.add(PointF(centerX - halfW, centerY - halfH))
                // 右上
                aEdgePoints.add(PointF(centerX + halfW, centerY - halfH))
                // 右下
                aEdgePoints.add(PointF(centerX + halfW, centerY + halfH))
                // 左下
                aEdgePoints.add(PointF(centerX - halfW, centerY + halfH))
            }
            // Stays empty when group 4 or group 5 is malformed, and the fallback branch below then
            // returns null.
            val outSquarePoints = mutableListOf<PointF>()
            aEdgePoints.forEach {
                outSquarePoints.add(PointF(it.x / originWidth, it.y / originHeight))
            }

            // 计算面积
            val area1 = calculateQuadrilateralArea(aEdgePoints)
            // When aEdgePoints is empty, area1 is −1, so the test area1 >= area2 cannot pass
            // together with a positive area2.
            val area2 = calculateQuadrilateralArea(originEdgePoints)

            //凸四边形
            val isConvexQuadrilateral = isConvexQuadrilateral(originEdgePoints)

            Log.d(
                "ImageProcessProxy",
                "detectCorner,outerArea=$area1,innerArea=$area2,isConvexQuadrilateral:$isConvexQuadrilateral"
            )

            // 如果内框满足条件则使用原始内框
            if (isConvexQuadrilateral && area1 >= area2 && area2 > 0 && (area2 / area1 >= 0.7f)) {
                // Reached only after the convexity test, which needs four inner points, so indices
                // 0–3 exist. For example, an outer area of 10000 px² with an inner area of 7500
                // gives a ratio of 0.75 and keeps the inner quad, while an inner area of 6000
                // gives 0.6 and falls back.
                for (i in 0 until 4) {
                    edgePoints.add(innerEdgePoints[i])
                }
            } else {
                // 否则优先使用外框
                // 计算外框生成四个边缘点
                if (outSquarePoints.size < 4) return null
                for (i in 0 until 4) {
                    edgePoints.add(outSquarePoints[i])
                }
            }

            // True when the seventh group's first number is below 1. False when it is 1 or more,
            // or when the group is empty.
            return Pair(
                corners[6].firstOrNull()?.let { it < 1 } ?: false,
                edgePoints
            )
        } else {
            return null
        }
    }

    fun detectCorner(bitmap: Bitmap): List<PointF>? {
        // Chooses between the detected inner quad and the outer box, like detectCorner2. It first
        // estimates the page's turn from the inner corners and moves the outer box into that
        // upright frame before building its corners. A fallback result is mapped back, so every
        // non-null return is in fractions of the original bitmap.
        val corners = ImageProcess.detectCorner(bitmap)
        if (corners == null) return null
        Log.d("ImageProcessProxy", "detectCorner,corners=${corners.contentDeepToString()}")
        val originWidth = bitmap.width
        val originHeight = bitmap.height
        if (corners.size == 7) {
            // 处理前四个角点（模型检测到的）
            val originEdgePoints = mutableListOf<PointF>()
            for (i in corners.indices) {
                if (i < 4 && corners[i].size == 2) {
                    originEdgePoints.add(PointF(corners[i][0], corners[i][1]))
                }
            }
            for (i in originEdgePoints.indices) {
                // Only x is clamped to [0, width]; y keeps the detector's value. The clamped
                // points feed the area test, the convexity test, the angle estimate and the
                // returned fractions.
                originEdgePoints[i].x = originEdgePoints[i].x.coerceIn(0f, originWidth.toFloat())
            }

            val innerEdgePoints = mutableListOf<PointF>()
            originEdgePoints.forEach {
                innerEdgePoints.add(PointF(it.x / originWidth, it.y / originHeight))
            }
            //收集 内框的原始四个顶点（已修正越界）

            val rotationAngle = getRotationAngle(innerEdgePoints)  //顺时针旋转角度

            // initEdgePoints holds the outer box corners in pixels of the image turned by
            // rotationAngle. initSquarePoints holds the same corners as fractions of that turned
            // image.
            val initEdgePoints = mutableListOf<PointF>()
            val initSquarePoints = mutableListOf<PointF>()

            // 处理第四、五角点（外框）
            if (corners[4].size == 2 && corners[5].size == 2) {
                val rawW = corners[5][0]
                val rawH = corners[5][1]
                val centerX = corners[4][0]
                val centerY = corners[4][1]
                val outerBox = OuterBox(centerX, centerY, rawW, rawH)
                // With isPercent set to false, everything stays in pixels, so the box comes back
                // as a pixel center and size in the turned frame. For example, 90° on a 400×300
                // image moves center (100,50) to (250,100) and swaps the box's width and height.
                val correctierOuterBox =
                    rotateOuterBox(outerBox, rotationAngle, originWidth, originHeight, false)
                val w = correctierOuterBox.width
                val h = correctierOuterBox.height
                val centerXCorrectier = correctierOuterBox.centerX
                val centerYCorrectier = correctierOuterBox.centerY
                val halfW = w / 2
                val halfH = h / 2


                // 生成四个边缘点（顺时针顺序）
                // 左上
                initEdgePoints.add(PointF(centerXCorrectier - halfW, centerYCorrectier - halfH))
                // 右上
                initEdgePoints.add(PointF(centerXCorrectier + halfW, centerYCorrectier - halfH))
                // 右下
                initEdgePoints.add(PointF(centerXCorrectier + halfW, centerYCorrectier + halfH))
                // 左下
                initEdgePoints.add(PointF(centerXCorrectier - halfW, centerYCorrectier + halfH))

                // 旋转后图片的宽高
                val isSideways = rotationAngle == 90 || rotationAngle == 270
                // Quarter turns of 90 and 270 swap the image dimensions, which matches the frame
                // rotateOuterBox returned.
                val rotatedWidth = if (isSideways) originHeight else originWidth
                val rotatedHeight = if (isSideways) originWidth else originHeight

                //转成百分比
                initEdgePoints.forEach {
                    initSquarePoints.add(PointF(it.x / rotatedWidth, it.y / rotatedHeight))
                }
            }


            // 计算面积
            val outerArea = calculateQuadrilateralArea(initEdgePoints)  //计算外框的像素面积
            // Both values are pixel areas, and a quarter turn does not change area, so the turned
            // outer box can be compared directly with the unturned inner quad.
            val innerArea = calculateQuadrilateralArea(originEdgePoints) //内框的像素点面积

            // Only written to the log; the returned points do not depend on it.
            val innerEdgeType = corners[6].firstOrNull()
            // 凸四边形校验
            val isConvexQuadrilateral = isConvexQuadrilateral(originEdgePoints)

            Log.d(
                "ImageProcessProxy",
                "detectCorner,outerArea=$outerArea,innerArea=$innerArea,isConvexQuadrilateral:$isConvexQuadrilateral,type:${innerEdgeType}"
            )

            // 内框有效条件：几何有效且满足额外条件
            //找到原本的内框，给界面，并且返回百分比坐标
            if (isConvexQuadrilateral && outerArea >= innerArea && innerArea > 0 && (innerArea / outerArea >= 0.7f)) {
                // Fractions of the original image, in detector order, with x already clamped.
                return innerEdgePoints
            } else {
                // 否则优先使用外框
                // 计算外框生成四个边缘点

                if (initSquarePoints.size < 4) return null
                val newPoints = mutableListOf<PointF>()
                for (i in 0 until 4) {
                    newPoints.add(initSquarePoints[i])
                }
                Log.d("ImageProcessProxy", "detectCorner,invalid,angle=$rotationAngle")
                // Uses the same angle and original size, so the turned-frame fractions become
                // fractions of the original image, the same space the inner branch returns.
                return inverseRotateCornerPointsExact(newPoints, rotationAngle, originWidth, originHeight)
            }
        } else {
            return null
        }
    }


    /**
     * 外框（中心坐标+宽高）
     */
    data class OuterBox(
        val centerX: Float,
        val centerY: Float,
        val width: Float,
        val height: Float
    )

    /**
     * 外框旋转
     * 输入：原始x,y,w,h + 旋转角度（按90度取整）
     * 输出：旋转后的外框（中心坐标+宽高）
     */
    fun rotateOuterBox(
        outerBox: OuterBox,//原始外框
        rotateDegrees: Int,
        originWidth: Int,
        originHeight: Int,
        isPercent: Boolean = true
    ): OuterBox {
        // 标准化角度到 0/90/180/270
        val rawAngle = rotateDegrees % 360
        /**
         * Kotlin's % keeps the sign of the dividend, so −90 stays −90 here and is moved to 270,
         * while 450 becomes 90.
         */
        val normalizedAngle = when {
            rawAngle < 0 -> rawAngle + 360
            else -> rawAngle
        }

        //转90的次数
        val times = Math.rint(normalizedAngle / 90.0)
        /**
         * rint picks the nearest quarter turn, with ties going to the even count. For example,
         * 100° gives 1.11 and then 90, 225° gives 2.5 and then 180, and 315° gives 3.5, then 4,
         * then 360, which wraps to 0.
         */
        val angle = (times * 90).toInt() % 360
        /**
         * A result of 0 returns the input box itself, still in whatever units it arrived in.
         */
        if (angle == 0) {
            return outerBox
        }
        /**
         * With isPercent, the box is first scaled to pixels of the original image; otherwise its
         * values are taken as pixels already.
         */
        val newOriginWidth = originWidth.toFloat()
        val newOriginHeight = originHeight.toFloat()


        // 中心转为像素坐标
        var cx = if (isPercent) outerBox.centerX * newOriginWidth else outerBox.centerX
        var cy = if (isPercent) outerBox.centerY * newOriginHeight else outerBox.centerY

        // w/h 百分比转像素
        var w = if (isPercent) outerBox.width * newOriginWidth else outerBox.width
        var h = if (isPercent) outerBox.height * newOriginHeight else outerBox.height


        // 构造 Matrix，顺时针）
        val mat = Matrix()
        val halfW = w / 2f
        val halfH = h / 2f
        val rawRect = floatArrayOf(
            cx - halfW, cy - halfH,
            cx + halfW, cy - halfH,
            cx + halfW, cy + halfH,
            cx - halfW, cy + halfH
        )
        /**
         * setRotate turns about the origin, clockwise on screen for positive degrees.
         */
        mat.setRotate(angle.toFloat())
        /**
         * The original image corners. Rotating them shows how far the turned image reaches into
         * negative x or y.
         */
        val dst = floatArrayOf(
            0f, 0f,
            newOriginWidth.toFloat(), 0f,
            newOriginWidth.toFloat(), newOriginHeight.toFloat(),
            0f, newOriginHeight.toFloat()
        )
        mat.mapPoints(dst)
        val minX = min(min(dst[0], dst[2]), min(dst[4], dst[6]))
        val minY = min(min(dst[1], dst[3]), min(dst[5], dst[7]))
        /**
         * Shifting by the negated minimum puts the turned image's top-left at (0,0). For 90° on a
         * W×H image the minimum is (−H, 0), so a point (x, y) ends at (H − y, x).
         */
        mat.postTranslate(-minX, -minY)
        /**
         * The box corners are mapped only after the shift is added, so they land in the same frame
         * as the turned image.
         */
        mat.mapPoints(rawRect)


        // 从旋转后的四点计算“新外框/最小外接矩形”（轴对齐）
        val newMinX = min(min(rawRect[0], rawRect[2]), min(rawRect[4], rawRect[6]))
        /**
         * After a quarter turn, the four corners still form an axis-aligned rectangle, so these
         * bounds are its exact edges.
         */
        val newMaxX = max(max(rawRect[0], rawRect[2]), max(rawRect[4], rawRect[6]))
        val newMinY = min(min(rawRect[1], rawRect[3]), min(rawRect[5], rawRect[7]))
        val newMaxY = max(max(rawRect[1], rawRect[3]), max(rawRect[5], rawRect[7]))

        // 转换为百分比
        if (isPercent) {


            // 计算新中心（像素）
            val newCx = (newMinX + newMaxX) / 2f
            val newCy = (newMinY + newMaxY) / 2f

            // 计算新宽高（像素，再按旋转后的尺寸归一化）
            val newW = (newMaxX - newMinX)
            val newH = (newMaxY - newMinY)


            // Percent results are divided by the turned image's size. For example, 90° on 400×300
            // with a turned pixel width of 60 gives 60 / 300 = 0.2.
            val angle90Or270 = angle == 90 || angle == 270
            // 旋转 90/270 后，图片宽高互换
            val wNormAxis = if (angle90Or270) newOriginHeight else newOriginWidth
            val hNormAxis = if (angle90Or270) newOriginWidth else newOriginHeight


            return OuterBox(
                centerX = newCx / wNormAxis,
                centerY = newCy / hNormAxis,
                width = newW / wNormAxis,
                height = newH / hNormAxis
            )
        } else {
            // Pixel mode returns pixels of the turned image, which detectCorner then halves into
            // corners and divides by the swapped size.
            val newCx = (newMinX + newMaxX) / 2f
            val newCy = (newMinY + newMaxY) / 2f

            // 计算新宽高（像素）
            val newW = (newMaxX - newMinX)
            val newH = (newMaxY - newMinY)
            return OuterBox(
                centerX = newCx,
                centerY = newCy,
                width = newW,
                height = newH
            )
        }

    }

    // 计算四边形面积
    private fun calculateQuadrilateralArea(points: List<PointF>): Float {
        // −1 marks too few points, and the callers' checks treat it as invalid: an inner area must
        // be above 0, and an outer area of −1 is below any positive inner area.
        if (points.size < 4) return -1f
        return calculateQuadrilateralArea(points[0], points[1], points[2], points[3])
    }

    /**
     * Shoelace formula over p1→p2→p3→p4 and back to p1, with abs dropping the winding sign so
     * either order works. For example, the square (0,0),(10,0),(10,10),(0,10) gives |200 − 0| / 2
     * = 100.
     */
    private fun calculateQuadrilateralArea(
        p1: PointF,
        p2: PointF,
        p3: PointF,
        p4: PointF
    ): Float {
        val area1 = abs((p1.x * p2.y + p2.x * p3.y + p3.x * p4.y + p4.x * p1.y) -
                (p1.y * p2.x + p2.y * p3.x + p3.y * p4.x + p4.y * p1.x)) / 2f
        return area1
    }

    /**
     * Takes corners as fractions, clamps each coordinate to [0,1] and scales it to pixels in an
     * x,y-interleaved array of eight floats. For example, (0.25, 0.5) on a 400×300 image becomes
     * (100, 150). Fewer than four points leave the trailing slots at 0, and a fifth point would
     * index past the array and throw.
     */
    fun applyPerspectiveTransform(bitmap: Bitmap, points: List<PointF>): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val srcPs = FloatArray(8)
        points.forEachIndexed { index, pointF ->
            srcPs[index * 2] = fixRange(pointF.x) * width
            srcPs[index * 2 + 1] = fixRange(pointF.y) * height
        }
        return ImageProcess.applyPerspectiveTransform(bitmap, srcPs)
    }

    /**
     * NaN fails both comparisons and is returned unchanged.
     */
    private fun fixRange(value: Float) = when {
        value < 0 -> 0f
        value > 1 -> 1f
        else -> value
    }

    /**
     * Turns a photo by the quarter turn that makes the edge from the first corner to the second
     * point right, then writes the result as a new JPEG beside the original and returns its path.
     * The matrix works in decoded-bitmap pixels, and the corners pass through it without any
     * scaling. newCornerPoints ends up holding copies of the corners on every early exit, or the
     * mapped corners otherwise.
     */
    fun rotateHomeworkPhotos(
        originPhotoPath: String,
        cornerPoints: List<PointF>,
        newCornerPoints: MutableList<PointF>
    ): String {
        // Builds fresh PointF objects, so the output list does not share point instances with
        // cornerPoints.
        fun copyCorners(source: List<PointF>) {
            newCornerPoints.clear()
            source.forEach { point ->
                newCornerPoints.add(PointF(point.x, point.y))
            }
        }

        if (cornerPoints.size < 4) {
            copyCorners(cornerPoints)
            return originPhotoPath
        }

        val firstPoint = cornerPoints[0]
        val secondPoint = cornerPoints[1]
        val deltaX = (secondPoint.x - firstPoint.x).toDouble()
        val deltaY = (secondPoint.y - firstPoint.y).toDouble()
        // A squared distance below 1e-6 between the first two corners leaves no direction to
        // measure, so the photo is kept as is.
        if (deltaX * deltaX + deltaY * deltaY < 1e-6) {
            copyCorners(cornerPoints)
            return originPhotoPath
        }

        // Folds the atan2 angle into [−180, 180) before rounding.
        var rotationDegree = Math.toDegrees(atan2(deltaY, deltaX))
        rotationDegree %= 360.0
        if (rotationDegree >= 180.0) {
            rotationDegree -= 360.0
        }
        if (rotationDegree < -180.0) {
            rotationDegree += 360.0
        }
        // Rounds to the nearest quarter turn and negates it. For example, first corner (100,500)
        // and second (100,100) give dx 0 and dy −400, so atan2 is −90° and rotation is +90;
        // turning the image 90° clockwise then makes that edge point right.
        val rotation = (-(rotationDegree / 90.0).roundToLong() * 90).toInt()
        // Rotation can only be −180, −90, 0, 90 or 180 here, so the first branch just turns −180
        // into 180 and a half turn has a single value.
        val normalizedRotation = when {
            rotation <= -180 -> rotation + 360
            rotation > 180 -> rotation - 360
            else -> rotation
        }
        if (normalizedRotation == 0) {
            copyCorners(cornerPoints)
            return originPhotoPath
        }

        val originBitmap = BitmapFactory.decodeFile(originPhotoPath)
        if (originBitmap == null) {
            copyCorners(cornerPoints)
            return originPhotoPath
        }

        val matrix = Matrix()
        // Rotates about the origin. The translate after mapRect moves the turned image so its
        // bounds start at (0,0).
        matrix.postRotate(normalizedRotation.toFloat())
        val rotatedBounds = RectF(
            0f,
            0f,
            originBitmap.width.toFloat(),
            originBitmap.height.toFloat()
        )
        matrix.mapRect(rotatedBounds)
        matrix.postTranslate(-rotatedBounds.left, -rotatedBounds.top)

        // ceil, with a floor of 1, keeps the canvas a whole number of pixels that covers the float
        // bounds.
        val rotatedWidth = ceil(rotatedBounds.width().toDouble()).toInt().coerceAtLeast(1)
        val rotatedHeight = ceil(rotatedBounds.height().toDouble()).toInt().coerceAtLeast(1)
        val rotatedBitmap = Bitmap.createBitmap(rotatedWidth, rotatedHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(rotatedBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(originBitmap, matrix, paint)

        // The same matrix that drew the pixels maps the corners, so their count and order follow
        // cornerPoints and they land in the new bitmap's pixel frame.
        val rotatedCorners = FloatArray(cornerPoints.size * 2).apply {
            cornerPoints.forEachIndexed { index, point ->
                this[index * 2] = point.x
                this[index * 2 + 1] = point.y
            }
        }
        matrix.mapPoints(rotatedCorners)
        newCornerPoints.clear()
        for (i in cornerPoints.indices) {
            newCornerPoints.add(PointF(rotatedCorners[i * 2], rotatedCorners[i * 2 + 1]))
        }

        val originFile = File(originPhotoPath)
        val targetParent = originFile.parentFile ?: originFile.absoluteFile.parentFile
        if (targetParent != null && !targetParent.exists()) {
            targetParent.mkdirs()
        }
        // The name joins the current millisecond time with the original base name, and the
        // original file is not touched here.
        val rotatedFile = File(
            targetParent,
            "rotated_${System.currentTimeMillis()}_${originFile.nameWithoutExtension}.jpg"
        )
        // use closes the stream even when compress throws.
        FileOutputStream(rotatedFile).use { fos ->
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos)
        }

        // Both bitmaps are recycled only after the JPEG is written; the caller receives just the
        // path.
        if (!originBitmap.isRecycled) {
            originBitmap.recycle()
        }
        if (!rotatedBitmap.isRecycled) {
            rotatedBitmap.recycle()
        }
        return rotatedFile.absolutePath
    }

    /**
     * Follows the same turn-and-save flow as rotateHomeworkPhotos, but accepts corners either as
     * fractions or as pixels. It scales fractional corners to pixels for the angle and the
     * mapping, then divides the mapped corners by the new image size, so the output uses the same
     * kind of coordinates as the input.
     */
    fun rotateHomeworkPhotosV2(
        originPhotoPath: String,
        cornerPoints: List<PointF>,
        newCornerPoints: MutableList<PointF>
    ): String {
        // 复制原始角点
        fun copyCorners(source: List<PointF>) {
            newCornerPoints.clear()
            source.forEach { point ->
                newCornerPoints.add(PointF(point.x, point.y))
            }
        }

        if (cornerPoints.size < 4) {
            copyCorners(cornerPoints)
            return originPhotoPath
        }

        // 只读取原图尺寸
        val boundsOptions = BitmapFactory.Options().apply {
            // inJustDecodeBounds fills only outWidth and outHeight without allocating pixels. A
            // file that cannot be read reports non-positive sizes, and the original path is
            // returned.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(originPhotoPath, boundsOptions)
        val originWidth = boundsOptions.outWidth
        val originHeight = boundsOptions.outHeight
        if (originWidth <= 0 || originHeight <= 0) {
            copyCorners(cornerPoints)
            return originPhotoPath
        }

        // 动态坐标系处理
        val maxCoord = cornerPoints.maxOf { point ->
            max(point.x, point.y)
        }
        // Corners whose largest coordinate is 1.5 or less are read as fractions. For example,
        // (0.1,0.2)…(0.9,0.8) on a 400×300 image become (40,60)…(360,240). Any coordinate above
        // 1.5 means pixels, with a scale of 1.
        val shouldNormalize = maxCoord <= 1.5f
        val scaleX = if (shouldNormalize) originWidth.toFloat() else 1f
        val scaleY = if (shouldNormalize) originHeight.toFloat() else 1f
        
        // 转换为绝对坐标
        val absoluteCorners = cornerPoints.map { point ->
            PointF(point.x * scaleX, point.y * scaleY)
        }

        val corner1 = absoluteCorners[0]
        val corner2 = absoluteCorners[1]

        val deltaX = (corner2.x - corner1.x).toDouble()
        val deltaY = (corner2.y - corner1.y).toDouble()
        if (deltaX * deltaX + deltaY * deltaY < 1e-6) {
            copyCorners(cornerPoints)
            return originPhotoPath
        }

        // 角度计算
        var angle = Math.toDegrees(atan2(deltaY, deltaX)) % 360
        // Uses the same folding and rounding as rotateHomeworkPhotos, applied to the pixel-scaled
        // corners so that unequal width and height do not skew the angle.
        angle = if (angle < -180) angle + 360 else angle
        angle = if (angle >= 180) angle - 360 else angle
        val rawRotation = (-(angle / 90.0).roundToLong() * 90).toInt()
        val rotation = when {
            rawRotation <= -180 -> rawRotation + 360
            rawRotation > 180 -> rawRotation - 360
            else -> rawRotation
        }
        if (rotation == 0) {
            copyCorners(cornerPoints)
            return originPhotoPath
        }

        // This is a second, full decode. The drawing uses this bitmap's own size, while the corner
        // scaling above used the bounds pass.
        val realBitmap = BitmapFactory.decodeFile(originPhotoPath) ?: run {
            copyCorners(cornerPoints)
            return originPhotoPath
        }

        // 原图尺寸精准获取
        val realWidth = realBitmap.width.toFloat()
        val realHeight = realBitmap.height.toFloat()
        
        // 呈现区域计算
        Matrix().run {
            // Inside run the Matrix is the receiver, so setRotate, mapPoints and postTranslate act
            // on it, and the return at the end exits rotateHomeworkPhotosV2 itself.
            setRotate(rotation.toFloat())
            val srcPoints = floatArrayOf(
                0f, 0f,
                realWidth, 0f,
                realWidth, realHeight,
                0f, realHeight
            )
            mapPoints(srcPoints)
            
            var minX = srcPoints[0]
            var maxX = srcPoints[0]
            var minY = srcPoints[1]
            var maxY = srcPoints[1]
            // Even indices are x and odd indices are y, giving the bounding box of the turned
            // image corners.
            srcPoints.forEachIndexed { index, value ->
                if (index % 2 == 0) {
                    minX = min(minX, value)
                    maxX = max(maxX, value)
                } else {
                    minY = min(minY, value)
                    maxY = max(maxY, value)
                }
            }
            
            // 位图尺寸整数化
            val newWidth = Math.ceil((maxX - minX).toDouble()).toInt().coerceAtLeast(1)  // 向上取整
            val newHeight = Math.ceil((maxY - minY).toDouble()).toInt().coerceAtLeast(1)
            
            // The translate is added after the bounds are read, so the drawing and the later
            // mapPoints both use rotate-then-shift.
            postTranslate(-minX, -minY)

            // 创建新Bitmap时规避密度影响
            val rotatedBitmap = Bitmap.createBitmap(
                newWidth,
                newHeight,
                Bitmap.Config.ARGB_8888
            ).apply {
                // Density 0 equals Bitmap.DENSITY_NONE on both bitmaps, so drawing applies no
                // density scaling between them.
                setDensity(0)
            }
            realBitmap.setDensity(0)    //realBitmap 原始的Bitmap

            Canvas(rotatedBitmap).drawBitmap(realBitmap, this, Paint().apply {
                flags = Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
            })

            // 坐标转换
            val rotatedCoordByOrigin = FloatArray(absoluteCorners.size * 2)
            absoluteCorners.forEachIndexed { index, pointF ->
                rotatedCoordByOrigin[index * 2] = pointF.x
                rotatedCoordByOrigin[index * 2 + 1] = pointF.y
            }
            mapPoints(rotatedCoordByOrigin)

            // 动态归一化
            newCornerPoints.clear()
            for (i in absoluteCorners.indices) {
                val rotatedX = rotatedCoordByOrigin[i * 2]
                val rotatedY = rotatedCoordByOrigin[i * 2 + 1]
                // Fractional input comes back as fractions of the new size. For example, 90° on
                // 400×300 maps pixel (100,150) to (150,100), which is (0.5, 0.25) of the 300×400
                // result.
                if (shouldNormalize) {
                    newCornerPoints.add(
                        PointF(
                            rotatedX / newWidth,
                            rotatedY / newHeight
                        )
                    )
                } else {
                    newCornerPoints.add(PointF(rotatedX, rotatedY))
                }
            }

            val originFile = File(originPhotoPath)
            val targetParent = originFile.parentFile ?: originFile.absoluteFile.parentFile
            if (targetParent != null && !targetParent.exists()) {
                targetParent.mkdirs()
            }
            // 保存逻辑
            val rotatedFile = File(targetParent, "rotated_${System.currentTimeMillis()}_${originFile.nameWithoutExtension}.jpg")
            FileOutputStream(rotatedFile).use { fos ->
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos)
            }
            // 释放资源
            if (!realBitmap.isRecycled) realBitmap.recycle()
            if (!rotatedBitmap.isRecycled) rotatedBitmap.recycle()

            return rotatedFile.absolutePath
        }



    }

    /**
     * Works like rotateHomeworkPhotosV2, but the turn comes from getRotationAngle, which looks at
     * where the first corner sits around the centroid instead of the first edge's direction. The
     * canvas is the original size, with width and height swapped for 90 and 270. With fewer than
     * four corners it returns an empty path and leaves newCornerPoints empty.
     */
    fun rotateHomeworkPhotosV3(
        originPhotoPath: String,
        cornerPoints: List<PointF>,
        newCornerPoints: MutableList<PointF>
    ): String {
        // Cleared up front so every exit leaves only this call's results in the list.
        newCornerPoints.clear()
        if (cornerPoints.size < 4) {
            return ""
        }

        // Only signs relative to the centroid matter there, so fractions and pixels give the same
        // angle before any scaling.
        val rotationAngle = getRotationAngle(cornerPoints)
        if (rotationAngle == 0) {
            cornerPoints.forEach { newCornerPoints.add(PointF(it.x, it.y)) }
            return originPhotoPath
        }

        val originBitmap = BitmapFactory.decodeFile(originPhotoPath) ?: run {
            cornerPoints.forEach { newCornerPoints.add(PointF(it.x, it.y)) }
            return originPhotoPath
        }

        val originWidth = originBitmap.width.toFloat()
        val originHeight = originBitmap.height.toFloat()

        // 角点为百分比时先转为像素坐标
        val maxCoord = cornerPoints.maxOf { point ->
            max(point.x, point.y)
        }
        val shouldNormalize = maxCoord <= 1.5f
        val absoluteCorners = if (shouldNormalize) {
            cornerPoints.map { PointF(it.x * originWidth, it.y * originHeight) }
        } else {
            cornerPoints.map { PointF(it.x, it.y) }
        }

        val matrix = Matrix()
        // rotationAngle is 90, 180 or 270 here, because 0 has already returned, so the turned
        // bounds are exact quarter turns.
        matrix.setRotate(rotationAngle.toFloat())
        val bounds = floatArrayOf(
            0f, 0f,
            originWidth, 0f,
            originWidth, originHeight,
            0f, originHeight
        )
        matrix.mapPoints(bounds)
        matrix.postTranslate(
            -minOf(bounds[0], bounds[2], bounds[4], bounds[6]),
            -minOf(bounds[1], bounds[3], bounds[5], bounds[7])
        )

        // 旋转 90/270 后宽高互换
        val isSideways = rotationAngle == 90 || rotationAngle == 270
        // toInt loses nothing because the decoded sizes are whole pixel counts, so the canvas
        // matches the shifted bounds exactly.
        val rotatedWidth = if (isSideways) originHeight.toInt() else originWidth.toInt()
        val rotatedHeight = if (isSideways) originWidth.toInt() else originHeight.toInt()

        originBitmap.setDensity(0)
        val rotatedBitmap = Bitmap.createBitmap(rotatedWidth, rotatedHeight, Bitmap.Config.ARGB_8888)
        rotatedBitmap.setDensity(0)
        Canvas(rotatedBitmap).drawBitmap(
            originBitmap,
            matrix,
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        )

        val rotatedCorners = FloatArray(absoluteCorners.size * 2)
        absoluteCorners.forEachIndexed { index, pointF ->
            rotatedCorners[index * 2] = pointF.x
            rotatedCorners[index * 2 + 1] = pointF.y
        }
        // The corners go through the same matrix that drew the bitmap, so they share its pixel
        // frame.
        matrix.mapPoints(rotatedCorners)
        for (i in absoluteCorners.indices) {
            val rotatedX = rotatedCorners[i * 2]
            val rotatedY = rotatedCorners[i * 2 + 1]
            newCornerPoints.add(
                if (shouldNormalize) {
                    // Fractions are taken of the swapped integer size, the same frame the canvas
                    // has.
                    PointF(rotatedX / rotatedWidth, rotatedY / rotatedHeight)
                } else {
                    PointF(rotatedX, rotatedY)
                }
            )
        }

        val originFile = File(originPhotoPath)
        val targetParent = originFile.parentFile ?: originFile.absoluteFile.parentFile
        // mkdirs on an existing directory just returns false, so no existence check is needed
        // before it.
        targetParent?.mkdirs()
        val rotatedFile = File(
            targetParent,
            "rotated_${System.currentTimeMillis()}_${originFile.nameWithoutExtension}.jpg"
        )
        FileOutputStream(rotatedFile).use { fos ->
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos)
        }

        if (!originBitmap.isRecycled) {
            originBitmap.recycle()
        }
        if (!rotatedBitmap.isRecycled) {
            rotatedBitmap.recycle()
        }
        return rotatedFile.absolutePath
    }


    /**
     * 根据第一个角点相对四点中心的位置判断图片的旋转角度
     *
     * @param corners 角点，按顺序：左上、右上、右下、左下
     * @return 旋转角度（0/90/180/270）
     */
    fun getRotationAngle(corners: List<PointF>): Int {
        // Sums x and y over the list and divides by 4, which is the centroid when exactly four
        // corners are given; the first corner's quadrant around it picks the angle. For example,
        // (0.8,0.1),(0.9,0.8),(0.2,0.9),(0.1,0.2) average to (0.5,0.5), and the first corner sits
        // at (+0.3, −0.4), upper right, giving 270. A first corner within 1e-6 of the center on
        // either axis gives 0.
        if (corners.size < 4) return 0
        val averageX = corners.sumOf { it.x.toDouble() } / 4
        val averageY = corners.sumOf { it.y.toDouble() } / 4

        val vectorAngle = corners[0].x - averageX
        val vectorAngle2 = corners[0].y - averageY
        if (vectorAngle < -1e-6 && vectorAngle2 < -1e-6) {
            //直图 0
            return 0
        } else if (vectorAngle > 1e-6 && vectorAngle2 < -1e-6){
            return 270
        } else if(vectorAngle > 1e-6 && vectorAngle2 > 1e-6) {
            return 180
        } else if(vectorAngle < -1e-6 && vectorAngle2 > 1e-6) {
            return 90
        } else {
            return 0
        }
    }


    /**
     * 将正向模型角点映回原始（未旋转）图片坐标（百分比形式）
     * @param normalPoints   模型返回的顺序：左上、右上、右下、左下（百分比 0~1，相对于旋转后图片）
     * @param angleDegrees   检测到的“旋转角度”（与 rotateHomeworkPhotosV2 保持一致）
     *                       0 / 90 / 180 / 270
     * @param originWidth    原始图片宽度（像素）
     * @param originHeight   原始图片高度（像素）
     * @return  映射后的角点（相对于原始图片的百分比，顺序与上面一致）
     */
    fun inverseRotateCornerPointsExact(
        normalPoints: List<PointF>,
        angleDegrees: Int,
        originWidth: Int,
        originHeight: Int
    ): List<PointF> {
        // Every path returns new PointF objects. Fewer than four points are copied unchanged, as
        // are all points when the matrix cannot be inverted.
        val ret = mutableListOf<PointF>()
        if (normalPoints.size < 4) {
            normalPoints.forEach { ret.add(PointF(it.x, it.y)) }
            return ret
        }

        // 0. 角度规范化 → 顺时针 0/90/180/270
        val rawAngle = angleDegrees % 360
        val norm = when {
            rawAngle < 0 -> rawAngle + 360
            else -> rawAngle
        }
        // roundToInt rounds to the nearest quarter turn, with ties going up. So 45° becomes 90,
        // and 315° becomes 360 and then 0.
        val times = (norm / 90.0).roundToInt()
        val rot90 = (times * 90) % 360

        // 1. 计算旋转后外接矩形，与 rotateHomeworkPhotosV2 一致
        val w = originWidth.toFloat()
        val h = originHeight.toFloat()


        // Model fractions are relative to the turned image, so they are scaled by its swapped size
        // before the inverse is applied.
        val rotatedWidth = if (rot90 == 90 || rot90 == 270) originHeight else originWidth
        val rotatedHeight = if (rot90 == 90 || rot90 == 270) originWidth else originHeight

        // 2. 逆变换矩阵（旋转后 → 原始）

        val dst = floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h)

        // 完整复现 rotateHomeworkPhotosV2 的变换矩阵
        val matrix = Matrix().apply {
            setRotate(rot90.toFloat())

            // 计算变换后边界
            val temp = dst
            // temp is the same array as dst, so dst now holds the turned original corners; it is
            // not read again.
            mapPoints(temp)

            // 统一计算所有角点的最小值
            val minX = minOf(temp[0], temp[2], temp[4], temp[6])
            val minY = minOf(temp[1], temp[3], temp[5], temp[7])
            // Uses the same rotate-then-shift as rotateOuterBox and the photo rotators, so the
            // inverse exactly undoes their mapping.
            postTranslate(-minX, -minY)

        }

        val reversedMatrix = Matrix()
        // invert returns false for a singular matrix, and the input points are then copied back.
        if (!matrix.invert(reversedMatrix)) {
            // 逆矩阵计算失败则返回原始坐标
            normalPoints.forEach { ret.add(PointF(it.x, it.y)) }
            return ret
        }

        // 3. 对每个点做逆映射
        normalPoints.forEach { pct ->
            // 先把模型百分比 → 旋转后像素
            val px = pct.x * rotatedWidth
            val py = pct.y * rotatedHeight
            // 再通过逆矩阵 → 原始像素
            val srcPoints = floatArrayOf(px, py)
            // For example, 90° on a 400×300 image: (0.5, 0.25) scales to (150, 100) in the 300×400
            // frame. The inverse of (x, y) → (300 − y, x) gives (100, 150), and dividing by 400
            // and 300 returns (0.25, 0.5).
            reversedMatrix.mapPoints(srcPoints)
            // 转回原始百分比
            val originPxPold = srcPoints[0] / w
            val originPyPold = srcPoints[1] / h
            ret.add(PointF(originPxPold , originPyPold  ))
        }
        return ret
    }



    /**
     * 扩大四个点的横向（x轴）坐标
     * @param cornerPoints 要修改的四个点列表，顺序应为：左上、右上、右下、左下
     * @param offset 横向扩展量（负值按0处理），默认0.02
     *
     * 坐标均不超过1.5时按百分比处理并限制在[0,1]，否则按像素处理并限制不小于0
     * 扩展方向：左上和左下点向左扩展，右上和右下点向右扩展
     */
    fun expandCornerPointsHorizontally(
        cornerPoints: MutableList<PointF>,
        offset: Float = 0.02f
    ) {
        // Nothing changes with fewer than four points, and points past index 3 are never moved.
        if (cornerPoints.size < 4) return

        val expand = offset.coerceAtLeast(0f)
        // Fraction mode needs every point to have both coordinates at or below 1.5.
        val isNormalized = cornerPoints.all { point ->
            point.x <= 1.5f && point.y <= 1.5f
        }

        // Writes straight into the PointF objects in the list, so any other holder of those points
        // sees the change.
        fun shiftX(index: Int, delta: Float) {
            val shifted = cornerPoints[index].x + delta
            // For example, with the default 0.02 in fraction mode, a left x of 0.01 becomes −0.01
            // and clamps to 0, while a right x of 0.99 becomes 1.01 and clamps to 1.
            cornerPoints[index].x = if (isNormalized) {
                shifted.coerceIn(0f, 1f)
            } else {
                shifted.coerceAtLeast(0f)
            }
        }

        // 左上角（index 0）和左下角（index 3）向左扩展
        shiftX(0, -expand)
        shiftX(3, -expand)

        // 右上角（index 1）和右下角（index 2）向右扩展
        shiftX(1, expand)
        shiftX(2, expand)
    }

}
