package com.valsaro.giffensdk

import com.google.gson.reflect.TypeToken
import com.valsaro.giffensdk.model.response.CustomerStatusResponse

/**
 * Customer status type token
 *
 * Type token for GSON's conversion to/from CustomerStatusResponse
 */
class CustomerStatusTypeToken : TypeToken<CustomerStatusResponse>()
