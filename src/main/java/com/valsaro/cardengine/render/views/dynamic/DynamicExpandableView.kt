package com.valsaro.cardengine.render.views.dynamic

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.render.cardbuilder.DynamicCardBuilder
import com.valsaro.cardengine.render.cardbuilder.PositionalFieldMap

/**
 * A header (the element's first value) over a body holding the element's nested cards; the body
 * starts collapsed and a tap on the header shows or hides it.
 */
class DynamicExpandableView : DynamicView<View>() {

    override fun createView(context: Context, contentElement: ContentElement,
                            fieldMap: PositionalFieldMap): View {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        val header = TextView(context)
        header.text = contentElement.value?.firstOrNull()
        header.contentDescription = contentElement.hint
        val body = LinearLayout(context)
        body.orientation = LinearLayout.VERTICAL
        body.visibility = View.GONE
        contentElement.cards?.forEach { cardItem ->
            DynamicCardBuilder.buildCard(context, cardItem)?.let { body.addView(it) }
        }
        header.setOnClickListener {
            body.visibility = if (body.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        content.addView(header)
        content.addView(body)
        contentElement.elementPosition?.let {
            content.layoutParams = createSizeRelativeLayoutParams(it.size, it.margins)
        }
        contentElement.id?.let { if (it.isNotEmpty()) fieldMap.addNewReference(it, content) }
        return content
    }
}
