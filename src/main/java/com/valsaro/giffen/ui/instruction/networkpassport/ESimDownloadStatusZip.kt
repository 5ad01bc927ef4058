/*
 * Joins already-loaded eSIM error content with a status lookup made for the reserved eSIM's iccid,
 * producing the pair that the status-mapping stage consumes.
 */
package com.valsaro.giffen.ui.instruction.networkpassport

import com.valsaro.giffen.core.aem.model.networkpassport.ESimErrors
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

/**
 * Pairs the eSIM error content with the ICCID status fetched for the reserved eSIM.
 */
internal class ESimDownloadStatusZip(
    private val model: ESimDownloadViewModel
) {
    /**
     * Because flowOf holds one value, zip emits at most one pair and then stops, so a second
     * status emission is dropped; a failure in the status flow ends this flow.
     */
    suspend operator fun invoke(pair: Pair<ESimErrors, ReserveeSimResponse>): Flow<Pair<ESimErrors, ICCIDStatusResponse>> =
        flowOf(pair.first).zip(
            model.esimRepository
                .getICCIDStatus(pair.second.iccid)
                .fetchDabResData()
        ) { npESimErrors, iccidStatus ->

            npESimErrors to iccidStatus
        }
}
