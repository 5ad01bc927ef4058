/*
 * Sends a GET to a certificate URL on the agent's verifyCallable, with a session action created
 * for that URL first. The Response is mapped through VerificationResponseHandler, which carries
 * the flow name along for REM reporting.
 */
package com.valsaro.ras.config

import android.content.Context
import io.reactivex.ObservableSource
import okhttp3.Response

internal class VerificationRequestHandler(
    private val agent: ConfigAgent,
    private val context: Context,
    private val flow: String,
    private val dat: String? = null
) : Function1<String, ObservableSource<out String>> {

    override fun invoke(url: String): ObservableSource<out String> {
        agent.verifyCallable.setName("Config Verification call")
        agent.createSessionAction(context, url)

        return agent.verifyCallable
            .applyRequestMethod("GET")
            .applyUrl(url)
            .asObservable()
            .cast(Response::class.java)
            .map(VerificationResponseHandler(url, agent, context, flow, dat))
    }
}
