package com.valsaro.cardengine.utils.kotlin.extension

/**
 * Returns true when the string matches the color pattern; null gives false.
 */
fun String?.isColorHex(): Boolean =
    if (this == null) false else StringConst.colorPattern.matcher(this).matches()
