/*
 * Converts the selected-filter response into its domain model for use outside the data layer.
 */
@file:JvmName("SelectedFilterItemsDtoKt")

package com.valsaro.feature.commerce.datamodule.plp.dto.response

import com.valsaro.feature.commerce.domainmodule.plp.model.SelectedFilterItems

/**
 * Passes each list through as is, so a null category stays null in the model.
 */
fun SelectedFilterItemsDto.toModel(): SelectedFilterItems =
    SelectedFilterItems(
        brands = this.brands,
        wirelessTechnology = this.wirelessTechnology,
        operatingSystems = this.operatingSystems,
        simType = this.simType
    )
