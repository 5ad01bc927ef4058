package com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan

//This section contains the details of plan monthly price
data class PlanPrice (
        val monthlyPrice: MonthlyPrice?
)
