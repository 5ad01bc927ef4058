/*
 * Joins the AEM content and the optional plan lines info into one pair, so two sources become one
 * value; a null info stays null in the pair.
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.datastore.PlanLinesInfo

/**
 * Combines the AEM content with the plan lines info.
 */
internal class AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromLocalClosure2 :
    suspend (SwitchAEMContent, PlanLinesInfo?) -> Pair<SwitchAEMContent, PlanLinesInfo?> {

    override suspend fun invoke(
        content: SwitchAEMContent,
        info: PlanLinesInfo?
    ): Pair<SwitchAEMContent, PlanLinesInfo?> =
        content to info
}
