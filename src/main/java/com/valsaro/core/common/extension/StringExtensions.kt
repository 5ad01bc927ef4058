package com.valsaro.core.common.extension

import kotlin.math.min

fun String.isNumericOrLetter() = all { it.isDigit() || it.isLetter() }

fun String.isGreaterThanVersion(inputVersion: String): Boolean {
    val arrVersion1 = this.split(".")
    val arrVersion2 = inputVersion.split(".")

    val length = min(arrVersion1.size, arrVersion2.size)

    for (i in 0 until length) {
        // Each part must parse as an integer, or toInt throws.
        if (arrVersion1[i].toInt() > arrVersion2[i].toInt()) return true
        if (arrVersion1[i].toInt() < arrVersion2[i].toInt()) return false
    }
    // Only the shared prefix is compared, so "1.2.1" is not greater than "1.2"; equal versions
    // return false.
    return false
}

val String.formatTel: String get() = this.replace("dial", "tel")
