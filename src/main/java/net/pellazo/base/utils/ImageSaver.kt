/*
 * Stores and reads byte blobs as numbered .jpg files in one folder per key under a fixed external
 * storage path, with the folder name taken from the key's md5(). save creates the folder and picks
 * a free number, load lists a key's folder, and the delete overloads remove a key's folder with
 * its files or a single file. The same key string must reach save, load and delete to hit the same
 * folder.
 */
package net.pellazo.base.utils

import android.os.Environment
import com.jj.common.utils.Logger
import com.jj.common.utils.md5
import java.io.File

object ImageSaver {
    private val PATH = Environment.getExternalStorageDirectory().toString() + "/AndroidMedia/UnboxExps/";

    fun save(key: String, datas: ByteArray): File? {
        //目录名称为存储字符串的ＭＤ5
        val md5 = key.md5()
        // A null or empty hash returns null and nothing is written.
        if (md5.empty()) return null
        val pathName = PATH + md5 + "/"
        checkPath(pathName)//创建目录
        val dir = File(pathName)
        // The name is the current entry count: three entries give "3.jpg". If files 0 and 2 exist,
        // the count 2 targets "2.jpg", which is taken, so the next free number, "3.jpg", is used.
        var size = dir.list().sizeCheck()
        var saveFile = File(pathName, size.toString() + ".jpg")
        while (saveFile.exists()) saveFile = File(pathName, (++size).toString() + ".jpg")
        val writeResult = runCatching {
            saveFile.writeBytes(datas)
        }
        // Write failures are caught and give null instead of an exception.
        return if (writeResult.isSuccess) saveFile else null
    }

    fun load(path: String): Array<File?>? {
        //目录名称为存储字符串的ＭＤ5,如果参数错误，就读取ERROR目录下的文件
        if (path.empty()) return null
        val filePath = File(PATH, path.md5() ?: "ErrorPath")
        Logger.d("ImageSaver.load path=$path,filePath=${filePath}")
        // Returns null when the folder is missing or is a plain file.
        if (!filePath.exists() || filePath.isDirectory.not()) return null//目标目录不存在
        return filePath.listFiles()
    }

    fun delete(key: String) {
        if (key.empty()) return
        runCatching {
            // runCatching is inline, so the return below leaves delete itself; a null hash throws
            // at !! and is swallowed.
            val filePath = File(PATH, key.md5()!!)//路径名为参数的Md5
            if (!filePath.exists() || filePath.isDirectory.not())
                return
            filePath.listFiles()?.forEach {
                it?.delete()
            }
            // The folder is removed last because File.delete fails on a directory that still has
            // files.
            filePath.delete()
        }
    }

    fun delete(file: File?) {
        if (file === null) return
        runCatching {
            if (file.exists()) file.delete()
        }
    }

    private fun checkPath(path: String) {
        File(path).mkdirs()
    }
}
