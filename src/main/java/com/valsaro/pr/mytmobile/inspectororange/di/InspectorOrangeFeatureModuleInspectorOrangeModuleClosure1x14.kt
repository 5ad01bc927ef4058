/*
 * Koin definition function that creates a SimInfoViewModel from the scope's SimSwapRepository plus
 * a BatteryType the caller supplies as an injection parameter.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.coredata.inspectororange.model.BatteryType
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.SimInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x14 :
    (Scope, ParametersHolder) -> SimInfoViewModel {

    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SimInfoViewModel {

        // Reads parameter index 0 as BatteryType; if the caller passes no parameters or a value of
        // another type there, Koin throws instead of building the view model, so callers must
        // supply it first.
        val batteryType = parametersHolder.elementAt<BatteryType>(0, BatteryType::class)

        return SimInfoViewModel(
            scope.get<SimSwapRepository>(),
            batteryType
        )
    }

}
