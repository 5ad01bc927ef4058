/*
 * Holds the parameters of an OAuth authorization request. It serializes with snake_case JSON keys
 * under a fixed serial name that differs from this class's package.
 */
package carrier.token

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.internal.model.OauthObject")
data class OauthObject(
    @SerialName("client_id") val clientId: String,
    @SerialName("response_type") val responseType: String,
    @SerialName("redirect_uri") val redirectUri: String,
    @SerialName("response_selection") val responseSelection: String,
    @SerialName("state") val state: String,
    @SerialName("scope") val scope: String,
    @SerialName("trans_id") val transId: String,
) {
    /**
     * Only clientId and transId vary; every other field gets a fixed value, for example
     * responseType "code" and state "false".
     */
    constructor(clientId: String, transId: String) : this(
        clientId,
        "code",
        "https://localhost",
        "id_token.direct userinfo",
        "false",
        "TMO_ID_profile",
        transId
    )

    /**
     * The empty companion lets members be added as extensions on OauthObject.Companion.
     */
    companion object
}
