/*
 * Serializable flag plus optional account data, which defaults to null when absent.
 */
package com.valsaro.giffen.core.line.model

import kotlinx.serialization.Serializable

@Serializable
data class PortInAccountDetails(
    val usePrimaryLinePortInData: Boolean,
    val portInAccountData: PortInAccountData? = null,
)
