/*
 * Forwards analytics and identity calls to up to four vendor providers passed in at construction:
 * Adobe, Google, DeepIO and Meta. Any provider may be null, and a call aimed at a missing provider
 * does nothing. Building the object first runs initKoin, which sets up the shared Koin application
 * behind the injected scope, dispatcher and logger. Most methods check the matching has*Provider
 * guard, then either call the provider directly or launch the call on the injected scope and
 * dispatcher, and log exceptions instead of rethrowing them. tagEvent sends one event to Adobe,
 * Google and Meta in turn, and tagAction and tagPage feed it.
 */
package com.valsaro.fusioncore

import android.app.Application
import android.content.Context
import android.content.Intent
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
import com.valsaro.fusioncontract.protocols.ITmoDeepIOProvider
import com.valsaro.fusioncontract.protocols.ITmoGoogleProvider
import com.valsaro.fusioncontract.protocols.ITmoMetaProvider
import com.valsaro.fusioncontract.protocols.IUrlVariablesCallback
import com.valsaro.fusioncore.constants.TmoEventType
import com.valsaro.fusioncore.constants.TmoEventType.COLLECT_PII
import com.valsaro.fusioncore.constants.TmoEventType.CUSTOM
import com.valsaro.fusioncore.constants.TmoEventType.TRACK_ACTION
import com.valsaro.fusioncore.constants.TmoEventType.TRACK_STATE
import com.valsaro.fusioncore.koin.LibraryApplication
import com.valsaro.fusioncore.koin.LibraryComponent
import com.valsaro.fusioncore.koin.LibraryContext
import com.valsaro.fusioncore.utils.TmoLogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * The context is used only to start Koin in init. Each provider is a val, so its presence is fixed
 * for the life of the object.
 */
class TmoAnalyticsProvider(
  context: android.content.Context,
  val adobeProvider: ITmoAdobeProvider?,
  val googleProvider: ITmoGoogleProvider?,
  val deepIOProvider: ITmoDeepIOProvider?,
  val metaProvider: ITmoMetaProvider?
) : LibraryComponent() {

  /**
   * The scope and dispatcher run provider calls off the caller's thread. A try around a launch
   * catches only failures of the launch itself; an exception thrown inside the coroutine is left
   * to the scope's own handling.
   */
  private val scope: CoroutineScope by inject()
  private val dispatcher: CoroutineDispatcher by inject()
  /**
   * The logger receives the localizedMessage of every exception that the catch blocks swallow.
   */
  private val logger: TmoLogUtils by inject()

  /**
   * Stores the new LibraryApplication's Koin app in the shared LibraryContext holder, so a second
   * instance replaces it for everyone. allowOverride(true) lets a later definition replace an
   * earlier one.
   */
  fun initKoin(context: Context){
    val libApp = LibraryApplication(context)
    LibraryContext.koinApplication = libApp.libraryApp
    LibraryContext.koinApplication.allowOverride(true)
  }

  /**
   * The injected fields are lazy delegates, so they are resolved only when a method first touches
   * them, which is after this block has run.
   */
  init {
    // bring in our dependencies
    initKoin(context)
  }

  /**
   * Synchronous; the intent is handed to the Adobe provider together with the message id and the
   * data.
   */
  fun adobeAddPushTrackingDetails(intent: Intent, messageId: String, data: Map<String, String>) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.addPushTrackingDetails(intent, messageId, data)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  fun adobeHandleNotificationResponse(intent: Intent, applicationOpened: Boolean, customActionId: String?) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.handleNotificationResponse(intent, applicationOpened, customActionId)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * When there is no Adobe provider, or it throws, the callback is never invoked, so a caller
   * waiting on it gets no result.
   */
  fun adobeIdentityAppendTo(url: String, callback: (String) -> Unit) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.appendVisitorInfoForURL(url, callback)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * Launched asynchronously, so this returns before the pause runs. Whether a pause and a later
   * start run in call order depends on the dispatcher.
   */
  fun adobeLifeCyclePause() {
    try {
      if (hasAdobeProvider()) {
        scope.launch(dispatcher) {
          adobeProvider!!.pauseLifeCycle()
        }
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * The context data map may be null and is passed on unchanged.
   */
  fun adobeLifecycleStart(contextDataMap: Map<String, String>?) {
    try {
      if (hasAdobeProvider()) {
        scope.launch(dispatcher) {
          adobeProvider!!.startLifeCycle(contextDataMap)
        }
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * Login and logout pass the same pair of user id and namespace to separate provider methods.
   */
  fun adobeLoginUpdateIdentities(userId: String, nameSpace: String) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.adobeLoginUpdateIdentities(userId, nameSpace)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  fun adobeLogoutUpdateIdentities(userId: String, nameSpace: String) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.adobeLogoutUpdateIdentities(userId, nameSpace)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  fun adobeSetApplication(application: Application) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.setApplication(application)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * The provider check comes before the try. Only the launch is guarded; the event runs later on
   * the dispatcher.
   */
  fun deepIOEvent(eventData: Map<String, Any>) {
    if (!hasDeepIOProvider()) return
    try {
      scope.launch(dispatcher) {
        deepIOProvider!!.deepIOEvent(eventData)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * True exactly when a non-null adobeProvider was passed in. Because the field is a val, the !!
   * that callers apply after this check sees the same non-null value.
   */
  fun hasAdobeProvider(): Boolean {
    var result = false
    try {
      if(adobeProvider != null){
        result = true
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
    return result
  }

  fun hasDeepIOProvider(): Boolean {
    var result = false
    try {
      if(deepIOProvider != null){
        result = true
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
    return result
  }

  /**
   * As with the other fetch methods, the callback may be null and is passed through. Without a
   * provider it is never called.
   */
  fun fetchAdobeExperienceCloudId(callback: IExperienceCloudIdCallback?) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.fetchExperienceCloudId(callback)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  fun fetchAdobeTargetSessionId(callback: ITargetSessionIdCallback?) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.fetchTargetSessionId(callback)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  fun fetchAdobeUrlVariables(callback: IUrlVariablesCallback?) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.fetchUrlVariables(callback)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  fun fetchPrismId(callback: IPrismIdCallback?) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.fetchPrismId(callback)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * Same null test as hasAdobeProvider, applied to the Google provider.
   */
  fun hasGoogleProvider(): Boolean {
    var result = false
    try {
      if(googleProvider != null){
        result = true
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
    return result
  }

  fun getAdobeConsent(callback: IConsentCallback?) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.getAdobeConsent(callback)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * This method has no hasAdobeProvider guard. With a null provider the !! throws
   * NullPointerException, which is caught and logged, and the method returns null.
   */
  fun getAdobePushIdentifier(): String? {
    var result: String? = null
    try {
      result = adobeProvider!!.getPushIdentifier()
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
    return result
  }

  /**
   * Starts from an empty payload built with the Builder. That payload is returned when the
   * provider is missing, through the early return inside the try, or when the provider throws.
   */
  fun getAdobePushMessagePayload(remoteMessage: Any): PushMessagePayload {
    var result: PushMessagePayload = PushMessagePayload.Builder().build()
    try {
      if (!hasAdobeProvider()) return result
      result = adobeProvider!!.getPushMessagePayload(remoteMessage)
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
    return result
  }

  /**
   * The provider call is launched, so the callback fires later, on whatever thread the provider
   * uses.
   */
  fun getAdobeSyncIdentifier(callback: ISyncIdentifierCallback) {
    try {
      if (hasAdobeProvider()) {
        scope.launch(dispatcher) {
          adobeProvider!!.getSyncIdentifier(callback)
        }
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * The safe-call chain leaves result false when the provider is missing or when getPrismState
   * yields null.
   */
  fun getPrismState(): Boolean {
    var result = false
    try {
      adobeProvider?.getPrismState()?.let {
        result = it
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
    return result
  }

  fun hasMetaProvider(): Boolean {
    var result = false
    try {
      if(metaProvider != null){
        result = true
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
    return result
  }

  /**
   * Gives false both when there is no provider and when the provider throws, so the two cases
   * can't be told apart.
   */
  fun isAdobeAssuranceEnabled(): Boolean {
    try {
      if (hasAdobeProvider()) {
        return adobeProvider!!.isAssuranceEnabled()
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
    return false
  }

  /**
   * Adobe only. sendEvent sends the same arguments to Adobe and Google together.
   */
  fun sendAdobeEdgeEvent(xdm: Map<String, Any>, data: Map<String, Any>, callback: IEdgeCallback?) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.sendEdgeEvent(xdm, data, callback)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * Both sends share one try. If the Adobe call throws, the Google trackEventV2 call is skipped.
   * For example, with both providers present and sendEdgeEvent failing, only the log entry
   * results.
   */
  fun sendEvent(
    eventName: String,
    xdm: Map<String, Any>,
    data: Map<String, Any>,
    edgeCallback: IEdgeCallback?
  ) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.sendEdgeEvent(xdm, data, edgeCallback)
      }
      if (hasGoogleProvider()) {
        googleProvider!!.trackEventV2(eventName, xdm, data)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  fun setAdobePushIdentifier(pushIdentifier: String) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.setPushIdentifier(pushIdentifier)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * Launched asynchronously; the identifier reaches the provider after this method returns.
   */
  fun setAdobeSyncIdentifier(
    identifierType: String,
    identifier: String,
    visitorIdAuthenticationStateEnum: VisitorIdAuthenticationStateEnum
  ) {
    try {
      if (hasAdobeProvider()) {
        scope.launch(dispatcher) {
          adobeProvider!!.setSyncIdentifier(identifierType, identifier, visitorIdAuthenticationStateEnum)
        }
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * authenticationState may be null and is forwarded as-is. The whole map goes to the provider in
   * one call.
   */
  fun setAdobeSyncIdentifiers(
    identifiers: Map<String, String>,
    authenticationState: VisitorIdAuthenticationStateEnum?
  ) {
    try {
      if (hasAdobeProvider()) {
        scope.launch(dispatcher) {
          adobeProvider!!.setSyncIdentifiers(identifiers, authenticationState)
        }
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * The token and the id are set synchronously, one provider call each.
   */
  fun setAdobeTmoAccessToken(tmoAccessToken: String) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.setTmoAccessToken(tmoAccessToken)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  fun setAdobeTmoId(tmoId: String) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.setTmoId(tmoId)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  fun setAssuranceEnabled(enable: Boolean) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.setAssuranceEnabled(enable)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * Goes to the Google provider's setUserId. Like setFirebaseUserProperty, it does nothing when no
   * Google provider is present.
   */
  fun setFirebaseUserId(userId: String) {
    try {
      if (hasGoogleProvider()) {
        googleProvider!!.setUserId(userId)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  fun setFirebaseUserProperty(name: String, value: String) {
    try {
      if (hasGoogleProvider()) {
        googleProvider!!.setUserProperty(name, value)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * Unlike the Adobe and Google setters, the three Meta setters have no try, so an exception from
   * metaProvider reaches the caller.
   */
  fun setMetaAdvertiserIdCollection(flag:Boolean) {
    if (!hasMetaProvider()) return
    metaProvider!!.setMetaAdvertiserIdCollection(flag)
  }

  fun setMetaAutoLogAppEvents(flag:Boolean) {
    if (!hasMetaProvider()) return
    metaProvider!!.setMetaAutoLogAppEvents(flag)
  }

  fun setMetaEnableDebugEvents(flag:Boolean) {
    if (!hasMetaProvider()) return
    metaProvider!!.setMetaEnableDebugEvents(flag)
  }

  /**
   * Synchronous; getPrismState reads the state back through the same provider.
   */
  fun setPrismEnabled(enabled: Boolean) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.setPrismEnabled(enabled)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * The URL goes straight to the provider on the calling thread.
   */
  fun startAdobeAssuranceSession(url: String) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.startAssuranceSession(url)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * The per-provider methods catch their own launch failures. This try covers only errors raised
   * while tagEvent dispatches.
   */
  fun tagAction(name: String, data: MutableMap<String, String>) {
    try {
      tagEvent(TRACK_ACTION, name, data)
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * Picks the Adobe call by event type. CUSTOM sends nothing when eventTypeValue is null.
   * COLLECT_PII passes only data and ignores name. Any other type is dropped.
   */
  fun tagAdobeEvent(tmoEventType: TmoEventType, name: String, data: MutableMap<String, String>) {
    if (!hasAdobeProvider()) return
    when (tmoEventType) {
      TRACK_ACTION -> try {
        scope.launch(dispatcher) {
          adobeProvider?.trackAction(name, data)
        }
      } catch (e: Exception) {
        logger.e(e.localizedMessage)
      }
      TRACK_STATE -> try {
        scope.launch(dispatcher) {
          adobeProvider?.trackState(name, data)
        }
      } catch (e: Exception) {
        logger.e(e.localizedMessage)
      }
      CUSTOM -> {
        tmoEventType.eventTypeValue?.let { eventTypeValue ->
          try {
            scope.launch(dispatcher) {
              adobeProvider?.trackEvent(eventTypeValue, name, data)
            }
          } catch (e: Exception) {
            logger.e(e.localizedMessage)
          }
        }
      }
      // COLLECT_PII has no branch in the Google or Meta methods. So tagEvent(COLLECT_PII, "x",
      // map) reaches only Adobe, even when all three providers are present.
      COLLECT_PII -> try {
          scope.launch(dispatcher) {
            adobeProvider?.collectPii(data)
          }
      } catch (e: Exception) {
        logger.e(e.localizedMessage)
      }
      else -> {}
    }
  }

  /**
   * Runs Adobe, then Google, then Meta, and each step returns early when its provider is absent.
   * Each one launches its own coroutine, so the order in which events are delivered is not fixed.
   * The same map instance is passed to every launch, so changing it after this call can affect
   * what is sent.
   */
  fun tagEvent(tmoEventType: TmoEventType, name: String, data: MutableMap<String, String>) {
    tagAdobeEvent(tmoEventType, name, data)
    tagGoogleEvent(tmoEventType, name, data)
    tagMetaEvent(tmoEventType, name, data)
  }

  /**
   * Handles TRACK_ACTION, TRACK_STATE and CUSTOM, with the same rule as Adobe that a null
   * eventTypeValue sends nothing. COLLECT_PII falls to else.
   */
  fun tagGoogleEvent(tmoEventType: TmoEventType, name: String, data: MutableMap<String, String>) {
    if (!hasGoogleProvider()) return
    when (tmoEventType) {
      TRACK_ACTION -> try {
        scope.launch(dispatcher) {
          googleProvider?.trackAction(name, data)
        }
      } catch (e: Exception) {
        logger.e(e.localizedMessage)
      }
      TRACK_STATE -> try {
        scope.launch(dispatcher) {
          googleProvider?.trackState(name, data)
        }
      } catch (e: Exception) {
        logger.e(e.localizedMessage)
      }
      CUSTOM -> {
        tmoEventType.eventTypeValue?.let { eventTypeValue ->
          try {
            scope.launch(dispatcher) {
              googleProvider?.trackEvent(eventTypeValue, name, data)
            }
          } catch (e: Exception) {
            logger.e(e.localizedMessage)
          }
        }
      }
      else -> {}
    }
  }

  /**
   * Only TRACK_ACTION and TRACK_STATE reach Meta; CUSTOM and COLLECT_PII are ignored here.
   */
  fun tagMetaEvent(tmoEventType: TmoEventType, name: String, data: MutableMap<String, String>) {
    if (!hasMetaProvider()) return
    when (tmoEventType) {
      TRACK_ACTION -> try {
        scope.launch(dispatcher) {
          metaProvider?.trackAction(name, data)
        }
      } catch (e: Exception) {
        logger.e(e.localizedMessage)
      }
      TRACK_STATE -> try {
        scope.launch(dispatcher) {
          metaProvider?.trackState(name, data)
        }
      } catch (e: Exception) {
        logger.e(e.localizedMessage)
      }
      else -> {}
    }
  }

  /**
   * A page view is a TRACK_STATE event, so it goes through all three providers that handle state.
   */
  fun tagPage(name: String, data: MutableMap<String, String>) {
    try {
      tagEvent(TRACK_STATE, name, data)
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * Launched, so the notification is tracked after this method returns, with the contract action
   * passed through.
   */
  fun trackAdobeNotification(intent: Intent, contractAction: TmoContractActionType) {
    try {
      if (hasAdobeProvider()) {
        scope.launch(dispatcher) {
          adobeProvider!!.trackNotification(intent, contractAction)
        }
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }

  /**
   * Synchronous, unlike the launched lifecycle and tracking calls. The consent value goes to the
   * provider on the caller's thread.
   */
  fun updateConsent(consent: TmoAdobeEdgeConsentValue) {
    try {
      if (hasAdobeProvider()) {
        adobeProvider!!.updateConsent(consent)
      }
    } catch (e: Exception) {
      logger.e(e.localizedMessage)
    }
  }
}
