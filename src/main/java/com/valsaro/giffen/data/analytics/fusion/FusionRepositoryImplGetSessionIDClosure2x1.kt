package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAuthResult
import com.valsaro.pr.network.utils.OkHttpUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Resumes with the USN read from the ID token, or an empty string when none is available.
internal class FusionRepositoryImplGetSessionIDClosure2x1(
    private val coroutine: Continuation<String>
) : (ApigeeAuthResult) -> Unit {
    override fun invoke(result: ApigeeAuthResult) {
        // Any non-success result resumes with an empty string, as does a token with no USN. The
        // caller is always resumed and never left waiting.
        if (result is ApigeeAuthResult.SucessToken) {
            val accessToken = result.apigeeAccessToken.idToken
            val usn = OkHttpUtils.getUsnFromToken(accessToken)
            coroutine.resume(usn ?: "")
        } else {
            coroutine.resume("")
        }
    }
}
