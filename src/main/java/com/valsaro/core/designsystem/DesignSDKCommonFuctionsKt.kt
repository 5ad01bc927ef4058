/*
 * Helpers that validate a selection index and optionally cap string length.
 */
package com.valsaro.core.designsystem

fun getSelectedIndex(requestedIndex: Int, collection: Collection<*>) =
    if (requestedIndex < 0 || requestedIndex > collection.size - 1) -1 else requestedIndex

/**
 * A null limit keeps the whole string.
 */
fun String.enforceCharacterLimit(characterLimit: Int?) = this.take(characterLimit ?: this.length)
