/*
 * Lets a settings screen choose which backend environment the app talks to for auth, REST, Apigee,
 * AEM and Adobe Mesh, plus a common environment and a client id. Most setters first update an
 * in-memory config object. Then, inside viewModelScope, they save the choice to a data store,
 * clear cached Apigee data or tokens where needed, and unload and reload the affected Koin modules
 * so later injections use the new settings. The "current" getters read from the config objects or
 * the data store. The option lists are Compose MutableState arrays holding every enum constant.
 */
package com.valsaro.core.connections

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.connections.auth.AccessTokenManager
import com.valsaro.core.connections.auth.apigee.data.ApigeeDataStore
import com.valsaro.core.connections.auth.credentials.AsdkWrapper
import com.valsaro.core.connections.auth.credentials.AuthConfig
import com.valsaro.core.connections.auth.credentials.AuthEnvironments
import com.valsaro.core.connections.auth.credentials.ClientIds
import com.valsaro.core.connections.auth.di.apigeeAuthModule
import com.valsaro.core.connections.auth.di.credentialsAuthModule
import com.valsaro.core.connections.auth.di.networkAuthModule
import com.valsaro.core.connections.network.config.CommonEnvironments
import com.valsaro.core.connections.network.config.LoadRemoteConfigUseCase
import com.valsaro.core.connections.network.graphql.AdobeMeshNetworkConfig
import com.valsaro.core.connections.network.graphql.AdobeMeshNetworkEndpoints
import com.valsaro.core.connections.network.headers.headersModule
import com.valsaro.core.connections.network.rest.AEMBaseUrl
import com.valsaro.core.connections.network.rest.AEMConfig
import com.valsaro.core.connections.network.rest.ApigeeRestConfig
import com.valsaro.core.connections.network.rest.ApigeeRestEndpoints
import com.valsaro.core.connections.network.rest.RestNetworkConfig
import com.valsaro.core.connections.network.rest.RestNetworkEndpoints
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

/**
 * Config objects and stores come in through the constructor. AsdkWrapper is instead looked up from
 * Koin each time it is needed, so it can be fetched after modules have been reloaded.
 */
class ConnectionsEnvironmentViewModel(
    private val authConfig: AuthConfig,
    private val restNetworkConfig: RestNetworkConfig,
    private val apigeeRestConfig: ApigeeRestConfig,
    private val aemConfig: AEMConfig,
    private val adobeMeshNetworkConfig: AdobeMeshNetworkConfig,
    private val configDataStore: ConfigMenuDataStore,
    private val loadRemoteConfigUseCase: LoadRemoteConfigUseCase,
    private val apigeeDataStore: ApigeeDataStore,
    private val accessTokenManager: AccessTokenManager,
) : ViewModel(), KoinComponent {

    companion object {
        const val ENVIRONMENT_VIEW_MODEL_LOG_TAG = "TMO_ConnectionsEnvironmentViewModel"
    }

    private val authEnvironmentsState: MutableState<Array<AuthEnvironments>> =
        mutableStateOf(AuthEnvironments.values())
    private val restNetworkEnvironmentsState: MutableState<Array<RestNetworkEndpoints>> =
        mutableStateOf(RestNetworkEndpoints.values())
    private val apigeeEnvironmentsState: MutableState<Array<ApigeeRestEndpoints>> =
        mutableStateOf(ApigeeRestEndpoints.values())
    private val aemEnvironmentsState: MutableState<Array<AEMBaseUrl>> =
        mutableStateOf(AEMBaseUrl.values())
    private val adobeMeshEnvironmentsState: MutableState<Array<AdobeMeshNetworkEndpoints>> =
        mutableStateOf(AdobeMeshNetworkEndpoints.values())

    /**
     * Common environments are exposed as enum names because the data store saves and returns plain
     * strings.
     */
    private val commonEnvironmentsState: MutableState<Array<String>> =
        mutableStateOf(CommonEnvironments.values().map { it.name }.toTypedArray())

    /**
     * Client ids are exposed as their value strings, while currentClientId returns the ClientIds
     * enum itself.
     */
    private val clientIdsState: MutableState<Array<String>> =
        mutableStateOf(ClientIds.values().map { it.value }.toTypedArray())

    /**
     * Resolves AsdkWrapper with no qualifier or parameters. This class implements only
     * KoinComponent, so the lookup always goes to the root scope. Koin throws if no AsdkWrapper
     * definition is loaded at call time.
     */
    fun getAsdkWrapper(): AsdkWrapper {
        val scope = if (this is KoinScopeComponent) {
            this.scope
        } else {
            getKoin().scopeRegistry.rootScope
        }
        return scope.get<AsdkWrapper>(AsdkWrapper::class, null, null)
    }

    val adobeMeshEnvironments: MutableState<Array<AdobeMeshNetworkEndpoints>>
        get() = adobeMeshEnvironmentsState

    val aemEnvironments: MutableState<Array<AEMBaseUrl>>
        get() = aemEnvironmentsState

    val apigeeEnvironments: MutableState<Array<ApigeeRestEndpoints>>
        get() = apigeeEnvironmentsState

    val authEnvironments: MutableState<Array<AuthEnvironments>>
        get() = authEnvironmentsState

    val clientIds: MutableState<Array<String>>
        get() = clientIdsState

    val commonEnvironments: MutableState<Array<String>>
        get() = commonEnvironmentsState

    val currentAdobeMeshEnvironment: AdobeMeshNetworkEndpoints
        get() = adobeMeshNetworkConfig.adobeMeshNetworkEndpoint

    val currentAemEnvironment: AEMBaseUrl
        get() = aemConfig.aemEndpoint

    val currentApigeeEnvironment: ApigeeRestEndpoints
        get() = apigeeRestConfig.apigeeRestEndpoint

    val currentAuthEnvironment: AuthEnvironments
        get() = authConfig.currentAuthEnvironment

    val currentClientId: ClientIds
        get() = authConfig.currentClientId

    /**
     * runBlocking blocks the calling thread until the data store emits its first value, then
     * returns that value.
     */
    val currentCommonEnvironment: String
        get() = runBlocking { configDataStore.commonEnvironmentDataStore.first() }

    val currentRestNetworkEnvironment: RestNetworkEndpoints
        get() = restNetworkConfig.restNetworkEndpoint

    val restNetworkEnvironments: MutableState<Array<RestNetworkEndpoints>>
        get() = restNetworkEnvironmentsState

    /**
     * The config is updated synchronously, so currentAdobeMeshEnvironment returns the new value as
     * soon as this returns. The data store write finishes later.
     */
    fun setAdobeMeshEnvironment(newEnvironment: AdobeMeshNetworkEndpoints) {
        adobeMeshNetworkConfig.setAdobeMeshNetworkEndpoint(newEnvironment)
        viewModelScope.launch {
            configDataStore.setAdobeMeshDataStore(newEnvironment.name)
        }
    }

    /**
     * Cached Apigee data is cleared only after the new AEM choice has been saved.
     */
    fun setAemEnvironment(newEnvironment: AEMBaseUrl) {
        aemConfig.setAemEndpoint(newEnvironment)
        viewModelScope.launch {
            configDataStore.setAEMNetworkDataStore(newEnvironment.name)
            apigeeDataStore.clear()
        }
    }

    /**
     * There is no synchronous config update here, only a data store write inside the coroutine.
     * The Apigee module is reloaded after the cache is cleared, so its definitions are rebuilt
     * against an empty store.
     */
    fun setApigeeEnvironment(newEnvironment: ApigeeRestEndpoints) {
        viewModelScope.launch {
            apigeeRestConfig.setApigeeRestNetworkEndpointDataStore(newEnvironment.name)
            apigeeDataStore.clear()
            unloadKoinModules(apigeeAuthModule)
            loadKoinModules(apigeeAuthModule)
        }
    }

    fun setAuthEnvironment(newEnvironment: AuthEnvironments) {
        authConfig.setCurrentAuthEnvironment(newEnvironment)
        viewModelScope.launch {
            configDataStore.setAuthEnvironmentDataStore(newEnvironment.name)
            // Unloading comes before loading, so the old definitions are dropped before the new
            // ones are registered.
            unloadKoinModules(listOf(credentialsAuthModule, networkAuthModule, headersModule))
            loadKoinModules(listOf(credentialsAuthModule, networkAuthModule, headersModule))
            // The token is cleared after the modules are reloaded, so no token from the previous
            // environment is kept.
            accessTokenManager.clearAuthorizationToken()
            // The wrapper is fetched only after the reload, so the instance told about the new
            // environment comes from the freshly loaded modules.
            getAsdkWrapper().setEnvironment(
                newEnvironment.authEnvironment
            )
        }
    }

    fun setClientId(
        newClientId: ClientIds,
    ) {
        // The client id is set inside the coroutine, so currentClientId can still return the old
        // id right after this call returns.
        viewModelScope.launch {
            authConfig.setClientId(newClientId)

            apigeeDataStore.clear()
            // One list is unloaded and loaded together, which also rebuilds apigeeAuthModule.
            // setAuthEnvironment leaves that module alone.
            val modules = listOf(credentialsAuthModule, networkAuthModule, apigeeAuthModule, headersModule)
            unloadKoinModules(modules)
            loadKoinModules(modules)
        }
    }

    /**
     * The choice is only saved. currentCommonEnvironment reads it back from the store, not from
     * any config object.
     */
    fun setCommonEnvironment(newEnvironment: String) {
        viewModelScope.launch {
            configDataStore.setCommonEnvironmentDataStore(newEnvironment)
        }
    }

    fun setRestNetworkEnvironment(newEnvironment: RestNetworkEndpoints) {
        restNetworkConfig.setRestNetworkEndpoint(newEnvironment)
        viewModelScope.launch {
            configDataStore.setRestNetworkEndpointDataStore(newEnvironment.name)
            // An empty collect runs the flow to completion, so the Apigee check below waits until
            // remote config loading with argument true has finished.
            loadRemoteConfigUseCase.getConfigFlow(true).collect { }
            // The Apigee cache is cleared and its module reloaded only when the Apigee choice is
            // REMOTE_CONFIG, whose endpoint can change with the freshly loaded config. For
            // example, after switching REST environments while Apigee is set to REMOTE_CONFIG,
            // both steps run. With any other Apigee endpoint, nothing further happens.
            if (currentApigeeEnvironment == ApigeeRestEndpoints.REMOTE_CONFIG) {
                apigeeDataStore.clear()
                unloadKoinModules(apigeeAuthModule)
                loadKoinModules(apigeeAuthModule)
            }
        }
    }
}
