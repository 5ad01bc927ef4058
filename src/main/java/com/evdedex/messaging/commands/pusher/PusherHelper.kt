/*
 * Resolves the per-brand values a pusher command needs: auth token, auth type, certificate pinning
 * keys, consumer id and pusher domain. Each getter first asks the messaging controller's accounts
 * or users data for brandId. When that answer is missing, it falls back to the infra's active
 * consumer, or to a stored preference for the domain. Instances keep no state beyond brandId and
 * the controller, so the getters can be called in any order. The companion's cleanup resets static
 * state held by three command classes.
 */
package com.evdedex.messaging.commands.pusher

import com.evdedex.infra.Infra
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.messaging.Messaging

internal class PusherHelper(val brandId: String, val messagingController: Messaging) {

    /**
     * Returns auth token of the account, or of the active consumer if the account has none
     */
    fun getAuthToken(): String? {
        var token = messagingController.mAccountsController.getToken(brandId)
        // A null token and an empty token both count as missing. The active consumer is read only
        // after hasActiveConsumer confirms one exists.
        if (token.isNullOrEmpty()) {
            Infra.instance.apply {
                if (consumerManager.hasActiveConsumer()) {
                    token = consumerManager.activeConsumer?.lpToken
                }
            }
        }
        return token
    }

    /**
     * Returns auth type of the account, or of the active consumer if the account has none
     */
    fun getAuthType(): String? {
        val infra = Infra.instance
        var authType = messagingController
            .mAccountsController
            ?.getAccount(brandId)
            ?.lpAuthenticationParams
        // The fallback is taken only when the account's params are null. Unlike the other getters,
        // an empty value does not trigger it.
        if (authType == null && infra.consumerManager.hasActiveConsumer()) {
            authType = infra
                .consumerManager
                .activeConsumer?.lpAuthenticationParams
        }
        // Returns the enum constant's name, or null if no params or no auth type were found on
        // either source.
        return authType?.authType?.name
    }

    /**
     * Returns cert pinning keys of the account, or of the active consumer if the account has none
     */
    fun getCertificatePinningKeys(): List<String>? {
        var certPinningKeys = messagingController.mAccountsController.getCertificatePinningKeys(brandId)
        if (certPinningKeys.isNullOrEmpty()) {
            Infra.instance.apply {
                if (consumerManager.hasActiveConsumer()) {
                    certPinningKeys = consumerManager.activeConsumer?.lpAuthenticationParams?.certificatePinningKeys
                }
            }
        }
        return certPinningKeys
    }

    /**
     * Reads the consumer id that amsUsers holds for the brand, falling back to the active
     * consumer's id when it is null or empty.
     */
    fun getConsumerId(): String? {
        var consumerId = messagingController.amsUsers.getConsumerId(brandId)
        if (consumerId.isNullOrEmpty()) {
            Infra.instance.apply {
                if (consumerManager.hasActiveConsumer()) {
                    consumerId = consumerManager.activeConsumer?.consumerId
                }
            }
        }
        return consumerId
    }

    fun getPusherDomain(): String? {
        var pusherDomain = messagingController.mAccountsController.getServiceUrl(brandId, "pusher")
        if (pusherDomain.isNullOrEmpty()) {
            // Falls back to the value stored under "pusher" for this brand. The default is null,
            // so the method returns null when neither source has a domain.
            pusherDomain = PreferenceManager.getInstance().getStringValue("pusher", brandId, null)
        }
        return pusherDomain
    }

    companion object {
        /**
         * Clears static data kept by the read-acknowledgement, unread-count and clear-unread
         * commands. The three calls do not depend on each other's order.
         */
        fun cleanup() {
            SendReadAcknowledgementCommand.clearAcknowledgedConversations()
            GetUnreadMessagesCountCommand.clearMappedUnreadCount()
            ClearUnreadMessagesCountCommand.clearRequestState()
        }
    }
}
