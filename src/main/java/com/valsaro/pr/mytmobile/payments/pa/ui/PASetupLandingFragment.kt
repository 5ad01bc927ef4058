/*
 * Drives the payment-arrangement landing screen, which works both for creating a new arrangement
 * and for changing an existing one. The screen view model's state, event and content LiveData
 * control the loader, outcome dialogs, navigation and which of the two layouts is bound. Content
 * handling copies the loaded details and installments into the activity-scoped shared view model,
 * so the edit, delete and confirmation screens read the same data. The shared model's
 * payment-method blade then keeps the method row and the submit button's enabled flag current.
 * Submitting calls the create, update or remove action, chosen by the mode and by the shared
 * model's selected method.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsDialog
import com.valsaro.pr.mytmobile.databinding.FragmentPaSetupLandingBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.utils.kotlin.extension.hide
import com.valsaro.pr.mytmobile.payments.otp.OTPActivity
import com.valsaro.pr.mytmobile.payments.otp.OTPLaunchMode
import com.valsaro.pr.mytmobile.payments.pa.analytics.PAAnalytics
import com.valsaro.pr.mytmobile.payments.pa.ui.adapters.PAScheduledPaymentsAdapter
import com.valsaro.pr.mytmobile.payments.pa.uimodel.LandingUIDataModify
import com.valsaro.pr.mytmobile.payments.pa.uimodel.LandingUIDataSetup
import kotlin.text.isBlank
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PASetupLandingFragment : PABaseFragment() {

    private lateinit var binding: FragmentPaSetupLandingBinding
    /**
     * Scoped to this fragment, while sharedViewModel below is scoped to the activity, so only the
     * shared one is seen by the other payment-arrangement screens.
     */
    private val setupViewModel: PASetupLandingViewModel by viewModel()
    private val sharedViewModel: PASharedDataViewModel by sharedViewModel()
    private val analytics: PAAnalytics by inject()

    /**
     * Created once per fragment instance rather than per view, so the same adapter is attached
     * again if the view is recreated while the fragment survives.
     */
    private val scheduledPaymentsAdapter = PAScheduledPaymentsAdapter()

    /**
     * Taken from the most recent Loading state and passed to handleErrorEvent, both by the error
     * observer and by the schedule-click guard; it stays false until a Loading state arrives.
     */
    private var finishOnError: Boolean = false

    override val pageId: String get() {
        return getString(R.string.pa_setup_landing_page_id)
    }

    /**
     * Re-requests the arrangement details, so a retry starts again from the loading state and runs
     * through the same observers.
     */
    override fun retry() {
        setupViewModel.getPADetails()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is assigned here, so any code reading it before onCreateView
        // would throw.
        binding = FragmentPaSetupLandingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(getString(R.string.pa_title), R.drawable.ic_close_black, pageId)
        // setupUI runs before the observers are registered, so the list's layout manager, adapter
        // and click listeners exist before any content is bound.
        setupUI()
        observeError()
        observeData()
    }

    private fun observeData(){
        setupViewModel.state.observe(viewLifecycleOwner, Observer{
            when(it){
                is PASetupLandingViewModel.State.Loading -> {
                    finishOnError = it.finishOnError
                    // The view model chooses whether the current content stays visible under the
                    // loader or is hidden while loading.
                    updateLoader(show = true, hideContent = it.hideContent)
                }
                is PASetupLandingViewModel.State.Ready -> {
                    updateLoader(show = false, hideContent = false)
                }
            }
        })

        setupViewModel.event.observe(viewLifecycleOwner, Observer {
            // An event branch runs only when getIfNotHandled returns non-null, which lets a
            // redelivered event object be skipped instead of repeating a dialog or navigation.
            if (it.getIfNotHandled() != null) {
                when (it) {
                    is PASetupLandingViewModel.Event.NotEligible -> {
                        // Each terminal outcome hides the content before showing a dialog or
                        // leaving the screen, so the half-loaded form is not left visible behind
                        // it.
                        updateLoader(show = false, hideContent = true)
                        showNotEligibleDialog()
                    }
                    is PASetupLandingViewModel.Event.DoDigitalPA -> {
                        updateLoader(show = false, hideContent = true)
                        launchDigitalPaOtp()
                    }
                    is PASetupLandingViewModel.Event.PaymentNotEligible -> {
                        updateLoader(show = false, hideContent = true)
                        showPaymentNotEligibleDialog()
                    }
                    is PASetupLandingViewModel.Event.PASetUpSuccess -> {
                        findNavController().navigate(PASetupLandingFragmentDirections.actionPASetupLandingFragmentToPAConfirmationFragment())
                    }
                    is PASetupLandingViewModel.Event.PARemoveSuccess,
                    is PASetupLandingViewModel.Event.PAUpdateSuccess -> {
                        // Create, remove and update successes all lead to the same confirmation
                        // destination.
                        findNavController().navigate(PASetupLandingFragmentDirections.actionPASetupLandingFragmentToPAConfirmationFragment())
                    }
                    is PASetupLandingViewModel.Event.DeeplinkManagePA ->{
                        updateLoader(show = false, hideContent = true)
                        deeplinkToManagePA(it.deeplinkCta)
                    }
                }
            }
        })

        setupViewModel.content.observe(viewLifecycleOwner, Observer {
            when (it) {
                is PASetupLandingViewModel.Content.SetupContent -> {
                    // The details and arrangement info are saved into the shared model before the
                    // UI is bound, because the schedule click below refuses to open the edit
                    // screen while sharedViewModel.detailsResponse is null.
                    setupViewModel.detailResponse?.let { detailsResponse ->
                        sharedViewModel.saveDetailsResponse(detailsResponse)
                    }
                    setupViewModel.paymentArrangementInfo?.let { paymentArrangementInfo ->
                        sharedViewModel.setPAInfo(paymentArrangementInfo)
                    }
                    sharedViewModel.updateInstallmentItems(it.uiData.installmentItems)
                    showSetupUIData(uiData = it.uiData)
                }
                is PASetupLandingViewModel.Content.ModifyContent -> {
                    setupViewModel.detailResponse?.let { detailsResponse ->
                        sharedViewModel.saveDetailsResponse(detailsResponse, isModify = true)
                    }
                    sharedViewModel.updateInstallmentItems(it.uiData.installmentItems)
                    showModifyUIData(uiData = it.uiData)
                }
            }
        })

        sharedViewModel.paymentMethodBlade.observe(viewLifecycleOwner, Observer {
            binding.submitButton.isEnabled = it.enableSubmitButton
            binding.paymentMethodContainer.apply {
                // Both message views are removed on every emission and restored only when
                // paymentDescription is non-empty. For example, an emission with a description
                // followed by one with an empty description leaves the message removed.
                addPaymentMessageContainer.remove()
                noPaymentMethodProvided.remove()

                if (it.isEditable) {
                    methodContainer.setSingleOnClickListener(PASetupLandingFragmentObserveDataClosure4x1x2(this@PASetupLandingFragment))
                    editText.show()
                } else {
                    // setOnClickListener(null) still marks an Android View clickable, so
                    // isClickable is cleared afterwards to make the row truly inert when it is not
                    // editable.
                    methodContainer.setOnClickListener(null)
                    methodContainer.isClickable = false
                    editText.remove()
                }

                paymentMethodNickname.apply {
                    showOrRemoveIf { it.paymentName.isNotEmpty() }
                    text = it.paymentName
                }
                paymentMethodLastFour.apply {
                    showOrRemoveIf { it.paymentLastFour.isNotEmpty() }
                    text = it.paymentLastFour
                }
                paymentMethodImage.apply {
                    // A resource id of -1 or less means there is no icon, and the image is hidden.
                    // Any id of 0 or above is passed straight to setImageResource.
                    if (it.paymentDrawableResId > -1) {
                        setImageResource(it.paymentDrawableResId)
                        show()
                    } else {
                        hide()
                    }
                }

                if (it.paymentDescription.isNotEmpty()){
                    addPaymentMessageContainer.show()
                    noPaymentProvidedMessage.apply {
                        show()
                        text = it.paymentDescription
                    }
                }
            }
        })

        sharedViewModel.paUpdated.observe(viewLifecycleOwner, Observer {
            // A change published on the shared model, for instance by another screen of the flow,
            // is sent to this screen's view model to update the arrangement.
            setupViewModel.updateArrangement(it)
        })

        setupViewModel.updateInstallments.observe(viewLifecycleOwner, Observer {
            // Installment updates refresh both the visible list and the shared copy, so the two do
            // not drift apart.
            scheduledPaymentsAdapter.setData(it)
            sharedViewModel.updateInstallmentItems(it)
        })
    }

    private fun observeError() {
        setupViewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            // Any error first stops the loader and hides the content. handleErrorEvent then
            // receives finishOnError, which decides whether the error closes the flow.
            updateLoader(false, hideContent = true)
            handleErrorEvent(it,finishOnError)
        })
    }

    private fun setupUI() {
        binding.apply {

            faqsButton.setSingleOnClickListener {
                analytics.reportFAQClick()
                findNavController().navigate(PASetupLandingFragmentDirections.actionPASetupLandingFragmentToPaFaqFragment())
            }

            termsConditions.setSingleOnClickListener {
                findNavController().navigate(PASetupLandingFragmentDirections.actionPASetupLandingFragmentToPaTermsFragment())
            }

            deletePaButton.setSingleOnClickListener {
                analytics.reportDeletePAButtonCLick()
                findNavController().navigate(PASetupLandingFragmentDirections.actionPASetupLandingFragmentToPADeleteReviewFragment())
            }

            // Built once in setupUI; the two content binders only swap the adapter's data.
            scheduledPayments.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = scheduledPaymentsAdapter
            }
        }
    }

    private fun showModifyUIData(uiData: LandingUIDataModify) {
        binding.apply {

            // Modify mode removes the setup-only banner and tidbits, mirroring how showSetupUIData
            // removes the modify-only views, because both layouts share one binding.
            paymentBanner.root.remove()
            autopayTidbit.remove()
            suspendedTidbit.remove()
            convenienceFeeTidbit.remove()
            // The OTP banner appears only when the view model supplies otpBannerInfo. Its action
            // opens the OTP screen with the installment date and amount, then finishes this
            // activity.
            uiData.otpBannerInfo?.let { banner ->
                modifyPaBannerTidbit.apply {
                    setIcon(banner.iconResId)
                    setIconContentDescription(banner.iconContentDescription)
                    setMessage(banner.message)

                    setActionOnClickListener {
                        activity?.run {
                            OTPActivity.show(
                                this, banner.installmentDate, banner.installmentAmount,
                                banner.otpScreenBannerContent
                            )
                            finish()
                        }
                    }
                    show()
                }
            }

            titleText.text = uiData.titleText
            // In modify mode the schedule row is neither clickable nor focusable and its edit
            // affordance is removed; setup mode instead attaches a listener that opens the edit
            // screen.
            scheduleTitleContainer.apply {
                isFocusable = false
                isClickable = false
            }
            scheduleEditText.remove()

            modifyInfoTidbit.apply {

                setMessage(uiData.infoTidbitText)

                // The learn-more action is wired only when infoTidbitShowButton is true, and the
                // same flag removes the whole tidbit otherwise, so the message set above is shown
                // only together with the button.
                if (uiData.infoTidbitShowButton) {
                    setAction(getString(R.string.pa_modify_pa_info_tidbit_learn_more))
                    setActionOnClickListener {
                        findNavController().navigate(R.id.action_global_PADeletePAInfoBottomSheetDialog)
                    }
                }
                showOrRemoveIf { uiData.infoTidbitShowButton }
            }

            deletePaButton.showOrRemoveIf { uiData.showDeleteButton }

            submitButton.apply {
                // Starts disabled. Only a payment-method blade emission with enableSubmitButton
                // turns it on, including the one already sent when the details were saved.
                isEnabled = sharedViewModel.paymentMethodBlade.value?.enableSubmitButton == true
                setSingleOnClickListener {
                    // Decision order: the delete prompt wins first. Otherwise, with no selected
                    // method the payment method is removed, and with a selected method the
                    // arrangement is updated using it.
                    if (sharedViewModel.shouldPromptDeletePA){
                        showRemovePaDialog()
                    } else {
                        if (sharedViewModel.selectedMethod == null){
                            setupViewModel.submitRemovePAPaymentMethod()
                        } else {
                            // selectedMethod is read again through let so the non-null value is
                            // captured for the call.
                            sharedViewModel.selectedMethod?.let {
                                setupViewModel.submitUpdatePA(it)
                            }
                        }
                    }
                }
            }

            scheduledPaymentsAdapter.setData(uiData.installmentItems)
        }
    }

    private fun showNotEligibleDialog() {
        AnalyticsDialog(requireContext(), getString(R.string.pa_not_eligible_dialog_id)).apply {
            setMessage(R.string.pa_not_eligible_message)
            setPositiveButton(R.string.otp_landing_dialog_button_ok) { dialog, _ -> dialog.dismiss() }
            // Finishing happens in the dismiss listener, so pressing OK or dismissing the dialog
            // any other way both close the activity.
            setOnDismissListener { activity?.finish() }
        }.show()
    }

    private fun showPaymentNotEligibleDialog() {
        AnalyticsDialog(requireContext(), getString(R.string.pa_payment_not_eligible_dialog_id)).apply {
            setMessage(R.string.payments_landing_dialog_message_not_eligible)
            setPositiveButton(R.string.otp_landing_dialog_button_ok) { dialog, _ -> dialog.dismiss() }
            setOnDismissListener {
                // The analytics report is tied to dismissal rather than to the button, so it fires
                // however the dialog is closed.
                analytics.reportBothPmNegativeFileOkayClick()
                activity?.finish()
            }
        }.show()
    }

    private fun showRemovePaDialog() {
        AnalyticsDialog(requireContext(), getString(R.string.pa_remove_payment_dialog_id)).apply {
            setTitle(R.string.pa_remove_payment_dialog_title)
            setMessage(R.string.pa_remove_payment_dialog_message)
            setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            setPositiveButton(R.string.pa_remove_payment_dialog_button) { dialog, _ ->
                setupViewModel.submitRemovePAPaymentMethod()
                dialog.dismiss()
            }
        }.show()
    }

    private fun showNoPaymentMethodDialog() {
        AnalyticsDialog(requireContext(), getString(R.string.pa_no_payment_method_dialog_id)).apply {
            setTitle(R.string.otp_landing_dialog_error_title)
            setMessage(R.string.otp_landing_dialog_error_message_method)
            setPositiveButton(R.string.otp_landing_dialog_button_ok) { dialog, _ -> dialog.dismiss() }
        }.show()
    }

    private fun showSetupUIData(uiData: LandingUIDataSetup) {
        binding.apply {

            modifyInfoTidbit.remove()
            modifyPaBannerTidbit.remove()
            deletePaButton.remove()

            paymentBanner.apply {

                bannerDismiss.remove()

                bannerIcon.apply {
                    // The calendar icon is tinted white through a colour filter on the banner's
                    // icon view.
                    setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
                    setImageResource(R.drawable.ic_calendar)
                }

                bannerMessage.apply {
                    text = uiData.bannerText
                    contentDescription = uiData.bannerAccessibilityText
                }

            }

            bindTidbitMessage(autopayTidbit, uiData.autoPayTidbitMessage)
            bindTidbitMessage(suspendedTidbit, uiData.suspendTidbitMessage)
            bindTidbitMessage(convenienceFeeTidbit,uiData.convenienceFeeTidbitMessage)

            scheduleTitleContainer.setSingleOnClickListener {
                analytics.reportEditScheduleClick()
                // Guard for the edit screen, which depends on the shared details. Without them the
                // click is logged and reported as an Unknown error with code -1, using the current
                // finishOnError.
                if (sharedViewModel.detailsResponse != null){
                    findNavController().navigate(PASetupLandingFragmentDirections.actionPASetupLandingFragmentToPAEditFragment())
                } else {
                    TmoLog.e("detailsResponse cannot be NULL to open PAEditFragment")
                    handleErrorEvent(ErrorEvent.Unknown(-1,"detailsResponse cannot be NULL to open PAEditFragment"),finishOnError)
                }
            }

            submitButton.setSingleOnClickListener {
                // A missing method is rejected only when the user has not chosen to provide one
                // later. With providePaymentMethodLater true and no method, submitCreatePA
                // receives null; with a selected method, it is always submitted.
                if (!sharedViewModel.providePaymentMethodLater && sharedViewModel.selectedMethod == null){
                    showNoPaymentMethodDialog()
                } else {
                    setupViewModel.submitCreatePA(sharedViewModel.selectedMethod)
                }
            }

            scheduledPaymentsAdapter.setData(uiData.installmentItems)
        }
    }

    private fun bindTidbitMessage(tidbit: TmoTidbitView, message: String) {
        // isBlank treats whitespace-only text like an empty message, so a message of three spaces
        // removes the tidbit instead of showing it blank.
        if (message.isBlank()) {
            tidbit.remove()
        } else {
            tidbit.setMessage(message)
            tidbit.show()
        }
    }

    private fun launchDigitalPaOtp() {
        activity?.run {
            // The OTP screen is opened in the digital intercept mode, and this activity is
            // finished so that going back from OTP does not return here.
            OTPActivity.show(this, OTPLaunchMode.DIGITAL_PA_WITH_INTERCEPT)
            finish()
        }
    }

    private fun openDeletePaSheetFromEdit() {
        findNavController().navigate(R.id.action_global_PADeletePAInfoBottomSheetDialog)
    }

}
