/*
 * Registers the payment arrangement types with a Koin module in three scopes. The repository and
 * analytics are singles, InstallmentCreator is a factory, and the six PA view models use
 * viewModel. Each definition is a separate function object named by its position. Koin calls a
 * definition only when its type is first resolved, or on every resolve for a factory, so the order
 * of these calls does not matter.
 */
package com.valsaro.pr.mytmobile.payments.pa.di

import com.valsaro.datarepository.braavos.PaymentArrangementRepository
import com.valsaro.pr.mytmobile.payments.pa.analytics.PAAnalytics
import com.valsaro.pr.mytmobile.payments.pa.ui.PAActivityViewModel
import com.valsaro.pr.mytmobile.payments.pa.ui.PABaseViewModel
import com.valsaro.pr.mytmobile.payments.pa.ui.PADeleteReviewViewModel
import com.valsaro.pr.mytmobile.payments.pa.ui.PAFaqViewModel
import com.valsaro.pr.mytmobile.payments.pa.ui.PASetupLandingViewModel
import com.valsaro.pr.mytmobile.payments.pa.ui.PASharedDataViewModel
import com.valsaro.pr.mytmobile.payments.pa.utils.InstallmentCreator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Lists the payment arrangement bindings; PAActivity loads the module while it runs, so the
 * singles live until it unloads them.
 */
internal object PaymentArrangementModulePaymentArrangementModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        // With single, the first resolve creates the instance, and later resolves get that same
        // instance until the module is unloaded.
        module.single<PaymentArrangementRepository>(definition = PaymentArrangementModulePaymentArrangementModuleClosure1x1)
        // With factory, every resolve builds a new InstallmentCreator, so no state carries over
        // from one use to the next.
        module.factory<InstallmentCreator>(definition = PaymentArrangementModulePaymentArrangementModuleClosure1x2)
        module.single<PAAnalytics>(definition = PaymentArrangementModulePaymentArrangementModuleClosure1x3)
        // View models are resolved by the PA fragments with viewModel() / sharedViewModel().
        module.viewModel<PABaseViewModel>(definition = PaymentArrangementModulePaymentArrangementModuleClosure1x4)
        // A viewModel definition yields one instance per ViewModelStoreOwner, and that instance
        // outlives configuration changes of the owner.
        module.viewModel<PAActivityViewModel>(definition = PaymentArrangementModulePaymentArrangementModuleClosure1x5)
        module.viewModel<PASetupLandingViewModel>(definition = PaymentArrangementModulePaymentArrangementModuleClosure1x6)
        module.viewModel<PAFaqViewModel>(definition = PaymentArrangementModulePaymentArrangementModuleClosure1x7)
        module.viewModel<PASharedDataViewModel>(definition = PaymentArrangementModulePaymentArrangementModuleClosure1x8)
        module.viewModel<PADeleteReviewViewModel>(definition = PaymentArrangementModulePaymentArrangementModuleClosure1x9)
    }
}
