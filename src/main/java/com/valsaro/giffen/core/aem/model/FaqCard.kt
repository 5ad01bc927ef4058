package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

/**
 * FAQ card content: a title, a link to the FAQs and a link to the full terms.
 */
@Serializable
data class FaqCard(
    val faqTitle: String,
    val viewFaqText: String,
    val viewFaqUrl: String,
    val seeFullTermsText: String,
    val seeFullTermsUrl: String
)
