package com.valsaro.feature.commerce.datamodule.checkout.repository

import com.google.gson.reflect.TypeToken
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.ShippingOptionsResponseDto

/**
 * Gson type token carrying the generic type of [ShippingOptionsResponseDto].
 */
class CheckoutRepositoryImplMockShippingOptionsItemTypeClosure : TypeToken<ShippingOptionsResponseDto>()
