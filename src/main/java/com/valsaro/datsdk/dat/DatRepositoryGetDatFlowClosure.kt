/*
 * Wires one DAT operation as a chain of tasks joined by successTask and failedTask links, queues
 * it on the repository, then holds the producer open. All tasks share repository.runTimeData, and
 * every link is set before enqueueOperation is called.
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
 * Flow that prefers a saved AKA DAT, then a saved L-DAT, and otherwise fetches an L-DAT from the network.
 */
internal class DatRepositoryGetDatFlowClosure(
    private val repository: DatRepository
) : suspend (ProducerScope<Event>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Event>) {
        val datOperation = DatOperation(DatRepository.getOperationLabel("DAT"), scope.channel)

        val initLDatTask = SavedDatTask(repository.runTimeData, DATType.LDat)
        val dDatTask = SavedDatTask(repository.runTimeData, DATType.AKADat)
        val initDeviceDetailsTask = InitDeviceDetailsTask(repository.runTimeData)
        val datNetworkTask = GetDatFromNetworkTask(repository.runTimeData, DATType.LDat)

        val verifyTimeTask = VerifyTimeTask(repository.runTimeData)

        val retryTask = DatRetryTask()

        // Entry is the AKADat saved task; each failure falls through to the LDat saved task, then
        // to device details, whose success leads to the network fetch.
        datOperation.currentTask = dDatTask
        dDatTask.failedTask = initLDatTask
        initLDatTask.failedTask = initDeviceDetailsTask
        initDeviceDetailsTask.successTask = datNetworkTask
        // A failed fetch goes to retryTask, whose success loops back to initDeviceDetailsTask, so
        // device details run again before each repeated fetch.
        datNetworkTask.failedTask = retryTask
        datNetworkTask.successTask = verifyTimeTask
        retryTask.successTask = initDeviceDetailsTask

        repository.enqueueOperation(datOperation, scope.channel)

        // Suspends until the channel closes or the collector cancels, keeping the scope alive
        // while the queued operation uses scope.channel.
        scope.awaitClose()
    }
}
