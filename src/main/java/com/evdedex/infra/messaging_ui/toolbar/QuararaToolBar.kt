/*
 * Toolbar for the Quarara screen that shows the agent name as its title. After base initialisation
 * it caches the title view and calls onResume. setAgentName looks the view up again, marks it as
 * an accessibility heading and sets the name. It then sends a focus event so screen readers
 * announce the name.
 */
package com.evdedex.infra.messaging_ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import com.evdedex.infra.messaging_ui.R

class QuararaToolBar : LPToolBar {

    private var titleView: TextView? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onInitCompleted() {
        titleView = findViewById(R.id.lpui_toolbar_title)
        onResume()
    }

    override fun setAgentName(agentName: String) {
        titleView = findViewById<TextView>(R.id.lpui_toolbar_title).also { it.setTitleAsAccessibilityHeading() }

        titleView?.text = agentName
        titleView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
