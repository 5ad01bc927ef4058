package com.valsaro.giffen.ui.instruction.networkpassport

import com.valsaro.giffen.core.aem.model.networkpassport.ESimErrors
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

/**
 * Reserves an eSIM for the given account and pairs the reservation result
 * with the eSIM error texts from the AEM content.
 */
internal class ESimDownloadViewModelDownloadESIMClosure1x1(private val viewModel: ESimDownloadViewModel) :
    suspend (NetworkPassAEMContent, String?) -> Flow<Pair<ESimErrors, ReserveeSimResponse>> {
    /**
     * A null ban is sent as an empty string, not rejected. Because flowOf emits once, zip yields
     * at most one pair and finishes when the shorter side ends, so an empty reservation flow emits
     * nothing.
     */
    override suspend fun invoke(
        content: NetworkPassAEMContent,
        ban: String?
    ): Flow<Pair<ESimErrors, ReserveeSimResponse>> =
        flowOf(content.eSimErrors).zip(
            viewModel.esimRepository.reserveNpESim(ban ?: "", true).fetchDabResData()
        ) { errors, response -> errors to response }
}
