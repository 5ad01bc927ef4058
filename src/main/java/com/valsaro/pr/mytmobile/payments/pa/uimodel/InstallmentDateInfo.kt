/*
 * Carries an installment's date choice with its allowed range and bill due data; only
 * currentInstallmentDate is mutable, and changing it changes equals and hashCode.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import java.math.BigDecimal
import java.time.LocalDate

data class InstallmentDateInfo(
    val installmentNumber: Int,
    val billDueDate: LocalDate,
    val billDueAmount: BigDecimal,
    var currentInstallmentDate: LocalDate,
    val minInstallmentDate: LocalDate,
    val maxInstallmentDate: LocalDate,
    val otherInstallmentDates: List<Pair<Int, LocalDate>>
)
