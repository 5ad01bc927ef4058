/*
 * Maps every icon name in the design system to the two ways it can be drawn: a Compose ImageVector
 * and an Android drawable resource ID. The 191 entries before the experimental block each carry a
 * drawable from R.drawable; 180 of them pass emptyImageVector in place of a dedicated vector, and
 * 11 carry both. The final 34 entries, each marked ExperimentalTMOApi, carry only a vector and
 * pass 0 as the drawable. Both properties are internal, so only code in this module can read them;
 * code outside the module can only name an entry. Several vectors declared with capitalized names
 * are aliased to lowercase on import, so the entries refer to them by lowercase names like the
 * rest.
 */
package com.valsaro.core.designsystem.media

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.vector.ImageVector
import com.valsaro.core.designsystem.ExperimentalTMOApi
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.media.icons.arrowBackward
import com.valsaro.core.designsystem.media.icons.arrowForward
import com.valsaro.core.designsystem.media.icons.calendar
import com.valsaro.core.designsystem.media.icons.call
import com.valsaro.core.designsystem.media.icons.chat
import com.valsaro.core.designsystem.media.icons.checkFilled
import com.valsaro.core.designsystem.media.icons.check
import com.valsaro.core.designsystem.media.icons.checkOutline
import com.valsaro.core.designsystem.media.icons.chevronDown
import com.valsaro.core.designsystem.media.icons.chevronLeft
import com.valsaro.core.designsystem.media.icons.chevronRight
import com.valsaro.core.designsystem.media.icons.chevronUp
import com.valsaro.core.designsystem.media.icons.clock
import com.valsaro.core.designsystem.media.icons.closeFilled
import com.valsaro.core.designsystem.media.icons.Close as close
import com.valsaro.core.designsystem.media.icons.CloseOutline as closeOutline
import com.valsaro.core.designsystem.media.icons.CreditCard as creditCard
import com.valsaro.core.designsystem.media.icons.Description as description
import com.valsaro.core.designsystem.media.icons.emptyImageVector
import com.valsaro.core.designsystem.media.icons.exclamationCircle
import com.valsaro.core.designsystem.media.icons.exclamationFilled
import com.valsaro.core.designsystem.media.icons.Gear as gear
import com.valsaro.core.designsystem.media.icons.HelpFilled as helpFilled
import com.valsaro.core.designsystem.media.icons.HelpOutline as helpOutline
import com.valsaro.core.designsystem.media.icons.infoFilled
import com.valsaro.core.designsystem.media.icons.infoOutline
import com.valsaro.core.designsystem.media.icons.location
import com.valsaro.core.designsystem.media.icons.minus
import com.valsaro.core.designsystem.media.icons.minusOutline
import com.valsaro.core.designsystem.media.icons.MobileCheck as mobileCheck
import com.valsaro.core.designsystem.media.icons.NotificationOutline as notificationOutline
import com.valsaro.core.designsystem.media.icons.Payment as payment
import com.valsaro.core.designsystem.media.icons.Person as person
import com.valsaro.core.designsystem.media.icons.Plus as plus
import com.valsaro.core.designsystem.media.icons.PlusOutline as plusOutline
import com.valsaro.core.designsystem.media.icons.Search as search
import com.valsaro.core.designsystem.media.icons.SimcardFilled as simcardFilled
import com.valsaro.core.designsystem.media.icons.simcardOutline
import com.valsaro.core.designsystem.media.icons.star
import com.valsaro.core.designsystem.media.icons.storeFilled
import com.valsaro.core.designsystem.media.icons.store
import com.valsaro.core.designsystem.media.icons.VisibilityOff as visibilityOff
import com.valsaro.core.designsystem.media.icons.VisibilityOutline as visibilityOutline
import com.valsaro.core.designsystem.media.icons.WarningFilled as warningFilled
import com.valsaro.core.designsystem.media.icons.WarningOutline as warningOutline
import com.valsaro.core.designsystem.media.icons.WifiCalling as wifiCalling

/**
 * The suppression covers the whole enum, including every entry below. Because drawableRes carries
 * DrawableRes through the param use-site target, Android's resource-type checks apply to the
 * argument passed at each entry. The literal 0 used by the experimental entries is not a real
 * resource ID, since Android never assigns 0 to a resource, so code reading drawableRes has to
 * test for 0 before loading it. imageVector is non-null, so a drawable-only entry yields
 * emptyImageVector rather than null.
 */
@Suppress("EnumEntryName", "TooManyFunctions")
/**
 * Library of all the icons exposed by the design system, each backed by an
 * [ImageVector] and a drawable resource (0 when no drawable exists)
 */
enum class TMOIcon(
    internal val imageVector: ImageVector,
    @param:DrawableRes internal val drawableRes: Int
) {
    /**
     * From here through ZOOM_OUT, each entry names a drawable, mostly tdds_icon_ followed by the
     * lowercase entry name. Each passes emptyImageVector unless a dedicated vector is listed. An
     * entry's ordinal follows declaration order, so inserting an entry anywhere shifts the ordinal
     * of every later entry and changes the order in which entries are iterated.
     */
    ACCOUNT_GROUP_ADD_FILLED(emptyImageVector, R.drawable.tdds_icon_account_group_add_filled),
    ACCOUNT_GROUP_ADD_OUTLINED(emptyImageVector, R.drawable.tdds_icon_account_group_add_outlined),
    ACCOUNT_GROUP_FILLED(emptyImageVector, R.drawable.tdds_icon_account_group_filled),
    ACCOUNT_GROUP_OUTLINED(emptyImageVector, R.drawable.tdds_icon_account_group_outlined),
    ACCOUNT_GUARDIAN_FILLED(emptyImageVector, R.drawable.tdds_icon_account_guardian_filled),
    ACCOUNT_GUARDIAN_OUTLINED(emptyImageVector, R.drawable.tdds_icon_account_guardian_outlined),
    ADMIN_FILLED(emptyImageVector, R.drawable.tdds_icon_admin_filled),
    ADMIN_OUTLINED(emptyImageVector, R.drawable.tdds_icon_admin_outlined),
    AGENT(emptyImageVector, R.drawable.tdds_icon_agent),
    ARROW_DOWN_LEFT(emptyImageVector, R.drawable.tdds_icon_arrow_down_left),
    ARROW_DOWN_RIGHT(emptyImageVector, R.drawable.tdds_icon_arrow_down_right),
    ARROW_DOWN(emptyImageVector, R.drawable.tdds_icon_arrow_down),
    ARROW_LEFT(emptyImageVector, R.drawable.tdds_icon_arrow_left),
    ARROW_RIGHT(emptyImageVector, R.drawable.tdds_icon_arrow_right),
    ARROW_TOP_LEFT(emptyImageVector, R.drawable.tdds_icon_arrow_top_left),
    ARROW_TOP_RIGHT(emptyImageVector, R.drawable.tdds_icon_arrow_top_right),
    ARROW_TOP(emptyImageVector, R.drawable.tdds_icon_arrow_top),
    ARTICLE_FILLED(emptyImageVector, R.drawable.tdds_icon_article_filled),
    ARTICLE_OUTLINED(emptyImageVector, R.drawable.tdds_icon_article_outlined),
    BANK_FILLED(emptyImageVector, R.drawable.tdds_icon_bank_filled),
    BANK_OUTLINED(emptyImageVector, R.drawable.tdds_icon_bank_outlined),
    BAG_FILLED(emptyImageVector, R.drawable.tdds_icon_bag_filled),
    BAG_OUTLINED(emptyImageVector, R.drawable.tdds_icon_bag_outlined),
    BARCHART(emptyImageVector, R.drawable.tdds_icon_barchart),
    BENEFITS_FILLED(emptyImageVector, R.drawable.tdds_icon_benefits_filled),
    BENEFITS_OUTLINED(emptyImageVector, R.drawable.tdds_icon_benefits_outlined),
    BILL_FILLED(emptyImageVector, R.drawable.tdds_icon_bill_filled),
    BILL_OUTLINED(emptyImageVector, R.drawable.tdds_icon_bill_outlined),
    BLOCK(emptyImageVector, R.drawable.tdds_icon_block),
    BLUETOOTH(emptyImageVector, R.drawable.tdds_icon_bluetooth),
    CALENDAR_FILLED(emptyImageVector, R.drawable.tdds_icon_calendar_filled),
    CALENDAR_OUTLINED(emptyImageVector, R.drawable.tdds_icon_calendar_outlined),
    /**
     * CALL is the first entry with both a vector and a drawable, so either property yields a
     * dedicated image. It is one of the 11 such entries in this block.
     */
    CALL(call, R.drawable.tdds_icon_call),
    CAMERA_FILLED(emptyImageVector, R.drawable.tdds_icon_camera_filled),
    CAMERA_OUTLINED(emptyImageVector, R.drawable.tdds_icon_camera_outlined),
    CARD_FILLED(emptyImageVector, R.drawable.tdds_icon_card_filled),
    CARD_OUTLINED(emptyImageVector, R.drawable.tdds_icon_card_outlined),
    CARET_DOWN(emptyImageVector, R.drawable.tdds_icon_caret_down),
    CARET_LEFT(emptyImageVector, R.drawable.tdds_icon_caret_left),
    CARET_RIGHT(emptyImageVector, R.drawable.tdds_icon_caret_right),
    CARET_UP(emptyImageVector, R.drawable.tdds_icon_caret_up),
    CART_FILLED(emptyImageVector, R.drawable.tdds_icon_cart_filled),
    CART_OUTLINED(emptyImageVector, R.drawable.tdds_icon_cart_outlined),
    CASH_FILLED(emptyImageVector, R.drawable.tdds_icon_cash_filled),
    CASH_OUTLINED(emptyImageVector, R.drawable.tdds_icon_cash_outlined),
    CHAT_FILLED(emptyImageVector, R.drawable.tdds_icon_chat_filled),
    CHAT_OUTLINED(emptyImageVector, R.drawable.tdds_icon_chat_outlined),
    CHECK_CIRCLE_FILLED(emptyImageVector, R.drawable.tdds_icon_check_circle_filled),
    CHECK_CIRCLE_OUTLINED(emptyImageVector, R.drawable.tdds_icon_check_circle_outlined),
    CHECKBOX_SELECTED(emptyImageVector, R.drawable.tdds_icon_checkbox_selected),
    CHECKBOX_UNSELECTED(emptyImageVector, R.drawable.tdds_icon_checkbox_unselected),
    CHECKMARK(emptyImageVector, R.drawable.tdds_icon_checkmark),
    CHEVRON_DOWN_SMALL(emptyImageVector, R.drawable.tdds_icon_chevron_down_small),
    /**
     * CHEVRON_DOWN, CHEVRON_LEFT and CHEVRON_RIGHT carry vectors, while their _SMALL variants and
     * CHEVRON_TOP carry only drawables. The upward vector belongs to the separate experimental
     * entry CHEVRON_UP.
     */
    CHEVRON_DOWN(chevronDown, R.drawable.tdds_icon_chevron_down),
    CHEVRON_LEFT_SMALL(emptyImageVector, R.drawable.tdds_icon_chevron_left_small),
    CHEVRON_LEFT(chevronLeft, R.drawable.tdds_icon_chevron_left),
    CHEVRON_RIGHT_SMALL(emptyImageVector, R.drawable.tdds_icon_chevron_right_small),
    CHEVRON_RIGHT(chevronRight, R.drawable.tdds_icon_chevron_right),
    CHEVRON_TOP_SMALL(emptyImageVector, R.drawable.tdds_icon_chevron_top_small),
    /**
     * CHEVRON_TOP and CHEVRON_UP are distinct entries: this one has only a drawable, and
     * CHEVRON_UP has only a vector. Switching a caller from one to the other also switches which
     * property holds a real value.
     */
    CHEVRON_TOP(emptyImageVector, R.drawable.tdds_icon_chevron_top),
    CLIPBOARD_FILLED(emptyImageVector, R.drawable.tdds_icon_clipboard_filled),
    CLIPBOARD_OUTLINED(emptyImageVector, R.drawable.tdds_icon_clipboard_outlined),
    CLOCK_FILLED(emptyImageVector, R.drawable.tdds_icon_clock_filled),
    CLOCK_OUTLINED(emptyImageVector, R.drawable.tdds_icon_clock_outlined),
    CLOSE_CIRCLE_FILLED(emptyImageVector, R.drawable.tdds_icon_close_circle_filled),
    CLOSE_CIRCLE_OUTLINED(emptyImageVector, R.drawable.tdds_icon_close_circle_outlined),
    /**
     * CLOSE_OUTLINED, which is drawable-only, and the experimental CLOSE_OUTLINE, which is
     * vector-only, differ by two letters. Picking the wrong one gives an entry whose other
     * property is emptyImageVector or 0.
     */
    CLOSE_OUTLINED(emptyImageVector, R.drawable.tdds_icon_close_outlined),
    DOCUMENT_FILLED(emptyImageVector, R.drawable.tdds_icon_document_filled),
    DOCUMENT_OUTLINED(emptyImageVector, R.drawable.tdds_icon_document_outlined),
    DOT_MENU(emptyImageVector, R.drawable.tdds_icon_dot_menu),
    DOWNGRADE(emptyImageVector, R.drawable.tdds_icon_downgrade),
    EDIT_FILLED(emptyImageVector, R.drawable.tdds_icon_edit_filled),
    EDIT_OUTLINED(emptyImageVector, R.drawable.tdds_icon_edit_outlined),
    ERROR_FILLED(emptyImageVector, R.drawable.tdds_icon_error_filled),
    ERROR_OUTLINED(emptyImageVector, R.drawable.tdds_icon_error_outlined),
    EXPAND(emptyImageVector, R.drawable.tdds_icon_expand),
    EXTERNAL_LINK(emptyImageVector, R.drawable.tdds_icon_external_link),
    FINGERPRINT(emptyImageVector, R.drawable.tdds_icon_fingerprint),
    /**
     * A Kotlin identifier cannot start with a digit, so the entry name spells out the number while
     * the resource keeps the tdds_icon_5g name.
     */
    FIVE_G(emptyImageVector, R.drawable.tdds_icon_5g),
    FLAG_FILLED(emptyImageVector, R.drawable.tdds_icon_flag_filled),
    FLAG_OUTLINED(emptyImageVector, R.drawable.tdds_icon_flag_outlined),
    FPO_ICON(emptyImageVector, R.drawable.tdds_icon_fpo_icon),
    GIFTCARD(emptyImageVector, R.drawable.tdds_icon_giftcard),
    HEADPHONES_FILLED(emptyImageVector, R.drawable.tdds_icon_headphones_filled),
    HEADPHONES_OUTLINED(emptyImageVector, R.drawable.tdds_icon_headphones_outlined),
    HELP_CIRCLE_FILLED(emptyImageVector, R.drawable.tdds_icon_help_circle_filled),
    HELP_CIRCLE_OUTLINED(emptyImageVector, R.drawable.tdds_icon_help_circle_outlined),
    HOME_FILLED(emptyImageVector, R.drawable.tdds_icon_home_filled),
    HOME_OUTLINED(emptyImageVector, R.drawable.tdds_icon_home_outlined),
    HUB_LIST_OUTLINED(emptyImageVector, R.drawable.tdds_icon_hub_list_outlined),
    INFO_CIRCLE_FILLED(emptyImageVector, R.drawable.tdds_icon_info_circle_filled),
    INFO_CIRCLE_OUTLINED(emptyImageVector, R.drawable.tdds_icon_info_circle_outlined),
    KEY_FILLED(emptyImageVector, R.drawable.tdds_icon_key_filled),
    KEY_OUTLINED(emptyImageVector, R.drawable.tdds_icon_key_outlined),
    LANGUAGE_FRENCH(emptyImageVector, R.drawable.tdds_icon_language_french),
    LANGUAGE_GB_ENGLISH(emptyImageVector, R.drawable.tdds_icon_language_gb_english),
    LANGUAGE_GLOBAL(emptyImageVector, R.drawable.tdds_icon_language_global),
    LANGUAGE_SPANISH(emptyImageVector, R.drawable.tdds_icon_language_spanish),
    LANGUAGE_US(emptyImageVector, R.drawable.tdds_icon_language_us),
    LOCATION_FILLED(emptyImageVector, R.drawable.tdds_icon_location_filled),
    LOCATION_OUTLINED(emptyImageVector, R.drawable.tdds_icon_location_outlined),
    LOCK_FILLED(emptyImageVector, R.drawable.tdds_icon_lock_filled),
    LOCK_OUTLINED(emptyImageVector, R.drawable.tdds_icon_lock_outlined),
    LTE(emptyImageVector, R.drawable.tdds_icon_lte),
    LUGGAGE_FILLED(emptyImageVector, R.drawable.tdds_icon_luggage_filled),
    LUGGAGE_OUTLINED(emptyImageVector, R.drawable.tdds_icon_luggage_outlined),
    MENU(emptyImageVector, R.drawable.tdds_icon_menu),
    MESSAGES_FILLED(emptyImageVector, R.drawable.tdds_icon_messages_filled),
    MESSAGES_OUTLINED(emptyImageVector, R.drawable.tdds_icon_messages_outlined),
    MICROPHONE_FILLED(emptyImageVector, R.drawable.tdds_icon_microphone_filled),
    MICROPHONE_OUTLINED(emptyImageVector, R.drawable.tdds_icon_microphone_outlined),
    MINIMIZE(emptyImageVector, R.drawable.tdds_icon_minimize),
    MINUS_CIRCLE_FILLED(emptyImageVector, R.drawable.tdds_icon_minus_circle_filled),
    MINUS_CIRCLE_OUTLINED(emptyImageVector, R.drawable.tdds_icon_minus_circle_outlined),
    /**
     * MINUS and MOBILE_CHECK carry vectors. By contrast, the MINUS_CIRCLE entries above are
     * drawable-only and the experimental MINUS_OUTLINE is vector-only.
     */
    MINUS(minus, R.drawable.tdds_icon_minus),
    MOBILE_CHECK(mobileCheck, R.drawable.tdds_icon_mobile_check),
    MOBILE_LOCKED(emptyImageVector, R.drawable.tdds_icon_mobile_locked),
    MOBILE(emptyImageVector, R.drawable.tdds_icon_mobile),
    MORE(emptyImageVector, R.drawable.tdds_icon_more),
    MULTI_DEVICE(emptyImageVector, R.drawable.tdds_icon_multi_device),
    MY_LOCATION_FILLED(emptyImageVector, R.drawable.tdds_icon_my_location_filled),
    MY_LOCATION_OUTLINED(emptyImageVector, R.drawable.tdds_icon_my_location_outlined),
    NOTIFICATION_EDIT_FILLED(emptyImageVector, R.drawable.tdds_icon_notification_edit_filled),
    NOTIFICATION_EDIT_OUTLINED(emptyImageVector, R.drawable.tdds_icon_notification_edit_outlined),
    /**
     * NOTIFICATION_FILLED and NOTIFICATION_OUTLINED point at resources with notifications in the
     * plural, so searching for the resource by the entry's own name will not find them. The
     * experimental NOTIFICATION_OUTLINE is a separate, vector-only entry.
     */
    NOTIFICATION_FILLED(emptyImageVector, R.drawable.tdds_icon_notifications_filled),
    NOTIFICATION_OUTLINED(emptyImageVector, R.drawable.tdds_icon_notifications_outlined),
    PAUSE(emptyImageVector, R.drawable.tdds_icon_pause),
    PLAY(emptyImageVector, R.drawable.tdds_icon_play),
    PLAY_CIRCLE_FILLED(emptyImageVector, R.drawable.tdds_icon_play_circle_filled),
    PLAY_CIRCLE_OUTLINED(emptyImageVector, R.drawable.tdds_icon_play_circle_outlined),
    PLUS_CIRCLE_FILLED(emptyImageVector, R.drawable.tdds_icon_plus_circle_filled),
    PLUS_CIRCLE_OUTLINED(emptyImageVector, R.drawable.tdds_icon_plus_circle_outlined),
    /**
     * PLUS carries a vector from the Plus declaration, imported as plus. The PLUS_CIRCLE entries
     * are drawable-only, and PLUS_OUTLINE in the experimental block is vector-only.
     */
    PLUS(plus, R.drawable.tdds_icon_plus),
    PRICE_TAG_FILLED(emptyImageVector, R.drawable.tdds_icon_price_tag_filled),
    PRICE_TAG_OUTLINED(emptyImageVector, R.drawable.tdds_icon_price_tag_outlined),
    PRINT(emptyImageVector, R.drawable.tdds_icon_print),
    RADIO_SELECTED(emptyImageVector, R.drawable.tdds_icon_radio_selected),
    RADIO_UNSELECTED(emptyImageVector, R.drawable.tdds_icon_radio_unselected),
    RECYCLING(emptyImageVector, R.drawable.tdds_icon_recycling),
    REFRESH_FILLED(emptyImageVector, R.drawable.tdds_icon_refresh_filled),
    ROUTER_FILLED(emptyImageVector, R.drawable.tdds_icon_router_filled),
    ROUTER_OUTLINED(emptyImageVector, R.drawable.tdds_icon_router_outlined),
    SAVINGS_FILLED(emptyImageVector, R.drawable.tdds_icon_savings_filled),
    SAVINGS_OUTLINED(emptyImageVector, R.drawable.tdds_icon_savings_outlined),
    /**
     * SEARCH's vector comes from the Search declaration, imported under the lowercase alias
     * search, and it also has a drawable.
     */
    SEARCH(search, R.drawable.tdds_icon_search),
    SECURITY(emptyImageVector, R.drawable.tdds_icon_security),
    SETTINGS_FILLED(emptyImageVector, R.drawable.tdds_icon_settings_filled),
    SETTINGS_OUTLINED(emptyImageVector, R.drawable.tdds_icon_settings_outlined),
    SHIPPING_FILLED(emptyImageVector, R.drawable.tdds_icon_shipping_filled),
    SHIPPING_OUTLINED(emptyImageVector, R.drawable.tdds_icon_shipping_outlined),
    SIGNAL(emptyImageVector, R.drawable.tdds_icon_signal),
    SIGNAL_ISSUE(emptyImageVector, R.drawable.tdds_icon_signal_issue),
    /**
     * SIM_FILLED and SIMCARD_OUTLINED are drawable-only, while the experimental SIMCARD_FILLED and
     * SIMCARD_OUTLINE are vector-only. A filled SIM icon therefore sits under a different entry
     * name depending on which property is read.
     */
    SIM_FILLED(emptyImageVector, R.drawable.tdds_icon_sim_filled),
    SIMCARD_OUTLINED(emptyImageVector, R.drawable.tdds_icon_simcard_outlined),
    SOCIAL_FACEBOOK(emptyImageVector, R.drawable.tdds_icon_social_facebook),
    SOCIAL_INSTAGRAM(emptyImageVector, R.drawable.tdds_icon_social_instagram),
    SOCIAL_TIKTOK(emptyImageVector, R.drawable.tdds_icon_social_tiktok),
    SOCIAL_X(emptyImageVector, R.drawable.tdds_icon_social_x),
    SOCIAL_YOUTUBE(emptyImageVector, R.drawable.tdds_icon_social_youtube),
    STAR_FILLED_HALF(emptyImageVector, R.drawable.tdds_icon_star_filled_half),
    STAR_FILLED(emptyImageVector, R.drawable.tdds_icon_star_filled),
    STAR_OUTLINED(emptyImageVector, R.drawable.tdds_icon_star_outlined),
    /**
     * STORE_FILLED has a vector while STORE_OUTLINED below does not. The experimental STORE is a
     * third, vector-only entry.
     */
    STORE_FILLED(storeFilled, R.drawable.tdds_icon_store_filled),
    STORE_OUTLINED(emptyImageVector, R.drawable.tdds_icon_store_outlined),
    TABLET(emptyImageVector, R.drawable.tdds_icon_tablet),
    TRASHCAN_FILLED(emptyImageVector, R.drawable.tdds_icon_trashcan_filled),
    TRASHCAN_OUTLINED(emptyImageVector, R.drawable.tdds_icon_trashcan_outlined),
    UNLOCK_FILLED(emptyImageVector, R.drawable.tdds_icon_unlock_filled),
    UNLOCK_OUTLINED(emptyImageVector, R.drawable.tdds_icon_unlock_outlined),
    UPGRADE(emptyImageVector, R.drawable.tdds_icon_upgrade),
    USAGE_FILLED(emptyImageVector, R.drawable.tdds_icon_usage_filled),
    USAGE_OUTLINED(emptyImageVector, R.drawable.tdds_icon_usage_outlined),
    USER_FILLED(emptyImageVector, R.drawable.tdds_icon_user_filled),
    USER_OUTLINED(emptyImageVector, R.drawable.tdds_icon_user_outlined),
    VERIFIED_FILLED(emptyImageVector, R.drawable.tdds_icon_verified_filled),
    VERIFIED_OUTLINED(emptyImageVector, R.drawable.tdds_icon_verified_outlined),
    VISIBILITY_OFF_FILLED(emptyImageVector, R.drawable.tdds_icon_visibility_off_filled),
    VISIBILITY_OFF_OUTLINED(emptyImageVector, R.drawable.tdds_icon_visibility_off_outlined),
    VISIBILITY_ON_FILLED(emptyImageVector, R.drawable.tdds_icon_visibility_on_filled),
    VISIBILITY_ON_OUTLINED(emptyImageVector, R.drawable.tdds_icon_visibility_on_outlined),
    /**
     * WARNING_FILLED carries both. WARNING_OUTLINED here is drawable-only and the experimental
     * WARNING_OUTLINE is vector-only, so each property needs its own entry for the outlined
     * warning icon.
     */
    WARNING_FILLED(warningFilled, R.drawable.tdds_icon_warning_filled),
    WARNING_OUTLINED(emptyImageVector, R.drawable.tdds_icon_warning_outlined),
    WATCH(emptyImageVector, R.drawable.tdds_icon_watch),
    WEB_ASSET_OFF(emptyImageVector, R.drawable.tdds_icon_web_asset_off),
    /**
     * WIFI_CALLING is the last entry in this block with a dedicated vector; WIFI and WIFI_ISSUE
     * after it are drawable-only.
     */
    WIFI_CALLING(wifiCalling, R.drawable.tdds_icon_wifi_calling),
    WIFI(emptyImageVector, R.drawable.tdds_icon_wifi),
    WIFI_ISSUE(emptyImageVector, R.drawable.tdds_icon_wifi_issue),
    WRENCH_FILLED(emptyImageVector, R.drawable.tdds_icon_wrench_filled),
    WRENCH_OUTLINED(emptyImageVector, R.drawable.tdds_icon_wrench_outlined),
    ZOOM_IN(emptyImageVector, R.drawable.tdds_icon_zoom_in),
    /**
     * ZOOM_OUT ends the drawable-backed entries. Every entry after it passes 0 as drawableRes.
     */
    ZOOM_OUT(emptyImageVector, R.drawable.tdds_icon_zoom_out),
    /**
     * Each entry from here to the end carries ExperimentalTMOApi on its own, so whatever that
     * annotation imposes applies to references to these entries and not to the enum or the entries
     * above. Each passes a dedicated vector and 0 for the drawable, so these icons have an image
     * only through imageVector.
     */
    @ExperimentalTMOApi
    ARROW_BACKWARD(
        arrowBackward,
        0,
    ),
    @ExperimentalTMOApi
    ARROW_FORWARD(
        arrowForward,
        0,
    ),
    /**
     * CALENDAR, CHAT, CHECK and CLOCK are vector-only entries separate from the drawable-only
     * CALENDAR_FILLED, CHAT_FILLED, CHECKMARK and CLOCK_FILLED families above. Code that reads
     * drawableRes gets 0 for these names.
     */
    @ExperimentalTMOApi
    CALENDAR(
        calendar,
        0,
    ),
    @ExperimentalTMOApi
    CHAT(
        chat,
        0,
    ),
    @ExperimentalTMOApi
    CHECK(
        check,
        0,
    ),
    /**
     * CHECK_FILLED and CHECK_OUTLINE are vector-only. The drawable-only CHECK_CIRCLE_FILLED and
     * CHECK_CIRCLE_OUTLINED above are separate entries.
     */
    @ExperimentalTMOApi
    CHECK_FILLED(
        checkFilled,
        0,
    ),
    @ExperimentalTMOApi
    CHECK_OUTLINE(
        checkOutline,
        0,
    ),
    @ExperimentalTMOApi
    CHEVRON_UP(
        chevronUp,
        0,
    ),
    @ExperimentalTMOApi
    CLOCK(
        clock,
        0,
    ),
    /**
     * CLOSE takes its vector from the Close declaration, imported as close. CLOSE_OUTLINE,
     * CREDIT_CARD, DESCRIPTION, GEAR, HELP_FILLED, HELP_OUTLINE, NOTIFICATION_OUTLINE, PAYMENT,
     * PERSON, PLUS_OUTLINE, SIMCARD_FILLED, VISIBILITY_OFF, VISIBILITY_OUTLINE and WARNING_OUTLINE
     * use aliased imports the same way.
     */
    @ExperimentalTMOApi
    CLOSE(
        close,
        0,
    ),
    @ExperimentalTMOApi
    CLOSE_FILLED(
        closeFilled,
        0,
    ),
    @ExperimentalTMOApi
    CLOSE_OUTLINE(
        closeOutline,
        0,
    ),
    /**
     * CREDIT_CARD is a vector-only entry separate from the drawable-only CARD_FILLED and
     * CARD_OUTLINED above.
     */
    @ExperimentalTMOApi
    CREDIT_CARD(
        creditCard,
        0,
    ),
    @ExperimentalTMOApi
    DESCRIPTION(
        description,
        0,
    ),
    @ExperimentalTMOApi
    EXCLAMATION_CIRCLE(
        exclamationCircle,
        0,
    ),
    @ExperimentalTMOApi
    EXCLAMATION_FILLED(
        exclamationFilled,
        0,
    ),
    @ExperimentalTMOApi
    GEAR(
        gear,
        0,
    ),
    /**
     * HELP_FILLED and HELP_OUTLINE are vector-only and separate from the drawable-only
     * HELP_CIRCLE_FILLED and HELP_CIRCLE_OUTLINED.
     */
    @ExperimentalTMOApi
    HELP_FILLED(
        helpFilled,
        0,
    ),
    @ExperimentalTMOApi
    HELP_OUTLINE(
        helpOutline,
        0,
    ),
    /**
     * INFO_FILLED and INFO_OUTLINE are vector-only and separate from the drawable-only INFO_CIRCLE
     * entries above.
     */
    @ExperimentalTMOApi
    INFO_FILLED(
        infoFilled,
        0,
    ),
    @ExperimentalTMOApi
    INFO_OUTLINE(
        infoOutline,
        0,
    ),
    /**
     * LOCATION is vector-only, while LOCATION_FILLED, LOCATION_OUTLINED and the MY_LOCATION
     * entries above are drawable-only.
     */
    @ExperimentalTMOApi
    LOCATION(
        location,
        0,
    ),
    @ExperimentalTMOApi
    MINUS_OUTLINE(
        minusOutline,
        0,
    ),
    @ExperimentalTMOApi
    NOTIFICATION_OUTLINE(
        notificationOutline,
        0,
    ),
    @ExperimentalTMOApi
    PAYMENT(
        payment,
        0,
    ),
    @ExperimentalTMOApi
    PERSON(
        person,
        0,
    ),
    @ExperimentalTMOApi
    PLUS_OUTLINE(
        plusOutline,
        0,
    ),
    @ExperimentalTMOApi
    SIMCARD_FILLED(
        simcardFilled,
        0,
    ),
    @ExperimentalTMOApi
    SIMCARD_OUTLINE(
        simcardOutline,
        0,
    ),
    /**
     * STAR is vector-only, while STAR_FILLED, STAR_FILLED_HALF and STAR_OUTLINED above are
     * drawable-only.
     */
    @ExperimentalTMOApi
    STAR(
        star,
        0,
    ),
    @ExperimentalTMOApi
    STORE(
        store,
        0,
    ),
    /**
     * VISIBILITY_OFF and VISIBILITY_OUTLINE are vector-only. The drawable-only VISIBILITY_OFF_ and
     * VISIBILITY_ON_ entries above are distinct names.
     */
    @ExperimentalTMOApi
    VISIBILITY_OFF(
        visibilityOff,
        0,
    ),
    @ExperimentalTMOApi
    VISIBILITY_OUTLINE(
        visibilityOutline,
        0,
    ),
    /**
     * This is the last entry, and the trailing comma is legal only because the enum has no body
     * after its entries. Adding a property or function to the enum needs a semicolon after this
     * entry.
     */
    @ExperimentalTMOApi
    WARNING_OUTLINE(
        warningOutline,
        0,
    ),
}
