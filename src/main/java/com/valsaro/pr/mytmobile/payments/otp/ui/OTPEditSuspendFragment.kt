package com.valsaro.pr.mytmobile.payments.otp.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.payments.otp.OTPPaymentType
import com.valsaro.pr.mytmobile.payments.otp.analytics.OTPAnalytics
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPSuspendedEditAmountPageData
import com.valsaro.pr.mytmobile.payments.otp.utils.OtherAmountValidator
import com.valsaro.pr.mytmobile.payments.unauth.utils.DecimalAmountEditFilter
import com.valsaro.pr.mytmobile.utils.MoneyHelper
import com.valsaro.pr.mytmobile.utils.kotlin.extension.closeSoftKeyboard
import com.valsaro.pr.mytmobile.utils.kotlin.extension.extractFloat
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showSoftKeyboard
import com.valsaro.pr.mytmobile.utils.kotlin.ui.TmoMaterialDialog

import kotlinx.android.synthetic.main.fragment_otp_suspend_amount.*

/**
 * User can make an amount selection before payment.
 * - Total balance
 * - Past due plus
 * - Other payment
 */
class OTPEditSuspendFragment : OTPBaseFragment(), View.OnClickListener,
    TextView.OnEditorActionListener {

    private lateinit var otherAmountValidator: OtherAmountValidator
    // Read by handleSelectedPaymentOption to decide whether the other amount may be passed on.
    private var otherAmountConfirmed =
        false // set when the validator accepts the entered other amount

    override fun onClick(v: View) {
        when (v.id) {
            // select radio button and open PastDueDetails view, to display glossary
            R.id.due_today_full_details -> showPastDueDetails(v.context)
            R.id.other_amount_radio_button, R.id.other_payment_container -> {
                selectOtherAmountRadio()
                OTPAnalytics.reportButtonAmountOther(v.context)
            }
            R.id.pay_in_full_container, R.id.pay_in_full_radio_button -> {
                selectPayInFullRadio()
                OTPAnalytics.reportButtonAmountPayFull(v.context)
            }
            R.id.pay_in_full_details -> showTotalBalanceDetails(v.context)
            R.id.restore_service_container, R.id.restore_service_radio_button -> {
                selectRestoreServiceRadio()
                OTPAnalytics.reportButtonAmountDueToday(v.context)
            }
            R.id.update_button -> handleSelectedPaymentOption()
        }
    }

    private fun handleSelectedPaymentOption() {
        //calls the appropriate method in relation to the selected option
        when {
            pay_in_full_radio_button.isChecked -> {
                iotpActivity.selectTotalBalance()
                moveBack()
            }
            restore_service_radio_button.isChecked -> {
                iotpActivity.selectRestoreBalance()
                moveBack()
            }
            other_amount_radio_button.isChecked -> {
                // otherAmountConfirmed only changes in onOtherAmountAccepted and
                // onOtherAmountInvalid. An empty field skips the validator, so the flag keeps its
                // previous value.
                validateOtherAmount()
                if (otherAmountConfirmed) {
                    selectOtherAmountOption()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_otp_suspend_amount, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the keyboard once the fragment's view is torn down so it does not stay open over
        // the next screen.
        edit_other_amount.closeSoftKeyboard()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // For IME actions the key event is null, so the safe call falls through to the actionId
        // check.
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            validateOtherAmount()
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling for it
        // still runs.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindClickListeners must run before bindPageData, since it creates otherAmountValidator,
        // which the radio selection and details CTA code uses; the other order throws
        // UninitializedPropertyAccessException on the lateinit property.
        bindClickListeners()
        bindPageData()
        setupToolbar()
    }

    override val pageId: String get() {
        return getString(R.string.page_id_otp_edit_amount)
    }

    /**
     * Validates the entered other amount.
     */
    private fun validateOtherAmount() {
        if(edit_other_amount.text != null) {
            // Runs before the empty check, so the restore message is refreshed on every
            // validation, including an empty field.
            checkRestoreAmount()//check if the entered amount is sufficient to restore the service

            //in this step we check if the user has entered an amount in the input field
            if (Verify.isEmpty(edit_other_amount.text.toString())) {
                showOtherAmountHint() //if not we will display the hint to the user
                enter_amount_title.text = getString(R.string.otp_edit_amount_other_hint)
                enter_amount_title.isActivated = false
                edit_amount_image.visibility = View.GONE
            } else {
                //if an amount was entered we pass it to the validator
                otherAmountValidator.validateAmount(edit_other_amount.text.toString())
            }
        }
    }

    /**
     * Pass selected other amount to activity.
     */
    private fun selectOtherAmountOption() {
        //reads the amount entered by the user and the total balance
        val typedAmount = edit_other_amount.text.toString().extractFloat()
        // The total is parsed back from the displayed balance text set in bindPayInFullSection.
        // For example, typing 120.00 against a shown balance of 100.00 opens the overpay warning
        // instead of selecting the amount.
        val totalBalance = pay_in_full_balance.text.toString().extractFloat()
        //checks if the user is entering an amount greater than the total balance
        val isOverpay = typedAmount > totalBalance
        if (isOverpay) { // show "Warning: overpay" dialog if user has selected more then total amount
            showOverpayWarningDialog(typedAmount)
        } else {
            iotpActivity.selectOtherAmount(typedAmount)
        }
    }

    private fun bindRestoreServiceSection(pageData: OTPSuspendedEditAmountPageData) {
        val restoreServiceAmount = pageData.restoreServiceAmount

        //displays past due plus details CTA on the UI
        otherAmountValidator.showDetailsCta(due_today_full_details, pageData.showDetails)

        //due today section - restore service
        if (restoreServiceAmount > 0f) {
            restore_service_container.visibility = View.VISIBLE
            due_today_balance.text = pageData.restoreServiceAmountText
        } else {
            // hide whole section if there is no restore service amount
            restore_service_container.visibility = View.GONE
            view_past_due.visibility = View.GONE
        }
    }

    private fun bindPayInFullSection(pageData: OTPSuspendedEditAmountPageData) {
        val totalBalanceAmount = pageData.totalBalance
        val restoreServiceAmount = pageData.restoreServiceAmount

        val balanceText = pageData.totalBalanceText
        pay_in_full_balance.text = balanceText

        //displays total balance details CTA on the UI
        otherAmountValidator.showDetailsCta(pay_in_full_details, pageData.showDetails)
        //pay in full section
        if (totalBalanceAmount <= 0f) {
            pay_in_full_radio_button.isEnabled = false
            pay_in_full_container.isEnabled = false
            pay_in_full_balance.isEnabled = false

            // With no positive total balance, other amount is the only option left enabled, so it
            // replaces whatever selectCurrentPaymentOption checked.
            selectOtherAmountRadio()
        } else {
            // Exact float equality. Pay in Full is hidden only when both amounts match to the last
            // bit.
            if (totalBalanceAmount == restoreServiceAmount) { // if totalBalanceAmount equals restoreServiceAmount
                // hide "Pay in Full" view
                pay_in_full_container.visibility = View.GONE
                view_one.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the entered other amount as money text in the amount title.
     */
    private fun updateEnteredAmountLabel() {
        enter_amount_title.isActivated = true
        enter_amount_title.text =
            MoneyHelper.convertToMoneyString(edit_other_amount.text.toString().extractFloat())
        edit_amount_image.visibility = View.VISIBLE
    }

    private fun selectOtherAmountRadio() {
        pay_in_full_radio_button.isChecked = false
        restore_service_radio_button.isChecked = false
        other_amount_radio_button.isChecked = true
        edit_amount_image.visibility = View.GONE

        showOtherAmountInput()
        edit_other_amount.showSoftKeyboard()
    }

    private fun selectPayInFullRadio() {
        restore_service_radio_button.isChecked = false
        other_amount_radio_button.isChecked = false
        pay_in_full_radio_button.isChecked = true

        // if Pay in Full is selected show restore service info, show the hint and reset the other amount
        showRestoreServiceInfo()
        showOtherAmountHint()
        otherAmountValidator.resetOtherAmount(edit_other_amount, edit_other_amount.text.toString())
        edit_other_amount.closeSoftKeyboard()
    }

    private fun selectRestoreServiceRadio() {
        pay_in_full_radio_button.isChecked = false
        other_amount_radio_button.isChecked = false
        restore_service_radio_button.isChecked = true

        // if Restore Service is selected show restore service info, show the hint and reset the other amount
        showRestoreServiceInfo()
        showOtherAmountHint()
        otherAmountValidator.resetOtherAmount(edit_other_amount, edit_other_amount.text.toString())
        edit_other_amount.closeSoftKeyboard()
    }

    private fun showOtherAmountHint() {
        enter_amount_title.visibility = View.VISIBLE
        enter_amount_title.text = getString(R.string.otp_edit_amount_other_hint)
        amount_error_text.visibility = View.GONE
        // INVISIBLE keeps the input's space, so hiding it does not collapse the row.
        edit_other_amount_layout.visibility = View.INVISIBLE
        edit_amount_image.visibility = View.GONE
    }

    private fun showOtherAmountInput() {
        edit_other_amount_layout.visibility = View.VISIBLE
        edit_other_amount.requestFocus()
        edit_other_amount.isCursorVisible = true
        // INVISIBLE keeps the title's space in the layout, unlike GONE.
        enter_amount_title.visibility = View.INVISIBLE
        amount_error_text.visibility = View.GONE
    }

    private fun bindClickListeners() {
        //click listeners
        pay_in_full_radio_button.setOnClickListener(this)
        restore_service_radio_button.setOnClickListener(this)
        other_amount_radio_button.setOnClickListener(this)
        update_button.setOnClickListener(this)

        pay_in_full_container.setOnClickListener(this)
        restore_service_container.setOnClickListener(this)
        other_payment_container.setOnClickListener(this)

        edit_other_amount.setOnEditorActionListener(this)
        pay_in_full_details.setOnClickListener(this)
        due_today_full_details.setOnClickListener(this)

        //edit other amount validator
        otherAmountValidator = OtherAmountValidator(amount_error_text,
            { onOtherAmountAccepted() },
            { onOtherAmountInvalid() })

        // Assigning the array replaces any filters already on the field. Input is capped at 12
        // characters, separator included.
        edit_other_amount.filters = arrayOf(DecimalAmountEditFilter(), InputFilter.LengthFilter(12))
        // The currency prefix is stretched to the field's height and centered so it lines up with
        // the typed amount.
        edit_other_amount_layout.prefixTextView.layoutParams =
            (edit_other_amount_layout.prefixTextView.layoutParams as ViewGroup.LayoutParams).apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        edit_other_amount_layout.prefixTextView.gravity = Gravity.CENTER
        // The validator receives every text change, not only the Done action.
        edit_other_amount.addTextChangedListener(otherAmountValidator)
    }

    private fun onOtherAmountInvalid() {
        otherAmountConfirmed = false
        showOtherAmountHint()
        // The error text is shown after showOtherAmountHint, because that call hides it.
        updateEnteredAmountLabel()
        amount_error_text.visibility = View.VISIBLE
    }

    private fun onOtherAmountAccepted() {
        otherAmountConfirmed = true
        showOtherAmountHint()
        updateEnteredAmountLabel()
    }

    private fun bindPageData() {
        // The saved selection is applied first so that bindPayInFullSection can override it with
        // the other amount option when there is no positive total balance.
        selectCurrentPaymentOption()
        bindPayInFullSection(iotpActivity.suspendedEditAmountPageData)
        bindRestoreServiceSection(iotpActivity.suspendedEditAmountPageData)
    }

    private fun selectCurrentPaymentOption() {
        // Any other type, including null, falls back to Restore Service.
        when (iotpActivity.suspendedEditAmountPageData.currentSelectedPaymentType) {
            OTPPaymentType.TOTAL -> selectPayInFullRadio()
            OTPPaymentType.RESTORE -> selectRestoreServiceRadio()
            OTPPaymentType.OTHER -> {
                selectOtherAmountRadio()
                // The text watcher is already attached by bindClickListeners, so this restored
                // amount also goes through otherAmountValidator.
                edit_other_amount.setText(
                    MoneyHelper.convertToMoneyStringWithoutCurrency(
                        iotpActivity.suspendedEditAmountPageData.currentAmount))
                checkRestoreAmount()
            }
            else -> selectRestoreServiceRadio()
        }
    }

    private fun checkRestoreAmount() {
        //Verify if the entered amount is sufficient enough to restore the service
        val amount = edit_other_amount.text.toString().extractFloat()
        if (amount < iotpActivity.suspendedEditAmountPageData.restoreServiceAmount)
        {
            // showRestoreServiceInfo tints the icon gray. Without clearing the filter, the error
            // icon would keep that gray tint.
            alert_image.clearColorFilter()
            alert_image.setImageResource(R.drawable.ic_error_filled)
            restore_service_message.text =
                getString(R.string.otp_edit_amount_cannot_restore_message)
        }
        else
        {
            showRestoreServiceInfo()
        }
    }

    private fun setupToolbar() {
        // Null clears any subtitle left by the previous screen.
        iotpActivity.setToolbarSubTitle(null)
        iotpActivity.setToolbarTitle(getString(R.string.otp_edit_amount_title))
        iotpActivity.setToolbarBackIconAnalyticsPageId(pageId)
        iotpActivity.setToolbarBackIcon(R.drawable.ic_arrow_back_black)
        iotpActivity.setToolbarBackIconListener(View.OnClickListener {
            moveBack()
        })
    }

    private fun showRestoreServiceInfo() {
        alert_image.setImageResource(R.drawable.ic_info)
        // SRC_IN keeps the icon's shape and replaces its color with the gray tint.
        alert_image.setColorFilter(ContextCompat.getColor(alert_image.context,
            R.color.icon_info_gray),
            PorterDuff.Mode.SRC_IN)
        restore_service_message.text = getString(R.string.otp_edit_amount_restore_service_message)
    }

    /**
     * Modal opens when a Past Due Plus Details CTA is clicked.
     */
    private fun showPastDueDetails(ctx: Context) {
        // Selecting again is skipped when already checked, so the other amount is not reset and
        // the keyboard not closed a second time.
        if (!restore_service_radio_button.isChecked) {
            selectRestoreServiceRadio()
        }
        OTPDetailsPastDueBottomSheet.newInstance(ctx, iotpActivity.otpDetailsPastDueDialogData)
            .show()
    }

    /**
     * Modal opens when a Balance Details CTA is clicked.
     */
    private fun showTotalBalanceDetails(ctx: Context) {
        // Same guard as showPastDueDetails, for the Pay in Full option.
        if (!pay_in_full_radio_button.isChecked) {
            selectPayInFullRadio()
        }
        OTPDetailsTotalBalanceBottomSheet.newInstance(ctx,
            iotpActivity.otpDetailsTotalBalanceDialogData).show()
    }

    /**
     * Modal opens if user enters an amount greater than Total Balance.
     * The negative option dismisses the dialog, the positive option continues with the entered amount.
     */
    private fun showOverpayWarningDialog(typedAmount: Float) {
        TmoMaterialDialog(pay_in_full_balance.context, pageId).apply {
            setMessage(R.string.otp_edit_amount_warning_dialog_text)
            setNegativeButton(R.string.otp_edit_amount_warning_dialog_button_negative,
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            setPositiveButton(R.string.otp_edit_amount_warning_dialog_button_positive,
                { di, _ ->
                    di.dismiss()
                    // The overpay is accepted only through this button; the negative button just
                    // dismisses.
                    iotpActivity.selectOtherAmount(typedAmount)
                })
            show()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): OTPEditSuspendFragment {
            return OTPEditSuspendFragment()
        }
    }
}
