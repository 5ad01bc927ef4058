/*
 * Response body of the CTA endpoint; each field defaults to null.
 */
package com.valsaro.datarepository.cardengine

import com.valsaro.cardengine.coredata.cta.CeCta

data class CtaDTO(
    val evaluation_uuid: String? = null,
    val request_uuid: String? = null,
    val ctas: List<CeCta>? = null
)
