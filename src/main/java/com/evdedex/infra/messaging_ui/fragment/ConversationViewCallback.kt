/*
 * Events a conversation screen handles for its logic: toggling the empty view, restoring list
 * scroll state, opening a date picker or appointment scheduler, and opening a tapped file by type,
 * path and row ids.
 */
package com.evdedex.infra.messaging_ui.fragment

import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpdatepicker.CalendarInitInfo
import com.evdedex.messaging.background.filesharing.FileSharingType

interface ConversationViewCallback {

    fun showEmptyView()
    fun hideEmptyView()

    fun restoreRecyclerViewInstanceState()

    fun onDatePickerClicked(calendarInitInfo: CalendarInitInfo)

    fun onAppointmentSchedulerRequested(lpAppointmentInfo: LPAppointmentInfo)
    fun onAppointmentSchedulerClosed()

    fun onFileClicked(fileSharingType: FileSharingType?, filePath: String?, imageSwiftPath: String?, messageRowId: Long, fileRowId: Long, conversationId: String?)
}
