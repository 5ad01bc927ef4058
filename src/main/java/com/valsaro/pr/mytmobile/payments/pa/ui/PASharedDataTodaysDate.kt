/*
 * Supplies today's date as a string, calling DateTimeUtils.getTodayString afresh on every
 * invocation.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.pr.mytmobile.utils.DateTimeUtils

internal object PASharedDataTodaysDate : () -> String {
    override fun invoke(): String = DateTimeUtils.getTodayString()
}
