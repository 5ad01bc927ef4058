package com.valsaro.pr.mytmobile.payments.pa.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate

class InstallmentCreator {

    /// Past Due Installment Dates
    fun pastDueInstallmentDates(
        startDate: LocalDate?,
        nextBillDueDate: LocalDate?,
        maxInstallments: Int,
        firstInstallmentMaxDays: Int,
        maxInstallmentInterval: Int): List<LocalDate> {

        if (startDate == null || nextBillDueDate == null) {
            return emptyList()
        }

        val dates = mutableListOf<LocalDate>()
        // A maxInstallments below 1 leaves the list empty.
        for (i in 1 .. maxInstallments) {
            val date = when (i) {
                // The first date is offset from startDate; later dates chain from the previous
                // one, so dates[i-2] is always already present.
                1 -> startDate.plusDays(firstInstallmentMaxDays.toLong())
                else -> dates[i-2].plusDays(maxInstallmentInterval.toLong())
            }

            // Dates stop at nextBillDueDate, so the list can be shorter than maxInstallments and
            // its last entry is the due date once reached.
            if (date.isBefore(nextBillDueDate)) {
                dates.add(date)
            } else {
                // the next bill due date becomes the last installment date
                dates.add(nextBillDueDate)
                break
            }
        }

        return dates
    }

    /// Installment Dates
    fun installmentDates(
        startDate: LocalDate?,
        installments: Int,
        firstInstallmentMaxDays: Int,
        maxInstallmentInterval: Int): List<LocalDate> {

        if (startDate == null) {
            return emptyList()
        }

        val dates = mutableListOf<LocalDate>()
        for (i in 1 .. installments) {
            val days = when (i) {
                1 -> firstInstallmentMaxDays
                else -> (i-1) * maxInstallmentInterval + firstInstallmentMaxDays
            }

            val date = startDate.plusDays(days.toLong())
            dates.add(date)
        }

        return dates
    }

    /// Split amount into requested equal parts.
    /// Any remainder due to BigDecimal rounding is added to the first installment.
    fun splitAmount(amount: BigDecimal, installments: Int): List<BigDecimal> {
        // A zero amount, or fewer than two installments (including zero or negative), yields a
        // single-element list holding the whole amount.
        if (amount.compareTo(BigDecimal.ZERO) == 0 || installments < 2 ) {
            return listOf(amount)
        }

        val splits = mutableListOf<BigDecimal>()
        var remainder = amount
        // Each pass divides what is left by the installments still open, and the final divide by 1
        // takes the whole leftover, so the parts always sum exactly to amount. For 100.00 in 3:
        // 33.33, then 66.67/2 = 33.34 (HALF_UP), then 33.33.
        for (i in installments downTo  1) {

            // divide remainder
            val dividend = remainder.divide(BigDecimal.valueOf(i.toLong()), 2, RoundingMode.HALF_UP)

            // add result to split
            splits.add(dividend)

            // deduct from remainder
            remainder = remainder.subtract(dividend)
        }

        // sort splits so largest is first
        return splits.sortedByDescending { it }
    }

    /// Create Installments
    fun createInstallments(isPastDue: Boolean,
                           amountDue: BigDecimal,
                           maxInstallments: Int,
                           startDate: LocalDate?,
                           nextBillDueDate: LocalDate?,
                           firstInstallmentMaxDays: Int,
                           maxInstallmentInterval: Int): List<Pair<BigDecimal,LocalDate>> {
        val dates = if (isPastDue) {
                pastDueInstallmentDates(startDate, nextBillDueDate, maxInstallments, firstInstallmentMaxDays, maxInstallmentInterval)
            } else {
                installmentDates(startDate, maxInstallments, firstInstallmentMaxDays, maxInstallmentInterval)
            }

        // bail if no dates
        if (dates.isEmpty()) {
            return emptyList()
        }

        // splitAmount returns one amount per date for a non-zero amount; a zero amount yields a
        // single element, so any later dates get a zero amount.
        val amounts = splitAmount(amountDue, dates.size)

        val installments = mutableListOf<Pair<BigDecimal, LocalDate>>()

        // iterate through dates and create an installment for each.
        var amountIndex = 0
        dates.forEach {
            installments.add(Pair(amounts.getOrElse(amountIndex++) { BigDecimal.ZERO }, it))
        }

        return installments
    }

}
