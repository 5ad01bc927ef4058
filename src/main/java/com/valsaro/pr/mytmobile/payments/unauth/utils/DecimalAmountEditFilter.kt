package com.valsaro.pr.mytmobile.payments.unauth.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps an amount field to digits with at most one decimal point and two decimals: an edit that
 * would make the text anything else is refused.
 */
class DecimalAmountEditFilter(private val maxDecimals: Int = 2) : InputFilter {

    private val pattern = Regex("^\\d*(\\.\\d{0,$maxDecimals})?$")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        return if (pattern.matches(result)) null else ""
    }
}
