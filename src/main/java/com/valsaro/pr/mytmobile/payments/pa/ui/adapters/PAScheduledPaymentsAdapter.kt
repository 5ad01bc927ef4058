/*
 * Shows scheduled payment rows and total rows in one list; the shared delegates manager picks a
 * delegate for each item, and view types 0 and 1 keep the two apart.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui.adapters

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates.ScheduledPaymentDelegate
import com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates.ScheduledPaymentTotalDelegate

class PAScheduledPaymentsAdapter : ListAdapter<ListAdapterItem>() {
	init {
		delegatesManager
			.addDelegate(ScheduledPaymentDelegate(0))
			.addDelegate(ScheduledPaymentTotalDelegate(1))
	}
}
