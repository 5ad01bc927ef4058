/*
 * Pairs a header string with the list adapter items that make up its sections.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem

class LearnMoreAboutESIM(
    val header: String,
    val sections: List<ListAdapterItem>,
)
