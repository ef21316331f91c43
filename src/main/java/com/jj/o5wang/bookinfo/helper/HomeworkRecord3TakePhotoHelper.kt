/*
 * Stores one photo per book, type and page as a JPEG named from those three numbers in an app
 * external-files folder. The folder is created the first time the object is used. The helper can
 * also check whether a photo exists and turn a file into a data URI.
 */
package com.jj.o5wang.bookinfo.helper

import android.util.Base64
import com.jj.common.utils.FileManager
import com.jj.kt.utils.imagecache.newFile
import java.io.File

object HomeworkRecord3TakePhotoHelper {
    /**
     * Save the photo for the given book, type and page.
     */
    fun savePhoto(bookId: Int, typeId: Int, page: Int, photo:ByteArray): File{
        // For example, book 7, type 2, page 3 is stored as "7_2_3.jpg".
        val file = File(photoDir, "${bookId}_${typeId}_${page}.jpg")
        file.newFile()
        file.writeBytes(photo)
        return file
    }

    fun loadPhoto(bookId: Int, typeId: Int, page: Int): File? {
        val file = File(photoDir, "${bookId}_${typeId}_${page}.jpg")
        return if(file.exists()){
            file
        } else {
            null
        }
    }

    fun photoExist(bookId: Int, typeId: Int, page: Int): Boolean {
        val file = loadPhoto(bookId, typeId, page)
        // An empty file counts as no photo.
        return file != null && file.length() > 0
    }

    fun File.photoFile2Base64(): String {
        // NO_WRAP keeps the text free of line breaks, so the data URI stays on one line.
        val base64 = Base64.encodeToString(readBytes(), Base64.NO_WRAP)
        return "data:image/jpg;base64,$base64"
    }

    private val photoDir = FileManager.externalFileDir("homework_record3_take_photos")
        .also { if (!it.exists()) it.mkdirs() }

}
