/*
 * Holds the display text for the protection plan upsell, with defaults so that a no-argument
 * instance still has a title, an "Applied" banner and empty enrollment paragraphs.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import com.valsaro.feature.commerce.presentationmodule.components.TextElement

/**
 * Labels for the protection plan upsell.
 *
 * @param adjustedPriceText Optional adjusted price label.
 */
data class ProtectionPlanUpsellLabels(
    val title: String = "Protection Plan",
    val appliedBannerText: String? = "Applied",
    val adjustedPriceText: String? = null,
    val enrolledText: Paragraph = Paragraph(),
    val unenrolledText: Paragraph = Paragraph(),
    val toggleDescription: Paragraph? = null,
    val toggleClickableLink: TextElement.Link? = null,
) {
    /**
     * The result is never null, because both paragraphs are non-null and default to empty ones.
     */
    fun getEnrollmentText(enrolled: Boolean): Paragraph {
        return if (enrolled) enrolledText else unenrolledText
    }
}
