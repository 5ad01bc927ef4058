/*
 * Registers a Koin factory that builds a CardRequestModel from the container's OnBoardingConfig
 * and a new card-data holder.
 */
package com.valsaro.pr.mytmobile.onboarding.di

import androidx.lifecycle.MutableLiveData
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.pr.mytmobile.onboarding.CardRequestModel
import com.valsaro.pr.mytmobile.onboarding.config.OnBoardingConfig
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.dsl.module

@ExperimentalCoroutinesApi
@FlowPreview
val onBoardingModule = module {
    factory {
        val onBoardingConfig = get<OnBoardingConfig>()
        // A new holder is made per resolution, so each model gets its own LiveData instead of
        // sharing one.
        val ceData = MutableLiveData<CeData>()
        CardRequestModel(
            cardRequestLiveData = ceData,
            onBoardingConfig
        )
    }

}
