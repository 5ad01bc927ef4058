/*
 * Combines a title, two store-related strings and an ordered list of DetailsSection entries that
 * @Immutable promises Compose will not change.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

import androidx.compose.runtime.Immutable

@Immutable
data class GoInStoreSection(
	val goInStoreTitle: String,
	val visitStore: String,
	val findStore: String,
	val goInStoreDetails: List<DetailsSection>
)
