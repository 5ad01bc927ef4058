/*
 * Implements the trade-in API service interface without any network call. The questionnaire and
 * quote methods each parse a fixed JSON literal with the injected Json instance and wrap the
 * result in NetworkResponse.Success, so callers get the same data on every call whatever they
 * send. The request arguments are never read. Decoding runs on each call, so a literal that no
 * longer fits its DTO's serializable shape shows up as a serialization exception thrown from the
 * suspend call, not as an error response.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.tradein.dto.CreateQuoteRequestDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.CreateQuoteResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.DeviceConditionQuestionsRequestDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.QuestionnaireResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.TradeInAllModelsRequestDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.TradeInAllModelsResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.TradeInSearchAndEligibilityRequestDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.TradeInSearchAndEligibilityResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.remote.rest.CommerceTradeInApiService
import com.valsaro.pr.network.calladapter.NetworkResponse
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The Json instance comes from the caller, so its settings, such as whether unknown keys or
 * missing fields are accepted, decide whether the literals below decode at all.
 */
class MockTradeInApiService(
    private val json: Json,
) : CommerceTradeInApiService {
    /**
     * Returns four two-option questions. The request DTO is ignored, so every device gets the same
     * questionnaire.
     */
    override suspend fun getDeviceConditionQuestions(
        questionsRequestDto: DeviceConditionQuestionsRequestDto,
    ): NetworkResponse<QuestionnaireResponseDto, CommonApiError> {
        // In a raw string the backslash before each quote around LoJack stays as typed, and the
        // JSON parser reads it as an escaped quote, so the decoded script holds plain double
        // quotes. In the flood question the answer names follow the damage state rather than the
        // shown text: FLD_NO is displayed as Yes because the question is phrased in the negative.
        val dummyResponse = """
    {
        "questionnaireResponseSets": [
            {
                "language": "ENGLISH",
                "questionName": "Ignition",
                "questionScript": "Device starts with the ignition key and runs",
                "answers": [
                    {
                        "answerName": "IG_YES",
                        "answerScript": "Yes"
                    },
                    {
                        "answerName": "IG_NO",
                        "answerScript": "No"
                    }
                ]
            },
            {
                "language": "ENGLISH",
                "questionName": "LoJack",
                "questionScript": "I will disable \"LoJack\" features before trading in",
                "answers": [
                    {
                        "answerName": "LJ_YES",
                        "answerScript": "Yes"
                    },
                    {
                        "answerName": "LJ_NO",
                        "answerScript": "No"
                    }
                ]
            },
            {
                "language": "ENGLISH",
                "questionName": "Windshield",
                "questionScript": "Windshield not cracked or damaged",
                "answers": [
                    {
                        "answerName": "WS_YES",
                        "answerScript": "Yes"
                    },
                    {
                        "answerName": "WS_NO",
                        "answerScript": "No"
                    }
                ]
            },
            {
                "language": "ENGLISH",
                "questionName": "Flood Damage",
                "questionScript": "Device has not been in a flood",
                "answers": [
                    {
                        "answerName": "FLD_NO",
                        "answerScript": "Yes"
                    },
                    {
                        "answerName": "FLD_YES",
                        "answerScript": "No"
                    }
                ]
            }
        ]
    }
"""

        // The reified decodeFromString extension picks the target type from the type argument. A
        // mismatch throws here and is not caught, so this method never yields a non-success
        // NetworkResponse.
        val parsedResponse = json.decodeFromString<QuestionnaireResponseDto>(dummyResponse)
        // The CommonApiError side of the result type is never produced by this method.
        return NetworkResponse.Success(parsedResponse)
    }

    /**
     * The returned evaluations do not come from the submitted answers. Their question names
     * (Powers On, LCD Issue and others) differ from the ones served by
     * getDeviceConditionQuestions.
     */
    override suspend fun createQuote(questionnaireResponse: CreateQuoteRequestDto): NetworkResponse<CreateQuoteResponseDto, CommonApiError> {
        // Holds one quote with quoteAmount 415. Each evaluation carries exactly one chosen answer,
        // whereas the questionnaire lists both options. The quote repeats the top-level
        // accountNumber, and its serialNumber equals the top-level imei.
        val dummyResponse = """
{
  "accountNumber": "618928208",
  "imei": "353202536409894",
  "tradeInQuotes": [
    {
      "accountNumber": "618928208",
      "phoneNumber": "0000000000",
      "serialNumber": "353202536409894",
      "manufacturer": "Apple",
      "model": "iPhone 13 Pro Max 1000GB Sierra Blue - Sample Wireless",
      "serviceProvider": "Sample Wireless",
      "quotationId": "64883352-8ea9-4794-98f1-db9e6abeb707",
      "quoteAmount": 415,
      "upgradeDeviceInfo": {
        "jumpTradeInValue": 0,
        "insuranceDeductible": 0,
        "balance": 0
      },
      "offerStatus": "",
      "programType": "TIC",
      "questionnaireEvaluations": {
        "questionnaireResponseSets": [
          {
            "language": "ENGLISH",
            "questionName": "Powers On",
            "questionScript": "Device powers on and stays on",
            "answers": [{ "answerName": "PO_YES", "answerScript": "Yes" }]
          },
          {
            "language": "ENGLISH",
            "questionName": "Find My Iphone",
            "questionScript": "I will disable \"Find my Phone\" features before trading in",
            "answers": [{ "answerName": "FMI_YES", "answerScript": "Yes" }]
          },
          {
            "language": "ENGLISH",
            "questionName": "LCD Issue",
            "questionScript": "Front display not cracked or damaged",
            "answers": [{ "answerName": "LCD_YES", "answerScript": "Yes" }]
          },
          {
            "language": "ENGLISH",
            "questionName": "Liquid Damage",
            "questionScript": "No liquid damage or internal moisture",
            "answers": [{ "answerName": "LD_NO", "answerScript": "Yes" }]
          }
        ]
      }
    }
  ]
}
"""
        // Decodes the same way as the questionnaire call and throws in the same way if the literal
        // and the DTO drift apart.
        val parsedResponse = json.decodeFromString<CreateQuoteResponseDto>(dummyResponse)
        return NetworkResponse.Success(parsedResponse)
    }

    override suspend fun getAllTradeInDeviceModels(requestDto: TradeInAllModelsRequestDto): NetworkResponse<TradeInAllModelsResponseDto, CommonApiError> {
        TODO("Not yet implemented")
    }

    override suspend fun getSearchAndEligibility(requestDto: TradeInSearchAndEligibilityRequestDto): NetworkResponse<TradeInSearchAndEligibilityResponseDto, CommonApiError> {
        TODO("Not yet implemented")
    }
}
