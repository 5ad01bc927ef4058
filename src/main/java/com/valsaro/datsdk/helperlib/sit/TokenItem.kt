/*
 * Gson model of a nullable name/value pair; Kotlin callers get empty-string defaults.
 */
package com.valsaro.datsdk.helperlib.sit

import com.google.gson.annotations.SerializedName

data class TokenItem(

	@SerializedName("name")
	val name: String? = "",

	@SerializedName("value")
	val value: String? = ""
)
