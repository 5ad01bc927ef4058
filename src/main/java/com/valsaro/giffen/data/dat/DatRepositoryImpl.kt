/*
 * Serves a DAT token string as a StateFlow. A cached token that is non-empty and unexpired is
 * returned directly; otherwise a one-shot request to the ASDK agent is wrapped in a callbackFlow,
 * retried once on timeout or expiry, and shared through stateIn. Each delivered token is written
 * back into the shared MutableStateFlow, so later reads reuse it until it expires. Failures are
 * logged and reported to performance metrics. Timeouts and ASDK errors also clear the stored DAT
 * and leave the returned flow at its initial value.
 */
package com.valsaro.giffen.data.dat

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.datsdk.utils.DatUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.giffen.data.util.exception.ExpiredDatException
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import io.reactivex.disposables.Disposable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Implementation of the DatRepository interface. Requests the DAT from the ASDK and
 * exposes it as a [StateFlow].
 */

@ExperimentalSerializationApi
@ExperimentalCoroutinesApi
class DatRepositoryImpl(
    private val context: Context,
    private val datSdkAgent: DatSdkAgentImpl,
    private val dispatcher: CoroutineDispatcher = CommonThreadPoolExecutor(
        DatRepositoryImpl::class.java.simpleName
    ).asCoroutineDispatcher()
) : DatRepository {

    /**
     * Holds the Rx subscription of the active request. awaitClose clears it only while it still
     * refers to that request's subscription.
     */
    private var datSubscription: Disposable? = null
    /**
     * Cache of the last known token, seeded from the base environment. An empty or expired value
     * sends reads to a new ASDK request.
     */
    private val datState: MutableStateFlow<String> = MutableStateFlow(BaseEnvironment.datFromBase)

    /**
     * Cold flow: each collection subscribes to the ASDK token source once and emits at most one
     * token before closing. The Rx timeout turns a silent source into an error after 30 seconds.
     */
    private val datChannelFlow = callbackFlow {
        TmoLog.d("<Giffen DAT> Requesting DAT from ASDK...")
        val observableDat = datSdkAgent.datToken
            .timeout(30, TimeUnit.SECONDS)

        val subscription = observableDat.subscribe(
            { response ->
                if (response.isSuccess) {
                    // An expired token clears the SDK's stored DAT and closes the channel with
                    // ExpiredDatException, which the retry step treats as retryable.
                    if (DatUtils.isExpired(response.datToken, context)) {
                        TmoLog.e("<Giffen DAT> ASDK gave us an expired DAT!")
                        datSdkAgent.clearDat(context)
                        close(ExpiredDatException("ASDK gave us an expired DAT!"))
                    }
                    trySend(response.datToken)
                        .onSuccess {
                            TmoLog.d("CallbackFlow trySend onSuccess")
                            // Closing after the first token ends the flow, so downstream
                            // onCompletion runs once per successful request.
                            close()
                        }
                        .onFailure {
                            TmoLog.e("CallbackFlow trySend onFailure")
                            cancel(CancellationException("Channel trySend onFailure"))
                        }
                } else {
                    TmoLog.e("<Giffen DAT> ${response.asdkException.localizedMessage ?: response.asdkException}")
                    close(response.asdkException)
                }
            },
            {
                TmoLog.e("<Giffen DAT> ${it.localizedMessage ?: it}")
                // Stream errors, including the timeout's TimeoutException, close the channel with
                // that cause so retryWhen can inspect it.
                close(it)
            })
        datSubscription = subscription

        TmoLog.d("<Giffen DAT> Awaiting DAT channel closed...")
        awaitClose {
            TmoLog.d("<Giffen DAT> Channel closed")
            subscription.dispose()
            // The identity check stops an older request that is closing from clearing a newer
            // request's subscription.
            if (datSubscription === subscription) datSubscription = null
        }
    }

    private fun datChannelToStateFlow(): StateFlow<String> {
        TmoFirebasePerformance.onTmoDatTraceInitiated()
        // Each call builds a new, eagerly started state flow in its own scope on dispatcher.
        // Collectors first see the cached value and then the fetched token.
        return datChannelFlow
            .retryWhen { cause, attempt ->
                TmoLog.e("<Giffen DAT> Retry for $cause attempts: $attempt").also {
                    TmoFirebasePerformance.addDatErrorMetrics("Retry for $cause attempts: $attempt")
                    TmoFirebasePerformance.onTmoDatTraceFinished()
                }
                // attempt starts at 0, so there is one retry only. A first timeout (attempt 0)
                // resubscribes; a second (attempt 1) returns false and falls through to catch.
                // Other causes are not retried, but the log and trace finish above still run for
                // them.
                return@retryWhen ((cause is TimeoutException || cause is ExpiredDatException) && attempt < 1)
            }
            .catch { cause: Throwable ->
                TmoLog.e("<Giffen DAT> ${cause.localizedMessage ?: cause}")
                // Timeouts and ASDK errors clear the stored DAT, while other causes are only
                // logged. catch emits nothing, so the state flow keeps its initial value.
                when (cause) {
                    is TimeoutException -> {
                        TmoLog.e("<Giffen DAT> ${cause.localizedMessage ?: cause}")
                        datSdkAgent.clearDat(context)
                    }
                    is ASDKException -> {
                        FirebaseCrashlytics.getInstance().recordException(cause)
                        datSdkAgent.clearDat(context)
                    }
                }
                TmoFirebasePerformance.addDatErrorMetrics("<Giffen DAT> ${cause.message}")
                TmoFirebasePerformance.onTmoDatTraceFinished()
            }
            .onEach { token ->
                // Each emitted token is stored in datState so later reads can reuse it.
                datState.update { token }
            }
            .onCompletion {
                // Runs after a delivered token and also after a caught failure, since catch
                // completes the flow normally.
                TmoFirebasePerformance.addDatMetrics()
                TmoFirebasePerformance.onTmoDatTraceFinished()
            }
            .stateIn(
                scope = kotlinx.coroutines.CoroutineScope(dispatcher),
                started = SharingStarted.Eagerly,
                initialValue = datState.value
            )
    }

    private fun disposeSubscription() {
        datSubscription?.dispose()
        datSubscription = null
    }

    override val datStateFlow: StateFlow<String>
        get() {
            // A non-empty, unexpired cached token returns the cache flow directly. An empty string
            // or an expired token starts a new request on every read of this property.
            return if (datState.value.isNotEmpty() && !DatUtils.isExpired(datState.value, context))
                datState.asStateFlow()
            else {
                TmoLog.d("<Giffen DAT> App has expired or empty DAT. Returning datChannelFlowToSharedFlow.")
                datChannelToStateFlow()
            }
        }
}
