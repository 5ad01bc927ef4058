/*
 * Reads the config service's response body, logs it, marks config_service as successful and
 * records a session action in the REM report. It then verifies the feature_config JWT, either with
 * a public key taken from the body or, when the body has none, after a certificate fetch. The
 * result always comes from processJWTData.
 */
package com.valsaro.ras.config

import android.content.Context
import com.valsaro.commonssdk.models.GeneralRequest
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.remmodule.GenerateRemReport
import okhttp3.Response
import org.json.JSONObject

internal class ConfigResponseHandler(
    private val request: GeneralRequest,
    private val agent: ConfigAgent,
    private val context: Context,
    private val dat: String? = null
) : Function1<Response, String> {

    override fun invoke(res: Response): String {
        // A response body can be read only once, so it is captured here and reused for logging,
        // reporting, parsing and processing.
        res.body!!.string().also {
            AsdkLog.v("ConfigAgent jwtConfigResponse : $it")
            ConfigAgent.sessionActionBuilder.addExtraAction(
                "apiHttpStatus" to "${res.code}"
            )
            GenerateRemReport.getPrimaryAppParams("config_service")
                .status = "success"
            val sessionAction = GenerateRemReport.processConfigServiceREM(
                ConfigAgent.sessionActionBuilder, it, request.body,
                res.code.toString(), agent.getCurrentTime(context), "configserviceasdk/v1/configService",
                "config_service"
            )
            GenerateRemReport.addSessionAction(
                context,
                sessionAction,
                "config_service"
            )
            val jsonObject = JSONObject(it)
            // A body without feature_config returns an empty string, after the REM report has
            // already been recorded.
            if (!jsonObject.has("feature_config")) return ""
            val jwt = jsonObject.getString("feature_config")
            val responseBodyString = agent.getPublicKey(it)
            val cached = responseBodyString.isNullOrEmpty()

            // Without a public key in the response, fetch the verification certificate first
            if (cached) {
                // subscribe returns at once, so processJWTData below runs before this verification
                // completes. Fetch errors are only logged, and a null result means nothing is
                // verified.
                agent.fetchVerificationCertificate(context, dat)?.doOnNext(
                    JwtConfigVerifier(
                        agent = agent,
                        responseBodyString = it,
                        context = context,
                        jwtConfig = jwt,
                        dat = dat
                    )
                )?.subscribe({ }, { e ->
                    AsdkLog.v("ConfigAgent fetchVerificationCertificate error : ${e.message}")
                })
            } else agent.verifyJwt(context, responseBodyString!!, jwt, it, dat)

            return agent.processJWTData(context, it, dat)
        }
    }
}
