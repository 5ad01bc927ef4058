/*
 * Renders AutoPayLandingView with fixed sample text, so the landing screen can be previewed
 * without loading real content. The billing-address page object is built first because
 * PaymentAEMContent takes it as one positional argument, between the "Dismiss" string and the
 * first "Monthly amount due" string. Both constructors are called purely by position, and nearly
 * every argument is a String. Inserting, dropping or swapping one entry still compiles but shifts
 * every later string into the wrong field. The view gets the content wrapped in LandingViewState,
 * empty callbacks (hasGooglePayInstance included) and isLoading = false, so it draws the loaded
 * state and taps do nothing.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.valsaro.giffen.core.aem.model.switch.AddOrEditBillingAddressPage
import com.valsaro.giffen.core.aem.model.switch.PaymentAEMContent

// Preview content for the AutoPay landing view, filled with sample copy.
internal val autoPayLandingPreviewContent: @Composable () -> Unit = {
    val page = AddOrEditBillingAddressPage(
        "Add billing address",
        "Edit billing address",
        "This should be the address on file for your selected payment method.",
        "Use my residential address as my billing address.",
        "Residential address",
        "Billing address",
        "Save address details",
        "Address line 1",
        "Please enter a valid address",
        "Apt./Suite (Optional)",
        "City",
        "Please enter a valid city",
        "Zip code",
        "Please enter a valid zip code",
        "State",
        "Please enter a valid state",
        "Add billing address",
    )
    val content = PaymentAEMContent(
        "Enroll in AutoPay",
        "As early as May, customers on AutoPay eligible plans will be required to use a debit card or bank account as their payment method to receive the monthly AutoPay discount.",
        "Add your payment method",
        "As early as May, customers on AutoPay eligible plans will be required to use a debit card or bank account as their payment method to receive the monthly AutoPay discount.\n\nYour payment method will be used for your deposit.",
        "AutoPay opt-in",
        "AUTOPAY ACTIVATED",
        "Your plan includes a savings of %@/month per line with AutoPay.",
        "By electing to enable AutoPay, I agree to and authorize Examplecell to withdraw my monthly payment from my account two days before the due date.",
        "AUTOPAY NOT ACTIVATED",
        "Want to learn more?",
        "See ",
        "AutoPay Terms and Conditions",
        "You're no longer saving %@/line per month. The price of your plan will reflect this change.",
        "AutoPay Terms and Conditions",
        "Add payment method",
        "Confirm and continue",
        "Enroll in AutoPay",
        "Payment method",
        "Saved payment method",
        "Change payment method",
        "Add billing address",
        "Address verified and updated based on the U.S. Postal Service",
        "Billing address",
        "Google pay",
        "Select payment method",
        "Credit/Debit Card",
        "As early as May, customers on AutoPay eligible plans will be required to use a debit card or bank account as their payment method to receive the monthly AutoPay discount.",
        "Dismiss",
        page,
        "Monthly amount due: $%@",
        "Way to go! You're saving %@/month per line with your AutoPay discount.",
        "Monthly amount due: $%@",
        "You could save %@/month per line by switching to an eligible payment method.",
        "Way to go \u2013 you're saving with AutoPay!",
        "With your AutoPay discount, you'll save %@/month per line. Your total monthly payment will be $%@.\n\nYour security deposit due today is: $%@\n\nYour selected payment method will be for each of these charges.",
        "Here's what your bill looks like:",
        "Your total monthly payment will be $%@. You could save %@/month per line by switching to an eligible payment method.\n\nYour security deposit due today is: $%@\n\nYour selected payment method will be for each of these charges.",
        "Amount due today: $%@",
        "Confirm your payment details for your security deposit.",
        "Payment method",
        "Change",
        "Saved payment method",
        "AutoPay discount: %@/month per line",
        "AutoPay discount: Payment type ineligible",
        "See details",
        "Billing address",
        "Change",
        "We saved this residential address from your contact details.",
        "Address verified and updated based on the U.S. Postal Service",
        "Confirm and set up PIN",
        "You're opting out of the AutoPay discount",
        "You could save %@/month per line when you enroll in automatic monthly bill payments.",
        "Continue without AutoPay",
        "Set up AutoPay",
        "Your payment method isn't eligible for the AutoPay discount",
        "Switch to an eligible payment method if you'd like to receive a %@/month per line discount.",
        "Change payment method",
        "Continue without discount",
        "Your payment method isn't eligible for the AutoPay discount",
        "Switch to an eligible payment method if you'd like to receive a %@/month per line discount.",
        "Continue without discount",
        "Change payment method",
        "You're getting an AutoPay discount",
        "Way to go! You're saving %@/month per line with your AutoPay discount. Your bill and plan benefits are looking good!",
        "Way to go! You're saving $%@/month per line with AutoPay. Your bill and plan benefits are looking good!",
        "Back to AutoPay signup",
        "Set up AutoPay",
        "Never miss a payment and save $%@/month per line when you use an eligible payment method.",
        "As early as May, customers on AutoPay eligible plans will be required to use a debit card or bank account as their payment method to receive the monthly AutoPay discount.\n\nNever miss a payment and save $%@/month per line with AutoPay.",
        "By electing to enable AutoPay, I agree to and authorize Examplecell to withdraw my monthly payment from my account two days before the due date.",
        "See all Terms and Conditions",
        "Set up AutoPay",
        "No thanks",
    )
    AutoPayLandingView(
        landingViewState = AutoPayLandingViewModel.LandingViewState(content),
        onSetUpAutoPayTapped = {},
        onNoThankYouTapped = {},
        isLoading = false,
        hasGooglePayInstance = {},
    )
}

/**
 * Wraps the preview content in a Material 3 Surface that uses Surface's default color, shape and
 * elevation. The landing view is then drawn over the theme's surface background with a matching
 * content color instead of on a bare canvas. The content lambda is passed as the value itself
 * rather than wrapped in a new lambda, so the Surface composes exactly
 * autoPayLandingPreviewContent.
 */
internal val autoPayLandingPreviewSurface: @Composable () -> Unit = {
    Surface(content = autoPayLandingPreviewContent)
}
