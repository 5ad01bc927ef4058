/*
 * Shows the first screen of the auto-pay setup flow, filled from a data model that the hosting
 * activity provides through iAutoPayActivity. After the view is inflated, onViewCreated sets up
 * the toolbar and then binds the model to the layout, which removes or shows rows depending on
 * which fields are present. Taps on the FAQ, terms, payment method and agree button are passed
 * back to the activity. Dialogs report a pending payment arrangement, ineligibility, or a missing
 * payment method before enrolment.
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsDialog
import com.valsaro.pr.mytmobile.databinding.AutoPaySetupMainFragmentBinding
import com.valsaro.pr.mytmobile.extensions.announceDoubleTapToActivate
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPaySetupLandingPageDataModel

class AutoPaySetupLandingFragment : BaseAutoPayFragment() {
    /**
     * Assigned in setupUI and read again by onAgreeClicked, so the agree button only works after
     * setupUI has run.
     */
    private lateinit var data: AutoPaySetupLandingPageDataModel
    /**
     * Set in onCreateView, which runs before onViewCreated, so setupUI can always use it.
     */
    private lateinit var binding: AutoPaySetupMainFragmentBinding

    /**
     * The same id also tags the toolbar back icon for analytics in setupToolbar.
     */
    override fun getPageId() = getString(R.string.page_id_auto_pay_setup_main)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AutoPaySetupMainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupUI()
    }

    private fun setupToolbar() {
        iAutoPayActivity.apply {
            setToolbarTitle(getString(R.string.auto_pay_title))
            setToolbarSubTitle(null)
            setToolbarBackIconAnalyticsPageId(getPageId())
            setToolbarBackIcon(R.drawable.ic_close_black)
            // The close icon leaves the whole flow through done() instead of popping back a
            // screen.
            setToolbarBackIconListener {
                iAutoPayActivity.done()
            }
            showToolbar()
        }
    }

    private fun setupUI() {
        // The model is fetched again each time the view is created, so a recreated view shows the
        // activity's current values.
        data = iAutoPayActivity.setupLandingPageData()

        if (data.discount != null)
            binding.discount.text = getString(R.string.auto_pay_discount, data.discount)
        else
            binding.rowDiscount.remove()

        // A bill due date selects the date-based layout. For example, billDue set and firstPayment
        // "" gives no first-payment row, a bill-due line, and the recurring-payment view removed.
        // A null billDue removes all three date rows, whatever firstPayment holds, and shows the
        // recurring-payment view instead.
        if (data.billDue != null) {
            if (!data.firstPayment.isNullOrEmpty())
                binding.firstPayment.text = getString(R.string.auto_pay_first_payment, data.firstPayment)
            else
                binding.rowFirstPayment.remove()
            binding.billDue.text = getString(R.string.auto_pay_bill_due, data.billDue)

            if (data.recurringDay != null)
                binding.recurringDay.text = getString(R.string.auto_pay_setup_recurring_day, data.recurringDay)
            else
                binding.recurringDay.remove()

            binding.recurringPayment.remove()
        } else {
            binding.rowFirstPayment.remove()
            binding.rowBillDue.remove()
            binding.recurringDay.remove()
            binding.recurringPayment.show()
        }

        // The payment method is bound before the agree listener is attached, and both read the
        // same hasMethod flag.
        bindPaymentMethod(data)

        binding.autoPayFaq.setSingleOnClickListener {
            iAutoPayActivity.onFaqRequested()
        }
        binding.autoPayTerms.setOnClickListener {
            iAutoPayActivity.onTermsRequested()
        }
        binding.buttonAgreeAutopay.setSingleOnClickListener {
            onAgreeClicked()
        }

        // The migration banner's action passes the model's showMoreMigrationDetails flag on to the
        // activity.
        if (data.showSprintMigrationText) {
            binding.migrationMessageContent.setActionOnClickListener {
                iAutoPayActivity.showSprintMigrationScreen(data.showMoreMigrationDetails)
            }

            binding.migrationMessageContent.show()
        } else {
            binding.migrationMessageContent.remove()
        }

        // Ineligibility takes precedence: the pending-arrangement dialog can only appear for a
        // user who is eligible.
        if (data.eligibleToUseAutoPay) {
            if (data.hasPendingPA)
                showPendingPaDialog()
        } else {
            displayNotEligibleDialog()
        }

    }

    private fun bindPaymentMethod(data: AutoPaySetupLandingPageDataModel) {
        // Exactly one of the saved-method container and the add-method view is kept. The chosen
        // one is returned so that show() is called on it once.
        val newVisibleView = if (data.hasMethod) {
            binding.paymentMethodAdd.remove()
            binding.paymentMethod.text = data.methodName
            binding.paymentMethod.contentDescription = data.methodName
            binding.paymentMethod.setCompoundDrawablesWithIntrinsicBounds(data.methodIcon, 0, 0, 0)
            binding.paymentMethodContainer
        } else {
            binding.paymentMethodContainer.remove()
            binding.paymentMethodAdd
        }
        newVisibleView.show()
        // The whole layout opens the method editor with false, whether or not a method already
        // exists.
        binding.paymentMethodLayout.setOnClickListener {
            iAutoPayActivity.editMethod(false)
        }

        binding.paymentMethodContainer.announceDoubleTapToActivate()
    }

    private fun showNoMethodDialog() =
        AnalyticsDialog(requireContext(), getString(R.string.auto_pay_alert_id_no_method)).apply {
            setTitle(R.string.otp_landing_dialog_error_title)
            setMessage(R.string.otp_landing_dialog_error_message_method)
            setPositiveButton(R.string.otp_landing_dialog_button_ok, ::dismissNoMethodDialog)
            show()
        }

    private fun showPendingPaDialog() =
        AnalyticsDialog(requireContext(), getString(R.string.auto_pay_alert_id_pending_pa)).apply {
            setTitle(R.string.auto_pay_pending_pa_dialog_title)
            setMessage(R.string.auto_pay_pending_pay_dialog_message)
            setPositiveButton(R.string.auto_pay_landing_dialog_button, ::dismissPendingPaDialog)
            // Any dismissal, including the positive button's dismiss(), reaches
            // onPendingPaDialogDismissed, which ends the flow.
            setOnDismissListener(::onPendingPaDialogDismissed)
            show()
        }

    private fun onPendingPaDialogDismissed(dialog: DialogInterface) {
        iAutoPayActivity.done()
    }

    private fun onAgreeClicked() {
        // Without a saved method, enrolment is blocked and the no-method dialog is shown instead.
        if (data.hasMethod)
            iAutoPayActivity.onEnrollRequested()
        else
            showNoMethodDialog()
    }

    companion object {
        fun newInstance() = AutoPaySetupLandingFragment()

        /**
         * These functions match the (DialogInterface, Int) shape, so they can be passed as
         * function references to setPositiveButton.
         */
        private fun dismissNoMethodDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun dismissPendingPaDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
