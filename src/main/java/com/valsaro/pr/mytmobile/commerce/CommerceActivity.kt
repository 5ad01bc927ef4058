/*
 * Hosts the commerce flow on a Compose screen, lets it open only after login, and links the
 * commerce feature to the login, payment, location and feature-flag services. onCreate reads the
 * launch options from the intent, asks for login when needed, and composes CommerceFeature only
 * once login is confirmed. onResume closes the screen if a requested login was given up. Payment
 * SDK callbacks go to onPaymentSdkResultAction, stored coordinates are turned into a zip code for
 * the cart, and a remote flag decides the junk-fee setting. show builds the intent whose extras
 * onCreate reads back.
 */
package com.valsaro.pr.mytmobile.commerce

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.heimdall.HeimdallRepository
import com.valsaro.feature.commerce.presentationmodule.CommerceFeature
import com.valsaro.feature.commerce.presentationmodule.cart.Commerce2FALoginDelegate
import com.valsaro.feature.commerce.presentationmodule.cart.CommerceLocationCoordinatesDelegate
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode.Companion.START
import com.valsaro.feature.commerce.presentationmodule.payment.PaymentSdkResult
import com.valsaro.feature.commerce.presentationmodule.payment.PaymentSdkResultDelegate
import com.valsaro.feature.commerce.presentationmodule.utils.CommerceFeatureFlagsDelegate
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPaymentSDKCallback
import com.valsaro.pr.mytmobile.common.activity.TMobileComponentActivity

import java.io.IOException
import java.util.Locale

import org.koin.android.ext.android.inject

class CommerceActivity :
    TMobileComponentActivity(),
    AuthCardPaymentSDKCallback,
    PaymentSdkResultDelegate,
    Commerce2FALoginDelegate,
    CommerceLocationCoordinatesDelegate,
    CommerceFeatureFlagsDelegate {

    /**
     * With awaitingLogin, this lets onResume tell a finished login from one the user left; it is
     * set from loginManager at creation and set true in the login callback.
     */
    private val loggedIn = mutableStateOf(false)
    /**
     * Set true only when onCreate's effect actually requests a login, so an already logged-in user
     * is never closed by onResume.
     */
    private val awaitingLogin = mutableStateOf(false)

    private fun setAwaitingLogin(awaiting: Boolean) {
        awaitingLogin.value = awaiting
    }

    private fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn.value = loggedIn
    }

    private fun isAwaitingLogin(): Boolean = awaitingLogin.value
    private fun isLoggedIn(): Boolean = loggedIn.value
    override fun setPaymentSdkResultDelegate(paymentSdkResultDelegate: (PaymentSdkResult) -> Unit) {
        super.setPaymentSdkResultDelegate(paymentSdkResultDelegate)
    }

    /**
     * Stays unset until the commerce feature registers a handler; onFailure and onSuccess check
     * isInitialized, so earlier SDK results are only logged.
     */
    override lateinit var onPaymentSdkResultAction: (PaymentSdkResult) -> Unit

    override fun do2FALogin(loginSuccess: () -> Unit) {
        // The success lambda just forwards to loginSuccess; no failure callback is passed, so a
        // failed or cancelled 2FA gives the caller no signal.
        this.loginManager.requestTwoFactorLogin(this, { loginSuccess() }, null, "loa3", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val launchMode = parseLaunchMode(intent)
        // Missing extras become empty strings; show adds these only for UPGRADE and PLP.
        val deviceFamily = intent.getStringExtra("deviceFamily") ?: ""
        val promoId = intent.getStringExtra("promoId") ?: ""
        val filterBrands = intent.getStringExtra("filter") ?: ""
        setLoggedIn(loginManager.isUserLoggedIn())
        setContent {
            TMOThemeMagenta(false) {
                val isLoggedIn = loginManager.isUserLoggedIn()
                // Keyed on the login status read during composition, so a changed status gives a
                // fresh state seeded from loginManager.
                val showContent = remember(isLoggedIn) { mutableStateOf(loginManager.isUserLoggedIn()) }
                // Restarts whenever the login status changes; if not logged in it asks for login,
                // and the callback sets both the activity flag and showContent.
                LaunchedEffect(loginManager.isUserLoggedIn()) {
                    if (!loginManager.isUserLoggedIn()) {
                        setAwaitingLogin(true)
                        loginManager.requestLogin(this@CommerceActivity) {
                            setLoggedIn(true)
                            showContent.value = true
                        }
                    } else {
                        showContent.value = true
                    }
                }

                if (showContent.value) {
                    // Only the last ten characters of the JWT are passed on as sessionId, so a
                    // token ending in "0123456789" gives "0123456789"; a shorter token is passed
                    // whole and no token gives null.
                    val token = loginManager.getJwtToken()?.takeLast(10)
                    CommerceFeature(
                        launchMode = launchMode,
                        productFamilyName = deviceFamily,
                        promoId = promoId,
                        sessionId = token,
                        onNavigateBack = { finish() },
                        filterBrand = filterBrands
                    )
                } else if (this@CommerceActivity.isLoggedIn()) {
                    // Covers a recomposition where the activity flag is already true but this
                    // state is not; writing state here causes another recomposition that shows the
                    // content.
                    showContent.value = true
                }
            }
        }
    }

    override fun onDelete(result: AuthCardPayMetadata) {
        Log.d("amk", "PaymentSDK onDelete $result")
    }

    override fun onFailure(paymentMethodException: PaymentMethodException) {
        Log.d("amk", "Got error from PaymentSDK $paymentMethodException")
        if (::onPaymentSdkResultAction.isInitialized) {
            onPaymentSdkResultAction(PaymentSdkResult.Error(paymentMethodException))
        }
    }

    override fun onLoadingUpdate(isLoading: Boolean) {
        Log.d("amk", "Payment SDK on loading update $isLoading")
    }

    override fun onResume() {
        super.onResume()
        // A login was requested but the user came back without logging in
        if (isAwaitingLogin() && !isLoggedIn()) {
            finish()
        }
    }

    override fun onSuccess(result: AuthCardPayMetadata) {
        Log.d("amk", "Payment SDK onSuccess $result")
        if (::onPaymentSdkResultAction.isInitialized) {
            onPaymentSdkResultAction(PaymentSdkResult.Success(result))
        }
    }

    private fun parseLaunchMode(intent: Intent): CommerceLaunchMode =
        intent.getStringExtra(START)?.let { CommerceLaunchMode.valueOf(it) } ?: CommerceLaunchMode.PLP

    private fun deliverZipCode(addresses: MutableList<Address>?, getZipCode: (String?) -> Unit) {
        // Takes the first address with both a locality and a postal code; a null list or no match
        // calls back with null.
        val address = addresses?.find { it.locality != null && it.postalCode != null }
        address?.let { getZipCode(it.postalCode) } ?: getZipCode(null)
    }

    override fun getCurrentLocationZipCode(zipCodeCallback: (String) -> Unit) {
        // The cart's callback takes a null zip code (CartScreenCartScreenClosure1x1).
        @Suppress("UNCHECKED_CAST") val getZipCode = zipCodeCallback as (String?) -> Unit
        locationCoordinatesPreferences.getLatLong().takeIf { latLong ->
            latLong != null && latLong.first.isNotEmpty() && latLong.second.isNotEmpty()
        }?.let { latLong ->
            val geocoder = Geocoder(applicationContext, Locale.getDefault())
            val lat = latLong.first.toDouble()
            val long = latLong.second.toDouble()
            // From API 33 the listener overload returns addresses asynchronously; older versions
            // use the blocking call, where an IOException is turned into a null list. Both ask for
            // at most one result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                geocoder.getFromLocation(lat, long, 1) { addresses -> deliverZipCode(addresses, getZipCode) }
            } else {
                val addresses = try { geocoder.getFromLocation(lat, long, 1) } catch (e: IOException) { null }
                deliverZipCode(addresses, getZipCode)
            }
        } ?: getZipCode(null)
    }

    private val heimdallRepository: HeimdallRepository by inject()

    override fun isCommerceFeatureJunkFee(): Boolean {
        // True only when the commerce feature's flags contain SHOW_JUNK_FEE with action ON; a
        // missing feature, flag list or entry gives false, and with duplicate entries the first
        // one decides.
        return heimdallRepository.commerceFeature?.flags?.find { it.flag == Features.FeatureFlagName.SHOW_JUNK_FEE.flagName }?.action == FeatureFlag.Action.ON;
    }

    companion object {
        /**
         * Writes the mode name into START for parseLaunchMode to decode with valueOf. UPGRADE also
         * adds deviceFamily and promoId, and PLP adds filter. Any mode not listed adds no START,
         * so onCreate falls back to PLP.
         */
        fun show(
            context: Context,
            mode: CommerceLaunchMode,
            deviceFamily: String?,
            promoId: String?,
            filterBrands: String?
        ) {
            val intent = Intent(context, CommerceActivity::class.java)
            when (mode) {
                CommerceLaunchMode.UPGRADE -> {
                    intent.putExtra(START, "UPGRADE")
                    intent.putExtra("deviceFamily", deviceFamily)
                    intent.putExtra("promoId", promoId)
                }
                CommerceLaunchMode.CART -> {
                    intent.putExtra(START, "CART")
                }
                CommerceLaunchMode.AAL -> {
                    intent.putExtra(START, "AAL")
                }
                CommerceLaunchMode.PLP -> {
                    intent.putExtra(START, "PLP")
                    intent.putExtra("filter", filterBrands)
                }
                CommerceLaunchMode.SHOP -> {
                    intent.putExtra(START, "SHOP")
                }
                CommerceLaunchMode.VIP -> {
                    intent.putExtra(START, "VIP")
                }
                else -> {}
            }
            context.startActivity(intent)
        }
    }
}
