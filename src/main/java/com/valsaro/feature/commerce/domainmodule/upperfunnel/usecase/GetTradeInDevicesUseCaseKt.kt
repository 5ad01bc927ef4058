/*
 * Converts subscriber account data into trade-in device entries, one entry for each device detail
 * of each subscriber, flattened into one immutable list. Product fields come from the device
 * detail plus the owning subscriber's model, trade-in price, phone number and contact name, while
 * questions start empty and the verified and promo flags start false.
 */
@file:JvmName("GetTradeInDevicesUseCaseKt")

package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.feature.commerce.domainmodule.cart.model.devices.Subscriber
import com.valsaro.feature.commerce.domainmodule.cart.model.devices.SubscriberDeviceDetails
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Example: subscribers with two and one device details give three entries in subscriber order, and
 * a subscriber with no device details adds nothing. A subscriber without a contact, or whose
 * contact has no first name, gets an empty line name.
 */
fun List<Subscriber>.toTradeInDeviceList(): ImmutableList<TradeInDevice> {
  // Each device's EIP balance is the installment balance whose serial number matches that device,
  // or null when nothing matches.
  return map { subscriber ->
    subscriber.deviceDetails.map { deviceDetail ->
      TradeInDevice(
        productData = deviceDetail.toProductData(
          model = subscriber.model,
          standardTradeInPrice = subscriber.standardTradeInPrice,
          lineNumber = subscriber.phoneNumber,
          lineName = subscriber.contact?.firstName?: "",
          modelName = deviceDetail.model
        ),
        questions = persistentListOf(),
        verified = false,
        eligibleForPromo = false,
        eipBalance = subscriber.deviceFinance.firstOrNull { it.serialNumber == deviceDetail.serialNumber }?.installmentBalance
      )
    }
  }.flatten().toImmutableList()
}

/**
 * The device serial number fills both imei and serialNumber, the carrier is a fixed value, and
 * color is always empty.
 */
fun SubscriberDeviceDetails.toProductData(
  model: String,
  standardTradeInPrice: Double,
  lineNumber: String,
  lineName: String,
  modelName: String
): ProductData {
  return ProductData(
    carrier = "T-Mobile",
    make = make,
    model = model,
    memoryCapacity = capacity,
    color = "",
    imei = serialNumber,
    imageUrl = imageURL,
    lineName = lineName,
    lineNumber = lineNumber,
    serialNumber = serialNumber,
    standardTradeInPrice = standardTradeInPrice,
    modelName = modelName
  )
}
