package com.valsaro.giffen.di

import com.valsaro.giffen.ui.GiffenAppViewModel
import com.valsaro.giffen.ui.home.HomeViewModel
import com.valsaro.giffen.ui.instruction.ActivateESimViewModel
import com.valsaro.giffen.ui.instruction.networkpassport.ESimDownloadViewModel
import com.valsaro.giffen.ui.instruction.switch_.ESIMSwitchViewModel
import com.valsaro.giffen.ui.instruction.switch_.pixel.PixelDownloadViewModel
import com.valsaro.giffen.ui.instruction.switch_.pixel.PixelSwitchViewModel
import com.valsaro.giffen.ui.instruction.switch_.samsung.SamsungDownloadViewModel
import com.valsaro.giffen.ui.instruction.switch_.samsung.SamsungSwitchViewModel
import com.valsaro.giffen.ui.networkpassport.account.address.NetworkPassportAddressInfoViewModel
import com.valsaro.giffen.ui.networkpassport.account.address.NetworkPassportBusinessAddressInfoViewModel
import com.valsaro.giffen.ui.networkpassport.account.contact.NetworkPassportBusinessInfoViewModel
import com.valsaro.giffen.ui.networkpassport.account.contact.NetworkPassportPersonalInfoViewModel
import com.valsaro.giffen.ui.networkpassport.account.start.AccountStartViewModel
import com.valsaro.giffen.ui.networkpassport.account.submit.AccountSubmitViewModel
import com.valsaro.giffen.ui.networkpassport.availability.UnlockCheckScreenViewModel
import com.valsaro.giffen.ui.networkpassport.complete.CompleteViewModel
import com.valsaro.giffen.ui.networkpassport.scorecard.ScorecardViewModel
import com.valsaro.giffen.ui.networkpassport.splash.SplashViewModel
import com.valsaro.giffen.ui.networkpassredesign.EligibleCheckViewModel
import com.valsaro.giffen.ui.networkpassredesign.IntroductionViewModel
import com.valsaro.giffen.ui.networkpassredesign.availability.AvailableConfirmScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.availability.locked.PhoneLockedScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.availability.unlock.UnlockCheckViewModel
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionOtherScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionPixelScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionSamsungScreenViewModel
import com.valsaro.giffen.ui.secondaryline.SecondaryLineActivateViewModel
import com.valsaro.giffen.ui.secondaryline.SecondaryLineCompatibilityViewModel
import com.valsaro.giffen.ui.secondaryline.SecondaryLineSetupViewModel
import com.valsaro.giffen.ui.switching.account.address.SwitchingAddressInfoViewModel
import com.valsaro.giffen.ui.switching.account.contact.SwitchingPersonalInfoViewModel
import com.valsaro.giffen.ui.switching.account.identity.CreditCheckStatusViewModel
import com.valsaro.giffen.ui.switching.account.identity.IdentityCheckViewModel
import com.valsaro.giffen.ui.switching.autopay.AutoPayDetailsViewModel
import com.valsaro.giffen.ui.switching.compatibilitycheck.CompatibilityCheckViewModel
import com.valsaro.giffen.ui.switching.compatibilitycheck.CompatibilityPSimViewModel
import com.valsaro.giffen.ui.switching.fullterm.SwitchFullTermViewModel
import com.valsaro.giffen.ui.switching.hub.HubViewModel
import com.valsaro.giffen.ui.switching.line.DeleteLineScreenViewModel
import com.valsaro.giffen.ui.switching.line.EnterTransferDetailsViewModel
import com.valsaro.giffen.ui.switching.line.GetTransferPinViewModel
import com.valsaro.giffen.ui.switching.line.PrimaryLinePortInInfoViewModel
import com.valsaro.giffen.ui.switching.line.SecondaryLineInfoViewModel
import com.valsaro.giffen.ui.switching.line.SecondaryLineTransferViewModel
import com.valsaro.giffen.ui.switching.payment.AutoPayLandingViewModel
import com.valsaro.giffen.ui.switching.payment.PaymentAndBillingViewModel
import com.valsaro.giffen.ui.switching.payment.SelectPaymentMethodViewModel
import com.valsaro.giffen.ui.switching.pin.PinViewModel
import com.valsaro.giffen.ui.switching.plan.PlanViewModel
import com.valsaro.giffen.ui.switching.switched.SwitchedViewModel
import com.valsaro.giffen.ui.switching.welcome.NewPhoneScreenViewModel
import com.valsaro.giffen.ui.switching.welcome.WelcomeViewModel
import com.valsaro.giffen.ui.webview.GiffenWebviewViewModel
import org.koin.dsl.module

/**
 * Koin module that binds each screen's view model with factory, so every injection point receives
 * a new instance. Nothing is shared, and no state survives between two screens that inject the
 * same type. Each binding calls a matching ...Definition() builder, which takes its dependencies
 * from this scope.
 */
val viewModule = module {
    // The explicit type argument fixes the key Koin resolves by. If a builder returns a subtype or
    // an interface, injections must ask for this exact type, not the builder's return type.
    factory<GiffenAppViewModel> { giffenAppViewModelDefinition() }
    factory<HomeViewModel> { homeViewModelDefinition() }
    factory<SwitchingPersonalInfoViewModel> { switchingPersonalInfoViewModelDefinition() }
    factory<NetworkPassportAddressInfoViewModel> { networkPassportAddressInfoViewModelDefinition() }
    factory<NetworkPassportBusinessAddressInfoViewModel> { networkPassportBusinessAddressInfoViewModelDefinition() }
    factory<NetworkPassportPersonalInfoViewModel> { networkPassportPersonalInfoViewModelDefinition() }
    factory<NetworkPassportBusinessInfoViewModel> { networkPassportBusinessInfoViewModelDefinition() }
    factory<AccountSubmitViewModel> { accountSubmitViewModelDefinition() }
    factory<AccountStartViewModel> { accountStartViewModelDefinition() }
    factory<SwitchingAddressInfoViewModel> { switchingAddressInfoViewModelDefinition() }
    factory<IdentityCheckViewModel> { identityCheckViewModelDefinition() }
    factory<CreditCheckStatusViewModel> { creditCheckStatusViewModelDefinition() }
    factory<AutoPayDetailsViewModel> { autoPayDetailsViewModelDefinition() }
    factory<AutoPayLandingViewModel> { autoPayLandingViewModelDefinition() }
    factory<WelcomeViewModel> { welcomeViewModelDefinition() }
    factory<NewPhoneScreenViewModel> { newPhoneScreenViewModelDefinition() }
    factory<GiffenWebviewViewModel> { giffenWebviewViewModelDefinition() }
    factory<CompatibilityCheckViewModel> { compatibilityCheckViewModelDefinition() }
    factory<CompatibilityPSimViewModel> { compatibilityPSimViewModelDefinition() }
    factory<PlanViewModel> { planViewModelDefinition() }
    factory<HubViewModel> { hubViewModelDefinition() }
    factory<PaymentAndBillingViewModel> { paymentAndBillingViewModelDefinition() }
    factory<SelectPaymentMethodViewModel> { selectPaymentMethodViewModelDefinition() }
    factory<PrimaryLinePortInInfoViewModel> { primaryLinePortInInfoViewModelDefinition() }
    factory<GetTransferPinViewModel> { getTransferPinViewModelDefinition() }
    factory<EnterTransferDetailsViewModel> { enterTransferDetailsViewModelDefinition() }
    factory<SecondaryLineInfoViewModel> { secondaryLineInfoViewModelDefinition() }
    factory<SecondaryLineTransferViewModel> { secondaryLineTransferViewModelDefinition() }
    factory<DeleteLineScreenViewModel> { deleteLineScreenViewModelDefinition() }
    factory<PinViewModel> { pinViewModelDefinition() }
    factory<ActivateESimViewModel> { activateESimViewModelDefinition() }
    factory<SwitchedViewModel> { switchedViewModelDefinition() }
    factory<ESimDownloadViewModel> { eSimDownloadViewModelDefinition() }
    // The fully qualified type is needed because the imported ESimDownloadViewModel comes from the
    // networkpassport package. Koin keys bindings by type, so the two same-named classes can
    // coexist here. The binding must stay qualified, or it would silently re-register the imported
    // class.
    factory<com.valsaro.giffen.ui.instruction.switch_.ESimDownloadViewModel> { instructionESimDownloadViewModelDefinition() }
    // ESIMSwitchViewModel is a different class from the ESimDownloadViewModel types above. The
    // differing capitalisation is part of the name and must be kept when injecting it.
    factory<ESIMSwitchViewModel> { esimSwitchViewModelDefinition() }

    //Switch Pixel
    factory<PixelSwitchViewModel> { pixelSwitchViewModelDefinition() }
    factory<PixelDownloadViewModel> { pixelDownloadViewModelDefinition() }
    // The fully qualified type keeps this binding apart from the imported switch_ pixel
    // PixelDownloadViewModel. Both names must remain distinct types, because two bindings for one
    // type in a single module clash in Koin.
    factory<com.valsaro.giffen.ui.instruction.networkpassport.pixel.PixelDownloadViewModel> {
        networkPassportPixelDownloadViewModelDefinition()
    }

    //Switch Samsung
    factory<SamsungDownloadViewModel> { samsungDownloadViewModelDefinition() }
    // The fully qualified type keeps this binding apart from the imported switch_ samsung
    // SamsungDownloadViewModel, for the same reason as the Pixel pair above.
    factory<com.valsaro.giffen.ui.instruction.networkpassport.samsung.SamsungDownloadViewModel> {
        networkPassportSamsungDownloadViewModelDefinition()
    }
    factory<SamsungSwitchViewModel> { samsungSwitchViewModelDefinition() }

    factory<SecondaryLineSetupViewModel> { secondaryLineSetupViewModelDefinition() }
    factory<SecondaryLineCompatibilityViewModel> { secondaryLineCompatibilityViewModelDefinition() }
    factory<SecondaryLineActivateViewModel> { secondaryLineActivateViewModelDefinition() }

    // Each type appears only once in this module. Adding a second factory for a type already bound
    // here will fail, or override the first binding, depending on the Koin allowOverride setting.
    factory<ScorecardViewModel> { scorecardViewModelDefinition() }
    factory<SplashViewModel> { splashViewModelDefinition() }
    factory<EligibleCheckViewModel> { eligibleCheckViewModelDefinition() }
    factory<UnlockCheckScreenViewModel> { unlockCheckScreenViewModelDefinition() }
    factory<PhoneLockedScreenViewModel> { phoneLockedScreenViewModelDefinition() }
    factory<AvailableInstructionPixelScreenViewModel> { availableInstructionPixelScreenViewModelDefinition() }
    factory<AvailableInstructionSamsungScreenViewModel> { availableInstructionSamsungScreenViewModelDefinition() }

    //Network Passport instruction
    factory<AvailableInstructionOtherScreenViewModel> { availableInstructionOtherScreenViewModelDefinition() }
    factory<AvailableConfirmScreenViewModel> { availableConfirmScreenViewModelDefinition() }

    factory<CompleteViewModel> { completeViewModelDefinition() }
    factory<SwitchFullTermViewModel> { switchFullTermViewModelDefinition() }

    //Network Passport Redesign
    factory<IntroductionViewModel> { introductionViewModelDefinition() }
    // UnlockCheckViewModel (networkpassredesign) and UnlockCheckScreenViewModel (networkpassport
    // availability) are separate bindings. Injecting one never yields the other.
    factory<UnlockCheckViewModel> { unlockCheckViewModelDefinition() }
}
