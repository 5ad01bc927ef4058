/*
 * Registers the data pass feature with Koin. The repository and analytics are single shared
 * instances, while each view model request builds a new object. Context, LoginManager and the
 * IDPViewModel dependencies are resolved from other modules when each object is created.
 */
package com.valsaro.pr.mytmobile.payments.idp.di

import android.content.Context
import com.valsaro.datarepository.orchestrator.idp.IDPRepository
import com.valsaro.datarepository.orchestrator.idp.IDPRepositoryImpl
import com.valsaro.pr.mytmobile.extensions.accessibilityManager
import com.valsaro.pr.mytmobile.payments.idp.analytics.IDPAnalytics
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPBaseViewModel
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPViewModel
import org.koin.dsl.module

val idpModule = module {
    // The cast registers the instance under IDPRepository, so get() requests for that interface
    // resolve here.
    single { IDPRepositoryImpl() as IDPRepository }
    single { IDPAnalytics(get<Context>().accessibilityManager, get()) }
    factory { IDPBaseViewModel() }
    factory {
        IDPViewModel(
            repository = get(),
            accessTokenInfoManager = get(),
            config = get(),
            deeplinkManager = get()
        )
    }
}
