/*
 * Sends an update of conversation fields with the fixed change type "ParticipantsChange". The
 * outcome goes to a callback if one is set. setResponseCallBack has to be called before the reply
 * arrives; otherwise the result is only logged. The anonymous response handler reads the enclosing
 * request's responseCallback and requestName.
 */
package com.evdedex.messaging.network.socket.requests

import com.evdedex.api.request.BaseAMSSocketRequest
import com.evdedex.api.request.ReqBody
import com.evdedex.api.request.UpdateConversationField
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.socket.BaseResponseHandler
import com.evdedex.messaging.model.ConversationField

import java.util.ArrayList

import org.json.JSONObject

/**
 * Update conversation fields of a conversation
 */

internal class UpdateConversationFieldRequest(socketUrl: String,
                                              val conversationId: String,
                                              val conversationFieldList: ArrayList<ConversationField>
) : BaseAMSSocketRequest<ReqBody.StringResp, UpdateConversationFieldRequest>(socketUrl) {

    // Callbacks objects to return the response data
    private var responseCallback: ICallback<String, Throwable>? = null

    /**
     * The same string serves as the request name and as the log tag in the handler.
     */
    private val requestName = "UpdateConversationFieldRequest"

    override fun getData(): String {
        return UpdateConversationField(conversationId, "ParticipantsChange", conversationFieldList).toJsonString(requestId)
    }

    override fun getRequestName(): String {
        return requestName
    }

    override fun getResponseHandler(): BaseResponseHandler<ReqBody.StringResp, UpdateConversationFieldRequest> {
        return object : BaseResponseHandler<ReqBody.StringResp, UpdateConversationFieldRequest>() {

            override fun handle(response: ReqBody.StringResp?): Boolean {

                // Codes above 201 fail and 200 or 201 succeed. For example, code 400 calls onError
                // with an Exception that embeds the response text.
                when (response?.code!! > 201) {

                    true -> { // Bad response
                        LPLog.w(requestName, "Received bad response ( ${response.code} ).")
                        responseCallback?.onError(Exception("Failed to update conversation field, response: $response"))
                    }

                    false -> { // Good response
                        LPLog.d(requestName, "Successfully updated conversation fields: $response")
                        responseCallback?.onSuccess(response.body)
                    }
                }

                return true
            }

            override fun parse(jsonObject: JSONObject?): ReqBody.StringResp {
                // The JSON object is passed through unchecked, including when it is null.
                return ReqBody.StringResp(jsonObject)
            }

            override fun getAPIResponseType(): String? {
                // Unlike the other handlers shown, this one names no API response type.
                return null
            }
        }
    }

    fun setResponseCallBack(callBack: ICallback<String, Throwable>) {
        // This replaces any earlier callback, so only the latest one is notified.
        responseCallback = callBack
    }

}
