/*
 * Lays out the element's nested cards in a grid. Each card is built by DynamicCardBuilder and
 * placed in row-major order, with the column count taken from the grid properties (default 2). The
 * grid is registered in the field map under the element id when one is present. buildView stores
 * the card before delegating, so the card property is set before creation runs.
 */
package com.valsaro.cardengine.render.views.dynamic

import android.content.Context
import android.view.View
import android.widget.GridLayout
import android.widget.GridLayout.spec
import android.widget.RelativeLayout
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.properties.GridViewProperties
import com.valsaro.cardengine.render.cardbuilder.DynamicCardBuilder
import com.valsaro.cardengine.render.cardbuilder.PositionalFieldMap

class DynamicGridContainerView : DynamicView<View>() {
    /**
     * Set only by buildView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var card: CeCard

    @MainThread
    override fun buildView(context: Context, contentElement: ContentElement, fieldMap: PositionalFieldMap, ctaInMap: CeCta?, card: CeCard): View? {
        // Assigned before calling super so that it is already set while the base class builds the
        // view.
        this.card = card
        return super.buildView(context, contentElement, fieldMap, ctaInMap, card)
    }

    @MainThread
    override fun createView(context: Context, contentElement: ContentElement, fieldMap: PositionalFieldMap): View {
        val gridViewProperties: GridViewProperties? = contentElement.viewProperties?.gridViewProperties
        // The column count must be positive, because each card index is divided by it.
        val columns = gridViewProperties?.columns ?: 2

        val gridLayout = GridLayout(context).apply {
            orientation = GridLayout.HORIZONTAL
        }

        val sizeWrapper = contentElement.elementPosition?.size
        val margins = contentElement.elementPosition?.margins
        gridLayout.layoutParams =
                if (sizeWrapper != null && margins != null)
                    createSizeRelativeLayoutParams(sizeWrapper, margins)
                else
                    RelativeLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        // currently add reference if it exists
        val id = contentElement.id
        if (!id.isNullOrEmpty()) {
            fieldMap.addNewReference(id, gridLayout)
        }

        // Positions come from the index. With 2 columns, index 5 goes to row 2, column 1. A weight
        // of 1 combined with a width of 0 shares the row width evenly among the columns.
        contentElement.cards?.forEachIndexed { index, card ->
            val rowSpec = spec(index / columns, 1f)
            val colSpec = spec(index % columns, 1f)
            GridLayout.LayoutParams(rowSpec, colSpec).apply {
                width = 0
            }.also {
                // A card that fails to build is skipped, but its cell stays empty because later
                // cards keep their index-based positions.
                DynamicCardBuilder.buildCard(context, card)?.let { cardView -> gridLayout.addView(cardView, it) }
            }
        }

        return gridLayout
    }

    companion object
}
