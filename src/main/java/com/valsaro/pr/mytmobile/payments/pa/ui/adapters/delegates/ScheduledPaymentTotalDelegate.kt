/*
 * Shows a ScheduledPaymentTotal as a single row whose only bound content is the total text it
 * already carries.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.ListItemPaScheduledPaymentTotalBinding
import com.valsaro.pr.mytmobile.payments.pa.uimodel.ScheduledPaymentTotal

/**
 * Chosen by type alone: every ScheduledPaymentTotal item comes to this delegate, which inflates
 * the total row and passes the binding to the holder.
 */
class ScheduledPaymentTotalDelegate(viewType: Int) : ListAdapterDelegate<ScheduledPaymentTotal>(viewType) {
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean =
        data is ScheduledPaymentTotal

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<ScheduledPaymentTotal> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemPaScheduledPaymentTotalBinding.inflate(layoutInflater, parent,false)
        return ScheduledPaymentTotalViewHolder(binding, clickListener, adapter)
    }

    class ScheduledPaymentTotalViewHolder(
        val binding: ListItemPaScheduledPaymentTotalBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<ScheduledPaymentTotal>(binding, clickListener, adapter) {
        override fun bindData(data: ScheduledPaymentTotal) {
            super.bindData(data)

            // No summing or formatting happens here. Each bind only copies data.total into
            // totalAmount as it arrives.
            binding.totalAmount.text = data.total
        }
    }
}
