/*
 * A category id and tab name, made Parcelable by @Parcelize.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CategoryPage(
    val categoryId: String,
    val tabName: String
) : Parcelable
