/*
 * Registers the Koin bindings for the session feature: three view models, the redaction
 * repository, the main repository and the Quarara entry point. The redaction repository is built
 * once from fixed collections of CTA id strings, activity classes and view ids. Its interface
 * binding and QuararaRepositoryImpl both draw on that one instance. View models come from the
 * viewModel DSL and are tied to the Android owner that requests them. Single definitions are
 * created lazily, once per Koin container. Constructor arguments are resolved by type through
 * get(), so each requested type must be declared here, in commonModule, or in another loaded
 * module.
 */
package com.valsaro.pr.mytmobile.quarara.di

import com.valsaro.core.common.commonModule
import com.valsaro.payment.capture.R
import com.valsaro.pr.mytmobile.quarara.Quarara
import com.valsaro.pr.mytmobile.quarara.QuararaImpl
import com.valsaro.pr.mytmobile.quarara.data.QuararaRedactionRepository
import com.valsaro.pr.mytmobile.quarara.data.QuararaRedactionRepositoryImpl
import com.valsaro.pr.mytmobile.quarara.data.QuararaRepository
import com.valsaro.pr.mytmobile.quarara.data.QuararaRepositoryImpl
import com.valsaro.pr.mytmobile.quarara.ui.QuararaCodeViewModel
import com.valsaro.pr.mytmobile.quarara.ui.QuararaStartSessionActivity
import com.valsaro.pr.mytmobile.quarara.ui.QuararaStartSessionViewModel
import com.valsaro.pr.mytmobile.quarara.ui.QuararaTermsViewModel
import com.valsaro.pr.mytmobile.home.BillPDFDownloadActivity
import com.valsaro.pr.mytmobile.payments.otp.OTPActivity
import com.valsaro.pr.mytmobile.payments.otp.ui.OTPLandingFragment
import com.valsaro.pr.mytmobile.payments.otp.ui.OTPSelectMethodFragment
import com.valsaro.pr.mytmobile.payments.pa.ui.PAActivity
import com.valsaro.pr.mytmobile.payments.pa.ui.PADeleteConfirmationFragment
import com.valsaro.pr.mytmobile.payments.pa.ui.PADeleteReviewFragment
import com.valsaro.pr.mytmobile.payments.pa.ui.PAEditFragment
import com.valsaro.pr.mytmobile.payments.pa.ui.PAFaqFragment
import com.valsaro.pr.mytmobile.payments.pa.ui.PASelectDateFragment
import com.valsaro.pr.mytmobile.payments.pa.ui.PASelectPaymentFragment
import com.valsaro.pr.mytmobile.payments.pa.ui.PASetupLandingFragment
import com.valsaro.pr.mytmobile.payments.pa.ui.PATermsFragment

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Top-level val, so the definition is built once; it must be given to startKoin or loadKoinModules
 * before any of these types is injected.
 */
val quararaModule = module {
        // The terms view model's LocaleProvider comes from the core's common module.
        includes(commonModule)
        // Each get() is resolved when Koin creates the view model, so a missing binding fails at
        // that point, not when the module loads.
        viewModel { QuararaCodeViewModel(get()) }
        viewModel { QuararaTermsViewModel(get(), get()) }
        // Its single dependency is looked up by type like the others; no qualifier separates
        // bindings of the same type.
        viewModel { QuararaStartSessionViewModel(get()) }

        // The interface resolves to the single implementation instance declared below
        single<QuararaRedactionRepository> { get<QuararaRedactionRepositoryImpl>() }
        // Binding the implementation by its own type lets both the interface binding and
        // QuararaRepositoryImpl resolve one shared instance built from the lists below.
        single<QuararaRedactionRepositoryImpl> {
                // Passed as ctaIdFragmentsExcludedFromRedaction; QuararaRedactionRepositoryImpl
                // decides how each entry is matched. Because this is a set, a repeated entry would
                // be stored once.
                val excludedCtaIds = setOf(
                        "chrome_more",
                        "chrome_bill",
                        "chrome_home",
                        "privacyCenter_cta",
                        "profile_app_cta",
                        "privacyAndNotifications_app_cta",
                        "aboutMore_cta",
                        "paymentArrangementMethods_cta",
                        "checkOrder_cta",
                        "advertisingSettings_cta",
                        "storeLocator_cta",
                        "billingAndPayments_app_cta",
                        "tmobileId_eui3_app_cta",
                        "lineSettings_app_cta",
                        "roleAndPermissions_app_cta",
                        "callerIdName_app_cta",
                        "blockScamCallsAndChargableContent_app_cta",
                        "familyControls_app_cta",
                        "advertisingAndAnalytics_standard_cta",
                        "simProtection_cta",
                        "tmobileDigitsAndMultipleDevices_app_cta",
                        "internationalRoaming_app_cta",
                        "militaryVerification_app_cta",
                        "reverify4standard_and_restricted_user_cta",
                        "mediaSettings_app_cta",
                        "languageSettings_app_cta",
                        "securityHealthDashboard_app_qlab_cta",
                        "billViewBillDetails_cta",
                        "billManagePaymentMethods_cta",
                        "billViewDevicePaymentPlans_cta",
                        "billViewAccountActivity_cta",
                        "usage_cta",
                        "billViewBillHistory_cta",
                        "billFAQ_cta",
                        "billManageAutoPay_cta",
                        "autopay_cta",
                )
                val excludedContentDescription = setOf<String>()
                // Holds Class objects rather than class names, so renaming or moving one of these
                // activities keeps the entry correct at compile time.
                val excludedActivities = setOf(
                        QuararaStartSessionActivity::class.java,
                        OTPActivity::class.java,
                        BillPDFDownloadActivity::class.java,
                        PAActivity::class.java
                )
                // The id comes from the com.valsaro.payment.capture R class, so it refers to that
                // module's resources. Unlike the sets, a list keeps its order and any duplicates.
                val fullyRedactedIds = listOf(
                        R.id.card_information
                )
                val adhocRedactedViews = setOf(
                    OTPLandingFragment::class.java,
                    OTPSelectMethodFragment::class.java,
                    PASetupLandingFragment::class.java,
                    PASelectPaymentFragment::class.java,
                    PAFaqFragment::class.java,
                    PATermsFragment::class.java,
                    PADeleteReviewFragment::class.java,
                    PADeleteConfirmationFragment::class.java,
                    PASelectDateFragment::class.java,
                    PAEditFragment::class.java,

                )
                // Named arguments tie each collection to its parameter, so reordering the
                // constructor's parameters cannot silently swap these three collections.
                QuararaRedactionRepositoryImpl(
                        ctaIdFragmentsExcludedFromRedaction = excludedCtaIds,
                        activitiesExcludedFromRedaction = excludedActivities,
                        adhocViewIdsToRedact = fullyRedactedIds,
                )
        }
        // The repository receives the concrete redaction instance, so it shares the same singleton
        // that the QuararaRedactionRepository binding returns.
        single<QuararaRepository> { QuararaRepositoryImpl(get(), get<QuararaRedactionRepositoryImpl>(), get()) }
        // QuararaImpl receives one dependency resolved by type from this or another loaded
        // module.
        single<Quarara> { QuararaImpl(get()) }
}
