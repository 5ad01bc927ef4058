/*
 * Attaches an Int to the content and lines pair, which gives the nested ((content, lines), Int)
 * element type that PlanAndLinesCollector and the local-fetch handlers work with.
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.datastore.PlanLinesInfo

/**
 * Pairs the content and plan lines info with the given number.
 */
internal class AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromLocalClosure3 :
    suspend (Pair<SwitchAEMContent, PlanLinesInfo?>, Int) -> Pair<Pair<SwitchAEMContent, PlanLinesInfo?>, Int> {

    override suspend fun invoke(
        contentAndSelectedLines: Pair<SwitchAEMContent, PlanLinesInfo?>,
        index: Int
    ): Pair<Pair<SwitchAEMContent, PlanLinesInfo?>, Int> =
        contentAndSelectedLines to index
}
