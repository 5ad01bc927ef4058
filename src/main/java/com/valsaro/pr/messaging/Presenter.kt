/*
 * Shows a non-cancelable "message us" alert after an error and, when the user confirms, opens an
 * external chat link in the browser. showErrorAlert fetches the chat URL from the client, then
 * builds the dialog and logs an alert view. The confirm handler logs a click, then logs a navigate
 * event only if the browser accepted the URL. Every analytics call reports Messaging's class name
 * as the component.
 */
package com.valsaro.pr.messaging

import android.app.Activity
import android.content.DialogInterface
import androidx.annotation.UiThread
import androidx.appcompat.app.AlertDialog
import com.valsaro.pr.messaging.analytics.AnalyticsConstants
import com.valsaro.pr.messaging.analytics.MessagingAnalytics

internal class Presenter(private val browser: Browser, private val analytics: MessagingAnalytics, private val msdkClient: MsdkClient) {
    
    private fun showMessageUsAlert(activity: Activity, analytics: MessagingAnalytics, externalChatUrl: String, triggerSourceName: String) {
        val title = activity.getString(R.string.lp_message_us_title)
        val message = activity.getString(R.string.lp_message_ready_to_help)
        val positiveButtonText = activity.getString(R.string.lp_button_message_us)
        val negativeButtonText = activity.getString(R.string.lp_button_cancel)
        val pageId = AnalyticsConstants.chatPageId
        
        AlertDialog
            .Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveButtonText) { _, _ ->
                onAlertConfirmed(analytics, title, positiveButtonText, pageId, this@Presenter, externalChatUrl)
            }
            .setNegativeButton(negativeButtonText, null)
            .create()
            .show()
        
        // The alert view is logged as soon as show() returns, whatever the user later taps.
        val javaClass = Messaging::class.java
        val className = javaClass.name
        val trigger = activity.getString(R.string.trigger_type_error)
        val modalAlertName = activity.getString(R.string.trigger_message_invalid_messaging_token)
        analytics.alertView(title, message, className, trigger, modalAlertName, triggerSourceName)
    }
    
    /**
     * Does nothing without an activity; the chat URL is fetched before any dialog is built.
     */
    @UiThread
    suspend fun showErrorAlert(activity: Activity?, triggerSourceName: String) {
        if (activity != null) {
            // A null chat URL becomes an empty string, so confirming the dialog opens nothing and
            // logs no navigation.
            showMessageUsAlert(activity, analytics, msdkClient.getExternalChatUrl() ?: "", triggerSourceName)
        }
    }
    
    companion object {
        /**
         * Logs the click before trying the browser, so the click is recorded even when no
         * navigation follows.
         */
        private fun onAlertConfirmed(
            analytics: MessagingAnalytics,
            title: String,
            positiveButtonText: String,
            pageId: String,
            presenter: Presenter,
            externalUrl: String
        ) {
            val location = AnalyticsConstants.alertElementLocation
            val javaClass = Messaging::class.java
            val className = javaClass.name
            analytics.alertClickEvent(title, positiveButtonText, location, pageId, className)
            
            if (presenter.browser.open(externalUrl)) {
                val pClass = Messaging::class.java
                val pClassName = pClass.name
                analytics.navigateEvent(externalUrl, pageId, pClassName)
            }
        }
    }
}
