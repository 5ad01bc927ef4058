/*
 * Implements the file lookup by handing the row id to the given Messaging's amsFiles.
 */
package com.evdedex.messaging.provider

import com.evdedex.messaging.Messaging
import com.evdedex.messaging.model.FileMessage

class FileMessageProviderImpl(private val messaging: Messaging) : FileMessageProvider {

    override fun getFileByMessageRowId(messageRowId: Long): FileMessage? {
        // Returns whatever amsFiles yields, including null when it finds no file.
        return  messaging.amsFiles.getFileByMessageRowId(messageRowId)
    }
}
