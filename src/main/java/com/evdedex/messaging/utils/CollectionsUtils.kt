/*
 * Joins elements with a delimiter, wrapping each in double quotes.
 */
package com.evdedex.messaging.utils

fun <T> Collection<T>.joinToSQLString(delimiter: CharSequence): String {
    return this.joinToString(
        separator = delimiter,
        transform = { "\"${it}\"" }
    )
}
