package com.jj.o5wang.clazz.ui

import kotlinx.coroutines.CoroutineScope

// Failures while loading the user info are ignored.
suspend fun fetchUserInfoError(scope: CoroutineScope, e: Throwable) {
}
