/*
 * Stands in for the promo pricing repository by decoding a fixed JSON body with the injected Json
 * instance, with no network call. Each getProductPromoPricing call parses the same text again. It
 * maps the first product to the domain model and wraps the result in DataResult. The fixture has
 * one product with one SKU: a full-retail price, one 24-month LOAN price entry, and one trade-in
 * promotion split into a recurring credit and a one-time credit.
 */
package com.valsaro.feature.commerce.datamodule.promopricing.repository

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.promopricing.dto.PromoPricingResponseDto
import com.valsaro.feature.commerce.datamodule.promopricing.dto.toModel
import com.valsaro.feature.commerce.domainmodule.promopricing.model.ProductPromoPricing
import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromoPricingRequest
import com.valsaro.feature.commerce.domainmodule.promopricing.repository.ProductPromoPricingRepository
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The injected Json sets the decoding rules, such as whether unknown keys are tolerated, so a
 * stricter instance can make the fixture fail to decode.
 */
class ProductPromoPricingRepositoryFake(val json: Json) :
    ProductPromoPricingRepository {

    /**
     * The fake keeps no cached state, so clearing has nothing to reset.
     */
    override suspend fun clear(): Unit {
        return Unit
    }

        /**
         * The string is raw, so \" and \n are not Kotlin escapes. They reach the JSON decoder
         * unchanged, which reads them as quotes and newlines inside promoLongDescription. ${'$'}
         * writes a literal dollar sign, because a bare $ would start a string template. The
         * figures agree with each other: monthly 47.09 minus the recurring credit 3.13 gives
         * discountedMonthlyAmount 43.96. Also, 3.13 × 24 ≈ 75, and 75 plus the one-time 225 gives
         * the discountValue of 300.
         */
        val fakeResponseJson: String = """{
"products": [
    {
        "skus": [
            {
                "id": "DV-103523",
                "skuCode": "195949035142",
                "frpPrice": {
                    "listPrice": 1129.99,
                    "displayListPrice": "1129.99",
                    "salePrice": 1129.99,
                    "displaySalePrice": "1129.99",
                    "discountPercent": 0
                },
                "crpPrices": [
                    {
                        "downPayment": 0,
                        "displayDownPayment": "0.00",
                        "monthlyPayment": {
                            "listPrice": 47.09,
                            "displayListPrice": "47.09",
                            "salePrice": 47.09,
                            "displaySalePrice": "47.09",
                            "discountPercent": 0,
                            "discountedMonthlyAmount": 43.96,
                            "rebateAmount": 225
                        },
                        "contractTerm": 24,
                        "crp": "LOAN",
                        "promotions": []
                    }
                ],
                "isOnSale": false,
                "isMonthlyPaymentAvailable": true,
                "availableCartPromotions": [],
                "subCategory": "Handset",
                "applicablePromotions": [
                    {
                        "promoId": "DCOMM-2020_Orbit19548_P663_AppleTradeID240078_${'$'}300",
                        "promoDisplayName": "Get up to ${'$'}300 off with trade ",
                        "promotionalCredits": [
                            {
                                "amount": 75,
                                "display": "${'$'}75.00",
                                "recurringAmount": 3.13,
                                "recurringAmountDisplay": "${'$'}3.13",
                                "contractTerm": 24,
                                "creditType": "RECURRING"
                            },
                            {
                                "amount": 225,
                                "display": "${'$'}225.00",
                                "creditType": "ONETIME"
                            }
                        ],
                        "discountValue": {
                            "amount": 300,
                            "display": "${'$'}300.00"
                        },
                        "promoLongDescription": "<section class=\"promo-temp-body body\"><div class=\"promo-temp-cart\">\n<h2>iPhones</h2> </div>\n\n\n<h2>How to get this offer:</h2>\n<div class=\"promo-temp-ol\"><ol>\n<li>Have a Go5G, Magenta, or ONE rate plan. Already a Brightline Wireless customer and not sure what plan you are on?  Check <a href=\"https://my.brightline.example/account/change-plan/plan-comparison/\" target=\"_blank\"> here</a> to see your current plan. </li>    \n<li>Purchase a new iPhone 15, iPhone 15 Plus, iPhone 15 Pro, iPhone 15 Pro Max, iPhone 14, iPhone 14 Plus, iPhone 14 Pro, iPhone 14 Pro Max or iPhone SE 3rd Gen on a monthly payment plan and pay applicable sales tax on the pre-credit price at time of purchase.</li>\n<li>Trade in an eligible device in good condition.   </li>\n\n<p>&nbsp;</p>\n\n<p><strong>Get up to ${'$'}300 off:</strong></p>\n<p><strong>Apple iPhone:</strong> 11, 11 Pro, 11 Pro Max, 12, 12 mini, 12 Pro, 12 Pro Max, 13, 13 mini, 13 Pro, 13 Pro Max, 14, 14 Plus </p>\n<p><strong>Samsung Galaxy:</strong> S20, S20+, S20 Ultra, S20 FE, S21, S21+, S21 Ultra, S21FE, S22, S22+, S22 Ultra, S23, S23+, Note9, Note10, Note10+, Note10 Lite, Note20, Note20 Ultra, Z Fold2, Z Fold3, Z Flip 3, Z Flip4, Z Fold4, Z Fold 5, Z Flip 5, GS23 FE </p>\n<p><strong>OnePlus:</strong>  10 Pro, 9 Pro </p>\n<p><strong>Google Pixel:</strong> 8, 8 Pro, 7, 7 Pro</p>\n\n\n<p>&nbsp;</p>\n\n\n<p><strong>Get up to ${'$'}150 off:</strong></p>\n\n<p><strong>Apple iPhone:</strong> 7, 7 Plus, 8, 8 Plus, SE 2nd Gen, SE (3rd Gen), X, XR, XS, XS Max </p>\n<p><strong>Samsung Galaxy:</strong> S7, S7 edge, S7 active, S7 edge duo, S6, S6 Edge, S6 Edge+, S8, S8+, S8 Active, Note8, A32, A32 5G, A51, A51 5G, A52, A52 5G, A53 5G, A54 5G, A70, A71, A71 5G, S9, S9+, S10, S10e, S10+, S10 5G, Z Fold, Z Flip</p>\n<p><strong>OnePlus:</strong>  10T, 9, 8 Pro, 8, 8T, 7 Pro, 7T, 7T Pro  </p>\n<p><strong>Google Pixel:</strong> 4, 4 XL, 4a, 4a 5G, 5a 5G, 5, 6, 6 Pro, 6a, 7a  </p>\n<p><strong>LG:</strong> V60</p>\n<p><strong>Moto:</strong> razr 5G, Edge 2022</p>\n\n\n<p>&nbsp;</p>\n\n\n<li>Receive a one-time bill credit based on your trade-in value, and the balance of the offer via 24 bill credits totaling up to ${'$'}300.  </li>\n</ol></div>\n\n<p><b>If you cancel account before receiving 24 bill credits, credits stop & balance on required finance agreement may be due; contact us. </b> </p>\n\n</section><br>\n<section class=\"promo-temp-legal legal\">\n<p><b>Contact us before cancelling account to continue remaining bill credits on current device, or credits stop & balance on required finance agreement is due (e.g., ${'$'}829.99 – iPhone 15 128GB).</b> Tax on pre-credit price due at sale.${"\u202f"}Limited-time offer; subject to change. Qualifying credit, Go5G (or higher plan), & eligible trade-in (i.e., ${'$'}300: iPhone 14/${'$'}150: iPhone 7) required. Good condition trades only. Available on  <a href=\"https://apple.com\" target=\"_blank\"> Apple.com</a> and in Apple Retail Stores. If you have cancelled lines in past 90 days, you may need to reactivate them first. Up to ${'$'}300 via instant bill credit and bill credits via Brightline Wireless; must be active and in good standing to receive credits; allow 2 bill cycles from valid submission and validation of trade-in. Max 4/account. May not be combinable with some offers or discounts.</p><br>\n</section>",
                        "groupPromoId": "P663",
                        "promotionTypes": [
                            "TRADEIN"
                        ]
                    }
                ]
            }
        ]
    }
]
}"""


    /**
     * The result always comes from the fixed fixture, and any failure is reported as a DataResult
     * error, not thrown.
     */
    override suspend fun getProductPromoPricing(promoPricingRequest: PromoPricingRequest):
        DataResult<ProductPromoPricing, ApiError> {

        // Decoding and mapping sit inside one try, so a failure in either step ends up in the same
        // error branch.
        return try {
            // The target type comes from the declared variable type. Malformed JSON, or a shape
            // the DTO cannot accept under the injected Json settings, throws here.
            val promoPricingDTO: PromoPricingResponseDto = json.decodeFromString(fakeResponseJson)
            TmoLog.d ("pdp PromoPricingRepo got promoPricingDTO")
            // first() takes only the first product and throws NoSuchElementException if products
            // is empty. That exception is caught below, like a decoding failure.
            DataResult.Success( promoPricingDTO.products.first().toModel() )
        } catch (e: Exception) {
            // Every Exception becomes GeneralError carrying the cause, so callers see a failed
            // result, never a thrown exception.
            DataResult.Error.GeneralError(e)
        }
    }
}
