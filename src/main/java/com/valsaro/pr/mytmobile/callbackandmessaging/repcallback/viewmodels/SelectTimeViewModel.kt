/*
 * Backs the callback select-time screen. It holds the chosen date, time and mobile number as
 * observable fields, reacts to spinner selections through data-binding adapters, builds a
 * ScheduleCallRequest and publishes the outcome through appointmentResultMutableLiveData. Time
 * options live in companion-level state (mHmSLots, mALTimes, mEtTime) so the static binding
 * adapters can reach them. A date selection refills mALTimes from mHmSLots and resets mEtTime,
 * which findTime then reads to offer later slots. Button handlers forward to the navigator and log
 * an analytics click.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels

import android.util.Patterns
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.repcallback.dto.AppointmentDto
import com.valsaro.coredata.repcallback.model.schedule.ScheduleCallRequest
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.SelectTimeNavigator
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.callbackoptions.SelectedDate
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetScheduleCallUseCase
import com.valsaro.pr.mytmobile.common.BaseViewModel
import com.valsaro.pr.mytmobile.localization.LocaleManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SelectTimeViewModel(
    private val getRepScheduleCallUseCase: GetScheduleCallUseCase,
) : BaseViewModel<SelectTimeNavigator>() {
    internal val mobileNumber = ObservableField("")
    /**
     * Written by AppointmentResultCollector and by the catch in scheduleAppointment. A plain
     * AppointmentDto with no flag set signals a failure with no specific cause.
     */
    val appointmentResultMutableLiveData =  MutableLiveData<AppointmentDto>()
    /**
     * The view must be a Button, because its label is cast and sent as the analytics event's first
     * argument.
     */
    fun cancel(view:View) {
        navigator?.cancel()
        Analytics.buttonClickEvent(
            (view as Button).text.toString(),
            KoinStatic.appContext.getString(R.string.page),
            KoinStatic.appContext.getString(R.string.schedule_select_time_page_id),
            KoinStatic.appContext.getString(R.string.schedule_call_page_id),
            SelectTimeViewModel::class.java
        )

    }
    fun confirm(view:View) {
        navigator?.confirm()
        Analytics.buttonClickEvent(
            (view as Button).text.toString(),
            KoinStatic.appContext.getString(R.string.page),
            KoinStatic.appContext.getString(R.string.schedule_select_time_page_id),
            KoinStatic.appContext.getString(R.string.schedule_call_success_page_id),
            SelectTimeViewModel::class.java
        )
    }
    @JvmField
    val mEtDate = ObservableField<String?>("")

    /**
     * Each instance puts new objects into the shared companion fields, so the binding adapters act
     * on the newest view model's time list and selection.
     */
    init {
        mEtTime = androidx.databinding.ObservableField<String>("")
        mALTimes = androidx.databinding.ObservableArrayList()

    }
    /**
     * Collects up to mResultToBecomeNotified (4) time slots after the currently selected time,
     * tags each with the selected date, and hands them to the navigator. For example, with times
     * [9,10,11,12,13,14] and 10 selected, indexOf gives 1, the scan starts at 2, and it returns 11
     * to 14. With 13 selected, only 14 is returned. If the selection is not in the list, indexOf
     * gives -1 and the scan starts at index 0.
     */
    fun findTime(view:View) {
        var mResultToBecomeNotified = 4
        val alTime = arrayListOf<SelectedDate>()
        val mDates = mEtDate.get()
        var findIndex = mALTimes.indexOf(mEtTime.get()) + 1
        var count = 0
        while (findIndex < mALTimes.size) {
            val selectedDate = SelectedDate()
            selectedDate.setDates(mDates)
            selectedDate.time = mALTimes.get(findIndex)
            alTime.add(selectedDate)
            count++
            if (count == mResultToBecomeNotified) {
                break
            }
            if (findIndex == mALTimes.size+1) {
                findIndex = 0
            }
            findIndex++
        }
        navigator?.updateDates(alTime)
        Analytics.buttonClickEvent(
            (view as Button).text.toString(),
            KoinStatic.appContext.getString(R.string.page),
            KoinStatic.appContext.getString(R.string.schedule_select_time_page_id),
            null,
            SelectTimeViewModel::class.java
        )

    }

    val mALDates = ObservableArrayList<String>()

    companion object {
        // Maps a date string to its available times. In setOpt, a date missing from this map
        // yields an empty list.
        var mHmSLots: Map<String, List<String>> = LinkedHashMap ()
        lateinit var mALTimes: androidx.databinding.ObservableArrayList<String>
        lateinit var mEtTime: androidx.databinding.ObservableField<String>

        // Inverse side of the opt binding: it reports the spinner's selected item back to the
        // bound field, and that item must be a String.
        @InverseBindingAdapter(attribute = "opt", event = "pmtOptAttrChanged")
        @JvmStatic
        fun getOpt(spinner: AppCompatSpinner): String {
            return spinner.selectedItem as String
        }
        // Linear equality search over the adapter's items. Returns -1 when there is no adapter or
        // no match, and setOpt uses that to skip setSelection.
        fun indexOfItem(spinner: AppCompatSpinner, item: String): Int {
            val adapter = spinner.adapter
            if (adapter != null) {
                val count = adapter.count
                for (i in 0 until count) {
                    if (adapter.getItem(i) == item) {
                        return i
                    }
                }
            }
            return -1
        }
        @BindingAdapter(value = ["opt", "pmtOptAttrChanged"], requireAll = false)
        @JvmStatic
        fun setOpt(
            spinner: AppCompatSpinner,
            selectedPmtOpt: String,
            changeListener: InverseBindingListener,
        ) {
            // Each binding pass replaces any previous listener. The inverse binding is notified
            // first, so the bound field is updated before analytics and the time refresh run.
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>,
                    view: View,
                    i: Int,
                    l: Long,
                ) {
                    changeListener.onChange()
                    val isDate =
                        spinner.id == R.id.spinner_date
                    Analytics.menuSelectionEvent(
                        if (isDate) {
                            "Date"
                        } else {
                            "Time"
                        },
                        adapterView.selectedItem.toString(),
                        KoinStatic.appContext.getString(R.string.schedule_select_time_page_id),
                        javaClass
                    )
                    // Only the date spinner refreshes times. The slot list is replaced with the
                    // chosen date's times, and the time selection moves to the first of them.
                    if (isDate) {
                         val alTime =
                             mHmSLots[getOpt(spinner)] ?: emptyList()
                        if (mALTimes != null) {
                            mALTimes.clear()
                            mALTimes.addAll(alTime)
                            mEtTime.set(mALTimes.get(0))
                        }
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    changeListener.onChange()
                }
            }
            if (indexOfItem(spinner, selectedPmtOpt) != -1) {
                spinner.setSelection(indexOfItem(spinner, selectedPmtOpt))
            }
        }
    }

    /**
     * Turns a null or empty value into an empty string before the field is handed to the binding.
     */
    fun getMobileNumber(): androidx.databinding.ObservableField<String> {
        if (mobileNumber.get().isNullOrEmpty()) {
            mobileNumber.set("")
        }
        return mobileNumber
    }
    /**
     * Fails only when the caller does not want the first available rep and neither skill nor time
     * is given. With callAvailMessageValue true, it always passes.
     */
    fun validateSkillOrTime(skillValue: String?, timeValue: String?, callAvailMessageValue: Boolean): Boolean {
        var isValid = true
        if (!callAvailMessageValue && skillValue.isNullOrEmpty() && timeValue.isNullOrEmpty()) {
            TmoLog.d("Skill or callback time is missing, but you don't want to call the first available rep. Please supply skill or callback time")
            isValid = false
        }
        return isValid
    }
    fun scheduleAppointment(
        skillValue: String?,
        timeValue: String?,
        phoneNumberValue: String?,
        callAvailMessagingValue: Boolean,
    ) {
        var skill: String? = skillValue
        var time: String? = timeValue
        var isEmail: String?

        var model: ScheduleCallRequest
        if (validateSkillOrTime(skill, time, callAvailMessagingValue)) {
            // A null or empty phone number ends the call quietly, and no LiveData update is
            // posted.
            if (phoneNumberValue.isNullOrEmpty()) return
            if (skillValue != null) {
                // A skill value that matches the email pattern is sent in the email field with an
                // empty skill. Otherwise, messaging mode replaces the skill with
                // MESSAGING_GENERAL.
                if (Patterns.EMAIL_ADDRESS.matcher(skillValue).matches()) {
                    isEmail = skillValue
                    skill = ""
                } else {
                    isEmail = ""
                    skill = if (callAvailMessagingValue) "MESSAGING_GENERAL" else skillValue
                }
            } else {
                isEmail = ""
                skill = ""
            }
            // Messaging mode requests an immediate call and ignores any chosen time.
            if (callAvailMessagingValue) time = "IMMEDIATE"
            val appLanguage = LocaleManager.callbackLanguage
            model = ScheduleCallRequest(
                isEmail,
                skill,
                appLanguage,
                time ?: "",
                phoneNumberValue
            )

            viewModelScope.launch {
                // Any exception from the flow becomes a plain AppointmentDto. Normal results go
                // through AppointmentResultCollector.
                getRepScheduleCallUseCase(model).catch {
                    appointmentResultMutableLiveData.setValue(AppointmentDto())
                }.collect(
                    AppointmentResultCollector(
                       this@SelectTimeViewModel
                    )
                )
            }

        }
    }


}
