/*
 * Shows each PAProvidePaymentItemData as a selectable row offering a way to provide a payment
 * method, with a title, a description and a radio button. onCreateViewHolder inflates the row.
 * bindData then sets the texts, builds the radio button's spoken label and wires taps on the whole
 * row and on the radio to the base holder's setSelected.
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
import com.valsaro.pr.mytmobile.databinding.PaProvidePaymentMethodBinding
import com.valsaro.pr.mytmobile.extensions.suppressDoubleTapToActivate
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PAProvidePaymentItemData

class ProviderMethodDelegate(viewType: Int) :
    ListAdapterDelegate<PAProvidePaymentItemData>(viewType) {
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean =
        data is PAProvidePaymentItemData

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<PAProvidePaymentItemData> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = PaProvidePaymentMethodBinding.inflate(layoutInflater, parent, false)
        return PAProvideMethodItemViewHolder(binding, clickListener, adapter)
    }

    /**
     * Declared inner, so each holder keeps a reference to the delegate instance that created it.
     */
    inner class PAProvideMethodItemViewHolder(
        val binding: PaProvidePaymentMethodBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<PAProvidePaymentItemData>(binding, clickListener, adapter) {

        override fun bindData(data: PAProvidePaymentItemData) {
            super.bindData(data)
            itemView.run {
                // Row taps and radio taps have the same effect, so the whole row works as the
                // selection target.
                setOnClickListener { onItemClick(it) }
                suppressDoubleTapToActivate()
            }
            with(binding) {
                tvAddPaymentTitle.text = data.title
                tvAddPaymentDesc.text = data.description
                paymentMethodRadioButton.run {
                    // The checked state is read from the holder's selection on every bind, so
                    // recycled rows never keep a check from an earlier item.
                    isChecked = this@PAProvideMethodItemViewHolder.isSelected()

                    // This is built after both texts are set, so it reads this item's title and
                    // description. For example, title "A", warning description "B" and description
                    // "C" give "A. B C".
                    contentDescription = String.format(
                        "%s. %s %s", tvAddPaymentTitle.text,
                        ivWarning.contentDescription, tvAddPaymentDesc.text
                    )
                    setOnClickListener { onRadioClick(it) }
                }
            }
        }

        private fun onRadioClick(view: View) {
            setSelected()
        }

        private fun onItemClick(view: View) {
            setSelected()
        }
    }
}
