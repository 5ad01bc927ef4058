/*
 * Holds the event type strings the SDK attaches to analytics events, grouped by a dotted prefix
 * that names the kind of event: lifecycle, useraction, info or activity. It is declared as an
 * annotation type with source retention, so the annotation itself is discarded after compilation.
 * Its members are implicitly public static final String constants usable from any code.
 */
package com.valsaro.pr.analyticssdk.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EventTypeConstants {

    /**
     * Most values follow the pattern analytics.<group>.<name>. Constant names and groups are
     * interleaved rather than sorted, so read each value instead of relying on its position in the
     * list.
     */
    String ACTIVITY_EVENT_DESTROY = "analytics.lifecycle.activity_destroy";

    String ACTIVITY_EVENT_LAUNCH = "analytics.lifecycle.activity_launch";
    String FOREGROUND_START_EVENT_TYPE = "analytics.lifecycle.foreground_start";
    String FOREGROUND_STOP_EVENT_TYPE = "analytics.lifecycle.foreground_stop";
    String PAGE_FETCH_START_EVENT_TYPE = "analytics.lifecycle.page_fetch_start";
    String PAGE_FETCH_STOP_EVENT_TYPE = "analytics.lifecycle.page_fetch_stop";

    String CARD_CLICK_EVENT_TYPE = "analytics.useraction.card_click";
    String TAB_CLICK_EVENT_TYPE = "analytics.useraction.tab_click";
    /**
     * The constant name and value differ here: the emitted name is menu_selection, not menu_click.
     */
    String MENU_CLICK_EVENT_TYPE = "analytics.useraction.menu_selection";
    String BUTTON_CLICK_EVENT_TYPE = "analytics.useraction.button_click";
    String ICON_CLICK_EVENT_TYPE = "analytics.useraction.icon_click";
    String LINK_CLICK_EVENT_TYPE = "analytics.useraction.link_click";
    String ALERT_CLICK_EVENT_TYPE = "analytics.useraction.alert_click";
    /**
     * Values from here through APP_INFO use the info group. GENERIC_EVENT after them returns to
     * useraction, and ACCESSIBILITY_SETTINGS at the end of this block is info again.
     */
    String APP_SETTINGS = "analytics.info.app_settings";
    String ADOBE_INFO = "analytics.info.adobe_info";
    String ADVERTISING_INFO = "analytics.info.advertising_info";
    String DEVICE_INFO = "analytics.info.device_info";
    String USER_INFO = "analytics.info.user_info";
    String INSTALL_REFERRER_DETAILS = "analytics.info.install_referrer_details";
    String NETWORK_ENVIRONMENT = "analytics.info.network_environment";
    String APP_INFO = "analytics.info.app_info";
    String GENERIC_EVENT = "analytics.useraction.generic_analytics_event";
    String PAGE_VIEW_ADOBE = "analytics.activity.page_view_adobe";
    String NOTIFICATION_CLICK_EVENT = "analytics.useraction.notification_click";
    String SWITCH_CLICK_EVENT = "analytics.useraction.switch_click";
    String CARD_VIEW = "analytics.useraction.card_view";
    String PAYMENT_ATTEMPT = "analytics.useraction.payment_attempt";
    String PAYMENT_OUTCOME = "analytics.useraction.payment_outcome";
    String STORE_SEARCH_ATTEMPT = "analytics.useraction.store_search_attempt";
    String STORE_SEARCH_OUTCOME = "analytics.useraction.store_search_outcome";
    String STORE_APPOINTMENT_ATTEMPT = "analytics.useraction.store_appt_attempt";
    String STORE_GETINLINE_ATTEMPT = "analytics.useraction.store_getinline_attempt";
    String STORE_APPOINTMENT_CANCELLED = "analytics.useraction.store_appt_cancelled";
    String STORE_APPOINTMENT_OUTCOME = "analytics.useraction.store_appt_outcome";
    String STORE_GETINLINE_OUTCOME = "analytics.useraction.store_getinline_outcome";
    String ACCESSIBILITY_SETTINGS = "analytics.info.accessibility_settings";

    String PAGE_VIEW_STOP_EVENT = "analytics.activity.page_view_stop";
    String PAGE_VIEW_START_EVENT = "analytics.activity.page_view_start";
    String PAGE_VIEW_EVENT = "analytics.activity.page_view";
    String ALERT_VIEW = "analytics.activity.alert_view";
    String CARD_LOAD_START = "analytics.lifecycle.card_load_start";
    String CARD_LOAD_STOP = "analytics.lifecycle.card_load_stop";
    String SERVICE_START_EVENT = "analytics.lifecycle.service_start";
    String SERVICE_STOP_EVENT = "analytics.lifecycle.service_stop";
    String NAVIGATE = "analytics.useraction.navigate";
    String DEEP_LINK = "analytics.lifecycle.deeplink";
    /**
     * The value is card_page_start under the lifecycle group, not a page_load name.
     */
    String PAGE_LOAD_START = "analytics.lifecycle.card_page_start";
    /**
     * These two login values are the only ones here that do not start with analytics; they use the
     * tmoid.asdk prefix instead.
     */
    String USER_LOGIN_ATTEMPT = "tmoid.asdk.login_attempt";
    String USER_LOGIN_OUTCOME = "tmoid.asdk.login_outcome";
    String PERMISSIONS = "analytics.info.permissions";
    String CALL_BACK_CANCELLED = "analytics.useraction.callback_cancelled";
    String SCHEDULE_CALL_BACK = "analytics.useraction.schedule_callback";
    String DO_NOT_SELL_INTENT = "analytics.useraction.do_not_sell_intent";
    String IDP_PURCHASE_ATTEMPT = "analytics.useraction.idp_purchase_attempt";
    String IDP_PURCHASE_OUTCOME = "analytics.useraction.idp_purchase_outcome";
}
