/*
 * Answers reads by querying the ContentResolver at a key/type URI and reading column 0 of the
 * result. The type segment comes from receiveInternalType applied to the caller's default, so the
 * default's class picks both the URI and the cursor getter. Sets travel as JSON array strings.
 * When the query returns null, the default comes back unchanged.
 */
package com.evdedex.messaging.wm.impl

import android.content.ContentResolver
import android.net.Uri
import com.evdedex.messaging.utils.readBoolean
import com.evdedex.messaging.utils.readFloat
import com.evdedex.messaging.utils.readInt
import com.evdedex.messaging.utils.readLong
import com.evdedex.messaging.utils.readString
import com.evdedex.messaging.wm.core.ValueReader
import com.evdedex.messaging.wm.core.exceptions.throwTypeErrorOf
import org.json.JSONArray

class ValueReaderImpl(
    private val contentResolver: ContentResolver,
    private val uriGenerator: (String, String) -> Uri
) : ValueReader {

    override fun containsValue(key: String): Boolean {
        // A key counts as present only when the query returns a cursor with a first row; use
        // closes the cursor on every path.
        contentResolver.query(uriGenerator(key, COMMON_TYPE), null, null, null, null)?.use {
            return it.moveToFirst() && it.count > 0
        }
        return false
    }

    override fun getAllValues(): MutableMap<String, Any?> {
        return mutableMapOf()
    }

    override fun <T : Any?> readValue(key: String, value: T): T {
        val type = value?.let { receiveInternalType(it) } ?: COMMON_TYPE
        contentResolver.query(uriGenerator(key, type), null, null, null, null)?.use {
            val result = when(value) {
                is Boolean -> it.readBoolean(0, false)
                is Int -> it.readInt(0, 0)
                is Long -> it.readLong(0, 0L)
                is Float -> it.readFloat(0, 0f)
                is String -> it.readString(0, "")
                is Set<*> -> {
                    // Unparsable stored text falls back to an empty array, so a damaged set reads
                    // as empty instead of throwing.
                    val jsonArray = try {
                        val jsonString = it.readString(0, "[]")
                        JSONArray(jsonString)
                    } catch (throwable: Throwable) {
                        JSONArray()
                    }
                    List(jsonArray.length()) { i -> jsonArray[i].toString() }.toSet()
                }
                else -> throwTypeErrorOf(value)
            }
            result?.let { return it as T }
        }

        return value
    }
}
