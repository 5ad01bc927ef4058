/*
 * Builds fixed sample cart and trade-in data: device, accessory and cart price models, a selected
 * trade-in state, and ready-formatted display strings. Every value is assigned once, when the
 * object is constructed. The private price and accessory objects are composed into the public
 * deviceMock and accessoryList. Kotlin runs property initializers top to bottom, so each private
 * building block must stay declared above the public value that reads it. Numeric values and their
 * formatted strings are typed by hand and never computed from each other, so a change to one must
 * be copied to the other.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory
import com.valsaro.feature.commerce.domainmodule.cart.model.CartPricing
import com.valsaro.feature.commerce.domainmodule.cart.model.CatalogPrice
import com.valsaro.feature.commerce.domainmodule.cart.model.Charges
import com.valsaro.feature.commerce.domainmodule.cart.model.Credits
import com.valsaro.feature.commerce.domainmodule.cart.model.CurrentCharges
import com.valsaro.feature.commerce.domainmodule.cart.model.Deposit
import com.valsaro.feature.commerce.domainmodule.cart.model.Device
import com.valsaro.feature.commerce.domainmodule.cart.model.MonthlyPrice
import com.valsaro.feature.commerce.domainmodule.cart.model.Price
import com.valsaro.feature.commerce.domainmodule.cart.model.PriceSummary
import com.valsaro.feature.commerce.domainmodule.cart.model.SubTotal
import com.valsaro.feature.commerce.domainmodule.cart.model.Tax
import com.valsaro.feature.commerce.domainmodule.cart.model.Taxes
import com.valsaro.feature.commerce.domainmodule.cart.model.Total
import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem
import com.valsaro.feature.commerce.domainmodule.common.model.Pricing
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInPrice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInPrices
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuote
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.SelectedTradeInUiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Holds only read-only properties and no methods, and each new instance constructs its own copies
 * of every price, device and accessory object.
 */
class PurchaseSummaryMock {

    /**
     * Line holder name as plain text; the trade-in device name further down repeats that name in
     * its own literal, so change both if they must match.
     */
    val lineNameMock = "Alex"
    /**
     * Display-formatted phone number; the trade-in ProductData repeats the same text as a separate
     * literal rather than reading this property.
     */
    val phoneNumberMock = "(555) 010-0100"
    /**
     * Front image URL; deviceMock.image_url_small repeats it as a literal instead of referencing
     * this property.
     */
    val imageUrlTest = "https://cdn.shop.example/images/phones/phone-frontimage.png"
    /**
     * Preformatted promotion label used as is; its amount is typed by hand and does not follow
     * tradeInDevice's totalTradeInValue of 800.0.
     */
    val promotionValue = "(\$800 value)"
    /**
     * Signed, preformatted monthly amount; the leading minus is part of the text, and nothing here
     * parses it back into a number.
     */
    val dueMonthlyAmount = "-\$33.33"
    /**
     * Term length as a number, paired with the unit word in promotionSavingContractFrequency; it
     * is separate from the 12-month terms inside the price summaries below.
     */
    val promotionSavingContractTerm = 12
    val promotionSavingContractFrequency = "months"
    /**
     * The unescaped $ works here because a digit follows it, and Kotlin starts a string template
     * only at $ followed by a letter, underscore or brace; a letter after $ would need the \$
     * escape used in promotionValue.
     */
    val dueTodayPromotionalSaving = "$0.00"
    /**
     * One-time credit amount as display text without cents, unlike the two-decimal strings used
     * elsewhere in this class.
     */
    val oneTimeCreditAmount = "$200"

    /**
     * The PriceItem is passed positionally, so it binds to CurrentCharges' first parameter; the
     * cart pricing below builds the same type with a named monthly argument and a zero value
     * instead of 35.0.
     */
    val currentCharges = CurrentCharges(PriceItem(35.0, "\$35.00"))

    /**
     * Selected trade-in UI state, built by SelectedTradeInUiState.fromTradeInDevice from a full
     * TradeInDevice plus a model type and a text template. The device id string appears in both
     * ProductData and TradeInQuote. The 800.0 figure appears three times: total, equipment price
     * and instant credits. Each is typed separately, so edits must keep them consistent. The
     * template keeps its {{value}} placeholder unfilled here.
     */
    val tradeInDevice = SelectedTradeInUiState.fromTradeInDevice(
        TradeInDevice(
            selectedDevice = ProductData(
                carrier = "Acme Wireless",
                manufacturer = "Apple",
                model = "iPhone 12",
                storage = "128GB",
                color = "Purple",
                deviceId = "35 646210 148908",
                deviceImageUrl = "",
                deviceName = "Alex's iPhone 12 | 128GB | Purple",
                phoneNumber = "(555) 010-0100",
                rawImageUrl = "",
                thirtyDaysDelinquent = 345.0,
                lineId = ""
            ),
            faqs = persistentListOf(),
            isBelowSmallScreenSizeThreshold = true,
            tradeInQuote = TradeInQuote(
                totalTradeInValue = 800.0,
                prices = TradeInPrices(
                    equipmentPrice = TradeInPrice(
                        value = 800.0,
                        formattedValue = "$800.00",
                    ),
                    instantCredits = TradeInPrice(
                        value = 800.0,
                        formattedValue = "$800.00",
                    )
                ),
                tradeId = "123456789",
                deviceId = "35 646210 148908",
                carrier = "Acme Wireless",
                manufacturer = "Apple",
                model = "iPhone 12",
                urgencyFlow = "UPGRADE",
                condition = "GOOD"
            ),
            isSelected = true
        ),
        tradeInModelType = "IMEI",
        estInstantCreditsTmplt = "Estimated one-time trade-in credit: {{value}}"
    )


    /**
     * Monthly financing summary for a device: 12 months at a list price of 4.17, a calculatedItem
     * sales value of 49.90, and zero tax. The same figures are rebuilt inside devicePrice.monthly
     * and caseAccessoryPriceSummary as separate objects, so editing this one changes neither of
     * them.
     */
    val priceSummaryDevice = PriceSummary(
        monthly = MonthlyPrice(
            months = 12,
            frequency = "months",
            value = 0.0,
            listItem = PriceItem(
                value = 4.17,
                formattedValue = "$4.17",
            ),
            salesItem = PriceItem(
                value = 0.0,
                formattedValue = "",
            )
        ),
        calculatedItem = Pricing(
            listItem = PriceItem(
                value = 0.00,
                formattedValue = "$0.0",
            ),
            salesItem = PriceItem(
                value = 49.90,
                formattedValue = "$49.9",
            )
        ),
        taxes = Taxes(
            tax = Pricing(
                listItem = PriceItem(
                    value = 0.0,
                    formattedValue = "$0.0",
                ),
                salesItem = PriceItem(
                    value = 0.0,
                    formattedValue = "$0.0",
                ),
            )
        ),
    )

    /**
     * Private because it is only used as deviceMock's price. It combines a one-time Pricing, which
     * has a list item and an empty sales item, with a monthly PriceSummary. Promotions is an empty
     * list, so code iterating promotions sees no entries rather than null.
     */
    private val devicePrice = Price(
        one_time = Pricing(
            listItem = PriceItem(
                value = 999.9,
                formattedValue = "$999.99",
            ),
            salesItem = PriceItem(
                value = 0.0,
                formattedValue = "",
            )
        ),
        monthly = PriceSummary(
            monthly = MonthlyPrice(
                months = 12,
                frequency = "months",
                value = 0.0,
                listItem = PriceItem(
                    value = 4.17,
                    formattedValue = "$4.17",
                ),
                salesItem = PriceItem(
                    value = 0.0,
                    formattedValue = "",
                )
            ),
            calculatedItem = Pricing(
                listItem = PriceItem(
                    value = 0.00,
                    formattedValue = "$0.0",
                ),
                salesItem = PriceItem(
                    value = 49.90,
                    formattedValue = "$49.9",
                )
            ),
            taxes = Taxes(
                tax = Pricing(
                    listItem = PriceItem(
                        value = 0.0,
                        formattedValue = "$0.0",
                    ),
                    salesItem = PriceItem(
                        value = 0.0,
                        formattedValue = "$0.0",
                    ),
                )
            ),
        ),
        promotions = emptyList()
    )

    /**
     * Sample cart device that reads devicePrice, so it must stay declared after it. Many string
     * fields hold a single space rather than an empty string: a single space is non-empty but
     * blank, so isEmpty() treats it as present while isBlank() treats it as absent. Only apdid and
     * offerUuid are truly empty. financeAvailable is the only Boolean flag; isBYOP, selected and
     * similar flags are strings here, and quantity is 1.
     */
    val deviceMock = Device(
        apdid = "",
        adobeCategory = " ",
        adobeEvent8 = " ",
        adobeProp1 = " ",
        color = "Blue Titanium",
        deviceUID = " ",
        entitlementsJSON = " ",
        financeAvailable = true,
        baseSKU = " ",
        friendlyName = "iPhone 15 Pro",
        galleryJSON = " ",
        image_url_small = "https://cdn.shop.example/images/phones/phone-frontimage.png",
        isBYOP = " ",
        isNactProduct = " ",
        manufacturer = " ",
        memory = "128GB",
        osVersion = "GB",
        productUID = " ",
        qualified = " ",
        selected = " ",
        imeiNumber = " ",
        price = devicePrice,
        quantity = 1,
        deviceDiscount = " ",
        regionalData = " ",
        deviceSkus = " ",
        plpPriceText = " ",
        pdpPriceText = " ",
        offerUuid = ""
    )

    /**
     * Cart-level summary: a monthly list price of 18.00 over 12 months with a zero, empty-text
     * sales entry, a calculatedItem with list 900.99 and sales 999.99, and zero tax. The monthly
     * text uses one decimal ("$18.0") while calculatedItem uses two, because each string is
     * written by hand.
     */
    val priceSummary = PriceSummary(
        monthly = MonthlyPrice(
            months = 12,
            frequency = "months",
            value = 0.0,
            listItem = PriceItem(
                value = 18.00,
                formattedValue = "\$18.0",
            ),
            salesItem = PriceItem(
                value = 0.0,
                formattedValue = "",
            )
        ),
        calculatedItem = Pricing(
            listItem = PriceItem(
                value = 900.99,
                formattedValue = "$900.99",
            ),
            salesItem = PriceItem(
                value = 999.99,
                formattedValue = "$999.99"
            )
        ),
        taxes = Taxes(
            tax = Pricing(
                listItem = PriceItem(
                    value = 0.0,
                    formattedValue = "$0.0"
                ),
                salesItem = PriceItem(
                    value = 0.0,
                    formattedValue = "$0.0"
                )
            )
        )
    )

    /**
     * Protection-plan summary. It is the only summary here with an 18-month term, and the only one
     * whose monthly sales item equals its list item (18.00 both). Its calculatedItem is zero and
     * its list text is empty.
     */
    val priceSummaryProtectionPlan = PriceSummary(
        monthly = MonthlyPrice(
            months = 18,
            frequency = "months",
            value = 0.0,
            listItem = PriceItem(
                value = 18.00,
                formattedValue = "\$18.0",
            ),
            salesItem = PriceItem(
                value = 18.00,
                formattedValue = "\$18.0",
            )
        ),
        calculatedItem = Pricing(
            listItem = PriceItem(
                value = 0.00,
                formattedValue = "",
            ),
            salesItem = PriceItem(
                value = 0.0,
                formattedValue = "$0.0",
            )
        ),
        taxes = Taxes(
            tax = Pricing(
                listItem = PriceItem(
                    value = 0.0,
                    formattedValue = "$0.0"
                ),
                salesItem = PriceItem(
                    value = 0.0,
                    formattedValue = "$0.0"
                )
            )
        )
    )

    /**
     * One-time pricing for the case: both items are zero with empty text, so in this data the case
     * has no upfront charge and its cost appears only in caseAccessoryPriceSummary.
     */
    private val caseAccessoryPricing =
        Pricing(
            listItem = PriceItem(
                value = 0.0,
                formattedValue = "",
            ),
            salesItem = PriceItem(
                value = 0.0,
                formattedValue = "",
            )
        )

    /**
     * Same figures as priceSummaryDevice: 12 months at 4.17 list, 49.90 calculated sales, zero
     * tax. It is built as its own object, so accessory and device data can be edited
     * independently.
     */
    private val caseAccessoryPriceSummary = PriceSummary(
        monthly = MonthlyPrice(
            months = 12,
            frequency = "months",
            value = 0.0,
            listItem = PriceItem(
                value = 4.17,
                formattedValue = "$4.17",
            ),
            salesItem = PriceItem(
                value = 0.0,
                formattedValue = ""
            )
        ),
        calculatedItem = Pricing(
            listItem = PriceItem(
                value = 0.00,
                formattedValue = "\$0.0"
            ),
            salesItem = PriceItem(
                value = 49.90,
                formattedValue = "\$49.9"
            )
        ),
        taxes = Taxes(
            tax = Pricing(
                listItem = PriceItem(
                    value = 0.0,
                    formattedValue = "$0.0"
                ),
                salesItem = PriceItem(
                    value = 0.0,
                    formattedValue = "$0.0"
                ),
            )
        ),
    )

    /**
     * Joins the case's zero one-time pricing with its monthly summary. It must stay below both,
     * because property initializers run in declaration order.
     */
    private val caseAccessoryPrice = Price(
        one_time = caseAccessoryPricing,
        monthly = caseAccessoryPriceSummary,
        promotions = emptyList()
    )

    /**
     * Case accessory, placed first in accessoryList. Its only descriptive text is in osVersion and
     * color; friendlyName and most other strings are empty. offerUuid is a single space, so it is
     * non-empty, unlike the empty imeiNumber and imeiNumber1.
     */
    private val caseAccessory = Accessory(
        imeiNumber = "",
        _save = "",
        adobeEvent8 = "",
        baseSKU = "",
        color = "Chalk Pink",
        friendlyName = "",
        image_url_small = "",
        memory = "",
        osVersion = "Apple Silicone Case  with MagSafe for...",
        productUID = "",
        accessoryUID = "",
        manufacturer = "",
        adobeProp1 = "",
        quantity = 1,
        deviceSkus = "",
        isBYOP = "",
        financeAvailable = "",
        qualified = "",
        selected = "",
        isNactProduct = "",
        regionalData = "",
        price = caseAccessoryPrice,
        imeiNumber1 = "",
        offerUuid = " "
    )

    /**
     * Adapter one-time pricing, all zero with empty text; it has the same shape as
     * caseAccessoryPricing but is a separate instance.
     */
    private val adapterPricing =
        Pricing(
            listItem = PriceItem(
                value = 0.0,
                formattedValue = "",
            ),
            salesItem = PriceItem(
                value = 0.0,
                formattedValue = "",
            )
        )

    /**
     * Adapter monthly summary: 12 months at 1.67 list, calculated sales of 19.90, and zero tax.
     * Unlike the other summaries, its monthly list text already includes the term ("for 12
     * months"), so it is not a bare amount.
     */
    private val adapterPriceSummary = PriceSummary(
        monthly = MonthlyPrice(
            months = 12,
            frequency = "months",
            value = 0.0,
            listItem = PriceItem(
                value = 1.67,
                formattedValue = "\$1.67 for 12 months",
            ),
            salesItem = PriceItem(
                value = 0.0,
                formattedValue = ""
            )
        ),
        calculatedItem = Pricing(
            listItem = PriceItem(
                value = 0.00,
                formattedValue = "\$0.0",
            ),
            salesItem = PriceItem(
                value = 19.90,
                formattedValue = "\$19.9",
            )
        ),
        taxes = Taxes(
            tax = Pricing(
                listItem = PriceItem(
                    value = 0.0,
                    formattedValue = "$0.0",
                ),
                salesItem = PriceItem(
                    value = 0.0,
                    formattedValue = "$0.0",
                ),
            )
        ),
    )

    /**
     * Adapter price, built the same way as caseAccessoryPrice from the two values declared just
     * above it.
     */
    private val adapterPrice = Price(
        one_time = adapterPricing,
        monthly = adapterPriceSummary,
        promotions = emptyList()
    )

    /**
     * Second entry of accessoryList. It has the same field layout as caseAccessory and differs in
     * color, osVersion text and price; quantity is 1.
     */
    private val adapterAccessory = Accessory(
        imeiNumber = "",
        _save = "",
        adobeEvent8 = "",
        baseSKU = "",
        color = "Clear",
        friendlyName = "",
        image_url_small = "",
        memory = "",
        osVersion = "Apple 20W USB-C Power Adapter",
        productUID = "",
        accessoryUID = "",
        manufacturer = "",
        adobeProp1 = "",
        quantity = 1,
        deviceSkus = "",
        isBYOP = "",
        financeAvailable = "",
        qualified = "",
        selected = "",
        isNactProduct = "",
        regionalData = "",
        price = adapterPrice,
        imeiNumber1 = "",
        offerUuid = " "
    )

    /**
     * Cart totals. Everything is zero or empty except tax.total, which is 107.0 shown as
     * "$107.00", and deposits.include is false. tax_message and rate are null, so code reading
     * this mock must handle nulls there. Total gets positional arguments, a MonthlyPrice then a
     * Pricing, which bind by Total's parameter order; because the two types differ, reordering
     * those parameters would fail to compile rather than swap the values.
     */
    val pricing = CartPricing(
        subtotal = SubTotal(
            catalog = CatalogPrice(
                deposit = PriceItem(
                    value = 0.0,
                    formattedValue = "",
                ),
                total = PriceItem(
                    value = 0.0,
                    formattedValue = "",
                ),
                financedOneTimePayment = PriceItem(
                    value = 0.0,
                    formattedValue = "",
                )
            ),
            charges = Charges(
                current_charges = CurrentCharges(
                    monthly = PriceItem(
                        value = 0.0,
                        formattedValue = "",
                    )
                )
            ),
            credits = Credits(
                deferred_credit = Pricing(
                    listItem = PriceItem(
                        value = 0.0,
                        formattedValue = "",
                    ),
                    salesItem = PriceItem(
                        value = 0.0,
                        formattedValue = "",
                    )
                ),
                one_time_credit = Pricing(
                    listItem = PriceItem(
                        value = 0.0,
                        formattedValue = "",
                    ),
                    salesItem = PriceItem(
                        value = 0.0,
                        formattedValue = "",
                    )
                ),
            ),
            deposits = Deposit(
                include = false,
                listItem = PriceItem(
                    value = 0.0,
                    formattedValue = "",
                ),
                salesItem = PriceItem(
                    value = 0.0,
                    formattedValue = "",
                ),
            ),
            total_price_summary = PriceSummary(
                monthly = MonthlyPrice(
                    months = 0,
                    frequency = "",
                    value = 0.0,
                    listItem = PriceItem(
                        value = 0.0,
                        formattedValue = "",
                    ),
                    salesItem = PriceItem(
                        value = 0.0,
                        formattedValue = "",
                    )
                ),
                calculatedItem = Pricing(
                    listItem = PriceItem(
                        value = 0.0,
                        formattedValue = "",
                    ),
                    salesItem = PriceItem(
                        value = 0.0,
                        formattedValue = "",
                    )
                ),
                taxes = Taxes(
                    tax = Pricing(
                        listItem = PriceItem(
                            value = 0.0,
                            formattedValue = "$0.0",
                        ),
                        salesItem = PriceItem(
                            value = 0.0,
                            formattedValue = "$0.0",
                        )
                    )
                ),
            ),
            promotions = emptyList()
        ),
        total = Total(
            MonthlyPrice(
                months = 0,
                frequency = "",
                value = 0.0,
                listItem = PriceItem(
                    value = 0.0,
                    formattedValue = "",
                ),
                salesItem = PriceItem(
                    value = 0.0,
                    formattedValue = "",
                )
            ),
            Pricing(
                listItem = PriceItem(
                    value = 0.0,
                    formattedValue = "",
                ),
                salesItem = PriceItem(
                    value = 0.0,
                    formattedValue = "",
                )
            ),
        ),
        tax = Tax(
            tax_message = null,
            total = PriceItem(
                value = 107.0,
                formattedValue = "$107.00",
            ),
            county = PriceItem(
                value = 0.0,
                formattedValue = "",
            ),
            rate = null,
            state = PriceItem(
                value = 0.0,
                formattedValue = "",
            )
        )
    )


    // Create the accessories list
    val accessoryList: ImmutableList<Accessory> = listOf(
        caseAccessory,
        adapterAccessory
    ).toImmutableList()

}
