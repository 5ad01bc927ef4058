/*
 * Tests whether a nullable string wholly matches StringConst.colorPattern; null gives false.
 */
package com.valsaro.cardengine.render.views.kotlin.extensions

import com.valsaro.cardengine.utils.kotlin.extension.StringConst

fun String?.isColorHex(): Boolean {
    if (this != null) {
        return StringConst.colorPattern.matcher(this).matches()
    }
    return false
}
