/*
 * Produces PKCE parameters for a brand through a two-step chain of requests. A CSDS lookup first
 * finds the brand's "idp" domain, and a JWKS request to that domain then returns a key id and key
 * that feed PKCEUtils.generatePKCEParams. The CSDS base URL is fixed at construction from a string
 * resource chosen by the brand id prefix. Each stage's success handler starts the next stage, and
 * every failure path reports through onPKCEGenerateFailed with a reason that names the failing
 * stage.
 */
package com.evdedex.messaging.network.http

import android.content.Context

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.callbacks.PKCEParamsCallBack
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging.R
import com.evdedex.infra.model.JWKInfo
import com.evdedex.infra.model.errors.PkceGenerateError
import com.evdedex.infra.model.types.PkceGenerateFailureReason
import com.evdedex.infra.network.http.requests.CSDSRequest
import com.evdedex.infra.network.http.requests.JWKSRequest
import com.evdedex.infra.utils.PKCEUtils

import java.util.HashMap

/**
 * Gets PKCE params for a given brand id.
 * @param brandId the LP account ID the request should return params for
 * @param lpAuthenticationParams authentication params whose certificate pinning keys are used for the CSDS request
 * @param callback that gets either the params or an error msg
 */
internal class GeneratePKCEParamsRequest(
    val context: Context,
    val brandId: String,
    val lpAuthenticationParams: LPAuthenticationParams?,
    val callback: PKCEParamsCallBack
) : Command {

    /**
     * Brand ids that start with "qa" or "le" use the csds_qa_url resource, while any other id,
     * such as "12345", uses csds_url. The choice is made once, when the object is built.
     */
    private var csdsUrl: String = if (brandId.startsWith("qa") || brandId.startsWith("le")) {
        context.resources.getString(R.string.csds_qa_url)
    } else {
        context.resources.getString(R.string.csds_url)
    }

    companion object {
        private const val TAG = "GeneratePKCEParamsRequest"
    }

    /**
     *  Start csds request.
     *  The processing and errors handling are inside
     */
    override fun execute() {

        // The "idp" argument names the service domain that is requested. Certificate pinning keys
        // are passed only when authentication params were given, and null is passed otherwise.
        val csdsRequest = CSDSRequest(
            csdsUrl,
            brandId,
            "idp",
            lpAuthenticationParams?.certificatePinningKeys,
            object : ICallback<HashMap<String, String>, Exception> {
                override fun onSuccess(domains: HashMap<String, String>?) {
                    // A null or empty domain map is reported with the same CSDS_DOMAIN reason as a
                    // CSDS request error.
                    if (domains.isNullOrEmpty()) {
                        LPLog.e(TAG, ErrorCode.ERR_0000016C, "CSDSRequest: Received empty CSDS domain map")
                        callback.onPKCEGenerateFailed(PkceGenerateError(reason = PkceGenerateFailureReason.CSDS_DOMAIN, exception = Exception("Failed to get CSDS domain")))
                    } else {
                        LPLog.i(TAG, domains.toString())
                        // A non-empty map that has no "idp" entry also fails with CSDS_DOMAIN, in
                        // the else branch below.
                        val idpUrl = domains.get("idp")
                        if (idpUrl != null) {
                            val jwksRequest = JWKSRequest(idpUrl, object : ICallback<JWKInfo?, Exception> {
                                override fun onSuccess(jwkInfo: JWKInfo?) {
                                    if (jwkInfo != null) {
                                        try {
                                            // An exception thrown inside this try block is
                                            // reported as GENERATE_JWE instead of being
                                            // propagated.
                                            val pkceParams = PKCEUtils.generatePKCEParams(jwkInfo.kId, jwkInfo.jwk)
                                            callback.onPKCEGenerateSuccess(pkceParams)
                                        } catch (ex: Exception) {
                                            callback.onPKCEGenerateFailed(PkceGenerateError(reason = PkceGenerateFailureReason.GENERATE_JWE, exception = ex))
                                        }
                                    } else {
                                        // A null JWKInfo that arrives without an error gets the
                                        // LP_JWKS reason, the same one a JWKS request error gets.
                                        callback.onPKCEGenerateFailed(PkceGenerateError(reason = PkceGenerateFailureReason.LP_JWKS, exception = Exception("Failed to get JWK - null value")))
                                    }
                                }

                                override fun onError(exception: Exception?) {
                                    LPLog.e(TAG, ErrorCode.ERR_0000016C, "JWKSRequest onError: ", exception)
                                    callback.onPKCEGenerateFailed(PkceGenerateError(reason = PkceGenerateFailureReason.LP_JWKS, exception = exception))
                                }
                            })
                            // The JWKS request starts only from within the CSDS success handler,
                            // so it never runs before the idp domain is known.
                            jwksRequest.execute()
                        } else {
                            callback.onPKCEGenerateFailed(PkceGenerateError(reason = PkceGenerateFailureReason.CSDS_DOMAIN, exception = Exception("Failed to get CSDS domain")))
                        }
                    }
                }

                override fun onError(exception: Exception?) {
                    LPLog.e(TAG, ErrorCode.ERR_0000016C, "CSDSRequest onError: ", exception)
                    // The exception passed on may be null, because the onError parameter is
                    // nullable.
                    callback.onPKCEGenerateFailed(PkceGenerateError(reason = PkceGenerateFailureReason.CSDS_DOMAIN, exception = exception))
                }
            }
        )
        // The outcome reaches the callback only through the nested handlers above, and never as a
        // return value of execute.
        csdsRequest.execute()
    }

}
