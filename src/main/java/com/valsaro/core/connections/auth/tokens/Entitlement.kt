package com.valsaro.core.connections.auth.tokens

import kotlinx.serialization.Serializable

/**
 * rootAccount is null when acct is missing or empty.
 */
@Serializable
class Entitlement(
        val acct: List<Account>? = null
) {
        // Falls back to the first account when not present in the payload
        val rootAccount: Account? = acct?.firstOrNull()
}
