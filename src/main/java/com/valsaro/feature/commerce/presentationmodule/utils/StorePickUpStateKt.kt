/*
 * Supplies a ready-made StorePickUpState with fixed English copy. The JvmName annotation sets the
 * Java facade class name to StorePickUpStateKt.
 */
@file:JvmName("StorePickUpStateKt")

package com.valsaro.feature.commerce.presentationmodule.utils

val placeholderStorePickUpState = StorePickUpState(
    bottomSheetTitle = "Select a store for pickup",
    todaysTime = "Today's hours:",
    btnUpdate = "Update",
    emptyListDescription = "Try another city, state or zip code to look for other stores.",
    emptyListTitle = "No eligible stores within 20 miles"
)
