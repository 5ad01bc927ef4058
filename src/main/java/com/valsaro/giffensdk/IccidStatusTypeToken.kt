package com.valsaro.giffensdk

import com.google.gson.reflect.TypeToken
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse

/**
 * Iccid status type token
 *
 * Type token for GSON's conversion to/from ICCIDStatusResponse
 */
class IccidStatusTypeToken : TypeToken<ICCIDStatusResponse>()
