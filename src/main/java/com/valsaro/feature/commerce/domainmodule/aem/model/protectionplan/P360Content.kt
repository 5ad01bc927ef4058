/*
 * Holds one screen's worth of display strings as a single immutable value that
 * kotlinx.serialization can build from decoded input.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.protectionplan

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class P360Content(
    val title: String,
    val subTitle: String,
    val descr: String,
    val amountDescr: String,
    val nodeviceprotectionTitle: String,
    val nodeviceprotectionSubTitle: String,
    val nodeviceprotectionDescr: String,
    val alertTitle: String,
    val alertDescr: String,
    val alertCancel: String,
    val alertDecline: String,
    val damageClaimTitleText: String,
    val damageClaimDescription: String,
    val filterValue: String,
    val updateLocationDescr: String,
    val updateLocationPlaceHolder: String,
    val seeFullDetails: String,
    val closeFeatures: String,
    val expandFeatures: String,
    val screenTitle: String,
    val buttonTitle: String,
    val recommended: String,
    val newYork: String,
    val itemAddedToCart: String
)
