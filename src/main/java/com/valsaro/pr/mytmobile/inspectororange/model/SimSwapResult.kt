/*
 * Carries the outcome of a SIM swap as one boolean flag.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class SimSwapResult(
    val status: Boolean
)
