/*
 * Builds the JSON text {"data":{"contentToCache":{<varientId>:true}}} for one id, serialized with
 * the app's shared Gson instance.
 */
package com.valsaro.pr.mytmobile.model

import com.google.gson.JsonObject
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import kotlin.jvm.JvmStatic

object DismissibleCardModel {
    const val CONTENT_TO_CACHE = "contentToCache"
    const val DATA = "data"

    @JvmStatic
    fun getDismissibleCardMessage(varientId: String): String {
        val gson = AppInstances.sharedGsonInstance

        val expectedJson = JsonObject()
        val data = JsonObject()
        val contentToCache = JsonObject()
        // The nested objects are attached before they are filled; JsonObject keeps references, so
        // the later additions still appear in the output.
        expectedJson.add(DATA, data)
        data.add(CONTENT_TO_CACHE, contentToCache)
        contentToCache.addProperty(varientId, true)

        return gson.toJson(expectedJson)
    }
}
