/*
 * Drives the messaging screen by merging three sources into one UI state and sending UIEvents to
 * the view through LiveData. The sources are feature flags, whether the messaging SDK is enabled,
 * and the messaging connection state. Constructing the ViewModel starts five coroutines that watch
 * the messaging events. Calling initialize starts or restarts the merged collection and then
 * checks for an active conversation. When DebugOptions are given, each source is replaced by a
 * flow built from those values instead of the use case or the SDK.
 */
package com.valsaro.pr.mytmobile.message

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.FeatureOutage
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.messaging.ConnectionState
import com.valsaro.pr.messaging.conversation.ConversationData
import com.valsaro.pr.messaging.conversation.MessagingNotification
import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * ViewModel that routes UI requests to messagingManager and reports every outcome only through the
 * event stream, never through return values, except for the fragment, URL and auth helpers.
 */
@ExperimentalCoroutinesApi
class MessagingActivityViewModel(
    private val getFeaturesUseCase: GetFeaturesUseCase,
    internal val errorHandler: ErrorHandler,
    internal val messagingManager: MessagingManager
) : ViewModel() {

    // Events to UI
    private val mutableEvents = MutableLiveData<UIEvent>()
    /**
     * Read-only view of mutableEvents. Writes go through postEvent, so they can come from
     * IO-dispatcher coroutines.
     */
    val event: LiveData<UIEvent> = mutableEvents

    /**
     * Starts as an empty Job with no children, so the first cancelChildren call in initialize has
     * nothing to cancel.
     */
    private var collectionJob: Job = Job()

    init {
        // Event observation starts at construction, independently of initialize, so conversation
        // events reach the UI even before initialize is called.
        observeConversationEvents()
    }

    /**
     * A null debugOptions means live data: the feature use case plus the SDK flows.
     */
    fun initialize(debugOptions: DebugOptions? = null) {
        // We support the possibility to call initialize multiple times but we
        // prevent multiple initiations here
        collectionJob.cancelChildren()

        // The job lives in viewModelScope on the IO dispatcher, so it is cancelled when the
        // ViewModel is cleared; the next initialize call also cancels its children.
        collectionJob = viewModelScope.launch(Dispatchers.IO) {
            // combine emits nothing until all three flows have emitted once. After that, each new
            // value from any flow is paired with the latest values of the other two.
            msgLogD("Start collecting data")
            combine(
                flow = getHeimdallMessagingState(debugOptions),
                flow2 = getSdkMessagingState(debugOptions),
                flow3 = getMessagingManagerState(debugOptions),
                transform = MessagingActivityViewModelInitializeClosure1x1()
            ).collect(UiStateCollector(this@MessagingActivityViewModel))
        }

        // Check if there's an active conversation
        checkConversationActive()
    }

    /**
     * Runs on viewModelScope's main dispatcher, and reconnects only when the SDK reports that its
     * reconnection threshold is reached.
     */
    fun checkConnection() {
        viewModelScope.launch {
            val reconnect = messagingManager.messaging.isReconnectionThresholdReached()
            if (reconnect) {
                messagingManager.messaging.reconnect()
            }
        }
    }

    fun displayedEventAnalytics(
        context: Context, iconClick: Boolean,
        analyticsClickLocation: String,
        originatingPageId: String
    ) {
        // Uses a new scope that is not tied to viewModelScope, so this analytics work keeps
        // running after the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch(
            block = MessagingActivityViewModelDisplayedEventAnalyticsClosure(iconClick, analyticsClickLocation, originatingPageId, context)
        )
    }

    fun finishConversation() {
        viewModelScope.launch {
            messagingManager.messaging.finishConversation()
        }
    }

    /**
     * runBlocking blocks the caller until the SDK returns. Any Throwable becomes an ErrorDialog
     * event and a null result, so callers must handle null.
     */
    fun getConversationFragment(): Fragment? = runBlocking {
        return@runBlocking try {
            messagingManager.messaging.getConversationFragment(true)
        } catch (throwable: Throwable) {
            msgLogE("Showing messaging error dialog due to getting conversation fragment failure: $throwable")
            postEvent(Event.ErrorDialog())
            null
        }
    }

    suspend fun getExternalChatUrl() = messagingManager.getExternalChatUrl()

    /**
     * With debug options, feature results come from a debug flow on the IO dispatcher; otherwise
     * they come from the use case, tagged with the message-activity performance key.
     */
    private suspend fun getFeatureFlags(debugOptions: DebugOptions?): Flow<RepositoryResult<Features, CommonApiError>> =
        debugOptions?.let {
            flow(MessagingActivityViewModelGetFeaturesUseCaseClosure2x1(it)).flowOn(Dispatchers.IO)
        } ?: getFeaturesUseCase(TmoFirebasePerformance.ApiHeimdall.MESSAGE_ACTIVITY_VM)

    /**
     * Unlike the feature flags, the debug flows for enabled status and connection state get no
     * flowOn, so they run in the collector's context.
     */
    private suspend fun getMessagingEnabledStatus(debugOptions: DebugOptions?): Flow<Boolean> =
        debugOptions?.let {
            flow(MessagingActivityViewModelGetMessagingEnabledStatusClosure2x1(it))
        } ?: messagingManager.messaging.isMessagingEnabled

    private suspend fun getMessagingConnectionState(debugOptions: DebugOptions?): Flow<ConnectionState> =
        debugOptions?.let {
            flow(MessagingActivityViewModelGetConnectionStateClosure2x1(it))
        } ?: messagingManager.messaging.connectionState

    /**
     * Posts Loading before the query starts. The catch stage covers failures from getFeatureFlags
     * and from onEach, while the collector receives this flow's emitter so it can emit the
     * resulting FeatureFlag downstream.
     */
    fun getHeimdallMessagingState(debugOptions: DebugOptions? = null): Flow<FeatureFlag> = flow {
        postEvent(Event.Loading())
        msgLogV("Asking Heimdall")
        getFeatureFlags(debugOptions)
            .onEach(MessagingActivityViewModelGetHeimdallMessagingStateClosure1x1())
            .catch(MessagingActivityViewModelGetHeimdallMessagingStateClosure1x2(this@MessagingActivityViewModel))
            .collect(HeimdallFeatureFlagCollector(this@MessagingActivityViewModel, this))
    }

    /**
     * Wraps the status flow so that MsdkStateCollector can emit Boolean values into the flow that
     * combine consumes.
     */
    private fun getSdkMessagingState(debugOptions: DebugOptions?): Flow<Boolean> = flow {
        getMessagingEnabledStatus(debugOptions).collect(MsdkStateCollector(this, this@MessagingActivityViewModel))
    }

    /**
     * Connection states are turned into Booleans by MessagingManagerStateCollector, which emits
     * them into this wrapper flow.
     */
    private fun getMessagingManagerState(debugOptions: DebugOptions?): Flow<Boolean> = flow {
        getMessagingConnectionState(debugOptions).collect(MessagingManagerStateCollector(this@MessagingActivityViewModel, this))
    }

    fun postEvent(event: Event) {
        // postValue hands the value to the main thread. If several events are posted before it
        // runs, observers receive only the last one.
        mutableEvents.postValue(event)
    }

    private fun observeConversationEvents() {
        msgLogD("OBSERVE Conversation EVENTS...")
        // All five observer coroutines share this one messagingEvents object and run until
        // viewModelScope is cancelled.
        val messagingEvents = messagingManager.messaging.messagingEvents
        viewModelScope.launch(block = MessagingActivityViewModelGetConversationEventsClosure(messagingEvents, this))
        viewModelScope.launch(block = MessagingActivityViewModelGetConversationEventsClosure2(messagingEvents, this))
        viewModelScope.launch(block = MessagingActivityViewModelGetConversationEventsClosure3(messagingEvents, this))
        viewModelScope.launch(block = MessagingActivityViewModelGetConversationEventsClosure4(messagingEvents, this))
        viewModelScope.launch(block = MessagingActivityViewModelGetConversationEventsClosure5(messagingEvents, this))
    }

    private fun checkConversationActive() {
        viewModelScope.launch(Dispatchers.IO) {
            // Suspends until the SDK's isConversationActive result is ready, then sends it to the
            // UI as a ConversationActive event.
            val conversationActive = messagingManager.messaging.isConversationActive.await()
            TmoLog.d("<Messaging>  Conversation is active: $conversationActive")
            postEvent(Event.ConversationActive(conversationActive))
        }
    }

    fun shouldRequestAuthorization(): Boolean {
        // Returns true when the manager reports that the auth token is not valid.
        return !messagingManager.isAuthTokenValid()
    }

    suspend fun handleBackPressedInConversationFragment(fragment: Fragment) =
        messagingManager.messaging.handleBackPressedInConversationFragment(fragment)

    /**
     * Fixed values that stand in for live data, one per source, in debug runs.
     */
    data class DebugOptions(
        val heimdallStatus: Boolean,
        val heimdallError: Boolean,
        val isMessagingEnabled: Boolean,
        val connectionState: ConnectionState
    )

    /**
     * One combined snapshot, with one field per source flow.
     */
    data class UIState(
        val heimdallStatus: FeatureFlag,
        val sdkStatus: Boolean,
        val messagingManagerStatus: Boolean
    )

    /**
     * Classes here without the data modifier compare by identity, so each posted instance counts
     * as a distinct event.
     */
    sealed class Event : UIEvent() {
        class Loading : Event()

        class Ready : Event()

        class ErrorDialog : Event()

        data class Error(val error: ErrorEvent) : Event()

        class FeatureDisabled(
            val outage: FeatureOutage?,
            val flag: String
        ) : Event()

        data class ChatAgent(val name: String) : Event()

        data class ConversationActive(val isConversationActive: Boolean) : Event()

        data class ConversationStarted(val data: ConversationData) : Event()
         class ConversationEnded : Event()
        data class ConversationWantsToOpen(val uriStr: String) : Event()

        class ConversationNotification(val notification: MessagingNotification) : Event()
    }
}
