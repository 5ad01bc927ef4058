package com.evdedex.messaging.offline.api

import androidx.annotation.WorkerThread
import com.evdedex.messaging.model.Dialog

/**
 * A repository for offline dialog
 */
interface OfflineDialogRepository {

    /**
     * Get existing offline dialog or create new one.
     * @return offline dialog instance
     * @param targetId target id of the dialog
     * @param brandId brand id of the dialog
     * @param conversationId conversation id of the dialog
     * @param requestId request id of the dialog
     */
    @WorkerThread
    fun getOrCreateOfflineDialog(
            targetId: String,
            brandId: String,
            conversationId: String,
            requestId: Long
    ): Dialog

    @WorkerThread
    fun clearOfflineDialog(targetId: String)

    /**
     * Retrieves most recent active dialog.
     *
     * Fallback to null result
     * if no active dialog was found.
     */
    @WorkerThread
    fun queryRealActiveDialog(brandId: String): Dialog?

    /**
     * Returns cached active dialog.
     */
    fun getCachedActiveDialog(): Dialog?
}
