/*
 * Contract for caching dialogs, finding one by id or the active one, and removal.
 */
package com.evdedex.messaging.cache

import com.evdedex.messaging.model.Dialog

interface DialogsCacheProvider {
    fun cacheDialog(dialog: Dialog)

    fun getDialogById(dialogId: String?): Dialog?

    fun getActiveDialog(): Dialog?

    fun removeDialogFromCache(targetId: String, dialogId: String)
}
