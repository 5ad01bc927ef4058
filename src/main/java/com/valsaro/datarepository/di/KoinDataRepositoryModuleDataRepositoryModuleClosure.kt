/*
 * Binds data-layer types to their definition objects when this object is applied, as a function,
 * to a Koin module. Each call pairs a type, sometimes with a qualifier, with a separate definition
 * object. It also picks single, for one shared instance per Koin container, or factory, for a new
 * instance on every lookup. Definitions run only when something resolves them, so the order of
 * these calls does not set construction order; dependencies are looked up when each definition
 * runs.
 */
package com.valsaro.datarepository.di

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.adobe.AdobeApiService
import com.valsaro.datarepository.adobe.AdobeRepository
import com.valsaro.datarepository.braavos.BraavosRepository
import com.valsaro.datarepository.cardengine.CardEngineRepository
import com.valsaro.datarepository.cardengine.chrome.ChromeRepository
import com.valsaro.datarepository.ccpa.CcpaRepository
import com.valsaro.datarepository.config.ConfigApiService
import com.valsaro.datarepository.config.ConfigRepository
import com.valsaro.datarepository.cxsuppression.LocationRulesRepository
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.DataStoreDataBase
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.datarepository.heimdall.HeimdallRepository
import com.valsaro.datarepository.iba.IBARepository
import com.valsaro.datarepository.login.VaultRepository
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.datarepository.orchestrator.cart.PersistentCartRepository
import com.valsaro.datarepository.repcallback.RepCallbackRepository
import com.valsaro.datarepository.sharedpreferences.CcpaSharedPreference
import com.valsaro.datarepository.sharedpreferences.ChromePreferences
import com.valsaro.datarepository.userdetails.UserDetailsRepository
import com.valsaro.datarepository.xecm.XecmRepository
import com.valsaro.pr.network.headers.CommonHeaders
import com.valsaro.pr.network.service.APIServiceFactory
import com.valsaro.pr.network.service.AdobeServiceFactory
import com.valsaro.pr.network.service.ConfigServiceFactory
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Registers the data repository's Koin definitions on the given module.
 */
internal object KoinDataRepositoryModuleDataRepositoryModuleClosure : (Module) -> Unit {

    /**
     * Each call registers every binding below on the given module, so applying this closure twice
     * to one module repeats all of them.
     */
    override fun invoke(module: Module) {
        // with makes the module the receiver, so single and factory are the module's own DSL
        // functions.
        with(module) {
            // Moshi and Json are singles, so every consumer that resolves them shares one instance
            // and its configuration.
            single<Moshi>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x1)
            single<Json>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x2)
            // SharedPreferences is a factory, so its definition runs again on every lookup, unlike
            // the preference wrappers further down, which are singles.
            factory<SharedPreferences>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x3)
            single<DataStoreDataBase>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x4)
            single<DataStore>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x5)
            single<Unit>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x6)
            single<LocalStorage>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x7)
            // The config service factory and API service are factories and are rebuilt on each
            // lookup, while ConfigRepository just below is a single and is built once per
            // container.
            factory<ConfigServiceFactory>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x8)
            factory<ConfigApiService>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x9)
            single<ConfigRepository>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x10)
            single<ApiUrlManager>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x11)
            factory<CommonHeaders>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x12)
            // Koin keys bindings by class, so this star-projected StateFlow is told apart only by
            // the APIGEE qualifier; a lookup must give both the type and that name.
            single<StateFlow<*>>(named(APIServiceName.APIGEE), definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x13)
            // A bare String binding would match any unqualified String lookup, so the ADOBE
            // qualifier is what identifies this value; as a factory it is produced again on each
            // lookup.
            factory<String>(named(APIServiceName.ADOBE), definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x14)
            // Two APIServiceFactory singles coexist because this one has no qualifier and the next
            // one is named NetAuthSpecific; an unqualified lookup gets this one.
            single<APIServiceFactory>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x15)
            single<APIServiceFactory>(named("NetAuthSpecific"), definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x16)
            // The repositories from here on are singles, so each keeps one instance, and any state
            // it holds, for the container's lifetime.
            single<HeimdallRepository>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x17)
            single<CardEngineRepository>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x18)
            single<ChromePreferences>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x19)
            single<ChromeRepository>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x20)
            single<CcpaSharedPreference>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x21)
            single<CcpaRepository>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x22)
            single<BraavosRepository>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x23)
            single<VaultRepository>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x24)
            // The Adobe service factory and API service follow the same factory pattern as the
            // config pair above, and AdobeRepository after them is a single.
            factory<AdobeServiceFactory>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x25)
            factory<AdobeApiService>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x26)
            single<AdobeRepository>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x27)
            single<IBARepository>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x28)
            single<UserDetailsRepository>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x29)
            single<LocationRulesRepository>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x30)
            single<PersistentCartRepository>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x31)
            single<RepCallbackRepository>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x32)
            single<XecmRepository>(definition = KoinDataRepositoryModuleDataRepositoryModuleClosure1x33)
        }
    }
}
