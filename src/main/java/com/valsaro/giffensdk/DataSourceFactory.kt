package com.valsaro.giffensdk

import com.valsaro.giffensdk.data.EnvironmentPrefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Data source factory
 *
 * Constructs an EnvironmentPrefs if one doesn't already
 * exist in application scope, used for storage
 */
internal class DataSourceFactory: (@ParameterName("scope") Scope, @ParameterName("params") ParametersHolder) -> EnvironmentPrefs {

    /**
     * Needs androidContext to have been set on the Koin application, as the initializer does;
     * otherwise resolution fails.
     */
    fun createDataSource(scope: Scope, params: ParametersHolder): EnvironmentPrefs {
        val app = scope.androidContext()
        // Registered as a ValueStore, so consumers receive it through that type.
        return EnvironmentPrefs(app)
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder): EnvironmentPrefs {
        return createDataSource(scope, parameters)
    }

    companion object {
        val instance = DataSourceFactory()
    }
}
