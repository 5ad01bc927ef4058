/*
 * Checks that toTradeInDeviceList matches each device to its finance entry by serial number, not
 * by position in the list.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.feature.commerce.domainmodule.cart.model.devices.DeviceFinance
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Eligibility
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Subscriber
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.SubscriberDeviceDetails
import org.junit.Assert.assertEquals
import org.junit.Test

// The trade-in list that GetTradeInDevicesUseCase makes from the account's subscribers.
class TradeInDeviceListTest {
    @Test
    fun eachFinancedDeviceCarriesItsOwnBalance() {
        fun device(serial: String) = SubscriberDeviceDetails(serial, "Google", "Pixel", "128GB", "")
        fun finance(serial: String, balance: Double) = DeviceFinance(serial, null, null, "ACTIVE", balance, 20.0, 480.0)
        val subscriber = Subscriber(
            deviceDetails = listOf(device("S-1"), device("S-2"), device("S-3")),
            phoneNumber = "2065550100",
            model = "Pixel",
            eligibility = Eligibility("STANDARD", true, "", "", false, false),
            standardTradeInPrice = 100.0,
            deviceFinance = listOf(finance("S-2", 250.0), finance("S-1", 120.0)),
        )

        // S-1 takes 120.0 from the second finance entry and S-2 takes 250.0 from the first. S-3
        // has no entry, so its balance is null, and the output keeps the order of deviceDetails.
        assertEquals(listOf(120.0, 250.0, null), listOf(subscriber).toTradeInDeviceList().map { it.eipBalance })
    }
}
