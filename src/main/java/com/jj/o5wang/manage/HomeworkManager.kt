/*
 * Uploads one homework page photo for a student and hands the parsed result or an error to the
 * caller's callbacks.
 */
package com.jj.o5wang.manage

import com.jj.common.utils.Coroutines
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.SavedPageInfo
import com.jj.o5wang.http.error.NormalError
import com.jj.o5wang.http.parse
import net.pellazo.base.utils.msg

object HomeworkManager {
    fun saveOnPage(
        studentId: String,
        photo: String,
        success: (data: SavedPageInfo?) -> Unit,
        error: (code: Int, msg: String?) -> Unit,
    ) {
        // The request and its parsing run inside the Coroutines.async block, and the chain does
        // nothing until start() is called at its end.
        Coroutines.async {
            val respone = HttpManager.instance.apiService().saveOnePage(studentId, photo)
            return@async parse(respone)
        }.onSuccess {
            if (it != null) {
                success(it)
            } else {
                success(null)
            }
        }.onError {
            // A NormalError passes its own code, and any other failure is reported with code 0 and
            // its message.
            if (it is NormalError) {
                error(it.code, it.msg())
            } else {
                error(0, it.msg())
            }
        }.start()
    }
}
