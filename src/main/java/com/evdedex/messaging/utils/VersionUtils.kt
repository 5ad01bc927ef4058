/*
 * Compares version strings numerically: the leading digits-and-dots run of each side is split on
 * dots, and the parts are compared left to right.
 */
package com.evdedex.messaging.utils

val versionRegex = """^\d+(\.\d+)?(\.\d+)?""".toRegex()

fun extractVersionParts(input: String): List<String> {
    val match = versionRegex.findAll(input).lastOrNull()
    match?.let { println(it.value) }
    // Input with no leading number gives the single part Int.MIN_VALUE, which ranks below any
    // version.
    return match?.value?.split(".") ?: listOf("${Int.MIN_VALUE}")
}

fun String.isVersionNewer(value: String): Boolean {

    // A string that is wholly a version beats a blank value; a blank string against a version, or
    // two identical strings, is not newer.
    if (this.isNotBlank() && this.matches(versionRegex) && value.isBlank()) {
        return true
    } else if (this.isBlank() && value.isNotBlank() && value.matches(versionRegex) || this == value) {
        return false
    }

    val aParts = extractVersionParts(this)
    val bParts = extractVersionParts(value)

    val maxLength = maxOf(aParts.size, bParts.size)

    for (i in 0 until maxLength) {
        // A missing part counts as 0, so "1.2.5" is newer than "1.2".
        val aSub = aParts.getOrNull(i)?.toIntOrNull() ?: 0
        val bSub = bParts.getOrNull(i)?.toIntOrNull() ?: 0
        if (aSub > bSub) return true
        if (aSub < bSub) return false
    }

    return false
}
