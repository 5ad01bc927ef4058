/*
 * Queues an EDat operation that checks allowed carriers first, then a saved EDat, then a
 * mobile-network step and a network-auth request followed by a time check, and keeps the producer
 * open meanwhile. Unlike the other flows here, it has no device-details step and no retry task.
 */
package com.valsaro.datsdk.dat

import com.valsaro.commonssdk.Event
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.tasks.VerifyTimeTask
import com.valsaro.datsdk.networkauthentication.init
import carrier.token.AllowedCarriersTask
import carrier.token.CarrierList
import carrier.token.DatOperation
import carrier.token.MobileNetworkTask
import carrier.token.NetworkAuthTask
import carrier.token.SavedDatTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.json.Json

/**
 * Flow for E-DAT
 */
internal class DatRepositoryGetNetworkIPDATFlowClosure(
    private val repository: DatRepository
) : suspend (ProducerScope<Event>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Event>) {

        val savedDatOperation =
            DatOperation(DatRepository.getOperationLabel(DATType.EDat.name), scope.channel)

        val allowedCarriers =
            AllowedCarriersTask(CarrierList(repository.runTimeData.runTimeVariables.allowedCarriers))

        val initEDatSavedDatTask = SavedDatTask(repository.runTimeData, DATType.EDat)
        val mobileNetworkTask = MobileNetworkTask()

        val verifyTimeTask = VerifyTimeTask(repository.runTimeData)
        val datNetworkTask =
            NetworkAuthTask(
                repository.runTimeData,
                Json.Default.init()
            )

        // Only success of allowedCarriers continues, and only failure of the saved EDat task leads
        // to mobileNetworkTask; no failure links are set on allowedCarriers, mobileNetworkTask or
        // datNetworkTask.
        savedDatOperation.currentTask = allowedCarriers
        allowedCarriers.successTask = initEDatSavedDatTask
        initEDatSavedDatTask.failedTask = mobileNetworkTask
        mobileNetworkTask.successTask = datNetworkTask
        datNetworkTask.successTask = verifyTimeTask

        repository.enqueueOperation(savedDatOperation, scope.channel)

        // Suspends until the channel closes or the collector cancels, keeping the operation's
        // channel open.
        scope.awaitClose()
    }
}
