/*
 * Wraps a date-picker action's JSON as a BaseAction that does nothing itself. Clicks go to one
 * shared no-op listener, visitors are never called, and its string and accessibility forms are
 * empty.
 */
package com.evdedex.lp_structured_content.data.model.actions

import android.content.Context
import com.evdedex.messaging.structuredcontent.model.actions.BaseAction
import com.evdedex.messaging.structuredcontent.model.actions.OnActionClickListener
import com.evdedex.messaging.structuredcontent.visitor.ElementVisitor
import org.json.JSONObject

class DatePickerAction(val jsonObject: JSONObject) : BaseAction(jsonObject) {

    /**
     * Returns the same JSONObject passed to the constructor.
     */
    val data: JSONObject
        get() = jsonObject

    override fun getOnClickListener(
        context: Context?,
        brandId: String?
    ): OnActionClickListener {
        return NoOpClickListener
    }

    override fun toString(): String = ""
    fun getAccessibilityDescription() = ""
    override fun accept(visitor: ElementVisitor?) {
        // No-op
    }

    object NoOpClickListener : OnActionClickListener {
        override fun onClick() {}
    }
}
