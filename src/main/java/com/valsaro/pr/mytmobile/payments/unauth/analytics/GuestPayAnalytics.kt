/*
 * Sends guest-payment analytics through Analytics: button clicks whose control name and location
 * page come from string resources, and generic events for payment and account-validation outcomes.
 * Failure reports put the reason under an "error" key and also pass a formatted message to
 * TmoToast.displayDebugLongToast. The singleton object holds no state.
 */
package com.valsaro.pr.mytmobile.payments.unauth.analytics

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.GenericEvent
import com.valsaro.pr.mytmobile.utils.TmoToast

/**
 * Contains Analytics Methods for Payments
 */
object GuestPayAnalytics {

    fun reportButtonClick(controlName: String, elementLocationPage: String, pageId: String, destinationUrl: String?) {
        // Passes GuestPayAnalytics as the reporting class for every click event.
        Analytics.buttonClickEvent(controlName, elementLocationPage, pageId, destinationUrl, GuestPayAnalytics::class.java)
    }

    fun reportBackArrowClick(pageId: String, destinationUrl: String?) {
        // Back-arrow and payment-method clicks share the same element location page and differ
        // only in control name.
        reportButtonClick(
            TMobileApplication.tmoapp.getString(R.string.back_arrow_control_name),
            TMobileApplication.tmoapp.getString(R.string.element_location_page),
            pageId,
            destinationUrl
        )
    }

    fun reportMethodClick(pageId: String, destinationUrl: String?) {
        reportButtonClick(
            TMobileApplication.tmoapp.getString(R.string.button_payment_method_control_name),
            TMobileApplication.tmoapp.getString(R.string.element_location_page),
            pageId,
            destinationUrl
        )
    }

    fun reportPaymentFailure(reason: String) {
        val params = HashMap<String, String>()
        params["error"] = reason

        // For example, the reason "timeout" gives "Payment failure (Reason: timeout)".
        val prettyError = "Payment failure (Reason: %s)".format(reason)

        TmoToast.displayDebugLongToast(prettyError)

        Analytics.genericEvent(GenericEvent.GUEST_PAY_PAYMENT_FAILURE, params)
    }

    fun reportPaymentSuccess() {
        // Success events send no parameters.
        Analytics.genericEvent(GenericEvent.GUEST_PAY_PAYMENT_SUCCESS)
    }

    fun reportUserValidationFailure(reason: String) {
        val params = HashMap<String, String>()
        params["error"] = reason

        var prettyError = "Failed to validate user (Reason: %s)"

        prettyError = prettyError.format(reason)

        TmoToast.displayDebugLongToast(prettyError)

        Analytics.genericEvent(GenericEvent.GUEST_PAY_ACCOUNT_VALIDATION_FAILURE, params)
    }

    fun reportUserValidationSuccess() {
        Analytics.genericEvent(GenericEvent.GUEST_PAY_ACCOUNT_VALIDATION_SUCCESS)
    }
}
