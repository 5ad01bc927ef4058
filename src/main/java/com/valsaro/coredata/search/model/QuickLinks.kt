/*
 * Serializable model pairing a header string with its list of Link entries.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

@Serializable
data class QuickLinks(
    val header: String,
    val links: List<Link>
)
