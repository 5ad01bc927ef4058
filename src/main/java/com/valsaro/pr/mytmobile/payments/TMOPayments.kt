/*
 * Routes a user into one of the guest payment flows, starting from a fragment or an activity.
 * Several entry points first check whether the fragment is an UnAuthBaseFragment. If it is, the
 * older screens and the static UnAuthPaymentConfig are used; if not, the newer screens and the
 * injected GuestPayPaymentConfig are used. The chosen flow is then reached by a navigation action,
 * an in-app web view through TmoWebViewActivity, or an external ACTION_VIEW intent. Every
 * navigation action goes through navigateToFragment, so an action that does not match the current
 * destination is logged rather than thrown.
 */
package com.valsaro.pr.mytmobile.payments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.braavos.model.guestpay.GuestPayMetadata
import com.valsaro.coredata.braavos.model.guestpay.PaymentErrorResponse
import com.valsaro.coredata.braavos.model.guestpay.ValidateCustomerResponse
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.PaymentSdkFlow
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TmoWebViewActivity
import com.valsaro.pr.mytmobile.analytics.AnalyticsAppLifeCycleManager
import com.valsaro.pr.mytmobile.payments.guestpay.config.GuestPayPaymentConfig
import com.valsaro.pr.mytmobile.payments.guestpay.model.GuestPayMetadataIOMapper
import com.valsaro.pr.mytmobile.payments.guestpay.ui.GuestPayActivity
import com.valsaro.pr.mytmobile.payments.guestpay.ui.GuestPayTMOAccountFragmentDirections
import com.valsaro.pr.mytmobile.payments.guestpay.ui.GuestPayTMOFailureFragmentDirections
import com.valsaro.pr.mytmobile.payments.guestpay.ui.GuestPayTMOPayBillFragmentDirections
import com.valsaro.pr.mytmobile.payments.unauth.model.ValidateCustomerResponse as UnAuthValidateCustomerResponse
import com.valsaro.pr.mytmobile.payments.unauth.config.UnAuthPaymentConfig
import com.valsaro.pr.mytmobile.payments.unauth.ui.UnAuthBaseFragment
import com.valsaro.pr.mytmobile.payments.unauth.ui.UnAuthSelectionFragmentDirections
import com.valsaro.pr.mytmobile.payments.unauth.ui.UnAuthTMOFailureFragmentDirections
import com.valsaro.pr.mytmobile.payments.unauth.ui.UnAuthTMOMainFragmentDirections
import com.valsaro.pr.mytmobile.payments.unauth.ui.UnAuthTMOPayFragmentDirections
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object TMOPayments : KoinComponent {

    /**
     * Both properties are injected lazily by Koin on first access, so Koin must already hold
     * definitions for them when a method reads them; the UnAuthBaseFragment branches never read
     * paymentConfig.
     */
    private val paymentConfig: GuestPayPaymentConfig by inject()
    private val datRepository: DatRepository by inject()

    fun addGuestPayCard(account: String, fragment: Fragment, guestPayMetadata: GuestPayMetadata?, editPaymentMethod: Boolean, apigeeToken: String) {

        // The base URL is taken from the config that matches the fragment type, and a trailing
        // slash is appended to it.
        val paymentCaptureConfig = PaymentCaptureConfig(
            AnalyticsAppLifeCycleManager.getTraceId().toString(),
            datRepository.getCurrentDat(),
            "${if (fragment is UnAuthBaseFragment) UnAuthPaymentConfig.guestPayNativeBaseUrl() else paymentConfig.guestPayNativeBaseUrl()}/",
            true,
            if (guestPayMetadata != null) {
                // When metadata is present, the in-session edit flow is selected, after the
                // metadata is mapped to the SDK's type with GuestPayMetadataIOMapper.
                PaymentSdkFlow.GuestCardInSessionEdit(account, GuestPayMetadataIOMapper.map(guestPayMetadata), apigeeToken)
            } else {
                // Without metadata, the OTP card flow is chosen, carrying only the account and the
                // token.
                PaymentSdkFlow.GuestCardOTP(account, apigeeToken = apigeeToken)
            },
            "Android",
            "9.17.0.96693",
            false
        )

        // The action must belong to the fragment's current destination. If it does not, navigate
        // throws, and navigateToFragment only logs the error. The older guest pay screens
        // (UnAuthActivity) navigate with their own actions.
        if (fragment is UnAuthBaseFragment) {
            // Mirrors the newer branches below: editPaymentMethod picks the action from the
            // failure screen, and otherwise the action from the pay screen; both carry
            // paymentCaptureConfig into the guest pay navigation graph.
            navigateToFragment(fragment, if (editPaymentMethod) UnAuthTMOFailureFragmentDirections.actionUnAuthTMOFailureFragmentToGuestPayNavigationGraph(paymentCaptureConfig)
                else UnAuthTMOPayFragmentDirections.actionUnAuthTMOPayFragmentToGuestPayNavigationGraph(paymentCaptureConfig))
        } else if (editPaymentMethod) {
            val action = GuestPayTMOFailureFragmentDirections.actionGuestPayTMOFailureFragmentToGuestPayNavigationGraph(paymentCaptureConfig)
            navigateToFragment(fragment, action)
        } else {
            val action = GuestPayTMOPayBillFragmentDirections.actionGuestPayTMOPayBillFragmentToGuestPayNavigationGraph(paymentCaptureConfig)

            navigateToFragment(fragment, action)
        }
    }

    /**
     * ACTION_DIAL only fills in the dialer and places no call; each # is percent-encoded as %23
     * because a raw # would begin the URI fragment.
     */
    fun dialBAL(context: Context) {
        // Opens the dialer with the short code #225# prefilled
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:%23225%23"))
        context.startActivity(intent)
    }

    /**
     * Copies input field by field alongside the caller's code and throwable; when input is null,
     * every copied error field is null and only code and e carry values.
     */
    fun getGenericErrorResponse(input: PaymentErrorResponse?, code: Int, e: Throwable?) = PaymentGenericErrorResponse(
        code,
        e,
        input?.code,
        input?.systemMessage,
        input?.userMessage,
        input?.category,
        input?.ctas,
        input?.description,
        input?.title,
        input?.details,
        input?.message
    )

    fun handleSupportedFlow(fragment: Fragment, response: ValidateCustomerResponse) {
        // Only the exact value "guest_pay" stays native; any other value, including a null
        // supported or url, goes to launchExternalWebFlow, where a null becomes the text "null"
        // through toString().
        if (response.supported?.url == "guest_pay") {
            navigateToFragment(fragment, GuestPayTMOAccountFragmentDirections.actionGuestPayTMOAccountFragmentToGuestPayTMOPayBillFragment())
        } else {
            launchExternalWebFlow(fragment.requireActivity(), response.supported?.url.toString())
        }
    }

    /**
     * The older guest pay flow's validation result: "guest_pay" opens its own pay screen.
     */
    fun handleSupportedFlow(fragment: Fragment, response: UnAuthValidateCustomerResponse) {
        if (response.supported?.url == "guest_pay") {
            navigateToFragment(fragment, UnAuthTMOMainFragmentDirections.actionUnAuthTMOMainFragmentToUnAuthTMOPayFragment())
        } else {
            launchExternalWebFlow(fragment.requireActivity(), response.supported?.url.toString())
        }
    }

    @VisibleForTesting
    fun launchExternalWebFlow(context: Context, link: String) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link)
            // resolveActivity returns null when no installed app handles the URI; in that case
            // nothing is started and nothing is reported, instead of startActivity throwing
            // ActivityNotFoundException.
            if (this.resolveActivity(context.packageManager) != null) {
                context.startActivity(this)
            }
        }
    }

    @VisibleForTesting
    fun launchGuestPayNativeFlow(fragment: Fragment) {
        // This action starts from the account screen, so it succeeds only while that fragment is
        // the current destination; otherwise navigateToFragment just logs.
        navigateToFragment(fragment, GuestPayTMOAccountFragmentDirections.actionGuestPayTMOAccountFragmentToGuestPayTMOPayBillFragment())
    }

    @VisibleForTesting
    fun launchGuestPayWebFlow(fragment: Fragment, webLink: String, isExternal: Boolean) {
        if (isExternal) {
            launchExternalWebFlow(fragment.requireContext(), webLink)
            // After the external handoff, finishAffinity closes this activity and those below it
            // in the task that share its affinity.
            ActivityCompat.finishAffinity(fragment.requireActivity())
        } else {
            launchInternalWebFlow(fragment.requireContext(), webLink)
        }
    }

    fun launchGuestPaymentSelectionFromDeeplink(activity: Activity) {
        // The intent has no extras or flags, so the calling activity stays on the back stack.
        val intent = Intent(activity, GuestPayActivity::class.java)
        activity.startActivity(intent)
    }

    @VisibleForTesting
    fun launchInternalWebFlow(context: Context, link: String) {
        // Both the title and the page id are read from string resources of the given context.
        TmoWebViewActivity.show(
            context,
            link,
            context.getString(R.string.guest_pay_title),
            context.getString(R.string.page_id_guest_pay_web)
        )
    }

    fun launchSprintFlow(fragment: Fragment) {
        if (fragment is UnAuthBaseFragment) {
            // The older screens take the link and the external flag from the static
            // UnAuthPaymentConfig, and the newer screens take them from the injected config.
            launchGuestPayWebFlow(fragment, UnAuthPaymentConfig.getUnAuthSprintLink(), UnAuthPaymentConfig.isSprintExternal())
        } else {
            launchGuestPayWebFlow(fragment, paymentConfig.getUnAuthSprintLink(), paymentConfig.isSprintExternal())
        }
    }

    fun launchTmobileFlow(fragment: Fragment) {
        // When the native flow is enabled, the external and web link settings are not consulted.
        // The older guest pay screens read their own configuration and open their own main screen.
        if (fragment is UnAuthBaseFragment) {
            // Here the native path opens the older main screen, and the action requires the
            // selection screen to be the current destination.
            if (UnAuthPaymentConfig.isNative()) navigateToFragment(fragment, UnAuthSelectionFragmentDirections.actionUnAuthSelectionFragmentToUnAuthTMOMainFragment())
            else launchGuestPayWebFlow(fragment, UnAuthPaymentConfig.getTmoUnAuthLink(), UnAuthPaymentConfig.isTmobileExternal())
        } else if (paymentConfig.isNative()) {
            launchGuestPayNativeFlow(fragment)
        } else {
            launchGuestPayWebFlow(fragment, paymentConfig.getTmoUnAuthLink(), paymentConfig.isTmobileExternal())
        }
    }

    fun navigateToFragment(fragment: Fragment, navDirections: NavDirections) {
        // Only IllegalArgumentException is caught, which NavController.navigate throws when the
        // action is not reachable from the current destination; the call then ends with a log
        // line. findNavController throws IllegalStateException when the fragment has no
        // NavController, and that exception is not caught here.
        try {
            fragment.findNavController().navigate(navDirections)
        } catch (e: IllegalArgumentException) {
            TmoLog.e("<GuestPay> ", "Navigation Destination not found: $e")
        }
    }
}
