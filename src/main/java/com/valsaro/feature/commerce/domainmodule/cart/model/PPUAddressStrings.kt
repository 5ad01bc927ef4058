/*
 * Holds the fixed user-facing text for an address confirmation screen: a title, a description
 * paragraph, a header, an account address label, two button labels and a long notice about the
 * registered emergency calling address. Every field has an English default, so constructing it
 * with no arguments yields the whole set.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import com.valsaro.feature.commerce.presentationmodule.components.TextElement

/**
 * Callers can replace any single string with named arguments or copy() and keep the other
 * defaults; the description is a Paragraph holding a bold first sentence followed by a plain
 * second one.
 */
data class PPUAddressStrings(
    val title: String = "Addresses",
    val description: Paragraph = Paragraph(
        TextElement.Bold("This is the address where you'll use your device most often."),
        TextElement.Plain("This is used for tax purposes and allows emergency services to determin the location of each phone or device.")
    ),
    val confirmAddressHeader: String = "Confirm primary place of use and e911 address",
    val accountAddress: String = "Account Address",
    val confirmButton: String = "Confirm",
    val addNewAddressButton: String = "Add new address",
    val addressConfirmationMsg: String = "Certain Acme Wireless services, such as Wi-Fi calling and DIGITS, require that you provide us with the primary street address at which the service will be used (“Your E911 Registered Address”). If you call 911 using a Acme Wireless service we may, if necessary, transmit Your E911 Registered Address to the 911 Communications Center, who may use it to help emergency responders locate you, but you may need to provide your contact information and current location. You agree to update Your E911 Registered Address if you plan on using a Acme Wireless service that requires an E911 Registered Address at a different location. You can update Your E911 Registered Address by accessing your acmewireless.example account or by contacting Acme Wireless Customer Care."
)
