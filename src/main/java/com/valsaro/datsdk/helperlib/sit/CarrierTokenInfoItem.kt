/*
 * Gson model for one entry: an optional list of name/value tokens under "token".
 */
package com.valsaro.datsdk.helperlib.sit

import com.google.gson.annotations.SerializedName

data class CarrierTokenInfoItem(
	@SerializedName("token")
	val token: List<TokenItem>?)
