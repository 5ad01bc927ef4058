/*
 * Formats floats for display, dropping decimals for whole numbers.
 */
package com.valsaro.giffen.util.extension

import java.text.DecimalFormat

fun Float.toDecimalStr(): String {
    // For example, 3.0 gives "3" and 3.5 gives "3.50".
    return if (this % 1f == 0.0f) {
        this.toInt().toString()
    } else {
        DecimalFormat("0.00").format(this)
    }
}
fun Float.toLongDecimalStr(): String {
    return DecimalFormat("0.00").format(this)
}
