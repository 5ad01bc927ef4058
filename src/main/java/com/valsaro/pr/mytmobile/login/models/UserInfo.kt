/*
 * Describes a user record read with Gson, with the JSON name set on each field. vault nests a
 * Vault, privateVault stays untyped as Any?, and data class equality compares all eight
 * properties.
 */
package com.valsaro.pr.mytmobile.login.models

import com.google.gson.annotations.SerializedName
import com.valsaro.pr.mytmobile.model.TmoModel

data class UserInfo(

	@field:SerializedName("id")
	val id: String,

	@field:SerializedName("partner")
	val partner: String,

	@field:SerializedName("program")
	val program: String?,

	@field:SerializedName("preference")
	val preference: List<String>?,

	@field:SerializedName("tosVersion")
	val tosVersion: String?,

	@field:SerializedName("preferenceSetTimestamp")
	val preferenceSetTimestamp: String?,

	@field:SerializedName("vault")
	val vault: Vault?,

	@field:SerializedName("privateVault")
	val privateVault: Any?
) : TmoModel()
