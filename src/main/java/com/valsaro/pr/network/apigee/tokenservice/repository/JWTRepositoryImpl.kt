/*
 * Implements JWTRepository by passing the encoded string straight to JwtDecoder, with no checks or
 * caching of its own.
 */
package com.valsaro.pr.network.apigee.tokenservice.repository

import com.valsaro.pr.androidcommon.jwt.JwtDecoder
import com.valsaro.pr.androidcommon.jwt.model.Jwt

internal class JWTRepositoryImpl : JWTRepository {

    override fun fromTokenEncodedString(tokenString: String): Jwt = JwtDecoder.fromEncodedString(tokenString)
}
