/*
 * Turns each PAMethodItemData into a selectable payment-method row with an icon, texts, a radio
 * button and an optional edit control. onCreateViewHolder inflates the card, and bindData fills it
 * again on every bind. A tap on the row, the radio or the edit control calls the base holder's
 * setSelected. Only the edit tap also reports an action through the click listener.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.OtpMethodItemCardBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.increaseClickArea
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PAMethodItemData

class PaymentMethodItemDelegate(
    viewType: Int
) : ListAdapterDelegate<PAMethodItemData>(viewType) {

    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean =
        data is PAMethodItemData

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<PAMethodItemData> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing parent with attachToParent false gives the root the parent's layout params and
        // leaves attaching the view to the RecyclerView.
        val binding = OtpMethodItemCardBinding.inflate(layoutInflater, parent, false)
        return PAMethodItemViewHolder(binding, clickListener, adapter)
    }

    class PAMethodItemViewHolder(
        val binding: OtpMethodItemCardBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<PAMethodItemData>(binding, clickListener, adapter) {

        /**
         * These private extensions live in the companion and take the holder as receiver, so the
         * click lambdas in bindData call them on whichever holder was bound.
         */
        companion object {
            private fun PAMethodItemViewHolder.onItemClick(view: View) {
                setSelected()
            }

            private fun PAMethodItemViewHolder.onEditClick(data: PAMethodItemData, view: View) {
                setSelected()
                // bindingAdapterPosition is read when the tap happens, not when the row is bound.
                // If the listener is null, invoke is skipped, but the row is still selected.
                clickListener?.invoke(data.editAction, bindingAdapterPosition)
            }

            private fun PAMethodItemViewHolder.onRadioClick(view: View) {
                setSelected()
            }
        }

        override fun bindData(data: PAMethodItemData) {
            super.bindData(data)

            binding.cardIcon.setImageResource(data.icon)
            // paymentMethodType is used as a string resource id, so the icon is announced by its
            // payment type.
            binding.cardIcon.contentDescription = itemView.context.getString(data.paymentMethodType)
            binding.name.text = data.name
            binding.description.run {
                text = data.description
                showOrRemoveIf { data.description.isNotEmpty() }
            }
            binding.lastFourDigits.text = data.lastFourDigits

            binding.editPaymentMethod.run {
                showOrRemoveIf { data.isEditable }
                increaseClickArea()
                // Listeners are attached again on each bind, so a recycled row's edit tap reports
                // the current item's editAction.
                setOnClickListener { onEditClick(data, it) }
            }

            itemView.setOnClickListener { onItemClick(it) }

            binding.paymentMethodRadioButton.run {
                // The checked state comes from the holder's isSelected() on every bind, so a
                // recycled row does not keep the previous item's check.
                isChecked = this@PAMethodItemViewHolder.isSelected()
                setOnClickListener { onRadioClick(it) }
            }
        }
    }
}
