/*
 * Contract for core SDK calls: extension registration, application, log level, app ID,
 * configuration updates, privacy status, push and advertising identifiers, and tracking of
 * actions, states, PII and message info.
 */
package com.valsaro.fusionadobeprovider.protocols

import android.app.Application

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobilePrivacyStatus

interface IMobileCoreWrapper {
    /**
     * Extensions are passed as classes, and the callback reports when registration completes.
     */
    fun registerExtensions(
        extensions: List<Class<out Extension?>>,
        adobeCallback: AdobeCallback<Any?>
    )

    fun setApplication(application: Application)
    fun setLogLevel(mode: LoggingMode)
    fun configureWithAppID(appId: String)
    fun collectPii(piiData: Map<String, String>)
    fun setAdvertisingIdentifier(advertisingIdentifier: String)
    fun setPushIdentifier(registrationId: String)
    fun setPrivacyStatus(status: MobilePrivacyStatus)
    fun trackAction(actionName: String, actionData: Map<String, String>)
    fun trackState(stateName: String, stateData: Map<String, String>)
    fun collectMessageInfo(contextData: Map<String, Any>)
    fun updateConfiguration(configMap: Map<String, Any>)
}
