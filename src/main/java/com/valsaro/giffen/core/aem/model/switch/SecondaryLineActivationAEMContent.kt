/*
 * Bundles four activation text variants: the two compatibility variants are required, while the
 * success and pSIM error variants may be null.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.Serializable

@Serializable
data class SecondaryLineActivationAEMContent(
    val compatiblePortIn: SecondaryLineActivation,
    val compatibleNoPortIn: SecondaryLineActivation,
    val secondaryLineCompatibleSuccess: SecondaryLineActivation?,
    val secondaryLinePSimError: SecondaryLineActivation?,
)
