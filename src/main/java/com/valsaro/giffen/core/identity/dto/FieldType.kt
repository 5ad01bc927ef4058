/*
 * Wraps one fieldType string so kotlinx.serialization can encode and decode it as an object.
 */
package com.valsaro.giffen.core.identity.dto

import kotlinx.serialization.Serializable

@Serializable
data class FieldType(val fieldType: String)
