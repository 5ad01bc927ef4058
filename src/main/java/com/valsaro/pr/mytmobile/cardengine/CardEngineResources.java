/*
 * Resolves names that arrive with card data into local Android resources: template ids become
 * layout ids, image names become drawables or a view background, and font names become Typefaces.
 * Every lookup is an exact, case-sensitive string switch. An unmatched name yields 0 or null, and
 * the layout and font lookups also log the miss as an error. The class keeps no state, so its
 * static methods can be called in any order.
 */
package com.valsaro.pr.mytmobile.cardengine;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.utils.UIUtils;

public final class CardEngineResources {

    // Card Types
    public static final String CARD_PAGE = "card_page";
    public static final String TAB_PAGE = "tab_page";
    public static final String CARD_ITEM = "card";
    public static final String WEB_PAGE = "web_page";
    public static final String MODAL_PAGE = "modal_page";

    /**
     * Maps a template id to its layout resource by exact string match; for example "two_label"
     * gives R.layout.template_two_label. A result of 0 means no layout. Android never assigns 0 as
     * a resource id, so callers must check for it before inflating.
     */
    @LayoutRes
    public static int getLayoutForTemplate(String templateNameRaw) {
        // Every case branch sets this. The default branch returns early, so the final return only
        // ever sees a matched layout.
        int value;
        // The debug log runs before the null check, so null and empty names also show up in the
        // log.
        TmoLog.d("Look for layout: " + templateNameRaw);
        // This guard is needed: a Java switch on a null String throws NullPointerException. Null
        // and empty both return 0 without the error log that an unknown name gets.
        if (Strings.isNullOrEmpty(templateNameRaw)) {
            return 0;
        }
        // Matching is exact, so "Two_Label", or a name with trailing spaces, falls through to the
        // default branch.
        switch (templateNameRaw) {
            case "active_add_ons":
                value = R.layout.template_active_add_ons;
                break;
            case "bill_pay_two_label_cta":
                value = R.layout.template_bill_pay_two_label_cta;
                break;
            case "bold_header_four_image_with_subtitles":
                value = R.layout.template_bold_header_four_image_with_subtitles;
                break;
            case "box_cta_cell":
                value = R.layout.template_box_cta_cell;
                break;
            case "cta_text_with_top_line":
                value = R.layout.template_cta_text_with_top_line;
                break;
            case "equipment_item_cta":
                value = R.layout.template_equipment_item_cta;
                break;
            case "expandable_card_group":
                value = R.layout.template_expandable_card_group;
                break;
            case "expandable_icon_three_label":
                value = R.layout.template_expandable_icon_three_label;
                break;
            case "expandable_two_label_with_no_cta":
                value = R.layout.template_expandable_two_label_with_no_cta;
                break;
            case "expandable_with_two_label":
                value = R.layout.template_expandable_with_two_label;
                break;
            case "four_label":
                value = R.layout.template_four_label;
                break;
            case "four_label_image_with_accessory":
                value = R.layout.template_four_label_image_with_accessory;
                break;
            case "four_label_two_image_box_cta":
                value = R.layout.template_four_label_two_image_box_cta;
                break;
            case "four_label_two_image_with_two_box_cta":
                value = R.layout.template_four_label_two_image_with_two_box_cta;
                break;
            case "horizontal_stackview":
                value = R.layout.template_horizontal_stackview;
                break;
            case "icon_card":
                value = R.layout.template_icon_card;
                break;
            case "icon_three_label":
                value = R.layout.template_icon_three_label;
                break;
            case "icon_two_label_with_box_cta":
                value = R.layout.template_icon_two_label_with_box_cta;
                break;
            case "image_label_horizontal_cards":
                value = R.layout.template_image_label_horizontal_cards;
                break;
            case "image_template":
                value = R.layout.template_image_template;
                break;
            case "image_title_detail_box_cta":
                value = R.layout.template_image_title_detail_box_cta;
                break;
            case "image_two_label_icon_overlay_card":
                value = R.layout.template_image_two_label_icon_overlay_card;
                break;
            case "image_three_label_with_cta":
                value = R.layout.template_image_three_label_with_cta;
                break;
            case "image_two_cta_text":
                value = R.layout.template_image_two_cta_text;
                break;
            case "image_with_label_and_cta":
                value = R.layout.template_image_with_label_and_cta;
                break;
            case "image_with_subtitle":
                value = R.layout.template_image_with_subtitle;
                break;
            case "label_and_box_cta":
                value = R.layout.template_label_and_box_cta;
                break;
            case "label_with_counter_and_button":
                value = R.layout.template_label_with_counter_and_button;
                break;
            case "label_with_cta_and_toggle":
                value = R.layout.template_label_with_cta_and_toggle;
                break;
            case "label_with_image_cta":
                value = R.layout.template_label_with_image_cta;
                break;
            case "label_with_toggle":
                value = R.layout.template_label_with_toggle;
                break;
            case "large_image_two_cta":
                value = R.layout.template_large_image_two_cta;
                break;
            case "label_image_with_accessory":
                value = R.layout.template_label_image_with_accessory;
                break;
            case "label_with_accessory":
                value = R.layout.template_label_with_accessory;
                break;
            case "lorem_ipsum":
                value = R.layout.template_lorem_ipsum;
                break;
            case "modal_transaction_with_two_cta":
                value = R.layout.template_modal_transaction_with_two_cta;
                break;
            case "modal_transaction_with_two_image":
                // Here the key and the layout name differ: "modal_transaction_with_two_image"
                // resolves to the layout whose name adds "_and_one_cta". Renaming either side
                // breaks the match.
                value = R.layout.template_modal_transaction_with_two_image_and_one_cta;
                break;
            case "one_label_centered":
                value = R.layout.template_one_label_centered;
                break;
            case "one_label_no_cta":
                value = R.layout.template_one_label_no_cta;
                break;
            case "one_label_two_cta":
                value = R.layout.template_one_label_two_cta;
                break;
            case "one_label_with_cta":
                value = R.layout.template_one_label_with_cta;
                break;
            case "one_label_with_image":
                value = R.layout.template_one_label_with_image;
                break;
            case "two_label_with_cta_no_separator":
                value = R.layout.template_two_label_with_cta_no_separator;
                break;
            case "single_label_centered":
                value = R.layout.template_single_label_centered;
                break;
            case "single_image_centered":
                value = R.layout.template_single_image_centered;
                break;
            case "simple_two_label":
                value = R.layout.template_simple_two_label;
                break;
            case "small_image_with_label":
                value = R.layout.template_small_image_with_label;
                break;
            case "swipeable":
                value = R.layout.template_swipeable;
                break;
            case "three_label_image_with_box_cta":
                value = R.layout.template_three_label_image_with_box_cta;
                break;
            case "three_label_image_with_cta_and_box_cta":
                value = R.layout.template_three_label_image_with_cta_and_box_cta;
                break;
            case "three_label_img_with_box":
                value = R.layout.template_three_label_img_with_box;
                break;
            case "three_label_no_cta":
                value = R.layout.template_three_label_no_cta;
                break;
            case "three_label_two_box_cta":
                value = R.layout.template_three_label_two_box_cta;
                break;
            case "three_label_with_box_cta":
                value = R.layout.template_three_label_with_box_cta;
                break;
            case "three_label_with_two_box_cta":
                value = R.layout.template_three_label_with_two_box_cta;
                break;
            case "three_label_with_cards_and_cta":
                value = R.layout.template_three_label_with_cards_and_cta;
                break;
            case "title_expandable_with_cta":
                value = R.layout.template_title_expandable_with_cta;
                break;
            case "title_horizontal_cards":
                value = R.layout.template_title_horizontal_cards;
                break;
            case "two_label":
                value = R.layout.template_two_label;
                break;
            case "two_label_image_with_two_cta":
                value = R.layout.template_two_label_image_with_two_cta;
                break;
            case "two_label_accessory_image":
                value = R.layout.template_two_label_accessory_image;
                break;
            case "two_label_box_cta":
                value = R.layout.template_two_label_box_cta;
                break;
            case "two_label_box_cta_image":
                value = R.layout.template_two_label_box_cta_image;
                break;
            case "two_label_head_line_expandable":
                value = R.layout.template_two_label_head_line_expandable;
                break;
            case "two_label_horizontal":
                value = R.layout.template_two_label_horizontal;
                break;
            case "two_label_image_with_cta":
                value = R.layout.template_two_label_image_with_cta;
                break;
            case "two_label_no_cta":
                value = R.layout.template_two_label_no_cta;
                break;
            case "two_label_with_box_cta":
                value = R.layout.template_two_label_with_box_cta;
                break;
            case "two_label_with_cta":
                value = R.layout.template_two_label_with_cta;
                break;
            case "two_label_with_hyperlink":
                value = R.layout.template_two_label_with_hyperlink;
                break;
            case "video_youtube_one_cta":
                value = R.layout.template_video_youtube_one_cta;
                break;
            case "video_card_one_cta":
                value = R.layout.template_video_card_one_cta;
                break;
            case "white_box_cta_bordered":
                value = R.layout.template_white_box_cta_bordered;
                break;
            case "expandable_with_label":
                value = R.layout.template_expandable_with_label;
                break;
            case "expandable_with_label_no_view":
                value = R.layout.template_expandable_with_label_no_view;
                break;
            // An unknown template logs an error and returns 0, which must not be inflated.
            default:
                value = 0;
                TmoLog.e("Look for layout: " + templateNameRaw + " FAILURE");
                return value;
        }
        return value;
    }

    @DrawableRes
    public static int getLocalImageResource(@NonNull String name) {
        switch (name) {
            case "shortcut_usage":
                return R.drawable.ic_data_usage;

            case "shortcut_bill":
                return R.drawable.ic_bill;

            case "shortcut_store_locator":
                return R.drawable.ic_store;

            case "ic_arrow_right":
                return R.drawable.ic_arrow_right;

            // Unmatched names return 0 silently, with no error log.
            default:
                return 0;
        }
    }

    /**
     * Maps a font name to a bundled Typeface, loaded through ResourcesCompat with the static
     * TMobileApplication.tmoapp as the Context, so that field must be set before this is called.
     * Returns null for null, empty or unknown names.
     */
    @Nullable
    public static Typeface getTypefaceForName(String name) {
        TmoLog.d("Look for font: " + name);
        if (Strings.isNullOrEmpty(name)) {
            return null;
        }
        // Two spellings map to each font, so both the short and the full font names resolve to the
        // same Ultra or Bold file.
        switch (name) {
            case "Tele-GroteskUlt":
            case "TeleGroteskNext-Ultra":
                // This getFont overload loads the font synchronously on the calling thread.
                return ResourcesCompat.getFont(TMobileApplication.tmoapp, R.font.tele_grotesk_next_ultra);

            case "Tele-GroteskFet":
            case "TeleGroteskNext-Bold":
                return ResourcesCompat.getFont(TMobileApplication.tmoapp, R.font.tele_grotesk_next_bold);
        }

        // Reached only when no case returned, that is, for non-empty unknown names. Empty names
        // have already returned without this log.
        TmoLog.e("Look for font: " + name + " FAILURE");
        return null;
    }

    /**
     * Applies a named local image to the view. The four static names set the view's background
     * rather than an ImageView source, while "check_mark_animation" plays a one-shot animation.
     * Unknown names leave the view untouched, and a null name throws at the switch.
     */
    public static void loadLocalImage(@NonNull String name, @NonNull View image) {
        switch (name) {
            case "shortcut_usage":
                image.setBackgroundResource(R.drawable.ic_data_usage);
                break;

            case "shortcut_bill":
                image.setBackgroundResource(R.drawable.ic_bill);
                break;

            case "shortcut_store_locator":
                image.setBackgroundResource(R.drawable.ic_store);
                break;

            case "ic_arrow_right":
                image.setBackgroundResource(R.drawable.ic_arrow_right);
                break;

            // This case casts the view to ImageView, so passing any other View type throws
            // ClassCastException. It is the last case, so having no break changes nothing.
            case "check_mark_animation":
                UIUtils.playGifWithNoLoop((ImageView) image, R.drawable.native_bill_success_animation);

        }
    }
}
