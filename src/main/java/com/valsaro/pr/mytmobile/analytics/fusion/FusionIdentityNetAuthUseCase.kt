/*
 * Looks up the user's details and keeps their encrypted BAN and MSISDN identity in sync. `invoke`
 * collects the repository flow until it completes, handling each emitted result. On failure it
 * logs the error and records a user-details error trace. On success it passes the encrypted values
 * from the analytics section to `saveIdentity`, which writes them to the login manager and then to
 * the fusion reporter.
 */
package com.valsaro.pr.mytmobile.analytics.fusion

import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.onFailure
import com.valsaro.datarepository.model.onSuccess
import com.valsaro.datarepository.userdetails.UserDetailsRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.core.component.KoinComponent

class FusionIdentityNetAuthUseCase(
    private val loginManager: LoginManager,
    private val userDetailsRepository: UserDetailsRepository,
    private val asyncFusionReporter: AsyncFusionReporter
) : KoinComponent {

    /**
     * The two calls take the same pair in opposite order: the login manager gets MSISDN first, the
     * reporter gets BAN first.
     */
    private fun saveIdentity(encryptedBan: String, encryptedMsisdn: String) {
        loginManager.setEncryptedMsisdnAndBan(encryptedMsisdn, encryptedBan)
        asyncFusionReporter.updateLoginIdentity(encryptedBan, encryptedMsisdn)
    }

    suspend operator fun invoke() {
        userDetailsRepository
            .getUserDetails()
            .collect { res ->
                res.onFailure {
                    TmoLog.e("<NetworkAuth> Error retrieving user details errorCode=${errorCode} errorMessage=${errorBody}")
                    TmoFirebasePerformance.onErrorTrace(
                        TmoFirebasePerformance.ErrorType.API_USER_DETAILS,
                        this@FusionIdentityNetAuthUseCase::class.java.simpleName,
                        errorCode,
                        "<NetworkAuth>  ${errorBody?.dabError?.firstOrNull()?.let { it.userMessage ?: it.systemMessage }}"
                    )
                }.onSuccess {
                    TmoLog.d("<NetworkAuth> Retrieved user details: encryptedMSISDN=${data.analytics.encryptedMSISDN} encryptedBAN-${data.analytics.encryptedBAN}")
                    saveIdentity(data.analytics.encryptedBAN, data.analytics.encryptedMSISDN)
                }
            }
    }
}
