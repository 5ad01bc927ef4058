/*
 * Declares the lookup of a file message by its message row id.
 */
package com.evdedex.messaging.provider

import com.evdedex.messaging.model.FileMessage

interface FileMessageProvider {
    fun getFileByMessageRowId(messageRowId: Long): FileMessage?
}
