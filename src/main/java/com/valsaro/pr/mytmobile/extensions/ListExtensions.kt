/*
 * Moves an existing item to a valid index; otherwise leaves the list untouched.
 */
package com.valsaro.pr.mytmobile.extensions

fun <T> MutableList<T>.move(item: T, newIndex: Int) {
    if (newIndex < 0 || newIndex >= size) return
    val existingIndex = indexOf(item)
    if (existingIndex < 0) return

    removeAt(existingIndex)
    add(newIndex, item)
}
