/*
 * Builds a SecondaryLineTransferViewModel. The invoke method resolves six dependencies from the
 * Koin scope by class and reads six caller values by fixed position. It passes them to the
 * constructor in that same order.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.switching.line.SecondaryLineTransferViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x28                              : Function2<Scope,ParametersHolder, SecondaryLineTransferViewModel> {

	override operator fun invoke(viewModel: Scope,params: ParametersHolder): SecondaryLineTransferViewModel{

		val dabRepository = viewModel.get<DABRepository>(DABRepository::class, null, null)
		val json = viewModel.get<Json>(Json::class, null, null)
		val aemRepository = viewModel.get<AEMRepository>(AEMRepository::class, null, null)
		val prospectFactRepository = viewModel.get<ProspectFactRepository>(ProspectFactRepository::class, null, null)
		val lineInfoRepository = viewModel.get<LineInfoRepository>(LineInfoRepository::class, null, null)
		val analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(AnalyticsSwitchingUseCase::class, null, null)


		val flowManagerTitle = params.elementAt<String>(0, String::class)
		val onCancelButtonClick = params.elementAt<Function0<Unit>>(1, Function0::class)
		val errorHandlingAction = params.elementAt<Function1<String?, Unit>>(2, Function1::class)
		// Both this action and errorHandlingAction take nullable Strings. The class check only
		// tells a two-argument function from a one-argument one, not the argument types.
		val action = params.elementAt<Function2<String?, String?, Unit>>(3, Function2::class)
		// This failure callback is a one-argument function, like position 2, so a caller swapping
		// positions 2 and 4 still passes the class check.
		val onExistingPinFailure = params.elementAt<Function1<String, Unit>>(4, Function1::class)
		// The success callback at position 5 is read with the plain get operator, without a KClass
		// check, so the holder needs six entries.
		val onExistingPinSuccess = params.get<Function0<Unit>>(5)

		return SecondaryLineTransferViewModel(dabRepository,
			json,
			aemRepository,
			prospectFactRepository,
			lineInfoRepository,
			analyticsSwitchingUseCase,
			flowManagerTitle,
			onCancelButtonClick,
			errorHandlingAction,
			action,
			onExistingPinFailure,
			onExistingPinSuccess)
	}
}
