package com.valsaro.cardengine.render.views.dynamic

import android.R
import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.render.cardbuilder.PositionalFieldMap

/**
 * A drop-down list offering the element's values, the first one selected.
 */
class DynamicDropdown : DynamicView<View>() {

    override fun createView(context: Context, contentElement: ContentElement,
                            fieldMap: PositionalFieldMap): View {
        val spinner = Spinner(context)
        val adapter = ArrayAdapter(context, R.layout.simple_spinner_item, contentElement.value.orEmpty())
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.contentDescription = contentElement.hint
        spinner.isEnabled = contentElement.enabled
        contentElement.elementPosition?.let {
            spinner.layoutParams = createSizeRelativeLayoutParams(it.size, it.margins)
        }
        contentElement.id?.let { if (it.isNotEmpty()) fieldMap.addNewReference(it, spinner) }
        return spinner
    }
}
