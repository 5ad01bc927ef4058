package com.valsaro.pr.androidcommon.`object`

/**
 * Null checks for any object.
 */
object TmoObject {

    @JvmStatic
    fun notNull(value: Any?): Boolean = value != null

    @JvmStatic
    fun isNull(value: Any?): Boolean = value == null
}
