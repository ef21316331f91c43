/*
 * Handles a failed student fetch by ignoring the error and showing the shared network-error toast.
 */
package com.jj.o5wang.classroom.ui

import com.jj.common.utils.showGlobalNetworkErrorToast

internal class StudentHomeFragmentFetchStudentsError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        showGlobalNetworkErrorToast()
    }

}
