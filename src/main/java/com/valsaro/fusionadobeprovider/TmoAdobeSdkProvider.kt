/*
 * Wraps an analytics and identity SDK behind the ITmoAdobeProvider contract and forwards each
 * contract call to a TmoAdobeSdkRepository resolved through Koin. Construction runs initialize,
 * which decodes the caller's JSON into TmoAdobeSettings and saves them under the host package
 * name. Only an instance built with isTmoApplication set to true installs a Koin application into
 * the shared LibraryContext and raises its isInitializedByTmoApp flag, so that instance must be
 * created before any other instance can reach the repository. Every forwarding method first asks
 * isEnabled; when that is false, void calls are dropped, the two nullable getters return null and
 * the push payload falls back to an empty one.
 */
package com.valsaro.fusionadobeprovider

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import com.valsaro.foundation.network.utils.init
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettings
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettingsDb
import com.valsaro.fusionadobeprovider.koin.LibraryApplication
import com.valsaro.fusionadobeprovider.koin.LibraryComponent
import com.valsaro.fusionadobeprovider.koin.LibraryContext
import com.valsaro.fusionadobeprovider.repositories.TmoAdobeSdkRepository
import com.valsaro.fusionadobeprovider.utils.TmoLogUtils
import com.valsaro.fusioncontract.constants.TmoAdobeEdgeConsentValue
import com.valsaro.fusioncontract.constants.TmoContractActionType
import com.valsaro.fusioncontract.constants.VisitorIdAuthenticationStateEnum
import com.valsaro.fusioncontract.models.PushMessagePayload
import com.valsaro.fusioncontract.protocols.IConsentCallback
import com.valsaro.fusioncontract.protocols.IEdgeCallback
import com.valsaro.fusioncontract.protocols.IExperienceCloudIdCallback
import com.valsaro.fusioncontract.protocols.IPrismIdCallback
import com.valsaro.fusioncontract.protocols.ISyncIdentifierCallback
import com.valsaro.fusioncontract.protocols.ITargetSessionIdCallback
import com.valsaro.fusioncontract.protocols.ITmoAdobeProvider
import com.valsaro.fusioncontract.protocols.IUrlVariablesCallback
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.koin.core.component.inject

/**
 * The class used by the library caller to interact with the
 * TmoAdobeSdk.
 */

class TmoAdobeSdkProvider(private val context: Context, private val jsonObject: JsonObject, private val isTmoApplication: Boolean = false) : LibraryComponent(), ITmoAdobeProvider {

    /**
     * This is resolved once at construction and is the key that saveSettings stores the settings
     * under. It is also passed into the package-aware repository calls. Because it is declared
     * above the init block, Kotlin's top-to-bottom initializer order guarantees it is set before
     * initialize uses it.
     */
    private val packageName: String = context.packageManager.getPackageInfo(context.packageName, 0).packageName

    /**
     * Koin's inject returns a Lazy, so the repository is only looked up on the first getRepository
     * call, not while the constructor runs. Through isEnabled, that first lookup happens only
     * after the shared init flag is true.
     */
    private val repositoryLazy = inject<TmoAdobeSdkRepository>()
    private fun getRepository(): TmoAdobeSdkRepository {
        return repositoryLazy.value
    }

    private val logUtilsLazy = inject<TmoLogUtils>()
    private fun getLogUtils(): TmoLogUtils {
        return logUtilsLazy.value
    }

    /**
     * This must stay below the property declarations, because initialize reads packageName, which
     * is initialized in textual order.
     */
    init {
        initialize()
    }

    override fun addPushTrackingDetails(intent: Intent, messageId: String, data: Map<String, String>) {
        if (isEnabled()) {
            getRepository().addPushTrackingDetails(intent, messageId, data)
        }
    }

    /**
     * The login and logout identity updates both send the package name along with the user id and
     * namespace. When disabled, they are dropped without any callback or log.
     */
    override fun adobeLoginUpdateIdentities(userId: String, nameSpace: String) {
        if (isEnabled()) {
            getRepository().adobeLoginUpdateIdentities(packageName, userId, nameSpace)
        }
    }

    override fun adobeLogoutUpdateIdentities(userId: String, nameSpace: String) {
        if (isEnabled()) {
            getRepository().adobeLogoutUpdateIdentities(packageName, userId, nameSpace)
        }
    }

    /**
     * Unlike the other callback-based methods, this one still calls back when disabled, passing an
     * empty string instead of an updated URL.
     */
    override fun appendVisitorInfoForURL(url: String, callback: ((updatedUrl: String) -> Unit)) {
        if (isEnabled()) {
            getRepository().appendVisitorInfoForURL(url, callback)
        } else {
            callback.invoke("")
        }
    }

    override fun collectPii(piiData: Map<String, String>) {
        if (isEnabled()) {
            getRepository().collectPii(packageName, piiData)
        }
    }

    /**
     * As in the other fetch and get methods that take a callback, a disabled library means the
     * callback is never invoked. Callers must not wait on it in that case.
     */
    override fun fetchExperienceCloudId(callback: IExperienceCloudIdCallback?) {
        if (isEnabled()) {
            getRepository().fetchExperienceCloudId(callback)
        }
    }

    override fun fetchPrismId(callback: IPrismIdCallback?) {
        if (isEnabled()) {
            getRepository().fetchPrismId(callback)
        }
    }

    override fun fetchTargetSessionId(callback: ITargetSessionIdCallback?) {
        if (isEnabled()) {
            getRepository().fetchAdobeTargetSessionId(callback)
        }
    }

    override fun fetchUrlVariables(callback: IUrlVariablesCallback?) {
        if (isEnabled()) {
            getRepository().fetchUrlVariables(callback)
        }
    }

    override fun getAdobeConsent(callback: IConsentCallback?) {
        if (isEnabled()) {
            getRepository().getAdobeConsent(packageName, callback)
        }
    }

    /**
     * A null return lets callers tell "library disabled" apart from a real false state reported by
     * the repository.
     */
    override fun getPrismState() : Boolean?{
        return if (isEnabled()) {
            getRepository().getPrismState()
        } else {
            null
        }
    }

    override fun getPushIdentifier(): String? {
        return if (isEnabled()) {
            getRepository().getPushIdentifier()
        } else {
            null
        }
    }

    /**
     * The Any parameter is cast to RemoteMessage inside the try. A wrong type raises
     * ClassCastException, and like any repository exception it is logged and replaced by an empty
     * payload.
     */
    override fun getPushMessagePayload(remoteMessage: Any): PushMessagePayload {
        val pushPayloadBuilder: PushMessagePayload.Builder
        if (isEnabled()) {
            try {
                return getRepository().getPushMessagePayload(remoteMessage as RemoteMessage)
            } catch (e: Exception) {
                getLogUtils().e("An exception occurred building the push message payload ${e.localizedMessage}")
                pushPayloadBuilder = PushMessagePayload.Builder()
            }
        } else {
            pushPayloadBuilder = PushMessagePayload.Builder()
        }
        // Both fallback paths reach this line with a fresh Builder, so the method returns a
        // payload object in every case and never null.
        return pushPayloadBuilder.build()
    }

    override fun getSyncIdentifier(callback: ISyncIdentifierCallback) {
        if (isEnabled()) {
            getRepository().getSyncIdentifier(callback)
        }
    }

    override fun handleNotificationResponse(intent: Intent, applicationOpened: Boolean, customActionId: String?) {
        if (isEnabled()) {
            getRepository().handleNotificationResponse(packageName, intent, applicationOpened, customActionId)
        }
    }

    /**
     * Determines if the assurance session is enabled
     * @return true if the assurance session is enabled and false otherwise.
     */
    override fun isAssuranceEnabled(): Boolean {
        // The && short-circuits, so the repository is never resolved or queried while the library
        // is disabled.
        return isEnabled() && getRepository().isAssuranceEnabled()
    }

    /**
     * Checks to see if the library is enabled
     * @return true if the library is enabled, false otherwise.
     */
    override fun isEnabled(): Boolean {
        // The result stays false unless every step below succeeds, so any exception leaves the
        // library treated as disabled.
        var result = false
        try {
            // getKoin is called only as a probe. If it throws, the catch below logs that the main
            // app has not initialized the library.
            getKoin()
            // This flag is global and is set only by an instance created with isTmoApplication
            // true. Instances from other callers therefore report disabled until such an instance
            // exists.
            if (LibraryContext.isInitializedByTmoApp) {
                result = getRepository().isEnabled()
            }
        } catch (ex: Exception) {
            // Exceptions thrown by the repository's own isEnabled also land here and produce this
            // same log message.
            Log.e("TmoAdobeSdkProvider", "The TmoAdobeSdkProvider has not been initialized by the main app yet." +
                    " If you are the main app caller, ensure that the 'isTmoApplication' property has been set to true.")
        }
        return result
    }

    override fun pauseLifeCycle() {
        if (isEnabled()) {
            getRepository().pauseLifeCycle()
        }
    }

    override fun sendAdvertisingInfo(advertisingIdentifier: String) {
        if (isEnabled()) {
            getRepository().setAdvertisingIdentifier(advertisingIdentifier)
        }
    }

    override fun sendEdgeEvent(xdm: Map<String, Any>, data: Map<String, Any>, callback: IEdgeCallback?) {
        if (isEnabled()) {
            getRepository().sendEdgeEvent(packageName, xdm, data, callback)
        }
    }

    override fun setApplication(application: Application) {
        if (isEnabled()) {
            getRepository().setApplication(application)
        }
    }

    /**
     * Sets whether or not the assurance session is enabled
     * @param enable True if the assurance session is to be enabled.  False otherwise
     */
    override fun setAssuranceEnabled(enable: Boolean) {
        if (isEnabled()) {
            getRepository().setAssuranceEnabled(enable)
        }
    }

    override fun setPrismEnabled(prismEnabled: Boolean) {
        if (isEnabled()) {
            getRepository().setPrismEnabled(prismEnabled)
        }
    }

    override fun setPushIdentifier(pushIdentifier: String) {
        if (isEnabled()) {
            getRepository().setPushIdentifier(packageName, pushIdentifier)
        }
    }

    override fun setSyncIdentifier(identifierType: String, identifier: String, visitorIdAuthenticationStateEnum: VisitorIdAuthenticationStateEnum) {
        if (isEnabled()) {
            getRepository().setSyncIdentifier(identifierType, identifier, visitorIdAuthenticationStateEnum)
        }
    }

    /**
     * The plural form forwards to a map-taking setSyncIdentifier overload. Unlike the
     * single-identifier call, it accepts a null authentication state.
     */
    override fun setSyncIdentifiers(identifiers: Map<String, String>, visitorIdAuthenticationStateEnum: VisitorIdAuthenticationStateEnum?) {
        if (isEnabled()) {
            getRepository().setSyncIdentifier(identifiers, visitorIdAuthenticationStateEnum)
        }
    }

    override fun setTmoAccessToken(tmoAccessToken: String) {
        if (isEnabled()) {
            getRepository().setTmoAccessToken(tmoAccessToken)
        }
    }

    override fun setTmoId(tmoId: String) {
        if (isEnabled()) {
            getRepository().setTmoId(tmoId)
        }
    }

    override fun startAssuranceSession(url: String) {
        if (isEnabled()) {
            getRepository().startAssuranceSession(url)
        }
    }

    override fun startLifeCycle(additionalContextData: Map<String, String>?) {
        if (isEnabled()) {
            getRepository().startLifeCycle(additionalContextData)
        }
    }

    override fun trackAction(actionName: String, actionData: Map<String, String>) {
        if (isEnabled()) {
            getRepository().trackAction(packageName, actionName, actionData)
        }
    }

    override fun trackEvent(eventType: String, eventName: String, eventData: Map<String, String>) {
        if (isEnabled()) {
            getRepository().trackEvent(packageName, eventType, eventName, eventData)
        }
    }

    /**
     * The contract action is passed with the intent. No package name is added here, unlike
     * trackAction, trackEvent and trackState.
     */
    override fun trackNotification(intent: Intent, contractAction: TmoContractActionType) {
        if (isEnabled()) {
            getRepository().trackNotification(intent, contractAction)
        }
    }

    override fun trackState(stateName: String, stateData: Map<String, String>) {
        if (isEnabled()) {
            getRepository().trackState(packageName, stateName, stateData)
        }
    }

    /**
     * The consent value is sent along with the package name, as with getAdobeConsent.
     */
    override fun updateConsent(consent: TmoAdobeEdgeConsentValue) {
        if (isEnabled()) {
            getRepository().updateConsent(packageName, consent)
        }
    }

    private fun parseSettings(jsonObject: JsonObject): TmoAdobeSettings {
        val json = Json.init()
        // The target type TmoAdobeSettings is inferred from the return type. Malformed or
        // mismatched JSON throws, and nothing in initialize catches it, so the exception escapes
        // the constructor.
        return json.decodeFromString(jsonObject.toString())
    }

    private fun saveSettings(settings: TmoAdobeSettings) {
        TmoAdobeSettingsDb.addTmoAdobeSetting(packageName, settings)
    }

    private fun initialize() {
        // The settings are parsed before the branch because both the LibraryApplication and
        // saveSettings need them.
        val settings = parseSettings(jsonObject)

        if (isTmoApplication) {
            // Create the LibraryApplication with the caller provided settings
            val application = LibraryApplication(context, settings)
            // The Koin application is stored before the flag is raised. This way, isEnabled never
            // sees the flag as true without an application in place.
            LibraryContext.koinApplication = application.getLibraryApp()
            // Allowing overrides lets later Koin definitions replace existing ones instead of
            // failing on duplicates.
            LibraryContext.koinApplication.allowOverride(true)
            // This is shared state. Creating another main-app instance replaces the Koin
            // application for every provider in the process.
            LibraryContext.isInitializedByTmoApp = true
        }

        // This runs for every instance, whether or not it is the main app's, so each calling
        // package's settings are recorded under its own package name.
        saveSettings(settings)
    }
}
