/*
 * Compose-immutable set of selected filter values, one string list per facet; each list defaults
 * to null when not supplied.
 */
package com.valsaro.feature.commerce.domainmodule.plp.model

import androidx.compose.runtime.Immutable

@Immutable
data class SelectedFilterItems(
    val brands: List<String>? = null,
    val operatingSystems: List<String>? = null,
    val wirelessTechnology: List<String>? = null,
    val simType: List<String>? = null
)
