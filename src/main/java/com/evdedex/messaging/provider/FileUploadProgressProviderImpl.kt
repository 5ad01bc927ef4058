/*
 * Answers the upload-progress query by forwarding it unchanged to the given Messaging instance.
 */
package com.evdedex.messaging.provider

import com.evdedex.messaging.Messaging

class FileUploadProgressProviderImpl(private val messaging: Messaging) : FileUploadProgressProvider {
    override fun getInProgressUploadMessageRowIdsString(): String {
        return messaging.getInProgressUploadMessageRowIdsString()
    }
}
