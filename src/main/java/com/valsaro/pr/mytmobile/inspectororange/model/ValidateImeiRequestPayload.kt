/*
 * Builds an IMEI validation request body: getInstance nests the IMEI and selected rate plan under
 * data.postDataObject, in the same three-level shape as the SIM swap payload.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class ValidateImeiRequestPayload(
    val data: DataObject
) {
    data class DataObject(
        val postDataObject: PostDataObject
    ) {

        data class PostDataObject(
            val imei: String,
            val selectedRatePlan: String
        )
    }

    companion object {

        fun getInstance(
            imei: String, selectedRatePlan: String
        ): ValidateImeiRequestPayload {
            return ValidateImeiRequestPayload(
                DataObject(DataObject.PostDataObject(imei, selectedRatePlan))
            )
        }
    }
}
