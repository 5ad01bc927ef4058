/*
 * Common base for the OTP payment screens. On attach it binds the host activity as IOTPActivity,
 * which subclasses use for navigation. On resume it records the page id. While the view is
 * resumed, it runs the intercept evaluation for that page.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment
import com.valsaro.pr.mytmobile.payments.otp.IOTPActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class OTPBaseFragment : TMobileFragment() {

    /**
     * Each subclass supplies this id, which is read on every resume and every evaluation.
     */
    abstract val pageId: String

    lateinit var iotpActivity: IOTPActivity

    private fun moveBackDeferred(fragment: OTPBaseFragment) {
        fragment.iotpActivity.moveBack()
    }

    fun moveBack() {
        // Posts the back navigation on the view's handler to run after MOVE_BACK_DELAY_MILLIS (300
        // ms); if the view is already null, nothing is posted.
        view?.postDelayed({ moveBackDeferred(this@OTPBaseFragment) }, MOVE_BACK_DELAY_MILLIS)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The host activity must implement IOTPActivity; if the cast fails, only an error
            // naming this fragment's class is logged and the field stays unset.
            iotpActivity = context as IOTPActivity
        } catch (classCastException: Exception) {
            TmoLog.e("${this@OTPBaseFragment.javaClass.simpleName} must implement IOTPActivity first!")
        }
    }

    override fun onResume() {
        super.onResume()

        tmoPririmex.pageName = pageId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Evaluate the Pririmex intercept off the main thread each time the view is resumed
        lifecycleScope.launch {
            // Suspends until the view lifecycle is destroyed; the block is cancelled whenever the
            // view leaves RESUMED and starts again when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                withContext(Dispatchers.IO) { tmoPririmex.evaluate(requireContext(), pageId) }
            }
        }
    }

    companion object {
        const val MOVE_BACK_DELAY_MILLIS: Long = 300L
    }
}
