/*
 * Chooses between creating a new trial order and reusing stored status inputs. The returned pair
 * fills exactly one side and leaves the other null: either the created order with its fingerprint
 * id, or the stored string and status request. submitTrialOrderStep3 branches on which side is
 * null.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import com.valsaro.giffen.core.giffen.networkpassport.order.model.TrialOrderResponse
import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest
import com.valsaro.giffen.ui.appcommon.account.address.AddressInfoViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

@FlowPreview
suspend fun AccountSubmitViewModel.submitTrialOrderStep2(
    addressInfoViewModel: AddressInfoViewModel?,
    input: Pair<String?, OrderStatusRequest?>
): Flow<Pair<Pair<TrialOrderResponse, String>?, Pair<String, OrderStatusRequest>?>> {
    // If either stored value is null, a new order is created. Stored values are reused only when
    // both are present.
    return if ((input.first == null).or(input.second == null)) {
        val deviceFingerprintFlow =
            fingerPrintRepository.fingerPrint(updateOffer = false).fetchDabResData()
        val eligibilityId = addressInfoViewModel?.eligibilityId ?: ""
        val reserveESimFlow = esimRepository.reserveNpESim(
            eligibilityId
        ).fetchDabResData()

        // zip pairs the fingerprint with the reserved eSIM, and createNpTrialOrder returns a flow
        // for each pair, which flattenConcat unwraps. Zipping with a single null then fixes the
        // second slot to null and stops after one element.
        deviceFingerprintFlow.zip(reserveESimFlow) { deviceFingerprint, reservedESim ->
            createNpTrialOrder(addressInfoViewModel, deviceFingerprint, reservedESim)
        }.flattenConcat()
            .zip(flowOf<Pair<String, OrderStatusRequest>?>(null)) { npTrialOrder, status ->
                val response = npTrialOrder.npTrialOrderCreation
                // A missing fingerprint id becomes an empty string.
                val deviceFingerprintId = npTrialOrder.deviceFingerprintId ?: ""
                return@zip Pair(Pair(response, deviceFingerprintId), status)
            }
    } else {
        // The reuse path marks the request as submitted before it emits the stored pair.
        accountSubmitState = accountSubmitState.copy(requestSubmittedSuccessfully = true)
        flowOf<Pair<TrialOrderResponse, String>?>(null).zip(
            flowOf(
                Pair(
                    input.first!!, input.second!!
                )
            )
        ) { trialOrder: Pair<TrialOrderResponse, String>?, orderStatus: Pair<String, OrderStatusRequest> ->
            Pair(
                trialOrder, orderStatus
            )
        }
    }
}
