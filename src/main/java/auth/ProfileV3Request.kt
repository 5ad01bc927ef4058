/*
 * Request body holding a transaction id, access token and user id.
 */
package auth

data class ProfileV3Request(
    val trans_id: String,
    val access_token: String,
    val user_id: String
)
