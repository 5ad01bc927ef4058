/*
 * Builds fixed checkout sample data once, when the file is first initialized: a shipping copy
 * block, a profile address, and a PlaceOrderUiState that combines the two. Internal read-only
 * properties expose them. Their getters return the single instances created at initialization, so
 * every reader shares the same objects.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddressType
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AvailabilityStatus
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ShippingBlockCopy
import com.valsaro.feature.commerce.presentationmodule.checkout.placeorder.PlaceOrderUiState
import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import com.valsaro.feature.commerce.presentationmodule.components.TextElement

/**
 * The learn-more paragraph is a bold, a plain and a link element, in that order. The plain text
 * starts with a space so it reads on directly after the bold run.
 */
private val shippingBlockCopy = ShippingBlockCopy(
    estimatedDelivery = "Estimated Ship Date: October 1 - October 3",
    learnMore = Paragraph(
        TextElement.Bold("Get it faster"),
        TextElement.Plain(" by selecting Store Pickup on available items at checkout."),
        TextElement.Link("https://www.carrier.example/responsibility/sustainability/our-impact/our-carbon-footprint",
            "Learn more")
    ),
    availabilityStatus = AvailabilityStatus.IN_STOCK
)


/**
 * addressTypes holds a single SHIPPING entry, which fits its use as the shipping address in the UI
 * state below.
 */
private val profileAddress = ProfileAddress(
    firstName = "Alex",
    lastName = "Sample",
    addressLine1 = "123 Main St",
    addressLine2 = "USA",
    state = "PA",
    city = "Springfield",
    postalCode = "12345",
    addressTypes = listOf(ProfileAddressType("", "", AddressType.SHIPPING)),
    countryCode = "",
    name ="Alex Sample"
)

/**
 * Only two arguments are passed by name, so every other PlaceOrderUiState parameter takes its
 * default value.
 */
private val placeOrderUiState = PlaceOrderUiState(
    shippingAddress = profileAddress,
    shippingBlockCopy = shippingBlockCopy,
)

/**
 * The custom getter hands back the private instance itself on every access. It does not build a
 * new object.
 */
internal val shippingBlockCopyMock: ShippingBlockCopy
    get() = shippingBlockCopy

internal val profileAddressMock: ProfileAddress
    get() = profileAddress

internal val placeOrderUiStateMock: PlaceOrderUiState
    get() = placeOrderUiState
