/*
 * Wraps the DAT SDK agent's token request as a Kotlin Flow that emits at most one token. The agent
 * is built once from client configuration when the service is constructed. Each collection of
 * getDat subscribes to the agent's token stream with a 30-second timeout. It then either sends the
 * token and closes, or closes the flow with an error. The shared subscription field is disposed
 * and cleared on each completion path and again in awaitClose, so a cancelled collector also
 * cancels the Rx request.
 */
package com.valsaro.cardengine.datarepository.dat

import android.content.Context
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.datarepository.config.domain.CeConfigurationManager
import com.valsaro.cardengine.datarepository.di.CeKoinComponent
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.datsdk.utils.DatUtils
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class CEDatServiceImpl : CEDatService, CeKoinComponent {

    val context: Context by inject()
    private val datSdkAgent: DatSdkAgentImpl
    private var subscription: Disposable? = null

    init {
        with(CeConfigurationManager) {
            // A missing client name is passed to the agent as an empty string.
            datSdkAgent = DatSdkAgentImpl.getInstance(
                clientConfiguration.environment.name,
                clientConfiguration.clientName.orEmpty(),
                clientConfiguration.transId
            )
        }
    }

    @ExperimentalCoroutinesApi
    override fun getDat(): Flow<String> = channelFlow<String> {
        CeSdkLog.d("<Ce DAT>Requesting DAT from ASDK...")

        try {
            // With timeout, the Rx stream signals a TimeoutException to the error callback if no
            // response arrives within 30 seconds.
            subscription = datSdkAgent.getDatToken()
                .timeout(30, TimeUnit.SECONDS)
                .subscribe({ response ->
                    if (response.isSuccess) {
                        // An expired token ends the flow with ExpiredDatException rather than
                        // being emitted as valid.
                        if (DatUtils.isExpired(response.datToken, context)) {
                            CeSdkLog.e("<Ce DAT>ASDK gave us an expired DAT!")

                            subscription?.dispose()
                            subscription = null

                            close(ExpiredDatException("ASDK gave us an expired DAT!"))
                        }

                        // The Rx callback cannot suspend, so send runs in a child coroutine of the
                        // flow scope; close comes after send so the collector receives the token
                        // before completion.
                        launch {
                            CeSdkLog.d("<Ce DAT>Received DAT from ASDK")
                            send(response.datToken)

                            subscription?.dispose()
                            subscription = null

                            close()
                        }
                    } else {
                        // The SDK's exception becomes the flow's failure, so a collector sees it
                        // thrown from collect.
                        with(response.asdkException) {
                            CeSdkLog.e("<Ce DAT>${localizedMessage ?: this}")

                            subscription?.dispose()
                            subscription = null

                            close(this)
                        }
                    }
                }, { throwable ->
                    CeSdkLog.e("<Ce DAT>${throwable.localizedMessage ?: throwable}")

                    subscription?.dispose()
                    subscription = null

                    close(throwable)
                })

            CeSdkLog.d("<Ce DAT>Awaiting DAT channel closed...")
            // This keeps the producer alive until a callback closes the channel or the collector
            // cancels; either way the block releases the Rx subscription.
            awaitClose {
                CeSdkLog.d("<Ce DAT>Channel closed")

                subscription?.dispose()
                subscription = null
            }
        } catch (te: TimeoutException) {
            CeSdkLog.e("<Ce DAT>${te.localizedMessage ?: te}")

            subscription?.dispose()
            subscription = null

            close(te)
        }
    }
}
