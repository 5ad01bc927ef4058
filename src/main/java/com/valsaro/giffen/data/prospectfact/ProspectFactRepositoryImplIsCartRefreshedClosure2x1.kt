/*
 * Handles an Apigee token callback by resuming a suspended Boolean continuation with whether the
 * cart counts as expired. On a success token it launches a coroutine on the IO dispatcher and asks
 * the repository to compare the id token's digest with the stored digest. A changed token resumes
 * with true and then stores the new digest, so a later call with the same token gets false. An
 * error result resumes with true.
 */
package com.valsaro.giffen.data.prospectfact

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAuthResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ProspectFactRepositoryImplIsCartRefreshedClosure2x1(
    private val continuation: Continuation<Boolean>,
    private val repository: ProspectFactRepositoryImpl,
) : (ApigeeAuthResult) -> Unit {
    override fun invoke(result: ApigeeAuthResult) {
        if (result is ApigeeAuthResult.SucessToken) {
            val apigeeToken =
                result.apigeeAccessToken.idToken
            // This scope is not tied to the suspended caller's job, so cancelling the caller does
            // not cancel this work.
            CoroutineScope(Dispatchers.IO).launch {
                val isCartExpired =
                    repository.compareToken(apigeeToken)
                if (isCartExpired) {
                    continuation.resumeWith(Result.success(true))
                    TmoLog.i("isCartExpired() true")
                    repository.saveCartAccessTokenDigest(apigeeToken)
                } else {
                    TmoLog.i("isCartExpired() false")
                    continuation.resumeWith(Result.success(false))
                }
            }
        } else if (result is ApigeeAuthResult.Error) {
            // A failure to obtain a token is treated as an expired cart.
            continuation.resumeWith(Result.success(true))
        }
    }
}
