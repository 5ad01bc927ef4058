/*
 * Runs the schedule-a-call flow. On creation it registers fragment lifecycle callbacks, sets up
 * the toolbar and starts collecting the view model's state flow. It then hands the launch intent
 * to the view model and asks it to check for an existing appointment. Each emitted state toggles
 * the spinner, requests login and re-checks, or places the schedule-call or success fragment in
 * the container. The navigator and activity-interface overrides delegate to private helpers for
 * back navigation and fragment transactions. Whenever a fragment resumes or pauses, a bus event is
 * broadcast carrying a CTA built for that fragment's type.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.callbackandmessaging.messaging.models.ScheduleCallModel
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ScheduleActivityNavigator
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.ScheduleCallActivityViewModel
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.ScheduleCallStates
import com.valsaro.pr.mytmobile.cardengine.CtaCreator
import com.valsaro.pr.mytmobile.common.BaseActivity
import com.valsaro.pr.mytmobile.common.activity.BusEventsFragment
import com.valsaro.pr.mytmobile.databinding.ActivityCallbackBinding
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.extensions.broadcast
import com.valsaro.pr.mytmobile.extensions.collectFlow
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.search.SearchActivity
import com.valsaro.pr.mytmobile.toolbar.AppToolbarOnMenuItemClickListener
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import com.valsaro.pr.mytmobile.utils.UiTransitionUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The entry point for schedule a call flow
 */
class ScheduleCallActivity : BaseActivity<ActivityCallbackBinding, ScheduleCallActivityViewModel>(),
    ScheduleActivityNavigator, IScheduleCallActivity {
    private val scheduleViewModel: ScheduleCallActivityViewModel by viewModel()
    private val deeplinkManager: DeeplinkManager by inject()
    /**
     * Lazy because getString needs the activity's resources, which are not available while fields
     * are initialised at construction; the first read happens in onCreate.
     */
    private val pageName: String by lazy { getString(R.string.page_name_schedule_call) }
    /**
     * Both callbacks pass the event name and fragment to sendFragmentLifecycleEvent, which
     * broadcasts only for fragment types that ctaFor maps to a CTA. Registration passes recursive
     * = true, so nested child fragments are reported too.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            sendFragmentLifecycleEvent("fragment.event.on_resume", f)
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)
            sendFragmentLifecycleEvent("fragment.event.on_pause", f)
        }
    }

    companion object {
        @JvmStatic
        fun show(
            context: Context,
            analyticsClickLocation: String?,
            pageId: String?,
            isIconClick: Boolean
        ) {
            val intent = Intent(context, ScheduleCallActivity::class.java)
            intent.putExtra("PAGE_ID", pageId)
            UiTransitionUtils.startActivityWithSlideAnimation(context, intent)
            trackCallUsClick(context, analyticsClickLocation, pageId, isIconClick)
        }

        private fun trackCallUsClick(
            context: Context,
            analyticsClickLocation: String?,
            pageId: String?,
            isIconClick: Boolean
        ) {
            // isIconClick picks the analytics event kind, icon click or button click. A null click
            // location is sent as an empty string in both cases.
            if (isIconClick) {
                Analytics.iconClickEvent(
                    "call_us",
                    analyticsClickLocation.orEmpty(),
                    pageId,
                    null,
                    "call_us",
                    null,
                    context::class.java
                )
            } else {
                Analytics.buttonClickEvent(
                    "call_us",
                    analyticsClickLocation.orEmpty(),
                    pageId,
                    "call_us",
                    context::class.java
                )
            }
        }
    }

    override val viewModel get() = scheduleViewModel
    override val bindingVariable get() = 14
    override val layoutId get() = R.layout.activity_callback
    override val toolbar get() = viewDataBinding.includeToolbar.toolBar
    override val toolbarIcon get() = viewDataBinding.includeToolbar.homeTmoBrandIcon
    override fun getActivityViewModel() = viewModel

    /**
     * Callbacks are registered and the observer is set up before the appointment check, so the
     * first state and the fragment it adds are both seen. The intent is given to the view model
     * before the check starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageId(pageName)
        tmoPririmex.pageName = pageName
        registerFragmentCallbacks()
        setupToolbar()
        setupObserver()
        scheduleViewModel.setAgentInfo(intent)
        scheduleViewModel.checkExistingAppointment()
    }

    override fun onStop() {
        super.onStop()
        unregisterFragmentCallbacks()
    }

    private fun setupObserver() {
        collectFlow(scheduleViewModel.getScheduleCallState(), Lifecycle.State.CREATED) {
            // CheckingAppointments shows the spinner. Both fragment-showing states remove it.
            // ShowLogin leaves it showing while login is pending.
            when (it) {
                ScheduleCallStates.CheckingAppointments -> {
                    viewDataBinding.tmoSpinner.show()
                    TmoLog.d("<ScheduleCall> Checking for existing appointments")
                }

                is ScheduleCallStates.ShowConfirmationScreen -> {
                    viewDataBinding.tmoSpinner.remove()
                    showSuccessFragment()
                    TmoLog.d("<ScheduleCall> An existing appointment exists, launching confirmation screen")
                }

                ScheduleCallStates.ShowLogin -> {
                    TmoLog.d("<ScheduleCall> Session expired, login required")
                    // The lambda given to requestLogin reruns the appointment check, which then
                    // emits a fresh state through this same collector.
                    loginManager.requestLogin(this) {
                        scheduleViewModel.checkExistingAppointment()
                        TmoLog.d("<ScheduleCall> login successful checking for existing appointments")
                    }
                }

                ScheduleCallStates.ShowScheduleCall -> {
                    viewDataBinding.tmoSpinner.remove()
                    showScheduleCallFragment()
                    TmoLog.d("<ScheduleCall> Launching schedule call flow")
                }
            }
        }
    }

    private fun setupToolbar() {
        with(
            appToolbarController
        ) {
            setupMessagingToolbarIcons(true)
            setupCallbackToolbarIcons(true)
        }
        // Search opens SearchActivity with the navigation-bar label and this page's name. The
        // persistent-cart action navigates through the deeplink manager.
        appToolbarController.setToolbarClickListener(
            AppToolbarOnMenuItemClickListener()
                .addSearchActionCallback {
                    TmoLog.d("<Toolbar> ScheduleCallActivity - add Search callback ")
                    SearchActivity.startSearch(
                        this,
                        getString(R.string.navigation_bar),
                        pageName
                    )
                }
                .addPersistentCartActionCallback {
                    deeplinkManager.navigateToPersistentCartPage(this)
                }
        )
    }

    private fun registerFragmentCallbacks() {
        // The true argument makes the callbacks fire for child fragments of registered fragments
        // as well.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
    }


    private fun unregisterFragmentCallbacks() {
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    override fun hideToolbar() {
        appToolbarController.hideToolbar()
    }

    /**
     * Each fragment is put on the back stack by replaceFragment or addFragmentOnTop, so a count of
     * 1 means only the first screen is left. With only the schedule fragment, the count is 1 and
     * the activity finishes. After one fragment is added on top, the count is 2 and back pops to
     * the schedule fragment.
     */
    private fun popOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        popOrFinish()
    }

    override fun activityOnBackPressed() {
        popOrFinish()
    }

    override fun activityFinish() {
        finish()
    }

    override fun handleError(throwable: Throwable?) {
    }

    /**
     * Adds an unnamed back stack entry, so one back press undoes it. commitAllowingStateLoss lets
     * the commit run after the state has been saved, but the transaction is then lost if the
     * activity is restored.
     */
    private fun addFragmentOnTop(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.schedule_container, fragment)
            .addToBackStack(null)
            .setCustomAnimations(
                R.anim.layout_slide_in_from_right,
                R.anim.layout_slide_out_from_left
            )
            .commitAllowingStateLoss()
    }

    override fun activityAddFragmentOnTop(fragment: Fragment) {
        addFragmentOnTop(fragment)
    }

    /**
     * Pops the entry named popFromStack along with every entry above it, then replaces the
     * container and records a new entry named addToStack. If showScheduleCallFragment runs twice,
     * the second call pops the first ScheduleCallFragment entry, so only one remains on the stack.
     * If no entry has that name, nothing is popped.
     */
    private fun replaceFragment(fragment: Fragment, addToStack: String, popFromStack: String) {
        supportFragmentManager.apply {
            popBackStack(popFromStack, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            beginTransaction()
                .replace(R.id.schedule_container, fragment)
                .addToBackStack(addToStack)
                .commitAllowingStateLoss()
        }
    }

    override fun activityReplaceFragment(fragment: Fragment, addToStack: String, popFromStack: String) {
        replaceFragment(fragment, addToStack, popFromStack)
    }

    /**
     * pageId, email and name come from the view model, which received the launch intent in
     * onCreate.
     */
    private fun showScheduleCallFragment() {
        val fragment =
            ScheduleCallFragment.newInstance(
                scheduleViewModel.pageId,
                scheduleViewModel.email,
                scheduleViewModel.name
            )
        replaceFragment(
            fragment,
            ScheduleCallFragment::class.java.simpleName,
            ScheduleCallFragment::class.java.simpleName
        )
    }

    /**
     * Appointment id and date are read from the ScheduleCallModel singleton, and the same date is
     * formatted twice: once as a time and once as a slash-separated date.
     */
    private fun showSuccessFragment() {
        val appointmentTime =
            DateTimeUtils.formatRepCallbackAppointmentTime(ScheduleCallModel.getInstance().appointmentDate)
        val appointmentDate =
            DateTimeUtils.formatRepCallbackAppointmentDateWithSlash(ScheduleCallModel.getInstance().appointmentDate)
        val fragment = ScheduleCallSuccessFragment.newInstance(
            ScheduleCallModel.getInstance().appointmentId,
            appointmentTime,
            appointmentDate,
        )
        replaceFragment(
            fragment = fragment,
            ScheduleCallSuccessFragment::class.java.simpleName,
            ScheduleCallSuccessFragment::class.java.simpleName
        )
    }

    /**
     * Throws a NullPointerException if fragment is null, or if eventName is null for a fragment
     * that has a CTA. ctaFor runs twice, once to test for a CTA and once to build the one that is
     * attached.
     */
    fun sendFragmentLifecycleEvent(eventName: String?, fragment: Fragment?) {
        BusEventsFragment.Data()
            .run {
                if (ctaFor(fragment!!) != null) {
                    className = ScheduleCallActivity::class.java.simpleName
                    this.cta = ctaFor(fragment)
                    this.fragment = fragment
                    lifecycleScope.broadcast(eventBus, BusEvent(eventName!!, this))
                }
            }
    }

    /**
     * ScheduleCallFragment and SelectTimeFragment get a screen title plus a page-id string
     * resource. For example, SelectTimeFragment yields create(select_a_time text,
     * schedule_call_time_page_id text). The success fragment uses its page-id string as both
     * arguments. Any other fragment gets null, so no lifecycle event is broadcast for it.
     */
    fun ctaFor(fragment: Fragment): CeCta? {
        val title: String
        val pageId: Int
        when (fragment) {
            is ScheduleCallFragment -> {
                title = getString(R.string.contact_team)
                pageId = R.string.schedule_call_page_id
            }

            is SelectTimeFragment -> {
                title = getString(R.string.select_a_time)
                pageId = R.string.schedule_call_time_page_id
            }

            is ScheduleCallSuccessFragment -> {
                val cta = getString(R.string.schedule_call_success_page_id)
                return CtaCreator.create(cta, cta)
            }

            else -> return null
        }
        val cta = getString(pageId)
        return CtaCreator.create(title, cta)
    }

    override fun showToolbarAndSetTitle(@StringRes titleRes: Int) {
        // Makes the toolbar visible again, undoing hideToolbar, then resolves the string resource
        // into the title.
        with(appToolbarController) {
            showToolbar()
            setToolbarTitle(getString(titleRes))
        }
    }


}
