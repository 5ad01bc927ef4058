/*
 * Exposes the appInstallationId string of the Koin-resolved ApplicationInstallationId, so
 * consumers can inject the String directly.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.application.ApplicationInstallationId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val appInstallationIdSingle: Function2<Scope, ParametersHolder, String> =
    { scope, _ -> scope.get<ApplicationInstallationId>().appInstallationId }
