/*
 * Bundles two text labels and nine nested section objects into one immutable value that
 * kotlinx.serialization can decode.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class LandingAemContent(
    val titleLabel: String,
    val heroPromotion: HeroPromotion,
    val lineUpgradeCta: LineUpgradeCta,
    val addaLineCta: AddaLineCta,
    val browseCta: BrowseCta,
    val promotion: ShopPromotion,
    val categories: Categories,
    val bringYourOwnDevice: BringYourOwnDevice,
    val storeLocator: StoreLocator,
    val lineSelector: LineSelector,
    val loadingLabel: String,
)
