/*
 * Singleton object with save overloads for a scanned image, given as a nullable Bitmap or as
 * bytes, plus its qr text.
 */
package com.taltetia.kt.utils

import android.graphics.Bitmap
import net.braberia.compat.FileManager
import java.io.File

object QRScanTracker {
    fun save(qrImg: Bitmap?, qr: String) {
    }

    fun save(qrImg: ByteArray, qr: String) {
    }

    // 将扫码图片写入外部目录 qr_scan（当前未被调用）
    private fun writeScan(qr: String, bytes: ByteArray) {
        // The qr text forms the file name, so scanning the same qr again overwrites the earlier
        // jpg.
        File(FileManager.externalFileDir("qr_scan"), "scanning_$qr.jpg").writeBytes(bytes)
    }
}
