/*
 * Shows payment detail rows, each a key and value pair, through a single delegate registered under
 * view type 0.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui.adapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates.PAConfirmationDelegate

class PAPaymentDetailsAdapter : ListAdapter<ListAdapterItem>() {
	init {
		delegatesManager
			.addDelegate(PAConfirmationDelegate(0))
	}
}
