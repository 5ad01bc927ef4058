/*
 * Backs the home screen with a view model that holds loading flags, a config-loaded flag and a
 * tab-preload counter, and starts background work in viewModelScope. The boolean flags live in two
 * mutable holder objects that are changed in place and then reposted through LiveData, while
 * configLoaded is exposed as a StateFlow. Repositories are resolved through Koin on first use, and
 * their flows feed PDF bill downloads, consent submission and feature-flag lookups.
 * setPreloadTabCount must be called before trackTabPageDataDownloaded so that the completion event
 * fires once, after the expected number of tab pages. setProspectTrialInfo reads the current DAT
 * token and calls itself again a bounded number of times.
 */
package com.valsaro.pr.mytmobile.home

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.installreferrer.api.InstallReferrerClient
import com.valsaro.core.common.datamodule.jwt.Entitlement
import com.valsaro.core.common.datamodule.jwt.JWToken
import com.valsaro.coredata.cxsuppression.ConsentType
import com.valsaro.coredata.cxsuppression.ConsentValue
import com.valsaro.coredata.cxsuppression.CxConsentRequest
import com.valsaro.coredata.cxsuppression.LocationClass
import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.braavos.BraavosRepository
import com.valsaro.datarepository.cardengine.CardEngineRepository
import com.valsaro.datarepository.cxsuppression.CxConsentRepository
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.common.BaseViewModel
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenIntentStartHandler
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import com.valsaro.pr.mytmobile.preferences.shared.SuppressionCachePreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.koin.mp.KoinPlatformTools

/**
 * Takes the fusion reporter through its constructor and gets everything else lazily from Koin, so
 * a repository is not resolved until a method first touches it.
 */
@StabilityInferred(parameters = 0)
class HomeActivityViewModel(
    private val asyncFusionReporter: AsyncFusionReporter
) : BaseViewModel<HomeActivityNavigator>() {

    /**
     * The vars are changed in place and the same instance is reposted, so observers always receive
     * one object and cannot compare old and new values to find which flag changed.
     */
    class State(
        var isStarMachineInitializing: Boolean = true,
        var isBusEventLoading: Boolean = false,
        var isCELoading: Boolean = false
    )

    /**
     * Kept apart from State so that completion of the start machine is observed separately from
     * the loading flags.
     */
    @StabilityInferred(parameters = 0)
    class StartMachineState(
        var isStartMachineCompleted: Boolean = false
    )

    /**
     * Resolved through Koin the first time it is read, using Koin's default lazy mode; the same
     * applies to the other injected properties below.
     */
    private val cardEngineRepository: CardEngineRepository by lazy(
        KoinPlatformTools.defaultLazyMode(),
        HomeActivityViewModelSpecialInlinedInjectDefaultClosure(this, null, null)
    )
    /**
     * Public, unlike most of the repositories here, so code outside this class can reach it.
     */
    val braavosRepository: BraavosRepository by lazy(
        KoinPlatformTools.defaultLazyMode(),
        HomeActivityViewModelSpecialInlinedInjectDefaultClosure2(this, null, null)
    )
    private val cxConsentRepository: CxConsentRepository by lazy(
        KoinPlatformTools.defaultLazyMode(),
        HomeActivityViewModelSpecialInlinedInjectDefaultClosure3(this, null, null)
    )
    private val suppressionCachePreference: SuppressionCachePreference by lazy(
        KoinPlatformTools.defaultLazyMode(),
        HomeActivityViewModelSpecialInlinedInjectDefaultClosure4(this, null, null)
    )
    val getFeaturesUseCase: GetFeaturesUseCase by lazy(
        KoinPlatformTools.defaultLazyMode(),
        HomeActivityViewModelSpecialInlinedInjectDefaultClosure5(this, null, null)
    )
    private val datRepository: DatRepository by lazy(
        KoinPlatformTools.defaultLazyMode(),
        HomeActivityViewModelSpecialInlinedInjectDefaultClosure6(this, null, null)
    )

    /**
     * Number of tab pages still expected before the completion broadcast;
     * trackTabPageDataDownloaded counts it down.
     */
    private var preloadTabCount: Int = 0
    /**
     * Limits the completion broadcast to one per setPreloadTabCount call.
     */
    private var tabPagesBroadcastSent = false
    /**
     * Starts false; because it is a StateFlow, setting the value it already holds emits nothing
     * new to collectors.
     */
    private val configLoadedState = MutableStateFlow(false)

    val configLoaded: StateFlow<Boolean> = configLoadedState
    /**
     * Runs in viewModelScope, so the clear is cancelled if the view model is cleared before it
     * finishes.
     */
    fun clearCards() {
        viewModelScope.launch {
            cardEngineRepository.clearCards("")
        }
    }

    private val state = State()
    private val startMachineState = StartMachineState()
    /**
     * Starts out holding the shared State instance, so observers see the initial flags before any
     * setter runs.
     */
    private val mutableLiveDataState = MutableLiveData(state)

    val liveDataState: LiveData<State> = mutableLiveDataState
    private val mutableLiveDataStartMachineState: MutableLiveData<StartMachineState> =
        MutableLiveData(startMachineState)
    val liveDataStartMachineState = mutableLiveDataStartMachineState as LiveData<StartMachineState>

    /**
     * Internal and mutable so that collaborators in this module can post download results; the UI
     * observes only the read-only pdfDownloadEvent.
     */
    internal val pdfDownloadEventLiveData = MutableLiveData<PdfDownloadEvent>()
    val pdfDownloadEvent: LiveData<PdfDownloadEvent>
        get() = pdfDownloadEventLiveData

    /**
     * Only forwards the link to the analytics reporter; no navigation happens here.
     */
    fun deepLinkAction(linkUri: Uri) {
        asyncFusionReporter.reportDeepLinkAction(linkUri)
    }

    /**
     * Fetches the bill by documentId, system and type. Failures go to the catch handler along with
     * notificationId, and emitted values go to PdfDownloadCollector with fileName and
     * notificationId, which matches the fields of PdfDownloadEvent.
     */
    fun downloadPdfBill(documentId: String, system: String, type: String, fileName: String, notificationId: Int) {
        viewModelScope.launch {
            braavosRepository.getBillPdf(documentId, system, type)
                .catch(HomeActivityViewModelDownloadPdfBillClosure1x1(this@HomeActivityViewModel, notificationId))
                .collect(PdfDownloadCollector(this@HomeActivityViewModel, fileName, notificationId))
        }
    }

    /**
     * Success carries the body with the name and notification id it was requested with, and Error
     * carries only the notification id, so the notification that started the download can be found
     * in either case.
     */
    sealed class PdfDownloadEvent : UIEvent() {
        data class Success(
            val responseBody: ResponseBody,
            val fileName: String,
            val notificationId: Int
        ) : PdfDownloadEvent()

        data class Error(
            val notificationId: Int
        ) : PdfDownloadEvent()
    }


    /**
     * Each read builds a new cold flow, so the feature lookup runs again for every collector and
     * nothing happens until collection starts.
     */
    val giffenFeatureFlag: Flow<Feature>
        get() = flow {
            // Inside flow the receiver is the builder's own collector, so GiffenFlagCollector is
            // handed the caller's collector. Null features are dropped and errors go to the catch
            // handler before anything reaches it.
            getFeaturesUseCase(TmoFirebasePerformance.ApiHeimdall.FCC_LABEL, Features.FeatureName.PROSPECT)
                .catch(HomeActivityViewModelGiffenFeatureFlagClosure1x1())
                .filterNotNull()
                .collect(GiffenFlagCollector(this))
        }


    /**
     * Connects with the application context and hands the client to a state listener. Only
     * SecurityException is caught and logged; any other exception from build or startConnection
     * reaches the caller.
     */
    fun installReferrerInfoDetails() {
        try {
            val referrerClient = InstallReferrerClient.newBuilder(KoinStatic.appContext).build()
            referrerClient.startConnection(HomeActivityViewModelInstallReferrerInfoDetailsClosure(referrerClient))
        } catch (e: SecurityException) {
            TmoLog.e(e)
        }
    }


    /**
     * Wraps the use-case result in a one-item flow that flattenConcat collects, so the lookup
     * waits until collection. The result passes through the map closure, and errors from anywhere
     * upstream go to the catch handler.
     */
    val isRedesignedTabBar: Flow<Boolean>
        get() = HomeActivityViewModelSpecialInlinedMapClosure(
            flow { emit(getFeaturesUseCase(TmoFirebasePerformance.ApiHeimdall.HOME_ACTIVITY_VM)) }.flattenConcat()
        ).catch(HomeActivityViewModelIsRedesignedTabBarClosure3())

    fun sendCxRConsent(userConsent: ConsentValue) {
        viewModelScope.launch {
            // When no rule or no location class is cached, the request keeps its default location
            // class.
            val info = suppressionCachePreference.getSuppressionRule("CxRSuppression")
            val locationClass: LocationClass? = info?.locationClass
            val request = CxConsentRequest().apply {
                locationClass?.let {
                    this.locationClass = it
                }
                consentType = ConsentType.CxRecording
                consentValue = userConsent
            }
            // Results go to the shared CxConsentResultCollector object, and errors from the
            // repository flow go to the catch closure.
            cxConsentRepository.getConsent(request)
                .catch(HomeActivityViewModelSendCxRConsentClosure1x1())
                .collect(CxConsentResultCollector)
        }
    }


    /**
     * Each setter mutates the shared holder and then reassigns it. LiveData.setValue must be
     * called on the main thread, and it notifies observers even though the instance is the same.
     */
    fun setStarMachineInitializing(value: Boolean) {
        state.isStarMachineInitializing = value
        mutableLiveDataState.value = state
    }

    fun setStartMachineCompleted(startMachineCompleted: Boolean) {
        startMachineState.isStartMachineCompleted = startMachineCompleted
        mutableLiveDataStartMachineState.value = startMachineState
    }

    fun setBusEventLoading(value: Boolean) {
        state.isBusEventLoading = value
        mutableLiveDataState.value = state
    }

    fun setCELoading(value: Boolean) {
        state.isCELoading = value
        mutableLiveDataState.value = state
    }

    fun setPreloadTabCount(tabCount: Int) {
        tabPagesBroadcastSent = false
        preloadTabCount = tabCount
    }

    /**
     * For example, after setPreloadTabCount(3) the first two calls lower the count to 1 and the
     * third broadcasts. Later calls do nothing until the count is set again, and a count of 0 or 1
     * broadcasts on the first call.
     */
    fun trackTabPageDataDownloaded() {
        if (preloadTabCount > 1) --preloadTabCount
        else if (!tabPagesBroadcastSent) {
            tabPagesBroadcastSent = true
            eventBus.broadcastDefaultScope(BusEvent("tabs.event.completed_downloading_tab_pages"))
        }
    }

    fun updateConfigLoaded(configLoaded: Boolean) {
        configLoadedState.value = configLoaded
    }

    /**
     * Each attempt reads the current DAT. With the default of 3 there are at most three reads,
     * because an empty token or an unlisted entitlement status retries with one fewer, and 0 ends
     * with a log.
     */
    suspend fun setProspectTrialInfo(retries: Int = 3) {
        if (retries < 1) {
            TmoLog.d("<DAT>  Status: Cannot get entitlement status")
            return
        }

        val datToken = datRepository.getCurrentDat()
        if (datToken.isNullOrEmpty()) {
            TmoLog.i("<DAT>  DAT Token EMPTY, retrying ${retries - 1} more time")
            setProspectTrialInfo(retries - 1)
            return
        }

        TmoLog.i("<DAT>  Process DAT Token")
        val parseDatToken = JWToken.fromTokenEncodedString(datToken)
        // A token without a network object, or without app-specific info, ends the call without a
        // retry.
        val tmoIdInfo = parseDatToken.payload.network ?: return

        TmoLog.i("<DAT> Network object in DAT: $tmoIdInfo")
        val appSpecificInfo = tmoIdInfo.appSpecificInfo ?: return

        val appContext: Context = KoinStatic.appContext

        // The Giffen interface may be null, in which case the enabled branch saves nothing.
        val giffenInterface = GiffenModuleInstallManger.getGiffenInterface(
            appContext,
            GiffenIntentStartHandler.fetchEnvForGiffen()
        )
        // Only the first entitlement status entry is used, and first() throws if there is none.
        val contServiceEntitlementStatus = appSpecificInfo.serviceEntitlementStatus.first()

        when (contServiceEntitlementStatus.entitlementStatus) {

            Entitlement.ENABLED.status -> {
                TmoLog.d("<DAT>  Status: 6100 -> Saving MSISDN | Fetching eligibilityId")
                // The msisdn is saved only when it is present.
                tmoIdInfo.msisdn?.let { giffenInterface?.saveTrialContactInfo(it) }
            }
            Entitlement.DISABLED.status -> {
                TmoLog.d("<DAT>  Status: 6101 -> NOT Saving MSISDN")
            }
            else -> {
                // Retry when the status is neither 6100 nor 6101
                TmoLog.d("<DAT>  Status: ${contServiceEntitlementStatus.entitlementStatus} -> error, retrying ${retries - 1} more time")
                // The retry reads the DAT again rather than reusing the token parsed here.
                return setProspectTrialInfo(retries - 1)
            }
        }
    }

}
