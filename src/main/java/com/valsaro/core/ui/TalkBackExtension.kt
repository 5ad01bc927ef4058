package com.valsaro.core.ui

/**
 * Inserts a space after every digit that is followed by another digit, so that
 * screen readers read each digit individually.
 */
fun String.toTalkBackFriendly(): String {
    // The lookahead leaves the next digit unconsumed, so "123" becomes "1 2 3" with no trailing
    // space.
    return replace(Regex("(\\d)(?=\\d)"), "$1 ")
}
