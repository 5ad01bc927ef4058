/*
 * Serializable wrapper that nests one required ProspectAttributes object under the
 * prospectAttributes key.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class ProspectCustomAttributes(val prospectAttributes: ProspectAttributes)
