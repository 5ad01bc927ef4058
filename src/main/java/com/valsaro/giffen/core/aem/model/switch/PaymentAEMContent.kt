/*
 * Holds the display copy for the payment, AutoPay and billing address screens as one immutable
 * value that kotlinx.serialization can decode. The 29 properties declared without defaults have no
 * fallback, including the two nullable banner texts and the nested AddOrEditBillingAddressPage.
 * The remaining 44 carry built-in template text that the decoder uses when a key is absent. Many
 * templates keep %@ placeholders, which nothing in this class fills in. Equality is defined by
 * hand as a property-by-property comparison, with the nested page delegating to its own equals.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.Serializable

// Content texts for the payment, AutoPay and billing address screens; most of them fall back
// to built-in default copy when not provided.
/**
 * Payment Screen Content
 */
@Serializable
data class PaymentAEMContent(
    val titleAutoPay: String,
    val subtitleAutoPay: String,
    val titleBilling: String,
    val subtitleBilling: String,
    val section1: String,
    val switchOnLabelText: String,
    val firstSwitchOnBodyText: String,
    val secondSwitchOnBodyText: String,
    val switchOffLabelText: String,
    val secondSwitchOffBodyText01: String,
    val secondSwitchOffBodyText02: String,
    val secondSwitchOffBodyText03: String,
    val firstSwitchOffBodyText: String,
    val autoPayTermsAndConditionsLinkText: String,
    val addPaymentButtonText: String,
    val autoPayOffPrimaryButtonText: String,
    val autoPayOnPrimaryButtonText: String,
    val section2: String,
    val paymentMethodTitle: String,
    val changePaymentLinkText: String,
    val addBillingAddressButtonText: String,
    val addressVerifiedText: String,
    val billingAddressTitleText: String,
    val googlePayIconContent: String,
    val selectSwitchingPaymentTitle: String,
    val selectSwitchingPaymentCard: String,
    val bannerMessageText: String?,
    val bannerButtonText: String?,
    val addOrEditBillingAddressPage: AddOrEditBillingAddressPage,
    val zeroDueAutoPayOnEligibleTitle: String = "Monthly amount due: $%@",
    val zeroDueAutoPayOnEligibleSubtitle: String = "Way to go! You're saving %@/month per line with your AutoPay discount.",
    val zeroDueAutoPayOnNotEligibleTitle: String = "Monthly amount due: $%@",
    val zeroDueAutoPayOnNotEligibleSubtitle: String = "You could save %@/month per line by switching to an eligible payment method.",
    val amountDueAutoPayOnEligibleTitle: String = "Way to go – you're saving with AutoPay!",
    val amountDueAutoPayOnEligibleSubtitle: String =
        "With your AutoPay discount, you'll save %@/month per line. Your total monthly payment will be $%@.\n\n" +
                "Your security deposit due today is: $%@\n\nYour selected payment method will be for each of these charges.",
    val amountDueAutoPayOnNotEligibleTitle: String = "Here's what your bill looks like:",
    val amountDueAutoPayOnNotEligibleSubtitle: String =
        "Your total monthly payment will be $%@. You could save %@/month per line by switching to an eligible payment method.\n\n" +
                "Your security deposit due today is: $%@\n\nYour selected payment method will be for each of these charges.",
    val amountDueAutoPayOffTitle: String = "Amount due today: $%@",
    val amountDueAutoPayOffSubtitle: String =
        "Confirm your payment details for your security deposit.",
    val paymentMethodSummaryTitle: String = "Payment method",
    val paymentMethodSummaryEditButtonText: String = "Change",
    val paymentMethodSummarySubtitle: String = "Saved payment method",
    val paymentMethodSummaryIsEligibleText: String = "AutoPay discount: %@/month per line",
    val paymentMethodSummaryIsNotEligibleText: String = "AutoPay discount: Payment type ineligible",
    val paymentMethodSummarySeeDetailsButtonText: String = "See details",
    val billingTitle: String = "Billing address",
    val billingTitleEditButtonText: String = "Change",
    val billingSubtitle: String = "We saved this residential address from your contact details.",
    val addressVerificationText: String = "Address verified and updated based on the U.S. Postal Service",
    val billingSummaryPrimaryButtonText: String = "Confirm and set up PIN",
    val optOutAutoPayTitle: String = "You're opting out of the AutoPay discount",
    val optOutAutoPaySubtitle: String = "You could save %@/month per line when you enroll in automatic monthly bill payments.",
    val optOutAutoPayPrimaryButtonText: String = "Continue without AutoPay",
    val optOutAutoPaySecondaryButtonText: String = "Set up AutoPay",
    val notEligibleFlowTitle: String = "Your payment method isn't eligible for the AutoPay discount",
    val notEligibleFlowSubtitle: String = "Switch to an eligible payment method if you'd like to receive a %@/month per line discount.",
    val notEligibleFlowPrimaryButtonText: String = "Change payment method",
    val notEligibleFlowSecondaryButtonText: String = "Continue without discount",
    val notEligibleChangeTitle: String = "Your payment method isn't eligible for the AutoPay discount",
    val notEligibleChangeSubtitle: String = "Switch to an eligible payment method if you'd like to receive a %@/month per line discount.",
    val notEligibleChangePrimaryButtonText: String = "Continue without discount",
    val notEligibleChangeSecondaryButtonText: String = "Change payment method",
    val autoPayEnabledTitle: String = "You're getting an AutoPay discount",
    val autoPayEnabledSubtitle: String =
        "Way to go! You're saving %@/month per line with your AutoPay discount. Your bill and plan benefits are looking good!",
    val autoPayEnabledSubtitleV2: String =
        "Way to go! You're saving \$%@/month per line with AutoPay. Your bill and plan benefits are looking good!",
    val autoPayEnabledPrimaryButtonText: String = "Back to AutoPay signup",
    val autoPayIntentTitle: String = "Set up AutoPay",
    val autoPayIntentSubTitle: String = "Never miss a payment and save $%@/month per line when you use an eligible payment method.",
    val autoPayIntentSubTitleV2: String = "Never miss a payment and save $%@/month per line with AutoPay.",
    val autoPayIntentText: String =
        "By electing to enable AutoPay, I agree to and authorize ExampleCarrier to withdraw my monthly payment from my account two days before the due date.",
    val autoPayIntentTermsAndConditionsLinkText: String = "See all Terms and Conditions",
    val autoPayIntentPrimaryButtonText: String = "Set up AutoPay",
    val autoPayIntentSecondaryButtonText: String = "No thanks",
) {
    // This hand-written equals replaces the one a data class would generate, but hashCode is still
    // generated from every constructor property. The two stay consistent only while this method
    // compares exactly the constructor properties. A new property must get its own check below, or
    // two objects could be equal yet hash differently in sets and maps.
    override fun equals(other: Any?): Boolean {
        // Reference identity short-circuits the field-by-field walk, which is the common case when
        // the same decoded instance is compared again.
        if (this === other) return true
        // Uses an is-check rather than a class match, so any value typed as PaymentAEMContent
        // qualifies. A data class cannot be subclassed, so in practice this is an exact type
        // check.
        if (other !is PaymentAEMContent) return false

        // Fields are compared in declaration order and the method returns on the first mismatch.
        // Reordering changes only how soon a difference is found, not the result.
        if (titleAutoPay != other.titleAutoPay) return false
        // Every String check here is exact, case-sensitive content equality, so text that differs
        // only by capitalization, a trailing space or a different line break makes the two objects
        // unequal.
        if (subtitleAutoPay != other.subtitleAutoPay) return false
        if (titleBilling != other.titleBilling) return false
        // titleBilling and subtitleBilling are distinct from the defaulted billingTitle and
        // billingSubtitle further down; each is compared only with the same-named property of the
        // other object, never across pairs.
        if (subtitleBilling != other.subtitleBilling) return false
        if (section1 != other.section1) return false
        if (switchOnLabelText != other.switchOnLabelText) return false
        if (firstSwitchOnBodyText != other.firstSwitchOnBodyText) return false
        if (secondSwitchOnBodyText != other.secondSwitchOnBodyText) return false
        if (switchOffLabelText != other.switchOffLabelText) return false
        // The three numbered switch-off body texts are matched slot by slot, so two objects
        // holding the same three strings in a different order are unequal, for example with 01 and
        // 02 swapped.
        if (secondSwitchOffBodyText01 != other.secondSwitchOffBodyText01) return false
        if (secondSwitchOffBodyText02 != other.secondSwitchOffBodyText02) return false
        if (secondSwitchOffBodyText03 != other.secondSwitchOffBodyText03) return false
        if (firstSwitchOffBodyText != other.firstSwitchOffBodyText) return false
        // This link text and autoPayIntentTermsAndConditionsLinkText near the end are separate
        // properties, and changing only one of them is enough to fail equality.
        if (autoPayTermsAndConditionsLinkText != other.autoPayTermsAndConditionsLinkText) return false
        if (addPaymentButtonText != other.addPaymentButtonText) return false
        if (autoPayOffPrimaryButtonText != other.autoPayOffPrimaryButtonText) return false
        if (autoPayOnPrimaryButtonText != other.autoPayOnPrimaryButtonText) return false
        if (section2 != other.section2) return false
        if (paymentMethodTitle != other.paymentMethodTitle) return false
        if (changePaymentLinkText != other.changePaymentLinkText) return false
        if (addBillingAddressButtonText != other.addBillingAddressButtonText) return false
        if (addressVerifiedText != other.addressVerifiedText) return false
        if (billingAddressTitleText != other.billingAddressTitleText) return false
        // googlePayIconContent is compared as a plain String like the rest, and nothing in this
        // class interprets its content.
        if (googlePayIconContent != other.googlePayIconContent) return false
        if (selectSwitchingPaymentTitle != other.selectSwitchingPaymentTitle) return false
        // This is the last of the String properties with no built-in fallback; the checks above
        // cover only values that never come from a default.
        if (selectSwitchingPaymentCard != other.selectSwitchingPaymentCard) return false
        // Both banner fields are nullable, and != on nullable Strings is null-safe. Two nulls
        // count as equal, and null never equals an empty string.
        if (bannerMessageText != other.bannerMessageText) return false
        // A mixed case is unequal too: if both sides have a null message but one has a null button
        // and the other a set button, the comparison fails at this line.
        if (bannerButtonText != other.bannerButtonText) return false
        // Delegates to the nested page model's own equals, so this result depends on how
        // AddOrEditBillingAddressPage defines equality.
        if (addOrEditBillingAddressPage != other.addOrEditBillingAddressPage) return false
        // From here on every property has a default, and equality cannot tell a default from
        // input: an object decoded without this key equals one whose input spells out exactly
        // "Monthly amount due: $%@".
        if (zeroDueAutoPayOnEligibleTitle != other.zeroDueAutoPayOnEligibleTitle) return false
        // Templates are compared before any formatting, with %@ left in place, so two objects are
        // equal regardless of the amounts later substituted, while a template that drops the
        // dollar sign before %@ is a different value.
        if (zeroDueAutoPayOnEligibleSubtitle != other.zeroDueAutoPayOnEligibleSubtitle) return false
        if (zeroDueAutoPayOnNotEligibleTitle != other.zeroDueAutoPayOnNotEligibleTitle) return false
        if (zeroDueAutoPayOnNotEligibleSubtitle != other.zeroDueAutoPayOnNotEligibleSubtitle) return false
        // The default title uses an en dash, not a hyphen, so text that uses a hyphen instead
        // compares as unequal because the characters differ.
        if (amountDueAutoPayOnEligibleTitle != other.amountDueAutoPayOnEligibleTitle) return false
        // The default subtitle is built by joining string literals with +, which yields one
        // String; it is compared as a whole, including both \n\n paragraph breaks.
        if (amountDueAutoPayOnEligibleSubtitle != other.amountDueAutoPayOnEligibleSubtitle) return false
        if (amountDueAutoPayOnNotEligibleTitle != other.amountDueAutoPayOnNotEligibleTitle) return false
        if (amountDueAutoPayOnNotEligibleSubtitle != other.amountDueAutoPayOnNotEligibleSubtitle) return false
        if (amountDueAutoPayOffTitle != other.amountDueAutoPayOffTitle) return false
        if (amountDueAutoPayOffSubtitle != other.amountDueAutoPayOffSubtitle) return false
        // The summary texts compared from here to the See details label are independent of the
        // earlier paymentMethodTitle and changePaymentLinkText, even where the wording overlaps.
        if (paymentMethodSummaryTitle != other.paymentMethodSummaryTitle) return false
        if (paymentMethodSummaryEditButtonText != other.paymentMethodSummaryEditButtonText) return false
        if (paymentMethodSummarySubtitle != other.paymentMethodSummarySubtitle) return false
        if (paymentMethodSummaryIsEligibleText != other.paymentMethodSummaryIsEligibleText) return false
        if (paymentMethodSummaryIsNotEligibleText != other.paymentMethodSummaryIsNotEligibleText) return false
        if (paymentMethodSummarySeeDetailsButtonText != other.paymentMethodSummarySeeDetailsButtonText) return false
        if (billingTitle != other.billingTitle) return false
        if (billingTitleEditButtonText != other.billingTitleEditButtonText) return false
        if (billingSubtitle != other.billingSubtitle) return false
        // addressVerificationText is a separate property from the addressVerifiedText compared
        // earlier; the two names differ by one word and are easy to confuse when adding checks.
        if (addressVerificationText != other.addressVerificationText) return false
        if (billingSummaryPrimaryButtonText != other.billingSummaryPrimaryButtonText) return false
        if (optOutAutoPayTitle != other.optOutAutoPayTitle) return false
        if (optOutAutoPaySubtitle != other.optOutAutoPaySubtitle) return false
        if (optOutAutoPayPrimaryButtonText != other.optOutAutoPayPrimaryButtonText) return false
        if (optOutAutoPaySecondaryButtonText != other.optOutAutoPaySecondaryButtonText) return false
        // notEligibleFlow and notEligibleChange share identical default titles and subtitles,
        // which does not matter here because each value is compared only against the same-named
        // property of the other object.
        if (notEligibleFlowTitle != other.notEligibleFlowTitle) return false
        if (notEligibleFlowSubtitle != other.notEligibleFlowSubtitle) return false
        if (notEligibleFlowPrimaryButtonText != other.notEligibleFlowPrimaryButtonText) return false
        if (notEligibleFlowSecondaryButtonText != other.notEligibleFlowSecondaryButtonText) return false
        if (notEligibleChangeTitle != other.notEligibleChangeTitle) return false
        if (notEligibleChangeSubtitle != other.notEligibleChangeSubtitle) return false
        // The Change group's default buttons are swapped relative to the Flow group: its primary
        // is Continue without discount and its secondary is Change payment method. Exchanging
        // primary and secondary text within one group therefore changes the value and fails
        // equality.
        if (notEligibleChangePrimaryButtonText != other.notEligibleChangePrimaryButtonText) return false
        if (notEligibleChangeSecondaryButtonText != other.notEligibleChangeSecondaryButtonText) return false
        if (autoPayEnabledTitle != other.autoPayEnabledTitle) return false
        if (autoPayEnabledSubtitle != other.autoPayEnabledSubtitle) return false
        // The V2 variants are separate properties and are compared independently of their
        // unversioned counterparts. A change to only one of them still makes the objects unequal.
        if (autoPayEnabledSubtitleV2 != other.autoPayEnabledSubtitleV2) return false
        // The V2 default above writes \$%@ while others write $%@. In Kotlin a dollar sign
        // followed by % starts no template, so both produce a literal $ and the same characters
        // reach these comparisons.
        if (autoPayEnabledPrimaryButtonText != other.autoPayEnabledPrimaryButtonText) return false
        if (autoPayIntentTitle != other.autoPayIntentTitle) return false
        if (autoPayIntentSubTitle != other.autoPayIntentSubTitle) return false
        // autoPayIntentSubTitleV2 differs from autoPayIntentSubTitle only in its default wording.
        // Note the spelling SubTitle in this group, unlike Subtitle in the others.
        if (autoPayIntentSubTitleV2 != other.autoPayIntentSubTitleV2) return false
        // This long legal text is compared in full, but only after every earlier property has
        // matched, so an early mismatch skips it entirely.
        if (autoPayIntentText != other.autoPayIntentText) return false
        if (autoPayIntentTermsAndConditionsLinkText != other.autoPayIntentTermsAndConditionsLinkText) return false
        if (autoPayIntentPrimaryButtonText != other.autoPayIntentPrimaryButtonText) return false
        // The checks map one-to-one onto the 73 constructor properties, 29 without defaults and 44
        // with them, and this is the last one. A count mismatch between the two is the quickest
        // sign that equals and the generated hashCode have drifted apart.
        if (autoPayIntentSecondaryButtonText != other.autoPayIntentSecondaryButtonText) return false

        // Reached only when every property matched, which gives the same result as the equality a
        // data class would generate.
        return true
    }

}
