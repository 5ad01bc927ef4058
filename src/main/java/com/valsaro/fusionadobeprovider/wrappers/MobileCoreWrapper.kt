/*
 * Implements IMobileCoreWrapper as a thin pass-through to Adobe MobileCore. Configuration,
 * extension registration, privacy, logging, identifier and tracking calls each go to the
 * MobileCore method with the same purpose, with their arguments unchanged. The wrapper keeps no
 * state and enforces no call order, so any ordering these calls need is left to the caller.
 */
package com.valsaro.fusionadobeprovider.wrappers

import android.app.Application
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.valsaro.fusionadobeprovider.protocols.IMobileCoreWrapper

class MobileCoreWrapper : IMobileCoreWrapper {
    override fun collectMessageInfo(contextData: Map<String, Any>) {
        MobileCore.collectMessageInfo(contextData)
    }

    override fun collectPii(piiData: Map<String, String>) {
        MobileCore.collectPii(piiData)
    }

    override fun configureWithAppID(appId: String) {
        MobileCore.configureWithAppID(appId)
    }

    /**
     * The registration outcome arrives only through adobeCallback, and the wrapper adds no
     * handling around it.
     */
    override fun registerExtensions(
        extensions: List<Class<out Extension?>>,
        adobeCallback: AdobeCallback<Any?>
    ) {
        MobileCore.registerExtensions(extensions, adobeCallback)
    }

    override fun setAdvertisingIdentifier(advertisingIdentifier: String) {
        MobileCore.setAdvertisingIdentifier(advertisingIdentifier)

    }

    override fun setApplication(application: Application) {
        MobileCore.setApplication(application)
    }

    override fun setLogLevel(mode: LoggingMode) {
        MobileCore.setLogLevel(mode)
    }

    override fun setPrivacyStatus(status: MobilePrivacyStatus) {
        MobileCore.setPrivacyStatus(status)

    }

    override fun setPushIdentifier(registrationId: String) {
        MobileCore.setPushIdentifier(registrationId)
    }

    /**
     * trackAction and trackState both take a name plus string-to-string data, forwarded exactly as
     * given.
     */
    override fun trackAction(actionName: String, actionData: Map<String, String>) {
        MobileCore.trackAction(actionName, actionData)
    }

    override fun trackState(stateName: String, stateData: Map<String, String>) {
        MobileCore.trackState(stateName, stateData)
    }

    /**
     * Takes a map of configuration keys and values, whereas configureWithAppID takes only an app
     * id. Both go straight to MobileCore.
     */
    override fun updateConfiguration(configMap: Map<String, Any>) {
        MobileCore.updateConfiguration(configMap)
    }

}
