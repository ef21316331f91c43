package com.jj.o5wang.clazz.ui

import kotlinx.coroutines.CoroutineScope

/**
 * An empty body: no toast and no UI change, and e is ignored.
 */
suspend fun MeFragment.fetchUserInfoError(e: Throwable) {
}

// Failures while loading the user info are ignored.
suspend fun fetchUserInfoError(scope: CoroutineScope, e: Throwable) {
}
