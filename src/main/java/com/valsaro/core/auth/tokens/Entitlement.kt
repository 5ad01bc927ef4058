/*
 * Serializable account list whose root account defaults to its first entry.
 */
package com.valsaro.core.auth.tokens

import kotlinx.serialization.Serializable

@Serializable
class Entitlement (
    val acct: List<Account>? = null,
    val rootAccount: Account? = acct?.firstOrNull()
)
