/*
 * Supplies hard-coded sample content for previewing the add billing address bottom sheet. The
 * first lambda calls AddBillingAddressBottomSheet with a PaymentAndBillingViewState. That state
 * carries a sample billing address, a card number string and a long PaymentAEMContent of copy
 * text. The lambda also passes a second AddOrEditBillingAddressPage directly, alongside the view
 * state. The two AddOrEditBillingAddressPage copies differ only in doneButtonLabel, one ending in
 * a 2, so if the sheet shows that label, its text reveals which copy it read. The second lambda
 * only wraps the first in a Material 3 Surface.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.valsaro.giffen.core.address.dto.AddressDetail
import com.valsaro.giffen.core.aem.model.switch.AddOrEditBillingAddressPage
import com.valsaro.giffen.core.aem.model.switch.PaymentAEMContent

// Sample content used to preview the add billing address bottom sheet.
object ComposableSingletonsAddBillingAddressBSViewKt {
    /**
     * Every callback passed here is empty, so typing or tapping in the preview reaches no handler.
     * This includes the two-argument save action (an Int and a String), the Boolean done-button
     * toggle and the two-argument state input. PaymentAEMContent is built from positional strings.
     * Inserting or reordering one of its constructor parameters would therefore shift each later
     * text into the wrong slot, with no compile error while the neighbouring types stay String.
     * The residential address is identical to the billing address and useResidentialAddress is
     * true, which previews the use-residential-address path with matching addresses.
     */
    internal var lambda1: @Composable () -> Unit = {
        AddBillingAddressBottomSheet(paymentViewState = PaymentAndBillingViewModel.PaymentAndBillingViewState(
            billingAddressResponse = AddressDetail("123 Main St SW", null, "Bellevue", "WA", "12345", null),
            isPOBoxAllowed = true, physicalCardNumber = "1234123412341234",
            aemContent = PaymentAEMContent(
                "Enroll in AutoPay",
                "As early as May, customers on AutoPay eligible plans will be required to use a debit card or bank account as their payment method to receive the monthly AutoPay discount.",
                "Add your payment method",
                "As early as May, customers on AutoPay eligible plans will be required to use a debit card or bank account as their payment method to receive the monthly AutoPay discount.\n\nYour payment method will be used for your deposit.",
                "AutoPay opt-in", "AUTOPAY ACTIVATED",
                "Your plan includes a savings of %@/month per line with AutoPay.",
                "By electing to enable AutoPay, I agree to and authorize Northwind Telecom to withdraw my monthly payment from my account two days before the due date.",
                "AUTOPAY NOT ACTIVATED", "Want to learn more?", "See ", "AutoPay Terms and Conditions",
                "You're no longer saving %@/line per month. The price of your plan will reflect this change.",
                "AutoPay Terms and Conditions", "Add payment method", "Confirm and continue", "Enroll in AutoPay",
                "Payment method", "Saved payment method", "Change payment method", "Add billing address",
                "Address verified and updated based on the U.S. Postal Service", "Billing address", "Google pay",
                "Select payment method", "Credit/Debit Card",
                "As early as May, customers on AutoPay eligible plans will be required to use a debit card or bank account as their payment method to receive the monthly AutoPay discount.",
                "Dismiss",
                AddOrEditBillingAddressPage(
                    addBillingAddressBsTitle = "Add billing address", editBillingAddressBsTitle = "Edit billing address",
                    addBillingAddressBsSubtitle = "This should be the address on file for your selected payment method.", useResidentialAddressCheckBoxLabel = "Use my residential address as my billing address.",
                    residentialAddressSubtitle = "Residential address", billingAddressSubtitle = "Billing address", saveAddressDetailsText = "Save address details", addressLine1FieldLabel = "Address line 1", addressLine1ErrorMessage = "Please enter a valid address",
                    addressLine2FieldLabel = "Apt./Suite (Optional)", cityFieldLabel = "City", cityErrorMessage = "Please enter a valid city", zipCodeFieldLabel = "Zip code", zipCodeErrorMessage = "Please enter a valid zip code",
                    stateFieldLabel = "State", stateErrorMessage = "Please enter a valid state", doneButtonLabel = "Add billing address"
                ),
                "Monthly amount due: $%@",
                "Way to go! You're saving %@/month per line with your AutoPay discount.", "Monthly amount due: $%@",
                "You could save %@/month per line by switching to an eligible payment method.",
                "Way to go \u2013 you're saving with AutoPay!",
                "With your AutoPay discount, you'll save %@/month per line. Your total monthly payment will be $%@.\n\nYour security deposit due today is: $%@\n\nYour selected payment method will be for each of these charges.",
                "Here's what your bill looks like:",
                "Your total monthly payment will be $%@. You could save %@/month per line by switching to an eligible payment method.\n\nYour security deposit due today is: $%@\n\nYour selected payment method will be for each of these charges.",
                "Amount due today: $%@", "Confirm your payment details for your security deposit.",
                "Payment method", "Change", "Saved payment method", "AutoPay discount: %@/month per line",
                "AutoPay discount: Payment type ineligible", "See details", "Billing address", "Change",
                "We saved this residential address from your contact details.",
                "Address verified and updated based on the U.S. Postal Service", "Confirm and set up PIN",
                "You're opting out of the AutoPay discount",
                "You could save %@/month per line when you enroll in automatic monthly bill payments.",
                "Continue without AutoPay", "Set up AutoPay",
                "Your payment method isn't eligible for the AutoPay discount",
                "Switch to an eligible payment method if you'd like to receive a %@/month per line discount.",
                "Change payment method", "Continue without discount",
                "Your payment method isn't eligible for the AutoPay discount",
                "Switch to an eligible payment method if you'd like to receive a %@/month per line discount.",
                "Continue without discount", "Change payment method", "You're getting an AutoPay discount",
                "Way to go! You're saving %@/month per line with your AutoPay discount. Your bill and plan benefits are looking good!",
                "Way to go! You're saving $%@/month per line with AutoPay. Your bill and plan benefits are looking good!",
                "Back to AutoPay signup", "Set up AutoPay",
                "Never miss a payment and save $%@/month per line when you use an eligible payment method.",
                "As early as May, customers on AutoPay eligible plans will be required to use a debit card or bank account as their payment method to receive the monthly AutoPay discount.\n\nNever miss a payment and save $%@/month per line with AutoPay.",
                "By electing to enable AutoPay, I agree to and authorize Northwind Telecom to withdraw my monthly payment from my account two days before the due date.",
                "See all Terms and Conditions", "Set up AutoPay", "No thanks"
            )
        ), cardLastFourDigits = "1234", useResidentialAddress = true,
            residentialAddress = AddressDetail("123 Main St SW", null, "Bellevue", "WA", "12345", null),
            onDismiss = {}, addOrEditBillingAddressPage = AddOrEditBillingAddressPage(
            addBillingAddressBsTitle = "Add billing address", editBillingAddressBsTitle = "Edit billing address",
            addBillingAddressBsSubtitle = "This should be the address on file for your selected payment method.", useResidentialAddressCheckBoxLabel = "Use my residential address as my billing address.",
            residentialAddressSubtitle = "Residential address", billingAddressSubtitle = "Billing address", saveAddressDetailsText = "Save address details", addressLine1FieldLabel = "Address line 1", addressLine1ErrorMessage = "Please enter a valid address",
            addressLine2FieldLabel = "Apt./Suite (Optional)", cityFieldLabel = "City", cityErrorMessage = "Please enter a valid city", zipCodeFieldLabel = "Zip code", zipCodeErrorMessage = "Please enter a valid zip code",
            stateFieldLabel = "State", stateErrorMessage = "Please enter a valid state", doneButtonLabel = "Add billing address2"
        ), onSaveBillingAddressCTA = { _: Int, _: String ->

        },
            enableDoneButton = { _: Boolean -> }, onAddressLine1Input = {

            }, onAddressLine2Input = {

            }, onCityInput = {

            }, onZipCodeInput = {

            }, onStateInput = { _, _ ->

            }, onUseResidentialCheckBoxClicked = {

            }, onDismissAddressSheet = {

            })
    }

    /**
     * Surface gives the sheet the theme's surface background and matching content color. lambda1
     * is a mutable property read inside this body, so its current value is fetched each time this
     * lambda runs. Assigning a different composable to lambda1 beforehand therefore changes what
     * this wrapper renders.
     */
    internal var lambda2: @Composable () -> Unit = {
        Surface(content = lambda1)
    }
}
