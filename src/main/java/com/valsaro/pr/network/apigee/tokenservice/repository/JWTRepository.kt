/*
 * Declares how an encoded token string is turned into a Jwt object.
 */
package com.valsaro.pr.network.apigee.tokenservice.repository

import com.valsaro.pr.androidcommon.jwt.model.Jwt

interface JWTRepository {
    fun fromTokenEncodedString(tokenString: String): Jwt
}
