/*
 * Builds a NotificationWorkerRepository for Koin by resolving a Context and an AEMRepository from
 * the scope and passing both to NotificationWorkerRepositoryImpl; the ParametersHolder is ignored.
 */
package com.valsaro.giffen.di

import android.content.Context
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x7 : Lambda<NotificationWorkerRepository>(2), Function2<Scope, ParametersHolder, NotificationWorkerRepository> {
    /**
     * This needs an AEMRepository definition to be registered; otherwise Koin's lookup throws.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): NotificationWorkerRepository = NotificationWorkerRepositoryImpl(
        scope.get<Context>(),
        scope.get<AEMRepository>()
    )
}
