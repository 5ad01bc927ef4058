/*
 * Feeds a RecyclerView with payment method rows using two layouts. Enabled methods get an
 * OtpMethodItemCardBinding row with a radio button and an optional edit link. Disabled methods get
 * an AutoPayMethodItemDisableCardBinding row whose single button either edits an expired card or
 * deletes the method. Both view holders are inner classes that write the adapter's selectedItem
 * and call notifyDataSetChanged, so a tap redraws every radio button against one shared selection.
 * Edit and delete taps go to the PaymentMethodOnItemClickListener with the row's data and
 * position.
 */
package com.valsaro.pr.mytmobile.payments.autopay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.AutoPayMethodItemDisableCardBinding
import com.valsaro.pr.mytmobile.databinding.OtpMethodItemCardBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.increaseClickArea
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentMethodItemData
import org.koin.core.component.KoinComponent

/** AutoPayMethodRecyclerAdapter shows a list of payment methods providing means to delete or edit methods */
@StabilityInferred(parameters = 0)
class AutoPayMethodRecyclerAdapter(private val methods: List<PaymentMethodItemData>, private val itemClickListener: PaymentMethodOnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This holds the constructor's list and decides the view type and the bind branch, while the
     * count and bound data come from methods.
     */
    private var displayedMethods: List<PaymentMethodItemData>? = methods
    private var currentItemClickListener: PaymentMethodOnItemClickListener = itemClickListener
    /**
     * This is the index of the checked radio button, shared by all rows.
     */
    var selectedItem: Int = getSelectedItemPosition(methods)

    override fun getItemCount(): Int = methods.size

    /**
     * A null list or null entry does not equal false, so only an explicit enableMethod of false
     * picks the disabled layout. For example, true gives 0 and false gives -1.
     */
    override fun getItemViewType(position: Int) = if (displayedMethods?.get(position)?.enableMethod == false) VIEW_TYPE_DISABLE else VIEW_TYPE_ENABLE

    /**
     * This returns the first index whose isSelected is true, and 0 when none is or the list is
     * empty. For example, [false, true, true] gives 1.
     */
    fun getSelectedItemPosition(list: List<PaymentMethodItemData>): Int {
        for (i in list.indices) {
            if (list[i].isSelected) return i
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This runs the same test as getItemViewType, so each cast matches the holder that
        // onCreateViewHolder made for that position's type.
        if (displayedMethods?.get(position)?.enableMethod == false) {
            (holder as PaymentMethodDisableViewHolder).bind(methods[position], itemClickListener, position)
        } else {
            (holder as PaymentMethodViewHolder).bind(methods[position], itemClickListener, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEW_TYPE_DISABLE) {
            val binding: AutoPayMethodItemDisableCardBinding = AutoPayMethodItemDisableCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PaymentMethodDisableViewHolder(binding)
        } else {
            val binding: OtpMethodItemCardBinding = OtpMethodItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PaymentMethodViewHolder(binding)
        }

    inner class PaymentMethodDisableViewHolder(val binding: AutoPayMethodItemDisableCardBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {

        fun bind(data: PaymentMethodItemData, itemClickListener: PaymentMethodOnItemClickListener, position: Int) {

            binding.cardIcon.let {
                it.setImageResource(data.icon)
                // A zero resource id is never looked up; the content description is set to an
                // empty string instead.
                it.contentDescription = if (data.paymentMethodType == 0) "" else binding.root.context.getString(data.paymentMethodType)
            }

            binding.name.let {
                it.text = data.name
                if (data.isCurrentAutoPayMethod) {
                    it.setTextColor(it.context.getColor(R.color.otp_item_value_color))
                }
            }

            binding.lastFourDigits.let {
                it.text = data.lastFourDigits
                if (data.isCurrentAutoPayMethod) {
                    it.setTextColor(it.context.getColor(R.color.otp_item_value_color))
                }
            }

            // Selecting stores this row's bound position and redraws all rows, so the previously
            // checked radio button unchecks.
            val onClickListener = View.OnClickListener {
                selectedItem = position
                notifyDataSetChanged()
            }
            // An expired card is the only disabled row that can be selected. Its button reads as
            // edit when canEditMethod is true and is removed otherwise.
            if (data.isCard && data.isCardExpired) {
                if (data.canEditMethod) {
                    binding.buttonCta.text = itemView.context.getString(R.string.payments_edit)
                    binding.buttonCta.show()
                }
                else {
                    binding.buttonCta.remove()
                }
                binding.paymentMethodRadioButton.let {
                    it.isChecked = position == selectedItem
                    it.isEnabled = true
                    it.setOnClickListener(onClickListener)
                }
                binding.root.setOnClickListener(onClickListener)

            } else {
                // The CTA is shown only when the method may be edited.
                binding.buttonCta.text = itemView.context.getString(R.string.payments_method_delete)
                if (data.canEditMethod) binding.buttonCta.show() else binding.buttonCta.remove()
                // Other disabled rows cannot be selected, so the radio button is disabled and its
                // listener cleared.
                binding.paymentMethodRadioButton.let {
                    it.isEnabled = false
                    it.setOnClickListener(null)
                }
                // itemView is binding.root, so this also clears a row listener left by the
                // expired-card branch on a recycled holder.
                itemView.setOnClickListener(null)
            }

            binding.paymentMethodErrorText.let {
                // The error text and icon show together only for a non-blank message; a null,
                // empty or whitespace message hides both.
                if (data.errorMessage.isNullOrBlank().not()) {
                    it.text = data.errorMessage
                    it.show()
                    binding.paymentMethodErrorIcon.show()
                } else {
                    it.remove()
                    binding.paymentMethodErrorIcon.remove()
                }
            }

            // At tap time the captured data is checked again. Expired cards go to onEditClick, and
            // every other row goes to onDeletePaymentMethod with the bound position. When
            // canEditMethod is false the button is already removed and gets no listener here.
            if (data.canEditMethod) {
                binding.buttonCta.let {
                    it.increaseClickArea()
                    it.setOnClickListener {
                        if (data.isCard && data.isCardExpired) {
                            itemClickListener.onEditClick(data)
                        } else {
                            itemClickListener.onDeletePaymentMethod(data, position)
                        }
                    }
                }
            }
        }
    }

    inner class PaymentMethodViewHolder(val binding: OtpMethodItemCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: PaymentMethodItemData, itemClickListener: PaymentMethodOnItemClickListener, position: Int) {
            val onClickListener = View.OnClickListener {
                selectedItem = position
                notifyDataSetChanged()
            }
            binding.cardIcon.let {
                it.setImageResource(data.icon)
                it.contentDescription = if (data.paymentMethodType == 0) "" else binding.root.context.getString(data.paymentMethodType)
            }

            binding.name.text = data.name
            if (data.description != null) {
                binding.description.let {
                    it.text = data.description
                    it.show()
                }
            } else binding.description.remove()

            binding.lastFourDigits.text = data.lastFourDigits

            binding.paymentMethodRadioButton.let {
                it.isChecked = position == selectedItem
            }

            // Tapping edit records this row as selected but does not notify, so radio buttons are
            // redrawn only on the next refresh.
            if (data.canEditMethod) {
                binding.editPaymentMethod.let {
                    it.increaseClickArea()
                    it.setOnClickListener {
                        selectedItem = position
                        itemClickListener.onEditClick(data)
                    }
                }
                binding.editPaymentMethod.show()
            }
            else binding.editPaymentMethod.remove()

            // The row and its radio button share one listener, so either selects the row.
            binding.root.setOnClickListener(onClickListener)
            binding.paymentMethodRadioButton.setOnClickListener(onClickListener)

        }
    }

    companion object {
        const val VIEW_TYPE_ENABLE = 0
        /**
         * Disabled rows use -1 to differ from the enabled value 0; onCreateViewHolder treats any
         * value other than -1 as enabled.
         */
        const val VIEW_TYPE_DISABLE = -1
    }

}
