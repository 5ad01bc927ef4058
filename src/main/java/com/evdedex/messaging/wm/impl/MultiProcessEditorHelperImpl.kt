/*
 * Turns editor operations into ContentResolver calls on URIs that uriGenerator builds from a key
 * segment and a type segment. commit and apply insert the whole batch at the
 * COMMON_KEY/COMMON_TYPE URI, and only commit reports success, meaning insert returned non-null.
 * remove deletes at the real key, and clear deletes at COMMON_KEY/COMMON_KEY.
 */
package com.evdedex.messaging.wm.impl

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import com.evdedex.messaging.wm.core.MultiProcessEditorHelper

class MultiProcessEditorHelperImpl(
    private val contentResolver: ContentResolver,
    private val uriGenerator: (String, String) -> Uri
) : MultiProcessEditorHelper {

    override fun clear() {
        contentResolver.delete(
            uriGenerator(COMMON_KEY, COMMON_KEY),
            null,
            null
        )
    }

    override fun remove(key: String) {
        contentResolver.delete(uriGenerator(key, COMMON_TYPE), null, null)
    }

    override fun commit(contentValues: ContentValues): Boolean {
        return contentResolver.insert(
            uriGenerator(COMMON_KEY, COMMON_TYPE),
            contentValues
        ) != null
    }

    override fun apply(contentValues: ContentValues) {
        contentResolver.insert(
            uriGenerator(COMMON_KEY, COMMON_TYPE),
            contentValues
        )
    }
}
