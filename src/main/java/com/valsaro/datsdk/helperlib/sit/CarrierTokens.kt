/*
 * Gson root model: optional list of carrier token info entries under "carrier_token_info".
 */
package com.valsaro.datsdk.helperlib.sit

import com.google.gson.annotations.SerializedName

data class CarrierTokens(

	@SerializedName("carrier_token_info")
	val carrierTokenInfo: List<CarrierTokenInfoItem>?
)
