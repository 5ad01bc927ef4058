/*
 * Builds a GetTransferPinViewModel. The invoke method resolves six dependencies from the Koin
 * scope by class and reads six caller values by fixed position. It passes them to the constructor
 * in the same order they were obtained.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.switching.line.GetTransferPinViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x25: Function2<Scope,ParametersHolder, GetTransferPinViewModel> {

	override operator fun invoke(viewModel: Scope,params: ParametersHolder): GetTransferPinViewModel{

		val dabRepository = viewModel.get<DABRepository>(DABRepository::class, null, null)
		val json = viewModel.get<Json>(Json::class, null, null)
		val aemRepository = viewModel.get<AEMRepository>(AEMRepository::class, null, null)
		val prospectFactRepository = viewModel.get<ProspectFactRepository>(ProspectFactRepository::class, null, null)
		val lineInfoUseCase = viewModel.get<LineInfoRepository>(LineInfoRepository::class, null, null)
		val analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(AnalyticsSwitchingUseCase::class, null, null)

		// Six parameters are required, at indexes 0 through 5. A holder with fewer entries fails
		// when the first missing position is read.
		val onSubmitPin = params.elementAt<Function1<String, Unit>>(0, Function1::class)
		val accountNumber = params.elementAt<String>(1, String::class)
		// Positions 2 and 4 are both Function0<Unit>, so swapping the back-navigation and cancel
		// callbacks at the call site still passes the class check.
		val onPinScreenBackNavigation = params.elementAt<Function0<Unit>>(2, Function0::class)
		val errorHandlingAction = params.elementAt<Function1<String?, Unit>>(3, Function1::class)
		val onCancel = params.elementAt<Function0<Unit>>(4, Function0::class)
		// Position 5 is read with the plain get operator rather than elementAt, so no KClass is
		// given for it. The String type comes only from the type argument.
		val onCancelMsgId = params.get<String>(5)

		return GetTransferPinViewModel(dabRepository,
			json,
			aemRepository,
			prospectFactRepository,
			lineInfoUseCase,
			analyticsSwitchingUseCase,
			onSubmitPin,
			accountNumber,
			onPinScreenBackNavigation,
			errorHandlingAction,
			onCancel,
			onCancelMsgId)
	}
}
