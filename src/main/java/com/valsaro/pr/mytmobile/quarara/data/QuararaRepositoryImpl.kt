/*
 * Wraps the QuararaIO SDK so the app can open one support session at a time and watch its status
 * as a StateFlow. startSession runs under a mutex: it returns a known sessionId, or loads config
 * once, licenses the SDK, starts it with the delegate, and suspends until SessionStartCallback
 * resumes it. The public callbacks at the bottom update the status flow, the tracked activity and
 * the shared QUARARA_STATE. Both sessionDidEnd and a failed endSession stop the SDK and clear
 * every per-session field through resetSessionState.
 */
package com.valsaro.pr.mytmobile.quarara.data

import android.app.Activity
import android.util.Log

import com.valsaro.coredata.config.model.QuararaConfigData
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase

import io.quarara.QuararaIO
import io.quarara.Session

import java.io.PrintWriter
import java.io.StringWriter

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class QuararaRepositoryImpl(
    private val loadConfigUseCase: LoadConfigUseCase,
    redactions: QuararaRedactionRepositoryImpl,
    private val eventBus: EventBus
) : QuararaRepository {

    /**
     * Coarse lifecycle flag; only showSessionControls and hideSessionControls change it.
     */
    enum class QuaraRaState(val value: String) {
        NOT_STARTED("notStarted"),
        IN_PROGRESS("inProgress"),
        ENDED("ended")
    }

    companion object {
        internal val TAG = QuararaRepositoryImpl::class.java.simpleName
        /**
         * Lives in the companion, so every instance shares it; nothing in this class sets it back
         * to NOT_STARTED.
         */
        var QUARARA_STATE: QuaraRaState = QuaraRaState.NOT_STARTED

        /**
         * Prints the full trace into a string so it can go into a single log line.
         */
        private fun Throwable.stackTraceToString(): String {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            printStackTrace(pw)
            return sw.toString()
        }

        /**
         * Gives the class simple name, a colon and the message; a null message is printed as
         * "null".
         */
        internal fun describeError(error: Error): String = "${error.javaClass.simpleName}: ${error.message}"
    }

    private var currentActivity: Activity? = null
    /**
     * Null means licensing has not been tried yet, false means a failure is remembered so later
     * calls throw at once, true means done.
     */
    private var sdkLicensed: Boolean? = null
    private var sdkStarted: Boolean = false
    /**
     * Set only when an end is actually requested, then read by sessionDidEnd to skip the
     * onSessionEnded call.
     */
    private var suppressNotification: Boolean = false
    /**
     * When non-null, startSession returns it without contacting the SDK; resetSessionState clears
     * it.
     */
    internal var sessionId: String? = null
    /**
     * A null config is stored as null, which the cache check treats as empty, so the next call
     * loads it again.
     */
    private var cachedConfig: QuararaConfigData? = null

    override var onSessionEnded: ((Activity) -> Unit)? = null
    override var onSetSessionControlVisibility: ((Activity, Boolean) -> Unit)? = null

    /**
     * Holds concurrent startSession callers back until the first one finishes, so a second caller
     * sees its sessionId.
     */
    private val sessionMutex = Mutex()
    private val sessionStateFlow = MutableStateFlow(
        SessionState(
            status = SessionStatus.NotStarted,
            previousStatus = SessionStatus.NotStarted
        )
    )
    /**
     * Built with this instance so SDK events can reach the callback methods below.
     */
    private val delegate = QuararaDelegate(this, redactions)

    override val stateUpdates: StateFlow<SessionState> = sessionStateFlow.asStateFlow()

    /**
     * Collects every eventBus event on the main dispatcher into a LogoutEventCollector bound to
     * this repository.
     */
    init {
        CoroutineScope(Dispatchers.Main).launch {
            eventBus.events.collect(LogoutEventCollector(this@QuararaRepositoryImpl))
        }
    }

    override suspend fun startSession(): String? = sessionMutex.withLock {
        sessionId?.also {
            return@withLock it
        }

        // Licensing must come first; ensureSdkLicensed and startSdk throw rather than return, so
        // the coroutine is never suspended on a failure.
        ensureSdkLicensed()
        startSdk()

        // The continuation is resumed by SessionStartCallback; it is resumed here only when
        // createSession throws synchronously.
        return suspendCoroutine { cont ->
            try {
                QuararaIO.instance()
                    .createSession(SessionStartCallback(cont, this@QuararaRepositoryImpl))
            } catch (throwable: Throwable) {
                Log.e(TAG, "Error starting quarara session: ${throwable.stackTraceToString()}")
                cont.resumeWithException(throwable)
            }
        }
    }

    override fun endSession(suppressNotification: Boolean) {
        Log.d(TAG, "Ending session")
        try {
            // Does nothing, and leaves suppressNotification as it was, when there is no current
            // session or it has already ended.
            QuararaIO.instance().currentSession()?.let { sesh ->
                if (!sesh.isEnded) {
                    // Stored before end() so sessionDidEnd reads the caller's choice.
                    this.suppressNotification = suppressNotification
                    sesh.end { error, session ->
                        onEndSessionResult(error, session)
                    }
                }
            }
        } catch (throwable: Throwable) {
            Log.e(TAG, "Error ending quarara session: ${throwable.stackTraceToString()}")
            throw throwable
        }
    }

    /**
     * On error this cleans up by itself; on success cleanup is left to sessionDidEnd.
     */
    private fun onEndSessionResult(error: Error?, session: Session?) {
        if (error != null) {
            Log.d(TAG, "Failed to end session: ${error.stackTraceToString()}")
            stopSdk()
            resetSessionState()
        } else {
           Log.d(TAG, "Ended Session: $session")
        }
    }

    private suspend fun ensureSdkLicensed() {
        // A cached answer avoids reloading config: false throws again, true returns.
        sdkLicensed?.let { isLicensed ->
            if (!isLicensed) {
                throw QuararaRepositoryLicenseException()
            }
            return
        }

        // getLicense and getApiUrl each go through getConfig, so a cached config is loaded only
        // once.
        val apiKey = getLicense()
        if (apiKey == null) {
            sdkLicensed = false
            throw QuararaRepositoryLicenseException()
        }
        // A missing apiUrl also sets sdkLicensed to false, so later starts fail without retrying.
        val apiUrl = getApiUrl()
        if (apiUrl == null) {
            sdkLicensed = false
            throw QuararaRepositoryException("QuararaIO apiUrl has not been defined")
        }

        // If either SDK call throws, sdkLicensed stays null, so the next startSession tries
        // licensing again.
        try {
            QuararaIO.instance().api(apiUrl)
            QuararaIO.instance().license(apiKey)
        } catch (throwable: Throwable) {
            Log.e(TAG, "Error licensing QuararaIO SDK: ${throwable.stackTraceToString()}")
            throw QuararaRepositoryLicenseException("Quarara.io threw when provided license: $throwable")
        }

        sdkLicensed = true
    }

    private suspend fun getLicense(): String? {
        val quararaConfigData = getConfig()
        return quararaConfigData?.licence
    }

    private suspend fun getApiUrl(): String? {
        val quararaConfigData = getConfig()
        return quararaConfigData?.apiUrl
    }

    private suspend fun getConfig(): QuararaConfigData? {
        cachedConfig?.let { config ->
            return config
        }
        val useCaseResponse = loadConfigUseCase.invoke()
        val quararaResponse = useCaseResponse.quararaConfigData
        cachedConfig = quararaResponse
        return quararaResponse
    }

    private fun startSdk() {
        // The flag makes repeated calls do nothing; it is set only after start() returns, so a
        // failed start is retried next time.
        if (!sdkStarted) {
            val sdk = QuararaIO.instance()
            try {
                sdk.setDelegate(delegate)
                sdk.start()
                sdkStarted = true
                Log.d(TAG, "QuararaIO SDK started")
            } catch (throwable: Throwable) {
                Log.e(TAG, "Error starting QuararaIO SDK: ${throwable.stackTraceToString()}")
                throw QuararaRepositoryStartException(throwable)
            }
        }
    }

    private fun stopSdk() {
        if (sdkStarted) {
            try {
                // The delegate is cleared before stop() so no further callbacks reach this
                // instance.
                QuararaIO.instance().setDelegate(null)
                QuararaIO.instance().stop()
                sdkStarted = false
                Log.d(TAG, "QuararaIO SDK stopped")
            } catch (throwable: Throwable) {
                Log.e(TAG, "Error stopping QuararaIO SDK: ${throwable.stackTraceToString()}")
                throw QuararaRepositoryException(throwable)
            }
        }
    }

    private fun getValidActivity(): Activity? {
        return currentActivity?.let {
            // An activity that is finishing or destroyed gives null, so no callback gets a dead
            // activity.
            if (it.isFinishing || it.isDestroyed) {
                null
            } else {
                currentActivity
            }
        }
    }

    private fun toSessionStatus(session: Session?): SessionStatus {
        // Checks run in order: a session reporting both isActive and isEnded maps to Active.
        return when {
            session == null -> {
                SessionStatus.NotStarted
            }
            session.isActive -> {
                SessionStatus.Active
            }
            session.isEnded -> {
                SessionStatus.Ended
            }
            session.isAuthorizing -> {
                SessionStatus.Authorizing
            }
            session.isPending -> {
                SessionStatus.Pending
            }
            else -> {
                SessionStatus.NotStarted
            }
        }
    }

    private fun resetSessionState() {
        currentActivity?.let {
            // Controls are hidden on the tracked activity before that reference is dropped.
            onSetSessionControlVisibility?.invoke(it, false)
        }
        sessionId = null
        currentActivity = null
        suppressNotification = false
        // Both fields go back to NotStarted, so a stale Active previousStatus cannot trigger a
        // later notification.
        sessionStateFlow.value = SessionState(SessionStatus.NotStarted, SessionStatus.NotStarted)
    }

    /**
     *  Quarara SDK callbacks
     * */
    fun sessionDidEnd(session: Session) {
        Log.d(TAG, "sessionDidEnd")
        stopSdk()
        // Notifies only after a live session: updates Pending→Active then Active→Ended leave
        // previousStatus Active; if the last update was Pending→Active, previousStatus is Pending
        // and nothing is sent.
        if (!suppressNotification
            && sessionStateFlow.value.previousStatus == SessionStatus.Active
        ) {
            getValidActivity()?.let { activity ->
                onSessionEnded?.invoke(activity)
            }
        }
        resetSessionState()
    }

    fun sessionDidUpdate(session: Session) {
        val id = session.id()
        val state = session.state()
        val pinCode = session.code
        val hasAgent = session.hasAgent()
        val agentId = session.agent()?.id ?: ""
        val agentName = session.agent()?.name ?: ""
        val agentEmail = session.agent()?.email ?: ""
        val fullDeviceState = session.fullDeviceState()

        Log.d(TAG, "sessionDidUpdate id: $id, state: $state, code: $pinCode, hasAgent: $hasAgent, agentId: $agentId, agentName: $agentName, agentEmail: $agentEmail, fullDeviceState: $fullDeviceState")

        // The old status becomes previousStatus: from (Pending, NotStarted), an active session
        // gives (Active, Pending).
        val previousStatus = stateUpdates.value
        val newStatus = toSessionStatus(session)

        sessionStateFlow.value =
            SessionState(
                status = newStatus,
                previousStatus = previousStatus.status
            )
    }

    fun showSessionControls(activity: Activity?, session: Session) {
        Log.d(TAG, "showSessionControls: $activity")
        // Stored so resetSessionState and sessionDidEnd can reach the screen; it may be null.
        currentActivity = activity
        QUARARA_STATE = QuaraRaState.IN_PROGRESS
    }

    fun hideSessionControls(activity: Activity?, session: Session) {
        Log.d(TAG, "hideSessionControls activity: $activity")
        // currentActivity is kept, so a later reset can still hide controls on it.
        QUARARA_STATE = QuaraRaState.ENDED
    }

}
