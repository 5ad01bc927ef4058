package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

/**
 * Information about pricing for a given plan.
 * 
 * @param priceSummary Price summary
 * @param planOptionsPrice Plan options pricing information
 * @param dataOptionsPrice Data options pricing information
 * @param promotions Promotion price information
 * @param deposit Deposit information
 * @param credits Credit price details
 * @param catalogPrice Catalog pricing information
 */
@Serializable
public data class PlanPrice(
    val priceSummary: PriceSummary,
    val planOptionsPrice: MonthlyPrice?,
    val dataOptionsPrice: MonthlyPrice?,
    val promotions: List<Promotion>?,
    val deposit: Deposit?,
    val credits: Credits?,
    val catalogPrice: CatalogPrice?,
)
