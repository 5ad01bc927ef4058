/*
 * Binds a payment amount picker with four mutually exclusive rows (first, second, other custom
 * amount and installment plan) to the activity's amount data. The constructor reads that data once
 * from iotpActivity, shows or removes each row, fills its text and wires click listeners. Each
 * select method checks exactly one radio button, and all but selectOtherAmount report the amount
 * parsed from the row's shown text through notifyAmountUpdated. That method updates the activity
 * and then calls onAmountUpdated. A custom amount is reported only when it is committed by the
 * Done key, a keyboard dismiss or dismiss(), and the Done and keyboard paths then check it against
 * the overpay limit.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui.view

import android.content.Context
import android.text.InputFilter
import android.view.inputmethod.EditorInfo

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.ui.dialog.TmoMaterialDialog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.ViewOtpAmountComponentBinding
import com.valsaro.pr.mytmobile.extensions.extractFloat
import com.valsaro.pr.mytmobile.extensions.prettyPrint
import com.valsaro.pr.mytmobile.utils.kotlin.extension.closeSoftKeyboard
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showSoftKeyboard
import com.valsaro.pr.mytmobile.payments.unauth.utils.DecimalAmountEditFilter
import com.valsaro.pr.mytmobile.payments.otp.IOTPActivity
import com.valsaro.pr.mytmobile.payments.otp.OTPAmountType
import com.valsaro.pr.mytmobile.payments.otp.analytics.OTPFusionAnalytics
import com.valsaro.pr.mytmobile.payments.otp.utils.OTPOtherAmountValidator
import com.valsaro.pr.mytmobile.utils.MoneyHelper
import com.valsaro.pr.mytmobile.utils.TmoTextInputEditText

class OTPAmountSelectionHandler(
    private val binding: ViewOtpAmountComponentBinding,
    private val otpFusionAnalytics: OTPFusionAnalytics,
    private val iotpActivity: IOTPActivity,
    val onAmountUpdated: () -> Unit
) {

    /**
     * Limit read once at construction; null turns the overpay check off. The check is strict: with
     * a limit of 150, an entry of 150.00 shows no dialog but 150.01 does.
     */
    private val otherOverPayAmount: Float?
    private var otherAmountValidator: OTPOtherAmountValidator? = null
    /**
     * Text put into otherDescription each time the other row is selected, replacing any validator
     * message.
     */
    private var otherOnFocusMessage: String? = null

    init {
        // Fetched once, so later changes in the activity's data do not reach these views.
        val amountComponentData = iotpActivity.getAmountComponentData()
        otherOverPayAmount = amountComponentData.otherOverPayAmount

        TmoLog.d("<OTP> " + "/n" + amountComponentData.prettyPrint())

        // Important amounts data:
        // First - Total Balance
        // Second - Past Due
        // Other - Custom Amount

        binding.firstAmountContainer.showOrRemoveIf { amountComponentData.firstVisible }
        if (amountComponentData.firstVisible) {
            binding.firstTitle.text = amountComponentData.firstTitle
            binding.firstAmount.text = amountComponentData.firstAmount
            binding.firstAmountContainer.setOnClickListener { selectFirstAmount() }
            binding.firstRadioButton.setOnClickListener { selectFirstAmount() }
            binding.firstRadioButton.isChecked = amountComponentData.firstSelected
            binding.firstRadioButton.contentDescription = amountComponentData.firstTitle
            binding.firstDetails.showOrRemoveIf { amountComponentData.firstShowDetails }

            if (amountComponentData.firstShowDetails) {
                // Show first amount details.
                binding.firstDetails.setOnClickListener { showTotalBalanceDetails(binding.root.context) }
            }
            // A disabled view does not deliver clicks, so the listeners set above stop responding
            // to taps, though selectFirstAmount can still be called directly.
            if (!amountComponentData.firstEnabled) {
                // Dim views and disabled amount button.
                binding.firstAmountContainer.isEnabled = false
                binding.firstTitle.isEnabled = false
                binding.firstAmount.isEnabled = false
                binding.firstRadioButton.isEnabled = false
                binding.firstDetails.isEnabled = false
            }
        }

        binding.secondAmountContainer.showOrRemoveIf { amountComponentData.secondVisible }
        if (amountComponentData.secondVisible) {
            binding.secondTitle.text = amountComponentData.secondTitle
            binding.secondAmount.text = amountComponentData.secondAmount
            // An empty description removes the line entirely, not just its text.
            binding.secondDescription.showOrRemoveIf { amountComponentData.secondDescription.isNotEmpty() }
            if (amountComponentData.secondDescription.isNotEmpty()) {
                binding.secondDescription.text = amountComponentData.secondDescription
            }
            binding.secondDetails.showOrRemoveIf(OTPAmountSelectionHandlerClosure1x8(amountComponentData))
            if (amountComponentData.secondShowDetails) {
                binding.secondDetails.setOnClickListener { showPastDueDetails(binding.root.context) }
            }
            binding.secondRadioButton.isChecked = amountComponentData.secondSelected
            binding.secondRadioButton.setOnClickListener { selectSecondAmount() }
            binding.secondRadioButton.contentDescription = amountComponentData.secondTitle
            binding.secondAmountContainer.setOnClickListener { selectSecondAmount() }
        }

        binding.otherAmountContainer.showOrRemoveIf { amountComponentData.otherVisible }
        if (amountComponentData.otherVisible) {

            // Unlike the installment row, a preselected other row is not passed through its select
            // method here, so the editor stays as the layout defines it.
            binding.otherRadioButton.isChecked = amountComponentData.otherSelected
            binding.otherRadioButton.setOnClickListener { selectOtherAmount() }

            otherAmountValidator = OTPOtherAmountValidator(
                binding.otherDescription,
                binding.otherDescriptionIcon,
                amountComponentData.otherWarningAmount,
                amountComponentData.otherWarningMessage
            )

            // DecimalAmountEditFilter runs first, then the length cap of 8 characters, so an entry
            // like "12345.67" is the longest accepted.
            binding.otherEditText.filters = arrayOf(
                DecimalAmountEditFilter(),
                InputFilter.LengthFilter(8)
            )
            // Returning true consumes only the Done action; any other action returns false so the
            // default handling still runs.
            binding.otherEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    updateOtherAmount()
                    // The amount is committed and reported before the limit check, so the activity
                    // already holds it when the overpay dialog opens.
                    checkOtherAmountLimit(binding)
                    binding.otherEditText.closeSoftKeyboard()
                    true
                } else false
            }

            // Same commit and limit check as the Done key, minus closing the keyboard, which is
            // already gone.
            binding.otherEditText.setKeyboardDismissListener(object :
                TmoTextInputEditText.TmoKeyboardDismissListener {
                override fun onKeyboardDismiss() {
                    updateOtherAmount()
                    checkOtherAmountLimit(binding)
                }
            })
            otherOnFocusMessage = amountComponentData.otherOnFocusMessage
            // The prefilled value is written to the label and the editor, then read back by
            // updateOtherAmount. It reaches the activity only if the radio button checked above is
            // set, in which case onAmountUpdated fires from inside the constructor.
            amountComponentData.otherAmount?.let {
                val money = MoneyHelper.convertToMoneyString(it.toFloat())
                binding.otherAmount.text = money
                binding.otherEditText.setText(money)
                updateOtherAmount()
            }

            binding.otherAmountContainer.setOnClickListener { selectOtherAmount() }
        }

        binding.paAmountContainer.showOrRemoveIf { amountComponentData.paInstallmentVisible }
        if (amountComponentData.paInstallmentVisible) {
            // selectPaAmount later parses this formatted text back into a Float, so the amount
            // reported is whatever is shown.
            binding.paAmount.text = MoneyHelper.convertToMoneyString(amountComponentData.paInstallmentAmount)
            binding.paDescription.text = amountComponentData.paInstallmentDescription
            binding.paRadioButton.isChecked = amountComponentData.paInstallmentSelected
            binding.paRadioButton.setOnClickListener { selectPaAmount() }
            // Reuses the title from the layout, since the data carries no installment title.
            binding.paRadioButton.contentDescription = binding.paTitle.text
            binding.paAmountContainer.setOnClickListener { selectPaAmount() }

            // This and the other prefill path can report an amount during construction.
            if (amountComponentData.paInstallmentSelected) {
                // Default to pa selection
                selectPaAmount()
            }
        }
    }

    /**
     * Removing the editor here does not commit any typed custom amount, so text that was never
     * confirmed is not reported. The amount comes from the displayed text rather than the original
     * data.
     */
    fun selectFirstAmount() {
        binding.firstRadioButton.isChecked = true
        binding.secondRadioButton.isChecked = false
        binding.paRadioButton.isChecked = false
        binding.otherRadioButton.isChecked = false
        binding.otherEditText.closeSoftKeyboard()
        binding.otherEditTextContainer.remove()
        binding.otherAmount.show()
        notifyAmountUpdated(
            binding.firstAmount.text.toString().extractFloat(),
            OTPAmountType.TOTAL
        )
    }

    fun selectSecondAmount() {
        binding.firstRadioButton.isChecked = false
        binding.secondRadioButton.isChecked = true
        binding.paRadioButton.isChecked = false
        binding.otherRadioButton.isChecked = false
        binding.otherEditText.closeSoftKeyboard()
        binding.otherEditTextContainer.remove()
        binding.otherAmount.show()
        notifyAmountUpdated(
            binding.secondAmount.text.toString().extractFloat(),
            OTPAmountType.DUE
        )
    }

    /**
     * Reports nothing. The custom amount reaches the activity only when updateOtherAmount later
     * commits it. The message, color and hidden icon reset any warning state the validator set
     * before.
     */
    fun selectOtherAmount() {
        binding.firstRadioButton.isChecked = false
        binding.secondRadioButton.isChecked = false
        binding.paRadioButton.isChecked = false
        binding.otherRadioButton.isChecked = true
        binding.otherEditTextContainer.show()
        binding.otherEditText.requestFocus()
        binding.otherEditText.showSoftKeyboard()
        binding.otherAmount.remove()
        binding.otherAmountImage.remove()
        binding.otherDescription.text = otherOnFocusMessage
        binding.otherDescription.setTextColor(
            binding.root.context.getColor(com.valsaro.pr.androidcommon.ui.R.color.tmo_text_secondary_enabled)
        )
        binding.otherDescription.show()
        binding.otherDescriptionIcon.remove()
    }

    fun selectPaAmount() {
        binding.firstRadioButton.isChecked = false
        binding.secondRadioButton.isChecked = false
        binding.paRadioButton.isChecked = true
        binding.otherRadioButton.isChecked = false
        notifyAmountUpdated(
            binding.paAmount.text.toString().extractFloat(),
            OTPAmountType.INSTALLMENT
        )
    }

    /**
     * Opening the breakdown also selects the row. The analytics flag is true for total balance and
     * false for past due.
     */
    private fun showTotalBalanceDetails(context: Context) {
        selectFirstAmount()
        otpFusionAnalytics.trackOTPBreakdownModalAction(true)
        OTPDetailsTotalBalanceBottomSheet.newInstance(context, iotpActivity.getAmountTotalBalanceDialogData())
            .show()
    }

    fun showOverpaymentDialog() {
        otpFusionAnalytics.trackOverpaymentModalAction()
        TmoMaterialDialog(binding.root.context).apply {
            setMessage(R.string.otp_landing_dialog_overpay_message)
            setPositiveButton(R.string.otp_landing_dialog_button_ok) { dialog, _ ->
                dialog.dismiss()
            }
            show()
        }
    }

    private fun showPastDueDetails(context: Context) {
        selectSecondAmount()
        otpFusionAnalytics.trackOTPBreakdownModalAction(false)
        OTPDetailsPastDueBottomSheet.newInstance(context, iotpActivity.getAmountPastDueDialogData())
            .show()
    }

    /**
     * The activity is updated before onAmountUpdated runs.
     */
    private fun notifyAmountUpdated(amount: Float, amountType: OTPAmountType) {
        TmoLog.d("<OTP> " + " Amount updated to: $amount")
        iotpActivity.updatePaymentAmount(amount, amountType)
        onAmountUpdated()
    }

    /**
     * Parses the editor text, shows it formatted in the label, lets the validator react and then
     * swaps the editor back for the label. It runs even when the other row is not checked, but it
     * reports the amount only in that case.
     */
    private fun updateOtherAmount() {
        val amount = binding.otherEditText.text.toString().extractFloat()
        binding.otherAmount.text = MoneyHelper.convertToMoneyString(amount)
        binding.otherAmountImage.show()

        otherAmountValidator?.validateAmount(amount)

        if (binding.otherRadioButton.isChecked) {
            notifyAmountUpdated(amount, OTPAmountType.OTHER)
        }

        binding.otherAmount.isEnabled = true
        binding.otherAmount.show()
        binding.otherEditTextContainer.remove()
    }

    /**
     * The parameter shadows the property of the same name, and the callers pass that same
     * property.
     */
    private fun checkOtherAmountLimit(binding: ViewOtpAmountComponentBinding) {
        val amount = binding.otherEditText.text.toString().extractFloat()
        if (otherOverPayAmount != null && amount > otherOverPayAmount) {
            showOverpaymentDialog()
        }
    }

    /**
     * Commits a pending custom amount only while the other row is selected. For the other rows
     * there is nothing to flush, since their amounts are reported when they are selected.
     */
    fun dismiss() {
        if (binding.otherRadioButton.isChecked) {
            updateOtherAmount()
        }
    }
}
