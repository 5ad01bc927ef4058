/*
 * Builds a SwitchingPersonalInfoViewModel from four scope dependencies and one positional
 * callback. These are passed to the constructor in the order they were obtained.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.switching.account.contact.SwitchingPersonalInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x3            : Function2<Scope,ParametersHolder, SwitchingPersonalInfoViewModel> {
	override operator fun invoke(viewModel: Scope,params: ParametersHolder): SwitchingPersonalInfoViewModel {
		// The analytics use case is resolved and passed first, because the constructor takes it
		// before the three repositories.
		val analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(AnalyticsSwitchingUseCase::class, null, null)
		val aemRepository = viewModel.get<AEMRepository>(AEMRepository::class, null, null)
		val dabRepository = viewModel.get<DABRepository>(DABRepository::class, null, null)
		val prospectFactRepository = viewModel.get<ProspectFactRepository>(ProspectFactRepository::class, null, null)
		// The callback is typed Function2<Any?, Any?, Unit>, but elementAt checks only
		// Function2::class. Any two-argument function supplied at position 0 is accepted.
		val onCancellationBtnClick = params.elementAt<Function2<Any?,Any?,Unit>>(0, Function2::class)
		return SwitchingPersonalInfoViewModel(analyticsSwitchingUseCase,aemRepository,dabRepository,prospectFactRepository,onCancellationBtnClick)
	}
}
