/*
 * Builds a PrimaryLinePortInInfoViewModel for a Koin scope. The invoke method resolves seven
 * dependencies from the scope by class alone. It then reads five caller values from the
 * ParametersHolder by fixed position and passes all twelve values to the constructor.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.switching.line.PrimaryLinePortInInfoViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Has the Function2<Scope, ParametersHolder, T> shape of a Koin definition lambda with a Scope
 * receiver.
 */
internal object ViewModelViewModuleClosure1x24 : Function2<Scope,ParametersHolder, PrimaryLinePortInInfoViewModel> {

	override operator fun invoke(viewModel: Scope,params: ParametersHolder): PrimaryLinePortInInfoViewModel{

		// Each lookup passes no qualifier and no parameters, so the unqualified definition for
		// each class is used, and Koin throws if none exists.
		val dabRepository = viewModel.get<DABRepository>(DABRepository::class, null, null)
		val json = viewModel.get<Json>(Json::class, null, null)
		val aemRepository = viewModel.get<AEMRepository>(AEMRepository::class, null, null)
		val prospectFactRepository = viewModel.get<ProspectFactRepository>(ProspectFactRepository::class, null, null)
		val lineInfoRepository = viewModel.get<LineInfoRepository>(LineInfoRepository::class, null, null)
		val eSimRepository = viewModel.get<EsimRepository>(EsimRepository::class, null, null)
		val analyticsSwitchingUseCase = viewModel.get<AnalyticsSwitchingUseCase>(AnalyticsSwitchingUseCase::class, null, null)

		// elementAt checks only the raw class, so any two-argument function passes here whatever
		// its generic types.
		val onSumbitTransferDetails = params.elementAt<Function2<String,String,Unit>>(0, Function2::class)
		val onTransferDetailsBackNavigation = params.elementAt<Function0<Unit>>(1, Function0::class)
		val errorHandlingAction = params.elementAt<Function1<String?, Unit>>(2, Function1::class)
		val title = params.elementAt<String>(3, String::class)
		val onCancelButtonClick = params.elementAt<Function0<Unit>>(4, Function0::class)

		// The title comes from position 3 but is passed last, after onCancelButtonClick from
		// position 4. Callers must follow the position order, not this argument order.
		return PrimaryLinePortInInfoViewModel(dabRepository,
			json,
			aemRepository,
			prospectFactRepository,
			lineInfoRepository,
			eSimRepository,
			analyticsSwitchingUseCase,
			onSumbitTransferDetails,
			onTransferDetailsBackNavigation,
			errorHandlingAction,
			onCancelButtonClick,
			title)
	}
}
