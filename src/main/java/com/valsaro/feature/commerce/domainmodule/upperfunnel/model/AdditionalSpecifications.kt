/*
 * Serializable label/value pair; both fields accept null, so a decoded entry may lack either.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalSpecifications(val label: String?, val value: String?)
