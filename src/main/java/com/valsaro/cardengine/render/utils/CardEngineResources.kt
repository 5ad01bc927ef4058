/*
 * Maps plain string names onto bundled resource ids and applies them to views.
 * getLayoutResFromName picks the layout for a template name and returns 0 when nothing matches.
 * The two loadLocalImage overloads map a small set of image names onto drawables: one sets a view
 * background and the other sets an ImageView's image. For the check mark name, both play a
 * non-looping GIF instead of a static drawable. getLocalImageResource only returns an id and never
 * touches a view. Every lookup is an exact, case-sensitive string match; getLayoutResFromName and
 * loadLocalImage log misses through CeSdkLog rather than throwing.
 */
package com.valsaro.cardengine.render.utils

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.render.R
import com.valsaro.pr.mytmobile.utils.UIUtils
import kotlin.ReplaceWith

class CardEngineResources {
    companion object {
        /**
         * Returns the layout id for a template name, or 0 for null, empty and unknown names alike,
         * so 0 is the one value that means no layout.
         */
        @JvmStatic
        @LayoutRes
        @Throws(RuntimeException::class)
        fun getLayoutResFromName(layoutName: String?): Int {
            // The log runs before the null check, so a null name is still logged as "Look for
            // layout: null".
            CeSdkLog.d("Look for layout: " + layoutName)
            // Null or empty names return 0 without the error-level failure log that unknown names
            // get.
            if (layoutName.isNullOrEmpty()) {
                return 0
            }
            // Matching is case-sensitive and exact, so "Four_Label" or "four_label " falls to
            // else; keys don't always match file names, e.g. "footer_card" and "dynamic" both give
            // ce_template_dynamic and "video_card" gives ce_template_video_card_one_cta.
            return when (layoutName) {
                "three_label_two_box_cta" -> R.layout.ce_template_three_label_two_box_cta
                "image_title_detail_box_cta" -> R.layout.ce_template_image_title_detail_box_cta
                "three_label_with_cards_and_cta" -> R.layout.ce_template_three_label_with_cards_and_cta
                "three_label_with_two_box_cta" -> R.layout.ce_template_three_label_with_two_box_cta
                "three_label_with_box_cta" -> R.layout.ce_template_three_label_with_box_cta
                "four_label" -> R.layout.ce_template_four_label
                "lorem_ipsum" -> R.layout.ce_template_lorem_ipsum
                "two_label_box_cta" -> R.layout.ce_template_two_label_box_cta
                "two_label_box_cta_image" -> R.layout.ce_template_two_label_box_cta_image
                "two_label_accessory_image" -> R.layout.ce_template_two_label_accessory_image
                "horizontal_stackview" -> R.layout.ce_template_horizontal_stackview
                "box_cta_cell" -> R.layout.ce_template_box_cta_cell
                "expandable_with_label_no_view" -> R.layout.ce_template_expandable_with_label_no_view
                "expandable_with_two_label" -> R.layout.ce_template_expandable_with_two_label
                "expandable_with_label" -> R.layout.ce_template_expandable_with_label
                "expandable_card_group" -> R.layout.ce_template_expandable_card_group
                "four_label_two_image_box_cta" -> R.layout.ce_template_four_label_two_image_box_cta
                "expandable_icon_three_label" -> R.layout.ce_template_expandable_icon_three_label
                "single_image_centered" -> R.layout.ce_template_single_image_centered
                "image_two_cta_text" -> R.layout.ce_template_image_two_cta_text
                "one_label_two_box_cta" -> R.layout.ce_template_one_label_two_box_cta
                "image_label_horizontal_cards" -> R.layout.ce_template_image_label_horizontal_cards
                "one_label_with_image" -> R.layout.ce_template_one_label_with_image
                "two_label_with_cta" -> R.layout.ce_template_two_label_with_cta
                "two_label_with_cta_no_separator" -> R.layout.ce_template_two_label_with_cta_no_separator
                "two_label_head_line_expandable" -> R.layout.ce_template_two_label_head_line_expandable
                "label_with_cta_and_toggle" -> R.layout.ce_template_label_with_cta_and_toggle
                "title_expandable_with_cta" -> R.layout.ce_template_title_expandable_with_cta
                "label_with_accessory" -> R.layout.ce_template_label_with_accessory
                "icon_three_label" -> R.layout.ce_template_icon_three_label
                "icon_two_label_with_box_cta" -> R.layout.ce_template_icon_two_label_with_box_cta
                "two_label_horizontal" -> R.layout.ce_template_two_label_horizontal
                "white_box_cta_bordered" -> R.layout.ce_template_white_box_cta_bordered
                "footer_card" -> R.layout.ce_template_dynamic
                "two_label_box_cta_image_link" -> R.layout.ce_template_two_label_box_cta_image_link
                "image_two_label_icon_overlay_card" -> R.layout.ce_template_image_two_label_icon_overlay_card
                "title_horizontal_cards" -> R.layout.ce_template_title_horizontal_cards
                "two_label_image_with_two_cta" -> R.layout.ce_template_two_label_image_with_two_cta
                "label_image_with_accessory" -> R.layout.ce_template_label_image_with_accessory
                "video_card" -> R.layout.ce_template_video_card_one_cta
                "icon_two_label" -> R.layout.ce_template_icon_two_label
                "label_with_image_cta" -> R.layout.ce_template_label_with_image_cta
                "two_label_no_cta" -> R.layout.ce_template_two_label_no_cta
                "two_label_with_hyperlink" -> R.layout.ce_template_two_label_with_hyperlink
                "modal_transaction_with_two_image" -> R.layout.ce_template_modal_transaction_with_two_image_and_one_cta
                "swipeable" -> R.layout.ce_template_swipeable
                "label_and_box_cta" -> R.layout.ce_template_label_and_box_cta
                "label_with_counter_and_button" -> R.layout.ce_template_label_with_counter_and_button
                "two_label_image_with_cta" -> R.layout.ce_template_two_label_image_with_cta
                "icon_card" -> R.layout.ce_template_icon_card
                "dynamic" -> R.layout.ce_template_dynamic
                "cta_text_with_top_line" -> R.layout.ce_template_cta_text_with_top_line
                "one_label_centered" -> R.layout.ce_template_one_label_centered
                "simple_two_label" -> R.layout.ce_template_simple_two_label
                "image_three_label_with_cta" -> R.layout.ce_template_image_three_label_with_cta
                "single_label_centered" -> R.layout.ce_template_single_label_centered
                "label_with_toggle" -> R.layout.ce_template_label_with_toggle
                "image_template" -> R.layout.ce_template_image_template
                "two_label" -> R.layout.ce_template_two_label
                "small_image_with_label" -> R.layout.ce_template_small_image_with_label
                "modal_transaction_with_two_cta" -> R.layout.ce_template_modal_transaction_with_two_cta
                "one_label_two_cta" -> R.layout.ce_template_one_label_two_cta
                "four_label_two_image_with_two_box_cta" -> R.layout.ce_template_four_label_two_image_with_two_box_cta
                "expandable_two_label_with_no_cta" -> R.layout.ce_template_expandable_two_label_with_no_cta
                else -> {
                    // Unknown names are logged at error level and also give 0, the same result as
                    // null or empty input.
                    CeSdkLog.e("Look for layout: " + layoutName + " FAILURE")
                    return 0
                }
            }
        }

        /**
         * A call whose argument is statically an ImageView resolves to the more specific
         * non-deprecated overload below, so only plain View arguments land here.
         */
        @Deprecated(message = "Background resource from view will be removed and will be replaced by loadLocalImage(imageUrl: String?, imageView: ImageView) ",
                replaceWith = ReplaceWith("CardEngineResources.loadLocalImage(imageUrl, imageView)", "com.valsaro.cardengine.page.template.CardEngineResources.loadLocalImage"))
        @JvmStatic
        fun loadLocalImage(imageUrl: String?, view: View) {
            // A null name skips the mapping entirely and reaches the run block below.
            imageUrl?.let {
                // Each branch either yields a drawable id or returns early; e.g. "arrow_up" yields
                // ce_up_chevron, which becomes the background, while an unknown name logs and
                // leaves the current background unchanged.
                val localImage = when (imageUrl) {
                    "shortcut_usage" -> R.drawable.ce_ic_data_usage
                    "shortcut_bill" -> R.drawable.ce_ic_bill
                    "shortcut_store_locator" -> R.drawable.ce_ic_store
                    "check_mark_animation" -> {
                        // The view must really be an ImageView here or the cast throws
                        // ClassCastException; the return skips setBackgroundResource for this
                        // name.
                        UIUtils.playGifWithNoLoop(view as ImageView, R.drawable.ce_native_bill_success_animation)
                        return
                    }
                    "arrow_up" -> R.drawable.ce_up_chevron
                    "arrow_down" -> R.drawable.ce_down_chevron
                    "ic_arrow_right" -> R.drawable.ce_ic_arrow_right
                    else -> {
                        CeSdkLog.d("Invalid image res name: $imageUrl")
                        return
                    }
                }
                // Sets the drawable as the view's background, unlike the ImageView overload, which
                // sets the image content.
                view.setBackgroundResource(localImage)
            } ?: run {
                // Only null input gets here, because the let block ends in a Unit-returning call
                // and so never yields null.
                CeSdkLog.d("Invalid image res name: $imageUrl")
            }
        }

        /**
         * The expression body evaluates to Unit on every path; an unknown name only logs and
         * leaves the ImageView's current image as it was.
         */
        @JvmStatic
        fun loadLocalImage(imageUrl: String?, imageView: ImageView)  = imageUrl?.let {
            // The same names as the View overload, but each is set with setImageResource, and
            // "check_mark_animation" plays the GIF once on this ImageView.
            when (imageUrl) {
                "shortcut_usage" -> imageView.setImageResource(R.drawable.ce_ic_data_usage)
                "shortcut_bill" -> imageView.setImageResource(R.drawable.ce_ic_bill)
                "shortcut_store_locator" -> imageView.setImageResource(R.drawable.ce_ic_store)
                "check_mark_animation" -> UIUtils.playGifWithNoLoop(imageView, R.drawable.ce_native_bill_success_animation)
                "arrow_up" -> imageView.setImageResource(R.drawable.ce_up_chevron)
                "arrow_down" -> imageView.setImageResource(R.drawable.ce_down_chevron)
                "ic_arrow_right" -> imageView.setImageResource(R.drawable.ce_ic_arrow_right)
                else -> CeSdkLog.d("Invalid image res name: $imageUrl")
            }
        } ?: run {
            // Reached only for null input, since every when branch yields Unit rather than null.
            CeSdkLog.d("Invalid image res name: $imageUrl")
        }
        

        /**
         * A lookup with no logging and no view access that knows only four names; "arrow_up",
         * "arrow_down" and "check_mark_animation", which loadLocalImage handles, return 0 here, as
         * does null.
         */
        @JvmStatic
        @DrawableRes
        fun getLocalImageResource(imageUrl: String?) = when (imageUrl) {
            "shortcut_usage" -> R.drawable.ce_ic_data_usage
            "shortcut_bill" -> R.drawable.ce_ic_bill
            "shortcut_store_locator" -> R.drawable.ce_ic_store
            "ic_arrow_right" -> R.drawable.ce_ic_arrow_right
            else -> 0
        }
    }
}
