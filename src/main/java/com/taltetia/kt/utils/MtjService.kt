/*
 * Holds one lazily created MtjService singleton that exposes paired start and end hooks for jiexi
 * and answer pages, each keyed by bookid, typeid and page.
 */
package com.taltetia.kt.utils

class MtjService private constructor() {
    fun jiexiPageStart(bookid: Int, typeid: Int, page: Int) {
    }

    fun jiexiPageEnd(bookid: Int, typeid: Int, page: Int) {
    }

    fun answerPageStart(bookid: Int, typeid: Int, page: Int) {
    }

    fun answerPageEnd(bookid: Int, typeid: Int, page: Int) {
    }

    companion object {
        /**
         * SYNCHRONIZED mode makes concurrent first calls to getInstance build only one instance.
         */
        private val service: Lazy<MtjService> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MtjService() }

        fun getInstance(): MtjService {
            return service.value
        }
    }

}
