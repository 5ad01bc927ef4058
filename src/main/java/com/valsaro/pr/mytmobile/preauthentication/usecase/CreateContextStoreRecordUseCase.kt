/*
 * Asks the remote repository to create a context store record for the pre-auth flow. It sends the
 * configured page id, the skill id and the callback language. Nothing is returned; the outcome
 * reaches callers only as BusEventsPreAuth events. A success posts a created event, while being
 * offline, an unauthorized response or a failure each post a failed event with a message.
 */
package com.valsaro.pr.mytmobile.preauthentication.usecase

import com.google.gson.JsonElement
import com.valsaro.coredata.config.model.PreAuthenticationConfigData
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteCallback
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.connection.RemoteRepository
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.localization.LocaleManager
import com.valsaro.pr.mytmobile.preauthentication.BusEventsPreAuth

/**
 * Use case that calls the context store API to create a record.
 */
class CreateContextStoreRecordUseCase {

    /**
     * Creates a context store record with pre auth configurations such as pageId, Skill Id, and locale.
     * @param preAuthConfig the pre-auth configuration.
     */
    operator fun invoke(preAuthConfig: PreAuthenticationConfigData) {
        // Checking connectivity before the request means listeners still receive a failed event
        // when offline, instead of hearing nothing.
        if (!Network.isOnline(KoinStatic.appContext)) {
            BusEventsPreAuth.sendContextStoreRecordFailed("no internet when creating context store record.")
            return
        }

        // Each callback path logs the outcome and then emits exactly one bus event, so every
        // request that is sent ends in one created event or one failed event.
        RemoteRepository.getInstance().contextStoreRequest(object : RemoteCallback() {
            override fun onSuccess(response: JsonElement) {
                TmoLog.d("<PreAuthentication> context store record creation success: $response")
                BusEventsPreAuth.sendContextStoreRecordCreated()
            }

            override fun onUnauthorized() {
                val errorMessage = "context store record creation unauthorized"
                TmoLog.d("<PreAuthentication> $errorMessage")
                BusEventsPreAuth.sendContextStoreRecordFailed(errorMessage)
            }

            override fun onFailed(throwable: Throwable) {
                // A throwable with a null message puts the text "null" into the string.
                val errorMessage = "context store record creation failed: ${throwable.message}"
                TmoLog.d("<PreAuthentication> $errorMessage")
                BusEventsPreAuth.sendContextStoreRecordFailed(errorMessage)
            }
        }, preAuthConfig.preAuthPageId, preAuthConfig.preAuthSkillId, LocaleManager.callbackLanguage)
    }
}
