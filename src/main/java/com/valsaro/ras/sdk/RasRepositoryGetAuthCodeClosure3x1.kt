/*
 * Sends the report for the SSO auth code call once the result is known, on the IO scope that
 * getAuthCode launches, using a newly fetched DAT token.
 */
package com.valsaro.ras.sdk

import com.valsaro.datsdk.dat.DatAgent
import com.valsaro.environmentsdk.Environment
import com.valsaro.remreporting.RemReport
import com.valsaro.remreporting.RemService
import kotlinx.coroutines.CoroutineScope

internal class RasRepositoryGetAuthCodeClosure3x1(
    private val repository: RasRepository,
    private val remReport: RemReport,
    private val result: RasResult
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val datResponse = DatAgent(
            repository.runTimeData.clientId,
            Environment.valueOf(repository.runTimeData.environment)
        ).getDat()
        // report the session actions of the result together with a fresh DAT
        remReport.prepareRemReport(result.sessionActions() ?: emptyList())
        // Unlike collectFlow, the report is sent even when the DAT response or its token is null.
        RemService.sendRemReports(remReport, datResponse?.datToken)
    }
}
