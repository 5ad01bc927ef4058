/*
 * Displays one ScheduledPayment as a row with its number, a status message with an optional icon,
 * the due date, the amount and a divider. Both text colors are looked up once per holder. bindData
 * then sets every visual property explicitly, on both sides of each condition, so a row that
 * RecyclerView reuses carries nothing over from the item it showed before.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.ListItemPaScheduledPaymentBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.payments.pa.uimodel.ScheduledPayment

class ScheduledPaymentDelegate(
    viewType: Int
) : ListAdapterDelegate< ScheduledPayment>(viewType) {

    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean =
        data is ScheduledPayment

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<ScheduledPayment> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemPaScheduledPaymentBinding.inflate(layoutInflater, parent,false)
        return ScheduledPaymentViewHolder(binding, clickListener, adapter)
    }

    class ScheduledPaymentViewHolder(
        val binding: ListItemPaScheduledPaymentBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<ScheduledPayment>(binding, clickListener, adapter) {


        /**
         * Both colors are looked up once, when the holder is built, and reused on every bind
         * rather than fetched per row.
         */
        private val baseTextColor = ContextCompat.getColor(itemView.context,R.color.colorBaseText)
        private val errorColor = ContextCompat.getColor(itemView.context,com.valsaro.pr.androidcommon.ui.R.color.tmo_base_error)

        override fun bindData(data: ScheduledPayment) {
            super.bindData(data)

            // With no status drawable id, or if the drawable cannot be loaded, the status icon
            // is cleared on a recycled row.
            val statusDrawable = data.statusDrawableResId?.let { resId ->

                ResourcesCompat.getDrawable(itemView.resources,resId,null)
            }
            // The relative variant puts the icon at the start edge, which is left in left-to-right
            // layouts and right in right-to-left ones. The three nulls clear the top, end and
            // bottom slots.
            binding.statusMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(statusDrawable,null,null,null)
            binding.apply {
                paymentNumber.text = data.paymentNumber.toString()
                // The spoken label is the localized pa_payment string, then a space, then the
                // number. For payment number 3 it reads that string followed by 3, instead of the
                // bare digit.
                paymentNumber.contentDescription = "${itemView.context.getString(R.string.pa_payment)} ${data.paymentNumber}"
                statusMessage.apply {
                    text = data.statusMessage
                    // The color is set in both branches, so a row that showed an error returns to
                    // the base color when reused for a normal item.
                    setTextColor(if (data.isErrorStatus) errorColor else baseTextColor)
                }
                dueDate.text = data.dueDate
                // The overlay carries one combined date-and-status description for accessibility
                // services, separate from the visible date and status texts.
                dateAccessibilityOverlay.contentDescription = data.accessibilityDateAndStatus
                paymentAmount.text = data.paymentAmount
                binding.divider.run {
                    // Both branches set visibility explicitly, so a divider removed for one item
                    // reappears when the row is reused.
                    if(data.hideDivider) remove() else show()
                }
            }
        }
    }
}
