/*
 * Pairs a SimInfo with the isStandalonePlan flag as one value-compared result.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class ReserveSimResult(
    val simInfo: SimInfo,
    val isStandalonePlan: Boolean
)
