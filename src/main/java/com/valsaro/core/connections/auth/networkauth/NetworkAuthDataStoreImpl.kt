/*
 * Keeps a NetworkAuthToken encrypted in a preferences DataStore. saveToken turns the token into
 * JSON, encrypts it with AesTool, and stores the ciphertext and the Base64 init vector under two
 * keys. token reads both keys back, decrypts, parses the JSON and drops tokens that are not valid
 * at the current time. The two keys are written in one edit, so the stored vector always belongs
 * to the stored ciphertext.
 */
package com.valsaro.core.connections.auth.networkauth

import android.content.Context
import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valsaro.core.common.date.DefaultTimeProvider
import com.valsaro.core.common.date.TimeProvider
import com.valsaro.core.connections.auth.apigee.data.AesTool
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * [NetworkAuthDataStore] implementation backed by a preferences DataStore.
 * */
internal class NetworkAuthDataStoreImpl(
    private val appContext: Context,
    private val aesTool: AesTool,
    private val timeProvider: TimeProvider = DefaultTimeProvider()
) : NetworkAuthDataStore {
    companion object {
        /**
         * The delegate gives one shared DataStore per Context for this file name, so every
         * instance of this class reads and writes the same data.
         */
        val Context.authDataStore: DataStore<Preferences> by preferencesDataStore(name = "network_auth_datastore_name")

        private object PreferenceKeys {
            val tokenKey = stringPreferencesKey("network_auth_token")
            val initVectorKey = stringPreferencesKey("init_vector")
        }
    }

    /**
     * Clears all keys in this DataStore, including the token and the init vector.
     */
    override suspend fun clear() {
        appContext.authDataStore.edit {
            it.clear()
        }
    }

    /**
     * Asynchronously returns the authentication token as a flow. This function will not return
     * expired token.
     */
    override val token: Flow<NetworkAuthToken?>
        get() {
        // The map runs again on each DataStore change, so each new emission decrypts the data
        // again.
        return appContext.authDataStore.data.map { preferences ->
            preferences[PreferenceKeys.tokenKey]?.let { encodedValue ->
                val encodedVector = Base64.decode(preferences[PreferenceKeys.initVectorKey], 0)
                // Decryption needs the vector saved in the same edit as this ciphertext.
                val decodedValue = aesTool.decryptStringByAES(
                    encryptedText = encodedValue,
                    ivByteArray = encodedVector
                )
                // A token that is stored but not valid becomes null, so collectors never get it.
                Json.decodeFromString<NetworkAuthToken>(decodedValue).takeIf {
                    it.isValid(timeProvider.currentTime)
                }
            }
        }
    }

    /**
     * Asynchronously saves the authentication token.
     *
     * @param token The [NetworkAuthToken] to be saved.
     */
    override suspend fun saveToken(token: NetworkAuthToken) {
        appContext.authDataStore.edit {
            // The serialized token is stored encrypted, together with its init vector
            val tokenValue = Json.encodeToString(token)
            val encodedToken = aesTool.encryptStringByAES(tokenValue)
            it[PreferenceKeys.tokenKey] = encodedToken.encryptedString
            // Flag 0 is Base64.DEFAULT, the same flag that token uses to decode.
            it[PreferenceKeys.initVectorKey] = Base64.encodeToString(encodedToken.initVector, 0)
        }
    }
}
