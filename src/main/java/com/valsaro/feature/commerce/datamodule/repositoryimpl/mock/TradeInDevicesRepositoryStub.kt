/*
 * Serves fixed trade-in data in place of a remote source. The companion builds seven fake
 * subscriber devices and turns each one into a TradeInDevice. Each instance keeps that list, cut
 * to its first maxCount entries when maxCount is positive. The selected device lives in one
 * MutableStateFlow that starts at the first available device: updateSelectedTradeInDevice writes
 * it, getSelectedTradeInDevice reads its current value, and getSelectedTradeInDeviceFlow hands out
 * the flow itself. The lookup, eligibility, question and quote methods return the same canned
 * success whatever their arguments, and no method here builds a failure result.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductOffering
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInAllModels
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInPrice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInPrices
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuote
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInSearchAndEligibility
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInSearchAndEligibilityRequest
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.text.trimIndent

/**
 * forceVerified is copied into isSelected on every generated device. maxCount caps the device list
 * only when it is positive, so the default -1, and also 0, keep all seven devices.
 */
internal class TradeInDevicesRepositoryStub(forceVerified: Boolean = false, private val maxCount: Int = -1) :
    TradeInDevicesRepository {

    /**
     * Built once at construction, and take keeps the first entries in order. For example, maxCount
     * 3 leaves the Pixel 2, Moto G7 and iPhone 12 entries, and any maxCount above seven keeps all
     * seven.
     */
    private val availableDevices = createFakeTradeInInfo(forceVerified).let { devices ->
        if (maxCount > 0) {
            devices.take(maxCount)
        } else {
            devices
        }
    }

    /**
     * Seeded with the first available device, which always exists because the fake data has seven
     * entries and a positive maxCount keeps at least one. The update method, the getter and the
     * flow method all share this one flow, so a write through any of them is seen by the others.
     */
    private val selectedTradeInDeviceState = MutableStateFlow(
        availableDevices[0],
    )

    override suspend fun updateSelectedTradeInDevice(
        productFamilyName: String,
        tradeInDevice: TradeInDevice,
    ): DataResult<TradeInDevice, ApiError> {
        // productFamilyName is ignored, so one selection is kept for every family, and the
        // previous value is replaced outright rather than merged.
        selectedTradeInDeviceState.update { _ ->
            tradeInDevice
        }
        // Echoes the argument back as a success without checking it against the available devices.
        return DataResult.Success(tradeInDevice)
    }

    /**
     * Returns the backing MutableStateFlow rather than a read-only view. Collectors see every
     * update, and a caller that assigns value directly also changes what getSelectedTradeInDevice
     * returns.
     */
    override fun getSelectedTradeInDeviceFlow(): MutableStateFlow<TradeInDevice> {
        return selectedTradeInDeviceState
    }

    override suspend fun addUnknownTradeInDevice(tradeInDevice: TradeInDevice) {
        TODO("Not yet implemented")
    }

    override suspend fun getUnknownTradeInDevice(): TradeInDevice {
        TODO("Not yet implemented")
    }

    override suspend fun removeUnknownTradeInDevice() {
        TODO("Not yet implemented")
    }

    /**
     * transactionType is ignored, and the result always holds exactly one offering, the iPhone XS
     * Max entry.
     */
    override suspend fun getAllTradeInDeviceModels(transactionType: String): DataResult<TradeInAllModels, ApiError> {
        return DataResult.Success(
            TradeInAllModels(
                listOf(
                    ProductOffering(
                        "Apple",
                        "iPhone XS Max 256GB Silver - Dish",
                        "256",
                        "Silver",
                        "Dish",
                        "iPhone XS",
                    ),
                ),
            ),
        )
    }

    override suspend fun getTradeInSearchAndEligibility(
        searchAndEligibilityRequest: TradeInSearchAndEligibilityRequest,
    ): DataResult<TradeInSearchAndEligibility, ApiError> {
        // The request is ignored, and the result always wraps an empty list, so callers see no
        // eligible devices through this path.
        return DataResult.Success(TradeInSearchAndEligibility(emptyList()))
    }

    override suspend fun getDeviceConditionQuestions(
        carrier: String,
        manufacturer: String,
        model: String,
    ): DataResult<List<TradeInQuestion>, ApiError> {
        // Always an empty list for any carrier, manufacturer and model, regardless of the
        // questionnaires held in the fake eligibility data.
        return DataResult.Success(listOf())
    }

    override suspend fun createQuote(
        tradeInDevice: TradeInDevice,
        phoneNumber: String,
        accountNumber: String,
    ): DataResult<TradeInQuote, ApiError> {
        // All three inputs are ignored. Every quote carries the same 800.0 amount, repeated in
        // both TradeInPrice entries together with its formatted string.
        return DataResult.Success(
            TradeInQuote(
                800.0,
                TradeInPrices(
                    TradeInPrice(800.0, "$800.00"),
                    TradeInPrice(800.0, "$800.00"),
                ),
                "123456789",
                "35 646210 148908",
                "Acme Wireless",
                "Apple",
                "iPhone 12",
                "UPGRADE",
                "GOOD",
            ),
        )
    }

    override suspend fun clear(): DataResult<Unit, ApiError> = TODO("Provide the return value")

    /**
     * Wraps the list in kotlin.Result rather than DataResult, and returns the same list instance
     * built at construction on every call.
     */
    override suspend fun getAvailableTradeInDevices(): Result<List<TradeInDevice>> {
        return Result.success(availableDevices)
    }

    override suspend fun getSelectedTradeInDevice(
        productFamilyName: String,
    ): DataResult<TradeInDevice, ApiError> {
        // productFamilyName is ignored. Returns whatever the flow holds right now, which is the
        // first device until an update call or a direct write to the flow changes it.
        return DataResult.Success(selectedTradeInDeviceState.value)
    }

    companion object {

        /**
         * Builds seven subscriber devices from literals on each call. Only the first two are given
         * questionnaires, with three and sixteen entries. The third and fourth devices share a
         * phone number, so both resolve to the same name in subscriberNames.
         */
        fun createFakeEligibilityResult(): DeviceTradeInEligibilityResult {
            return DeviceTradeInEligibility(
                deviceTradeInEligibility =
                persistentListOf(
                    SubscriberDevice(
                        device =
                        Device(
                            imageUrl =
                            "https://cdn.carrier.example/content/dam/carrier/en-p/cell-phones/samsung/Samsung-Galaxy-S23-Plus/Lavender/Samsung-Galaxy-S23-Plus-Lavender-frontimage.png",
                            tradeInInformation = "",
                            make = "Pixel 2",
                            model = "64GB",
                            questionnaire =
                            persistentListOf(
                                Questionnaire(
                                    headline = "Device does not power on and stay on",
                                    question =
                                    "• The device must power on and stay on for at least 30 seconds.\n" +
                                            "• The device must not be PIN locked.\n" +
                                            "• The device must not be Google locked.",
                                ),
                                Questionnaire(
                                    headline = "Had liquid damage or internal moisture",
                                    question =
                                    "• The screen must be free of cracks. Scratches and scuffs are considered a normal part of use and are acceptable.\n" +
                                            "• The screen must not have any dead pixels.",
                                ),
                                Questionnaire(
                                    headline = "Front display is cracked or damaged",
                                    question =
                                    "• The device must not have any liquid damage or moisture.\n" +
                                            "• The device must not have any corrosion.",
                                ),
                            ),
                        ),
                        subscriber = Subscriber(phoneNumber = "(555) 010-0001"),
                    ),

                    SubscriberDevice(
                        device =
                        Device(
                            imageUrl =
                            "https://cdn.carrier.example/content/dam/carrier/en-p/cell-phones/samsung/Samsung-Galaxy-S23-Plus/Green/Samsung-Galaxy-S23-Plus-Green-frontimage.png",
                            tradeInInformation = "",
                            make = "Moto G7",
                            model = "128GB",
                            questionnaire =
                            persistentListOf(
                                Questionnaire(
                                    headline = "Does the device turn on?",
                                    question =
                                    "The device must power on and stay on for at least 30 seconds.",
                                ),
                                Questionnaire(
                                    headline =
                                    "Is the screen cracked? (Scratches and scuffs are considered a normal part of use and are acceptable)",
                                    question =
                                    "The screen must be free of cracks. Scratches and scuffs are considered a normal part of use and are acceptable.",
                                ),
                                Questionnaire(
                                    headline = "Does the device have liquid damage or moisture?",
                                    question =
                                    "The device must not have any liquid damage or moisture.",
                                ),
                                Questionnaire(
                                    headline = "Does the camera lens have any cracks or damage?",
                                    question = "The camera lens must not have any cracks or damage.",
                                ),
                                Questionnaire(
                                    headline = "Is there any battery acid leakage onto the carpet?",
                                    question =
                                    "The battery must not have any acid leakage onto the carpet.",
                                ),
                                Questionnaire(
                                    headline = "Are any keys on the keyboard missing or non-functional?",
                                    question = "All keys on the keyboard must be present and functional.",
                                ),
                                Questionnaire(
                                    headline = "Is the mouse missing parts or non-functional?",
                                    question =
                                    "The mouse must work properly. The mouse must be able to move the cursor around the screen and click on items.",
                                ),
                                Questionnaire(
                                    headline = "Does the printer spray ink all over the room and stain your carpet and clothes?",
                                    question =
                                    "The printer must not spray ink all over the room and stain your carpet and clothes.",
                                ),
                                Questionnaire(
                                    headline = "Does the monitor have any cracks or scratches?",
                                    question =
                                    "The monitor must not have any cracks or scratches. Scratches and scuffs are considered a normal part of use and are acceptable.",
                                ),
                                Questionnaire(
                                    headline = "Does the joystick have all its buttons and do they work?",
                                    question =
                                    "The joystick must have all its buttons and they must work. The joystick must be able to move the cursor around the screen and click on items.",
                                ),
                                Questionnaire(
                                    headline = "Is the CD-ROM drive broken?",
                                    question =
                                    "The CD-ROM drive must open and close properly. The CD-ROM drive must be able to read a CD.",
                                ),
                                Questionnaire(
                                    headline = "Are the speakers broken?",
                                    question =
                                    "The speakers must work. The speakers must be able to play sound.",
                                ),
                                Questionnaire(
                                    headline = "Does the muffler fall off?",
                                    question =
                                    "The muffler must not fall off. The muffler must be attached to the car.",
                                ),
                                Questionnaire(
                                    headline = "Does the car have any dents?",
                                    question =
                                    "The car must not have any dents. Scratches and scuffs are considered a normal part of use and are acceptable.",
                                ),
                                Questionnaire(
                                    headline = "Does the steering wheel fall off?",
                                    question =
                                    "The steering wheel must not fall off. The steering wheel must be attached to the car.",
                                ),
                                Questionnaire(
                                    headline = "Does the car have any cracks in the windshield?",
                                    question =
                                    "The car must not have any cracks in the windshield. Scratches and scuffs are considered a normal part of use and are acceptable.",
                                ),
                            ),
                        ),
                        subscriber = Subscriber(phoneNumber = "(555) 010-0002"),
                    ),

                    SubscriberDevice(
                        device =
                        Device(
                            imageUrl =
                            "https://cdn.carrier.example/content/dam/carrier/en-p/cell-phones/samsung/Samsung-Galaxy-S23-Plus/Cream/Samsung-Galaxy-S23-Plus-Cream-frontimage.png",
                            tradeInInformation = "",
                            make = "iPhone 12",
                            model = "256GB",
                        ),
                        subscriber = Subscriber(phoneNumber = "(555) 010-0003"),
                    ),

                    SubscriberDevice(
                        device =
                        Device(
                            imageUrl =
                            "https://cdn.carrier.example/content/dam/carrier/en-p/cell-phones/samsung/Samsung-Galaxy-S23-Plus/Lavender/Samsung-Galaxy-S23-Plus-Lavender-frontimage.png",
                            tradeInInformation = "",
                            make = "iPhone 13",
                            model = "257GB",
                        ),
                        subscriber = Subscriber(phoneNumber = "(555) 010-0003"),
                    ),

                    SubscriberDevice(
                        device =
                        Device(
                            imageUrl =
                            "https://cdn.carrier.example/content/dam/carrier/en-p/cell-phones/samsung/Samsung-Galaxy-S23-Plus/Cream/Samsung-Galaxy-S23-Plus-Cream-frontimage.png",
                            tradeInInformation = "",
                            make = "iPhone 14",
                            model = "258GB",
                        ),
                        subscriber = Subscriber(phoneNumber = "(555) 010-0004"),
                    ),

                    SubscriberDevice(
                        device =
                        Device(
                            imageUrl =
                            "https://cdn.carrier.example/content/dam/carrier/en-p/cell-phones/samsung/Samsung-Galaxy-S23-Plus/Green/Samsung-Galaxy-S23-Plus-Green-frontimage.png",
                            tradeInInformation = "",
                            make = "iPhone 15",
                            model = "259GB",
                        ),
                        subscriber = Subscriber(phoneNumber = "(555) 010-0005"),
                    ),

                    SubscriberDevice(
                        device =
                        Device(
                            imageUrl =
                            "https://cdn.carrier.example/content/dam/carrier/en-p/cell-phones/samsung/Samsung-Galaxy-S23-Plus/Lavender/Samsung-Galaxy-S23-Plus-Lavender-frontimage.png",
                            tradeInInformation = "",
                            make = "iPhone 16",
                            model = "260GB",
                        ),
                        subscriber = Subscriber(phoneNumber = "(555) 010-0006"),
                    ),
                ),
            )
        }

        /**
         * Looked up by phone number to build each device's friendly name. All six numbers used by
         * the fake devices are keys here, and two of the numbers map to the same name. A number
         * missing from this map would render as the text null inside the string template.
         */
        val subscriberNames =
            mapOf(
                "(555) 010-0001" to "Casey",
                "(555) 010-0002" to "Morgan",
                "(555) 010-0003" to "Taylor",
                "(555) 010-0004" to "Riley",
                "(555) 010-0005" to "Jamie",
                "(555) 010-0006" to "Jamie",
            )

        /**
         * Places the arguments into fields with other names: make goes to carrierName, model to
         * manufacturerName, memoryCapacity to manufacturerModel and lineName to friendlyName.
         * Every other field, including memoryCapacity and planName, is a fixed literal shared by
         * all devices.
         */
        private fun createProductData(
            make: String,
            model: String,
            memoryCapacity: String,
            imageUrl: String,
            lineName: String,
        ) = ProductData(
            carrierId = "Acme Wireless",
            carrierName = make,
            manufacturerName = model,
            manufacturerModel = memoryCapacity,
            memoryCapacity = "Rose Gold",
            itemType = "22 34839 482413 1",
            itemImage = imageUrl,
            friendlyName = lineName,
            planName = "(555) 010-0007",
            skuId = "12345",
            monthlyCost = 345.0,
            image = "iPhone 14",
        )

        /**
         * The constructor calls this with only verified, so withQuestions stays false there and
         * every device gets an empty question list. Each call rebuilds all devices and keeps the
         * order of the eligibility data.
         */
        fun createFakeTradeInInfo(
            verified: Boolean = false,
            withQuestions: Boolean = false,
        ): ImmutableList<TradeInDevice> {
            val tradeInEligibilityResponse = createFakeEligibilityResult()
            // The cast always succeeds because createFakeEligibilityResult returns a
            // DeviceTradeInEligibility. The raw-string lineName goes through trimIndent, which
            // drops the blank first and last lines and the common indent. The first device's
            // friendly name therefore becomes its subscriber name, one space, then (555) 010-0001.
            return (tradeInEligibilityResponse as DeviceTradeInEligibility)
                .deviceTradeInEligibility
                .map { subscriberDevice ->
                    val productData =
                        createProductData(
                            make = subscriberDevice.device.make,
                            model = subscriberDevice.device.model,
                            memoryCapacity = subscriberDevice.device.storage,
                            imageUrl = subscriberDevice.device.imageUrl,
                            lineName =
                            """
                            ${subscriberNames[subscriberDevice.subscriber.phoneNumber]} ${subscriberDevice.subscriber.phoneNumber}
                        """
                                .trimIndent(),
                        )
                    // isAvailable is true for every device, and isSelected equals verified for all
                    // of them rather than marking a single device.
                    TradeInDevice(
                        productData = productData,
                        isAvailable = true,
                        isSelected = verified,
                        tradeInQuestions = if(withQuestions) {
                            // Each questionnaire entry becomes one TradeInQuestion with an empty
                            // answer list, in the same order. For the Moto G7 entry this gives
                            // sixteen questions.
                            subscriberDevice.device.questionnaire.map { questionnaire ->
                                TradeInQuestion(question = questionnaire.questionName, answers = emptyList())
                            }.toImmutableList()
                        } else {
                            // Without withQuestions the list is empty, even for devices that have
                            // questionnaires.
                            persistentListOf()
                        }
                    )
                }.toImmutableList()
        }
    }
}
