/*
 * Shared String constants for building request bodies and headers: JSON property keys such as
 * "meta", "facts", "subfacts" and "customAttributes", fixed property values, HTTP header names and
 * MIME types. Fields of an interface are implicitly public static final, so they are compile-time
 * constants, and any class implementing the interface can read them unqualified. The interface
 * holds no logic. Changing a value renames that property or header for every class that uses it.
 */
package com.valsaro.pr.mytmobile.io;

public interface BaseCallableConstants {
    String META_PROPERTY_KEY = "meta";
    String COUNTER_PROPERTY_KEY = "counter";
    String FACTS_KEY = "facts";
    String ADOBE_VISITOR_ID_KEY = "adobeVisitorId";
    String SOURCE_PROPERTY_KEY = "source";
    /**
     * Fixed value paired with SOURCE_PROPERTY_KEY; CLIENT_PLATFORM_PROPERTY_VALUE further down
     * plays the same role for CLIENT_PLATFORM_PROPERTY_KEY.
     */
    String SOURCE_PROPERTY_VALUE = "tmoapp";
    /**
     * MIME types, usable as values for the ACCEPT and CONTENT_TYPE header names declared further
     * down.
     */
    String APPLICATION_JSON = "application/json";
    String PLAIN_TEXT = "text/plain";
    String PROSPECT_ATTRIBUTES_PROPERTY_KEY = "prospectAttributes";
    String FINGERPRINT_ALLOWED_PROPERTY_KEY = "fingerprintId";
    String FINGERPRINT_REGISTERED_PROPERTY_KEY = "isBioRegistered";
    String PRE_AUTH_LOCAL_PERMISSION_STATE_PROPERTY_KEY = "preAuthLocalPermissionState";
    String FINGERPRINT_LAST_REGISTERED_DATE_PROPERTY_KEY = "lastBiometricsRegistrationDate";
    /**
     * Unlike its neighbours, this is not a JSON key but the Android PackageManager feature name
     * for fingerprint hardware, as checked with hasSystemFeature.
     */
    String FINGERPRINT_FEATURE_AVAILABLE = "android.hardware.fingerprint";
    String CLIENT_APP_VERSION_FACTS_KEY = "clientAppVersion";
    String CLIENT_DEVICE_FEATURE_FACTS_KEY = "clientDeviceFeature";
    String CLIENT_PROSPECT_FACTS_KEY = "prospectFacts";
    String CLIENT_APPLICATION_PREFERENCES_FACTS_KEY = "clientAppPref";
    String CLIENT_DNS_SETTING_KEY = "clientDoNotSellSetting";
    String CLIENT_DEVICE_DETAIL_FACTS_KEY = "clientDeviceDetail";
    String CLIENT_AUTO_PAY_FACTS_KEY = "clientAutoPayHistory";
    String CLIENT_PAYMENT_HISTORY_FACTS_KEY = "clientPaymentHistory";
    /**
     * The short keys "enabled" and "doNotSellPreference" sit beside the global and local
     * do-not-sell setting keys that follow.
     */
    String CLIENT_DNS_ENABLED_KEY = "enabled";
    String CLIENT_DNS_PREFERENCE_KEY = "doNotSellPreference";
    String CLIENT_GLOBAL_DNS_KEY = "globalDoNotSellSetting";
    String CLIENT_LOCAL_DNS_KEY = "localDoNotSellSetting";
    String CLIENT_BLOCKED_LIST_KEY = "clientBlockedList";
    String CLIENT_PLATFORM_PROPERTY_KEY = "clientPlatform";
    String CLIENT_PLATFORM_PROPERTY_VALUE = "Android";
    String CLIENT_VERSION_PROPERTY_KEY = "clientVersion";
    String CLIENT_ENVIRONMENT_PROPERTY_KEY = "clientEnvironment";
    String CLIENT_TEMPLATE_SUPPORT_PROPERTY_KEY = "clientTemplateSupport";
    String DEVICE_OEM_PROPERTY_KEY = "oem";
    String OS_PLATFORM_PROPERTY_KEY = "platform";
    String OS_MAJOR_VERSION_PROPERTY_KEY = "osMajorVersion";
    String OS_BUILD_PROPERTY_KEY = "osBuild";
    String DEVICE_MODEL_PROPERTY_KEY = "model";
    String DEVICE_SCREEN_DENSITY_PROPERTY_KEY = "screenDensity";
    String DEVICE_MAKE_PROPERTY_KEY = "make";
    String LAST_PAYMENT_DATE_PROPERTY_KEY = "lastPaymentDate";
    String DEVICE_MARKET_NAME_PROPERTY_KEY = "marketName";
    String PRE_AUTH_PERMISSION_TIMESTAMP_PROPERTY_KEY = "preAuthPermissionTimeStamp";
    String PRE_AUTH_SYS_PERMISSION_GRANTED_PROPERTY_KEY = "isPreAuthSystemPermissionGranted";
    String LAST_KNOWN_PROPERTY_KEY = "lastKnown";
    String CUSTOM_DATA_KEY = "data";
    String CUSTOM_ATTRIBUTES = "customAttributes";
    String PAYMENT_AMOUNT_KEY = "paymentAmount";
    /**
     * Standard HTTP header names, except Request-Timezone, which is a custom header name.
     */
    String ACCEPT = "Accept";
    String ACCEPT_LANGUAGE = "Accept-Language";
    String CONTENT_TYPE = "Content-Type";
    String REQUEST_TIMEZONE = "Request-Timezone";
    String LAST_AUTO_PAY_ENROLLMENT_KEY = "lastAutoPayEnroll";
    String LAST_AUTO_PAY_CANCELLATION_KEY = "lastAutoPayCancel";
    String IS_NOT_ME_USER = "isNotMeUser";
    String SUBFACTS_PROPERTY_KEY = "subfacts";
    String NOTIFICATIONS_ENABLED = "isTmoAppPushNotificationsEnabled";

}
