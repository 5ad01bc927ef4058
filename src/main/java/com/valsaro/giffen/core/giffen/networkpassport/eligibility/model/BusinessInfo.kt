/*
 * Serializable record of company name, organization size and business type, all required strings.
 */
package com.valsaro.giffen.core.giffen.networkpassport.eligibility.model

import kotlinx.serialization.Serializable

@Serializable
data class BusinessInfo(
    val companyName: String,
    val prospectOrganizationSize: String,
    val businessType: String,
)
