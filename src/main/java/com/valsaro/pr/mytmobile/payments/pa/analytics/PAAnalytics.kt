/*
 * Turns payment arrangement requests and responses into flat string maps and passes them, with a
 * GenericEvent, to the inherited report(). Modify events build their map in buildPaymentAnalytics,
 * setup events use PASetupAnalyticsDataMapper, and the data API success event first picks a
 * FeatureFlow from the response. Button, link and page-view events go to Analytics with labels and
 * page IDs read through resourceStringManager. The delete flow goes through asyncFusionReporter
 * with shared channel and sub-section resources; apart from those resource IDs the class keeps no
 * state between calls.
 */
package com.valsaro.pr.mytmobile.payments.pa.analytics

import android.view.accessibility.AccessibilityManager
import androidx.annotation.VisibleForTesting
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.coredata.braavos.model.pa.PaymentChoice
import com.valsaro.coredata.braavos.model.pa.PaymentType
import com.valsaro.coredata.braavos.model.pa.SetUpPARequest
import com.valsaro.coredata.braavos.model.pa.UpdatePARequest
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.GenericEvent
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam
import com.valsaro.pr.mytmobile.extensions.toUpperCaseString
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.payments.common.analytics.BaseAuthPaymentsAnalytics
import com.valsaro.pr.mytmobile.utils.ResourceStringManager

/**
 * This class contains all the business logic to extract important
 * information about a Payment Arrangement flow to report to Analytics.
 */
class PAAnalytics(
    private val resourceStringManager: ResourceStringManager,
    accessibilityManager: AccessibilityManager,
    loginManager: LoginManager,
    private val asyncFusionReporter: AsyncFusionReporter
) : BaseAuthPaymentsAnalytics(accessibilityManager, loginManager) {
    /**
     * The delete link click and both delete page events use this channel and the next sub-section,
     * so the three events report under the same grouping.
     */
    private val deletePaChannelRes: Int = R.string.fusion_channel_delete_pa
    private val deletePaSubSectionRes: Int = R.string.fusion_sub_section_delete_pa
    private val nativePageTypeRes: Int = R.string.fusion_page_type_native

    /**
     * reportDataApiSuccess chooses one of these values and sends its name as the flow name.
     */
    enum class FeatureFlow {
        SETUP,
        MANAGE,
        MANAGE_WEB,
        NOT_ELIGIBLE,
        OTP_REDIRECT,
        PAYMENT_NOT_ELIGIBLE,
    }

    /**
     * Finds the saved payment method whose card or account number matches the wallet selection.
     */
    private fun findWalletPaymentMethod(
        walletPaymentDetails: SetUpPARequest.WalletPaymentDetails?,
        paymentMethodsInfo: PaymentArrangementDetailsResponse.PaymentMethodInfo?
    ): PaymentArrangementDetailsResponse.PaymentMethod? {
        // A missing selection, or one with neither a card nor a bank account, yields null.
        if (walletPaymentDetails == null) return null
        // If the selection has a card, its card number is used even when a bank account is also
        // present.
        val accountNumber = walletPaymentDetails.creditCard?.cardNumber
            ?: (walletPaymentDetails.bankAccount ?: return null).accountNumber
        // Each saved instrument is checked against both its bank account number and its card
        // number, and the first match is returned. A missing list yields null.
        return paymentMethodsInfo?.paymentInstrumentList?.find { paymentMethod ->
            accountNumber == paymentMethod.bankAccount?.accountNumber ||
                    accountNumber == paymentMethod.creditCard?.cardNumber
        }
    }

    /**
     * Builds the shared part of the modify success and failure events. With no payment method, the
     * three method keys are set to empty strings. For a payment choice other than NEW or WALLET,
     * those keys are left out of the map.
     */
    private fun buildPaymentAnalytics(
        paDetailsResponse: PaymentArrangementDetailsResponse,
        updatePARequest: UpdatePARequest,
    ): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        // Set to an empty string when the response has no new PA info.
        map["pa_type"] = paDetailsResponse.newPAInfo?.paymentArrangementType ?: ""
        map["customer_type"] = paDetailsResponse.customerType.name
        // Records only whether the update request carries a payment method.
        map["method_provided"] = (updatePARequest.paymentMethod != null).toUpperCaseString()
        updatePARequest.paymentMethod?.let { paymentMethod ->
            when (paymentMethod.paymentChoice) {
                PaymentChoice.NEW -> {
                    map["method_is_session"] = "TRUE"
                    val newPaymentDetails = paymentMethod.newPaymentDetails
                    // Anything but BANK is reported as CREDIT, including missing new-payment
                    // details.
                    map["method_type"] =
                        if (newPaymentDetails?.paymentType == PaymentType.BANK) "BANK" else "CREDIT"
                    map["method_provider"] = newPaymentDetails?.creditCard?.type?.toUpperCaseString() ?: ""
                }
                PaymentChoice.WALLET -> {
                    map["method_is_session"] = "FALSE"
                    // A wallet choice carries only account numbers, so the full instrument is
                    // looked up in the response. If nothing matches, the event reports CREDIT with
                    // an empty provider.
                    val paymentMethodFromWallet = findWalletPaymentMethod(
                        paymentMethod.walletPaymentDetails,
                        paDetailsResponse.paymentMethodsInfo,
                    )
                    map["method_type"] =
                        if (paymentMethodFromWallet?.bankAccount != null) "BANK" else "CREDIT"
                    map["method_provider"] = paymentMethodFromWallet?.creditCard?.type?.toUpperCaseString() ?: ""
                }
                else -> {}
            }
        } ?: kotlin.run {
            map["method_is_session"] = ""
            map["method_type"] = ""
            map["method_provider"] = ""
        }
        return map
    }

    fun reportSetupSuccess(
        paRequest: SetUpPARequest,
        paDetailsResponse: PaymentArrangementDetailsResponse
    ) {
        // Setup events build their map through the dedicated mapper instead of
        // buildPaymentAnalytics.
        report(GenericEvent.PA_SETUP_SUCCESS, PASetupAnalyticsDataMapper.map(PASetupAnalyticsData(paRequest, paDetailsResponse)))
    }

    fun reportSetupFailure(
        paRequest: SetUpPARequest,
        paDetailsResponse: PaymentArrangementDetailsResponse,
        errorHttpCode: Int,
        errorCategory: String? = null,
    ) {
        // errorCategory defaults to null when the caller has no category.
        report(GenericEvent.PA_SETUP_FAILURE, PASetupAnalyticsDataMapper.map(PASetupAnalyticsData(paRequest, paDetailsResponse, errorHttpCode, errorCategory)))
    }

    fun reportModifySuccess(
        updatePARequest: UpdatePARequest,
        paDetailsResponse: PaymentArrangementDetailsResponse,
    ) {
        // The modify success event carries only the shared payment fields.
        val map = buildPaymentAnalytics(paDetailsResponse, updatePARequest)

        report(GenericEvent.PA_MODIFY_SUCCESS, map)
    }

    fun reportModifyFailure(
        httpCode: Int,
        errorCategory: String?,
        updatePARequest: UpdatePARequest,
        paDetailsResponse: PaymentArrangementDetailsResponse,
    ) {
        val map = buildPaymentAnalytics(paDetailsResponse, updatePARequest)
        // The failure event adds error fields to the same map as success, so both events share
        // their base keys.
        map["error_http_code"] = httpCode.toString()
        map["error_category"] = errorCategory ?: ""

        report(GenericEvent.PA_MODIFY_FAILURE, map)
    }

    /**
     * The data api success callback
     */
    fun reportDataApiSuccess(paDetailsResponse: PaymentArrangementDetailsResponse) {
        // A missing newPAInfo counts as not eligible.
        val newPAEligible = paDetailsResponse.newPAInfo?.isPAEligible ?: false
        // The branches are checked in order. An existing arrangement always gives MANAGE. If the
        // account is not eligible, a past-due amount over 30 days of 0 gives NOT_ELIGIBLE and 50
        // gives OTP_REDIRECT. If it is eligible, bank or card eligibility gives SETUP, and
        // otherwise PAYMENT_NOT_ELIGIBLE.
        val jsonFlow = when {
            paDetailsResponse.hasPASetup -> FeatureFlow.MANAGE
            !newPAEligible && paDetailsResponse.paymentInfo.pastDueAmountGreaterThan30days <= 0f ->
                FeatureFlow.NOT_ELIGIBLE
            !newPAEligible -> FeatureFlow.OTP_REDIRECT
            paDetailsResponse.paymentMethodsInfo?.eligibleForBankPayment == true -> FeatureFlow.SETUP
            paDetailsResponse.paymentMethodsInfo?.eligibleForCardPayment == true -> FeatureFlow.SETUP
            else -> FeatureFlow.PAYMENT_NOT_ELIGIBLE
        }

        report(
            GenericEvent.PA_DATA_SUCCESS,
            PADetailsApiSuccessAnalyticsDataMapper.map(
                with(paDetailsResponse) {
                    PADetailsApiSuccessAnalyticsData(
                        paDetailsResponse,
                        jsonFlow.name,
                    )
                }
            )
        )
    }

    /**
     * The data api failure callback
     */
    fun reportDataApiFailure(httpCode: Int, errorMessage: String?) {
        // A null error message is reported as "API Failure".
        report(
            GenericEvent.PA_DATA_FAILURE,
            mapOf(
                "error_http_code" to httpCode.toString(),
                "error_message" to (errorMessage ?: "API Failure")
            )
        )
    }

    /**
     * The page ID and component class go to Analytics as given, so each start call should be
     * matched by a stop call with the same pair.
     */
    fun reportPageViewStart(pageId: String, componentId: Class<*>) =
        Analytics.trueNativePageViewStart(pageId, componentId)

    fun reportPageViewStop(pageId: String, componentId: Class<*>) =
        Analytics.trueNativePageViewStop(pageId, componentId)

    /**
     * The destination is null because this button leads to no other page.
     */
    fun reportBothPmNegativeFileOkayClick() =
        reportButtonClick(resourceStringManager.getString(R.string.pa_button_okay_both_pm_negative_file), resourceStringManager.getString(R.string.pa_setup_landing_page_id), null)

    fun reportFAQClick() =
        reportLinkClick(resourceStringManager.getString(R.string.link_text_pa_faqs), resourceStringManager.getString(R.string.pa_setup_landing_page_id), resourceStringManager.getString(R.string.pa_faqs_page_id))

    /**
     * The landing-page buttons report the landing page as the source and their target page as the
     * destination.
     */
    fun reportSelectPaymentMethodClick() =
        reportButtonClick(
            resourceStringManager.getString(R.string.button_pa_select_payment_method),
            resourceStringManager.getString(R.string.pa_setup_landing_page_id),
            resourceStringManager.getString(R.string.pa_select_payment_method_page_id),
        )

    fun reportEditScheduleClick() =
        reportButtonClick(
            resourceStringManager.getString(R.string.button_pa_edit_schedule),
            resourceStringManager.getString(R.string.pa_setup_landing_page_id),
            resourceStringManager.getString(R.string.pa_edit_schedule_page_id),
        )

    /**
     * Updating the schedule reports the edit-schedule page as the source and the landing page as
     * the destination.
     */
    fun reportScheduleUpdateClick() =
        reportButtonClick(
            resourceStringManager.getString(R.string.pa_edit_schedule_button_update),
            resourceStringManager.getString(R.string.pa_edit_schedule_page_id),
            resourceStringManager.getString(R.string.pa_setup_landing_page_id)
        )

    /**
     * Send Analytics Event for the selected payment method
     *
     * @param isCard Report the Event for (Credit) Card if isCard is true - else Bank
     */
    fun reportPaymentMethodSelected(isCard: Boolean) =
        reportButtonClick(
            resourceStringManager.getString(if (isCard) R.string.control_name_card else R.string.control_name_bank),
            resourceStringManager.getString(R.string.pa_select_payment_method_page_id),
            resourceStringManager.getString(R.string.pa_setup_landing_page_id)
        )

    /**
     * Every link and button event uses the page string as page type and PAAnalytics as the
     * reporting class.
     */
    @VisibleForTesting
    fun reportLinkClick(controlName: String, pageId: String, destination: String?) =
        Analytics.linkClickEvent(controlName, resourceStringManager.getString(R.string.page), pageId, destination, PAAnalytics::class.java)

    @VisibleForTesting
    fun reportButtonClick(controlName: String, pageId: String, destination: String?) =
        Analytics.buttonClickEvent(controlName, resourceStringManager.getString(R.string.page), pageId, destination, PAAnalytics::class.java)

    /**
     * Reported as a link click on the manage hub page, tagged as a click-to-navigate interaction.
     */
    fun reportDeletePAButtonCLick() {
        asyncFusionReporter.reportLinkClick(
            R.string.fusion_event_name_action_delete_pa_link,
            deletePaChannelRes,
            deletePaSubSectionRes,
            R.string.fusion_page_name_manage_hub,
            R.string.fusion_page_widget_interaction_delete_pa,
            null,
            mapOf(
                FusionParam.INTERACTION_PAGE_EVENT.keyName to resourceStringManager.getString(
                    R.string.fusion_page_interaction_page_event_click_to_navigate
                )
            )
        )
    }

    /**
     * The "are you sure" page marks the start of the delete PA transaction.
     */
    fun reportDeletePATrackPage() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_event_name_delete_pa,
            channel = deletePaChannelRes,
            subSection = deletePaSubSectionRes,
            pageName = R.string.fusion_page_name_delete_pa_are_you_sure,
            pageType = nativePageTypeRes,
            extraParams = mapOf(
                FusionParam.INTERACTION_PAGE_EVENT.keyName to resourceStringManager.getString(
                    R.string.fusion_page_interaction_page_event_transaction_start
                ),
                FusionParam.INTERACTION_TRANSACTION_NAME.keyName to resourceStringManager.getString(
                    R.string.fusion_page_interaction_transaction_name_delete_pa
                )
            )
        )
    }

    /**
     * Uses the same transaction name as reportDeletePATrackPage but marks the transaction
     * complete, so the two page events bound the delete flow.
     */
    fun reportDeletePAConfirmationTrackPage() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_event_name_delete_pa_confirmation,
            channel = deletePaChannelRes,
            subSection = deletePaSubSectionRes,
            pageName = R.string.fusion_page_name_delete_pa_confirmation,
            pageType = nativePageTypeRes,
            extraParams = mapOf(
                FusionParam.INTERACTION_PAGE_EVENT.keyName to resourceStringManager.getString(
                    R.string.fusion_page_interaction_page_event_transaction_complete
                ),
                FusionParam.INTERACTION_TRANSACTION_NAME.keyName to resourceStringManager.getString(
                    R.string.fusion_page_interaction_transaction_name_delete_pa
                )
            )
        )
    }
}
