/*
 * Turns a config request into a POST and logs the response, records it as a session action for
 * reporting, then checks it. When the JSON carries feature_config, the JWT is verified with a
 * public key taken from the response; if that key is missing, a verification call runs first. The
 * stream then emits the result of processJWTData, or an empty string when feature_config is
 * absent. The HTTP status and report details go through the shared
 * ConfigAgent.sessionActionBuilder.
 */
package com.valsaro.datsdk.config

import android.content.Context
import com.valsaro.commonssdk.models.GeneralRequest
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.remmodule.GenerateRemReport
import io.reactivex.ObservableSource
import okhttp3.Response
import org.json.JSONObject

/**
 * Functional class handling config service request execution and processing.
 */
internal class ConfigRequestHandler(
    private val configAgent: ConfigAgent,
    private val context: Context,
    private val dat: String,
    private val userId: String,
    private val sessionTTL: String
) : (GeneralRequest) -> ObservableSource<out String> {

    override fun invoke(request: GeneralRequest): ObservableSource<out String> {
        // Naming and session creation run as soon as invoke is called, before anything subscribes;
        // the mapping below runs only when a response is emitted.
        configAgent.networkCallable.name = "Config call"
        configAgent.createSessionAction(context, request.url)
        val observable =
            configAgent.networkCallable.applyRequestMethod("POST")
                .applyUrl(request.url)
                .applyPayload(request.body)
                .applyHeaders(request.headers)
                .asObservable()
                .cast(Response::class.java)
                .map {
                    // The body can be consumed only once, so it is read here into a string and
                    // reused below. If there is no body, body!! throws, and the stream ends with
                    // an error instead of emitting a value.
                    val jwtConfigResponse = it.body!!.string()
                    AsdkLog.v("ConfigAgent jwtConfigResponse : $jwtConfigResponse")
                    // The status code is stored as text, so a 200 response adds "apiHttpStatus" to
                    // "200".
                    ConfigAgent.sessionActionBuilder.addExtraAction("apiHttpStatus" to "" + it.code)
                    // Every response that reaches this map is marked success, whatever its status
                    // code.
                    GenerateRemReport.getPrimaryAppParams("config_service").status = "success"
                    val action: SessionAction =
                        GenerateRemReport.processConfigServiceREM(
                            ConfigAgent.sessionActionBuilder,
                            jwtConfigResponse,
                            request.body,
                            it.code.toString(),
                            configAgent.getCurrentTime(context),
                            "configserviceasdk/v1/configService", "config_service"
                        )
                    GenerateRemReport.addSessionAction(context, action, "config_service")

                    // If the body is not a JSON object, this constructor throws, and that surfaces
                    // as an error on the returned stream.
                    val configJsonObject = JSONObject(jwtConfigResponse)
                    if (configJsonObject.has("feature_config")) {
                        val jwtData = configJsonObject.getString("feature_config")
                        val publicKey = configAgent.getPublicKey(jwtConfigResponse)
                        // A null or empty key leads to the verification call. Once that call
                        // emits, the key is looked up again from the same config response.
                        if (publicKey.isNullOrEmpty()) {
                            val verificationObservable = configAgent.makeVerificationCall(
                                context,
                                dat,
                                userId,
                                sessionTTL
                            )
                            // The verification stream is subscribed here, and its failures are
                            // only logged. The value returned below does not depend on how this
                            // verification ends.
                            verificationObservable?.doOnNext {
                                val fetchedKey =
                                    configAgent.getPublicKey(jwtConfigResponse)
                                if (!fetchedKey.isNullOrEmpty()) {
                                    configAgent.verifyJWT(
                                        context,
                                        fetchedKey,
                                        jwtData,
                                        jwtConfigResponse,
                                        dat,
                                        userId,
                                        sessionTTL
                                    )
                                }
                            }?.subscribe({ }, { error ->
                                AsdkLog.v("ConfigAgent verification call failed : ${error.message}")
                            })
                        } else {
                            configAgent.verifyJWT(
                                context,
                                publicKey,
                                jwtData,
                                jwtConfigResponse,
                                dat,
                                userId,
                                sessionTTL
                            )
                        }
                        // Both key paths reach this line, and its result is what the stream emits.
                        return@map configAgent.processJWTData(
                            context,
                            jwtConfigResponse,
                            dat,
                            userId,
                            sessionTTL
                        )
                    }
                    // Without a feature_config key there is no JWT to verify, so the stream emits
                    // an empty string.
                    return@map ""
                }
        return observable
    }
}
