/*
 * Serializable account record whose tst code is split into type and subtype.
 */
package com.valsaro.core.connections.auth.tokens

import kotlinx.serialization.Serializable

@Serializable
data class Account(
    val r: String? = null,
    val id: String? = null,
    val tst: String? = null,
    val lines: List<Line>? = null
) {
    /**
     * For example, tst "AB" gives type "A" and subtype "B"; a null or too-short tst gives null.
     */
    val type: String? = tst?.getOrNull(0)?.toString()
    val subtype: String? = tst?.getOrNull(1)?.toString()
}
