/*
 * Holds the display state of one line as a data class of mutable properties. Every property has a
 * default, so a line can be built from its index alone, and both actions default to empty lambdas.
 */
package com.valsaro.giffen.ui.switching.hub.line

import com.valsaro.giffen.core.line.model.ContactDetails
import com.valsaro.giffen.core.line.model.PortInDetails
import com.valsaro.giffen.core.line.model.PortInIntent

/**
 * equals and hashCode include the two lambda fields, so states holding separately created lambdas
 * compare unequal.
 */
data class LineItemState(
    var lineIndex: Int = 0,
    var isPrimaryLine: Boolean = false,
    var portInIntent: PortInIntent? = null,
    var simType: String? = null,
    var portInDetails: PortInDetails? = null,
    var contactDetails: ContactDetails? = null,
    var onEditAction: () -> Unit = {},
    var onAddLineEnabled: Boolean = false,
    var onAddLineAction: () -> Unit = {},
)
