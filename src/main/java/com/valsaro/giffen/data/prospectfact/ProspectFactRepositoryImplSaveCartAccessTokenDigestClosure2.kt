/*
 * Hashes a cart access token with SHA-256, Base64-encodes the digest and writes it under the cart
 * access token digest key, then returns the preferences after the edit. The comparison closure
 * later recomputes this digest from a fresh token and checks it against the stored value.
 */
package com.valsaro.giffen.data.prospectfact

import android.util.Base64
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.valsaro.giffen.data.preference.CART_ACCESSTOKEN_DIGEST
import kotlinx.coroutines.CoroutineScope
import java.security.MessageDigest

internal class ProspectFactRepositoryImplSaveCartAccessTokenDigestClosure2(
    private val token: String,
    private val repository: ProspectFactRepositoryImpl
) : suspend (CoroutineScope) -> Preferences {
    override suspend operator fun invoke(scope: CoroutineScope): Preferences {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(token.toByteArray())
        // The 32-byte digest becomes 44 Base64 characters plus the trailing newline that
        // Base64.DEFAULT adds, which matches the comparison side's encoding exactly.
        val digestString = Base64.encodeToString(digest, Base64.DEFAULT)
        return repository.prospectFactDataStore.edit { preferences ->
            preferences[CART_ACCESSTOKEN_DIGEST] = digestString
        }
    }
}
