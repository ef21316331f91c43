/*
 * Keeps per-page data for a book, keyed by bookId, typeId and page. It stores photo bytes as jpg
 * files in an external directory, and keeps a processing flag and the JSON of an
 * OriginalBookContent in MMKV. Photo file names and MMKV keys share the pattern
 * bookId_typeId_page. If opening MMKV throws, mmkv stays null: every save then does nothing, and
 * every load returns false or null.
 */
package com.taltetia.kt

import android.util.Base64
import com.fenledex.jj.util.Logger
import com.taltetia.common.homework.bean.OriginalBookContent
import net.pellazo.camera.inner.GsonUtils
import com.taltetia.kt.utils.imagecache.newFile
import com.tencent.mmkv.MMKV
import java.io.File
import net.braberia.compat.FileManager

object HomeworkRecord3TakePhotoHelper {
    private val photoDir: File

    var mmkv: MMKV? = try {
        MMKV.mmkvWithID("homework_record4_origin_book_photo_url").also {
            Logger.d("HomeworkRecord3TakePhotoHelper init")}
    } catch (e: Throwable) {
        null
    }

    init {
        // The directory is created once, when the object is first used, so later saves can write
        // into it directly.
        val photo = FileManager.externalFileDir("homework_record3_take_photos")
        if (!photo.exists()) photo.mkdirs()
        photoDir = photo
    }

    fun loadPhoto(bookId: Int, typeId: Int, page: Int): File? {
        // For example, book 12, type 3, page 5 maps to 12_3_5.jpg.
        val file = File(photoDir, "${bookId}_${typeId}_${page}.jpg")
        return if (file.exists()) file else null
    }

    fun savePhoto(bookId: Int, typeId: Int, page: Int, photo: ByteArray): File {
        val file = File(photoDir, "${bookId}_${typeId}_${page}.jpg")
        file.newFile()
        file.writeBytes(photo)
        return file
    }

    fun saveImageProcessState(bookId: Int, typeId: Int, page: Int, success: Boolean){
        mmkv?.encode("img_process_state_${bookId}_${typeId}_${page}", success)
    }

    fun loadImageProcessState(bookId: Int, typeId: Int, page: Int): Boolean {
        // A page with no stored flag reads as false.
        return mmkv?.decodeBool("img_process_state_${bookId}_${typeId}_${page}") ?: false
    }

    fun saveOriginPhotoInfo(bookId: Int, typeId: Int, page: Int, photoInfo: OriginalBookContent) {
        Logger.d("保存图片显示策略:")
        Logger.d("view_suc:${photoInfo.view_suc}")
        Logger.d("view_fail:${photoInfo.view_fail}")
        // This key has no prefix, so it cannot clash with the img_process_state_ keys of the same
        // page.
        mmkv?.encode("${bookId}_${typeId}_${page}", GsonUtils.toJson(photoInfo))
    }

    fun loadOriginPhotoInfo(bookId: Int, typeId: Int, page: Int): OriginalBookContent? {
        // A missing value and a value that cannot be parsed both end up as null.
        val text = mmkv?.decodeString("${bookId}_${typeId}_${page}") ?: ""
        return if (text.isNotEmpty()) {
            try {
                GsonUtils.gson().fromJson(text, OriginalBookContent::class.java)
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
    }

    fun photoExist(bookId: Int, typeId: Int, page: Int): Boolean {
        val loadPhoto = loadPhoto(bookId, typeId, page)
        // A zero-length file counts as no photo.
        return loadPhoto != null && loadPhoto.length() > 0
    }

    fun File.photoFile2Base64(): String {
        // The whole file is read into memory. NO_WRAP keeps the data URI on one line.
        return "data:image/jpg;base64," + Base64.encodeToString(readBytes(), Base64.NO_WRAP)
    }
}
