/*
 * Builds the nested request body for a SIM swap: getInstance wraps the swap fields in
 * PostDataObject, then DataObject, then the outer payload, so a serializer sees them under
 * data.postDataObject.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class SimSwapRequestPayload(
    val data: DataObject
) {
    data class DataObject(
        val postDataObject: PostDataObject
    ) {

        data class PostDataObject(
            val oldSim: String,
            val newSim: String,
            val subjectMsisdn: String,
            val ban: String,
            val userMemo: String,
            val reasonIdentifier: String
        )
    }

    companion object {

        private const val REASON_IDENTIFIER = "CUSTOMER_REQUEST"
        private const val USER_MEMO = "TMO_APP"

        /**
         * A null userMemo or reasonIdentifier falls back to the constant above. An empty string is
         * kept as given, because only null triggers the default.
         */
        fun getInstance(
            oldSim: String, newSim: String, subjectMsisdn: String,
            ban: String, userMemo: String?, reasonIdentifier: String?
        ): SimSwapRequestPayload {

            return SimSwapRequestPayload(
                DataObject(
                    DataObject.PostDataObject(
                        oldSim, newSim, subjectMsisdn, ban,
                        userMemo ?: USER_MEMO, reasonIdentifier ?: REASON_IDENTIFIER
                    )
                )
            )
        }
    }
}
