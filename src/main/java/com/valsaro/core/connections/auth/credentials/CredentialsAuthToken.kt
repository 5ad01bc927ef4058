package com.valsaro.core.connections.auth.credentials

import com.valsaro.commonssdk.models.AccessToken
import com.valsaro.core.connections.auth.tokens.AuthToken

/**
 * AuthToken with credentials based authentication data.
 */
class CredentialsAuthToken(
  override val token: String? = null,
  override val tmobileId: String? = null,
  override val jwtToken: String? = null,
  val firstName: String? = null
) : AuthToken {
  /**
   * Create CredentialsAuthToken from the SDK data.
   */
  constructor(accessToken: AccessToken) : this(
    accessToken.token,
    accessToken.tmobileId,
    accessToken.accessIdTokens.getOrNull(0)?.getOrDefault("id_token.direct", null),
    accessToken.firstName
  )
}
