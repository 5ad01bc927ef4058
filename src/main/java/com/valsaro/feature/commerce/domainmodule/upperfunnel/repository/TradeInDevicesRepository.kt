/*
 * Declares the trade-in device contract. It covers model lookup, eligibility search, condition
 * questions and quote creation, plus a held "unknown" device and a selected device per product
 * family. Most calls report failure as a DataResult carrying ApiError. The unknown-device calls
 * return nothing or a nullable device, and available devices come back as a Result. Selection has
 * a deprecated shared flow and a suspending, family-keyed replacement, so new callers should use
 * the suspending pair.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInAllModels
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuote
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInSearchAndEligibility
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInSearchAndEligibilityRequest
import kotlinx.coroutines.flow.SharedFlow

interface TradeInDevicesRepository {

  suspend fun getAllTradeInDeviceModels(transactionType: String): DataResult<TradeInAllModels, ApiError>

  suspend fun getTradeInSearchAndEligibility(searchAndEligibilityRequest: TradeInSearchAndEligibilityRequest):
    DataResult<TradeInSearchAndEligibility, ApiError>

  suspend fun getDeviceConditionQuestions(carrier: String, manufacturer: String, model: String):
      DataResult<List<TradeInQuestion>, ApiError>

  /**
   * The add, remove and get calls for the unknown device work together: remove takes no argument,
   * and get returns at most one nullable device.
   */
  suspend fun addUnknownTradeInDevice(tradeInDevice: TradeInDevice)

  suspend fun removeUnknownTradeInDevice()

  suspend fun getUnknownTradeInDevice(): TradeInDevice?

  suspend fun getAvailableTradeInDevices(): Result<List<TradeInDevice>>

  suspend fun createQuote(tradeInDevice: TradeInDevice, phoneNumber: String, accountNumber: String):
      DataResult<TradeInQuote, ApiError>

  /**
   * This flow carries no product family key. The replacement getSelectedTradeInDevice requires
   * productFamilyName and reports errors as ApiError.
   */
  @Deprecated(message = "Should not use this method. Use [getSelectedTradeInDevice()]")
  fun getSelectedTradeInDeviceFlow(): SharedFlow<TradeInDevice?>

    suspend fun getSelectedTradeInDevice(productFamilyName: String): DataResult<TradeInDevice?, ApiError>

    /**
     * Keyed by productFamilyName, matching getSelectedTradeInDevice. A successful result holds a
     * non-null device.
     */
    suspend fun updateSelectedTradeInDevice(productFamilyName: String, tradeInDevice: TradeInDevice):
      DataResult<TradeInDevice, ApiError>

  suspend fun clear(): DataResult<Unit, ApiError>
}
