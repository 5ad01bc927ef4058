package com.valsaro.ras.web

import android.content.Context
import android.text.TextUtils
import android.webkit.WebViewClient
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.Response
import com.valsaro.datsdk.internal.InternalRequestAgent
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.RasAgentImpl
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.ras.utils.Utility
import com.valsaro.remreporting.FlowTypes
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder

/**
 * <p>Subclass of the [WebViewClient] that the webview launches with for
 * parsing for session id and account id</p>
 *
 */
open class ASDKWebViewClient
/**
 *
 * @param context The [Context] for the webview to use
 * @param oauthParams The oauth parameters map
 * @param datToken The dat token to use for the rest data calls
 */
(
        /**
         *
         * @return The context stored from the constructor
         */
        val context: Context, val oauthParams: Map<String, String>, val datToken: String) : WebViewClient() {
    private val prefs: RasPrefs = RasPrefs.getInstance()

    /**
     * Saves the sso_session_id parsed from the json string
     * @param content the json string to parse
     */
    @Throws(ASDKException::class)
    fun saveSessionId(content: String): String? {
        val sessionId = parseKeyFromJsonString("\"sso_session_id\":\"", content)
        if (TextUtils.isEmpty(sessionId)) {
            AsdkLog.e("sso_session_id not found in response")
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, "sso_session_id not found in response $content")
        }
        val runTimeVariable = RunTimeVariables.getInstance()
        // A not-me user's session id is kept only in memory on RunTimeVariables; otherwise it is
        // persisted in prefs.
        if (runTimeVariable.isNotMeUser) {
            runTimeVariable.notMeSessionId = sessionId
        } else {
            if (null != sessionId) prefs.writeString("com.valsaro.rassdk_session_id", sessionId)
        }
        AsdkLog.d("sessionId saved")
        return sessionId
    }

    /**
     * Extracts the user input json string, and passes it to Utility.getUserIdFromJson
     * @param content
     */
    @Throws(ASDKException::class, JSONException::class)
    fun saveUserInput(content: String) {
        val usermfa = parseUserInputFromJsonString(content)
        if (usermfa != null) {
            // Each field is included only when found, so the JSON passed on may be empty.
            val emailId = parseKeyFromJsonString("\"email\":\"", usermfa)
            val phoneNumber = parseKeyFromJsonString("\"msisdn\":\"", usermfa)
            val dataObject = JSONObject()
            if (emailId != null) {
                dataObject.put("email", emailId)
            }
            if (phoneNumber != null) {
                dataObject.put("msisdn", phoneNumber)
            }
            Utility.getUserIdFromJson(dataObject.toString(), prefs)
            AsdkLog.d("userInput = %s saved", dataObject.toString())
        }
    }


    /**
     * Handles parsing out a potential sso_session_id, ac_id, and/or user_input, then requests the access token
     * @param jsonString The json string to parse
     * @param responseListener The callback implementation
     */
    @JvmOverloads
    fun saveSessionAndRequestAccessToken(jsonString: String, responseListener: ResponseListener, flow: String? = null): Observable<Unit> {
        return Observable.create {
            var jsonStringFixed: String
            val overrideParams = oauthParams.toMutableMap()
            val flowType = if(oauthParams.containsKey("linelinkoption")) FlowTypes.LINK_LINE_FLOW else FlowTypes.ACCESS_TOKEN_FLOW
            val sessionId: String?

            try {

                //Replacing bad chars that breaks our parsing
                jsonStringFixed = jsonString.replace("\\", "")
                        .replace("\"{", "{")
                        .replace("}\"", "}")
                        .replace("\"[", "[")
                        .replace("]\"", "]")

                // Set before parsing, so it stays true even when the session id is missing and the
                // error path is taken.
                RunTimeVariables.getInstance().isWebSession = true
                // Throws when no sso_session_id is present; the catch below reports it and
                // completes without requesting a token.
                sessionId = saveSessionId(jsonStringFixed)

                val accountId = parseKeyFromJsonString("\"ac_id\":\"", jsonStringFixed)
                if (accountId != null) {
                    overrideParams["ac_id"] = accountId
                }
                // Assigned even when null, so an ac_id left from an earlier parse is cleared.
                RunTimeVariables.getInstance().acId = accountId
                saveUserInput(jsonStringFixed)

                //set to skip
                overrideParams["linelinkoption"] = "skip"
            } catch (e: Exception) {
                AsdkLog.e(e)
                responseListener.onError(e)
                it.onComplete()
                return@create
            }

            // Success and error both arrive on the main thread, so listener callbacks may touch
            // UI.
            RasAgentImpl.getInstance().getAccessToken(context, overrideParams.toMap(), sessionId, datToken, flowType).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { response ->

                        if (response.responseCode == 200 || response.responseCode == 0) {
                            //Success
                            if(flow != null){
                                val run = RunTimeVariables.getInstance()
                                val env = Environment.valueOf(run.environment)

                                // The id token is read only under the "id_token.direct" key; push
                                // values are checked only when a flow name was given and that
                                // token exists.
                                var idToken = response.accessToken?.idTokens?.get("id_token.direct")
                                if(idToken != null) InternalRequestAgent(run.clientId, env).checkPushValues(idToken, flow)
                            }

                            responseListener.onSuccess(Response(response))

                        } else {
                            //error
                            responseListener.onError(ExceptionHandler.getInstance().getCustomException(ExceptionCode.TMO_ERROR_SERVER_DOWN, ExceptionCode.TMO_ERROR_SERVER_DOWN.errorDescription))
                        }

                        it.onComplete()
                    },
                    { throwable ->
                        if (throwable is Exception) {
                            responseListener.onError(throwable)
                            it.onComplete()
                        }
                        AsdkLog.e(throwable)
                    }
            )
        }
    }

    /**
     * Handles parsing the sprintusers response
     * @param response The json string to parse
     * @param userId The user id
     * @param responseListener The callback implementation
     */
    fun handleSprintUsers(response: String, userId: String?, sessionActions: List<SessionAction>, responseListener: ResponseListener) {
        try {
            // Any parsing failure reaches the listener as onError rather than being thrown to the
            // caller.
            val authToken = Utility.parseRasAccessTokenResponse(userId, response, sessionActions, prefs, datToken)
            responseListener.onSuccess(Response(authToken))
        } catch (e: Exception) {
            AsdkLog.e(e)
            responseListener.onError(e)
        }

    }

    /**
     * Helper to parse any value in a json string given the key
     * @param key The key to look for (e.g. "foo":")
     * @param json The json string to parse
     * @return The value if found, otherwise null
     */
    fun parseKeyFromJsonString(key: String, json: String): String? {
        // Plain substring search rather than JSON parsing: the first occurrence wins, wherever it
        // is nested, and a key with whitespace around the colon is not found.
        val keyFirstIndex = json.indexOf(key)
        if (keyFirstIndex == -1) {
            return null
        }

        // The value ends at the next double quote, so the key must include the opening quote of
        // the value. An escaped quote inside the value would end it early.
        val keyLastIndex = json.indexOf('"', keyFirstIndex + key.length)
        return if (keyLastIndex == -1) {
            null
        } else json.substring(keyFirstIndex + key.length, keyLastIndex)
    }

    /**
     * Helper to parse the user input json object in a json string
     * @param json The json string to parse
     * @return The json string of the user input if found, otherwise null
     */
    fun parseUserInputFromJsonString(json: String): String? {
        val keyFirstIndex = json.indexOf("\"user_input\":")
        if (keyFirstIndex == -1) {
            return null
        }

        // 13 is the length of "user_input": so the slice starts right after the colon and runs
        // through the first closing brace, inclusive. A nested object inside user_input would be
        // cut at its own first '}'.
        val keyLastIndex = json.indexOf("}", keyFirstIndex + 13)
        return if (keyLastIndex == -1) {
            null
        } else json.substring(keyFirstIndex + 13, keyLastIndex + 1)
    }

    @Throws(UnsupportedEncodingException::class)
    open fun splitQuery(url: URL): Map<String, String> {
        val query_pairs = LinkedHashMap<String, String>()
        val query = url.query
        if (query != null) {
            val pairs = query.split("&").toTypedArray()
            for (pair in pairs) {
                // A pair with no '=' has no value to decode and is skipped.
                val idx = pair.indexOf("=")
                if (idx == -1) continue
                // On a malformed escape, decode only the part before the last '%'
                val key = try {
                    URLDecoder.decode(pair.substring(0, idx), UTF_8)
                } catch (e1: IllegalArgumentException) {
                    // Drops the text from the last '%' on, e.g. "a%2" decodes as "a". With no '%'
                    // at all, lastIndexOf gives -1 and this substring throws.
                    URLDecoder.decode(pair.substring(0, idx).substring(0, pair.substring(0, idx).lastIndexOf("%")), UTF_8)
                }
                val value = try {
                    URLDecoder.decode(pair.substring(idx + 1), UTF_8)
                } catch (e2: IllegalArgumentException) {
                    URLDecoder.decode(pair.substring(idx + 1).substring(0, pair.substring(idx + 1).lastIndexOf("%")), UTF_8)
                }
                // A repeated key keeps the last value; insertion order follows the first
                // appearance of each key.
                query_pairs[key] = JsonUtils.encodeEmailField(value)
            }
        }
        return query_pairs
    }

    interface ActivityInterface {

        val applicationContext: Context?
        /**
         * Callback for when there's an error loading a url (404, missing sdk certs, network error, etc.)
         * (e.g. error 404)
         * @param errorCode The code (see [WebViewClient.onReceivedError])
         * @param description The description of the error
         * @param failinURL The url that failed to load
         */
        fun onReceivedError(errorCode: Int, description: String?, failinURL: String?)

        /**
         * Callback for before the page loads, and the url for the page to be loaded
         * @param url The url of the page being loaded
         */
        fun beforePageLoad(url: String?)

        /**
         * Callback for when the given page is finished, and the url for the page that finished
         * @param url The url of the page finished loading
         */
        fun afterPageLoad(url: String?)

        /**
         * Callback for the contact us url
         * @param url The contact us url
         */
        @Throws(ASDKException::class)
        fun contactUsBrowser(url: String?)

        /**
         * Callback for the loading state ([Int] value for progress loading percentage)
         */
        fun loading(progress: Int)

        fun returnAuthorizationCode(response: String?)
    }

    companion object {
        const val UTF_8 = "UTF-8"
    }

}
