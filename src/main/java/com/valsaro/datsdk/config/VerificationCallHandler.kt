/*
 * Fetches public key data with a GET to the given URL and records the response as a session action
 * under the caller's flow. It then sends the report for that flow and emits the key parsed by
 * parsePublicKeyData. The HTTP status is written to the shared ConfigAgent.sessionActionBuilder,
 * as in the config request path.
 */
package com.valsaro.datsdk.config

import android.content.Context
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.remmodule.GenerateRemReport
import io.reactivex.ObservableSource
import okhttp3.Response

/**
 * Functional class handling certificate service request execution and processing.
 */
internal class VerificationCallHandler(
    private val configAgent: ConfigAgent,
    private val context: Context,
    private val flow: String,
    private val dat: String,
    private val userId: String,
    private val sessionTTL: String
) : (String) -> ObservableSource<out String> {

    override fun invoke(url: String): ObservableSource<out String> {
        configAgent.verificationNetworkCallable.name = "Config Verification call"
        configAgent.createSessionAction(context, url)
        val observable = configAgent.verificationNetworkCallable.applyRequestMethod("GET")
            .applyUrl(url)
            .asObservable()
            .cast(Response::class.java)
            .map {
                // The body is read once into a string; if there is no body, body!! throws and the
                // stream ends with an error.
                val keyResponse = it.body!!.string()
                AsdkLog.v("Config Verification Response : $keyResponse")
                ConfigAgent.sessionActionBuilder.addExtraAction("apiHttpStatus" to "" + it.code)
                // The URL goes where the config path passes the request body, since a GET carries
                // no payload.
                val action: SessionAction = GenerateRemReport.processConfigServiceREM(
                    ConfigAgent.sessionActionBuilder,
                    keyResponse, url, it.code.toString(), configAgent.getCurrentTime(context),
                    "dat/v1/openid/certs", "dat_certificate"
                )
                GenerateRemReport.addSessionAction(context, action, flow)
                // The report is sent before parsing, so it goes out even if parsePublicKeyData
                // then throws.
                configAgent.sendRemReport(context, flow, dat, userId, sessionTTL)
                return@map configAgent.parsePublicKeyData(keyResponse)
            }
        return observable
    }
}
