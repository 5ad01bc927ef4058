/*
 * Serializable response model for a multi-factor step, extending RasBaseComponent and encoded
 * under a fixed SerialName.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only webViewUrl, action and reason accept null, and no field has a default value.
 */
@Serializable
@SerialName("com.valsaro.ras.sdk.models.authtoken.AuthCodeSSOMFAResponse")
data class AuthCodeSSOMFAResponse(
    val transId: String,
    val userId: String,
    val iamSessionId: String,
    val iamSessionIdTtl: Long,
    val webViewUrl: String?,
    val action: Long?,
    val reason: Long?,
    val authMethods: List<String>,
    val authDetails: List<AuthDetail>
):RasBaseComponent()
