/*
 * Exposes scheduled-callback endpoint URLs and callback settings taken from the loaded app config.
 * Each getter resolves LoadConfigUseCase through Koin and runs it again on every read. The URL
 * getters join the union base URL to a fixed path with no separator added.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.config

import com.valsaro.coredata.config.model.ScheduleCallbackConfigData
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Koin must be started before any property here is read, because get() resolves from the global
 * Koin context.
 */
object ScheduleCallbackConfig : KoinComponent {
    // Both values block the calling thread until the config has been loaded.
    val unionBaseUrl: String
        get() =  runBlocking {  get<LoadConfigUseCase>()().services.auth.union }
    val callBackConfig: ScheduleCallbackConfigData
        get() =  runBlocking {  get<LoadConfigUseCase>()().scheduleCallback }

    @JvmStatic
    val callUsService get() = "${unionBaseUrl}umw-context-store/messaging/context_store"
    @JvmStatic
    val callUsNumber get() = callBackConfig.contextStorePhoneNumber
    @JvmStatic
    val scheduleCallService get() = "${unionBaseUrl}umw-appointments/messaging/schedule_call"

    @JvmStatic
    val callbackListAppointmentService get() = "${unionBaseUrl}umw-appointments/messaging/list_appointments"
    /**
     * The slot count is returned as its decimal text, so 3 becomes "3".
     */
    @JvmStatic
    val callbackOptionSlots get() = callBackConfig.numberOfSlots.toString()
    @JvmStatic
    val callbackSkills get() = callBackConfig.skills.other

    @JvmStatic
    val callbackOptionService get() = "${unionBaseUrl}umw-appointments/messaging/options"
    @JvmStatic
    val cancelCallbackSerivce get() = "${unionBaseUrl}umw-appointments/messaging/cancel_call"
}
