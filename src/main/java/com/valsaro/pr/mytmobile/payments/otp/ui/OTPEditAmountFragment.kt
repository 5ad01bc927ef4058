/*
 * Lets the user pick a payment amount (total balance, past due, or a typed other amount) and
 * passes the choice to the host activity. onViewCreated wires listeners, fills the page from the
 * activity's edit-amount data, then sets up the toolbar. setupListeners must run first, because it
 * creates the validator that the radio selection methods use. The three radio buttons are kept
 * exclusive by hand. A typed amount is checked through OtherAmountValidator callbacks that set
 * otherAmountValid, which onUpdateClicked reads before submitting.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.payments.otp.OTPPaymentType
import com.valsaro.pr.mytmobile.payments.otp.analytics.OTPAnalytics
import com.valsaro.pr.mytmobile.payments.otp.utils.OtherAmountValidator
import com.valsaro.pr.mytmobile.payments.unauth.utils.DecimalAmountEditFilter
import com.valsaro.pr.mytmobile.utils.MoneyHelper
import com.valsaro.pr.mytmobile.utils.kotlin.extension.closeSoftKeyboard
import com.valsaro.pr.mytmobile.utils.kotlin.extension.extractFloat
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showSoftKeyboard
import com.valsaro.pr.mytmobile.utils.kotlin.ui.TmoMaterialDialog
import kotlinx.android.synthetic.main.fragment_otp_edit_amount.*

class OTPEditAmountFragment : OTPBaseFragment(), View.OnClickListener, TextView.OnEditorActionListener {

    // Created in setupListeners. selectTotalBalanceRadio and selectPastDueRadio use it, so calling
    // them earlier throws an uninitialized-property error.
    private lateinit var otherAmountValidator: OtherAmountValidator
    // Written only by onOtherAmountValid and onOtherAmountInvalid. Empty input skips validation,
    // so the flag keeps its earlier value.
    private var otherAmountValid: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance() = OTPEditAmountFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_otp_edit_amount, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Hides the keyboard that selectOtherAmountRadio may have opened.
        edit_other_amount.closeSoftKeyboard()
    }

    // Fires on a hardware Enter key or the IME Done action. Returning false leaves the event
    // unconsumed, so the editor's default handling still runs.
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            validateOtherAmountInput()
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners come first so otherAmountValidator exists before populatePageData selects a
        // radio.
        setupListeners()
        populatePageData()
        setupToolbar()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Each radio button and its surrounding row share one branch, so tapping anywhere on
            // the row selects that option.
            R.id.total_balance_radio_button, R.id.payment_total_container -> {
                selectTotalBalanceRadio()
                OTPAnalytics.reportButtonAmountTotal(v.context)
            }
            R.id.past_due_radio_button, R.id.past_due_container -> {
                selectPastDueRadio()
                OTPAnalytics.reportButtonAmountPastDue(v.context)
            }
            R.id.other_amount_radio_button, R.id.other_payment_container -> {
                selectOtherAmountRadio()
                OTPAnalytics.reportButtonAmountOther(v.context)
            }
            R.id.update_button -> onUpdateClicked()
        }
    }

    override val pageId: String get() = getString(R.string.page_id_otp_edit_amount)

    fun populatePageData() {
        val data = iotpActivity.getEditAmountPageData()
        payment_total_balance.text = data.totalBalanceText

        // select current payment type planned
        selectInitialPaymentType()

        // Runs after the initial selection, so a zero or negative total overrides it and forces
        // Other amount.
        disableTotalBalanceIfZero()

        showPastDue(data.pastDueBalanceText)
    }

    fun setupListeners() {
        total_balance_radio_button.setOnClickListener(this)
        past_due_radio_button.setOnClickListener(this)
        other_amount_radio_button.setOnClickListener(this)

        update_button.setOnClickListener(this)

        payment_total_container.setOnClickListener(this)
        past_due_container.setOnClickListener(this)
        other_payment_container.setOnClickListener(this)

        edit_other_amount.setOnEditorActionListener(this)

        // Errors are shown in amount_error_text. The two lambdas receive the valid or invalid
        // outcome.
        otherAmountValidator = OtherAmountValidator(amount_error_text,
                { onOtherAmountValid() },
                { onOtherAmountInvalid() })

        // Input is limited by the decimal filter and to 12 characters, for example "123456789.12".
        edit_other_amount.filters = arrayOf<InputFilter>(DecimalAmountEditFilter(), InputFilter.LengthFilter(12))
        // The prefix view is stretched to the field's full height and centred so it lines up with
        // the typed amount.
        val prefixTextView = edit_other_amount_layout.prefixTextView
        val prefixLayoutParams = prefixTextView.layoutParams
        prefixLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        prefixTextView.layoutParams = prefixLayoutParams
        edit_other_amount_layout.prefixTextView.gravity = Gravity.CENTER

        // Registered after the filters, so the validator sees text that has already been filtered.
        edit_other_amount.addTextChangedListener(otherAmountValidator)
    }

    fun setupToolbar() {
        iotpActivity.setToolbarSubTitle(null)
        iotpActivity.setToolbarTitle(getString(R.string.otp_edit_amount_title))
        iotpActivity.setToolbarBackIconAnalyticsPageId(pageId)
        iotpActivity.setToolbarBackIcon(R.drawable.ic_arrow_back_black)

        // Toolbar back behaves like leaving the page without committing a change.
        iotpActivity.setToolbarBackIconListener { moveBack() }
    }

    // Unchecks the other two radios explicitly, then collapses the editor and hands it and its
    // current text to the validator's reset.
    fun selectTotalBalanceRadio() {
        past_due_radio_button.isChecked = false
        other_amount_radio_button.isChecked = false

        total_balance_radio_button.isChecked = true

        hideOtherAmountEditor()

        otherAmountValidator.resetOtherAmount(edit_other_amount, edit_other_amount.text.toString())
        edit_other_amount.closeSoftKeyboard()
    }

    fun selectPastDueRadio() {
        total_balance_radio_button.isChecked = false
        other_amount_radio_button.isChecked = false

        past_due_radio_button.isChecked = true

        hideOtherAmountEditor()

        otherAmountValidator.resetOtherAmount(edit_other_amount, edit_other_amount.text.toString())
        edit_other_amount.closeSoftKeyboard()
    }

    fun selectOtherAmountRadio() {
        total_balance_radio_button.isChecked = false
        past_due_radio_button.isChecked = false

        other_amount_radio_button.isChecked = true

        // The edit image stays hidden while typing. showEnteredAmountTitle shows it again after
        // validation.
        edit_amount_image.visibility = View.GONE
        showOtherAmountEditor()

        edit_other_amount.showSoftKeyboard()
    }

    // If no radio is checked, nothing happens. Total and past due commit at once and go back.
    // Other amount commits only when validation leaves otherAmountValid true.
    fun onUpdateClicked() {
        if (total_balance_radio_button.isChecked) {
            iotpActivity.selectTotalBalance()
            moveBack()
        } else if (past_due_radio_button.isChecked) {
            iotpActivity.selectPastDueBalance()
            moveBack()
        } else if (other_amount_radio_button.isChecked) {
            validateOtherAmountInput()
            if (otherAmountValid) {
                submitOtherAmount()
            }
        }
    }

    // Empty input collapses the editor back to the deactivated hint title. Any other text goes to
    // the validator, which calls one of the two outcome callbacks.
    fun validateOtherAmountInput() {
        if (edit_other_amount.text != null) {
            if (Verify.isEmpty(edit_other_amount.text.toString())) {
                hideOtherAmountEditor()
                enter_amount_title.text = getString(R.string.otp_edit_amount_other_hint)
                enter_amount_title.isActivated = false
                edit_amount_image.visibility = View.GONE
            } else {
                otherAmountValidator.validateAmount(edit_other_amount.text.toString())
            }
        }
    }

    fun showOtherAmountEditor() {
        edit_other_amount_layout.visibility = View.VISIBLE
        edit_other_amount.requestFocus()
        edit_other_amount.isCursorVisible = true
        enter_amount_title.visibility = View.INVISIBLE
        amount_error_text.visibility = View.GONE
    }

    fun hideOtherAmountEditor() {
        enter_amount_title.visibility = View.VISIBLE
        enter_amount_title.text = getString(R.string.otp_edit_amount_other_hint)
        amount_error_text.visibility = View.GONE
        edit_other_amount_layout.visibility = View.INVISIBLE
        edit_amount_image.visibility = View.GONE
    }

    // hideOtherAmountEditor hides the error text, so it must run before the error is made visible
    // again below.
    fun onOtherAmountInvalid() {
        otherAmountValid = false
        hideOtherAmountEditor()
        showEnteredAmountTitle()
        amount_error_text.visibility = View.VISIBLE
    }

    // Collapses the editor and shows the typed amount as the activated title.
    fun onOtherAmountValid() {
        otherAmountValid = true
        hideOtherAmountEditor()
        showEnteredAmountTitle()
    }

    fun showEnteredAmountTitle() {
        enter_amount_title.isActivated = true
        // The typed text is parsed to a float and re-formatted, so the title shows the amount in
        // money format rather than the raw input.
        enter_amount_title.text = MoneyHelper.convertToMoneyString(edit_other_amount.text.toString().extractFloat())
        edit_amount_image.visibility = View.VISIBLE
    }

    // For example, a balance text that extracts to 0 disables the whole total row and switches to
    // Other amount, since a zero total cannot be chosen.
    fun disableTotalBalanceIfZero() {
        val totalBalance = payment_total_balance.text.toString().extractFloat()
        if (totalBalance <= 0) {
            total_balance_radio_button.isEnabled = false
            payment_total_container.isEnabled = false
            payment_total_balance.isEnabled = false
            selectOtherAmountRadio()
        }
    }

    // A null or unrecognised type falls back to total balance.
    fun selectInitialPaymentType() {
        val paymentType = iotpActivity.getEditAmountPageData().currentSelectedPaymentType

        when (paymentType) {
            OTPPaymentType.TOTAL -> selectTotalBalanceRadio()
            OTPPaymentType.PAST_DUE -> selectPastDueRadio()
            OTPPaymentType.OTHER -> {
                selectOtherAmountRadio()
                // The editor is filled without a currency symbol. Because the validator's text
                // watcher is already attached, this setText also runs it.
                edit_other_amount.setText(MoneyHelper.convertToMoneyStringWithoutCurrency(iotpActivity.getEditAmountPageData().currentAmount))
            }
            else -> selectTotalBalanceRadio()
        }
    }

    // Only a positive past-due amount shows its row. Otherwise both the container and
    // view_past_due are hidden.
    fun showPastDue(pastDueAmount: String) {
        if (pastDueAmount.extractFloat() > 0) {
            past_due_container.visibility = View.VISIBLE
            payment_past_due.text = pastDueAmount
        } else {
            past_due_container.visibility = View.GONE
            view_past_due.visibility = View.GONE
        }
    }

    // The negative button only dismisses. The positive button dismisses and then commits the
    // amount that caused the warning.
    fun showOverpaymentWarning(amount: Float) {
        val dialog = TmoMaterialDialog(payment_total_balance.context, pageId)
                .apply {
                    setMessage(R.string.otp_edit_amount_warning_dialog_text)

                    setNegativeButton(R.string.otp_edit_amount_warning_dialog_button_negative,
                            DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() })

                    setPositiveButton(R.string.otp_edit_amount_warning_dialog_button_positive) { dialog, _ ->
                        dialog.dismiss()
                        iotpActivity.selectOtherAmount(amount)
                    }
                }
        dialog.show()
    }

    // Compares the typed amount with the total shown on the page. For example, with a total of 50,
    // entering 60 opens the overpayment warning, while 50 commits directly.
    fun submitOtherAmount() {
        val otherAmount = edit_other_amount.text.toString()
        val otherAmountFloat = otherAmount.extractFloat()

        if (otherAmountFloat > payment_total_balance.text.toString().extractFloat()) {
            showOverpaymentWarning(otherAmountFloat)
        } else {
            iotpActivity.selectOtherAmount(otherAmountFloat)
        }
    }
}
