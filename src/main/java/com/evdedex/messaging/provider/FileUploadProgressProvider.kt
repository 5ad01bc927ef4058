/*
 * Declares one call that reports in-progress upload row ids as a string.
 */
package com.evdedex.messaging.provider

interface FileUploadProgressProvider {
    fun getInProgressUploadMessageRowIdsString() : String
}
