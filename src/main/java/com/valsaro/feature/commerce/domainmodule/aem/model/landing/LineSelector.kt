/*
 * Kotlin-serializable, Compose-immutable model pairing a title label with UpgradeLine and AddALine
 * sections, all required.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class LineSelector(

    val titleLabel: String,

    val upgradeLine: UpgradeLine,

    val addALine: AddALine
)
