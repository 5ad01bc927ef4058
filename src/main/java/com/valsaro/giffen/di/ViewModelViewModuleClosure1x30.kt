/*
 * Builds a PinViewModel from four scope dependencies and one positional callback. These are passed
 * to the constructor in the order they were obtained.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.switching.pin.PinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x30 : Function2<Scope,ParametersHolder, PinViewModel> {

	override operator fun invoke(viewModel: Scope,params: ParametersHolder): PinViewModel{
		// All four lookups use the unqualified definition for their class, and Koin throws when
		// none is found.
		val aemRepository = viewModel.get<AEMRepository>(AEMRepository::class, null, null)
		val dabRepository = viewModel.get<DABRepository>(DABRepository::class, null, null)
		val prospectFactRepository = viewModel.get<ProspectFactRepository>(ProspectFactRepository::class, null, null)
		val analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(AnalyticsSwitchingUseCase::class, null, null)

		// Only position 0 is read, so the caller must supply at least this one Function0<Unit>.
		// Any extra parameters are ignored.
		val onCancelClicked = params.elementAt<Function0<Unit>>(0, Function0::class)
		return PinViewModel(aemRepository,dabRepository,prospectFactRepository,analyticsSwitchingUseCase,onCancelClicked)
	}
}
