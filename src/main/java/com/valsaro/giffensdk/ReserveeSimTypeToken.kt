package com.valsaro.giffensdk

import com.google.gson.reflect.TypeToken
import com.valsaro.giffensdk.model.response.ReserveeSimResponse

/**
 * Reservee sim type token
 *
 * Type token for GSON's conversion to/from ReserveeSimResponse
 */
class ReserveeSimTypeToken : TypeToken<ReserveeSimResponse>()
