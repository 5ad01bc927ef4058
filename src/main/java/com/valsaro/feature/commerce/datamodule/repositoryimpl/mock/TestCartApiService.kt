/*
 * Answers CartApiService calls with canned data instead of a network round trip. Each implemented
 * call ignores its argument, parses one of the top-level JSON strings at the bottom of the file
 * with the injected Json, and returns the decoded DTO inside NetworkResponse.Success. The class
 * holds no state besides that Json, so results never depend on call order: adding an item through
 * addToCart does not change what a later getCart returns. Every call parses its string again, so
 * each caller gets a new DTO object. If a string and its DTO disagree, the call throws an
 * exception instead of returning a NetworkResponse error value.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.feature.commerce.datamodule.cart.dto.AddPlanToCartResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.AddToCartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.CartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.CartResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.RemoveFromCartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.addPlan.AddPlanToCartRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.quote.QuoteResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords.UpdateAuditRequestDto
import com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords.UpdateAuditResponseDto
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CartApiService
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.FinancialEstimateResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.http.Body

/**
 * The creator supplies the Json instance, and its settings decide which strings below decode
 * cleanly into which DTOs. Two settings matter most: whether unknown keys are ignored, and whether
 * missing nullable fields may become null. This class adds no parsing rules of its own, and being
 * internal it is visible only inside its module.
 */
internal class TestCartApiService(
    private val json: Json
) : CartApiService {
    override suspend fun addPlanToCart(request: AddPlanToCartRequestDto): NetworkResponse<AddPlanToCartResponseDto, DabApiError> {
        TODO("Not yet implemented")
    }

    override suspend fun addToCart(
        @Body addToCartRequestDto: AddToCartRequestDto
    ): NetworkResponse<CartResponseDto, DabApiError> {
        // This is the same string getCart serves, so a test that adds an item and then loads the
        // cart sees identical content from both calls.
        val responseJson = fullCartResponseJson
        // The reified decodeFromString targets CartResponseDto. It throws a SerializationException
        // that escapes this suspend function, rather than becoming an error response, in two
        // cases: the string lacks a field the DTO requires, or it carries a key the DTO does not
        // declare while the Json does not ignore unknown keys.
        val dto = json.decodeFromString<CartResponseDto>(responseJson)
        // The declared return type alone fixes the error side to DabApiError. No path in this
        // method produces that error side.
        return NetworkResponse.Success(dto)    }

    override suspend fun financialEstimate(request: CartRequestDto): NetworkResponse<FinancialEstimateResponseDto, DabApiError> {
        val responseJson = fullCartResponseJson
        val dto = json.decodeFromString<FinancialEstimateResponseDto>(responseJson)
        return NetworkResponse.Success(dto)
    }

    /**
     * Returns the full cart and ignores the request, cart id included. The error side here is
     * CommonApiError, whereas most calls in this class use DabApiError, so callers of getCart
     * handle a different error type.
     */
    override suspend fun getCart(request: CartRequestDto): NetworkResponse<CartResponseDto, CommonApiError> {
        // The figures in this string reconcile. A 35.00 connection charge plus a 19.99 accessory
        // gives the 54.99 due now. A 41.67 device instalment plus an 18.00 service gives the 59.67
        // monthly. The device's 999.99 plus the accessory's 19.99 gives the 1019.98 catalog price.
        val responseJson = fullCartResponseJson
        // Because the text is parsed again on each call, a DTO returned here is never the same
        // object as one returned by an earlier call.
        val dto = json.decodeFromString<CartResponseDto>(responseJson)
        // Success takes on the CommonApiError variant of NetworkResponse purely from this method's
        // return type.
        return NetworkResponse.Success(dto)
    }

    /**
     * The action argument is not read. Whatever value is passed, the response is the cart variant
     * without the accessory arrays.
     */
    override suspend fun getCartNoAccessory(action: String): NetworkResponse<CartResponseDto, DabApiError> {
        // Choosing a different string is the only difference from getCart. The request-handling
        // and wrapping steps are identical.
        val responseJson = cartNoAccessoryResponseJson
        // Several keys are absent from this string. Decoding succeeds only if the matching
        // CartResponseDto properties have defaults, or if the Json setup turns missing nullable
        // fields into null. Making one of those properties required would make this call throw a
        // MissingFieldException.
        val dto = json.decodeFromString<CartResponseDto>(responseJson)
        // The wrapped value uses DabApiError as its error side, as addToCart does.
        return NetworkResponse.Success(dto)
    }

    /**
     * Serves the quote-stage cart: the full cart plus tax blocks, pricing.tax, shippingOptions and
     * a top-level msisdn. The request is ignored.
     */
    override suspend fun getCartQuotes(request: CartRequestDto): NetworkResponse<QuoteResponseDto, DabApiError> {
        // The taxes trace as follows. The device's 999.99 at taxRate 0.08 gives 80, and the
        // accessory's 19.99 at 0.08 gives 1.6, together the 81.6 totalTax. The connection charge
        // is marked NONTAXABLE with taxRate 0 and adds nothing. total.payNowPrice.salePrice is
        // 136.59, which is the 54.99 list figure plus that 81.6.
        val responseJson = cartQuotesResponseJson
        // The target here is QuoteResponseDto, not CartResponseDto. The quote DTO must therefore
        // declare the extra keys (taxes, tax, shippingOptions, msisdn), or the Json must ignore
        // unknown keys, or this call throws.
        val dto = json.decodeFromString<QuoteResponseDto>(responseJson)
        // As with the other cart calls, the only outcome besides an exception is Success with
        // DabApiError as the error side.
        return NetworkResponse.Success(dto)
    }

    override suspend fun removeFromCart(request: RemoveFromCartRequestDto): NetworkResponse<CartResponseDto, DabApiError> {
        TODO("Not yet implemented")
    }

    /**
     * Whatever the request contains, the answer is the same four audit records.
     */
    override suspend fun updateAuditRecords(requestDto: UpdateAuditRequestDto): NetworkResponse<UpdateAuditResponseDto, CommonApiError> {
        // This string's only top-level key is auditRecords, so it shares no structure with the
        // cart strings above.
        val responseJson = updateAuditResponseJson
        // Every auditValue is a JSON string, including the ones reading "false", and auditTime is
        // plain text rather than an ISO timestamp. Under strict decoding, typing auditValue as
        // Boolean in UpdateAuditResponseDto would make this call throw.
        val dto = json.decodeFromString<UpdateAuditResponseDto>(responseJson)
        // This uses the CommonApiError error side, matching getCart rather than the other cart
        // calls.
        return NetworkResponse.Success(dto)
    }
}

/**
 * This is a raw triple-quoted string, so sequences such as \" and \n in the description stay as
 * typed; the JSON parser is what turns them into a quote and a newline. Both ${'$'}0.00 and a bare
 * $41.67 yield a dollar sign followed by digits, because a Kotlin template starts only when $ is
 * followed by a name or a brace. The trade-in's 415 appears three times: as tradeInPrice, as
 * deferredCredit and as the future savings total. A device instalment of 41.67 over contractTerm
 * 24 comes to 1000.08, close to the 999.99 financed price.
 */
val fullCartResponseJson = """{
    "cart": {
        "cartCreatedDate": "2023-09-16T00:24:10Z",
        "cartId": "hazdimtehe2dqlleha2dkljumuzggljyg5stiljyg4zdgytfgfqwemrtha=",
        "extCartId": "mq2dizjxmu3teljxmfsdaljug4yggllcge4wmljqgvrdinjqgvswiytdg4=",
        "accessoriesTotal": [
            {
                "monthlyPrice": {
                    "listPrice": {
                        "amount": 0,
                        "display": "${'$'}0.00"
                    },
                    "salePrice": {
                        "amount": 0,
                        "display": "${'$'}0.00"
                    },
                    "contractTerm": 0
                },
                "payNowPrice": {
                    "listPrice": {
                        "amount": 19.99,
                        "display": "${'$'}19.99"
                    },
                    "salePrice": {
                        "amount": 19.99,
                        "display": "${'$'}19.99"
                    }
                }
            }
        ],
        "accessoriesEipEligible": false,
        "pricing": {
            "subTotal": {
                "priceSummary": {
                    "monthlyPrice": {
                        "listPrice": {
                            "amount": 59.67,
                            "display": "${'$'}59.67"
                        },
                        "salePrice": {
                            "amount": 59.67,
                            "display": "${'$'}59.67"
                        },
                        "contractTerm": 0
                    },
                    "payNowPrice": {
                        "listPrice": {
                            "amount": 54.99,
                            "display": "${'$'}54.99"
                        },
                        "salePrice": {
                            "amount": 54.99,
                            "display": "${'$'}54.99"
                        }
                    }
                },
                "credits": {
                    "oneTimeCredit": {
                        "listPrice": {
                            "amount": 0,
                            "display": "0.00 USD"
                        },
                        "salePrice": {
                            "amount": 0,
                            "display": "0.00 USD"
                        }
                    },
                    "deferredCredit": {
                        "listPrice": {
                            "amount": 415,
                            "display": "415.00 USD"
                        },
                        "salePrice": {
                            "amount": 415,
                            "display": "415.00 USD"
                        }
                    }
                },
                "deposit": {
                    "isDepositRefundable": true,
                    "listPrice": {
                        "amount": 0,
                        "display": "${'$'}0.00"
                    },
                    "salePrice": {
                        "amount": 0,
                        "display": "${'$'}0.00"
                    }
                },
                "catalogPrice": {
                    "listPrice": {
                        "amount": 1019.98,
                        "display": "1019.98"
                    },
                    "salePrice": {
                        "amount": 1019.98,
                        "display": "1019.98"
                    },
                    "financedPrice": {
                        "amount": 999.99,
                        "display": "999.99"
                    }
                },
                "charges": {
                    "currentCharges": {
                        "salePrice": {
                            "amount": 35,
                            "display": "${'$'}35.00"
                        }
                    }
                },
                "promotions": [
                    {
                        "promoType": "auto_pay",
                        "discountValue": {
                            "amount": 0,
                            "display": "${'$'}0.00"
                        }
                    }
                ]
            },
            "total": {
                "payNowPrice": {
                    "listPrice": {
                        "amount": 54.99,
                        "display": "${'$'}54.99"
                    },
                    "salePrice": {
                        "amount": 54.99,
                        "display": "${'$'}54.99"
                    }
                },
                "monthlyPrice": {
                    "listPrice": {
                        "amount": 59.67,
                        "display": "${'$'}59.67"
                    },
                    "salePrice": {
                        "amount": 59.67,
                        "display": "${'$'}59.67"
                    },
                    "contractTerm": 0
                }
            }
        },
        "lines": [
            {
                "id": "mqywcyrzmjtdalldgu4tsljuhfsggljzgyztmllgmu4gmnjvmeytsm3dgu=",
                "lineName": "TestLine",
                "lineNumber": "1",
                "lineType": "HANDSET",
                "phoneNumber": "5550100000",
                "transactionCode": "UPGRADE",
                "charges": [
                    {
                        "chargeId": "gfrtmn3ghbsdgljqmy2gmljumi4gmljzmu2wellgmy3tgobumq3dcmztge=",
                        "sku": "UPGRDSUPCHG",
                        "name": "Device Connection Charge",
                        "description": "Device Connection Charge",
                        "chargeType": "UpgradeSupportCharge",
                        "pricing": {
                            "listPrice": {
                                "amount": 35,
                                "display": "${'$'}35.00"
                            },
                            "salePrice": {
                                "amount": 35,
                                "display": "${'$'}35.00"
                            }
                        }
                    }
                ],
                "tradeIn": {
                    "tradeInId": "ge2wizdemu3gclleg5sgeljuhe3tkljzgrrdcllggi3dmnrwmqygimjrmi=",
                    "tradeInPrice": {
                        "listPrice": {
                            "amount": 415,
                            "display": "${'$'}415.00"
                        },
                        "salePrice": {
                            "amount": 415,
                            "display": "${'$'}415.00"
                        }
                    },
                    "quoteId": "64883352-8ea9-4794-98f1-db9e6abeb707",
                    "deviceImei": "350000000000000",
                    "deviceCarrier": "Acme Wireless",
                    "deviceMake": "Apple",
                    "deviceModel": "iPhone 13 Pro Max 1000GB Sierra Blue - Acme Wireless",
                    "disposition": "ACCEPTED DEFERRED",
                    "tradeInType": "TIC",
                    "deviceCondition": "GOOD",
                    "suppressFmv": true,
                    "tradeInEipBalance": 0
                },
                "price": {
                    "deposit": {
                        "isDepositRefundable": true,
                        "listPrice": {
                            "amount": 0,
                            "display": "${'$'}0.00"
                        },
                        "salePrice": {
                            "amount": 0,
                            "display": "${'$'}0.00"
                        }
                    },
                    "priceSummary": {
                        "payNowPrice": {
                            "listPrice": {
                                "amount": 54.99,
                                "display": "${'$'}54.99"
                            },
                            "salePrice": {
                                "amount": 54.99,
                                "display": "${'$'}54.99"
                            }
                        },
                        "monthlyPrice": {
                            "listPrice": {
                                "amount": 59.67,
                                "display": "${'$'}59.67"
                            },
                            "salePrice": {
                                "amount": 59.67,
                                "display": "${'$'}59.67"
                            },
                            "contractTerm": 0
                        }
                    },
                    "catalogPrice": {
                        "listPrice": {
                            "amount": 1019.98,
                            "display": "1019.98"
                        },
                        "salePrice": {
                            "amount": 1019.98,
                            "display": "1019.98"
                        },
                        "financedPrice": {
                            "amount": 999.99,
                            "display": "999.99"
                        }
                    }
                },
                "device": {
                    "id": "gvsdgnztgfswcljtgu3gmljug5stallcg5qtsljqgfsdkntcge4ggyzrga=",
                    "familyId": "DM-82401-A-Stock",
                    "offerId": "DM-82401-A-Stock",
                    "familyName": "iPhone 14 Pro",
                    "offerName": "iPhone 14 Pro",
                    "color": "Deep Purple",
                    "colorSwatch": "https://cdn.carrier.example/content/dam/en-p/cell-phones/apple/Apple-iPhone-14-Pro/Deep-Purple/Apple-iPhone-14-Pro-Deep-Purple-swatch.gif",
                    "imageUrl": "https://cdn.carrier.example/content/dam/en-p/cell-phones/apple/Apple-iPhone-14-Pro/Deep-Purple/Apple-iPhone-14-Pro-Deep-Purple-frontimage.png",
                    "memory": "128GB",
                    "memoryUom": "GB",
                    "description": "iPhone 14 Pro. Capture incredible detail with a 48MP Main camera. Experience iPhone in a whole new way with Dynamic Island and Always-On display. And get peace of mind with groundbreaking safety features.Discover the all-new iPhone 14 Pro and unleash the power of Acme Wireless's 5G network, tapping into Extended Range 5G for broad coverage and Ultra Capacity 5G for super-fast speeds in more places.<br><br>Need help with choosing which iPhone is right for you? Check out our <a href=\"https://www.carrier.example/devices/compare-iphone-models\" target=\"_blank\"><font color=\"#E20074\">iPhone comparison chart</font></a> to help you decide based on the features and options of each iPhone side-by-side.<br><br>\n<div style=\"height: 0px; overflow: hidden; padding-top: 56.25%; position: relative; width: 100%;\">\n        <iframe\n            style=\"position: absolute; top: 0px; left: 0px; width: 80%; height: 80%;\"\n            src=\"https://tube.rvere.com/embed?v=mSNYbSEC_vw&rel=0\"\n            title=\"YouTube video player\"\n            frameBorder=\"0\"\n            allow=\"accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture\"\n            allowFullScreen>\n        </iframe>\n    </div>\n<b>iPhone 14 Pro Quick Facts</b><br><br><li>When will the iPhone 14 Pro be released? The iPhone 14 Pro was released on September 16th, 2022.</li><br><li>What colors are available for the iPhone 14 Pro? The iPhone 14 Pro is available in 4 colors: Space Black, Silver, Gold, and Deep Purple.</li><br><li>What are the storage options for the iPhone 14 Pro? The iPhone 14 Pro has 4 memory storage sizes: 128GB, 256GB, 512GB, and 1TB. </li> <br><br><small><sup>1</sup>The display has rounded corners. When measured as a rectangle, the screen is 6.12 inches diagonally. Actual viewable area is less.<br><sup>2</sup>Emergency SOS via satellite is available in November 2022. Service is included for free for two years with the activation of any iPhone 14 model. Connection and response times vary based on location, site conditions, and other factors. See apple.com/iphone-14 or apple.com/iphone-14-pro for more information.<br><sup>3</sup>Battery life varies by use and configuration; see apple.com/batteries for more information.<br><sup>4</sup>Data plan required. 5G is available in select markets and through select carriers. Speeds vary based on site conditions and carrier. For details on 5G support, contact your carrier and see apple.com/iphone/cellular<br><sup>5</sup>iPhone 14 Pro is splash, water, and dust resistant and was tested under controlled laboratory conditions with a rating of IP68 under IEC standard 60529 (maximum depth of 6 meters up to 30 minutes). Splash, water, and dust resistance are not permanent conditions. Resistance might decrease as a result of normal wear. Do not attempt to charge a wet iPhone; refer to the user guide for cleaning and drying instructions. Liquid damage not covered under warranty.<br><sup>6</sup>Some features may not be available for all countries or all areas.",
                    "shortDescription": "iPhone 14 Pro. Capture incredible detail with a 48MP Main camera. Experience iPhone in a whole new way with Dynamic Island and Always-On display. And get peace of mind with groundbreaking safety features.",
                    "isFeatured": "N",
                    "manufacturer": "Apple",
                    "category": "Handset",
                    "offerType": "DEVICE",
                    "offerSubtype": "Handset",
                    "upc": "194253401896",
                    "taxCode": "PHONE",
                    "simType": "eSIM",
                    "eSimOverride": false,
                    "availability": "BACKORDER",
                    "inventoryStatus": "AVAILABLE_FOR_BACK_ORDER",
                    "availableFromDate": "",
                    "availableToDate": "",
                    "quantity": 1,
                    "selectedPricingOption": "EIP",
                    "deviceImei": "350000000000000",
                    "price": {
                        "catalogPrice": {
                            "listPrice": {
                                "amount": 999.99,
                                "display": "999.99"
                            },
                            "salePrice": {
                                "amount": 999.99,
                                "display": "999.99"
                            },
                            "financedPrice": {
                                "amount": 999.99,
                                "display": "999.99"
                            }
                        },
                        "priceSummary": {
                            "monthlyPrice": {
                                "contractTerm": 24,
                                "contractFrequency": "MONTHLY",
                                "listPrice": {
                                    "amount": 41.67,
                                    "display": "${'$'}41.67"
                                },
                                "salePrice": {
                                    "amount": 41.67,
                                    "display": "${'$'}41.67"
                                }
                            },
                            "payNowPrice": {
                                "listPrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                },
                                "salePrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                }
                            }
                        }
                    }
                },
                "accessories": [
                    {
                        "id": "gzrdszrqgm2tgljygiydeljuga2tollcmu4dmljqmm2dmobvheyggyzymi=",
                        "familyId": "AM-51038",
                        "offerId": "AM-51038",
                        "familyName": "Apple 20W USB-C Power Adapter",
                        "offerName": "Apple 20W USB-C Power Adapter",
                        "color": "White",
                        "colorSwatch": "https://cdn.carrier.example/content/dam/en-p/accessories/194252156940/194252156940-swatch.gif",
                        "imageUrl": "https://cdn.carrier.example/content/dam/en-p/accessories/194252156940/194252156940-frontimage.png",
                        "description": "The Apple 20W USB-C Power Adapter offers fast, efficient charging at home, in the office, or on the go. While the power adapter is compatible with any USB-C-enabled device, Apple recommends pairing it with the 11-inch iPad Pro and 12.9-inch iPad Pro (3rd generation) for optimal charging performance. You can also pair it with iPhone 8 or later to take advantage of the fast-charging feature.",
                        "shortDescription": "The Apple 20W USB-C Power Adapter offers fast, efficient charging at home, in the office, or on the go.",
                        "isFeatured": "N",
                        "manufacturer": "Apple",
                        "category": "Chargers & adapters",
                        "offerType": "ACCESSORY",
                        "offerSubtype": "Chargers & adapters",
                        "upc": "194252156940",
                        "taxCode": "BT/CR",
                        "availableToDate": "07-06-2023",
                        "availableFromDate": "07-03-2023",
                        "availability": "AVAILABLE",
                        "inventoryStatus": "AVAILABLE",
                        "quantity": 1,
                        "selectedPricingOption": "FULL",
                        "price": {
                            "catalogPrice": {
                                "listPrice": {
                                    "amount": 19.99,
                                    "display": "19.99"
                                },
                                "salePrice": {
                                    "amount": 19.99,
                                    "display": "19.99"
                                }
                            },
                            "priceSummary": {
                                "monthlyPrice": {
                                    "contractTerm": 0,
                                    "listPrice": {
                                        "amount": 0,
                                        "display": "${'$'}0.00"
                                    },
                                    "salePrice": {
                                        "amount": 0,
                                        "display": "${'$'}0.00"
                                    }
                                },
                                "payNowPrice": {
                                    "listPrice": {
                                        "amount": 19.99,
                                        "display": "${'$'}19.99"
                                    },
                                    "salePrice": {
                                        "amount": 19.99,
                                        "display": "${'$'}19.99"
                                    }
                                }
                            }
                        }
                    }
                ],
                "plan": {
                    "quantity": 1,
                    "id": "mzrdmmzwha3tqljwgq4wkljummywgljzmmygiljymizwcnjxgi4dqzjugi=",
                    "isFeatured": "N",
                    "manufacturer": "Acme Wireless",
                    "category": "Voice Text Data",
                    "offerSubtype": "Voice",
                    "description": "<div>The Magenta® Plus single line plan includes everything in a Magenta plan and PlusUp benefits. </li><li>PlusUp includes 20GB of high-speed mobile hotspot,HD video,Scam Shield Premium,and Voicemail to text. </li><li>Unlimited talk,text,and smartphone data on our network with all the taxes and fees included in the monthly charge. </li><li>Get fewer scam calls with Scam ID and Scam Block and know who's calling with Caller ID. PLUS keep your personal number personal with your PROXY number. Get even more control with Scam Shield Premium  create favorites and a personal block list,manage call categories like telemarketers,get voicemails texted to you automatically with our Visual Voicemail app,and more. </li><li>Watch all your favorite shows and movies with a Standard Netflix 2-screen (within a household) HD subscription on us when you have 2 or more lines. Additional charges may apply for other Netflix plans. </li><li>20GB of high-speed mobile hotspot,and then unlimited 3G/600 kbps after that. </li><li>Up to 5GB of high-speed data in 215+ countries and destinations,then unlimited data up to 256kbps speeds.  Plus,unlimited texting in 215+ countries and destinations.  Unlimited in-flight Wi-Fi with texting and streaming where available. </li><li>Use AutoPay to get ${'$'}5 off each line of service up to 8 lines. AutoPay Discount required debit card or bank account.</li><li>Video streams at up to 1080p when HD Video is enabled,or video typically streams on device in SD quality. </li><li>During congestion,customers on this plan using >50GB/mo. may notice reduced speeds until next bill cycle due to data prioritization. </li></ul></div>",
                    "familyName": "Magenta Plus",
                    "offerName": "Magenta Plus",
                    "offerId": "MAGSLPL",
                    "upc": "MAGSLPL",
                    "socs": [
                        ""
                    ],
                    "offerType": "Regular",
                    "offerFamilyId": "",
                    "dataOptions": {
                        "soc": "",
                        "displayName": "",
                        "label": "",
                        "description": "",
                        "default": false
                    },
                    "taxInclusive": true,
                    "price": {
                        "deposit": {
                            "isDepositRefundable": true,
                            "listPrice": {
                                "amount": 0,
                                "display": "${'$'}0.00"
                            },
                            "salePrice": {
                                "amount": 0,
                                "display": "${'$'}0.00"
                            }
                        },
                        "priceSummary": {
                            "payNowPrice": {
                                "contractTerm": 0,
                                "contractFrequency": "",
                                "listPrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                },
                                "salePrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                }
                            },
                            "monthlyPrice": {
                                "contractTerm": 0,
                                "salePrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                },
                                "listPrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                }
                            }
                        }
                    }
                },
                "services": [
                    {
                        "quantity": 1,
                        "id": "my3tqyjzgm3wkljvgbsgeljuge2taljygu2wmljxmzrwenrrha4gkntche=",
                        "offerId": "i-CC85D510EEBF4A15B784406B31EB6FD2",
                        "upc": "P3605",
                        "familyName": "Protection<360>®",
                        "offerName": "Protection<360>®",
                        "shortDescription": "Covers accidental damage, loss/theft and hardware service/mechanical breakdown after manuf. warranty; JUMP!® Upgrades*; AppleCare Services on eligible Apple devices; screen protector replacement*; tech support and security apps. *Eligibility req’s apply.",
                        "isFeatured": "N",
                        "manufacturer": "Acme Wireless",
                        "offerSubtype": "SoftGood",
                        "category": "Handset Protection and Upgrade",
                        "serviceGroup": "Handset Protection and Upgrade",
                        "offerType": "Service",
                        "description": "Covers accidental damage, loss/theft and  mechanical or electrical breakdown after manuf. warranty; JUMP!® Upgrades*; screen protector replacement*; tech support and security apps. *Eligibility req’s apply.For complete details, including benefits, exclusions, limitations and costs, please visit to <a href=http://claims.carrier.example/terms>Learn more</a>. Taxes are not included in the cost.",
                        "taxInclusive": false,
                        "productSubCategories": [
                            "Mobile Security",
                            "Insurance",
                            "Upgrade Program",
                            "Extended Warranty"
                        ],
                        "price": {
                            "priceSummary": {
                                "payNowPrice": {
                                    "contractTerm": 1,
                                    "contractFrequency": "MONTHLY",
                                    "listPrice": {
                                        "amount": 0,
                                        "display": "${'$'}0.00"
                                    },
                                    "salePrice": {
                                        "amount": 0,
                                        "display": "${'$'}0.00"
                                    }
                                },
                                "monthlyPrice": {
                                    "contractTerm": 0,
                                    "listPrice": {
                                        "amount": 18,
                                        "display": "${'$'}18.00"
                                    },
                                    "salePrice": {
                                        "amount": 18,
                                        "display": "${'$'}18.00"
                                    }
                                }
                            }
                        },
                        "actionCode": "ADD",
                        "selected": true
                    }
                ],
                "monthly": {
                    "titleText": "Phone line 1",
                    "items": [
                        {
                            "title": "Device",
                            "titleCheckout": "Apple iPhone 14 Pro",
                            "subTitle": "<contractTermText>,24",
                            "price": "$41.67",
                            "priceCheckout": "$41.67",
                            "isDiscount": false,
                            "isSimKit": false,
                            "showZero": false
                        },
                        {
                            "title": "Protection<360>®",
                            "titleCheckout": "Protection<360>®",
                            "subTitle": "<protectionTaxText>",
                            "price": "$18.00",
                            "priceCheckout": "$18.00",
                            "isDiscount": false,
                            "isSimKit": false,
                            "showZero": true
                        }
                    ],
                    "priceInSummary": {
                        "amount": 59.67,
                        "display": "${'$'}59.67"
                    },
                    "hasAutoPayDiscount": false,
                    "taxText": "<dueMonthlyProtectionTaxText>",
                    "subtitleText": "<dueMonthlyProtectionTaxText>",
                    "addonsPriceSummary": {
                        "display": "${'$'}18.00",
                        "amount": 18
                    },
                    "planPriceSummary": {
                        "amount": 0
                    }
                },
                "today": {
                    "titleText": "Phone line 1",
                    "subtitleText": "<todayTaxesText>",
                    "items": [
                        {
                            "title": "Device Connection Charge",
                            "titleCheckout": "Device Connection Charge",
                            "subTitle": "",
                            "price": "$35.00",
                            "priceCheckout": "$35.00",
                            "isDiscount": false,
                            "isSimKit": false,
                            "showZero": false
                        },
                        {
                            "title": "Accessory 1",
                            "titleCheckout": "Apple 20W USB-C Power Adapter",
                            "subTitle": "",
                            "price": "$19.99",
                            "priceCheckout": "$19.99",
                            "isDiscount": false,
                            "isSimKit": false,
                            "showZero": false
                        }
                    ],
                    "priceInSummary": {
                        "amount": 54.99,
                        "display": "${'$'}54.99"
                    }
                },
                "eSim": {
                    "isDeviceDefault": true
                }
            }
        ],
        "accessories": [
            {
                "id": "gzrdszrqgm2tgljygiydeljuga2tollcmu4dmljqmm2dmobvheyggyzymi=",
                "familyId": "AM-51038",
                "offerId": "AM-51038",
                "familyName": "Apple 20W USB-C Power Adapter",
                "offerName": "Apple 20W USB-C Power Adapter",
                "color": "White",
                "colorSwatch": "https://cdn.carrier.example/content/dam/en-p/accessories/194252156940/194252156940-swatch.gif",
                "imageUrl": "https://cdn.carrier.example/content/dam/en-p/accessories/194252156940/194252156940-frontimage.png",
                "description": "The Apple 20W USB-C Power Adapter offers fast, efficient charging at home, in the office, or on the go. While the power adapter is compatible with any USB-C-enabled device, Apple recommends pairing it with the 11-inch iPad Pro and 12.9-inch iPad Pro (3rd generation) for optimal charging performance. You can also pair it with iPhone 8 or later to take advantage of the fast-charging feature.",
                "shortDescription": "The Apple 20W USB-C Power Adapter offers fast, efficient charging at home, in the office, or on the go.",
                "isFeatured": "N",
                "manufacturer": "Apple",
                "category": "Chargers & adapters",
                "offerType": "ACCESSORY",
                "offerSubtype": "Chargers & adapters",
                "upc": "194252156940",
                "taxCode": "BT/CR",
                "availableToDate": "07-06-2023",
                "availableFromDate": "07-03-2023",
                "availability": "AVAILABLE",
                "inventoryStatus": "AVAILABLE",
                "quantity": 1,
                "selectedPricingOption": "FULL",
                "price": {
                    "catalogPrice": {
                        "listPrice": {
                            "amount": 19.99,
                            "display": "19.99"
                        },
                        "salePrice": {
                            "amount": 19.99,
                            "display": "19.99"
                        }
                    },
                    "priceSummary": {
                        "monthlyPrice": {
                            "contractTerm": 0,
                            "listPrice": {
                                "amount": 0,
                                "display": "${'$'}0.00"
                            },
                            "salePrice": {
                                "amount": 0,
                                "display": "${'$'}0.00"
                            }
                        },
                        "payNowPrice": {
                            "listPrice": {
                                "amount": 19.99,
                                "display": "${'$'}19.99"
                            },
                            "salePrice": {
                                "amount": 19.99,
                                "display": "${'$'}19.99"
                            }
                        }
                    }
                }
            }
        ],
        "selectedPlan": "Magenta Plus",
        "isSelectedPlanTaxInclusive": true,
        "isEipOrder": true,
        "transform": {
            "savings": {
                "today": {
                    "items": [],
                    "total": 0
                },
                "monthly": {
                    "items": [],
                    "total": 0,
                    "terms": 0
                },
                "future": {
                    "items": [
                        {
                            "label": "Trade-in estimated credit",
                            "display": "${'$'}415.00",
                            "amount": 415
                        }
                    ],
                    "total": 415
                }
            }
        },
        "hasTaxExclusiveServices": true,
        "isAccessoryOnly": false,
        "isByod": false
    },
    "token": "TOKEN_PLACEHOLDER",
    "notifications": [
        {
            "code": "dcp-api-cart-v3-error-2743",
            "userMessage": "Tax treatment for Plan (TI) on the line 1 does not match with tax treatment of service (TE)",
            "systemMessage": "Tax treatment for Plan (TI) on the line 1 does not match with tax treatment of service (TE)"
        }
    ]
}"""

/**
 * This is fullCartResponseJson without the accessoriesTotal array, the line's accessories, the
 * cart-level accessories and the device's deviceImei. The blank line after extCartId is whitespace
 * the parser skips. The pricing blocks, the today and monthly items, the trade-in and the
 * notification keep the same values, so only the removed arrays distinguish this response.
 */
val cartNoAccessoryResponseJson = """{
    "cart": {
        "cartCreatedDate": "2023-09-16T00:24:10Z",
        "cartId": "hazdimtehe2dqlleha2dkljumuzggljyg5stiljyg4zdgytfgfqwemrtha=",
        "extCartId": "mq2dizjxmu3teljxmfsdaljug4yggllcge4wmljqgvrdinjqgvswiytdg4=",
        
        "accessoriesEipEligible": false,
        "pricing": {
            "subTotal": {
                "priceSummary": {
                    "monthlyPrice": {
                        "listPrice": {
                            "amount": 59.67,
                            "display": "${'$'}59.67"
                        },
                        "salePrice": {
                            "amount": 59.67,
                            "display": "${'$'}59.67"
                        },
                        "contractTerm": 0
                    },
                    "payNowPrice": {
                        "listPrice": {
                            "amount": 54.99,
                            "display": "${'$'}54.99"
                        },
                        "salePrice": {
                            "amount": 54.99,
                            "display": "${'$'}54.99"
                        }
                    }
                },
                "credits": {
                    "oneTimeCredit": {
                        "listPrice": {
                            "amount": 0,
                            "display": "0.00 USD"
                        },
                        "salePrice": {
                            "amount": 0,
                            "display": "0.00 USD"
                        }
                    },
                    "deferredCredit": {
                        "listPrice": {
                            "amount": 415,
                            "display": "415.00 USD"
                        },
                        "salePrice": {
                            "amount": 415,
                            "display": "415.00 USD"
                        }
                    }
                },
                "deposit": {
                    "isDepositRefundable": true,
                    "listPrice": {
                        "amount": 0,
                        "display": "${'$'}0.00"
                    },
                    "salePrice": {
                        "amount": 0,
                        "display": "${'$'}0.00"
                    }
                },
                "catalogPrice": {
                    "listPrice": {
                        "amount": 1019.98,
                        "display": "1019.98"
                    },
                    "salePrice": {
                        "amount": 1019.98,
                        "display": "1019.98"
                    },
                    "financedPrice": {
                        "amount": 999.99,
                        "display": "999.99"
                    }
                },
                "charges": {
                    "currentCharges": {
                        "salePrice": {
                            "amount": 35,
                            "display": "${'$'}35.00"
                        }
                    }
                },
                "promotions": [
                    {
                        "promoType": "auto_pay",
                        "discountValue": {
                            "amount": 0,
                            "display": "${'$'}0.00"
                        }
                    }
                ]
            },
            "total": {
                "payNowPrice": {
                    "listPrice": {
                        "amount": 54.99,
                        "display": "${'$'}54.99"
                    },
                    "salePrice": {
                        "amount": 54.99,
                        "display": "${'$'}54.99"
                    }
                },
                "monthlyPrice": {
                    "listPrice": {
                        "amount": 59.67,
                        "display": "${'$'}59.67"
                    },
                    "salePrice": {
                        "amount": 59.67,
                        "display": "${'$'}59.67"
                    },
                    "contractTerm": 0
                }
            }
        },
        "lines": [
            {
                "id": "mqywcyrzmjtdalldgu4tsljuhfsggljzgyztmllgmu4gmnjvmeytsm3dgu=",
                "lineName": "TestLine",
                "lineNumber": "1",
                "lineType": "HANDSET",
                "phoneNumber": "5550100000",
                "transactionCode": "UPGRADE",
                "charges": [
                    {
                        "chargeId": "gfrtmn3ghbsdgljqmy2gmljumi4gmljzmu2wellgmy3tgobumq3dcmztge=",
                        "sku": "UPGRDSUPCHG",
                        "name": "Device Connection Charge",
                        "description": "Device Connection Charge",
                        "chargeType": "UpgradeSupportCharge",
                        "pricing": {
                            "listPrice": {
                                "amount": 35,
                                "display": "${'$'}35.00"
                            },
                            "salePrice": {
                                "amount": 35,
                                "display": "${'$'}35.00"
                            }
                        }
                    }
                ],
                "tradeIn": {
                    "tradeInId": "ge2wizdemu3gclleg5sgeljuhe3tkljzgrrdcllggi3dmnrwmqygimjrmi=",
                    "tradeInPrice": {
                        "listPrice": {
                            "amount": 415,
                            "display": "${'$'}415.00"
                        },
                        "salePrice": {
                            "amount": 415,
                            "display": "${'$'}415.00"
                        }
                    },
                    "quoteId": "64883352-8ea9-4794-98f1-db9e6abeb707",
                    "deviceImei": "350000000000000",
                    "deviceCarrier": "Acme Wireless",
                    "deviceMake": "Apple",
                    "deviceModel": "iPhone 13 Pro Max 1000GB Sierra Blue - Acme Wireless",
                    "disposition": "ACCEPTED DEFERRED",
                    "tradeInType": "TIC",
                    "deviceCondition": "GOOD",
                    "suppressFmv": true,
                    "tradeInEipBalance": 0
                },
                "price": {
                    "deposit": {
                        "isDepositRefundable": true,
                        "listPrice": {
                            "amount": 0,
                            "display": "${'$'}0.00"
                        },
                        "salePrice": {
                            "amount": 0,
                            "display": "${'$'}0.00"
                        }
                    },
                    "priceSummary": {
                        "payNowPrice": {
                            "listPrice": {
                                "amount": 54.99,
                                "display": "${'$'}54.99"
                            },
                            "salePrice": {
                                "amount": 54.99,
                                "display": "${'$'}54.99"
                            }
                        },
                        "monthlyPrice": {
                            "listPrice": {
                                "amount": 59.67,
                                "display": "${'$'}59.67"
                            },
                            "salePrice": {
                                "amount": 59.67,
                                "display": "${'$'}59.67"
                            },
                            "contractTerm": 0
                        }
                    },
                    "catalogPrice": {
                        "listPrice": {
                            "amount": 1019.98,
                            "display": "1019.98"
                        },
                        "salePrice": {
                            "amount": 1019.98,
                            "display": "1019.98"
                        },
                        "financedPrice": {
                            "amount": 999.99,
                            "display": "999.99"
                        }
                    }
                },
                "device": {
                    "id": "gvsdgnztgfswcljtgu3gmljug5stallcg5qtsljqgfsdkntcge4ggyzrga=",
                    "familyId": "DM-82401-A-Stock",
                    "offerId": "DM-82401-A-Stock",
                    "familyName": "iPhone 14 Pro",
                    "offerName": "iPhone 14 Pro",
                    "color": "Deep Purple",
                    "colorSwatch": "https://cdn.carrier.example/content/dam/en-p/cell-phones/apple/Apple-iPhone-14-Pro/Deep-Purple/Apple-iPhone-14-Pro-Deep-Purple-swatch.gif",
                    "imageUrl": "https://cdn.carrier.example/content/dam/en-p/cell-phones/apple/Apple-iPhone-14-Pro/Deep-Purple/Apple-iPhone-14-Pro-Deep-Purple-frontimage.png",
                    "memory": "128GB",
                    "memoryUom": "GB",
                    "description": "iPhone 14 Pro. Capture incredible detail with a 48MP Main camera. Experience iPhone in a whole new way with Dynamic Island and Always-On display. And get peace of mind with groundbreaking safety features.Discover the all-new iPhone 14 Pro and unleash the power of Acme Wireless's 5G network, tapping into Extended Range 5G for broad coverage and Ultra Capacity 5G for super-fast speeds in more places.<br><br>Need help with choosing which iPhone is right for you? Check out our <a href=\"https://www.carrier.example/devices/compare-iphone-models\" target=\"_blank\"><font color=\"#E20074\">iPhone comparison chart</font></a> to help you decide based on the features and options of each iPhone side-by-side.<br><br>\n<div style=\"height: 0px; overflow: hidden; padding-top: 56.25%; position: relative; width: 100%;\">\n        <iframe\n            style=\"position: absolute; top: 0px; left: 0px; width: 80%; height: 80%;\"\n            src=\"https://tube.rvere.com/embed?v=mSNYbSEC_vw&rel=0\"\n            title=\"YouTube video player\"\n            frameBorder=\"0\"\n            allow=\"accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture\"\n            allowFullScreen>\n        </iframe>\n    </div>\n<b>iPhone 14 Pro Quick Facts</b><br><br><li>When will the iPhone 14 Pro be released? The iPhone 14 Pro was released on September 16th, 2022.</li><br><li>What colors are available for the iPhone 14 Pro? The iPhone 14 Pro is available in 4 colors: Space Black, Silver, Gold, and Deep Purple.</li><br><li>What are the storage options for the iPhone 14 Pro? The iPhone 14 Pro has 4 memory storage sizes: 128GB, 256GB, 512GB, and 1TB. </li> <br><br><small><sup>1</sup>The display has rounded corners. When measured as a rectangle, the screen is 6.12 inches diagonally. Actual viewable area is less.<br><sup>2</sup>Emergency SOS via satellite is available in November 2022. Service is included for free for two years with the activation of any iPhone 14 model. Connection and response times vary based on location, site conditions, and other factors. See apple.com/iphone-14 or apple.com/iphone-14-pro for more information.<br><sup>3</sup>Battery life varies by use and configuration; see apple.com/batteries for more information.<br><sup>4</sup>Data plan required. 5G is available in select markets and through select carriers. Speeds vary based on site conditions and carrier. For details on 5G support, contact your carrier and see apple.com/iphone/cellular<br><sup>5</sup>iPhone 14 Pro is splash, water, and dust resistant and was tested under controlled laboratory conditions with a rating of IP68 under IEC standard 60529 (maximum depth of 6 meters up to 30 minutes). Splash, water, and dust resistance are not permanent conditions. Resistance might decrease as a result of normal wear. Do not attempt to charge a wet iPhone; refer to the user guide for cleaning and drying instructions. Liquid damage not covered under warranty.<br><sup>6</sup>Some features may not be available for all countries or all areas.",
                    "shortDescription": "iPhone 14 Pro. Capture incredible detail with a 48MP Main camera. Experience iPhone in a whole new way with Dynamic Island and Always-On display. And get peace of mind with groundbreaking safety features.",
                    "isFeatured": "N",
                    "manufacturer": "Apple",
                    "category": "Handset",
                    "offerType": "DEVICE",
                    "offerSubtype": "Handset",
                    "upc": "194253401896",
                    "taxCode": "PHONE",
                    "simType": "eSIM",
                    "eSimOverride": false,
                    "availability": "BACKORDER",
                    "inventoryStatus": "AVAILABLE_FOR_BACK_ORDER",
                    "availableFromDate": "",
                    "availableToDate": "",
                    "quantity": 1,
                    "selectedPricingOption": "EIP",
                    "price": {
                        "catalogPrice": {
                            "listPrice": {
                                "amount": 999.99,
                                "display": "999.99"
                            },
                            "salePrice": {
                                "amount": 999.99,
                                "display": "999.99"
                            },
                            "financedPrice": {
                                "amount": 999.99,
                                "display": "999.99"
                            }
                        },
                        "priceSummary": {
                            "monthlyPrice": {
                                "contractTerm": 24,
                                "contractFrequency": "MONTHLY",
                                "listPrice": {
                                    "amount": 41.67,
                                    "display": "${'$'}41.67"
                                },
                                "salePrice": {
                                    "amount": 41.67,
                                    "display": "${'$'}41.67"
                                }
                            },
                            "payNowPrice": {
                                "listPrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                },
                                "salePrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                }
                            }
                        }
                    }
                },
                "plan": {
                    "quantity": 1,
                    "id": "mzrdmmzwha3tqljwgq4wkljummywgljzmmygiljymizwcnjxgi4dqzjugi=",
                    "isFeatured": "N",
                    "manufacturer": "Acme Wireless",
                    "category": "Voice Text Data",
                    "offerSubtype": "Voice",
                    "description": "<div>The Magenta® Plus single line plan includes everything in a Magenta plan and PlusUp benefits. </li><li>PlusUp includes 20GB of high-speed mobile hotspot,HD video,Scam Shield Premium,and Voicemail to text. </li><li>Unlimited talk,text,and smartphone data on our network with all the taxes and fees included in the monthly charge. </li><li>Get fewer scam calls with Scam ID and Scam Block and know who's calling with Caller ID. PLUS keep your personal number personal with your PROXY number. Get even more control with Scam Shield Premium  create favorites and a personal block list,manage call categories like telemarketers,get voicemails texted to you automatically with our Visual Voicemail app,and more. </li><li>Watch all your favorite shows and movies with a Standard Netflix 2-screen (within a household) HD subscription on us when you have 2 or more lines. Additional charges may apply for other Netflix plans. </li><li>20GB of high-speed mobile hotspot,and then unlimited 3G/600 kbps after that. </li><li>Up to 5GB of high-speed data in 215+ countries and destinations,then unlimited data up to 256kbps speeds.  Plus,unlimited texting in 215+ countries and destinations.  Unlimited in-flight Wi-Fi with texting and streaming where available. </li><li>Use AutoPay to get ${'$'}5 off each line of service up to 8 lines. AutoPay Discount required debit card or bank account.</li><li>Video streams at up to 1080p when HD Video is enabled,or video typically streams on device in SD quality. </li><li>During congestion,customers on this plan using >50GB/mo. may notice reduced speeds until next bill cycle due to data prioritization. </li></ul></div>",
                    "familyName": "Magenta Plus",
                    "offerName": "Magenta Plus",
                    "offerId": "MAGSLPL",
                    "upc": "MAGSLPL",
                    "socs": [
                        ""
                    ],
                    "offerType": "Regular",
                    "offerFamilyId": "",
                    "dataOptions": {
                        "soc": "",
                        "displayName": "",
                        "label": "",
                        "description": "",
                        "default": false
                    },
                    "taxInclusive": true,
                    "price": {
                        "deposit": {
                            "isDepositRefundable": true,
                            "listPrice": {
                                "amount": 0,
                                "display": "${'$'}0.00"
                            },
                            "salePrice": {
                                "amount": 0,
                                "display": "${'$'}0.00"
                            }
                        },
                        "priceSummary": {
                            "payNowPrice": {
                                "contractTerm": 0,
                                "contractFrequency": "",
                                "listPrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                },
                                "salePrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                }
                            },
                            "monthlyPrice": {
                                "contractTerm": 0,
                                "salePrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                },
                                "listPrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                }
                            }
                        }
                    }
                },
                "services": [
                    {
                        "quantity": 1,
                        "id": "my3tqyjzgm3wkljvgbsgeljuge2taljygu2wmljxmzrwenrrha4gkntche=",
                        "offerId": "i-CC85D510EEBF4A15B784406B31EB6FD2",
                        "upc": "P3605",
                        "familyName": "Protection<360>®",
                        "offerName": "Protection<360>®",
                        "shortDescription": "Covers accidental damage, loss/theft and hardware service/mechanical breakdown after manuf. warranty; JUMP!® Upgrades*; AppleCare Services on eligible Apple devices; screen protector replacement*; tech support and security apps. *Eligibility req’s apply.",
                        "isFeatured": "N",
                        "manufacturer": "Acme Wireless",
                        "offerSubtype": "SoftGood",
                        "category": "Handset Protection and Upgrade",
                        "serviceGroup": "Handset Protection and Upgrade",
                        "offerType": "Service",
                        "description": "Covers accidental damage, loss/theft and  mechanical or electrical breakdown after manuf. warranty; JUMP!® Upgrades*; screen protector replacement*; tech support and security apps. *Eligibility req’s apply.For complete details, including benefits, exclusions, limitations and costs, please visit to <a href=http://claims.carrier.example/terms>Learn more</a>. Taxes are not included in the cost.",
                        "taxInclusive": false,
                        "productSubCategories": [
                            "Mobile Security",
                            "Insurance",
                            "Upgrade Program",
                            "Extended Warranty"
                        ],
                        "price": {
                            "priceSummary": {
                                "payNowPrice": {
                                    "contractTerm": 1,
                                    "contractFrequency": "MONTHLY",
                                    "listPrice": {
                                        "amount": 0,
                                        "display": "${'$'}0.00"
                                    },
                                    "salePrice": {
                                        "amount": 0,
                                        "display": "${'$'}0.00"
                                    }
                                },
                                "monthlyPrice": {
                                    "contractTerm": 0,
                                    "listPrice": {
                                        "amount": 18,
                                        "display": "${'$'}18.00"
                                    },
                                    "salePrice": {
                                        "amount": 18,
                                        "display": "${'$'}18.00"
                                    }
                                }
                            }
                        },
                        "actionCode": "ADD",
                        "selected": true
                    }
                ],
                "monthly": {
                    "titleText": "Phone line 1",
                    "items": [
                        {
                            "title": "Device",
                            "titleCheckout": "Apple iPhone 14 Pro",
                            "subTitle": "<contractTermText>,24",
                            "price": "$41.67",
                            "priceCheckout": "$41.67",
                            "isDiscount": false,
                            "isSimKit": false,
                            "showZero": false
                        },
                        {
                            "title": "Protection<360>®",
                            "titleCheckout": "Protection<360>®",
                            "subTitle": "<protectionTaxText>",
                            "price": "$18.00",
                            "priceCheckout": "$18.00",
                            "isDiscount": false,
                            "isSimKit": false,
                            "showZero": true
                        }
                    ],
                    "priceInSummary": {
                        "amount": 59.67,
                        "display": "${'$'}59.67"
                    },
                    "hasAutoPayDiscount": false,
                    "taxText": "<dueMonthlyProtectionTaxText>",
                    "subtitleText": "<dueMonthlyProtectionTaxText>",
                    "addonsPriceSummary": {
                        "display": "${'$'}18.00",
                        "amount": 18
                    },
                    "planPriceSummary": {
                        "amount": 0
                    }
                },
                "today": {
                    "titleText": "Phone line 1",
                    "subtitleText": "<todayTaxesText>",
                    "items": [
                        {
                            "title": "Device Connection Charge",
                            "titleCheckout": "Device Connection Charge",
                            "subTitle": "",
                            "price": "$35.00",
                            "priceCheckout": "$35.00",
                            "isDiscount": false,
                            "isSimKit": false,
                            "showZero": false
                        },
                        {
                            "title": "Accessory 1",
                            "titleCheckout": "Apple 20W USB-C Power Adapter",
                            "subTitle": "",
                            "price": "$19.99",
                            "priceCheckout": "$19.99",
                            "isDiscount": false,
                            "isSimKit": false,
                            "showZero": false
                        }
                    ],
                    "priceInSummary": {
                        "amount": 54.99,
                        "display": "${'$'}54.99"
                    }
                },
                "eSim": {
                    "isDeviceDefault": true
                }
            }
        ],
        "selectedPlan": "Magenta Plus",
        "isSelectedPlanTaxInclusive": true,
        "isEipOrder": true,
        "transform": {
            "savings": {
                "today": {
                    "items": [],
                    "total": 0
                },
                "monthly": {
                    "items": [],
                    "total": 0,
                    "terms": 0
                },
                "future": {
                    "items": [
                        {
                            "label": "Trade-in estimated credit",
                            "display": "${'$'}415.00",
                            "amount": 415
                        }
                    ],
                    "total": 415
                }
            }
        },
        "hasTaxExclusiveServices": true,
        "isAccessoryOnly": false,
        "isByod": false
    },
    "token": "TOKEN_PLACEHOLDER",
    "notifications": [
        {
            "code": "dcp-api-cart-v3-error-2743",
            "userMessage": "Tax treatment for Plan (TI) on the line 1 does not match with tax treatment of service (TE)",
            "systemMessage": "Tax treatment for Plan (TI) on the line 1 does not match with tax treatment of service (TE)"
        }
    ]
}"""

/**
 * Shipping reconciles as follows: a list price of 14.99 minus a promotion discount of 14.99 gives
 * the 0 sale price and 0 cost. That discount's amount is the quoted string "14.99", while every
 * other amount in these strings is a bare number, so changing the amount's DTO type is most likely
 * to break decoding there. The msisdn repeats the line's phoneNumber. Unlike the full cart, the
 * total pay-now sale price here differs from its list price.
 */
val cartQuotesResponseJson = """{
    "cart": {
        "cartCreatedDate": "2023-09-16T00:24:10Z",
        "cartId": "hazdimtehe2dqlleha2dkljumuzggljyg5stiljyg4zdgytfgfqwemrtha=",
        "extCartId": "mq2dizjxmu3teljxmfsdaljug4yggllcge4wmljqgvrdinjqgvswiytdg4=",
        "accessoriesTotal": [
            {
                "monthlyPrice": {
                    "listPrice": {
                        "amount": 0,
                        "display": "${'$'}0.00"
                    },
                    "salePrice": {
                        "amount": 0,
                        "display": "${'$'}0.00"
                    },
                    "contractTerm": 0
                },
                "payNowPrice": {
                    "listPrice": {
                        "amount": 19.99,
                        "display": "${'$'}19.99"
                    },
                    "salePrice": {
                        "amount": 19.99,
                        "display": "${'$'}19.99"
                    }
                },
                "taxes": {
                    "payNowPrice": {
                        "listPrice": {
                            "amount": 1.6,
                            "display": "${'$'}1.6"
                        },
                        "salePrice": {
                            "amount": 1.6,
                            "display": "${'$'}1.6"
                        }
                    }
                }
            }
        ],
        "accessoriesEipEligible": false,
        "pricing": {
            "subTotal": {
                "priceSummary": {
                    "monthlyPrice": {
                        "listPrice": {
                            "amount": 59.67,
                            "display": "${'$'}59.67"
                        },
                        "salePrice": {
                            "amount": 59.67,
                            "display": "${'$'}59.67"
                        },
                        "contractTerm": 0
                    },
                    "payNowPrice": {
                        "listPrice": {
                            "amount": 54.99,
                            "display": "${'$'}54.99"
                        },
                        "salePrice": {
                            "amount": 54.99,
                            "display": "${'$'}54.99"
                        }
                    }
                },
                "credits": {
                    "oneTimeCredit": {
                        "listPrice": {
                            "amount": 0,
                            "display": "0.00 USD"
                        },
                        "salePrice": {
                            "amount": 0,
                            "display": "0.00 USD"
                        }
                    },
                    "deferredCredit": {
                        "listPrice": {
                            "amount": 415,
                            "display": "415.00 USD"
                        },
                        "salePrice": {
                            "amount": 415,
                            "display": "415.00 USD"
                        }
                    }
                },
                "deposit": {
                    "isDepositRefundable": true,
                    "listPrice": {
                        "amount": 0,
                        "display": "${'$'}0.00"
                    },
                    "salePrice": {
                        "amount": 0,
                        "display": "${'$'}0.00"
                    }
                },
                "catalogPrice": {
                    "listPrice": {
                        "amount": 1019.98,
                        "display": "1019.98"
                    },
                    "salePrice": {
                        "amount": 1019.98,
                        "display": "1019.98"
                    },
                    "financedPrice": {
                        "amount": 999.99,
                        "display": "999.99"
                    }
                },
                "charges": {
                    "currentCharges": {
                        "salePrice": {
                            "amount": 35,
                            "display": "${'$'}35.00"
                        }
                    }
                },
                "promotions": [
                    {
                        "promoType": "auto_pay",
                        "discountValue": {
                            "amount": 0,
                            "display": "${'$'}0.00"
                        }
                    }
                ]
            },
            "total": {
                "payNowPrice": {
                    "listPrice": {
                        "amount": 54.99,
                        "display": "${'$'}54.99"
                    },
                    "salePrice": {
                        "amount": 136.59,
                        "display": "${'$'}136.59"
                    }
                },
                "monthlyPrice": {
                    "listPrice": {
                        "amount": 59.67,
                        "display": "${'$'}59.67"
                    },
                    "salePrice": {
                        "amount": 59.67,
                        "display": "${'$'}59.67"
                    },
                    "contractTerm": 0
                }
            },
            "tax": {
                "totalTax": {
                    "amount": 81.6,
                    "display": "${'$'}81.60"
                },
                "countyTax": {
                    "amount": 30.6,
                    "display": "${'$'}30.60"
                },
                "stateTax": {
                    "amount": 40.8,
                    "display": "${'$'}40.80"
                }
            }
        },
        "shippingOptions": {
            "displayName": "Two Day - 2 to 3 business days",
            "carrier": "2Day",
            "cost": {
                "amount": 0,
                "display": "${'$'}0.00"
            },
            "tax": {
                "amount": 0,
                "display": "${'$'}0.0"
            },
            "price": {
                "listPrice": {
                    "amount": 14.99,
                    "display": "${'$'}14.99"
                },
                "salePrice": {
                    "amount": 0,
                    "display": "${'$'}0.00"
                }
            },
            "promotions": [
                {
                    "promoId": "DEVICE_FREE_2DAY_SHIPPING_PR215402",
                    "shortDescription": "DEVICE_FREE_2DAY_SHIPPING",
                    "longDescription": "FREE_2DAY_SHIPPING for Device",
                    "promoName": "DEVICE_FREE_2DAY_SHIPPING",
                    "promoType": "CART",
                    "promoSubtypes": [
                        "SHIPPING",
                        "FREE-SHIPPING"
                    ],
                    "discountValue": {
                        "amount": "14.99",
                        "display": "${'$'}14.99"
                    }
                }
            ]
        },
        "lines": [
            {
                "id": "mqywcyrzmjtdalldgu4tsljuhfsggljzgyztmllgmu4gmnjvmeytsm3dgu=",
                "lineName": "TestLine",
                "lineNumber": "1",
                "lineType": "HANDSET",
                "phoneNumber": "5550100000",
                "transactionCode": "UPGRADE",
                "charges": [
                    {
                        "chargeId": "gfrtmn3ghbsdgljqmy2gmljumi4gmljzmu2wellgmy3tgobumq3dcmztge=",
                        "sku": "UPGRDSUPCHG",
                        "name": "Device Connection Charge",
                        "description": "Device Connection Charge",
                        "chargeType": "UpgradeSupportCharge",
                        "pricing": {
                            "listPrice": {
                                "amount": 35,
                                "display": "${'$'}35.00"
                            },
                            "salePrice": {
                                "amount": 35,
                                "display": "${'$'}35.00"
                            },
                            "taxes": {
                                "payNowPrice": {
                                    "listPrice": {
                                        "amount": 0,
                                        "display": "${'$'}0.0"
                                    },
                                    "salePrice": {
                                        "amount": 0,
                                        "display": "${'$'}0.0"
                                    }
                                },
                                "taxRate": 0,
                                "taxability": "NONTAXABLE"
                            }
                        }
                    }
                ],
                "tradeIn": {
                    "tradeInId": "ge2wizdemu3gclleg5sgeljuhe3tkljzgrrdcllggi3dmnrwmqygimjrmi=",
                    "tradeInPrice": {
                        "listPrice": {
                            "amount": 415,
                            "display": "${'$'}415.00"
                        },
                        "salePrice": {
                            "amount": 415,
                            "display": "${'$'}415.00"
                        }
                    },
                    "quoteId": "64883352-8ea9-4794-98f1-db9e6abeb707",
                    "deviceImei": "350000000000000",
                    "deviceCarrier": "Acme Wireless",
                    "deviceMake": "Apple",
                    "deviceModel": "iPhone 13 Pro Max 1000GB Sierra Blue - Acme Wireless",
                    "disposition": "ACCEPTED DEFERRED",
                    "tradeInType": "TIC",
                    "deviceCondition": "GOOD",
                    "suppressFmv": true,
                    "tradeInEipBalance": 0
                },
                "price": {
                    "deposit": {
                        "isDepositRefundable": true,
                        "listPrice": {
                            "amount": 0,
                            "display": "${'$'}0.00"
                        },
                        "salePrice": {
                            "amount": 0,
                            "display": "${'$'}0.00"
                        }
                    },
                    "priceSummary": {
                        "payNowPrice": {
                            "listPrice": {
                                "amount": 54.99,
                                "display": "${'$'}54.99"
                            },
                            "salePrice": {
                                "amount": 54.99,
                                "display": "${'$'}54.99"
                            }
                        },
                        "monthlyPrice": {
                            "listPrice": {
                                "amount": 59.67,
                                "display": "${'$'}59.67"
                            },
                            "salePrice": {
                                "amount": 59.67,
                                "display": "${'$'}59.67"
                            },
                            "contractTerm": 0
                        }
                    },
                    "catalogPrice": {
                        "listPrice": {
                            "amount": 1019.98,
                            "display": "1019.98"
                        },
                        "salePrice": {
                            "amount": 1019.98,
                            "display": "1019.98"
                        },
                        "financedPrice": {
                            "amount": 999.99,
                            "display": "999.99"
                        }
                    }
                },
                "device": {
                    "id": "gvsdgnztgfswcljtgu3gmljug5stallcg5qtsljqgfsdkntcge4ggyzrga=",
                    "familyId": "DM-82401-A-Stock",
                    "offerId": "DM-82401-A-Stock",
                    "familyName": "iPhone 14 Pro",
                    "offerName": "iPhone 14 Pro",
                    "color": "Deep Purple",
                    "colorSwatch": "https://cdn.carrier.example/content/dam/en-p/cell-phones/apple/Apple-iPhone-14-Pro/Deep-Purple/Apple-iPhone-14-Pro-Deep-Purple-swatch.gif",
                    "imageUrl": "https://cdn.carrier.example/content/dam/en-p/cell-phones/apple/Apple-iPhone-14-Pro/Deep-Purple/Apple-iPhone-14-Pro-Deep-Purple-frontimage.png",
                    "memory": "128GB",
                    "memoryUom": "GB",
                    "description": "iPhone 14 Pro. Capture incredible detail with a 48MP Main camera. Experience iPhone in a whole new way with Dynamic Island and Always-On display. And get peace of mind with groundbreaking safety features.Discover the all-new iPhone 14 Pro and unleash the power of Acme Wireless's 5G network, tapping into Extended Range 5G for broad coverage and Ultra Capacity 5G for super-fast speeds in more places.<br><br>Need help with choosing which iPhone is right for you? Check out our <a href=\"https://www.carrier.example/devices/compare-iphone-models\" target=\"_blank\"><font color=\"#E20074\">iPhone comparison chart</font></a> to help you decide based on the features and options of each iPhone side-by-side.<br><br>\n<div style=\"height: 0px; overflow: hidden; padding-top: 56.25%; position: relative; width: 100%;\">\n        <iframe\n            style=\"position: absolute; top: 0px; left: 0px; width: 80%; height: 80%;\"\n            src=\"https://tube.rvere.com/embed?v=mSNYbSEC_vw&rel=0\"\n            title=\"YouTube video player\"\n            frameBorder=\"0\"\n            allow=\"accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture\"\n            allowFullScreen>\n        </iframe>\n    </div>\n<b>iPhone 14 Pro Quick Facts</b><br><br><li>When will the iPhone 14 Pro be released? The iPhone 14 Pro was released on September 16th, 2022.</li><br><li>What colors are available for the iPhone 14 Pro? The iPhone 14 Pro is available in 4 colors: Space Black, Silver, Gold, and Deep Purple.</li><br><li>What are the storage options for the iPhone 14 Pro? The iPhone 14 Pro has 4 memory storage sizes: 128GB, 256GB, 512GB, and 1TB. </li> <br><br><small><sup>1</sup>The display has rounded corners. When measured as a rectangle, the screen is 6.12 inches diagonally. Actual viewable area is less.<br><sup>2</sup>Emergency SOS via satellite is available in November 2022. Service is included for free for two years with the activation of any iPhone 14 model. Connection and response times vary based on location, site conditions, and other factors. See apple.com/iphone-14 or apple.com/iphone-14-pro for more information.<br><sup>3</sup>Battery life varies by use and configuration; see apple.com/batteries for more information.<br><sup>4</sup>Data plan required. 5G is available in select markets and through select carriers. Speeds vary based on site conditions and carrier. For details on 5G support, contact your carrier and see apple.com/iphone/cellular<br><sup>5</sup>iPhone 14 Pro is splash, water, and dust resistant and was tested under controlled laboratory conditions with a rating of IP68 under IEC standard 60529 (maximum depth of 6 meters up to 30 minutes). Splash, water, and dust resistance are not permanent conditions. Resistance might decrease as a result of normal wear. Do not attempt to charge a wet iPhone; refer to the user guide for cleaning and drying instructions. Liquid damage not covered under warranty.<br><sup>6</sup>Some features may not be available for all countries or all areas.",
                    "shortDescription": "iPhone 14 Pro. Capture incredible detail with a 48MP Main camera. Experience iPhone in a whole new way with Dynamic Island and Always-On display. And get peace of mind with groundbreaking safety features.",
                    "isFeatured": "N",
                    "manufacturer": "Apple",
                    "category": "Handset",
                    "offerType": "DEVICE",
                    "offerSubtype": "Handset",
                    "upc": "194253401896",
                    "taxCode": "PHONE",
                    "simType": "eSIM",
                    "eSimOverride": false,
                    "availability": "BACKORDER",
                    "inventoryStatus": "AVAILABLE_FOR_BACK_ORDER",
                    "availableFromDate": "",
                    "availableToDate": "",
                    "quantity": 1,
                    "selectedPricingOption": "EIP",
                    "deviceImei": "350000000000000",
                    "price": {
                        "catalogPrice": {
                            "listPrice": {
                                "amount": 999.99,
                                "display": "999.99"
                            },
                            "salePrice": {
                                "amount": 999.99,
                                "display": "999.99"
                            },
                            "financedPrice": {
                                "amount": 999.99,
                                "display": "999.99"
                            }
                        },
                        "priceSummary": {
                            "monthlyPrice": {
                                "contractTerm": 24,
                                "contractFrequency": "MONTHLY",
                                "listPrice": {
                                    "amount": 41.67,
                                    "display": "${'$'}41.67"
                                },
                                "salePrice": {
                                    "amount": 41.67,
                                    "display": "${'$'}41.67"
                                }
                            },
                            "payNowPrice": {
                                "listPrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                },
                                "salePrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                }
                            },
                            "taxes": {
                                "payNowPrice": {
                                    "listPrice": {
                                        "amount": 80,
                                        "display": "${'$'}80.0"
                                    },
                                    "salePrice": {
                                        "amount": 80,
                                        "display": "${'$'}80.0"
                                    }
                                },
                                "taxRate": 0.08,
                                "taxability": "TAXABLE"
                            }
                        }
                    }
                },
                "accessories": [
                    {
                        "id": "gzrdszrqgm2tgljygiydeljuga2tollcmu4dmljqmm2dmobvheyggyzymi=",
                        "familyId": "AM-51038",
                        "offerId": "AM-51038",
                        "familyName": "Apple 20W USB-C Power Adapter",
                        "offerName": "Apple 20W USB-C Power Adapter",
                        "color": "White",
                        "colorSwatch": "https://cdn.carrier.example/content/dam/en-p/accessories/194252156940/194252156940-swatch.gif",
                        "imageUrl": "https://cdn.carrier.example/content/dam/en-p/accessories/194252156940/194252156940-frontimage.png",
                        "description": "The Apple 20W USB-C Power Adapter offers fast, efficient charging at home, in the office, or on the go. While the power adapter is compatible with any USB-C-enabled device, Apple recommends pairing it with the 11-inch iPad Pro and 12.9-inch iPad Pro (3rd generation) for optimal charging performance. You can also pair it with iPhone 8 or later to take advantage of the fast-charging feature.",
                        "shortDescription": "The Apple 20W USB-C Power Adapter offers fast, efficient charging at home, in the office, or on the go.",
                        "isFeatured": "N",
                        "manufacturer": "Apple",
                        "category": "Chargers & adapters",
                        "offerType": "ACCESSORY",
                        "offerSubtype": "Chargers & adapters",
                        "upc": "194252156940",
                        "taxCode": "BT/CR",
                        "availableToDate": "07-06-2023",
                        "availableFromDate": "07-03-2023",
                        "availability": "AVAILABLE",
                        "inventoryStatus": "AVAILABLE",
                        "quantity": 1,
                        "selectedPricingOption": "FULL",
                        "price": {
                            "catalogPrice": {
                                "listPrice": {
                                    "amount": 19.99,
                                    "display": "19.99"
                                },
                                "salePrice": {
                                    "amount": 19.99,
                                    "display": "19.99"
                                }
                            },
                            "priceSummary": {
                                "monthlyPrice": {
                                    "contractTerm": 0,
                                    "listPrice": {
                                        "amount": 0,
                                        "display": "${'$'}0.00"
                                    },
                                    "salePrice": {
                                        "amount": 0,
                                        "display": "${'$'}0.00"
                                    }
                                },
                                "payNowPrice": {
                                    "listPrice": {
                                        "amount": 19.99,
                                        "display": "${'$'}19.99"
                                    },
                                    "salePrice": {
                                        "amount": 19.99,
                                        "display": "${'$'}19.99"
                                    }
                                },
                                "taxes": {
                                    "payNowPrice": {
                                        "listPrice": {
                                            "amount": 1.6,
                                            "display": "${'$'}1.6"
                                        },
                                        "salePrice": {
                                            "amount": 1.6,
                                            "display": "${'$'}1.6"
                                        }
                                    },
                                    "taxRate": 0.08,
                                    "taxability": "TAXABLE"
                                }
                            }
                        }
                    }
                ],
                "plan": {
                    "quantity": 1,
                    "id": "mzrdmmzwha3tqljwgq4wkljummywgljzmmygiljymizwcnjxgi4dqzjugi=",
                    "isFeatured": "N",
                    "manufacturer": "Acme Wireless",
                    "category": "Voice Text Data",
                    "offerSubtype": "Voice",
                    "description": "<div>The Magenta® Plus single line plan includes everything in a Magenta plan and PlusUp benefits. </li><li>PlusUp includes 20GB of high-speed mobile hotspot,HD video,Scam Shield Premium,and Voicemail to text. </li><li>Unlimited talk,text,and smartphone data on our network with all the taxes and fees included in the monthly charge. </li><li>Get fewer scam calls with Scam ID and Scam Block and know who's calling with Caller ID. PLUS keep your personal number personal with your PROXY number. Get even more control with Scam Shield Premium  create favorites and a personal block list,manage call categories like telemarketers,get voicemails texted to you automatically with our Visual Voicemail app,and more. </li><li>Watch all your favorite shows and movies with a Standard Netflix 2-screen (within a household) HD subscription on us when you have 2 or more lines. Additional charges may apply for other Netflix plans. </li><li>20GB of high-speed mobile hotspot,and then unlimited 3G/600 kbps after that. </li><li>Up to 5GB of high-speed data in 215+ countries and destinations,then unlimited data up to 256kbps speeds.  Plus,unlimited texting in 215+ countries and destinations.  Unlimited in-flight Wi-Fi with texting and streaming where available. </li><li>Use AutoPay to get ${'$'}5 off each line of service up to 8 lines. AutoPay Discount required debit card or bank account.</li><li>Video streams at up to 1080p when HD Video is enabled,or video typically streams on device in SD quality. </li><li>During congestion,customers on this plan using >50GB/mo. may notice reduced speeds until next bill cycle due to data prioritization. </li></ul></div>",
                    "familyName": "Magenta Plus",
                    "offerName": "Magenta Plus",
                    "offerId": "MAGSLPL",
                    "upc": "MAGSLPL",
                    "socs": [
                        ""
                    ],
                    "offerType": "Regular",
                    "offerFamilyId": "",
                    "dataOptions": {
                        "soc": "",
                        "displayName": "",
                        "label": "",
                        "description": "",
                        "default": false
                    },
                    "taxInclusive": true,
                    "price": {
                        "deposit": {
                            "isDepositRefundable": true,
                            "listPrice": {
                                "amount": 0,
                                "display": "${'$'}0.00"
                            },
                            "salePrice": {
                                "amount": 0,
                                "display": "${'$'}0.00"
                            }
                        },
                        "priceSummary": {
                            "payNowPrice": {
                                "contractTerm": 0,
                                "contractFrequency": "",
                                "listPrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                },
                                "salePrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                }
                            },
                            "monthlyPrice": {
                                "contractTerm": 0,
                                "salePrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                },
                                "listPrice": {
                                    "amount": 0,
                                    "display": "${'$'}0.00"
                                }
                            }
                        }
                    }
                },
                "services": [
                    {
                        "quantity": 1,
                        "id": "my3tqyjzgm3wkljvgbsgeljuge2taljygu2wmljxmzrwenrrha4gkntche=",
                        "offerId": "i-CC85D510EEBF4A15B784406B31EB6FD2",
                        "upc": "P3605",
                        "familyName": "Protection<360>®",
                        "offerName": "Protection<360>®",
                        "shortDescription": "Covers accidental damage, loss/theft and hardware service/mechanical breakdown after manuf. warranty; JUMP!® Upgrades*; AppleCare Services on eligible Apple devices; screen protector replacement*; tech support and security apps. *Eligibility req’s apply.",
                        "isFeatured": "N",
                        "manufacturer": "Acme Wireless",
                        "offerSubtype": "SoftGood",
                        "category": "Handset Protection and Upgrade",
                        "serviceGroup": "Handset Protection and Upgrade",
                        "offerType": "Service",
                        "description": "Covers accidental damage, loss/theft and  mechanical or electrical breakdown after manuf. warranty; JUMP!® Upgrades*; screen protector replacement*; tech support and security apps. *Eligibility req’s apply.For complete details, including benefits, exclusions, limitations and costs, please visit to <a href=http://claims.carrier.example/terms>Learn more</a>. Taxes are not included in the cost.",
                        "taxInclusive": false,
                        "productSubCategories": [
                            "Mobile Security",
                            "Insurance",
                            "Upgrade Program",
                            "Extended Warranty"
                        ],
                        "price": {
                            "priceSummary": {
                                "payNowPrice": {
                                    "contractTerm": 1,
                                    "contractFrequency": "MONTHLY",
                                    "listPrice": {
                                        "amount": 0,
                                        "display": "${'$'}0.00"
                                    },
                                    "salePrice": {
                                        "amount": 0,
                                        "display": "${'$'}0.00"
                                    }
                                },
                                "monthlyPrice": {
                                    "contractTerm": 0,
                                    "listPrice": {
                                        "amount": 18,
                                        "display": "${'$'}18.00"
                                    },
                                    "salePrice": {
                                        "amount": 18,
                                        "display": "${'$'}18.00"
                                    }
                                }
                            }
                        },
                        "actionCode": "ADD",
                        "selected": true
                    }
                ],
                "monthly": {
                    "titleText": "Phone line 1",
                    "items": [
                        {
                            "title": "Device",
                            "titleCheckout": "Apple iPhone 14 Pro",
                            "subTitle": "<contractTermText>,24",
                            "price": "$41.67",
                            "priceCheckout": "$41.67",
                            "isDiscount": false,
                            "isSimKit": false,
                            "showZero": false
                        },
                        {
                            "title": "Protection<360>®",
                            "titleCheckout": "Protection<360>®",
                            "subTitle": "<protectionTaxText>",
                            "price": "$18.00",
                            "priceCheckout": "$18.00",
                            "isDiscount": false,
                            "isSimKit": false,
                            "showZero": true
                        }
                    ],
                    "priceInSummary": {
                        "amount": 59.67,
                        "display": "${'$'}59.67"
                    },
                    "hasAutoPayDiscount": false,
                    "taxText": "<dueMonthlyProtectionTaxText>",
                    "subtitleText": "<dueMonthlyProtectionTaxText>",
                    "addonsPriceSummary": {
                        "display": "${'$'}18.00",
                        "amount": 18
                    },
                    "planPriceSummary": {
                        "amount": 0
                    }
                },
                "today": {
                    "titleText": "Phone line 1",
                    "subtitleText": "<todayTaxesText>",
                    "items": [
                        {
                            "title": "Device Connection Charge",
                            "titleCheckout": "Device Connection Charge",
                            "subTitle": "",
                            "price": "$35.00",
                            "priceCheckout": "$35.00",
                            "isDiscount": false,
                            "isSimKit": false,
                            "showZero": false
                        },
                        {
                            "title": "Accessory 1",
                            "titleCheckout": "Apple 20W USB-C Power Adapter",
                            "subTitle": "",
                            "price": "$19.99",
                            "priceCheckout": "$19.99",
                            "isDiscount": false,
                            "isSimKit": false,
                            "showZero": false
                        }
                    ],
                    "priceInSummary": {
                        "amount": 54.99,
                        "display": "${'$'}54.99"
                    }
                },
                "eSim": {
                    "isDeviceDefault": true
                }
            }
        ],
        "msisdn": "5550100000",
        "accessories": [
            {
                "id": "gzrdszrqgm2tgljygiydeljuga2tollcmu4dmljqmm2dmobvheyggyzymi=",
                "familyId": "AM-51038",
                "offerId": "AM-51038",
                "familyName": "Apple 20W USB-C Power Adapter",
                "offerName": "Apple 20W USB-C Power Adapter",
                "color": "White",
                "colorSwatch": "https://cdn.carrier.example/content/dam/en-p/accessories/194252156940/194252156940-swatch.gif",
                "imageUrl": "https://cdn.carrier.example/content/dam/en-p/accessories/194252156940/194252156940-frontimage.png",
                "description": "The Apple 20W USB-C Power Adapter offers fast, efficient charging at home, in the office, or on the go. While the power adapter is compatible with any USB-C-enabled device, Apple recommends pairing it with the 11-inch iPad Pro and 12.9-inch iPad Pro (3rd generation) for optimal charging performance. You can also pair it with iPhone 8 or later to take advantage of the fast-charging feature.",
                "shortDescription": "The Apple 20W USB-C Power Adapter offers fast, efficient charging at home, in the office, or on the go.",
                "isFeatured": "N",
                "manufacturer": "Apple",
                "category": "Chargers & adapters",
                "offerType": "ACCESSORY",
                "offerSubtype": "Chargers & adapters",
                "upc": "194252156940",
                "taxCode": "BT/CR",
                "availableToDate": "07-06-2023",
                "availableFromDate": "07-03-2023",
                "availability": "AVAILABLE",
                "inventoryStatus": "AVAILABLE",
                "quantity": 1,
                "selectedPricingOption": "FULL",
                "price": {
                    "catalogPrice": {
                        "listPrice": {
                            "amount": 19.99,
                            "display": "19.99"
                        },
                        "salePrice": {
                            "amount": 19.99,
                            "display": "19.99"
                        }
                    },
                    "priceSummary": {
                        "monthlyPrice": {
                            "contractTerm": 0,
                            "listPrice": {
                                "amount": 0,
                                "display": "${'$'}0.00"
                            },
                            "salePrice": {
                                "amount": 0,
                                "display": "${'$'}0.00"
                            }
                        },
                        "payNowPrice": {
                            "listPrice": {
                                "amount": 19.99,
                                "display": "${'$'}19.99"
                            },
                            "salePrice": {
                                "amount": 19.99,
                                "display": "${'$'}19.99"
                            }
                        },
                        "taxes": {
                            "payNowPrice": {
                                "listPrice": {
                                    "amount": 1.6,
                                    "display": "${'$'}1.6"
                                },
                                "salePrice": {
                                    "amount": 1.6,
                                    "display": "${'$'}1.6"
                                }
                            },
                            "taxRate": 0.08,
                            "taxability": "TAXABLE"
                        }
                    }
                }
            }
        ],
        "selectedPlan": "Magenta Plus",
        "isSelectedPlanTaxInclusive": true,
        "isEipOrder": true,
        "transform": {
            "savings": {
                "today": {
                    "items": [],
                    "total": 0
                },
                "monthly": {
                    "items": [],
                    "total": 0,
                    "terms": 0
                },
                "future": {
                    "items": [
                        {
                            "label": "Trade-in estimated credit",
                            "display": "${'$'}415.00",
                            "amount": 415
                        }
                    ],
                    "total": 415
                }
            }
        },
        "hasTaxExclusiveServices": true,
        "isAccessoryOnly": false,
        "isByod": false
    },
    "token": "TOKEN_PLACEHOLDER",
    "notifications": [
        {
            "code": "dcp-api-cart-v3-error-2743",
            "userMessage": "Tax treatment for Plan (TI) on the line 1 does not match with tax treatment of service (TE)",
            "systemMessage": "Tax treatment for Plan (TI) on the line 1 does not match with tax treatment of service (TE)"
        }
    ]
}"""

/**
 * Holds four audit records, each with key, value, time and address fields, all stored as strings.
 * Three of the four records carry "NA" as the address instead of a numeric one. Every value,
 * including the two "false" entries, is quoted, so a consumer reading these as flags has to
 * convert the text itself.
 */
val updateAuditResponseJson = """{
  "auditRecords": [
    {
      "auditKey": "LANGUAGE_PREFERENCE",
      "auditValue": "EN",
      "auditTime": "Fri Sep 29 20:33:01 PDT 2023",
      "auditIp": "203.0.113.49"
    },
    {
      "auditKey": "EXTERNAL_ORDER_NUMBER",
      "auditValue": "33410547461",
      "auditTime": "Sat Sep 16 00:24:56 PDT 2023",
      "auditIp": "NA"
    },
    {
      "auditKey": "AUTO_PAY",
      "auditValue": "false",
      "auditTime": "Fri Sep 29 20:24:13 PDT 2023",
      "auditIp": "NA"
    },
    {
      "auditKey": "AUTO_PAY_DISC_ELIGIBILITY",
      "auditValue": "false",
      "auditTime": "Fri Sep 29 20:24:13 PDT 2023",
      "auditIp": "NA"
    }
  ]
}"""
