/*
 * Lists payment methods as selectable rows, disabled rows or provider rows, and gives each kind of
 * row its own delegate.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui.adapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates.PaymentMethodDisabledDelegate
import com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates.PaymentMethodItemDelegate
import com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates.ProviderMethodDelegate

class PASelectPaymentMethodAdapter : ListAdapter<ListAdapterItem>() {
	init {
		delegatesManager
			.addDelegate(PaymentMethodItemDelegate(PAYMENT_METHOD_ENABLE))
			.addDelegate(PaymentMethodDisabledDelegate(PAYMENT_METHOD_DISABLE))
			.addDelegate(ProviderMethodDelegate(PROVIDER_METHOD))
	}

	companion object {
		/**
		 * Each delegate needs its own view type, so these three values must stay distinct; the
		 * companion object lets other code use the same numbers.
		 */
		const val PAYMENT_METHOD_ENABLE = 0
		const val PAYMENT_METHOD_DISABLE = 1
		const val PROVIDER_METHOD = 2
	}
}
