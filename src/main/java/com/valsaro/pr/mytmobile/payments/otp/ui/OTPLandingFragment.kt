/*
 * Renders the landing screen of a one-time payment flow from data held by the hosting
 * iotpActivity, which also performs every navigation, validation and payment action. In
 * onViewCreated, if the activity's data manager is initialized, setupViews wires the click
 * handlers and bindLandingPage fills the toolbar, banner, payment method, date and PA sections;
 * otherwise the failure screen is shown. setupViews must run first because the date section's
 * listener and the method and terms listeners all dismiss amountHandler, a lateinit assigned only
 * there. Submitting asks the activity to validate, then either pays or shows an error dialog and
 * records an analytics event for that outcome.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.pr.androidcommon.ui.dialog.TmoMaterialDialog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentOtpLandingBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.payments.otp.analytics.OTPFusionAnalytics
import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPLandingPageData
import com.valsaro.pr.mytmobile.payments.otp.ui.view.OTPAmountSelectionHandler
import com.valsaro.pr.mytmobile.payments.otp.utils.OTPEditDateMode
import com.valsaro.pr.mytmobile.payments.otp.utils.OTPLandingPageValidationOutcome
import com.valsaro.pr.mytmobile.payments.pa.ui.PAActivity

import org.koin.android.ext.android.inject

class OTPLandingFragment : OTPBaseFragment() {

    /**
     * Assigned in onCreateView and never cleared, so reading it before the first inflation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOtpLandingBinding
    private val analytics: OTPFusionAnalytics by inject()
    /**
     * Created only on the initialized-data path, so the failure path leaves it unassigned and none
     * of the listeners that dismiss it are attached.
     */
    lateinit var amountHandler: OTPAmountSelectionHandler

    /**
     * Resolved from resources on every read, so it needs the fragment to be attached to a context.
     */
    override val pageId: String get() = getString(R.string.page_id_otp_landing)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed only for layout parameters; the fragment manager attaches the
        // returned root itself.
        binding = FragmentOtpLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding reads landing data from the activity, so without an initialized data manager
        // nothing is bound or tracked.
        if (iotpActivity.isOTPDataManagerInitialized()) {
            // Only track the page load once the data has been initialized
            iotpActivity.trackLandingPage()
            setupViews()
            bindLandingPage()
        } else {
            iotpActivity.showFailureScreen()
        }
    }

    private fun bindLandingPage() {
        val landingPageData = iotpActivity.getLandingPageData()
        setupToolbar(landingPageData)
        bindBanner(binding, landingPageData)
        bindPaymentMethod(binding, landingPageData)
        // Binding continues after the dialog opens, and dismissing that dialog closes the page.
        if (!landingPageData.eligibleToUseOTP) {
            displayNotEligibleDialog()
        }
        bindDateSection(binding, landingPageData)
        bindSetupPa(binding, landingPageData)
        updateTidbit()
    }

    private fun setupToolbar(landingPageData: OTPLandingPageData) {
        iotpActivity.apply {
            setToolbarTitle(landingPageData.title)
            setToolbarBackIconAnalyticsPageId(null)
            setToolbarBackIcon(R.drawable.ic_close_black)
            // Back closes the flow rather than popping to an earlier screen.
            setToolbarBackIconListener { iotpActivity.close(false) }
            setToolbarBackground(com.valsaro.pr.androidcommon.ui.R.color.tmo_primary_background)
            // Show the toolbar after a short delay
            view?.postDelayed({ showToolbar() }, 300L)
        }
    }

    private fun setupViews() {
        // The trailing lambda lets the amount handler refresh the tidbit whenever it invokes its
        // callback.
        amountHandler = OTPAmountSelectionHandler(binding.amountContainer, analytics, iotpActivity) { updateTidbit() }
        binding.methodContainer.setSingleOnClickListener {
            amountHandler.dismiss()
            iotpActivity.editMethod(false)
        }
        binding.termsConditions.setSingleOnClickListener {
            amountHandler.dismiss()
            iotpActivity.openTermsAndConditions()
        }
        binding.agreeSubmitPayment.setSingleOnClickListener {
            submitPayment()
        }
    }

    private fun updateTidbit() {
        // A null message removes the tidbit view entirely; a non-null one is set and then shown.
        iotpActivity.getLandingTidbitMessage()?.let { text ->
            binding.tidbit.setMessage(text)
            binding.tidbit.show()
        } ?: binding.tidbit.remove()
    }

    private fun bindBanner(binding: FragmentOtpLandingBinding, landingPageData: OTPLandingPageData) {
        binding.bannerContainer.apply {
            // Null or empty text removes the whole banner, so the icon branch below runs only when
            // there is a message.
            if (landingPageData.bannerText.isNullOrEmpty()) {
                this.root.remove()
            } else {
                // The dismiss control is always removed, so this banner cannot be closed by the
                // user.
                this.bannerDismiss.remove()
                this.bannerMessage.text = landingPageData.bannerText

                // No icon removes the icon view. An icon without a description is marked not
                // important for accessibility, so screen readers skip it instead of announcing an
                // unlabeled image.
                landingPageData.bannerIcon?.let { icon ->
                    this.bannerIcon.setImageResource(icon)

                    landingPageData.bannerIconContentDescription?.let { description ->
                        this.bannerIcon.apply {
                            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            contentDescription = description
                        }
                    } ?: run { this.bannerIcon.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO }
                } ?: this.bannerIcon.remove()
            }
        }
    }

    private fun bindDateSection(binding: FragmentOtpLandingBinding, landingPageData: OTPLandingPageData) {
        binding.dateValue.text = landingPageData.dateValue
        // ENABLED opens the date picker, and DISABLED only explains why the date cannot change.
        // SUPPRESSED removes the edit affordance and attaches no listener, and any other value
        // also leaves the container without a listener.
        when (landingPageData.editDateMode) {
            OTPEditDateMode.ENABLED -> {
                binding.paymentDateContainer.setSingleOnClickListener {
                    amountHandler.dismiss()
                    iotpActivity.openSelectDate()
                }
            }
            OTPEditDateMode.DISABLED -> {
                binding.paymentDateContainer.setSingleOnClickListener {
                    showDateDialog()
                }
            }
            OTPEditDateMode.SUPPRESSED -> {
                binding.dateEdit.remove()
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun bindPaymentMethod(binding: FragmentOtpLandingBinding, landingPageData: OTPLandingPageData) {
        // The normal value colour set here is the counterpart of the invalid colour that
        // submitPayment applies. Without a method, the image and last four are removed but the
        // nickname colour is left unchanged.
        if (landingPageData.hasMethod) {
            binding.paymentMethodImage.setImageResource(landingPageData.methodIcon)
            binding.paymentMethodLastFour.text = landingPageData.methodLastFour
            binding.paymentMethodImage.show()
            binding.paymentMethodLastFour.show()
            binding.paymentMethodNickname.setTextColor(requireContext().getColor(R.color.otp_item_value_color))

            // paymentMethodType is used as a string resource id for the image's spoken label.
            binding.paymentMethodImage.contentDescription = getString(landingPageData.paymentMethodType)
        } else {
            binding.paymentMethodImage.remove()
            binding.paymentMethodLastFour.remove()
        }
        // Set in both branches, so the nickname text appears even when no method is chosen.
        binding.paymentMethodNickname.text = landingPageData.methodNickname
    }

    private fun bindSetupPa(binding: FragmentOtpLandingBinding, landingPageData: OTPLandingPageData) {
        val showPaInfo = landingPageData.showPaInfo
        binding.setupPaContainer.apply {
            if (showPaInfo) {
                this.setSingleOnClickListener {
                    val flag = iotpActivity.setUpPaFlag()
                    // A null flag, or any action other than ON, falls back to the web PA flow. ON
                    // opens the native PA screen and then closes this flow.
                    if (flag?.action == FeatureFlag.Action.ON) {
                        PAActivity.show(this@apply.context)
                        iotpActivity.close(false)
                    } else {
                        iotpActivity.openWebPa()
                    }
                }
                this.show()
            } else {
                this.remove()
            }
        }
    }

    private fun submitPayment() {
        // Assigned at most once, in each error branch; the VALID branch never reads it, so leaving
        // it unassigned there compiles.
        val errorMessage: String
        // Each failing outcome shows one dialog and logs a matching analytics event. For example,
        // NO_AMOUNT_AND_METHOD turns the nickname red, shows the combined message and tracks the
        // amount-and-method modal.
        when (iotpActivity.validatePayRequest()) {
            OTPLandingPageValidationOutcome.VALID -> {
                iotpActivity.pay()
            }
            OTPLandingPageValidationOutcome.NO_AMOUNT -> {
                errorMessage = getString(R.string.otp_landing_dialog_error_message_amount)
                showErrorDialog(errorMessage)
                analytics.trackAddPaymentAmountModalAction()
            }
            OTPLandingPageValidationOutcome.NO_METHOD -> {
                // Turns the nickname red to point at the missing method; only a later
                // bindPaymentMethod with a method restores the normal colour.
                binding.paymentMethodNickname.setTextColor(requireContext().getColor(R.color.otp_invalid_value))
                errorMessage = getString(R.string.otp_landing_dialog_error_message_method)
                showErrorDialog(errorMessage)
                analytics.trackAddPaymentMethodModalAction()
            }
            OTPLandingPageValidationOutcome.NO_AMOUNT_AND_METHOD -> {
                binding.paymentMethodNickname.setTextColor(requireContext().getColor(R.color.otp_invalid_value))
                errorMessage = getString(R.string.otp_landing_dialog_error_message_both)
                showErrorDialog(errorMessage)
                analytics.trackAddPaymentAmountAndMethodModalAction()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Informational only. Its sole button dismisses it and leaves the date unchanged.
     */
    private fun showDateDialog() {
        val dialog = TmoMaterialDialog(requireContext())

        dialog.apply {
            setTitle(R.string.otp_landing_dialog_date_title)
            setMessage(R.string.otp_landing_dialog_date_message)
            setPositiveButton(R.string.otp_landing_dialog_button_ok) { dialog, _ ->
                dialog.dismiss()
            }
            show()
        }
    }

    private fun showErrorDialog(errorMessage: String) {
        val dialog = TmoMaterialDialog(requireContext())
        dialog.apply {
            setTitle(R.string.otp_landing_dialog_error_title)
            setMessage(errorMessage)
            setPositiveButton(R.string.otp_landing_dialog_button_ok) { di, _ ->
                di.dismiss()
            }
            show()
        }
    }

    /**
     * Public, unlike the other dialogs. Its dismiss listener closes the page however the dialog is
     * dismissed, so the user cannot stay on an ineligible landing screen.
     */
    fun displayNotEligibleDialog() {
        val dialog = TmoMaterialDialog(requireContext())
        dialog.apply {
            setMessage(R.string.payments_landing_dialog_message_not_eligible)
            setPositiveButton(R.string.otp_landing_dialog_button_ok) { dialog, _ ->
                dialog.dismiss()
            }
            setOnDismissListener {
                // Close the OTP page
                iotpActivity.close(false)
            }
            show()
        }
    }
}
