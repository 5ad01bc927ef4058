/*
 * Null-safe emptiness and index-bounds checks for lists, exposed as static methods to Java.
 */
package com.valsaro.pr.androidcommon.collection

object Lists {
    @JvmStatic
    fun <T> isNullOrEmpty(list: List<T>?): Boolean {
        return list == null || list.isEmpty()
    }

    @JvmStatic
    fun <T> inRange(pos: Int, list: List<T>): Boolean {
        val isListEmpty = isNullOrEmpty(list)
        // For a list of size 3, positions 0 to 2 pass, while -1 and 3 fail.
        return !isListEmpty && (pos >= 0 && pos < list.size)
    }
}
