/*
 * Builds and binds rows that show one PAPaymentDetails item as a key label and a value. The
 * adapter calls isAdapterDelegateForRequiredDataType to find the delegate that owns an item. It
 * then calls onCreateViewHolder to inflate the row, and the holder's bindData fills in the text.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.PaConfirmationDetailRowBinding
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PAPaymentDetails

class PAConfirmationDelegate(
	viewType: Int,
) : ListAdapterDelegate<PAPaymentDetails>(viewType) {
	override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean =
		data is PAPaymentDetails

	override fun onCreateViewHolder(
		parent: ViewGroup,
		clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
		adapter: ListAdapter<*>,
	): ListAdapterViewHolder<PAPaymentDetails> {
		// The row is inflated with attachToRoot set to false, because the list attaches the row
		// itself.
		return PAConfirmationPaymentDetailsViewHolder(
			binding = PaConfirmationDetailRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
			adapter = adapter,
			clickListener = clickListener
		)
	}

	inner class PAConfirmationPaymentDetailsViewHolder(
		val binding: PaConfirmationDetailRowBinding,
		adapter: ListAdapter<*>,
		clickListener: ((ListAdapterItemAction, Int) -> Unit)?
	) : ListAdapterViewHolder<PAPaymentDetails>(binding, clickListener, adapter) {

		override fun bindData(data: PAPaymentDetails) {
			super.bindData(data)
			binding.key.text = data.key
			binding.value.text = data.value
			// Only the value view gets the description, so screen readers announce
			// contentDescription in place of the raw value text.
			binding.value.contentDescription = data.contentDescription
		}
	}
}
