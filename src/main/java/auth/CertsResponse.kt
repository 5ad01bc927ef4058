package auth

/**
 * The DAT public certificate set (JWKS) that GetCertificateRequest fetches and caches under
 * "brass.account.t-mobile.com/dat/v1/openid/certs"; each key is kept as the server sent it.
 */
data class CertsResponse(
    val keys: List<Map<String, Any?>>? = null
)
