/*
 * Hosts the guest payment screens and links the guest payment SDK to the shared UnAuthViewModel.
 * It also implements the controller interface its fragments call to go back, toggle loading and
 * set up the toolbar. A success result is forwarded and then triggers back navigation, while a
 * failure is only forwarded and leaves the user on the current screen. Loading state drives both
 * toolbar visibility and a fade of the main container, so the two always change together.
 */
package com.valsaro.pr.mytmobile.payments.unauth.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata
import com.valsaro.payment.capture.io.guestpay.GuestPaymentSDKCallback
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.TmoToolbarBinding
import com.valsaro.pr.mytmobile.payments.unauth.utils.IUnAuthController
import com.valsaro.pr.mytmobile.payments.unauth.viewmodel.InjectorUtils
import com.valsaro.pr.mytmobile.payments.unauth.viewmodel.UnAuthViewModel
import com.valsaro.pr.mytmobile.utils.TmoAnimation
import com.valsaro.pr.mytmobile.utils.toolbar.ToolbarCacheFragmentActivity

class UnAuthActivity : ToolbarCacheFragmentActivity(), IUnAuthController, GuestPaymentSDKCallback {

    /**
     * The view model is scoped to this activity, so fragments that request it with
     * activityViewModels get this same instance and see the SDK results stored here.
     */
    private val viewModelLazy by viewModels<UnAuthViewModel> { InjectorUtils.provideUnAuthViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_un_auth_selection)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Leaving a screen always ends the loading state, so the toolbar and container are
        // restored even if a spinner was showing.
        onLoadingUpdate(false)
    }

    /**
     * GuestPaymentSDKCallback callback
     */

    override fun onSuccess(result: GuestPayMetadata) {
        forwardResult(result)
        // The result is stored in the view model before navigating back, so it is already there
        // when the screen is popped.
        onBackPressed()
    }

    override fun onFailure(paymentMethodException: PaymentMethodException) {
        // No navigation happens on failure, so the current screen stays up to deal with the error.
        forwardResult(paymentMethodException)
    }

    /**
     * UnAuthController callback
     */

    override fun moveBack() {
        onBackPressed()
    }

    /**
     * True hides the toolbar and starts the spinner, and false shows the toolbar and stops it.
     */
    override fun onLoadingUpdate(isLoading: Boolean) {
        if (isLoading) {
            hideToolbar()
        } else {
            showToolbar()
        }
        showSpinner(isLoading)
    }

    override fun initializeToolbar() {
        showToolbar()
        setToolbarTitle(getString(R.string.guest_pay_title))
        setToolbarSubTitle(null)
        // pageId is whichever value a fragment last wrote into the view model in onViewCreated, so
        // this should run after that.
        setToolbarBackIconAnalyticsPageId(getViewModel().pageId)
        setToolbarBackIcon(R.drawable.ic_close_black_24dp)
        setToolbarBackIconListener { onBackPressed() }
    }

    override fun showSpinner(enable: Boolean) {
        // The container is looked up on every call, so it must exist in the current layout.
        val layout: LinearLayout = findViewById(R.id.main_container)

        // Enabling the spinner passes false to the fade, and disabling it passes true.
        if (enable) {
            TmoAnimation.fade(layout, false)
        } else {
            TmoAnimation.fade(layout, true)
        }
    }

    /**
     * Both success metadata and exceptions reach updateCardResponse through this untyped
     * parameter.
     */
    private fun forwardResult(result: Any) { getViewModel().updateCardResponse(result) }

    fun getViewModel() = viewModelLazy

    override fun toolbar(): TmoToolbarBinding = TmoToolbarBinding.bind(findViewById(R.id.toolbar))
}
