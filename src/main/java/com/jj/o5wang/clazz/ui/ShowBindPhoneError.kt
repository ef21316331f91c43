/*
 * Shows the global network-error toast for any bind failure and ignores the exception e.
 */
package com.jj.o5wang.clazz.ui

import com.jj.common.utils.showGlobalNetworkErrorToast

suspend fun MeFragment.showBindPhoneError(e: Throwable){
    showGlobalNetworkErrorToast()
}
