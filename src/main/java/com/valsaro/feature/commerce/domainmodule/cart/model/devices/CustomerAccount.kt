package com.valsaro.feature.commerce.domainmodule.cart.model.devices

import kotlinx.serialization.Serializable

/**
 * The customer's account as the devices call returns it: the first contact's addresses (null when
 * there is no contact) and every subscriber line. Cached whole in local storage.
 */
@Serializable
data class CustomerAccount(
    val contact: List<Contact>?,
    val subscribers: List<Subscriber>,
)
