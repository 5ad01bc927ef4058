/*
 * Decides whether a mandatory update applies and reports the result only through the event bus. It
 * broadcasts either the available event, with the update in a BusEventsMandatoryUpdate.Data, or
 * the not-available event, so callers must listen rather than read a return value.
 */
package com.valsaro.pr.mytmobile.update

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.memory.Instances
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration
import com.valsaro.pr.mytmobile.model.MandatoryUpdate

object UpdateManager {

	@JvmStatic
	fun checkMandatoryUpdate() {
		if (isUpdateDisabled()) {
			TmoLog.i("Mandatory Update is disabled from App Configuration page.")
			Instances.eventBus().broadcast(BusEvent("mandatory_update.event.update.not_available"))
			return
		}
		val mandatoryUpdate = MandatoryUpdateConfig.get(AppConfiguration.configuration)

		// An update is required when its version code is at least
		// the current app version code + 1.

		if (mandatoryUpdate != null && isUpdateRequired(mandatoryUpdate, 1)) {
			val data = BusEventsMandatoryUpdate.Data()
			data.mandatoryUpdate = mandatoryUpdate
			Instances.eventBus().broadcast(BusEvent("mandatory_update.event.update.available", data))
		} else {
			Instances.eventBus().broadcast(BusEvent("mandatory_update.event.update.not_available"))
		}
	}

    fun isUpdateDisabled(): Boolean {
        return false
    }

	// 73502 is the current app version code.
	fun isUpdateRequired(mandatoryUpdate: MandatoryUpdate?, maxOptionalVerDiff: Int) =
			mandatoryUpdate?.versionCode?.toInt()?.minus(73502)?.let {
				it >= maxOptionalVerDiff
			} ?: false
}
