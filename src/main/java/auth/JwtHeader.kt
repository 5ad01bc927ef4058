package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
* Header part of a JWT: token type, key id and signing algorithm.
* Each field may be missing and then defaults to an empty string.
* */
@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.JwtHeader")
data class JwtHeader(
    val typ: String? = "",
    val kid: String? = "",
    val alg: String? = ""
)
