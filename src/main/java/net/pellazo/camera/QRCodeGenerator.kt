/*
 * Renders text as a square QR code bitmap with ZXing and can overlay a centred logo. createQRCode
 * encodes at the highest error-correction level and paints the module matrix pixel by pixel.
 * createQRCodeWithLogo takes that bitmap and draws a scaled logo over its middle, hiding the
 * central modules, which the level H redundancy must make up for.
 */
package net.pellazo.camera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap

object QRCodeGenerator {
    fun createQRCode(content: String, size: Int, borderSize: Int = 1): Bitmap? {
        // Empty content or a non-positive size returns null before any encoding.
        if (content.isEmpty() || size <= 0) return null
        try {
            // 纠错等级H（最高），可容纳更多像素留给标识
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
                put(EncodeHintType.CHARACTER_SET, "UTF-8")
                put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
                // MARGIN is the quiet zone in modules, not pixels; the writer scales the matrix
                // plus margin up to fill size by size.
                put(EncodeHintType.MARGIN, borderSize)
            }
            val bitMatrix: BitMatrix = QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                size,
                size,
                hints
            )
            // RGB_565 stores only opaque colours, which is enough for black and white, at two
            // bytes per pixel.
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
            // 按位矩阵逐像素绘制黑白模块
            for (x in 0 until size) {
                for (y in 0 until size) {
                    // A set bit is a dark module; a 300-pixel code takes 90,000 setPixel calls.
                    bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            return bitmap
        } catch (e: WriterException) {
            // Encoding failures are logged and fall through to the null return below.
            e.printStackTrace()
        }
        return null
    }

    /**
     * 二维码中心加Logo
     */
    fun createQRCodeWithLogo(
        content: String,
        size: Int,
        logoBitmap: Bitmap,
        logoScaleRatio: Float = 0.2f
    ): Bitmap? {
        // Uses the default one-module margin; if the plain code is null, the method returns null
        // here.
        val qrBitmap = createQRCode(content, size) ?: return null
        // Draws straight onto the new bitmap, which createBitmap made mutable, so the same object
        // is returned.
        val canvas = Canvas(qrBitmap)
        val logoSize = (size * logoScaleRatio).toInt()
        // Truncation can give zero for small sizes or ratios; for example, size 4 at 0.2 gives 0,
        // so the plain code is returned.
        if (logoSize <= 0) return qrBitmap
        val logo = Bitmap.createScaledBitmap(logoBitmap, logoSize, logoSize, true)
        // Centres the logo: size 400 and ratio 0.2 give an 80-pixel logo at offset (400-80)/2 =
        // 160 on both axes.
        val left = (size - logoSize) / 2f
        val top = (size - logoSize) / 2f
        canvas.drawBitmap(logo, left, top, null)
        return qrBitmap
    }
}
