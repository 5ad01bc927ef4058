/*
 * Supplies the current DAT string, fetching a new one from ASDK only when nothing is cached or the
 * cached value has expired. datFlow picks between the cached value and fetchDatFromASDK.
 * fetchDatFromASDK collects datChannelFlow, which turns one ASDK Rx subscription into a
 * single-value flow. The pipeline retries once for certain failures, records errors, stores each
 * received DAT in currentDatState and passes it to DatHandler. The Rx subscription is kept in a
 * field so that dispose can cut off an in-flight request.
 */
package com.valsaro.pr.mytmobile.dat

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.datarepository.dat.DatService
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.datsdk.utils.DatUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.pr.androidcommon.concurrency.CommonThreadPoolExecutor
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import io.reactivex.disposables.Disposable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.update

@ExperimentalCoroutinesApi
class DatServiceImpl(
    private val context: Context,
    val datSdkAgentImplHandler: DatSdkAgentImplHandler,
    private val dispatcher: CoroutineDispatcher = CommonThreadPoolExecutor(DatServiceImpl::class.java.simpleName).asCoroutineDispatcher()
): DatService {
    /**
     * An empty string means no DAT has been obtained yet, and datFlow treats it as needing a
     * fetch.
     */
    private val currentDatState = MutableStateFlow("")
    private val datStateFlow: StateFlow<String> = currentDatState.asStateFlow()

    override fun getDatStateFlow(): StateFlow<String> = datStateFlow

    override fun getCurrentDat(): String = currentDatState.value

    /**
     * Set when a request starts, cleared when that request's channel closes or when dispose is
     * called.
     */
    private var subscription: Disposable? = null

    override fun datFlow(): Flow<String> {
        val currentDat = this.getCurrentDat()

        // A cached DAT is only reused if it is non-empty and DatUtils reports it as not expired;
        // otherwise a new ASDK request flow is returned.
        return if (currentDat == "" || DatUtils.hasDatExpired(currentDat)) {
            fetchDatFromASDK()
        } else {
            flowOf(currentDat)
        }
    }

    @VisibleForTesting
    fun dispose() {
        subscription?.dispose()
        this.subscription = null
    }

    /**
     * The callbackFlow is cold, so each collection, including each retry, starts a new ASDK
     * subscription with its own 30-second timeout.
     */
    private val datChannelFlow = callbackFlow {
        TmoLog.d("<DAT> Requesting DAT from ASDK...")

        val datSubscription = datSdkAgentImplHandler
            .initDatSdkAgentImpl()
            .datToken
            .timeout(30, TimeUnit.SECONDS)
            .subscribe(
                { datResponse: DatResponse ->
                    if (datResponse.isSuccess) {
                        TmoLog.d("<DAT> Received DAT from ASDK")

                        // Closing with ExpiredDatException lets retryWhen request a new DAT, after
                        // the cached one has been cleared in the agent.
                        if (DatUtils.isExpired(datResponse.datToken, context)) {
                            val message = "ASDK gave an expired DAT"
                            TmoFirebasePerformance.addDatErrorMetrics(message)

                            TmoLog.e("<DAT> ASDK gave us an expired DAT!")
                            datSdkAgentImplHandler.datSdkAgentImpl?.clearDat(context)
                            close(ExpiredDatException("ASDK gave us an expired DAT!"))
                        }

                        // A successful send is followed by close(), so each collection emits at
                        // most one DAT and then completes.
                        val result = trySend(datResponse.datToken)
                        if (result.isFailure) {
                            val msg = "CallbackFlow trySend onFailure"
                            TmoFirebasePerformance.addDatErrorMetrics(msg)

                            TmoLog.e("<DAT> $msg")
                            cancel(CancellationException("Channel trySend onFailure"))
                        }

                        if (result.isSuccess) {
                            TmoLog.d("<DAT> CallbackFlow trySend onSuccess")
                            close()
                        }
                    } else {
                        // Falls back to the exception itself when it has no localized message.
                        val msg = "<DAT> ${datResponse.asdkException.localizedMessage ?: datResponse.asdkException}"
                        TmoFirebasePerformance.addDatErrorMetrics(msg)

                        TmoLog.e(msg)
                        close(datResponse.asdkException)
                    }
                },
                { throwable: Throwable ->
                    val msg = "DAT exception: ${throwable.message}"
                    TmoFirebasePerformance.addDatErrorMetrics(msg)

                    TmoLog.e("<DAT> ${throwable.localizedMessage ?: throwable}")
                    close(throwable)
                }
            )
        // Stored so that dispose can cancel this request from outside the flow.
        subscription = datSubscription

        // Disposing here stops the Rx request when the collector cancels. The identity check keeps
        // a newer request's subscription from being cleared by an older channel.
        awaitClose {
            TmoLog.d("<DAT> Channel closed")
            datSubscription.dispose()
            if (subscription === datSubscription) subscription = null
        }
    }

    @VisibleForTesting
    fun fetchDatFromASDK(): Flow<String> {
        TmoFirebasePerformance.onTmoDatTraceInitiated()

        // attempt starts at 0, so a timeout, expiry or cancellation gets one retry (attempt 0
        // returns true, attempt 1 returns false); any other cause is not retried.
        return datChannelFlow
            .retryWhen { cause, attempt ->
                val message = "Retry for $cause attempts: $attempt"
                TmoLog.e("<DAT> $message")

                TmoFirebasePerformance.addDatErrorMetrics("fetchDatFromASDK: $message")
                TmoFirebasePerformance.onTmoDatTraceFinished()

                // Retry only once, and only for timeout, expired DAT or cancellation
                (cause is TimeoutException || cause is ExpiredDatException || cause is CancellationException) && attempt < 1
            }
            .catch { cause ->
                TmoLog.e("<DAT> DatChannelFlow exception catch: $cause")
                // Only ASDK failures are sent to Crashlytics; timeouts and other throwables are
                // only logged and counted.
                if (cause is ASDKException) {
                    FirebaseCrashlytics.getInstance().recordException(cause)
                }
                TmoFirebasePerformance.addDatErrorMetrics("fetchDatFromASDK: ${cause.message}")
                TmoFirebasePerformance.onTmoDatTraceFinished()

                throw cause
            }
            .onEach { dat ->
                TmoLog.d("<DAT> Update to new DAT value")
                currentDatState.update { dat }
                DatHandler.onConnectionSdkDatUpdate(context, dat)
            }
            .onCompletion {
                TmoFirebasePerformance.addDatMetrics()
                TmoFirebasePerformance.onTmoDatTraceFinished()
            }
    }
}
