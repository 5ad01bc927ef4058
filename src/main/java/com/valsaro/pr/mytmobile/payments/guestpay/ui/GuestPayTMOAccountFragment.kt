/*
 * Drives the guest payment screen where a user types a phone or account number twice, completes a
 * CAPTCHA and submits the number for customer validation. Both text watchers and the CAPTCHA
 * success callback call updateContinueButtonState, which asks the view model to compare the two
 * entries and sets the Continue button and the mismatch error. Continue sends the first field to
 * viewModel.verifyCustomer and observes unAuthResponse, whose Loading, failure and Success states
 * drive the spinner, a shared warning banner and handleValidationResponse. That handler routes by
 * status to the supported payment flow, a more-details dialog or an inline error.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.valsaro.coredata.braavos.model.guestpay.ValidateCustomerResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsDialog
import com.valsaro.pr.mytmobile.captcha.TMOCaptcha
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.databinding.FragmentGuestpayTmoAccountBinding
import com.valsaro.pr.mytmobile.extensions.digits
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showSoftKeyboard
import com.valsaro.pr.mytmobile.payments.TMOPayments
import com.valsaro.pr.mytmobile.payments.common.ui.Banner
import com.valsaro.pr.mytmobile.payments.common.ui.BannerType
import com.valsaro.pr.mytmobile.payments.guestpay.analytics.GuestPayAnalytics
import com.valsaro.pr.mytmobile.payments.guestpay.config.GuestPayPaymentConfig
import com.valsaro.pr.mytmobile.payments.guestpay.utils.PhoneAccountTextWatcher
import com.valsaro.pr.mytmobile.payments.guestpay.utils.UnAuthApiController
import com.valsaro.pr.mytmobile.payments.guestpay.utils.validation.GuestPayMsisdnAccountNumberValidator.ValidationResult

import org.koin.android.ext.android.inject

/**
 * A Fragment that represents a UI for guest users to enter their TMO MSISDN/Account number
 * and validate it.
 */
class GuestPayTMOAccountFragment : GuestPayBaseFragment() {

    /**
     * Assigned in onCreateView; every other member reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentGuestpayTmoAccountBinding
    /**
     * One banner is reused for the offline, CAPTCHA-failure and generic-error messages. Each use
     * calls update before display, so the latest message replaces the earlier one. It stays null
     * until initializeUI builds it, hence the safe calls.
     */
    private var banner: Banner? = null
    /**
     * Read only in initializeUI, to put the save amount into the landing description.
     */
    private val paymentConfig: GuestPayPaymentConfig by inject()
    private val analytics: GuestPayAnalytics by inject()

    /**
     * Also passed to the Banner constructor in initializeUI.
     */
    override val pageId: String get() = getString(R.string.page_id_guest_account)

    override val backArrowDestination: String get() = getString(R.string.home_destination)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentGuestpayTmoAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The view hierarchy has already restored its state by this point, so restored field text
        // is in place before the watchers are attached and does not trigger them.
        initializeUI()
    }

    override fun onStart() {
        super.onStart()
        iGuestPayController.initializeToolbar()
    }

    override fun onResume() {
        super.onResume()
        // This will check if user came back from captcha window
        if (viewModel.isPendingCaptcha) {
            // Reached when the view model still reports a pending CAPTCHA on return to the screen.
            // The box is unchecked, and scheduleCaptchaEnable turns it back on after 2000 ms.
            viewModel.captchaDismissed()
            binding.checkboxCaptcha.isChecked = false
            scheduleCaptchaEnable()  // re-enables the checkbox after a delay
            updateContinueButtonState()
        }
        // Runs on every resume, not only after a CAPTCHA return.
        viewModel.wipeCardData()
    }


    private fun initializeUI() {

        // Either field can change the result, so both recompute the button state and the mismatch
        // error on each edit.
        binding.editMsisdn.addTextChangedListener(PhoneAccountTextWatcher {
            updateContinueButtonState()
        })

        binding.editReMsisdn.addTextChangedListener(PhoneAccountTextWatcher {
            updateContinueButtonState()
        })

        // Only a checked state does work, so the code paths that uncheck the box re-enter this
        // listener with no effect.
        binding.checkboxCaptcha.setOnCheckedChangeListener { _, isChecked ->
            handleCaptchaToggle(isChecked)
        }

        binding.buttonContinue.setSingleOnClickListener {
            onContinueClicked()
        }

        binding.textPrivacy.setOnClickListener {
            TMOCaptcha.Docs.openPrivacy(requireActivity())
        }

        binding.textTerms.setOnClickListener {
            TMOCaptcha.Docs.openTerms(requireActivity())
        }

        binding.textGuestPayClickableLogin.setOnClickListener {
            iGuestPayController.showLoginOrFinish()
        }

        // Starts with the offline title; every later caller replaces the text through update
        // before display.
        banner = Banner(
            BannerType.WARNING,
            binding.bannerContainer.root,
            getString(R.string.auto_pay_error_no_internet_title),
            pageId,
            null
        )

        binding.textGuestPayTmoLandingDescription.text =
            getString(
                R.string.guest_pay_tmo_landing_description,
                paymentConfig.saveAmount().toString()
            )

        // Clears any token from an earlier attempt each time the UI is set up.
        viewModel.captchaToken = null
    }


    private fun handleCaptchaToggle(isChecked: Boolean) {
        if (isChecked) {
            // Disabled at once so the box cannot be toggled again while the check is running.
            binding.checkboxCaptcha.isEnabled = false

            // With no context the check counts as online, but the activity lookup below then finds
            // no host, so no CAPTCHA starts.
            val isOnline = context?.let { Network.isOnline(it) } ?: true
            if (!isOnline) {
                // Unchecking re-enters handleCaptchaToggle with false, which does nothing. The box
                // stays disabled for 2000 ms.
                binding.checkboxCaptcha.isChecked = false // reset checkbox
                scheduleCaptchaEnable()
                banner?.update(
                    BannerType.WARNING,
                    getString(R.string.auto_pay_error_no_internet_title),
                    null
                )
                banner?.display()
                return
            }
            banner?.dismiss()
            // If there is no host activity, no CAPTCHA starts, and the box stays checked and
            // disabled.
            activity?.let { hostActivity ->
                viewModel.engageCaptcha(hostActivity) { success ->
                    if (binding.checkboxCaptcha != null) {
                        if (success) {
                            updateContinueButtonState()
                        } else {
                            binding.checkboxCaptcha.isChecked = false
                            scheduleCaptchaEnable()
                        }
                        // Runs after both branches. On failure, the delayed re-enable scheduled
                        // above still fires 2000 ms later.
                        binding.checkboxCaptcha.isEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Used when the server reports the reCAPTCHA as invalid. Continue stays off until a field edit
     * or a successful CAPTCHA recomputes it.
     */
    private fun showCaptchaFailure() {
        banner?.update(
            BannerType.WARNING,
            getString(R.string.guest_pay_captcha_verification_failed),
            null
        )
        banner?.display()
        // Re-enables the box at once, unlike the paths that wait 2000 ms.
        resetCaptchaCheckbox()
        binding.buttonContinue.isEnabled = false
    }

    private fun resetCaptchaCheckbox() {
        binding.checkboxCaptcha.isChecked = false
        binding.checkboxCaptcha.isEnabled = true
    }

    /**
     * Only the first field is sent, after trimming and the digits extension; the second field is
     * only compared in updateContinueButtonState.
     */
    private fun onContinueClicked() {
        validateCustomer(
            binding.editMsisdn.text.toString().trim().digits
        )
    }

    private fun validateCustomer(number: String) {
        viewModel.verifyCustomer(number)
        // Dropping earlier observers first means repeated Continue taps leave one observer, not
        // several that would each handle the same response.
        viewModel.unAuthResponse.removeObservers(viewLifecycleOwner)
        viewModel.unAuthResponse.observe(viewLifecycleOwner, Observer {
            when (it) {
                is UnAuthApiController.NetworkFailure -> {
                    iGuestPayController.showSpinner(false)
                    banner?.update(
                        BannerType.WARNING,
                        getString(R.string.auto_pay_error_no_internet_title),
                        null
                    )
                    banner?.display()
                    analytics.reportUserValidationFailure("Network Failure")
                }

                is UnAuthApiController.Failure -> {
                    iGuestPayController.showSpinner(false)
                    banner?.update(
                        BannerType.WARNING,
                        getString(R.string.guest_pay_generic_error),
                        null
                    )
                    banner?.display()
                    analytics.reportUserValidationFailure("API Failure")
                }

                is UnAuthApiController.Success -> {
                    iGuestPayController.showSpinner(false)
                    // The cast throws ClassCastException if Success carries any other type.
                    val response = it.data as ValidateCustomerResponse
                    handleValidationResponse(response)
                }

                is UnAuthApiController.Loading -> {
                    iGuestPayController.showSpinner(true)
                }
            }
        })
    }

    private fun handleValidationResponse(response: ValidateCustomerResponse) {
        // Checked before the status, so an invalid CAPTCHA wins over any status value.
        if (!response.isRecaptchaValid) {
            analytics.reportUserValidationFailure("CAPTCHA Failure")
            showCaptchaFailure()
            return
        }

        // A null status or an unknown value falls through to the generic-error branch.
        when (response.status?.value) {
            "supported" -> {
                analytics.reportUserValidationSuccess()
                banner?.dismiss()
                // Stored on the shared view model before handing the response to
                // TMOPayments.handleSupportedFlow.
                viewModel.accountNumber = response.accountNumber.toString()
                resetCaptchaCheckbox()
                TMOPayments.handleSupportedFlow(this, response)
            }

            "moreDetails" -> {
                analytics.reportUserValidationFailure("More Details Needed (Account Number)")
                // Dismissing the dialog also clears both fields, which recomputes the button state
                // through the watchers.
                showMoreDetailsDialog()
                // reset and re-enable CAPTCHA
                binding.checkboxCaptcha.isChecked = false
                binding.checkboxCaptcha.isEnabled = true
            }

            "nonSupported" -> {
                analytics.reportUserValidationFailure("Non Supported User")
                // Show error underneath re-enter number field
                val message = response.nonSupported?.message
                // The error appears under the second field; the Continue button state is left
                // unchanged here.
                if (message != null) showReMsisdnError(message)
                else TmoLog.d("<GuestPay> Non-supported message is null")
            }

            else -> {
                // Covers a successful call whose status is missing or not one of the three known
                // values.
                banner?.update(
                    BannerType.WARNING,
                    getString(R.string.guest_pay_generic_error),
                    null
                )
                banner?.display()
                analytics.reportUserValidationFailure("Invalid 200 Response")
            }
        }
    }


    /**
     * Null clears the error without moving focus. Non-null text moves focus to the container and
     * announces the text for accessibility services.
     */
    private fun showReMsisdnError(errorText: String?) {
        binding.editReMsisdnContainer.error = errorText
        if (errorText != null) {
            binding.editReMsisdnContainer.requestFocus()
            binding.editReMsisdnContainer.announceForAccessibility(errorText)
        }
    }

    /**
     * VALID enables Continue and clears the error. INVALID_MISMATCH disables it and shows the
     * mismatch message. INVALID disables it with no message. It does not read the CAPTCHA
     * checkbox.
     */
    private fun updateContinueButtonState() {
        val msisdn = binding.editMsisdn.text.toString()
        val reMsisdn = binding.editReMsisdn.text.toString()

        when (viewModel.verifyMsisdnData(msisdn, reMsisdn)) {
            ValidationResult.VALID -> {
                binding.buttonContinue.isEnabled = true
                binding.editReMsisdnContainer.error = null
            }

            ValidationResult.INVALID_MISMATCH -> {
                binding.buttonContinue.isEnabled = false
                binding.editReMsisdnContainer.error =
                    getString(R.string.guest_pay_msisdn_validation_error)
            }

            ValidationResult.INVALID -> {
                binding.buttonContinue.isEnabled = false
                binding.editReMsisdnContainer.error = null
            }
        }
    }

    private fun showMoreDetailsDialog() {
        val dialog = AnalyticsDialog(requireContext()).apply {
            setTitle(R.string.guest_pay_more_details_dialog_title)
            setMessage(R.string.guest_pay_more_details_dialog_message)

            // The button only dismisses; the field reset lives in the dismiss listener.
            setPositiveButton(
                R.string.guest_pay_more_details_dialog_button
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }

            setOnDismissListener {
                // Both fields are cleared, focus goes back to the first one and the keyboard opens
                // for a fresh entry.
                binding.editMsisdn.text?.clear()
                binding.editReMsisdn.text?.clear()
                // Focus returns to the first field
                binding.editMsisdn.requestFocus()
                binding.editMsisdn.showSoftKeyboard()
            }
        }

        dialog.show()
    }

    private fun scheduleCaptchaEnable() {
        // Posted to the main looper so the view is touched on the UI thread. Nothing cancels these
        // posts, so each call re-enables the box after its own 2000 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.checkboxCaptcha.isEnabled = true
        }, 2000)
    }
}
