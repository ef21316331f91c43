/*
 * Declares one hook through which an implementer answers a back press.
 */
package com.jj.common.base

interface Goback{
    /**
     * 是否消费onbackpress事件
     */
    fun back():Boolean
}
