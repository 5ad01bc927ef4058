package com.valsaro.giffen.data.esim

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import kotlinx.coroutines.flow.FlowCollector

/**
 * Map function used to determine if the device is compatible with hosting multiple eSIMs and/or
 * switching an eSIM to another device.
 */
class IsDualESimCompatibleCollector(
    private val collector: FlowCollector<Boolean>,
    private val repository: EsimRepositoryImpl
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // False from upstream short-circuits, so the TelephonyManager is not consulted. Otherwise
        // the device counts as capable without carrier privileges, below API Q, or when multi-SIM
        // is reported as allowed.
        val dualEsimCapable = value
                && (repository.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .let { manager ->
                !manager.hasCarrierPrivileges()
                        || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        || manager.isMultiSimSupported() == TelephonyManager.MULTISIM_ALLOWED
            }
        collector.emit(dualEsimCapable)
    }
}
