/*
 * Serializable holder of one resource string, which takes its default when the key is absent.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
data class IssueIcon(
    val resource: String = ""
)
