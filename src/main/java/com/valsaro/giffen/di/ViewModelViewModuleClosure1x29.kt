/*
 * Builds a DeleteLineScreenViewModel from five scope dependencies and three positional parameters.
 * It resolves no Json, and its constructor takes aemRepository as the first argument.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.switching.line.DeleteLineScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x29           : Function2<Scope,ParametersHolder, DeleteLineScreenViewModel> {
	override operator fun invoke(viewModel: Scope,params: ParametersHolder): DeleteLineScreenViewModel {
		val aemRepository = viewModel.get<AEMRepository>(AEMRepository::class, null, null)
		val dabRepository = viewModel.get<DABRepository>(DABRepository::class, null, null)
		val prospectFactRepository = viewModel.get<ProspectFactRepository>(ProspectFactRepository::class, null, null)
		val lineInfoRepository = viewModel.get<LineInfoRepository>(LineInfoRepository::class, null, null)
		val analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(AnalyticsSwitchingUseCase::class, null, null)
		val title = params.elementAt<String>(0, String::class)
		// Positions 1 and 2 are both Function0<Unit>. The class check cannot tell the
		// cancel-button callback from the back-press callback if a caller swaps them.
		val onCancelButtonClick = params.elementAt<Function0<Unit>>(1, Function0::class)
		val onBackPressedCallback = params.elementAt<Function0<Unit>>(2, Function0::class)
		// Arguments go to the constructor in the order they were resolved and read. The title from
		// position 0 follows the five repositories and use case.
		return DeleteLineScreenViewModel(aemRepository,
			dabRepository,
			prospectFactRepository,
			lineInfoRepository,
			analyticsSwitchingUseCase,
			title,onCancelButtonClick,onBackPressedCallback
			)
	}
}
