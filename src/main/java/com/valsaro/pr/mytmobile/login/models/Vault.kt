/*
 * Carries vault state with names mapped for both Gson and Moshi. Moshi finds VaultJsonAdapter by
 * name, and source and mig rely on property names that already match the JSON.
 */
package com.valsaro.pr.mytmobile.login.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valsaro.pr.mytmobile.model.TmoModel

@JsonClass(generateAdapter = true)
data class Vault(
    @Json(name = "source") var source: String?,
    @Json(name = "mig") var mig: Boolean?,
    @SerializedName("mig_date") @Json(name = "mig_date")var migDate: Int?,
    @SerializedName("onb_state") @Json(name = "onb_state")var onbState: Int?

) : TmoModel()
