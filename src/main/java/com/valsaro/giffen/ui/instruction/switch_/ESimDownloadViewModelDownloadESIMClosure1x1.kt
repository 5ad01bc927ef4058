/*
 * Pairs loaded switch content's error pages with the eSIM reservation result. Because flowOf gives
 * zip a single item, at most one pair is emitted, and none if the reservation flow ends empty.
 */
package com.valsaro.giffen.ui.instruction.switch_

import com.valsaro.giffen.core.aem.model.ErrorPage
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

internal class ESimDownloadViewModelDownloadESIMClosure1x1(
    private val model: ESimDownloadViewModel
) : suspend (SwitchAEMContent) -> Flow<Pair<List<ErrorPage>, ReserveeSimResponse>> {
    override suspend operator fun invoke(content: SwitchAEMContent): Flow<Pair<List<ErrorPage>, ReserveeSimResponse>> =
        flowOf(content).zip(
            model.esimRepository.reserveSwitchESim().fetchDabResData()
        ) { aemContent, response -> aemContent.errorPage to response }
}
