/*
 * Request body holding a transaction id and an ID token.
 */
package auth

data class ProfileV1Request(
    val trans_id: String,
    val id_token: String
)
