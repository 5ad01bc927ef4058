/*
 * Returns its two suspend-function arguments unchanged as a Pair, in the same order. This builds
 * the element type that LineInfoCollector consumes, and it keeps no state.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.line.model.BYODLinesResponse

// Pairs the BYOD lines response with the switch content.
internal class SecondaryLineInfoViewModelGetBYODLinesClosure2x1 :
    suspend (BYODLinesResponse, SwitchAEMContent) -> Pair<BYODLinesResponse, SwitchAEMContent> {

    override suspend fun invoke(
        byodResponse: BYODLinesResponse,
        content: SwitchAEMContent
    ): Pair<BYODLinesResponse, SwitchAEMContent> {
        return byodResponse to content
    }
}
