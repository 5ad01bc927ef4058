/*
 * Holds process-wide service URL configuration and picks a base URL for each service name and
 * authentication mode. setApiServices must run first: it stores the main and tag service sets plus
 * the load config, and publishes the unauthenticated apigee URL through a state flow. Until then
 * the two base URL lookups return an empty string, while getLoadConfig and isTagAuthUrlEmpty throw
 * because loadConfig is still uninitialized.
 */
package com.valsaro.datarepository.network

import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.config.model.Config
import com.valsaro.coredata.config.model.ServicesConfigData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object ApiUrlManager {
    private var apiServices: ServicesConfigData? = null
    private var tagApiServices: ServicesConfigData? = null
    /**
     * lateinit, so any read before setApiServices throws UninitializedPropertyAccessException.
     */
    private lateinit var loadConfig: Config

    /**
     * private mutable state flow containing the base URL for the Apigee service.
     */
    private val apigeeBaseUrlState = MutableStateFlow("")

    fun getLoadConfig() = loadConfig

    /**
     * This function gets the appropriate Base URL from [ApiUrls] based on the [APIServiceName]
     */
    fun resolveBaseUrl(serviceName: APIServiceName, baseUrls: ApiUrls): String {
        // The when covers every enum value with no else branch, so adding a service name without a
        // branch here fails compilation.
        return when (serviceName) {
            APIServiceName.BRAAVOS -> baseUrls.braavos
            APIServiceName.GATEWAY -> baseUrls.gateway
            APIServiceName.CARDENGINE -> baseUrls.cardengine
            APIServiceName.HEIMDALL -> baseUrls.heimdall
            APIServiceName.ORCHESTRATOR -> baseUrls.orchestrator
            APIServiceName.APIGEE -> baseUrls.apigee
            APIServiceName.CCPA -> baseUrls.ccpa
            APIServiceName.ADOBE -> baseUrls.adobe
            APIServiceName.VASP -> baseUrls.vasp
            APIServiceName.UNION -> baseUrls.union
            APIServiceName.SALES -> baseUrls.sales
            APIServiceName.XECM -> baseUrls.xecm
        }
    }

    /**
     * Example: with apiServices set and isAuthenticated true, APIGEE resolves to
     * apiServices.auth.apigee; while apiServices is null the result is an empty string.
     */
    fun getApiBaseUrl(apiServiceName: APIServiceName, isAuthenticated: Boolean): String {
        return apiServices?.let {
            resolveBaseUrl(apiServiceName, if(isAuthenticated) it.auth else it.unauth)
        } ?: ""
    }

    /**
     * public state flow exposing the apigeeBaseUrlState.
     */
    val apigeeBaseUrlFlow: StateFlow<String> get() = apigeeBaseUrlState.asStateFlow()

    fun getMegApiBaseUrl(apiServiceName: APIServiceName, isAuthenticated: Boolean): String {
        return tagApiServices?.let {
            resolveBaseUrl(apiServiceName, if(isAuthenticated) it.auth else it.unauth)
        } ?: ""
    }

    fun isTagAuthUrlEmpty(serviceName: APIServiceName, isAuthenticated: Boolean): Boolean {
        // Reads the tag set from loadConfig rather than tagApiServices, so it needs loadConfig to
        // be initialized.
        return resolveBaseUrl(serviceName, if(isAuthenticated) getLoadConfig().tagServices.auth else getLoadConfig().tagServices.unauth).isEmpty()
    }

    fun setApiServices(services: ServicesConfigData, tagServices: ServicesConfigData, config: Config) {
        apiServices = services
        tagApiServices = tagServices
        loadConfig = config
        // Only the unauthenticated apigee URL is published, and collectors of apigeeBaseUrlFlow
        // see a new value each time services are set with a different one.
        apigeeBaseUrlState.update {
            services.unauth.apigee
        }

    }
}
