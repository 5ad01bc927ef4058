/*
 * Base for the payment fragments hosted in PAActivity. It reports a page-view start on resume and
 * a stop on pause under the subclass's pageId. Its toolbar, loader, deeplink and restart helpers
 * reach the host through a safe cast to PAActivity, so they do nothing when the host is another
 * activity. Error events either open the global error page or ask for login, and a successful
 * login calls retry, which subclasses override.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.navigation.fragment.findNavController
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.ui.R
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.payments.BusEventsPayments
import com.valsaro.pr.mytmobile.payments.pa.analytics.PAAnalytics
import com.valsaro.pr.mytmobile.utils.TmoAnimation
import org.koin.android.ext.android.inject

abstract class PABaseFragment : TMobileFragment() {

    val loginManager: LoginManager by inject()

    val paAnalytics: PAAnalytics by inject()

    override fun onPause() {
        super.onPause()
        // Pairs with the start reported in onResume, so each visible span is closed; the class
        // passed is the concrete subclass, not this base.
        paAnalytics.reportPageViewStop(pageId, this::class.java)
    }

    override fun onResume() {
        super.onResume()
        paAnalytics.reportPageViewStart(pageId, this::class.java)
    }

    /**
     * Read on every resume and pause, so it must be ready before the fragment first resumes.
     */
    abstract val pageId: String

    /**
     * Does nothing by default; requestLoginAndRetry calls it after login.
     */
    open fun retry() {
    }

    fun hideToolbar() {
        (activity as? PAActivity)?.tmoToolbar?.root?.remove()
    }

    fun setupToolbar(
        title: String,
        @DrawableRes backIconResId: Int,
        backIconAnalyticsPageId: String,
        @ColorRes backgroundColor: Int = R.color.tmo_primary_background
    ) {
        (activity as? PAActivity)?.tmoToolbar?.let { tmoToolbar ->
            tmoToolbar.root.show()
            tmoToolbar.title.text = title
            tmoToolbar.iconBack.setImageResource(backIconResId)
            // When analyticAttrs is null the page id is silently not set.
            tmoToolbar.iconBack.analyticAttrs?.pageId = backIconAnalyticsPageId
            // The color is resolved only while the fragment is attached; otherwise the previous
            // background stays.
            activity?.let { context ->
                tmoToolbar.root.setBackgroundColor(context.getColor(backgroundColor))
            }
            tmoToolbar.iconBack.setOnClickListener {
                navigateBack()
            }
        }
    }

    fun navigateBack() {
        // popBackStack returns false when there is nothing to pop, as on the start destination, so
        // the whole activity is closed instead.
        if (findNavController().popBackStack() == false)
            requireActivity().finish()
    }

    fun finishAndRestart(isModifyPA: Boolean = false) {
        (activity as? PAActivity)?.finishAndRestart(isModifyPA)
    }

    fun deeplinkToManagePA(deeplinkCta: CeCta?) {
        (activity as? PAActivity)?.deeplinkToPAEventData =
            BusEventsPayments.OpenWithLink().also {
                it.cta = deeplinkCta
            }
        // The activity is finished even when it is not a PAActivity and no deeplink event could be
        // stored.
        activity?.finish()
    }

    fun navigateToErrorPage(shouldFinish: Boolean) {
        PAErrorFragmentDirections.actionGlobalPAErrorFragment(
            shouldFinish
        ).also {
            findNavController().navigate(it)
        }
    }

    fun handleErrorEvent(errorEvent: ErrorEvent, shouldFinish: Boolean) {
        // Only acts when getIfNotHandled returns non-null; the branch below tests the type of the
        // event itself, not that returned value.
        errorEvent.getIfNotHandled()?.let {
            when (errorEvent) {
                is ErrorEvent.Custom -> {
                    navigateToErrorPage(shouldFinish)
                }

                is ErrorEvent.Unauthorized -> {
                    requestLoginAndRetry()
                }

                is ErrorEvent.NetworkError -> {
                    navigateToErrorPage(shouldFinish)
                }

                is ErrorEvent.Unknown -> {
                    navigateToErrorPage(shouldFinish)
                }

                else -> {
                    // no-op
                }
            }
        }
    }

    fun requestLoginAndRetry() {
        // requireActivity throws if the fragment is detached.
        loginManager.requestLogin(requireActivity()) {
            retry()
        }
    }

    /**
     * For example, updateLoader(true, true) shows the spinner, removes the toolbar and fades the
     * nav host out; (false, false) reverses all three.
     */
    fun updateLoader(show: Boolean, hideContent: Boolean) {
        (activity as? PAActivity)?.let { paActivity ->
            paActivity.binding.tmoSpinner.showOrRemoveIf {
                show
            }
            paActivity.tmoToolbar.root.showOrRemoveIf {
                !hideContent
            }
            TmoAnimation.fade(paActivity.binding.navHostFragment, !hideContent)
        }
    }
}
