/*
 * Coordinates a chat SDK behind Rx streams: applyConfiguration pushes an enabled flag into
 * _isMessagingEnabled, initialize starts the SDK and marks it initialized, and each public action
 * checks or waits on that state before delegating to chatHandler. Two BehaviorSubjects hold the
 * state, an initialized flag starting false and the environment set on init, and checkSdkReady
 * turns them into a one-shot gate that fails fast when not initialized. A subscription made at
 * construction routes error and notification events only while both flags are true. Conversation
 * fragments get lifecycle observers for page-view analytics, monitoring messages and clearing the
 * stored fragment.
 */
package com.valsaro.pr.messaging

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId
import com.valsaro.pr.messaging.analytics.AnalyticsConstants
import com.valsaro.pr.messaging.analytics.MessagingAnalytics
import com.valsaro.pr.messaging.config.BaseConfigurationLoader
import com.valsaro.pr.messaging.config.ConfigurationData
import com.valsaro.pr.messaging.config.ConfigurationFetcher
import com.valsaro.pr.messaging.conversation.ConversationToken
import com.valsaro.pr.messaging.conversation.MessagingError
import com.valsaro.pr.messaging.conversation.MessagingEvents
import com.valsaro.pr.messaging.conversation.TokenResolver
import com.valsaro.pr.messaging.internal.ChatSdkHandler
import com.valsaro.pr.messaging.internal.MessagingInternal

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

import unnamed.ErrorEventsConsumer
import unnamed.NotificationCompletableMapper
import unnamed.InitCompleteAction
import unnamed.ConfigurationApplier
import unnamed.TokenRefreshMapper

@Singleton
internal class MessagingImpl @Inject constructor(
        override val tokenResolver: TokenResolver,
        override val configurationFetcher: ConfigurationFetcher<ConfigurationData>,
        private val configurationLoader: BaseConfigurationLoader,
        override val analytics: MessagingAnalytics,
        override val messagingEvents: MessagingEvents,
        override val chatHandler: ChatSdkHandler,
        private val presenter: Presenter,
        private val logger: SdkLogger? = null,
        private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
) : Messaging, MessagingInternal {

    /**
     * Initialized flag: it starts false so readiness checks fail fast before initialize, and only
     * a successful initialize sets it true.
     */
    private val enabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>().apply {
        onNext(false)
    }

    private val enabledChanges = enabledSubject.distinctUntilChanged()

    /**
     * Holds the environment passed to the last successful initialize; it has no initial value, so
     * readers wait until one is set.
     */
    private val environmentSubject = BehaviorSubject.create<MessagingEnvironment>()

    /**
     * Enabled flag fed by applyConfiguration; it starts empty, so isSdkReady and initialize emit
     * nothing until a first value is published.
     */
    internal val _isMessagingEnabled = BehaviorSubject.create<Boolean>()

    /**
     * Must stay declared above isSdkReady and checkSdkReady, which read it through
     * isMessagingEnabled() during construction; declared later, it would still be null at that
     * point.
     */
    private val enabledState = _isMessagingEnabled.distinctUntilChanged()

    private var configDisposable: Disposable? = null

    // Ready only while the SDK is initialized and messaging is enabled
    private val isSdkReady = Observable
            .combineLatest(
                    enabledChanges,
                    isMessagingEnabled(),
                    BiFunction { initialized: Boolean, enabled: Boolean -> initialized && enabled }
            )
            .distinctUntilChanged()


    /**
     * One-shot gate for most actions: if the initialized flag is false, the flatMap yields
     * MessagingSdkNotInitialized and combineLatest errors at once; if true, it emits the stored
     * environment once the enabled flag has a value, and take(1) ends it. Because the sources are
     * BehaviorSubjects, each new subscription reads the current state, so this one field serves
     * every call. Example: before initialize, clearConversationData() fails immediately; after it,
     * the call proceeds with the environment.
     */
    private val checkSdkReady = Observable
            .combineLatest(
                    isMessagingEnabled().map(EnabledChecker),
                    enabledChanges.flatMap {
                        when {
                            it -> environmentSubject
                            else -> Observable.error<MessagingEnvironment>(
                                    Messaging.Errors.MessagingSdkNotInitialized("Messaging SDK is not initialized")
                            )
                        }
                    },
                    BiFunction { _: Boolean, environment: MessagingEnvironment -> environment }
            )
            .take(1)
            .singleOrError()

    override var errorHandler: Messaging.ErrorHandler = Messaging.ErrorHandler.getDefault()

    // Handles messaging errors and notifications while the SDK is ready
    init {
        // switchMap drops the previous inner stream on every readiness change, so error and
        // notification handling starts when the SDK becomes ready and stops when either flag turns
        // false.
        isSdkReady
                .switchMap<MessagingError> {
                    when {
                        it -> Observable.merge(
                                messagingEvents.messagingError.doOnNext(ErrorEventsConsumer(this)),
                                messagingEvents.messagingNotification.flatMapCompletable(NotificationCompletableMapper(this)).toObservable()
                        )
                        else -> Observable.empty()
                    }
                }
                .subscribe()
    }

    /**
     * Built once but cold: each subscriber re-runs the gate and fetches a conversation token,
     * EnvironmentTokenPairer pairs them, and the count is queried with the environment's clientId
     * and the token value; a gate error reaches the subscriber.
     */
    override val unreadMessagesCount: Single<Int> = Observable
            .combineLatest(
                    checkSdkReady.toObservable(),
                    tokenResolver.conversationToken.toObservable(),
                    EnvironmentTokenPairer
            )
            .flatMapSingle { chatHandler.unreadMessagesCount(it.first.clientId, it.second.value) }
            .singleOrError()

    /**
     * Last fragment handed out by getConversationFragment; it is cleared on ON_DESTROY and used
     * only to find an activity for error alerts.
     */
    private var conversationFragment: Fragment? = null

    /**
     * Authenticated requests first resolve a conversation token and pass its value, otherwise null
     * is passed. Results arrive on mainScheduler, and a failure shows an alert with the exception
     * class name, using the stored fragment's activity, which may be null.
     */
    private fun createConversationFragment(authenticated: Boolean): Single<Fragment> {
        return chatHandler.run {
            when {
                authenticated -> tokenResolver.conversationToken.flatMap { getConversationFragment(it.value) }
                else -> getConversationFragment(null)
            }
        }
                .doOnSubscribe {
                    logger?.v("Messaging", "doGetConversationFragment(authenticated=$authenticated)")
                }
                .observeOn(mainScheduler)
                .doOnError { presenter.showErrorAlert(conversationFragment?.activity, it::class.java.name) }
    }

    override fun overrideConfiguration(configurationData: ConfigurationData?) {
        configurationLoader.overrideConfiguration(configurationData)
    }

    /**
     * Publishes the enabled flag before the chat handler applies the configuration, so readiness
     * streams update even if that later step fails; fromAction defers the publish until
     * subscription.
     */
    override fun applyConfiguration(configuration: ConfigurationData): Completable {
        return Completable.fromAction {
            _isMessagingEnabled.onNext(configuration.isMessagingEnabled)
        }.andThen(chatHandler.applyConfiguration(configuration))
                .doOnComplete { logger?.d("Messaging", "applied configuration: $configuration") }
    }

    /**
     * Pairs page-view start and stop analytics with the fragment's resume and pause, under the
     * chat page id.
     */
    private val sdkPageViewEventsSending: LifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            analytics.sdkPageViewStop(AnalyticsConstants.chatPageId, this@MessagingImpl.javaClass.name)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            analytics.sdkPageViewStart(AnalyticsConstants.chatPageId, this@MessagingImpl.javaClass.name)
        }

    }

    /**
     * On each resume, reads the current trace and activation IDs and sends a monitoring message;
     * failures are swallowed by onErrorComplete and nothing waits for the result.
     */
    private val sdeReportsSending: LifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            val traceId = TraceId.getInstance().traceId.toString()
            val activationId = ActivationId.getInstance().activationUuid.toString()
            chatHandler.sendMonitoringMessage(traceId, activationId).onErrorComplete().subscribe()
        }

    }

    /**
     * Drops the stored fragment reference when an observed fragment is destroyed.
     */
    private val clearingFragment: LifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            conversationFragment = null
        }

    }

    /**
     * Authenticated shows use the resolved token value and anonymous ones pass null; the show
     * result is discarded and any error raises an alert on the given activity.
     */
    private fun showConversation2(activity: Activity, authenticated: Boolean): Completable {
        return when {
            authenticated -> tokenResolver.conversationToken.map { chatHandler.showConversation(activity, it.value) }.ignoreElement()
            else -> Single.fromCallable { chatHandler.showConversation(activity, null) }.ignoreElement()
        }.doOnError { presenter.showErrorAlert(activity, it::class.java.name) }
    }

    /**
     * Like finishConversation and logoutFromMessaging, this fails with MessagingSdkNotInitialized
     * before initialize instead of waiting.
     */
    override fun clearConversationData(): Completable {
        return checkSdkReady.flatMapCompletable {
            chatHandler.clearConversationData()
        }
    }

    override fun finishConversation(): Completable {
        return checkSdkReady.flatMapCompletable {
            chatHandler.removeConversation()
        }
    }

    /**
     * The same three observer instances are added to each returned fragment, and the fragment is
     * stored only after creation succeeds.
     */
    override fun getConversationFragment(authenticated: Boolean): Single<Fragment> {
        return checkSdkReady.flatMap { createConversationFragment(authenticated) }
                .doOnSuccess {
                    it.lifecycle.addObserver(sdkPageViewEventsSending)
                    it.lifecycle.addObserver(sdeReportsSending)
                    it.lifecycle.addObserver(clearingFragment)
                    conversationFragment = it
                }
    }

    /**
     * Reads the current enabled flag once: true initializes the chat SDK with brandId and
     * clientId, false fails with MessagingDisabled. Because that flag starts empty, this waits
     * until a first value is published.
     */
    override fun initialize(environment: MessagingEnvironment): Completable {

        return isMessagingEnabled().take(1).switchMapCompletable {
            when {
                it -> chatHandler.initializeSdk(
                        environment.brandId,
                        environment.clientId
                ).doOnComplete {
                    // The environment is set before the initialized flag flips, because
                    // checkSdkReady switches to environmentSubject as soon as that flag is true
                    // and would otherwise wait with no environment.
                    environmentSubject.onNext(environment)
                    enabledSubject.onNext(true)
                }.doOnComplete(InitCompleteAction(this))
                else -> Completable.error(Messaging.Errors.MessagingDisabled("Messaging disabled."))
            }
        }.doOnSubscribe {
            logger?.d("Messaging", "initialize Messaging SDK")
            // Starts the configuration subscription at most once across repeated or concurrent
            // initialize calls; the lock keeps the null check and the assignment together.
            // Repeated initialize calls still initialize the chat SDK again.
            synchronized(this) {
                if (configDisposable == null) {
                    configDisposable = configurationLoader.configuration
                            .flatMapCompletable(ConfigurationApplier(this))
                            .subscribe()
                }
            }
        }
    }

    override fun isConversationActive(): Single<Boolean> {
        // Any error from the chat handler is reported as an inactive conversation.
        return chatHandler.isConversationActive().onErrorReturnItem(false)
    }

    override fun isMessagingEnabled(): Observable<Boolean> = enabledState

    override fun logoutFromMessaging(): Completable {
        return checkSdkReady.flatMapCompletable {
            chatHandler.logoutFromMessaging()
        }
    }

    override fun reconnect(): Completable {
        // Gated like the other actions; the environment is destructured and ignored, and the
        // refreshed token goes to TokenRefreshMapper.
        return checkSdkReady.flatMapCompletable { (_, _) ->
            tokenResolver.refreshConversationToken.flatMapCompletable(TokenRefreshMapper(this))
        }
    }

    override fun registerForPushNotification(msisdn: String, uuid: String?): Completable {
        // Unlike checkSdkReady, this waits instead of failing: subscribing before initialize stays
        // pending until both flags are true, then a token is fetched and its value is registered
        // with msisdn and uuid.
        return isSdkReady.filter { it }.take(1).flatMapSingle<ConversationToken>{
            tokenResolver.conversationToken
        }.flatMapCompletable{
            chatHandler.registerForPushNotification(it.value, msisdn, uuid)
        }
    }

    /**
     * Monitoring is sent only after the conversation is shown; defer reads the trace and
     * activation IDs at that moment, and unlike the resume observer, a monitoring failure reaches
     * the caller.
     */
    override fun startConversationActivity(callingActivity: Activity, authenticated: Boolean): Completable {
        return checkSdkReady.flatMapCompletable {
            showConversation2(callingActivity, authenticated)
        }.andThen(
                Completable.defer {
                    val traceId = TraceId.getInstance().traceId.toString()
                    val activationId = ActivationId.getInstance().activationUuid.toString()
                    chatHandler.sendMonitoringMessage(traceId, activationId)
                }
        )
    }
}
