/*
 * Builds a request body nested as data, then internalHeaders, which carries four strings.
 * getInstance is the single place where typed arguments become those strings, so callers need not
 * assemble the nesting themselves.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class ReserveSimRequestPayload(
    val data: DataObject
) {
    data class DataObject(
        val internalHeaders: InternalHeaders
    ) {
        data class InternalHeaders(
            val subjectMsisdn: String,
            val simeid: String,
            val simType: String,
            val lineType: String
        )
    }

    companion object {
        /**
         * simType contributes its name and deviceType its lineType, in positional order matching
         * InternalHeaders, so reordering parameters there would silently swap fields.
         */
        fun getInstance(
            subjectMsisdn: String,
            simeid: String,
            simType: SimType,
            deviceType: DeviceType
        ) = ReserveSimRequestPayload(
            DataObject(
                DataObject.InternalHeaders(
                    subjectMsisdn, simeid, simType.name, deviceType.lineType
                )
            )
        )
    }
}
