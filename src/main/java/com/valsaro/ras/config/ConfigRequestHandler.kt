/*
 * Turns a GeneralRequest into a POST that carries its URL, body and headers on the agent's shared
 * requestCallable. The OkHttp Response is then mapped to a string by ConfigResponseHandler.
 */
package com.valsaro.ras.config

import android.content.Context
import com.valsaro.commonssdk.models.GeneralRequest
import io.reactivex.ObservableSource
import okhttp3.Response

internal class ConfigRequestHandler(
    private val agent: ConfigAgent,
    private val context: Context,
    private val dat: String? = null
) : Function1<GeneralRequest, ObservableSource<out String>> {

    override fun invoke(request: GeneralRequest): ObservableSource<out String> {
        agent.requestCallable.setName("Config call")
        // This runs before the call is built. The response handler later adds the HTTP status to
        // ConfigAgent.sessionActionBuilder.
        agent.createSessionAction(context, request.url)

        return agent.requestCallable
            .applyRequestMethod("POST")
            .applyUrl(request.url)
            .applyPayload(request.body)
            .applyHeaders(request.headers)
            .asObservable()
            .cast(Response::class.java)
            .map(ConfigResponseHandler(request, agent, context, dat))
    }
}
