/*
 * Maps the account-devices response into a CustomerAccount domain model. Only the first contact's
 * addresses become Contact entries. The first of those addresses is then copied onto every
 * subscriber, together with that subscriber's own first and last name.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.devices

import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Contact
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.CustomerAccount
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Subscriber
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.SubscriberContact

fun AccountDevicesResponseDto.toModel(): CustomerAccount {
    val contactsModel =
        contact.firstOrNull()?.addresses?.map {
            Contact(
                zipCode = it.zipCode,
                state = it.state,
                city = it.city
            )
        }
    return CustomerAccount(
        contact = contactsModel,
        subscribers = subscribers.map {
            // Every subscriber gets the same first address; when there is none, contact becomes
            // null, replacing the contact set by it.toModel().
            val singleContactModel = contactsModel?.firstOrNull()
            it.toModel().copy(
                contact = singleContactModel?.let { contact ->
                    SubscriberContact(
                        firstName = it.contact?.firstName,
                        lastName = it.contact?.lastName,
                        zipCode = contact.zipCode,
                        state = contact.state,
                        city = contact.city
                    )
                }
            )
        }
    )
}
