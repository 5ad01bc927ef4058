/*
 * Pairs the eSIM compatibility flag with the content's eSIM error set, so the next step can test
 * compatibility and pick its error text.
 */
package com.valsaro.giffen.ui.networkpassredesign

import com.valsaro.giffen.core.aem.model.networkpassport.NPESimError
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent

internal class CheckEsimCompatibilityMapper {
    suspend operator fun invoke(
        isCompatible: Boolean,
        content: NetworkPassAEMContent,
    ): Pair<Boolean, NPESimError> {
        return Pair(isCompatible, content.npESimErrors)
    }
}
