/*
 * Declares suspending save, read, discard and URL lookup for an encoded JWT; the read methods may
 * return null.
 */
package com.valsaro.pr.network.apigee.tokenservice.repository

interface TokenStoreRepository {
    suspend fun saveToken(jwtEncodedString: String, tokenUrl: String)
    suspend fun getToken(): String?
    suspend fun discardToken()
    suspend fun getCachedTokenURL(): String?
    suspend fun getToken(tokenUrl: String): String?
}
