/*
 * Base for the guest payment fragments. On attach it takes the host as IUnAuthController and
 * shares the activity-scoped UnAuthViewModel. On view creation it writes its pageId and
 * backArrowDestination into that view model, where the host's toolbar setup reads them. It also
 * brackets analytics page views by pageId and the concrete subclass.
 */
package com.valsaro.pr.mytmobile.payments.unauth.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment
import com.valsaro.pr.mytmobile.payments.unauth.utils.IUnAuthController
import com.valsaro.pr.mytmobile.payments.unauth.viewmodel.InjectorUtils
import com.valsaro.pr.mytmobile.payments.unauth.viewmodel.UnAuthViewModel

abstract class UnAuthBaseFragment : TMobileFragment() {
    /**
     * Assigned only in onAttach; if the host does not implement IUnAuthController, the failed cast
     * is logged and this stays uninitialized.
     */
    lateinit var iUnAuthController: IUnAuthController

    private val viewModelLazy by activityViewModels<UnAuthViewModel> { InjectorUtils.provideUnAuthViewModelFactory() }

    abstract val pageId: String
    abstract val backArrowDestination: String?

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try { iUnAuthController = context as IUnAuthController }
        catch (e: Exception) { TmoLog.e("<GuestPay> UnAuthBaseFragment has to be hosted in UnAuthSelectionActivity!") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every subclass overwrites these shared fields when its view is created, so the most
        // recently created view's values win.
        getViewModel().pageId = pageId
        getViewModel().backArrowDestination = backArrowDestination
    }

    override fun onResume() {
        super.onResume()
        // A page view starts on each resume and stops on each stop, so one visit can produce
        // several start/stop pairs.
        Analytics.trueNativePageViewStart(pageId, this.javaClass)
    }

    override fun onStop() {
        super.onStop()
        Analytics.trueNativePageViewStop(pageId, this.javaClass)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getViewModel() = viewModelLazy
}
