/*
 * Sits at the top of this model tree, holding a screen title, two labels and the complete nested
 * SendItInSection and GoInStoreSection models.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

import androidx.compose.runtime.Immutable

@Immutable
data class HowTradeInWorks(
    val screenTitle: String,
    val sendItIn: String,
    val goInStore: String,
    val sendItInSection: SendItInSection,
    val goInStoreSection: GoInStoreSection
)
