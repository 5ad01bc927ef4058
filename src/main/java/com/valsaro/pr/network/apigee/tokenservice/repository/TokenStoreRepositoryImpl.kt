/*
 * Keeps one encrypted JWT in a preferences DataStore, together with its expiry, the AES init
 * vector and the URL it was fetched from. saveToken reads the token's exp claim, encrypts the raw
 * token with AESTool and writes all four values in one edit. Both getToken variants read a single
 * snapshot, compare exp in seconds with the current time, and decrypt using the stored vector.
 * Errors are logged and become a no-op or null rather than being thrown to the caller.
 */
package com.valsaro.pr.network.apigee.tokenservice.repository

import android.content.Context
import android.util.Base64
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.valsaro.pr.androidcommon.jwt.JwtDecoder
import com.valsaro.pr.network.apigee.util.AESTool
import com.valsaro.pr.network.utils.NetworkLog
import java.nio.charset.StandardCharsets
import java.util.Calendar
import kotlinx.coroutines.flow.first

class TokenStoreRepositoryImpl(val context: Context, private val aesTool: AESTool) : TokenStoreRepository {
    // Define a function to save the token
    override suspend fun saveToken(jwtEncodedString: String, tokenUrl: String) {
        // Because the JWT is decoded inside the edit block before any key is set, a malformed
        // token throws here. DataStore then discards the edit, so the previously stored values
        // stay intact, and the error is only logged.
        runCatching {
            TokenDataStore.getInstance(context).edit { preferences ->
                // Decode the JWT and encrypt the token string
                val decodedJwt = JwtDecoder.fromEncodedString(jwtEncodedString)
                val encrypted = aesTool.encryptStringByAES(jwtEncodedString)

                // Save the expiration time (Unix timestamp)
                val expirationTime = decodedJwt.payload.exp
                NetworkLog.d("Save Apigee token expiration time: $expirationTime")

                // The AESTool result's property is spelled enctryptedString.
                preferences[APIGEE_TOKEN] = encrypted.enctryptedString
                preferences[TOKEN_EXPIRATION] = expirationTime
                // Preferences cannot hold byte arrays, so the vector is stored as Base64 text.
                // decodeToString turns it back into bytes when the token is read.
                preferences[INIT_VECTOR] = encodeToString(encrypted.initVector)
                preferences[TOKEN_URL] = tokenUrl
            }
        }.onFailure {
            NetworkLog.e("saveToken() error", it)
        }
    }

    override suspend fun getToken(tokenUrl: String): String? {
        val tokenFlow = TokenDataStore.getInstance(context).data.first()
        // A missing URL falls back to "" and a missing expiry to 0. An empty store therefore fails
        // the time check, since the current time is greater than 0, and the method returns null.
        val cachedTokenUrl = tokenFlow[TOKEN_URL] ?: ""
        val expirationTime = tokenFlow[TOKEN_EXPIRATION] ?: 0L

        // Get current system time in seconds
        val currentTime = Calendar.getInstance().timeInMillis/1000

        NetworkLog.d("Get Apigee token expiration time: $expirationTime, current time: $currentTime")

        return runCatching {
           // The token counts as valid up to and including its exp second. A token saved for a
           // different URL is reported as absent, but it is not deleted.
           if(currentTime <= expirationTime && cachedTokenUrl == tokenUrl) {
               val encrypted = tokenFlow[APIGEE_TOKEN]

               if(encrypted != null) {
                   NetworkLog.d("getToken(tokenUrl) return cached token")
                   // If the vector key is missing, !! throws, and getOrElse below turns that into
                   // a null result.
                   val initVector = decodeToString(tokenFlow[INIT_VECTOR]!!)

                   aesTool.decryptStringByAES(encrypted, initVector)
               } else {
                   null
               }
            } else {
                NetworkLog.d("getToken(tokenUrl) no cached token")

               null
            }
        }.getOrElse {
            NetworkLog.e("getToken() error", it)

            null
        }
    }

    /**
     * Same as getToken(tokenUrl) but without the URL check, so it returns whichever unexpired
     * token was saved last.
     */
    override suspend fun getToken(): String? {
        val tokenFlow = TokenDataStore.getInstance(context).data.first()
        val expirationTime = tokenFlow[TOKEN_EXPIRATION] ?: 0L

        // Get current system time in seconds
        val currentTime = Calendar.getInstance().timeInMillis/1000

        NetworkLog.d("Get Apigee token expiration time: $expirationTime, current time: $currentTime")

        return runCatching {
            NetworkLog.d("getToken() currentTime: $currentTime expiration: $expirationTime")
            if(currentTime <= expirationTime) {
                val encrypted = tokenFlow[APIGEE_TOKEN]

                if(encrypted != null) {
                    NetworkLog.d("getToken(tokenUrl) return cached token")
                    val initVector = decodeToString(tokenFlow[INIT_VECTOR]!!)

                    aesTool.decryptStringByAES(encrypted, initVector)
                } else {
                    null
                }
            } else {
                null
            }
        }.getOrElse {
            NetworkLog.e("getToken() error", it)

            null
        }
    }

    /**
     * After this, both getters return null and getCachedTokenURL returns null.
     */
    override suspend fun discardToken() {
        TokenDataStore.getInstance(context).edit { preferences ->
            preferences.clear() // Remove all stored token values
        }
    }

    /**
     * Returns the stored URL even when its token has expired.
     */
    override suspend fun getCachedTokenURL(): String? = TokenDataStore.getInstance(context).data.first()[TOKEN_URL]

    private fun encodeToString(byteArray: ByteArray): String {
        return try {
            // With Base64.DEFAULT the output contains line breaks, which decoding with DEFAULT
            // accepts.
            val dataDec = Base64.encode(byteArray, Base64.DEFAULT)
            String(dataDec, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            NetworkLog.e("encodeToString() error")
            ""
        }
    }

    private fun decodeToString(string: String): ByteArray {
        return try {
            Base64.decode(string, Base64.DEFAULT)
        } catch (e: Exception) {
            NetworkLog.e("decodeToString() error")
            // Returns an empty array instead of throwing, and that array is passed on to
            // decryptStringByAES.
            ByteArray(0)
        }
    }

    companion object {

        // Define a data key for the token string
        val APIGEE_TOKEN = stringPreferencesKey("apigeeToken")

        // Define a data key for the token expiration time (Unix timestamp)
        val TOKEN_EXPIRATION = longPreferencesKey("tokenExpiration")

        // Define a data key for the AES init vector
        val INIT_VECTOR = stringPreferencesKey("aesInitVector")

        // Define a data key for the URL the token was fetched from
        val TOKEN_URL = stringPreferencesKey("tokenURL")
    }
}
