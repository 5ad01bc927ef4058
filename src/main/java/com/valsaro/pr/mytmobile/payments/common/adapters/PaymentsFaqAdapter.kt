/*
 * Registers a single delegate, PaymentsFaqDelegate with view type 0, on the shared list adapter,
 * so PaymentsFaqModel items in the list render as expandable FAQ rows.
 */
package com.valsaro.pr.mytmobile.payments.common.adapters

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.payments.common.adapters.delegate.PaymentsFaqDelegate

@StabilityInferred(parameters = 1)
class PaymentsFaqAdapter() : ListAdapter<ListAdapterItem>() {
    init {
        delegatesManager.addDelegate(PaymentsFaqDelegate(0))
    }
}
