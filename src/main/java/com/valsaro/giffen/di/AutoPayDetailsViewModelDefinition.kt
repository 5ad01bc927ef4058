/*
 * Builds AutoPayDetailsViewModel for Koin by taking six repositories and the analytics use case
 * from the scope, and the mode plus five navigation callbacks from the caller's parameters. The
 * parameter positions are fixed: 0 is the mode, then payment-and-billing, select-payment-method,
 * create-PIN, back, and 5 is hub. If two values of the same type are passed in the wrong order,
 * they bind to the wrong arguments without any error.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.giffen.DPSRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.paymentinfo.PaymentInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI definition for AutoPayDetailsViewModel
 */
internal object AutoPayDetailsViewModelDefinition :
    Function2<Scope, ParametersHolder, AutoPayDetailsViewModel> {
    /**
     * ParametersHolder only has component functions up to component5, so the sixth value, the hub
     * callback, is read by zero-based index 5 instead.
     */
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): AutoPayDetailsViewModel =
        AutoPayDetailsViewModel(
            autoPayDetailsMode = parameters.component1(),
            aemRepository = viewModel.get<AEMRepository>(),
            dabRepository = viewModel.get<DABRepository>(),
            dpsRepository = viewModel.get<DPSRepository>(),
            lineInfoRepository = viewModel.get<LineInfoRepository>(),
            prospectFactRepository = viewModel.get<ProspectFactRepository>(),
            paymentInfoRepository = viewModel.get<PaymentInfoRepository>(),
            navigateToPaymentAndBillingAction = parameters.component2(),
            navigateToSelectPaymentMethodAction = parameters.component3(),
            navigateToCreatePin = parameters.component4(),
            navigateBack = parameters.component5(),
            navigateToHub = parameters[5],
            useCase = viewModel.get<AnalyticsSwitchingUseCase>(),
        )
}
