/*
 * Runs the agent's auth-code request inside a coroutine and turns whatever RasResult comes back
 * into a single AuthCodeResponse sent to an RxJava emitter. The class is itself a suspend function
 * of CoroutineScope, so a caller launches it, and the scope argument goes unused. Success,
 * failure, exception and any other result type each fill their own response fields, and onComplete
 * is never called here.
 */
package com.valsaro.ras.sdk

import com.valsaro.commonssdk.models.AuthCode
import com.valsaro.commonssdk.models.AuthCodeResponse
import io.reactivex.ObservableEmitter
import kotlinx.coroutines.CoroutineScope

internal class AgentObservableInterfaceGetAuthCodeClosure2x1(
    private val rasAgentImpl: RasAgentImpl,
    private val oauthParams: Map<String, String>,
    private val userId: String?,
    private val password: String?,
    private val emitter: ObservableEmitter<AuthCodeResponse>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fun notify(authCodeResponse: AuthCodeResponse) {
            emitter.onNext(authCodeResponse)
        }

        // The order of the branches matters: AuthCodeResult and FailedResult are tested first, and
        // everything left over, including RasExceptionResult, falls into the else branch.
        when (val rasResult = rasAgentImpl.getAuthCode(oauthParams, userId, password)) {
            is AuthCodeResult -> {
                // An AuthCodeResult whose authCode is null emits nothing at all.
                if (rasResult.authCode != null) {
                    // the obtained auth code is passed on in the response
                    notify(AuthCodeResponse(rasResult.authCode).apply {
                        responseCode = rasResult.httpResponseCode
                    })
                }
            }

            is FailedResult -> {
                notify(AuthCodeResponse().apply {
                    errorMessage = rasResult.error
                    responseCode = rasResult.httpResponseCode
                    errorDescription = rasResult.error_description
                })
            }

            else -> {
                notify(AuthCodeResponse().apply {
                    when (rasResult) {
                        is RasExceptionResult -> {
                            errorMessage = rasResult.ex.message
                            responseCode = rasResult.httpResponseCode
                            errorDescription = rasResult.ex.message
                        }

                        else -> {
                            errorMessage = "Unknown Error."
                            responseCode = rasResult.httpResponseCode
                            // errorMessage is set on the line above, so for a NoResult this reads
                            // "Unknown Error. This should not happen: NoResult".
                            errorDescription = "$errorMessage This should not happen: ${rasResult::class.simpleName}"
                        }
                    }
                })
            }
        }
    }
}
