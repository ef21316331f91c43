/*
 * Decodes QR codes from Android bitmaps with ZXing. decodeSync copies the pixels into a luminance
 * source, binarizes them, and runs a reader limited to QR codes, returning the text or null.
 * decodeAsync runs that work in a coroutine and delivers the outcome on the main thread.
 */
package net.pellazo.camera

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object QRCodeDecoder {

    fun decodeSync(bitmap: Bitmap): String? {
        // Holds one ARGB int per pixel, row by row, with a stride equal to the width so rows pack
        // without gaps; a 640x480 image needs 307,200 entries.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val binaryBitmap = com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(source))

        val reader = com.google.zxing.MultiFormatReader()
        // The hints limit the search to QR codes, enable the slower and more thorough search, and
        // read byte segments as UTF-8.
        val hints = java.util.EnumMap<com.google.zxing.DecodeHintType, Any>(com.google.zxing.DecodeHintType::class.java)
        hints[com.google.zxing.DecodeHintType.POSSIBLE_FORMATS] = listOf(com.google.zxing.BarcodeFormat.QR_CODE)
        hints[com.google.zxing.DecodeHintType.TRY_HARDER] = true
        hints[com.google.zxing.DecodeHintType.CHARACTER_SET] = "UTF-8"
        // The hints must be set before decodeWithState, which reuses them; ZXing's plain
        // decode(image) would clear them.
        reader.setHints(hints)

        return try {
            reader.decodeWithState(binaryBitmap).text
        } catch (e: com.google.zxing.NotFoundException) {
            null
        } catch (e: com.google.zxing.ChecksumException) {
            null
        } catch (e: com.google.zxing.FormatException) {
            null
        } catch (e: Exception) {
            // Unexpected errors are logged, but the caller still only sees null, the same as when
            // no code is found.
            e.printStackTrace()
            null
        } finally {
            // Reset runs on every path, including after a successful decode.
            reader.reset()
        }
    }

    fun decodeAsync(
        bitmap: Bitmap,
        scope: CoroutineScope = CoroutineScope(kotlinx.coroutines.Dispatchers.IO),
        onResult: (result: String?, error: String?) -> Unit
    ) {
        scope.launch {
            // Decodes an immutable ARGB_8888 copy so the reader gets a known pixel format and the
            // caller's bitmap is left untouched.
            val processed = bitmap.copy(Bitmap.Config.ARGB_8888, false)
            val decodeText = decodeSync(processed)

            // The callback runs on the main thread with exactly one non-null argument: the text,
            // or a fixed message when decodeSync returned null.
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                if (decodeText != null) {
                    onResult(decodeText, null)
                } else {
                    onResult(null, "未识别到二维码或图片不清晰")
                }
            }
        }
    }
}
