/*
 * Builds a DAT operation that tries an AKADat branch first and falls back to the same LDat chain
 * as the plain DAT flow, queues it on the repository, and keeps the producer open. All tasks read
 * repository.runTimeData, and their successTask and failedTask links are all set before
 * enqueueOperation runs.
 */
package com.valsaro.datsdk.dat

import com.valsaro.commonssdk.Event
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.tasks.GetAKADatTask
import com.valsaro.datsdk.dat.tasks.GetDatFromNetworkTask
import com.valsaro.datsdk.dat.tasks.InitDeviceDetailsTask
import com.valsaro.datsdk.dat.tasks.VerifyTimeTask
import carrier.token.CarrierTokenTask
import carrier.token.DatOperation
import carrier.token.DatRetryTask
import carrier.token.SavedDatTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Flow that prefers a saved or freshly fetched AKA DAT and falls back to an L-DAT.
 */
internal class DatRepositoryGetDatWithAKAPreferenceFlowClosure(
    private val repository: DatRepository
) : suspend (ProducerScope<Event>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Event>) {
        val datOperation = DatOperation(DatRepository.getOperationLabel("DAT"), scope.channel)

        val initDDatTask = SavedDatTask(repository.runTimeData, DATType.AKADat)
        val runTimeData = repository.runTimeData
        // The carrier token task takes the environment, allowedCarriers and clientId from the same
        // runtime data the other tasks read.
        val carrierTokenTask = CarrierTokenTask(
            runTimeData.environment,
            runTimeData.runTimeVariables.allowedCarriers, repository.runTimeData.clientId
        )
        val akaDatNetworkTask = GetAKADatTask(repository.runTimeData)
        val initLDatTask = SavedDatTask(repository.runTimeData, DATType.LDat)
        val initDeviceDetailsTask = InitDeviceDetailsTask(repository.runTimeData)
        val datNetworkTask = GetDatFromNetworkTask(repository.runTimeData, DATType.LDat)

        val verifyTimeTask = VerifyTimeTask(repository.runTimeData)

        val retryTask = DatRetryTask()

        datOperation.currentTask = initDDatTask
        // When the saved AKADat task fails, carrierTokenTask runs; its success leads to
        // GetAKADatTask, and its failure, like a failed AKA fetch, joins the LDat branch at
        // initLDatTask.
        initDDatTask.failedTask = carrierTokenTask
        carrierTokenTask.successTask = akaDatNetworkTask
        carrierTokenTask.failedTask = initLDatTask
        akaDatNetworkTask.failedTask = initLDatTask
        // From initLDatTask on, the links match the LDat-only flow, including the retry loop back
        // through initDeviceDetailsTask.
        initLDatTask.failedTask = initDeviceDetailsTask
        initDeviceDetailsTask.successTask = datNetworkTask
        datNetworkTask.failedTask = retryTask
        datNetworkTask.successTask = verifyTimeTask
        retryTask.successTask = initDeviceDetailsTask

        repository.enqueueOperation(datOperation, scope.channel)

        // Suspends until the channel closes or the collector cancels, so the queued operation can
        // keep using scope.channel.
        scope.awaitClose()
    }
}
