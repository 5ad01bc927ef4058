/*
 * Models one installment row for a list adapter: identity, minimum amount and amount due are
 * fixed, while the date bounds, amount, error and changed-text fields are mutable and updated in
 * place.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import com.valsaro.pr.mytmobile.common.ui.listadapter.KAction0
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import java.math.BigDecimal
import java.time.LocalDate

/**
 * A plain class, not a data class, so equality is by reference and changing the var fields never
 * affects equals or hashCode.
 */
class EditInstallment (
    val installmentNumber: Int,
    var installmentDate: LocalDate,
    var minInstallmentDate: LocalDate,
    var maxInstallmentDate: LocalDate,
    var installmentAmount: BigDecimal,
    var installmentAmountError: String,
    val minInstallmentAmount: BigDecimal,
    val amountDue: BigDecimal,
    val accessibilityPrefix: String,
    var lastAmountChangedText: String,
    var dateChangedText: String,
    val isAmountEditable: Boolean,
    val editDateNavigateAction: KAction0,
    val updateButtonActivateAction: KAction0
) : ListAdapterItem
