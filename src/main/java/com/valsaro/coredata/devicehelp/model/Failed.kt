/*
 * Serializable holder of one string id, which decodes to its default value when input omits the
 * field.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
data class Failed(val id: String = "")
