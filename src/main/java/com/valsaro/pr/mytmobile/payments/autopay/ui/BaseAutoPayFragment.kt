/*
 * Shared base for the Auto Pay screens. It binds each fragment to its host through
 * IAutoPayActivity when the fragment attaches. It also drives page analytics and tmoPririmex
 * evaluation from the lifecycle, using the page id each subclass supplies. onAttach must have set
 * iAutoPayActivity before moveBack, displayNotEligibleDialog or a subclass's toolbar setup runs,
 * since each of them reaches the host through it. The page id is read again on resume, on stop and
 * on every view resume.
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.AnalyticsDialog
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment
import com.valsaro.pr.mytmobile.payments.autopay.IAutoPayActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseAutoPayFragment : TMobileFragment() {
    /**
     * Reads the flag written by newInstance. Missing arguments and a missing key both give false.
     */
    val isSetupFlow: Boolean
        get() = when (val args = arguments) {
            null -> false
            else -> args.getBoolean(KEY_IS_SETUP_FLOW, false)
        }

    lateinit var iAutoPayActivity: IAutoPayActivity

    abstract fun getPageId(): String?

    open fun moveBack() {
        // The host's goBack runs 300 ms later on the view's message queue rather than at once.
        // requireView throws if this is called while the fragment has no view.
        requireView().postDelayed({ iAutoPayActivity.goBack() }, MOVE_BACK_DELAY_MILLIS)
    }

    fun displayNotEligibleDialog() {
        AnalyticsDialog(requireContext(), getString(R.string.auto_pay_alert_id_not_eligible))
            .apply {
                setMessage(R.string.payments_landing_dialog_message_not_eligible)
                setPositiveButton(R.string.otp_landing_dialog_button_ok) { di, _ -> di.dismiss() }
                // Every dismissal, whether by the OK button or otherwise, ends the flow through
                // done().
                setOnDismissListener { iAutoPayActivity.done() }
                show()
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement IAutoPayActivity, the failed cast is only logged.
        // iAutoPayActivity then stays unset, so its first later read throws.
        try {
            iAutoPayActivity = context as IAutoPayActivity
        } catch (e: Exception) {
            TmoLog.e("<AutoPay> BaseAutoPayFragments has to be hosted in AutoPayActivity!")
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.trueNativePageViewStart(getPageId(), javaClass)
        // Only a non-null page id replaces tmoPririmex.pageName; a null id leaves the previous
        // name in place.
        getPageId()?.let { tmoPririmex.pageName = it }
    }

    override fun onStop() {
        super.onStop()
        getPageId()?.let { Analytics.trueNativePageViewStop(it, javaClass) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Evaluate Pririmex for this page each time the view is resumed
        lifecycleScope.launch {
            // repeatOnLifecycle restarts the block each time the view reaches RESUMED and cancels
            // it when the view drops below that state. Evaluation therefore repeats on every
            // return to the page, and the call runs on the IO dispatcher.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                withContext(Dispatchers.IO) { tmoPririmex.evaluate(requireContext(), getPageId()) }
            }
        }
    }

    companion object {
        const val KEY_IS_SETUP_FLOW = "is_setup_flow"
        const val MOVE_BACK_DELAY_MILLIS = 300L
    }
}
