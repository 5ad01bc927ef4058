/*
 * Builds the display state for a chosen trade-in device from a TradeInDevice. fromTradeInDevice
 * composes the model, line and IMEI strings from the device's productData. It maps nullable
 * accepted and skipped flags to false. It runs the currency-formatted quote through
 * formatTemplate, so the value is either a filled template or empty.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.core.common.CustomMessageFormatter
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.utils.formatPhoneNumber

data class SelectedTradeInUiState(
    val productData: ProductData,
    val modelInfo: String,  // e.g. iPhone 14 pro | 128GB
    val lineInfo: String, // line name and formatted phone number
    val imei: String, // imei label and number
    val userVerified: Boolean, // whether the trade-in was accepted
    val userDenied: Boolean, // whether the trade-in was skipped
    val value: String,// formatted quote amount if a tradeInQuote exists, otherwise ""
) {
  companion object {

    /**
     * Puts value into the template under the key "value"; a blank value yields an empty string
     * instead of a template with nothing filled in.
     */
    fun formatTemplate(value: String, template: String): String {
      return if (value.isNotBlank()) {
        CustomMessageFormatter.format(template, mapOf("value" to value))
      } else {
        ""
      }
    }

    /**
     * imeiLabel is prefixed to the IMEI as "label: number", and valueTemplate is filled through
     * formatTemplate.
     */
    fun fromTradeInDevice(tradeInDevice: TradeInDevice, imeiLabel: String,
                          valueTemplate: String): SelectedTradeInUiState{
      TmoLog.d("pdp", "Making TradeIn UI State from tradeIn...")
      TmoLog.d("pdp", "Making TradeIn UI State: verified: ${tradeInDevice.verified} accepted: ${tradeInDevice.isTradeInAccepted}, eligibleForPromo: ${tradeInDevice.eligibleForPromo}")

      // Null accepted or skipped flags count as false. With no tradeInQuote or quoteAmount, value
      // becomes "", so formatTemplate returns "" and the template is never formatted.
      return SelectedTradeInUiState(productData = tradeInDevice.productData,
        modelInfo = "${tradeInDevice.productData.model} | ${tradeInDevice.productData.memoryCapacity}",
        lineInfo = "${tradeInDevice.productData.lineName} ${formatPhoneNumber(tradeInDevice.productData.lineNumber)}",
        imei = "$imeiLabel: ${tradeInDevice.productData.imei}",
        userVerified = tradeInDevice.isTradeInAccepted ?: false,
        userDenied = tradeInDevice.isTradeInSkipped ?: false,
        value = formatTemplate(value = tradeInDevice.tradeInQuote?.quoteAmount?.formatAsCurrency(2) ?: "",
          template = valueTemplate) )

    }

  }
}
