/*
 * Reports analytics for the one-time payment flow: button clicks on the landing and select-method
 * pages, payment outcomes and OTP data loads. Click reporters resolve string resources into
 * control, location and page identifiers and call Analytics.buttonClickEvent with this class as
 * component. Outcome reporters flatten their inputs into string maps keyed by parameter names and
 * send them through report, except payment failure, which calls Analytics.genericEvent directly.
 * Failure reporters first call displayDebugErrorToast with the error details.
 */
package com.valsaro.pr.mytmobile.payments.otp.analytics

import android.view.accessibility.AccessibilityManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.GenericEvent
import com.valsaro.pr.mytmobile.extensions.toUpperCaseString
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.payments.common.analytics.BaseAuthPaymentsAnalytics
import com.valsaro.pr.mytmobile.payments.otp.utils.OTPEditDateMode
import com.valsaro.pr.mytmobile.utils.ResourceStringManager

class OTPAnalytics(
        private val resourcesStringManager: ResourceStringManager,
        accessibilityManager: AccessibilityManager,
        loginManager: LoginManager
) : BaseAuthPaymentsAnalytics(accessibilityManager, loginManager) {

    /**
     * Constant names are sent verbatim as payment_amount_type, so renaming one changes the
     * reported data.
     */
    enum class OTPAmountType {
        TOTAL, DUE, OTHER, INSTALLMENT
    }

    /**
     * Constant names are sent verbatim as the flow parameter in both payment and data events.
     */
    enum class OTPFlowType {
        REGULAR, SUSPENDED, NOT_ELIGIBLE, DIGITAL_PA, DIGITAL_PA_REDIRECT, PA_INSTALLMENT
    }

    /**
     * Reported from the landing page with the select-method page as destination.
     */
    fun reportButtonEditMethod() {
        Analytics.buttonClickEvent(
            controlName    = resourcesStringManager.getString(R.string.otp_landing_edit_method_control_name),
            elementLocation = resourcesStringManager.getString(R.string.page),
            pageId         = resourcesStringManager.getString(R.string.page_id_otp_landing),
            pageDestination = resourcesStringManager.getString(R.string.page_id_otp_select_method),
            componentId = OTPAnalytics::class.java)
    }

    /**
     * Passes a null destination, unlike the other click reporters.
     */
    fun reportButtonSetupPa() {
        Analytics.buttonClickEvent(
            controlName    = resourcesStringManager.getString(R.string.otp_landing_setup_pa_control_name),
            elementLocation = resourcesStringManager.getString(R.string.page),
            pageId         = resourcesStringManager.getString(R.string.page_id_otp_landing),
            pageDestination = null,
            componentId = OTPAnalytics::class.java)
    }

    /**
     * Card or bank only changes the control name; location and pages are the same either way.
     */
    fun reportButtonMethodSelected(isCard: Boolean) {
        val control_name = if (isCard)
            R.string.control_name_card
        else
            R.string.control_name_bank
        Analytics.buttonClickEvent(
            controlName    = resourcesStringManager.getString(control_name),
            elementLocation = resourcesStringManager.getString(R.string.element_location_page),
            pageId         = resourcesStringManager.getString(R.string.page_id_otp_landing),
            pageDestination = resourcesStringManager.getString(R.string.page_id_otp_select_method),
            componentId = OTPAnalytics::class.java)
    }

    /**
     * Add-card and add-bank clicks come from the select-method page and point to the matching add
     * page.
     */
    fun reportButtonAddCard() {
        Analytics.buttonClickEvent(
            controlName    = resourcesStringManager.getString(R.string.select_payment_method_button_add_card_control_name),
            elementLocation = resourcesStringManager.getString(R.string.element_location_page),
            pageId         = resourcesStringManager.getString(R.string.page_id_otp_select_method),
            pageDestination = resourcesStringManager.getString(R.string.page_id_otp_add_card),
            componentId = OTPAnalytics::class.java)
    }

    fun reportButtonAddBank() {
        Analytics.buttonClickEvent(
            controlName    = resourcesStringManager.getString(R.string.select_payment_method_button_add_bank_control_name),
            elementLocation = resourcesStringManager.getString(R.string.element_location_page),
            pageId         = resourcesStringManager.getString(R.string.page_id_otp_select_method),
            pageDestination = resourcesStringManager.getString(R.string.page_id_otp_add_bank),
            componentId = OTPAnalytics::class.java)
    }

    fun reportOTPPaySuccess(data: OTPPaymentAnalyticsData) {
        // Passing null for both error arguments makes buildPaymentParams leave out the error keys.
        report(GenericEvent.OTP_PAY_SUCCESS, buildPaymentParams(data, null, null))
    }

    fun reportOTPPayFailure(data: OTPPaymentAnalyticsData, errorCode: String, errorCategory: String?) {
        // The toast gets the raw category, which may be null, while the params get an empty string
        // in its place.
        displayDebugErrorToast("Payment failed", errorCode, errorCategory)
        // Sent with Analytics.genericEvent directly rather than report, unlike the other outcome
        // events.
        Analytics.genericEvent(
            eventType = GenericEvent.OTP_PAY_FAILURE,
            parametersMap = buildPaymentParams(data, errorCode, errorCategory))
    }

    /**
     * Amount and date go in as the strings given; nullable fields become an empty
     * string rather than being omitted.
     */
    private fun buildPaymentParams(data: OTPPaymentAnalyticsData, errorCode: String?, errorCategory: String?): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put("sedona_customer", data.sedonaCustomer.toUpperCaseString())
            put("involuntary_suspension", data.involuntarySuspension.toUpperCaseString())
            put("flow", data.flowType.name)
            put("is_fdp", data.isFdp?.toUpperCaseString() ?: "")
            put("payment_amount_type",  data.paymentAmountType.name)
            put("payment_amount", data.paymentAmount)
            put("payment_date", data.paymentDate)
            put("method_type", data.methodType)
            put("method_is_session", data.methodIsSession.toUpperCaseString())
            put("method_provider", data.methodProvider ?: "")
            // Error keys appear only when a code is given; a null category is then still sent as
            // an empty error_category.
            if (errorCode != null) {
                put("error_http_code", errorCode)
                put("error_category", errorCategory ?: "")
            }
        }
    }

    fun reportOTPDataSuccess(
        isSedonaCustomer: Boolean,
        isInvoluntarySuspension: Boolean,
        flowType: OTPFlowType,
        fdpState: OTPEditDateMode,
        eligiblePayCard: Boolean,
        eligiblePayBank: Boolean,
        methodAmount: Int) {
        val params = mutableMapOf<String, String>().apply {
            put("sedona_customer", isSedonaCustomer.toUpperCaseString())
            put("involuntary_suspension", isInvoluntarySuspension.toUpperCaseString())
            put("flow", flowType.name)
            // Keys differ from payment events: the edit-date mode goes out under fpd_state as its
            // enum name.
            put("fpd_state", fdpState.name)
            put("eligible_payment_card", eligiblePayCard.toUpperCaseString())
            put("eligible_payment_bank", eligiblePayBank.toUpperCaseString())
            // The count is sent as a decimal string, so 3 becomes "3".
            put("method_amount", methodAmount.toString())
        }
        report(GenericEvent.OTP_DATA_SUCCESS, params)
    }

    fun reportOTPDataFailure(errorCode: String, errorMessage: String?) {
        // A null message falls back to DEFAULT_API_ERROR_MESSAGE, and that same text feeds both
        // the toast and the error_message parameter.
        val msg = errorMessage ?: DEFAULT_API_ERROR_MESSAGE
        displayDebugErrorToast("Failed to obtain OTP data", errorCode, msg)
        val params = mutableMapOf<String, String>().apply {
            put("error_http_code", errorCode)
            put("error_message", msg)
        }
        report(GenericEvent.OTP_DATA_FAILURE, params)
    }

    companion object {
        /**
         * Fallback text for reportOTPDataFailure when no message is given.
         */
        const val DEFAULT_API_ERROR_MESSAGE = "API Failure"
    }
}
