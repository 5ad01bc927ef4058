/*
 * Formats prices as a dollar sign plus two grouped decimals, for example 1234.5f gives $1,234.50.
 */
package com.valsaro.pr.mytmobile.utils

import java.text.DecimalFormat
import java.text.NumberFormat

object MoneyHelper {

    fun convertToMoneyString(price: Float): String = "$" + decimalFormat().format(price)

    fun convertToMoneyString(price: Long): String = "$" + decimalFormat().format(price)

    /**
     * generate new format everytime.
     */
    fun decimalFormat(): NumberFormat {
        return DecimalFormat("#,##0.00")
    }
}
