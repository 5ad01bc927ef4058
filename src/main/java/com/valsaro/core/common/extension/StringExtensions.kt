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
    // Extra non-zero parts make a version greater, so "1.2.1" is greater than "1.2"; equal versions
    // return false.
    return arrVersion1.drop(length).any { it.toInt() > 0 }
}

val String.formatTel: String get() = this.replace("dial", "tel")
