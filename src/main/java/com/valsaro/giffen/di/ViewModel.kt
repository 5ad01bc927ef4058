/*
 * Declares a Koin module with one factory for each view-model class imported above, so Koin can
 * build any of them on request. Each entry binds an explicit type to a lambda that passes Koin's
 * resolving scope (this) and the lookup parameters (it) to a matching helper, which returns the
 * instance. Because every entry is a factory, Koin builds a new object on each lookup and keeps
 * none. Nothing here runs until the module is loaded into a Koin application and one of these
 * types is requested.
 */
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
 * Kept as a top-level val so it can be handed to Koin at startup. The module holds declarations
 * only. Since no type is declared twice, the order of entries does not change what a lookup
 * returns, because Koin matches each request by its declared type.
 */
val viewModule = module {
    // Callers resolve by the type argument, not by the helper's return type. The helper must
    // return a GiffenAppViewModel, or a subtype of it, for the lambda to compile.
    factory<GiffenAppViewModel> { GiffenAppViewModelDefinition(this, it) }
    // In this and every entry below, this is the Scope doing the resolution, which the helper can
    // use to fetch its own dependencies. The value it is the ParametersHolder from the call site,
    // and it is empty when the caller supplies no parametersOf.
    factory<HomeViewModel> { ViewModelViewModuleClosure1x2(this, it) }
    factory<SwitchingPersonalInfoViewModel> { ViewModelViewModuleClosure1x3(this, it) }
    factory<NetworkPassportAddressInfoViewModel> { ViewModelViewModuleClosure1x4(this, it) }
    factory<NetworkPassportBusinessAddressInfoViewModel> { ViewModelViewModuleClosure1x5(this, it) }
    factory<NetworkPassportPersonalInfoViewModel> { ViewModelViewModuleClosure1x6(this, it) }
    factory<NetworkPassportBusinessInfoViewModel> { ViewModelViewModuleClosure1x7(this, it) }
    factory<AccountSubmitViewModel> { ViewModelViewModuleClosure1x8(this, it) }
    factory<AccountStartViewModel> { ViewModelViewModuleClosure1x9(this, it) }
    // Helpers named with Definition are called the same way as those named
    // ViewModelViewModuleClosure1x with a number. The module treats the two naming forms alike.
    factory<SwitchingAddressInfoViewModel> { SwitchingAddressInfoViewModelDefinition(this, it) }
    factory<IdentityCheckViewModel> { IdentityCheckViewModelDefinition(this, it) }
    factory<CreditCheckStatusViewModel> { CreditCheckStatusViewModelDefinition(this, it) }
    factory<AutoPayDetailsViewModel> { AutoPayDetailsViewModelDefinition(this, it) }
    factory<AutoPayLandingViewModel> { AutoPayLandingViewModelDefinition(this, it) }
    factory<WelcomeViewModel> { WelcomeViewModelDefinition(this, it) }
    factory<NewPhoneScreenViewModel> { NewPhoneScreenViewModelDefinition(this, it) }
    factory<GiffenWebviewViewModel> { GiffenWebviewViewModelDefinition(this, it) }
    // A lookup builds only the object it asks for. A failure inside this helper surfaces at the
    // call that requests CompatibilityCheckViewModel, and the other entries are unaffected.
    factory<CompatibilityCheckViewModel> { ViewModelViewModuleClosure1x18(this, it) }
    factory<CompatibilityPSimViewModel> { ViewModelViewModuleClosure1x19(this, it) }
    factory<PlanViewModel> { ViewModelViewModuleClosure1x20(this, it) }
    factory<HubViewModel> { ViewModelViewModuleClosure1x21(this, it) }
    factory<PaymentAndBillingViewModel> { ViewModelViewModuleClosure1x22(this, it) }
    factory<SelectPaymentMethodViewModel> { ViewModelViewModuleClosure1x23(this, it) }
    factory<PrimaryLinePortInInfoViewModel> { ViewModelViewModuleClosure1x24(this, it) }
    factory<GetTransferPinViewModel> { ViewModelViewModuleClosure1x25(this, it) }
    factory<EnterTransferDetailsViewModel> { ViewModelViewModuleClosure1x26(this, it) }
    factory<SecondaryLineInfoViewModel> { ViewModelViewModuleClosure1x27(this, it) }
    factory<SecondaryLineTransferViewModel> { ViewModelViewModuleClosure1x28(this, it) }
    factory<DeleteLineScreenViewModel> { ViewModelViewModuleClosure1x29(this, it) }
    factory<PinViewModel> { ViewModelViewModuleClosure1x30(this, it) }
    factory<ActivateESimViewModel> { ViewModelViewModuleClosure1x31(this, it) }
    factory<SwitchedViewModel> { ViewModelViewModuleClosure1x32(this, it) }
    factory<ESimDownloadViewModel> { ViewModelViewModuleClosure1x33(this, it) }
    // The full package name is needed because the ESimDownloadViewModel imported above is a
    // different class from the networkpassport package. Koin keys on the class, so both
    // registrations coexist, and a caller must name this package to get this one.
    factory<com.valsaro.giffen.ui.instruction.switch_.ESimDownloadViewModel> { ViewModelViewModuleClosure1x34(this, it) }
    factory<ESIMSwitchViewModel> { ViewModelViewModuleClosure1x35(this, it) }

    //Switch Pixel
    factory<PixelSwitchViewModel> { ViewModelViewModuleClosure1x36(this, it) }
    factory<PixelDownloadViewModel> { ViewModelViewModuleClosure1x37(this, it) }
    // This class is separate from the PixelDownloadViewModel on the previous line, which comes
    // from the switch_ pixel package. Each has its own key, and the fully qualified name keeps the
    // two apart without an import alias.
    factory<com.valsaro.giffen.ui.instruction.networkpassport.pixel.PixelDownloadViewModel> {
        ViewModelViewModuleClosure1x38(this, it)
    }

    //Switch Samsung
    factory<SamsungDownloadViewModel> { ViewModelViewModuleClosure1x39(this, it) }
    // As with Pixel, this networkpassport samsung class differs from the imported switch_ samsung
    // SamsungDownloadViewModel one line earlier. Renaming or moving either class changes which key
    // callers must use.
    factory<com.valsaro.giffen.ui.instruction.networkpassport.samsung.SamsungDownloadViewModel> {
        ViewModelViewModuleClosure1x40(this, it)
    }
    factory<SamsungSwitchViewModel> { ViewModelViewModuleClosure1x41(this, it) }

    // The three secondary-line entries are independent. Resolving one does not create or share an
    // instance with the others.
    factory<SecondaryLineSetupViewModel> { ViewModelViewModuleClosure1x42(this, it) }
    factory<SecondaryLineCompatibilityViewModel> { ViewModelViewModuleClosure1x43(this, it) }
    factory<SecondaryLineActivateViewModel> { ViewModelViewModuleClosure1x44(this, it) }

    // Two callers that resolve ScorecardViewModel, or any type here, get distinct instances. These
    // share no state unless the helper pulls a common dependency from the scope.
    factory<ScorecardViewModel> { ViewModelViewModuleClosure1x45(this, it) }
    factory<SplashViewModel> { ViewModelViewModuleClosure1x46(this, it) }
    factory<EligibleCheckViewModel> { ViewModelViewModuleClosure1x47(this, it) }
    // UnlockCheckScreenViewModel and UnlockCheckViewModel, declared in the last entry, are
    // different classes from different packages. Each is looked up by its own key.
    factory<UnlockCheckScreenViewModel> { ViewModelViewModuleClosure1x48(this, it) }
    factory<PhoneLockedScreenViewModel> { ViewModelViewModuleClosure1x49(this, it) }
    factory<AvailableInstructionPixelScreenViewModel> { ViewModelViewModuleClosure1x50(this, it) }
    factory<AvailableInstructionSamsungScreenViewModel> { ViewModelViewModuleClosure1x51(this, it) }

    //Network Passport instruction
    factory<AvailableInstructionOtherScreenViewModel> { ViewModelViewModuleClosure1x52(this, it) }
    // This entry sits under the instruction heading but comes from the availability package. The
    // grouping comments only order the lines and mean nothing to Koin.
    factory<AvailableConfirmScreenViewModel> { ViewModelViewModuleClosure1x53(this, it) }

    factory<CompleteViewModel> { ViewModelViewModuleClosure1x54(this, it) }
    // Like every entry, this is created only when SwitchFullTermViewModel is requested, never when
    // the module is loaded.
    factory<SwitchFullTermViewModel> { ViewModelViewModuleClosure1x55(this, it) }

    //Network Passport Redesign
    factory<IntroductionViewModel> { ViewModelViewModuleClosure1x56(this, it) }
    // A type that is not declared here, or in another loaded module, makes a Koin lookup fail when
    // it is resolved, not when the module is loaded.
    factory<UnlockCheckViewModel> { ViewModelViewModuleClosure1x57(this, it) }
}
