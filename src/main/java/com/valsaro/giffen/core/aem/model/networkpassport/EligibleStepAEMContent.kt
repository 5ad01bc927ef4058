/*
 * Data model for an eligible step's content, with a title, top and bottom links, bottom sheet
 * texts, a list and a button label.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

/**
 * Only title must be non-null; the other nine fields accept null when decoded through the
 * generated serializer.
 */
@Serializable
data class EligibleStepAEMContent(
    val title: String,
    val topLink: String?,
    val bottomSheetTitle: String?,
    val bottomSheetHeading: String?,
    val bottomSheetList: List<String>?,
    val bottomSheetContent: String?,
    val bottomSheetLink: String?,
    val bottomSheetLinkUrl: String?,
    val bottomLink: String?,
    val ctaButtonText: String?
)
