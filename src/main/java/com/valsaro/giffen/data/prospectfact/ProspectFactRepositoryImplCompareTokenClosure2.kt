/*
 * Reports whether the cart access token has changed by hashing the fresh token with SHA-256,
 * Base64-encoding the hash and comparing it with the digest stored in the prospect fact data
 * store.
 */
package com.valsaro.giffen.data.prospectfact

import android.util.Base64
import com.valsaro.giffen.data.preference.CART_ACCESSTOKEN_DIGEST
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import java.security.MessageDigest

internal class ProspectFactRepositoryImplCompareTokenClosure2(
    private val freshToken: String,
    private val repository: ProspectFactRepositoryImpl,
) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(freshToken.toByteArray())
        // This uses the same Base64.DEFAULT flag as the save closure, because that flag appends a
        // newline and both strings must match exactly.
        val freshTokenDigest = Base64.encodeToString(digest, Base64.DEFAULT)
        // If the flow emits nothing, preferences is null and the result is true; the result is
        // also true when no digest has been stored yet.
        val preferences = repository.prospectFactDataStore.data.firstOrNull()

        // True when the stored digest does not match the fresh token's digest
        return preferences?.get(key = CART_ACCESSTOKEN_DIGEST) != freshTokenDigest
    }
}
