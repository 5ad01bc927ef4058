/*
 * Builds ConfigEnvironmentData from configBaseUrl and apiKey on Endpoint.Configuration. As a
 * factory, each lookup reads those properties again and creates a new object.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.config.ConfigEnvironmentData
import com.valsaro.pr.mytmobile.config.model.Endpoint
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val configEnvironmentDataFactory: Function2<Scope, ParametersHolder, ConfigEnvironmentData> =
    { _, _ -> with(Endpoint.Configuration) { ConfigEnvironmentData(configBaseUrl, apiKey) } }
