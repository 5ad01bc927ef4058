/*
 * Shows a screen where the user picks a callback time and submits it as an appointment request.
 * The arguments bundle carries a key string, a serialized map of available appointments and a
 * phone number. onCreateView looks up the slots for that key, groups the formatted times by
 * formatted date into the view model's lists and binds the spinner adapters. The view model calls
 * back through the navigator methods; choosing a grid item enables confirm, and confirm validates
 * the input, hides the content, then sends the request and observes its result. onAttach must run
 * before anything uses activityListener, and onItemSelected must have set selectedDate before
 * scheduleAppointment reads it.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.valsaro.coredata.repcallback.dto.AppointmentDto
import com.valsaro.coredata.repcallback.model.options.AppointmentSlot
import com.valsaro.coredata.repcallback.model.options.AvailableAppointments
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.callbackandmessaging.messaging.models.ScheduleCallModel
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.SelectTimeNavigator
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.callbackoptions.SelectedDate
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel
import com.valsaro.pr.mytmobile.cardengine.CtaCreator
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment
import com.valsaro.pr.mytmobile.databinding.FragmentCallbackSelectTimeBinding
import com.valsaro.pr.mytmobile.extensions.showToast
import com.valsaro.pr.mytmobile.utils.Commons
import com.valsaro.pr.mytmobile.utils.DateTimeUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class SelectTimeFragment : TmoViewModelFragment(),
    SelectTimeNavigator,
    SelectableViewHolder.OnItemSelectedListener {

    /**
     * Provided by Koin's viewModel delegate and returned from obtainViewModel, so the base class
     * and this fragment share one instance.
     */
    private val viewModel: SelectTimeViewModel by viewModel()

    /**
     * Assigned in onCreateView; every later method that touches views relies on that assignment.
     */
    private lateinit var selectTimeBinding: FragmentCallbackSelectTimeBinding
    override fun obtainViewModel(): SelectTimeViewModel = viewModel
    private lateinit var activityListener: IScheduleCallActivity
    /**
     * Holds the list last passed to updateDates; on success the observer returns early when it is
     * null.
     */
    private var selectableDates: List<SelectedDate>? = null
    /**
     * Set only in onItemSelected; scheduleAppointment and the success branch of the observer read
     * it.
     */
    private lateinit var selectedDate: SelectedDate
    /**
     * Holds the "key" argument; it is the lookup key into the appointments map and is passed to
     * scheduleAppointment and analytics.
     */
    private var email: String? = null
    /**
     * True when the key matches the email pattern; it turns on per-date time sorting and hides the
     * mobile field.
     */
    private var isEmail = false
    /**
     * Set in scheduleAppointment and copied into ScheduleCallModel when the request succeeds.
     */
    private var appointmentDate: String? = null

    override fun getBindingVariable(): Int = 14

    override fun getLayoutId(): Int = R.layout.fragment_callback_select_time


    override fun initViewModel() {
        // Lets the view model call updateDates, cancel and confirm on this fragment.
        viewModel.navigator = this
    }

    override fun handleError(throwable: Throwable) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any failed cast is rethrown with a clearer message, so this fragment can only attach to
        // an activity implementing IScheduleCallActivity.
        activityListener = try {
            context as IScheduleCallActivity
        } catch (castException: ClassCastException) {
            throw ClassCastException("Parent activity has to implement IScheduleCallActivity!")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must come before setupSlots, because groupSlotsByDate assigns adapters on this binding.
        selectTimeBinding = getViewDataBinding(FragmentCallbackSelectTimeBinding::class.java) as FragmentCallbackSelectTimeBinding
        arguments?.let {
            email = arguments?.getString("key")
            if(android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches())
                isEmail = true
            val availableAppointmentsMap = it.getSerializable("app_map")
            if(availableAppointmentsMap != null) {
                val slots = (availableAppointmentsMap as HashMap<String?, AvailableAppointments>)[email]?.slots
                if (slots != null) {
                    setupSlots(slots)
                }
            }
        }
        return selectTimeBinding.root
    }

    private fun setupSlots(callbackSlots: List<AppointmentSlot>) {
        // With no slots, an alert is shown whose OK button leaves the screen.
        if(callbackSlots.isEmpty()){
            Commons.showAlertOkDialog(context, "Example Wireless", R.string.no_slots) { di, i ->
                goBackOnNoSlotsDialog(di, i)
            }
        } else {
            groupSlotsByDate(callbackSlots)
            // A null or empty "phone" argument falls back to the logged-in MSISDN.
            var number = if(arguments != null) arguments?.getString("phone") else ""
            if (number.isNullOrEmpty())
                number = TmoViewModelFragment.loginManager.value.getMsisdn()
            viewModel.mobileNumber.set(number)
        }
    }

    /**
     * Groups the slot times by date and fills the date and time pickers.
     * @param callbackSlots available callback slots
     */
    private fun groupSlotsByDate(callbackSlots: List<AppointmentSlot>) {
        //Group together appointments that have identical dates:
        val timesByDate = LinkedHashMap<String, MutableList<String>>()
        // Times are appended to their date in slot order. For example, slots at 9:00 and 10:00 on
        // one day and 9:00 on the next give two keys, the first holding two times.
        for(item in callbackSlots) {
            val date = DateTimeUtils.formatRepCallbackAppointmentDateWithDash(item.startTime)
            val timesForDate: MutableList<String>
            val time = DateTimeUtils.formatRepCallbackAppointmentTime(item.startTime)
            if (timesByDate.containsKey(date)) {
                timesForDate = timesByDate[date] ?: mutableListOf()
                timesForDate.add(time)
            } else {
                timesForDate = mutableListOf(time)
            }
            timesByDate[date] = timesForDate
        }
        val dates = ArrayList<String>()
        for(date in timesByDate.keys) {
            dates.add(date)
            // Without isEmail the times keep the order of the incoming slots.
            if(isEmail)
                sortTimesForDate(date,timesByDate)
        }
        // The map is stored on the SelectTimeViewModel companion rather than on this view model
        // instance.
        SelectTimeViewModel.mHmSLots = timesByDate
        viewModel.mALDates.clear()

        // Sorts the strings lexicographically, which matches date order only when the date format
        // leads with year, then month, then day.
        dates.sort()
        viewModel.mALDates.addAll(dates)
        // The first date is preselected. dates is non-empty here because setupSlots calls this
        // only with at least one slot.
        viewModel.mEtDate.set(dates[0])
        // The shared time list is cleared before the first date's times are added.
        SelectTimeViewModel.mALTimes.clear()
        timesByDate[dates[0]]?.let { SelectTimeViewModel.mALTimes.addAll(it) }

        // The adapters hold the same list objects, so later edits to mALDates or mALTimes appear
        // once an adapter is notified.
        selectTimeBinding.dateAdapter = ArrayAdapter(
            requireActivity(), android.R.layout.simple_spinner_dropdown_item, viewModel.mALDates
        )
        selectTimeBinding.timeAdapter = ArrayAdapter(
            requireActivity(), android.R.layout.simple_spinner_dropdown_item, SelectTimeViewModel.mALTimes
        )
    }

    private fun sortTimesForDate(date: String, timesByDate: LinkedHashMap<String, MutableList<String>>){
        val timeList = timesByDate[date]
        // Sorts the list in place using SelectTimeFragmentSortOrderClosure as the comparator; a
        // date with no list gets an empty one written back.
        timeList?.sortWith { o1, o2 -> SelectTimeFragmentSortOrderClosure(o1, o2) }
            timesByDate[date] = timeList ?: mutableListOf()
    }

    override fun cancel() {
        // Cancelling simply delegates back navigation to the activity.
        activityListener.activityOnBackPressed()
    }

    override fun confirm() {
        val mobileNumber = viewModel.mobileNumber.get()?.trim()

        // Checks run in order and the first failure shows its toast and stops. For example, "abc"
        // is non-empty but fails the phone pattern, so the verify-number toast appears.
        when {
            mobileNumber.isNullOrEmpty() -> {
                context?.showToast(messageRes = R.string.mobile_number, isDebugOnly = false)
            }
            !Patterns.PHONE.matcher(mobileNumber).matches() -> {
                context?.showToast(messageRes = R.string.schedule_call_verify_mobile, isDebugOnly = false)
            }
            viewModel.mEtDate.get().isNullOrEmpty() -> {
                context?.showToast(messageRes = R.string.enter_date, isDebugOnly = false)
            }
            SelectTimeViewModel.mEtTime.get().isNullOrEmpty() -> {
                context?.showToast(messageRes = R.string.enter_time, isDebugOnly = false)
            }
            else -> {
                showTmoSpinner(selectTimeBinding.tmoSpinner, true)
                // Hiding the scroll view marks a request as pending; onResume checks this to
                // decide whether to observe again.
                selectTimeBinding.scrollView.visibility = View.GONE
                selectTimeBinding.bottomLayout.visibility = View.GONE
                scheduleAppointment(viewModel)
            }
        }
    }

    /**
     * Each new list resets confirm to disabled until an item is chosen, and it gets a fresh
     * adapter that reports selections back to this fragment.
     */
    override fun updateDates(selectableItems: List<SelectedDate>) {
        (selectableDates as? MutableList<SelectedDate>)?.clear()
        selectableDates = selectableItems
        disableConfirm()

        val adapter = SelectableAdapter(this, selectableItems)
        with(selectTimeBinding.selectionList) { this.adapter = adapter }
    }

    /**
     * Analytics fire only when an item becomes selected; the confirm button's enabled state
     * follows isSelected either way.
     */
    override fun onItemSelected(item: SelectedDate) {
        selectedDate = item
        val isSelected = selectedDate.isSelected
        if (isSelected) {
            Analytics.buttonClickEvent(
                selectedDate.time,
                getString(R.string.page),
                getString(R.string.schedule_select_time_page_id),
                null,
                SelectTimeFragment::class.java
            )
        }
        selectTimeBinding.confirm.isEnabled = isSelected
    }

    override fun onStart() {
        super.onStart()
        activityListener.showToolbarAndSetTitle(R.string.select_a_time)
    }

    override fun onPause() {
        super.onPause()
        // Detaches while paused; because LiveData delivers its latest value to a new observer, a
        // result that arrives during the pause is still handled in onResume.
        viewModel.appointmentResultMutableLiveData.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        // A request still pending when the screen was paused is observed again on return.
        if (selectTimeBinding.scrollView.visibility == View.GONE)
            viewModel.appointmentResultMutableLiveData.observe(this, appointmentObserver)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setCta(CtaCreator.create(getString(R.string.select_a_time), getString(R.string.schedule_call_time_page_id)))

        val selectableItems = arrayListOf<SelectedDate>()
        // The grid uses four columns and starts empty, so confirm stays disabled until updateDates
        // supplies items.
        selectTimeBinding.selectionList.layoutManager = GridLayoutManager(context, 4)
        updateDates(selectableItems)
        selectTimeBinding.confirm.isEnabled = false
        // isEmail was set in onCreateView, which runs before onViewCreated, so the heading and
        // mobile field reflect the arguments.
        if (isEmail) {
            selectTimeBinding.textView2.setText(R.string.select_time)
            selectTimeBinding.etMobile.visibility = View.GONE
        } else
            selectTimeBinding.textView2.setText(R.string.where)
    }

    /**
     * Disable confirm button
     */
    private fun disableConfirm() {
        selectTimeBinding.confirm.isEnabled = false
    }


    private fun retryConfirm() {
        // Re-runs the full validation after a login and sends the request again.
        confirm()
    }

    /**
     * Schedules an appointment with the backend.
     * @param selectTimeViewModel View model containing the data entered by user on screen.
     */
    private fun scheduleAppointment(selectTimeViewModel: SelectTimeViewModel) {
        // The ISO time comes from the chosen grid item, not from the spinner text that confirm
        // validated.
        appointmentDate = selectedDate.getISODateTime()
        TmoLog.d("confirmAppointment (time: %s, category: %s, number: %s", appointmentDate, email, selectTimeViewModel.mobileNumber.get())
        selectTimeViewModel.scheduleAppointment(
            email, appointmentDate,
            selectTimeViewModel.mobileNumber.get(), false
        )
        selectTimeViewModel.appointmentResultMutableLiveData.observe(this, appointmentObserver)
    }

    /**
     * Branches are tried in this order: unauthorized, non-empty appointmentID, then invalid
     * number. A null result fails each test and reaches the error dialog.
     */
    private val appointmentObserver = Observer<AppointmentDto> { result ->
        if (result?.isUnauthorized == true) {
            TmoViewModelFragment.loginManager.value.requestLogin(requireActivity()) {
                retryConfirm()
            }
        } else if (!result?.appointmentID.isNullOrEmpty()) {
            showTmoSpinner(selectTimeBinding.tmoSpinner, false)

            // When selectableDates is null, the spinner is hidden but no navigation happens.
            val selectableDateList = selectableDates ?: return@Observer
            // The id and date are stored before the success fragment replaces this one.
            ScheduleCallModel.getInstance().appointmentId = result?.appointmentID
            ScheduleCallModel.getInstance().appointmentDate = appointmentDate
            activityListener.activityReplaceFragment(
                ScheduleCallSuccessFragment.newInstance(result?.appointmentID, selectedDate.time, DateTimeUtils.reformatRepCallbackDate(selectedDate.date)),
                ScheduleCallSuccessFragment::class.java.simpleName,
                ScheduleCallFragment::class.java.simpleName
            )

            Analytics.scheduleCallbackEvent(
                email,
                viewModel.mobileNumber.get(),
                DateTimeUtils.getRepCallbackPresentedDates(selectableDateList),
                selectedDate.getDateObject(), true,
                result?.appointmentID,
                SelectTimeFragment::class.java
            )
        } else if (result?.isNumberInValid == true) {
            context?.showToast(messageRes = R.string.schedule_call_verify_mobile, isDebugOnly = false)
            showTmoSpinner(selectTimeBinding.tmoSpinner, false)
        } else {
            Commons.showAlertOkDialog(context, R.string.error_title, R.string.error_message) { di, i ->
                goBackOnErrorDialog(di, i)
            }
        }
    }

    /**
     * Dismissing the error dialog leaves the screen.
     */
    private fun goBackOnErrorDialog(di: DialogInterface, i: Int) {
        activityListener.activityOnBackPressed()
    }

    /**
     * Dismissing the no-slots alert leaves the screen.
     */
    private fun goBackOnNoSlotsDialog(di: DialogInterface, i: Int){
        activityListener.activityOnBackPressed()
    }

    companion object {

        /**
         * Creates new instance of this fragment.
         * Set arguments here, if there are any.
         */
        @JvmStatic
        fun newInstance(
            name: String?,
            waitTime: HashMap<String, AvailableAppointments?>?,
            phone: String?
        ): SelectTimeFragment = SelectTimeFragment().apply {
            // The keys written here are the ones read in onCreateView and setupSlots: "key",
            // "app_map" and "phone".
            arguments = Bundle().apply {
                putString("key", name)
                putSerializable("app_map", waitTime)
                putString("phone", phone)
            }
        }
    }
}
