package com.jj.o5wang.live

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** A PNG of the given code (a QR code, or an EAN-13 barcode of an ISBN) in the middle of a white page, made with the served ZXing writer. */
fun codeImage(text: String, format: BarcodeFormat = BarcodeFormat.QR_CODE): File {
    val (w, h) = if (format == BarcodeFormat.QR_CODE) 300 to 300 else 400 to 160
    val matrix = MultiFormatWriter().encode(text, format, w, h)
    val img = BufferedImage(720, 960, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until 720) for (y in 0 until 960) img.setRGB(x, y, 0xFFFFFF)
    for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
        if (matrix.get(x, y)) img.setRGB(360 - matrix.width / 2 + x, 480 - matrix.height / 2 + y, 0)
    }
    return File.createTempFile("code", ".png").also { ImageIO.write(img, "png", it) }
}
