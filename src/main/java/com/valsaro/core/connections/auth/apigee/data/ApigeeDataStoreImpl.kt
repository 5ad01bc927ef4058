/*
 * Persists an ApigeeToken in a Preferences DataStore, encrypted through AesTool, as Base64
 * ciphertext and a Base64 IV under two string keys. saveToken turns the token into JSON, encrypts
 * it and writes both values in one edit. The token flow reverses these steps on each DataStore
 * emission. A missing token, or one that fails isValid at the current time, is emitted as null.
 */
package com.valsaro.core.connections.auth.apigee.data

import android.content.Context
import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valsaro.core.common.date.DefaultTimeProvider
import com.valsaro.core.common.date.TimeProvider
import com.valsaro.core.connections.auth.apigee.domain.ApigeeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class ApigeeDataStoreImpl(private val appContext: Context, private val aesTool: AesTool, private val timeProvider: TimeProvider = DefaultTimeProvider()) : ApigeeDataStore {

    companion object {
        /**
         * Declared in the companion so every instance shares one DataStore for this file name.
         */
        private val Context.authDataStore: DataStore<Preferences> by preferencesDataStore(name = "apigee_datastore_name")

        private object PreferenceKeys {
            val tokenKey = stringPreferencesKey("apigee_token")

            val initVectorKey = stringPreferencesKey("init_vector")
        }
    }

    override val token: Flow<ApigeeToken?>
        get() = appContext.authDataStore.data.map { preferences ->
            preferences[PreferenceKeys.tokenKey]?.let {
                // saveToken writes this key in the same edit as the token key, so the two stay
                // paired.
                val initVectorString = preferences[PreferenceKeys.initVectorKey]

                val initVectorByteArray = Base64.decode(initVectorString, Base64.DEFAULT)
                val decryptedToken = aesTool.decryptStringByAES(it, initVectorByteArray)
                val token: ApigeeToken = Json.decodeFromString(decryptedToken)

                // An expired token reads as null, the same as no token, but it stays in storage
                // until clear or the next save.
                token.takeIf { it.isValid(timeProvider.currentTime) }
            }
        }

    override suspend fun clear() {
        appContext.authDataStore.edit {
            it.clear()
        }
    }

    override suspend fun saveToken(token: ApigeeToken) {
        appContext.authDataStore.edit {
            val token = Json.encodeToString(token)
            val result = aesTool.encryptStringByAES(token)

            it[PreferenceKeys.tokenKey] = result.encryptedString
            // The IV is stored as Base64 text, and the token getter decodes it with the same flag.
            it[PreferenceKeys.initVectorKey] = Base64.encodeToString(result.initVector, Base64.DEFAULT)
        }
    }
}
