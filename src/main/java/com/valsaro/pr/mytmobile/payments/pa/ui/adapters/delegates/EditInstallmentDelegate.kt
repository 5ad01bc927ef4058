/*
 * Renders one editable or read-only installment row of a payment plan inside a shared list
 * adapter, and keeps every row's amounts consistent as the user edits them. bindData fills the
 * date field, then picks either the editable or the read-only amount layout. A committed amount
 * (focus lost, or Done, which clears focus) goes through applyAmountInput, which validates it,
 * stores it on the item and may call autoAdjustInstallments. That method reads all EditInstallment
 * items from the adapter, moves the remaining balance onto the read-only row or sets an error, and
 * redraws changed rows through refreshItem. Items are mutated in place, so rows share state
 * through the adapter's data list.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui.adapters.delegates

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.ui.extensions.centerPrefixText
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.ListItemPaEditInstallmentBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.closeSoftKeyboard
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.payments.unauth.utils.DecimalAmountEditFilter
import com.valsaro.pr.mytmobile.payments.pa.uimodel.EditInstallment
import com.valsaro.pr.mytmobile.utils.Money
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.format.DateTimeFormatter

/**
 * Delegate that the list adapter picks for EditInstallment items; it only builds view holders, and
 * all binding and editing logic lives in the holder.
 */
class EditInstallmentDelegate(viewType: Int) : ListAdapterDelegate<EditInstallment>(viewType) {
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean = data is EditInstallment

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<EditInstallment> {
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        val binding = ListItemPaEditInstallmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EditInstallmentViewHolder(binding, clickListener, adapter)
    }

    /**
     * Holder reused across items; each bind rewires listeners to the new item, and the editing
     * helpers read and write sibling items through the adapter passed in.
     */
    class EditInstallmentViewHolder(
        val binding: ListItemPaEditInstallmentBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ) : ListAdapterViewHolder<EditInstallment>(binding, clickListener, adapter) {
        /**
         * One-time view setup that does not depend on the bound item: box stroke colour for the
         * read-only field, input limits on the editable amount, and prefix centring for both
         * layouts.
         */
        init {
            val layout = binding.installmentAmountLayout
            ContextCompat.getColorStateList(itemView.context, R.color.text_input_layout_transparent_box)?.let {
                binding.installmentReadonlyAmountLayout.setBoxStrokeColorStateList(it)
            }

            // Input is limited to at most 10 characters and passed through
            // DecimalAmountEditFilter, which is what lets applyAmountInput parse the text straight
            // into a BigDecimal.
            binding.installmentAmount.filters = arrayOf(DecimalAmountEditFilter(), InputFilter.LengthFilter(10))
            layout.centerPrefixText()
            binding.installmentReadonlyAmountLayout.centerPrefixText()
        }

        override fun bindData(data: EditInstallment) {
            super.bindData(data)

            binding.installmentAmount.run {
                // Recycled holders still carry the previous item's watcher and focus listener;
                // detaching them first stops the setText calls below from clearing this item's
                // error or applying the old item's input.
                removeTextChangedListener(clearErrorWatcher)
                onFocusChangeListener = null
            }

            binding.installmentDate.run {
                setText(shortDateFormatter.format(data.installmentDate))
                setSingleOnClickListener(EditInstallmentDelegateEditInstallmentViewHolderBindDataClosure1x2x1(data))

                // The date field acts as a button: Enter runs the item's navigate action, Back,
                // Tab and Escape return false so they pass through, and every other key is
                // consumed so nothing can be typed.
                setOnKeyListener { _, keyCode, _ ->
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_TAB, KeyEvent.KEYCODE_ESCAPE -> false
                        KeyEvent.KEYCODE_ENTER -> {
                            data.editDateNavigateAction.execute()
                            true
                        }
                        // So we don't get the keyboard
                        else -> true
                    }
                }
            }

            binding.installmentDateLayout.run {
                helperText = data.dateChangedText
                setTextInputAccessibilityDelegate(InstallmentDateLayoutAccessibilityDelegate(this, data))
            }

            // Exactly one of the two amount layouts stays visible; each bind path removes the
            // other, so a recycled row never shows both.
            if (data.isAmountEditable) bindEditableAmount(data) else bindReadonlyAmount(data)
        }

        /**
         * Shows the editable amount field with the minimum-due helper and any stored error, and
         * wires commit-on-blur, Done handling and error clearing.
         */
        private fun bindEditableAmount(data: EditInstallment) {
            binding.installmentReadonlyAmountLayout.remove()

            binding.installmentAmountLayout.run {
                setTextInputAccessibilityDelegate(InstallmentAmountLayoutAccessibilityDelegate(this, data))
                show()
                helperText = itemView.context.getString(
                    R.string.pa_minimum_due,
                    Money.dollars(data.minInstallmentAmount)
                )

                if (data.installmentAmountError.isNotBlank()) {
                    setErrorEnabled(true)
                    error = data.installmentAmountError
                    // Posted so the announcement runs after the error text has been laid out.
                    post { announceForAccessibility(data.installmentAmountError) }
                } else {
                    setErrorEnabled(false)
                    error = null
                }
            }

            binding.installmentAmount.run {
                // Text is set before the watcher is re-added on the last step, so filling the
                // field does not clear the error shown just above.
                setText(Money.dollars(data.installmentAmount).toStringNoCurrency())
                setOnFocusChangeListener { _, hasFocus ->
                    val enteredText = this.text.toString()

                    if (!hasFocus) {
                        // Losing focus commits the text; gaining focus puts the cursor at the end
                        // of the existing amount.
                        applyAmountInput(data, enteredText)
                    } else {
                        this.setSelection(enteredText.length)
                    }
                }
                setOnEditorActionListener { textView, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            // Clearing focus fires the focus listener above, which commits the
                            // amount, so Done and tapping away share one path.
                            textView.clearFocus()
                            closeSoftKeyboard()
                            true
                        }
                        else -> false
                    }
                }
                setOnImeBackPressedListener(EditInstallmentDelegateEditInstallmentViewHolderBindEditableAmountClosure1x2x3)
                addTextChangedListener(clearErrorWatcher)
            }

            // The divider is hidden under editable rows and shown under the read-only row.
            binding.itemDivider.remove()
        }

        /**
         * Shows the read-only amount with the item's last-changed helper text.
         */
        private fun bindReadonlyAmount(data: EditInstallment) {
            binding.installmentAmountLayout.remove()

            binding.installmentReadonlyAmountLayout.run {
                setTextInputAccessibilityDelegate(
                    InstallmentAmountReadonlyLayoutAccessibilityDelegate(
                        this,
                        data
                    )
                )
                helperText = data.lastAmountChangedText
                show()
            }

            binding.installmentReadonlyAmount.setText(Money.dollars(data.installmentAmount).toStringNoCurrency())

            binding.itemDivider.show()
        }

        // Moves the remaining balance onto the read-only installment, or sets an error when that isn't possible
        private fun autoAdjustInstallments(data: EditInstallment) {
            // Needs at least one read-only installment in the adapter; first throws
            // NoSuchElementException otherwise. Example: amountDue 300, this row 100, other
            // editable 80, read-only minimum 50: editablesTotal 180 and difference 120, which is
            // not below 50, so the read-only row becomes 120.
            val installments = adapter.getData().filterIsInstance<EditInstallment>()
            val editables = installments.filter { it.isAmountEditable }
            val readonly = installments.first { !it.isAmountEditable }
            val editablesTotal = editables.fold(BigDecimal(0)) { total, data -> total.add(data.installmentAmount) }
            // Uses the amount applyAmountInput just stored on data, so that call must set
            // installmentAmount before calling this method.
            val difference = data.amountDue.subtract(editablesTotal).setScale(2, RoundingMode.HALF_UP)
            val othersTotal = editables.filter { it != data }.fold(BigDecimal(0)) { total, data -> total.add(data.installmentAmount) }
            val allButCurrentTotal = othersTotal.add(readonly.minInstallmentAmount).setScale(2, RoundingMode.HALF_UP)
            // Largest value this row can take while others keep their current amounts and the
            // read-only row gets its minimum. With the example's numbers, if this row is 200
            // instead, difference is 20, which is below 50, and availableToEdit is 300 − (80 + 50)
            // = 170, so the error quotes 170 unless the amount also exceeds maxAmount.
            val availableToEdit = data.amountDue.subtract(allButCurrentTotal)
            val maxAmount = getMaxInstallmentAmount(data)

            if (difference < readonly.minInstallmentAmount) {
                // Only this row gets the error; the read-only amount keeps its old value until a
                // later edit leaves enough remainder.
                data.installmentAmountError = when {
                    data.installmentAmount > maxAmount -> {
                        when {
                            availableToEdit >= readonly.minInstallmentAmount -> itemView.context.getString(
                                R.string.pa_amount_above_maximum_error,
                                Money.dollars(availableToEdit).toString()
                            )
                            else -> {
                                // Fall back to what is left after the other installments' current amounts.
                                val adjust = data.amountDue.subtract(getOtherInstallmentsTotal(data))
                                if (availableToEdit <= data.amountDue && adjust > BigDecimal.ZERO) {
                                    itemView.context.getString(R.string.pa_amount_above_maximum_error, Money.dollars(adjust).toString())
                                } else {
                                    itemView.context.getString(R.string.pa_amount_above_maximum_error, Money.dollars(maxAmount).toString())
                                }
                            }
                        }
                    }
                    availableToEdit >= readonly.minInstallmentAmount -> {
                        itemView.context.getString(R.string.pa_amount_above_maximum_error, Money.dollars(availableToEdit).toString())
                    }
                    else -> {
                        itemView.context.getString(R.string.pa_amount_above_maximum_error, Money.dollars(maxAmount).toString())
                    }
                }
            } else {
                // Once the remainder fits, sibling rows whose amounts are now within their own
                // range lose their stale errors.
                editables.filter { it != data }.forEach { clearErrorIfValid(it) }

                if (readonly.installmentAmount != difference) {
                    // The helper text changes only when the value actually moves, so re-committing
                    // the same amount does not mark the row as auto-adjusted.
                    readonly.lastAmountChangedText = itemView.context.getString(R.string.pa_amount_auto_adjusted)
                }

                readonly.installmentAmount = difference
                refreshItem(readonly)
            }
        }

        /**
         * Upper limit for a row is amountDue minus the minimum amounts of every other
         * EditInstallment, editable or read-only, rounded to 2 places; e.g. 300 − (30 + 50) = 220.
         */
        private fun getMaxInstallmentAmount(data: EditInstallment): BigDecimal {
            val otherEditableInstallments = adapter.getData()
                .filterIsInstance<EditInstallment>()
                .filter { it != data }
            return data.amountDue
                .subtract(otherEditableInstallments.fold(BigDecimal(0)) { total, data -> total.add(data.minInstallmentAmount) })
                .setScale(2, RoundingMode.HALF_UP)
        }

        /**
         * Checks both the row's own minimum and the limit from getMaxInstallmentAmount;
         * clearErrorIfValid uses it for sibling rows.
         */
        private fun isAmountValid(data: EditInstallment): Boolean =
            data.installmentAmount >= data.minInstallmentAmount && data.installmentAmount <= getMaxInstallmentAmount(data)

        private fun refreshItem(data: EditInstallment) {
            try {
                // Any Throwable from the lookup or the notify call is logged at debug level and
                // swallowed, so a failed redraw never interrupts the amount update.
                adapter.getData().indexOf(data).let { adapter.notifyItemChanged(it) }
            } catch (e: Throwable) {
                TmoLog.d(EditInstalmentTag, "Error calling notifyItemChanged: $e")
            }
        }

        private fun clearErrorIfValid(data: EditInstallment) {
            if (isAmountValid(data) && data.installmentAmountError.isNotEmpty()) {
                data.installmentAmountError = ""
                refreshItem(data)
            }
        }

        /**
         * Unlike getMaxInstallmentAmount, this sums the other rows' current amounts, not their
         * minimums.
         */
        private fun getOtherInstallmentsTotal(data: EditInstallment): BigDecimal =
            adapter.getData()
                .filterIsInstance<EditInstallment>()
                .filter { it != data }
                .fold(BigDecimal(0)) { total, d -> total.add(d.installmentAmount) }

        private fun applyAmountInput(data: EditInstallment, amountString: String) {
            // Empty input counts as 0.00, and HALF_UP to 2 places turns e.g. "12.345" into 12.35.
            val inputAmount =
                BigDecimal(amountString.ifEmpty { "0.00" })
                    .setScale(2, RoundingMode.HALF_UP)

            when {
                inputAmount < data.minInstallmentAmount -> {
                    data.installmentAmountError = itemView.context.getString(
                        R.string.pa_amount_below_minimum_error,
                        Money.dollars(data.minInstallmentAmount).toString()
                    )
                }
                else -> {
                    data.installmentAmountError = ""
                }
            }

            // Stored even when below the minimum, so the field keeps showing what the user typed;
            // only error-free input runs the balance adjustment.
            data.installmentAmount = inputAmount

            if (data.installmentAmountError.isEmpty()) {
                autoAdjustInstallments(data)
            }

            refreshItem(data)
            // Runs on every commit, valid or not, so the owner can re-check the action button
            // against the updated items.
            data.updateButtonActivateAction.execute()
        }

        /**
         * One watcher per holder, attached only to the editable amount field; bindData removes it
         * and bindEditableAmount re-adds it on each bind.
         */
        private val clearErrorWatcher = ClearErrorStateTextWatcher(
            binding.installmentAmountLayout
        )

        private inner class ClearErrorStateTextWatcher(
            val textInputLayout: TextInputLayout
        ) : TextWatcher {
            // Any edit hides the layout's error at once; the item's stored error text changes only
            // when the amount is committed.
            override fun afterTextChanged(s: Editable?) {
                textInputLayout.run {
                    setErrorEnabled(false)
                    error = null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        }

        private inner class InstallmentDateLayoutAccessibilityDelegate(
            val textInputLayout: TextInputLayout,
            val editInstallment: EditInstallment
        ) : TextInputLayout.AccessibilityDelegate(textInputLayout) {
            /**
             * Swaps the inner edit text's delegate whenever the layout's node info is built, so
             * the field is announced as a clickable TextView reading prefix, the select-date label
             * and the long date.
             */
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                textInputLayout.editText?.let { edit ->
                    ViewCompat.setAccessibilityDelegate(
                        edit,
                        object : AccessibilityDelegateCompat() {
                            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                                super.onInitializeAccessibilityNodeInfo(host, info)
                                info.className = TextView::class.java.name
                                info.text = "${editInstallment.accessibilityPrefix} ${itemView.context.getString(R.string.pa_select_date)} ${longDateFormatter.format(editInstallment.installmentDate)}"
                                info.isClickable = true
                            }
                        }
                    )
                }
            }
        }

        private inner class InstallmentAmountLayoutAccessibilityDelegate(
            val textInputLayout: TextInputLayout,
            val editInstallment: EditInstallment
        ) : TextInputLayout.AccessibilityDelegate(textInputLayout) {
            init {
                // The prefix view is kept out of accessibility because the node text below already
                // adds a dollar sign.
                textInputLayout.prefixTextView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.hintText = "${editInstallment.accessibilityPrefix} ${textInputLayout.hint}"
                val enteredText = textInputLayout.editText?.text
                // Reads e.g. "$12.00"; with blank input the default text is kept. isContentInvalid
                // follows the layout's error, not the item's.
                if (!enteredText.isNullOrBlank()) info.text = "$$enteredText"
                info.isContentInvalid = !textInputLayout.error.isNullOrBlank()
            }
        }

        private inner class InstallmentAmountReadonlyLayoutAccessibilityDelegate(
            val textInputLayout: TextInputLayout,
            val editInstallment: EditInstallment
        ) : TextInputLayout.AccessibilityDelegate(textInputLayout) {
            init {
                textInputLayout.prefixTextView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Reports the read-only amount as plain text built from the item's stored amount
                // rather than the field's text.
                textInputLayout.editText?.let { edit ->
                    ViewCompat.setAccessibilityDelegate(
                        edit,
                        object : AccessibilityDelegateCompat() {
                            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                                super.onInitializeAccessibilityNodeInfo(host, info)
                                info.className = TextView::class.java.name
                                info.text =
                                    "${editInstallment.accessibilityPrefix} ${itemView.context.getString(R.string.pa_payment_amount)} ${Money.dollars(editInstallment.installmentAmount)}"
                            }
                        }
                    )
                }
            }
        }

        companion object {
            /**
             * Shared across all holders; DateTimeFormatter is immutable and thread-safe. Month
             * names follow the default locale, e.g. "Mar. 05" and "March 05".
             */
            val shortDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM. dd")
            val longDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM dd")
        }
    }

    companion object {
        /**
         * Prefix for the debug log written when refreshItem fails.
         */
        private const val EditInstalmentTag = "<PA> "
    }
}
