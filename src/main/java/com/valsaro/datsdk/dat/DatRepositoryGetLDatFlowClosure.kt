/*
 * Queues an LDat-only operation: a saved-LDat check, then device details and a network fetch with
 * a retry loop, ending in a time check, and keeps the producer open while the operation uses
 * scope.channel.
 */
package com.valsaro.datsdk.dat

import com.valsaro.commonssdk.Event
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.tasks.GetDatFromNetworkTask
import com.valsaro.datsdk.dat.tasks.InitDeviceDetailsTask
import com.valsaro.datsdk.dat.tasks.VerifyTimeTask
import carrier.token.DatOperation
import carrier.token.DatRetryTask
import carrier.token.SavedDatTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Flow for L-DAT
 */
internal class DatRepositoryGetLDatFlowClosure(
    private val repository: DatRepository
) : suspend (ProducerScope<Event>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Event>) {
        val savedDatOperation =
            DatOperation(DatRepository.getOperationLabel(DATType.LDat.name), scope.channel)
        val initLDatSavedDatTask = SavedDatTask(repository.runTimeData, DATType.LDat)
        val initDeviceDetailsTask = InitDeviceDetailsTask(repository.runTimeData)
        val datNetworkTask = GetDatFromNetworkTask(repository.runTimeData, DATType.LDat)
        val verifyTimeTask = VerifyTimeTask(repository.runTimeData)

        val retryTask = DatRetryTask()

        savedDatOperation.currentTask = initLDatSavedDatTask
        // Only failure of the saved task leads onward; no success link is set on
        // initLDatSavedDatTask or verifyTimeTask.
        initLDatSavedDatTask.failedTask = initDeviceDetailsTask
        initDeviceDetailsTask.successTask = datNetworkTask
        datNetworkTask.failedTask = retryTask
        datNetworkTask.successTask = verifyTimeTask
        // After a retry succeeds, control returns to initDeviceDetailsTask, so device details run
        // again before each repeated fetch; retryTask has no failure link.
        retryTask.successTask = initDeviceDetailsTask

        repository.enqueueOperation(savedDatOperation, scope.channel)

        scope.awaitClose()
    }
}
