/*
 * Three strings plus an AEMErrorCTA list, made serializable by kotlinx.serialization; with no
 * defaults, decoding needs all four.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import com.valsaro.giffen.core.aem.model.AEMErrorCTA
import kotlinx.serialization.Serializable

@Serializable
data class ESimError(
    var errorCase: String,
    var message: String,
    var desc: String,
    var cta: List<AEMErrorCTA>
)
