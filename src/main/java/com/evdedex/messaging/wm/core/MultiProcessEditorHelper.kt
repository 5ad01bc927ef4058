/*
 * Writes preference changes: batched values via commit or apply, and immediate clear or remove.
 */
package com.evdedex.messaging.wm.core

import android.content.ContentValues

interface MultiProcessEditorHelper {
    fun clear()
    fun remove(key: String)
    fun commit(contentValues: ContentValues): Boolean
    fun apply(contentValues: ContentValues)
}
