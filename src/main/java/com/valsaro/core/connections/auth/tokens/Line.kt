/*
 * Phone number plus comma-separated flags; a D flag, in any case, marks the default line.
 */
package com.valsaro.core.connections.auth.tokens

import kotlinx.serialization.Serializable

@Serializable data class Line(val phnum: String? = null, val r: String? = null) {
  val isDefaultLine: Boolean
    get() = r?.uppercase()?.split(",")?.contains("D") ?: false
}
