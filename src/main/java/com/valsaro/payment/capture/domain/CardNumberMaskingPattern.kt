package com.valsaro.payment.capture.domain

/**
 * How a card number is shown: digit groups of the given sizes joined by [separator]. [extra] is
 * the number of separators a full number gets.
 */
enum class CardNumberMaskingPattern(private val groups: IntArray, val separator: Char = ' ') {
    PATTERN_4_4_4_4(intArrayOf(4, 4, 4, 4)),
    PATTERN_4_6_5(intArrayOf(4, 6, 5));

    val extra: Int get() = groups.size - 1

    /**
     * True when the character at [position] of the shown text must be a separator, e.g. 4, 9 and
     * 14 for 4-4-4-4.
     */
    fun shouldInsertSeparator(position: Int): Boolean {
        var end = 0
        for (i in 0 until groups.size - 1) {
            end += groups[i]
            if (position == end) return true
            end++
        }
        return false
    }
}
