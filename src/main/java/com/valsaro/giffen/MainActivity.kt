/*
 * Hosts the Giffen Compose UI, resolving its GiffenAppViewModel from a Koin root scope and passing
 * three intent extras as constructor parameters. Activity results and guest payment SDK callbacks
 * are not handled here but are forwarded to lambdas that other code assigns through the two
 * delegate interfaces. Each forward is dropped while its lambda is still unassigned. The activity
 * also installs SplitCompat on attach and plays a slide transition whenever it finishes.
 */
package com.valsaro.giffen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.google.android.play.core.splitcompat.SplitCompat
import com.valsaro.giffen.di.GiffenKoinComponent
import com.valsaro.giffen.di.GiffenKoinContext
import com.valsaro.giffen.ui.GiffenApp
import com.valsaro.giffen.ui.GiffenAppViewModel
import com.valsaro.giffen.ui.switching.payment.ActivityResultDelegate
import com.valsaro.giffen.ui.switching.payment.PaymentSdkResult
import com.valsaro.giffen.ui.switching.payment.PaymentSdkResultDelegate
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata
import com.valsaro.payment.capture.io.guestpay.GuestPaymentSDKCallback
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.config.model.Endpoint
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.serialization.ExperimentalSerializationApi
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf

@ExperimentalSerializationApi
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalMaterial3Api
@ExperimentalComposeUiApi
@ExperimentalCoroutinesApi
@KoinInternalApi
class MainActivity: AppCompatActivity(), ActivityResultDelegate, PaymentSdkResultDelegate, GuestPaymentSDKCallback, GiffenKoinComponent {

    /**
     * Assigned from outside through ActivityResultDelegate; until then, results reaching
     * onActivityResult are ignored rather than crashing on an uninitialized lateinit.
     */
    override lateinit var onResultAction: (Int, Int, Intent?) -> Unit
    /**
     * Single sink for all three payment SDK callbacks below, each wrapped as a PaymentSdkResult
     * subtype.
     */
    override lateinit var onPaymentSdkResultAction: (PaymentSdkResult) -> Unit

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext so the base context exists, and covers both the
        // application and this activity so split module code and resources are reachable from
        // either.
        SplitCompat.install(applicationContext)
        SplitCompat.installActivity(this)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the transition replaces the default exit animation,
        // including when GiffenApp's close callback triggers finish.
        overridePendingTransition(R.anim.layout_slide_in_from_left, R.anim.layout_slide_out_from_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The isInitialized guard avoids the UninitializedPropertyAccessException that reading an
        // unset lateinit would throw.
        if (::onResultAction.isInitialized) {
            onResultAction(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the configured environment on every creation.
        TmoLog.d(Endpoint.Configuration.environment)
        setContent {
            // Throws IllegalStateException with this message if no owner is provided by the
            // composition.
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            val extras = defaultExtras(viewModelStoreOwner)
            val scope =
                try {
                    // Any exception from this lookup, not only a missing app, triggers
                    // initialization below.
                    GiffenKoinContext.giffenKoinApp.koin.scopeRegistry.rootScope
                } catch (e: Exception) {
                    // Koin app not started yet: start it here and use its root scope
                    TmoLog.w("Giffen getViewModel error catch: $e")
                    GiffenKoinContext.initializeGiffenKoinApp(LocalContext.current.applicationContext).koin.scopeRegistry.rootScope
                }
            // Navigation entries hand their arguments to the view model as extras
            val navigationExtras = (viewModelStoreOwner as? NavBackStackEntry)?.arguments?.toExtras(viewModelStoreOwner)
            // The two nulls leave the key and qualifier unset; navigation extras take priority
            // over the default extras, and the view model is resolved from the Koin scope chosen
            // above.
            val viewModel: GiffenAppViewModel = resolveViewModel(
                GiffenAppViewModel::class,
                viewModelStoreOwner.viewModelStore,
                null,
                navigationExtras ?: extras,
                null,
                scope
            ) {
                    // Parameters are positional in the order prospect key, order number,
                    // invitation code; getStringExtra yields null for any missing extra.
                    parametersOf(
                        intent.getStringExtra("GIFFEN_CARD_PROSPECT_KEY"),
                        intent.getStringExtra("orderNumber"),
                        intent.getStringExtra("invitationCode")
                    )
                }

            // The trailing lambda is GiffenApp's way to close the screen, which goes through the
            // overridden finish and its transition.
            GiffenApp(
                this@MainActivity,
                viewModel,
                window
            ) { finish() }
        }
    }

    override fun onFailure(paymentMethodException: PaymentMethodException) {
        if (::onPaymentSdkResultAction.isInitialized) {
            // Payment failures reach the delegate as Error carrying the original exception.
            onPaymentSdkResultAction(PaymentSdkResult.Error(paymentMethodException))
        }
    }

    override fun onLoadingUpdate(isLoading: Boolean) {
        if (::onPaymentSdkResultAction.isInitialized) {
            // Forwards each loading state change, both true and false.
            onPaymentSdkResultAction(PaymentSdkResult.Loading(isLoading))
        }
    }

    override fun onSuccess(result: GuestPayMetadata) {
        if (::onPaymentSdkResultAction.isInitialized) {
            // Successful guest payment metadata is wrapped as Success.
            onPaymentSdkResultAction(PaymentSdkResult.Success(result))
        }
    }
}
