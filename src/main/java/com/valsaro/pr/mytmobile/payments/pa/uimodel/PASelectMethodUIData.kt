/*
 * Holds selection-screen state rather than a list row. Its methods property defaults to null,
 * which is distinct from an empty list.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

data class PASelectMethodUIData(
    val isLimitReached: Boolean,
    val enableAddCard: Boolean,
    val enableAddBank: Boolean,
    val methods: List<PAMethodItemData>? = null,
    val enableContinue: Boolean
)
