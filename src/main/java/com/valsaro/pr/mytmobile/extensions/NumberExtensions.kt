/*
 * Formats numbers as text: floats always show two decimals (3.5 gives 3.50), BigDecimals go
 * through Money.
 */
package com.valsaro.pr.mytmobile.extensions

import com.valsaro.pr.mytmobile.utils.Money
import java.math.BigDecimal
import java.text.DecimalFormat

fun Float.toDecimalString(): String = DecimalFormat("0.00").format(this)

fun BigDecimal.toDollars(): String = Money.dollars(this).toString()
