/*
 * Builds a SecondaryLineInfoViewModel from five scope dependencies and three positional
 * parameters. It resolves no LineInfoRepository.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.switching.line.SecondaryLineInfoViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x27: Function2<Scope,ParametersHolder, SecondaryLineInfoViewModel> {

	override operator fun invoke(viewModel: Scope,params: ParametersHolder): SecondaryLineInfoViewModel {
		// Each lookup passes no qualifier and no parameters, so the unqualified definition
		// registered for each class is the one used.
		val dabRepository = viewModel.get<DABRepository>(DABRepository::class, null, null)
		val json = viewModel.get<Json>(Json::class, null, null)
		val aemRepository = viewModel.get<AEMRepository>(AEMRepository::class, null, null)
		val prospectFactRepository = viewModel.get<ProspectFactRepository>(ProspectFactRepository::class, null, null)

		val analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(AnalyticsSwitchingUseCase::class, null, null)
		// Both callbacks at 0 and 1 share the type Function1<String, Unit>, so a swapped order at
		// the call site is not caught by the type check.
		val onCancellationBtnClick = params.elementAt<Function1<String, Unit>>(0, Function1::class)
		val onBackPressedCallback = params.elementAt<Function1<String, Unit>>(1, Function1::class)
		// The title is the last parameter, at position 2, yet the constructor receives it before
		// both callbacks.
		val title = params.elementAt<String>(2, String::class)
		// The two callbacks reach the constructor in their position order, cancellation first and
		// back-press second. Index 0 must therefore hold the cancellation handler.
		return SecondaryLineInfoViewModel(dabRepository,
			json,
			aemRepository,
			prospectFactRepository,
			analyticsSwitchingUseCase,
			title,
			onCancellationBtnClick,
			onBackPressedCallback
		)
	}
}
