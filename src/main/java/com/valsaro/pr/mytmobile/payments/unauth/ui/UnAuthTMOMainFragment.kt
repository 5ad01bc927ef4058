/*
 * Runs the guest-payment screen where a user enters a phone number twice, ticks a captcha box and
 * continues. Text watchers on both fields call updateContinueState, which has the view model
 * validate the pair and then sets the continue button and the mismatch error. Continue sends the
 * first field's digits to verifyCustomer and observes the returned stream of UnAuthApiController
 * states, showing the spinner while loading and a banner on failure. handleValidationResponse
 * routes a successful reply first on its captcha flag and then on its status string. setupViews
 * wires all of this in onViewStateRestored, so banner stays null until that callback has run.
 */
package com.valsaro.pr.mytmobile.payments.unauth.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextView
import com.valsaro.pr.mytmobile.captcha.TMOCaptcha
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.payments.TMOPayments
import com.valsaro.pr.mytmobile.payments.common.ui.Banner
import com.valsaro.pr.mytmobile.payments.common.ui.BannerType.WARNING
import com.valsaro.pr.mytmobile.payments.unauth.analytics.GuestPayAnalytics
import com.valsaro.pr.mytmobile.payments.unauth.config.UnAuthPaymentConfig
import com.valsaro.pr.mytmobile.payments.unauth.model.ValidateCustomerResponse
import com.valsaro.pr.mytmobile.payments.unauth.utils.PhoneAccountTextWatcher
import com.valsaro.pr.mytmobile.payments.unauth.utils.UnAuthApiController
import com.valsaro.pr.mytmobile.payments.unauth.utils.validation.UnAuthMsisdnAccountNumberValidator
import com.valsaro.pr.mytmobile.extensions.digits
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showSoftKeyboard
import com.valsaro.pr.mytmobile.utils.kotlin.ui.TmoMaterialDialog
import unnamed.CaptchaResultCallback

class UnAuthTMOMainFragment : UnAuthBaseFragment(), View.OnClickListener {

    override val pageId: String get() = getString(R.string.page_id_guest_account)

    override val backArrowDestination: String get() = getString(R.string.page_id_guest_selection)

    /**
     * Built in setupViews and used only through safe calls, so banner updates made before that are
     * silently skipped.
     */
    private var banner: Banner? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_un_auth_tmo_main, container, false)
    }

    override fun onResume() {
        super.onResume()
        // If a captcha was still pending when the fragment resumed, the view model is told it was
        // dismissed, given the checkbox, and the continue button is re-evaluated.
        if (getViewModel().isPendingCaptcha) {
            getViewModel().captchaDismissed(requireView().findViewById(R.id.checkbox_captcha))
            updateContinueState()
        }
        // Card data is wiped on every resume, not only when a captcha was pending.
        getViewModel().wipeCardData()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs each time the view is restored, after super has put back saved view state, so
        // listeners and the banner are rebuilt for every new view.
        setupViews()
        setupToolbar()
    }

    private fun setupViews() {
        requireView().findViewById<TextInputEditText>(R.id.edit_msisdn).addTextChangedListener(
                PhoneAccountTextWatcher { updateContinueState() })

        requireView().findViewById<TextInputEditText>(R.id.edit_re_msisdn).addTextChangedListener(
                PhoneAccountTextWatcher { updateContinueState() })

        // Only a change to checked does any work; unchecking, including the programmatic unchecks
        // here and in resetCaptcha, re-enters this listener with false and falls through.
        requireView().findViewById<CheckBox>(R.id.checkbox_captcha).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // When offline, the tick is reverted and the no-internet banner is shown instead
                // of starting the captcha.
                if (context != null && !Network.isOnline(context!!)) {
                    requireView().findViewById<CheckBox>(R.id.checkbox_captcha).isChecked = false
                    banner?.update(WARNING, getString(R.string.auto_pay_error_no_internet_title), null)
                    banner?.display()
                    return@setOnCheckedChangeListener
                }

                banner?.dismiss()
                activity?.let {
                    // The captcha is started only when the fragment has an activity, with a
                    // CaptchaResultCallback built around this fragment.
                    getViewModel().engageCaptcha(it, CaptchaResultCallback(this))
                }
            }
        }

        requireView().findViewById<AnalyticsButton>(R.id.button_continue).setSingleOnClickListener {
            onContinueClicked()
        }

        // These three links share this fragment's onClick, which tells them apart by view id.
        requireView().findViewById<TextView>(R.id.text_privacy).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.text_terms).setOnClickListener(this)
        requireView().findViewById<AnalyticsHTMLTextView>(R.id.text_guest_pay_clickable_login).setOnClickListener(this)

        banner = Banner(WARNING,
                requireView().findViewById(R.id.banner_container),
                getString(R.string.auto_pay_error_no_internet_title),
                pageId,
                null)

        // The description text takes the configured save amount as its format argument, converted
        // with toString.
        requireView().findViewById<TextView>(R.id.text_guest_pay_tmo_landing_description).text =
                getString(R.string.guest_pay_tmo_landing_description, UnAuthPaymentConfig.saveAmount().toString())

        // Clears any captcha token held by the view model whenever the views are set up.
        getViewModel().captchaToken = null
    }

    private fun setupToolbar() {
        iUnAuthController.setToolbarTitle(getString(R.string.guest_pay_title))
        iUnAuthController.setToolbarBackIconAnalyticsPageId(pageId)
        iUnAuthController.setToolbarBackIcon(R.drawable.ic_arrow_back_black)
        iUnAuthController.setToolbarBackIconListener(View.OnClickListener {
            iUnAuthController.moveBack()
        })
    }


    /**
     * Leaves the checkbox unchecked and enabled; the uncheck reaches the change listener with
     * false, so no captcha is started.
     */
    private fun resetCaptcha() {
        requireView().findViewById<CheckBox>(R.id.checkbox_captcha).isChecked = false
        requireView().findViewById<CheckBox>(R.id.checkbox_captcha).isEnabled = true
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Each branch looks up a view and compares its id with the clicked view's id; the
            // login link closes the screen through finish.
            requireView().findViewById<AnalyticsHTMLTextView>(R.id.text_guest_pay_clickable_login).id -> finish()
            requireView().findViewById<TextView>(R.id.text_privacy).id -> activity?.let { TMOCaptcha.Docs.openPrivacy(it) }
            requireView().findViewById<TextView>(R.id.text_terms).id -> activity?.let { TMOCaptcha.Docs.openTerms(it) }
        }
    }

    private fun onContinueClicked() {
        val msisdn = requireView().findViewById<TextInputEditText>(R.id.edit_msisdn).text.toString()
        // Only the first field is sent, trimmed and reduced by digits; the confirmation field
        // takes part only in updateContinueState's match check.
        verifyNumber(msisdn.trim().digits)
    }


    private fun verifyNumber(msisdn: String) {
        // Each continue click registers a new observer, tied to viewLifecycleOwner so it stops
        // when this view is destroyed; every terminal state turns the spinner off before acting.
        getViewModel().verifyCustomer(msisdn).observe(viewLifecycleOwner, Observer { it: UnAuthApiController<*> ->
            when (it) {
                is UnAuthApiController.NetworkFailure -> {
                    iUnAuthController.showSpinner(false)
                    banner?.update(WARNING, getString(R.string.auto_pay_error_no_internet_title), null)
                    banner?.display()
                    GuestPayAnalytics.reportUserValidationFailure("Network Failure")
                }

                is UnAuthApiController.Failure -> {
                    iUnAuthController.showSpinner(false)
                    banner?.update(WARNING, getString(R.string.guest_pay_generic_error), null)
                    banner?.display()
                    GuestPayAnalytics.reportUserValidationFailure("API Failure")
                }

                is UnAuthApiController.Success<*> -> {
                    iUnAuthController.showSpinner(false)
                    // A Success payload is cast to ValidateCustomerResponse before routing.
                    val response = it.data as ValidateCustomerResponse
                    handleValidationResponse(response)
                }

                is UnAuthApiController.Loading -> iUnAuthController.showSpinner(true)
            }
        })
    }


    private fun handleValidationResponse(response: ValidateCustomerResponse) {

        // A failed captcha is checked before the status, so no status branch runs when the captcha
        // was rejected.
        if (!response.isRecaptchaValid) {
            GuestPayAnalytics.reportUserValidationFailure("CAPTCHA Failure")
            showCaptchaFailure()
            return
        }

        // Matching is on exact strings; a null status or any other value falls to the
        // generic-error branch.
        when (response.status?.value) {

            "supported" -> {
                GuestPayAnalytics.reportUserValidationSuccess()
                banner?.dismiss()
                // The account number is stored as a string, and the captcha is reset before
                // handing the response to TMOPayments.
                getViewModel().accountNumber = response.accountNumber.toString()
                resetCaptcha()
                TMOPayments.handleSupportedFlow(this@UnAuthTMOMainFragment, response)
            }

            "moreDetails" -> {
                GuestPayAnalytics.reportUserValidationFailure("More Details Needed (Account Number)")
                showMoreDetailsDialog()
            }

            "nonSupported" -> {
                GuestPayAnalytics.reportUserValidationFailure("Non Supported User")
                // A nonSupported status with no message only logs; the user sees no error in that
                // case.
                response.nonSupported?.message?.let {
                    showErrorMessage(it)
                } ?: TmoLog.d("<GuestPay> Non-supported message is null")
            }

            else -> {
                banner?.update(WARNING, getString(R.string.guest_pay_generic_error), null)
                banner?.display()
                GuestPayAnalytics.reportUserValidationFailure("Invalid 200 Response")
            }
        }
    }

    private fun showMoreDetailsDialog() {
        requireView().findViewById<TextInputEditText>(R.id.edit_msisdn).context.let {
            val dialog = TmoMaterialDialog(it)
            dialog.setTitle(R.string.guest_pay_more_details_dialog_title)
            dialog.setMessage(R.string.guest_pay_more_details_dialog_message)
            dialog.setPositiveButton(R.string.guest_pay_more_details_dialog_button) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            // The listener runs on any dismissal, not just the button: both fields are cleared,
            // which fires their watchers and re-runs updateContinueState, then focus and the
            // keyboard return to the first field.
            dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(d: DialogInterface) {
                    requireView().findViewById<TextInputEditText>(R.id.edit_msisdn).text?.clear()
                    requireView().findViewById<TextInputEditText>(R.id.edit_re_msisdn).text?.clear()
                    requireView().findViewById<TextInputEditText>(R.id.edit_msisdn).requestFocus()
                    requireView().findViewById<TextInputEditText>(R.id.edit_msisdn).showSoftKeyboard()
                }
            })
            dialog.show()
        }

    }

    /**
     * The error is set on the confirmation field's container; passing null clears it without
     * moving focus or announcing anything.
     */
    private fun showErrorMessage(error: String?) {
        val container = requireView().findViewById<TextInputLayout>(R.id.edit_re_msisdn_container)
        container.error = error
        if (error != null) {
            container.requestFocus()
            container.announceForAccessibility(error)
        }
    }

    private fun showCaptchaFailure() {
        banner?.update(WARNING, getString(R.string.guest_pay_captcha_verification_failed), null)
        banner?.display()
        resetCaptcha()
        // Continue is disabled after a captcha failure, but updateContinueState does not look at
        // the captcha, so the next text edit can enable it again when the numbers validate.
        requireView().findViewById<AnalyticsButton>(R.id.button_continue).isEnabled = false
    }


    private fun updateContinueState() {
        val mSisdn = requireView().findViewById<TextInputEditText>(R.id.edit_msisdn).text.toString()
        val reMsisdn = requireView().findViewById<TextInputEditText>(R.id.edit_re_msisdn).text.toString()
        // VALID enables continue and clears the error; INVALID_MISMATCH disables it and shows the
        // mismatch message; INVALID disables it without any message.
        when (getViewModel().verifyMsisdnData(mSisdn, reMsisdn)) {
            UnAuthMsisdnAccountNumberValidator.ValidationResult.VALID -> {
                requireView().findViewById<AnalyticsButton>(R.id.button_continue).isEnabled = true
                requireView().findViewById<TextInputLayout>(R.id.edit_re_msisdn_container).error = null
            }
            UnAuthMsisdnAccountNumberValidator.ValidationResult.INVALID_MISMATCH -> {
                requireView().findViewById<AnalyticsButton>(R.id.button_continue).isEnabled = false
                requireView().findViewById<TextInputLayout>(R.id.edit_re_msisdn_container).error =
                        getString(R.string.guest_pay_msisdn_validation_error)
            }
            UnAuthMsisdnAccountNumberValidator.ValidationResult.INVALID -> {
                requireView().findViewById<AnalyticsButton>(R.id.button_continue).isEnabled = false
                requireView().findViewById<TextInputLayout>(R.id.edit_re_msisdn_container).error = null

            }
        }
    }

}
