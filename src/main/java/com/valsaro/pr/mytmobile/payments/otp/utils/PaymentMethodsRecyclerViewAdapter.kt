package com.valsaro.pr.mytmobile.payments.otp.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.OtpMethodItemCardBinding
import com.valsaro.pr.mytmobile.databinding.OtpMethodItemDisableCardBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.increaseClickArea
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentMethodItemData

/**
 * Shows payment methods in a RecyclerView using two layouts. Enabled methods get a selectable card
 * with a radio button and an edit button. Disabled methods get a card with optional error text and
 * one edit-or-delete button. getItemViewType picks the layout from enableMethod,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the holder using
 * the same test. The chosen row is tracked in selectedItem: tapping an enabled row updates it and
 * rebinds every row so only one radio button stays checked. Edit and delete actions are passed to
 * the supplied listener.
 */
class PaymentMethodsRecyclerViewAdapter(
    private val methods: List<PaymentMethodItemData>,
    private val itemClickListenerPaymentMethod: PaymentMethodOnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only view-type decisions read this list; the item count and bound data come from methods, so
     * both must have the same positions.
     */
    private var visibleItems: List<PaymentMethodItemData>? = methods
    private var currentClickListener = itemClickListenerPaymentMethod

    /**
     * Starts at the index of the first item flagged isSelected, or 0 when none is flagged or the
     * list is empty.
     */
    var selectedItem: Int = getSelectedItemPosition(methods)

    companion object {
        const val VIEW_TYPE_ENABLE = 0
        const val VIEW_TYPE_DISABLE = -1
    }

    override fun getItemCount() = methods.size

    /**
     * Only an explicit enableMethod of false gives the disabled layout; true, or a missing item in
     * visibleItems, gives the enabled layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = visibleItems?.get(position)
        return if (item?.enableMethod == false) VIEW_TYPE_DISABLE else VIEW_TYPE_ENABLE
    }

    /**
     * Returns the first flagged index: flags [false, true, true] return 1, and a list with no
     * flags returns 0.
     */
    fun getSelectedItemPosition(list: List<PaymentMethodItemData>): Int {
        list.forEachIndexed { index, paymentMethodItemData ->
            if (paymentMethodItemData.isSelected) {
                return index
            }
        }
        return 0
    }

    /**
     * The holder class created for each view type must match the cast that onBindViewHolder
     * performs for the same position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_DISABLE) {
            val itemBinding = OtpMethodItemDisableCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PaymentMethodDisableViewHolder(itemBinding)
        } else {
            val itemBinding = OtpMethodItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PaymentMethodViewHolder(itemBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This repeats the getItemViewType test, so the cast meets the holder type created for
        // this position.
        if (visibleItems?.get(position)?.enableMethod == false) {
            val item = methods[position]
            (holder as PaymentMethodDisableViewHolder).bind(item, itemClickListenerPaymentMethod, position)
        } else {
            val item = methods[position]
            (holder as PaymentMethodViewHolder).bind(item, itemClickListenerPaymentMethod, position)
        }
    }

    inner class PaymentMethodViewHolder(itemBinding: OtpMethodItemCardBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        private val cardIcon = itemBinding.cardIcon
        private val name = itemBinding.name
        private val lastFourDigits = itemBinding.lastFourDigits
        private val editButton = itemBinding.editPaymentMethod
        private val radioButton = itemBinding.paymentMethodRadioButton
        private val description = itemBinding.description

        fun bind(data: PaymentMethodItemData, itemClickListenerPaymentMethod: PaymentMethodOnItemClickListener, position: Int) {
            cardIcon.setImageResource(data.icon)
            cardIcon.contentDescription = itemView.context.getString(data.paymentMethodType)
            name.text = data.name
            // The description is set or removed on every bind because recycled views keep their
            // previous visibility.
            if (data.description != null) {
                description.text = data.description
                description.show()
            } else description.remove()
            lastFourDigits.text = data.lastFourDigits
            // Only the row whose bound position equals the adapter's selectedItem shows as
            // checked.
            radioButton.isChecked = position == this@PaymentMethodsRecyclerViewAdapter.selectedItem
            editButton.increaseClickArea()
            // An edit tap records the selection but does not refresh the list; what happens next
            // is left to the listener.
            editButton.setOnClickListener { view ->
                selectedItem = position

                itemClickListenerPaymentMethod.onEditClick(data)
            }
            // The row and its radio button share one listener. It records the position captured at
            // bind time and rebinds every row, which unchecks the radio button that was checked
            // before.
            val listener = View.OnClickListener { view ->
                selectedItem = position
                notifyDataSetChanged()
            }
            itemView.setOnClickListener(listener)
            radioButton.setOnClickListener(listener)
        }
    }

    inner class PaymentMethodDisableViewHolder(itemBinding: OtpMethodItemDisableCardBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        private val cardIcon = itemBinding.cardIcon
        private val name = itemBinding.name
        private val lastFourDigits = itemBinding.lastFourDigits
        private val deleteButton = itemBinding.deletePaymentMethod
        private val errorText = itemBinding.paymentMethodErrorText
        private val errorIcon = itemBinding.paymentMethodErrorIcon


        // Expired cards can be edited; any other disabled method can only be deleted
        private val handleDisableClick = { view: View, data: PaymentMethodItemData, itemClickListenerPaymentMethod: PaymentMethodOnItemClickListener, position: Int ->
            if (data.isCard && data.isCardExpired) {
                itemClickListenerPaymentMethod.onEditClick(data)
            } else {
                itemClickListenerPaymentMethod.onDeletePaymentMethod(data, position)
            }
            Unit
        }

        /**
         * Binding a disabled row never changes selectedItem; these rows cannot be selected.
         */
        fun bind(data: PaymentMethodItemData, itemClickListenerPaymentMethod: PaymentMethodOnItemClickListener, position: Int) {
            cardIcon.setImageResource(data.icon)
            cardIcon.contentDescription = itemView.context.getString(data.paymentMethodType)
            name.text = data.name
            lastFourDigits.text = data.lastFourDigits
            // The button label must follow the same expired-card test as handleDisableClick, so
            // the label names the action a tap performs.
            deleteButton.text = if (data.isCard && data.isCardExpired) itemView.context.getString(R.string.payments_edit) else itemView.context.getString(R.string.payments_method_delete)
            // The error text and icon appear only for a non-blank message, and are removed
            // otherwise so recycled rows do not show an old error.
            if (!data.errorMessage.isNullOrBlank()) {
                errorText.text = data.errorMessage
                errorText.show()
                errorIcon.show()
            } else {
                errorText.remove()
                errorIcon.remove()
            }

            deleteButton.increaseClickArea()

            // The tap forwards the position captured at bind time, which onDeletePaymentMethod
            // receives for a delete.
            deleteButton.setOnClickListener { view ->
                handleDisableClick(view, data, itemClickListenerPaymentMethod, position)
            }

        }
    }
}
