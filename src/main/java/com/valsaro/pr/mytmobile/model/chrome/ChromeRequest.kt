/*
 * Builds the JSON body for the chrome API. It holds a fixed name and version, and client data that
 * is filled in at construction from the signed-in user's stored login times and onboarding flows.
 * The shared Gson instance serializes it.
 */
package com.valsaro.pr.mytmobile.model.chrome

import com.google.gson.annotations.SerializedName
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.login.models.Vault
import com.valsaro.pr.mytmobile.model.TmoModel
import com.valsaro.pr.mytmobile.onboarding.config.OnBoardingConfig
import com.valsaro.pr.mytmobile.sharedpreferences.OnboardingPreferences

/**
 * Model class for the request to the chrome API
 */
class ChromeRequest : TmoModel() {
    companion object {
        const val VERSION = "3.0"
        const val NAME = "TmobileAppChromeRequest"
    }

    val name: String = NAME
    val version: String = VERSION
    @SerializedName("client_data")
    var clientData: ClientData? = null

    /**
     * Client data is filled only when LoginManager has a tmobileId, so before login clientData
     * stays null. Values are read once, so later preference changes need a new ChromeRequest.
     */
    init {
        val tmobileId = LoginManager.tmobileId
        if (tmobileId != null) {
            val onboardingPreference = OnboardingPreferences()
            val isVaultEnabled = OnBoardingConfig.isVaultEnabled
            // Vault data is included only when OnBoardingConfig enables it; otherwise the vault
            // argument is null.
            clientData = ClientData(onboardingPreference.getFirstLoginTimeForUser(tmobileId),
                    onboardingPreference.getLastLoginTimeForUser(tmobileId),
                    onboardingPreference.getFlowsForUser(tmobileId),
                    if(isVaultEnabled) LoginManager.vaultData else null
            )


        }
    }


    /**
     * Serializes this whole object, with clientData under client_data, using the shared Gson
     * settings.
     */
    fun toJsonString(): String {
        return AppInstances.sharedGsonInstance.toJson(this)
    }
}
