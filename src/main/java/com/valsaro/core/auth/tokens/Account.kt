package com.valsaro.core.auth.tokens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Account(

    @SerialName("r") val role: String? = null,

    val id: String? = null,

    val tst: String? = null,

    val lines: List<Line>? = null
) {
    // type and subtype are the first and second characters of tst
    val type: String? = tst?.getOrNull(0)?.toString()

    /**
     * An empty or one-character tst yields a null subtype, and an empty tst also yields a null
     * type.
     */
    val subtype: String? = tst?.getOrNull(1)?.toString()
}
