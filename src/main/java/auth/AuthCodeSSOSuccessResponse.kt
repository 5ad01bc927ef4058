/*
 * Holds the fields of a successful authorization-code SSO response, serialized under a fixed name.
 * parseSessionJwt splits the session token into three segments and decodes the first two as header
 * and payload with the configured Json.
 */
package auth

import com.valsaro.commonssdk.jwt.JwtUtils
import com.valsaro.datsdk.networkauthentication.init
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@SerialName( "com.valsaro.ras.sdk.models.authtoken.AuthCodeSSOSuccessResponse" )
data class AuthCodeSSOSuccessResponse(
    val authorizationCode: String,
    @SerialName( "session_number" ) val sessionNumber: String,
    val transId: String,
    val userId: String,
    @SerialName( "sessionJWT" ) val sessionJWTString: String
):RasBaseComponent() {

   fun parseSessionJwt(): SessionJwt {
       val json = Json.init()

       // The third segment is handed to SessionJwt as is, without decoding.
       val segments = JwtUtils.splitJwtSegments( sessionJWTString )
       val header = json.decodeFromString<JwtHeader>( segments.first )
       val payload = json.decodeFromString<SessionJwtPayload>( segments.second )
       return SessionJwt( header, payload, segments.third )
   }

}
