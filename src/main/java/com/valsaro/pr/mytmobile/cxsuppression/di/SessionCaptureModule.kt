/*
 * Registers a Koin module that builds a SessionCaptureViewModel from six dependencies resolved
 * from the container.
 */
package com.valsaro.pr.mytmobile.cxsuppression.di

import com.valsaro.datarepository.cxsuppression.CxConsentRepository
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.cxsuppression.GetLocationRulesUseCase
import com.valsaro.pr.mytmobile.cxsuppression.SessionCaptureViewModel
import com.valsaro.pr.mytmobile.preferences.shared.LocationCoordinatesPreferences
import com.valsaro.pr.mytmobile.preferences.shared.SuppressionCachePreference
import org.koin.dsl.module

val sessionCaptureModule = module {
    // A factory definition, so each injection gets a new view model instance rather than a shared
    // one.
    factory {
        val glruc = get<GetLocationRulesUseCase>()
        val preference = get<SuppressionCachePreference>()
        val mode = get<AuthMode>()
        val repository = get<CxConsentRepository>()
        val preferences = get<LocationCoordinatesPreferences>()
        val lcuc = get<LoadConfigUseCase>()
        // Arguments are passed by position, so this order must line up with the constructor's
        // parameter order.
        SessionCaptureViewModel(
            glruc,
            repository,
            preference,
            preferences,
            lcuc,
            mode,
        )
    }
}
