/*
 * Maps a CTA response to its first CeCta and throws an Exception when ctas is null or empty; any
 * later entries are dropped.
 */
package com.valsaro.datarepository.cardengine

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.coredata.utils.Mapper

class CardEngineSmartRepositoryImplGetCtaResultClosure1x2x2 : Mapper<CtaDTO, CeCta> {
    override fun map(input: CtaDTO): CeCta {
        return input.ctas?.firstOrNull() ?: throw Exception("No Cta object was returned in the response.")
    }
}
