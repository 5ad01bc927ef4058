/*
 * Runs the base NetworkCallable request with JSON content headers and parses the reply into a Gson
 * JsonElement with one shared Gson instance. call casts the base result to an OkHttp Response and
 * passes it to toJsonElement, which returns null for a non-200 status, a null body or an empty
 * body.
 */
package com.valsaro.networkhandler.operations

import com.google.gson.Gson
import com.google.gson.JsonElement
import okhttp3.Response
import timber.log.Timber

open class JsonNetworkCallable : NetworkCallable<JsonElement>() {

    fun toJsonElement(response: Response): JsonElement?
    {
        try
        {
            // isSuccessful accepts any 2xx code, so the extra check makes 201 or 204 replies
            // return null as well.
            if (response.isSuccessful && response.code == 200) {

                val body = response.body

                if (body != null) {

                    val jsonResponse = body.string()

                    if (jsonResponse.isNotEmpty()) {

                        Timber.d( "Response: $jsonResponse")

                        return gson.fromJson(jsonResponse, JsonElement::class.java)
                    }
                    else Timber.d("Empty response body.")
                }
                else Timber.d("Response Body was null")

            }
            else Timber.e("Request Failed Http status: " + response.code)

        } finally {
            // The finally block closes the response even when reading or parsing throws; a
            // malformed body still raises Gson's exception to the caller.
            response.close()
        }
        return null
    }

    override fun call(): JsonElement? {

        // pass along some initial required headers
        addHeader("Content-Type", "application/json")
        addHeader("Accept", "application/json")

        val response = super.call() as Response
        if (response != null) {

            val element = toJsonElement(response)

            // close the body so that we don't leak the pipe...but the connection may be still open
            response.close()
            return element
        }

        return null
    }


    companion object {

        val TAG = JsonNetworkCallable::class.java.simpleName

        val gson : Gson = Gson()
    }
}
