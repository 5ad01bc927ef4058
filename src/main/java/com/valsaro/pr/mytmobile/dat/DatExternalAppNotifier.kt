/*
 * Sends a DAT-changed broadcast to apps that hold the receive permission. It sends only when the
 * DAT differs from the last non-empty value seen, which is kept in process memory.
 */
package com.valsaro.pr.mytmobile.dat

import androidx.annotation.VisibleForTesting
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.common.intent.BroadcastIntent

object DatExternalAppNotifier {
    @VisibleForTesting var previousDat: String? = null

    @VisibleForTesting
    fun sendDatUpdateBroadcast() {
        BroadcastIntent(KoinStatic.appContext)
            .setAction("com.valsaro.pr.mytmobile.intent.action.DAT_CHANGED")
            .setReceiverPermission("com.valsaro.pr.mytmobile.permission.RECEIVE_BROADCAST_INTENT")
            .setIncludeStoppedPackages(true)
            .send()
    }

    @VisibleForTesting
    fun shouldSendDatUpdatedBroadcast(dat: String): Boolean {
        // True when nothing has been recorded yet or the value changed. For example, previous A
        // and new A gives false, while previous A and new B gives true.
        return previousDat.isNullOrEmpty().or(previousDat != dat)
    }

    fun updateExternalApps(dat: String) {
        if (dat.isNotEmpty()) {
            if (shouldSendDatUpdatedBroadcast(dat)) {
                sendDatUpdateBroadcast()
                TmoLog.d("<DAT> External apps notified of new DAT.")
            } else {
                TmoLog.d("<DAT> External apps not notified.")
            }
            // The value is recorded even when no broadcast went out. An empty DAT never reaches
            // this line, so it cannot reset the comparison.
            previousDat = dat
        } else {
            TmoLog.w("<DAT> Invalid DAT tried to be sent to external apps.")
        }
    }
}
