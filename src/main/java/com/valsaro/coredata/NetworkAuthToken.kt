package com.valsaro.coredata

/**
 * Token of a network authentication (login by the mobile network, without credentials): the
 * access token with its type and lifetime, the ids of the user and the JWT the services take.
 */
data class NetworkAuthToken(
    val token: String,
    val tokenType: String,
    val tokenTtl: String,
    val userId: String?,
    val tmobileId: String?,
    val jwtToken: String
)
