package com.valsaro.pr.mytmobile.toolbar

import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.repcallback.model.appointment.CallbackAppointments
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Failure of the callback appointments request: logged, and the call icon is set up as if there
 * were no appointment.
 */
internal class AppToolbarControllerFetchExistingCallbackAppointmentsClosure1x1(
    private val controller: AppToolbarController,
    private val callUsFlagAction: FeatureFlag.Action?
) : suspend (FlowCollector<RepositoryResult<CallbackAppointments, CommonApiError>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryResult<CallbackAppointments, CommonApiError>>, e: Throwable) {
        TmoLog.e("<Toolbar> fetch callback appointments failed: $e")
        controller.onCallbackAppointmentsChanged(null, callUsFlagAction)
    }
}
