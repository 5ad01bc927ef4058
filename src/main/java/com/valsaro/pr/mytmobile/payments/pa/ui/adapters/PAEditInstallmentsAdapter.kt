/*
 * Lists the installments being edited next to scheduled-payment total rows, and reports whether
 * every editable installment currently passes validation.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui.adapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates.EditInstallmentDelegate
import com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates.ScheduledPaymentTotalDelegate
import com.valsaro.pr.mytmobile.payments.pa.uimodel.EditInstallment

class PAEditInstallmentsAdapter : ListAdapter<ListAdapterItem>() {
	init {
		delegatesManager
			.addDelegate(EditInstallmentDelegate(0))
			.addDelegate(ScheduledPaymentTotalDelegate(1))
	}

	val areInstallmentsValid: Boolean
		get() {
			// Rows that are not EditInstallment are skipped; an empty list, or one with no
			// EditInstallment, counts as valid because all returns true when nothing is left.
			return getData().filterIsInstance<EditInstallment>().all { it.installmentAmountError.isBlank() }
		}
}
