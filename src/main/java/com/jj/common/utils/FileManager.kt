/*
 * Resolves app-private and external storage directories, and writes byte arrays or JPEG-compressed
 * bitmaps into them. The Bitmap overloads compress to bytes, and the byte overload names the file
 * from the current time. The three-argument save does the actual write and returns the File or
 * null. qqSharePhoto creates a share file under external Images/tmp and exposes it through
 * FileProvider. Every directory lookup goes through GlobalContext, so GlobalContext.init must have
 * run first.
 */
package com.jj.common.utils

import android.graphics.Bitmap
import android.net.Uri
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView

import androidx.core.content.FileProvider

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

object FileManager {
    /**
     * Creates at most one level of subdirectory under filesDir. The result of mkdir is ignored, so
     * the path is returned even when creation fails.
     */
    fun innerFileDir(dirName: String? = null): File {
        var fileDir = GlobalContext.context().filesDir
        if (fileDir == null) {
            fileDir = File("")
        }
        if (dirName != null) {
            fileDir = File(fileDir, dirName)
            fileDir.mkdir()
        }
        return fileDir
    }

    fun innerCacheDir(dirName: String? = null): File {
        var fileDir = GlobalContext.context().cacheDir
        if (fileDir == null) {
            fileDir = File("")
        }
        // Unlike innerFileDir, an empty name also returns the cache root itself.
        if (dirName?.isNotEmpty() == true) {
            fileDir = File(fileDir, dirName)
            fileDir.mkdir()
        }
        return fileDir
    }

    private fun checkSharePath(): File? {
        val basePath = externalFileDir("Images")
        // externalFileDir returns an empty-path File when no external directory is available, and
        // this check turns that case into a null result.
        if (basePath.path.isNotEmpty()) {
            val filePath = File(basePath, "tmp")
            if (!filePath.exists()) {
                filePath.mkdirs()
            }
            val fileName = "share_" + DateFormat.format("yyyy-MM-dd HH-mm-ss", System.currentTimeMillis()).toString() + ".jpg"
            val file = File(filePath, fileName)
            // The name has one-second resolution. If the file already exists, createNewFile leaves
            // it in place, so calls within the same second reuse the same file.
            file.createNewFile()
            return file
        }
        return null
    }

    fun qqSharePhoto(picture: Bitmap): Uri? {
        val file = checkSharePath() ?: return null
        val result = runCatching {
            // The authority must match a FileProvider declared as packageName plus .fileProvider.
            // Any failure here, including a null stream, yields null, and the created file stays
            // on disk.
            val qqShareUri = FileProvider.getUriForFile(GlobalContext.context(), GlobalContext.context().packageName + ".fileProvider", file)
            val fout = GlobalContext.context().contentResolver.openOutputStream(qqShareUri)
            fout!!.use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            return@runCatching qqShareUri
        }.getOrNull()
        return result
    }

    fun externalFileDir(dirName: String): File {
        val externalFilesDir = GlobalContext.context().getExternalFilesDir(dirName)
        return externalFilesDir ?: File("")
    }

    fun externalCacheDir(dirName: String): File {
        val filesDir = GlobalContext.context().externalCacheDir
        var fileDir = filesDir ?: File("")
        fileDir = File(fileDir, dirName)
        fileDir.mkdir()

        return fileDir
    }

    private fun checkPath(pathStr: String) {
        val path = File(pathStr)
        path.mkdirs()
    }

    fun save(dest: File, data: ByteArray?): File? {
        // Calls within the same millisecond get the same name, and the later write replaces the
        // earlier file.
        val filename = "${Date().format(SIMPLE_FORMAT_TYPE_FILENAME_FRIENDLY)}_${System.currentTimeMillis()}.jpg"
        return save(dest, filename, data)
    }

    private fun onClick(param: (View) -> Unit) {
        val view = ImageView(GlobalContext.context())
        view.onClick {
            param(view)
        }
    }

    fun save(dir: File, filename: String, data: ByteArray?): File? {
        if (data == null) {
            return null
        }
        val file = File(dir, filename)
        if (file.exists()) {
            file.delete()
        }
        try {
            file.createNewFile()
            FileOutputStream(file).use { os ->
                os.write(data)
                os.flush()
            }
            return file
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun save(dest: File, data: Bitmap?): File? {
        if (data == null) {
            return null
        }
        val os = ByteArrayOutputStream()
        // Compresses to JPEG at quality 90; saveToOuterFile with an explicit name uses 85 instead.
        data.compress(Bitmap.CompressFormat.JPEG, 90, os)
        return save(dest, os.toByteArray())
    }

    fun saveToTempFile(data: Bitmap?): File? {
        return save(innerCacheDir("temp_for_share"), data)
    }

    fun saveToTempFile(data: ByteArray?): File? {
        return save(innerCacheDir("temp_for_share"), data)
    }

    fun saveToInnerFile(data: Bitmap?): File? {
        // Writes to the global_photos folder under the cache directory, not under filesDir.
        return save(innerCacheDir("global_photos"), data)
    }

    fun saveToOuterFile(data: Bitmap?): File? {
        return save(externalFileDir("global_photos"), data)
    }

    fun saveToOuterFile(data: Bitmap?, fileName: String): File? {
        // fileName is used exactly as given, with no extension added; a null bitmap returns null.
        return data?.run {
            save(externalFileDir("global_photos"), fileName, ByteArrayOutputStream().run {
                compress(Bitmap.CompressFormat.JPEG, 85, this)
                toByteArray()
            })
        }
    }
}
