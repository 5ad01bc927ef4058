/*
 * Serializable wrapper for an optional acct list, which becomes null when the key is missing.
 */
package com.valsaro.pr.mytmobile.login.models

import kotlinx.serialization.Serializable

@Serializable
data class Ent(
    val acct: List<Acct>? = null
)
