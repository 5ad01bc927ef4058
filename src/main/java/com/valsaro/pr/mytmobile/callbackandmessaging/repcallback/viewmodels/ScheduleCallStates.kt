/*
 * Lists the four screen states the scheduling view model can publish.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels

sealed class ScheduleCallStates {
    object ShowScheduleCall : ScheduleCallStates()
    object CheckingAppointments : ScheduleCallStates()
    object ShowConfirmationScreen : ScheduleCallStates()
    object ShowLogin : ScheduleCallStates()
}
