/*
 * Pairs a SIM number with an old SIM number as immutable values.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class SimInfo(
    val simNumber: String,
    val oldSimNumber: String
)
