/*
 * Groups nine text values that kotlinx.serialization decodes together as one object.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is absent.
 */
@Serializable
data class AccountSubmitAEMContent(
    val title: String,
    val loadingTitle: String,
    val subTitle: String,
    val description: String,
    val ctaText: String,
    val agreement: String,
    val warningAgreement: String,
    val description2: String,
    val loadingSubTitle: String
    )
