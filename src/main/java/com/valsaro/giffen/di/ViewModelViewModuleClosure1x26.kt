/*
 * Builds an EnterTransferDetailsViewModel. The invoke method resolves six dependencies from the
 * Koin scope by class and reads five caller values by fixed position. It passes all eleven to the
 * constructor in the order they were obtained.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.switching.line.EnterTransferDetailsViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x26    : Function2<Scope,ParametersHolder, EnterTransferDetailsViewModel> {

	override operator fun invoke(viewModel: Scope,params: ParametersHolder): EnterTransferDetailsViewModel{

		val dabRepository = viewModel.get<DABRepository>(DABRepository::class, null, null)
		val json = viewModel.get<Json>(Json::class, null, null)
		val aemRepository = viewModel.get<AEMRepository>(AEMRepository::class, null, null)
		val prospectFactRepository = viewModel.get<ProspectFactRepository>(ProspectFactRepository::class, null, null)
		val lineInfoRepository = viewModel.get<LineInfoRepository>(LineInfoRepository::class, null, null)
		val analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(AnalyticsSwitchingUseCase::class, null, null)

		// The title is position 0 here, so the caller's parameter list starts with the String,
		// followed by the cancel-button callback.
		val title = params.elementAt<String>(0, String::class)
		// Positions 1 and 3 are both Function0<Unit>. If a caller swaps them, the class check
		// still passes and the cancel-button and cancel-flow actions trade places.
		val onCancelButtonClick = params.elementAt<Function0<Unit>>(1, Function0::class)
		val errorHandlingAction = params.elementAt<Function1<String?, Unit>>(2, Function1::class)
		val onCancelFlow = params.elementAt<Function0<Unit>>(3, Function0::class)
		// The message id at position 4 is the last value read, so the holder needs at least five
		// entries.
		val onCancelMsgId = params.elementAt<String>(4, String::class)

		return EnterTransferDetailsViewModel(dabRepository,
			json,
			aemRepository,
			prospectFactRepository,
			lineInfoRepository,
			analyticsSwitchingUseCase,
			title,
			onCancelButtonClick,
			errorHandlingAction,
			onCancelFlow,
			onCancelMsgId)
	}
}
