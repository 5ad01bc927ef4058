/*
 * Renders one sellable product row in search results: the delegate claims SellableItem rows and
 * inflates their layout, and its holder fills in category, brand, rating, model, price, image, an
 * action button and up to four colour swatches. Whole-row taps go to the base holder's click
 * handling, while the action button reports the item's selectAction and current position through
 * the shared click listener. Because holders are recycled, each optional view is explicitly shown
 * or removed on every bind.
 */
package com.valsaro.pr.mytmobile.search.ui.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterDelegate
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterViewHolder
import com.valsaro.pr.mytmobile.databinding.SearchSellableListItemBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.extensions.toDollars
import com.valsaro.pr.mytmobile.search.uimodel.SellableItem

class SellableItemDelegate(viewType: Int) :
    ListAdapterDelegate<SellableItem>(viewType) {

    /**
     * Selected by the adapter only for SellableItem rows.
     */
    override fun isAdapterDelegateForRequiredDataType(data: ListAdapterItem): Boolean =
        data is SellableItem

    override fun onCreateViewHolder(
        parent: ViewGroup,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>
    ): ListAdapterViewHolder<SellableItem> {
        val binding = SearchSellableListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SellableItemViewHolder(binding, clickListener, adapter)
    }

    class SellableItemViewHolder(
        val binding: SearchSellableListItemBinding,
        clickListener: ((ListAdapterItemAction, Int) -> Unit)?,
        adapter: ListAdapter<*>,
    ) :
        ListAdapterViewHolder<SellableItem>(binding, clickListener, adapter) {

        /**
         * Registers the holder itself as the row's click listener once, at creation, rather than
         * on every bind.
         */
        init {
            itemView.setOnClickListener(this)
        }

        override fun bindData(data: SellableItem) {
            super.bindData(data)

            with(binding) {
                // The category line is removed when absent so a recycled row never keeps another
                // item's category.
                data.category?.let {
                    categoryName.text = it
                    categoryName.show()
                } ?: run { categoryName.remove() }
                brandName.text = data.header
                ratingBar.rating = data.rating.toFloat()
                // One decimal place in the default locale, so a rating of 4.0 reads "4.0" next to
                // the stars.
                ratingNumber.text = "%.1f".format(data.rating)
                modelName.text = data.title
                price.text = "${data.priceLabel} ${data.price.toDollars()}"
                data.image?.let { imageUrl ->
                    Glide.with(itemView.context).load(imageUrl).into(itemImage)
                }
                actionButton.text = data.actionButtonLabel
                // bindingAdapterPosition is read when the button is tapped, not at bind time, so
                // the reported position stays current after items move.
                actionButton.setOnClickListener {
                    clickListener?.invoke(data.selectAction, bindingAdapterPosition)
                }

                // A single colour, or none, hides the whole swatch row; swatches are drawn only
                // from two colours upward.
                if (data.colorSwatches.size > 1) {
                    colorSwatches.show()
                    // All four slots are cleared first so a recycled row showing fewer colours
                    // does not keep stale swatches.
                    listOf(
                        colorSwatch1, colorSwatch1Outline,
                        colorSwatch2, colorSwatch2Outline,
                        colorSwatch3, colorSwatch3Outline,
                        colorSwatch4, colorSwatch4Outline
                    ).forEach { it.remove() }
                    data.colorSwatches.forEachIndexed { index, swatch ->
                        when (index) {
                            // Slots for indexes not reached stay removed; only used slots are
                            // shown here.
                            0 -> bindColorSwatch(
                                colorSwatch1,
                                colorSwatch1Outline,
                                swatch.image,
                                swatch.name
                            )
                            1 -> bindColorSwatch(
                                colorSwatch2,
                                colorSwatch2Outline,
                                swatch.image,
                                swatch.name
                            )
                            2 -> bindColorSwatch(
                                colorSwatch3,
                                colorSwatch3Outline,
                                swatch.image,
                                swatch.name
                            )
                            3 -> bindColorSwatch(
                                colorSwatch4,
                                colorSwatch4Outline,
                                swatch.image,
                                swatch.name
                            )
                        }
                    }
                    // Colours beyond the four slots are counted in a badge: six swatches give
                    // "+2", while three give -1 and hide the badge.
                    val remainingSwatches = data.colorSwatches.size - 4
                    if (remainingSwatches > 0) {
                        additionalSwatchesText.show()
                        additionalSwatchesText.text = "+$remainingSwatches"
                    } else {
                        additionalSwatchesText.remove()
                    }
                } else {
                    colorSwatches.remove()
                }
            }
        }

        /**
         * Shows one swatch slot with its outline, loads the image circle-cropped through Glide and
         * sets the colour name as the spoken description.
         */
        private fun bindColorSwatch(
            imageView: ImageView,
            outline: ImageView,
            url: String,
            colorName: String
        ) {
            imageView.show()
            outline.show()
            Glide.with(itemView.context)
                .load(url)
                .transform(CircleCrop())
                .into(imageView)
            imageView.contentDescription = colorName
        }

        companion object
    }
}
