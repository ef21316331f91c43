/*
 * Finds the app's internal and external storage folders and writes bitmaps, byte arrays and
 * streams into files there. It also exposes a shared JPEG as a content URI and clears a fixed set
 * of folders. The folder helpers create their named subfolder when needed and fall back to
 * File("") when the platform returns null. The save overloads lead into the byte-array and stream
 * writers. Those delete any file already at the target name first, and return null on null input
 * or on an I/O failure. The path properties are computed, and their folders created, when the
 * object is first used.
 */
package net.braberia.compat

import android.graphics.Bitmap
import android.net.Uri
import android.text.format.DateFormat

import androidx.core.content.FileProvider

import com.fenledex.jj.app.MyApp
import com.fenledex.jj.util.DateUtil
import com.taltetia.kt.utils.clear

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileManager {
    // 应用内部 files 目录, dirName 不为空时为其子目录
    fun innerFileDir(dirName: String? = null): File {
        var targetDir = MyApp.getAppContext().filesDir ?: File("")
        dirName?.let {
            targetDir = File(targetDir, it)
            // mkdir creates a single level, and its result is ignored, so an existing folder is
            // left as it is.
            targetDir.mkdir()
        }
        return targetDir
    }

    // 应用内部 cache 目录, dirName 非空时为其子目录
    fun innerCacheDir(dirName: String? = null): File {
        var targetDir = MyApp.getAppContext().cacheDir ?: File("")
        // Unlike innerFileDir, an empty dirName is treated the same as null here.
        if ((dirName?.length ?: 0) > 0) {
            targetDir = File(targetDir, dirName!!)
            targetDir.mkdir()
        }
        return targetDir
    }

    fun externalFileDir(dirName: String): File {
        // getExternalFilesDir returns null when shared storage is unavailable, and that case falls
        // through to File("").
        return MyApp.getAppContext().getExternalFilesDir(dirName) ?: File("")
    }

    fun externalCacheDir(dirName: String): File {
        val cacheDir = MyApp.getAppContext().externalCacheDir ?: File("")
        val targetFile = File(cacheDir, dirName)
        targetFile.mkdir()
        return targetFile
    }

    private fun checkPath(pathStr: String) {
        val targetPath = File(pathStr)
        targetPath.mkdirs()
    }

    @Throws(IOException::class)
    private fun checkSharePath(): File? {
        val clearDir = externalFileDir("Images")
        //检测path是否为空
        val path = clearDir.path
        // The path is empty only when externalFileDir fell back to File("").
        if (path.isNotEmpty()) {
            val shareDir = File(clearDir, "tmp")
            if (!shareDir.exists()) {
                shareDir.mkdirs()
            }
            //新建的缓存文件
            val date = System.currentTimeMillis()
            // The name has one-second resolution, so calls within the same second point at the
            // same file.
            val file = "share_${DateFormat.format("yyyy-MM-dd HH-mm-ss", date)}.jpg"
            val shareImageFile = File(shareDir, file)
            //创建文件
            shareImageFile.createNewFile()
            return shareImageFile
        }
        return null
    }

    @Throws(IOException::class)
    fun qqSharePhoto(picture: Bitmap): Uri? {
        // IOException from creating the file propagates. Failures inside runCatching, such as a
        // file outside the provider's configured paths, give null.
        val shareFile = checkSharePath() ?: return null
        return runCatching {
            // This must match the authority of a FileProvider declared for the app.
            val authority = "${MyApp.getAppContext().packageName}.fileprovider"
            val contentUri = FileProvider.getUriForFile(MyApp.getAppContext(), authority, shareFile)
            //写出到分享的缓存
            MyApp.getAppContext().contentResolver.openOutputStream(contentUri)!!.use {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            contentUri
        }.getOrNull()
    }

    fun save(dest: File, data: ByteArray?): File? {
        // The file is named from DateUtil.getSimpleDate3() followed by ".jpg".
        return save(dest, "${DateUtil.getSimpleDate3()}.jpg", data)
    }

    fun save(dir: File, filename: String, data: ByteArray?): File? {
        // An existing file of that name is replaced. A null data returns null.
        if (data == null) return null
        val file = File(dir, filename)
        if (file.exists()) {
            file.delete()
        }
        try {
            file.createNewFile()
            // use closes the stream even when write throws.
            FileOutputStream(file).use { outStream ->
                outStream.write(data)
                outStream.flush()
            }
            return file
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Copies into the internal cache folder gimage_cache. The caller's stream is read but never
     * closed here.
     */
    fun save(filename: String, data: InputStream?): File? {
        if (data == null) return null
        val cacheFile = innerCacheDir("gimage_cache")
        val file = File(cacheFile, filename)
        try {
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            FileOutputStream(file).use { outStream ->
                val buffer = ByteArray(1024)
                var len = data.read(buffer)
                // read returns -1 at the end of the stream, and each pass writes only the len
                // bytes actually read.
                while (len != -1) {
                    outStream.write(buffer, 0, len)
                    len = data.read(buffer)
                }
                outStream.flush()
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
        val outStream = ByteArrayOutputStream()
        // The bitmap is compressed in memory to JPEG at quality 90 and then written under a
        // timestamp name.
        data.compress(Bitmap.CompressFormat.JPEG, 90, outStream)
        return save(dest, outStream.toByteArray())
    }

    fun saveToTempFile(data: Bitmap?): File? {
        // Writes into temp_for_share, a folder that clearCache empties.
        return save(innerCacheDir("temp_for_share"), data)
    }

    fun saveToTempFile(data: ByteArray?): File? {
        return save(innerCacheDir("temp_for_share"), data)
    }

    /**
     * These values are computed once, when FileManager is first used, and they create their
     * folders then, so the app context must be ready by that time.
     */
    val ANDROID_MEDIA = innerFileDir("AndroidMedia")
    val ANDROID_MEDIA_PATH: String = ANDROID_MEDIA.absolutePath

    val JJ = innerFileDir()
    val JJPath: String = JJ.absolutePath

    /**
     * The trailing slash lets callers append a file name directly.
     */
    val cameraPicturePath = "${innerFileDir("camera").absolutePath}/"

    val CROPPED_IMAGE_DIR = innerFileDir("cropped_image").absolutePath

    /**
     * Each helper called here also creates its folder if it is missing, so clearing can leave
     * empty folders behind.
     */
    fun clearCache() {

        //内部目录
        innerFileDir("camera").clear()   //cameraPicturePath
        innerFileDir("jj").clear()
        innerCacheDir("temp_for_share").clear()

        //external dir
        externalCacheDir("SoundRecorder").clear()
        externalFileDir("html").clear()
        externalFileDir("crashlog").clear()
        externalFileDir("qr_scan").clear()
        externalFileDir("debug_logs").clear()
        externalFileDir("AndroidMedia").clear()
        externalFileDir("VideoRecorder").clear()

        innerCacheDir("SoundRecorder").clear()

        innerCacheDir("xunfei_audio").clear()
        innerCacheDir("gendu_audio").clear()

        // deleteRecursively removes camera_photo together with its contents, after innerCacheDir
        // has just recreated it.
        innerCacheDir("camera_photo").deleteRecursively()

        val cacheDir = innerCacheDir("cache_dir")
        cacheDir.clear()

        innerFileDir("downloads").clear()
    }


}
