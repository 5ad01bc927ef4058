/*
 * Serializable record of six payment purpose strings; the companion's request property assembles
 * one from the constants declared beside it, passed in constructor order.
 */
package com.valsaro.giffen.core.payment

import kotlinx.serialization.Serializable

/*
Payment purpose info with default values which are hardcoded.
*/


@Serializable
data class PaymentPurposeInfo(val billerCode : String, val businessSegment : String, val businessUnit : String, val orderTypes : String, val productGroup : String, val programCode : String) {

    companion object{

        const val BILLER_CODE = "SAMSON"
        const val BUSINESS_SEGMENT = "POSTPAID"
        const val BUSINESS_UNIT = "TMOBILE"
        const val ORDER_TYPE = "ACTIVATION"
        const val PRODUCT_GROUP = "SOFTGOODS"
        const val PROGRAM_CODE = "U1POSTLEGACY"

        /**
         * A getter, not a stored value: each read builds a fresh instance, though data-class
         * equality makes any two reads compare equal.
         */
        val request: PaymentPurposeInfo  get() {
           return PaymentPurposeInfo(
                BILLER_CODE, BUSINESS_SEGMENT, BUSINESS_UNIT, ORDER_TYPE, PRODUCT_GROUP, PROGRAM_CODE
            )
        }
    }

}
