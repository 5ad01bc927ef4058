/*
 * Reports guest payment outcomes, account-validation outcomes and button clicks to Analytics,
 * using the app context from KoinStatic for strings and toasts. Failure reports put the reason
 * under an "error" attribute and also show it in a toast before the event is sent. Success reports
 * send the bare event. Click reports resolve a control name and the page element-location string,
 * then pass through reportButtonClick, which gives this class as the event source.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.analytics

import androidx.annotation.VisibleForTesting
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.GenericEvent
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.extensions.showToast
import java.util.LinkedHashMap

class GuestPayAnalytics {

    fun reportPaymentFailure(reason: String) {
        val attributes = LinkedHashMap<String, String>()
        attributes["error"] = reason

        // The toast shows on every failure, before the event is sent, and shows the reason text
        // exactly as passed in.
        KoinStatic.appContext.showToast("Payment failure (Reason: $reason)")
        Analytics.genericEvent(GenericEvent.GUEST_PAY_PAYMENT_FAILURE, attributes)
    }

    fun reportPaymentSuccess() {
        Analytics.genericEvent(GenericEvent.GUEST_PAY_PAYMENT_SUCCESS)
    }

    fun reportUserValidationFailure(reason: String) {
        val attributes = LinkedHashMap<String, String>()
        attributes["error"] = reason

        KoinStatic.appContext.showToast("Failed to validate user (Reason: $reason)")
        Analytics.genericEvent(GenericEvent.GUEST_PAY_ACCOUNT_VALIDATION_FAILURE, attributes)
    }

    fun reportUserValidationSuccess() {
        Analytics.genericEvent(GenericEvent.GUEST_PAY_ACCOUNT_VALIDATION_SUCCESS)
    }

    /**
     * The destination may be null and is passed unchanged to the button click event.
     */
    fun reportBackArrowClick(pageId: String, destination: String?) {
        reportButtonClick(KoinStatic.appContext.getString(R.string.back_arrow_control_name),
                KoinStatic.appContext.getString(R.string.element_location_page),
                pageId,
                destination)
    }

    @VisibleForTesting
    fun reportButtonClick(controlName: String, elementLocation: String, pageId: String, destination: String?) {
        Analytics.buttonClickEvent(controlName,
                elementLocation,
                pageId,
                destination,
                GuestPayAnalytics::class.java)
    }

    /**
     * Report payment method button click.
     */
    fun reportMethodClick(pageId: String, destination: String?) {
        // This uses the same page location as the back arrow; only the control name differs.
        reportButtonClick(KoinStatic.appContext.getString(R.string.button_payment_method_control_name),
                KoinStatic.appContext.getString(R.string.element_location_page),
                pageId,
                destination)
    }
}
