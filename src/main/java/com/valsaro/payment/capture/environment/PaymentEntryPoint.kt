/*
 * Loads and unloads the Koin modules for one payment flow, chosen by the config's paymentSDKMode.
 * onEnter first clears every SDK module, then loads the core modules plus those for the flow's
 * family, and eagerly builds a ConfigWrapper from the config. onExit later works out the same
 * module list from the PaymentCaptureConfig the scope returns and unloads it. Both methods use the
 * implementer's own scope if it is a KoinScopeComponent, else the root scope.
 */
package com.valsaro.payment.capture.environment

import com.valsaro.payment.capture.di.ConfigWrapper
import com.valsaro.payment.capture.di.allPsdkModules
import com.valsaro.payment.capture.di.authBankPaySingletons
import com.valsaro.payment.capture.di.authBankPayUiModule
import com.valsaro.payment.capture.di.authCardPaySingletons
import com.valsaro.payment.capture.di.authCardPayUiModule
import com.valsaro.payment.capture.di.guestPayFactoryModule
import com.valsaro.payment.capture.di.guestPaySingletons
import com.valsaro.payment.capture.di.guestPayUiModule
import com.valsaro.payment.capture.di.paymentCoreFactoryModule
import com.valsaro.payment.capture.di.paymentCoreSingletons
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.PaymentSdkFlow
import com.valsaro.payment.capture.utils.PSdkLog
import com.valsaro.payment.capture.utils.printModules
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf

interface PaymentEntryPoint: KoinComponent {

  /**
   * Loads the modules required for the flow and creates the config wrapper.
   */
  fun onEnter(paymentCaptureConfig: PaymentCaptureConfig){
    // Clearing allPsdkModules first means definitions left by an earlier flow cannot mix with the
    // new flow's modules.
    unloadKoinModules(allPsdkModules)// to destroy if any already loaded
    val modulesToLoad = resolveModules(paymentCaptureConfig)
    PSdkLog.i("Payment sdk loaded modules: ${printModules(modulesToLoad)}")

    // The ConfigWrapper is fetched only to have it created with the config as its parameter; the
    // returned value is discarded.
    loadKoinModules(modulesToLoad)
    (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope)
      .get<ConfigWrapper>(parameters = { parametersOf(paymentCaptureConfig) })
  }

  /**
   * Unloads the modules of the current flow.
   */
  fun onExit(){
    // Which modules get unloaded depends on the paymentSDKMode of the config this lookup returns,
    // so it matches what onEnter loaded only when that mode is the same.
    val modulesToUnload =
      resolveModules(paymentCaptureConfig = (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope)
        .get<PaymentCaptureConfig>())

    PSdkLog.i("Payment sdk un-loaded modules: ${printModules(modulesToUnload)}")
    // Destroy the created modules
    unloadKoinModules(modulesToUnload)
  }

  /**
   * The two core modules always come first, then the family-specific ones. For example,
   * GuestCardOTP yields five modules, AuthCard four and AutoPayBank four.
   */
  private fun resolveModules(paymentCaptureConfig: PaymentCaptureConfig): List<Module> {
    val moduleList = mutableListOf<Module>(
      paymentCoreSingletons, paymentCoreFactoryModule
    )
    // The when is an expression with no else branch, so every PaymentSdkFlow subtype must be
    // listed. A new subtype does not compile until it is mapped here. Only the guest family adds a
    // factory module.
    moduleList += when(paymentCaptureConfig.paymentSDKMode) {
      is PaymentSdkFlow.GuestCardOTP,
      is PaymentSdkFlow.GuestCardInSessionEdit -> listOf(
        guestPayUiModule, guestPaySingletons, guestPayFactoryModule)
      is PaymentSdkFlow.AuthCard,
      is PaymentSdkFlow.AuthCardInSessionEdit,
      is PaymentSdkFlow.AuthCardManageWallet,
      is PaymentSdkFlow.AutoPayCard,
      is PaymentSdkFlow.AutoPayCardManageWallet,
      is PaymentSdkFlow.CommerceAuthCard,
      is PaymentSdkFlow.CommerceAuthCardInSessionEdit -> listOf(
        authCardPayUiModule, authCardPaySingletons)

      is PaymentSdkFlow.AuthBank,
      is PaymentSdkFlow.AuthBankInSessionEdit,
      is PaymentSdkFlow.AuthBankManageWallet,
      is PaymentSdkFlow.AutoPayBank,
      is PaymentSdkFlow.AutoPayBankManageWallet ->
        listOf(authBankPayUiModule, authBankPaySingletons)
    }
    return moduleList
  }

}
