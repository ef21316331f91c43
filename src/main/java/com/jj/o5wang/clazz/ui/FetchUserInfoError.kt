package com.jj.o5wang.clazz.ui

/**
 * An empty body: no toast and no UI change, and e is ignored.
 */
suspend fun MeFragment.fetchUserInfoError(e: Throwable) {
}
