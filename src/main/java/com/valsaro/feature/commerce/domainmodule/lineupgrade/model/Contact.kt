/*
 * Holds a contact's optional first and last name as immutable values.
 */
package com.valsaro.feature.commerce.domainmodule.lineupgrade.model

import androidx.compose.runtime.Immutable

@Immutable
data class Contact(
    val firstName: String?,
    val lastName: String?
)
