/*
 * Builds a Cart in which every value is neutral: amounts are 0.0 or 0, strings are empty, flags
 * are false and lists are empty. The pricing tree mirrors the cart model. A SubTotal holds the
 * catalog price, current charges with taxes, credits split into monthly and pay-now Pricing, a
 * deposit and a price summary; a Total holds monthly and pay-now prices. Only the cart id can vary
 * between calls. Each call builds a fresh object graph, so no state is shared between carts.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.CartPricing
import com.valsaro.feature.commerce.domainmodule.cart.model.CatalogPrice
import com.valsaro.feature.commerce.domainmodule.cart.model.Charges
import com.valsaro.feature.commerce.domainmodule.cart.model.Credits
import com.valsaro.feature.commerce.domainmodule.cart.model.CurrentCharges
import com.valsaro.feature.commerce.domainmodule.cart.model.Deposit
import com.valsaro.feature.commerce.domainmodule.cart.model.MonthlyPrice
import com.valsaro.feature.commerce.domainmodule.cart.model.PriceSummary
import com.valsaro.feature.commerce.domainmodule.cart.model.Savings
import com.valsaro.feature.commerce.domainmodule.cart.model.SavingsFuture
import com.valsaro.feature.commerce.domainmodule.cart.model.SavingsMonthly
import com.valsaro.feature.commerce.domainmodule.cart.model.SavingsToday
import com.valsaro.feature.commerce.domainmodule.cart.model.SubTotal
import com.valsaro.feature.commerce.domainmodule.cart.model.Taxes
import com.valsaro.feature.commerce.domainmodule.cart.model.Total
import com.valsaro.feature.commerce.domainmodule.cart.model.Transform
import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem
import com.valsaro.feature.commerce.domainmodule.common.model.Pricing

/**
 * cartId defaults to "123", so makeFakeCart() and makeFakeCart("abc") differ only in that field.
 * CartPricing.savings is null, while transform.savings is a fully built Savings whose three
 * totalSavings are 0.0 and whose numberOfMonths is 0. Code reading savings therefore sees null in
 * one place and zeros in the other. MonthlyPrice.monthlyPrice is the integer 0, whereas
 * priceRatePlan and every PriceItem amount are the double 0.0.
 */
fun makeFakeCart(
    cartId: String = "123"
): Cart = Cart(
    accessories = emptyList(),
    accessory = false,
    accessoriesTotal = emptyList(),
    colorKey = "",
    cartId = cartId,
    cartName = "",
    contractWarranty = false,
    etfWaived = false,
    global = false,
    lineAddition = false,
    onlyNewLineAdditions = false,
    lines = emptyList(),
    pricing = CartPricing(
        subTotal = SubTotal(
            catalogPrice = CatalogPrice(
                installmentPrice = PriceItem(
                    amount = 0.0,
                    source = ""
                ),
                regularPrice = PriceItem(
                    amount = 0.0,
                    source = ""
                ),
                salesPrice = PriceItem(
                    amount = 0.0,
                    source = ""
                )
            ),
            currentCharges = Charges(
                currentCharges = CurrentCharges(
                    taxes = PriceItem(
                        amount = 0.0,
                        source = ""
                    )
                )
            ),
            currentCredits = Credits(
                monthlyPrice = Pricing(
                    costPerLine = PriceItem(
                        amount = 0.0,
                        source = ""
                    ),
                    totalCost = PriceItem(
                        amount = 0.0,
                        source = ""
                    )
                ),
                payNowPrice = Pricing(
                    costPerLine = PriceItem(
                        amount = 0.0,
                        source = ""
                    ),
                    totalCost = PriceItem(
                        amount = 0.0,
                        source = ""
                    )
                )
            ),
            currentDeposit = Deposit(
                isEsalServices = false,
                regularPrice = PriceItem(
                    amount = 0.0,
                    source = ""
                ),
                salesPrice = PriceItem(
                    amount = 0.0,
                    source = ""
                )
            ),
            priceSummary = PriceSummary(
                monthlyPrice = MonthlyPrice(
                    monthlyPrice = 0,
                    perLinePlacement = "",
                    priceRatePlan = 0.0,
                    regularPrice = PriceItem(
                        amount = 0.0,
                        source = ""
                    ),
                    salesPrice = PriceItem(
                        amount = 0.0,
                        source = ""
                    )
                ),
                payNowPrice = Pricing(
                    costPerLine = PriceItem(
                        amount = 0.0,
                        source = ""
                    ),
                    totalCost = PriceItem(
                        amount = 0.0,
                        source = ""
                    )
                ),
                taxPayNowPrice = Taxes(
                    payNowPrice = Pricing(
                        costPerLine = PriceItem(
                            amount = 0.0,
                            source = ""
                        ),
                        totalCost = PriceItem(
                            amount = 0.0,
                            source = ""
                        )
                    )
                )
            ),
            promotions = emptyList()
        ),
        total = Total(
            monthlyPrice = MonthlyPrice(
                monthlyPrice = 0,
                perLinePlacement = "",
                priceRatePlan = 0.0,
                regularPrice = PriceItem(
                    amount = 0.0,
                    source = ""
                ),
                salesPrice = PriceItem(
                    amount = 0.0,
                    source = ""
                )
            ),
            payNowPrice = Pricing(
                costPerLine = PriceItem(
                    amount = 0.0,
                    source = ""
                ),
                totalCost = PriceItem(
                    amount = 0.0,
                    source = ""
                )
            )
        ),
        savings = null
    ),
    retrievalId = "",
    transform = Transform(
        savings = Savings(
            future = SavingsFuture(
                items = emptyList(),
                totalSavings = 0.0
            ),
            monthly = SavingsMonthly(
                items = emptyList(),
                numberOfMonths = 0,
                totalSavings = 0.0
            ),
            today = SavingsToday(
                items = emptyList(),
                totalSavings = 0.0
            )
        )
    )
)
