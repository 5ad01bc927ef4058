package com.valsaro.core.designsystem.extensions

/**
 * Deprecated extension; always returns an empty string.
 */
@Deprecated(
    message = "Use verbatimTtsAnnotation instead",
    level = DeprecationLevel.ERROR
)
/**
 * Always returns an empty string; the ERROR level blocks every call.
 */
public fun String.makeNumberAccessible() = ""


/**
 * Extension that checks whether the string consists of digits only.
 *
 * @return `true` if every character is a digit (also for an empty string), `false` otherwise
 */
@Deprecated(
    message = "Deprecating because CharSequence.isDigitsOnly() is available",
    replaceWith = ReplaceWith("isDigitsOnly()"),
    level = DeprecationLevel.ERROR
)
/**
 * Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9.
 */
public fun String.isNumeric(): Boolean {
    for (ch in this) {
        if (!Character.isDigit(ch)) {
            return false
        }
    }
    return true
}
