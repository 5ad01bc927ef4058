/*
 * Supplies the default English copy for the product detail and trade-in screens as one data class
 * where every property has a default. Three top-level factories build ProtectionPlanUpsellLabels
 * from Paragraph and TextElement pieces. ProductDetailStrings calls those factories in its
 * parameter defaults, so ProductDetailStrings() gets all three plan variants without further
 * setup. Values that vary carry placeholder tokens in three styles: {{name}}, <duration> and %@.
 * Nothing here fills them in, so whatever code reads these properties must substitute them.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import com.valsaro.feature.commerce.presentationmodule.components.TextElement

/**
 * Builds the labels for a customer who is not yet enrolled. The monthly price appears twice, once
 * as the arrow-prefixed adjustedPriceText and once in the bold unenrolled prompt, so a price
 * change must be edited in both strings. The link pairs a terms URL with its visible "Learn more"
 * text. Each call returns a new instance.
 */
fun protectionPlanUpsellLabels() = ProtectionPlanUpsellLabels(
    adjustedPriceText = "↑ $18.00 per month",
    enrolledText = Paragraph(
        TextElement.Plain("You’re enrolled in "),
        TextElement.Bold("Protection <360>®")
    ),
    unenrolledText = Paragraph(
        TextElement.Bold("Add Protection <360>® for $18 a month")
    ),
    toggleDescription = Paragraph(
        TextElement.Plain("Covers the repair or replacement of your device in the event of hardware service issues, even after the manufacturer’s warranty expires, accidental damage, and loss and theft.")
    ),
    toggleClickableLink = TextElement.Link(
        "https://www.carrier.example/responsibility/legal/protection360-terms-and-conditions",
        "Learn more"
    )
)

/**
 * Sets only enrolledText, which joins a plain lead-in with a bold plan name. Every other
 * ProtectionPlanUpsellLabels field takes whatever default that class declares.
 * ProductDetailStrings uses this result as the default for enrolledProtectionPlan.
 */
fun enrolledProtectionPlanBasicLabels() = ProtectionPlanUpsellLabels(
    enrolledText = Paragraph(
        TextElement.Plain("You’re currently enrolled in "),
        TextElement.Bold("Protection <360>®")
    )
)

/**
 * enrolledText and unenrolledText share the same plain lead-in but end with different bold plan
 * names. toggleDescription offers the fuller plan for $3 more. ProductDetailStrings assigns this
 * result to basicDeviceProtectionPlanUpsellLabels, not to enrolledProtectionPlan, so edits here
 * change that property.
 */
fun enrolledProtectionPlanLabels() = ProtectionPlanUpsellLabels(
    enrolledText = Paragraph(
        TextElement.Plain("You’re currently enrolled in "),
        TextElement.Bold("Protection <360>®")
    ),
    unenrolledText = Paragraph(
        TextElement.Plain("You’re currently enrolled in "),
        TextElement.Bold("Device Protection")
    ),
    toggleDescription = Paragraph(
        TextElement.Plain("Get the complete protection with "),
        TextElement.Bold("Protection <360>® for $3 more.")
    ),
    toggleClickableLink = TextElement.Link(
        "https://www.carrier.example/responsibility/legal/protection360-terms-and-conditions",
        "See full terms"
    )
)

/**
 * Because every property has a default, copy(...) can replace single strings and keep the rest,
 * and equals compares every field, including the nested label objects. Default arguments are
 * evaluated on each construction, so each instance gets its own ProtectionPlanUpsellLabels from
 * the factories above. colorPickerPrefixLabel and estimatedShipDatePrefix end in a space, and
 * dueTodayAnnotatedLabel starts with one, so appending a value directly leaves a single space
 * between the two. learnMoreBottomSheetLabel is one string joined from three parts, separated by
 * blank lines (\n\n). perMonthLabel carries literal asterisks around its %@ token.
 */
data class ProductDetailStrings(
    val toolbarTitle : String = "Customize Your Device",
    val modelPickerLabel : String = "Model",
    val specificationsButtonLabel : String = "Specifications",
    val reviewsButtonLabel: String = "Reviews",
    val storagePickerLabel: String = "Storage sizes",
    val colorPickerPrefixLabel: String = "Color: ",
    val talkBackStrings: TalkBackStrings = TalkBackStrings(),
    val selectedTradeInDeviceLabel: String = "Selected trade-in device",
    val eligibleTradeInDeviceLabel: String = "Eligible trade-in device",
    val verifyTradeInButtonLabel: String = "Verify trade-in device",
    val chooseDifferentDeviceButtonLabel: String = "Choose a different device",
    val goodConditionText: String = "In good condition",
    val valueEstimateTemplate: String = "Estimated one-time trade-in credit: {{value}}",
    val loadingErrorTitle: String = "There is an error with one of our systems.",
    val loadingErrorBody: String = "One or more of our services is temporarily not responding. Please try again later.",
    val loadingErrorButtonLabel: String = "Reload",
    val nextStepTitleText: String = "Next:",
    val nextStepDescriptionText: String = "Protect your device",
    val continueButtonLabel: String = "Add to cart",
    val imeiLabel: String = "IMEI",
    val imageGalleryAccessibilityLabel: String = "Image gallery",
    val fullPriceLabel: String = "Full price:",
    val plusTaxLabel: String = "+ tax",
    val dueMonthlyLabel: String = "Due Monthly",
    val paymentsDurationRaw: String = "/month for <duration> months",
    val dueTodayLabel: String= "Due today:",
    val priceFinePrint: String = "One time SIM card charge applied for new activation or add a line. Qualifying services required.",
    val enrolledProtectionPlan: ProtectionPlanUpsellLabels = enrolledProtectionPlanBasicLabels(),
    val basicDeviceProtectionPlanUpsellLabels: ProtectionPlanUpsellLabels = enrolledProtectionPlanLabels(),
    val notEnrolledProtectionPlan: ProtectionPlanUpsellLabels = protectionPlanUpsellLabels(),
    val productOnBackOrder : String = "Available on backorder. This item may take an extra week for delivery.",
    val productPreOrder : String = "Available for Pre-order.",
    val productOutOfStock : String = "Unfortunately, this combination is currently out of stock.",
    val estimatedShipDatePrefix: String = "Estimated ship date: ",
    val getItFasterTitle: String = "Get it faster",
    val getItFasterBody: String = "by selecting Store Pickup on available items at checkout.",
    val getItFasterLinkText: String = "Learn more",
    val ratingsButtonTemplate : String = "Reviews ★{{rating}} ({{reviewCount}})",
    val cartError : String = "Oops. Something went wrong. Please try adding to cart again.",
    val defaultTradeInDeviceNameTemplate : String = "{{firstName}} {{phoneNumber}}",
    val defaultTradeInDeviceInfoTemplate : String = "{{model}} | {{storage}}",
    val lineDetailsTitleTemplate : String = "Upgrade for {{firstName}} {{lastName}}",
    val lineDetailsSubtitleTemplate : String = "{{model}} | {{phoneNumber}}",
    val promotionTitle: String = "Promotion",
    val promoApplied: String = "Applied",
    val promotionGroupId : String = "Promotion group ID",
    val promoDetailsLinkText : String = "View promotion details",
    val recurringPromoHeading : String = "Recurring promotional savings: ",
    val recurringPromoDescription : String = "Credit of {{amount}} over {{duration}} months",
    val promoDescription : String = "If you cancel before 24 credits, credits stop and balance on required finance agreement may be due; contact us. For well-qualified customers, plus tax.",
    val dueTodayAnnotatedLabel : String = " + tax & other charges",
    val bottomSheetTitle: String = "Get it faster with store pickup",
    val learnMoreBottomSheetLabel: String = "Get your order as soon as today! When reviewing your order, select Store pickup as the delivery method and we'll start preparing your order at the eligible Northwind store of your choice. \n\n" +
            "Accessories are currently not available for store pickup.\n\n" +
            "You'll receive an email when your order is ready for pickup and you'll get two business days to collect it.",
    val choosePaymentOptionLabel: String = "Choose a payment option",
    val disclaimerLabel: String = "If you select to pay monthly and cancel wireless service, the remaining balance on the device becomes due. For well-qualified buyers, 0% APR. Qualifying service required.",
    val payMonthlyLabel: String = "Pay monthly",
    val dueTodayTaxesFeesLabel: String = "Due today %@ + taxes and fees",
    val perMonthLabel: String = "**%@/month**",
    val contractFrequencyLabel: String = "for %@ months",
    val payInFullLabel: String = "Pay in full",
    val taxesLabel: String = "+ taxes"
)
