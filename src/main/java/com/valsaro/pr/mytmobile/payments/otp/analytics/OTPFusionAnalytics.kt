/*
 * Builds and sends analytics events for the one-time payment flow through AsyncFusionReporter:
 * page views, modal actions and one link click. Every event carries the same channel and
 * sub-section, and every page view the same page type, all held as resource ids in the fields
 * below. The landing and payment-collection pages add extra parameters derived from
 * OtpDetailsResponse and the selected PaymentMethod by the private helpers. Each helper turns a
 * missing value into a fixed string, so those maps hold no nulls. All modal actions report the
 * landing page as their page name.
 */
package com.valsaro.pr.mytmobile.payments.otp.analytics

import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.coredata.braavos.model.otp.OtpDetailsResponse
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam
import com.valsaro.pr.mytmobile.payments.common.extension.getMethodProvider
import com.valsaro.pr.mytmobile.payments.common.extension.getMethodType
import com.valsaro.pr.mytmobile.utils.ResourceStringManager

class OTPFusionAnalytics(
    private val asyncFusionReporter: AsyncFusionReporter,
    private val resManager: ResourceStringManager
) {

    /**
     * Shared by every event below. reportAction and reportPage take these as resource ids, while
     * reportLinkClick needs them resolved through resManager first.
     */
    private val channelStringId = R.string.fusion_channel_otp
    private val subSectionStringId = R.string.fusion_sub_section_otp
    private val pageTypeStringId = R.string.fusion_page_type_native
    /**
     * Fallbacks for absent data: string fields fall back to the empty string, and the
     * stored-method count falls back to "0".
     */
    private val emptyValue = ""
    private val zeroValue = "0"

    /**
     * Only an explicit true counts as suspended; false and null both report "active".
     */
    private fun accountStatus(data: OtpDetailsResponse): String =
        if (data.isInvoluntarySuspension == true) "suspended" else "active"

    /**
     * Empty when no method is selected.
     */
    private fun paymentMethodType(selectedMethod: PaymentMethod?): String =
        selectedMethod?.getMethodType() ?: emptyValue

    /**
     * Counts the stored methods from the response, not the selection. A missing paymentMethods or
     * list gives "0", and an empty list also gives "0" through its size. Example: three stored
     * methods give "3".
     */
    private fun storedPaymentQuantity(data: OtpDetailsResponse): String =
        data.paymentMethods?.paymentMethodList?.size?.toString() ?: zeroValue

    /**
     * A card takes precedence over a bank account when both are set. For a card, expiry wins over
     * a wallet id: an expired card with walletId "w1" reports "Expired", and an unexpired one with
     * it reports "Existing". With a null or empty wallet id the result is "New". A bank account
     * has no expiry step. No selection, or neither card nor bank account, gives the empty string.
     */
    private fun storedPaymentStatus(selectedMethod: PaymentMethod?): String =
        when {
            selectedMethod?.creditCard != null -> "Expired".takeIf { selectedMethod.creditCard?.isCardExpired == true }
                ?: "Existing".takeIf { selectedMethod.walletId.isNullOrEmpty().not() }
                ?: "New"

            selectedMethod?.bankAccount != null -> "Existing".takeIf { selectedMethod.walletId.isNullOrEmpty().not() }
                ?: "New"

            else -> emptyValue
        }

    /**
     * Uses the same card-before-bank order as storedPaymentStatus. Cards report
     * getMethodProvider() and bank accounts their accountType. A null result or no selection
     * collapses to the empty string through the trailing Elvis.
     */
    private fun paymentProvider(selectedMethod: PaymentMethod?): String = when {
        selectedMethod?.creditCard != null -> selectedMethod.getMethodProvider()
        selectedMethod?.bankAccount != null -> selectedMethod.bankAccount?.accountType
        else -> null
    } ?: ""

    /**
     * Turns the indicator into a string, so true gives "true". A missing selection or a null
     * indicator reports "false", never the empty string.
     */
    private fun defaultPaymentIndicator(selectedMethod: PaymentMethod?): String =
        selectedMethod?.defaultPaymentMethodIndicator?.toString() ?: "false"

    /**
     * Unlike the other events, this link-click call receives already-resolved strings rather than
     * resource ids, and the caller supplies the widget interaction text. The page name is the
     * payment-collection page, and the page event marks navigation.
     */
    fun trackAddEditPaymentAction(widgetInteraction: String) {
        asyncFusionReporter.reportLinkClick(
            resManager.getString(R.string.fusion_event_name_action_otp_add_edit_payment_links),
            resManager.getString(channelStringId),
            resManager.getString(subSectionStringId),
            resManager.getString(R.string.fusion_page_name_otp_payment_collection),
            widgetInteraction,
            null,
            mapOf(
                FusionParam.INTERACTION_PAGE_EVENT.keyName to resManager.getString(R.string.fusion_page_interaction_page_event_click_to_navigate)
            )
        )
    }

    fun trackAddPaymentAmountAndMethodModalAction() {
        asyncFusionReporter.reportAction(
            name = R.string.fusion_event_name_action_otp_add_payment_amount_and_method_modal,
            channel = channelStringId,
            subSection = subSectionStringId,
            pageName = R.string.fusion_page_name_otp_landing,
            eventType = R.string.fusion_event_type_modal,
            modalName = R.string.fusion_modal_name_otp_add_payment_amount_and_method
        )
    }

    fun trackAddPaymentAmountModalAction() {
        asyncFusionReporter.reportAction(
            name = R.string.fusion_event_name_action_otp_enter_payment_amount_modal,
            channel = channelStringId,
            subSection = subSectionStringId,
            pageName = R.string.fusion_page_name_otp_landing,
            eventType = R.string.fusion_event_type_modal,
            modalName = R.string.fusion_modal_name_otp_enter_payment_amount
        )
    }

    fun trackAddPaymentMethodModalAction() {
        asyncFusionReporter.reportAction(
            name = R.string.fusion_event_name_action_otp_add_payment_method_modal,
            channel = channelStringId,
            subSection = subSectionStringId,
            pageName = R.string.fusion_page_name_otp_landing,
            eventType = R.string.fusion_event_type_modal,
            modalName = R.string.fusion_modal_name_otp_add_payment_method
        )
    }

    /**
     * The only error reported as a page view rather than a modal action. It uses the shared page
     * type and no extra parameters.
     */
    fun trackApiFailureErrorPage() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_event_name_page_otp_error,
            channel = channelStringId,
            subSection = subSectionStringId,
            pageName = R.string.fusion_page_name_otp_error,
            pageType = pageTypeStringId
        )
    }

    /**
     * The caller passes the suspension flag directly. True selects the restore-account transaction
     * name and false the regular one, and the page event marks the transaction complete.
     */
    fun trackConfirmationPage(isInvoluntarySuspension: Boolean) {
        val dataMap = mutableMapOf<String, Any>(
            FusionParam.INTERACTION_TRANSACTION_NAME.keyName to resManager.getString(
                if (isInvoluntarySuspension) {
                    R.string.fusion_page_interaction_transaction_name_otp_restore_account
                } else {
                    R.string.fusion_page_interaction_transaction_name_otp
                }),
            FusionParam.INTERACTION_PAGE_EVENT.keyName to resManager.getString(R.string.fusion_page_interaction_page_event_transaction_complete),
        )

        asyncFusionReporter.reportPage(
            name = R.string.fusion_event_name_page_otp_confirmation,
            channel = channelStringId,
            subSection = subSectionStringId,
            pageName = R.string.fusion_page_name_otp_confirmation,
            pageType = pageTypeStringId,
            extraParams = dataMap
        )
    }

    fun trackGeneralErrorModalAction() {
        asyncFusionReporter.reportAction(
            name = R.string.fusion_event_name_action_otp_general_error_modal,
            channel = channelStringId,
            subSection = subSectionStringId,
            pageName = R.string.fusion_page_name_otp_landing,
            eventType = R.string.fusion_event_type_modal,
            modalName = R.string.fusion_modal_name_otp_general_error
        )
    }

    /**
     * Reports the landing page with bill figures plus the billing and profile values from the
     * helpers. Each amount is turned into a string when present and is empty otherwise, while the
     * due amount and days until due are always sent empty. generateQuote is read with safe calls,
     * but paymentDetails is read directly.
     */
    fun trackLandingPage(data: OtpDetailsResponse, selectedMethod: PaymentMethod?, isFirstTime: Boolean) {
        var dataMap = mutableMapOf<String, Any>(
            FusionParam.USER_BILL_DUE_AMOUNT.keyName to emptyValue,
            FusionParam.USER_BILL_DAYS_UNTIL_DUE.keyName to emptyValue,
            FusionParam.USER_BILL_CURRENT_BALANCE_DUE.keyName to (data.generateQuote?.currentDueAmount?.toString()
                ?: emptyValue),
            FusionParam.USER_BILL_ONE_TIME_FEE.keyName to (data.generateQuote?.totalRestoreFeeWithOutTax?.toString()
                ?: emptyValue),
            FusionParam.USER_BILL_PAST_DUE_AMOUNT.keyName to (data.paymentDetails.pastDueBalance?.toString()
                ?: emptyValue),
            FusionParam.USER_BILL_BILL_DUE_DATE.keyName to (data.paymentDetails.paymentDate ?: emptyValue),
            FusionParam.USER_BILL_TOTAL_AMOUNT.keyName to (data.paymentDetails.totalBalanceDue?.toString()
                ?: emptyValue),
            FusionParam.USER_BILLING_PAYMENT_PAYMENT_METHOD.keyName to paymentMethodType(selectedMethod),
            FusionParam.USER_BILLING_PAYMENT_PAYMENT_TYPE.keyName to paymentProvider(selectedMethod),
            FusionParam.USER_BILLING_STORED_PAYMENT_STATUS.keyName to storedPaymentStatus(selectedMethod),
            FusionParam.USER_BILLING_STORED_PAYMENT_DEFAULT.keyName to defaultPaymentIndicator(selectedMethod),
            FusionParam.USER_BILLING_STORED_PAYMENT_QUANTITY.keyName to storedPaymentQuantity(data),
            FusionParam.USER_PROFILE_ACCOUNT_STATUS.keyName to accountStatus(data),
        )

        // The transaction-start event and the transaction name are added only on the first view,
        // so later landing reports carry neither key. The name is chosen as in
        // trackConfirmationPage, but from the response, so a null isInvoluntarySuspension picks
        // the regular name.
        if (isFirstTime) {
            dataMap[FusionParam.INTERACTION_PAGE_EVENT.keyName] =
                resManager.getString(R.string.fusion_page_interaction_page_event_transaction_start)
            dataMap[FusionParam.INTERACTION_TRANSACTION_NAME.keyName] = resManager.getString(
                if (data.isInvoluntarySuspension == true) {
                    R.string.fusion_page_interaction_transaction_name_otp_restore_account
                } else {
                    R.string.fusion_page_interaction_transaction_name_otp
                }
            )
        }

        asyncFusionReporter.reportPage(
            name = R.string.fusion_event_name_page_otp_landing,
            channel = channelStringId,
            subSection = subSectionStringId,
            pageName = R.string.fusion_page_name_otp_landing,
            pageType = pageTypeStringId,
            extraParams = dataMap
        )
    }

    /**
     * isTotalDue picks which breakdown modal name is sent: true sends the total-due one and false
     * the past-due one. The other fields match the rest of the modal actions.
     */
    fun trackOTPBreakdownModalAction(isTotalDue: Boolean) {
        asyncFusionReporter.reportAction(
            R.string.fusion_event_name_action_otp_payment_breakdown,
            channelStringId,
            subSectionStringId,
            pageName = R.string.fusion_page_name_otp_landing,
            eventType = R.string.fusion_event_type_modal,
            modalName = if (isTotalDue) {
                R.string.fusion_modal_name_otp_payment_breakdown_total_due
            } else {
                R.string.fusion_modal_name_otp_payment_breakdown_past_due
            }
        )
    }

    fun trackOverpaymentErrorModalAction() {
        asyncFusionReporter.reportAction(
            name = R.string.fusion_event_name_action_otp_overpayment_error_modal,
            channel = channelStringId,
            subSection = subSectionStringId,
            pageName = R.string.fusion_page_name_otp_landing,
            eventType = R.string.fusion_event_type_modal,
            modalName = R.string.fusion_modal_name_otp_overpayment_error
        )
    }

    fun trackOverpaymentModalAction() {
        asyncFusionReporter.reportAction(
            name = R.string.fusion_event_name_action_otp_overpayment_modal,
            channel = channelStringId,
            subSection = subSectionStringId,
            pageName = R.string.fusion_page_name_otp_landing,
            eventType = R.string.fusion_event_type_modal,
            modalName = R.string.fusion_modal_name_otp_overpayment
        )
    }

    /**
     * Sends the same six payment-method and account-status values as trackLandingPage, without
     * bill amounts or transaction keys, so both pages describe a selection identically.
     */
    fun trackPaymentCollectionPage(data: OtpDetailsResponse, selectedMethod: PaymentMethod?) {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_event_name_page_otp_payment_collection,
            channel = channelStringId,
            subSection = subSectionStringId,
            pageName = R.string.fusion_page_name_otp_payment_collection,
            pageType = pageTypeStringId,
            extraParams = mapOf(
                FusionParam.USER_BILLING_PAYMENT_PAYMENT_METHOD.keyName to paymentMethodType(selectedMethod),
                FusionParam.USER_BILLING_PAYMENT_PAYMENT_TYPE.keyName to paymentProvider(selectedMethod),
                FusionParam.USER_BILLING_STORED_PAYMENT_STATUS.keyName to storedPaymentStatus(selectedMethod),
                FusionParam.USER_BILLING_STORED_PAYMENT_DEFAULT.keyName to defaultPaymentIndicator(selectedMethod),
                FusionParam.USER_BILLING_STORED_PAYMENT_QUANTITY.keyName to storedPaymentQuantity(data),
                FusionParam.USER_PROFILE_ACCOUNT_STATUS.keyName to accountStatus(data)
            )
        )
    }

    fun trackPaymentDetailsErrorModalAction() {
        asyncFusionReporter.reportAction(
            name = R.string.fusion_event_name_action_otp_payment_details_error_modal,
            channel = channelStringId,
            subSection = subSectionStringId,
            pageName = R.string.fusion_page_name_otp_landing,
            eventType = R.string.fusion_event_type_modal,
            modalName = R.string.fusion_modal_name_otp_payment_details_error
        )
    }

    fun trackPaymentFailedErrorModalAction() {
        asyncFusionReporter.reportAction(
            name = R.string.fusion_event_name_action_otp_payment_failed_error_modal,
            channel = channelStringId,
            subSection = subSectionStringId,
            pageName = R.string.fusion_page_name_otp_landing,
            eventType = R.string.fusion_event_type_modal,
            modalName = R.string.fusion_modal_name_otp_payment_failed_error
        )
    }

    /**
     * A terms-and-conditions page view with only the shared fields and no extra parameters.
     */
    fun trackTermsAndConditionsPage() {
        asyncFusionReporter.reportPage(
            name = R.string.fusion_event_name_page_otp_terms_and_conditions,
            channel = channelStringId,
            subSection = subSectionStringId,
            pageName = R.string.fusion_page_name_otp_terms_and_conditions,
            pageType = pageTypeStringId
        )
    }

}
