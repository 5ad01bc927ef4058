/*
 * Creates the DeviceHelpRepository implementation from the data store plus a parsed config and the
 * raw config JSON, both of which come from DeviceHelpUtils.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.devicehelp.DeviceHelpRepository
import com.valsaro.datarepository.devicehelp.DeviceHelpRepositoryImpl
import com.valsaro.pr.mytmobile.devicehelp.util.DeviceHelpUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDataModuleAppDataModuleClosure1x25 :
    Function2<Scope, ParametersHolder, DeviceHelpRepository> {
    /**
     * DeviceHelpUtils is looked up once for each argument, and Kotlin evaluates arguments left to
     * right, so loadConfig runs before getRawDeviceHelpConfigJson.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeviceHelpRepository =
        DeviceHelpRepositoryImpl(
            scope.get<DataStore>(),
            scope.get<DeviceHelpUtils>().loadConfig(),
            scope.get<DeviceHelpUtils>().getRawDeviceHelpConfigJson()
        )
}
