/*
 * Serializable wrapper, under a fixed serial name, that carries one SMS body.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName( "com.valsaro.ras.sdk.models.authtoken.AuthDetail" )
data class AuthDetail(
    val sms: SmsBody,
)
