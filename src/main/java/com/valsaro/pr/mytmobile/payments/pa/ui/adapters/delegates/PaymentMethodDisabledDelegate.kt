/*
 * Renders disabled payment method rows, each with an icon, name, last four digits, an optional
 * error and one action button. On every bind the holder reads all fields from
 * PAMethodDisabledItemData. It wires the button to the adapter's click listener, which receives
 * either the item's edit action or its delete action together with the row position. The same
 * isCard and isCardExpired test chooses both the button label and the action sent, so the two must
 * change together.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.OtpMethodItemDisableCardBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.increaseClickArea
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PAMethodDisabledItemData

class PaymentMethodDisabledDelegate(
	viewType: Int,
) : ListAdapterDelegate<PAMethodDisabledItemData>(viewType) {
	override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean =
		data is PAMethodDisabledItemData

	override fun onCreateViewHolder(
		parent: ViewGroup,
		clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
		adapter: ListAdapter<*>,
	): ListAdapterViewHolder<PAMethodDisabledItemData> {
		return PaymentMethodEditViewHolder(
			binding = OtpMethodItemDisableCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
			clickListener = clickListener,
			adapter = adapter
		)
	}

	class PaymentMethodEditViewHolder(
		val binding: OtpMethodItemDisableCardBinding,
		clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
		adapter: ListAdapter<*>
	) : ListAdapterViewHolder<PAMethodDisabledItemData>(binding, clickListener, adapter) {

		override fun bindData(data: PAMethodDisabledItemData) {
			super.bindData(data)
			binding.cardIcon.setImageResource(data.icon)
			// paymentMethodType is used as a string resource id, which gives the icon a spoken
			// description.
			binding.cardIcon.contentDescription = itemView.context.getString(data.paymentMethodType)
			binding.name.text = data.name
			binding.lastFourDigits.text = data.lastFourDigits
			binding.deletePaymentMethod.text = if (data.isCard && data.isCardExpired) {
				itemView.context.getString(R.string.pa_edit_amount_text)
			} else {
				itemView.context.getString(R.string.pa_payment_method_delete)
			}
			// payment method error
			if (data.errorMessage.isNullOrBlank().not()) {
				binding.paymentMethodErrorText.text = data.errorMessage
				binding.paymentMethodErrorText.show()
				binding.paymentMethodErrorIcon.show()
			} else {
				binding.paymentMethodErrorText.remove()
				binding.paymentMethodErrorIcon.remove()
			}
			// delete method
			binding.deletePaymentMethod.increaseClickArea()
			// The listener is set again on every bind so that it captures the current data; the
			// row position is read when the click happens, through bindingAdapterPosition.
			binding.deletePaymentMethod.setOnClickListener { view ->
				dispatchActionClick(data, this, view)
			}
			binding.deletePaymentMethod.showOrRemoveIf { data.removeEditCta.not() }
		}

		companion object {
			/**
			 * For example, an expired card sends editAction, while a valid card or any non-card
			 * method sends deleteAction; when there is no listener the click does nothing.
			 */
			private fun dispatchActionClick(data: PAMethodDisabledItemData, holder: PaymentMethodEditViewHolder, view: View) {
				if (data.isCard && data.isCardExpired) {
					holder.clickListener?.invoke(
						data.editAction,
						holder.bindingAdapterPosition
					) ?: return
				} else {
					holder.clickListener?.invoke(
						data.deleteAction,
						holder.bindingAdapterPosition
					) ?: return
				}
			}
		}
	}
}
