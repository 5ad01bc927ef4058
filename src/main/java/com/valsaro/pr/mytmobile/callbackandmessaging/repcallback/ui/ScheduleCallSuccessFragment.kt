/*
 * Shows the outcome screen after a callback is scheduled and lets the user cancel it, cancel and
 * reschedule, or finish. The host activity must implement IScheduleCallActivity, and arguments
 * from newInstance seed the view model's appointment id and display time in onCreate. The fragment
 * registers itself as the view model's navigator, so cancelAppointment, cancelChange and done are
 * driven from there. Both cancel paths call cancelExistingAppointment and branch on the status
 * code: 401 asks for login and then retries the same action, 500 shows an alert, and any other
 * code counts as success and clears the shared ScheduleCallModel appointment id.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.coredata.repcallback.model.cancel.CancelCallResponseStatus
import com.valsaro.pr.analyticssdk.sdk.event.page.PageUUID
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.callbackandmessaging.messaging.models.ScheduleCallModel
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.CallSuccessNavigator
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.CallSuccessViewModel
import com.valsaro.pr.mytmobile.cardengine.CtaCreator
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment
import com.valsaro.pr.mytmobile.databinding.FragmentCallbackResultBinding
import com.valsaro.pr.mytmobile.utils.Commons
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class ScheduleCallSuccessFragment : TmoViewModelFragment(), CallSuccessNavigator {
    /**
     * Assigned in onViewCreated, so the cancel and done handlers that touch it must only run once
     * the view exists.
     */
    lateinit var binding: FragmentCallbackResultBinding
    /**
     * Set in onAttach, which runs before onCreate, so onCreate can already call hideToolbar on it.
     */
    lateinit var scheduleCallActivity: IScheduleCallActivity
    /**
     * Koin resolves the view model lazily and scopes it to this fragment; all access goes through
     * callSuccessViewModel.
     */
    private val viewModelLazy = viewModel<CallSuccessViewModel>()

    override fun getLayoutId(): Int { return R.layout.fragment_callback_result }

    override fun initViewModel() {
        // Lets the view model call back into this fragment; onCreate makes the same call.
        callSuccessViewModel.setNavigator(this)
    }

    override fun obtainViewModel(): CallSuccessViewModel {
        return callSuccessViewModel
    }

    // data binding variable id
    override fun getBindingVariable(): Int { return 14
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is rethrown with a clearer message, so attaching to any other activity
        // fails at once.
        scheduleCallActivity = try {
            context as IScheduleCallActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent activity has to implement IScheduleCallActivity!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the appointment id and time stay unset. With them, KEY_TIME and
        // KEY_DATE fill R.string.your_call's two format arguments, time first.
        if (arguments != null) {
            callSuccessViewModel.appointmentId.set(requireArguments().getString(KEY_ID))
            callSuccessViewModel.time.set(getString(
                R.string.your_call,
                requireArguments().getString(KEY_TIME),
                requireArguments().getString(KEY_DATE)
            ))
        }

        scheduleCallActivity.hideToolbar()
        callSuccessViewModel.setNavigator(this)

        val pageId = getString(R.string.schedule_call_success_page_id)
        // The same page id is passed as both arguments to CtaCreator.create.
        cta = CtaCreator.create(pageId, pageId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = getViewDataBinding(FragmentCallbackResultBinding::class.java) as FragmentCallbackResultBinding
        binding.imageView.setImageResource(R.drawable.right_tick)
    }

    override fun handleError(throwable: Throwable) {
        //Do Nothing
    }

    override fun cancelAppointment() {
        // The spinner is hidden again on the first status emission, whatever the code.
        showTmoSpinner(binding.tmoSpinner, true)

        callSuccessViewModel.cancelExistingAppointment().observe(viewLifecycleOwner, { status: CancelCallResponseStatus? ->
            showTmoSpinner(binding.tmoSpinner, false)
            status?.let {
                when (status.code) {
                    // After login succeeds the whole method runs again, which shows the spinner
                    // and sends a fresh cancel request.
                    401 -> loginManager.value.requestLogin(requireActivity()) { cancelAppointment() }
                    500 -> showAlertDialog()
                    else -> {
                        // The id comes from the view model, which onCreate filled from the
                        // fragment arguments.
                        val appointmentId = callSuccessViewModel.appointmentId.get()!!
                        Analytics.callBackCancelledEvent(appointmentId, getString(R.string.cancel_callback_reason_cancel), this::class.java)
                        // Clears the shared singleton so no pending appointment remains for other
                        // screens.
                        ScheduleCallModel.getInstance().appointmentId = ""
                        // On success the screen switches in place to a cancelled state: the cancel
                        // controls are hidden and the icon and texts change.
                        binding.cancel.visibility = View.GONE
                        binding.cancelChange.visibility = View.GONE
                        binding.tvMisscall.visibility = View.GONE
                        binding.imageView.setImageResource(R.drawable.ic_close)
                        binding.status.setText(R.string.canceled)
                        binding.scheduledTime.setText(R.string.call_canceled)
                        // This page view is stopped in done(), but only while binding.status is
                        // visible.
                        Analytics.trueNativePageViewStart(getString(R.string.schedule_call_cancelled_page_id), this::class.java)
                    }
                }
            }

        })
    }

    private fun showAlertDialog() {
        // cancelChange never hides the spinner on a 500 response, so this call does it.
        showTmoSpinner(binding.tmoSpinner, false)
        Commons.showAlertOkDialog(context)
    }

    override fun cancelChange() {
        showTmoSpinner(binding.tmoSpinner, true)

        // Unlike cancelAppointment, this reads the id from the ScheduleCallModel singleton and
        // logs the update-reason event before the request returns.
        val appointmentId = ScheduleCallModel.getInstance().appointmentId
        Analytics.callBackCancelledEvent(appointmentId, getString(R.string.cancel_callback_reason_update), ScheduleCallSuccessFragment::class.java)

        // Observed with the fragment, not its view, as the lifecycle owner.
        callSuccessViewModel.cancelExistingAppointment().observe(this, { status: CancelCallResponseStatus? ->
            status?.let {
                when (it.code) {
                    401 -> loginThenCancelChange()
                    500 -> showAlertDialog()
                    else -> clearAppointmentAndReschedule()
                }
            }
        })
    }

    private fun loginThenCancelChange() {
        showTmoSpinner(binding.tmoSpinner, false)
        // The spinner is hidden first because the retried cancelChange shows it again.
        loginManager.value.requestLogin(requireActivity()) { cancelChange() }
    }

    private fun clearAppointmentAndReschedule() {
        //clear schedule call model
        ScheduleCallModel.getInstance().appointmentId = ""
        navigateToScheduleCall()
    }

    private fun navigateToScheduleCall() {
        with (scheduleCallActivity) {
            // Replaces this screen with a new ScheduleCallFragment built from the activity view
            // model's page id, email and name, passing the new fragment's class name and this
            // one's.
            activityReplaceFragment(
                ScheduleCallFragment.newInstance(activityViewModel.pageId,
                    activityViewModel.email,
                    activityViewModel.name),
                ScheduleCallFragment::class.java.simpleName,
                ScheduleCallSuccessFragment::class.java.simpleName
            )
        }
    }

    override fun done() {
        // Stops the cancelled page view only when binding.status is visible; the button click is
        // logged and the activity finished in every case.
        binding.status.takeIf { it.visibility == View.VISIBLE }
            ?.let {
                Analytics.trueNativePageViewStop(
                    getString(R.string.schedule_call_cancelled_page_id), ScheduleCallSuccessFragment::class.java
                )
            }
        Analytics.buttonClickEvent(getString(R.string.schedule_done),
                getString(R.string.page), getString(R.string.schedule_call_cancelled_page_id),
                PageUUID.getInstance().pageId, ScheduleCallSuccessFragment::class.java)
        scheduleCallActivity.activityFinish()
    }

    /**
     * Each read goes through the lazy, so the view model is created on first use and reused after
     * that.
     */
    private val callSuccessViewModel get() = viewModelLazy.value

    companion object {
        private const val KEY_ID = "appointment_id"
        private const val KEY_TIME = "time"
        private const val KEY_DATE = "key_date"

        /**
         * All three values may be null and are stored unchanged; the first one is saved under
         * KEY_ID as the appointment id.
         */
        fun newInstance(name: String?, time: String?, date: String?): ScheduleCallSuccessFragment {
            val bundle = Bundle().apply {
                putString(KEY_ID, name)
                putString(KEY_TIME, time)
                putString(KEY_DATE, date)
            }
            return ScheduleCallSuccessFragment().apply {
                arguments = bundle
            }
        }
    }
}
