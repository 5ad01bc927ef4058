/*
 * String prefixes for log messages, one per feature area. Each is wrapped in angle brackets and
 * ends in a space, so a message joined after it reads as "<Tag> text". Being const values, they
 * can be used in string templates and annotations without a runtime lookup.
 */
package com.valsaro.pr.mytmobile.utils

object LogTag {
    const val AUTO_PAY = "<AutoPay> "
    const val DEEPLINK = "<Deeplink> "
    const val WEB = "<Web> "
    const val CARD = "<Card> "
    const val CARDREQUEST = "<CardRequest> "
    const val TOOLBAR = "<Toolbar> "
    const val STARTUP = "<StartUp> "
    const val OOBE = "<OOBE> "
    const val APP_INDEXING = "<AppIndexing> "
    const val NETWORK_AUTH = "<NetworkAuth> "
    const val IDP = "<IDP> "
    const val APIGEE = "<Apigee> "
    const val FIREBASE_PREFERENCES = "<FirebasePreference> "
    const val GP_SERVICES = "<GooglePlayServices> "
    const val NOTIFICATIONS = "<PushNotifications> "
    const val OTP = "<OTP> "
    const val PERSISTENT_CART = "<PersistentCart> "
    const val CONFIG = "<Config> "
    const val FUSION = "<Fusion> "
    const val LIFE_CYCLE = "<LifeCycle> "
    const val HEIMDALL = "<Heimdall> "
    const val GIFFEN = "<Giffen> "
    const val CHROME = "<Chrome> "
    /**
     * The logged text does not match the constant name, so search log output for EvdeDex rather
     * than for LIVE_PERSON.
     */
    const val LIVE_PERSON = "<EvdeDex> "
    const val CSDK_INIT = "<CsdkInit> "
    const val SCHEDULE_CALL = "<ScheduleCall> "
    const val ANALYTICS = "<Analytics> "
    const val PRIRIMEX = "<Pririmex> "
    const val PERMISSIONS = "<Permissions> "
    const val DYNAMIC_CARD = "<DynamicCard> "
    const val INSPECTOR_ORANGE = "<InspectorOrange> "
    const val MESSAGING = "<Messaging> "
    const val EVENT_BUS_REPLAY = "<EventBusReplayHandler> "
    const val NATIVE_PDF_DOWNLOAD = "<NativePdfDownload> "
    const val GUEST_PAY = "<GuestPay> "
    const val INSTALLATION_ID = "<InstallationId> "
    /**
     * Log output shows DataCollectorSDK, not the constant name.
     */
    const val ANALYTICS_SDK = "<DataCollectorSDK> "
    const val SHIPPING_LABEL = "<ShippingLabel> "
    const val FIREBASE_TRACING = "<FirebaseTracing> "
    const val PROFILE = "<Profile> "
    const val PRE_AUTHENTICATION = "<PreAuthentication> "
    /**
     * Logged as the short form PA.
     */
    const val PAYMENT_ARRANGEMENT = "<PA> "
    const val HOME = "<Home> "
    const val DEVICE_HELP = "<DeviceHelp> "
    const val LOGIN = "<Login> "
    const val ONBOARDING = "<OnBoarding> "
    const val DEBUG = "<Debug> "
    const val TMOAPPWEB = "<TmoAppWeb> "
    const val SEARCH = "<Search> "
    const val SYSTEM_OS_INSTALL = "<SystemOsInstall> "
    const val DAT = "<DAT> "
    const val APP_UPDATE = "<AppUpdate> "
    /**
     * The only member in mixed case rather than upper snake case, so references must use this
     * exact spelling.
     */
    const val LoggerSDK = "<LoggerSDK> "
    const val PEGA = "<Pega> "
    const val APP_SHORTCUTS = "<AppShortcuts> "
    const val CONTENT_PROVIDER = "<ContentProvider> "
    /**
     * The prefix text is InterestBasedAds, not the constant name.
     */
    const val IBA = "<InterestBasedAds> "
    const val DIALER = "<Dialer> "
    const val SUPPRESSION = "<Suppression> "
    const val CCPA = "<CCPA> "
    const val TMO_CAPTCHA = "<TmoCaptcha> "
    const val TMO_PERSONAL_CLOUD = "<TmoPersonalCloud> "
}
