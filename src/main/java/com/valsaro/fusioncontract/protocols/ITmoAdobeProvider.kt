/*
 * Contract for the Adobe-backed provider. It covers lifecycle start and pause, consent, event,
 * state and action tracking, Edge events, identity sync, push notification handling, assurance
 * sessions and identifier fetches. Most identifier results come back through the callback
 * interfaces in this package, while a few getters return their values directly.
 */
package com.valsaro.fusioncontract.protocols

import android.app.Application
import android.content.Intent
import com.valsaro.fusioncontract.constants.TmoAdobeEdgeConsentValue
import com.valsaro.fusioncontract.constants.TmoContractActionType
import com.valsaro.fusioncontract.constants.VisitorIdAuthenticationStateEnum
import com.valsaro.fusioncontract.models.PushMessagePayload

public interface ITmoAdobeProvider {
    public fun isEnabled(): Boolean
    public fun setApplication(application: Application)
    /**
     * Extra context data for lifecycle start is optional and may be null.
     */
    public fun startLifeCycle(additionalContextData: Map<String, String>?)
    public fun pauseLifeCycle()
    public fun setTmoId(tmoId: String)
    public fun setTmoAccessToken(tmoAccessToken: String)
    public fun updateConsent(consent: TmoAdobeEdgeConsentValue)
    public fun trackEvent(eventType: String, eventName: String, eventData: Map<String, String>)
    public fun trackState(stateName: String, stateData: Map<String, String>)
    public fun trackAction(actionName: String, actionData: Map<String, String>)
    public fun collectPii(piiData: Map<String, String>)
    /**
     * The Edge callback is nullable, so callers that need no response may pass none.
     */
    public fun sendEdgeEvent(xdm: Map<String, Any>, data: Map<String, Any>, callback: IEdgeCallback?)
    public fun adobeLoginUpdateIdentities(userId: String, nameSpace: String)
    public fun adobeLogoutUpdateIdentities(userId: String, nameSpace: String)
    /**
     * Sets one identifier for a given type with a required authentication state. The plural form
     * below takes a map instead, and its authentication state may be null.
     */
    public fun setSyncIdentifier(identifierType: String, identifier: String, visitorIdAuthenticationStateEnum: VisitorIdAuthenticationStateEnum)
    public fun setSyncIdentifiers(identifiers: Map<String, String>, visitorIdAuthenticationStateEnum: VisitorIdAuthenticationStateEnum?)
    /**
     * Results come back through the callback's call method, and failures come back through its
     * onError method.
     */
    public fun getSyncIdentifier(callback : ISyncIdentifierCallback)
    public fun setPushIdentifier(pushIdentifier: String)
    public fun sendAdvertisingInfo(advertisingIdentifier: String)
    public fun setAssuranceEnabled(enable: Boolean)
    public fun isAssuranceEnabled(): Boolean
    public fun getPushIdentifier(): String?
    public fun startAssuranceSession(url: String)
    public fun handleNotificationResponse(
        intent: Intent,
        applicationOpened: Boolean,
        customActionId: String?
    )

    /**
     * Takes the remote message as Any, so no concrete message type appears in this contract's
     * signature.
     */
    public fun getPushMessagePayload(remoteMessage: Any): PushMessagePayload
    public fun trackNotification( intent: Intent, contractAction: TmoContractActionType)
    public fun addPushTrackingDetails( intent: Intent, messageId: String, data: Map<String, String> )
    public fun fetchExperienceCloudId(callback: IExperienceCloudIdCallback?)
    public fun fetchTargetSessionId(callback: ITargetSessionIdCallback?)
    public fun fetchUrlVariables(callback: IUrlVariablesCallback?)
    /**
     * Unlike the other fetches, this one returns its result through a Kotlin function that takes a
     * String.
     */
    public fun appendVisitorInfoForURL(url: String, callback: (String) -> Unit)
    public fun fetchPrismId(callback: IPrismIdCallback?)
    public fun setPrismEnabled(enabled: Boolean)
    /**
     * Returns a nullable Boolean, so callers must handle a null state as well as true and false.
     */
    public fun getPrismState() : Boolean?
    public fun getAdobeConsent(callback: IConsentCallback?)
}
