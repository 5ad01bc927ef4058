package com.valsaro.core.auth.tokens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Line(
    @SerialName("phnum")
    val phoneNumber: String? = null,
    @SerialName("r")
    val role: String? = null
) {
    fun isDefaultLine(): Boolean {
        // Role is a comma-separated list of codes,
        // the line is the default one when it contains D
        val roles: List<String> = role?.uppercase()?.split(",") ?: return false
        // Only a whole entry matches: "d" counts after uppercasing, but " D" with a space does
        // not. A null role returns false.
        return roles.contains("D")
    }
}
