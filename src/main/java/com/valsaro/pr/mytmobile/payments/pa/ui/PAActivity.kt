/*
 * Runs the payment arrangement flow. On create it loads the flow's Koin module, asks its view
 * model for feature flags unless saved state says they were already handled, and sends the setup
 * or modify flag either to the setup landing destination or to a link event that is broadcast once
 * the activity is destroyed. It also takes the bank and card payment SDK callbacks: each add or
 * delete is recorded in the shared data view model, then the navigation stack is popped. onDestroy
 * unloads the module unless finishAndRestart has already done so.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.CeCtaPayload
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.auth.bank.BankPayMetadata
import com.valsaro.payment.capture.io.auth.bank.BankPaymentSDKCallback
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPaymentSDKCallback
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.databinding.ActivityPaymentArrangementBinding
import com.valsaro.pr.mytmobile.databinding.TmoToolbarBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.extensions.removeKeyboardNavigationCluster
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.features.FeatureFlagAction
import com.valsaro.pr.mytmobile.features.FeatureFlagConverter
import com.valsaro.pr.mytmobile.payments.BusEventsPayments
import com.valsaro.pr.mytmobile.payments.pa.config.PaymentArrangementConfig
import com.valsaro.pr.mytmobile.payments.pa.di.paymentArrangementModule
import com.valsaro.pr.mytmobile.R

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class PAActivity : TMobileAppCompatActivity(), AuthCardPaymentSDKCallback, BankPaymentSDKCallback {

    internal lateinit var binding: ActivityPaymentArrangementBinding
    internal lateinit var tmoToolbar: TmoToolbarBinding
    private val activityViewModel: PAActivityViewModel by viewModel()
    /**
     * Activity-scoped view model that stores the bank and card additions and deletions reported by
     * the SDK callbacks.
     */
    private val sharedDataViewModel: PASharedDataViewModel by viewModels()
    private val featureFlagConverter: FeatureFlagConverter by inject()
    private val paymentArrangementConfig: PaymentArrangementConfig by inject()
    /**
     * finishAndRestart sets this to false after unloading the module itself. This stops the old
     * instance's onDestroy, which may run after the new instance has loaded the module again, from
     * unloading it.
     */
    private var shouldUnloadKoinModules = true
    /**
     * Makes sure the flag result is acted on at most once. It is saved in onSaveInstanceState, so
     * a recreated activity neither requests nor handles the flags again.
     */
    private var featureFlagHandled = false
    /**
     * Set only when a WebView or Off flag has a non-empty config URL. onDestroy broadcasts it.
     */
    var deeplinkToPAEventData: BusEventsPayments.OpenWithLink? = null

    /**
     * Lazy because the nav host fragment exists only after setContentView has run in onCreate.
     */
    private val navController: NavController by lazy {
        val nav = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        nav.navController
    }

    companion object {
        /**
         * isModify travels as the "isModifyPA" extra. observeFeatureFlagAction reads it to pick
         * MODIFY_PA over SETUP_PA.
         */
        fun show(context: Context, isModify: Boolean = false) {
            val intent = Intent(context, PAActivity::class.java)
            intent.putExtra("isModifyPA", isModify)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (shouldUnloadKoinModules) {
            unloadKoinModules(paymentArrangementModule)
        }
        // Broadcast here, after finish, so the link is opened only once this activity is gone.
        deeplinkToPAEventData?.let {
            eventBus.broadcastDefaultScope(
                BusEvent("payments.open_pa", it)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentArrangementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // activityViewModel is resolved lazily, so its first use below comes after this module is
        // loaded.
        loadKoinModules(paymentArrangementModule)
        binding.appbar.removeKeyboardNavigationCluster()
        tmoToolbar = binding.toolbar
        tmoToolbar.root.removeKeyboardNavigationCluster()
        tmoToolbar.subTitle.remove()
        tmoToolbar.iconBack.setSingleOnClickListener {
            this.onBackPressed()
        }
        // On a first launch there is no bundle, so this is false and the flags are requested.
        // After recreation it comes back true and the request is skipped, but the observer is
        // still attached.
        featureFlagHandled = savedInstanceState?.getBoolean("featureFlagHandled", false) ?: false
        if (!featureFlagHandled) {
            activityViewModel.getFeatureFlag()
        }

        observeFeatureFlagAction()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("featureFlagHandled", featureFlagHandled)
    }

    /**
     * With inclusive false, PASetupLandingFragment stays on top. If it is not on the back stack,
     * nothing is popped.
     */
    private fun popToSetupLanding() {
        navController.popBackStack(R.id.PASetupLandingFragment, false)
    }

    private fun popBackStack() {
        navController.popBackStack()
    }

    override fun onFailure(paymentMethodException: PaymentMethodException) {
        TmoLog.d("<PA> Payment SDK Failure ${paymentMethodException.paymentCaptureErrorMessage}")
    }

    override fun onSuccess(result: BankPayMetadata) {
        sharedDataViewModel.addBankSuccess(result)
        popToSetupLanding()
    }

    override fun onDelete(result: BankPayMetadata) {
        sharedDataViewModel.bankDeleted(result)
        popBackStack()
    }

    /**
     * Loading hides the nav host and shows the spinner. The early return keeps the reverse branch
     * from running.
     */
    override fun onLoadingUpdate(isLoading: Boolean) {
        if (isLoading) {
            binding.tmoSpinner.show()
            binding.navHostFragment.remove()
            return
        }
        binding.navHostFragment.show()
        binding.tmoSpinner.remove()

    }

    override fun onSuccess(result: AuthCardPayMetadata) {
        sharedDataViewModel.addCardSuccess(result)
        popToSetupLanding()
    }

    override fun onDelete(result: AuthCardPayMetadata) {
        sharedDataViewModel.cardDeleted(result)
        popBackStack()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        supportFragmentManager.popBackStack()
    }

    fun close() {
        finish()
        // Applied right after finish so the closing activity slides down.
        overridePendingTransition(R.anim.layout_stay_animation, R.anim.layout_animation_slide_down)
    }

    private fun observeFeatureFlagAction() {
        activityViewModel.baseState.observe(this) { baseState ->
            when (baseState) {
                is PAActivityViewModel.BaseState.Result -> {
                    // LiveData hands its last value to each newly attached observer, for example
                    // after recreation. This guard stops that value from triggering navigation a
                    // second time. States other than Result are ignored.
                    if (featureFlagHandled) return@observe
                    featureFlagHandled = true
                    val result = baseState
                    TmoLog.d("<PA> PushRequest Api response: " + result.features.toString())
                    val isModify = intent.getBooleanExtra("isModifyPA", false)

                    val featureFlag =
                        result.features.getFeatureFlag(
                            if (isModify) {
                                Features.FeatureFlagName.MODIFY_PA
                            } else {
                                Features.FeatureFlagName.SETUP_PA
                            }
                        )

                    // If the features hold no flag under that name, nothing happens and the
                    // navigation is left as it is.
                    if (featureFlag != null) {
                        handleFeatureFlagAction(featureFlagConverter(featureFlag))
                    }
                }
            }
        }
    }

    /**
     * Unloads the module itself, finishes, then starts a fresh instance. That instance has no
     * saved state, so it fetches the flags again for the given isModify.
     */
    internal fun finishAndRestart(isModify: Boolean = false) {
        shouldUnloadKoinModules = false
        unloadKoinModules(paymentArrangementModule)
        finish()
        show(this, isModify)
    }

    /**
     * On goes to the setup landing. WebView and Off hand the configured URL to an event and close
     * the activity, or go to the setup landing when the URL is empty. For example, Off with url ""
     * calls popToSetupLanding. Any other action goes to super.
     */
    override fun handleFeatureFlagAction(featureFlagAction: FeatureFlagAction) {
        when {
            featureFlagAction is FeatureFlagAction.On -> popToSetupLanding()
            featureFlagAction is FeatureFlagAction.WebView || featureFlagAction is FeatureFlagAction.Off -> {
                val paConfig = paymentArrangementConfig.getPaymentArrangementConfig()
                if (paConfig.url.isNotEmpty()) {
                    // A null ctaPayload in the config gives a payload whose templateId, title and
                    // style are all null.
                    val cta = CeCta(
                        url = paConfig.url,
                        ctaPayload = CeCtaPayload(
                            templateId = paConfig.ctaPayload?.templateId,
                            title = paConfig.ctaPayload?.title,
                            style = paConfig.ctaPayload?.style,
                        )
                    )

                    deeplinkToPAEventData =
                        BusEventsPayments.OpenWithLink().apply { this.cta = cta }

                    finish()
                } else {
                    popToSetupLanding()
                }
            }
            else -> super.handleFeatureFlagAction(featureFlagAction)
        }
    }

}
