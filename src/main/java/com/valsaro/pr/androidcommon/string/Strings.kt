package com.valsaro.pr.androidcommon.string

/**
 * Null-safe string checks and helpers; the same rules as the ASDK's own Strings (blank counts as
 * empty).
 */
object Strings {

    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean = value == null || value.trim { it <= ' ' }.isEmpty()

    @JvmStatic
    fun notNullOrEmpty(value: CharSequence?): Boolean = !isNullOrEmpty(value)

    /**
     * Splits [value] into consecutive pieces of [size] characters; the last piece holds the rest.
     */
    @JvmStatic
    fun splitEqually(value: String, size: Int): List<String> {
        val pieces = ArrayList<String>((value.length + size - 1) / size)
        var start = 0
        while (start < value.length) {
            pieces.add(value.substring(start, minOf(value.length, start + size)))
            start += size
        }
        return pieces
    }
}
