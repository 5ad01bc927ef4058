/*
 * Reads the certificate response once and logs it. It records the HTTP status and a
 * dat_certificate session action under the caller's flow, sends that flow's REM report, and
 * returns the public key data parsed from the body.
 */
package com.valsaro.ras.config

import android.content.Context
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.remmodule.GenerateRemReport
import okhttp3.Response

internal class VerificationResponseHandler(
    private val url: String, private val agent: ConfigAgent,
    private val context: Context, private val flow: String,
    private val dat: String? = null
) : Function1<Response, String> {

    override fun invoke(res: Response): String {
        res.body!!.string().also { bodyString ->
            AsdkLog.v("Config Verification Response : $bodyString")
            ConfigAgent.sessionActionBuilder.addExtraAction(Pair("apiHttpStatus", "${res.code}"))
            val sessionAction = GenerateRemReport.processConfigServiceREM(
                ConfigAgent.sessionActionBuilder, bodyString, url,
                res.code.toString(), agent.getCurrentTime(context), "dat/v1/openid/certs",
                "dat_certificate"
            )
            GenerateRemReport.addSessionAction(context, sessionAction, flow)

            // This is sent after addSessionAction so that the report for this flow already holds
            // the certificate call.
            agent.sendRemReport(context, flow, dat)

            return agent.parsePublicKeyData(bodyString)
        }
    }
}
