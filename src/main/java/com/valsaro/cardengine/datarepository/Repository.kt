package com.valsaro.cardengine.datarepository

import com.valsaro.cardengine.datarepository.config.domain.APIServiceName
import com.valsaro.cardengine.datarepository.config.domain.CeApiManager
import com.valsaro.cardengine.datarepository.config.domain.CeConfigurationManager
import com.valsaro.cardengine.datarepository.di.CeKoinComponent
import com.valsaro.pr.network.service.APIServiceFactory
import org.koin.core.component.inject

/**
 * Base repository class that other repositories inherit from.
 */
open class Repository : CeKoinComponent {

    // Injections are lazy by default until you try and access them for this class
    internal val apiServiceFactory: APIServiceFactory by inject()
    val apiUrlManager: CeApiManager by inject()

    // Inlined reified allow us to create generic API services from the APIServiceFactory
    internal inline fun <reified T> getApiService(serviceName: APIServiceName): T {
        // The base URL is resolved per call, so each service name can point at its own host.
        val baseUrl = apiUrlManager.getApiBaseUrl(serviceName)

        // The class literal is only available because T is reified; the trailing false is passed
        // through unchanged to the factory.
        return apiServiceFactory.create(baseUrl,
            T::class.java,
            CeConfigurationManager.clientConfiguration.auth,
            false)
    }
}
