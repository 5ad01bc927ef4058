/*
 * Builds ApplicationInstallationId over the FirebaseDataStorePreferences resolved from the scope.
 * It is registered as single, so appInstallationIdSingle reads from this one instance.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.application.ApplicationInstallationId
import com.valsaro.pr.mytmobile.preferences.datastore.FirebaseDataStorePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val applicationInstallationIdSingle: Function2<Scope, ParametersHolder, ApplicationInstallationId> =
    { scope, _ -> ApplicationInstallationId(scope.get<FirebaseDataStorePreferences>()) }
