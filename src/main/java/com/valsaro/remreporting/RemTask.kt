/*
 * Lets network tasks record one session action per task instance and hand it to the shared
 * operation data. A subclass calls initRemAction before its request to note the start time, route
 * and provider. It then calls updateRemAction after the reply, which notes the end time and status
 * and appends the action to the "sessionActions" list in opData. For replies outside 200–299, the
 * request JSON is first copied through the sanitize methods. These rebuild objects and arrays
 * recursively and mask string values under keys in CommonConstants.remMaskedKeySet.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.valsaro.commonssdk.CommonConstants
import com.valsaro.commonssdk.Task
import com.valsaro.commonssdk.ntp.NetworkTime

@Keep
abstract class RemTask : Task() {

    /**
     * A single action reused for the task's lifetime; each method below changes this one object,
     * and updateRemAction appends the object itself, not a copy.
     */
    private val networkSessionActionData : NetworkSessionAction = NetworkSessionAction()

    companion object {
        // Returns the list stored under "sessionActions". On first use it creates an empty
        // ArrayList and stores it, so later calls with the same map share that list. The cast is
        // unchecked, so the entry is assumed to hold SessionActionData items.
        @Keep
        fun getSessionActions(opData: HashMap<String, Any>): MutableList<SessionActionData> {
            var sessionActions = opData.get("sessionActions") as MutableList<SessionActionData>?
            if (sessionActions == null)  {
                sessionActions = ArrayList()
                opData.put("sessionActions", sessionActions)
            }
            return sessionActions
        }
    }

    /**
     * Objects and arrays are rebuilt, while primitives and JSON null come back unchanged.
     */
    private fun sanitizeJson(jsonElement: JsonElement) : JsonElement {
        if (jsonElement.isJsonObject()) {
            return sanitizeJsonObject(jsonElement.asJsonObject)
        } else if (jsonElement.isJsonArray()) {
            return sanitizeJsonArray(jsonElement as JsonArray)
        }
        return jsonElement
    }

    /**
     * Copies the array element by element and recurses into nested arrays and objects. Primitives
     * directly in an array are never masked, because masking needs an object key.
     */
    private fun sanitizeJsonArray(jsonArray: JsonArray): JsonArray {
        val jsonArraySanitized  = JsonArray()

        for (element in jsonArray) {
            var jsonSanitized = element
            if (element.isJsonArray) {
                jsonSanitized = sanitizeJsonArray(element as JsonArray)
            } else if (element.isJsonObject()) {
                jsonSanitized = sanitizeJsonObject(element as JsonObject)
            }

            jsonArraySanitized.add(jsonSanitized)
        }
        return jsonArraySanitized
    }

    // Masks string values of masked keys; other primitives under those keys are left out
    private fun sanitizeJsonObject(jsonReqBody: JsonObject): JsonObject {
        val newJsonObject: JsonObject = JsonObject()
        val entrySet = jsonReqBody.keySet()
        for (key in entrySet) {
            var value = jsonReqBody.get(key)
            // Objects and arrays are checked first, so a masked key holding an object, such as
            // {"k": {"x": "y"}}, is recursed into rather than masked.
            if (value.isJsonObject()) {
                value = sanitizeJsonObject(value.asJsonObject)
            } else if (value.isJsonArray) {
                value = sanitizeJsonArray(value as JsonArray)
            } else if (CommonConstants.remMaskedKeySet.contains(key) && value.isJsonPrimitive) {
                if ((value as JsonPrimitive).isString()) {
                    newJsonObject.remove(key)
                    newJsonObject.addProperty(key, "*****")
                }
                continue
            }
            newJsonObject.add(key, value)
        }
        return newJsonObject
    }

    /**
     * Appends the given actions to the opData list, creating the list if it is absent.
     */
    fun addSessionActions(sessionActions : MutableList<SessionActionData>, opData: HashMap<String, Any>) {
        val sessionActionsOld = getSessionActions(opData)
        sessionActionsOld.addAll(sessionActions)
    }

    fun initRemAction(url : String, apiProvider : String) {
        networkSessionActionData.apiStartTime = NetworkTime.instance.getFormattedTimeStamp()
        networkSessionActionData.apiRoute = url
        networkSessionActionData.apiProvider = apiProvider
    }

    /**
     * Finishes the action started by initRemAction and stores it in opData. The status test treats
     * 200–299 as success: code 204 keeps no bodies, while 404 or 199 stores the response text and
     * a sanitized copy of the request.
     */
    fun updateRemAction(opData: HashMap<String, Any>, code : Int, response : String, request : JsonObject) {
        networkSessionActionData.apiEndTime = NetworkTime.instance.getFormattedTimeStamp()
        networkSessionActionData.apiHttpStatus = code.toString()
        if (code < 200 || code >= 300 ) {
            val newRequestJsonObject = sanitizeJson(request)
            networkSessionActionData.updateFailedResponse(response, newRequestJsonObject)
        }
        var sessionActionsOld = getSessionActions(opData)
        sessionActionsOld.add(networkSessionActionData)
    }

    /**
     * Changes the same action object, so details set after updateRemAction still show in the
     * stored list entry.
     */
    fun updateSessionDetailsRemAction(sessionDetailsForRem: SessionDetailsForRem) {
        networkSessionActionData.updateSessionDetails(sessionDetailsForRem);
    }

}
