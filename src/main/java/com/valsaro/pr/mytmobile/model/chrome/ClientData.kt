package com.valsaro.pr.mytmobile.model.chrome

import com.google.gson.annotations.SerializedName
import com.valsaro.pr.mytmobile.login.models.Vault
import com.valsaro.pr.mytmobile.model.TmoModel

/*request*/
data class ClientData(
        @SerializedName("firstLogin")
        val firstLogin: Long,
        @SerializedName("lastLogin")
        val lastLogin: Long,
        @SerializedName("onboarding")
        val onboarding: OnBoarding,
        @SerializedName("migration_info")
        val vault: Vault?


) : TmoModel()
