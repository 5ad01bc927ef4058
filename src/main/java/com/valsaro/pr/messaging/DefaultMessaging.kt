/*
 * Runs the messaging SDK front end on coroutines: Koin-injected collaborators are resolved lazily
 * from this object's own scope, and shared state lives in flows that the public methods read. The
 * initialized flag and the replayed environment are read by the calls, and applyConfiguration
 * feeds the messaging-enabled flag. These two flags combine into a readiness flow, which the init
 * block watches for as long as the coroutine scope lives. Several conversation calls first pass
 * checkSdkReady, which fails rather than waits, while reconnect and push registration suspend
 * until an environment or readiness appears.
 */
package com.valsaro.pr.messaging

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsaro.pr.messaging.analytics.ActivationId
import com.valsaro.pr.messaging.analytics.MessagingAnalytics
import com.valsaro.pr.messaging.analytics.TraceId
import com.valsaro.pr.messaging.config.BaseConfigurationLoader
import com.valsaro.pr.messaging.config.ConfigurationData
import com.valsaro.pr.messaging.conversation.MessagingEvents
import com.valsaro.pr.messaging.conversation.TokenResolver
import com.valsaro.pr.messaging.internal.ChatSdkHandler
import com.valsaro.pr.messaging.utils.AuthorizationTokenValidator
import com.valsaro.pr.messaging.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * The coroutine Messaging built by messagingModule. Its dependencies come from the
 * defaultMessagingModule scope of this class; the steps live in the DefaultMessaging* closures.
 */
@ExperimentalCoroutinesApi
class DefaultMessaging : Messaging, KoinScopeComponent {

    /**
     * The Koin scope is created from this instance the first time it is read, and every injected
     * field below resolves from it.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Each collaborator is resolved by its closure the first time the field is read, under lazy's
     * default synchronized mode, so a field never touched is never resolved.
     */
    internal val tokenResolver: TokenResolver by lazy(DefaultMessagingSpecialInlinedInjectDefaultClosure(this, null, null))
    internal val configurationLoader: BaseConfigurationLoader by lazy(DefaultMessagingSpecialInlinedInjectDefaultClosure3(this, null, null))
    override val analytics: MessagingAnalytics by lazy(DefaultMessagingSpecialInlinedInjectDefaultClosure4(this, null, null))
    override val messagingEvents: MessagingEvents by lazy(DefaultMessagingSpecialInlinedInjectDefaultClosure5(this, null, null))
    internal val chatHandler: ChatSdkHandler by lazy(DefaultMessagingSpecialInlinedInjectDefaultClosure6(this, null, null))
    internal val sdkClient: MsdkClient by lazy(DefaultMessagingSpecialInlinedInjectDefaultClosure7(this, null, null))
    internal val traceId: TraceId by lazy(DefaultMessagingSpecialInlinedInjectDefaultClosure8(this, null, null))
    internal val activationId: ActivationId by lazy(DefaultMessagingSpecialInlinedInjectDefaultClosure9(this, null, null))
    /**
     * Nullable: every log call in this class goes through ?. and is skipped when the closure
     * yields no logger.
     */
    internal val logger: Logger? by lazy(DefaultMessagingSpecialInlinedInjectDefaultClosure10(this, null, null))
    internal val authorizationTokenValidator: AuthorizationTokenValidator by lazy(DefaultMessagingSpecialInlinedInjectDefaultClosure11(this, null, null))

    /**
     * The SupervisorJob keeps one failed child, such as a failing unreadMessagesCount async, from
     * cancelling the scope and with it the readiness collector launched in init.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Read once per call through take(1), so the value at call time decides; nothing in this class
     * waits for it to turn true.
     */
    internal val sdkInitialized = MutableStateFlow(false)
    /**
     * With replay = 1, the last environment is kept, so each later first() or take(1) gets it at
     * once; before any emission they suspend.
     */
    internal val environmentFlow = MutableSharedFlow<MessagingEnvironment>(replay = 1)
    internal val connectionStateFlow = MutableStateFlow(ConnectionState.NOT_CONNECTED)
    /**
     * Both names refer to the same MutableStateFlow object. An emit through connectionStateEvents
     * sets connectionStateFlow.value, and an emit equal to the current state reaches no collector,
     * because StateFlow conflates equal values.
     */
    internal val connectionStateEvents: MutableSharedFlow<ConnectionState> = connectionStateFlow
    internal val sharedFlow: SharedFlow<ConnectionState> = connectionStateFlow
    /**
     * Atomic so that coroutines running on different Dispatchers.Default threads can read and
     * change them without a lock.
     */
    internal val reconnectAttempts = AtomicInteger(0)
    internal val isReconnecting = AtomicBoolean(false)

    // Not seeded: nothing that waits on it goes on before the first configuration is applied.
    private val messagingEnabledFlow = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * distinctUntilChanged passes only changes, so applying two configurations with the same flag
     * does not re-trigger isSdkReady.
     */
    override val isMessagingEnabled: Flow<Boolean> = messagingEnabledFlow.distinctUntilChanged()

    /**
     * combine emits only after both sources have emitted once, and messagingEnabledFlow starts
     * empty, so readiness stays silent until the first applyConfiguration, whatever sdkInitialized
     * holds. Example: with sdkInitialized true and no configuration yet there is no value; the
     * first applyConfiguration produces one value from DefaultMessagingIsSdkReadyClosure.
     */
    private val isSdkReady: Flow<Boolean> =
        combine(sdkInitialized, isMessagingEnabled, DefaultMessagingIsSdkReadyClosure()).distinctUntilChanged()

    /**
     * Both start as null and are handed, with the scope, to SdkReadyCollector, which receives the
     * same references this class holds.
     */
    private val errorJob = AtomicReference<Job?>()
    private val notificationJob = AtomicReference<Job?>()

    /**
     * The init block must stay below coroutineScope and isSdkReady. Kotlin runs initializers in
     * declaration order, so if this block were placed above them it would launch while those
     * fields are still null.
     */
    init {
        // Errors and notifications are handled only while the SDK is ready.
        coroutineScope.launch {
            // collect does not return on its own, so this coroutine lasts as long as
            // coroutineScope.
            isSdkReady.collect(SdkReadyCollector(errorJob, coroutineScope, notificationJob, this@DefaultMessaging))
        }
    }

    /**
     * The same StateFlow, exposed read-only: each new collector gets the current state first.
     */
    override val connectionState: Flow<ConnectionState> = connectionStateFlow

    /**
     * Fails with MessagingSdkNotInitialized or MessagingDisabled; otherwise returns the environment
     * the SDK was initialized with.
     */
    private suspend fun checkSdkReady(): MessagingEnvironment {
        // take(1) reads the current value of sdkInitialized once, so the check judges the state at
        // call time instead of waiting; the onEach and transformLatest closures run on that single
        // value before first() returns.
        sdkInitialized.take(1)
            .onEach(DefaultMessagingCheckSdkReadyClosure())
            .transformLatest(DefaultMessagingSpecialInlinedFlatMapLatestClosure(this))
            .first()
        // Suspends until an environment is replayed or emitted; it does not fail when none is
        // there yet.
        return environmentFlow.first()
    }

    internal suspend fun applyConfiguration(configuration: ConfigurationData) {
        // With replay = 1 and the default overflow policy, this emit may suspend while a
        // subscriber has not yet taken the previous value; the value stays replayed for later
        // subscribers.
        messagingEnabledFlow.emit(configuration.isMessagingEnabled)
        logger?.d("Messaging", "applied configuration: $configuration")
    }

    override suspend fun initialize(environment: MessagingEnvironment) {
        logger?.d("Messaging", "initialize Messaging SDK")
        // take(1) means initialize acts on the flag as it stands at call time; what happens for
        // true or false is left to the two closures, the second of which receives the environment.
        sdkInitialized.take(1)
            .transformLatest(DefaultMessagingInitializeInlinedFlatMapLatestClosure(this))
            .collect(DefaultMessagingInitializeClosure3(this, environment))
    }

    override suspend fun onLoginCompleted() {
        // The conversation token belongs to the user: after a login the SDK reconnects with a new one.
        if (sdkInitialized.value) {
            // Before initialization nothing reconnects here; the true passed is the same value the
            // public reconnect() passes.
            reconnect(true)
        }
    }

    override suspend fun overrideConfiguration(configurationData: ConfigurationData?) {
        // Only delegates: this method emits nothing itself, so isMessagingEnabled changes only
        // through applyConfiguration.
        configurationLoader.overrideConfiguration(configurationData)
    }

    override suspend fun getConversationFragment(authenticated: Boolean): Fragment {
        checkSdkReady()
        logger?.v("Messaging", "doGetConversationFragment(authenticated=$authenticated)")
        // A guest conversation gets a null token, while an authenticated one waits for the
        // resolver's conversation token.
        val accessToken = if (authenticated) tokenResolver.conversationToken.await().value else null
        val fragment = chatHandler.getConversationFragment(accessToken)
        // Fragment lifecycle observers must be added on the main thread, hence the switch before
        // launching.
        withContext(Dispatchers.Main) {
            fragment.lifecycleScope.launch {
                // repeatOnLifecycle starts the closure each time the fragment reaches RESUMED and
                // cancels it when the fragment drops below that state, until the fragment's
                // lifecycle scope ends on destruction.
                fragment.lifecycle.repeatOnLifecycle(
                    Lifecycle.State.RESUMED,
                    DefaultMessagingSdeReportsSendingOnResumeClosure1x1(this@DefaultMessaging)
                )
            }
        }
        // Returned right after the launch; the RESUMED work starts only once the caller actually
        // shows the fragment.
        return fragment
    }

    override suspend fun finishConversation() {
        // Fails before touching the handler when the SDK is not initialized or messaging is off,
        // as the other checkSdkReady callers do.
        checkSdkReady()
        chatHandler.removeConversation()
    }

    override suspend fun logoutFromMessaging() {
        checkSdkReady()
        chatHandler.logoutFromMessaging()
    }

    override suspend fun handleBackPressedInConversationFragment(fragment: Fragment): Boolean {
        // The conversation handles back itself while it has screens of its own stacked.
        return withContext(Dispatchers.Main) {
            // A fragment manager is used on the main thread, which the withContext above provides.
            val childFragments = fragment.childFragmentManager
            if (childFragments.backStackEntryCount > 0) {
                // popBackStack is queued rather than run at once, so the entry count drops only
                // after the manager executes it; true is still returned now, so the caller does
                // not also handle back.
                childFragments.popBackStack()
                true
            } else {
                false
            }
        }
    }

    /**
     * A snapshot of the state at call time; it does not wait for a connection.
     */
    override suspend fun isConnected(): Boolean = connectionStateFlow.value == ConnectionState.CONNECTED

    override suspend fun reconnect() {
        reconnect(true)
    }

    internal suspend fun reconnect(resetAttempts: Boolean) {
        // take(1) waits for an environment, so a reconnect before any has been emitted suspends
        // until one is, and then ConnectionReconnector handles exactly that one.
        environmentFlow.take(1).collect(ConnectionReconnector(this, resetAttempts))
    }

    override suspend fun isReconnectionThresholdReached(): Boolean =
        connectionStateFlow.value == ConnectionState.RECONNECT_THRESHOLD_REACHED

    override suspend fun clearConversationData() {
        checkSdkReady()
        chatHandler.clearConversationData()
    }

    /**
     * A getter: each read launches a fresh query in coroutineScope, so two reads give two
     * Deferreds and two calls into the handler.
     */
    override val isConversationActive: Deferred<Boolean>
        get() = coroutineScope.async {
            // Any failure reads as no active conversation.
            try {
                chatHandler.isConversationActive.await()
            } catch (error: Throwable) {
                false
            }
        }

    override val unreadMessagesCount: Deferred<Int>
        get() = coroutineScope.async {
            // A readiness error is thrown when the caller awaits the Deferred, not when the
            // property is read; the count uses the client id of the replayed environment.
            val environment = checkSdkReady()
            chatHandler.unreadMessagesCount(environment.clientId, tokenResolver.conversationToken.await().value)
        }

    override suspend fun registerForPushNotifications(msisdn: String, uuid: String?) {
        // Waits until the SDK is ready instead of failing.
        try {
            // take(1) ends the flow after the first value the filter closure lets through, so
            // registration runs once.
            DefaultMessagingRegisterForPushNotificationsInlinedFilterClosure(isSdkReady)
                .take(1)
                .collect(DefaultMessagingRegisterForPushNotificationsClosure3(this, msisdn, uuid))
        } catch (error: Messaging.Errors.MessagingSdkError) {
            // SDK errors pass through unchanged, so callers can tell not-initialized or disabled
            // apart from a failed registration; anything else is wrapped with its message and
            // cause.
            throw error
        } catch (error: Throwable) {
            throw Messaging.Errors.RegistrationForPushNotificationsFailed(error.message, error)
        }
    }

    override suspend fun startConversationActivity(callingActivity: Activity, authenticated: Boolean) {
        checkSdkReady()
        // The activity is started on the main thread, and the monitoring message follows only if
        // that closure returns normally, using the trace and activation ids current at that
        // moment.
        withContext(Dispatchers.Main, DefaultMessagingDoStartConversationActivityClosure2(this, authenticated, callingActivity))
        chatHandler.sendMonitoringMessage(traceId.value, activationId.value)
    }
}
