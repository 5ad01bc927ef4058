/*
 * Holds the body of a one-time bill payment request: the top-level class carries account, amount,
 * timestamps and the terms-agreement flag, and nests payment-method, card, billing-address and
 * business-detail types, each extending TmoModel. Enums fix the allowed text for coded fields.
 * toJsonObject turns a built request into a Gson tree, and nested objects become nested JSON
 * objects.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.google.gson.JsonObject
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.model.TmoModel

data class ProcessPaymentRequest(

    var accountNumber: String? = null,
    val bussinessDetails: BussinessDetails,
    var channelId: ChannelId,
    var chargeAmount: Double,
    var creationTime: Long,
    val isSave: Boolean,
    val msisdn: String? = null,
    var orderNumber: String? = null,
    val paymentMethod: PaymentMethod,
    var terminalEntryMode: String? = null,
    var termsAgreementIndicator: Boolean,
    var termsAgreementTime: Long,
    var transactionType: TransactionType,
    var primaryEmailAddress: String? = null

) : TmoModel() {

    /**
     * Serializes the request passed in, not necessarily this instance, by using the app's shared
     * Gson instance.
     */
    internal fun toJsonObject(request: ProcessPaymentRequest): JsonObject {

        val gson = AppInstances.sharedGsonInstance
        val jsonElement = gson.toJsonTree(request)
        // Gson maps an object of this class to a JSON object, so the cast holds; any other tree
        // type would throw ClassCastException.
        return jsonElement as JsonObject

    }
    /**
     * isFdp defaults to false, so an unset flag still serializes as false.
     */
    data class PaymentMethod(

        var code: Code? = null,
        var creditCard: CreditCard? = null,
        var isFdp: Boolean = false,
        var paymentType: String? = null

    ) : TmoModel() {
        /**
         * Each constant's value equals its name, so the JSON text is the same whether Gson writes
         * the enum name or the value.
         */
        enum class Code(val value: String) {

            CREDIT("CREDIT")
        }
    }

    data class CreditCard(

        var billingAddress: Address? = null,
        var cardHolderName: String? = null,
        val cvv: String? = null,
        var expirationMonthYear: String? = null,
        var type: Type? = null,
        var pKitNonce: String? = null

    ) : TmoModel() {
        /**
         * UNKNOWN is available when the card brand does not match any listed type.
         */
        enum class Type(val value: String) {

            VISA("VISA"),

            MSCD("MSCD"),

            AMEX("AMEX"),

            DISC("DISC"),

            UNKNOWN("UNKNOWN")

        }
    }

    /**
     * Billing address carries only the zip code.
     */
    data class Address(
        var zip: String? = null
    ) : TmoModel()


    data class BussinessDetails(

        val applicationId: String? = null,
        var billerCode: String? = null,
        var businessSegment: String? = null,
        var businessUnit: String? = null,
        val clientId: String? = null,
        val customerType: String? = null,
        var operationType: String? = null,
        var orderTypes: OrderTypes? = null,
        val preferedPaymentdevice: String? = null,
        var productGroup: ProductGroup? = null,
        var programCode: String? = null

    ) : TmoModel() {
        enum class OrderTypes(val value: String) {

            POSTPAYMENT_ONE_TIME_PAYMENT("POSTPAYMENT_ONE_TIME_PAYMENT")
        }

        enum class ProductGroup(val value: String) {

            SOFTGOODS("SOFTGOODS")
        }
    }

    enum class TransactionType(val value: String) {

        BILLPAY_MANAGEPAY("BILLPAY_MANAGEPAY")
    }

    enum class ChannelId(val value: String) {

        Mobile("Mobile")
    }
}
