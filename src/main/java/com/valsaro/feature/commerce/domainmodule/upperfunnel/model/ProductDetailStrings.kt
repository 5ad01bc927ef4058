package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import com.valsaro.feature.commerce.presentationmodule.components.TextElement

/**
 * The $18 amount is written separately in price and in recommendedLabel, so both must be changed
 * together.
 */
fun protectionPlanUpsellLabels() = ProtectionPlanUpsellLabels(
    price = "↑ $18.00 per month",
    planLabel = Paragraph(
        TextElement.Plain("You’re enrolled in "),
        TextElement.Bold("Protection <360>®")
    ),
    recommendedLabel = Paragraph(
        TextElement.Bold("Add Protection <360>® for $18 a month")
    ),
    upgradeHint = Paragraph(
        TextElement.Plain("Covers the repair or replacement of your device in the event of hardware service issues, even after the manufacturer’s warranty expires, accidental damage, and loss and theft.")
    ),
    termsLabel = TextElement.Link(
        "https://www.carrier.example/responsibility/legal/protection360-terms-and-conditions",
        "Learn more"
    )
)

/**
 * Sets only planLabel; price, recommendedLabel, upgradeHint and termsLabel keep their constructor
 * defaults.
 */
fun enrolledProtectionPlanBasicLabels() = ProtectionPlanUpsellLabels(
    planLabel = Paragraph(
        TextElement.Plain("You’re currently enrolled in "),
        TextElement.Bold("Protection <360>®")
    )
)

/**
 * The "$3 more" in upgradeHint is fixed text, not derived from any price, and price is left at its
 * default.
 */
fun enrolledProtectionPlanLabels() = ProtectionPlanUpsellLabels(
    planLabel = Paragraph(
        TextElement.Plain("You’re currently enrolled in "),
        TextElement.Bold("Protection <360>®")
    ),
    recommendedLabel = Paragraph(
        TextElement.Plain("You’re currently enrolled in "),
        TextElement.Bold("Device Protection")
    ),
    upgradeHint = Paragraph(
        TextElement.Plain("Get the complete protection with "),
        TextElement.Bold("Protection <360>® for $3 more.")
    ),
    termsLabel = TextElement.Link(
        "https://www.carrier.example/responsibility/legal/protection360-terms-and-conditions",
        "See full terms"
    )
)
