/*
 * Supplies the producer block for a flow that obtains an AKA DAT token through a chain of linked
 * tasks. invoke builds a DatOperation labelled "AKADAT Operation" that writes to the scope's
 * channel. It wires the tasks together through their success and failure links, enqueues the
 * operation through the repository and then suspends until the channel closes. The chain starts
 * with the allowed-carrier check. Unless forceFetch is set, it tries the saved token before
 * requesting a carrier token, and after that it fetches the AKA DAT and verifies the time.
 */
package com.valsaro.datsdk.dat

import com.valsaro.commonssdk.Event
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.tasks.GetAKADatTask
import com.valsaro.datsdk.dat.tasks.VerifyTimeTask
import carrier.token.AllowedCarriersTask
import carrier.token.CarrierList
import carrier.token.CarrierTokenTask
import carrier.token.DatOperation
import carrier.token.SavedDatTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class DatRepositoryGetAKADatFlowClosure(
    private val repository: DatRepository,
    private val forceFetch: Boolean
) : suspend (ProducerScope<Event>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Event>) {
        val operation = DatOperation(
            DatRepository.getOperationLabel(DATType.AKADat.name),
            scope.channel
        )
        val allowedCarrierTask =
            AllowedCarriersTask(CarrierList(repository.runTimeData.runTimeVariables.allowedCarriers))
        val getDatFromPreferencesTask = SavedDatTask(repository.runTimeData, DATType.AKADat)
        val carrierToken = CarrierTokenTask(
            repository.runTimeData.environment,
            repository.runTimeData.runTimeVariables.allowedCarriers,
            repository.runTimeData.clientId
        )
        val akaTask = GetAKADatTask(repository.runTimeData)
        val verifyAKATimeTask = VerifyTimeTask(repository.runTimeData)

        //Task graph
        operation.currentTask = allowedCarrierTask
        // With forceFetch the saved token is skipped and a carrier token is always requested after
        // the carrier check.
        if (forceFetch)
            allowedCarrierTask.successTask = carrierToken
        else {
            allowedCarrierTask.successTask = getDatFromPreferencesTask
            // Only a failed saved-token lookup falls through to the carrier token request; no
            // further task follows a successful lookup.
            getDatFromPreferencesTask.failedTask = carrierToken
        }
        carrierToken.successTask = akaTask
        akaTask.successTask = verifyAKATimeTask
        repository.enqueueOperation(operation, scope.channel)
        // Keeps the producer open so the tasks can emit results; returning early would close the
        // channel before they arrive.
        scope.awaitClose()
    }
}
