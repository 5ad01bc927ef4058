/*
 * Holds the UI state of an appointment scheduler screen as LiveData: header title, header and week
 * date strings, the slots for the chosen date, and the current slot selection. On construction it
 * takes the title from LPAppointmentInfo and registers a listener with it. When that source
 * reports a selection, the listener stores the slot and raises the selected flag. onDateSelected
 * swaps in another date's slots and resets any selection, and onCleared removes the listener
 * registration.
 */
package com.evdedex.lpappointmentscheduler.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evdedex.lpappointmentscheduler.AppointmentSelectionListener
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog

internal class AppointmentSchedulerViewModel(private val lpAppointmentInfo: LPAppointmentInfo) : ViewModel() {

    /**
     * Assigned in init before it is used; this same instance is passed to unsubscribe in
     * onCleared, so the registration removed is the one that was added.
     */
    private lateinit var appointmentSelectionListener: AppointmentSelectionListener
    val TAG: String = AppointmentSchedulerViewModel::class.java.simpleName

    // Header Data
    private val _headerTitle = MutableLiveData<String?>()
    private val _headerDate = MutableLiveData<String?>()
    private val _weekDate = MutableLiveData<String?>()

    val headerTitle : LiveData<String?> get() = _headerTitle
    val headerDate : LiveData<String?> get() = _headerDate
    val weekDate : LiveData<String?> get() = _weekDate

    private val _isAppointmentSelected = MutableLiveData<Boolean>()
    val isAppointmentSelected: LiveData<Boolean>
        get() = _isAppointmentSelected
    private val _selectedAppointmentSlot = MutableLiveData<AppointmentSlot?>()
    val selectedAppointmentSlot : LiveData<AppointmentSlot?> get() = _selectedAppointmentSlot

    private val _currentAppointmentSlots = MutableLiveData<List<AppointmentSlot>>()
    val currentAppointmentSlots: LiveData<List<AppointmentSlot>> get() = _currentAppointmentSlots

    /**
     * Last date accepted by onDateSelected, used to ignore repeated calls for the same date.
     */
    var selectedDate: String = ""

    /**
     * Order matters: the listener must be created before subscribing, because reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    init {
        _headerTitle.value = lpAppointmentInfo.title
        initAppointmentSelectionListener()
        observeAppointmentSelection()
    }

    private fun observeAppointmentSelection() {
        LPAppointmentLog.d(TAG, "observeAppointmentSelection: Subscribe to appointment selection")
        lpAppointmentInfo.subscribeToAppointmentSelectionChange(appointmentSelectionListener)
    }

    private fun initAppointmentSelectionListener() {
        appointmentSelectionListener = object : AppointmentSelectionListener {
            override fun onAppointmentSelected(appointment: AppointmentSlot) {
                setSelectedAppointmentSlot(appointment)
                // The slot is set before the flag, and setValue notifies observers synchronously,
                // so anyone reacting to the flag already sees the new slot.
                _isAppointmentSelected.value = true
            }
        }
    }

    private fun setSelectedAppointmentSlot(appointmentSlot: AppointmentSlot?) {
        _selectedAppointmentSlot.value = appointmentSlot
    }

    override fun onCleared() {
        super.onCleared()
        LPAppointmentLog.d(TAG, "onCleared: Clear appointment selection subscription")
        lpAppointmentInfo.unsubscribeFromAppointmentSelectionChange(appointmentSelectionListener)
    }

    /**
     * Does nothing when selectedDate equals the stored one, so picking the same date twice keeps
     * the slot list and any current selection.
     */
    fun onDateSelected(headerDate: String, weekDate: String, selectedDate: String) {
        if (selectedDate != this.selectedDate) {
            setHeaderDate(headerDate)
            setWeekDate(weekDate)
            // setValue takes effect at once, but the header and week dates use postValue and
            // arrive later on the main thread, so observers can see the new slots before the new
            // dates.
            _currentAppointmentSlots.value = lpAppointmentInfo.appointmentSlots[selectedDate]
            _isAppointmentSelected.value = false
            setSelectedAppointmentSlot(null)
            // Clears the selection in the shared source as well as locally, so the two stay
            // consistent.
            lpAppointmentInfo.clearAppointmentSelected()
            this.selectedDate = selectedDate
        }
    }

    /**
     * postValue may be called from any thread; only the latest posted value is delivered.
     */
    fun setHeaderDate(date: String?) {
        _headerDate.postValue(date)
    }

    fun setWeekDate(date: String?) {
        _weekDate.postValue(date)
    }
}
